/*
 * Connects a contact form screen's fields to the views of its inflated layout, and clears those
 * connections later. The constructor looks up each required view by id, stores it in a field of
 * the target, and attaches debounced click listeners to the submit and drawer views that call back
 * into the target. It also keeps its own reference to each view that has a listener. The
 * constructor must run first; unbind() may then run exactly once, and it nulls the target's fields
 * and detaches both listeners.
 */
package com.dalvebex.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalvebex.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value is how a second unbind() call is
   * detected.
   */
  private ContactUsFragment target;

  /**
   * Kept apart from target.submit so unbind() can still reach the view to remove its listener
   * after it nulls the target's fields.
   */
  private View submitView;

  private View drawerView;

  public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source or the view has another type, the lookup throws, and the
    // quoted text names the field in the error message.
    target.fullNameInput = Utils.findRequiredViewAsType(source, R.id.full_name_input, "field 'fullNameInput'", TextInputEditText.class);
    target.fullNameContainer = Utils.findRequiredViewAsType(source, R.id.full_name_container, "field 'fullNameContainer'", TextInputLayout.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.email_input, "field 'emailInput'", TextInputEditText.class);
    target.emailContainer = Utils.findRequiredViewAsType(source, R.id.email_container, "field 'emailContainer'", TextInputLayout.class);
    target.mobileInput = Utils.findRequiredViewAsType(source, R.id.mobile_input, "field 'mobileInput'", TextInputEditText.class);
    target.mobileContainer = Utils.findRequiredViewAsType(source, R.id.mobile_container, "field 'mobileContainer'", TextInputLayout.class);
    target.messageInput = Utils.findRequiredViewAsType(source, R.id.message_input, "field 'messageInput'", TextInputEditText.class);
    target.messageContainer = Utils.findRequiredViewAsType(source, R.id.message_container, "field 'messageContainer'", TextInputLayout.class);
    // The view is fetched untyped first, because the same reference is needed for the cast into
    // the field, for submitView and for the listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'setSubmitClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", LinearLayout.class);
    submitView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so one quick
    // double tap gives one setSubmitClicked() call; the anonymous class holds the final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setSubmitClicked();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    view = Utils.findRequiredView(source, R.id.drawer, "field 'drawer' and method 'setDrawerClicked'");
    target.drawer = Utils.castView(view, R.id.drawer, "field 'drawer'", ImageView.class);
    drawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setDrawerClicked();
      }
    });
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.ticketText = Utils.findRequiredViewAsType(source, R.id.ticket_text, "field 'ticketText'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", AppBarLayout.class);
    target.dotted = Utils.findRequiredViewAsType(source, R.id.dotted, "field 'dotted'", ImageView.class);
    target.zigzag = Utils.findRequiredViewAsType(source, R.id.zigzag, "field 'zigzag'", ImageView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RelativeLayout.class);
    target.contactUsText = Utils.findRequiredViewAsType(source, R.id.contact_us_text, "field 'contactUsText'", TextView.class);
    target.selectorContactUs = Utils.findRequiredViewAsType(source, R.id.selector_contact_us, "field 'selectorContactUs'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContactUsFragment target = this.target;
    // A second unbind() fails fast here instead of calling setOnClickListener on the already
    // nulled submitView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment keeps no references to views from the layout it was bound to.
    target.fullNameInput = null;
    target.fullNameContainer = null;
    target.emailInput = null;
    target.emailContainer = null;
    target.mobileInput = null;
    target.mobileContainer = null;
    target.messageInput = null;
    target.messageContainer = null;
    target.submit = null;
    target.scrollView = null;
    target.loader = null;
    target.space = null;
    target.drawer = null;
    target.logo = null;
    target.ticketText = null;
    target.header = null;
    target.headerContainer = null;
    target.dotted = null;
    target.zigzag = null;
    target.background = null;
    target.contactUsText = null;
    target.selectorContactUs = null;

    // The listeners hold the target, so leaving them attached would let these views keep the
    // fragment reachable.
    submitView.setOnClickListener(null);
    submitView = null;
    drawerView.setOnClickListener(null);
    drawerView = null;
  }
}
