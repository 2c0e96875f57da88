/*
 * Immutable overview row. The isHeader flag lets the list adapter tell the section header from an
 * exercise row, and the divider value is stored as given, an int visibility for the divider view.
 */
package au.com.renvolix.phystrack.model;

/**
 * An overview row for one exercise, or the exercise section header.
 */
public class OverviewExerciseItem {

    private String mName;
    private boolean mIsHeader;
    private int mDividerVisibility;

    public OverviewExerciseItem(String name, boolean isHeader, int dividerVisibility) {
        mName = name;
        mIsHeader = isHeader;
        mDividerVisibility = dividerVisibility;
    }

    public String getName() {
        return mName;
    }

    public boolean isHeader() {
        return mIsHeader;
    }

    public int getDividerVisibility() {
        return mDividerVisibility;
    }
}
