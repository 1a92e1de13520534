/*
 * Connects a Login screen's view fields and event handlers to the views of its layout, and later
 * disconnects them. The constructor looks up each view by resource id, casts it into the matching
 * field on the Login object, and for some views attaches a click or focus-change listener that
 * forwards the event to a Login method. Every view that receives a listener is also kept in a
 * field here, so that unbind can detach exactly those listeners. Binding needs the layout already
 * in place, because a missing or wrongly typed view throws. unbind may run only once; a second
 * call throws.
 */
package com.dalvebex.activities;

import android.view.View;
import android.widget.CheckBox;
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

/**
 * Implements ButterKnife's Unbinder so the owner can release, through one call, every reference
 * and listener set up in the constructor.
 */
public class Login_ViewBinding implements Unbinder {
  /**
   * The Login object whose fields were filled in. unbind sets it to null, and that null also marks
   * the bindings as cleared, which is what makes a second unbind call fail.
   */
  private Login target;

  /**
   * This field and the sixteen after it hold the raw views that received a listener; they exist
   * only so unbind can remove those listeners. Views bound without a listener, such as dotted or
   * scrollView, get no field here.
   */
  private View signInTextView;

  private View signUpTextView;

  private View signInEmailInputView;

  private View signInPasswordInputView;

  private View forgotPasswordView;

  private View signInView;

  private View facebookView;

  private View googleView;

  private View firstNameInputView;

  private View lastNameInputView;

  private View signUpEmailInputView;

  private View dateOfBirthInputView;

  private View signUpPasswordInputView;

  private View signUpConfirmPasswordInputView;

  private View signUpView;

  private View createProfileView;

  private View signInButtonView;

  /**
   * Binds against the activity window's decor view, so ids are searched across the whole window.
   * The content view must already be set, or the required lookups throw.
   */
  public Login_ViewBinding(Login target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs all bindings against source in layout order. The listeners capture the final target
   * parameter rather than this.target, so they keep working no matter what happens to the field.
   */
  public Login_ViewBinding(final Login target, View source) {
    this.target = target;

    // One local variable is reused for each view that needs both a field and a listener, so the
    // same instance is cast into Login, kept for unbind and given its listener.
    View view;
    // Views that only fill a field use findRequiredViewAsType, which does the lookup and the cast
    // in one step. The quoted text names the field, so a failure identifies which binding broke.
    target.dotted = Utils.findRequiredViewAsType(source, R.id.dotted, "field 'dotted'", ImageView.class);
    target.zigzag = Utils.findRequiredViewAsType(source, R.id.zigzag, "field 'zigzag'", ImageView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RelativeLayout.class);
    // For views with handlers, the lookup and the cast are split. The raw View is kept for unbind,
    // and the error text names both the field and the method that depend on the id.
    view = Utils.findRequiredView(source, R.id.sign_in_text, "field 'signInText' and method 'onSignInTextClicked'");
    target.signInText = Utils.castView(view, R.id.sign_in_text, "field 'signInText'", TextView.class);
    signInTextView = view;
    // The ButterKnife debouncing listener drops a second click that arrives before the previous
    // one has been handled on the main thread, so a quick double tap calls onSignInTextClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignInTextClicked();
      }
    });
    target.selectorSignIn = Utils.findRequiredViewAsType(source, R.id.selector_sign_in, "field 'selectorSignIn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_up_text, "field 'signUpText' and method 'onSignUpTextClicked'");
    target.signUpText = Utils.castView(view, R.id.sign_up_text, "field 'signUpText'", TextView.class);
    signUpTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUpTextClicked();
      }
    });
    target.selectorSignUp = Utils.findRequiredViewAsType(source, R.id.selector_sign_up, "field 'selectorSignUp'", LinearLayout.class);
    target.textContainer = Utils.findRequiredViewAsType(source, R.id.text_container, "field 'textContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_in_email_input, "field 'signInEmailInput' and method 'onSignInEmailInputFocusChanged'");
    target.signInEmailInput = Utils.castView(view, R.id.sign_in_email_input, "field 'signInEmailInput'", TextInputEditText.class);
    signInEmailInputView = view;
    // Focus listeners are not debounced. They fire both when the input gains focus and when it
    // loses it, and hasFocus is passed through so Login can tell the two cases apart.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onSignInEmailInputFocusChanged(hasFocus);
      }
    });
    target.signInEmailContainer = Utils.findRequiredViewAsType(source, R.id.sign_in_email_container, "field 'signInEmailContainer'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_in_password_input, "field 'signInPasswordInput' and method 'onSignInPasswordInputFocusChanged'");
    target.signInPasswordInput = Utils.castView(view, R.id.sign_in_password_input, "field 'signInPasswordInput'", TextInputEditText.class);
    signInPasswordInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onSignInPasswordInputFocusChanged(hasFocus);
      }
    });
    target.signInPasswordContainer = Utils.findRequiredViewAsType(source, R.id.sign_in_password_container, "field 'signInPasswordContainer'", TextInputLayout.class);
    target.keepMeLoggedIn = Utils.findRequiredViewAsType(source, R.id.keep_me_logged_in, "field 'keepMeLoggedIn'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.forgot_password, "field 'forgotPassword' and method 'onForgotPasswordClicked'");
    target.forgotPassword = Utils.castView(view, R.id.forgot_password, "field 'forgotPassword'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPasswordClicked();
      }
    });
    // The sign-in control is a LinearLayout, so the click listener sits on the whole layout rather
    // than on a child view.
    view = Utils.findRequiredView(source, R.id.sign_in, "field 'signIn' and method 'onSignInClicked'");
    target.signIn = Utils.castView(view, R.id.sign_in, "field 'signIn'", LinearLayout.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook, "field 'facebook' and method 'onFacebookClicked'");
    target.facebook = Utils.castView(view, R.id.facebook, "field 'facebook'", TextView.class);
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFacebookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.google, "field 'google' and method 'onGoogleClicked'");
    target.google = Utils.castView(view, R.id.google, "field 'google'", TextView.class);
    googleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoogleClicked();
      }
    });
    target.signInContainer = Utils.findRequiredViewAsType(source, R.id.sign_in_container, "field 'signInContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.first_name_input, "field 'firstNameInput' and method 'onSignUpFirstNameInputFocusChanged'");
    target.firstNameInput = Utils.castView(view, R.id.first_name_input, "field 'firstNameInput'", TextInputEditText.class);
    firstNameInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onSignUpFirstNameInputFocusChanged(hasFocus);
      }
    });
    target.firstNameContainer = Utils.findRequiredViewAsType(source, R.id.first_name_container, "field 'firstNameContainer'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.last_name_input, "field 'lastNameInput' and method 'onSignUpLastNameInputFocusChanged'");
    target.lastNameInput = Utils.castView(view, R.id.last_name_input, "field 'lastNameInput'", TextInputEditText.class);
    lastNameInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onSignUpLastNameInputFocusChanged(hasFocus);
      }
    });
    target.lastNameContainer = Utils.findRequiredViewAsType(source, R.id.last_name_container, "field 'lastNameContainer'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_up_email_input, "field 'signUpEmailInput' and method 'onSignUpEmailInputFocusChanged'");
    target.signUpEmailInput = Utils.castView(view, R.id.sign_up_email_input, "field 'signUpEmailInput'", TextInputEditText.class);
    signUpEmailInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onSignUpEmailInputFocusChanged(hasFocus);
      }
    });
    target.signUpEmailContainer = Utils.findRequiredViewAsType(source, R.id.sign_up_email_container, "field 'signUpEmailContainer'", TextInputLayout.class);
    // The date-of-birth input is the only view here that gets two listeners. The error text lists
    // both handler methods, since both depend on this id.
    view = Utils.findRequiredView(source, R.id.date_of_birth_input, "field 'dateOfBirthInput', method 'onSignUpDateInputClicked', and method 'onSignUpDateInputFocusChanged'");
    target.dateOfBirthInput = Utils.castView(view, R.id.date_of_birth_input, "field 'dateOfBirthInput'", TextInputEditText.class);
    dateOfBirthInputView = view;
    // The click handler and the focus handler (set next) are independent. A tap on an unfocused
    // input can produce both a focus change and a click, and Login receives each through its own
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUpDateInputClicked();
      }
    });
    // The same view instance is stored once in dateOfBirthInputView, so unbind must clear both
    // listener types from it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onSignUpDateInputFocusChanged(hasFocus);
      }
    });
    target.dateOfBirthContainer = Utils.findRequiredViewAsType(source, R.id.date_of_birth_container, "field 'dateOfBirthContainer'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_up_password_input, "field 'signUpPasswordInput' and method 'onSignUpPasswordInputFocusChanged'");
    target.signUpPasswordInput = Utils.castView(view, R.id.sign_up_password_input, "field 'signUpPasswordInput'", TextInputEditText.class);
    signUpPasswordInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onSignUpPasswordInputFocusChanged(hasFocus);
      }
    });
    target.signUpPasswordContainer = Utils.findRequiredViewAsType(source, R.id.sign_up_password_container, "field 'signUpPasswordContainer'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_up_confirm_password_input, "field 'signUpConfirmPasswordInput' and method 'onSignUpConfirmPasswordInputFocusChanged'");
    target.signUpConfirmPasswordInput = Utils.castView(view, R.id.sign_up_confirm_password_input, "field 'signUpConfirmPasswordInput'", TextInputEditText.class);
    signUpConfirmPasswordInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onSignUpConfirmPasswordInputFocusChanged(hasFocus);
      }
    });
    target.signUpConfirmPasswordContainer = Utils.findRequiredViewAsType(source, R.id.sign_up_confirm_password_container, "field 'signUpConfirmPasswordContainer'", TextInputLayout.class);
    // The sign-up control is likewise a clickable LinearLayout that forwards to onSignUpClicked.
    view = Utils.findRequiredView(source, R.id.sign_up, "field 'signUp' and method 'onSignUpClicked'");
    target.signUp = Utils.castView(view, R.id.sign_up, "field 'signUp'", LinearLayout.class);
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUpClicked();
      }
    });
    target.signUpContainer = Utils.findRequiredViewAsType(source, R.id.sign_up_container, "field 'signUpContainer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    // The handler name is called exactly as Login declares it. Renaming the method in Login
    // without changing this call breaks compilation.
    view = Utils.findRequiredView(source, R.id.create_profile, "field 'createProfile' and method 'onCreateProfileCLicked'");
    target.createProfile = Utils.castView(view, R.id.create_profile, "field 'createProfile'", LinearLayout.class);
    createProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateProfileCLicked();
      }
    });
    // sign_in_button is bound separately from sign_in and forwards to its own handler,
    // onSignInButtonCLicked.
    view = Utils.findRequiredView(source, R.id.sign_in_button, "field 'signInButton' and method 'onSignInButtonCLicked'");
    target.signInButton = Utils.castView(view, R.id.sign_in_button, "field 'signInButton'", LinearLayout.class);
    signInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignInButtonCLicked();
      }
    });
  }

  /**
   * Reverses the constructor. It clears this.target first, then sets Login's bound fields to null,
   * then detaches and forgets every listener this object attached.
   */
  @Override
  public void unbind() {
    Login target = this.target;
    // Reading into a local and checking it first makes a repeated unbind fail fast, instead of
    // nulling fields a second time or calling methods on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so this binder no longer refers to the Login object even if a
    // later step throws.
    this.target = null;

    // Sets all 36 view fields on Login to null. Any Login code that reads these fields after
    // unbind sees null and must check for it.
    target.dotted = null;
    target.zigzag = null;
    target.background = null;
    target.signInText = null;
    target.selectorSignIn = null;
    target.signUpText = null;
    target.selectorSignUp = null;
    target.textContainer = null;
    target.signInEmailInput = null;
    target.signInEmailContainer = null;
    target.signInPasswordInput = null;
    target.signInPasswordContainer = null;
    target.keepMeLoggedIn = null;
    target.forgotPassword = null;
    target.signIn = null;
    target.facebook = null;
    target.google = null;
    target.signInContainer = null;
    target.firstNameInput = null;
    target.firstNameContainer = null;
    target.lastNameInput = null;
    target.lastNameContainer = null;
    target.signUpEmailInput = null;
    target.signUpEmailContainer = null;
    target.dateOfBirthInput = null;
    target.dateOfBirthContainer = null;
    target.signUpPasswordInput = null;
    target.signUpPasswordContainer = null;
    target.signUpConfirmPasswordInput = null;
    target.signUpConfirmPasswordContainer = null;
    target.signUp = null;
    target.signUpContainer = null;
    target.scrollView = null;
    target.loader = null;
    target.createProfile = null;
    target.signInButton = null;

    // Each anonymous listener captures the Login object, so leaving one on its view would keep
    // Login reachable from that view. Each listener is removed before its view field is nulled,
    // because that field is this binder's only handle to the view.
    signInTextView.setOnClickListener(null);
    signInTextView = null;
    signUpTextView.setOnClickListener(null);
    signUpTextView = null;
    signInEmailInputView.setOnFocusChangeListener(null);
    signInEmailInputView = null;
    signInPasswordInputView.setOnFocusChangeListener(null);
    signInPasswordInputView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    googleView.setOnClickListener(null);
    googleView = null;
    firstNameInputView.setOnFocusChangeListener(null);
    firstNameInputView = null;
    lastNameInputView.setOnFocusChangeListener(null);
    lastNameInputView = null;
    signUpEmailInputView.setOnFocusChangeListener(null);
    signUpEmailInputView = null;
    // Both listener types are removed from the date input before its single stored reference is
    // dropped. Removing only one would leave the other still forwarding to Login.
    dateOfBirthInputView.setOnClickListener(null);
    dateOfBirthInputView.setOnFocusChangeListener(null);
    dateOfBirthInputView = null;
    signUpPasswordInputView.setOnFocusChangeListener(null);
    signUpPasswordInputView = null;
    signUpConfirmPasswordInputView.setOnFocusChangeListener(null);
    signUpConfirmPasswordInputView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
    createProfileView.setOnClickListener(null);
    createProfileView = null;
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
  }
}
