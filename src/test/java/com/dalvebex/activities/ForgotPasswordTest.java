/*
 * Drives the password reset through its screens: Login's link opens ForgotPassword, submitting an
 * email makes StubServer issue a code and opens SetNewPassword, where the code and a new password
 * are entered. The code is read back with StubServer.lastOtp rather than typed from a message. A
 * fresh dialog is detected by taking ShadowDialog.getLatestDialog before a click and passing it to
 * dialogText(previous), which waits until the latest showing dialog is a different one. Field
 * checks are run one field at a time, each submit fixing one more field so the error moves on.
 */
package com.dalvebex.activities;

import static com.dalvebex.activities.LoginTest.click;
import static com.dalvebex.activities.LoginTest.clickDialog;
import static com.dalvebex.activities.LoginTest.error;
import static com.dalvebex.activities.LoginTest.signIn;
import static com.dalvebex.activities.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.dalvebex.AppTest;
import com.dalvebex.R;
import com.dalvebex.stubs.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ForgotPasswordTest extends AppTest {

    /** From Login's link: the email gets a code and SetNewPassword opens for it. */
    private static SetNewPassword setNewPasswordScreen(String email) {
        // Starts from a fresh Login so the link itself is covered; next fails its assertion if the
        // started activity is not ForgotPassword.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        click(login, R.id.forgot_password);
        ForgotPassword forgot = next(login, ForgotPassword.class);
        type(forgot, R.id.email_input, email);
        click(forgot, R.id.submit);
        // Null matches no real dialog, but the wait also needs the latest one to be showing, so a
        // dialog dismissed earlier in the same test does not satisfy it.
        assertEquals("We sent a verification code to " + email, dialogText(null));
        clickDialog(R.id.dialog_cancel);
        // After the message dialog is dismissed, SetNewPassword is expected as the activity
        // ForgotPassword started.
        return next(forgot, SetNewPassword.class);
    }

    private static Dialog submit(SetNewPassword screen, String otp, String password, String confirm) {
        type(screen, R.id.otp_input, otp);
        type(screen, R.id.password_input, password);
        type(screen, R.id.confirm_password_input, confirm);
        // The dialog from before the click is returned, not the one the click raises, so callers
        // can hand it to dialogText(previous) and wait for a newer one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(screen, R.id.submit);
        return before;
    }

    @Test
    public void aNewPasswordSetWithTheMailedCodeSignsInAndTheOldOneNoLonger() throws Exception {
        String email = newVerifiedUser();
        SetNewPassword screen = setNewPasswordScreen(email);
        // The code passed is the one StubServer issued during setNewPasswordScreen.
        assertEquals("Your password has been changed",
                dialogText(submit(screen, StubServer.lastOtp(email), "Newer@456", "Newer@456")));
        clickDialog(R.id.dialog_cancel);
        assertNotNull(next(screen, Login.class));

        // The dismissed "changed" dialog is kept so the refused sign-in below must raise a newer
        // dialog before its text is read.
        Dialog changed = ShadowDialog.getLatestDialog();
        // The original PASSWORD from newVerifiedUser must now be refused.
        signIn(email, PASSWORD, false);
        assertEquals("The password is not correct", dialogText(changed));
        Login login = signIn(email, "Newer@456", false);
        // HomeScreen is read only after Login is finishing, so its start has been recorded.
        waitFor(login::isFinishing);
        assertNotNull(next(login, HomeScreen.class));
    }

    @Test
    public void leavingBeforeTheCodeIsSentShowsNothingAfterwards() throws Exception {
        String email = newVerifiedUser();
        String old = StubServer.lastOtp(email);
        ForgotPassword forgot = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        type(forgot, R.id.email_input, email);
        // performClick is called directly, not click(), so the looper does not run and the reply
        // cannot arrive before back is pressed.
        forgot.findViewById(R.id.submit).performClick();
        forgot.onBackPressed();
        // A changed code shows the server did handle the request; settle then lets a late reply
        // reach the looper, after which no dialog may be showing.
        waitFor(() -> !old.equals(StubServer.lastOtp(email)));
        settle();
        assertEquals("", dialogText());
    }

    @Test
    public void eachFieldIsCheckedAWrongCodeIsRefusedAndResendMailsANewOne() throws Exception {
        ForgotPassword forgot = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        // Empty, then malformed, then a well-formed address with no account: only the last reaches
        // the server, and it must not open SetNewPassword.
        click(forgot, R.id.submit);
        assertEquals(string(R.string.email_empty), error(forgot, R.id.email_container));
        type(forgot, R.id.email_input, "nobody@");
        click(forgot, R.id.submit);
        assertEquals(string(R.string.email_not_valid), error(forgot, R.id.email_container));
        type(forgot, R.id.email_input, "nobody" + System.nanoTime() + "@example.com");
        click(forgot, R.id.submit);
        assertEquals("No account found for this email", dialogText(null));
        clickDialog(R.id.dialog_cancel);
        assertNull(shadowOf(forgot).getNextStartedActivity());

        String email = newVerifiedUser();
        SetNewPassword screen = setNewPasswordScreen(email);
        // Each row is the code, password and confirmation for one submit, paired by index with
        // errors as container and message; for example row {"1", "weakpass", ""} expects
        // password_not_valid on password_container.
        String[][] steps = {{"", "", ""}, {"1", "", ""}, {"1", "weakpass", ""}, {"1", "Newer@456", ""}, {"1", "Newer@456", "Newer@457"}};
        int[][] errors = {{R.id.otp_container, R.string.otp_empty}, {R.id.password_container, R.string.new_password_empty},
                {R.id.password_container, R.string.password_not_valid}, {R.id.confirm_password_container, R.string.confirm_password_empty},
                {R.id.confirm_password_container, R.string.confirm_password_not_valid}};
        for (int i = 0; i < steps.length; i++) {
            submit(screen, steps[i][0], steps[i][1], steps[i][2]);
            assertEquals(string(errors[i][1]), error(screen, errors[i][0]));
        }
        // This input passes the local checks, so the refusal comes from the server.
        assertEquals("The code is not valid", dialogText(submit(screen, "12345x", "Newer@456", "Newer@456")));
        clickDialog(R.id.dialog_cancel);

        // Resend must show the sent-code dialog again and replace the stored code.
        String old = StubServer.lastOtp(email);
        Dialog before = ShadowDialog.getLatestDialog();
        click(screen, R.id.resend);
        assertEquals("We sent a verification code to " + email, dialogText(before));
        assertNotEquals(old, StubServer.lastOtp(email));
    }
}
