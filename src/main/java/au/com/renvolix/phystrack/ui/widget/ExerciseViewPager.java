package au.com.renvolix.phystrack.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager of a session's exercises. It ignores swipes: pages change only through the Back and Next
 * buttons, which also update the description.
 */
public class ExerciseViewPager extends ViewPager {

    public ExerciseViewPager(Context context) {
        super(context);
    }

    public ExerciseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
