/*
 * Shows the signed-in user's profile screen inside HomeScreen, with three tabs for profile
 * details, an activities list and a payment history list. onViewCreated binds the views with
 * ButterKnife and, only when both "path" and "type" arguments are present, runs init. init
 * prepares the header, the scroll behaviour and the tab state, then getProfile starts the
 * activities request, the payment history request and the profile request. The profile reply is
 * written into Prefs first and the views are then filled by reading those values back. The three
 * tab click handlers share one Handler that removes the outgoing containers after their fade, and
 * the scroll offset sets how opaque the header is.
 */
package com.dalvebex.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.appbar.AppBarLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalvebex.R;
import com.dalvebex.activities.HomeScreen;
import com.dalvebex.adapters.MyActivitiesAdapter;
import com.dalvebex.adapters.PaymentHistoryAdapter;
import com.dalvebex.application.DalveBex;
import com.dalvebex.data.models.order.OrderResponse;
import com.dalvebex.data.models.user.ActivityResponse;
import com.dalvebex.data.models.user.ProfileResponse;
import com.dalvebex.data.remote.APIUtils;
import com.dalvebex.util.AppUtil;
import com.dalvebex.util.BackManageInterface;
import com.dalvebex.util.BottomNavigationInterface;
import com.dalvebex.util.DrawerInterface;
import com.dalvebex.util.HeaderInterface;
import com.dalvebex.util.Prefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends Fragment {

    /**
     * Holds the object made by the latest newInstance call; being static, it outlives the
     * fragment's view and is replaced, not cleared, by the next newInstance.
     */
    private static ProfileFragment instance = null;

    /**
     * Returns the held instance, or null if newInstance has not run in this process; it shares a
     * lock with newInstance, so a caller sees a fully assigned reference.
     */
    public static synchronized ProfileFragment getInstance() {
        return instance;
    }

    /**
     * Builds a fresh fragment with no arguments and records it as the held instance; callers must
     * still set the "path" and "type" arguments, because onViewCreated only starts loading when
     * both are non-null.
     */
    public static synchronized ProfileFragment newInstance() {
        instance = new ProfileFragment();
        return instance;
    }

    private BackManageInterface backManageInterface;
    private BottomNavigationInterface bottomNavigationInterface;
    /**
     * Taken from the host activity in onAttach, like the other interface fields; the drawer button
     * forwards to it.
     */
    private DrawerInterface drawer_Interface;
    /**
     * Created in init and shared by the three tab handlers to post delayed hide steps;
     * onDestroyView empties its queue so no step runs after the views are gone.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * The parent fragment manager, cached in onViewCreated; the edit and password screens are
     * opened on it, and both list adapters receive it.
     */
    private FragmentManager fragmentManager;
    private boolean isFromProfileInfo = false, isFromMyActivities = false, isFromPaymentHistory = false;

    /**
     * Cached from getContext in onViewCreated and used for resources, Prefs and dialogs in every
     * later step, including the network callbacks, which first check isAdded.
     */
    private Context context;

    /**
     * Read from the arguments together with type; init runs only when both are non-null.
     */
    private String path;
    private String playBackUrl = "";
    private String type;

    /**
     * Supplies getUserProfile, which this screen calls on view creation, on resume and on every
     * hidden-state change.
     */
    private HeaderInterface headerInterface;

    /**
     * Analytics tracker fetched in onCreateView; onResume sends a screen view through it, so it
     * relies on onCreateView having run first.
     */
    private Tracker mTracker;
    private StaggeredGridLayoutManager gaggeredGridLayoutManager;

    @BindView(R.id.space)
    View space;

    @BindView(R.id.header_container)
    AppBarLayout headerContainer;

    @BindView(R.id.drawer)
    ImageView drawer;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.header)
    LinearLayout header;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.profile_info)
    RelativeLayout profileInfo;

    @BindView(R.id.profile_info_text)
    TextView profileInfoText;

    @BindView(R.id.selector_profile_info)
    View selectorProfileInfo;

    @BindView(R.id.my_activities)
    RelativeLayout myActivities;

    @BindView(R.id.my_activities_text)
    TextView myActivitiesText;

    @BindView(R.id.selector_my_activities)
    View selectorMyActivities;

    @BindView(R.id.payment_history)
    RelativeLayout paymentHistory;

    @BindView(R.id.payment_history_text)
    TextView paymentHistoryText;

    @BindView(R.id.selector_payment_history)
    View selectorPaymentHistory;

    @BindView(R.id.profile_slide_container)
    LinearLayout profileSlideContainer;

    @BindView(R.id.profile_info_container)
    LinearLayout profileInfoContainer;

    @BindView(R.id.profile_info_no_data_found)
    TextView profileInfoNoDataFound;

    @BindView(R.id.my_activities_container)
    RelativeLayout myActivitiesContainer;

    @BindView(R.id.my_activities_view)
    View myActivitiesView;

    @BindView(R.id.my_activities_listing)
    RecyclerView myActivitiesListing;

    @BindView(R.id.my_activities_no_data_found)
    TextView myActivitiesNoDataFound;

    @BindView(R.id.payment_history_container)
    RelativeLayout paymentHistoryContainer;

    @BindView(R.id.payment_history_view)
    View paymentHistoryView;

    @BindView(R.id.payment_history_listing)
    RecyclerView paymentHistoryListing;

    @BindView(R.id.payment_history_no_data_found)
    TextView paymentHistoryNoDataFound;

    @BindView(R.id.profile_picture)
    CircularImageView profilePicture;

    @BindView(R.id.ticket_text)
    TextView ticketText;

    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;

    @BindView(R.id.tickets_utilized_number)
    TextView ticketsUtilizedNumber;

    @BindView(R.id.tickets_available_number)
    TextView ticketsAvailableNumber;

    @BindView(R.id.tickets_utilized_text)
    TextView ticketsUtilizedText;

    @BindView(R.id.tickets_available_text)
    TextView ticketsAvailableText;

    @BindView(R.id.user_name)
    TextView userName;

    @BindView(R.id.welcome_text)
    TextView welcomeText;

    @BindView(R.id.date_of_birth)
    LinearLayout dateOfBirth;

    @BindView(R.id.dob_text)
    TextView dobText;

    @BindView(R.id.date_of_birth_input)
    TextView dateOfBirthInput;

    @BindView(R.id.email)
    LinearLayout email;

    @BindView(R.id.email_text)
    TextView emailText;

    @BindView(R.id.email_input)
    TextView emailInput;

    @BindView(R.id.mobile)
    LinearLayout mobile;

    @BindView(R.id.mobile_text)
    TextView mobileText;

    @BindView(R.id.mobile_input)
    TextView mobileInput;

    @BindView(R.id.change_password)
    CardView changePassword;

    @BindView(R.id.edit_profile)
    LinearLayout editProfile;

    /**
     * The "time" preference as read when the view was created; the profile picture thumbnail uses
     * it as its Glide signature, so a copy cached under that key can show while the image keyed by
     * the current value loads.
     */
    String previous_time;

    @OnClick(R.id.edit_profile)
    void setSelectorEditProfile() {
        // Builds a new EditProfileFragment on every tap and hands it to AppUtil.setup_Fragment
        // with the parent fragment manager.
        AppUtil.setup_Fragment(fragmentManager, EditProfileFragment.newInstance(), "", "", "", "Inner", "Inner", false);
    }

    @OnClick(R.id.change_password)
    void setSelectorChangePassword() {
        // Reachable only while the card is visible, which onViewCreated allows just for accounts
        // whose "login_account" preference equals the email_text string.
        AppUtil.setup_Fragment(fragmentManager, ChangePasswordFragment.newInstance(), "", "", "", "Inner", "Inner",true);
    }

    /**
     * Switches to the profile details tab: the label and indicator fade to full, the other labels
     * fade to half and their indicators to zero, the profile container fades in and the other two
     * fade out, and the title changes.
     */
    @OnClick(R.id.profile_info)
    void setSelectorProfileInfo() {
        // Tapping the tab that is already selected does nothing, so repeated taps neither restart
        // the fades nor post more hide steps.
        if (!profileInfoText.isSelected()) {
            isFromPaymentHistory = false;
            isFromMyActivities = false;

            // Returns to the top so the new tab starts at its first row; when the offset actually
            // changes, the scroll listener from init recomputes the header alpha.
            scrollView.scrollTo(0, 0);

            profileInfoText.setSelected(true);
            profileInfoText.animate().alpha(1.0f).setDuration(250);
            selectorProfileInfo.animate().alpha(1.0f).setDuration(250);

            paymentHistoryText.setSelected(false);
            paymentHistoryText.animate().alpha(0.5f).setDuration(250);

            myActivitiesText.setSelected(false);
            myActivitiesText.animate().alpha(0.5f).setDuration(250);

            selectorMyActivities.animate().alpha(0.0f).setDuration(250);
            selectorPaymentHistory.animate().alpha(0.0f).setDuration(250);

            // Alpha goes to zero before the container becomes visible, so it fades in from blank
            // instead of appearing at full opacity for a frame.
            profileInfoContainer.setAlpha(0.0f);
            profileInfoContainer.setVisibility(View.VISIBLE);
            profileInfoContainer.animate().alpha(1.0f).setDuration(250);

            paymentHistoryContainer.animate().alpha(0.0f).setDuration(250);
            myActivitiesContainer.animate().alpha(0.0f).setDuration(250);

            // Drops hide steps posted by an earlier switch; without it, going from profile to
            // activities and back within 500 ms would let the queued step hide the profile
            // container just after it reappeared.
            handler.removeCallbacksAndMessages(null);
            // The 500 ms delay is twice the 250 ms fade, so the outgoing containers finish fading
            // out before they leave the layout.
            handler.postDelayed(() -> paymentHistoryContainer.setVisibility(View.GONE), 500);
            handler.postDelayed(() -> myActivitiesContainer.setVisibility(View.GONE), 500);

            // The title tracks the active tab; init never sets it, so the profile title comes from
            // onViewCreated reading the arguments.
            title.setText(context.getResources().getString(R.string.profile_info_text));
        }
    }

    @OnClick(R.id.my_activities)
    void setSelectorMyActivities() {
        // Same sequence as the profile tab with the roles rotated: activities fades in, while
        // profile details and payment history fade out and are removed after 500 ms.
        if (!myActivitiesText.isSelected()) {
            isFromPaymentHistory = false;
            isFromProfileInfo = false;

            scrollView.scrollTo(0, 0);

            myActivitiesText.setSelected(true);
            myActivitiesText.animate().alpha(1.0f).setDuration(250);
            selectorMyActivities.animate().alpha(1.0f).setDuration(250);

            paymentHistoryText.setSelected(false);
            paymentHistoryText.animate().alpha(0.5f).setDuration(250);

            profileInfoText.setSelected(false);
            profileInfoText.animate().alpha(0.5f).setDuration(250);

            selectorProfileInfo.animate().alpha(0.0f).setDuration(250);
            selectorPaymentHistory.animate().alpha(0.0f).setDuration(250);

            myActivitiesContainer.setAlpha(0.0f);
            myActivitiesContainer.setVisibility(View.VISIBLE);
            myActivitiesContainer.animate().alpha(1.0f).setDuration(250);

            paymentHistoryContainer.animate().alpha(0.0f).setDuration(250);
            profileInfoContainer.animate().alpha(0.0f).setDuration(250);

            // Clears earlier pending hide steps, including one that would hide the activities
            // container after a quick switch away and back.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> paymentHistoryContainer.setVisibility(View.GONE), 500);
            handler.postDelayed(() -> profileInfoContainer.setVisibility(View.GONE), 500);

            title.setText(context.getResources().getString(R.string.my_activities));
        }
    }

    @OnClick(R.id.payment_history)
    void setSelectorPaymentHistory() {
        // Same sequence again for payment history: it fades in, while activities and profile
        // details fade out and are removed after 500 ms.
        if (!paymentHistoryText.isSelected()) {
            isFromMyActivities = false;
            isFromProfileInfo = false;

            scrollView.scrollTo(0, 0);

            paymentHistoryText.setSelected(true);
            paymentHistoryText.animate().alpha(1.0f).setDuration(250);
            selectorPaymentHistory.animate().alpha(1.0f).setDuration(250);

            myActivitiesText.setSelected(false);
            myActivitiesText.animate().alpha(0.5f).setDuration(250);

            profileInfoText.setSelected(false);
            profileInfoText.animate().alpha(0.5f).setDuration(250);

            selectorProfileInfo.animate().alpha(0.0f).setDuration(250);
            selectorMyActivities.animate().alpha(0.0f).setDuration(250);

            paymentHistoryContainer.setAlpha(0.0f);
            paymentHistoryContainer.setVisibility(View.VISIBLE);
            paymentHistoryContainer.animate().alpha(1.0f).setDuration(250);

            myActivitiesContainer.animate().alpha(0.0f).setDuration(250);
            profileInfoContainer.animate().alpha(0.0f).setDuration(250);

            // Clears earlier pending hide steps so a queued step cannot hide the payment history
            // container after a quick switch away and back.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> myActivitiesContainer.setVisibility(View.GONE), 500);
            handler.postDelayed(() -> profileInfoContainer.setVisibility(View.GONE), 500);

            title.setText(context.getResources().getString(R.string.payment_history));
        }
    }

    @OnClick(R.id.drawer)
    void setDrawerClicked() {
        // Lets the host activity decide whether the drawer opens or closes; this fragment keeps no
        // drawer state.
        drawer_Interface.lock_unlock_Drawer();
    }

    /**
     * Asks the host to refresh the header profile both when the fragment is hidden and when it is
     * shown; only showing it also selects item 1 of the bottom menu.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        headerInterface.getUserProfile();
        if (!hidden) {
            bottomNavigationInterface.setBottomMenuSelection(1);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The tracker is fetched before inflation so it exists by the time onResume uses it.
        mTracker = DalveBex.getDefaultTracker();
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the host's header profile on every resume, then reports this screen under a
        // fixed name to the tracker.
        headerInterface.getUserProfile();
        mTracker.setScreenName("Screen - My Profile");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because every later step in this method and in init touches
        // bound views.
        ButterKnife.bind(this, view);

        context = getContext();
        // The parent manager is the one the edit and password screens are pushed onto, and the one
        // passed to the list adapters.
        fragmentManager = getParentFragmentManager();

        headerInterface.getUserProfile();
        // Captured before any request is sent, so it holds the value from before this visit's
        // profile reply.
        previous_time = Prefs.getPrefInstance().getValue(context, "time", "");

        // The change password card only makes sense for email logins, so any other "login_account"
        // value, including the empty default, hides it.
        if (Prefs.getPrefInstance().getValue(context, "login_account", "").equals(context.getResources().getString(R.string.email_text))) {
            changePassword.setVisibility(View.VISIBLE);
        } else {
            changePassword.setVisibility(View.GONE);
        }

        // Without arguments, path and type stay null and the else branch below runs.
        if (getArguments() != null) {
            path = getArguments().getString("path");
            type = getArguments().getString("type");

            title.setText(context.getResources().getString(R.string.profile_info_text));
        }

        // init, and so every network request, depends on both arguments; if either is missing, the
        // screen stays unloaded and the user can only close the activity.
        if (type != null && path != null)
            init();
        else {
            LayoutInflater inflater = LayoutInflater.from(context);
            // The dialog layout id is passed through AppUtil.setLanguage before inflation, and the
            // view is inflated with no parent because the dialog provides its own window.
            View dialogView = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();

            // Makes the window's own background transparent so only the custom layout's background
            // shows; the null check covers a dialog that has no window.
            if (alertDialog.getWindow() != null)
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);

            TextView dialogText = dialogView.findViewById(R.id.dialog_text);
            dialogText.setText(context.getResources().getString(R.string.something_went_wrong));

            // Of the two buttons in the shared layout, only the cancel button is kept, relabelled
            // as OK.
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

            Button dialogCancel = dialogView.findViewById(R.id.dialog_cancel);
            dialogCancel.setText(context.getResources().getString(R.string.ok));

            // Because this screen cannot load without its arguments, confirming closes the whole
            // HomeScreen rather than just the dialog; onAttach has already required that the host
            // is a HomeScreen.
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                alertDialog.dismiss();
                ((HomeScreen) context).finish();
            });
        }
    }

    /**
     * Applies one alpha from 0 to 255 to the gray background of the space and the header and to
     * the primary dark title colour; at 0 the header is see-through and the title invisible, at
     * 255 both are opaque.
     */
    private void setHeader(int alpha) {
        int red = Color.red(context.getResources().getColor(R.color.colorGray));
        int green = Color.green(context.getResources().getColor(R.color.colorGray));
        int blue = Color.blue(context.getResources().getColor(R.color.colorGray));

        space.setBackgroundColor(Color.argb(alpha, red, green, blue));

        header.setBackgroundColor(Color.argb(alpha, red, green, blue));

        red = Color.red(context.getResources().getColor(R.color.colorPrimaryDark));
        green = Color.green(context.getResources().getColor(R.color.colorPrimaryDark));
        blue = Color.blue(context.getResources().getColor(R.color.colorPrimaryDark));

        title.setTextColor(Color.argb(alpha, red, green, blue));
    }

    /**
     * Shows the stored count of available tickets, or "0" when none is stored; the null check lets
     * it be called safely before the views are bound.
     */
    public void setTickets() {
        if (ticketText != null) {
            ticketText.setText(Prefs.getPrefInstance().getValue(context, "tickets_available", "0"));
        }
    }

    private void init() {
        setTickets();
        // Sizes the space view to the top system window inset, so the header sits below the status
        // bar; the insets are returned unchanged for other views.
        space.setOnApplyWindowInsetsListener((v, insets) -> {
            int top = insets.getSystemWindowInsetTop();
            space.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, top));
            return insets;
        });

        // Asks for insets to be dispatched again, so the listener just set also runs for a view
        // that is already attached.
        space.requestApplyInsets();

        // Header alpha follows the scroll offset: 90 px gives 90 / 1.8 = 50, 300 px gives 166, and
        // from 459 px (459 / 1.8 = 255) the value is capped at 255; offsets above 500 skip the
        // division.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, newX, newY, oldX, oldY) -> {
            int alpha;

            if(scrollView.getScrollY() > 500){
                alpha=255;
            } else {
                alpha = (int) (scrollView.getScrollY() / 1.8) <= 255 ? (int) (scrollView.getScrollY() / 1.8) : 255;
            }

            setHeader(alpha);
        });

        // A Handler made here posts to the looper of the thread running init, which is the main
        // thread when called from onViewCreated, so the delayed steps may touch views.
        handler = new Handler();

        // Profile details start as the selected tab; the selected state is what the tab handlers
        // test to ignore repeat taps.
        profileInfoText.setSelected(true);
        myActivitiesText.setSelected(false);
        paymentHistoryText.setSelected(false);

        profileInfoText.setAlpha(1.0f);
        myActivitiesText.setAlpha(0.5f);
        paymentHistoryText.setAlpha(0.5f);

        selectorProfileInfo.setAlpha(1.0f);
        selectorPaymentHistory.setAlpha(0.0f);
        selectorMyActivities.setAlpha(0.0f);

        // All three containers start hidden; the profile container is shown only by a profile
        // reply that carries data.
        profileInfoContainer.setVisibility(View.GONE);
        paymentHistoryContainer.setVisibility(View.GONE);
        myActivitiesContainer.setVisibility(View.GONE);

        profileInfoNoDataFound.setVisibility(View.GONE);
        myActivitiesNoDataFound.setVisibility(View.GONE);
        paymentHistoryNoDataFound.setVisibility(View.GONE);
        myActivitiesListing.setVisibility(View.GONE);
        paymentHistoryListing.setVisibility(View.GONE);
        loader.setVisibility(View.GONE);

        // The scroll view stays hidden until the profile request ends in any way, so the user
        // never sees an empty page; the loader is shown meanwhile by getProfile.
        scrollView.setVisibility(View.GONE);

        getProfile();
    }

    /**
     * Starts all three requests when online; offline, it shows the profile no-data label and a
     * no-connection dialog and sends nothing.
     */
    private void getProfile() {
        if (AppUtil.isInternetAvailable(context)) {
            loader.setVisibility(View.VISIBLE);

            // The list requests are sent before the profile request and arrive in no fixed order;
            // each list callback hides the shared loader, which the profile success path leaves
            // showing.
            getMyActivities();
            getPaymentHistory();

            // Asks for the profile of the stored "user_id", sending an empty id when none is
            // stored.
            APIUtils.getAPIService().get_profile(Prefs.getPrefInstance().getValue(context, "user_id", "")).enqueue(new Callback<ProfileResponse>() {
                @Override
                public void onResponse(@NonNull Call<ProfileResponse> call, @NonNull Response<ProfileResponse> response) {
                    // A reply that comes after the screen has gone is dropped.
                    if (!isAdded()) return;
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                // Only the first record of the reply is used; its fields are
                                // copied into Prefs, replacing the stored user id, name, date of
                                // birth, gender, picture, phone and ticket counts.
                                Prefs.getPrefInstance().setValue(context, "user_id", response.body().getData().get(0).getId().toString());

                                Prefs.getPrefInstance().setValue(context, "email", response.body().getData().get(0).getEmailId());

                                Prefs.getPrefInstance().setValue(context, "user_first_name", response.body().getData().get(0).getFirstName());
                                Prefs.getPrefInstance().setValue(context, "user_last_name", response.body().getData().get(0).getLastName());
                                // The full name is the first and last names joined by one space,
                                // stored so other screens can read it without rebuilding it.
                                String full_name = response.body().getData().get(0).getFirstName() + " " + response.body().getData().get(0).getLastName();
                                Prefs.getPrefInstance().setValue(context, "user_full_name", full_name);

                                Prefs.getPrefInstance().setValue(context, "user_dob", response.body().getData().get(0).getDateOfBirth());
                                Prefs.getPrefInstance().setValue(context, "user_gender", response.body().getData().get(0).getSex());

                                Prefs.getPrefInstance().setValue(context, "profile_image", response.body().getData().get(0).getPicture());

                                Prefs.getPrefInstance().setValue(context, "phone_number", response.body().getData().get(0).getMobile());

                                Prefs.getPrefInstance().setValue(context, "tickets_utilized", response.body().getData().get(0).getTicketsUtilized());
                                Prefs.getPrefInstance().setValue(context, "tickets_available", response.body().getData().get(0).getTicketsAvailable());

                                // The ticket counts are read back from Prefs instead of the reply,
                                // so the screen shows exactly what was stored.
                                ticketsUtilizedNumber.setText(Prefs.getPrefInstance().getValue(context, "tickets_utilized", ""));
                                ticketsAvailableNumber.setText(Prefs.getPrefInstance().getValue(context, "tickets_available", ""));

                                // An empty picture value falls back to the built-in profile icon
                                // without starting a Glide load.
                                if (Prefs.getPrefInstance().getValue(context, "profile_image", "").equals("")) {
                                    profilePicture.setImageResource(R.drawable.ic_profile_icon);
                                } else {
                                    // The main load is tied to the application context and keyed
                                    // on the current "time" preference, while the thumbnail uses
                                    // the value read at view creation; if the two differ, the
                                    // older cache entry fills in while the new key forces a fresh
                                    // copy, and errors show the error drawable.
                                    Glide.with(DalveBex.applicationContext)
                                            .load(Prefs.getPrefInstance().getValue(context, "profile_image", ""))
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .thumbnail(Glide.with(context)
                                                    .load(Prefs.getPrefInstance().getValue(context, "profile_image", ""))
                                                    .signature(new ObjectKey(previous_time)))
                                            .signature(new ObjectKey(Prefs.getPrefInstance().getValue(context, "time", "")))
                                            .error(R.drawable.error)
                                            .placeholder(R.drawable.ic_profile_icon)
                                            .into(profilePicture);
                                }

                                // The stored date of birth must match "yyyy-MM-dd'T'HH:mm:ss"; for
                                // example "1990-05-14T00:00:00" parses and is shown as "1990", the
                                // year only.
                                try {
                                    if (Prefs.getPrefInstance().getValue(context, "user_dob", "") != null
                                                && !Prefs.getPrefInstance().getValue(context, "user_dob", "").equals("")) {
                                        @SuppressLint("SimpleDateFormat")
                                        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                                        Date dob_date = sdf.parse(Prefs.getPrefInstance().getValue(context, "user_dob", ""));
                                        if (dob_date != null) {
                                            if (Prefs.getPrefInstance().getValue(context, "country", "").equals("US")
                                                        || Prefs.getPrefInstance().getValue(context, "country", "").equals("USA")) {
                                                dateOfBirthInput.setText(new SimpleDateFormat("yyyy", Locale.ENGLISH).format(dob_date.getTime()));
                                            } else {
                                                dateOfBirthInput.setText(new SimpleDateFormat("yyyy", Locale.ENGLISH).format(dob_date.getTime()));
                                            }
                                        }
                                    } else {
                                        // An empty date of birth hides the value, its label and
                                        // the row around them.
                                        dateOfBirthInput.setVisibility(View.GONE);
                                        dobText.setVisibility(View.GONE);
                                        dateOfBirth.setVisibility(View.GONE);
                                    }
                                } catch (ParseException e) {
                                    // A value that does not parse also hides the whole row, so no
                                    // raw timestamp reaches the screen.
                                    e.printStackTrace();
                                    dateOfBirthInput.setVisibility(View.GONE);
                                    dobText.setVisibility(View.GONE);
                                    dateOfBirth.setVisibility(View.GONE);
                                }

                                // An empty stored name hides the name view instead of leaving a
                                // blank line.
                                if (Prefs.getPrefInstance().getValue(context, "user_full_name", "") != null
                                            && !Prefs.getPrefInstance().getValue(context, "user_full_name", "").equals("")) {
                                    userName.setText(Prefs.getPrefInstance().getValue(context, "user_full_name", ""));
                                } else {
                                    userName.setVisibility(View.GONE);
                                }

                                // The email value and its label are hidden together when no email
                                // is stored.
                                if (Prefs.getPrefInstance().getValue(context, "email", "") != null
                                            && !Prefs.getPrefInstance().getValue(context, "email", "").equals("")) {
                                    emailInput.setText(Prefs.getPrefInstance().getValue(context, "email", ""));
                                } else {
                                    emailInput.setVisibility(View.GONE);
                                    emailText.setVisibility(View.GONE);
                                }

                                // The phone value and its label are hidden together when no phone
                                // number is stored.
                                if (Prefs.getPrefInstance().getValue(context, "phone_number", "") != null
                                            && !Prefs.getPrefInstance().getValue(context, "phone_number", "").equals("")) {
                                    mobileInput.setText(Prefs.getPrefInstance().getValue(context, "phone_number", ""));
                                } else {
                                    mobileInput.setVisibility(View.GONE);
                                    mobileText.setVisibility(View.GONE);
                                }

                                // This success path shows the content but leaves the loader to the
                                // list callbacks, every branch of which hides it.
                                profileInfoNoDataFound.setVisibility(View.GONE);
                                profileInfoContainer.setVisibility(View.VISIBLE);
                                scrollView.setVisibility(View.VISIBLE);
                            } else {
                                // A successful reply with no records is treated as an error: the
                                // no-data label replaces the container and a dialog shows the
                                // generic failure text.
                                profileInfoNoDataFound.setVisibility(View.VISIBLE);
                                profileInfoContainer.setVisibility(View.GONE);
                                scrollView.setVisibility(View.VISIBLE);
                                loader.setVisibility(View.GONE);

                                LayoutInflater inflater = LayoutInflater.from(context);
                                View dialogView = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                                AlertDialog alertDialog = new AlertDialog.Builder(context)
                                        .setCancelable(false)
                                        .setView(dialogView)
                                        .show();

                                if (alertDialog.getWindow() != null)
                                    alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);

                                TextView dialogText = dialogView.findViewById(R.id.dialog_text);
                                dialogText.setText(context.getResources().getString(R.string.something_went_wrong));

                                dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

                                Button dialogCancel = dialogView.findViewById(R.id.dialog_cancel);
                                dialogCancel.setText(context.getResources().getString(R.string.ok));

                                dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                                    alertDialog.dismiss();
                                });
                            }
                        } else {
                            // The server marked the request as failed, so its own message is shown
                            // instead of the generic text.
                            profileInfoNoDataFound.setVisibility(View.VISIBLE);
                            profileInfoContainer.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                            loader.setVisibility(View.GONE);

                            LayoutInflater inflater = LayoutInflater.from(context);
                            View dialogView = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                            AlertDialog alertDialog = new AlertDialog.Builder(context)
                                    .setCancelable(false)
                                    .setView(dialogView)
                                    .show();

                            if (alertDialog.getWindow() != null)
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);

                            TextView dialogText = dialogView.findViewById(R.id.dialog_text);
                            // The server message is rendered as HTML, so markup in it is shown as
                            // styled text.
                            dialogText.setText(Html.fromHtml(response.body().getMessage()));

                            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

                            Button dialogCancel = dialogView.findViewById(R.id.dialog_cancel);
                            dialogCancel.setText(context.getResources().getString(R.string.ok));

                            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                                alertDialog.dismiss();
                            });
                        }
                    } else {
                        // A non-2xx status or an empty body gets the same no-data state and
                        // generic dialog as an empty record list.
                        profileInfoNoDataFound.setVisibility(View.VISIBLE);
                        profileInfoContainer.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                        loader.setVisibility(View.GONE);

                        LayoutInflater inflater = LayoutInflater.from(context);
                        View dialogView = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                        AlertDialog alertDialog = new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setView(dialogView)
                                .show();

                        if (alertDialog.getWindow() != null)
                            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);

                        TextView dialogText = dialogView.findViewById(R.id.dialog_text);
                        dialogText.setText(context.getResources().getString(R.string.something_went_wrong));

                        dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

                        Button dialogCancel = dialogView.findViewById(R.id.dialog_cancel);
                        dialogCancel.setText(context.getResources().getString(R.string.ok));

                        dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                            alertDialog.dismiss();
                        });
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ProfileResponse> call, @NonNull Throwable t) {
                    // A transport failure, such as no response, ends like the error replies:
                    // no-data label, visible scroll view, hidden loader and a generic dialog.
                    if (!isAdded()) return;
                    t.printStackTrace();

                    profileInfoNoDataFound.setVisibility(View.VISIBLE);
                    profileInfoContainer.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    loader.setVisibility(View.GONE);

                    LayoutInflater inflater = LayoutInflater.from(context);
                    View dialogView = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                    AlertDialog alertDialog = new AlertDialog.Builder(context)
                            .setCancelable(false)
                            .setView(dialogView)
                            .show();

                    if (alertDialog.getWindow() != null)
                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);

                    TextView dialogText = dialogView.findViewById(R.id.dialog_text);
                    dialogText.setText(context.getResources().getString(R.string.something_went_wrong));

                    dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

                    Button dialogCancel = dialogView.findViewById(R.id.dialog_cancel);
                    dialogCancel.setText(context.getResources().getString(R.string.ok));

                    dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                        alertDialog.dismiss();
                    });
                }
            });
        } else {
            // Offline, neither list request is sent either, so both lists stay hidden without
            // their no-data labels.
            profileInfoNoDataFound.setVisibility(View.VISIBLE);
            profileInfoContainer.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            loader.setVisibility(View.GONE);

            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogView = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();

            if (alertDialog.getWindow() != null)
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);

            TextView dialogText = dialogView.findViewById(R.id.dialog_text);
            dialogText.setText(context.getResources().getString(R.string.no_internet_connection));

            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

            Button dialogCancel = dialogView.findViewById(R.id.dialog_cancel);
            dialogCancel.setText(context.getResources().getString(R.string.ok));

            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                alertDialog.dismiss();
            });
        }
    }

    /**
     * Loads the user's activities into a vertical list; every outcome hides the shared loader, and
     * only success with at least one item shows the list.
     */
    private void getMyActivities() {
        if (AppUtil.isInternetAvailable(context)) {
            JSONObject jsonObject = new JSONObject();

            try {
                // The filter is a JSON object holding the stored user id, for example
                // {"userId":"42"} for the stored id 42.
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String whereClause = jsonObject.toString();

            // The filter is sent as a string together with the fixed arguments 0 and 100.
            APIUtils.getAPIService().get_activities(whereClause, 0, 100).enqueue(new Callback<ActivityResponse>() {
                @Override
                public void onResponse(@NonNull Call<ActivityResponse> call, @NonNull Response<ActivityResponse> response) {
                    if (!isAdded()) return;
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                // A new layout manager and adapter are made on every successful
                                // reply, replacing whatever the list showed before.
                                myActivitiesListing.setHasFixedSize(true);
                                myActivitiesListing.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                                MyActivitiesAdapter dataAdapter = new MyActivitiesAdapter(context, response.body().getData(), fragmentManager);
                                myActivitiesListing.setAdapter(dataAdapter);

                                myActivitiesNoDataFound.setVisibility(View.GONE);
                                myActivitiesListing.setVisibility(View.VISIBLE);
                                loader.setVisibility(View.GONE);
                            } else {
                                // Empty or missing data shows the activities no-data label; no
                                // dialog is raised for list errors, unlike the profile request.
                                myActivitiesNoDataFound.setVisibility(View.VISIBLE);
                                myActivitiesListing.setVisibility(View.GONE);
                                loader.setVisibility(View.GONE);
                            }
                        } else {
                            myActivitiesNoDataFound.setVisibility(View.VISIBLE);
                            myActivitiesListing.setVisibility(View.GONE);
                            loader.setVisibility(View.GONE);
                        }
                    } else {
                        myActivitiesNoDataFound.setVisibility(View.VISIBLE);
                        myActivitiesListing.setVisibility(View.GONE);
                        loader.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ActivityResponse> call, @NonNull Throwable t) {
                    if (!isAdded()) return;
                    t.printStackTrace();

                    myActivitiesNoDataFound.setVisibility(View.VISIBLE);
                    myActivitiesListing.setVisibility(View.GONE);
                    loader.setVisibility(View.GONE);
                }
            });
        } else {
            // Called only from getProfile after its own connectivity check, so this branch runs
            // only if connectivity is lost between the two checks; it alone raises a dialog from
            // this method.
            myActivitiesNoDataFound.setVisibility(View.VISIBLE);
            myActivitiesListing.setVisibility(View.GONE);
            loader.setVisibility(View.GONE);

            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogView = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();

            if (alertDialog.getWindow() != null)
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);

            TextView dialogText = dialogView.findViewById(R.id.dialog_text);
            dialogText.setText(context.getResources().getString(R.string.no_internet_connection));

            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

            Button dialogCancel = dialogView.findViewById(R.id.dialog_cancel);
            dialogCancel.setText(context.getResources().getString(R.string.ok));

            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                alertDialog.dismiss();
            });
        }
    }

    /**
     * Loads the payment history into a vertical list using the same user id filter and the same
     * visibility rules as the activities list.
     */
    private void getPaymentHistory() {
        if (AppUtil.isInternetAvailable(context)) {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String whereClause = jsonObject.toString();

            APIUtils.getAPIService().get_order_listing(whereClause).enqueue(new Callback<OrderResponse>() {
                @Override
                public void onResponse(@NonNull Call<OrderResponse> call, @NonNull Response<OrderResponse> response) {
                    if (!isAdded()) return;
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            // The orders sit one level deeper in the reply, so both the outer data
                            // and its inner list must be present and the list non-empty.
                            if (response.body().getData() != null) {
                                if (response.body().getData().getData() != null && !response.body().getData().getData().isEmpty()) {
                                    paymentHistoryListing.setHasFixedSize(true);
                                    paymentHistoryListing.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                                    // The adapter gets the inner order list and the parent
                                    // fragment manager; a new adapter replaces the old one on each
                                    // reply.
                                    PaymentHistoryAdapter dataAdapter = new PaymentHistoryAdapter(context, response.body().getData().getData(), fragmentManager);
                                    paymentHistoryListing.setAdapter(dataAdapter);

                                    paymentHistoryNoDataFound.setVisibility(View.GONE);
                                    paymentHistoryListing.setVisibility(View.VISIBLE);
                                    loader.setVisibility(View.GONE);
                                } else {
                                    paymentHistoryNoDataFound.setVisibility(View.VISIBLE);
                                    paymentHistoryListing.setVisibility(View.GONE);
                                    loader.setVisibility(View.GONE);
                                }
                            } else {
                                paymentHistoryNoDataFound.setVisibility(View.VISIBLE);
                                paymentHistoryListing.setVisibility(View.GONE);
                                loader.setVisibility(View.GONE);
                            }
                        } else {
                            paymentHistoryNoDataFound.setVisibility(View.VISIBLE);
                            paymentHistoryListing.setVisibility(View.GONE);
                            loader.setVisibility(View.GONE);
                        }
                    } else {
                        paymentHistoryNoDataFound.setVisibility(View.VISIBLE);
                        paymentHistoryListing.setVisibility(View.GONE);
                        loader.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<OrderResponse> call, @NonNull Throwable t) {
                    if (!isAdded()) return;
                    t.printStackTrace();

                    paymentHistoryNoDataFound.setVisibility(View.VISIBLE);
                    paymentHistoryListing.setVisibility(View.GONE);
                    loader.setVisibility(View.GONE);
                }
            });
        } else {
            // As with activities, reaching this branch from getProfile means connectivity was lost
            // between the two checks.
            paymentHistoryNoDataFound.setVisibility(View.VISIBLE);
            paymentHistoryListing.setVisibility(View.GONE);
            loader.setVisibility(View.GONE);

            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogView = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();

            if (alertDialog.getWindow() != null)
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);

            TextView dialogText = dialogView.findViewById(R.id.dialog_text);
            dialogText.setText(context.getResources().getString(R.string.no_internet_connection));

            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

            Button dialogCancel = dialogView.findViewById(R.id.dialog_cancel);
            dialogCancel.setText(context.getResources().getString(R.string.ok));

            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                alertDialog.dismiss();
            });
        }
    }

    /**
     * Requires the host to be a HomeScreen implementing four interfaces; attaching to any other
     * host throws, so no other method has to check the interface fields for null.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that is not a HomeScreen fails here, before the try block, with the plain cast
        // error.
        HomeScreen screen = (HomeScreen) context;

        try {
            drawer_Interface = (DrawerInterface) screen;
            backManageInterface = (BackManageInterface) screen;
            bottomNavigationInterface = (BottomNavigationInterface) screen;
            headerInterface = (HeaderInterface) screen;
        } catch (ClassCastException e) {
            // A HomeScreen missing any of the interfaces gets a cast error that names the host.
            throw new ClassCastException(screen.toString() + " must implement Interface");
        }
    }

    @Override
    public void onDestroyView() {
        // Clears queued hide steps before the view is torn down, so none runs against views that
        // no longer exist; handler is null when init never ran.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroyView();
    }

    /**
     * Adds nothing to the base behaviour; configuration changes are handled by the superclass.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Only delegates to the base class; all setup happens in onViewCreated and init.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
