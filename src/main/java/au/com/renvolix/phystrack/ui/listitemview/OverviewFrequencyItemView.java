/*
 * Shows one row with a program's frequency and reminder text. After onViewInflated binds the two
 * text views, each bind copies both strings from the item and makes the whole row report action 1
 * to the adapter when clicked.
 */
package au.com.renvolix.phystrack.ui.listitemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.model.OverviewFrequencyItem;

import butterknife.ButterKnife;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class OverviewFrequencyItemView extends BindableFrameLayout<OverviewFrequencyItem> {
    TextView tvFrequency;
    TextView tvReminder;

    public OverviewFrequencyItemView(Context context) {
        super(context);
    }

    @Override
    public void onViewInflated() {
        ButterKnife.bind(this);
    }

    @Override
    public void bind(final OverviewFrequencyItem item) {
        // Both texts are overwritten on every bind, so a reused row never keeps the previous
        // item's values.
        tvFrequency.setText(item.getFrequency());
        tvReminder.setText(item.getReminder());
        // Set on every bind, so the listener from the row's earlier item is replaced rather than
        // added to.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemAction(1);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_overview_frequency;
    }
}
