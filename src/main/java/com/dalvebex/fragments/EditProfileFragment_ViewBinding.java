/*
 * Connects a profile editing screen's views to fields of its target and routes that layout's
 * events into the target's handler methods. The constructor runs a required lookup by id for each
 * view and casts it into its field. It wires debounced click handlers for back, submit, picture
 * selection and the date input, and plain focus handlers for the first name, last name and date
 * inputs. It keeps every view that got a listener in a field of its own. unbind() must follow the
 * constructor exactly once: it nulls each target field, then removes every listener it set, and it
 * checks nothing else.
 */
package com.dalvebex.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalvebex.R;

public class EditProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null to reject a repeated call.
   */
  private EditProfileFragment target;

  /**
   * Each of these view fields exists only so unbind() can detach the listener attached to that
   * view after the target's own fields are gone.
   */
  private View backView;

  private View firstNameInputView;

  private View lastNameInputView;

  private View dateOfBirthInputView;

  private View submitView;

  private View selectPictureView;

  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    View view;
    // Any lookup that finds no view, or one of the wrong class, throws at once, so a layout
    // missing one of these ids cannot be bound at all.
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    // The description names both the field and the handler, so an error message for this id tells
    // a maintainer which binding needs it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'setBackClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setBackClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ticketText = Utils.findRequiredViewAsType(source, R.id.ticket_text, "field 'ticketText'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", AppBarLayout.class);
    target.dotted = Utils.findRequiredViewAsType(source, R.id.dotted, "field 'dotted'", ImageView.class);
    target.zigzag = Utils.findRequiredViewAsType(source, R.id.zigzag, "field 'zigzag'", ImageView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RelativeLayout.class);
    target.contactUsText = Utils.findRequiredViewAsType(source, R.id.contact_us_text, "field 'contactUsText'", TextView.class);
    target.selectorContactUs = Utils.findRequiredViewAsType(source, R.id.selector_contact_us, "field 'selectorContactUs'", LinearLayout.class);
    // The picture view is cast to a third-party circular image class; a plain ImageView under this
    // id would fail the cast.
    target.userPicture = Utils.findRequiredViewAsType(source, R.id.user_picture, "field 'userPicture'", CircularImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.first_name_input, "field 'firstNameInput' and method 'onFirstNameInputFocusChanged'");
    target.firstNameInput = Utils.castView(view, R.id.first_name_input, "field 'firstNameInput'", TextInputEditText.class);
    firstNameInputView = view;
    // Focus listeners are not debounced and pass only the boolean: losing focus calls the handler
    // with false, gaining it with true.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFirstNameInputFocusChanged(hasFocus);
      }
    });
    target.firstNameContainer = Utils.findRequiredViewAsType(source, R.id.first_name_container, "field 'firstNameContainer'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.last_name_input, "field 'lastNameInput' and method 'onLastNameInputFocusChanged'");
    target.lastNameInput = Utils.castView(view, R.id.last_name_input, "field 'lastNameInput'", TextInputEditText.class);
    lastNameInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onLastNameInputFocusChanged(hasFocus);
      }
    });
    target.lastNameContainer = Utils.findRequiredViewAsType(source, R.id.last_name_container, "field 'lastNameContainer'", TextInputLayout.class);
    // This single view carries two bindings, so it gets both a click listener and a focus
    // listener, and unbind() must remove both.
    view = Utils.findRequiredView(source, R.id.date_of_birth_input, "field 'dateOfBirthInput', method 'onDateInputClicked', and method 'onDateInputFocusChanged'");
    target.dateOfBirthInput = Utils.castView(view, R.id.date_of_birth_input, "field 'dateOfBirthInput'", TextInputEditText.class);
    dateOfBirthInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Unlike the other click handlers here, this one receives the clicked view itself.
        target.onDateInputClicked(clicked);
      }
    });
    // Set after the click listener on the same view; the two are separate, so neither replaces the
    // other.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onDateInputFocusChanged(hasFocus);
      }
    });
    target.dateOfBirthContainer = Utils.findRequiredViewAsType(source, R.id.date_of_birth_container, "field 'dateOfBirthContainer'", TextInputLayout.class);
    // The mobile and email inputs are bound without listeners, so the target can read and set them
    // but gets no events from them.
    target.mobileInput = Utils.findRequiredViewAsType(source, R.id.mobile_input, "field 'mobileInput'", TextInputEditText.class);
    target.mobileContainer = Utils.findRequiredViewAsType(source, R.id.mobile_container, "field 'mobileContainer'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmitClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", LinearLayout.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmitClicked();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.email_input, "field 'emailInput'", TextInputEditText.class);
    target.emailContainer = Utils.findRequiredViewAsType(source, R.id.email_container, "field 'emailContainer'", TextInputLayout.class);
    target.imageLoader = Utils.findRequiredViewAsType(source, R.id.image_loader, "field 'imageLoader'", ProgressBar.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    // The image loader and frame above are plain fields; only the select picture view here
    // triggers a handler, onSelectPictureClicked().
    view = Utils.findRequiredView(source, R.id.select_picture, "field 'selectPicture' and method 'onSelectPictureClicked'");
    target.selectPicture = Utils.castView(view, R.id.select_picture, "field 'selectPicture'", ImageView.class);
    selectPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectPictureClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileFragment target = this.target;
    // A repeated unbind() stops here, before it could call a method on a view field that is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, the binding already counts as unbound.
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment can outlive its views without
    // holding onto them.
    target.space = null;
    target.back = null;
    target.title = null;
    target.ticketText = null;
    target.header = null;
    target.headerContainer = null;
    target.dotted = null;
    target.zigzag = null;
    target.background = null;
    target.contactUsText = null;
    target.selectorContactUs = null;
    target.userPicture = null;
    target.userName = null;
    target.profile = null;
    target.firstNameInput = null;
    target.firstNameContainer = null;
    target.lastNameInput = null;
    target.lastNameContainer = null;
    target.dateOfBirthInput = null;
    target.dateOfBirthContainer = null;
    target.mobileInput = null;
    target.mobileContainer = null;
    target.submit = null;
    target.scrollView = null;
    target.loader = null;
    target.emailInput = null;
    target.emailContainer = null;
    target.imageLoader = null;
    target.frame = null;
    target.selectPicture = null;

    backView.setOnClickListener(null);
    backView = null;
    // Each removal matches the listener type that was set; the focus inputs need
    // setOnFocusChangeListener(null), because clearing the click listener would leave their
    // handlers attached.
    firstNameInputView.setOnFocusChangeListener(null);
    firstNameInputView = null;
    lastNameInputView.setOnFocusChangeListener(null);
    lastNameInputView = null;
    // Both listeners on the date input hold the target, so both are cleared before the reference
    // is dropped.
    dateOfBirthInputView.setOnClickListener(null);
    dateOfBirthInputView.setOnFocusChangeListener(null);
    dateOfBirthInputView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    selectPictureView.setOnClickListener(null);
    selectPictureView = null;
  }
}
