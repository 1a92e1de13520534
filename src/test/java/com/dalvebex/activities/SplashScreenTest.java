/*
 * SplashScreen picks the next screen from the login_access value in Prefs: with the logged_in
 * string HomeScreen opens, without it Login does. Each test idles the main looper for four seconds
 * so that delayed tasks up to then run before the started activity is read.
 */
package com.dalvebex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvebex.AppTest;
import com.dalvebex.R;
import com.dalvebex.util.Prefs;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashScreenTest extends AppTest {

    @Test
    public void signedOutOpensLoginOnceAndStoresTheCountry() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The stored country is waited for before the looper is advanced.
        waitFor(() -> !Prefs.getPrefInstance().getValue(splash, "country", "").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertNotNull(next(splash, Login.class));
        // A second read giving null shows Login was started only once.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void signedInOpensHome() {
        Prefs.getPrefInstance().setValue(RuntimeEnvironment.getApplication(), "login_access",
                string(R.string.logged_in));
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals(HomeScreen.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
