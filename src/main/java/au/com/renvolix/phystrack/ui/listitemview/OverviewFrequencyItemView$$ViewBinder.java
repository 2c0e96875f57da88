/*
 * Looks up the frequency and reminder text views by id in the inflated layout, assigns them to an
 * OverviewFrequencyItemView's fields, and nulls both on unbind.
 */
package au.com.renvolix.phystrack.ui.listitemview;

import android.view.View;

import au.com.renvolix.phystrack.R;

import butterknife.ButterKnife;

public class OverviewFrequencyItemView$$ViewBinder<T extends OverviewFrequencyItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, with the quoted field name in its message.
    view = finder.findRequiredView(source, R.id.tvFrequency, "field 'tvFrequency'");
    target.tvFrequency = finder.castView(view, R.id.tvFrequency, "field 'tvFrequency'");
    view = finder.findRequiredView(source, R.id.tvReminder, "field 'tvReminder'");
    target.tvReminder = finder.castView(view, R.id.tvReminder, "field 'tvReminder'");
  }

  @Override
  public void unbind(T target) {
    target.tvFrequency = null;
    target.tvReminder = null;
  }
}
