/*
 * Declares the backend REST endpoints as a Retrofit interface. TrackActiveClient turns it into a
 * working proxy whose relative paths resolve against its base URL. Each method returns a Call that
 * the caller must run with execute or enqueue; request and response bodies go through the Gson
 * converter.
 */
package au.com.renvolix.phystrack.model.rest;

import au.com.renvolix.phystrack.model.PasswordParms;
import au.com.renvolix.phystrack.model.Practice;
import au.com.renvolix.phystrack.model.Program;
import au.com.renvolix.phystrack.model.ProgramProgressRequest;
import au.com.renvolix.phystrack.model.ProgressData;
import au.com.renvolix.phystrack.model.UserRequest;
import au.com.renvolix.phystrack.model.UserResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TrackActiveService {

    @POST("api/v1/sessions.json")
    Call<UserResponse> loginWithParam(@Body UserRequest userRequest);

    /**
     * Uses the same path as login, with the DELETE method and no body.
     */
    @DELETE("api/v1/sessions.json")
    Call<Void> logOut();

    @GET("api/v1/programs.json")
    Call<List<Program>> getPrograms();

    @POST("api/v1/passwords.json")
    Call<Void> resetPassword(@Body PasswordParms passwordParms);

    @POST("api/v1/usernames/forget.json")
    Call<Void> forgotUserName(@Body UserRequest userRequest);

    @GET("api/v1/users/practice.json")
    Call<Practice> getPractice();

    /**
     * The double slash in the path is sent as written. programId goes out as the program_id query
     * parameter.
     */
    @GET("api/v1//progresses/")
    @Headers("Content-Type:application/json")
    Call<ProgressData> getProgress(@Query("program_id") String programId);

    @Headers("Content-Type:application/json")
    @POST("practices/{practiceId}/patients/{userId}/programs/{programId}/progress.json")
    Call<Void> sendProgress(@Path("practiceId") String practiceId, @Path("userId") String userId, @Path("programId") String programId, @Body ProgramProgressRequest programProgressRequest);

}
