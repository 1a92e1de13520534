package com.dalvebex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.data.remote.APIUtils;
import com.dalvebex.stubs.server.StubServer;
import com.dalvebex.util.Prefs;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared ground of the app's tests: the server replacement, waiting, users and screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String PASSWORD = "Secret@123";

    @Before
    public void startServer() {
        StubServer.start();
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds, for at most 20 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for about a second, so that replies already on their way arrive. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    protected static RequestBody json(String... pairs) throws Exception {
        JSONObject object = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) object.put(pairs[i], pairs[i + 1]);
        return RequestBody.create(object.toString(), MediaType.parse("application/json"));
    }

    /** An e-mail account, registered and verified on the server, with PASSWORD. */
    protected static String newVerifiedUser() throws Exception {
        String email = "user" + System.nanoTime() + "@example.com";
        APIUtils.getAPIService().user_registering(json("emailId", email, "password", PASSWORD,
                "firstName", "Ann", "lastName", "Lee", "dateOfBirth", "1990", "loginSource", "3")).execute();
        APIUtils.getAPIService().verify_OTP_email(json("emailId", email, "otp", StubServer.lastOtp(email))).execute();
        return email;
    }

    /**
     * A new verified user, signed in as Login leaves it (its Prefs keys); unless planId is null,
     * the user first orders that plan with a token of the Stripe stand-in switched to paid. Its id.
     */
    protected static String signedInUser(String planId) throws Exception {
        String email = newVerifiedUser();
        String id = APIUtils.getAPIService().user_logging_in(json("emailId", email, "password", PASSWORD,
                "loginSource", "3")).execute().body().getData().get(0).getId().toString();
        if (planId != null) {
            Stripe.paidForTests = true;
            String token = new Stripe(null, "").createCardTokenSynchronous(new Card("4242424242424242", 12, 2099, "123")).getId();
            Stripe.paidForTests = false;
            APIUtils.getAPIService().make_order(json("orderId", token, "userId", id, "subscriptionId", planId)).execute();
        }
        Context c = RuntimeEnvironment.getApplication();
        Prefs.getPrefInstance().setValue(c, "user_id", id);
        Prefs.getPrefInstance().setValue(c, "email", email);
        Prefs.getPrefInstance().setValue(c, "login_access", string(R.string.logged_in));
        Prefs.getPrefInstance().setValue(c, "login_account", string(R.string.email_text));
        return id;
    }

    /** The activity that the given one started last, created and resumed; null if none. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        assertTrue(intent.getComponent().getClassName(), type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Whether some shown TextView under the view holds the text. */
    protected static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the message dialog that shows now, or "" if none does. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : text(dialog.getWindow().getDecorView(), R.id.dialog_text);
    }

    /** Waits for a new dialog and returns its text. */
    protected static String dialogText(Dialog previous) {
        waitFor(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        return dialogText();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
