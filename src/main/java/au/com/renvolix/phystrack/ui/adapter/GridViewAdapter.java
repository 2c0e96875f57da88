/*
 * Backs a grid of labelled cells and tracks which are selected. Each position's view is built once
 * and cached in mViews; in multi-selection mode it is also wrapped in a CheckableLayout kept in
 * mCheckableLayout. The selected flag on the TextView is the state that isSelected and
 * getSelectedDays read. An optional initial selection from setSelectedPositions is applied when a
 * position is first built. When the last cell is laid out in a measured parent, the host activity
 * is passed the grid's size.
 */
package au.com.renvolix.phystrack.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.ui.activity.ProgramProgressActivity;
import au.com.renvolix.phystrack.ui.activity.ReminderActivity;
import au.com.renvolix.phystrack.ui.widget.CheckableLayout;

public class GridViewAdapter extends BaseAdapter {

    /**
     * True wraps each cell in a CheckableLayout built from item_grid; false uses plain item_number
     * text views.
     */
    private boolean mMultiSelection;
    private String[] mValues;
    private Activity mActivity;
    private TextView[] mViews;
    private CheckableLayout[] mCheckableLayout;
    /**
     * Initial selection, one entry per position, where a value above 0 means selected.
     */
    private int[] selectedPositions;

    public GridViewAdapter(Activity activity, String[] values, boolean multiSelection) {
        mActivity = activity;
        mValues = values;
        mViews = new TextView[mValues.length];
        mCheckableLayout = new CheckableLayout[mValues.length];
        mMultiSelection = multiSelection;
    }

    @Override
    public int getCount() {
        return mValues.length;
    }

    @Override
    public Object getItem(int position) {
        return mValues[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = null;
        CheckableLayout layout = null;
        if(mMultiSelection){

            // A recycled view from another position is not used; its label and check state are
            // that position's.
            if (convertView == null || !mValues[position].equals(convertView.getTag())) {
                // Each position gets its own view once and reuses it afterwards, so its check
                // state survives scrolling.
                if (mCheckableLayout[position] == null) {
                    // Inflate layout
                    textView = (TextView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_grid, parent, false);
                    textView.setText(mValues[position]);

                    // Wrap the text in a checkable container
                    layout = new CheckableLayout(parent.getContext());
                    layout.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT,
                            AbsListView.LayoutParams.WRAP_CONTENT));
                    layout.addView(textView);
                    // The tag is the label, which the reuse check compares; two cells with the
                    // same label would accept each other's view.
                    layout.setTag(mValues[position]);

                    mViews[position] = textView;
                    mCheckableLayout[position] = layout;

                    // Apply the initial selection, once, when the position is built
                    if (selectedPositions != null) {
                        // The array must cover every position, or an index past its end throws.
                        if (selectedPositions[position] > 0) {
                            // toggle reads both arrays, which is why this runs only after they are
                            // filled for this position.
                            toggle(position);
                        }
                    }
                } else {
                    // Reuse the cached layout
                    layout = mCheckableLayout[position];
                    textView = mViews[position];
                }

            } else {
                // Convert View
                layout = (CheckableLayout) convertView;
                textView = (TextView) layout.getChildAt(0);
            }

            // Only the last cell triggers this, and only once the parent has a width, which is 0
            // before the first layout pass.
            if(position == getCount() -1 && parent.getWidth() > 0 && mActivity instanceof ReminderActivity) {
                ((ReminderActivity)mActivity).adjustGridHolder(parent.getWidth());
            }
            return layout;
        } else {
            if (convertView == null || !mValues[position].equals(convertView.getTag())) {
                if (mViews[position] == null) {
                    // Inflate layout
                    textView = (TextView)LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_number, parent, false);
                    textView.setText(mValues[position]);
                    // In this mode the tag goes on the text view itself, since there is no
                    // wrapper.
                    textView.setTag(mValues[position]);
                    mViews[position] = textView;
                } else {
                    textView = mViews[position];
                }
            } else {
                textView = (TextView) convertView;
                if(mViews != null && mViews[position] != null && !mViews[position].equals(textView.getTag())){
                    textView = mViews[position];
                }
            }
            if(position == getCount() -1 && parent.getWidth() > 0 && mActivity instanceof ProgramProgressActivity) {
                ((ProgramProgressActivity)mActivity).adjustGridHolder(parent.getWidth(), parent.getHeight());
            }
            return textView;
        }
    }

    /**
     * Flips the state of a built cell; a position whose view has not been made yet throws, since
     * its array slot is null. In multi mode the checkable wrapper and the text view are flipped
     * together.
     */
    public void toggle(int position) {
        if(mMultiSelection) {
            mCheckableLayout[position].toggle();
        }
        mViews[position].setSelected(!mViews[position].isSelected());
    }

    public boolean isSelected(int position) {
        return mViews[position].isSelected();
    }

    /**
     * Gives 1 for selected and 0 otherwise, e.g. selected cells 0 and 2 of four give [1,0,1,0];
     * every position must have been built.
     */
    public int[] getSelectedDays(){
        int[] selectionArray = new int[mViews.length];
        for(int i = 0; i < mViews.length; i++) {
            selectionArray[i] = mViews[i].isSelected() ? 1 : 0;
        }
        return selectionArray;
    }

    /**
     * Takes effect only for positions whose views are built after this call.
     */
    public void setSelectedPositions(int[] selection) {
        selectedPositions = selection;
    }
}
