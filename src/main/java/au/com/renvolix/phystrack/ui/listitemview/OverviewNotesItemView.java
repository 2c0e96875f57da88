/*
 * Shows one row of the notes section, either as a section header or as a note body, depending on
 * the item. onViewInflated binds the child views once, bind sets text and visibility for each
 * item, and a click on the row reports action 1 to the adapter.
 */
package au.com.renvolix.phystrack.ui.listitemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.model.OverviewNotesItem;

import butterknife.ButterKnife;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class OverviewNotesItemView extends BindableFrameLayout<OverviewNotesItem> {
    TextView tvHeader;
    TextView tvNote;
    LinearLayout llDivider;

    public OverviewNotesItemView(Context context) {
        super(context);
    }

    @Override
    public void onViewInflated() {
        ButterKnife.bind(this);
    }

    @Override
    public void bind(final OverviewNotesItem item) {
        // The same getNotes text goes into whichever view is shown. Both visibilities are set each
        // time so a reused row never shows a header and a note together.
        if (item.isHeader()) {
            tvHeader.setText(item.getNotes());
            tvHeader.setVisibility(VISIBLE);
            tvNote.setVisibility(GONE);
        } else {
            tvNote.setText(item.getNotes());
            tvHeader.setVisibility(GONE);
            tvNote.setVisibility(VISIBLE);
        }

        // The value goes straight to setVisibility, so it must be VISIBLE, INVISIBLE or GONE.
        llDivider.setVisibility(item.getDividerVisibility());

        // A new listener is set on each bind and replaces the previous one.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemAction(1);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_overview_notes;
    }
}
