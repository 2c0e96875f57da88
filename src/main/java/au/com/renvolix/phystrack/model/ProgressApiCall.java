/*
 * The constructor does all the work and the instance keeps no state, so creating the object is the
 * whole call.
 */
package au.com.renvolix.phystrack.model;

import au.com.renvolix.phystrack.app.App;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks for a program's progress as soon as it is made, and answers through the callback.
 */
public class ProgressApiCall {

    public interface ProgressCallback {
        void success(ProgressData data);

        void fail(Throwable t);
    }

    public ProgressApiCall(String programId, final ProgressCallback callback) {
        // enqueue runs the request asynchronously, and on Android Retrofit delivers both callbacks
        // on the main thread by default.
        App.getApiClient().getApiService().getProgress(programId).enqueue(new Callback<ProgressData>() {
            @Override
            public void onResponse(Call<ProgressData> call, Response<ProgressData> response) {
                // Retrofit calls onResponse for any HTTP reply, error codes included, and body()
                // is then null, so success can receive null and must check for it.
                callback.success(response.body());
            }

            @Override
            public void onFailure(Call<ProgressData> call, Throwable t) {
                // Reached only when no usable reply arrived, such as a network error or a body
                // Gson could not convert.
                callback.fail(t);
            }
        });
    }
}
