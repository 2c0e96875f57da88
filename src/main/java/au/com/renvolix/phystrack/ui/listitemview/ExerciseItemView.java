/*
 * Shows one exercise as a card with its name, sets, reps, rest, side, resistance and description.
 * It also shows a photo pager with left and right arrows, an optional video and an optional timer
 * button. bind fills all of this from an Exercise whenever a recycled card receives a new item,
 * and it starts on the photo tab every time. Pixel sizes are computed once per card from the
 * screen width. Video playback, the timer and YouTube re-initialisation are handed to the hosting
 * ProgramProgressActivity.
 */
package au.com.renvolix.phystrack.ui.listitemview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.model.Exercise;
import au.com.renvolix.phystrack.model.Image;
import au.com.renvolix.phystrack.ui.activity.ProgramProgressActivity;
import au.com.renvolix.phystrack.ui.adapter.ImagePagerAdapter;
import au.com.renvolix.phystrack.ui.widget.WebViewWithoutTouch;
import au.com.renvolix.phystrack.utils.NetworkUtils;
import au.com.renvolix.phystrack.utils.StringUtils;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import io.nlopez.smartadapters.views.BindableFrameLayout;

import java.util.List;

public class ExerciseItemView extends BindableFrameLayout<Exercise> {

    TextView tvName;

    LinearLayout llButtons;

    Button btPhotos;

    Button btVideo;

    RelativeLayout rlViewPager;

    ViewPager viewPager;

    ImageView swipe_left;

    ImageView swipe_right;

    FrameLayout webViewLayout;

    WebViewWithoutTouch youtubeWebView;

    FrameLayout videoViewLayout;

    SimpleDraweeView videoImage;

    ImageView videoPlay;

    TextView tvSet;

    TextView tvReps;

    TextView tvRepsType;

    TextView tvRest;

    TextView tvSide;

    LinearLayout llResistance;

    TextView tvResistance;

    TextView tvDescription;

    LinearLayout mTimerView;

    private PagerAdapter mPagerAdapter;
    /**
     * This initializer runs after super(context) and before the constructor body, and it casts the
     * context. The card can therefore only be created with a ProgramProgressActivity as its
     * context; any other context throws ClassCastException.
     */
    private ProgramProgressActivity mActivity = (ProgramProgressActivity) getContext();

    /**
     * Holds the retina URLs of the current item's images, one per pager page.
     */
    private String[] imageUrls;
    /**
     * Holds the result of StringUtils.getVideoString for the current item. Null means there is no
     * video, and a value starting with "http" plays through the thumbnail and the activity. Any
     * other value is inserted as the YouTube embed id.
     */
    private String videoString;
    private int mWidth;
    /**
     * Set to 340/640 of mWidth; viewPager, webViewLayout and videoViewLayout all take the size
     * mWidth by mHeight.
     */
    private int mHeight;
    /**
     * Set as a side effect of getWidth, and used to turn pixel sizes into the density-independent
     * units the iframe needs.
     */
    private float mDensity;

    public ExerciseItemView(Context context) {
        super(context);
        // getWidth must run first, because it is what fills mDensity.
        mWidth = getWidth((Activity) getContext());
        mHeight = getHeight(mWidth);
    }

    @Override
    public void onViewInflated() {
        ButterKnife.bind(this);
    }

    @Override
    public void bind(Exercise item) {

        tvName.setText(item.getName());
        // Switches to the photo tab so a recycled card never opens on the previous item's video.
        showPhotos();
        // getRepsType must not be null here, because toUpperCase is called on it.
        tvRepsType.setText(item.getRepsType().toUpperCase());
        tvSet.setText(item.getSets());
        tvReps.setText(item.getReps());
        tvRest.setText(item.getRestTime());
        tvSide.setText(item.getSide());
        tvResistance.setText(item.getResistance());
        tvDescription.setText(item.getText());

        // The timer needs a program in progress, plus a timed item, a rest time or a reps type in
        // seconds or minutes.
        mTimerView.setVisibility(GONE);
        // A "-" in getTime or getRestTime counts as no time, and the reps type matches in any
        // case, such as "secs" or "MINS".
        if (ProgramProgressActivity.isProgramInProgress() && (!item.getTime().equals("-") || !item.getRestTime().equals("-") || item.getRepsType().equalsIgnoreCase("Secs") || item.getRepsType().equalsIgnoreCase("Mins"))) {
            mTimerView.setVisibility(VISIBLE);
        }

        llResistance.setVisibility(VISIBLE);
        // Both an empty and a null resistance hide the row; "".equals(null) is false, so the
        // second test catches null.
        if ("".equals(item.getResistance()) || item.getResistance() == null) {
            llResistance.setVisibility(GONE);
        }

        // For example, a 1080-pixel screen gives mHeight = 1080 * 340 / 640 = 573 after integer
        // division, so each media area becomes 1080 by 573.
        setLayoutSize(viewPager, mWidth, mHeight);
        setLayoutSize(webViewLayout, mWidth, mHeight);
        setLayoutSize(videoViewLayout, mWidth, mHeight);

        initImageUrls(item);

        // A fresh adapter on each bind means the pager holds only the current item's images.
        mPagerAdapter = new ImagePagerAdapter(imageUrls);
        viewPager.setAdapter(mPagerAdapter);

        // The arrows are updated while scrolling, based on the position of the page at the left
        // edge. A listener from an earlier bind is dropped first.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left edge, so while a drag from page 1 toward page 2
                // is under way, the arrows still reflect page 1.
                setSwipButtons(position);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // VIDEO
        videoString = StringUtils.getVideoString(item.getVideoURL());
        llButtons.setVisibility(VISIBLE);
        // With no video, the tab buttons are hidden too, which keeps showVideo from running with a
        // null videoString.
        if (videoString == null) {
            llButtons.setVisibility(GONE);
            webViewLayout.setVisibility(GONE);
            videoViewLayout.setVisibility(GONE);
        } else if (videoString.startsWith("http")) {
            BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    if (imageInfo == null) {
                        return;
                    }
                    // Keeps the thumbnail at mHeight and scales its width to the image's aspect
                    // ratio. For example, a 1280 by 720 image with mHeight 573 gets a width of
                    // 1280 * 573 / 720 = 1018.
                    setLayoutSize(videoImage, imageInfo.getWidth() * mHeight / imageInfo.getHeight(), mHeight);
                }

                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                    Log.d("", "Intermediate image received");
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    Log.e("", "Error loading " + id);
                }
            };

            // The controller loads the placeholder image into videoImage, not the video URL.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(Uri.parse(item.getVideoPlaceholder()))
                .build();

            videoImage.setController(controller);

            videoPlay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a connection the tap does nothing. With a connection, the activity
                    // is first told which card asked and is then told to play.
                    if (NetworkUtils.isNetworkConnected(getContext())) {
                        mActivity.setExerciseItemView(ExerciseItemView.this);
                        mActivity.playVideo();
                    }
                }
            });
        } else {
            // Without a connection, the web view gets no content on this bind.
            if (NetworkUtils.isNetworkConnected(getContext())) {
                String html = "<html><head></head><body style=\"padding:0;margin:0;\">" +
                    "<iframe id=\"ytplayer\" type=\"text/html\" width=\"%f\" height=\"%f\"" +
                    " src=\"https://www.youtube.com/embed/%s?controls=0&showinfo=0&modestbranding=1&rel=0\"" +
                    " frameborder=\"0\" allowfullscreen></body></html>";
                // With mWidth 1080, mHeight 573 and density 3.0, the two %f values become
                // 360.000000 and 191.000000, followed by the video id.
                html = String.format(html, mWidth / mDensity, mHeight / mDensity, videoString);

                youtubeWebView.getSettings().setJavaScriptEnabled(true);
                youtubeWebView.loadData(html, "text/html", "UTF-8");

                youtubeWebView.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        mActivity.setExerciseItemView(ExerciseItemView.this);
                        mActivity.playVideo();
                        // Returning false leaves the touch unconsumed, so the web view still
                        // handles it after the activity has been told to play.
                        return false;
                    }
                });
            }
        }
    }

    public void showPhotos() {
        btPhotos.setSelected(true);
        btVideo.setSelected(false);
        rlViewPager.setVisibility(VISIBLE);
        webViewLayout.setVisibility(GONE);
        videoViewLayout.setVisibility(GONE);
    }

    /**
     * Needs a non-null videoString, which bind ensures by hiding the tab buttons otherwise. The
     * "http" test picks the same layout that bind prepared: the thumbnail for URLs and the YouTube
     * web view for ids.
     */
    public void showVideo() {
        btPhotos.setSelected(false);
        btVideo.setSelected(true);
        if (videoString.startsWith("http")) {
            videoViewLayout.setVisibility(VISIBLE);
        } else {
            webViewLayout.setVisibility(VISIBLE);
        }
        rlViewPager.setVisibility(GONE);
        mActivity.reInitYoutube();
    }

    private void initImageUrls(Exercise item) {

        List<Image> images = item.getImages();
        // An empty image list gives an empty array and a pager with no pages.
        imageUrls = new String[images.size()];

        int i = 0;
        for (Image image : images) {
            imageUrls[i++] = image.getUrl().getRetina();
        }

        // i now equals the image count, so the right arrow is shown when there is a second image.
        if (i > 1) {
            swipe_right.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets the arrows for the target page before moving, and the pager's scroll callback then
     * updates them again during the move.
     */
    public void showPrevious() {
        setSwipButtons(viewPager.getCurrentItem() - 1);
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    public void showNext() {
        setSwipButtons(viewPager.getCurrentItem() + 1);
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    private void setSwipButtons(int position) {

        // With no images there is no page for the arrows to refer to, so their visibility is left
        // unchanged.
        if (imageUrls.length == 0) return;

        if (position == 0) {
            swipe_left.setVisibility(GONE);
        } else {
            swipe_left.setVisibility(VISIBLE);
        }

        // With a single image, position 0 is also the last page, so both arrows hide. With three
        // images, position 1 shows both arrows and position 2 hides only the right one.
        if (position == (mPagerAdapter.getCount() - 1)) {
            swipe_right.setVisibility(GONE);
        } else {
            swipe_right.setVisibility(VISIBLE);
        }
    }

    /**
     * Reads the default display's metrics and returns the screen width in pixels, storing the
     * density on the side.
     */
    private int getWidth(Activity activity) {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        mDensity = displaymetrics.density;

        return displaymetrics.widthPixels;
    }

    /**
     * Uses a fixed 640:340 ratio, and integer division truncates; for example, 720 gives 244800 /
     * 640 = 382.
     */
    private static int getHeight(int width) {
        return width * 340 / 640;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_exercise;
    }

    /**
     * Changes the layout params that inflation created in place, then reapplies them so the new
     * size takes effect.
     */
    private void setLayoutSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Runs from the timer button's click handler and passes the currently bound exercise to the
     * activity's timer.
     */
    void showTimer() {
        mActivity.showTimerActivity(getItem());
    }
}
