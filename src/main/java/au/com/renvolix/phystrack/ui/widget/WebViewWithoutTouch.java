/*
 * WebView whose onTouchEvent returns false without calling super, so the page does not scroll or
 * react to taps and the event is reported as unhandled.
 */
package au.com.renvolix.phystrack.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * Web view that ignores touch events
 */

public class WebViewWithoutTouch extends WebView {
    public WebViewWithoutTouch(Context context) {
        super(context);
    }

    public WebViewWithoutTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewWithoutTouch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
