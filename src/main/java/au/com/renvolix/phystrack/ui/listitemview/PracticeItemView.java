/*
 * Renders one row of a practice details list in one of three forms chosen by the item's type: the
 * practice name, its address, or a detail row with a label, detail text and an icon. bind shows
 * the views for that form and hides the others, because one view may be reused for items of any
 * type. Every form reports action 1 to the adapter when clicked.
 */
package au.com.renvolix.phystrack.ui.listitemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.model.PracticeItem;
import au.com.renvolix.phystrack.ui.widget.SingleLineTextView;
import au.com.renvolix.phystrack.utils.ResUtils;

import butterknife.ButterKnife;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class PracticeItemView extends BindableFrameLayout<PracticeItem> {

    TextView tvName;
    TextView tvAddress;
    RelativeLayout rlDivider;
    TextView tvItem;
    SingleLineTextView tvItemDetail;
    ImageView ivItem;

    public PracticeItemView(Context context) {
        super(context);
    }

    @Override
    public void onViewInflated() {
        ButterKnife.bind(this);
    }

    @Override
    public void bind(final PracticeItem item) {
        // type 0: practice name, type 1: address, otherwise a detail row
        if (item.getType() == 0) {
            tvName.setText(item.getItem());
            tvName.setVisibility(VISIBLE);
            tvAddress.setVisibility(GONE);
            // Hiding rlDivider for name and address rows undoes the VISIBLE that was set if this
            // view last showed a detail row.
            rlDivider.setVisibility(GONE);
        } else if (item.getType() == 1) {
            tvName.setVisibility(GONE);
            tvAddress.setText(item.getItem());
            tvAddress.setVisibility(VISIBLE);
            rlDivider.setVisibility(GONE);
        } else {
            tvName.setVisibility(GONE);
            tvAddress.setVisibility(GONE);
            rlDivider.setVisibility(VISIBLE);
            tvItem.setText(item.getItem());
            tvItemDetail.setText(item.getDetail());
            // When the detail wraps to more than one line, its size is reset from the view's
            // height and the end is ellipsized. applyDimension reads the height as sp and returns
            // pixels, and setTextSize(float) reads its argument as sp. With a height of 40 and a
            // scaledDensity of 2, the result is 80, so the text becomes 80 sp.
            if (tvItemDetail.getLineCount() > 1) {
                tvItemDetail.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        tvItemDetail.getHeight(), getResources().getDisplayMetrics()));
                tvItemDetail.setEllipsize(TextUtils.TruncateAt.END);
            }

            // The item's image value is turned into a drawable by ResUtils using this view's
            // context.
            ivItem.setImageDrawable(ResUtils.getDrawable(getContext(), item.getImage()));
        }

        // Set for all three forms, so name and address rows are clickable too. Each bind replaces
        // the previous listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemAction(1);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_practice;
    }
}
