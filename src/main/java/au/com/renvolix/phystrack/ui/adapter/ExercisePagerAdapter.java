/*
 * Feeds a ViewPager with ExerciseView pages that are built elsewhere and kept in a list for the
 * adapter's life. Pages are attached on demand and detached when the pager drops them, so the same
 * instance can be attached again later.
 */
package au.com.renvolix.phystrack.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import au.com.renvolix.phystrack.ui.widget.ExerciseView;

import java.util.ArrayList;
import java.util.List;

public class ExercisePagerAdapter extends PagerAdapter {

    private final List<ExerciseView> mFragmentList = new ArrayList<>();

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mFragmentList.get(position));
        return mFragmentList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page stays in the list, so instantiateItem can add that same instance back.
        container.removeView((ExerciseView) object);
    }

    /**
     * No observer is notified here; adding after the pager has read the count needs
     * notifyDataSetChanged.
     */
    public void addView(ExerciseView newPage) {
        mFragmentList.add(newPage);
    }
}
