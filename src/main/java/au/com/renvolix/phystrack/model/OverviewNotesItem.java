/*
 * Immutable overview row. The isHeader flag lets the list adapter tell the section header from the
 * notes text row, and the divider value is stored as given, an int visibility for the divider
 * view.
 */
package au.com.renvolix.phystrack.model;

/**
 * The overview's notes row, or the notes section header.
 */
public class OverviewNotesItem {

    private String mNotes;
    private boolean mIsHeader;
    private int mDividerVisibility;

    public OverviewNotesItem(String notes, boolean isHeader, int dividerVisibility) {
        mNotes = notes;
        mIsHeader = isHeader;
        mDividerVisibility = dividerVisibility;
    }

    public String getNotes() {
        return mNotes;
    }

    public boolean isHeader() {
        return mIsHeader;
    }

    public int getDividerVisibility() {
        return mDividerVisibility;
    }
}
