/*
 * Wires the program progress screen's views and click handlers to its fields using Butter Knife.
 * bind() looks up each view by id in the source, casts it to the field's declared type and stores
 * it on the target. It attaches click listeners for the zero, finish, back and next controls.
 * unbind() clears the same fields afterwards. bind() has to run after the layout is set, because
 * every lookup expects its view to be present.
 */
package au.com.renvolix.phystrack.ui.activity;

import android.view.View;

import au.com.renvolix.phystrack.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProgramProgressActivity$$ViewBinder<T extends ProgramProgressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step pairs a findRequiredView call with a castView call; the quoted text only names the
   * field or method in Butter Knife's error message if a view is absent or has the wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // This view becomes a field and also gets a click handler, so its description names both; the
    // same pattern repeats for btFinish, tvBack and tvNext.
    view = finder.findRequiredView(source, R.id.tvZero, "field 'tvZero' and method 'onZero'");
    target.tvZero = finder.castView(view, R.id.tvZero, "field 'tvZero'");
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap calls the
    // target method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onZero();
      }
    });
    // The field names and layout ids differ here: tvMonitorTextDesc is bound from tvPainLevel, and
    // tvMonitorText from tvPainDesc.
    view = finder.findRequiredView(source, R.id.tvPainLevel, "field 'tvMonitorTextDesc'");
    target.tvMonitorTextDesc = finder.castView(view, R.id.tvPainLevel, "field 'tvMonitorTextDesc'");
    view = finder.findRequiredView(source, R.id.tvPainDesc, "field 'tvMonitorText'");
    target.tvMonitorText = finder.castView(view, R.id.tvPainDesc, "field 'tvMonitorText'");
    view = finder.findRequiredView(source, R.id.svSessionSummary, "field 'svSessionSummary'");
    target.svSessionSummary = finder.castView(view, R.id.svSessionSummary, "field 'svSessionSummary'");
    view = finder.findRequiredView(source, R.id.gvNumbers, "field 'gvNumbers'");
    target.gvNumbers = finder.castView(view, R.id.gvNumbers, "field 'gvNumbers'");
    view = finder.findRequiredView(source, R.id.etNotes, "field 'etNotes'");
    target.etNotes = finder.castView(view, R.id.etNotes, "field 'etNotes'");
    view = finder.findRequiredView(source, R.id.btFinish, "field 'btFinish' and method 'onFinish'");
    target.btFinish = finder.castView(view, R.id.btFinish, "field 'btFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFinish();
      }
    });
    view = finder.findRequiredView(source, R.id.btFinishDummy, "field 'btFinishDummy'");
    target.btFinishDummy = finder.castView(view, R.id.btFinishDummy, "field 'btFinishDummy'");
    view = finder.findRequiredView(source, R.id.llGridHolder, "field 'llGridHolder'");
    target.llGridHolder = finder.castView(view, R.id.llGridHolder, "field 'llGridHolder'");
    view = finder.findRequiredView(source, R.id.rlComplete, "field 'rlComplete'");
    target.rlComplete = finder.castView(view, R.id.rlComplete, "field 'rlComplete'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.llExercise, "field 'llExercise'");
    target.llExercise = finder.castView(view, R.id.llExercise, "field 'llExercise'");
    view = finder.findRequiredView(source, R.id.exerciseViewPager, "field 'mExerciseViewPager'");
    target.mExerciseViewPager = finder.castView(view, R.id.exerciseViewPager, "field 'mExerciseViewPager'");
    view = finder.findRequiredView(source, R.id.bottomToolbar, "field 'bottomToolbar'");
    target.bottomToolbar = finder.castView(view, R.id.bottomToolbar, "field 'bottomToolbar'");
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onBack'");
    target.tvBack = finder.castView(view, R.id.tvBack, "field 'tvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onNext'");
    target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNext();
      }
    });
    view = finder.findRequiredView(source, R.id.tvPosition, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tvPosition, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.llVideoRoot, "field 'llVideoRoot'");
    target.llVideoRoot = finder.castView(view, R.id.llVideoRoot, "field 'llVideoRoot'");
    view = finder.findRequiredView(source, R.id.youtube_view, "field 'youtubeView'");
    target.youtubeView = finder.castView(view, R.id.youtube_view, "field 'youtubeView'");
    view = finder.findRequiredView(source, R.id.videoViewProgressBar, "field 'videoViewProgressBar'");
    target.videoViewProgressBar = finder.castView(view, R.id.videoViewProgressBar, "field 'videoViewProgressBar'");
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.tvError, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tvError, "field 'tvError'");
  }

  /**
   * Nulls every field that bind() set so the activity stops holding views; the click listeners
   * stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.tvZero = null;
    target.tvMonitorTextDesc = null;
    target.tvMonitorText = null;
    target.svSessionSummary = null;
    target.gvNumbers = null;
    target.etNotes = null;
    target.btFinish = null;
    target.btFinishDummy = null;
    target.llGridHolder = null;
    target.rlComplete = null;
    target.tvTime = null;
    target.llExercise = null;
    target.mExerciseViewPager = null;
    target.bottomToolbar = null;
    target.tvBack = null;
    target.tvNext = null;
    target.tvPosition = null;
    target.llVideoRoot = null;
    target.youtubeView = null;
    target.videoViewProgressBar = null;
    target.videoView = null;
    target.tvError = null;
  }
}
