/*
 * Shows the signed-in user's favourite artists in a grid inside a scrolling screen hosted by
 * HomeScreen. onAttach takes the host's drawer, back, bottom-navigation and header callbacks.
 * onViewCreated binds the views with ButterKnife and reads the path, type and title arguments;
 * only when path and type are both present does it call init, which sets up the header fade and
 * the window insets and then starts getArtist. getArtist sends one Retrofit request filtered by
 * favourites and the stored user id. Its callback switches the views between the filled grid and
 * the no-data message, using the context and fragmentManager fields set in onViewCreated.
 */
package com.dalvebex.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.appbar.AppBarLayout;
import com.dalvebex.R;
import com.dalvebex.activities.HomeScreen;
import com.dalvebex.adapters.ArtistAdapter;
import com.dalvebex.application.DalveBex;
import com.dalvebex.data.models.cast.CastResponse;
import com.dalvebex.data.remote.APIUtils;
import com.dalvebex.util.AppUtil;
import com.dalvebex.util.BackManageInterface;
import com.dalvebex.util.BottomNavigationInterface;
import com.dalvebex.util.DrawerInterface;
import com.dalvebex.util.HeaderInterface;
import com.dalvebex.util.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoriteFragment extends Fragment {


    /**
     * Holds the fragment most recently made by newInstance; getInstance returns null until
     * newInstance has run, and each later newInstance replaces it.
     */
    private static FavoriteFragment instance;
    @BindView(R.id.upcoming_shows_title)
    TextView upcomingShowsTitle;
    @BindView(R.id.upcoming_shows_description)
    TextView upcomingShowsDescription;
    @BindView(R.id.artist_description_container)
    LinearLayout artistDescriptionContainer;
    @BindView(R.id.carousel_container)
    RelativeLayout carouselContainer;
    @BindView(R.id.carousel_constraint)
    ConstraintLayout carouselConstraint;
    @BindView(R.id.no_data_found)
    TextView noDataFound;
    @BindView(R.id.artists_recycler)
    RecyclerView artistsRecycler;
    @BindView(R.id.artists_container)
    RelativeLayout artistsContainer;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;
    @BindView(R.id.space)
    View space;
    @BindView(R.id.drawer)
    ImageView drawer;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ticket_text)
    TextView ticketText;
    @BindView(R.id.header)
    LinearLayout header;


    /**
     * path and type come from the fragment arguments; type is also handed to each ArtistAdapter,
     * and a null in either one stops init from running.
     */
    private String path;

    /**
     * handler and runnable are only touched in onDestroyView, where a null handler is skipped.
     */
    private Handler handler;
    private Runnable runnable;
    private StaggeredGridLayoutManager gaggeredGridLayoutManager;

    /**
     * Host callbacks, all cast from the same HomeScreen in onAttach.
     */
    private BackManageInterface backManageInterface;
    private BottomNavigationInterface bottomNavigationInterface;
    private HeaderInterface headerInterface;
    private FragmentManager fragmentManager;
    /**
     * Set in onViewCreated from getContext and used for resources, preferences and dialogs,
     * including inside the network callback.
     */
    private Context context;
    private String type;
    private DrawerInterface drawer_Interface;
    public static synchronized FavoriteFragment getInstance() {
        return instance;
    }

    public static synchronized FavoriteFragment newInstance() {
        instance = new FavoriteFragment();
        return instance;
    }


    /**
     * ButterKnife wires this to the drawer icon's click; it calls the host's lock_unlock_Drawer.
     */
    @OnClick(R.id.drawer)
    void setDrawerClicked(){
        drawer_Interface.lock_unlock_Drawer();
    }
    @BindView(R.id.header_container)
    AppBarLayout headerContainer;
    private String playBackUrl = "";
    /**
     * Taken in onCreateView, which runs before onResume uses it.
     */
    private Tracker mTracker;

    /**
     * Runs when a fragment transaction shows or hides this fragment; the profile refresh runs
     * either way, but bottom menu item 1 is selected only when the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        headerInterface.getUserProfile();
        if (!hidden)
            bottomNavigationInterface.setBottomMenuSelection(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTracker = DalveBex.getDefaultTracker();
        return inflater.inflate(R.layout.fragment_favorite, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refreshes the header profile and logs one screen view under a fixed screen
        // name.
        headerInterface.getUserProfile();
        mTracker.setScreenName("Screen - Favorite Artists");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every @BindView field, including title below, is null
        // until this call.
        ButterKnife.bind(this, view);
        context = getContext();
        fragmentManager = getParentFragmentManager();
        headerInterface.getUserProfile();
        // Arguments are optional here; without them path and type stay null and the error dialog
        // below is shown.
        if (getArguments() != null) {
            path = getArguments().getString("path");
            type = getArguments().getString("type");
            title.setText(getArguments().getString("title"));
        }
        // Loading needs both path and type. If either is missing, the user gets a dialog that back
        // presses and outside taps cannot close, and its single button finishes the HomeScreen
        // activity. Example: arguments with a title but no type take this branch, and init never
        // runs.
        if (type==null || path==null){
            View view1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            final AlertDialog dialog1 = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(view1)
                    .show();
            // The dialog window's own background is made fully transparent, so only the inflated
            // layout's drawing shows.
            if (dialog1.getWindow() != null)
                dialog1.getWindow().getDecorView().getBackground().setAlpha(0);
            ((TextView) view1.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
            // The layout has two buttons: the OK one is hidden, and the cancel one is relabelled
            // OK and used as the only button.
            view1.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) view1.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            view1.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                dialog1.dismiss();
                ((HomeScreen)context).finish();
            });
        }else {
            init();
        }
    }

    /**
     * alpha is the alpha channel, 0 to 255. The RGB of each colour stays fixed, so 0
     * hides the header background and title text and 255 shows them fully.
     */
    private void setHeader(int alpha){
        // Only the red, green and blue parts of colorPrimaryDark are kept, so the resource's own
        // alpha is replaced by the argument; the spacer and the header get the same colour.
        int red = Color.red(context.getResources().getColor(R.color.colorPrimaryDark));
        int green = Color.green(context.getResources().getColor(R.color.colorPrimaryDark));
        int blue = Color.blue(context.getResources().getColor(R.color.colorPrimaryDark));
        space.setBackgroundColor(Color.argb(alpha,red,green,blue));
        header.setBackgroundColor(Color.argb(alpha,red,green,blue));
        int red1 = Color.red(context.getResources().getColor(R.color.colorWhite));
        int green1 = Color.green(context.getResources().getColor(R.color.colorWhite));
        int blue1 = Color.blue(context.getResources().getColor(R.color.colorWhite));
        title.setTextColor(Color.argb(alpha,red1,green1,blue1));
    }

    /**
     * Shows the value stored under the tickets_available preference, or 0 when none is stored; the
     * null check lets it be called while the views are not bound.
     */
    public void setTickets() {
        if (ticketText != null)
            ticketText.setText(Prefs.getPrefInstance().getValue(context, "tickets_available", "0"));
    }

    private void init() {
        setTickets();
        // Sizes the spacer to the top system inset so the header starts below the status bar;
        // requestApplyInsets then asks for insets to be dispatched so this listener runs.
        space.setOnApplyWindowInsetsListener((v, insets) -> {
            int top = insets.getSystemWindowInsetTop();
            space.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, top));
            return insets;
        });
        space.requestApplyInsets();

        // Fade the header in as the content scrolls, fully opaque past the limit
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, newX, newY, oldX, oldY) -> {
            int alpha;
            // alpha is scrollY divided by 1.8, truncated and capped at 255. Example: scrollY 180
            // gives 100, 300 gives 166, and 461 and above give 255 because 461 / 1.8 is 256.1. The
            // over-500 test is only a shortcut to that same cap.
            if (scrollView.getScrollY()>500) alpha=255;
            else if ((int) (scrollView.getScrollY() / 1.8) > 255)
                alpha=255;
            else alpha=(int) (scrollView.getScrollY() / 1.8);
            setHeader(alpha);

        });
        // Tablets get a square carousel box (2:2) and phones a taller one (2:3), set through the
        // ConstraintLayout dimension ratio on the existing params.
        if (AppUtil.checkIsTablet(context)) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) carouselContainer.getLayoutParams();
            params.dimensionRatio = "2:2";
            carouselContainer.setLayoutParams(params);
        } else {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) carouselContainer.getLayoutParams();
            params.dimensionRatio = "2:3";
            carouselContainer.setLayoutParams(params);
        }
        // Starting state before the request: the list container and the no-data message are
        // hidden, and the loader keeps its layout state until a response or failure hides it.
        noDataFound.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        carouselConstraint.setVisibility(View.VISIBLE);
        artistsContainer.setVisibility(View.GONE);
        getArtist();
    }

    /**
     * Without a connection, no request is made, and the no-data state is shown with a dialog that
     * only dismisses. With a connection, a single call fetches the artists and the callback
     * renders them.
     */
    public void getArtist() {
        if (AppUtil.isInternetAvailable(context)){
            // The filter goes out as a JSON string of the form
            // {"sortBy":"favorites","userId":<stored user_id>}; the JSONException catch only
            // prints.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sortBy", "favorites");
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String filter = jsonObject.toString();
            // Retrofit runs the call off the main thread and delivers onResponse or onFailure on
            // the main thread, so the view changes inside them are allowed.
            APIUtils.getAPIService().get_artist(filter,0,100).enqueue(new Callback<CastResponse>() {
                @Override
                public void onResponse(Call<CastResponse> call, Response<CastResponse> response) {
                    // A reply that comes after the screen has gone is dropped.
                    if (!isAdded()) return;
                    // The grid is filled only when the HTTP call succeeded, has a body, reports
                    // success, and carries a non-null, non-empty inner data list; every other case
                    // ends in the same no-data layout.
                    if (response.isSuccessful() && response.body() != null) {

                        if (response.body().getSuccess()) {
                            if (response.body().getData() != null) {
                                if (response.body().getData().getData() != null && !response.body().getData().getData().isEmpty()) {
                                    artistsRecycler.setHasFixedSize(true);
                                    // The column count comes from the character_items_horizontal
                                    // integer resource; a new layout manager and adapter are built
                                    // on each successful load.
                                    artistsRecycler.setLayoutManager(new StaggeredGridLayoutManager(context.getResources().getInteger(R.integer.character_items_horizontal), StaggeredGridLayoutManager.VERTICAL));
                                    ArtistAdapter artistAdapter = new ArtistAdapter(context, response.body().getData().getData(), fragmentManager,true,true, type);
                                    artistsRecycler.setAdapter(artistAdapter);
                                    artistsRecycler.setVisibility(View.VISIBLE);
                                    carouselConstraint.setVisibility(View.VISIBLE);
                                    artistsContainer.setVisibility(View.VISIBLE);
                                    scrollView.setVisibility(View.VISIBLE);
                                    noDataFound.setVisibility(View.GONE);
                                    loader.setVisibility(View.GONE);
                                } else {
                                    carouselConstraint.setVisibility(View.VISIBLE);
                                    artistsRecycler.setVisibility(View.GONE);
                                    artistsContainer.setVisibility(View.VISIBLE);
                                    scrollView.setVisibility(View.VISIBLE);
                                    loader.setVisibility(View.GONE);
                                    noDataFound.setVisibility(View.VISIBLE);
                                }
                            } else {
                                carouselConstraint.setVisibility(View.VISIBLE);
                                artistsRecycler.setVisibility(View.GONE);
                                artistsContainer.setVisibility(View.VISIBLE);
                                scrollView.setVisibility(View.VISIBLE);
                                loader.setVisibility(View.GONE);
                                noDataFound.setVisibility(View.VISIBLE);
                            }
                        } else {
                            carouselConstraint.setVisibility(View.VISIBLE);
                            artistsRecycler.setVisibility(View.GONE);
                            artistsContainer.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.VISIBLE);
                            loader.setVisibility(View.GONE);
                            noDataFound.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Non-2xx replies and empty bodies land here without any dialog, unlike
                        // onFailure.
                        carouselConstraint.setVisibility(View.VISIBLE);
                        artistsRecycler.setVisibility(View.GONE);
                        artistsContainer.setVisibility(View.VISIBLE);
                        scrollView.setVisibility(View.VISIBLE);
                        loader.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<CastResponse> call, Throwable t) {
                    // Besides the no-data layout, a transport failure shows a dismiss-only error
                    // dialog, which, unlike the one in onViewCreated, keeps the screen open.
                    if (!isAdded()) return;
                    t.printStackTrace();
                    carouselConstraint.setVisibility(View.VISIBLE);
                    artistsRecycler.setVisibility(View.GONE);
                    artistsContainer.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.VISIBLE);
                    loader.setVisibility(View.GONE);
                    noDataFound.setVisibility(View.VISIBLE);
                    View view1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                    final AlertDialog dialog1 = new AlertDialog.Builder(context)
                            .setCancelable(false)
                            .setView(view1)
                            .show();
                    if (dialog1.getWindow() != null)
                        dialog1.getWindow().getDecorView().getBackground().setAlpha(0);
                    ((TextView) view1.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                    view1.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    ((Button) view1.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                    view1.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog1.dismiss());
                }
            });
        }else {
            // Offline path: the same no-data layout, with the no-internet message in the dialog.
            carouselConstraint.setVisibility(View.VISIBLE);
            artistsRecycler.setVisibility(View.GONE);
            artistsContainer.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            loader.setVisibility(View.GONE);
            noDataFound.setVisibility(View.VISIBLE);
            View view1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            final AlertDialog dialog1 = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(view1)
                    .show();
            if (dialog1.getWindow() != null)
                dialog1.getWindow().getDecorView().getBackground().setAlpha(0);
            ((TextView) view1.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            view1.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) view1.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            view1.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                dialog1.dismiss();
            });
        }
    }

    /**
     * Hides only the grid and shows the message; the other containers keep their current
     * visibility.
     */
    public void setNoDataFound() {
        artistsRecycler.setVisibility(View.GONE);
        noDataFound.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        // Runs before onCreateView and onViewCreated, so the host callbacks are ready when they
        // are used there. A host that is not a HomeScreen fails on the first cast, outside the
        // try; a HomeScreen lacking one of the interfaces fails inside it and is rethrown with a
        // message.
        super.onAttach(context);
        HomeScreen screen = (HomeScreen) context;
        try {
            drawer_Interface = (DrawerInterface) screen;
            backManageInterface = (BackManageInterface) screen;
            bottomNavigationInterface = (BottomNavigationInterface) screen;
            headerInterface = (HeaderInterface) screen;
        } catch (ClassCastException e) {
            throw new ClassCastException(screen.toString() + " must implement Interface");
        }
    }

    @Override
    public void onDestroyView() {
        // Pending posts on handler are dropped before the view is destroyed, so none runs against
        // released views.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    /**
     * Only defers to the superclass; the layout is not rebuilt here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
