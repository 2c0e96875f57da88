package au.com.renvolix.phystrack.model;

/**
 * A weekly reminder for one program: the selected weekdays (index 0 is Sunday, 1 means selected)
 * at hour:minutes.
 */
public class Reminder {

    private String mMasterId;
    private int mHour;
    private int mMinutes;
    private int[] mDays;

    public Reminder(String masterId, int hour, int minutes, int[] days) {
        mMasterId = masterId;
        mHour = hour;
        mMinutes = minutes;
        mDays = days;
    }

    public int getHour() {
        return mHour;
    }

    public int getMinutes() {
        return mMinutes;
    }

    public int[] getDays() {
        return mDays;
    }
}
