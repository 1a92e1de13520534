/*
 * Connects FavoriteFragment's @BindView fields to views in its inflated layout and routes the
 * drawer icon's clicks to setDrawerClicked, then undoes both. The constructor does every lookup at
 * bind time, and unbind releases them; unbind may run only once per binding.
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

public class FavoriteFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here marks the binding as already released.
   */
  private FavoriteFragment target;

  /**
   * Kept so unbind can still remove the click listener after the fragment's drawer field has been
   * nulled.
   */
  private View drawerView;

  public FavoriteFragment_ViewBinding(final FavoriteFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the source view or the view has the wrong type;
    // the quoted string names the field in that error.
    target.upcomingShowsTitle = Utils.findRequiredViewAsType(source, R.id.upcoming_shows_title, "field 'upcomingShowsTitle'", TextView.class);
    target.upcomingShowsDescription = Utils.findRequiredViewAsType(source, R.id.upcoming_shows_description, "field 'upcomingShowsDescription'", TextView.class);
    target.artistDescriptionContainer = Utils.findRequiredViewAsType(source, R.id.artist_description_container, "field 'artistDescriptionContainer'", LinearLayout.class);
    target.carouselContainer = Utils.findRequiredViewAsType(source, R.id.carousel_container, "field 'carouselContainer'", RelativeLayout.class);
    target.carouselConstraint = Utils.findRequiredViewAsType(source, R.id.carousel_constraint, "field 'carouselConstraint'", ConstraintLayout.class);
    target.noDataFound = Utils.findRequiredViewAsType(source, R.id.no_data_found, "field 'noDataFound'", TextView.class);
    target.artistsRecycler = Utils.findRequiredViewAsType(source, R.id.artists_recycler, "field 'artistsRecycler'", RecyclerView.class);
    target.artistsContainer = Utils.findRequiredViewAsType(source, R.id.artists_container, "field 'artistsContainer'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    // The drawer view is found once and used both for the field and as the click target, so the
    // find and the cast are separate steps.
    view = Utils.findRequiredView(source, R.id.drawer, "field 'drawer' and method 'setDrawerClicked'");
    target.drawer = Utils.castView(view, R.id.drawer, "field 'drawer'", ImageView.class);
    drawerView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap reaches
    // setDrawerClicked once.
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
    FavoriteFragment target = this.target;
    // A second unbind throws instead of running twice; target is cleared right after the check so
    // that the check holds next time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.upcomingShowsTitle = null;
    target.upcomingShowsDescription = null;
    target.artistDescriptionContainer = null;
    target.carouselContainer = null;
    target.carouselConstraint = null;
    target.noDataFound = null;
    target.artistsRecycler = null;
    target.artistsContainer = null;
    target.scrollView = null;
    target.loader = null;
    target.space = null;
    target.drawer = null;
    target.title = null;
    target.ticketText = null;
    target.header = null;
    target.headerContainer = null;

    // Removes the listener, which holds the fragment, from the drawer view before the reference is
    // dropped.
    drawerView.setOnClickListener(null);
    drawerView = null;
  }
}
