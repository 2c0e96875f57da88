/*
 * Shows one Exercise as a single-item RecyclerView inside a FrameLayout. The constructor inflates
 * the layout without attaching it, binds exerciseRecyclerView through ButterKnife, and fills it
 * with SmartAdapter, which renders each Exercise with ExerciseItemView. It then adds the inflated
 * root as its child.
 */
package au.com.renvolix.phystrack.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.model.Exercise;
import au.com.renvolix.phystrack.ui.listitemview.ExerciseItemView;

import butterknife.ButterKnife;

import io.nlopez.smartadapters.SmartAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ExerciseView shows a single exercise in a list
 * <p>
 */
public class ExerciseView extends FrameLayout {
    private Exercise mExercise;

    /**
     * Package-private so the generated binder can assign it.
     */
    RecyclerView exerciseRecyclerView;

    public ExerciseView(Context context, Exercise exercise) {
        super(context);
        mExercise = exercise;

        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.content_exercise_view, this, false);
        // Must come before initContent, which reads exerciseRecyclerView and would find it null
        // without binding.
        ButterKnife.bind(this, rootView);

        initContent();

        addView(rootView);
    }

    private void initContent() {
        List<Exercise> contentList = new ArrayList<>();
        contentList.add(mExercise);
        SmartAdapter.items(contentList)
                    .map(Exercise.class, ExerciseItemView.class)
                    .into(exerciseRecyclerView);
    }
}
