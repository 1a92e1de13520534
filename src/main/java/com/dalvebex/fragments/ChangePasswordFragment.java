/*
 * Lets a signed-in user change their password: three fields are checked on the device, then the
 * current password, the confirmed new one and the stored email go to a change-password endpoint,
 * and every outcome ends in a one-button dialog. ButterKnife binds the views in onViewCreated, and
 * init then wires the watchers that clear errors, the status-bar spacer and the scroll-driven
 * header colour. The host activity must be a HomeScreen implementing HeaderInterface and
 * BackManageInterface, captured in onAttach before any view code runs. Network replies are ignored
 * once the fragment is detached, so late callbacks never touch released views.
 */
package com.dalvebex.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalvebex.R;
import com.dalvebex.activities.HomeScreen;
import com.dalvebex.application.DalveBex;
import com.dalvebex.data.models.user.ChangePasswordResponse;
import com.dalvebex.data.remote.APIUtils;
import com.dalvebex.util.AppUtil;
import com.dalvebex.util.BackManageInterface;
import com.dalvebex.util.HeaderInterface;
import com.dalvebex.util.Prefs;

import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordFragment extends Fragment {
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.space)
    View space;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    //    Change Password
    @BindView(R.id.current_password_input)
    TextInputEditText currentPasswordInput;
    @BindView(R.id.password_input)
    TextInputEditText passwordInput;
    @BindView(R.id.confirm_password_input)
    TextInputEditText confirmPasswordInput;
    @BindView(R.id.confirm_password_container)
    TextInputLayout confirmPasswordContainer;
    @BindView(R.id.password_container)
    TextInputLayout passwordContainer;
    @BindView(R.id.current_password_container)
    TextInputLayout currentPasswordContainer;
    // Loader
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;
    /**
     * Set in onAttach from the host activity; onViewCreated and onResume call it, so onAttach must
     * run first, which the fragment lifecycle ensures.
     */
    private HeaderInterface headerInterface;
    private BackManageInterface backManageInterface;
    private Context context;
    /**
     * Kept in a field so the same listener object can be passed to removeOnScrollChangedListener
     * in onDestroyView.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    private FragmentManager fragmentManager;
    private Handler handler;
    private String path, type;
    /**
     * Holds the fragment most recently made by newInstance, so getInstance returns null until
     * newInstance has run once.
     */
    private static ChangePasswordFragment instance;
    private Runnable runnable;
    private Tracker mTracker;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after
     * process death or a configuration change.
     */
    public ChangePasswordFragment() {
    }

    /**
     * Each call replaces the shared instance, so callers of getInstance always see the latest
     * fragment made here, not necessarily the one on screen.
     */
    public static synchronized ChangePasswordFragment newInstance() {
        instance = new ChangePasswordFragment();
        return instance;
    }


    public static synchronized ChangePasswordFragment getInstance() {
        return instance;
    }

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.submit)
    LinearLayout submit;

    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.dotted)
    ImageView dotted;
    @BindView(R.id.zigzag)
    ImageView zigzag;
    @BindView(R.id.background)
    RelativeLayout background;
    @BindView(R.id.header_container)
    AppBarLayout headerContainer;

    @BindView(R.id.text_container)
    LinearLayout textContainer;

    @BindView(R.id.set_new_password_layout_container)
    LinearLayout setNewPasswordLayoutContainer;

    @BindView(R.id.selector_set_new_password)
    LinearLayout selectorSetNewPassword;


    @BindView(R.id.ticket_text)
    TextView ticketText;

    @BindView(R.id.otp_verification_text)
    TextView otpVerificationText;
    @BindView(R.id.set_new_password_text)
    TextView setNewPasswordText;

    /**
     * Back navigation goes through the host activity, which owns the back stack, rather than
     * popping the fragment manager here.
     */
    @OnClick(R.id.back)
    void setBackClick() {

        backManageInterface.go_back();
    }

    /**
     * Setting an empty error on focus clears any message left by the last submit, so stale errors
     * vanish as soon as the user returns to a field.
     */
    @OnFocusChange(R.id.password_input)
    public void onPasswordInputFocusChanged(boolean focused) {
        if (focused) {
            passwordContainer.setError("");
        }
    }

    @OnFocusChange(R.id.confirm_password_input)
    public void onConfirmPasswordInputFocusChanged(boolean focused) {
        if (focused) {
            confirmPasswordContainer.setError("");
        }
    }

    @OnFocusChange(R.id.current_password_input)
    public void onCurrentPasswordInputFocusChanged(boolean focused) {
        if (focused) {
            currentPasswordContainer.setError("");
        }
    }

    /**
     * Checks run in field order and stop at the first failure, so only one field shows an error
     * per tap. Current password, then new, then confirm are each tested for null, blank after
     * trimming, and the strength rule; only when every check passes is the request sent.
     */
    @OnClick(R.id.submit)
    void setSubmitClicked() {
        if (currentPasswordInput.getText() == null) {
            currentPasswordContainer.setError(context.getResources().getString(R.string.current_password_empty));
        } else if (currentPasswordInput.getText().toString().trim().length() == 0) {
            currentPasswordContainer.setError(context.getResources().getString(R.string.current_password_empty));
        } else if (!Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=\\S+$).{6,}$").matcher(currentPasswordInput.getText().toString().trim()).matches()) {
            currentPasswordContainer.setError(context.getResources().getString(R.string.password_not_valid));
        } else if (passwordInput.getText() == null) {
            passwordContainer.setError(context.getResources().getString(R.string.new_password_empty));
        } else if (passwordInput.getText().toString().trim().length() == 0) {
            passwordContainer.setError(context.getResources().getString(R.string.new_password_empty));
        } else if (!Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=\\S+$).{6,}$").matcher(passwordInput.getText().toString().trim()).matches()) {
            passwordContainer.setError(context.getResources().getString(R.string.password_not_valid));
        } else if (passwordInput.getText().toString().equals(currentPasswordInput.getText().toString())) {
            passwordContainer.setError(context.getResources().getString(R.string.new_password_not_valid));
        } else if (confirmPasswordInput.getText() == null) {
            confirmPasswordContainer.setError(context.getResources().getString(R.string.confirm_password_empty));
        } else if (confirmPasswordInput.getText().toString().trim().length() == 0) {
            confirmPasswordContainer.setError(context.getResources().getString(R.string.confirm_password_empty));
        } else if (!Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=\\S+$).{6,}$").matcher(confirmPasswordInput.getText().toString().trim()).matches()) {
            confirmPasswordContainer.setError(context.getResources().getString(R.string.password_not_valid));
        } else if (!confirmPasswordInput.getText().toString().equals(passwordInput.getText().toString())) {
            confirmPasswordContainer.setError(context.getResources().getString(R.string.confirm_password_not_valid));
        } else {
            // The confirm text is sent as the new password; by the check above it equals
            // passwordInput exactly, so either field would give the same value.
            callChangePassword(currentPasswordInput.getText().toString(), confirmPasswordInput.getText().toString());
        }


    }


    // ---------------------- View Lifecycle Methods -----------------------------------------------


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken here because onCreateView runs before onResume, where the tracker is first used.
        mTracker = DalveBex.getDefaultTracker();
        return inflater.inflate(R.layout.fragment_change_password, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen; on first display it follows the call in
        // onViewCreated, so the profile is requested twice.
        headerInterface.getUserProfile();
        mTracker.setScreenName("Screen - Change Password");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before anything below that touches a bound view, since init reads the fields
        // that ButterKnife fills here.
        ButterKnife.bind(this, view);
        context = getContext();
        fragmentManager = getParentFragmentManager();
        headerInterface.getUserProfile();
        init();
    }

    /**
     * Keeps the RGB of colorPrimaryDark and swaps only the alpha, so header and status-bar spacer
     * fade in together from clear at 0 to solid at 255.
     */
    private void setHeader(int alpha) {
        header.setBackgroundColor(Color.argb(alpha, Color.red(context.getResources().getColor(R.color.colorPrimaryDark)), Color.green(context.getResources().getColor(R.color.colorPrimaryDark)), Color.blue(context.getResources().getColor(R.color.colorPrimaryDark))));
        space.setBackgroundColor(Color.argb(alpha, Color.red(context.getResources().getColor(R.color.colorPrimaryDark)), Color.green(context.getResources().getColor(R.color.colorPrimaryDark)), Color.blue(context.getResources().getColor(R.color.colorPrimaryDark))));
    }


    /**
     * Public and null-guarded so it can be called from outside even when the views are not bound;
     * the count comes from saved preferences and shows "0" when none is stored.
     */
    public void setTickets() {
        if (ticketText != null) {
            ticketText.setText(Prefs.getPrefInstance().getValue(context, "tickets_available", "0"));
        }
    }

    private void init() {
        setTickets();

        // Each of the three watchers clears its own field's error on any edit, pairing with the
        // focus handlers so an error disappears as soon as the user starts typing.
        currentPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                currentPasswordContainer.setError("");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                passwordContainer.setError("");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                confirmPasswordContainer.setError("");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Sizes the spacer to the top system-window inset, normally the status bar height, so
        // header content sits below it when the layout draws under the status bar.
        space.setOnApplyWindowInsetsListener((v, insets) -> {
            int insetTop = insets.getSystemWindowInsetTop();

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, insetTop);
            space.setLayoutParams(layoutParams);
            return insets;
        });
        // Asks the system to dispatch insets again; without it the listener above may not run
        // until some later layout pass.
        space.requestApplyInsets();

        // Alpha is scrollY / 1.8 cut to an int and capped at 255: scrollY 180 gives 100, 459 gives
        // 255, and anything from 461 up, including all past 500, is held at 255.
        scrollListener = () -> setHeader((scrollView.getScrollY() <= 500 && (int) (scrollView.getScrollY() / 1.8) <= 255) ? (int) (scrollView.getScrollY() / 1.8) : 255);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);

        // The loader starts hidden and is shown only while a request is in flight.
        loader.setVisibility(View.GONE);

    }

    /**
     * Offline, a dialog appears and no request is made; online, the loader shows, a JSON body is
     * built and the call is queued, with onResponse and onFailure each hiding the loader and
     * showing a dialog.
     */
    private void callChangePassword(String currentPassword, String newPassword) {
        if (AppUtil.isInternetAvailable(context)) {
            loader.setVisibility(View.VISIBLE);

            JSONObject jsonObject = new JSONObject();
            try {
                // The email comes from stored preferences with an empty default, so a missing
                // value is sent as an empty emailId rather than failing here.
                jsonObject.put("emailId", Prefs.getPrefInstance().getValue(context, "email", ""));
                jsonObject.put("password", currentPassword);
                jsonObject.put("newPassword", newPassword);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sent as raw JSON with an application/json content type, so the server receives
            // exactly the three keys put above.
            RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            Call<ChangePasswordResponse> call = APIUtils.getAPIService().change_password(requestBody);
            // enqueue runs the call off the main thread, and Retrofit on Android delivers these
            // callbacks on the main thread, which is why they can touch views directly.
            call.enqueue(new Callback<ChangePasswordResponse>() {
                @Override
                public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                    // A reply that comes after the screen has gone is dropped.
                    if (!isAdded()) return;
                    // Three outcomes: a 2xx with a body whose success flag is set, a 2xx whose
                    // flag is not set, and anything else, including error codes and an empty body,
                    // which falls to the generic message.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            // Fields are emptied and unfocused only on success; every failure path
                            // keeps what the user typed so they can correct and resubmit.
                            currentPasswordInput.setText("");
                            currentPasswordInput.clearFocus();
                            passwordInput.setText("");
                            passwordInput.clearFocus();
                            confirmPasswordInput.setText("");
                            confirmPasswordInput.clearFocus();
                            loader.setVisibility(View.GONE);
                            // setCancelable(false) means tapping outside or pressing back does
                            // nothing; the relabelled cancel button is the only way to close the
                            // dialog.
                            View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                            AlertDialog alertDialog = new AlertDialog.Builder(context)
                                    .setCancelable(false)
                                    .setView(dialogView)
                                    .show();
                            // Making the window's default background transparent lets the inflated
                            // layout's own shape show without a rectangle behind it.
                            if (alertDialog.getWindow() != null) {
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }
                            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(Html.fromHtml(response.body().getMessage()));

                            // The shared dialog layout has two buttons; hiding dialog_ok and
                            // renaming dialog_cancel to "OK" leaves a single button for a
                            // message-only dialog.
                            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));

                            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog.dismiss());

                        } else {
                            loader.setVisibility(View.GONE);
                            View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                            AlertDialog alertDialog = new AlertDialog.Builder(context)
                                    .setCancelable(false)
                                    .setView(dialogView)
                                    .show();
                            if (alertDialog.getWindow() != null) {
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }
                            // When the server reports failure without a message, a local generic
                            // text replaces it so the dialog is never blank.
                            if (response.body().getMessage() == null || response.body().getMessage().equals("")) {
                                ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                            } else {
                                ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(Html.fromHtml(response.body().getMessage()));


                            }

                            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));

                            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog.dismiss());
                        }
                    } else {
                        loader.setVisibility(View.GONE);
                        View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        AlertDialog alertDialog = new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setView(dialogView)
                                .show();
                        if (alertDialog.getWindow() != null) {
                            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                        dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));

                        dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog.dismiss());
                    }
                }

                @Override
                public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                    // Same guard as onResponse: with the fragment detached, building a dialog from
                    // the stored context would target a screen that is gone.
                    if (!isAdded()) return;
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                    AlertDialog alertDialog = new AlertDialog.Builder(context)
                            .setCancelable(false)
                            .setView(dialogView)
                            .show();
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    }
                    ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                    dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));

                    dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog.dismiss());

                }
            });
        } else {
            // The loader was never shown on this path; hiding it keeps the state consistent
            // whatever happened before.
            loader.setVisibility(View.GONE);
            View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));

            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog.dismiss());
        }

    }

    /**
     * Ties the fragment to its host; the callbacks stored here are what the back button and
     * profile refreshes call.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast is outside the try, so a host that is not a HomeScreen throws the platform
        // ClassCastException; only the two interface casts get the rewritten message.
        HomeScreen homeScreen = (HomeScreen) context;
        try {
            headerInterface = (HeaderInterface) homeScreen;
            backManageInterface = (BackManageInterface) homeScreen;
        } catch (ClassCastException e) {
            throw new ClassCastException(homeScreen.toString() + " must implement Interface");
        }
    }

    @Override
    public void onDestroyView() {
        // Queued callbacks are cleared only when a handler exists; with none, this step is
        // skipped.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
        // The header listener lives in the window's observer, which outlives this view.
        requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDestroyView();
    }

    /**
     * Only delegates to the superclass; no field here is rebuilt on a configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Only delegates; all setup that needs the activity happens in onAttach and onViewCreated.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
