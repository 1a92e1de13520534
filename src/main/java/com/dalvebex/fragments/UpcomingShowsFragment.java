/*
 * Shows a two-column grid of upcoming shows fetched from the remote API, under a header whose
 * background and title fade in as the user scrolls. The host activity is cast in onAttach to the
 * drawer, bottom-navigation, header and progress interfaces, so it must be attached before
 * onViewCreated runs. onViewCreated binds the views and reads path, type and title from the
 * arguments; when path or type is missing it shows a blocking dialog that finishes the activity,
 * otherwise init sets up the header, layout and scrolling and then calls getUpcomingShows. The
 * request's callback picks, from the response, either the filled grid or the no-data text with a
 * description.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.appbar.AppBarLayout;
import com.dalvebex.R;
import com.dalvebex.activities.HomeScreen;
import com.dalvebex.adapters.UpcomingShowsAdapter;
import com.dalvebex.application.DalveBex;
import com.dalvebex.data.models.asset.AssetResponse;
import com.dalvebex.data.remote.APIUtils;
import com.dalvebex.util.AppUtil;
import com.dalvebex.util.BottomNavigationInterface;
import com.dalvebex.util.DrawerInterface;
import com.dalvebex.util.HeaderInterface;
import com.dalvebex.util.Prefs;
import com.dalvebex.util.ProgressInterface;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The layout must contain every bound id below, because binding fails for any missing one; the
 * fields are null again after unbinding.
 */
public class UpcomingShowsFragment extends Fragment {

    @BindView(R.id.upcoming_shows_title)
    TextView upcomingShowsTitle;
    @BindView(R.id.upcoming_shows_description)
    TextView upcomingShowsDescription;
    @BindView(R.id.carousel_container)
    RelativeLayout carouselContainer;
    @BindView(R.id.carousel_constraint)
    ConstraintLayout carouselConstraint;
    @BindView(R.id.upcoming_shows_recycler)
    RecyclerView upcomingShowsRecycler;
    @BindView(R.id.plans_container)
    RelativeLayout plansContainer;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.no_data_found)
    TextView noDataFound;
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


    private Handler handler;
    private Runnable runnable;
    private Context context;

    private FragmentManager fragmentManager;

    /**
     * Holds whichever fragment newInstance created last; it is shared by the whole process, not
     * per activity.
     */
    private static UpcomingShowsFragment instance;
    private DrawerInterface drawerInterface;
    private BottomNavigationInterface bottomNavigationInterface;
    private ProgressInterface progressInterface;
    private HeaderInterface headerInterface;


    private Tracker mTracker;

    private String path;
    private String type;


    /**
     * Returns null until newInstance has been called once, and otherwise the latest instance, not
     * necessarily one that is attached.
     */
    public static synchronized UpcomingShowsFragment getInstance() {
        return instance;
    }

    /**
     * Each call replaces the stored instance, so a getInstance call made afterwards no longer sees
     * earlier fragments.
     */
    public static synchronized UpcomingShowsFragment newInstance() {
        instance = new UpcomingShowsFragment();
        return getInstance();
    }

    @OnClick(R.id.drawer)
    void setDrawerClicked() {
        // Relies on drawerInterface, which onAttach sets, so the click only works once the
        // fragment is attached.
        drawerInterface.lock_unlock_Drawer();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The user profile is asked for on both hide and show; only showing this screen also moves
        // the bottom menu selection to index 1.
        headerInterface.getUserProfile();
        if (!hidden) {
            bottomNavigationInterface.setBottomMenuSelection(1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The tracker is fetched here so it is ready before onResume sends the screen view.
        mTracker = DalveBex.getDefaultTracker();
        return inflater.inflate(R.layout.fragment_upcoming_shows, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the profile refresh and the analytics screen hit repeat each
        // time the screen returns to the foreground.
        headerInterface.getUserProfile();
        //Analytics
        mTracker.setScreenName("Screen - Upcoming Shows");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        context = getContext();
        // Kept so the adapter built in the response callback can use the same fragment manager.
        fragmentManager = getParentFragmentManager();
        headerInterface.getUserProfile();
        // Without arguments path and type stay null, which leads straight to the error dialog
        // below.
        if (getArguments() != null) {
            path = getArguments().getString("path");
            type = getArguments().getString("type");
            title.setText(getArguments().getString("title"));
        }
        // Both values are required; a null in either one stops loading, and the only way out is to
        // close the activity.
        if (type == null || path == null)
        {
            //Custom ok dialog.
            View viewDialog = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            // Not cancelable, so back presses and outside touches cannot close it; only the button
            // below can.
            final AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(false);
            builder.setView(viewDialog);
            final AlertDialog dialog = builder.show();
            if (dialog.getWindow() != null) {
                // Making the window background transparent leaves only the inflated layout's own
                // background visible.
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);}
            TextView text = viewDialog.findViewById(R.id.dialog_text);
            text.setText(context.getResources().getString(R.string.something_went_wrong));
            //Ok button.
            viewDialog.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            //Cancel button.
            Button cancel = viewDialog.findViewById(R.id.dialog_cancel);
            cancel.setText(context.getResources().getString(R.string.ok));
            // The visible button is the cancel one, relabelled as ok. It dismisses the dialog and
            // then finishes the host, which relies on the context being a HomeScreen, as onAttach
            // already requires.
            viewDialog.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                dialog.dismiss();
                ((HomeScreen) context).finish();
            });
        }
        else
        {
            init();
        }
    }


    /**
     * alpha runs from 0 to 255. The space and header backgrounds take colorPrimaryDark at
     * that alpha, and the title takes white at the same alpha, so the title fades in together with
     * the header background.
     */
    private void setHeader(int alpha) {
        int colorRed = Color.red(context.getResources().getColor(R.color.colorPrimaryDark));
        int colorGreen = Color.green(context.getResources().getColor(R.color.colorPrimaryDark));
        int colorBlue = Color.blue(context.getResources().getColor(R.color.colorPrimaryDark));
        space.setBackgroundColor(Color.argb(alpha, colorRed, colorGreen, colorBlue));
        header.setBackgroundColor(Color.argb(alpha, colorRed, colorGreen, colorBlue));


        // Only the red, green and blue channels are taken from white, and the scroll-driven alpha
        // replaces its own.
        int colorRed2 = Color.red(context.getResources().getColor(R.color.colorWhite));
        int colorGreen2 = Color.green(context.getResources().getColor(R.color.colorWhite));
        int colorBlue2 = Color.blue(context.getResources().getColor(R.color.colorWhite));
        title.setTextColor(Color.argb(alpha, colorRed2, colorGreen2, colorBlue2));
    }

    public void setTickets() {
        if (ticketText != null) {
            // The null check covers calls made before binding or after unbinding; an unset
            // preference shows "0".
            ticketText.setText(Prefs.getPrefInstance().getValue(context, "tickets_available", "0"));
        }
    }


    private void init(){
        setTickets();
        //Spacing Header For Navigation View
        space.setOnApplyWindowInsetsListener((view, windowInsets) -> {
            // Sets the spacer's height to the top system inset so the header starts below the
            // status bar. The insets are returned unconsumed, so other views still receive them.
            int insetTop = windowInsets.getSystemWindowInsetTop();
            space.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, insetTop));
            return windowInsets;
        });
        // Asks for a new inset pass so the listener runs even when insets were dispatched before
        // it was attached.
        space.requestApplyInsets();
        //Init
        upcomingShowsDescription.setText(getResources().getString(R.string.upcoming_shows_description));
        //Scroll Listener
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, newX, newY, oldX, oldY) -> {
            // Alpha is scrollY divided by 1.8 and capped at 255. For example, scrollY 180 gives
            // 100, 459 gives 255, and 500 or more also gives 255 because of the cap.
            int alpha = scrollView.getScrollY() <=500 && (int)(scrollView.getScrollY()/1.8) <=255 ? (int)(scrollView.getScrollY()/1.8) : 255;
            setHeader(alpha);
        });
        // The ratio is width to height: tablets get a square carousel and phones a taller 2:3 one.
        if (AppUtil.checkIsTablet(context)) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) carouselContainer.getLayoutParams();
            layoutParams.dimensionRatio = "2:2";
            carouselContainer.setLayoutParams(layoutParams);
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) carouselContainer.getLayoutParams();
            layoutParams.dimensionRatio = "2:3";
            carouselContainer.setLayoutParams(layoutParams);
        }
        // Everything is hidden first; getUpcomingShows shows the loader and later the grid or the
        // no-data text.
        loader.setVisibility(View.GONE);
        noDataFound.setVisibility(View.GONE);
        plansContainer.setVisibility(View.GONE);
        getUpcomingShows();
    }


    private void getUpcomingShows() {
        if (AppUtil.isInternetAvailable(context)) {
            loader.setVisibility(View.VISIBLE);
            JSONObject object=new JSONObject();
            try {
                // The request body is the JSON text {"sortBy":"upcomingShows"}. A JSONException
                // here is only logged, and the call still goes out with whatever the object holds.
                object.put("sortBy","upcomingShows");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The call runs asynchronously on enqueue, and the callbacks below update views after
            // the response or failure arrives.
            Call<AssetResponse> call = APIUtils.getAPIService().get_Upcoming_Shows(object.toString(),0,50);
            call.enqueue(new Callback<AssetResponse>() {
                @Override
                public void onResponse(Call<AssetResponse> call, Response<AssetResponse> response) {
                    // A reply that comes after the screen has gone is dropped.
                    if (!isAdded()) return;
                    if (response.isSuccessful() && response.body() != null) {
                        // Outcomes: a success with a non-empty list fills the grid; a success with
                        // a null or empty list shows no-data with the usual description; a
                        // reported failure shows no-data with the new description; an HTTP error
                        // or missing body shows no-data with the usual description.
                        if (response.body().getSuccess()){
                            if (response.body().getData() != null){
                                if (response.body().getData().getData() != null && !response.body().getData().getData().isEmpty()){
                                    upcomingShowsRecycler.setHasFixedSize(true);
                                    // Two columns in a vertical grid, built again on each
                                    // successful response.
                                    upcomingShowsRecycler.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
                                    UpcomingShowsAdapter upcomingShowsAdapter= new UpcomingShowsAdapter(context, response.body().getData().getData(),fragmentManager,true);
                                    upcomingShowsRecycler.setAdapter(upcomingShowsAdapter);
                                    // Clears any fling listener the RecyclerView has.
                                    upcomingShowsRecycler.setOnFlingListener(null);
                                    // plansContainer becomes visible in every outcome; only the
                                    // no-data text and the grid contents differ.
                                    plansContainer.setVisibility(View.VISIBLE);
                                    noDataFound.setVisibility(View.GONE);
                                    loader.setVisibility(View.GONE);
                                }
                                else {
                                    plansContainer.setVisibility(View.VISIBLE);
                                    loader.setVisibility(View.GONE);
                                    noDataFound.setVisibility(View.VISIBLE);
                                    upcomingShowsDescription.setText(getResources().getString(R.string.upcoming_shows_description));
                                }
                            }
                            else {
                                plansContainer.setVisibility(View.VISIBLE);
                                loader.setVisibility(View.GONE);
                                noDataFound.setVisibility(View.VISIBLE);
                                upcomingShowsDescription.setText(getResources().getString(R.string.upcoming_shows_description));
                            }
                        }
                        else {
                            plansContainer.setVisibility(View.VISIBLE);
                            loader.setVisibility(View.GONE);
                            noDataFound.setVisibility(View.VISIBLE);
                            // This is the only branch that uses the new description text, and it
                            // is chosen when the response reports no success.
                            upcomingShowsDescription.setText(getResources().getString(R.string.upcoming_shows_new_description));
                        }
                    } else {
                        plansContainer.setVisibility(View.VISIBLE);
                        loader.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                        upcomingShowsDescription.setText(getResources().getString(R.string.upcoming_shows_description));
                    }
                }
                @Override
                public void onFailure(Call<AssetResponse> call, Throwable t) {
                    // Same guard as in onResponse, since getResources and the bound views need an
                    // attached fragment. The error is only printed and the no-data state is shown.
                    if (!isAdded()) return;
                    t.printStackTrace();
                    plansContainer.setVisibility(View.VISIBLE);
                    loader.setVisibility(View.GONE);
                    noDataFound.setVisibility(View.VISIBLE);
                    upcomingShowsDescription.setText(getResources().getString(R.string.upcoming_shows_description));
                }
            });
        }
        else
        {
            // With no network no request is made; the no-data state appears right away together
            // with a dialog.
            plansContainer.setVisibility(View.VISIBLE);
            loader.setVisibility(View.GONE);
            noDataFound.setVisibility(View.VISIBLE);
            //Custom ok dialog.
            View viewDialog = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            final AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(false);
            builder.setView(viewDialog);
            final AlertDialog dialog = builder.show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);}
            TextView text = viewDialog.findViewById(R.id.dialog_text);
            text.setText(context.getResources().getString(R.string.no_internet_connection));
            //Ok button.
            viewDialog.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            //Cancel button.
            Button cancel = viewDialog.findViewById(R.id.dialog_cancel);
            cancel.setText(context.getResources().getString(R.string.ok));
            // Unlike the missing-argument dialog, this one only dismisses, and the screen stays
            // open showing no data.
            viewDialog.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that is not a HomeScreen throws ClassCastException here, before the try block.
        // Inside the try, a failure of any of the four casts is rethrown with the host's
        // description.
        HomeScreen activity = (HomeScreen) context;
        try {
            drawerInterface = (DrawerInterface) activity;
            bottomNavigationInterface = (BottomNavigationInterface) activity;
            headerInterface = (HeaderInterface) activity;
            progressInterface=(ProgressInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()+" must implement Interface");
        }
    }

    @Override
    public void onDestroyView() {
        // The null check keeps this from failing when no handler has been set. If one exists, its
        // runnable and all its messages are removed before the view is destroyed.
        if (handler !=null){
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
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
