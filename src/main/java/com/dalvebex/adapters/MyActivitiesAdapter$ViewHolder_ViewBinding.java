/*
 * Fills the nine fields of a MyActivitiesAdapter.ViewHolder from the row view when
 * ButterKnife.bind runs in the holder's constructor, and nulls them all on unbind. Eight lookups
 * also check the view's class. The view field is fetched with findRequiredView because it is
 * declared as a plain View. An id missing from row_my_activities raises an exception while the
 * holder is being built.
 */
package com.dalvebex.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvebex.R;

public class MyActivitiesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; while it is null, any further unbind call throws.
   */
  private MyActivitiesAdapter.ViewHolder target;

  @UiThread
  public MyActivitiesAdapter$ViewHolder_ViewBinding(MyActivitiesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.modifiedDate = Utils.findRequiredViewAsType(source, R.id.modified_date, "field 'modifiedDate'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ticketsUtilized = Utils.findRequiredViewAsType(source, R.id.tickets_utilized, "field 'ticketsUtilized'", TextView.class);
    target.dropdown = Utils.findRequiredViewAsType(source, R.id.dropdown, "field 'dropdown'", ImageView.class);
    target.rowLayoutContainer = Utils.findRequiredViewAsType(source, R.id.row_layout_container, "field 'rowLayoutContainer'", LinearLayout.class);
    target.noDataFound = Utils.findRequiredViewAsType(source, R.id.no_data_found, "field 'noDataFound'", TextView.class);
    // No type check is needed here, since every found view already is a View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.dropdownListing = Utils.findRequiredViewAsType(source, R.id.dropdown_listing, "field 'dropdownListing'", RecyclerView.class);
    target.rowMyActivitiesContainer = Utils.findRequiredViewAsType(source, R.id.row_my_activities_container, "field 'rowMyActivitiesContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActivitiesAdapter.ViewHolder target = this.target;
    // Bindings can be cleared only once per holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modifiedDate = null;
    target.title = null;
    target.ticketsUtilized = null;
    target.dropdown = null;
    target.rowLayoutContainer = null;
    target.noDataFound = null;
    target.view = null;
    target.dropdownListing = null;
    target.rowMyActivitiesContainer = null;
  }
}
