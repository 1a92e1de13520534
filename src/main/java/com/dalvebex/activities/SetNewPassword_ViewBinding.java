/*
 * Binds the SetNewPassword activity's views into its fields and routes focus changes and clicks on
 * five of those views to the activity's handler methods. The constructor looks up every view by id
 * under a root view, assigns it to the matching field on the target and attaches listeners that
 * call back into the target. unbind() undoes this: it nulls the target's fields and detaches the
 * listeners. Call it at most once, after construction, because the target reference doubles as the
 * "still bound" flag.
 */
package com.dalvebex.activities;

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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalvebex.R;

public class SetNewPassword_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(), so null here means the bindings are already
   * released.
   */
  private SetNewPassword target;

  /**
   * This and the next four View fields keep the views that got listeners, so unbind() can detach
   * those listeners after the target's own fields are nulled.
   */
  private View otpInputView;

  private View passwordInputView;

  private View confirmPasswordInputView;

  private View resendView;

  private View submitView;

  public SetNewPassword_ViewBinding(SetNewPassword target) {
    // Uses the activity's window decor view as the search root, so every id is looked up across
    // the whole window; the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SetNewPassword_ViewBinding(final SetNewPassword target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field so the error says which binding broke.
    target.dotted = Utils.findRequiredViewAsType(source, R.id.dotted, "field 'dotted'", ImageView.class);
    target.zigzag = Utils.findRequiredViewAsType(source, R.id.zigzag, "field 'zigzag'", ImageView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RelativeLayout.class);
    target.setNewPasswordText = Utils.findRequiredViewAsType(source, R.id.set_new_password_text, "field 'setNewPasswordText'", TextView.class);
    target.selectorSetNewPassword = Utils.findRequiredViewAsType(source, R.id.selector_set_new_password, "field 'selectorSetNewPassword'", LinearLayout.class);
    target.textContainer = Utils.findRequiredViewAsType(source, R.id.text_container, "field 'textContainer'", LinearLayout.class);
    target.otpVerificationText = Utils.findRequiredViewAsType(source, R.id.otp_verification_text, "field 'otpVerificationText'", TextView.class);
    // The lookup and the cast are separate here so the same View object can be stored in the
    // target field, kept for unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.otp_input, "field 'otpInput' and method 'onOTPFocusChanged'");
    target.otpInput = Utils.castView(view, R.id.otp_input, "field 'otpInput'", TextInputEditText.class);
    otpInputView = view;
    // Only the focus state is forwarded, so the handler cannot tell which view fired, since this
    // one listener is tied to the OTP field.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onOTPFocusChanged(hasFocus);
      }
    });
    target.otpContainer = Utils.findRequiredViewAsType(source, R.id.otp_container, "field 'otpContainer'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.password_input, "field 'passwordInput' and method 'onNewPasswordInputFocusChanged'");
    target.passwordInput = Utils.castView(view, R.id.password_input, "field 'passwordInput'", TextInputEditText.class);
    passwordInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onNewPasswordInputFocusChanged(hasFocus);
      }
    });
    target.passwordContainer = Utils.findRequiredViewAsType(source, R.id.password_container, "field 'passwordContainer'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_password_input, "field 'confirmPasswordInput' and method 'onConfirmPasswordInputFocusChanged'");
    target.confirmPasswordInput = Utils.castView(view, R.id.confirm_password_input, "field 'confirmPasswordInput'", TextInputEditText.class);
    confirmPasswordInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onConfirmPasswordInputFocusChanged(hasFocus);
      }
    });
    target.confirmPasswordContainer = Utils.findRequiredViewAsType(source, R.id.confirm_password_container, "field 'confirmPasswordContainer'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.resend, "field 'resend' and method 'onResendClicked'");
    target.resend = Utils.castView(view, R.id.resend, "field 'resend'", LinearLayout.class);
    resendView = view;
    // A debouncing listener, so a quick double tap on resend does not call onResendClicked twice.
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
    target.setNewPasswordLayoutContainer = Utils.findRequiredViewAsType(source, R.id.set_new_password_layout_container, "field 'setNewPasswordLayoutContainer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
  }

  @Override
  public void unbind() {
    SetNewPassword target = this.target;
    // A second unbind() fails fast instead of running setOnFocusChangeListener on views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dotted = null;
    target.zigzag = null;
    target.background = null;
    target.setNewPasswordText = null;
    target.selectorSetNewPassword = null;
    target.textContainer = null;
    target.otpVerificationText = null;
    target.otpInput = null;
    target.otpContainer = null;
    target.passwordInput = null;
    target.passwordContainer = null;
    target.confirmPasswordInput = null;
    target.confirmPasswordContainer = null;
    target.resend = null;
    target.submit = null;
    target.setNewPasswordLayoutContainer = null;
    target.scrollView = null;
    target.loader = null;

    // Listeners are removed because the anonymous classes capture the target; a view that outlives
    // the binding would otherwise keep the activity reachable.
    otpInputView.setOnFocusChangeListener(null);
    otpInputView = null;
    passwordInputView.setOnFocusChangeListener(null);
    passwordInputView = null;
    confirmPasswordInputView.setOnFocusChangeListener(null);
    confirmPasswordInputView = null;
    resendView.setOnClickListener(null);
    resendView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
