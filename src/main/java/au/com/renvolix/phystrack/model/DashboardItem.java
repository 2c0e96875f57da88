/*
 * Immutable dashboard row whose next-session text is worked out once, in the constructor, from the
 * reminder stored under its master id.
 */
package au.com.renvolix.phystrack.model;

import au.com.renvolix.phystrack.app.App;

/**
 * A dashboard row. Program rows carry their master id and the program's next reminder.
 */
public class DashboardItem {

    private String mItem;
    private boolean mIsHeader;
    private String mMasterId;
    private int mType;
    private int mDividerVisibility;
    private String mNextSession;

    public DashboardItem(String item, boolean isHeader, int type, int dividerVisibility) {
        // Rows without a program pass an empty master id, so their lookup finds a reminder only if
        // one was stored under that key.
        this(item, isHeader, "", type, dividerVisibility);
    }

    public DashboardItem(String item, boolean isHeader, String masterId, int type, int dividerVisibility) {
        mItem = item;
        mIsHeader = isHeader;
        mMasterId = masterId;
        mType = type;
        mDividerVisibility = dividerVisibility;
        // Computed only at construction: reminders set or cleared later, or a reminder time that
        // passes, change nothing until the row is rebuilt.
        mNextSession = App.getReminderManager().getNextReminderString(masterId);
    }

    public String getItem() {
        return mItem;
    }

    public boolean isHeader() {
        return mIsHeader;
    }

    public String getMasterId() {
        return mMasterId;
    }

    public int getType() {
        return mType;
    }

    public String getNextSession() {
        return mNextSession;
    }

    public int getDividerVisibility() {
        return mDividerVisibility;
    }
}
