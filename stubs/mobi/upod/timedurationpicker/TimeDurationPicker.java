/*
 * Stand-in for the time-duration-picker widget library, which no registry serves here: three
 * number pickers where the user sets hours, minutes and seconds.
 */
package mobi.upod.timedurationpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class TimeDurationPicker extends LinearLayout {

    private final NumberPicker mHours;
    private final NumberPicker mMinutes;
    private final NumberPicker mSeconds;

    public TimeDurationPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHours = addPicker(context, 23);
        mMinutes = addPicker(context, 59);
        mSeconds = addPicker(context, 59);
    }

    private NumberPicker addPicker(Context context, int maxValue) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMaxValue(maxValue);
        addView(picker);
        return picker;
    }

    /**
     * The set duration in milliseconds.
     */
    public long getDuration() {
        return ((mHours.getValue() * 60L + mMinutes.getValue()) * 60 + mSeconds.getValue()) * 1000;
    }
}
