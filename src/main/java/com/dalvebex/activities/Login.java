/*
 * Runs the sign-in and sign-up screen, where two tabs share one layout and every route (email and
 * password, Google or Facebook) ends in callLogIn, which posts JSON to the backend through
 * Retrofit. A successful login or registration writes the user's details to Prefs and replaces the
 * whole task with HomeScreen. For a social login the server's 401 reply leads into callRegister,
 * which creates the account from the provider's names and token. For an email login a 400 reply
 * leads into sendOTP, which then opens VerifyOTP. The Google result comes back through
 * onActivityResult under RC_SIGN_IN, and every other result goes to the Facebook CallbackManager
 * that init registers.
 */
package com.dalvebex.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.Scopes;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalvebex.R;
import com.dalvebex.adapters.YearsAdapter;
import com.dalvebex.application.DalveBex;
import com.dalvebex.data.models.signin.LoginUserResponse;
import com.dalvebex.data.models.signin.RegisterUserResponse;
import com.dalvebex.data.models.signin.SendOTPResponse;
import com.dalvebex.data.remote.APIUtils;
import com.dalvebex.util.AppUtil;
import com.dalvebex.util.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Objects;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login extends AppCompatActivity {

    @BindView(R.id.background)
    RelativeLayout background;
    @BindView(R.id.zigzag)
    ImageView zigzag;
    @BindView(R.id.dotted)
    ImageView dotted;
    @BindView(R.id.text_container)
    LinearLayout textContainer;
    @BindView(R.id.sign_in_text)
    TextView signInText;
    @BindView(R.id.sign_up_text)
    TextView signUpText;
    @BindView(R.id.selector_sign_in)
    LinearLayout selectorSignIn;
    @BindView(R.id.selector_sign_up)
    LinearLayout selectorSignUp;
    @BindView(R.id.facebook)
    TextView facebook;
    @BindView(R.id.google)
    TextView google;
    @BindView(R.id.sign_in_container)
    LinearLayout signInContainer;
    @BindView(R.id.sign_in_email_input)
    TextInputEditText signInEmailInput;
    @BindView(R.id.sign_in_password_input)
    TextInputEditText signInPasswordInput;
    @BindView(R.id.keep_me_logged_in)
    CheckBox keepMeLoggedIn;
    @BindView(R.id.sign_in_button)
    LinearLayout signInButton;
    @BindView(R.id.sign_in)
    LinearLayout signIn;
    @BindView(R.id.forgot_password)
    TextView forgotPassword;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.sign_up_container)
    LinearLayout signUpContainer;
    @BindView(R.id.first_name_input)
    TextInputEditText firstNameInput;
    @BindView(R.id.last_name_input)
    TextInputEditText lastNameInput;
    @BindView(R.id.date_of_birth_input)
    TextInputEditText dateOfBirthInput;
    @BindView(R.id.sign_up_email_input)
    TextInputEditText signUpEmailInput;
    @BindView(R.id.sign_up_password_input)
    TextInputEditText signUpPasswordInput;
    @BindView(R.id.sign_up_confirm_password_input)
    TextInputEditText signUpConfirmPasswordInput;
    @BindView(R.id.sign_up)
    LinearLayout signUp;
    @BindView(R.id.create_profile)
    LinearLayout createProfile;
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;
    @BindView(R.id.first_name_container)
    TextInputLayout firstNameContainer;
    @BindView(R.id.last_name_container)
    TextInputLayout lastNameContainer;
    @BindView(R.id.date_of_birth_container)
    TextInputLayout dateOfBirthContainer;
    @BindView(R.id.sign_up_email_container)
    TextInputLayout signUpEmailContainer;
    @BindView(R.id.sign_up_password_container)
    TextInputLayout signUpPasswordContainer;
    @BindView(R.id.sign_up_confirm_password_container)
    TextInputLayout signUpConfirmPasswordContainer;
    @BindView(R.id.sign_in_email_container)
    TextInputLayout signInEmailContainer;
    @BindView(R.id.sign_in_password_container)
    TextInputLayout signInPasswordContainer;
    /**
     * Created in init and used only to hide the outgoing tab's container after its fade. Each tab
     * switch clears all of its pending messages, so it must not carry any other delayed work.
     */
    Handler handler;
    /**
     * Set to true by the sign-up tab and the sign-up submit, and set to false by the sign-in tab,
     * the sign-in submit and both social buttons.
     */
    boolean isFromSignUp = false;
    /**
     * Created in init and registered with LoginManager. onActivityResult forwards every result
     * that is not RC_SIGN_IN to it, and that is how the Facebook callback in init receives its
     * outcome.
     */
    CallbackManager facebookCallbackManager;
    /**
     * Request code for the Google sign-in intent. onActivityResult matches on this value to tell
     * Google results apart from Facebook ones.
     */
    private int RC_SIGN_IN = 123;
    /**
     * -1 means that nothing has been chosen yet. Both values persist between openings of the year
     * dialog, so a reopened list starts on the last year the user picked.
     */
    private int selectedYear = -1, selectedPosition = -1;
    /**
     * Built in init with options that ask for email, profile, an ID token and a server auth code.
     * It is also used to sign out whenever a Google login ends in an error dialog.
     */
    private GoogleSignInClient googleSignInClient;
    /**
     * True for 2000 ms after the first back press on the sign-in tab. A second press inside that
     * window closes the activity.
     */
    private boolean doubleBackToExitPressedOnce;
    /**
     * Analytics tracker taken from the application class in onCreate. onResume uses it to report a
     * screen view.
     */
    private Tracker mTracker;

    /**
     * Sets the given bits with OR, or clears them with AND-NOT, and then writes the attributes
     * back, since changes to the LayoutParams only take effect through setAttributes. For example,
     * flags 0b0110 with bits 0b0100 and on=false gives 0b0010.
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
     * Switches to the sign-up tab. It reuses the tab handler, so nothing happens if sign-up is
     * already showing.
     */
    @OnClick(R.id.create_profile)
    public void onCreateProfileCLicked() {
        onSignUpTextClicked();
    }

    /**
     * Switches to the sign-in tab but does not submit the form. Submitting is handled by the
     * separate sign_in view in onSignInClicked.
     */
    @OnClick(R.id.sign_in_button)
    public void onSignInButtonCLicked() {
        onSignInTextClicked();
    }

    /**
     * The isSelected guard makes a tap on the tab that is already active do nothing, so the fades
     * and the delayed hide are not started again.
     */
    @OnClick(R.id.sign_in_text)
    public void onSignInTextClicked() {
        if (!signInText.isSelected()) {
            isFromSignUp = false;
            // Scrolls back to the top so the incoming form is shown from its first field, whatever
            // the scroll position of the old form was.
            scrollView.scrollTo(0, 0);
            signInText.setSelected(true);
            signInText.setVisibility(View.VISIBLE);
            signInText.animate().alpha(1).setDuration(250);
            selectorSignIn.animate().alpha(1).setDuration(250);
            signUpText.setSelected(false);
            signUpText.animate().alpha(0).setDuration(250);
            signUpText.setVisibility(View.GONE);
            selectorSignUp.animate().alpha(0).setDuration(250);
            // Alpha is set to 0 before the container becomes visible, so it fades in from
            // transparent instead of appearing at full opacity for one frame.
            signInContainer.setAlpha(0);
            signInContainer.setVisibility(View.VISIBLE);
            signInContainer.animate().alpha(1).setDuration(250);
            signUpContainer.animate().alpha(0).setDuration(250);
            // Drops any hide that an earlier switch has queued. Without this, switching to sign-up
            // and back to sign-in within 500 ms would let the old task hide the sign-in container
            // that was just shown.
            handler.removeCallbacksAndMessages(null);
            // The 500 ms delay is longer than the 250 ms fade, so the old container is removed
            // from layout only after it has become fully transparent.
            handler.postDelayed(() -> signUpContainer.setVisibility(View.GONE), 500);
        }
    }

    @OnClick(R.id.sign_up_text)
    public void onSignUpTextClicked() {
        // Mirror of onSignInTextClicked with the two tabs swapped. The shared handler is cleared
        // in the same way, so rapid toggling always leaves the last chosen container showing.
        if (!signUpText.isSelected()) {
            isFromSignUp = true;
            scrollView.scrollTo(0, 0);
            signUpText.setSelected(true);
            signUpText.setVisibility(View.VISIBLE);
            signUpText.animate().alpha(1).setDuration(250);
            selectorSignUp.animate().alpha(1).setDuration(250);
            signInText.setSelected(false);
            signInText.animate().alpha(0).setDuration(250);
            signInText.setVisibility(View.GONE);
            selectorSignIn.animate().alpha(0).setDuration(250);
            signUpContainer.setAlpha(0);
            signUpContainer.setVisibility(View.VISIBLE);
            signUpContainer.animate().alpha(1).setDuration(250);
            signInContainer.animate().alpha(0).setDuration(250);
            handler.removeCallbacksAndMessages(null);
            // Hides the sign-in container once its 250 ms fade has finished. It shares the handler
            // queue that the opposite switch clears.
            handler.postDelayed(() -> signInContainer.setVisibility(View.GONE), 500);
        }
    }

    @OnClick(R.id.forgot_password)
    public void onForgotPasswordClicked() {
        // Opens the forgot-password screen without finishing this one, so back returns to the
        // login form.
        startActivity(new Intent(Login.this, ForgotPassword.class));
    }

    @OnClick(R.id.facebook)
    public void onFacebookClicked() {
        isFromSignUp = false;
        // The loader stays up until the Facebook callback, or a login call started from it, hides
        // it again.
        loader.setVisibility(View.VISIBLE);

        // Asks for the email and public_profile permissions. The outcome comes back through
        // onActivityResult and the callback manager into the callback registered in init.
        LoginManager.getInstance().logInWithReadPermissions(Login.this, Arrays.asList("email", "public_profile"));
    }

    @OnClick(R.id.google)
    public void onGoogleClicked() {
        isFromSignUp = false;
        loader.setVisibility(View.VISIBLE);

        // The intent comes from the client configured in init. init also signs out any earlier
        // Google account, so the user is asked to pick an account again.
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // The result comes back in onActivityResult under RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @OnClick(R.id.sign_in)
    public void onSignInClicked() {
        isFromSignUp = false;
        // The checks run in order and stop at the first failure, so only one field shows an error
        // at a time. The password pattern needs a digit, an uppercase letter and a lowercase
        // letter, no whitespace, and at least 6 characters. For example, Abc123 passes and abc123
        // fails because it has no uppercase letter.
        if (signInEmailInput.getText() == null)
            signInEmailContainer.setError(getResources().getString(R.string.email_empty));
        else if (signInEmailInput.getText().toString().trim().length() == 0)
            signInEmailContainer.setError(getResources().getString(R.string.email_empty));
        else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(signInEmailInput.getText()).matches())
            signInEmailContainer.setError(getResources().getString(R.string.email_not_valid));
        else if (signInPasswordInput.getText() == null)
            signInPasswordContainer.setError(getResources().getString(R.string.password_empty));
        else if (signInPasswordInput.getText().toString().trim().length() == 0)
            signInPasswordContainer.setError(getResources().getString(R.string.password_empty));
        else if (signInPasswordInput.getText().toString().trim().length() < 6)
            signInPasswordContainer.setError(getResources().getString(R.string.password_not_valid));
        else if (!Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=\\S+$).{6,}$")
                .matcher(signInPasswordInput.getText().toString().trim()).matches())
            signInPasswordContainer.setError(getResources().getString(R.string.password_not_valid));
        else {
            // The email route always sends loginSource "3" and social_access set to email_text,
            // with empty names and an empty token. Because the source is "3", callLogIn leaves
            // accessToken out of the body.
            callLogIn(signInEmailInput.getText().toString(), getResources().getString(R.string.email_text), signInPasswordInput.getText().toString(),
                    "3", "", "", "");
            signInEmailInput.clearFocus();
            signInPasswordInput.clearFocus();
        }
    }

    @OnFocusChange(R.id.date_of_birth_input)
    public void onSignUpDateInputFocusChanged(boolean hasFocus) {
        // When the field gains focus, for example from the keyboard's next action, a click is
        // simulated. ButterKnife routes that click to onSignUpDateInputClicked, which opens the
        // year picker.
        if (hasFocus)
            dateOfBirthInput.performClick();
    }

    @OnFocusChange(R.id.sign_in_email_input)
    public void onSignInEmailInputFocusChanged(boolean hasFocus) {
        // Gaining focus resets the error text on the matching layout. This pattern repeats for
        // every input field, so a stale error disappears as soon as the user returns to the field.
        if (hasFocus)
            signInEmailContainer.setError("");
    }

    @OnFocusChange(R.id.sign_in_password_input)
    public void onSignInPasswordInputFocusChanged(boolean hasFocus) {
        if (hasFocus)
            signInPasswordContainer.setError("");
    }

    @OnFocusChange(R.id.sign_up_email_input)
    public void onSignUpEmailInputFocusChanged(boolean hasFocus) {
        if (hasFocus)
            signUpEmailContainer.setError("");
    }

    @OnFocusChange(R.id.sign_up_password_input)
    public void onSignUpPasswordInputFocusChanged(boolean hasFocus) {
        if (hasFocus)
            signUpPasswordContainer.setError("");
    }

    @OnFocusChange(R.id.sign_up_confirm_password_input)
    public void onSignUpConfirmPasswordInputFocusChanged(boolean hasFocus) {
        if (hasFocus)
            signUpConfirmPasswordContainer.setError("");
    }

    @OnFocusChange(R.id.first_name_input)
    public void onSignUpFirstNameInputFocusChanged(boolean hasFocus) {
        if (hasFocus)
            firstNameContainer.setError("");
    }

    @OnFocusChange(R.id.last_name_input)
    public void onSignUpLastNameInputFocusChanged(boolean hasFocus) {
        if (hasFocus)
            lastNameContainer.setError("");
    }

    /**
     * Hides the keyboard and then shows a list of 100 birth years. A year is committed to the
     * field only when the user presses OK.
     */
    @OnClick(R.id.date_of_birth_input)
    public void onSignUpDateInputClicked() {
        ((InputMethodManager) Objects.requireNonNull(getSystemService(Activity.INPUT_METHOD_SERVICE)))
                .hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
        // Every year in the list is computed from the device's current year. In the examples
        // below, Y stands for that year.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // On the first opening the default is Y-17, which is the newest year in the list.
        if (selectedYear == -1)
            selectedYear = currentYear - 17;
        ArrayList<Integer> years = new ArrayList<>();
        // Counting i down from 99 to 0 adds years in ascending order, from Y-116 at index 0 to
        // Y-17 at index 99. The matching index is 99 - i. For example, Y-20 is added at i=3, so
        // selectedPosition becomes 96.
        for (int i = 99; i >= 0; i--) {
            years.add(currentYear - (17 + i));
            if (selectedYear == (currentYear - (17 + i)))
                selectedPosition = 99 - i;
        }

        // The layout id is passed through AppUtil.setLanguage before it is inflated. Every dialog
        // in this class is built the same way.
        View v = LayoutInflater.from(Login.this).inflate(AppUtil.setLanguage(Login.this,
                R.layout.simple_dialog_text), null);
        // setCancelable(false) means that back and outside taps do not close the dialog. Only its
        // Cancel or OK button can dismiss it.
        final AlertDialog yearSelectionDialog = new AlertDialog.Builder(Login.this).setCancelable(false).setView(v).show();
        if (yearSelectionDialog.getWindow() != null)
            yearSelectionDialog.getWindow().getDecorView().getBackground().setAlpha(0);
        RecyclerView yearsRecycler = v.findViewById(R.id.recycler);
        yearsRecycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Login.this);
        yearsRecycler.setLayoutManager(linearLayoutManager);
        final YearsAdapter adapter = new YearsAdapter(Login.this, years);
        yearsRecycler.setAdapter(adapter);
        if (selectedYear == -1)
            selectedYear = years.get(years.size() - 1);
        if (selectedPosition == -1)
            selectedPosition = years.size() - 1;
        // Highlights the remembered position in the adapter and scrolls to it, so the user starts
        // from the previous choice.
        adapter.setSelectedYear(selectedPosition);
        yearsRecycler.scrollToPosition(selectedPosition);
        // Each item view's tag must hold its ViewHolder. Tapping an item updates both the position
        // and the year at once, so later OK and reopen actions use the tapped value.
        adapter.setOnItemClickListener(view -> {
            selectedPosition = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
            adapter.setSelectedYear(selectedPosition);
            selectedYear = years.get(selectedPosition);
            yearsRecycler.smoothScrollToPosition(selectedPosition);
        });
        // Cancel closes the dialog without writing to the field. Any year tapped before it is
        // still kept in selectedYear for the next opening.
        v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> yearSelectionDialog.dismiss());
        v.findViewById(R.id.dialog_ok).setOnClickListener(v1 -> {
            yearSelectionDialog.dismiss();
            // Writing the year into the field also fires the date TextWatcher added in init, which
            // clears any date error.
            dateOfBirthInput.setText(String.valueOf(selectedYear));
        });
    }

    /**
     * Checks the fields in visual order: first name, last name, email, date of birth, password,
     * confirmation. Only the first failure is flagged. The password pattern is the same as for
     * sign-in. The confirmation is compared with the password exactly, without trimming either
     * value.
     */
    @OnClick(R.id.sign_up)
    public void onSignUpClicked() {
        isFromSignUp = true;
        if (firstNameInput.getText() == null)
            firstNameContainer.setError(getResources().getString(R.string.first_name_empty));
        else if (firstNameInput.getText().toString().trim().length() == 0)
            firstNameContainer.setError(getResources().getString(R.string.first_name_empty));
        else if (lastNameInput.getText() == null)
            lastNameContainer.setError(getResources().getString(R.string.last_name_empty));
        else if (lastNameInput.getText().toString().trim().length() == 0)
            lastNameContainer.setError(getResources().getString(R.string.last_name_empty));
        else if (signUpEmailInput.getText() == null)
            signUpEmailContainer.setError(getResources().getString(R.string.email_empty));
        else if (signUpEmailInput.getText().toString().trim().length() == 0)
            signUpEmailContainer.setError(getResources().getString(R.string.email_empty));
        else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(signUpEmailInput.getText()).matches())
            signUpEmailContainer.setError(getResources().getString(R.string.email_not_valid));
        else if (dateOfBirthInput.getText() == null)
            dateOfBirthContainer.setError(getResources().getString(R.string.date_of_birth_empty));
        else if (dateOfBirthInput.getText().toString().trim().length() == 0)
            dateOfBirthContainer.setError(getResources().getString(R.string.date_of_birth_empty));
        else if (signUpPasswordInput.getText() == null)
            signUpPasswordContainer.setError(getResources().getString(R.string.password_empty));
        else if (signUpPasswordInput.getText().toString().trim().length() == 0)
            signUpPasswordContainer.setError(getResources().getString(R.string.password_empty));
        else if (!Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=\\S+$).{6,}$")
                .matcher(signUpPasswordInput.getText().toString().trim()).matches())
            signUpPasswordContainer.setError(getResources().getString(R.string.password_not_valid));
        else if (signUpConfirmPasswordInput.getText() == null)
            signUpConfirmPasswordContainer.setError(getResources().getString(R.string.confirm_password_empty));
        else if (signUpConfirmPasswordInput.getText().toString().trim().length() == 0)
            signUpConfirmPasswordContainer.setError(getResources().getString(R.string.confirm_password_empty));
        else if (!(signUpConfirmPasswordInput.getText().toString().equals(signUpPasswordInput.getText().toString())))
            signUpConfirmPasswordContainer.setError(getResources().getString(R.string.confirm_password_not_valid));
        else {
            // The picker stores only a year, so the date is padded to the first of January. A
            // chosen year Y is sent as Y-01-01.
            String dob = dateOfBirthInput.getText().toString().trim() + "-01-01";
            // Uses loginSource "3" with an empty auth token. On success, callRegister stores these
            // same names and the padded date in Prefs.
            callRegister(signUpEmailInput.getText().toString(), getResources().getString(R.string.email_text), firstNameInput.getText().toString(),
                    lastNameInput.getText().toString(), dob, signUpPasswordInput.getText().toString(), "3", "");
            firstNameInput.clearFocus();
            lastNameInput.clearFocus();
            signUpEmailInput.clearFocus();
            dateOfBirthInput.clearFocus();
            signUpPasswordInput.clearFocus();
            signUpConfirmPasswordInput.clearFocus();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that view inflation in this activity goes through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind below, because bind looks up the views in
        // the inflated hierarchy.
        setContentView(R.layout.activity_login);
        // Taken once here. onResume reuses it each time the screen comes back to the foreground.
        mTracker = DalveBex.getDefaultTracker();

        // FLAG_SECURE keeps the window's content out of screenshots and off displays that are not
        // secure.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        ButterKnife.bind(this);

        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Lays the content out behind the status bar area and keeps the layout stable when the
        // system bars change.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Clears the translucent-status flag, because with it set the transparent status bar color
        // on the next line would not apply.
        setWindowFlag(Login.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // Must run after bind, because init reads and configures the bound views.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a screen view each time the activity resumes, not only once per creation.
        mTracker.setScreenName("Screen - Login");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void init() {
        // Requests an ID token and a server auth code for the same server client id string, along
        // with email and profile scopes.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestIdToken(getString(R.string.server_client_id))
                .requestServerAuthCode(getString(R.string.server_client_id))
                .build();
        googleSignInClient = GoogleSignIn.getClient(Login.this, gso);
        // Signs out any Google account or Facebook profile left from an earlier session, so each
        // attempt starts fresh and the provider asks for the account again.
        GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(Login.this);
        if (signInAccount != null)
            googleSignInClient.signOut();
        if (Profile.getCurrentProfile() != null)
            LoginManager.getInstance().logOut();
        facebookCallbackManager = CallbackManager.Factory.create();
        // The FacebookCallback defined here handles every Facebook outcome: success, cancel or
        // error. onActivityResult reaches it through facebookCallbackManager.
        LoginManager.getInstance().registerCallback(facebookCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // Asks the Graph API for the user's own profile with the access token from
                        // the login result. The fields requested are set below, before the request
                        // runs.
                        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                            // Without an email field the login cannot go on. The else branch logs
                            // out of Facebook and shows the social error dialog.
                            if (object.has("email")) {
                                try {
                                    String token = loginResult.getAccessToken().getToken();
                                    String name = object.getString("name");
                                    String firstName = object.getString("first_name");
                                    String lastName = object.getString("last_name");
                                    String email = object.getString("email");
                                    // The split full name is used only when Facebook returns an
                                    // empty first or last name. Otherwise both given fields are
                                    // kept as they are.
                                    if (firstName.isEmpty() || lastName.isEmpty()) {
                                        if (name.isEmpty()) {
                                            loader.setVisibility(View.GONE);
                                            View v = LayoutInflater.from(Login.this).inflate(AppUtil.setLanguage(Login.this,
                                                    R.layout.simple_dialog_text_button), null);
                                            final AlertDialog alertDialog = new AlertDialog.Builder(Login.this).setCancelable(false).setView(v).show();
                                            if (alertDialog.getWindow() != null)
                                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                            TextView dialogText = v.findViewById(R.id.dialog_text);
                                            dialogText.setText(getResources().getString(R.string.social_error));
                                            v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                            Button dialogCancel = v.findViewById(R.id.dialog_cancel);
                                            dialogCancel.setText(getResources().getString(R.string.ok));
                                            v.findViewById(R.id.dialog_cancel).setOnClickListener(view -> {
                                                LoginManager.getInstance().logOut();
                                                alertDialog.dismiss();
                                            });
                                            firstName = "";
                                            lastName = "";
                                        } else {
                                            // Names that don't split into two or three parts are kept whole as the first name
                                            firstName = name;
                                            lastName = "";
                                            // Splits on runs of whitespace. For example, Ann Marie
                                            // Lee has 3 parts, so the first name is Ann and the
                                            // last name is Lee, and the middle part is dropped.
                                            String[] nameSplit = name.split("\\s+");
                                            if (nameSplit.length == 2) {
                                                firstName = nameSplit[0];
                                                lastName = nameSplit[1];
                                            } else if (nameSplit.length == 3) {
                                                firstName = nameSplit[0];
                                                lastName = nameSplit[2];
                                            }
                                        }
                                    }
                                    // Hides this loader before handing over, because callLogIn
                                    // shows it again itself. Facebook logins use loginSource "2"
                                    // with an empty password and the Facebook access token.
                                    if (!email.isEmpty()) {
                                        loader.setVisibility(View.GONE);
                                        callLogIn(email, getString(R.string.facebook_text), "", "2", firstName, lastName, token);
                                    } else {
                                        loader.setVisibility(View.GONE);
                                        View v = LayoutInflater.from(Login.this).inflate(AppUtil.setLanguage(Login.this,
                                                R.layout.simple_dialog_text_button), null);
                                        final AlertDialog alertDialog = new AlertDialog.Builder(Login.this).setCancelable(false).setView(v).show();
                                        if (alertDialog.getWindow() != null)
                                            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                        TextView dialogText = v.findViewById(R.id.dialog_text);
                                        dialogText.setText(getResources().getString(R.string.social_error));
                                        v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                        Button dialogCancel = v.findViewById(R.id.dialog_cancel);
                                        dialogCancel.setText(getResources().getString(R.string.ok));
                                        v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                                            LoginManager.getInstance().logOut();
                                            alertDialog.dismiss();
                                        });
                                    }
                                } catch (JSONException e) {
                                    LoginManager.getInstance().logOut();
                                    loader.setVisibility(View.GONE);
                                    AppUtil.show_Snackbar(Login.this, findViewById(R.id.scrollView),
                                            getString(R.string.login_failed), false);
                                    e.printStackTrace();
                                }
                            } else {
                                loader.setVisibility(View.GONE);
                                LoginManager.getInstance().logOut();
                                View v = LayoutInflater.from(Login.this).inflate(AppUtil.setLanguage(Login.this,
                                        R.layout.simple_dialog_text_button), null);
                                final AlertDialog alertDialog = new AlertDialog.Builder(Login.this).setCancelable(false).setView(v).show();
                                if (alertDialog.getWindow() != null)
                                    alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                TextView dialogText = v.findViewById(R.id.dialog_text);
                                dialogText.setText(getResources().getString(R.string.social_error));
                                v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                Button dialogCancel = v.findViewById(R.id.dialog_cancel);
                                dialogCancel.setText(getResources().getString(R.string.ok));
                                v.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
                            }
                        });
                        Bundle parameters = new Bundle();
                        // Lists the profile fields to return. Only name, first_name, last_name and
                        // email are read in the callback above.
                        parameters.putString("fields", "first_name, last_name, name , email, id, picture.type(large)");
                        request.setParameters(parameters);
                        // Runs the request in the background. The callback above runs when the
                        // response arrives.
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        // Hides the loader that onFacebookClicked showed and tells the user the
                        // login was cancelled.
                        loader.setVisibility(View.GONE);
                        AppUtil.show_Snackbar(Login.this, findViewById(R.id.scrollView),
                                getString(R.string.login_cancelled), false);
                    }

                    @Override
                    public void onError(FacebookException e) {
                        // Errors from the SDK get the generic social error dialog. Its button only
                        // dismisses and does not log out.
                        e.printStackTrace();
                        loader.setVisibility(View.GONE);
                        View v = LayoutInflater.from(Login.this).inflate(AppUtil.setLanguage(Login.this,
                                R.layout.simple_dialog_text_button), null);
                        final AlertDialog alertDialog = new AlertDialog.Builder(Login.this).setCancelable(false).setView(v).show();
                        if (alertDialog.getWindow() != null)
                            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        TextView dialogText = v.findViewById(R.id.dialog_text);
                        dialogText.setText(getResources().getString(R.string.social_error));
                        v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        Button dialogCancel = v.findViewById(R.id.dialog_cancel);
                        dialogCancel.setText(getResources().getString(R.string.ok));
                        v.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
                    }
                });
        // The loader is hidden by default. Only a login attempt or network call shows it.
        loader.setVisibility(View.GONE);
        handler = new Handler();
        // With no key listener and no soft keyboard on focus, the date field cannot be typed into.
        // The year picker is the only way to fill it.
        dateOfBirthInput.setKeyListener(null);
        dateOfBirthInput.setShowSoftInputOnFocus(false);
        // Sets the starting state to the sign-in tab, matching the end state of
        // onSignInTextClicked, so the first switch to sign-up animates correctly.
        signInText.setSelected(true);
        signUpText.setSelected(false);
        signInText.setVisibility(View.VISIBLE);
        signUpText.setVisibility(View.GONE);
        signInText.setAlpha(1);
        signUpText.setAlpha(0);
        selectorSignIn.setAlpha(1);
        selectorSignUp.setAlpha(0);
        signInContainer.setVisibility(View.VISIBLE);
        signUpContainer.setVisibility(View.GONE);
        // Each TextWatcher below resets its field's error on every text change, so an error goes
        // away as soon as the user starts correcting it.
        signInEmailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                signInEmailContainer.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        signInPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                signInPasswordContainer.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        firstNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                firstNameContainer.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        lastNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastNameContainer.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        signUpEmailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                signUpEmailContainer.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dateOfBirthInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dateOfBirthContainer.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        signUpPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                signUpPasswordContainer.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        signUpConfirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                signUpConfirmPasswordContainer.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // When the last email login was made with keep-me-logged-in checked, the stored email and
        // password are filled back in and the box is ticked again. Any other stored value leaves
        // the form empty.
        if (Prefs.getPrefInstance().getValue(Login.this, "keepUserLoggedIn", "")
                .equals("1")) {
            signInEmailInput.setText(Prefs.getPrefInstance().getValue(Login.this, "email", ""));
            signInPasswordInput.setText(Prefs.getPrefInstance().getValue(Login.this, "password", ""));
            keepMeLoggedIn.setChecked(true);
        }
    }

    /**
     * Runs before the views get the touch. It is used only to hide the keyboard and never consumes
     * the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View currentFocus = getCurrentFocus();

        // Hide the keyboard when a touch lands outside the focused input
        if (currentFocus != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE)
                && currentFocus instanceof EditText && !currentFocus.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            currentFocus.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the focused view's parent coordinates. For
            // example, if the view starts at screen x 100 with left 20 and the touch is at raw x
            // 150, then x = 150 + 20 - 100 = 70, which is compared with the left and right edges.
            float x = event.getRawX() + currentFocus.getLeft() - scrcoords[0];
            float y = event.getRawY() + currentFocus.getTop() - scrcoords[1];

            // Any point outside the view's bounds hides the keyboard for the whole window.
            if (x < currentFocus.getLeft() || x > currentFocus.getRight() || y < currentFocus.getTop() || y > currentFocus.getBottom()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }
        // Always passes the event on, so the touched view still gets its tap after the keyboard
        // check.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // On the sign-up tab, back returns to the sign-in tab instead of leaving the screen.
        if (signUpText.isSelected()) {
            onSignInTextClicked();
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            AppUtil.show_Exit_Snackbar(Login.this, findViewById(R.id.scrollView), false);
            // Uses a new Handler rather than the handler field, so the removeCallbacksAndMessages
            // calls in the tab switches cannot cancel this reset.
            new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Google request code is handled here. Every other code, including Facebook's, is
        // passed to the Facebook callback manager.
        if (requestCode == RC_SIGN_IN) {
            if (resultCode == Activity.RESULT_OK) {
                // Reads the sign-in result out of the returned intent. A result code other than
                // RESULT_OK is treated as a cancellation.
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleSignInResult(result);
            } else {
                loader.setVisibility(View.GONE);
                AppUtil.show_Snackbar(Login.this, findViewById(R.id.scrollView),
                        getString(R.string.login_cancelled), false);
            }
        } else {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleSignInResult(GoogleSignInResult result) {
        // A failed Google result hides the loader and shows a login-failed snackbar. A successful
        // one goes on to read the account's details.
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            getGoogleAccDetails(acct);
        } else {
            loader.setVisibility(View.GONE);
            AppUtil.show_Snackbar(Login.this, findViewById(R.id.scrollView),
                    getString(R.string.login_failed), false);
        }
    }

    /**
     * Picks the names in order: given name and family name when both are present, then a split
     * display name, and finally the error dialog. A non-null email then starts a background fetch
     * of the OAuth token before calling callLogIn.
     */
    private void getGoogleAccDetails(final GoogleSignInAccount account) {
        if (account != null) {
            String firstName = "";
            String lastName = "";
            String displayName = account.getDisplayName();
            String givenName = account.getGivenName();
            String familyName = account.getFamilyName();
            // Both the given name and the family name must be non-null and non-empty to be used
            // directly. Otherwise the display name is split instead.
            if (givenName != null && familyName != null && !givenName.isEmpty() &&
                    !familyName.isEmpty()) {
                firstName = givenName;
                lastName = familyName;
            } else if (displayName != null && !displayName.isEmpty()) {
                // Names that don't split into two or three parts are kept whole as the first name
                firstName = displayName;
                // Uses the same splitting rule as the Facebook callback. For example, Ann Marie
                // Lee gives first name Ann and last name Lee.
                String[] nameSplit = displayName.split("\\s+");
                if (nameSplit.length == 2) {
                    firstName = nameSplit[0];
                    lastName = nameSplit[1];
                } else if (nameSplit.length == 3) {
                    firstName = nameSplit[0];
                    lastName = nameSplit[2];
                }
            } else {
                loader.setVisibility(View.GONE);
                View v = LayoutInflater.from(Login.this).inflate(AppUtil.setLanguage(Login.this,
                        R.layout.simple_dialog_text_button), null);
                final AlertDialog alertDialog = new AlertDialog.Builder(Login.this).setCancelable(false).setView(v).show();
                if (alertDialog.getWindow() != null)
                    alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                TextView dialogText = v.findViewById(R.id.dialog_text);
                dialogText.setText(getResources().getString(R.string.social_error));
                v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                Button dialogCancel = v.findViewById(R.id.dialog_cancel);
                dialogCancel.setText(getResources().getString(R.string.ok));
                v.findViewById(R.id.dialog_cancel).setOnClickListener(view -> {
                    // After a Google error, signing out lets the next tap on the Google button
                    // show the account chooser again.
                    googleSignInClient.signOut();
                    alertDialog.dismiss();
                });
            }
            String email = account.getEmail();
            if (email != null) {
                // Copies the names into effectively final locals so the anonymous AsyncTask below
                // can capture them.
                String finalFirstName = firstName;
                String finalLastName = lastName;
                new AsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void... params) {
                        try {
                            // GoogleAuthUtil.getToken blocks while it fetches the token, so it
                            // runs in doInBackground and not on the main thread. On an auth or IO
                            // error it returns an empty string.
                            return GoogleAuthUtil.getToken(getApplicationContext(), account.getAccount(),
                                    "oauth2:" + Scopes.EMAIL + " " + Scopes.PROFILE, new Bundle());
                        } catch (GoogleAuthException | IOException e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    protected void onPostExecute(String token) {
                        // Runs on the main thread once the token fetch finishes. It uses
                        // loginSource "1", an empty password, and the fetched token, which may be
                        // empty.
                        callLogIn(email, getString(R.string.google_text), "", "1",
                                finalFirstName, finalLastName, token);
                    }
                }.execute();
            } else {
                loader.setVisibility(View.GONE);
                View v = LayoutInflater.from(Login.this).inflate(AppUtil.setLanguage(Login.this,
                        R.layout.simple_dialog_text_button), null);
                final AlertDialog alertDialog = new AlertDialog.Builder(Login.this).setCancelable(false).setView(v).show();
                if (alertDialog.getWindow() != null)
                    alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                TextView dialogText = v.findViewById(R.id.dialog_text);
                dialogText.setText(getResources().getString(R.string.social_error));
                v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                Button dialogCancel = v.findViewById(R.id.dialog_cancel);
                dialogCancel.setText(getResources().getString(R.string.ok));
                v.findViewById(R.id.dialog_cancel).setOnClickListener(view -> {
                    googleSignInClient.signOut();
                    alertDialog.dismiss();
                });
            }
        } else {
            // A null account gets the login-failed snackbar, without a dialog or sign-out.
            loader.setVisibility(View.GONE);
            AppUtil.show_Snackbar(Login.this, findViewById(R.id.scrollView),
                    getString(R.string.login_failed), false);
        }
    }

    /**
     * social_access holds one of the strings email_text, google_text or facebook_text. It decides
     * whether the password is remembered and which provider to sign out of when an error dialog is
     * closed. loginSource is "3" for email, "1" for Google and "2" for Facebook.
     */
    private void callLogIn(String email, String social_access, String password, String
            loginSource, String firstName, String lastName, String authToken) {
        // With no connection, no request is sent. The no-internet dialog is shown and its button
        // signs out of the matching provider.
        if (AppUtil.isInternetAvailable(Login.this)) {
            loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("emailId", email);
                jsonObject.put("password", password);
                jsonObject.put("loginSource", loginSource);
                // skipOTP is always 1 and deviceType is always "2". deviceToken is read from the
                // fcm_id preference and defaults to an empty string.
                jsonObject.put("skipOTP", 1);
                jsonObject.put("deviceType", "2");
                jsonObject.put("deviceToken", Prefs.getPrefInstance().getValue(Login.this, "fcm_id", ""));
                // The email route ("3") leaves the accessToken key out entirely. Both social
                // routes send the provider token.
                if (!loginSource.equals("3"))
                    jsonObject.put("accessToken", authToken);
            } catch (JSONException e) {
                loader.setVisibility(View.GONE);
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(
                    jsonObject.toString(), MediaType.parse("application/json"));
            // Retrofit on Android delivers these callbacks on the main thread, which is why they
            // update views and show dialogs directly.
            APIUtils.getAPIService().user_logging_in(requestBody).enqueue(new Callback<LoginUserResponse>() {
                @Override
                public void onResponse(@NonNull Call<LoginUserResponse> call,
                                       @NonNull Response<LoginUserResponse> response) {
                    // Counts as a login only when all of the following hold: an HTTP 2xx status, a
                    // non-null body, a true success flag, and a non-empty data list. The first
                    // data entry is taken as the user.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().isSuccess()) {
                            if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                // The password is saved only for an email login with the box
                                // ticked. Every other login clears the saved password and sets the
                                // flag to "0", so init will not refill the form next time.
                                if (keepMeLoggedIn.isChecked() && social_access.equals(getResources().getString(R.string.email_text))) {
                                    Prefs.getPrefInstance().setValue(Login.this, "password", password);
                                    Prefs.getPrefInstance().setValue(Login.this, "keepUserLoggedIn", "1");
                                } else {
                                    Prefs.getPrefInstance().setValue(Login.this, "password", "");
                                    Prefs.getPrefInstance().setValue(Login.this, "keepUserLoggedIn", "0");
                                }
                                // requireNonNull throws if the server sends a user entry with no
                                // id.
                                Prefs.getPrefInstance().setValue(Login.this, "user_id", Objects.requireNonNull(response.body().getData().get(0).getId()).toString());
                                Prefs.getPrefInstance().setValue(Login.this, "email", email);
                                Prefs.getPrefInstance().setValue(Login.this, "user_first_name", response.body().getData().get(0).getFirstName());
                                Prefs.getPrefInstance().setValue(Login.this, "user_last_name", response.body().getData().get(0).getLastName());
                                // Built from the server's names, so it can differ from the names
                                // the provider supplied.
                                Prefs.getPrefInstance().setValue(Login.this, "user_full_name", response.body().getData().get(0).getFirstName() + " " + response.body().getData().get(0).getLastName());
                                Prefs.getPrefInstance().setValue(Login.this, "user_dob", response.body().getData().get(0).getDateOfBirth());
                                Prefs.getPrefInstance().setValue(Login.this, "user_gender", response.body().getData().get(0).getSex());
                                // login_account stores which route was used, as one of the email,
                                // google or facebook text strings.
                                Prefs.getPrefInstance().setValue(Login.this, "login_access", getString(R.string.logged_in));
                                Prefs.getPrefInstance().setValue(Login.this, "login_account", social_access);
                                loader.setVisibility(View.GONE);
                                // setFlags replaces the earlier flags, so the home screen starts
                                // with NEW_TASK and CLEAR_TASK, which removes this activity and
                                // anything under it from the task.
                                Login.this.startActivity(new Intent(Login.this, HomeScreen.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                Login.this.finish();
                            } else {
                                // A successful reply with no user data shows the generic error
                                // dialog instead of logging in.
                                loader.setVisibility(View.GONE);
                                View v = LayoutInflater.from(Login.this).inflate(AppUtil.setLanguage(Login.this,
                                        R.layout.simple_dialog_text_button), null);
                                final AlertDialog alertDialog = new AlertDialog.Builder(Login.this).setCancelable(false).setView(v).show();
                                if (alertDialog.getWindow() != null)
                                    alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                TextView dialogText = v.findViewById(R.id.dialog_text);
                                dialogText.setText(getResources().getString(R.string.something_went_wrong));
                                v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                Button dialogCancel = v.findViewById(R.id.dialog_cancel);
                                dialogCancel.setText(getResources().getString(R.string.ok));
                                // Closing the dialog signs out of Google or Facebook, whichever
                                // matches social_access. Email logins leave both providers alone.
                                // Every error dialog in this class uses this same rule.
                                v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                                    if (social_access.equals(getString(R.string.google_text)))
                                        googleSignInClient.signOut();
                                    else if (social_access.equals(getResources().getString(R.string.facebook_text)))
                                        LoginManager.getInstance().logOut();
                                    alertDialog.dismiss();
                                });
                            }
                        } else {
                            loader.setVisibility(View.GONE);
                            View v = LayoutInflater.from(Login.this).inflate(AppUtil.setLanguage(Login.this,
                                    R.layout.simple_dialog_text_button), null);
                            final AlertDialog alertDialog = new AlertDialog.Builder(Login.this).setCancelable(false).setView(v).show();
                            if (alertDialog.getWindow() != null)
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            TextView dialogText = v.findViewById(R.id.dialog_text);
                            // The server's message is shown through Html.fromHtml, so markup in it
                            // is rendered rather than shown as raw text.
                            dialogText.setText(Html.fromHtml(response.body().getMessage()));
                            v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            Button dialogCancel = v.findViewById(R.id.dialog_cancel);
                            dialogCancel.setText(getResources().getString(R.string.ok));
                            v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                                if (social_access.equals(getString(R.string.google_text)))
                                    googleSignInClient.signOut();
                                else if (social_access.equals(getResources().getString(R.string.facebook_text)))
                                    LoginManager.getInstance().logOut();
                                alertDialog.dismiss();
                            });
                        }
                    } else {
                        loader.setVisibility(View.GONE);
                        // A 400 reply for an email login sends a one-time code through sendOTP.
                        // For a social login, the server's message is shown instead.
                        if (response.code() == 400) {
                            if (loginSource.equals("3"))
                                sendOTP(email, social_access, password);
                            else {
                                View v = LayoutInflater.from(Login.this).inflate(AppUtil.setLanguage(Login.this,
                                        R.layout.simple_dialog_text_button), null);
                                final AlertDialog alertDialog = new AlertDialog.Builder(Login.this).setCancelable(false).setView(v).show();
                                if (alertDialog.getWindow() != null)
                                    alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                if (response.errorBody() != null) {
                                    try {
                                        // The error body is read once as a string and parsed for a
                                        // message field. A parse or read failure falls back to the
                                        // generic message.
                                        String errorBody = response.errorBody().string();
                                        JSONObject jsonObject = new JSONObject(errorBody);
                                        TextView dialogText = v.findViewById(R.id.dialog_text);
                                        dialogText.setText(Html.fromHtml(jsonObject.getString("message")));
                                    } catch (JSONException | IOException e) {
                                        TextView dialogText = v.findViewById(R.id.dialog_text);
                                        dialogText.setText(getResources().getString(R.string.something_went_wrong));
                                        e.printStackTrace();
                                    }
                                } else {
                                    TextView dialogText = v.findViewById(R.id.dialog_text);
                                    dialogText.setText(getResources().getString(R.string.something_went_wrong));
                                }
                                v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                Button dialogCancel = v.findViewById(R.id.dialog_cancel);
                                dialogCancel.setText(getResources().getString(R.string.ok));
                                v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                                    if (social_access.equals(getString(R.string.google_text)))
                                        googleSignInClient.signOut();
                                    else if (social_access.equals(getResources().getString(R.string.facebook_text)))
                                        LoginManager.getInstance().logOut();
                                    alertDialog.dismiss();
                                });
                            }
                        } else if (response.code() == 401) {
                            // A 401 reply for an email login shows the server's message. For a
                            // social login it registers the account instead, with empty date of
                            // birth and password, using the provider's names and token.
                            if (loginSource.equals("3")) {
                                View v = LayoutInflater.from(Login.this).inflate(AppUtil.setLanguage(Login.this,
                                        R.layout.simple_dialog_text_button), null);
                                final AlertDialog alertDialog = new AlertDialog.Builder(Login.this).setCancelable(false).setView(v).show();
                                if (alertDialog.getWindow() != null)
                                    alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                if (response.errorBody() != null) {
                                    try {
                                        String errorBody = response.errorBody().string();
                                        JSONObject jsonObject = new JSONObject(errorBody);
                                        TextView dialogText = v.findViewById(R.id.dialog_text);
                                        dialogText.setText(Html.fromHtml(jsonObject.getString("message")));
                                    } catch (JSONException | IOException e) {
                                        TextView dialogText = v.findViewById(R.id.dialog_text);
                                        dialogText.setText(getResources().getString(R.string.something_went_wrong));
                                        e.printStackTrace();
                                    }
                                } else {
                                    TextView dialogText = v.findViewById(R.id.dialog_text);
                                    dialogText.setText(getResources().getString(R.string.something_went_wrong));
                                }
                                v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                Button dialogCancel = v.findViewById(R.id.dialog_cancel);
                                dialogCancel.setText(getResources().getString(R.string.ok));
                                v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                                    if (social_access.equals(getString(R.string.google_text)))
                                        googleSignInClient.signOut();
                                    else if (social_access.equals(getResources().getString(R.string.facebook_text)))
                                        LoginManager.getInstance().logOut();
                                    alertDialog.dismiss();
                                });
                            } else
                                callRegister(email, social_access, firstName, lastName, "",
                                        "", loginSource, authToken);
                        } else {
                            // Any other HTTP status gets the generic error dialog.
                            View v = LayoutInflater.from(Login.this).inflate(AppUtil.setLanguage(Login.this,
                                    R.layout.simple_dialog_text_button), null);
                            final AlertDialog alertDialog = new AlertDialog.Builder(Login.this).setCancelable(false).setView(v).show();
                            if (alertDialog.getWindow() != null)
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            TextView dialogText = v.findViewById(R.id.dialog_text);
                            dialogText.setText(getResources().getString(R.string.something_went_wrong));
                            v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            Button dialogCancel = v.findViewById(R.id.dialog_cancel);
                            dialogCancel.setText(getResources().getString(R.string.ok));
                            v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                                if (social_access.equals(getString(R.string.google_text)))
                                    googleSignInClient.signOut();
                                else if (social_access.equals(getResources().getString(R.string.facebook_text)))
                                    LoginManager.getInstance().logOut();
                                alertDialog.dismiss();
                            });
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LoginUserResponse> call, @NonNull Throwable t) {
                    // Covers transport failures and responses that could not be converted into
                    // LoginUserResponse.
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    View v = LayoutInflater.from(Login.this).inflate(AppUtil.setLanguage(Login.this,
                            R.layout.simple_dialog_text_button), null);
                    final AlertDialog alertDialog = new AlertDialog.Builder(Login.this).setCancelable(false).setView(v).show();
                    if (alertDialog.getWindow() != null)
                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    TextView dialogText = v.findViewById(R.id.dialog_text);
                    dialogText.setText(getResources().getString(R.string.something_went_wrong));
                    v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    Button dialogCancel = v.findViewById(R.id.dialog_cancel);
                    dialogCancel.setText(getResources().getString(R.string.ok));
                    v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                        if (social_access.equals(getString(R.string.google_text)))
                            googleSignInClient.signOut();
                        else if (social_access.equals(getResources().getString(R.string.facebook_text)))
                            LoginManager.getInstance().logOut();
                        alertDialog.dismiss();
                    });
                }
            });
        } else {
            View v = LayoutInflater.from(Login.this).inflate(AppUtil.setLanguage(Login.this,
                    R.layout.simple_dialog_text_button), null);
            final AlertDialog alertDialog = new AlertDialog.Builder(Login.this).setCancelable(false).setView(v).show();
            if (alertDialog.getWindow() != null)
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            TextView dialogText = v.findViewById(R.id.dialog_text);
            dialogText.setText(getResources().getString(R.string.no_internet_connection));
            v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            Button dialogCancel = v.findViewById(R.id.dialog_cancel);
            dialogCancel.setText(getResources().getString(R.string.ok));
            v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                if (social_access.equals(getString(R.string.google_text)))
                    googleSignInClient.signOut();
                else if (social_access.equals(getResources().getString(R.string.facebook_text)))
                    LoginManager.getInstance().logOut();
                alertDialog.dismiss();
            });
        }
    }

    /**
     * Creates an account with the same loginSource codes and token rule as callLogIn. It is
     * reached from the sign-up form and from callLogIn's 401 branch for social logins.
     */
    private void callRegister(String email, String social_access, String firstName, String
            lastName, String dob, String password, String loginSource, String authToken) {
        if (AppUtil.isInternetAvailable(Login.this)) {
            loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("emailId", email);
                jsonObject.put("password", password);
                jsonObject.put("firstName", firstName);
                jsonObject.put("lastName", lastName);
                jsonObject.put("dateOfBirth", dob);
                jsonObject.put("loginSource", loginSource);
                jsonObject.put("deviceType", "2");
                jsonObject.put("deviceToken", Prefs.getPrefInstance().getValue(Login.this, "fcm_id", ""));
                // skipOTP is sent as 1 here as well, next to deviceType "2" and the stored fcm_id.
                jsonObject.put("skipOTP", 1);
                if (!loginSource.equals("3"))
                    jsonObject.put("accessToken", authToken);
            } catch (JSONException e) {
                loader.setVisibility(View.GONE);
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(
                    jsonObject.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().user_registering(requestBody).enqueue(new Callback<RegisterUserResponse>() {
                @Override
                public void onResponse(@NonNull Call<RegisterUserResponse> call, @NonNull Response<RegisterUserResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // On success, only user_id is read from the response. The names and date
                        // of birth stored in Prefs come from this method's arguments. The
                        // keep-me-logged-in preferences are not touched.
                        if (response.body().getSuccess()) {
                            loader.setVisibility(View.GONE);
                            // Expects at least one entry in the response data with a non-null user
                            // id. Otherwise get(0) or requireNonNull throws.
                            Prefs.getPrefInstance().setValue(Login.this, "user_id", Objects.requireNonNull(response.body().getData().get(0).getUserId()).toString());
                            Prefs.getPrefInstance().setValue(Login.this, "email", email);
                            Prefs.getPrefInstance().setValue(Login.this, "user_first_name", firstName);
                            Prefs.getPrefInstance().setValue(Login.this, "user_last_name", lastName);
                            Prefs.getPrefInstance().setValue(Login.this, "user_full_name", firstName + " " + lastName);
                            Prefs.getPrefInstance().setValue(Login.this, "user_dob", dob);
                            Prefs.getPrefInstance().setValue(Login.this, "login_access", getString(R.string.logged_in));
                            Prefs.getPrefInstance().setValue(Login.this, "login_account", social_access);
                            loader.setVisibility(View.GONE);
                            // isNew=true lets HomeScreen tell a new registration apart from a
                            // login. The task is cleared in the same way as after a login.
                            Login.this.startActivity(new Intent(Login.this, HomeScreen.class)
                                    .putExtra("isNew", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            Login.this.finish();
                        } else {
                            loader.setVisibility(View.GONE);
                            View v = LayoutInflater.from(Login.this).inflate(AppUtil.setLanguage(Login.this,
                                    R.layout.simple_dialog_text_button), null);
                            final AlertDialog alertDialog = new AlertDialog.Builder(Login.this).setCancelable(false).setView(v).show();
                            if (alertDialog.getWindow() != null)
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            TextView dialogText = v.findViewById(R.id.dialog_text);
                            // The server's refusal message is rendered as HTML, as in callLogIn.
                            dialogText.setText(Html.fromHtml(response.body().getMessage()));
                            v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            Button dialogCancel = v.findViewById(R.id.dialog_cancel);
                            dialogCancel.setText(getResources().getString(R.string.ok));
                            v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                                if (social_access.equals(getString(R.string.google_text)))
                                    googleSignInClient.signOut();
                                else if (social_access.equals(getResources().getString(R.string.facebook_text)))
                                    LoginManager.getInstance().logOut();
                                alertDialog.dismiss();
                            });
                        }
                    } else {
                        loader.setVisibility(View.GONE);
                        View v = LayoutInflater.from(Login.this).inflate(AppUtil.setLanguage(Login.this,
                                R.layout.simple_dialog_text_button), null);
                        final AlertDialog alertDialog = new AlertDialog.Builder(Login.this).setCancelable(false).setView(v).show();
                        if (alertDialog.getWindow() != null)
                            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        // Non-2xx replies show the message field from the error body when it
                        // parses, and the generic text otherwise.
                        if (response.errorBody() != null) {
                            try {
                                String errorBody = response.errorBody().string();
                                JSONObject jsonObject = new JSONObject(errorBody);
                                TextView dialogText = v.findViewById(R.id.dialog_text);
                                dialogText.setText(Html.fromHtml(jsonObject.getString("message")));
                            } catch (JSONException | IOException e) {
                                TextView dialogText = v.findViewById(R.id.dialog_text);
                                dialogText.setText(getResources().getString(R.string.something_went_wrong));
                                e.printStackTrace();
                            }
                        } else {
                            TextView dialogText = v.findViewById(R.id.dialog_text);
                            dialogText.setText(getResources().getString(R.string.something_went_wrong));
                        }
                        v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        Button dialogCancel = v.findViewById(R.id.dialog_cancel);
                        dialogCancel.setText(getResources().getString(R.string.ok));
                        v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                            if (social_access.equals(getString(R.string.google_text)))
                                googleSignInClient.signOut();
                            else if (social_access.equals(getResources().getString(R.string.facebook_text)))
                                LoginManager.getInstance().logOut();
                            alertDialog.dismiss();
                        });
                    }
                }

                @Override
                public void onFailure(@NonNull Call<RegisterUserResponse> call, @NonNull Throwable t) {
                    // Transport or conversion failures show the generic error dialog with the
                    // provider sign-out on close.
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    View v = LayoutInflater.from(Login.this).inflate(AppUtil.setLanguage(Login.this,
                            R.layout.simple_dialog_text_button), null);
                    final AlertDialog alertDialog = new AlertDialog.Builder(Login.this).setCancelable(false).setView(v).show();
                    if (alertDialog.getWindow() != null)
                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    TextView dialogText = v.findViewById(R.id.dialog_text);
                    dialogText.setText(getResources().getString(R.string.something_went_wrong));
                    v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    Button dialogCancel = v.findViewById(R.id.dialog_cancel);
                    dialogCancel.setText(getResources().getString(R.string.ok));
                    v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                        if (social_access.equals(getString(R.string.google_text)))
                            googleSignInClient.signOut();
                        else if (social_access.equals(getResources().getString(R.string.facebook_text)))
                            LoginManager.getInstance().logOut();
                        alertDialog.dismiss();
                    });
                }
            });
        } else {
            View v = LayoutInflater.from(Login.this).inflate(AppUtil.setLanguage(Login.this,
                    R.layout.simple_dialog_text_button), null);
            final AlertDialog alertDialog = new AlertDialog.Builder(Login.this).setCancelable(false).setView(v).show();
            if (alertDialog.getWindow() != null)
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            TextView dialogText = v.findViewById(R.id.dialog_text);
            dialogText.setText(getResources().getString(R.string.no_internet_connection));
            v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            Button dialogCancel = v.findViewById(R.id.dialog_cancel);
            dialogCancel.setText(getResources().getString(R.string.ok));
            v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                if (social_access.equals(getString(R.string.google_text)))
                    googleSignInClient.signOut();
                else if (social_access.equals(getResources().getString(R.string.facebook_text)))
                    LoginManager.getInstance().logOut();
                alertDialog.dismiss();
            });
        }
    }

    /**
     * Called only from callLogIn's 400 branch for email logins, so social_access is email_text in
     * practice. Only the email address goes in the request body.
     */
    private void sendOTP(String email, String social_access, String password) {
        if (AppUtil.isInternetAvailable(Login.this)) {
            loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("emailId", email);
            } catch (JSONException e) {
                loader.setVisibility(View.GONE);
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(
                    jsonObject.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().send_OTP_email(requestBody).enqueue(new Callback<SendOTPResponse>() {
                @Override
                public void onResponse(@NonNull Call<SendOTPResponse> call, @NonNull Response<SendOTPResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            loader.setVisibility(View.GONE);
                            View v = LayoutInflater.from(Login.this).inflate(AppUtil.setLanguage(Login.this,
                                    R.layout.simple_dialog_text_button), null);
                            final AlertDialog alertDialog = new AlertDialog.Builder(Login.this).setCancelable(false).setView(v).show();
                            if (alertDialog.getWindow() != null)
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            TextView dialogText = v.findViewById(R.id.dialog_text);
                            // The success message is set as plain text, not through Html.fromHtml
                            // as in the error branch below.
                            dialogText.setText(response.body().getMessage());
                            v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            Button dialogCancel = v.findViewById(R.id.dialog_cancel);
                            dialogCancel.setText(getResources().getString(R.string.ok));
                            v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                                // Opens VerifyOTP without finishing this screen and passes the
                                // email and password on. keep_user_logged_in is true only for an
                                // email login with the box ticked.
                                alertDialog.dismiss();
                                Login.this.startActivity(new Intent(Login.this, VerifyOTP.class)
                                        .putExtra("social_access", social_access)
                                        .putExtra("email", email).putExtra("password", password)
                                        .putExtra("keep_user_logged_in", social_access.equals(getResources()
                                                .getString(R.string.email_text)) && keepMeLoggedIn.isChecked()));
                            });
                        } else {
                            loader.setVisibility(View.GONE);
                            View v = LayoutInflater.from(Login.this).inflate(AppUtil.setLanguage(Login.this,
                                    R.layout.simple_dialog_text_button), null);
                            final AlertDialog alertDialog = new AlertDialog.Builder(Login.this).setCancelable(false).setView(v).show();
                            if (alertDialog.getWindow() != null)
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            TextView dialogText = v.findViewById(R.id.dialog_text);
                            // A refusal from the server shows its message rendered as HTML.
                            dialogText.setText(Html.fromHtml(response.body().getMessage()));
                            v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            Button dialogCancel = v.findViewById(R.id.dialog_cancel);
                            dialogCancel.setText(getResources().getString(R.string.ok));
                            v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                                if (social_access.equals(getString(R.string.google_text)))
                                    googleSignInClient.signOut();
                                else if (social_access.equals(getResources().getString(R.string.facebook_text)))
                                    LoginManager.getInstance().logOut();
                                alertDialog.dismiss();
                            });
                        }
                    } else {
                        // Non-2xx replies always get the generic message here. The error body is
                        // not parsed.
                        loader.setVisibility(View.GONE);
                        View v = LayoutInflater.from(Login.this).inflate(AppUtil.setLanguage(Login.this,
                                R.layout.simple_dialog_text_button), null);
                        final AlertDialog alertDialog = new AlertDialog.Builder(Login.this).setCancelable(false).setView(v).show();
                        if (alertDialog.getWindow() != null)
                            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        TextView dialogText = v.findViewById(R.id.dialog_text);
                        dialogText.setText(getResources().getString(R.string.something_went_wrong));
                        v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        Button dialogCancel = v.findViewById(R.id.dialog_cancel);
                        dialogCancel.setText(getResources().getString(R.string.ok));
                        v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                            if (social_access.equals(getString(R.string.google_text)))
                                googleSignInClient.signOut();
                            else if (social_access.equals(getResources().getString(R.string.facebook_text)))
                                LoginManager.getInstance().logOut();
                            alertDialog.dismiss();
                        });
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SendOTPResponse> call, @NonNull Throwable t) {
                    // Transport failures show the generic error dialog with the same provider
                    // sign-out on close.
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    View v = LayoutInflater.from(Login.this).inflate(AppUtil.setLanguage(Login.this,
                            R.layout.simple_dialog_text_button), null);
                    final AlertDialog alertDialog = new AlertDialog.Builder(Login.this).setCancelable(false).setView(v).show();
                    if (alertDialog.getWindow() != null)
                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    TextView dialogText = v.findViewById(R.id.dialog_text);
                    dialogText.setText(getResources().getString(R.string.something_went_wrong));
                    v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    Button dialogCancel = v.findViewById(R.id.dialog_cancel);
                    dialogCancel.setText(getResources().getString(R.string.ok));
                    v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                        if (social_access.equals(getString(R.string.google_text)))
                            googleSignInClient.signOut();
                        else if (social_access.equals(getResources().getString(R.string.facebook_text)))
                            LoginManager.getInstance().logOut();
                        alertDialog.dismiss();
                    });
                }
            });
        } else {
            // With no connection, no OTP request is sent.
            View v = LayoutInflater.from(Login.this).inflate(AppUtil.setLanguage(Login.this,
                    R.layout.simple_dialog_text_button), null);
            final AlertDialog alertDialog = new AlertDialog.Builder(Login.this).setCancelable(false).setView(v).show();
            if (alertDialog.getWindow() != null)
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            TextView dialogText = v.findViewById(R.id.dialog_text);
            dialogText.setText(getResources().getString(R.string.no_internet_connection));
            v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            Button dialogCancel = v.findViewById(R.id.dialog_cancel);
            dialogCancel.setText(getResources().getString(R.string.ok));
            v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                if (social_access.equals(getString(R.string.google_text)))
                    googleSignInClient.signOut();
                else if (social_access.equals(getResources().getString(R.string.facebook_text)))
                    LoginManager.getInstance().logOut();
                alertDialog.dismiss();
            });
        }
    }

    /**
     * Static nested AsyncTask, so it holds only the context and account passed to its constructor
     * and no reference to the activity.
     */
    static class getToken extends AsyncTask<Void, Void, String> {
        Context context;
        GoogleSignInAccount signInAccount;

        getToken(Context context, GoogleSignInAccount signInAccount) {
            this.context = context;
            this.signInAccount = signInAccount;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Blocking token fetch for the email and profile OAuth scopes. It runs in
                // doInBackground and returns an empty string on an auth or IO error.
                return GoogleAuthUtil.getToken(context, signInAccount.getAccount(),
                        "oauth2:" + Scopes.EMAIL + " " + Scopes.PROFILE, new Bundle());
            } catch (GoogleAuthException | IOException e) {
                e.printStackTrace();
                return "";
            }
        }
    }
}
