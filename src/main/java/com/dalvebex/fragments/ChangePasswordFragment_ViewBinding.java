/*
 * Wires ChangePasswordFragment to its inflated layout. The constructor looks up each view by id
 * and stores it in the fragment's fields. It also attaches listeners that pass focus changes of
 * the three password inputs, and clicks on back and submit, to the fragment's handler methods. The
 * five views that get listeners are kept here as well, so unbind can null the fragment's fields
 * and then detach those listeners. The constructor needs a source view that holds every required
 * id, and unbind works only once because a second call throws.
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

/**
 * Binds ChangePasswordFragment's views, the focus handlers of its three password inputs and the
 * back and submit clicks. unbind reverses all of it, and only once.
 */
public class ChangePasswordFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private ChangePasswordFragment target;

  /**
   * These five views carry listeners that capture the fragment; they are kept so unbind can
   * detach them.
   */
  private View currentPasswordInputView;

  private View passwordInputView;

  private View confirmPasswordInputView;

  private View backView;

  private View submitView;

  /**
   * source is the root that the lookups search, and the description strings are used only in the
   * exception message when a lookup fails. Fields are filled in this order, so a failing lookup
   * leaves the earlier fields already set on target.
   */
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found untyped, then cast,
    // so the same object can be kept in one of the View fields.
    View view;
    // Each lookup throws if source lacks the id or the view is not of the given type.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.current_password_input, "field 'currentPasswordInput' and method 'onCurrentPasswordInputFocusChanged'");
    // castView throws if the view found for current_password_input is not a TextInputEditText, so
    // the fragment's field and the stored listener view are the same object.
    target.currentPasswordInput = Utils.castView(view, R.id.current_password_input, "field 'currentPasswordInput'", TextInputEditText.class);
    currentPasswordInputView = view;
    // Only the focus flag is forwarded; the view argument is dropped.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onCurrentPasswordInputFocusChanged(hasFocus);
      }
    });
    // Same pattern as the current password input: typed field, stored view, then a focus listener
    // that passes only hasFocus.
    view = Utils.findRequiredView(source, R.id.password_input, "field 'passwordInput' and method 'onPasswordInputFocusChanged'");
    target.passwordInput = Utils.castView(view, R.id.password_input, "field 'passwordInput'", TextInputEditText.class);
    passwordInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onPasswordInputFocusChanged(hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_password_input, "field 'confirmPasswordInput' and method 'onConfirmPasswordInputFocusChanged'");
    target.confirmPasswordInput = Utils.castView(view, R.id.confirm_password_input, "field 'confirmPasswordInput'", TextInputEditText.class);
    confirmPasswordInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onConfirmPasswordInputFocusChanged(hasFocus);
      }
    });
    // The containers and the loader get no listeners, so no view is kept for them here.
    target.confirmPasswordContainer = Utils.findRequiredViewAsType(source, R.id.confirm_password_container, "field 'confirmPasswordContainer'", TextInputLayout.class);
    target.passwordContainer = Utils.findRequiredViewAsType(source, R.id.password_container, "field 'passwordContainer'", TextInputLayout.class);
    target.currentPasswordContainer = Utils.findRequiredViewAsType(source, R.id.current_password_container, "field 'currentPasswordContainer'", TextInputLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    // back is cast to ImageView and submit to LinearLayout. Both click handlers ignore the clicked
    // view and call a no-argument method on the fragment.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'setBackClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Debounced: extra taps that arrive before the first one is handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'setSubmitClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", LinearLayout.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setSubmitClicked();
      }
    });
    // The remaining views are only assigned, and unbind clears each of them.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.dotted = Utils.findRequiredViewAsType(source, R.id.dotted, "field 'dotted'", ImageView.class);
    target.zigzag = Utils.findRequiredViewAsType(source, R.id.zigzag, "field 'zigzag'", ImageView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RelativeLayout.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", AppBarLayout.class);
    target.textContainer = Utils.findRequiredViewAsType(source, R.id.text_container, "field 'textContainer'", LinearLayout.class);
    target.setNewPasswordLayoutContainer = Utils.findRequiredViewAsType(source, R.id.set_new_password_layout_container, "field 'setNewPasswordLayoutContainer'", LinearLayout.class);
    target.selectorSetNewPassword = Utils.findRequiredViewAsType(source, R.id.selector_set_new_password, "field 'selectorSetNewPassword'", LinearLayout.class);
    target.ticketText = Utils.findRequiredViewAsType(source, R.id.ticket_text, "field 'ticketText'", TextView.class);
    target.otpVerificationText = Utils.findRequiredViewAsType(source, R.id.otp_verification_text, "field 'otpVerificationText'", TextView.class);
    target.setNewPasswordText = Utils.findRequiredViewAsType(source, R.id.set_new_password_text, "field 'setNewPasswordText'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second unbind fails here instead of calling into views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding counts as cleared even if a later step throws.
    this.target = null;

    // Every field the constructor set is nulled, so the fragment holds no views after unbind.
    target.header = null;
    target.space = null;
    target.scrollView = null;
    target.currentPasswordInput = null;
    target.passwordInput = null;
    target.confirmPasswordInput = null;
    target.confirmPasswordContainer = null;
    target.passwordContainer = null;
    target.currentPasswordContainer = null;
    target.loader = null;
    target.back = null;
    target.submit = null;
    target.logo = null;
    target.dotted = null;
    target.zigzag = null;
    target.background = null;
    target.headerContainer = null;
    target.textContainer = null;
    target.setNewPasswordLayoutContainer = null;
    target.selectorSetNewPassword = null;
    target.ticketText = null;
    target.otpVerificationText = null;
    target.setNewPasswordText = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer reach the fragment. The stored view is then released too.
    currentPasswordInputView.setOnFocusChangeListener(null);
    currentPasswordInputView = null;
    passwordInputView.setOnFocusChangeListener(null);
    passwordInputView = null;
    confirmPasswordInputView.setOnFocusChangeListener(null);
    confirmPasswordInputView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
