package au.com.renvolix.phystrack.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in patient, as returned by the login call and kept by the data manager.
 */
public class User {

    @SerializedName("id")
    private int mId;

    @SerializedName("practice_id")
    private int mPracticeId;

    public int getId() {
        return mId;
    }

    public int getPracticeId() {
        return mPracticeId;
    }
}
