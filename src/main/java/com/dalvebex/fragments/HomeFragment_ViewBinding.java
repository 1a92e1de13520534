/*
 * Looks up each widget of the home fragment's layout by resource id in the given root view and
 * stores it in the fragment's matching field, failing early if any id is missing or has the wrong
 * widget type. Five of the views also get a debouncing click listener that forwards the tap to a
 * no-argument fragment method, and this class keeps its own reference to each of them. The
 * constructor must run once against the inflated layout before the fragment touches these fields.
 * unbind() is the matching teardown: it can run only once and nulls every field the constructor
 * set.
 */
package com.dalvebex.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dalvebex.R;

/**
 * Implements ButterKnife's Unbinder, so whoever created this binding can later release it through
 * unbind().
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here as its "already cleared"
   * marker.
   */
  private HomeFragment target;

  /**
   * Private copies of the five views that got click listeners, kept so unbind() can still reach
   * them after it has nulled the fragment's own fields.
   */
  private View upcomingShowsViewMoreView;

  private View artistsViewMoreView;

  private View buyTicketsView;

  private View viewDetailsView;

  private View drawerView;

  /**
   * Precondition: source must contain every id below with the stated widget type. ButterKnife's
   * Utils throws IllegalStateException on the first missing or mismatched view, and any fields
   * assigned before that point stay set on the fragment.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view, because each one is needed three times: for
    // the cast field, the private copy and the listener.
    View view;
    // findRequiredViewAsType combines the lookup and the cast; the quoted text is used only in the
    // exception message, so it names the field that failed.
    target.carousel = Utils.findRequiredViewAsType(source, R.id.carousel, "field 'carousel'", ViewPager2.class);
    target.carouselContainer = Utils.findRequiredViewAsType(source, R.id.carousel_container, "field 'carouselContainer'", RelativeLayout.class);
    target.carouselConstraint = Utils.findRequiredViewAsType(source, R.id.carousel_constraint, "field 'carouselConstraint'", ConstraintLayout.class);
    target.comingSoonText = Utils.findRequiredViewAsType(source, R.id.coming_soon_text, "field 'comingSoonText'", TextView.class);
    // The layout id and the field name differ here: the view with id scrollView is stored as
    // homeScrollView.
    target.homeScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'homeScrollView'", NestedScrollView.class);
    target.noDataFound = Utils.findRequiredViewAsType(source, R.id.no_data_found, "field 'noDataFound'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    target.upcomingShowsText = Utils.findRequiredViewAsType(source, R.id.upcoming_shows_text, "field 'upcomingShowsText'", TextView.class);
    target.upcomingShowsRecycler = Utils.findRequiredViewAsType(source, R.id.upcoming_shows_recycler, "field 'upcomingShowsRecycler'", RecyclerView.class);
    // Clickable views are looked up untyped first and cast afterwards, so the same View object can
    // get the listener. The message names both the field and the handler, so a missing id reports
    // what depends on it.
    view = Utils.findRequiredView(source, R.id.upcoming_shows_view_more, "field 'upcomingShowsViewMore' and method 'setUpcomingShowsViewMoreClicked'");
    target.upcomingShowsViewMore = Utils.castView(view, R.id.upcoming_shows_view_more, "field 'upcomingShowsViewMore'", TextView.class);
    upcomingShowsViewMoreView = view;
    // DebouncingOnClickListener ignores extra clicks until its re-enable step has run on the main
    // thread, so a double tap calls the handler once. The anonymous class captures the
    // constructor's final target parameter, not this.target, so nulling the field does not stop
    // it; only removing the listener in unbind() does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpcomingShowsViewMoreClicked();
      }
    });
    target.upcomingShowsContainer = Utils.findRequiredViewAsType(source, R.id.upcoming_shows_container, "field 'upcomingShowsContainer'", LinearLayout.class);
    target.dotBg = Utils.findRequiredViewAsType(source, R.id.dot_bg, "field 'dotBg'", ImageView.class);
    target.theBestText = Utils.findRequiredViewAsType(source, R.id.the_best_text, "field 'theBestText'", TextView.class);
    target.artistsText = Utils.findRequiredViewAsType(source, R.id.artists_text, "field 'artistsText'", TextView.class);
    target.artistsRecycler = Utils.findRequiredViewAsType(source, R.id.artists_recycler, "field 'artistsRecycler'", RecyclerView.class);
    target.artistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'", TextView.class);
    target.artistMiniDescription = Utils.findRequiredViewAsType(source, R.id.artist_mini_description, "field 'artistMiniDescription'", TextView.class);
    target.artistDescription = Utils.findRequiredViewAsType(source, R.id.artist_description, "field 'artistDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.artists_view_more, "field 'artistsViewMore' and method 'setArtistViewMoreClicked'");
    target.artistsViewMore = Utils.castView(view, R.id.artists_view_more, "field 'artistsViewMore'", TextView.class);
    artistsViewMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setArtistViewMoreClicked();
      }
    });
    target.artistContainer = Utils.findRequiredViewAsType(source, R.id.artist_container, "field 'artistContainer'", LinearLayout.class);
    target.registrationText = Utils.findRequiredViewAsType(source, R.id.registration_text, "field 'registrationText'", TextView.class);
    target.getTicketNowText = Utils.findRequiredViewAsType(source, R.id.get_ticket_now_text, "field 'getTicketNowText'", TextView.class);
    target.plansRecycler = Utils.findRequiredViewAsType(source, R.id.plans_recycler, "field 'plansRecycler'", RecyclerView.class);
    target.plansContainer = Utils.findRequiredViewAsType(source, R.id.plans_container, "field 'plansContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.buy_tickets, "field 'buyTickets' and method 'setBuyTickets'");
    target.buyTickets = Utils.castView(view, R.id.buy_tickets, "field 'buyTickets'", LinearLayout.class);
    buyTicketsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBuyTickets();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_details, "field 'viewDetails' and method 'setCarouselItemViewDetailsClicked'");
    target.viewDetails = Utils.castView(view, R.id.view_details, "field 'viewDetails'", LinearLayout.class);
    viewDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCarouselItemViewDetailsClicked();
      }
    });
    target.carouselButtons = Utils.findRequiredViewAsType(source, R.id.carousel_buttons, "field 'carouselButtons'", LinearLayout.class);
    // space is bound as a plain View with no cast, so any widget type with that id is accepted.
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    // The drawer icon's click goes to setDrawerClicked on the fragment.
    view = Utils.findRequiredView(source, R.id.drawer, "field 'drawer' and method 'setDrawerClicked'");
    target.drawer = Utils.castView(view, R.id.drawer, "field 'drawer'", ImageView.class);
    drawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDrawerClicked();
      }
    });
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.ticketText = Utils.findRequiredViewAsType(source, R.id.ticket_text, "field 'ticketText'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", AppBarLayout.class);
    target.ticketIcon = Utils.findRequiredViewAsType(source, R.id.ticket_icon, "field 'ticketIcon'", ImageView.class);
    target.homeCarousel = Utils.findRequiredViewAsType(source, R.id.home_carousel, "field 'homeCarousel'", ImageView.class);
    target.upcomingShowsNoDataFound = Utils.findRequiredViewAsType(source, R.id.upcoming_shows_no_data_found, "field 'upcomingShowsNoDataFound'", TextView.class);
    target.buyTicketsContainer = Utils.findRequiredViewAsType(source, R.id.buy_tickets_container, "field 'buyTicketsContainer'", CardView.class);
    target.viewDetailsContainer = Utils.findRequiredViewAsType(source, R.id.view_details_container, "field 'viewDetailsContainer'", CardView.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local first so the fragment can still be reached for clearing after
    // the field is nulled.
    HomeFragment target = this.target;
    // A second unbind() fails here instead of running the null assignments and listener removals
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the view tree, so the fragment
    // no longer holds those views after teardown.
    target.carousel = null;
    target.carouselContainer = null;
    target.carouselConstraint = null;
    target.comingSoonText = null;
    target.homeScrollView = null;
    target.noDataFound = null;
    target.loader = null;
    target.upcomingShowsText = null;
    target.upcomingShowsRecycler = null;
    target.upcomingShowsViewMore = null;
    target.upcomingShowsContainer = null;
    target.dotBg = null;
    target.theBestText = null;
    target.artistsText = null;
    target.artistsRecycler = null;
    target.artistName = null;
    target.artistMiniDescription = null;
    target.artistDescription = null;
    target.artistsViewMore = null;
    target.artistContainer = null;
    target.registrationText = null;
    target.getTicketNowText = null;
    target.plansRecycler = null;
    target.plansContainer = null;
    target.buyTickets = null;
    target.viewDetails = null;
    target.carouselButtons = null;
    target.space = null;
    target.drawer = null;
    target.logo = null;
    target.ticketText = null;
    target.header = null;
    target.headerContainer = null;
    target.ticketIcon = null;
    target.homeCarousel = null;
    target.upcomingShowsNoDataFound = null;
    target.buyTicketsContainer = null;
    target.viewDetailsContainer = null;

    // Listener removal has to use the private copies, because the fragment fields that point at
    // the same views were nulled above; clearing the listener releases the anonymous object that
    // holds the fragment.
    upcomingShowsViewMoreView.setOnClickListener(null);
    upcomingShowsViewMoreView = null;
    artistsViewMoreView.setOnClickListener(null);
    artistsViewMoreView = null;
    buyTicketsView.setOnClickListener(null);
    buyTicketsView = null;
    viewDetailsView.setOnClickListener(null);
    viewDetailsView = null;
    drawerView.setOnClickListener(null);
    drawerView = null;
  }
}
