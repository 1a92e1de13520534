/*
 * The fragment runs on a HomeScreen host, which onAttach takes as both the drawer and the header
 * interface. onCreateView fetches the analytics tracker and inflates the layout. onViewCreated
 * binds the views, reads the optional "type" and "title" arguments, and sets up the status bar
 * spacer and the header fade. It then starts the single artist request, whose callback fills the
 * grid or shows the empty text through showList. onResume and onHiddenChanged ask the host to
 * reload the user profile.
 */
package com.dalvebex.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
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
import com.dalvebex.util.DrawerInterface;
import com.dalvebex.util.HeaderInterface;
import com.dalvebex.util.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Artists entry of the bottom bar: every artist in a staggered grid, each with its like toggle
 * and a link to the artist's details. Laid out like FavoriteFragment.
 */
public class ArtistFragment extends Fragment {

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
    @BindView(R.id.header_container)
    AppBarLayout headerContainer;
    /**
     * Set in onViewCreated, right after the views are bound; it is null until then.
     */
    private Context context;
    /**
     * Copied from the "type" argument and handed unchanged to the adapter; it is null when the
     * fragment has no arguments, as after newInstance().
     */
    private String type;
    /**
     * Both interfaces point to the same HomeScreen object, set in onAttach.
     */
    private DrawerInterface drawerInterface;
    private HeaderInterface headerInterface;
    /**
     * Set in onCreateView, which the lifecycle always runs before onResume, where the tracker is
     * used.
     */
    private Tracker mTracker;

    /**
     * Sets no arguments, so type stays null and the title keeps the text from the layout.
     */
    public static ArtistFragment newInstance() {
        return new ArtistFragment();
    }

    /**
     * ButterKnife attaches this handler to the drawer icon during bind() in onViewCreated.
     */
    @OnClick(R.id.drawer)
    void setDrawerClicked() {
        drawerInterface.lock_unlock_Drawer();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a HomeScreen.
        drawerInterface = (HomeScreen) context;
        headerInterface = (HomeScreen) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTracker = DalveBex.getDefaultTracker();
        return inflater.inflate(R.layout.fragment_artist, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the host to reload the profile each time the fragment comes back to the foreground.
        headerInterface.getUserProfile();
        // The screen name must be set before send(), so that the hit is recorded under it.
        mTracker.setScreenName("Screen - Artists");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Shown again when an artist's details opened over it are closed: the ticket count may have
     * changed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // This also runs when the fragment is hidden, so the profile is reloaded whether it is
        // being shown or hidden.
        super.onHiddenChanged(hidden);
        headerInterface.getUserProfile();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every @BindView field is null until this line, so no view may be touched before it.
        ButterKnife.bind(this, view);
        context = getContext();
        if (getArguments() != null) {
            type = getArguments().getString("type");
            title.setText(getArguments().getString("title"));
        }
        // Shows the stored ticket count right away, before any profile reload has answered.
        setTickets();
        // The space view takes the status bar's height, and the header fades in as the list
        // scrolls, fully opaque from about 459 px.
        space.setOnApplyWindowInsetsListener((v, insets) -> {
            // Each insets pass resizes the spacer to the top inset, so a 72 px status bar gives a
            // 72 px tall spacer.
            space.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, insets.getSystemWindowInsetTop()));
            return insets;
        });
        // Requests a new insets pass, so the listener runs even if insets were dispatched before
        // it was set.
        space.requestApplyInsets();
        // Alpha is the scroll offset divided by 1.8 and capped at 255: 90 px gives 50, 180 px
        // gives 100, and 600 px gives 333, which is cut to 255.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, newX, newY, oldX, oldY) -> setHeader(Math.min(255, (int) (scrollView.getScrollY() / 1.8))));
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) carouselContainer.getLayoutParams();
        // Tablets get a square carousel; phones get a width to height ratio of 2:3, so the
        // carousel is one and a half times as tall as it is wide.
        params.dimensionRatio = AppUtil.checkIsTablet(context) ? "2:2" : "2:3";
        // Setting the params back is what makes the layout pick up the new ratio.
        carouselContainer.setLayoutParams(params);
        // Both views stay hidden while the loader runs; showList reveals one of them when the
        // request ends.
        artistsContainer.setVisibility(View.GONE);
        noDataFound.setVisibility(View.GONE);
        getArtist();
    }

    /**
     * Keeps the RGB of colorPrimaryDark and colorWhite and only swaps in an alpha from 0 to 255:
     * at 0 the spacer and header are clear and the title is invisible, and at 255 all three are
     * fully opaque.
     */
    private void setHeader(int alpha) {
        int background = context.getResources().getColor(R.color.colorPrimaryDark);
        int text = context.getResources().getColor(R.color.colorWhite);
        space.setBackgroundColor(Color.argb(alpha, Color.red(background), Color.green(background), Color.blue(background)));
        header.setBackgroundColor(Color.argb(alpha, Color.red(background), Color.green(background), Color.blue(background)));
        title.setTextColor(Color.argb(alpha, Color.red(text), Color.green(text), Color.blue(text)));
    }

    /**
     * Called by HomeScreen after each profile load. The check covers calls before the view exists.
     */
    public void setTickets() {
        // ticketText is bound in onViewCreated just before context is set, so a non-null view also
        // means context is ready; the stored count falls back to "0".
        if (ticketText != null)
            ticketText.setText(Prefs.getPrefInstance().getValue(context, "tickets_available", "0"));
    }

    /**
     * One request for up to 100 artists, with the likes of the stored user. Anything but a
     * non-empty list shows the "no data" text.
     */
    private void getArtist() {
        // When offline, no request is sent, and the screen ends in the same state as after a
        // failed request: the empty text plus a dialog.
        if (AppUtil.isInternetAvailable(context)) {
            loader.setVisibility(View.VISIBLE);
            // The body holds only the stored user id and is sent as a JSON string.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // enqueue returns at once; the result arrives later in one of the two callbacks below,
            // and both touch views directly.
            APIUtils.getAPIService().get_artist(jsonObject.toString(), 0, 100).enqueue(new Callback<CastResponse>() {
                @Override
                public void onResponse(Call<CastResponse> call, Response<CastResponse> response) {
                    // The checks run left to right and stop at the first false, so each one guards
                    // the next against null; for example, success true with an empty list falls to
                    // the else branch.
                    if (response.isSuccessful() && response.body() != null && response.body().getSuccess()
                            && response.body().getData() != null && response.body().getData().getData() != null
                            && !response.body().getData().getData().isEmpty()) {
                        // The layout manager and adapter are set again on each success, replacing
                        // any earlier adapter.
                        artistsRecycler.setHasFixedSize(true);
                        // The column count comes from an integer resource, so it can differ by
                        // screen configuration; items run vertically.
                        artistsRecycler.setLayoutManager(new StaggeredGridLayoutManager(context.getResources().getInteger(R.integer.character_items_horizontal), StaggeredGridLayoutManager.VERTICAL));
                        artistsRecycler.setAdapter(new ArtistAdapter(context, response.body().getData().getData(), getParentFragmentManager(), true, true, type));
                        showList(true);
                    } else {
                        showList(false);
                    }
                }

                @Override
                public void onFailure(Call<CastResponse> call, Throwable t) {
                    // Retrofit calls this for network errors and for a body it could not convert,
                    // so both cases end with the empty text and a dialog.
                    t.printStackTrace();
                    showList(false);
                    AppUtil.showMessageDialog(context, context.getResources().getString(R.string.something_went_wrong), null);
                }
            });
        } else {
            showList(false);
            AppUtil.showMessageDialog(context, context.getResources().getString(R.string.no_internet_connection), null);
        }
    }

    /**
     * Every outcome ends here: the loader is hidden, the container is shown, and exactly one of
     * the list and the empty text is visible; for example, found false hides the list and shows
     * the text.
     */
    private void showList(boolean found) {
        loader.setVisibility(View.GONE);
        artistsContainer.setVisibility(View.VISIBLE);
        artistsRecycler.setVisibility(found ? View.VISIBLE : View.GONE);
        noDataFound.setVisibility(found ? View.GONE : View.VISIBLE);
    }
}
