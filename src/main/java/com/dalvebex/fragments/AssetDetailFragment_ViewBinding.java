/*
 * Connects an AssetDetailFragment to the views of its inflated layout and later disconnects it.
 * The constructor looks up each view by id under the source view and stores it in a field of the
 * fragment. Two of these views get click listeners that call back into the fragment: the watch-now
 * view calls setWatchNowClicked and the drawer view calls setDrawerClicked. The layout also
 * supplies a countdown made of four groups (days, hours, minutes, seconds), each with a background
 * image, a number text and an ellipse image, plus the containers around them. unbind nulls every
 * bound field and removes both listeners, and it may run only once per instance.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dalvebex.R;

public class AssetDetailFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is what marks this binding as already cleared.
   */
  private AssetDetailFragment target;

  /**
   * Holds the watch-now view so its listener can still be removed after target.watchNow has been
   * set to null in unbind.
   */
  private View watchNowView;

  /**
   * Plays the same role for the drawer view: it keeps the reference needed to detach the listener
   * once the fragment's field is cleared.
   */
  private View drawerView;

  /**
   * Every lookup is required, so a layout missing any of these ids, or holding one with an
   * unexpected type, makes construction throw. Fields assigned before the failing lookup stay set
   * on the fragment.
   */
  public AssetDetailFragment_ViewBinding(final AssetDetailFragment target, View source) {
    this.target = target;

    View view;
    target.assetTitle = Utils.findRequiredViewAsType(source, R.id.asset_title, "field 'assetTitle'", TextView.class);
    target.assetDate = Utils.findRequiredViewAsType(source, R.id.asset_date, "field 'assetDate'", TextView.class);
    target.assetAgeRestriction = Utils.findRequiredViewAsType(source, R.id.asset_age_restriction, "field 'assetAgeRestriction'", TextView.class);
    target.assetStatus = Utils.findRequiredViewAsType(source, R.id.asset_status, "field 'assetStatus'", TextView.class);
    target.assetDescription = Utils.findRequiredViewAsType(source, R.id.asset_description, "field 'assetDescription'", TextView.class);
    // Looked up once as a plain View so one instance serves both as the LinearLayout field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.watch_now, "field 'watchNow' and method 'setWatchNowClicked'");
    target.watchNow = Utils.castView(view, R.id.watch_now, "field 'watchNow'", LinearLayout.class);
    watchNowView = view;
    // The debouncing listener drops rapid repeat clicks before they reach setWatchNowClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setWatchNowClicked();
      }
    });
    target.carouselContainer = Utils.findRequiredViewAsType(source, R.id.carousel_container, "field 'carouselContainer'", RelativeLayout.class);
    target.carouselConstraint = Utils.findRequiredViewAsType(source, R.id.carousel_constraint, "field 'carouselConstraint'", ConstraintLayout.class);
    target.assetSessionDate = Utils.findRequiredViewAsType(source, R.id.asset_session_date, "field 'assetSessionDate'", TextView.class);
    target.assetArtistStatus = Utils.findRequiredViewAsType(source, R.id.asset_artist_status, "field 'assetArtistStatus'", TextView.class);
    target.artistRecycler = Utils.findRequiredViewAsType(source, R.id.artist_recycler, "field 'artistRecycler'", RecyclerView.class);
    target.artistContainer = Utils.findRequiredViewAsType(source, R.id.artist_container, "field 'artistContainer'", LinearLayout.class);
    target.showingThisWeekText = Utils.findRequiredViewAsType(source, R.id.showing_this_week_text, "field 'showingThisWeekText'", TextView.class);
    target.showingThisWeekRecycler = Utils.findRequiredViewAsType(source, R.id.showing_this_week_recycler, "field 'showingThisWeekRecycler'", RecyclerView.class);
    target.showingThisWeekContainer = Utils.findRequiredViewAsType(source, R.id.showing_this_week_container, "field 'showingThisWeekContainer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.noDataFound = Utils.findRequiredViewAsType(source, R.id.no_data_found, "field 'noDataFound'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    // Kept as a plain View with no cast, so any view type with this id is accepted.
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    // Like watch-now, the drawer is found once and cast, so the field and the listener share one
    // instance.
    view = Utils.findRequiredView(source, R.id.drawer, "field 'drawer' and method 'setDrawerClicked'");
    target.drawer = Utils.castView(view, R.id.drawer, "field 'drawer'", ImageView.class);
    drawerView = view;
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
    // The countdown lookups run in a fixed pattern for days, hours, minutes and seconds:
    // background image, then number text, then ellipse image.
    target.showWillStart = Utils.findRequiredViewAsType(source, R.id.show_will_start, "field 'showWillStart'", TextView.class);
    target.backgroundDays = Utils.findRequiredViewAsType(source, R.id.background_days, "field 'backgroundDays'", ImageView.class);
    target.numberOfDays = Utils.findRequiredViewAsType(source, R.id.number_of_days, "field 'numberOfDays'", TextView.class);
    target.ellipseDays = Utils.findRequiredViewAsType(source, R.id.ellipse_days, "field 'ellipseDays'", ImageView.class);
    target.backgroundHours = Utils.findRequiredViewAsType(source, R.id.background_hours, "field 'backgroundHours'", ImageView.class);
    target.numberOfHours = Utils.findRequiredViewAsType(source, R.id.number_of_hours, "field 'numberOfHours'", TextView.class);
    target.ellipseHours = Utils.findRequiredViewAsType(source, R.id.ellipse_hours, "field 'ellipseHours'", ImageView.class);
    target.backgroundMinutes = Utils.findRequiredViewAsType(source, R.id.background_minutes, "field 'backgroundMinutes'", ImageView.class);
    target.numberOfMinutes = Utils.findRequiredViewAsType(source, R.id.number_of_minutes, "field 'numberOfMinutes'", TextView.class);
    target.ellipseMinutes = Utils.findRequiredViewAsType(source, R.id.ellipse_minutes, "field 'ellipseMinutes'", ImageView.class);
    target.backgroundSeconds = Utils.findRequiredViewAsType(source, R.id.background_seconds, "field 'backgroundSeconds'", ImageView.class);
    target.numberOfSeconds = Utils.findRequiredViewAsType(source, R.id.number_of_seconds, "field 'numberOfSeconds'", TextView.class);
    target.ellipseSeconds = Utils.findRequiredViewAsType(source, R.id.ellipse_seconds, "field 'ellipseSeconds'", ImageView.class);
    target.showCountdownContainer = Utils.findRequiredViewAsType(source, R.id.show_countdown_container, "field 'showCountdownContainer'", LinearLayout.class);
    target.assetArtistDescription = Utils.findRequiredViewAsType(source, R.id.asset_artist_description, "field 'assetArtistDescription'", TextView.class);
    target.countDownContainer = Utils.findRequiredViewAsType(source, R.id.count_down_container, "field 'countDownContainer'", LinearLayout.class);
    // This is a CardView bound separately from the clickable watchNow LinearLayout, so hiding or
    // showing it does not affect the listener on watchNow.
    target.watchNowContainer = Utils.findRequiredViewAsType(source, R.id.watch_now_container, "field 'watchNowContainer'", CardView.class);
    target.eventDetailBg = Utils.findRequiredViewAsType(source, R.id.event_detail_bg, "field 'eventDetailBg'", ImageView.class);
    target.noUpcomingShows = Utils.findRequiredViewAsType(source, R.id.no_upcoming_shows, "field 'noUpcomingShows'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taking a local copy and nulling the field before anything else makes a repeated unbind fail
    // on the check below rather than clearing views a second time.
    AssetDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.assetTitle = null;
    target.assetDate = null;
    target.assetAgeRestriction = null;
    target.assetStatus = null;
    target.assetDescription = null;
    target.watchNow = null;
    target.carouselContainer = null;
    target.carouselConstraint = null;
    target.assetSessionDate = null;
    target.assetArtistStatus = null;
    target.artistRecycler = null;
    target.artistContainer = null;
    target.showingThisWeekText = null;
    target.showingThisWeekRecycler = null;
    target.showingThisWeekContainer = null;
    target.scrollView = null;
    target.noDataFound = null;
    target.loader = null;
    target.space = null;
    target.drawer = null;
    target.title = null;
    target.ticketText = null;
    target.header = null;
    target.headerContainer = null;
    target.showWillStart = null;
    target.backgroundDays = null;
    target.numberOfDays = null;
    target.ellipseDays = null;
    target.backgroundHours = null;
    target.numberOfHours = null;
    target.ellipseHours = null;
    target.backgroundMinutes = null;
    target.numberOfMinutes = null;
    target.ellipseMinutes = null;
    target.backgroundSeconds = null;
    target.numberOfSeconds = null;
    target.ellipseSeconds = null;
    target.showCountdownContainer = null;
    target.assetArtistDescription = null;
    target.countDownContainer = null;
    target.watchNowContainer = null;
    target.eventDetailBg = null;
    target.noUpcomingShows = null;

    // Listeners are removed only after the fields are nulled, which works because this method uses
    // the kept view references and not the fragment's fields. Both references are always set by a
    // completed constructor, so neither is null here.
    watchNowView.setOnClickListener(null);
    watchNowView = null;

    drawerView.setOnClickListener(null);
    drawerView = null;
  }
}
