/*
 * Covers sign-in with an account that is registered but not verified: Login sends a code, shows
 * the sent-code dialog and opens VerifyOTP with the sign-in details as extras. The code comes from
 * StubServer.lastOtp; a right code must store the session and open HomeScreen, while an empty or
 * wrong one must leave login_access unset.
 */
package com.dalvebex.activities;

import static com.dalvebex.activities.LoginTest.click;
import static com.dalvebex.activities.LoginTest.clickDialog;
import static com.dalvebex.activities.LoginTest.error;
import static com.dalvebex.activities.LoginTest.pref;
import static com.dalvebex.activities.LoginTest.signIn;
import static com.dalvebex.activities.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.dalvebex.AppTest;
import com.dalvebex.R;
import com.dalvebex.data.remote.APIUtils;
import com.dalvebex.stubs.server.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class VerifyOTPTest extends AppTest {

    /** Signs up an account on the server, then tries to sign in with it: the app sends a code and opens VerifyOTP. */
    private static VerifyOTP verifyScreen(String email) throws Exception {
        // Registered through the API but never verified, so the sign-in below meets an unverified
        // account.
        APIUtils.getAPIService().user_registering(json("emailId", email, "password", PASSWORD,
                "firstName", "Cy", "lastName", "Po", "dateOfBirth", "1990", "loginSource", "3")).execute();
        // keep true is what the keep_user_logged_in extra and the stored keepUserLoggedIn value
        // are checked against.
        Login login = signIn(email, PASSWORD, true);
        assertEquals("We sent a verification code to " + email, dialogText(null));
        clickDialog(R.id.dialog_cancel);
        // peek leaves the intent in place for next at the end.
        Intent intent = shadowOf(login).peekNextStartedActivity();
        assertEquals(string(R.string.email_text), intent.getStringExtra("social_access"));
        assertEquals(PASSWORD, intent.getStringExtra("password"));
        assertTrue(intent.getBooleanExtra("keep_user_logged_in", false));
        return next(login, VerifyOTP.class);
    }

    @Test
    public void unverifiedSignInVerifiesTheEmailAndOpensHome() throws Exception {
        String email = "unverified" + System.nanoTime() + "@example.com";
        VerifyOTP verify = verifyScreen(email);
        type(verify, R.id.otp_input, StubServer.lastOtp(email));
        click(verify, R.id.submit);
        waitFor(verify::isFinishing);

        assertNotNull(next(verify, HomeScreen.class));
        assertEquals(string(R.string.logged_in), pref("login_access"));
        assertEquals(email, pref("email"));
        // keepUserLoggedIn is stored as "1" because the box was checked in verifyScreen.
        assertEquals("1", pref("keepUserLoggedIn"));
    }

    @Test
    public void emptyOrWrongCodeIsRefusedAndResendMailsANewOne() throws Exception {
        String email = "resend" + System.nanoTime() + "@example.com";
        VerifyOTP verify = verifyScreen(email);
        click(verify, R.id.submit);
        assertEquals(string(R.string.otp_empty), error(verify, R.id.otp_container));

        // The local check passes, so the refusal dialog comes from the server.
        type(verify, R.id.otp_input, "12345x");
        Dialog before = ShadowDialog.getLatestDialog();
        click(verify, R.id.submit);
        assertEquals("The code is not valid", dialogText(before));
        clickDialog(R.id.dialog_cancel);

        String old = StubServer.lastOtp(email);
        before = ShadowDialog.getLatestDialog();
        click(verify, R.id.resend);
        assertEquals("We sent a verification code to " + email, dialogText(before));
        assertNotEquals(old, StubServer.lastOtp(email));
        // Neither refusal nor resend may store a session.
        assertEquals("", pref("login_access"));
    }
}
