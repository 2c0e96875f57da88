/*
 * Renders one navigation drawer row as a single line of text and reports a tap on the row to the
 * adapter as action code 1. ButterKnife fills tvDrawer in onViewInflated, and bind relies on that
 * having run first.
 */
package au.com.renvolix.phystrack.ui.listitemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.model.DrawerItem;

import butterknife.ButterKnife;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class DrawerItemView extends BindableFrameLayout<DrawerItem> {

    TextView tvDrawer;

    public DrawerItemView(Context context) {
        super(context);
    }

    @Override
    public void onViewInflated() {
        ButterKnife.bind(this);
    }

    @Override
    public void bind(DrawerItem item) {
        tvDrawer.setText(item.getItem());
        // Each bind replaces the row's click listener, so a recycled row carries only one
        // listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemAction(1);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_drawer;
    }
}
