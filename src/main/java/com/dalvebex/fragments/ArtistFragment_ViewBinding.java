/*
 * Connects an ArtistFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view by id under the source view, stores it in a field of the
 * fragment, and routes clicks on the drawer view to setDrawerClicked. unbind reverses this by
 * nulling every bound field and detaching the drawer listener. The fragment must be constructed
 * against a layout holding all these ids, and unbind may run only once per instance.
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

public class ArtistFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected and rejected.
   */
  private ArtistFragment target;

  /**
   * Kept apart from target.drawer because that field is nulled during unbind, yet the listener
   * still has to be removed from this same view afterwards.
   */
  private View drawerView;

  /**
   * Each required lookup throws if the id is absent or the view has the wrong type. An exception
   * midway leaves the earlier fields of the fragment already assigned.
   */
  public ArtistFragment_ViewBinding(final ArtistFragment target, View source) {
    this.target = target;

    View view;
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
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    // Found once as a View and then cast, so the field and the click listener refer to the same
    // instance.
    view = Utils.findRequiredView(source, R.id.drawer, "field 'drawer' and method 'setDrawerClicked'");
    target.drawer = Utils.castView(view, R.id.drawer, "field 'drawer'", ImageView.class);
    drawerView = view;
    // The debouncing listener drops rapid repeat clicks before they reach setDrawerClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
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
    // Copying to a local and clearing the field first makes a second unbind hit the null check and
    // throw instead of clearing views twice.
    ArtistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // The constructor always assigns drawerView, so after a completed construction it is non-null
    // here.
    drawerView.setOnClickListener(null);
    drawerView = null;
  }
}
