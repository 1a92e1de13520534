/*
 * Binds the VerifyOTP activity's views to its fields by looking up each view by resource id inside
 * a source view. It also forwards focus changes on the OTP input, and clicks on resend and submit,
 * to the activity's handler methods. The constructor does all binding at once. unbind() undoes it:
 * it clears the activity's fields and detaches the three listeners, and it can succeed only once.
 * The listened-to views are kept in this object's own fields so unbind can still reach them after
 * it has nulled the activity's fields.
 */
package com.dalvebex.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalvebex.R;

public class VerifyOTP_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null on unbind, and that null is how a second unbind call
   * is detected.
   */
  private VerifyOTP target;

  /**
   * Kept apart from target.otpInput because unbind clears the activity's fields before it removes
   * this view's listener.
   */
  private View otpInputView;

  private View resendView;

  private View submitView;

  public VerifyOTP_ViewBinding(VerifyOTP target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyOTP_ViewBinding(final VerifyOTP target, View source) {
    this.target = target;

    View view;
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RelativeLayout.class);
    target.otpText = Utils.findRequiredViewAsType(source, R.id.otp_text, "field 'otpText'", TextView.class);
    target.selectorOTP = Utils.findRequiredViewAsType(source, R.id.selector_otp, "field 'selectorOTP'", LinearLayout.class);
    target.textContainer = Utils.findRequiredViewAsType(source, R.id.text_container, "field 'textContainer'", LinearLayout.class);
    target.otpVerificationText = Utils.findRequiredViewAsType(source, R.id.otp_verification_text, "field 'otpVerificationText'", TextView.class);
    // A single lookup serves both the field and the focus listener. The description names both, so
    // an error for a missing id points at both uses.
    view = Utils.findRequiredView(source, R.id.otp_input, "field 'otpInput' and method 'onOTPFocusChanged'");
    target.otpInput = Utils.castView(view, R.id.otp_input, "field 'otpInput'", TextInputEditText.class);
    otpInputView = view;
    // Only the focus flag is passed on; the view argument is dropped because the handler takes
    // just the boolean.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onOTPFocusChanged(hasFocus);
      }
    });
    target.otpContainer = Utils.findRequiredViewAsType(source, R.id.otp_container, "field 'otpContainer'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.resend, "field 'resend' and method 'onResendClicked'");
    target.resend = Utils.castView(view, R.id.resend, "field 'resend'", LinearLayout.class);
    resendView = view;
    // ButterKnife's debouncing listener drops repeat taps that arrive before the previous click is
    // handled, so a double tap triggers one resend.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmitClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", LinearLayout.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
    target.otpLayoutContainer = Utils.findRequiredViewAsType(source, R.id.otp_layout_container, "field 'otpLayoutContainer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
  }

  @Override
  public void unbind() {
    VerifyOTP target = this.target;
    // A second unbind, or an unbind after clearing, fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.otpText = null;
    target.selectorOTP = null;
    target.textContainer = null;
    target.otpVerificationText = null;
    target.otpInput = null;
    target.otpContainer = null;
    target.resend = null;
    target.submit = null;
    target.otpLayoutContainer = null;
    target.scrollView = null;
    target.loader = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // stop holding a reference to it.
    otpInputView.setOnFocusChangeListener(null);
    otpInputView = null;
    resendView.setOnClickListener(null);
    resendView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
