/*
 * Pages through images given as URL strings, one page per entry. Each time the pager asks for a
 * page, a new SimpleDraweeView is made, pointed at the parsed URI and scaled to fit inside the
 * page. destroyItem detaches it and nothing is cached, so returning to a page creates and loads a
 * fresh view.
 */
package au.com.renvolix.phystrack.ui.adapter;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImagePagerAdapter extends PagerAdapter {

    private String[] mUrls;

    public ImagePagerAdapter(String[] urls) {
        mUrls = urls;
    }

    @Override
    public int getCount() {
        return mUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, so an identity check is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Uri uri = Uri.parse(mUrls[position]);

        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(container.getContext());
        simpleDraweeView.setImageURI(uri);
        simpleDraweeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(simpleDraweeView);

        return simpleDraweeView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((SimpleDraweeView) object);
    }
}
