/*
 * Shows the detail page for one asset, whose id arrives as the "path" argument alongside "type"
 * and "title", and loads it through three independent Retrofit calls started together from init:
 * the asset details, its performing artists and a list of this week's shows. Each callback reveals
 * or hides its own section. The details callback also sorts the asset into past, playing now or
 * upcoming, and for the upcoming case runs a countdown that fetches the details again when it
 * ends. A tap on watch now fetches the details again, then either stops at a premium notice or
 * asks the watchlist endpoint, whose answer together with the stored ticket count decides whether
 * VideoPlayer is started. The playback URL, title, poster path and the live and premium flags are
 * fields written by the detail callbacks and read when the player intent is built, and the host
 * must be a HomeScreen implementing the drawer, back, bottom navigation and header interfaces.
 */
package com.dalvebex.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.gigamole.library.ShadowLayout;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.appbar.AppBarLayout;
import com.dalvebex.R;
import com.dalvebex.activities.HomeScreen;
import com.dalvebex.activities.VideoPlayer;
import com.dalvebex.adapters.ArtistAdapter;
import com.dalvebex.adapters.UpcomingShowsAdapter;
import com.dalvebex.application.DalveBex;
import com.dalvebex.data.models.asset.AssetDetailResponse;
import com.dalvebex.data.models.asset.AssetResponse;
import com.dalvebex.data.models.cast.CastResponse;
import com.dalvebex.data.remote.APIUtils;
import com.dalvebex.util.AppUtil;
import com.dalvebex.util.BackManageInterface;
import com.dalvebex.util.BottomNavigationInterface;
import com.dalvebex.util.DrawerInterface;
import com.dalvebex.util.HeaderInterface;
import com.dalvebex.util.Prefs;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the latest instance created by newInstance in a static field so it can be reached through
 * getInstance; setTickets is public and null-checks its view, so it can be called on that instance
 * whether or not the views are bound.
 */
public class AssetDetailFragment extends Fragment {
    /**
     * Written only by newInstance and read by getInstance; null until the first newInstance call
     * and replaced by each later one, so it refers to the most recently created fragment, which
     * need not be the one currently shown.
     */
    private static AssetDetailFragment instance;
    /**
     * The four host callbacks are filled in onAttach by casting the host activity;
     * drawer_Interface serves the drawer click, bottomNavigationInterface the case where the
     * fragment is shown again, and headerInterface is called on view creation, on resume and on
     * every hide or show change.
     */
    private DrawerInterface drawer_Interface;
    private BottomNavigationInterface bottomNavigationInterface;
    private BackManageInterface backManageInterface;
    private HeaderInterface headerInterface;
    /**
     * Set in onViewCreated from getContext, not in onAttach, so every method that builds a dialog,
     * reads preferences or resolves resources relies on the view having been created first.
     */
    private Context context;
    /**
     * The parent fragment manager, captured in onViewCreated; error dialogs pop its back stack to
     * leave this screen, and it is handed to the list adapters and to the ticket purchase screen.
     */
    private FragmentManager fragmentManager;
    /**
     * path is the asset id sent to the details, artist and watchlist endpoints and passed to the
     * player; type is only checked for null before init runs.
     */
    private String path, type;
    /**
     * Fetched in onCreateView so it is ready when onResume sends the screen view hit.
     */
    private Tracker mTracker;
    /**
     * Copied from the latest detail response; getWatchList treats the empty string as having no
     * video source and shows an error dialog instead of starting the player.
     */
    private String playBackUrl = "";
    /**
     * Recomputed on every watch now tap from the content type, true only when it equals "live"
     * ignoring case; passed to the player as the isLive extra.
     */
    private boolean isLive = false;
    /**
     * onDestroyView clears everything pending on this handler, including posts of runnable,
     * whenever the handler is non-null.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Holds the countdown started for an upcoming asset so that onDestroyView can cancel it with
     * the view.
     */
    private CountDownTimer countDownTimer;
    /**
     * Title and horizontal image path from the latest detail response, forwarded to the player as
     * the title and poster extras.
     */
    private String assetName = "", posterUrl = "";
    /**
     * Set to true when the response has isPremium equal to 1 and casUserWatchAsset equal to 0, in
     * both detail callbacks; nothing in this class sets it back to false, so once true it stays
     * true for this instance and every later watch now tap ends at the premium notice.
     */
    private boolean isPremium = false;

    /**
     * Bound by ButterKnife in onViewCreated, like every view field below; init changes this
     * container's dimension ratio depending on whether the device is a tablet.
     */
    @BindView(R.id.carousel_container)
    RelativeLayout carouselContainer;
    /**
     * Hidden by init and shown again only after a detail response with a non-empty data list.
     */
    @BindView(R.id.carousel_constraint)
    ConstraintLayout carouselConstraint;
    @BindView(R.id.title)
    TextView title;
    /**
     * Shows the stored ticket count; still null when setTickets runs before binding, which that
     * method checks.
     */
    @BindView(R.id.ticket_text)
    TextView ticketText;
    @BindView(R.id.drawer)
    ImageView drawer;
    /**
     * header, space and title are recoloured by setHeader with an alpha that grows as the page
     * scrolls down.
     */
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.watch_now)
    LinearLayout watchNow;
    /**
     * Its height is set to the top window inset so the header content starts below the status bar.
     */
    @BindView(R.id.space)
    View space;
    /**
     * Hidden by init until the details arrive; its scroll position drives the header alpha.
     */
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.header_container)
    AppBarLayout headerContainer;
    @BindView(R.id.asset_title)
    TextView assetTitle;
    @BindView(R.id.asset_age_restriction)
    TextView assetAgeRestriction;
    @BindView(R.id.asset_artist_status)
    TextView assetArtistStatus;
    @BindView(R.id.asset_description)
    TextView assetDescription;
    @BindView(R.id.asset_date)
    TextView assetDate;
    @BindView(R.id.asset_status)
    TextView assetStatus;
    /**
     * The four number fields show the days, hours, minutes and seconds left until the start, set
     * once from the detail response and then on each timer tick.
     */
    @BindView(R.id.number_of_days)
    TextView numberOfDays;
    @BindView(R.id.number_of_hours)
    TextView numberOfHours;
    @BindView(R.id.number_of_minutes)
    TextView numberOfMinutes;
    @BindView(R.id.number_of_seconds)
    TextView numberOfSeconds;
    /**
     * Made visible only in the upcoming branch of the detail callback, after the timer has
     * started.
     */
    @BindView(R.id.show_countdown_container)
    LinearLayout showCountdownContainer;
    @BindView(R.id.count_down_container)
    LinearLayout countDownContainer;
    @BindView(R.id.no_data_found)
    TextView noDataFound;
    @BindView(R.id.asset_artist_description)
    TextView assetArtistDescription;
    /**
     * Gets an ArtistAdapter only when the artist list is non-empty; otherwise its container stays
     * hidden.
     */
    @BindView(R.id.artist_recycler)
    RecyclerView artistRecycler;
    @BindView(R.id.showing_this_week_container)
    LinearLayout showingThisWeekContainer;
    /**
     * Two-column grid of this week's shows, hidden in favour of noUpcomingShows when the list is
     * empty or the request fails.
     */
    @BindView(R.id.showing_this_week_recycler)
    RecyclerView showingThisWeekRecycler;
    @BindView(R.id.no_upcoming_shows)
    TextView noUpcomingShows;
    @BindView(R.id.ellipse_days)
    ImageView ellipseDays;
    @BindView(R.id.background_days)
    ImageView backgroundDays;
    @BindView(R.id.ellipse_hours)
    ImageView ellipseHours;
    @BindView(R.id.background_hours)
    ImageView backgroundHours;
    @BindView(R.id.ellipse_minutes)
    ImageView ellipseMinutes;
    @BindView(R.id.background_minutes)
    ImageView backgroundMinutes;
    @BindView(R.id.ellipse_seconds)
    ImageView ellipseSeconds;
    @BindView(R.id.background_seconds)
    ImageView backgroundSeconds;
    @BindView(R.id.showing_this_week_text)
    TextView showingThisWeekText;
    @BindView(R.id.artist_container)
    LinearLayout artistContainer;
    @BindView(R.id.asset_session_date)
    TextView assetSessionDate;
    @BindView(R.id.show_will_start)
    TextView showWillStart;
    /**
     * Hidden by every finished or failed detail request and by the offline branches, and shown
     * again by getPlayBackURL while playback is being checked.
     */
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;
    /**
     * Wraps the watch now button; visible only while the asset counts as playing now.
     */
    @BindView(R.id.watch_now_container)
    CardView watchNowContainer;
    /**
     * Background image loaded from the horizontal file path, with event_bg as the fallback for a
     * null path or a failed load.
     */
    @BindView(R.id.event_detail_bg)
    ImageView eventDetailBg;

    /**
     * Returns whatever newInstance stored last, or null if it has not been called yet;
     * synchronized on the class together with newInstance so both see the same value.
     */
    public static synchronized AssetDetailFragment getInstance() {
        return instance;
    }

    /**
     * Creates a fragment without arguments and stores it as the static instance; onViewCreated
     * needs "path" and "type" in the arguments, so the caller must set them before the fragment is
     * shown or the blocking error dialog appears.
     */
    public static synchronized AssetDetailFragment newInstance() {
        instance = new AssetDetailFragment();
        return instance;
    }

    /**
     * Wired by ButterKnife.bind in onViewCreated; the host decides whether the drawer locks or
     * unlocks.
     */
    @OnClick(R.id.drawer)
    void setDrawerClicked() {
        drawer_Interface.lock_unlock_Drawer();
    }

    /**
     * Does not rely on the fields cached by the first load; getPlayBackURL asks the server again
     * so the premium and live checks use fresh data.
     */
    @OnClick(R.id.watch_now)
    public void setWatchNowClicked() {
        getPlayBackURL();
    }

    /**
     * Runs on both hiding and showing, so the header profile is refreshed either way; only a show
     * selects bottom menu item 1.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        headerInterface.getUserProfile();
        if (!hidden) {
            bottomNavigationInterface.setBottomMenuSelection(1);
        }
    }

    /**
     * Only picks up the analytics tracker and inflates the layout; attachToRoot is false because
     * the fragment manager adds the view itself, and binding and loading wait for onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTracker = DalveBex.getDefaultTracker();
        return inflater.inflate(R.layout.fragment_event_details, container, false);
    }

    /**
     * Refreshes the header profile and sends a screen view hit on every resume, including returns
     * from the player activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        headerInterface.getUserProfile();
        mTracker.setScreenName("Screen - Event Details");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Binds the views first, because everything after it touches bound fields, then reads the
     * arguments and either starts loading or shows a blocking error.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before init, which sets listeners and visibility on the bound views.
        ButterKnife.bind(this, view);

        context = getContext();
        fragmentManager = getParentFragmentManager();
        headerInterface.getUserProfile();

        // Without arguments path and type stay null and the error branch below runs.
        if (getArguments() != null) {
            path = getArguments().getString("path");
            type = getArguments().getString("type");
            // The header title comes from the caller's argument, not from the detail response.
            title.setText(getArguments().getString("title"));
        }

        // Both values are required; a null type stops loading even though only path is sent to the
        // server.
        if (type != null && path != null) {
            init();
        } else {
            // Every dialog in this class inflates simple_dialog_text_button through
            // AppUtil.setLanguage and then fills its text and buttons by id.
            View layout_oops = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

            // Not cancelable, so back presses and outside taps cannot close it; the button is the
            // only way out.
            AlertDialog alertDialog_oops = new AlertDialog.Builder(context).setCancelable(false).setView(layout_oops).show();
            if (alertDialog_oops.getWindow() != null) {
                // Making the window's own background fully transparent leaves only the inflated
                // layout visible.
                alertDialog_oops.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) layout_oops.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
            // Only the cancel button stays, relabelled with the ok string.
            layout_oops.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) layout_oops.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            // Dismissing finishes the whole host activity, not just this fragment, because there
            // is no asset to show; the cast assumes the host is HomeScreen.
            layout_oops.findViewById(R.id.dialog_cancel).setOnClickListener(v_oops -> {
                alertDialog_oops.dismiss();
                ((HomeScreen) context).finish();
            });
        }
    }

    /**
     * Paints the status bar spacer and header in colorPrimaryDark and the title in white, keeping
     * each colour's red, green and blue and replacing only the alpha. alpha runs from 0, fully
     * transparent, to 255, opaque; the scroll listener in init supplies it, so 128 gives
     * half-transparent bars and a half-transparent title.
     */
    private void setHeader(int alpha) {
        int color_red_space = Color.red(context.getResources().getColor(R.color.colorPrimaryDark));
        int color_green_space = Color.green(context.getResources().getColor(R.color.colorPrimaryDark));
        int color_blue_space = Color.blue(context.getResources().getColor(R.color.colorPrimaryDark));
        space.setBackgroundColor(Color.argb(alpha, color_red_space, color_green_space, color_blue_space));
        header.setBackgroundColor(Color.argb(alpha, color_red_space, color_green_space, color_blue_space));

        int color_red = Color.red(context.getResources().getColor(R.color.colorWhite));
        int color_green = Color.green(context.getResources().getColor(R.color.colorWhite));
        int color_blue = Color.blue(context.getResources().getColor(R.color.colorWhite));
        title.setTextColor(Color.argb(alpha, color_red, color_green, color_blue));
    }

    /**
     * Shows the "tickets_available" preference, or "0" when it is absent. Public and guarded
     * against an unbound view, so calling it before the views are bound does nothing instead of
     * crashing.
     */
    public void setTickets() {
        if (ticketText != null) {
            ticketText.setText(Prefs.getPrefInstance().getValue(context, "tickets_available", "0"));
        }
    }

    /**
     * Sets up the header behaviour and carousel ratio, hides every content section, then starts
     * the three requests. The requests run in parallel and their callbacks may arrive in any
     * order, so each one changes only its own section plus the shared loader and noDataFound
     * views.
     */
    private void init() {

        // Fills the ticket count from preferences before any request returns.
        setTickets();

        ShadowLayout shadowLayout = new ShadowLayout(context);
        shadowLayout.setIsShadowed(true);
        shadowLayout.setShadowAngle(45f);
        shadowLayout.setShadowRadius(20f);
        shadowLayout.setShadowDistance(5f);
        shadowLayout.setShadowColor(context.getResources().getColor(R.color.colorPrimary));

        // Makes the spacer exactly as tall as the top system inset so the header sits below the
        // status bar; the insets are returned unchanged so other views still receive them.
        space.setOnApplyWindowInsetsListener((view, windowInsets) -> {
            int inset = windowInsets.getSystemWindowInsetTop();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, inset);
            space.setLayoutParams(lp);
            return windowInsets;
        });
        // Asks the system to dispatch insets again so the listener runs now and not only on a
        // later layout change.
        space.requestApplyInsets();

        // Fade the header in as the content scrolls
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, newX, newY, oldX, oldY) -> {
            // Maps scroll position to alpha at one unit per 1.8 pixels: scrollY 180 gives 100 and
            // 300 gives 166, while from 459 on the division reaches 255 or is clamped to it, and
            // anything past 500 takes the else branch, so the header stays fully opaque from there
            // down.
            int value = 0;
            if (scrollView.getScrollY() <= 500) {
                value = (int) ((float) scrollView.getScrollY() / 1.8);
                if (value > 255) {
                    value = 255;
                }
            } else {
                value = 255;
            }
            setHeader(value);
        });

        // Tablets get a square 2:2 carousel; phones get 2:3, which makes the carousel one and a
        // half times as tall as it is wide.
        if (AppUtil.checkIsTablet(context)) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) carouselContainer.getLayoutParams();
            params.dimensionRatio = "2:2";
            carouselContainer.setLayoutParams(params);
        } else {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) carouselContainer.getLayoutParams();
            params.dimensionRatio = "2:3";
            carouselContainer.setLayoutParams(params);
        }

        // Every section starts hidden so the page shows only what the responses later reveal.
        noDataFound.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        carouselConstraint.setVisibility(View.GONE);
        artistContainer.setVisibility(View.GONE);
        showingThisWeekContainer.setVisibility(View.GONE);
        showCountdownContainer.setVisibility(View.GONE);
        watchNowContainer.setVisibility(View.GONE);

        // Each request checks connectivity on its own, so when offline each shows its own no
        // internet dialog; only the details one leaves the screen when dismissed.
        getAssetDetails();
        getArtist();
        getShowingThisWeek();
    }

    /**
     * Requests the artists performing in this asset and fills artistRecycler. The body is a JSON
     * string with the asset id, the sort key "performing" and the stored user id, empty when none
     * is stored; 0 and 50 are passed as separate arguments.
     */
    private void getArtist() {
        if (AppUtil.isInternetAvailable(context)) {
            JSONObject jsParam = new JSONObject();

            try {
                jsParam.put("assetId", path);
                jsParam.put("sortBy", "performing");
                jsParam.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            String json = jsParam.toString();
            Call<CastResponse> call = APIUtils.getAPIService().get_artist(json, 0, 50);
            call.enqueue(new Callback<CastResponse>() {
                // Any outcome other than a successful body with success true and a non-empty inner
                // list hides the artist section; unlike the weekly list, this section has no empty
                // message.
                @Override
                public void onResponse(Call<CastResponse> call, Response<CastResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            if (response.body().getData() != null) {
                                if (response.body().getData().getData() != null && !response.body().getData().getData().isEmpty()) {
                                    // A fixed size lets the RecyclerView skip measuring itself
                                    // again when the adapter content changes.
                                    artistRecycler.setHasFixedSize(true);
                                    // The column count comes from the character_items_horizontal
                                    // integer resource, so it can differ by screen configuration.
                                    artistRecycler.setLayoutManager(new StaggeredGridLayoutManager(context.getResources().getInteger(R.integer.character_items_horizontal), StaggeredGridLayoutManager.VERTICAL));
                                    ArtistAdapter artistAdapter = new ArtistAdapter(context, response.body().getData().getData(), fragmentManager, true, false, "");
                                    artistRecycler.setAdapter(artistAdapter);
                                    artistContainer.setVisibility(View.VISIBLE);
                                    noDataFound.setVisibility(View.GONE);
                                } else {
                                    artistContainer.setVisibility(View.GONE);
                                }
                            } else {
                                artistContainer.setVisibility(View.GONE);
                            }
                        } else {
                            artistContainer.setVisibility(View.GONE);
                        }
                    } else {
                        artistContainer.setVisibility(View.GONE);
                    }
                }

                // A failed request is only logged; the section keeps the hidden state init gave
                // it.
                @Override
                public void onFailure(Call<CastResponse> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } else {
            // Offline: hides the loader and shows a dismiss-only dialog, and the screen stays
            // open.
            loader.setVisibility(View.GONE);
            noDataFound.setVisibility(View.GONE);
            View layout_no_internet = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

            AlertDialog alertDialog_no_internet = new AlertDialog.Builder(context).setCancelable(false).setView(layout_no_internet).show();
            if (alertDialog_no_internet.getWindow() != null) {
                alertDialog_no_internet.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) layout_no_internet.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            layout_no_internet.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) layout_no_internet.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            layout_no_internet.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog_no_internet.dismiss());
        }
    }

    /**
     * Requests this week's shows and fills a two-column grid. The body carries only the sort key
     * "showingThisWeek", with no asset or user id, so the list does not depend on the asset shown;
     * 0 and 10 are passed alongside. Unlike the artist section, a missing or empty list keeps the
     * container visible with the noUpcomingShows message.
     */
    private void getShowingThisWeek() {
        if (AppUtil.isInternetAvailable(context)) {
            JSONObject jsParam = new JSONObject();

            try {
                jsParam.put("sortBy", "showingThisWeek");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            String json = jsParam.toString();
            Call<AssetResponse> call = APIUtils.getAPIService().get_Upcoming_Shows(json, 0, 10);
            call.enqueue(new Callback<AssetResponse>() {
                @Override
                public void onResponse(Call<AssetResponse> call, Response<AssetResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            if (response.body().getData() != null) {
                                if (response.body().getData().getData() != null && !response.body().getData().getData().isEmpty()) {
                                    showingThisWeekRecycler.setHasFixedSize(true);
                                    showingThisWeekRecycler.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
                                    UpcomingShowsAdapter assetsAdapter = new UpcomingShowsAdapter(context, response.body().getData().getData(), fragmentManager, true);
                                    showingThisWeekRecycler.setAdapter(assetsAdapter);
                                    // Passing null clears any fling listener on the recycler, so
                                    // flings use the default scrolling.
                                    showingThisWeekRecycler.setOnFlingListener(null);
                                    showingThisWeekContainer.setVisibility(View.VISIBLE);
                                    noDataFound.setVisibility(View.GONE);
                                    noUpcomingShows.setVisibility(View.GONE);
                                } else {
                                    // The same empty state as every other failure path here: the
                                    // container stays visible, the grid is hidden and the no
                                    // upcoming shows text is shown.
                                    showingThisWeekContainer.setVisibility(View.VISIBLE);
                                    showingThisWeekRecycler.setVisibility(View.GONE);
                                    noUpcomingShows.setVisibility(View.VISIBLE);
                                }
                            } else {
                                showingThisWeekContainer.setVisibility(View.VISIBLE);
                                showingThisWeekRecycler.setVisibility(View.GONE);
                                noUpcomingShows.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showingThisWeekContainer.setVisibility(View.VISIBLE);
                            showingThisWeekRecycler.setVisibility(View.GONE);
                            noUpcomingShows.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showingThisWeekContainer.setVisibility(View.VISIBLE);
                        showingThisWeekRecycler.setVisibility(View.GONE);
                        noUpcomingShows.setVisibility(View.VISIBLE);
                    }
                }

                // Network or conversion failures show the same empty state instead of hiding the
                // section.
                @Override
                public void onFailure(Call<AssetResponse> call, Throwable t) {
                    t.printStackTrace();
                    showingThisWeekContainer.setVisibility(View.VISIBLE);
                    showingThisWeekRecycler.setVisibility(View.GONE);
                    noUpcomingShows.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Offline also shows the empty state, in addition to the dialog.
            loader.setVisibility(View.GONE);
            showingThisWeekContainer.setVisibility(View.VISIBLE);
            showingThisWeekRecycler.setVisibility(View.GONE);
            noUpcomingShows.setVisibility(View.VISIBLE);
            View layout_no_internet = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

            AlertDialog alertDialog_no_internet = new AlertDialog.Builder(context).setCancelable(false).setView(layout_no_internet).show();
            if (alertDialog_no_internet.getWindow() != null) {
                alertDialog_no_internet.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) layout_no_internet.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            layout_no_internet.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) layout_no_internet.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            layout_no_internet.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog_no_internet.dismiss());
        }
    }

    /**
     * Loads the asset and fills the visible page: title, image, dates, status, description and
     * premium flag. It runs once from init and again from the countdown's onFinish, so a refresh
     * after the start time re-evaluates the status and can move an upcoming asset to playing now.
     * Every failure, empty result or offline case ends in a dialog whose button pops this fragment
     * off the back stack.
     */
    private void getAssetDetails() {
        if (AppUtil.isInternetAvailable(context)) {
            JSONObject jsParam = new JSONObject();

            try {
                jsParam.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                // The body is the same user id and deviceTypeId pair that getPlayBackURL sends.
                jsParam.put("deviceTypeId", "2");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            String json = jsParam.toString();
            // path goes as its own argument, with the JSON body second.
            Call<AssetDetailResponse> call = APIUtils.getAPIService().get_asset_details(path, json);
            call.enqueue(new Callback<AssetDetailResponse>() {
                @Override
                public void onResponse(Call<AssetDetailResponse> call, Response<AssetDetailResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            // Only the first element of the data list is used.
                            if (response.body().getData() != null && !response.body().getData().isEmpty()) {

                                // Caching these lets getWatchList build the player intent;
                                // getPlayBackURL overwrites them before every play.
                                playBackUrl = response.body().getData().get(0).getPlaybackUrl();
                                assetName = response.body().getData().get(0).getTitle();
                                posterUrl = response.body().getData().get(0).getHorizontalFilePath();

                                assetTitle.setText(Html.fromHtml(response.body().getData().get(0).getTitle()));
                                // The age label is fixed text and is not read from the response.
                                assetAgeRestriction.setText("18+");
                                // Starts as performing; only the past branch below changes it to
                                // performed.
                                assetArtistStatus.setText(context.getResources().getString(R.string.performing));
                                if (response.body().getData().get(0).getHorizontalFilePath() != null) {
                                    // Loads with the application context so the request is not
                                    // tied to this fragment's lifecycle; a quarter-size thumbnail
                                    // shows first, the full image cross-fades in, and a load error
                                    // falls back to event_bg just as a null path does.
                                    Glide.with(DalveBex.applicationContext).load(response.body().getData().get(0).getHorizontalFilePath())
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .thumbnail(0.25f)
                                            .transition(DrawableTransitionOptions.withCrossFade())
                                            .error(R.drawable.event_bg)
                                            .into(eventDetailBg);
                                } else {
                                    eventDetailBg.setImageResource(R.drawable.event_bg);
                                }

                                // A ParseException skips the rest of the date logic but not the
                                // description, premium flag and reveal that follow the catch.
                                try {
                                    // Captured once, before parsing, and used for every comparison
                                    // and for the countdown length.
                                    Date currentDate = Calendar.getInstance().getTime();
                                    // The pattern has no zone field, so the zone set on the
                                    // formatter decides how the text is read; Locale.ENGLISH keeps
                                    // parsing and the month names independent of the device
                                    // language.
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

                                    Date startDate = null;
                                    Date endDate = null;

                                    // Air dates come in the asset's time zone and are converted to the device time zone.
                                    // The asset has one offset, for start and end alike. The offset text is appended
                                    // to "GMT", so it has to look like "+05:30" or "-05:00"; TimeZone.getTimeZone
                                    // falls back to GMT itself for any id it cannot parse. When the server sends no
                                    // offset, the times are read as GMT-05:00.
                                    TimeZone airZone = TimeZone.getTimeZone("GMT" + (response.body().getData().get(0).getAirStartTimezone() != null
                                            ? response.body().getData().get(0).getAirStartTimezone() : "-05:00"));
                                    // Parses the start in the air zone, writes it back into the
                                    // response model as device local text, then parses that text
                                    // again in the device zone to get startDate, the same instant.
                                    // For example 18:00:00 at -05:00 becomes 04:30:00 of the next
                                    // day on a +05:30 device. A null or empty start leaves
                                    // startDate null.
                                    if (response.body().getData().get(0).getAirStartDate() != null && !response.body().getData().get(0).getAirStartDate().isEmpty()) {
                                        simpleDateFormat.setTimeZone(airZone);
                                        // DateFormat.parse reads the longest leading match and
                                        // ignores any trailing text, so extra characters after the
                                        // seconds do not raise a ParseException.
                                        Date date = simpleDateFormat.parse(response.body().getData().get(0).getAirStartDate());
                                        simpleDateFormat.setTimeZone(Calendar.getInstance().getTimeZone());
                                        if (date != null) {
                                            response.body().getData().get(0).setAirStartDate(simpleDateFormat.format(date));
                                        }
                                        startDate = simpleDateFormat.parse(response.body().getData().get(0).getAirStartDate());
                                    }
                                    // Same three steps as for the start; a null or empty end
                                    // leaves endDate null.
                                    if (response.body().getData().get(0).getAirEndDate() != null && !response.body().getData().get(0).getAirEndDate().isEmpty()) {
                                        simpleDateFormat.setTimeZone(airZone);
                                        Date date = simpleDateFormat.parse(response.body().getData().get(0).getAirEndDate());
                                        simpleDateFormat.setTimeZone(Calendar.getInstance().getTimeZone());
                                        if (date != null) {
                                            response.body().getData().get(0).setAirEndDate(simpleDateFormat.format(date));
                                        }
                                        endDate = simpleDateFormat.parse(response.body().getData().get(0).getAirEndDate());
                                    }
                                    // Without both dates the date text, status and countdown stay
                                    // as init left them, with watch now hidden.
                                    if (startDate != null && endDate != null) {
                                        Log.d("mytag", "start tag = " + startDate + "\nend date " + endDate);
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
                                        SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH);
                                        // Shows the start in device local time, the month name,
                                        // day and year on one line and a 12-hour time such as
                                        // 06:30:00 PM on the next.
                                        assetDate.setText(sdf1.format(startDate.getTime()) + "\n" + sdf2.format(startDate.getTime()));
                                        // Past: start and end are both before now, so status,
                                        // countdown and watch now are hidden and the artists are
                                        // labelled performed.
                                        if (startDate.compareTo(currentDate) < 0 && endDate.compareTo(currentDate) < 0) {
                                            assetStatus.setVisibility(View.GONE);
                                            showCountdownContainer.setVisibility(View.GONE);
                                            assetArtistStatus.setText(context.getResources().getString(R.string.performed));
                                            watchNowContainer.setVisibility(View.GONE);
                                        } else if (startDate.compareTo(currentDate) < 0 && endDate.compareTo(currentDate) > 0) {
                                            assetStatus.setText(context.getResources().getString(R.string.playing_now));
                                            showCountdownContainer.setVisibility(View.GONE);
                                            watchNowContainer.setVisibility(View.VISIBLE);
                                        } else {
                                            watchNowContainer.setVisibility(View.GONE);
                                            // Splits the milliseconds until the start into whole
                                            // days, hours, minutes and seconds. For example a diff
                                            // of 93,784,000 ms is 93,784 s, giving 4 seconds, 3
                                            // minutes, 2 hours and 1 day.
                                            long diff = startDate.getTime() - currentDate.getTime();
                                            long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
                                            long second = seconds % 60;
                                            long minute = (seconds / 60) % 60;
                                            long hour = (seconds / (60 * 60)) % 24;
                                            long day = (seconds / (60 * 60 * 24));

                                            numberOfDays.setText(String.valueOf(day));
                                            numberOfHours.setText(String.valueOf(hour));
                                            numberOfMinutes.setText(String.valueOf(minute));
                                            numberOfSeconds.setText(String.valueOf(second));

                                            // Ticks every 1000 ms for diff ms, redoing the same
                                            // split on the time left. When it finishes it calls
                                            // getAssetDetails, which fetches and compares again; a
                                            // refresh that still lands in this branch starts a new
                                            // timer stored in the same field.
                                            countDownTimer = new CountDownTimer(diff, 1000) {

                                                public void onTick(long millisUntilFinished) {

                                                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                                                    long second = seconds % 60;
                                                    long minute = (seconds / 60) % 60;
                                                    long hour = (seconds / (60 * 60)) % 24;
                                                    long day = (seconds / (60 * 60 * 24));

                                                    numberOfDays.setText(String.valueOf(day));
                                                    numberOfHours.setText(String.valueOf(hour));
                                                    numberOfMinutes.setText(String.valueOf(minute));
                                                    numberOfSeconds.setText(String.valueOf(second));

                                                }

                                                public void onFinish() {
                                                    getAssetDetails();
                                                }
                                            }.start();

                                            // The countdown is revealed only after the timer has
                                            // started, with the status set to warming up.
                                            showCountdownContainer.setVisibility(View.VISIBLE);
                                            assetStatus.setText(context.getResources().getString(R.string.warming_up));
                                        }
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // The description is rendered from HTML, like the title.
                                assetDescription.setText(Html.fromHtml((response.body().getData().get(0).getDescription())));

                                // The session label is fixed text.
                                assetSessionDate.setText(context.getResources().getString(R.string.all_sessions));

                                // getPlayBackURL repeats the same test on fresh data before
                                // deciding to play.
                                if (response.body().getData().get(0).getIsPremium() == 1 && response.body().getData().get(0).getCasUserWatchAsset() == 0) {
                                    isPremium = true;
                                }

                                // Revealing the scroll view and carousel only here keeps a
                                // half-filled page hidden on every error path.
                                scrollView.setVisibility(View.VISIBLE);
                                carouselConstraint.setVisibility(View.VISIBLE);
                                loader.setVisibility(View.GONE);
                            } else {
                                // A successful response with no data leaves nothing to show, so
                                // the dialog's button leaves the screen.
                                loader.setVisibility(View.GONE);
                                View layout_oops = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                                AlertDialog alertDialog_oops = new AlertDialog.Builder(context).setCancelable(false).setView(layout_oops).show();
                                if (alertDialog_oops.getWindow() != null) {
                                    alertDialog_oops.getWindow().getDecorView().getBackground().setAlpha(0);
                                }
                                ((TextView) layout_oops.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                                layout_oops.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                ((Button) layout_oops.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                                layout_oops.findViewById(R.id.dialog_cancel).setOnClickListener(v_oops -> {
                                    alertDialog_oops.dismiss();
                                    fragmentManager.popBackStack();
                                });
                            }
                        } else {
                            // success false shows the server's own message from the body.
                            loader.setVisibility(View.GONE);
                            View layout_oops = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                            AlertDialog alertDialog_oops = new AlertDialog.Builder(context).setCancelable(false).setView(layout_oops).show();
                            if (alertDialog_oops.getWindow() != null) {
                                alertDialog_oops.getWindow().getDecorView().getBackground().setAlpha(0);
                            }
                            ((TextView) layout_oops.findViewById(R.id.dialog_text)).setText(response.body().getMessage());
                            layout_oops.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            ((Button) layout_oops.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                            layout_oops.findViewById(R.id.dialog_cancel).setOnClickListener(v_oops -> {
                                alertDialog_oops.dismiss();
                                fragmentManager.popBackStack();
                            });
                        }
                    } else {
                        // An HTTP error or a missing body shows the generic text.
                        loader.setVisibility(View.GONE);
                        View layout_oops = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                        AlertDialog alertDialog_oops = new AlertDialog.Builder(context).setCancelable(false).setView(layout_oops).show();
                        if (alertDialog_oops.getWindow() != null) {
                            alertDialog_oops.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        ((TextView) layout_oops.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                        layout_oops.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        ((Button) layout_oops.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                        layout_oops.findViewById(R.id.dialog_cancel).setOnClickListener(v_oops -> {
                            alertDialog_oops.dismiss();
                            fragmentManager.popBackStack();
                        });
                    }
                }

                // Network or conversion failure: the same generic dialog that pops the back stack.
                @Override
                public void onFailure(Call<AssetDetailResponse> call, Throwable t) {
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    View layout_oops = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                    AlertDialog alertDialog_oops = new AlertDialog.Builder(context).setCancelable(false).setView(layout_oops).show();
                    if (alertDialog_oops.getWindow() != null) {
                        alertDialog_oops.getWindow().getDecorView().getBackground().setAlpha(0);
                    }
                    ((TextView) layout_oops.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                    layout_oops.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    ((Button) layout_oops.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                    layout_oops.findViewById(R.id.dialog_cancel).setOnClickListener(v_oops -> {
                        alertDialog_oops.dismiss();
                        fragmentManager.popBackStack();
                    });
                }
            });
        } else {
            // Offline: the dismiss button also pops the back stack, since the page has no content.
            loader.setVisibility(View.GONE);
            noDataFound.setVisibility(View.GONE);
            View layout_no_internet = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

            AlertDialog alertDialog_no_internet = new AlertDialog.Builder(context).setCancelable(false).setView(layout_no_internet).show();
            if (alertDialog_no_internet.getWindow() != null) {
                alertDialog_no_internet.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) layout_no_internet.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            layout_no_internet.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) layout_no_internet.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            layout_no_internet.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                alertDialog_no_internet.dismiss();
                fragmentManager.popBackStack();
            });
        }
    }

    /**
     * Runs on each watch now tap: shows the loader, fetches the details again with the same body
     * as getAssetDetails, and refreshes only the playback fields, isLive and isPremium, without
     * touching the page. A premium asset stops at a notice; otherwise getWatchList decides whether
     * to play. Error and offline dialogs here also pop the back stack.
     */
    private void getPlayBackURL() {
        if (AppUtil.isInternetAvailable(context)) {
            loader.setVisibility(View.VISIBLE);
            JSONObject jsParam = new JSONObject();

            try {
                jsParam.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                jsParam.put("deviceTypeId", "2");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            String json = jsParam.toString();
            Call<AssetDetailResponse> call = APIUtils.getAPIService().get_asset_details(path, json);
            call.enqueue(new Callback<AssetDetailResponse>() {
                @Override
                public void onResponse(Call<AssetDetailResponse> call, Response<AssetDetailResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            if (response.body().getData() != null && !response.body().getData().isEmpty()) {

                                // A null content type counts as not live, and the comparison
                                // ignores case.
                                if (response.body().getData().get(0).getContentType() != null && response.body().getData().get(0).getContentType().toLowerCase().equals("live")) {
                                    isLive = true;
                                } else {
                                    isLive = false;
                                }
                                // These overwrite what getAssetDetails cached, so the player
                                // intent uses the latest values.
                                playBackUrl = response.body().getData().get(0).getPlaybackUrl();
                                assetName = response.body().getData().get(0).getTitle();
                                posterUrl = response.body().getData().get(0).getHorizontalFilePath();

                                if (response.body().getData().get(0).getIsPremium() == 1 && response.body().getData().get(0).getCasUserWatchAsset() == 0) {
                                    isPremium = true;
                                }

                                // For a premium asset the loader is hidden here; in the other case
                                // it stays visible until getWatchList gets a response.
                                if (isPremium) {
                                    loader.setVisibility(View.GONE);
                                    View layout_btn_dialog1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                                    AlertDialog alertDialog_btn_dialog1 = new AlertDialog.Builder(context).setCancelable(false).setView(layout_btn_dialog1).show();
                                    if (alertDialog_btn_dialog1.getWindow() != null) {
                                        alertDialog_btn_dialog1.getWindow().getDecorView().getBackground().setAlpha(0);
                                    }

                                    // Builds the notice as rented_error followed by
                                    // rented_error_email and links only the email part: the
                                    // URLSpan runs from the end of the first string to the end of
                                    // both, so a 40-character first string and a 15-character
                                    // email give the range 40 to 55. The span's URL is the email
                                    // text itself, and LinkMovementMethod makes it clickable.
                                    SpannableString span = new SpannableString(context.getResources().getString(R.string.rented_error) + context.getResources().getString(R.string.rented_error_email));
                                    String number = context.getResources().getString(R.string.rented_error_email);
                                    span.setSpan(new URLSpan(number), context.getResources().getString(R.string.rented_error).length(), context.getResources().getString(R.string.rented_error).length() + context.getResources().getString(R.string.rented_error_email).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    ((TextView) layout_btn_dialog1.findViewById(R.id.dialog_text)).setText(span);
                                    ((TextView) layout_btn_dialog1.findViewById(R.id.dialog_text)).setMovementMethod(LinkMovementMethod.getInstance());
                                    layout_btn_dialog1.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                    ((Button) layout_btn_dialog1.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.close));
                                    // Closing only dismisses the notice; the user stays on the
                                    // page.
                                    layout_btn_dialog1.findViewById(R.id.dialog_cancel).setOnClickListener(v_btn_dialog1 -> alertDialog_btn_dialog1.dismiss());
                                } else {
                                    getWatchList();
                                }
                            } else {
                                // Same error handling as getAssetDetails: the generic text or the
                                // server message, with a button that leaves the screen.
                                loader.setVisibility(View.GONE);
                                View layout_oops = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                                AlertDialog alertDialog_oops = new AlertDialog.Builder(context).setCancelable(false).setView(layout_oops).show();
                                if (alertDialog_oops.getWindow() != null) {
                                    alertDialog_oops.getWindow().getDecorView().getBackground().setAlpha(0);
                                }
                                ((TextView) layout_oops.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                                layout_oops.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                ((Button) layout_oops.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                                layout_oops.findViewById(R.id.dialog_cancel).setOnClickListener(v_oops -> {
                                    alertDialog_oops.dismiss();
                                    fragmentManager.popBackStack();
                                });
                            }
                        } else {
                            loader.setVisibility(View.GONE);
                            View layout_oops = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                            AlertDialog alertDialog_oops = new AlertDialog.Builder(context).setCancelable(false).setView(layout_oops).show();
                            if (alertDialog_oops.getWindow() != null) {
                                alertDialog_oops.getWindow().getDecorView().getBackground().setAlpha(0);
                            }
                            ((TextView) layout_oops.findViewById(R.id.dialog_text)).setText(response.body().getMessage());
                            layout_oops.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            ((Button) layout_oops.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                            layout_oops.findViewById(R.id.dialog_cancel).setOnClickListener(v_oops -> {
                                alertDialog_oops.dismiss();
                                fragmentManager.popBackStack();
                            });
                        }
                    } else {
                        loader.setVisibility(View.GONE);
                        View layout_oops = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                        AlertDialog alertDialog_oops = new AlertDialog.Builder(context).setCancelable(false).setView(layout_oops).show();
                        if (alertDialog_oops.getWindow() != null) {
                            alertDialog_oops.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        ((TextView) layout_oops.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                        layout_oops.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        ((Button) layout_oops.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                        layout_oops.findViewById(R.id.dialog_cancel).setOnClickListener(v_oops -> {
                            alertDialog_oops.dismiss();
                            fragmentManager.popBackStack();
                        });
                    }
                }

                @Override
                public void onFailure(Call<AssetDetailResponse> call, Throwable t) {
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    View layout_oops = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                    AlertDialog alertDialog_oops = new AlertDialog.Builder(context).setCancelable(false).setView(layout_oops).show();
                    if (alertDialog_oops.getWindow() != null) {
                        alertDialog_oops.getWindow().getDecorView().getBackground().setAlpha(0);
                    }
                    ((TextView) layout_oops.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                    layout_oops.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    ((Button) layout_oops.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                    layout_oops.findViewById(R.id.dialog_cancel).setOnClickListener(v_oops -> {
                        alertDialog_oops.dismiss();
                        fragmentManager.popBackStack();
                    });
                }
            });
        } else {
            loader.setVisibility(View.GONE);
            noDataFound.setVisibility(View.GONE);
            View layout_no_internet = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

            AlertDialog alertDialog_no_internet = new AlertDialog.Builder(context).setCancelable(false).setView(layout_no_internet).show();
            if (alertDialog_no_internet.getWindow() != null) {
                alertDialog_no_internet.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) layout_no_internet.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            layout_no_internet.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) layout_no_internet.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            layout_no_internet.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                alertDialog_no_internet.dismiss();
                fragmentManager.popBackStack();
            });
        }
    }

    /**
     * Asks the watchlist endpoint about this user and asset and decides whether to start the
     * player. A non-empty list plays at once; an empty one plays only if the stored ticket count
     * is above zero, otherwise it offers the ticket purchase screen. In both playing cases a blank
     * playback URL shows a video source error instead. Error dialogs here only dismiss, so the
     * page stays open.
     */
    private void getWatchList() {
        if (AppUtil.isInternetAvailable(context)) {
            JSONObject jsParam = new JSONObject();

            try {
                jsParam.put("deviceTypeId", "2");
                jsParam.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                jsParam.put("assetId", path);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            String json = jsParam.toString();
            // The response is read with the same AssetDetailResponse model as the details
            // endpoint; only its success flag, data list and message are used here.
            Call<AssetDetailResponse> call = APIUtils.getAPIService().get_watchlist(json);
            call.enqueue(new Callback<AssetDetailResponse>() {
                @Override
                public void onResponse(Call<AssetDetailResponse> call, Response<AssetDetailResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // Hidden as soon as any successful HTTP response arrives, before the
                        // branches below decide what to show.
                        loader.setVisibility(View.GONE);
                        if (response.body().getSuccess()) {
                            if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                // playBackUrl comes from the getPlayBackURL response that led
                                // here.
                                if (!playBackUrl.equals("")) {
                                    // Passes the asset id, URL, an empty start position, poster,
                                    // title and the live, premium and watched flags, and starts
                                    // the player through the HomeScreen host with request code
                                    // 1010, so the result goes to the activity rather than to this
                                    // fragment.
                                    Intent intent = new Intent(context, VideoPlayer.class);
                                    intent.putExtra("path", path);
                                    intent.putExtra("playback_url", playBackUrl);
                                    intent.putExtra("playback_position", "");
                                    intent.putExtra("poster_url", posterUrl);
                                    intent.putExtra("title", assetName);
                                    intent.putExtra("isLive", isLive);
                                    intent.putExtra("isPremium", isPremium);
                                    // In this branch the list is non-empty, so isWatched is true.
                                    intent.putExtra("isWatched", response.body().getData() != null && !response.body().getData().isEmpty());
                                    ((HomeScreen) context).startActivityForResult(intent, 1010);
                                } else {
                                    View layout_video_source_error = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                                    AlertDialog alertDialog_video_source_error = new AlertDialog.Builder(context).setCancelable(false).setView(layout_video_source_error).show();
                                    if (alertDialog_video_source_error.getWindow() != null) {
                                        alertDialog_video_source_error.getWindow().getDecorView().getBackground().setAlpha(0);
                                    }
                                    ((TextView) layout_video_source_error.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.video_source_error));
                                    layout_video_source_error.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                    ((Button) layout_video_source_error.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                                    layout_video_source_error.findViewById(R.id.dialog_cancel).setOnClickListener(v_video_source_error -> alertDialog_video_source_error.dismiss());
                                }
                            } else {
                                // Reads the ticket count from preferences, default "0", and parses
                                // it as an int: "3" plays, while "0" leads to the purchase offer.
                                if (Prefs.getPrefInstance().getValue(context, "tickets_available", "0") != null && Integer.parseInt(Prefs.getPrefInstance().getValue(context, "tickets_available", "0")) > 0) {
                                    if (!playBackUrl.equals("")) {
                                        Intent intent = new Intent(context, VideoPlayer.class);
                                        intent.putExtra("path", path);
                                        intent.putExtra("playback_url", playBackUrl);
                                        intent.putExtra("playback_position", "");
                                        intent.putExtra("poster_url", posterUrl);
                                        intent.putExtra("title", assetName);
                                        intent.putExtra("isLive", isLive);
                                        intent.putExtra("isPremium", isPremium);
                                        // This branch is reached only with a null or empty list,
                                        // so isWatched is false here.
                                        intent.putExtra("isWatched", response.body().getData() != null && !response.body().getData().isEmpty());
                                        ((HomeScreen) context).startActivityForResult(intent, 1010);
                                    } else {
                                        View layout_video_source_error = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                                        AlertDialog alertDialog_video_source_error = new AlertDialog.Builder(context).setCancelable(false).setView(layout_video_source_error).show();
                                        if (alertDialog_video_source_error.getWindow() != null) {
                                            alertDialog_video_source_error.getWindow().getDecorView().getBackground().setAlpha(0);
                                        }
                                        ((TextView) layout_video_source_error.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.video_source_error));
                                        layout_video_source_error.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                        ((Button) layout_video_source_error.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                                        layout_video_source_error.findViewById(R.id.dialog_cancel).setOnClickListener(v_video_source_error -> alertDialog_video_source_error.dismiss());
                                    }
                                } else {
                                    // Both buttons are used: ok opens BuyTicketsFragment through
                                    // AppUtil.setup_Fragment with the tag "BuyTicketsInner", and
                                    // cancel only closes.
                                    View layout_btn_tickets_dialog1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                                    AlertDialog alertDialog_tickets_btn_dialog1 = new AlertDialog.Builder(context).setCancelable(false).setView(layout_btn_tickets_dialog1).show();
                                    if (alertDialog_tickets_btn_dialog1.getWindow() != null) {
                                        alertDialog_tickets_btn_dialog1.getWindow().getDecorView().getBackground().setAlpha(0);
                                    }

                                    ((TextView) layout_btn_tickets_dialog1.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.tickets_not_available));
                                    ((Button) layout_btn_tickets_dialog1.findViewById(R.id.dialog_ok)).setText(context.getResources().getString(R.string.ok));
                                    ((Button) layout_btn_tickets_dialog1.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.cancel));
                                    layout_btn_tickets_dialog1.findViewById(R.id.dialog_ok).setOnClickListener(v_btn_dialog1 -> {
                                        alertDialog_tickets_btn_dialog1.dismiss();
                                        AppUtil.setup_Fragment(fragmentManager, BuyTicketsFragment.newInstance(), "", "", "", "BuyTicketsInner", "BuyTicketsInner", false);
                                    });
                                    layout_btn_tickets_dialog1.findViewById(R.id.dialog_cancel).setOnClickListener(v_btn_dialog1 -> alertDialog_tickets_btn_dialog1.dismiss());
                                }
                            }
                        } else {
                            // success false keeps the page open; the dialog only dismisses.
                            loader.setVisibility(View.GONE);
                            View layout_oops = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                            AlertDialog alertDialog_oops = new AlertDialog.Builder(context).setCancelable(false).setView(layout_oops).show();
                            if (alertDialog_oops.getWindow() != null) {
                                alertDialog_oops.getWindow().getDecorView().getBackground().setAlpha(0);
                            }
                            // Shows the body's own message, rendered as HTML. If it has none, the
                            // generic text is shown.
                            if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                ((TextView) layout_oops.findViewById(R.id.dialog_text)).setText(Html.fromHtml(response.body().getMessage()));
                            } else if (response.errorBody() != null) {
                                try {
                                    JSONObject jsonObject;
                                    jsonObject = new JSONObject(response.errorBody().string());
                                    ((TextView) layout_oops.findViewById(R.id.dialog_text)).setText(Html.fromHtml(jsonObject.getString("message")));
                                } catch (JSONException | IOException e) {
                                    ((TextView) layout_oops.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                                    e.printStackTrace();
                                }
                            } else {
                                ((TextView) layout_oops.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                            }
                            layout_oops.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            ((Button) layout_oops.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                            layout_oops.findViewById(R.id.dialog_cancel).setOnClickListener(v_oops -> alertDialog_oops.dismiss());
                        }
                    } else {
                        // An HTTP error or missing body gives the generic dialog, and the page
                        // stays open.
                        loader.setVisibility(View.GONE);
                        View layout_oops = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                        AlertDialog alertDialog_oops = new AlertDialog.Builder(context).setCancelable(false).setView(layout_oops).show();
                        if (alertDialog_oops.getWindow() != null) {
                            alertDialog_oops.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        ((TextView) layout_oops.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                        layout_oops.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        ((Button) layout_oops.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                        layout_oops.findViewById(R.id.dialog_cancel).setOnClickListener(v_oops -> alertDialog_oops.dismiss());
                    }
                }

                // A failed request hides the loader and tells the user that playback could not
                // start.
                @Override
                public void onFailure(Call<AssetDetailResponse> call, Throwable t) {
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    AppUtil.showMessageDialog(context, context.getResources().getString(R.string.something_went_wrong), null);
                }
            });
        } else {
            // Offline: a dismiss-only dialog, unlike the offline case in getPlayBackURL, which
            // leaves the screen.
            View layout_no_internet = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

            AlertDialog alertDialog_no_internet = new AlertDialog.Builder(context).setCancelable(false).setView(layout_no_internet).show();
            if (alertDialog_no_internet.getWindow() != null) {
                alertDialog_no_internet.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) layout_no_internet.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            layout_no_internet.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) layout_no_internet.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            layout_no_internet.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog_no_internet.dismiss());
        }
    }

    /**
     * Connects to the host before any view exists. The cast to HomeScreen sits outside the try, so
     * a different host fails with the plain ClassCastException; the try only rewords failures of
     * the four interface casts. The parameter hides the context field, which stays null until
     * onViewCreated.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        HomeScreen activity = (HomeScreen) context;
        try {
            drawer_Interface = (DrawerInterface) activity;
            backManageInterface = (BackManageInterface) activity;
            bottomNavigationInterface = (BottomNavigationInterface) activity;
            headerInterface = (HeaderInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement Interface");
        }
    }

    /**
     * Cleans up pending work before calling super.
     */
    @Override
    public void onDestroyView() {
        // removeCallbacks drops posts of runnable, and removeCallbacksAndMessages with null then
        // drops everything else still queued on the handler.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
        // The countdown stops with its views; a new view loads the details and starts it again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
