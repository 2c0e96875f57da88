/*
 * Shows a list of ProgressData in a RecyclerView, one item_graph row per entry, each filled by
 * GraphViewHolder.bind. The entries are copied into the adapter's own list when it is built, so
 * later changes to the caller's list do not reach it.
 */
package au.com.renvolix.phystrack.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.model.ProgressData;
import au.com.renvolix.phystrack.ui.adapter.viewholder.GraphViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GraphAdapter extends RecyclerView.Adapter<GraphViewHolder> {

    Context mContext;
    List<ProgressData> mData = new ArrayList<>();

    public GraphAdapter(Context context, List<ProgressData> data) {
        mContext = context;
        mData.clear();
        // A null list throws here from addAll.
        mData.addAll(data);
    }

    @Override
    public GraphViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GraphViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_graph, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(GraphViewHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
