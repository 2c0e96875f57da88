/*
 * Gson-mapped exercise from a program's JSON, read through getters only. Sets, reps, rest time and
 * time all arrive as Strings rather than numbers, so they can hold placeholder text, and any
 * caller doing arithmetic must parse them and handle non-numeric values. Fields absent from the
 * JSON stay null.
 */
package au.com.renvolix.phystrack.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One exercise of a program. "-" stands for none in sets, rest time and time.
 */
public class Exercise {

    @SerializedName("name")
    private String mName;

    @SerializedName("sets")
    private String mSets;

    @SerializedName("reps")
    private String mReps;

    /**
     * Kept as raw text; nothing in this class limits its values.
     */
    @SerializedName("reps_type")
    private String mRepsType;

    @SerializedName("rest_time")
    private String mRestTime;

    @SerializedName("time")
    private String mTime;

    @SerializedName("side")
    private String mSide;

    @SerializedName("resistance")
    private String mResistance;

    @SerializedName("text")
    private String mText;

    @SerializedName("video_url")
    private String mVideoURL;

    @SerializedName("video_placeholder")
    private String mVideoPlaceholder;

    /**
     * Null when the JSON has no images key, so callers that iterate it need a null check.
     */
    @SerializedName("images")
    private List<Image> mImages;

    public String getName() {
        return mName;
    }

    public String getSets() {
        return mSets;
    }

    public String getReps() {
        return mReps;
    }

    public String getRepsType() {
        return mRepsType;
    }

    public String getRestTime() {
        return mRestTime;
    }

    public String getTime() {
        return mTime;
    }

    public String getSide() {
        return mSide;
    }

    public String getResistance() {
        return mResistance;
    }

    public String getText() {
        return mText;
    }

    public String getVideoURL() {
        return mVideoURL;
    }

    public String getVideoPlaceholder() {
        return mVideoPlaceholder;
    }

    public List<Image> getImages() {
        return mImages;
    }
}
