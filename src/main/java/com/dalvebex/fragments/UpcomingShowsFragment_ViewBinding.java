/*
 * Connects each annotated field of UpcomingShowsFragment to its view in the inflated layout and
 * routes clicks on the drawer view to setDrawerClicked. The constructor does all the lookups at
 * once; unbind reverses them, so it is meant to be called once per binding.
 */
package com.dalvebex.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dalvebex.R;

public class UpcomingShowsFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is how a second unbind call is detected.
   */
  private UpcomingShowsFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View drawerClickView;

  public UpcomingShowsFragment_ViewBinding(final UpcomingShowsFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.upcomingShowsTitle = Utils.findRequiredViewAsType(source, R.id.upcoming_shows_title, "field 'upcomingShowsTitle'", TextView.class);
    target.upcomingShowsDescription = Utils.findRequiredViewAsType(source, R.id.upcoming_shows_description, "field 'upcomingShowsDescription'", TextView.class);
    target.carouselContainer = Utils.findRequiredViewAsType(source, R.id.carousel_container, "field 'carouselContainer'", RelativeLayout.class);
    target.carouselConstraint = Utils.findRequiredViewAsType(source, R.id.carousel_constraint, "field 'carouselConstraint'", ConstraintLayout.class);
    target.upcomingShowsRecycler = Utils.findRequiredViewAsType(source, R.id.upcoming_shows_recycler, "field 'upcomingShowsRecycler'", RecyclerView.class);
    target.plansContainer = Utils.findRequiredViewAsType(source, R.id.plans_container, "field 'plansContainer'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.noDataFound = Utils.findRequiredViewAsType(source, R.id.no_data_found, "field 'noDataFound'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    // A single lookup feeds both the drawer field and its click handler.
    View view = Utils.findRequiredView(source, R.id.drawer, "field 'drawer' and method 'setDrawerClicked'");
    target.drawer = Utils.castView(view, R.id.drawer, "field 'drawer'", ImageView.class);
    drawerClickView = view;
    // ButterKnife's debouncing listener drops a click that follows another one too closely, so
    // rapid taps call setDrawerClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDrawerClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ticketText = Utils.findRequiredViewAsType(source, R.id.ticket_text, "field 'ticketText'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    UpcomingShowsFragment target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means fragment code that runs after unbind sees null views, which is
    // why setTickets checks ticketText.
    target.upcomingShowsTitle = null;
    target.upcomingShowsDescription = null;
    target.carouselContainer = null;
    target.carouselConstraint = null;
    target.upcomingShowsRecycler = null;
    target.plansContainer = null;
    target.scrollView = null;
    target.noDataFound = null;
    target.loader = null;
    target.space = null;
    target.drawer = null;
    target.title = null;
    target.ticketText = null;
    target.header = null;
    target.headerContainer = null;

    // The listener is removed so the drawer view no longer points back to the fragment.
    drawerClickView.setOnClickListener(null);
    drawerClickView = null;
  }
}
