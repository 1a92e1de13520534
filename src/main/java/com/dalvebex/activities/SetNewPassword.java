/*
 * Lets a user who asked for a password reset finish it: the typed OTP and new password are checked
 * on the device, then sent with the email from the launching Intent, and the server's answer is
 * shown in a dialog. Submit runs the checks in onSubmitClicked, which hands a valid entry to
 * updatePassword, while resend repeats the reset request. Both requests show the loader while
 * queued and hide it in either callback. Every answer ends in showDialog, which leaves the screen
 * only when the server reports that the update succeeded. The window is marked secure because it
 * holds an OTP and a password.
 */
package com.dalvebex.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.dalvebex.data.models.signin.SendOTPResponse;
import com.dalvebex.data.models.signin.VerifyOTPResponse;
import com.dalvebex.data.remote.APIUtils;
import com.dalvebex.util.AppUtil;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Second step of Forgot Password: the OTP sent to the "email" extra and a new password, typed
 * twice. A changed password returns to Login; resend asks for another OTP.
 */
public class SetNewPassword extends AppCompatActivity {

    @BindView(R.id.dotted)
    ImageView dotted;
    @BindView(R.id.zigzag)
    ImageView zigzag;
    @BindView(R.id.background)
    RelativeLayout background;
    @BindView(R.id.set_new_password_text)
    TextView setNewPasswordText;
    @BindView(R.id.selector_set_new_password)
    LinearLayout selectorSetNewPassword;
    @BindView(R.id.text_container)
    LinearLayout textContainer;
    @BindView(R.id.otp_verification_text)
    TextView otpVerificationText;
    @BindView(R.id.otp_input)
    TextInputEditText otpInput;
    @BindView(R.id.otp_container)
    TextInputLayout otpContainer;
    @BindView(R.id.password_input)
    TextInputEditText passwordInput;
    @BindView(R.id.password_container)
    TextInputLayout passwordContainer;
    @BindView(R.id.confirm_password_input)
    TextInputEditText confirmPasswordInput;
    @BindView(R.id.confirm_password_container)
    TextInputLayout confirmPasswordContainer;
    @BindView(R.id.resend)
    LinearLayout resend;
    @BindView(R.id.submit)
    LinearLayout submit;
    @BindView(R.id.set_new_password_layout_container)
    LinearLayout setNewPasswordLayoutContainer;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;
    /**
     * Address the reset is for, read once in onCreate from the "email" extra and null when the
     * launching Intent has none. Both requests send it under "emailId".
     */
    private String email;
    /**
     * Shared analytics tracker, taken in onCreate so that onResume can report the screen view.
     */
    private Tracker mTracker;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept the views this activity inflates. It
        // has to happen here, before any layout is inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_password);
        mTracker = DalveBex.getDefaultTracker();
        // FLAG_SECURE keeps the OTP and password out of screenshots and the recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout and stay null until then.
        ButterKnife.bind(this);
        email = getIntent().getStringExtra("email");
        // The loader starts hidden and is shown only while a request is queued.
        loader.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so coming back to this screen from another activity or from the
        // background sends another screen view.
        mTracker.setScreenName("Screen - Set New Password");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Entering a field replaces its error with an empty one, so the message from the last submit
     * does not stay while the user corrects it. Losing focus leaves the error as it is.
     */
    @OnFocusChange(R.id.otp_input)
    public void onOTPFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            otpContainer.setError("");
        }
    }

    /**
     * Same error clearing, for the new password field.
     */
    @OnFocusChange(R.id.password_input)
    public void onNewPasswordInputFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            passwordContainer.setError("");
        }
    }

    /**
     * Same error clearing, for the confirmation field.
     */
    @OnFocusChange(R.id.confirm_password_input)
    public void onConfirmPasswordInputFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            confirmPasswordContainer.setError("");
        }
    }

    /**
     * Checks run in field order and only the first failing one sets an error. The password rule is
     * Login's: six or more characters, no spaces, with a digit, an upper and a lower case letter.
     */
    @OnClick(R.id.submit)
    public void onSubmitClicked() {
        // The null check comes first so that the later getText().toString() calls cannot fail. An
        // OTP made only of spaces, such as "   ", trims to length 0 and counts as empty.
        if (otpInput.getText() == null || otpInput.getText().toString().trim().length() == 0) {
            otpContainer.setError(getResources().getString(R.string.otp_empty));
        } else if (passwordInput.getText() == null || passwordInput.getText().toString().trim().length() == 0) {
            passwordContainer.setError(getResources().getString(R.string.new_password_empty));
        } else if (!Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=\\S+$).{6,}$")
                .matcher(passwordInput.getText().toString().trim()).matches()) {
            // Worked cases for the pattern on the trimmed text: "Abc123" passes, "abc123" has no
            // upper case letter, "Ab1" is too short, and "Ab 12x" fails the no-space lookahead.
            passwordContainer.setError(getResources().getString(R.string.password_not_valid));
        } else if (confirmPasswordInput.getText() == null || confirmPasswordInput.getText().toString().trim().length() == 0) {
            confirmPasswordContainer.setError(getResources().getString(R.string.confirm_password_empty));
        } else if (!confirmPasswordInput.getText().toString().equals(passwordInput.getText().toString())) {
            // The match compares the untrimmed texts, so "Abc123 " against "Abc123" is reported as
            // a mismatch.
            confirmPasswordContainer.setError(getResources().getString(R.string.confirm_password_not_valid));
        } else {
            otpInput.clearFocus();
            passwordInput.clearFocus();
            confirmPasswordInput.clearFocus();
            // The OTP is sent trimmed and the password as typed; updatePassword adds the email.
            updatePassword(otpInput.getText().toString().trim(), passwordInput.getText().toString());
        }
    }

    /**
     * Asks for the reset again, which sends a new OTP, and shows the server's answer.
     */
    @OnClick(R.id.resend)
    public void onResendClicked() {
        // When offline, no request is made and the loader is never shown; only the no-connection
        // dialog appears.
        if (AppUtil.isInternetAvailable(this)) {
            loader.setVisibility(View.VISIBLE);
            // The loader stays visible until one of the two callbacks below runs, and each
            // callback hides it before showing its dialog.
            APIUtils.getAPIService().forgot_password(AppUtil.jsonBody("emailId", email)).enqueue(new Callback<SendOTPResponse>() {
                @Override
                public void onResponse(@NonNull Call<SendOTPResponse> call, @NonNull Response<SendOTPResponse> response) {
                    loader.setVisibility(View.GONE);
                    // A 2xx answer with a body shows the server's message rendered from HTML. Any
                    // other answer shows the text AppUtil.errorMessage returns for the error body.
                    // Resend never leaves the screen, so toLogin is false.
                    showDialog(response.isSuccessful() && response.body() != null
                            ? Html.fromHtml(response.body().getMessage()) : AppUtil.errorMessage(SetNewPassword.this, response.errorBody()), false);
                }

                @Override
                public void onFailure(@NonNull Call<SendOTPResponse> call, @NonNull Throwable t) {
                    // Retrofit calls this when no usable answer arrived, such as on a network
                    // error, so there is no server message and a generic one is shown.
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    showDialog(getResources().getString(R.string.something_went_wrong), false);
                }
            });
        } else {
            showDialog(getResources().getString(R.string.no_internet_connection), false);
        }
    }

    /**
     * Sends emailId, otp and password in one body. The dialog's toLogin flag is the server's
     * success value: a 200 answer with success true leads to Login on OK, while success false only
     * shows the message and keeps the form for another try.
     */
    private void updatePassword(String otp, String password) {
        if (AppUtil.isInternetAvailable(this)) {
            loader.setVisibility(View.VISIBLE);
            APIUtils.getAPIService().update_password(AppUtil.jsonBody("emailId", email, "otp", otp, "password", password))
                    .enqueue(new Callback<VerifyOTPResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<VerifyOTPResponse> call, @NonNull Response<VerifyOTPResponse> response) {
                            loader.setVisibility(View.GONE);
                            if (response.isSuccessful() && response.body() != null) {
                                showDialog(Html.fromHtml(response.body().getMessage()), response.body().getSuccess());
                            } else {
                                // A non-2xx answer, or a 2xx answer with no body, shows the error
                                // body's text and stays on this screen.
                                showDialog(AppUtil.errorMessage(SetNewPassword.this, response.errorBody()), false);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<VerifyOTPResponse> call, @NonNull Throwable t) {
                            t.printStackTrace();
                            loader.setVisibility(View.GONE);
                            showDialog(getResources().getString(R.string.something_went_wrong), false);
                        }
                    });
        } else {
            // When offline, nothing is sent and the form keeps its input.
            showDialog(getResources().getString(R.string.no_internet_connection), false);
        }
    }

    /**
     * AppUtil's message dialog. With toLogin, OK returns to the Login screen that
     * started the reset, closing this one and ForgotPassword.
     */
    private void showDialog(CharSequence text, boolean toLogin) {
        // A null callback gives the dialog no navigation. Every call in this class passes null
        // except a successful update.
        AppUtil.showMessageDialog(this, text, toLogin ? () -> {
            startActivity(new Intent(this, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            // finish() ends this screen even when Login is not in the back stack. In that case
            // CLEAR_TOP starts a new Login on top instead of clearing down to an existing one.
            finish();
        } : null);
    }
}
