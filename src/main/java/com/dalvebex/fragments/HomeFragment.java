/*
 * Fills a scrolling screen from a chain of three requests. Upcoming shows fill a paging carousel
 * and a horizontal list, artists fill a scaling list with a name and description panel, and plans
 * fill a vertical list. Each step starts the next one whether it gets data, nothing or an error,
 * and only a missing connection ends the chain with a dialog. onViewCreated starts the chain
 * through init once the views are bound and both path and type arguments are present. Scrolling
 * fades in the header, and a Handler moves the carousel every five seconds until onDestroyView.
 */
package com.dalvebex.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.appbar.AppBarLayout;
import com.leochuan.CenterSnapHelper;
import com.leochuan.ScaleLayoutManager;
import com.dalvebex.R;
import com.dalvebex.activities.HomeScreen;
import com.dalvebex.adapters.ArtistAdapter;
import com.dalvebex.adapters.CarouselAdapter;
import com.dalvebex.adapters.PlansAdapter;
import com.dalvebex.adapters.UpcomingShowsAdapter;
import com.dalvebex.application.DalveBex;
import com.dalvebex.data.models.asset.AssetInnerData;
import com.dalvebex.data.models.asset.AssetResponse;
import com.dalvebex.data.models.carousel.CarouselResponse;
import com.dalvebex.data.models.cast.CastResponse;
import com.dalvebex.data.models.plans.PlansResponse;
import com.dalvebex.data.remote.APIUtils;
import com.dalvebex.util.AppUtil;
import com.dalvebex.util.BackManageInterface;
import com.dalvebex.util.BottomNavigationInterface;
import com.dalvebex.util.DrawerInterface;
import com.dalvebex.util.HeaderInterface;
import com.dalvebex.util.MySnapHelper;
import com.dalvebex.util.Prefs;
import com.dalvebex.util.ProgressInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment hosted only by HomeScreen. onAttach casts its context to that activity and to five
 * callback interfaces, and every click handler and request step later uses those interfaces
 * without null checks.
 */
public class HomeFragment extends Fragment {

    /**
     * Last fragment made by newInstance. It is replaced on each call and stays null until the
     * first one, so getInstance can return null.
     */
    private static HomeFragment instance;
    /**
     * Set from getContext in onViewCreated, not in onAttach, so methods that use it must run after
     * the view exists. init and every request step do.
     */
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Read from the arguments in onViewCreated. Both must be non-null for init to start loading,
     * and neither is used after that check.
     */
    private String type, path;
    private DrawerInterface drawer_Interface;
    private BackManageInterface backManageInterface;
    private BottomNavigationInterface bottomNavigationInterface;
    private HeaderInterface headerInterface;
    @BindView(R.id.home_carousel)
    ImageView homeCarousel;
    @BindView(R.id.header_container)
    AppBarLayout headerContainer;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.drawer)
    ImageView drawer;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.carousel)
    ViewPager2 carousel;
    @BindView(R.id.carousel_constraint)
    ConstraintLayout carouselConstraint;
    @BindView(R.id.carousel_container)
    RelativeLayout carouselContainer;
    @BindView(R.id.carousel_buttons)
    LinearLayout carouselButtons;
    @BindView(R.id.buy_tickets)
    LinearLayout buyTickets;
    @BindView(R.id.buy_tickets_container)
    CardView buyTicketsContainer;
    @BindView(R.id.view_details_container)
    CardView viewDetailsContainer;
    @BindView(R.id.view_details)
    LinearLayout viewDetails;
    @BindView(R.id.upcoming_shows_container)
    LinearLayout upcomingShowsContainer;
    @BindView(R.id.upcoming_shows_text)
    TextView upcomingShowsText;
    @BindView(R.id.upcoming_shows_view_more)
    TextView upcomingShowsViewMore;
    @BindView(R.id.upcoming_shows_no_data_found)
    TextView upcomingShowsNoDataFound;
    @BindView(R.id.upcoming_shows_recycler)
    RecyclerView upcomingShowsRecycler;
    @BindView(R.id.artist_container)
    LinearLayout artistContainer;
    @BindView(R.id.artists_text)
    TextView artistsText;
    @BindView(R.id.artist_name)
    TextView artistName;
    @BindView(R.id.artists_view_more)
    TextView artistsViewMore;
    @BindView(R.id.artist_mini_description)
    TextView artistMiniDescription;
    @BindView(R.id.artists_recycler)
    RecyclerView artistsRecycler;
    @BindView(R.id.artist_description)
    TextView artistDescription;
    /**
     * Spacer at the top: init sets its height to the status bar inset, and setHeader fades its
     * colour together with the header.
     */
    @BindView(R.id.space)
    View space;
    @BindView(R.id.scrollView)
    NestedScrollView homeScrollView;
    /**
     * Hidden by the final step in getPlans, or by any step whose connection check fails.
     */
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;
    @BindView(R.id.no_data_found)
    TextView noDataFound;
    @BindView(R.id.dot_bg)
    ImageView dotBg;
    @BindView(R.id.the_best_text)
    TextView theBestText;
    @BindView(R.id.get_ticket_now_text)
    TextView getTicketNowText;
    @BindView(R.id.coming_soon_text)
    TextView comingSoonText;
    @BindView(R.id.ticket_icon)
    ImageView ticketIcon;
    @BindView(R.id.ticket_text)
    TextView ticketText;
    @BindView(R.id.plans_container)
    RelativeLayout plansContainer;
    @BindView(R.id.registration_text)
    TextView registrationText;
    @BindView(R.id.plans_recycler)
    RecyclerView plansRecycler;
    /**
     * Items shown in the carousel: either the real upcoming-shows list or a one-item placeholder
     * list. The view-details click and the page-change callback index into it by carousel
     * position, so it must be replaced together with the carousel adapter.
     */
    private List<AssetInnerData> carouselInnerData;
    /**
     * Created only when upcoming shows arrive with data and stays null otherwise, which is why
     * onDestroyView checks it before removing callbacks.
     */
    private Handler handler;
    /**
     * Auto-advance task for the carousel; it reposts itself on handler every 5000 ms.
     */
    private Runnable runnable;
    /**
     * Analytics tracker fetched in onCreateView and used in onResume, which the fragment lifecycle
     * runs afterwards.
     */
    private Tracker mTracker;
    /**
     * Host callback handed unchanged to PlansAdapter in getPlans.
     */
    private ProgressInterface progressInterface;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Returns the instance stored by newInstance without creating one. Both methods lock on the
     * class, so a read never overlaps a replacement.
     */
    public synchronized static HomeFragment getInstance() {
        return instance;
    }

    /**
     * Creates a new fragment on every call and makes it the one getInstance returns. An earlier
     * instance keeps working but is no longer reachable through the static field.
     */
    public synchronized static HomeFragment newInstance() {
        instance = new HomeFragment();
        return instance;
    }

    /**
     * Delegates to the host activity; the fragment keeps no drawer state of its own.
     */
    @OnClick(R.id.drawer)
    void setDrawerClicked() {
        drawer_Interface.lock_unlock_Drawer();
    }

    /**
     * Opens asset detail for the page the carousel shows now, reading path and title from
     * carouselInnerData at carousel.getCurrentItem(). For example, with three shows on page 2, the
     * third show's path and title are passed. The view is disabled whenever the placeholder list
     * is loaded, so this only runs against real items.
     */
    @OnClick(R.id.view_details)
    public void setCarouselItemViewDetailsClicked() {
        AppUtil.setup_Fragment(fragmentManager, AssetDetailFragment.newInstance(), String.valueOf(carouselInnerData.get(carousel.getCurrentItem()).getPath()),
                "", carouselInnerData.get(carousel.getCurrentItem()).getTitle(), "Inner", "Inner", true);
    }

    /**
     * Opens the ticket purchase screen, passing empty strings where the details click passes the
     * asset's path and title. The card around this button is visible only when the stored ticket
     * count is zero or less (see setTickets).
     */
    @OnClick(R.id.buy_tickets)
    public void setBuyTickets() {
        AppUtil.setup_Fragment(fragmentManager, BuyTicketsFragment.newInstance(), "", "", "", "Inner", "Inner", true);
    }

    /**
     * Switches the host's bottom menu to entry 2 rather than opening a screen from here. The link
     * is hidden while upcoming shows are in the placeholder state.
     */
    @OnClick(R.id.upcoming_shows_view_more)
    public void setUpcomingShowsViewMoreClicked() {
        bottomNavigationInterface.setBottomMenuSelection(2);
    }

    /**
     * Switches the host's bottom menu to entry 3. init shows this link only when
     * bottomNavigationInterface.checkSize(3) returns true.
     */
    @OnClick(R.id.artists_view_more)
    public void setArtistViewMoreClicked() {
        bottomNavigationInterface.setBottomMenuSelection(3);
    }

    /**
     * Show and hide transitions do not call onResume, so the header profile is refreshed here on
     * both. Bottom menu entry 1 is reselected only when the fragment becomes visible again.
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
     * Only fetches the tracker and inflates the layout. Views are bound and data requested later,
     * in onViewCreated, once the inflated view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mTracker = DalveBex.getDefaultTracker();

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * Runs on each return to the foreground: it refreshes the header profile and sends one
     * screen-view hit named "Screen - Home" through the analytics tracker.
     */
    @Override
    public void onResume() {
        super.onResume();

        headerInterface.getUserProfile();

        mTracker.setScreenName("Screen - Home");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come first: every @BindView field is null until this call, and init and the
        // request callbacks all touch them.
        ButterKnife.bind(this, view);

        context = getContext();

        // Screens opened from here through AppUtil.setup_Fragment and the adapters receive the
        // manager that holds this fragment.
        fragmentManager = getParentFragmentManager();

        headerInterface.getUserProfile();

        // With no arguments, both fields stay null and the error dialog below is shown.
        if (getArguments() != null) {
            path = getArguments().getString("path");
            type = getArguments().getString("type");
        }

        if (type != null && path != null) {
            init();
        } else {
            // A missing path or type is treated as fatal. The dialog cannot be cancelled by back
            // or an outside touch, and its single button finishes the host activity.
            View layout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(layout).show();
            // The dialog window's own background is made fully transparent, so only the inflated
            // layout is visible.
            if (dialog.getWindow() != null)
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);

            TextView dialog_text = layout.findViewById(R.id.dialog_text);
            dialog_text.setText(context.getResources().getString(R.string.something_went_wrong));
            // The layout holds two buttons. Hiding dialog_ok and relabelling dialog_cancel with
            // the OK text leaves a single button.
            layout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            Button dialog_cancel = layout.findViewById(R.id.dialog_cancel);
            dialog_cancel.setText(context.getResources().getString(R.string.ok));
            // context is the HomeScreen checked in onAttach, so this cast holds.
            layout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                dialog.dismiss();
                ((HomeScreen) context).finish();
            });

        }
    }

    /**
     * Paints the status-bar spacer and the header with colorPrimaryDark at the given alpha,
     * keeping the colour's red, green and blue and replacing only its alpha. 0 is fully
     * transparent and 255 opaque, so alpha 128 gives the colour at about half opacity.
     */
    private void setHeader(int alpha) {
        int red = Color.red(context.getResources().getColor(R.color.colorPrimaryDark));
        int green = Color.green(context.getResources().getColor(R.color.colorPrimaryDark));
        int blue = Color.blue(context.getResources().getColor(R.color.colorPrimaryDark));

        space.setBackgroundColor(Color.argb(alpha, red, green, blue));
        header.setBackgroundColor(Color.argb(alpha, red, green, blue));
    }

    /**
     * Public so the host can refresh the ticket count. Before ButterKnife binds the views,
     * ticketText is null and the call does nothing. The stored count, default "0", is written into
     * the ticket text and decides the buy-tickets card: "0" or a negative number shows it, while
     * "2" hides it.
     */
    public void setTickets() {
        if (ticketText != null) {
            ticketText.setText(Prefs.getPrefInstance().getValue(context, "tickets_available", "0"));

            if (Prefs.getPrefInstance().getValue(context, "tickets_available", "0") != null &&
                    Integer.parseInt(Prefs.getPrefInstance().getValue(context, "tickets_available", "0")) <= 0)
                buyTicketsContainer.setVisibility(View.VISIBLE);
            else
                buyTicketsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Prepares the static parts of the screen and hides every section until its request fills it.
     * It then starts the request chain with getUpcomingShows, which leads to getArtist and then to
     * getPlans.
     */
    private void init() {

        setTickets();

        // Sizes the spacer to the status bar height from the window insets so the header content
        // sits below it. Returning the insets unchanged leaves them available to other views.
        space.setOnApplyWindowInsetsListener((v, insets) -> {
            int statusBarHeight = insets.getSystemWindowInsetTop();
            space.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            return insets;
        });
        // Asks for an inset pass right away, since the listener only runs when insets are
        // dispatched.
        space.requestApplyInsets();

        // Header opacity follows the scroll position: alpha is scrollY / 1.8 truncated, capped at
        // 255. For example, scrollY 90 gives 50, 270 gives 150, 459 gives 255, and anything beyond
        // about 460 stays 255.
        homeScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, newX, newY, oldX, oldY) -> {
            int alpha;

            if (homeScrollView.getScrollY() <= 500 && (int) (homeScrollView.getScrollY() / 1.8) <= 255) {
                alpha = (int) (homeScrollView.getScrollY() / 1.8);
            } else alpha = 255;

            setHeader(alpha);
        });

        // Each section starts hidden and is shown only by the response handler that has data for
        // it. artistContainer and plansContainer stay hidden if their requests yield nothing.
        noDataFound.setVisibility(View.GONE);

        carouselButtons.setVisibility(View.GONE);
        carouselConstraint.setVisibility(View.GONE);
        upcomingShowsContainer.setVisibility(View.GONE);
        upcomingShowsRecycler.setVisibility(View.GONE);
        upcomingShowsNoDataFound.setVisibility(View.GONE);
        artistContainer.setVisibility(View.GONE);
        plansContainer.setVisibility(View.GONE);

        // Shows the artists link only when the host's check for entry 3 passes, the same entry
        // that setArtistViewMoreClicked selects.
        artistsViewMore.setVisibility(bottomNavigationInterface.checkSize(3) ? View.VISIBLE : View.GONE);

        getUpcomingShows();
    }

    /**
     * Second step of the chain. It asks for artists with sortBy upcomingShows and the stored user
     * id, which is an empty string when none is stored. Every online outcome ends in getPlans: the
     * data branch calls it before building the artist list, and each other branch calls it alone.
     * When offline, it shows the no-connection dialog, and plans are not requested.
     */
    private void getArtist() {
        if (AppUtil.isInternetAvailable(context)) {

            JSONObject jsonObject = new JSONObject();
            // A JSONException from put is only printed; the request is still sent with whatever
            // fields were added.
            try {
                jsonObject.put("sortBy", "upcomingShows");
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String req = jsonObject.toString();


            APIUtils.getAPIService().get_artist(req, 0, 3).enqueue(new Callback<CastResponse>() {
                @Override
                public void onResponse(Call<CastResponse> call, Response<CastResponse> response) {
                    // A reply that comes after the screen has gone is dropped.
                    if (!isAdded()) return;
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess()) {
                                if (response.body().getData() != null) {
                                    if (response.body().getData().getData() != null && !response.body().getData().getData().isEmpty()) {
                                        // Plans are requested before the artist list is built, so
                                        // that request is already in flight during the setup
                                        // below.
                                        getPlans();

                                        artistsRecycler.setHasFixedSize(true);
                                        // Horizontal scaling layout. onScrollStateChanged below
                                        // casts the layout manager back to ScaleLayoutManager, so
                                        // it must stay that type.
                                        artistsRecycler.setLayoutManager(new ScaleLayoutManager(context, 30, LinearLayout.HORIZONTAL, false));
                                        ArtistAdapter artistAdapter = new ArtistAdapter(context, response.body().getData().getData(), fragmentManager, false, false, "");
                                        artistsRecycler.setAdapter(artistAdapter);
                                        // Snaps the list so one artist sits in the centre, which
                                        // is the position onScrollStateChanged reads as current.
                                        new CenterSnapHelper().attachToRecyclerView(artistsRecycler);

                                        // The panel starts on the first artist. First and last
                                        // name are joined with a space and parsed as HTML, so
                                        // markup in either name is rendered rather than shown as
                                        // text.
                                        String name = response.body().getData().getData().get(0).getFirstName() + " " + response.body().getData().getData().get(0).getLastName();
                                        artistName.setText(Html.fromHtml(name));

                                        // An empty or missing short description hides its view
                                        // instead of leaving blank space; the full description
                                        // below follows the same rule.
                                        if (response.body().getData().getData().get(0).getShortDescription() != null && !response.body().getData().getData().get(0).getShortDescription().isEmpty())
                                            artistMiniDescription.setText(Html.fromHtml(response.body().getData().getData().get(0).getShortDescription()));
                                        else
                                            artistMiniDescription.setVisibility(View.GONE);
                                        if (response.body().getData().getData().get(0).getDescription() != null && !response.body().getData().getData().get(0).getDescription().isEmpty())
                                            artistDescription.setText(Html.fromHtml(response.body().getData().getData().get(0).getDescription()));
                                        else
                                            artistDescription.setVisibility(View.GONE);

                                        // Keeps the name and description panel in step with the
                                        // centred artist.
                                        artistsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                            @Override
                                            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                                super.onScrolled(recyclerView, dx, dy);
                                            }

                                            @Override
                                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                                // Runs on every scroll state change, including when
                                                // scrolling stops, and reads the centred position
                                                // from the layout manager. For example, after
                                                // snapping to the second artist it marks index 1 as
                                                // selected and shows that artist's name and texts.
                                                ScaleLayoutManager layoutManager = (ScaleLayoutManager) recyclerView.getLayoutManager();
                                                if (layoutManager != null) {
                                                    artistAdapter.setSelectedPosition(layoutManager.getCurrentPosition());

                                                    String name = response.body().getData().getData().get(layoutManager.getCurrentPosition()).getFirstName() + " " + response.body().getData().getData().get(layoutManager.getCurrentPosition()).getLastName();
                                                    artistName.setText(Html.fromHtml(name));

                                                    String shortDescription = response.body().getData().getData().get(layoutManager.getCurrentPosition()).getShortDescription();
                                                    String description = response.body().getData().getData().get(layoutManager.getCurrentPosition()).getDescription();
                                                    // Null descriptions are shown as empty text here;
                                                    // this listener changes text only, never visibility.
                                                    artistMiniDescription.setText(Html.fromHtml(shortDescription != null ? shortDescription : ""));
                                                    artistDescription.setText(Html.fromHtml(description != null ? description : ""));
                                                }
                                            }
                                        });
                                        artistContainer.setVisibility(View.VISIBLE);
                                        noDataFound.setVisibility(View.GONE);
                                    } else
                                        getPlans();
                                } else
                                    getPlans();
                            } else
                                getPlans();
                        } else
                            getPlans();
                    } else
                        getPlans();
                }

                // A transport failure also moves on to plans, so a failed artist request does not
                // hold back the plans step.
                @Override
                public void onFailure(Call<CastResponse> call, Throwable t) {
                    // Same detached-fragment guard as in onResponse, checked before anything else
                    // runs.
                    if (!isAdded()) return;
                    t.printStackTrace();
                    getPlans();
                }
            });
        } else {
            // Offline: the loader is hidden and the screen-wide no-data text shown before the
            // dialog. Its single button only dismisses the dialog and leaves the screen as it is.
            loader.setVisibility(View.GONE);
            noDataFound.setVisibility(View.VISIBLE);

            View layout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(layout).show();
            if (dialog.getWindow() != null)
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);

            TextView dialog_text = layout.findViewById(R.id.dialog_text);
            dialog_text.setText(context.getResources().getString(R.string.no_internet_connection));
            layout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            Button dialog_cancel = layout.findViewById(R.id.dialog_cancel);
            dialog_cancel.setText(context.getResources().getString(R.string.ok));
            layout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        }
    }

    /**
     * Last step of the chain, so its outcome decides the final state of loader and noDataFound.
     * With plans, both are hidden and the plans list is shown. In every other case, including a
     * failed request or no connection, the loader is hidden, the no-data text shown and the plans
     * section hidden.
     */
    private void getPlans() {
        if (AppUtil.isInternetAvailable(context)) {

            JSONObject jsonObject = new JSONObject();
            try {
                // The request body holds only deviceId, sent as the string "2".
                jsonObject.put("deviceId", "2");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String req = jsonObject.toString();

            APIUtils.getAPIService().get_plans(req).enqueue(new Callback<PlansResponse>() {
                @Override
                public void onResponse(Call<PlansResponse> call, Response<PlansResponse> response) {
                    // Guard against a fragment no longer attached, applied before any view is
                    // touched, as in the artist callbacks.
                    if (!isAdded()) return;
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess()) {
                                if (response.body().getData() != null) {
                                    if (response.body().getData().getData() != null && !response.body().getData().getData().isEmpty()) {
                                        plansRecycler.setHasFixedSize(true);
                                        // Vertical list; the adapter receives the plans together
                                        // with three host callbacks and the fragment manager.
                                        plansRecycler.setLayoutManager(new LinearLayoutManager(context));
                                        PlansAdapter adapter = new PlansAdapter(context, response.body().getData().getData(), fragmentManager, progressInterface, bottomNavigationInterface, backManageInterface);
                                        plansRecycler.setAdapter(adapter);
                                        plansContainer.setVisibility(View.VISIBLE);
                                        noDataFound.setVisibility(View.GONE);
                                        loader.setVisibility(View.GONE);
                                    } else {
                                        loader.setVisibility(View.GONE);
                                        noDataFound.setVisibility(View.VISIBLE);
                                        plansContainer.setVisibility(View.GONE);
                                    }
                                } else {
                                    loader.setVisibility(View.GONE);
                                    noDataFound.setVisibility(View.VISIBLE);
                                    plansContainer.setVisibility(View.GONE);
                                }
                            } else {
                                loader.setVisibility(View.GONE);
                                noDataFound.setVisibility(View.VISIBLE);
                                plansContainer.setVisibility(View.GONE);
                            }
                        } else {
                            loader.setVisibility(View.GONE);
                            noDataFound.setVisibility(View.VISIBLE);
                            plansContainer.setVisibility(View.GONE);
                        }
                    } else {
                        loader.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                        plansContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<PlansResponse> call, Throwable t) {
                    if (!isAdded()) return;
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    noDataFound.setVisibility(View.VISIBLE);
                    plansContainer.setVisibility(View.GONE);
                }
            });
        } else {
            // Offline: the empty state is set, then the single-button no-connection dialog is
            // shown.
            loader.setVisibility(View.GONE);
            noDataFound.setVisibility(View.VISIBLE);
            plansContainer.setVisibility(View.GONE);

            View layout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(layout).show();
            if (dialog.getWindow() != null)
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);

            TextView dialog_text = layout.findViewById(R.id.dialog_text);
            dialog_text.setText(context.getResources().getString(R.string.no_internet_connection));
            layout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            Button dialog_cancel = layout.findViewById(R.id.dialog_cancel);
            dialog_cancel.setText(context.getResources().getString(R.string.ok));
            layout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        }
    }

    private void getCarousel() {
        if (AppUtil.isInternetAvailable(context)) {

            loader.setVisibility(View.VISIBLE);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sortBy", "upcomingShows");
                jsonObject.put("limit", "3");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String req = jsonObject.toString();

            APIUtils.getAPIService().get_Carousel(req).enqueue(new Callback<CarouselResponse>() {
                @Override
                public void onResponse(Call<CarouselResponse> call, Response<CarouselResponse> response) {
                    if (!isAdded()) return;
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess()) {
                                if (response.body().getData() != null) {
                                    if (response.body().getData().getStatus()) {
                                        if (response.body().getData().getData() != null && !response.body().getData().getData().isEmpty()) {
                                            getUpcomingShows();

                                            noDataFound.setVisibility(View.GONE);
                                        } else {
                                            getUpcomingShows();
                                        }
                                    } else {
                                        getUpcomingShows();
                                    }
                                } else {
                                    getUpcomingShows();
                                }
                            } else {
                                getUpcomingShows();
                            }
                        } else {
                            getUpcomingShows();
                        }
                    } else {
                        getUpcomingShows();
                    }
                }

                @Override
                public void onFailure(Call<CarouselResponse> call, Throwable t) {
                    if (!isAdded()) return;
                    t.printStackTrace();
                    getUpcomingShows();
                }
            });
        } else {
            loader.setVisibility(View.GONE);
            noDataFound.setVisibility(View.VISIBLE);

            View layout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(layout).show();
            if (dialog.getWindow() != null)
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);

            TextView dialog_text = layout.findViewById(R.id.dialog_text);
            dialog_text.setText(context.getResources().getString(R.string.no_internet_connection));
            layout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            Button dialog_cancel = layout.findViewById(R.id.dialog_cancel);
            dialog_cancel.setText(context.getResources().getString(R.string.ok));
            layout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        }

    }

    /**
     * First step of the chain. It requests upcoming shows, and one list feeds the carousel, the
     * background image and the horizontal upcoming list. Every online outcome calls getArtist at
     * the start of its branch. Anything other than a non-empty list, including an HTTP error or a
     * transport failure, replaces the carousel with a single placeholder page and shows the
     * no-upcoming-shows text.
     */
    private void getUpcomingShows() {
        if (AppUtil.isInternetAvailable(context)) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sortBy", "upcomingShows");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String req = jsonObject.toString();

            APIUtils.getAPIService().get_Upcoming_Shows(req, 0, 3).enqueue(new Callback<AssetResponse>() {
                @Override
                public void onResponse(Call<AssetResponse> call, Response<AssetResponse> response) {
                    if (!isAdded()) return;
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess()) {
                                if (response.body().getData() != null) {
                                    if (response.body().getData().getData() != null && !response.body().getData().getData().isEmpty()) {
                                        // Artists are requested first, so that request runs while
                                        // the carousel is built.
                                        getArtist();

                                        // Stored in the field so the view-details click and the
                                        // page callback index the same list the adapter shows.
                                        carouselInnerData = response.body().getData().getData();
                                        CarouselAdapter adapter = new CarouselAdapter(context, carouselInnerData, fragmentManager, false, false);

                                        // Tablets get a square carousel container (2:2) and phones
                                        // a taller one (2:3).
                                        if (AppUtil.checkIsTablet(context)) {
                                            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) carouselContainer.getLayoutParams();
                                            lp.dimensionRatio = "2:2";
                                            carouselContainer.setLayoutParams(lp);
                                        } else {
                                            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) carouselContainer.getLayoutParams();
                                            lp.dimensionRatio = "2:3";
                                            carouselContainer.setLayoutParams(lp);
                                        }

                                        carousel.setAdapter(adapter);
                                        // An offscreen limit equal to the item count keeps every
                                        // page attached; three shows give a limit of 3. The list
                                        // is non-empty here, so the value is at least 1, which
                                        // ViewPager2 requires.
                                        carousel.setOffscreenPageLimit(response.body().getData().getData().size());
                                        carousel.setCurrentItem(0, true);
                                        // ViewPager2's first child is its internal RecyclerView;
                                        // turning off its overscroll removes the edge glow at the
                                        // first and last page.
                                        carousel.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

                                        // The image behind the carousel starts with the first
                                        // show's horizontal image. It is loaded through the
                                        // application context, so the request is not tied to this
                                        // fragment's lifecycle. A quarter-size thumbnail appears
                                        // first, the full image cross-fades in, and the
                                        // home_carousel drawable replaces a failed load.
                                        Glide.with(DalveBex.applicationContext).load(carouselInnerData.get(0).getHorizontalFilePath())
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .thumbnail(0.25f)
                                                .transition(DrawableTransitionOptions.withCrossFade())
                                                .error(R.drawable.home_carousel)
                                                .into(homeCarousel);

                                        carousel.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                            @Override
                                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                                            }

                                            @Override
                                            public void onPageSelected(int position) {
                                                super.onPageSelected(position);

                                                Glide.with(DalveBex.applicationContext).load(carouselInnerData.get(position).getHorizontalFilePath())
                                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                        .thumbnail(0.25f)
                                                        .transition(DrawableTransitionOptions.withCrossFade())
                                                        .error(R.drawable.home_carousel)
                                                        .into(homeCarousel);
                                            }

                                            @Override
                                            public void onPageScrollStateChanged(int state) {
                                                super.onPageScrollStateChanged(state);
                                            }
                                        });


                                        // Created inside a Retrofit callback, which Android
                                        // delivers on the main thread, so this handler posts to
                                        // the main looper.
                                        handler = new Handler();
                                        // Bounces through the pages instead of wrapping around.
                                        // flag turns backward at the last index and forward at
                                        // index 0, then count moves one step. With three items,
                                        // starting on page 0, the carousel visits pages 1, 2, 1,
                                        // 0, 1 and so on, one every 5000 ms.
                                        runnable = new Runnable() {
                                            int count = 0;
                                            boolean flag = true;

                                            @Override
                                            public void run() {
                                                // The task reposts itself only while count is below
                                                // the adapter's item count; otherwise it stops.
                                                if (count < adapter.getItemCount()) {
                                                    if (count == (adapter.getItemCount() - 1))
                                                        flag = false;
                                                    else if (count == 0)
                                                        flag = true;

                                                    count = flag ? count + 1 : count - 1;
                                                    carousel.setCurrentItem(count, true);
                                                    handler.postDelayed(this, 5000);
                                                }
                                            }
                                        };
                                        // The first move happens 5000 ms after the data arrives.
                                        // onDestroyView removes the task so it does not act on a
                                        // destroyed carousel.
                                        handler.postDelayed(runnable, 5000);

                                        // The buttons are shown and enabled explicitly because the
                                        // placeholder branches hide and disable them.
                                        carouselButtons.setVisibility(View.VISIBLE);
                                        buyTickets.setEnabled(true);
                                        buyTickets.setClickable(true);
                                        viewDetails.setEnabled(true);
                                        viewDetails.setClickable(true);

                                        // A transparent app bar lets the carousel show through
                                        // until scrolling darkens the header through setHeader.
                                        headerContainer.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

                                        carouselConstraint.setVisibility(View.VISIBLE);
                                        upcomingShowsRecycler.setVisibility(View.VISIBLE);
                                        upcomingShowsNoDataFound.setVisibility(View.GONE);
                                        upcomingShowsViewMore.setVisibility(View.VISIBLE);

                                        upcomingShowsRecycler.setHasFixedSize(true);
                                        upcomingShowsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                                        // The upcoming list reuses the carousel's items, so both
                                        // show the same shows in the same order.
                                        UpcomingShowsAdapter upcomingShowsAdapter = new UpcomingShowsAdapter(context, response.body().getData().getData(), fragmentManager, false);
                                        upcomingShowsRecycler.setAdapter(upcomingShowsAdapter);
                                        // SnapHelper.attachToRecyclerView throws if an
                                        // OnFlingListener is already set, so any existing one is
                                        // cleared first.
                                        upcomingShowsRecycler.setOnFlingListener(null);

                                        // Tablets use the project's MySnapHelper; phones use the
                                        // standard LinearSnapHelper, which snaps the item nearest
                                        // the centre.
                                        if (AppUtil.checkIsTablet(context))
                                            new MySnapHelper().attachToRecyclerView(upcomingShowsRecycler);
                                        else
                                            new LinearSnapHelper().attachToRecyclerView(upcomingShowsRecycler);

                                        upcomingShowsContainer.setVisibility(View.VISIBLE);
                                        noDataFound.setVisibility(View.GONE);
                                    } else {
                                        getArtist();

                                        // Replaced rather than cleared, so carouselInnerData holds
                                        // exactly one item here. setCurrentItem(0) and an
                                        // offscreen limit of 1 then stay valid.
                                        carouselInnerData = new ArrayList<>();
                                        AssetInnerData placeholder = new AssetInnerData();
                                        placeholder.setTitle("");
                                        placeholder.setDescription(context.getResources().getString(R.string.home_carousel_new_updated_description));
                                        carouselInnerData.add(placeholder);

                                        CarouselAdapter adapter = new CarouselAdapter(context, carouselInnerData, fragmentManager, false, true);

                                        if (AppUtil.checkIsTablet(context)) {
                                            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) carouselContainer.getLayoutParams();
                                            lp.dimensionRatio = "2:2";
                                            carouselContainer.setLayoutParams(lp);
                                        } else {
                                            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) carouselContainer.getLayoutParams();
                                            lp.dimensionRatio = "2:3";
                                            carouselContainer.setLayoutParams(lp);
                                        }

                                        carousel.setAdapter(adapter);
                                        carousel.setOffscreenPageLimit(carouselInnerData.size());
                                        carousel.setCurrentItem(0, true);
                                        carousel.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

                                        homeCarousel.setImageResource(R.drawable.home_carousel);

                                        // INVISIBLE keeps the buttons' space in the layout.
                                        // Disabling them as well keeps
                                        // setCarouselItemViewDetailsClicked from reading the
                                        // placeholder, which has no path set.
                                        carouselButtons.setVisibility(View.INVISIBLE);
                                        buyTickets.setEnabled(false);
                                        buyTickets.setClickable(false);
                                        viewDetails.setEnabled(false);
                                        viewDetails.setClickable(false);

                                        upcomingShowsViewMore.setVisibility(View.GONE);

                                        headerContainer.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

                                        carouselConstraint.setVisibility(View.VISIBLE);
                                        upcomingShowsRecycler.setVisibility(View.GONE);
                                        upcomingShowsNoDataFound.setVisibility(View.VISIBLE);
                                        upcomingShowsContainer.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    getArtist();

                                    carouselInnerData = new ArrayList<>();
                                    AssetInnerData placeholder = new AssetInnerData();
                                    placeholder.setTitle("");
                                    placeholder.setDescription(context.getResources().getString(R.string.home_carousel_new_updated_description));
                                    carouselInnerData.add(placeholder);

                                    CarouselAdapter adapter = new CarouselAdapter(context, carouselInnerData, fragmentManager, false, true);

                                    if (AppUtil.checkIsTablet(context)) {
                                        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) carouselContainer.getLayoutParams();
                                        lp.dimensionRatio = "2:2";
                                        carouselContainer.setLayoutParams(lp);
                                    } else {
                                        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) carouselContainer.getLayoutParams();
                                        lp.dimensionRatio = "2:3";
                                        carouselContainer.setLayoutParams(lp);
                                    }

                                    carousel.setAdapter(adapter);
                                    carousel.setOffscreenPageLimit(carouselInnerData.size());
                                    carousel.setCurrentItem(0, true);
                                    carousel.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

                                    homeCarousel.setImageResource(R.drawable.home_carousel);

                                    carouselButtons.setVisibility(View.INVISIBLE);
                                    buyTickets.setEnabled(false);
                                    buyTickets.setClickable(false);
                                    viewDetails.setEnabled(false);
                                    viewDetails.setClickable(false);

                                    upcomingShowsViewMore.setVisibility(View.GONE);

                                    headerContainer.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

                                    carouselConstraint.setVisibility(View.VISIBLE);
                                    upcomingShowsRecycler.setVisibility(View.GONE);
                                    upcomingShowsNoDataFound.setVisibility(View.VISIBLE);
                                    upcomingShowsContainer.setVisibility(View.VISIBLE);
                                }
                            } else {
                                getArtist();

                                carouselInnerData = new ArrayList<>();
                                AssetInnerData placeholder = new AssetInnerData();
                                placeholder.setTitle("");
                                placeholder.setDescription(context.getResources().getString(R.string.home_carousel_new_updated_description));
                                carouselInnerData.add(placeholder);

                                CarouselAdapter adapter = new CarouselAdapter(context, carouselInnerData, fragmentManager, false, true);

                                if (AppUtil.checkIsTablet(context)) {
                                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) carouselContainer.getLayoutParams();
                                    lp.dimensionRatio = "2:2";
                                    carouselContainer.setLayoutParams(lp);
                                } else {
                                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) carouselContainer.getLayoutParams();
                                    lp.dimensionRatio = "2:3";
                                    carouselContainer.setLayoutParams(lp);
                                }

                                carousel.setAdapter(adapter);
                                carousel.setOffscreenPageLimit(carouselInnerData.size());
                                carousel.setCurrentItem(0, true);
                                carousel.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

                                homeCarousel.setImageResource(R.drawable.home_carousel);

                                carouselButtons.setVisibility(View.INVISIBLE);
                                buyTickets.setEnabled(false);
                                buyTickets.setClickable(false);
                                viewDetails.setEnabled(false);
                                viewDetails.setClickable(false);

                                upcomingShowsViewMore.setVisibility(View.GONE);

                                headerContainer.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

                                carouselConstraint.setVisibility(View.VISIBLE);
                                upcomingShowsRecycler.setVisibility(View.GONE);
                                upcomingShowsNoDataFound.setVisibility(View.VISIBLE);
                                upcomingShowsContainer.setVisibility(View.VISIBLE);
                            }
                        } else {
                            getArtist();

                            carouselInnerData = new ArrayList<>();
                            AssetInnerData placeholder = new AssetInnerData();
                            placeholder.setTitle("");
                            placeholder.setDescription(context.getResources().getString(R.string.home_carousel_new_updated_description));
                            carouselInnerData.add(placeholder);

                            CarouselAdapter adapter = new CarouselAdapter(context, carouselInnerData, fragmentManager, false, true);

                            if (AppUtil.checkIsTablet(context)) {
                                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) carouselContainer.getLayoutParams();
                                lp.dimensionRatio = "2:2";
                                carouselContainer.setLayoutParams(lp);
                            } else {
                                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) carouselContainer.getLayoutParams();
                                lp.dimensionRatio = "2:3";
                                carouselContainer.setLayoutParams(lp);
                            }

                            carousel.setAdapter(adapter);
                            carousel.setOffscreenPageLimit(carouselInnerData.size());
                            carousel.setCurrentItem(0, true);
                            carousel.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

                            homeCarousel.setImageResource(R.drawable.home_carousel);

                            carouselButtons.setVisibility(View.INVISIBLE);
                            buyTickets.setEnabled(false);
                            buyTickets.setClickable(false);
                            viewDetails.setEnabled(false);
                            viewDetails.setClickable(false);

                            upcomingShowsViewMore.setVisibility(View.GONE);

                            headerContainer.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

                            carouselConstraint.setVisibility(View.VISIBLE);
                            upcomingShowsRecycler.setVisibility(View.GONE);
                            upcomingShowsNoDataFound.setVisibility(View.VISIBLE);
                            upcomingShowsContainer.setVisibility(View.VISIBLE);
                        }
                    } else {
                        getArtist();

                        carouselInnerData = new ArrayList<>();
                        AssetInnerData placeholder = new AssetInnerData();
                        placeholder.setTitle("");
                        placeholder.setDescription(context.getResources().getString(R.string.home_carousel_new_updated_description));
                        carouselInnerData.add(placeholder);

                        CarouselAdapter adapter = new CarouselAdapter(context, carouselInnerData, fragmentManager, false, true);

                        if (AppUtil.checkIsTablet(context)) {
                            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) carouselContainer.getLayoutParams();
                            lp.dimensionRatio = "2:2";
                            carouselContainer.setLayoutParams(lp);
                        } else {
                            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) carouselContainer.getLayoutParams();
                            lp.dimensionRatio = "2:3";
                            carouselContainer.setLayoutParams(lp);
                        }

                        carousel.setAdapter(adapter);
                        carousel.setOffscreenPageLimit(carouselInnerData.size());
                        carousel.setCurrentItem(0, true);
                        carousel.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

                        homeCarousel.setImageResource(R.drawable.home_carousel);

                        carouselButtons.setVisibility(View.INVISIBLE);
                        buyTickets.setEnabled(false);
                        buyTickets.setClickable(false);
                        viewDetails.setEnabled(false);
                        viewDetails.setClickable(false);

                        upcomingShowsViewMore.setVisibility(View.GONE);

                        headerContainer.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

                        carouselConstraint.setVisibility(View.VISIBLE);
                        upcomingShowsRecycler.setVisibility(View.GONE);
                        upcomingShowsNoDataFound.setVisibility(View.VISIBLE);
                        upcomingShowsContainer.setVisibility(View.VISIBLE);
                    }
                }

                // A transport failure with no response at all also falls back to the placeholder
                // carousel and still continues the chain with getArtist.
                @Override
                public void onFailure(Call<AssetResponse> call, Throwable t) {
                    if (!isAdded()) return;
                    t.printStackTrace();
                    getArtist();

                    carouselInnerData = new ArrayList<>();
                    AssetInnerData placeholder = new AssetInnerData();
                    placeholder.setTitle("");
                    placeholder.setDescription(context.getResources().getString(R.string.home_carousel_new_updated_description));
                    carouselInnerData.add(placeholder);

                    CarouselAdapter adapter = new CarouselAdapter(context, carouselInnerData, fragmentManager, false, true);

                    if (AppUtil.checkIsTablet(context)) {
                        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) carouselContainer.getLayoutParams();
                        lp.dimensionRatio = "2:2";
                        carouselContainer.setLayoutParams(lp);
                    } else {
                        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) carouselContainer.getLayoutParams();
                        lp.dimensionRatio = "2:3";
                        carouselContainer.setLayoutParams(lp);
                    }

                    carousel.setAdapter(adapter);
                    carousel.setOffscreenPageLimit(carouselInnerData.size());
                    carousel.setCurrentItem(0, true);
                    carousel.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

                    homeCarousel.setImageResource(R.drawable.home_carousel);

                    carouselButtons.setVisibility(View.INVISIBLE);
                    buyTickets.setEnabled(false);
                    buyTickets.setClickable(false);
                    viewDetails.setEnabled(false);
                    viewDetails.setClickable(false);

                    upcomingShowsViewMore.setVisibility(View.GONE);

                    headerContainer.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

                    carouselConstraint.setVisibility(View.VISIBLE);
                    upcomingShowsRecycler.setVisibility(View.GONE);
                    upcomingShowsNoDataFound.setVisibility(View.VISIBLE);
                    upcomingShowsContainer.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Offline: the chain stops here, so neither artists nor plans are requested. The
            // loader is hidden, the no-data text shown, and a single-button dialog reports the
            // missing connection.
            loader.setVisibility(View.GONE);
            noDataFound.setVisibility(View.VISIBLE);

            View layout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(layout).show();
            if (dialog.getWindow() != null)
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);

            TextView dialog_text = layout.findViewById(R.id.dialog_text);
            dialog_text.setText(context.getResources().getString(R.string.no_internet_connection));
            layout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            Button dialog_cancel = layout.findViewById(R.id.dialog_cancel);
            dialog_cancel.setText(context.getResources().getString(R.string.ok));
            layout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        }
    }

    /**
     * Stores the host as five interface references. The cast to HomeScreen sits outside the try,
     * so a host of another type fails with the plain ClassCastException. Inside the try, a
     * HomeScreen lacking one of the interfaces gets the message naming the host.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        HomeScreen screen = (HomeScreen) context;
        try {
            drawer_Interface = (DrawerInterface) screen;
            backManageInterface = (BackManageInterface) screen;
            bottomNavigationInterface = (BottomNavigationInterface) screen;
            headerInterface = (HeaderInterface) screen;
            progressInterface = (ProgressInterface) screen;
        } catch (ClassCastException e) {
            throw new ClassCastException(screen.toString() + " must implement Interface");
        }
    }

    /**
     * Stops the carousel auto-advance before the view goes away; removeCallbacksAndMessages(null)
     * also clears anything else posted on this handler. When no upcoming data arrived, handler was
     * never created and there is nothing to remove.
     */
    @Override
    public void onDestroyView() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
