/*
 * Gson-mapped program as the API returns it, read through getters only. Its two identifiers have
 * different types, a boxed Integer and a String, so callers must pick the one each call expects.
 * Keys absent from the JSON leave objects null and the archive flag false.
 */
package au.com.renvolix.phystrack.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An exercise program. The numeric id is used by the progress calls, the master id by the app's
 * own lookups and reminders.
 */
public class Program {

    /**
     * Boxed, so a missing id stays null, and auto-unboxing it into an int would throw
     * NullPointerException.
     */
    @SerializedName("id")
    private Integer mId;

    @SerializedName("master_id")
    private String mMasterId;

    @SerializedName("name")
    private String mName;

    /**
     * A missing key reads as false, so such a program counts as not archived.
     */
    @SerializedName("archive")
    private boolean mArchive;

    @SerializedName("problem_area")
    private String mProblemArea;

    @SerializedName("frequency")
    private String mFrequency;

    @SerializedName("note")
    private String mNote;

    @SerializedName("monitor_text")
    private String mMonitorText;

    @SerializedName("monitor_text_description")
    private String mMonitorTextDescription;

    /**
     * Null when the JSON has no exercises key.
     */
    @SerializedName("exercises")
    private List<Exercise> mExercises;

    public Integer getId() {
        return mId;
    }

    public String getMasterId() {
        return mMasterId;
    }

    public String getName() {
        return mName;
    }

    public boolean getArchive() {
        return mArchive;
    }

    public String getProblemArea() {
        return mProblemArea;
    }

    public String getFrequency() {
        return mFrequency;
    }

    public String getNote() {
        return mNote;
    }

    public String getMonitorText() {
        return mMonitorText;
    }

    public String getMonitorTextDescription() {
        return mMonitorTextDescription;
    }

    public List<Exercise> getExercises() {
        return mExercises;
    }
}
