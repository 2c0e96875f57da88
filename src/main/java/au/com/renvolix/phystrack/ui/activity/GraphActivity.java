/*
 * Shows progress graphs for one program, one graph per outcome. The program id comes from the
 * intent, GraphFragment is placed into the layout, and then the progress is fetched.
 * splitByOutcomes groups the table rows by their outcome and wraps each group in its own
 * ProgressData. The fragment receives an adapter over those groups, or the activity finishes when
 * there are no groups or the call fails.
 */
package au.com.renvolix.phystrack.ui.activity;

import android.os.Bundle;
import android.util.Log;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.app.App;
import au.com.renvolix.phystrack.model.ProgressData;
import au.com.renvolix.phystrack.ui.adapter.GraphAdapter;
import au.com.renvolix.phystrack.ui.base.BaseActivity;
import au.com.renvolix.phystrack.ui.fragments.GraphFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GraphActivity extends BaseActivity {
    List<ProgressData> mOutcomeGraph = new ArrayList<>();
    /**
     * An empty string means no id was passed. getData then makes no request, and the fragment
     * stays empty.
     */
    String mProgramId = "";
    public static final String PROGRAM_ID = "ProgressProgramId";
    GraphFragment mFragmentView = new GraphFragment();


    @Override
    protected int getContentView() {
        return R.layout.activity_graph;
    }

    @Override
    protected void initAdditionalViewSettings(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().hasExtra(PROGRAM_ID)) {
            mProgramId = getIntent().getStringExtra(PROGRAM_ID);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.graphFragmentLayout, mFragmentView).commit();
        getData();
    }

    void getData() {

        if (mProgramId.equals("")) return;
        App.getApiClient().getApiService().getProgress(mProgramId).enqueue(new Callback<ProgressData>() {
            @Override
            public void onResponse(Call<ProgressData> call, Response<ProgressData> response) {
                // On a non-2xx response Retrofit's body is null, so splitByOutcomes returns early,
                // no graphs are added, and the activity finishes.
                splitByOutcomes(response.body());
                if(mOutcomeGraph.size() > 0) {
                    mFragmentView.setData(new GraphAdapter(GraphActivity.this, mOutcomeGraph));
                }
                else {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ProgressData> call, Throwable t) {
                Log.e("onFailure", t.toString());
                finish();
            }
        });

    }

    void splitByOutcomes(ProgressData initialData) {
        // if nothing to show
        if (initialData == null || initialData.mTable == null || initialData.mTable.size() <= 0) return;


        mOutcomeGraph.clear();
        // A LinkedHashMap keeps outcomes in the order they first appear. For example, rows with
        // outcomes A, B, A give two groups: A with the first and third rows, and B with the second
        // row.
        Map<String, List<ProgressData.ProgressTable>> splitTables = new LinkedHashMap<String, List<ProgressData.ProgressTable>>();

        for (ProgressData.ProgressTable table : initialData.mTable) {
            List<ProgressData.ProgressTable> outcomesTable = splitTables.get(table.mOutcome);
            // The first row seen for an outcome creates that outcome's list. Later rows with the
            // same outcome are appended to it.
            if (outcomesTable == null) {
                outcomesTable = new ArrayList<>();
                splitTables.put(table.mOutcome, outcomesTable);
            }
            outcomesTable.add(table);
        }

        // create a ProgressData per outcome and add it
        for (Map.Entry<String, List<ProgressData.ProgressTable>> entry : splitTables.entrySet()) {
            ProgressData progressData = new ProgressData(entry.getValue());
            mOutcomeGraph.add(progressData);
        }

    }

}
