/*
 * Attaches the start and progress-graph buttons of a ProgramStartItemView to its fields by id, and
 * sends clicks on the progress-graph button to the view's showProgress method.
 */
package au.com.renvolix.phystrack.ui.listitemview;

import android.view.View;

import au.com.renvolix.phystrack.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProgramStartItemView$$ViewBinder<T extends ProgramStartItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // btStart gets no listener here; ProgramStartItemView sets its own in bind.
    view = finder.findRequiredView(source, R.id.btStart, "field 'btStart'");
    target.btStart = finder.castView(view, R.id.btStart, "field 'btStart'");
    view = finder.findRequiredView(source, R.id.btProgressGraph, "field 'btProgressGraph' and method 'showProgress'");
    target.btProgressGraph = finder.castView(view, R.id.btProgressGraph, "field 'btProgressGraph'");
    // DebouncingOnClickListener drops repeat clicks until the main thread runs the re-enable it
    // posts after the first click, so a double tap calls showProgress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showProgress();
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listener attached above stays on its view.
   */
  @Override
  public void unbind(T target) {
    target.btStart = null;
    target.btProgressGraph = null;
  }
}
