package com.dalvebex.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The home shell and the screens its drawer opens. */
public class HomeShellTest extends AppTest {

    /** Signs a new verified user in by storing what Login stores on success, and opens HomeScreen on Home. */
    static HomeScreen signedInHome() throws Exception {
        String email = newVerifiedUser();
        Context app = RuntimeEnvironment.getApplication();
        String id = APIUtils.getAPIService().user_logging_in(json("emailId", email, "password", PASSWORD,
                "loginSource", "3")).execute().body().getData().get(0).getId().toString();
        Prefs.getPrefInstance().setValue(app, "user_id", id);
        Prefs.getPrefInstance().setValue(app, "email", email);
        Prefs.getPrefInstance().setValue(app, "login_access", string(R.string.logged_in));
        Prefs.getPrefInstance().setValue(app, "login_account", string(R.string.email_text));
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        waitFor(() -> current(home) instanceof HomeFragment && current(home).getView() != null);
        return home;
    }

    static String userId() {
        return Prefs.getPrefInstance().getValue(RuntimeEnvironment.getApplication(), "user_id", "");
    }

    static Fragment current(HomeScreen home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
    }

    static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown row of the list that holds the text. */
    static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        throw new AssertionError("no row with " + text);
    }

    /** Opens the drawer from the current screen's header and picks the entry. */
    static void drawer(HomeScreen home, String entry) {
        click(current(home).getView().findViewById(R.id.drawer));
        click(row(home.findViewById(R.id.side_menu), entry));
    }

    static String tickets(HomeScreen home) {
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

        APIUtils.getAPIService().make_order(json("userId", userId(), "subscriptionId", "2", "orderId", "o1",
                "paymentMethod", "card")).execute();
        click(home.findViewById(R.id.menu_2));
        waitFor(() -> current(home) instanceof UpcomingShowsFragment && tickets(home).equals("4"));
        home.onBackPressed();
        waitFor(() -> current(home) instanceof HomeFragment && current(home).getView() != null && tickets(home).equals("4"));
        assertEquals(View.GONE, current(home).getView().findViewById(R.id.buy_tickets_container).getVisibility());

        home.onBackPressed();
        waitFor(() -> shows(home.getWindow().getDecorView(), string(R.string.press_back_again)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void favouritesListTheLikedArtistsAndUnlikingRemovesThem() throws Exception {
        HomeScreen home = signedInHome();
        for (String cast : new String[]{"201", "203"})
            APIUtils.getAPIService().add_favorite(json("userId", userId(), "castId", cast)).execute();
        drawer(home, "Favourites");
        waitFor(() -> current(home) instanceof FavoriteFragment && shows(current(home).getView(), "Ada Okafor"));
        RecyclerView list = current(home).getView().findViewById(R.id.artists_recycler);
        assertTrue(shows(list, "Maya Lindqvist"));
        assertFalse(shows(list, "Tomas Reyes"));

        click(row(list, "Maya Lindqvist").findViewById(R.id.fav));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(shows(row(list, "Ada Okafor"), "Maya"));
        click(row(list, "Ada Okafor").findViewById(R.id.fav));
        waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, current(home).getView().findViewById(R.id.no_data_found).getVisibility());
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
        assertFalse(((TextView) page.findViewById(R.id.description)).getText().toString().contains("<p>"));
    }

    @Test
    public void contactUsChecksEachFieldThenSendsTheMessage() throws Exception {
        HomeScreen home = signedInHome();
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.side_menu)).getAdapter() != null);
        drawer(home, "Contact Us");
        waitFor(() -> current(home) instanceof ContactUsFragment);
        View form = current(home).getView();
        String[][] steps = {{"full_name", " ", "full_name_empty"}, {"full_name", "Ann Lee", "email_empty"},
                {"email", "ann@", "email_not_valid"}, {"email", "ann@example.com", "message_empty"},
                {"mobile", "12345", "mobile_not_valid"}, {"mobile", "", "message_empty"}};
        for (String[] step : steps) {
            ((TextInputEditText) form.findViewById(id(step[0] + "_input"))).setText(step[1]);
            click(form.findViewById(R.id.submit));
            int error = id(step[2].replace("_empty", "").replace("_not_valid", "") + "_container");
            assertEquals(string(home.getResources().getIdentifier(step[2], "string", home.getPackageName())),
                    String.valueOf(((TextInputLayout) form.findViewById(error)).getError()));
        }
        ((TextInputEditText) form.findViewById(R.id.message_input)).setText("When is the next show?");
        click(form.findViewById(R.id.submit));
        waitFor(() -> ((TextInputEditText) form.findViewById(R.id.message_input)).getText().length() == 0);
        JsonObject sent = StubServer.records("contact").get(StubServer.records("contact").size() - 1);
        assertEquals("When is the next show?", sent.get("message").getAsString());
        assertEquals("ann@example.com", sent.get("emailId").getAsString());
        assertEquals(userId(), sent.get("userId").getAsString());
    }

    private static int id(String name) {
        Context app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
