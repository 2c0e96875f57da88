/*
 * Wires the notification screen's two buttons to NotificationActivity's onCancel and onView
 * through debounced click listeners; no views are kept in fields, so unbind has nothing to clear.
 */
package au.com.renvolix.phystrack.ui.activity;

import android.view.View;

import au.com.renvolix.phystrack.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NotificationActivity$$ViewBinder<T extends NotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must exist in the layout, or binding fails with the quoted description.
    view = finder.findRequiredView(source, R.id.buttonCancel, "method 'onCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.buttonView, "method 'onView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onView();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
