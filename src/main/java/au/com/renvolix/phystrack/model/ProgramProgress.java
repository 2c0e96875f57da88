/*
 * A request payload with no getters, built through the constructor and serialised by Gson under
 * the keys shown; every value goes out as a String, in whatever format the caller passes.
 */
package au.com.renvolix.phystrack.model;

import com.google.gson.annotations.SerializedName;

/**
 * One finished session: its times, the patient's notes and rating.
 */
public class ProgramProgress {

    @SerializedName("start_time")
    private String mStartTime;

    @SerializedName("finish_time")
    private String mFinishTime;

    @SerializedName("notes")
    private String mNotes;

    @SerializedName("rating")
    private String mRating;

    /**
     * The arguments run finish, notes, start, rating, so swapping the two time arguments would
     * send each time under the other key.
     */
    public ProgramProgress(String finishTime, String notes, String startTime, String rating) {
        mFinishTime = finishTime;
        mNotes = notes;
        mStartTime = startTime;
        mRating = rating;
    }
}
