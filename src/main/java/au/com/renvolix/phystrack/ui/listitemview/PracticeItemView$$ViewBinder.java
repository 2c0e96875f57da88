/*
 * Looks up the six child views of a PracticeItemView by id and assigns each to the matching field:
 * the name and address text, the divider layout, the item and detail text, and the icon. unbind
 * nulls all six.
 */
package au.com.renvolix.phystrack.ui.listitemview;

import android.view.View;

import au.com.renvolix.phystrack.R;

import butterknife.ButterKnife;

public class PracticeItemView$$ViewBinder<T extends PracticeItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws if its id is absent, so the item_practice layout must contain
    // all six ids, even for row types that hide some of them.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rlDivider, "field 'rlDivider'");
    target.rlDivider = finder.castView(view, R.id.rlDivider, "field 'rlDivider'");
    view = finder.findRequiredView(source, R.id.tvItem, "field 'tvItem'");
    target.tvItem = finder.castView(view, R.id.tvItem, "field 'tvItem'");
    // The cast targets the field's declared type, so the view with this id must be a
    // SingleLineTextView, or the assignment fails with a ClassCastException.
    view = finder.findRequiredView(source, R.id.tvItemDetail, "field 'tvItemDetail'");
    target.tvItemDetail = finder.castView(view, R.id.tvItemDetail, "field 'tvItemDetail'");
    view = finder.findRequiredView(source, R.id.ivItem, "field 'ivItem'");
    target.ivItem = finder.castView(view, R.id.ivItem, "field 'ivItem'");
  }

  /**
   * Every field bound above is cleared here, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvAddress = null;
    target.rlDivider = null;
    target.tvItem = null;
    target.tvItemDetail = null;
    target.ivItem = null;
  }
}
