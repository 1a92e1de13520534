/*
 * Runs the forgot-password screen. The user types an email address, which is checked locally and
 * then posted as JSON to the password reset endpoint, and the reply is shown in a one-button
 * dialog. Clicks and focus changes on the email field and the submit view arrive through
 * ButterKnife bindings set up in onCreate, which route them to onSubmitClicked and
 * onSignInEmailInputFocusChanged. When the reply's success flag is true, confirming the dialog
 * opens SetNewPassword with the entered email as the "email" extra; every other outcome only shows
 * a message. Touches outside the focused text field hide the soft keyboard.
 */
package com.dalvebex.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.dalvebex.data.remote.APIUtils;
import com.dalvebex.util.AppUtil;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPassword extends AppCompatActivity {

    @BindView(R.id.dotted)
    ImageView dotted;
    @BindView(R.id.zigzag)
    ImageView zigzag;
    @BindView(R.id.background)
    RelativeLayout background;
    @BindView(R.id.forgot_password_text)
    TextView forgotPasswordText;
    @BindView(R.id.selector_forgot_password)
    LinearLayout selectorForgotPassword;
    @BindView(R.id.text_container)
    LinearLayout textContainer;
    @BindView(R.id.email_input)
    TextInputEditText emailInput;
    @BindView(R.id.email_container)
    TextInputLayout emailContainer;
    @BindView(R.id.submit)
    LinearLayout submit;
    @BindView(R.id.otp_layout_container)
    LinearLayout otpLayoutContainer;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;
    Handler handler;
    /**
     * Analytics tracker fetched in onCreate and used in onResume, so onCreate must run first.
     */
    private Tracker mTracker;

    /**
     * Wraps the base context with ViewPump before the activity uses it, so inflation of this
     * screen's views passes through ViewPump's interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind below, which looks up every bound
        // view by id in it.
        setContentView(R.layout.activity_forgot_password);
        mTracker = DalveBex.getDefaultTracker();
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        ButterKnife.bind(this);
        // Fullscreen hides the status bar, and the decor flags below let the layout extend under
        // it. The translucent-status flag is cleared so that the transparent status bar color set
        // next applies.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // init reads the bound loader and emailInput, so it can run only after bind.
        init();
    }

    /**
     * Sends a screen view hit each time the screen comes back to the foreground, so one visit can
     * log several hits.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("Screen - Forgot Password");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Hides the loader and clears any error. It then clears the field's error on every keystroke,
     * so a message set by onSubmitClicked disappears as soon as the user edits.
     */
    private void init() {
        loader.setVisibility(View.GONE);
        handler = new Handler();
        emailContainer.setError("");
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                emailContainer.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.submit)
    public void onSubmitClicked() {
        if (emailInput.getText() == null) {
            emailContainer.setError(getResources().getString(R.string.email_empty));
        } else if (emailInput.getText().toString().trim().length() == 0) {
            emailContainer.setError(getResources().getString(R.string.email_empty));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailInput.getText()).matches()) {
            emailContainer.setError(getResources().getString(R.string.email_not_valid));
        } else {
            userForgotPassword(emailInput.getText().toString());
            // Focus is cleared after the request starts. Losing focus does not touch the error,
            // since onSignInEmailInputFocusChanged only acts when focus is gained.
            emailInput.clearFocus();
        }
    }

    /**
     * If AppUtil reports no connectivity, no request is made and only the no-internet dialog
     * appears. Otherwise the loader is shown and the request runs asynchronously, and each
     * callback branch that reaches a dialog hides the loader first.
     */
    private void userForgotPassword(String emailAddress) {
        if (AppUtil.isInternetAvailable(ForgotPassword.this)) {
            loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("emailId", emailAddress);
            } catch (JSONException e) {
                loader.setVisibility(View.GONE);
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            // Retrofit delivers these callbacks on the main thread, so views and dialogs can be
            // touched directly.
            APIUtils.getAPIService().forgot_password(body).enqueue(new Callback<SendOTPResponse>() {
                @Override
                public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                    // A reply that comes after the user has left the screen is dropped.
                    if (isFinishing()) return;
                    // Only a parsed body is checked for its success flag; a non-2xx status or an
                    // empty body falls to the generic error dialog.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            loader.setVisibility(View.GONE);
                            View simpleDialogView = LayoutInflater.from(ForgotPassword.this).inflate(AppUtil.setLanguage(ForgotPassword.this, R.layout.simple_dialog_text_button), null);
                            // The dialog is not cancelable, so back presses and outside taps do
                            // not close it. The relabeled button is the only way out, and on
                            // success it is the only path to SetNewPassword.
                            AlertDialog simpleDialog = new AlertDialog.Builder(ForgotPassword.this).setCancelable(false).setView(simpleDialogView).show();
                            if (simpleDialog.getWindow() != null) {
                                // The dialog window's own background is made fully transparent, so
                                // only what the inflated layout draws is visible.
                                simpleDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }
                            TextView dialogTextView = simpleDialogView.findViewById(R.id.dialog_text);
                            dialogTextView.setText(Html.fromHtml(response.body().getMessage()));
                            // The layout has two buttons. The positive one is hidden and the
                            // cancel one is relabeled OK, which gives a single-button dialog.
                            simpleDialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            Button cancelButton = simpleDialogView.findViewById(R.id.dialog_cancel);
                            cancelButton.setText(getResources().getString(R.string.ok));
                            // This activity is not finished when SetNewPassword starts, so going
                            // back from that screen returns here.
                            cancelButton.setOnClickListener(view -> {
                                simpleDialog.dismiss();
                                startActivity(new Intent(ForgotPassword.this, SetNewPassword.class).putExtra("email", emailAddress));
                            });
                        } else {
                            // The server rejected the request. Its own message is shown, and the
                            // user stays on this screen to change the address.
                            loader.setVisibility(View.GONE);
                            View simpleDialogView = LayoutInflater.from(ForgotPassword.this).inflate(AppUtil.setLanguage(ForgotPassword.this, R.layout.simple_dialog_text_button), null);
                            AlertDialog simpleDialog = new AlertDialog.Builder(ForgotPassword.this).setCancelable(false).setView(simpleDialogView).show();
                            if (simpleDialog.getWindow() != null) {
                                simpleDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }
                            TextView dialogTextView = simpleDialogView.findViewById(R.id.dialog_text);
                            dialogTextView.setText(Html.fromHtml(response.body().getMessage()));
                            simpleDialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            Button cancelButton = simpleDialogView.findViewById(R.id.dialog_cancel);
                            cancelButton.setText(getResources().getString(R.string.ok));
                            cancelButton.setOnClickListener(view -> simpleDialog.dismiss());
                        }
                    } else {
                        // A failed HTTP status and a missing body both show the generic message
                        // rather than server text.
                        loader.setVisibility(View.GONE);
                        View simpleDialogView = LayoutInflater.from(ForgotPassword.this).inflate(AppUtil.setLanguage(ForgotPassword.this, R.layout.simple_dialog_text_button), null);
                        AlertDialog simpleDialog = new AlertDialog.Builder(ForgotPassword.this).setCancelable(false).setView(simpleDialogView).show();
                        if (simpleDialog.getWindow() != null) {
                            simpleDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        TextView dialogTextView = simpleDialogView.findViewById(R.id.dialog_text);
                        dialogTextView.setText(getResources().getString(R.string.something_went_wrong));
                        simpleDialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        Button cancelButton = simpleDialogView.findViewById(R.id.dialog_cancel);
                        cancelButton.setText(getResources().getString(R.string.ok));
                        cancelButton.setOnClickListener(view -> simpleDialog.dismiss());
                    }
                }

                @Override
                public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                    // The stack trace is printed before the finishing check, so network failures
                    // are logged even when no dialog will be shown.
                    t.printStackTrace();
                    if (isFinishing()) return;
                    loader.setVisibility(View.GONE);
                    View simpleDialogView = LayoutInflater.from(ForgotPassword.this).inflate(AppUtil.setLanguage(ForgotPassword.this, R.layout.simple_dialog_text_button), null);
                    AlertDialog simpleDialog = new AlertDialog.Builder(ForgotPassword.this).setCancelable(false).setView(simpleDialogView).show();
                    if (simpleDialog.getWindow() != null) {
                        simpleDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    }
                    TextView dialogTextView = simpleDialogView.findViewById(R.id.dialog_text);
                    dialogTextView.setText(getResources().getString(R.string.something_went_wrong));
                    simpleDialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    Button cancelButton = simpleDialogView.findViewById(R.id.dialog_cancel);
                    cancelButton.setText(getResources().getString(R.string.ok));
                    cancelButton.setOnClickListener(view -> simpleDialog.dismiss());
                }
            });
        } else {
            // No loader was shown on this path, so there is nothing to hide before the dialog.
            View simpleDialogView = LayoutInflater.from(ForgotPassword.this).inflate(AppUtil.setLanguage(ForgotPassword.this, R.layout.simple_dialog_text_button), null);
            AlertDialog simpleDialog = new AlertDialog.Builder(ForgotPassword.this).setCancelable(false).setView(simpleDialogView).show();
            if (simpleDialog.getWindow() != null) {
                simpleDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            TextView dialogTextView = simpleDialogView.findViewById(R.id.dialog_text);
            dialogTextView.setText(getResources().getString(R.string.no_internet_connection));
            simpleDialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            Button cancelButton = simpleDialogView.findViewById(R.id.dialog_cancel);
            cancelButton.setText(getResources().getString(R.string.ok));
            cancelButton.setOnClickListener(view -> simpleDialog.dismiss());
        }
    }

    /**
     * Sets or clears the given bits in the window's flags and writes the attributes back. For
     * example, flags 0b1100 with bits 0b0100 and on false gives 0b1000, while on true leaves
     * 0b1100 unchanged.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Clears the error when the field gains focus; losing focus leaves any message as it is.
     */
    @OnFocusChange(R.id.email_input)
    public void onSignInEmailInputFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            emailContainer.setError("");
        }
    }

    /**
     * Hides the soft keyboard when a release or drag lands outside the focused EditText. The event
     * is always passed on afterwards, so the touch still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View view = getCurrentFocus();
        // WebView input classes are excluded from this handling.
        if (view != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the focused view's parent coordinates so it can
            // be compared with getLeft and getRight. Example: for a view at screen x 100 with left
            // 20 and right 220, raw x 50 gives 50+20-100 = -30, which is left of 20, so the
            // keyboard is hidden. Raw x 150 gives 170, which is inside, so the keyboard stays.
            float x = event.getRawX() + view.getLeft() - scrcoords[0];
            float y = event.getRawY() + view.getTop() - scrcoords[1];
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow((this.getWindow().getDecorView().getApplicationWindowToken()), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
