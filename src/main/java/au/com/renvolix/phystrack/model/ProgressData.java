package au.com.renvolix.phystrack.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A program's progress rows, oldest first.
 */
public class ProgressData {

    @SerializedName("table")
    public List<ProgressTable> mTable;

    public ProgressData(List<ProgressTable> table) {
        mTable = table;
    }

    /**
     * One session: its date as dd/MM/yyyy, the rating, notes, and the outcome it measures.
     */
    public static class ProgressTable {

        @SerializedName("date")
        public String mDate;

        @SerializedName("rating")
        public int mRating;

        @SerializedName("notes")
        public String mNotes;

        @SerializedName("outcome")
        public String mOutcome;

        @SerializedName("description")
        public String mDescription;
    }
}
