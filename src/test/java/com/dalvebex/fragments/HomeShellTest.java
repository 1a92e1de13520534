/*
 * Holds the helpers that the other fragment tests in this package import: signing in and opening
 * the shell, finding the current screen, clicking, finding list rows, rebinding them and reading
 * Glide image requests. It also tests the HomeScreen shell itself. Those tests cover the bottom
 * bar and drawer entries, the ticket count in the header, pressing back twice to exit, falling
 * back to Search when navigation fails, favourites, an HTML footer page and the contact form. Each
 * helper idles the main looper or lays out the list itself, so its results reflect work already
 * posted to the UI.
 */
package com.dalvebex.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvebex.AppTest;
import com.dalvebex.R;
import com.dalvebex.activities.HomeScreen;
import com.dalvebex.data.remote.APIUtils;
import com.dalvebex.stubs.server.StubServer;
import com.dalvebex.util.Prefs;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home shell and the screens its drawer opens. */
public class HomeShellTest extends AppTest {

    /** Signs a new verified user in by storing what Login stores on success, and opens HomeScreen on Home. */
    static HomeScreen signedInHome() throws Exception {
        signedInUser(null);
        // The shell is ready for tests once HomeFragment is the current screen and has a view.
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        waitFor(() -> current(home) instanceof HomeFragment && current(home).getView() != null);
        return home;
    }

    static String userId() {
        // Returns an empty string when no user id is stored.
        return Prefs.getPrefInstance().getValue(RuntimeEnvironment.getApplication(), "user_id", "");
    }

    static Fragment current(HomeScreen home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
    }

    static void click(View view) {
        // performClick returns true only when a click listener ran, so a dead view fails here.
        // Idling then runs the work the click posted.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown row of the list that holds the text. */
    static View row(RecyclerView list, String text) {
        // The test window never lays the list out, so measuring and laying it out at a fixed 1080
        // by 5000 pixels makes RecyclerView attach as many rows as fit. Only those attached rows
        // are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        throw new AssertionError("no row with " + text);
    }

    /** The text of the view in the row that holds rowText, once the list has bound its rows again. */
    static String reboundText(RecyclerView list, String rowText, int id) {
        // notifyDataSetChanged makes the next layout, done by row, bind every shown row again
        // before the text is read.
        list.getAdapter().notifyDataSetChanged();
        return text(row(list, rowText), id);
    }

    /** Opens the drawer from the current screen's header and picks the entry. */
    static void drawer(HomeScreen home, String entry) {
        // The drawer is opened from the current screen's header, so the helper works from any
        // screen that has one.
        click(current(home).getView().findViewById(R.id.drawer));
        click(row(home.findViewById(R.id.side_menu), entry));
    }

    /** The address of the full-size image Glide was last asked to show in the view. */
    static String image(View view) throws Exception {
        // The helper reads the request Glide stored as the view's tag and its private field "full"
        // by reflection. A view Glide never loaded has no tag and fails here.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field full = request.getClass().getDeclaredField("full");
        full.setAccessible(true);
        return full.get(request).toString();
    }

    static String tickets(HomeScreen home) {
        // The ticket count is read from the header of the current screen, not the shell, so each
        // screen must bind it itself.
        return ((TextView) current(home).getView().findViewById(R.id.header_container)
                .findViewById(R.id.ticket_text)).getText().toString();
    }

    @Test
    public void bottomBarDrawerTicketsAndBackTwiceToLeave() throws Exception {
        HomeScreen home = signedInHome();
        assertTrue(shows(home.findViewById(R.id.menu), "Home") && shows(home.findViewById(R.id.menu), "Upcoming Shows")
                && shows(home.findViewById(R.id.menu), "Artists") && shows(home.findViewById(R.id.menu), "Search"));
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.side_menu)).getAdapter() != null);
        RecyclerView side = home.findViewById(R.id.side_menu);
        for (String entry : new String[]{"My Profile", "Favourites", "Contact Us", "About Us", "Terms of Use", "Privacy Policy", "Sign out"})
            row(side, entry);
        assertEquals("0", tickets(home));
        // Calling setTickets on a fragment that was never attached must not throw.
        HomeFragment.newInstance().setTickets();

        // An order placed straight through the API adds four tickets. The header should show them
        // after a tab switch and again after going back home, where buy-tickets is then hidden.
        APIUtils.getAPIService().make_order(json("userId", userId(), "subscriptionId", "2", "orderId", "o1",
                "paymentMethod", "card")).execute();
        click(home.findViewById(R.id.menu_2));
        waitFor(() -> current(home) instanceof UpcomingShowsFragment && tickets(home).equals("4"));
        home.onBackPressed();
        waitFor(() -> current(home) instanceof HomeFragment && current(home).getView() != null && tickets(home).equals("4"));
        assertEquals(View.GONE, current(home).getView().findViewById(R.id.buy_tickets_container).getVisibility());

        // The first back on Home only shows the press-again notice. After 2100 ms of looper time,
        // the next back only starts the wait again, and a back right after that finishes the
        // activity.
        home.onBackPressed();
        waitFor(() -> shows(home.getWindow().getDecorView(), string(R.string.press_back_again)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void withoutNavigationItemsSearchIsTheFirstScreenAndBackStaysThere() throws Exception {
        signedInUser(null);
        // With the navigation request failing, the shell should open Search first, hide the loader
        // and the Home tab, and stay on Search after two backs.
        StubServer.failNext("GET v1/navigation");
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        waitFor(() -> current(home) instanceof SearchFragment && home.findViewById(R.id.menu).isShown());
        assertEquals(View.GONE, home.findViewById(R.id.loader).getVisibility());
        assertFalse(home.findViewById(R.id.menu_1).isShown());
        for (int i = 0; i < 2; i++) {
            home.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(current(home) instanceof SearchFragment);
    }

    @Test
    public void favouritesListTheLikedArtistsAndUnlikingRemovesThem() throws Exception {
        HomeScreen home = signedInHome();
        // Two artists are liked through the API before the screen opens, so the list should hold
        // exactly those two and not the third artist.
        for (String cast : new String[]{"201", "203"})
            APIUtils.getAPIService().add_favorite(json("userId", userId(), "castId", cast)).execute();
        drawer(home, "Favourites");
        waitFor(() -> current(home) instanceof FavoriteFragment && shows(current(home).getView(), "Ada Okafor"));
        RecyclerView list = current(home).getView().findViewById(R.id.artists_recycler);
        assertTrue(shows(list, "Maya Lindqvist"));
        assertFalse(shows(list, "Tomas Reyes"));

        click(row(list, "Maya Lindqvist").findViewById(R.id.fav));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // After the first unlike, the remaining row must not show text left from the removed row.
        assertFalse(shows(row(list, "Ada Okafor"), "Maya"));
        click(row(list, "Ada Okafor").findViewById(R.id.fav));
        waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, current(home).getView().findViewById(R.id.no_data_found).getVisibility());
        // Once the last artist is unliked, the list is hidden, the no-data view shows and the
        // server's favourites query returns no artists.
        assertEquals(0, APIUtils.getAPIService().get_artist("{\"sortBy\":\"favorites\",\"userId\":\"" + userId() + "\"}",
                0, 100).execute().body().getData().getData().size());
    }

    @Test
    public void footerPageShowsItsTitleAndHtmlText() throws Exception {
        HomeScreen home = signedInHome();
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.side_menu)).getAdapter() != null);
        drawer(home, "About Us");
        waitFor(() -> current(home) instanceof WebViewFragment && shows(current(home).getView(), "We stream live shows"));
        View page = current(home).getView();
        assertEquals("About Us", ((TextView) page.findViewById(R.id.web_view_title)).getText().toString());
        assertTrue(shows(page.findViewById(R.id.description), "About us"));
        // The HTML is rendered, not shown as markup, so no paragraph tag may appear in the text.
        assertFalse(((TextView) page.findViewById(R.id.description)).getText().toString().contains("<p>"));
        assertTrue(image(page.findViewById(R.id.footer_link_background)).contains("about.jpg"));

        // the first picture opens the link around it; the second, with none, opens nothing
        Spanned text = (Spanned) ((TextView) page.findViewById(R.id.description)).getText();
        // Clickable spans that are not URLSpans are the pictures in the text. The first sits
        // inside a link and opens it; the second has none and starts nothing.
        ClickableSpan[] pictures = Arrays.stream(text.getSpans(0, text.length(), ClickableSpan.class))
                .filter(span -> !(span instanceof URLSpan)).toArray(ClickableSpan[]::new);
        pictures[0].onClick(page);
        assertEquals("https://streamhub.example/stages", shadowOf(home).getNextStartedActivity().getDataString());
        pictures[1].onClick(page);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void contactUsChecksEachFieldThenSendsTheMessage() throws Exception {
        HomeScreen home = signedInHome();
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.side_menu)).getAdapter() != null);
        drawer(home, "Contact Us");
        waitFor(() -> current(home) instanceof ContactUsFragment);
        View form = current(home).getView();
        // Fields are checked in order, and only the first failure is shown. A name of only a space
        // counts as empty. An invalid mobile blocks sending, but clearing the mobile makes it
        // optional again.
        submitWith(form, R.id.full_name_input, " ", R.id.full_name_container, R.string.full_name_empty);
        submitWith(form, R.id.full_name_input, "Ann Lee", R.id.email_container, R.string.email_empty);
        submitWith(form, R.id.email_input, "ann@", R.id.email_container, R.string.email_not_valid);
        submitWith(form, R.id.email_input, "ann@example.com", R.id.message_container, R.string.message_empty);
        submitWith(form, R.id.mobile_input, "12345", R.id.mobile_container, R.string.mobile_not_valid);
        submitWith(form, R.id.mobile_input, "", R.id.message_container, R.string.message_empty);
        ((TextView) form.findViewById(R.id.message_input)).setText("When is the next show?");
        click(form.findViewById(R.id.submit));
        // Sending clears the message field, shows a thank-you dialog and stores a contact record
        // with the message, email and the signed-in user's id.
        waitFor(() -> ((TextView) form.findViewById(R.id.message_input)).getText().length() == 0);
        assertTrue(shows(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text), "Thank you for your message"));
        JsonObject sent = StubServer.records("contact").get(StubServer.records("contact").size() - 1);
        assertEquals("When is the next show?", sent.get("message").getAsString());
        assertEquals("ann@example.com", sent.get("emailId").getAsString());
        assertEquals(userId(), sent.get("userId").getAsString());
    }

    /**
     * Sets one field, submits, then expects the given error text on the given container. The other
     * fields keep what earlier steps typed.
     */
    private static void submitWith(View form, int input, String text, int container, int error) {
        ((TextView) form.findViewById(input)).setText(text);
        click(form.findViewById(R.id.submit));
        assertEquals(string(error), String.valueOf(((TextInputLayout) form.findViewById(container)).getError()));
    }
}
