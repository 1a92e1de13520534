/*
 * Drives a signed-in HomeScreen under Robolectric and checks what each browsing screen shows from
 * the stub server's seeded shows and artists: the home carousel and artist strip, the
 * upcoming-shows grid, the artists grid, search, show details and artist details. Each test gets a
 * fresh shell from the shared helpers in HomeShellTest, clicks views, idles the main looper and
 * waits on conditions, because the screens fill their lists only after their requests answer.
 * Expected dates are formatted here from StubServer's own start times, so they match whatever zone
 * the run uses. The screen on show is always read as the fragment in the frame container.
 */
package com.dalvebex.fragments;

import static com.dalvebex.fragments.HomeShellTest.click;
import static com.dalvebex.fragments.HomeShellTest.current;
import static com.dalvebex.fragments.HomeShellTest.image;
import static com.dalvebex.fragments.HomeShellTest.reboundText;
import static com.dalvebex.fragments.HomeShellTest.row;
import static com.dalvebex.fragments.HomeShellTest.signedInHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvebex.AppTest;
import com.dalvebex.R;
import com.dalvebex.activities.HomeScreen;
import com.dalvebex.stubs.server.StubServer;
import com.dalvebex.util.AppUtil;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Home, the bottom-bar screens and the details screens they open. */
public class BrowseTest extends AppTest {

    /** The seeded show's start as the device's zone writes it in the pattern. */
    private static String start(String pattern, int show) {
        // SimpleDateFormat uses the default zone, so the seeded instant is written as the device
        // would show it, with English month names. For example, the pattern "MMMM dd,
        // yyyy'\n'hh:mm:ss a" gives the full month, day and year, a line break, then the 12-hour
        // time with AM or PM.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(StubServer.showStart(show)));
    }

    /**
     * Returns -1 while the list has no adapter, so a wait such as count(...) > 0 stays false until
     * the screen has bound its data, rather than throwing on a null adapter.
     */
    private static int count(View root, int id) {
        RecyclerView list = root.findViewById(id);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * The carousel should hold three shows, and the header image should follow the centred page.
     * It starts on the show-107 image, and after five seconds of looper time the carousel has
     * moved itself to item 1 and the image is the show-102 one.
     */
    @Test
    public void homePagesThroughTheShowsAndFollowsTheCentredArtist() throws Exception {
        HomeScreen home = signedInHome();
        View page = current(home).getView();
        ViewPager2 carousel = page.findViewById(R.id.carousel);
        waitFor(() -> carousel.getAdapter() != null && page.findViewById(R.id.plans_container).getVisibility() == View.VISIBLE
                && page.findViewById(R.id.artist_container).getVisibility() == View.VISIBLE);
        assertEquals(3, carousel.getAdapter().getItemCount());
        assertTrue(shows(carousel, "Private Lounge") && shows(carousel, "Late Night Keys"));
        assertTrue(image(page.findViewById(R.id.home_carousel)).contains("show-107-h"));
        // This advances the main looper's clock, not real time, and that is what lets the
        // carousel's delayed page change run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, carousel.getCurrentItem());
        assertTrue(image(page.findViewById(R.id.home_carousel)).contains("show-102-h"));
        assertEquals(3, count(page, R.id.upcoming_shows_recycler));

        assertEquals("Tomas Reyes", text(page, R.id.artist_name));
        RecyclerView artists = page.findViewById(R.id.artists_recycler);
        // The scroll is one child's width plus 30 pixels, so the next artist becomes the centred
        // one. The name and description below should then switch to the second seeded artist.
        artists.smoothScrollBy(artists.getChildAt(0).getWidth() + 30, 0);
        waitFor(() -> text(page, R.id.artist_name).equals("Maya Lindqvist"));
        assertEquals("Singer and songwriter", text(page, R.id.artist_mini_description));
        assertEquals(3, count(page, R.id.plans_recycler));
        assertEquals(View.VISIBLE, page.findViewById(R.id.buy_tickets_container).getVisibility());
    }

    @Test
    public void upcomingShowsListEveryComingShowAndOpenTheLiveOne() throws Exception {
        HomeScreen home = signedInHome();
        waitFor(() -> current(home).getView().findViewById(R.id.upcoming_shows_view_more).getVisibility() == View.VISIBLE);
        click(current(home).getView().findViewById(R.id.upcoming_shows_view_more));
        waitFor(() -> current(home) instanceof UpcomingShowsFragment && count(current(home).getView(), R.id.upcoming_shows_recycler) > 0);
        RecyclerView grid = current(home).getView().findViewById(R.id.upcoming_shows_recycler);
        assertEquals(6, grid.getAdapter().getItemCount());
        // The grid lists six shows, and this seeded show must not be among them.
        assertFalse(shows(grid, "Winter Songs"));
        // the live show is seeded at GMT-08:00; its start shows in the device's zone, bind after bind
        String lateNightKeys = start("MMMM dd, yyyy'\n'hh:mm:ss a", 102);
        // The date is read once as first bound and again after notifyDataSetChanged. This checks
        // that rebinding a row gives the same formatted start.
        assertEquals(lateNightKeys, text(row(grid, "Late Night Keys"), R.id.event_date));
        assertEquals(lateNightKeys, reboundText(grid, "Late Night Keys", R.id.event_date));

        // Opening the live show should show the playing-now status and the watch-now button, with
        // the will-start notice hidden.
        click(row(grid, "Late Night Keys").findViewById(R.id.event_card));
        waitFor(() -> current(home) instanceof AssetDetailFragment && current(home).getView() != null
                && text(current(home).getView(), R.id.asset_status).equals(string(R.string.playing_now)));
        assertEquals(View.VISIBLE, current(home).getView().findViewById(R.id.watch_now_container).getVisibility());
        assertFalse(current(home).getView().findViewById(R.id.show_will_start).isShown());
    }

    @Test
    public void artistsListEveryArtistAndLikeOneThere() throws Exception {
        HomeScreen home = signedInHome();
        click(home.findViewById(R.id.menu_3));
        waitFor(() -> current(home) instanceof ArtistFragment && count(current(home).getView(), R.id.artists_recycler) == 4);
        RecyclerView grid = current(home).getView().findViewById(R.id.artists_recycler);
        View maya = row(grid, "Maya Lindqvist");
        assertTrue(shows(maya, "Singer and songwriter") && shows(grid, "Leo Brandt"));
        // The starting count is read from the row, not assumed, so the check is only that one like
        // adds exactly one and selects the heart.
        int likes = Integer.parseInt(text(maya, R.id.likes_count));
        click(maya.findViewById(R.id.fav));
        waitFor(() -> text(row(grid, "Maya Lindqvist"), R.id.likes_count).equals(String.valueOf(likes + 1)));
        assertTrue(row(grid, "Maya Lindqvist").findViewById(R.id.fav).isSelected());
    }

    @Test
    public void searchFindsShowsAndArtistsFromThreeLetters() throws Exception {
        HomeScreen home = signedInHome();
        click(home.findViewById(R.id.menu_4));
        waitFor(() -> current(home) instanceof SearchFragment && current(home).getView() != null);
        View page = current(home).getView();
        EditText input = page.findViewById(R.id.search_input);
        View listing = page.findViewById(R.id.listing);
        // Three or more letters start a search. Here "keys" should match exactly two shows.
        input.setText("keys");
        waitFor(() -> listing.getVisibility() == View.VISIBLE);
        assertEquals(2, count(page, R.id.listing));
        assertTrue(shows(listing, "Late Night Keys") && shows(listing, "Keys and Jokes"));
        // Search rows use their own pattern, with a space before the comma and a short month, so
        // the expected text is built from that pattern.
        assertEquals(start("MMM dd , yyyy'\n'hh:mm:ss a", 102), reboundText((RecyclerView) listing, "Late Night Keys", R.id.date));
        // Cutting the query to two letters hides the list and shows the type-to-search hint at
        // once; this is checked without waiting.
        input.setText("ke");
        assertEquals(View.GONE, listing.getVisibility());
        assertEquals(string(R.string.type_to_search), text(page, R.id.no_data_found));
        // A three-letter query followed straight away by a two-letter one must still end on the
        // hint after settling. A late answer for "key" must not bring the list back.
        input.setText("key");
        input.setText("ke");
        settle();
        assertEquals(string(R.string.type_to_search), text(page, R.id.no_data_found));
        // A query that matches nothing replaces the hint with the no-data message.
        input.setText("zzz");
        waitFor(() -> text(page, R.id.no_data_found).equals(string(R.string.no_data_found)));
        input.setText("tomas");
        waitFor(() -> listing.getVisibility() == View.VISIBLE && shows(listing, "Tomas Reyes"));
        // An artist result opens ArtistDetailFragment for that same artist.
        click(row((RecyclerView) listing, "Tomas Reyes").findViewById(R.id.main_container));
        waitFor(() -> current(home) instanceof ArtistDetailFragment && current(home).getView() != null
                && text(current(home).getView(), R.id.artist_name).equals("Tomas Reyes"));
    }

    @Test
    public void showDetailsGiveDateCountdownDescriptionArtistsAndThisWeek() throws Exception {
        HomeScreen home = signedInHome();
        View page = current(home).getView();
        ViewPager2 carousel = page.findViewById(R.id.carousel);
        waitFor(() -> carousel.getAdapter() != null && carousel.getAdapter().getItemCount() == 3);
        // Jumping to item 2 without animation makes the third show the one the view-details button
        // opens.
        carousel.setCurrentItem(2, false);
        click(page.findViewById(R.id.view_details));
        waitFor(() -> current(home) instanceof AssetDetailFragment && current(home).getView() != null
                && count(current(home).getView(), R.id.artist_recycler) > 0
                && count(current(home).getView(), R.id.showing_this_week_recycler) > 0
                && text(current(home).getView(), R.id.asset_status).equals(string(R.string.warming_up)));
        View details = current(home).getView();
        assertEquals("Northern Lights Live", text(details, R.id.asset_title));
        assertEquals(start("MMMM dd, yyyy'\n'hh:mm:ss a", 101), text(details, R.id.asset_date));
        assertEquals(View.VISIBLE, details.findViewById(R.id.show_countdown_container).getVisibility());
        assertEquals("1", text(details, R.id.number_of_days));
        assertTrue(text(details, R.id.asset_description).contains("An acoustic evening"));
        assertEquals(2, count(details, R.id.artist_recycler));
        assertEquals(4, count(details, R.id.showing_this_week_recycler));

        // leaving stops the countdown
        String seconds = text(details, R.id.number_of_seconds);
        // The seconds text is kept from the details view that is being left. After going back and
        // idling three seconds of looper time, it must not have changed, which shows that no
        // countdown tick reached the detached view.
        home.onBackPressed();
        waitFor(() -> current(home) instanceof HomeFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(seconds, text(details, R.id.number_of_seconds));
    }

    @Test
    public void artistDetailsLikeUnlikeShareSocialLinksAndShows() throws Exception {
        HomeScreen home = signedInHome();
        click(home.findViewById(R.id.menu_3));
        waitFor(() -> current(home) instanceof ArtistFragment && count(current(home).getView(), R.id.artists_recycler) == 4);
        click(row(current(home).getView().findViewById(R.id.artists_recycler), "Maya Lindqvist").findViewById(R.id.artist_item_container));
        waitFor(() -> current(home) instanceof ArtistDetailFragment && current(home).getView() != null
                && !text(current(home).getView(), R.id.fav_count).isEmpty() && count(current(home).getView(), R.id.artists_shows_recycler) > 0);
        View page = current(home).getView();
        assertEquals("Maya Lindqvist", text(page, R.id.artist_name));
        assertEquals("Singer and songwriter", text(page, R.id.artist_details));
        assertTrue(text(page, R.id.artist_about).contains("folk-pop"));
        // Glide's last full-size request for the artist image should be the artist-201 picture.
        assertTrue(image(page.findViewById(R.id.artist_image)).contains("artist-201-v"));
        assertEquals(3, count(page, R.id.artists_shows_recycler));
        assertEquals(start("MMMM dd, yyyy'\n'hh:mm:ss a", 101),
                reboundText(page.findViewById(R.id.artists_shows_recycler), "Northern Lights Live", R.id.artist_detail_date));

        // Liking and then unliking must bring the count back to its start and clear the selected
        // state. This shows each click reaches the server and is reflected.
        int likes = Integer.parseInt(text(page, R.id.fav_count));
        click(page.findViewById(R.id.fav));
        waitFor(() -> text(page, R.id.fav_count).equals(String.valueOf(likes + 1)));
        assertTrue(page.findViewById(R.id.fav).isSelected());
        click(page.findViewById(R.id.fav));
        waitFor(() -> text(page, R.id.fav_count).equals(String.valueOf(likes)));
        assertFalse(page.findViewById(R.id.fav).isSelected());

        // Share starts a chooser that wraps an ACTION_SEND intent.
        click(page.findViewById(R.id.share));
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The first social button opens the address given as its data string, while the LinkedIn
        // button starts no activity at all.
        click(page.findViewById(R.id.twitter));
        assertEquals("https://www.twitter.com/", shadowOf(home).getNextStartedActivity().getDataString());
        click(page.findViewById(R.id.linkedin));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aScreenOpenedWithoutItsArgumentsOnlyOffersToLeave() throws Exception {
        HomeScreen home = signedInHome();
        // Opening ArtistDetailFragment from newInstance() with null extras gives it nothing to
        // load.
        AppUtil.setup_Fragment(home.getSupportFragmentManager(), ArtistDetailFragment.newInstance(), null, null, "",
                "Inner", "Inner", true);
        // Idling runs the pending transaction so the dialog exists before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(string(R.string.something_went_wrong), dialogText());
        // The error dialog's only way out is cancel, and that finishes the whole activity.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
        assertTrue(home.isFinishing());
    }
}
