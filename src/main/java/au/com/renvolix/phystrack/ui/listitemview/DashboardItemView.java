/*
 * Renders one dashboard list row as either a section header or an entry, and reports taps on the
 * row to the adapter. ButterKnife fills the view fields once the layout from getLayoutId is
 * inflated, and bind then resets visibility each time the row is reused for another item.
 */
package au.com.renvolix.phystrack.ui.listitemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.model.DashboardItem;

import butterknife.ButterKnife;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class DashboardItemView extends BindableFrameLayout<DashboardItem> {

    TextView tvHeader;
    TextView tvItem;
    TextView tvSession;
    TextView tvSpace;
    LinearLayout llDivider;

    public DashboardItemView(Context context) {
        super(context);
    }

    @Override
    public void onViewInflated() {
        ButterKnife.bind(this);
    }

    @Override
    public void bind(DashboardItem item) {
        // A header shows only tvHeader. An entry hides the header, shows tvItem, and shows either
        // the "Next session, " line or, when that text is empty, the tvSpace filler in its place.
        // Both branches set all four of these views, so a recycled row keeps nothing from its
        // previous item.
        if (item.isHeader()) {
            tvHeader.setText(item.getItem());
            tvHeader.setVisibility(VISIBLE);
            tvItem.setVisibility(GONE);
            tvSession.setVisibility(GONE);
            tvSpace.setVisibility(GONE);
        } else {
            tvItem.setText(item.getItem());
            tvHeader.setVisibility(GONE);
            tvItem.setVisibility(VISIBLE);
            String nextSession = item.getNextSession();
            if ("".equals(nextSession)) {
                tvSession.setVisibility(GONE);
                tvSpace.setVisibility(VISIBLE);
            } else {
                tvSession.setVisibility(VISIBLE);
                tvSession.setText("Next session, "+nextSession);
                tvSpace.setVisibility(GONE);
            }
        }
        // The model's value is passed through unchanged, so it must be a View visibility constant
        // such as VISIBLE or GONE.
        llDivider.setVisibility(item.getDividerVisibility());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends action code 1 to the adapter's item-action listener, the same code
                // DrawerItemView uses for its taps.
                notifyItemAction(1);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dashboard;
    }
}
