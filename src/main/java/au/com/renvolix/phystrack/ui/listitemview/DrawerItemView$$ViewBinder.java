/*
 * Binds the single tvDrawer text view of DrawerItemView by resource id and nulls it on unbind;
 * findRequiredView fails if that id is not in the source view.
 */
package au.com.renvolix.phystrack.ui.listitemview;

import android.view.View;
import android.widget.TextView;

import au.com.renvolix.phystrack.R;

import butterknife.ButterKnife;

public class DrawerItemView$$ViewBinder<T extends DrawerItemView>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDrawer, "field 'tvDrawer'");
    target.tvDrawer = finder.castView(view, R.id.tvDrawer, "field 'tvDrawer'");
  }

  @Override public void unbind(T target) {
    target.tvDrawer = null;
  }
}
