/*
 * Shows a vertical RecyclerView under a fixed "Progress" title, and its adapter is supplied later
 * by the caller. onCreateView inflates the layout and prepares the list, so setData only works
 * once the view exists. setData then installs the adapter and asks it to redraw.
 */
package au.com.renvolix.phystrack.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.ui.adapter.GraphAdapter;

public class GraphFragment extends Fragment {

    TextView tvTitle;

    RecyclerView mGraphView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_graph, container, false);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("Progress");
        mGraphView = view.findViewById(R.id.graphLayout);
        // The layout manager is set before any adapter arrives, because a RecyclerView without one
        // lays out no rows.
        mGraphView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Call only after onCreateView, since mGraphView is null until then; each call replaces the
     * earlier adapter.
     */
    public void setData(GraphAdapter adapter) {
        mGraphView.setAdapter(adapter);
        mGraphView.getAdapter().notifyDataSetChanged();
    }
}
