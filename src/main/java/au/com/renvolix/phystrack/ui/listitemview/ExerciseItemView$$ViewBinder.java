/*
 * Looks up every view of ExerciseItemView's exercise card by resource id, stores each one in its
 * field, and clears those fields on unbind. It also wires the photo and video tab buttons, the two
 * swipe arrows and the timer start button to the card's showPhotos, showVideo, showPrevious,
 * showNext and showTimer methods. The assignments write the fields directly, so those fields must
 * stay non-private in this package. This binding must also finish before the card's own bind reads
 * any of them.
 */
package au.com.renvolix.phystrack.ui.listitemview;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.ui.widget.WebViewWithoutTouch;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

public class ExerciseItemView$$ViewBinder<T extends ExerciseItemView>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails if the id is not in source, and the quoted text names the field
   * and, where present, the method in that message. castView then converts the view to the field's
   * declared type, so a layout whose view type differs from the field fails here rather than
   * later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.llButtons, "field 'llButtons'");
    target.llButtons = finder.castView(view, R.id.llButtons, "field 'llButtons'");
    view = finder.findRequiredView(source, R.id.btPhotos, "field 'btPhotos' and method 'showPhotos'");
    target.btPhotos = finder.castView(view, R.id.btPhotos, "field 'btPhotos'");
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a burst
    // of taps on the tab button reaches showPhotos only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showPhotos();
      }
    });
    view = finder.findRequiredView(source, R.id.btVideo, "field 'btVideo' and method 'showVideo'");
    target.btVideo = finder.castView(view, R.id.btVideo, "field 'btVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showVideo();
      }
    });
    view = finder.findRequiredView(source, R.id.rlViewPager, "field 'rlViewPager'");
    target.rlViewPager = finder.castView(view, R.id.rlViewPager, "field 'rlViewPager'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // The arrows are plain ImageViews, but they get the same debounced click handling as the tab
    // buttons, and each click moves the pager by one page.
    view = finder.findRequiredView(source, R.id.swipe_left, "field 'swipe_left' and method 'showPrevious'");
    target.swipe_left = finder.castView(view, R.id.swipe_left, "field 'swipe_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showPrevious();
      }
    });
    view = finder.findRequiredView(source, R.id.swipe_right, "field 'swipe_right' and method 'showNext'");
    target.swipe_right = finder.castView(view, R.id.swipe_right, "field 'swipe_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showNext();
      }
    });
    view = finder.findRequiredView(source, R.id.webViewLayout, "field 'webViewLayout'");
    target.webViewLayout = finder.castView(view, R.id.webViewLayout, "field 'webViewLayout'");
    view = finder.findRequiredView(source, R.id.youtubeWebView, "field 'youtubeWebView'");
    target.youtubeWebView = finder.castView(view, R.id.youtubeWebView, "field 'youtubeWebView'");
    view = finder.findRequiredView(source, R.id.videoViewLayout, "field 'videoViewLayout'");
    target.videoViewLayout = finder.castView(view, R.id.videoViewLayout, "field 'videoViewLayout'");
    view = finder.findRequiredView(source, R.id.videoImage, "field 'videoImage'");
    target.videoImage = finder.castView(view, R.id.videoImage, "field 'videoImage'");
    view = finder.findRequiredView(source, R.id.videoPlay, "field 'videoPlay'");
    target.videoPlay = finder.castView(view, R.id.videoPlay, "field 'videoPlay'");
    view = finder.findRequiredView(source, R.id.tvSet, "field 'tvSet'");
    target.tvSet = finder.castView(view, R.id.tvSet, "field 'tvSet'");
    view = finder.findRequiredView(source, R.id.tvReps, "field 'tvReps'");
    target.tvReps = finder.castView(view, R.id.tvReps, "field 'tvReps'");
    view = finder.findRequiredView(source, R.id.tvRepsType, "field 'tvRepsType'");
    target.tvRepsType = finder.castView(view, R.id.tvRepsType, "field 'tvRepsType'");
    view = finder.findRequiredView(source, R.id.tvRest, "field 'tvRest'");
    target.tvRest = finder.castView(view, R.id.tvRest, "field 'tvRest'");
    view = finder.findRequiredView(source, R.id.tvSide, "field 'tvSide'");
    target.tvSide = finder.castView(view, R.id.tvSide, "field 'tvSide'");
    view = finder.findRequiredView(source, R.id.llResistance, "field 'llResistance'");
    target.llResistance = finder.castView(view, R.id.llResistance, "field 'llResistance'");
    view = finder.findRequiredView(source, R.id.tvResistance, "field 'tvResistance'");
    target.tvResistance = finder.castView(view, R.id.tvResistance, "field 'tvResistance'");
    view = finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tvDescription, "field 'tvDescription'");
    // The view id is timerLayout but the field is mTimerView, so renaming either one means
    // changing this pair together.
    view = finder.findRequiredView(source, R.id.timerLayout, "field 'mTimerView'");
    target.mTimerView = finder.castView(view, R.id.timerLayout, "field 'mTimerView'");
    // btStartTimer is not stored in any field; only its click handler is attached. unbind
    // therefore has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.btStartTimer, "method 'showTimer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showTimer();
      }
    });
  }

  /**
   * Every field set in bind is reset to null here. The click listeners stay on the views and still
   * refer to the target until those views are gone.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.llButtons = null;
    target.btPhotos = null;
    target.btVideo = null;
    target.rlViewPager = null;
    target.viewPager = null;
    target.swipe_left = null;
    target.swipe_right = null;
    target.webViewLayout = null;
    target.youtubeWebView = null;
    target.videoViewLayout = null;
    target.videoImage = null;
    target.videoPlay = null;
    target.tvSet = null;
    target.tvReps = null;
    target.tvRepsType = null;
    target.tvRest = null;
    target.tvSide = null;
    target.llResistance = null;
    target.tvResistance = null;
    target.tvDescription = null;
    target.mTimerView = null;
  }
}
