/*
 * Shows the program title row of the overview list, with the program name and its target area.
 * Unlike the other overview rows, it sets no click listener, so it reports no item actions.
 */
package au.com.renvolix.phystrack.ui.listitemview;

import android.content.Context;
import android.widget.TextView;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.model.OverviewHeaderItem;

import butterknife.ButterKnife;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class OverviewHeaderItemView extends BindableFrameLayout<OverviewHeaderItem> {
    TextView tvProgramName;
    TextView tvProblemArea;

    public OverviewHeaderItemView(Context context) {
        super(context);
    }

    @Override
    public void onViewInflated() {
        ButterKnife.bind(this);
    }

    @Override
    public void bind(final OverviewHeaderItem item) {
        tvProgramName.setText(item.getName());
        // String concatenation turns a null problem area into the text "Target Area: null".
        tvProblemArea.setText("Target Area: " + item.getProblemArea());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_overview_header;
    }
}
