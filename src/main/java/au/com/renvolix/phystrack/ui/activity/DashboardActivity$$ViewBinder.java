/*
 * Binds DashboardActivity's view fields to the views in its layout by resource id. The bound views
 * are the drawer layout, toolbar, title, swipe-refresh container, the drawer and dashboard lists,
 * and the progress overlay. unbind sets the same seven fields back to null.
 */
package au.com.renvolix.phystrack.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.com.renvolix.phystrack.R;

import butterknife.ButterKnife;

public class DashboardActivity$$ViewBinder<T extends au.com.renvolix.phystrack.ui.activity.DashboardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and then cast to the field's type. The quoted field name is
   * used in the error raised when a view is missing or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = (DrawerLayout) finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swiperefresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rvDrawer, "field 'mDrawerRecyclerView'");
    target.mDrawerRecyclerView = (RecyclerView) finder.castView(view, R.id.rvDrawer, "field 'mDrawerRecyclerView'");
    view = finder.findRequiredView(source, R.id.rvDashboard, "field 'mDashboardRecyclerView'");
    target.mDashboardRecyclerView = (RecyclerView) finder.castView(view, R.id.rvDashboard, "field 'mDashboardRecyclerView'");
    view = finder.findRequiredView(source, R.id.progressLayout, "field 'mProgressBar'");
    target.mProgressBar = (RelativeLayout) finder.castView(view, R.id.progressLayout, "field 'mProgressBar'");
  }

  /**
   * Setting the fields to null drops the references to views once the activity no longer uses
   * them.
   */
  @Override
  public void unbind(T target) {
    target.mDrawerLayout = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.mSwipeRefreshLayout = null;
    target.mDrawerRecyclerView = null;
    target.mDashboardRecyclerView = null;
    target.mProgressBar = null;
  }
}
