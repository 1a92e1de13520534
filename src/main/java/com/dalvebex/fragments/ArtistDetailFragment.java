/*
 * Shows one artist's detail screen inside the HomeScreen activity. The screen has a header image,
 * name, descriptions, like count and a grid of that artist's shows. onViewCreated reads the
 * "path", "type" and "title" arguments. If path or type is missing, it shows a blocking error
 * dialog. Otherwise init prepares the layout, hides all content, and starts two independent
 * Retrofit calls: one fills the artist fields and the like state, the other fills the shows grid.
 * The like icon's selected state is shared between the detail response, the click handler and the
 * add/delete favorite calls, which replace the count with the server's value.
 */
package com.dalvebex.fragments;

import android.content.Context;
import android.content.Intent;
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

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.appbar.AppBarLayout;
import com.dalvebex.R;
import com.dalvebex.activities.HomeScreen;
import com.dalvebex.adapters.ArtistDetailShowsAdapter;
import com.dalvebex.application.DalveBex;
import com.dalvebex.data.models.asset.AssetResponse;
import com.dalvebex.data.models.cast.CastDetailResponse;
import com.dalvebex.data.models.favorite.FavoriteResponse;
import com.dalvebex.data.remote.APIUtils;
import com.dalvebex.util.AppUtil;
import com.dalvebex.util.BackManageInterface;
import com.dalvebex.util.BottomNavigationInterface;
import com.dalvebex.util.DrawerInterface;
import com.dalvebex.util.HeaderInterface;
import com.dalvebex.util.Prefs;
import com.dalvebex.util.ProgressInterface;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host activity must be HomeScreen implementing the drawer, back, bottom-navigation, header
 * and progress interfaces, because onAttach casts it to each one. Arguments must be set before the
 * view is created, since onViewCreated reads them once.
 */
public class ArtistDetailFragment extends Fragment {

    /**
     * Selected means the current user likes this artist. The detail response sets it, the favorite
     * calls update it, and setFav reads it to decide between adding and deleting.
     */
    @BindView(R.id.fav)
    ImageView fav;
    @BindView(R.id.no_data_found)
    TextView noDataFound;
    /**
     * Shows the server's like count, from the detail response or from the latest favorite call.
     */
    @BindView(R.id.fav_count)
    TextView favCount;
    @BindView(R.id.artist_about)
    TextView artistAbout;
    /**
     * Hidden by init and shown only after the asset call returns a non-empty list. noDataFound is
     * shown in its place in every other outcome.
     */
    @BindView(R.id.artist_shows_container)
    LinearLayout artistShowsContainer;
    @BindView(R.id.artists_shows_recycler)
    RecyclerView artistsShowsRecycler;

    @BindView(R.id.artists_text)
    TextView artistsText;
    @BindView(R.id.all_sessions_text)
    TextView allSessionsText;
    @BindView(R.id.title)
    TextView title;
    /**
     * Together with space and title, its colour alpha follows the scroll offset through setHeader.
     */
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.header_container)
    AppBarLayout headerContainer;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.twitter)
    ImageView twitter;
    @BindView(R.id.fb)
    ImageView fb;
    @BindView(R.id.instagram)
    ImageView instagram;
    @BindView(R.id.linkedin)
    ImageView linkedin;
    /**
     * Holds the HTML-rendered short description; artistAbout holds the full description.
     */
    @BindView(R.id.artist_details)
    TextView artistDetails;
    @BindView(R.id.carousel_constraint)
    ConstraintLayout carouselConstraint;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.artist_description_container)
    LinearLayout artistDescriptionContainer;
    /**
     * Stays hidden until cast details load. Its scroll offset drives the header fade, and it is
     * the anchor view for the favorite snackbars.
     */
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.artist_name)
    TextView artistName;
    @BindView(R.id.carousel_container)
    RelativeLayout carouselContainer;
    @BindView(R.id.artist_image)
    ImageView artistImage;
    @BindView(R.id.artists_container)
    RelativeLayout artistsContainer;
    /**
     * Shown during the cast detail call and the favorite calls; the asset call never changes it.
     */
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;
    /**
     * Its height is set to the top system window inset in init, so the header content sits below
     * the status bar area.
     */
    @BindView(R.id.space)
    View space;

    /**
     * Captured in onViewCreated and reused by every network callback and dialog for resources and
     * inflation.
     */
    private Context context;
    /**
     * These five fields are filled by casting the host activity in onAttach; the lifecycle
     * callbacks call headerInterface and bottomNavigationInterface.
     */
    private DrawerInterface drawerInterface;
    private BackManageInterface backManageInterface;
    private BottomNavigationInterface bottomNavigationInterface;
    private FragmentManager fragmentManager;
    private HeaderInterface headerInterface;
    private ProgressInterface progressInterface;
    private Handler handler;
    private Runnable runnable;
    /**
     * path is the cast id: it is the URL argument for the detail call and the "castId" value in
     * the asset and favorite bodies. type is only checked for null.
     */
    private String path, type;
    /**
     * The last fragment built by newInstance, shared through getInstance.
     */
    private static ArtistDetailFragment instance;
    /**
     * Fetched in onCreateView so onResume can report the screen view.
     */
    private Tracker mTracker;

    public ArtistDetailFragment() {

    }

    /**
     * Returns the fragment stored by the latest newInstance call, or null if newInstance has not
     * run yet.
     */
    public static synchronized ArtistDetailFragment getInstance() {
        return instance;
    }

    /**
     * Replaces the static reference each time. The new fragment has no arguments, so the caller
     * must supply path, type and title; otherwise onViewCreated takes the error path.
     */
    public static synchronized ArtistDetailFragment newInstance() {
        instance = new ArtistDetailFragment();
        return instance;
    }

    /**
     * Runs when the fragment is shown or hidden rather than recreated. The profile refresh happens
     * both ways, but bottom menu item 1 is reselected only when the fragment becomes visible
     * again.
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
     * The tracker is obtained here because onCreateView always runs before onResume, which uses
     * it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTracker = DalveBex.getDefaultTracker();
        return inflater.inflate(R.layout.fragment_artists_detail, container, false);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Refreshes the header profile and sends one screen-view hit on every resume, including
     * returns from other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        headerInterface.getUserProfile();

        mTracker.setScreenName("Screen - Artist Detail");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * ButterKnife must bind before any field view is touched; every view access below relies on
     * it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        context = getContext();
        fragmentManager = getParentFragmentManager();

        headerInterface.getUserProfile();
        // The title is shown immediately, even when path or type then turn out to be missing.
        if (getArguments() != null) {
            path = getArguments().getString("path");
            type = getArguments().getString("type");
            title.setText(getArguments().getString("title"));
        }

        // With no path or type there is nothing to load. The dialog cannot be cancelled, and its
        // only button dismisses it and finishes the whole HomeScreen activity. init is skipped, so
        // no request is made.
        if (type == null || path == null) {
            final View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();

            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);  //0 for no dim.. 255-full dim
            }

            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
            // Hiding the OK button leaves the cancel button, relabelled to the OK string, as the
            // dialog's only action. All dialogs in this class reuse this pattern.
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                dialog.dismiss();
                ((HomeScreen) context).finish();
            });

        } else {

            init();
        }
    }

    /**
     * Rebuilds colors with the given alpha (0 to 255). The space and header get colorPrimaryDark's
     * RGB, and the title gets white's RGB. At alpha 0 the header is transparent and the title
     * invisible; at 255 both are fully opaque.
     */
    private void setHeader(int alpha) {


        int red = Color.red(context.getResources().getColor(R.color.colorPrimaryDark));
        int green = Color.green(context.getResources().getColor(R.color.colorPrimaryDark));
        int blue = Color.blue(context.getResources().getColor(R.color.colorPrimaryDark));
        space.setBackgroundColor(Color.argb(alpha, red, green, blue));
        header.setBackgroundColor(Color.argb(alpha, red, green, blue));


        int red1 = Color.red(context.getResources().getColor(R.color.colorWhite));
        int green1 = Color.green(context.getResources().getColor(R.color.colorWhite));
        int blue1 = Color.blue(context.getResources().getColor(R.color.colorWhite));
        title.setTextColor(Color.argb(alpha, red1, green1, blue1));
    }

    private void init() {

        // Each inset dispatch resizes space to the current top inset and returns the insets
        // unchanged. requestApplyInsets asks for a dispatch now, so the height is set without
        // waiting for a later layout change.
        space.setOnApplyWindowInsetsListener((view, insets) -> {
            int top = insets.getSystemWindowInsetTop();
            space.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, top));
            return insets;
        });
        space.requestApplyInsets();

        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, newX, newY, oldX, oldY) -> {

            // Acts as min(scrollY / 1.8, 255) and reads scrollY from the view, not from newY. For
            // example, scrollY 0 gives 0, 180 gives 100, 459 gives 255, and anything over 500 is
            // clamped to 255.
            int alpha = scrollView.getScrollY() <= 500 && (int) (scrollView.getScrollY() / 1.8) <= 255 ? (int) (scrollView.getScrollY() / 1.8) : 255;
            setHeader(alpha);
        });

        /**
         *
         * init ratio for carousel
         * */
        if (AppUtil.checkIsTablet(context)) {
            // dimensionRatio is width:height, so tablets get a square carousel and phones a taller
            // 2:3 one. The detail callback matches this by loading the horizontal image on tablets
            // and the vertical one on phones. The cast assumes the container's parent is a
            // ConstraintLayout.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) carouselContainer.getLayoutParams();
            params.dimensionRatio = "2:2";
            carouselContainer.setLayoutParams(params);
        } else {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) carouselContainer.getLayoutParams();
            params.dimensionRatio = "2:3";
            carouselContainer.setLayoutParams(params);
        }


        // Everything starts hidden. The detail callback reveals the scroll view, carousel and
        // about text; the asset callback reveals the shows grid or noDataFound.
        loader.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        carouselConstraint.setVisibility(View.GONE);
        artistAbout.setVisibility(View.GONE);
        artistShowsContainer.setVisibility(View.GONE);
        artistsShowsRecycler.setVisibility(View.GONE);
        noDataFound.setVisibility(View.GONE);


        // Both requests are started without waiting for each other, so their callbacks may arrive
        // in either order. Each one touches only its own views.
        getCastDetails();
        getAssets();
    }

    /**
     * Sends the stored user id with the cast id, so the response can carry this user's like flag.
     * Only the first element of the returned data list is displayed.
     */
    private void getCastDetails() {

        if (AppUtil.isInternetAvailable(context)) {

            loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            APIUtils.getAPIService().get_Cast_Details(path, jsonObject.toString()).enqueue(new Callback<CastDetailResponse>() {
                @Override
                public void onResponse(Call<CastDetailResponse> call, Response<CastDetailResponse> response) {
                    // Every failure branch here just hides the loader. Content stays hidden and no
                    // message is shown, unlike the offline branch, which shows a dialog.
                    if (!response.isSuccessful() || response.body() == null) {
                        loader.setVisibility(View.GONE);
                        return;
                    }
                    if (!response.body().getSuccess()) {
                        loader.setVisibility(View.GONE);
                        return;
                    }

                    // An empty list is treated like a failure; otherwise only element 0 is read
                    // below.
                    if (response.body().getData() == null || response.body().getData().isEmpty()) {
                        loader.setVisibility(View.GONE);
                        return;
                    }

                    // Glide is tied to the application context, so the request is not bound to
                    // this fragment's lifecycle. thumbnail(0.25f) shows a quarter-size version
                    // first, and DiskCacheStrategy.ALL caches both the source and the transformed
                    // image.
                    if (AppUtil.checkIsTablet(context)) {
                        Glide.with(DalveBex.applicationContext)
                                .load(response.body().getData().get(0).getHorizontalFilePath())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .thumbnail(0.25f)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(artistImage);
                    } else {
                        Glide.with(DalveBex.applicationContext)
                                .load(response.body().getData().get(0).getVerticalFilePath())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .thumbnail(0.25f)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(artistImage);
                    }


                    //noinspection deprecation
                    artistAbout.setText(Html.fromHtml(response.body().getData().get(0).getDescription()));

                    //noinspection deprecation
                    artistDetails.setText(Html.fromHtml(response.body().getData().get(0).getShortDescription()));

                    // The same full name fills both the artist name and the "By" label above the
                    // shows.
                    String name = response.body().getData().get(0).getFirstName() + " " + response.body().getData().get(0).getLastName();
                    artistName.setText(name);
                    artistsText.setText("By " + name);
                    favCount.setText(String.valueOf(response.body().getData().get(0).getLikeCount()));
                    // The like flag is a boxed value. The null check comes first so comparing with
                    // 1 cannot unbox null, and only exactly 1 marks the icon as liked.
                    fav.setSelected(response.body().getData().get(0).getIsUserLikes() != null && response.body().getData().get(0).getIsUserLikes() == 1);


                    // Revealed only after every field is set, so partly filled content is never
                    // shown.
                    carouselConstraint.setVisibility(View.VISIBLE);
                    artistAbout.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.VISIBLE);

                    loader.setVisibility(View.GONE);

                }

                @Override
                public void onFailure(Call<CastDetailResponse> call, Throwable t) {
                    // A transport failure is handled like a bad response: the loader is hidden and
                    // no message appears.
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);

                }
            });


        } else {
            // Offline, the user gets a dismissible dialog. Because init also calls getAssets,
            // which checks connectivity separately, two such dialogs can appear together.
            loader.setVisibility(View.GONE);

            final View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();

            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);  //0 for no dim.. 255-full dim
            }

            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());

        }
    }

    /**
     * Fetches the shows for this cast id into a two-column grid, passing 0 and 50 as the service's
     * extra arguments. Every unusable outcome shows noDataFound and hides the shows container.
     */
    private void getAssets() {

        if (AppUtil.isInternetAvailable(context)) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("castId", path);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            APIUtils.getAPIService().get_Assets_By_Cast(jsonObject.toString(), 0, 50).enqueue(new Callback<AssetResponse>() {
                @Override
                public void onResponse(Call<AssetResponse> call, Response<AssetResponse> response) {
                    if (!response.isSuccessful() || response.body() == null) {
                        noDataFound.setVisibility(View.VISIBLE);
                        artistShowsContainer.setVisibility(View.GONE);
                        return;
                    }
                    if (!response.body().getSuccess()) {
                        noDataFound.setVisibility(View.VISIBLE);
                        artistShowsContainer.setVisibility(View.GONE);
                        return;
                    }

                    // The response wraps its list one level deeper, so the outer data object and
                    // the inner list are checked separately.
                    if (response.body().getData() == null) {
                        noDataFound.setVisibility(View.VISIBLE);
                        artistShowsContainer.setVisibility(View.GONE);
                        return;
                    }


                    if (response.body().getData().getData() == null || response.body().getData().getData().isEmpty()) {
                        noDataFound.setVisibility(View.VISIBLE);
                        artistShowsContainer.setVisibility(View.GONE);
                        return;
                    }


                    // A new grid manager and adapter are built on each successful response. The
                    // adapter gets the parent fragment manager captured in onViewCreated.
                    // setOnFlingListener(null) removes any fling listener already attached to the
                    // recycler.
                    artistsShowsRecycler.setHasFixedSize(true);
                    artistsShowsRecycler.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
                    ArtistDetailShowsAdapter artistDetailShowsAdapter = new ArtistDetailShowsAdapter(context, response.body().getData().getData(), fragmentManager);
                    artistsShowsRecycler.setAdapter(artistDetailShowsAdapter);
                    artistsShowsRecycler.setOnFlingListener(null);

                    // noDataFound is hidden explicitly, so an earlier failure state cannot linger
                    // once the list arrives.
                    artistsShowsRecycler.setVisibility(View.VISIBLE);
                    artistShowsContainer.setVisibility(View.VISIBLE);
                    noDataFound.setVisibility(View.GONE);

                }

                @Override
                public void onFailure(Call<AssetResponse> call, Throwable t) {
                    t.printStackTrace();
                    noDataFound.setVisibility(View.VISIBLE);
                    artistShowsContainer.setVisibility(View.GONE);
                }
            });


        } else {
            // The empty state is set before the offline dialog, so the shows area already reads as
            // having no data behind it.
            noDataFound.setVisibility(View.VISIBLE);
            artistShowsContainer.setVisibility(View.GONE);

            final View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();

            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);  //0 for no dim.. 255-full dim
            }

            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());

        }

    }

    /**
     * Posts the user id and cast id as a JSON body. On success, the icon is marked liked and the
     * count is taken from the server rather than incremented locally. A rejection shows the
     * server's message in a snackbar and leaves the icon as it was.
     */
    private void addFavorites() {

        if (AppUtil.isInternetAvailable(context)) {

            loader.setVisibility(View.VISIBLE);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                jsonObject.put("castId", path);
            } catch (JSONException e) {
                loader.setVisibility(View.GONE);
                e.printStackTrace();
            }

            // Uses OkHttp's create(String, MediaType) overload to send the JSON text as an
            // application/json body.
            RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));

            APIUtils.getAPIService().add_favorite(requestBody).enqueue(new Callback<FavoriteResponse>() {
                @Override
                public void onResponse(Call<FavoriteResponse> call, Response<FavoriteResponse> response) {

                    // An HTTP error or empty body gets a generic error dialog rather than the
                    // server message, because there is no body to read a message from.
                    if (!response.isSuccessful() || response.body() == null) {
                        loader.setVisibility(View.GONE);

                        final View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();

                        if (dialog.getWindow() != null) {
                            dialog.getWindow().getDecorView().getBackground().setAlpha(0);  //0 for no dim.. 255-full dim
                        }

                        ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                        dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

                        ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                        dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
                        return;
                    }
                    // The server answered but refused, so its own message is shown and the like
                    // state is not changed.
                    if (!response.body().getSuccess()) {
                        AppUtil.show_Snackbar(context, scrollView, response.body().getMessage(), true);
                        loader.setVisibility(View.GONE);
                        return;
                    }

                    // The count comes from the first element of the response data and replaces
                    // whatever was shown before.
                    fav.setSelected(true);
                    favCount.setText(String.valueOf(response.body().getData().get(0).getLikesCount()));
                    AppUtil.show_Snackbar(context, scrollView, response.body().getMessage(), true);
                    loader.setVisibility(View.GONE);

                }

                @Override
                public void onFailure(Call<FavoriteResponse> call, Throwable t) {
                    // A transport failure shows the same generic dialog as an HTTP error, after
                    // hiding the loader.
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);

                    final View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                    final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();

                    if (dialog.getWindow() != null) {
                        dialog.getWindow().getDecorView().getBackground().setAlpha(0);  //0 for no dim.. 255-full dim
                    }

                    ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                    dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

                    ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                    dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
                }
            });
        } else {
            // No loader is shown on this path, so there is nothing to hide before the offline
            // dialog.
            final View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();

            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);  //0 for no dim.. 255-full dim
            }

            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        }

    }

    /**
     * Mirrors addFavorites with the delete endpoint and the same body. setFav has already cleared
     * the icon before calling this, and success clears it again and replaces the count with the
     * server's value.
     */
    private void deleteFavorites() {

        if (AppUtil.isInternetAvailable(context)) {

            loader.setVisibility(View.VISIBLE);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                jsonObject.put("castId", path);
            } catch (JSONException e) {
                loader.setVisibility(View.GONE);
                e.printStackTrace();
            }

            RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));


            APIUtils.getAPIService().delete_favorite(requestBody).enqueue(new Callback<FavoriteResponse>() {
                @Override
                public void onResponse(Call<FavoriteResponse> call, Response<FavoriteResponse> response) {

                    // Here the dialog is built before the loader is hidden, the reverse of
                    // addFavorites; either order leaves the loader hidden when the dialog is
                    // shown.
                    if (!response.isSuccessful() || response.body() == null) {

                        final View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();

                        if (dialog.getWindow() != null) {
                            dialog.getWindow().getDecorView().getBackground().setAlpha(0);  //0 for no dim.. 255-full dim
                        }

                        ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                        dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

                        ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                        dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());

                        loader.setVisibility(View.GONE);
                        return;
                    }
                    // A refusal shows the server message and leaves the icon as setFav left it.
                    if (!response.body().getSuccess()) {
                        AppUtil.show_Snackbar(context, scrollView, response.body().getMessage(), true);
                        loader.setVisibility(View.GONE);
                        return;
                    }

                    // Applies the server's like count after the removal and shows the server's
                    // message.
                    fav.setSelected(false);
                    favCount.setText(String.valueOf(response.body().getData().get(0).getLikesCount()));
                    AppUtil.show_Snackbar(context, scrollView, response.body().getMessage(), true);
                    loader.setVisibility(View.GONE);

                }

                @Override
                public void onFailure(Call<FavoriteResponse> call, Throwable t) {
                    // A transport failure hides the loader and shows the generic error dialog.
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);

                    final View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                    final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();

                    if (dialog.getWindow() != null) {
                        dialog.getWindow().getDecorView().getBackground().setAlpha(0);  //0 for no dim.. 255-full dim
                    }

                    ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                    dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

                    ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                    dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
                }
            });

        } else {
            // The offline branch shows a dismissible dialog and does not touch the loader or the
            // icon.
            final View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();

            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);  //0 for no dim.. 255-full dim
            }

            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        }

    }


    /**
     * Hands back navigation to the host's back handling instead of popping the fragment here.
     */
    @OnClick(R.id.back)
    void setBackClicked() {
        backManageInterface.go_back();
    }

    /**
     * The current selection picks the call. Removing a like clears the icon at once, before the
     * request; adding one waits for a successful response before selecting it.
     */
    @OnClick(R.id.fav)
    void setFav() {

        if (fav.isSelected()) {
            fav.setSelected(false);
            deleteFavorites();
        } else {
            addFavorites();
        }
    }

    /**
     * Builds a plain-text ACTION_SEND intent and wraps it in a system chooser with no title, so
     * the user picks the receiving app.
     */
    @OnClick(R.id.share)
    void getShare() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        sendIntent.setType("text/plain");

        Intent shareIntent = Intent.createChooser(sendIntent, null);
        startActivity(shareIntent);
    }

    /**
     * Each of the four social icons calls AppUtil.Go_To_This with the context, a fixed label and
     * two empty strings; the outcome depends entirely on that utility.
     */
    @OnClick(R.id.linkedin)
    void getLinkedin() {
        AppUtil.Go_To_This(context, "", "", "");
    }

    @OnClick(R.id.twitter)
    void getTwitter() {
        AppUtil.Go_To_This(context, "Twitter", "", "");
    }

    @OnClick(R.id.fb)
    void getFb() {
        AppUtil.Go_To_This(context, "Facebook", "", "");
    }

    @OnClick(R.id.instagram)
    void getInstagram() {
        AppUtil.Go_To_This(context, "Instagram", "", "");
    }

    /**
     * The cast to HomeScreen runs outside the try, so a host of another type fails with the plain
     * cast error. The try only rewraps failed interface casts into a message naming the host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        HomeScreen screen = (HomeScreen) context;
        try {
            drawerInterface = (DrawerInterface) screen;
            backManageInterface = (BackManageInterface) screen;
            bottomNavigationInterface = (BottomNavigationInterface) screen;
            headerInterface = (HeaderInterface) screen;
            progressInterface = (ProgressInterface) screen;
        } catch (ClassCastException e) {
            throw new ClassCastException(screen.toString() + " must implement Interface");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Runs before the view is released. When a handler exists, its runnable and every other
     * pending callback or message are removed, so none run against destroyed views.
     */
    @Override
    public void onDestroyView() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
