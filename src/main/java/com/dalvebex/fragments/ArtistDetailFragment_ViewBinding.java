/*
 * The constructor is the only place views are found. In one pass over source it looks up 27 ids,
 * checks each view's type and writes it straight into the fragment's fields. For seven of those
 * views it also attaches a listener that calls a fragment method, and it keeps that view in a
 * field of its own. unbind() undoes this in a fixed order: the target reference first, then the 27
 * fragment fields, then the seven listeners. Until then, those listeners keep the fragment
 * reachable from its views.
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

/**
 * Binds ArtistDetailFragment's views from a root view into its fields and wires the like, back,
 * share and social link clicks. unbind() reverses both and may run only once.
 */
public class ArtistDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which treats a null value here as proof that it
   * already ran.
   */
  private ArtistDetailFragment target;

  /**
   * Kept so unbind() can detach the click listeners, which capture the fragment.
   */
  private View favView;

  /**
   * Like favView, this field and the five below each hold one clickable view so that unbind() can
   * remove its listener; all seven are null afterwards.
   */
  private View backView;

  private View twitterView;

  private View fbView;

  private View instagramView;

  private View linkedinView;

  private View shareView;

  /**
   * Every one of the 27 ids must be present in source with the expected view type, or construction
   * stops at the first mismatch, leaving the earlier fields already set on the fragment. The
   * fields are assigned directly, so the fragment must declare them with at least package access.
   */
  public ArtistDetailFragment_ViewBinding(final ArtistDetailFragment target, View source) {
    this.target = target;

    // A scratch reference reused for each clickable view: the view is found once, cast into the
    // fragment field, stored in its own field here, and then given a listener.
    View view;
    // Each lookup throws if source lacks the id or the view is not of the given type.
    view = Utils.findRequiredView(source, R.id.fav, "field 'fav' and method 'setFav'");
    // castView does the same type check that findRequiredViewAsType does for the plain fields, but
    // here the uncast view is still needed for favView and the listener.
    target.fav = Utils.castView(view, R.id.fav, "field 'fav'", ImageView.class);
    favView = view;
    // The anonymous listener captures the final parameter target, not this.target, so it keeps
    // calling the fragment after unbind() nulls that field; only removing the listener ends this.
    // The debouncing base class drops clicks that arrive before it re-enables itself, so a rapid
    // double tap reaches setFav() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setFav();
      }
    });
    // Views without a click handler are found and type-checked in one call, and this class keeps
    // no reference to them.
    target.noDataFound = Utils.findRequiredViewAsType(source, R.id.no_data_found, "field 'noDataFound'", TextView.class);
    target.favCount = Utils.findRequiredViewAsType(source, R.id.fav_count, "field 'favCount'", TextView.class);
    target.artistAbout = Utils.findRequiredViewAsType(source, R.id.artist_about, "field 'artistAbout'", TextView.class);
    target.artistShowsContainer = Utils.findRequiredViewAsType(source, R.id.artist_shows_container, "field 'artistShowsContainer'", LinearLayout.class);
    target.artistsShowsRecycler = Utils.findRequiredViewAsType(source, R.id.artists_shows_recycler, "field 'artistsShowsRecycler'", RecyclerView.class);
    target.artistsText = Utils.findRequiredViewAsType(source, R.id.artists_text, "field 'artistsText'", TextView.class);
    target.allSessionsText = Utils.findRequiredViewAsType(source, R.id.all_sessions_text, "field 'allSessionsText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", AppBarLayout.class);
    // back goes through the same four steps as fav, and backView keeps it for unbind().
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'setBackClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setBackClicked();
      }
    });
    // The four social link views twitter, fb, instagram and linkedin are bound the same way, each
    // one forwarding its clicks to its own fragment method.
    view = Utils.findRequiredView(source, R.id.twitter, "field 'twitter' and method 'getTwitter'");
    target.twitter = Utils.castView(view, R.id.twitter, "field 'twitter'", ImageView.class);
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.fb, "field 'fb' and method 'getFb'");
    target.fb = Utils.castView(view, R.id.fb, "field 'fb'", ImageView.class);
    fbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getFb();
      }
    });
    view = Utils.findRequiredView(source, R.id.instagram, "field 'instagram' and method 'getInstagram'");
    target.instagram = Utils.castView(view, R.id.instagram, "field 'instagram'", ImageView.class);
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getInstagram();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkedin, "field 'linkedin' and method 'getLinkedin'");
    target.linkedin = Utils.castView(view, R.id.linkedin, "field 'linkedin'", ImageView.class);
    linkedinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getLinkedin();
      }
    });
    target.artistDetails = Utils.findRequiredViewAsType(source, R.id.artist_details, "field 'artistDetails'", TextView.class);
    target.carouselConstraint = Utils.findRequiredViewAsType(source, R.id.carousel_constraint, "field 'carouselConstraint'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'getShare'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getShare();
      }
    });
    target.artistDescriptionContainer = Utils.findRequiredViewAsType(source, R.id.artist_description_container, "field 'artistDescriptionContainer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.artistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'", TextView.class);
    target.carouselContainer = Utils.findRequiredViewAsType(source, R.id.carousel_container, "field 'carouselContainer'", RelativeLayout.class);
    target.artistImage = Utils.findRequiredViewAsType(source, R.id.artist_image, "field 'artistImage'", ImageView.class);
    target.artistsContainer = Utils.findRequiredViewAsType(source, R.id.artists_container, "field 'artistsContainer'", RelativeLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    // Bound without a type check, so any view class with this id is accepted.
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
  }

  /**
   * The check and the nulling of this.target come before anything else is cleared, so a second
   * call throws at once and never touches the fragment again.
   */
  @Override
  public void unbind() {
    // A local copy, so that the fragment's fields can still be cleared after this.target has been
    // nulled.
    ArtistDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 27 fields the constructor set, so the fragment drops its references to the old
    // view tree; code that reads them after unbind() sees null.
    target.fav = null;
    target.noDataFound = null;
    target.favCount = null;
    target.artistAbout = null;
    target.artistShowsContainer = null;
    target.artistsShowsRecycler = null;
    target.artistsText = null;
    target.allSessionsText = null;
    target.title = null;
    target.header = null;
    target.headerContainer = null;
    target.back = null;
    target.twitter = null;
    target.fb = null;
    target.instagram = null;
    target.linkedin = null;
    target.artistDetails = null;
    target.carouselConstraint = null;
    target.share = null;
    target.artistDescriptionContainer = null;
    target.scrollView = null;
    target.artistName = null;
    target.carouselContainer = null;
    target.artistImage = null;
    target.artistsContainer = null;
    target.loader = null;
    target.space = null;

    // Removing each listener drops the anonymous object that captured the fragment. None of the
    // seven views can be null here, because a binding only exists once the constructor has set all
    // of them without throwing.
    favView.setOnClickListener(null);
    favView = null;
    backView.setOnClickListener(null);
    backView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    fbView.setOnClickListener(null);
    fbView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    linkedinView.setOnClickListener(null);
    linkedinView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
