package au.com.renvolix.phystrack.model;

/**
 * The overview's frequency row, with the next reminder text.
 */
public class OverviewFrequencyItem {

    private String mFrequency;
    private String mReminder;

    public OverviewFrequencyItem(String frequency, String reminder) {
        mFrequency = frequency;
        mReminder = reminder;
    }

    public String getFrequency() {
        return mFrequency;
    }

    public String getReminder() {
        return mReminder;
    }
}
