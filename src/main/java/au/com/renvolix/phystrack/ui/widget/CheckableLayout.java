/*
 * Frame layout that turns its checked flag into a drawable state, so selector backgrounds, and
 * children that take on the parent's state, redraw when the flag changes. The flag only changes
 * through setChecked, which toggle calls.
 */
package au.com.renvolix.phystrack.ui.widget;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * Frame that keeps a checked flag and shows it as the checked drawable state.
 */
public class CheckableLayout extends FrameLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean mChecked;

    public CheckableLayout(Context context) {
        super(context);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        // Without this the drawable state is not rebuilt, and selectors keep showing the old
        // checked look.
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // The extra slot reserves room for state_checked, since mergeDrawableStates writes into
        // the free space already in the array.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
