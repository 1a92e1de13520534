/*
 * Helpers here act on views directly: type sets text, click performs a click and lets the main
 * looper run one step, and signIn fills a fresh Login and submits it without waiting for the
 * reply. Tests then wait on a real condition (isFinishing, a dialog, a shown text) and check the
 * session through Prefs keys read by pref. Other account tests import these helpers statically.
 */
package com.dalvebex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvebex.AppTest;
import com.dalvebex.R;
import com.dalvebex.util.Prefs;
import com.google.android.gms.auth.api.signin.SignInHubActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Sign in, sign up, the social buttons and sign out; its static helpers serve the other account tests too. */
public class LoginTest extends AppTest {

    /**
     * Sets the text with no key events; the id must resolve to a TextView or subclass, or the cast
     * throws.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // waitFor(() -> true) idles the main looper once for 100 ms and returns, so posted and
        // short-delayed work runs; replies still on their way need a later wait on a real
        // condition.
        waitFor(() -> true);
    }

    static String error(Activity activity, int container) {
        CharSequence error = ((TextInputLayout) activity.findViewById(container)).getError();
        // No error gives "" rather than null, so a test can compare against "" to check there is
        // none.
        return error == null ? "" : error.toString();
    }

    static void clickDialog(int id) {
        // Acts on the latest dialog, whether or not it still shows; if none was ever created this
        // throws a NullPointerException.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        waitFor(() -> true);
    }

    /**
     * keep sets the keep_me_logged_in box before the click; the method returns right after click's
     * single looper step, so callers wait for the outcome themselves.
     */
    static Login signIn(String email, String password, boolean keep) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.sign_in_email_input, email);
        type(login, R.id.sign_in_password_input, password);
        ((CheckBox) login.findViewById(R.id.keep_me_logged_in)).setChecked(keep);
        click(login, R.id.sign_in);
        return login;
    }

    static String pref(String key) {
        // An absent key reads as "", the same as a cleared one.
        return Prefs.getPrefInstance().getValue(RuntimeEnvironment.getApplication(), key, "");
    }

    @Test
    public void signInStoresTheSessionOpensHomeAndPrefillsNextTime() throws Exception {
        String email = newVerifiedUser();
        // keep true is what makes the later Login prefill email, password and the checked box.
        Login login = signIn(email, PASSWORD, true);
        waitFor(login::isFinishing);

        assertNotNull(next(login, HomeScreen.class));
        assertEquals(string(R.string.logged_in), pref("login_access"));
        assertEquals(string(R.string.email_text), pref("login_account"));
        // The full name joins the first and last names given by newVerifiedUser with a space.
        assertEquals("Ann Lee", pref("user_full_name"));
        assertFalse(pref("user_id").isEmpty());
        Login again = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals(email, ((TextView) again.findViewById(R.id.sign_in_email_input)).getText().toString());
        assertEquals(PASSWORD, ((TextView) again.findViewById(R.id.sign_in_password_input)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.keep_me_logged_in)).isChecked());
    }

    @Test
    public void signInChecksEachFieldAndShowsTheServersMessageForAWrongPassword() throws Exception {
        // Both fields empty: the email error comes first, and each correction below moves the
        // expected error to the next check.
        Login login = signIn("", "", false);
        assertEquals(string(R.string.email_empty), error(login, R.id.sign_in_email_container));
        type(login, R.id.sign_in_email_input, "ann@example");
        click(login, R.id.sign_in);
        assertEquals(string(R.string.email_not_valid), error(login, R.id.sign_in_email_container));
        type(login, R.id.sign_in_email_input, newVerifiedUser());
        click(login, R.id.sign_in);
        assertEquals(string(R.string.password_empty), error(login, R.id.sign_in_password_container));
        type(login, R.id.sign_in_password_input, "secret1");
        click(login, R.id.sign_in);
        assertEquals(string(R.string.password_not_valid), error(login, R.id.sign_in_password_container));
        // No dialog yet shows these refusals were local and no sign-in reply was shown.
        assertNull(ShadowDialog.getLatestDialog());

        // This password passes the local check, so the refusal message is the server's.
        type(login, R.id.sign_in_password_input, "Wrong@123");
        click(login, R.id.sign_in);
        assertEquals("The password is not correct", dialogText(null));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused sign-in leaves login_access unset.
        assertEquals("", pref("login_access"));
    }

    @Test
    public void signUpWithAYearFromThePickerOpensBuyTickets() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        click(login, R.id.sign_up_text);
        type(login, R.id.first_name_input, "Bo");
        type(login, R.id.last_name_input, "Ray");
        String email = "new" + System.nanoTime() + "@example.com";
        type(login, R.id.sign_up_email_input, email);
        click(login, R.id.date_of_birth_input);
        // The year picker is a list in the dialog; row 98 must be bound before it can be clicked.
        RecyclerView years = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        waitFor(() -> years.findViewHolderForAdapterPosition(98) != null);
        years.findViewHolderForAdapterPosition(98).itemView.performClick();
        waitFor(() -> true);
        clickDialog(R.id.dialog_ok);
        // The test expects row 98 to hold the current year minus 18: with current year Y the field
        // must read Y - 18.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 18);
        assertEquals(year, ((TextView) login.findViewById(R.id.date_of_birth_input)).getText().toString());
        type(login, R.id.sign_up_password_input, PASSWORD);
        type(login, R.id.sign_up_confirm_password_input, PASSWORD);
        click(login, R.id.sign_up);
        waitFor(login::isFinishing);

        // peek leaves the intent in place so next can still take it below.
        Intent intent = shadowOf(login).peekNextStartedActivity();
        assertTrue(intent.getBooleanExtra("isNew", false));
        // Only a year is picked, and the stored date of birth is that year with "-01-01" appended.
        assertEquals(year + "-01-01", pref("user_dob"));
        HomeScreen home = next(login, HomeScreen.class);
        // The fragment is waited for because HomeScreen places it after being set up, not at once.
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.frameContainer)
                instanceof com.dalvebex.fragments.BuyTicketsFragment);
    }

    @Test
    public void signUpChecksEachFieldAndShowsTheServersMessageForAKnownEmail() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        click(login, R.id.sign_up_text);
        // Each row names the input to fix, the container showing the error and the expected
        // message; fixes[i] is typed after step i is checked. For example "bo@" after email_empty
        // leads to email_not_valid, and the last fix makes the confirmation match.
        int[][] steps = {
                {R.id.first_name_input, R.id.first_name_container, R.string.first_name_empty},
                {R.id.last_name_input, R.id.last_name_container, R.string.last_name_empty},
                {R.id.sign_up_email_input, R.id.sign_up_email_container, R.string.email_empty},
                {R.id.sign_up_email_input, R.id.sign_up_email_container, R.string.email_not_valid},
                {R.id.date_of_birth_input, R.id.date_of_birth_container, R.string.date_of_birth_empty},
                {R.id.sign_up_password_input, R.id.sign_up_password_container, R.string.password_empty},
                {R.id.sign_up_password_input, R.id.sign_up_password_container, R.string.password_not_valid},
                {R.id.sign_up_confirm_password_input, R.id.sign_up_confirm_password_container, R.string.confirm_password_empty},
                {R.id.sign_up_confirm_password_input, R.id.sign_up_confirm_password_container, R.string.confirm_password_not_valid},
        };
        String[] fixes = {"Bo", "Ray", "bo@", newVerifiedUser(), "1990", "weakpass", PASSWORD, "Other@123", PASSWORD};
        for (int i = 0; i < steps.length; i++) {
            click(login, R.id.sign_up);
            assertEquals(string(steps[i][2]), error(login, steps[i][1]));
            type(login, steps[i][0], fixes[i]);
        }
        // With every field valid the request reaches the server, which refuses the already
        // registered email and keeps Login open.
        click(login, R.id.sign_up);
        assertEquals("An account with this email already exists", dialogText(null));
        assertFalse(login.isFinishing());
    }

    @Test
    public void facebookAndGoogleSignInFailWithTheirMessages() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        click(login, R.id.facebook);
        assertEquals(string(R.string.social_error), dialogText(null));
        clickDialog(R.id.dialog_cancel);

        // The Google button starts SignInHubActivity for a result; the test runs that activity
        // from the same intent and hands its result code and data back to Login, which must then
        // show login_failed.
        click(login, R.id.google);
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, request).setup().get();
        shadowOf(login).receiveResult(request, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        waitFor(() -> shows(login.getWindow().getDecorView(), string(R.string.login_failed)));
        assertEquals("", pref("login_access"));
    }

    @Test
    public void signOutFromTheDrawerClearsTheSessionAndOpensLoginAgain() throws Exception {
        Login login = signIn(newVerifiedUser(), PASSWORD, false);
        waitFor(login::isFinishing);
        HomeScreen home = next(login, HomeScreen.class);
        RecyclerView menu = home.findViewById(R.id.side_menu);
        waitFor(() -> menu.getAdapter() != null);
        // Sign out is expected as the last row of the side menu; scrolling there makes its view
        // holder bind.
        int last = menu.getAdapter().getItemCount() - 1;
        menu.scrollToPosition(last);
        waitFor(() -> menu.findViewHolderForAdapterPosition(last) != null);
        View signOut = menu.findViewHolderForAdapterPosition(last).itemView;
        assertTrue(shows(signOut, string(R.string.sign_out)));
        signOut.performClick();
        assertEquals(string(R.string.sign_out_text), dialogText(null));
        // Confirming must clear login_access and user_id, finish HomeScreen and open Login.
        clickDialog(R.id.dialog_ok);

        assertEquals("", pref("login_access"));
        assertEquals("", pref("user_id"));
        assertTrue(home.isFinishing());
        assertNotNull(next(home, Login.class));
        // A new SplashScreen, seeing no session, must also route to Login.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertNotNull(next(splash, Login.class));
    }
}
