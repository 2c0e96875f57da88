/*
 * Displays one row of an exercise list, either as a section header or as a plain exercise entry,
 * chosen per item. getLayoutId supplies the row layout, onViewInflated binds the child fields
 * once, and each bind call fills them for the current item. A click on the row reports action 1 to
 * the adapter.
 */
package au.com.renvolix.phystrack.ui.listitemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.model.OverviewExerciseItem;

import butterknife.ButterKnife;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class OverviewExcerciseItemView extends BindableFrameLayout<OverviewExerciseItem> {
    TextView tvHeader;
    TextView tvItem;
    LinearLayout llDivider;

    public OverviewExcerciseItemView(Context context) {
        super(context);
    }

    @Override
    public void onViewInflated() {
        ButterKnife.bind(this);
    }

    @Override
    public void bind(final OverviewExerciseItem item) {
        // Only one of the two text views is shown at a time, so both visibilities are set on every
        // bind to keep a reused row from showing the previous item's kind.
        if (item.isHeader()) {
            tvHeader.setText(item.getName());
            tvHeader.setVisibility(VISIBLE);
            tvItem.setVisibility(GONE);
        } else {
            tvItem.setText(item.getName());
            tvHeader.setVisibility(GONE);
            tvItem.setVisibility(VISIBLE);
        }

        // getDividerVisibility goes straight to setVisibility, so it must return VISIBLE,
        // INVISIBLE or GONE.
        llDivider.setVisibility(item.getDividerVisibility());

        // A new listener is set on every bind and replaces the one from the row's previous item.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemAction(1);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_overview_exercise;
    }
}
