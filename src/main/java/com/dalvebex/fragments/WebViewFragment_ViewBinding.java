/*
 * Connects WebViewFragment's annotated view fields to views in the inflated layout and releases
 * them again. The constructor looks up each required id in source, casts the view to the field's
 * type, and attaches a debounced click listener on the drawer view that calls setDrawerClicked.
 * unbind nulls every bound field and removes that listener. Each binding can be unbound only once;
 * a second unbind throws IllegalStateException.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dalvebex.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private WebViewFragment target;

  /**
   * Kept separately so unbind can still remove the click listener after target.drawer has been
   * cleared.
   */
  private View drawerView;

  @UiThread
  public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing or the view has another type; the
    // string names the field in that message.
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.noDataFound = Utils.findRequiredViewAsType(source, R.id.no_data_found, "field 'noDataFound'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    // space is a plain View field, so no cast is needed.
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    target.ticketText = Utils.findRequiredViewAsType(source, R.id.ticket_text, "field 'ticketText'", TextView.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", AppBarLayout.class);
    target.webViewTitle = Utils.findRequiredViewAsType(source, R.id.web_view_title, "field 'webViewTitle'", TextView.class);
    target.carouselContainer = Utils.findRequiredViewAsType(source, R.id.carousel_container, "field 'carouselContainer'", RelativeLayout.class);
    target.carouselConstraint = Utils.findRequiredViewAsType(source, R.id.carousel_constraint, "field 'carouselConstraint'", ConstraintLayout.class);
    target.textViewContainer = Utils.findRequiredViewAsType(source, R.id.textView_container, "field 'textViewContainer'", RelativeLayout.class);
    // This view backs both a field and a click method, so its description names both.
    view = Utils.findRequiredView(source, R.id.drawer, "field 'drawer' and method 'setDrawerClicked'");
    target.drawer = Utils.castView(view, R.id.drawer, "field 'drawer'", ImageView.class);
    drawerView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so fast taps
    // do not toggle the drawer repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDrawerClicked();
      }
    });
    target.footerLinkBackground = Utils.findRequiredViewAsType(source, R.id.footer_link_background, "field 'footerLinkBackground'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    // Guards against unbinding twice, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.scrollView = null;
    target.noDataFound = null;
    target.loader = null;
    target.title = null;
    target.header = null;
    target.space = null;
    target.ticketText = null;
    target.headerContainer = null;
    target.webViewTitle = null;
    target.carouselContainer = null;
    target.carouselConstraint = null;
    target.textViewContainer = null;
    target.drawer = null;
    target.footerLinkBackground = null;

    // Removing the listener drops the reference to target that the listener holds.
    drawerView.setOnClickListener(null);
    drawerView = null;
  }
}
