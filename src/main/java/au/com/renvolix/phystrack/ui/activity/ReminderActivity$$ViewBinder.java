/*
 * Binds the reminder screen's seven views into the target activity's fields. It also attaches
 * click handlers to the time, set and save-and-exit buttons, and each handler forwards to the
 * activity method of the same purpose. Each lookup uses findRequiredView, so a missing id fails
 * binding with the field and method named in the description. unbind only nulls the fields and
 * leaves the click listeners on the views.
 */
package au.com.renvolix.phystrack.ui.activity;

import android.view.View;

import au.com.renvolix.phystrack.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ReminderActivity$$ViewBinder<T extends ReminderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.llGridHolder, "field 'llGridHolder'");
    target.llGridHolder = finder.castView(view, R.id.llGridHolder, "field 'llGridHolder'");
    view = finder.findRequiredView(source, R.id.gvDays, "field 'gvDays'");
    target.gvDays = finder.castView(view, R.id.gvDays, "field 'gvDays'");
    view = finder.findRequiredView(source, R.id.tvHeader, "field 'tvHeader'");
    target.tvHeader = finder.castView(view, R.id.tvHeader, "field 'tvHeader'");
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message.
    view = finder.findRequiredView(source, R.id.btSetTime, "field 'btTime' and method 'onSetTime'");
    target.btTime = finder.castView(view, R.id.btSetTime, "field 'btTime'");
    // ButterKnife's debouncing listener ignores further clicks until its re-enable step has run,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is final so the anonymous listener can capture it and call back into the
        // activity.
        target.onSetTime();
      }
    });
    view = finder.findRequiredView(source, R.id.btSet, "field 'btSet' and method 'onSet'");
    target.btSet = finder.castView(view, R.id.btSet, "field 'btSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSet();
      }
    });
    // The method name in the description and the call below must match the activity's method
    // exactly as spelled.
    view = finder.findRequiredView(source, R.id.btSaveExit, "field 'btSaveExit' and method 'onSeveExit'");
    target.btSaveExit = finder.castView(view, R.id.btSaveExit, "field 'btSaveExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSeveExit();
      }
    });
  }

  /**
   * Clears the fields only. The views keep their listeners, which still hold the activity.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.llGridHolder = null;
    target.gvDays = null;
    target.tvHeader = null;
    target.btTime = null;
    target.btSet = null;
    target.btSaveExit = null;
  }
}
