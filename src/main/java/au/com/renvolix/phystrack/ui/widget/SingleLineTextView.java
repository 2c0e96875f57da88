/*
 * TextView forced to one line with an ellipsis at the end, which shrinks its text when the
 * laid-out line is cut off. After the normal measure pass, onMeasure checks the last line for
 * ellipsis. If it finds one, it binary-searches a text size whose measured width fits the space
 * inside the compound padding, sets that size less 1 px and measures again.
 */
package au.com.renvolix.phystrack.ui.widget;

import android.content.Context;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Single line text view that shrinks its text size when the text gets ellipsized
 */

public class SingleLineTextView extends TextView {

        /**
         * Each constructor sets single-line with end ellipsis, which onMeasure relies on to detect
         * overflow.
         */
        public SingleLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
                super(context, attrs, defStyleAttr);
                setSingleLine();
                setEllipsize(TextUtils.TruncateAt.END);
        }

        public SingleLineTextView(Context context, AttributeSet attrs) {
                super(context, attrs);
                setSingleLine();
                setEllipsize(TextUtils.TruncateAt.END);
        }

        public SingleLineTextView(Context context) {
                super(context);
                setSingleLine();
                setEllipsize(TextUtils.TruncateAt.END);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                Layout layout = getLayout();
                // Layout is null until the text has been laid out, in which case nothing is
                // resized.
                if(layout != null){
                        int lines = layout.getLineCount();
                        if(lines > 0)
                                if(layout.getEllipsisCount(lines-1) > 0){
                                        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
                                        float currentSize = getTextSize();
                                        // Searches 0..current size with 0.5 px precision, against
                                        // the width this view has for its text. A fresh
                                        // TextPaint is used, not this view's typeface.
                                        float size = getSize(getText(), new TextPaint(),
                                                getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight(),
                                                0, currentSize, 0.5f, dm);
                                        setTextSize(TypedValue.COMPLEX_UNIT_PX, size-1);
                                        // Measures again so the reported size matches the new text
                                        // size.
                                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                                }
                }
        }

        // binary search for the largest text size that fits into the given width
        private float getSize(CharSequence label, TextPaint textPaint, int width,
                                                  float low, float hi,
                                                  float precision, DisplayMetrics dm) {
                float mid = (low + hi) / 2;
                // With COMPLEX_UNIT_PX, applyDimension returns mid unchanged, so dm does not
                // affect the result.
                textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, dm));
                float curr = textPaint.measureText(label, 0, label.length());
                // The range check comes after measuring but returns low, which is the last size
                // known to fit, or the starting low of 0 if none did. For example, on 0..20: 10
                // fits, so the search goes to 10..20; 15 is too wide, so it goes to 10..15; and so
                // on until the range is under 0.5.
                if(hi - low < precision) {
                        return low;
                }
                if(curr > width){
                        return getSize(label, textPaint, width, low, mid, precision, dm);
                }
                if(curr < width) {
                        return getSize(label, textPaint, width, mid, hi, precision, dm);
                }
                // Reached only when the width equals the target exactly.
                return mid;
        }

}
