/*
 * Connects BuyTicketsFragment's view fields to the inflated layout and later clears them. The
 * constructor looks up each id in the source view and assigns it to the matching field, throwing
 * if the view is absent or of the wrong class; the quoted string names the field in that error.
 * The drawer view also gets a click listener that calls setDrawerClicked, and it is kept so unbind
 * can detach it. unbind may run only once.
 */
package com.dalvebex.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dalvebex.R;

public class BuyTicketsFragment_ViewBinding implements Unbinder {
  private BuyTicketsFragment target;

  /**
   * Held only so unbind can remove the click listener that the constructor set.
   */
  private View drawerView;

  @UiThread
  public BuyTicketsFragment_ViewBinding(final BuyTicketsFragment target, View source) {
    this.target = target;

    target.carouselContainer = Utils.findRequiredViewAsType(source, R.id.carousel_container, "field 'carouselContainer'", RelativeLayout.class);
    target.carouselConstraint = Utils.findRequiredViewAsType(source, R.id.carousel_constraint, "field 'carouselConstraint'", ConstraintLayout.class);
    target.registrationText = Utils.findRequiredViewAsType(source, R.id.registration_text, "field 'registrationText'", TextView.class);
    target.getTicketNowText = Utils.findRequiredViewAsType(source, R.id.get_ticket_now_text, "field 'getTicketNowText'", TextView.class);
    target.plansRecycler = Utils.findRequiredViewAsType(source, R.id.plans_recycler, "field 'plansRecycler'", RecyclerView.class);
    target.plansContainer = Utils.findRequiredViewAsType(source, R.id.plans_container, "field 'plansContainer'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.noDataFound = Utils.findRequiredViewAsType(source, R.id.no_data_found, "field 'noDataFound'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    // The drawer view serves both a field and a click binding, so it is found once, then cast for
    // the field; the message names both uses.
    View view = Utils.findRequiredView(source, R.id.drawer, "field 'drawer' and method 'setDrawerClicked'");
    target.drawer = Utils.castView(view, R.id.drawer, "field 'drawer'", ImageView.class);
    drawerView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been
    // processed, so rapid taps reach setDrawerClicked once.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyTicketsFragment target = this.target;
    // target is cleared before the fields, so a second unbind fails with this exception instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carouselContainer = null;
    target.carouselConstraint = null;
    target.registrationText = null;
    target.getTicketNowText = null;
    target.plansRecycler = null;
    target.plansContainer = null;
    target.scrollView = null;
    target.noDataFound = null;
    target.loader = null;
    target.space = null;
    target.drawer = null;
    target.logo = null;
    target.ticketText = null;
    target.header = null;
    target.headerContainer = null;

    // Detaching the listener drops the reference its anonymous class holds to the fragment.
    drawerView.setOnClickListener(null);
    drawerView = null;
  }
}
