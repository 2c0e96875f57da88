/*
 * Sends a saved program progress request to the server in the background, then releases the wake
 * lock taken by NetworkStatusReceiver. onHandleIntent reads the pending request holder from the
 * data manager and passes its practice, user and program ids with the progress body to
 * sendProgress. Only a 201 Created response clears the holder. Any other status or a failure
 * leaves it stored, so the next run sends it again.
 */
package au.com.renvolix.phystrack.service;

import android.app.IntentService;
import android.content.Intent;

import au.com.renvolix.phystrack.app.App;
import au.com.renvolix.phystrack.model.ProgramProgressRequest;
import au.com.renvolix.phystrack.model.ProgramProgressRequestHolder;
import au.com.renvolix.phystrack.receiver.NetworkStatusReceiver;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProgramProgressService extends IntentService {

    public ProgramProgressService() {
        super("ProgramProgressService");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        final ProgramProgressRequestHolder requestHolder = App.getDataManager().getProgramProgressRequestHolder();
        // With nothing pending, there is no request to send, but the wake lock still has to be
        // released.
        if (requestHolder != null) {

            String practiceId = requestHolder.getPracticeID();
            String userId = requestHolder.getUserId();
            String programId = requestHolder.getProgramId();
            ProgramProgressRequest progressRequest = requestHolder.getProgramProgressRequest();

            App.getApiClient().getApiService()
                    .sendProgress(practiceId, userId, programId, progressRequest).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, final Response<Void> response) {
                    // Success is strictly 201. A 200 or any other 2xx goes to the else branch and
                    // keeps the holder.
                    if (response.code() == HttpURLConnection.HTTP_CREATED) {
                        App.getDataManager().clearProgramProgressRequestHolder();
                        // Both branches release the wake lock, so every outcome of the call ends
                        // the wakeful hold.
                        releaseWakelock(intent);
                    } else {
                        releaseWakelock(intent);
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    releaseWakelock(intent);
                }
            });

        } else {
            releaseWakelock(intent);
        }
    }

    private void releaseWakelock(Intent intent) {
        NetworkStatusReceiver.completeWakefulIntent(intent);
    }
}
