/*
 * Takes the OTP mailed for an unverified sign-in, checks it with the server and, once it is
 * accepted, signs the user in with the email and password carried over from Login. onSubmitClicked
 * checks the field and calls verifyOTP, and only a success answer moves on to callLogIn. callLogIn
 * stores the account's values in Prefs and opens HomeScreen in a fresh task. The extras read in
 * onCreate are the state that both requests and the stored values depend on. Resend asks for
 * another OTP to the same address, and errors or a missing connection are shown with AppUtil's
 * message dialog while the screen stays open.
 */
package com.dalvebex.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalvebex.R;
import com.dalvebex.application.DalveBex;
import com.dalvebex.data.models.signin.LoginUserResponse;
import com.dalvebex.data.models.signin.SendOTPResponse;
import com.dalvebex.data.models.signin.VerifyOTPResponse;
import com.dalvebex.data.remote.APIUtils;
import com.dalvebex.util.AppUtil;
import com.dalvebex.util.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Verifies the email of an account whose sign-in answered 400. Login sends the first OTP and opens
 * this screen with "social_access", "email", "password" and "keep_user_logged_in". A verified
 * email signs in the way Login does and opens HomeScreen.
 */
public class VerifyOTP extends AppCompatActivity {

    @BindView(R.id.background)
    RelativeLayout background;
    @BindView(R.id.otp_text)
    TextView otpText;
    @BindView(R.id.selector_otp)
    LinearLayout selectorOTP;
    @BindView(R.id.text_container)
    LinearLayout textContainer;
    @BindView(R.id.otp_verification_text)
    TextView otpVerificationText;
    @BindView(R.id.otp_input)
    TextInputEditText otpInput;
    @BindView(R.id.otp_container)
    TextInputLayout otpContainer;
    @BindView(R.id.resend)
    LinearLayout resend;
    @BindView(R.id.submit)
    LinearLayout submit;
    @BindView(R.id.otp_layout_container)
    LinearLayout otpLayoutContainer;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;
    /**
     * Values from Login's Intent, each null when its extra is absent. The password is kept in
     * memory to repeat the sign-in after verification and, when asked, to be stored.
     */
    private String socialAccess, email, password;
    /**
     * False when the extra is missing. It decides whether the password is stored and what
     * "keepUserLoggedIn" holds.
     */
    private boolean keepUserLoggedIn;
    private Tracker mTracker;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Lets ViewPump intercept this activity's inflation; this must run before any layout is
        // inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        mTracker = DalveBex.getDefaultTracker();
        // Keeps the OTP out of screenshots and the recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Must follow setContentView, because the bound views only exist once the layout is
        // inflated.
        ButterKnife.bind(this);
        socialAccess = getIntent().getStringExtra("social_access");
        email = getIntent().getStringExtra("email");
        password = getIntent().getStringExtra("password");
        keepUserLoggedIn = getIntent().getBooleanExtra("keep_user_logged_in", false);
        // Hidden until a request is queued.
        loader.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a screen view on every resume, including a return from the background.
        mTracker.setScreenName("Screen - Verify OTP");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Clears the error from the last submit once the user enters the field again.
     */
    @OnFocusChange(R.id.otp_input)
    public void onOTPFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            otpContainer.setError("");
        }
    }

    @OnClick(R.id.submit)
    public void onSubmitClicked() {
        // The null check guards the toString calls after it. Input such as "  " trims to nothing
        // and gets the empty-OTP error.
        if (otpInput.getText() == null || otpInput.getText().toString().trim().length() == 0) {
            otpContainer.setError(getResources().getString(R.string.otp_empty));
        } else {
            otpInput.clearFocus();
            // The OTP is sent trimmed, so "1234 " goes as "1234".
            verifyOTP(otpInput.getText().toString().trim());
        }
    }

    /**
     * Sends a new OTP to the same email and shows the server's answer.
     */
    @OnClick(R.id.resend)
    public void onResendClicked() {
        // When offline, no request is made and the loader stays hidden.
        if (AppUtil.isInternetAvailable(this)) {
            loader.setVisibility(View.VISIBLE);
            // The loader shows until either callback hides it. The dialogs here pass no action, so
            // OK only closes them.
            APIUtils.getAPIService().send_OTP_email(AppUtil.jsonBody("emailId", email)).enqueue(new Callback<SendOTPResponse>() {
                @Override
                public void onResponse(@NonNull Call<SendOTPResponse> call, @NonNull Response<SendOTPResponse> response) {
                    loader.setVisibility(View.GONE);
                    // A 2xx answer with a body shows its message rendered from HTML; otherwise the
                    // text AppUtil.errorMessage returns for the error body is shown.
                    if (response.isSuccessful() && response.body() != null) {
                        AppUtil.showMessageDialog(VerifyOTP.this, Html.fromHtml(response.body().getMessage()), null);
                    } else {
                        AppUtil.showMessageDialog(VerifyOTP.this, AppUtil.errorMessage(VerifyOTP.this, response.errorBody()), null);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SendOTPResponse> call, @NonNull Throwable t) {
                    // Retrofit reached no usable answer, so a generic message is shown.
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    AppUtil.showMessageDialog(VerifyOTP.this, getResources().getString(R.string.something_went_wrong), null);
                }
            });
        } else {
            AppUtil.showMessageDialog(VerifyOTP.this, getResources().getString(R.string.no_internet_connection), null);
        }
    }

    private void verifyOTP(String otp) {
        if (AppUtil.isInternetAvailable(this)) {
            loader.setVisibility(View.VISIBLE);
            // The body carries the email from the extras and the typed OTP under "emailId" and
            // "otp".
            APIUtils.getAPIService().verify_OTP_email(AppUtil.jsonBody("emailId", email, "otp", otp)).enqueue(new Callback<VerifyOTPResponse>() {
                @Override
                public void onResponse(@NonNull Call<VerifyOTPResponse> call, @NonNull Response<VerifyOTPResponse> response) {
                    // Success needs all three: a 2xx status, a body and its success flag. The
                    // loader is left visible here because callLogIn runs a second request and
                    // hides it in its own callbacks, so the spinner spans both calls.
                    if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                        callLogIn();
                    } else {
                        loader.setVisibility(View.GONE);
                        // A 2xx answer whose success flag is false shows the server's message. A
                        // non-2xx answer or one with no body shows the error body's text.
                        AppUtil.showMessageDialog(VerifyOTP.this, response.isSuccessful() && response.body() != null
                                ? Html.fromHtml(response.body().getMessage()) : AppUtil.errorMessage(VerifyOTP.this, response.errorBody()), null);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<VerifyOTPResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    // Failure of the verify call ends the flow here, so the loader is hidden
                    // before the dialog.
                    loader.setVisibility(View.GONE);
                    AppUtil.showMessageDialog(VerifyOTP.this, getResources().getString(R.string.something_went_wrong), null);
                }
            });
        } else {
            // When offline, nothing is sent and the typed OTP stays in the field.
            AppUtil.showMessageDialog(VerifyOTP.this, getResources().getString(R.string.no_internet_connection), null);
        }
    }

    /**
     * The email sign-in of Login, with the same request body and the same stored values.
     */
    private void callLogIn() {
        // The loginSource, skipOTP and deviceType values are sent as they stand. deviceToken is
        // the stored "fcm_id", or the given default when none is stored.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emailId", email);
            jsonObject.put("password", password);
            jsonObject.put("loginSource", "3");
            jsonObject.put("skipOTP", 1);
            jsonObject.put("deviceType", "2");
            jsonObject.put("deviceToken", Prefs.getPrefInstance().getValue(this, "fcm_id", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text becomes the request body with the application/json media type.
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
        APIUtils.getAPIService().user_logging_in(requestBody).enqueue(new Callback<LoginUserResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoginUserResponse> call, @NonNull Response<LoginUserResponse> response) {
                // Hides the loader that verifyOTP showed, on every answer.
                loader.setVisibility(View.GONE);
                // Sign-in counts only with a 2xx status, a body, its success flag and at least one
                // data record. The first record, get(0), supplies every user value stored below.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()
                        && response.body().getData() != null && !response.body().getData().isEmpty()) {
                    Prefs prefs = Prefs.getPrefInstance();
                    // The password is stored only when the user chose to stay signed in; otherwise
                    // an empty value replaces it. The flag itself is stored as "1" or "0".
                    prefs.setValue(VerifyOTP.this, "password", keepUserLoggedIn ? password : "");
                    prefs.setValue(VerifyOTP.this, "keepUserLoggedIn", keepUserLoggedIn ? "1" : "0");
                    // The record's id is stored as text, for example 42 becomes "42".
                    prefs.setValue(VerifyOTP.this, "user_id", response.body().getData().get(0).getId().toString());
                    prefs.setValue(VerifyOTP.this, "email", email);
                    prefs.setValue(VerifyOTP.this, "user_first_name", response.body().getData().get(0).getFirstName());
                    prefs.setValue(VerifyOTP.this, "user_last_name", response.body().getData().get(0).getLastName());
                    // Joins first and last name with one space: "Ann" and "Lee" give "Ann Lee".
                    prefs.setValue(VerifyOTP.this, "user_full_name", response.body().getData().get(0).getFirstName() + " " + response.body().getData().get(0).getLastName());
                    prefs.setValue(VerifyOTP.this, "user_dob", response.body().getData().get(0).getDateOfBirth());
                    prefs.setValue(VerifyOTP.this, "user_gender", response.body().getData().get(0).getSex());
                    prefs.setValue(VerifyOTP.this, "login_access", getString(R.string.logged_in));
                    // Records which kind of access started this sign-in, as passed in the
                    // social_access extra.
                    prefs.setValue(VerifyOTP.this, "login_account", socialAccess);
                    // NEW_TASK together with CLEAR_TASK empties the task before HomeScreen starts,
                    // so Back cannot return to Login or this screen.
                    startActivity(new Intent(VerifyOTP.this, HomeScreen.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                } else if (response.isSuccessful() && response.body() != null) {
                    // A 2xx answer with a body that failed the checks above, because its flag is
                    // false or it has no data, shows the server's message and keeps the user here.
                    AppUtil.showMessageDialog(VerifyOTP.this, Html.fromHtml(response.body().getMessage()), null);
                } else {
                    // A non-2xx answer or one with no body shows the error body's text.
                    AppUtil.showMessageDialog(VerifyOTP.this, AppUtil.errorMessage(VerifyOTP.this, response.errorBody()), null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginUserResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
                // No usable answer reached the sign-in call, so the loader is hidden and a generic
                // message is shown.
                loader.setVisibility(View.GONE);
                AppUtil.showMessageDialog(VerifyOTP.this, getResources().getString(R.string.something_went_wrong), null);
            }
        });
    }
}
