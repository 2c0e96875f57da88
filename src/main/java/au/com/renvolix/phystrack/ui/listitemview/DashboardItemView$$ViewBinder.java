/*
 * Looks up each row view of DashboardItemView by resource id in the given source and stores it in
 * the matching field, then clears those fields again on unbind. The fields are assigned directly,
 * so they must stay non-private and in this package.
 */
package au.com.renvolix.phystrack.ui.listitemview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.renvolix.phystrack.R;

import butterknife.ButterKnife;

public class DashboardItemView$$ViewBinder<T extends DashboardItemView>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the id is not in source, and the quoted text only names the field in
   * that failure message; castView then converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvHeader, "field 'tvHeader'");
    target.tvHeader = finder.castView(view, R.id.tvHeader, "field 'tvHeader'");
    view = finder.findRequiredView(source, R.id.tvItem, "field 'tvItem'");
    target.tvItem = finder.castView(view, R.id.tvItem, "field 'tvItem'");
    view = finder.findRequiredView(source, R.id.tvSession, "field 'tvSession'");
    target.tvSession = finder.castView(view, R.id.tvSession, "field 'tvSession'");
    view = finder.findRequiredView(source, R.id.tvSpace, "field 'tvSpace'");
    target.tvSpace = finder.castView(view, R.id.tvSpace, "field 'tvSpace'");
    view = finder.findRequiredView(source, R.id.llDivider, "field 'llDivider'");
    target.llDivider = finder.castView(view, R.id.llDivider, "field 'llDivider'");
  }

  /**
   * Clearing every field leaves the target holding no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvHeader = null;
    target.tvItem = null;
    target.tvSession = null;
    target.tvSpace = null;
    target.llDivider = null;
  }
}
