/*
 * Connects the profile fragment to its layout: each widget is looked up by resource id in the
 * given root view and stored in the fragment's field of the same purpose, with an exception on any
 * missing id or wrong type. Six views are made clickable with a debouncing listener that calls a
 * fragment method, and this binding keeps its own reference to each of them. The three tab-like
 * rows (profile info, activities, payment history) each have a text view, a selector view and a
 * clickable container bound separately, so the fragment can restyle a tab and react to it
 * independently. unbind() releases everything once and rejects any later call.
 */
package com.dalvebex.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalvebex.R;

/**
 * Implements ButterKnife's Unbinder, so the caller that created this binding can release it later
 * through unbind().
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind(); a null value means the bindings were already cleared.
   */
  private ProfileFragment target;

  /**
   * Copies of the six clickable views, needed because unbind() nulls the fragment's fields before
   * it removes the listeners.
   */
  private View profileInfoView;

  /**
   * The Row suffix keeps this clickable row (id my_activities) apart from the fragment's
   * myActivitiesView field, which is bound to the different id my_activities_view.
   */
  private View myActivitiesRowView;

  private View paymentHistoryRowView;

  private View editProfileView;

  private View drawerView;

  private View changePasswordView;

  /**
   * Every id below must exist in source with the given type; the first failure throws
   * IllegalStateException and leaves the fields assigned before it set on the fragment.
   */
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    // Scratch holder reused for each view that needs both a typed field and a click listener.
    View view;
    target.profilePicture = Utils.findRequiredViewAsType(source, R.id.profile_picture, "field 'profilePicture'", CircularImageView.class);
    target.profileInfoText = Utils.findRequiredViewAsType(source, R.id.profile_info_text, "field 'profileInfoText'", TextView.class);
    // The selector indicator is bound as an untyped View, so its widget type is not checked.
    target.selectorProfileInfo = Utils.findRequiredView(source, R.id.selector_profile_info, "field 'selectorProfileInfo'");
    // Looks the row up untyped first, then casts it into the field. The listener goes on this same
    // object, and the message names the field and the handler so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.profile_info, "field 'profileInfo' and method 'setSelectorProfileInfo'");
    target.profileInfo = Utils.castView(view, R.id.profile_info, "field 'profileInfo'", RelativeLayout.class);
    profileInfoView = view;
    // The debouncing listener drops repeat taps until it re-enables itself on the main thread. It
    // calls the handler on the captured constructor parameter, so clicks reach the fragment until
    // unbind() removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSelectorProfileInfo();
      }
    });
    target.myActivitiesText = Utils.findRequiredViewAsType(source, R.id.my_activities_text, "field 'myActivitiesText'", TextView.class);
    target.selectorMyActivities = Utils.findRequiredView(source, R.id.selector_my_activities, "field 'selectorMyActivities'");
    // The same lookup, cast, store and listen order as the profile info row; its tap goes to
    // setSelectorMyActivities.
    view = Utils.findRequiredView(source, R.id.my_activities, "field 'myActivities' and method 'setSelectorMyActivities'");
    target.myActivities = Utils.castView(view, R.id.my_activities, "field 'myActivities'", RelativeLayout.class);
    myActivitiesRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSelectorMyActivities();
      }
    });
    target.paymentHistoryText = Utils.findRequiredViewAsType(source, R.id.payment_history_text, "field 'paymentHistoryText'", TextView.class);
    target.selectorPaymentHistory = Utils.findRequiredView(source, R.id.selector_payment_history, "field 'selectorPaymentHistory'");
    // The payment history row follows the same order; its tap goes to setSelectorPaymentHistory.
    view = Utils.findRequiredView(source, R.id.payment_history, "field 'paymentHistory' and method 'setSelectorPaymentHistory'");
    target.paymentHistory = Utils.castView(view, R.id.payment_history, "field 'paymentHistory'", RelativeLayout.class);
    paymentHistoryRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSelectorPaymentHistory();
      }
    });
    target.profileSlideContainer = Utils.findRequiredViewAsType(source, R.id.profile_slide_container, "field 'profileSlideContainer'", LinearLayout.class);
    target.profileInfoNoDataFound = Utils.findRequiredViewAsType(source, R.id.profile_info_no_data_found, "field 'profileInfoNoDataFound'", TextView.class);
    target.welcomeText = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'welcomeText'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.ticketsUtilizedNumber = Utils.findRequiredViewAsType(source, R.id.tickets_utilized_number, "field 'ticketsUtilizedNumber'", TextView.class);
    target.ticketsUtilizedText = Utils.findRequiredViewAsType(source, R.id.tickets_utilized_text, "field 'ticketsUtilizedText'", TextView.class);
    target.ticketsAvailableNumber = Utils.findRequiredViewAsType(source, R.id.tickets_available_number, "field 'ticketsAvailableNumber'", TextView.class);
    target.ticketsAvailableText = Utils.findRequiredViewAsType(source, R.id.tickets_available_text, "field 'ticketsAvailableText'", TextView.class);
    target.emailText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'emailText'", TextView.class);
    // The input fields are bound as TextView, so the layout may use TextView or any subclass of it
    // for them.
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.email_input, "field 'emailInput'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", LinearLayout.class);
    target.dobText = Utils.findRequiredViewAsType(source, R.id.dob_text, "field 'dobText'", TextView.class);
    target.dateOfBirthInput = Utils.findRequiredViewAsType(source, R.id.date_of_birth_input, "field 'dateOfBirthInput'", TextView.class);
    target.dateOfBirth = Utils.findRequiredViewAsType(source, R.id.date_of_birth, "field 'dateOfBirth'", LinearLayout.class);
    target.mobileText = Utils.findRequiredViewAsType(source, R.id.mobile_text, "field 'mobileText'", TextView.class);
    target.mobileInput = Utils.findRequiredViewAsType(source, R.id.mobile_input, "field 'mobileInput'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", LinearLayout.class);
    // Edit profile is a LinearLayout container with its own listener, separate from the three tab
    // rows above.
    view = Utils.findRequiredView(source, R.id.edit_profile, "field 'editProfile' and method 'setSelectorEditProfile'");
    target.editProfile = Utils.castView(view, R.id.edit_profile, "field 'editProfile'", LinearLayout.class);
    editProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSelectorEditProfile();
      }
    });
    target.profileInfoContainer = Utils.findRequiredViewAsType(source, R.id.profile_info_container, "field 'profileInfoContainer'", LinearLayout.class);
    target.myActivitiesNoDataFound = Utils.findRequiredViewAsType(source, R.id.my_activities_no_data_found, "field 'myActivitiesNoDataFound'", TextView.class);
    target.myActivitiesListing = Utils.findRequiredViewAsType(source, R.id.my_activities_listing, "field 'myActivitiesListing'", RecyclerView.class);
    target.myActivitiesContainer = Utils.findRequiredViewAsType(source, R.id.my_activities_container, "field 'myActivitiesContainer'", RelativeLayout.class);
    target.paymentHistoryNoDataFound = Utils.findRequiredViewAsType(source, R.id.payment_history_no_data_found, "field 'paymentHistoryNoDataFound'", TextView.class);
    target.paymentHistoryListing = Utils.findRequiredViewAsType(source, R.id.payment_history_listing, "field 'paymentHistoryListing'", RecyclerView.class);
    target.paymentHistoryContainer = Utils.findRequiredViewAsType(source, R.id.payment_history_container, "field 'paymentHistoryContainer'", RelativeLayout.class);
    // Here the id scrollView maps directly to a field named scrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    // space is bound untyped, like the selector views.
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    view = Utils.findRequiredView(source, R.id.drawer, "field 'drawer' and method 'setDrawerClicked'");
    target.drawer = Utils.castView(view, R.id.drawer, "field 'drawer'", ImageView.class);
    drawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDrawerClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ticketText = Utils.findRequiredViewAsType(source, R.id.ticket_text, "field 'ticketText'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", AppBarLayout.class);
    // Change password is the only clickable view bound as a CardView; the cast fails if the layout
    // uses another type for this id.
    view = Utils.findRequiredView(source, R.id.change_password, "field 'changePassword' and method 'setSelectorChangePassword'");
    target.changePassword = Utils.castView(view, R.id.change_password, "field 'changePassword'", CardView.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSelectorChangePassword();
      }
    });
    // These two views are bound without a type or listener and are distinct from the clickable
    // rows with similar names.
    target.myActivitiesView = Utils.findRequiredView(source, R.id.my_activities_view, "field 'myActivitiesView'");
    target.paymentHistoryView = Utils.findRequiredView(source, R.id.payment_history_view, "field 'paymentHistoryView'");
  }

  @Override
  public void unbind() {
    // Copies the fragment into a local so its fields can still be cleared after the marker field
    // is nulled.
    ProfileFragment target = this.target;
    // Rejects a second call before anything is touched, so listeners are never removed twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all the fragment fields the constructor set, so the fragment stops referencing the
    // view tree.
    target.profilePicture = null;
    target.profileInfoText = null;
    target.selectorProfileInfo = null;
    target.profileInfo = null;
    target.myActivitiesText = null;
    target.selectorMyActivities = null;
    target.myActivities = null;
    target.paymentHistoryText = null;
    target.selectorPaymentHistory = null;
    target.paymentHistory = null;
    target.profileSlideContainer = null;
    target.profileInfoNoDataFound = null;
    target.welcomeText = null;
    target.userName = null;
    target.ticketsUtilizedNumber = null;
    target.ticketsUtilizedText = null;
    target.ticketsAvailableNumber = null;
    target.ticketsAvailableText = null;
    target.emailText = null;
    target.emailInput = null;
    target.email = null;
    target.dobText = null;
    target.dateOfBirthInput = null;
    target.dateOfBirth = null;
    target.mobileText = null;
    target.mobileInput = null;
    target.mobile = null;
    target.editProfile = null;
    target.profileInfoContainer = null;
    target.myActivitiesNoDataFound = null;
    target.myActivitiesListing = null;
    target.myActivitiesContainer = null;
    target.paymentHistoryNoDataFound = null;
    target.paymentHistoryListing = null;
    target.paymentHistoryContainer = null;
    target.scrollView = null;
    target.loader = null;
    target.space = null;
    target.drawer = null;
    target.title = null;
    target.ticketText = null;
    target.header = null;
    target.headerContainer = null;
    target.changePassword = null;
    target.myActivitiesView = null;
    target.paymentHistoryView = null;

    // The private copies are the only remaining path to these views, because the fragment fields
    // were nulled above. Removing each listener drops the anonymous object that holds the
    // fragment, and the copy is then nulled too.
    profileInfoView.setOnClickListener(null);
    profileInfoView = null;
    myActivitiesRowView.setOnClickListener(null);
    myActivitiesRowView = null;
    paymentHistoryRowView.setOnClickListener(null);
    paymentHistoryRowView = null;
    editProfileView.setOnClickListener(null);
    editProfileView = null;
    drawerView.setOnClickListener(null);
    drawerView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
  }
}
