/*
 * Robolectric tests of the Watch Now button on a show's details and of the VideoPlayer it starts,
 * run against StubServer. showDetails opens AssetDetailFragment for a show, taps Watch Now and
 * returns once either an activity was started or a dialog appeared. From there the tests check the
 * started player's intent extras, the dialog text, the per-user "watch" and "reaction" records
 * StubServer keeps, and log lines tagged "mytag" that carry the playback URL and DRM flag. player
 * starts VideoPlayer directly with chosen extras, which lets the tests skip the details screen.
 */
package com.dalvebex.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalvebex.AppTest;
import com.dalvebex.R;
import com.dalvebex.activities.HomeScreen;
import com.dalvebex.activities.VideoPlayer;
import com.dalvebex.stubs.server.StubServer;
import com.dalvebex.util.AppUtil;
import com.dalvebex.util.Prefs;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Watch Now on a show's details and the video player it starts. */
public class WatchNowTest extends AppTest {

    private static HomeScreen showDetails(ActivityController<HomeScreen> controller, String path) {
        HomeScreen home = controller.get();
        // Waits for HomeScreen to place its first fragment before replacing it, so the details
        // fragment is not replaced in turn by that one.
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.frameContainer) != null);
        AppUtil.setup_Fragment(home.getSupportFragmentManager(), AssetDetailFragment.newInstance(), path, "", "", "Inner", "Inner", true);
        waitFor(() -> home.findViewById(R.id.watch_now_container) != null && home.findViewById(R.id.watch_now_container).isShown());
        home.findViewById(R.id.watch_now).performClick();
        // Either outcome ends the wait: a started activity means playback was allowed, and dialog
        // text means it was refused.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null || !dialogText().isEmpty());
        return home;
    }

    private static List<JsonObject> records(String kind, String userId) {
        // StubServer keeps records for all users in one list; filtering by the userId it stores
        // gives only this test's user.
        return StubServer.records(kind).stream().filter(o -> o.get("userId").getAsString().equals(userId)).collect(Collectors.toList());
    }

    private static boolean logged(String text) {
        // Matches substrings of VideoPlayer's log messages under the "mytag" tag, which is how the
        // tests see the chosen URL and DRM flag.
        return ShadowLog.getLogsForTag("mytag").stream().anyMatch(l -> l.msg.contains(text));
    }

    private static VideoPlayer player(String path, boolean isLive, boolean isWatched) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayer.class).putExtra("path", path)
                .putExtra("playback_url", "https://shows.example/" + path + ".m3u8").putExtra("isLive", isLive).putExtra("isWatched", isWatched);
        return Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
    }

    @Test
    public void withATicketWatchNowPlaysTheShowAndContinueSpendsTheTicketOnce() throws Exception {
        // Signed in with "1", the user is expected to hold a ticket, whereas the null case in
        // withoutTicketsWatchNowOffersBuyTickets gets the no-tickets dialog.
        String userId = signedInUser("1");
        ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class).setup();
        HomeScreen home = showDetails(controller, "102");
        VideoPlayer player = next(home, VideoPlayer.class);
        assertEquals("102", player.getIntent().getStringExtra("path"));
        assertTrue(player.getIntent().getBooleanExtra("isLive", false));
        assertFalse(player.getIntent().getBooleanExtra("isWatched", true));

        // the live show's preplay answer gives the URL and DRM
        waitFor(() -> logged("102.mpd?pbs=") && logged("drm required : true"));
        View ticket = player.findViewById(R.id.ticket);
        // Advances the clock by 2.5 seconds and expects the ticket prompt still hidden; it appears
        // only after a further wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(ticket.isShown());
        waitFor(ticket::isShown);
        // Continue spends the ticket: the prompt goes away and exactly one watch record exists for
        // this user.
        player.findViewById(R.id.continue_button).performClick();
        waitFor(() -> !ticket.isShown());
        assertEquals(1, records("watch", userId).size());
        player.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isFinishing());

        // Pausing and resuming HomeScreen refreshes the stored ticket count, which is expected to
        // drop to "0".
        controller.pause().resume();
        waitFor(() -> "0".equals(Prefs.getPrefInstance().getValue(home, "tickets_available", "")));
        home.findViewById(R.id.watch_now).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The second start is for a show already on the watchlist, so the player is told isWatched
        // and no new ticket is needed.
        assertTrue(next(home, VideoPlayer.class).getIntent().getBooleanExtra("isWatched", false));
    }

    @Test
    public void withoutTicketsWatchNowOffersBuyTickets() throws Exception {
        signedInUser(null);
        HomeScreen home = showDetails(Robolectric.buildActivity(HomeScreen.class).setup(), "102");
        assertEquals(string(R.string.tickets_not_available), dialogText());
        // OK on the no-tickets dialog is expected to open Buy Tickets in place of starting the
        // player.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.frameContainer) instanceof BuyTicketsFragment);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aPremiumShowTheUserHasNotGotIsLocked() throws Exception {
        signedInUser("1");
        HomeScreen home = showDetails(Robolectric.buildActivity(HomeScreen.class).setup(), "107");
        // Show 107 is expected to be premium and not held by the user, so a rented error dialog
        // appears and no player starts.
        assertTrue(dialogText().startsWith(string(R.string.rented_error)));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aWatchedShowPlaysWithoutTheTicketAndReactionsCarryTheTimePlayed() throws Exception {
        String userId = signedInUser(null);
        VideoPlayer player = player("105", false, true);
        waitFor(() -> logged("105.mpd?pbs=") && logged("drm required : true"));
        // Four seconds into a show that was already watched, the ticket prompt is still expected
        // to be hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(player.findViewById(R.id.ticket).isShown());

        player.findViewById(R.id.happy_face).performClick();
        waitFor(() -> records("reaction", userId).size() == 1);
        assertFalse(player.findViewById(R.id.happy_face_text).isShown());
        player.findViewById(R.id.sad_face).performClick();
        waitFor(() -> records("reaction", userId).size() == 2);
        JsonObject happy = records("reaction", userId).get(0), sad = records("reaction", userId).get(1);
        assertEquals("HAPPY", happy.get("reactionId").getAsString());
        assertEquals("SAD", sad.get("reactionId").getAsString());
        // Each reaction carries the play time in seconds at the moment of the tap: at least 4
        // after the clock advance, and later for the second tap.
        assertTrue(happy.get("duration").getAsDouble() >= 4 && sad.get("duration").getAsDouble() > happy.get("duration").getAsDouble());
        player.findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isFinishing());
    }

    @Test
    public void withoutAUrlReactionsAndContinueWorkBeforeThePlayerAndTicksTakeAnyLocale() throws Exception {
        String userId = signedInUser("1");
        Locale locale = Locale.getDefault();
        // The default Locale is JVM-wide, so it is switched to Germany only inside try and
        // restored in finally; otherwise later tests would run in German.
        Locale.setDefault(Locale.GERMANY);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayer.class).putExtra("path", "102").putExtra("isLive", true);
            VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
            player.findViewById(R.id.happy_face).performClick();
            waitFor(() -> records("reaction", userId).size() == 1);
            player.findViewById(R.id.sad_face).performClick();
            waitFor(() -> records("reaction", userId).size() == 2);
            // No playback_url extra is given, so the reactions sent before playback starts are
            // expected to carry a duration of 0.
            assertEquals(0, records("reaction", userId).get(0).get("duration").getAsDouble(), 0);

            player.findViewById(R.id.continue_button).performClick();
            waitFor(() -> !player.findViewById(R.id.ticket).isShown() && records("watch", userId).size() == 1);
            waitFor(() -> logged("102.mpd?pbs="));
            // Two more seconds of looper time after the preplay URL arrives must not finish the
            // activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertFalse(player.isFinishing());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void withoutAPreplayAnswerTheShowsOwnUrlPlaysWithoutDrm() throws Exception {
        signedInUser(null);
        player("102", false, false);
        // The expected log line shows the show's own URL with the DRM flag logged as null.
        waitFor(() -> logged("play back url final - https://shows.example/102.m3u8 - drm required : null"));
    }
}
