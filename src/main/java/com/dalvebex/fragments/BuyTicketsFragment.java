/*
 * Shows the list of purchasable plans inside the HomeScreen activity, with a header whose
 * background fades in as the page scrolls. onAttach stores the host activity under five callback
 * interfaces. onViewCreated binds the views, and only when both the "path" and "type" arguments
 * are present does init size the layout and call getPlans; otherwise a blocking dialog closes the
 * activity. getPlans posts a request through APIUtils and, on a non-empty result, hands the list
 * to PlansAdapter together with the fragment manager and host interfaces, while every other
 * outcome shows the no-data text. A static field keeps the most recently created instance so other
 * code can reach it through getInstance.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.appbar.AppBarLayout;
import com.dalvebex.R;
import com.dalvebex.activities.HomeScreen;
import com.dalvebex.adapters.PlansAdapter;
import com.dalvebex.application.DalveBex;
import com.dalvebex.data.models.plans.PlansResponse;
import com.dalvebex.data.remote.APIUtils;
import com.dalvebex.util.AppUtil;
import com.dalvebex.util.BackManageInterface;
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
 * The fragment depends on HomeScreen as its host: onAttach casts the context to it, and the
 * argument-error dialog calls finish on it.
 */
public class BuyTicketsFragment extends Fragment {

    private Context context;
    private FragmentManager fragmentManager;
    private Handler handler;
    private Runnable runnable;

    @BindView(R.id.carousel_container)
    RelativeLayout carouselContainer;

    @BindView(R.id.registration_text)
    TextView registrationText;

    @BindView(R.id.get_ticket_now_text)
    TextView getTicketNowText;

    @BindView(R.id.plans_recycler)
    RecyclerView plansRecycler;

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

    @OnClick(R.id.drawer)
    void setDrawerClicked() {
        drawerInterface.lock_unlock_Drawer();
    }

    @BindView(R.id.drawer)
    ImageView drawer;

    @BindView(R.id.logo)
    ImageView logo;

    @BindView(R.id.ticket_text)
    TextView ticketText;

    @BindView(R.id.header)
    LinearLayout header;

    @BindView(R.id.header_container)
    AppBarLayout headerContainer;

    /**
     * All five are set to the same HomeScreen object in onAttach. The lifecycle methods that call
     * headerInterface rely on onAttach having run before them.
     */
    private DrawerInterface drawerInterface;
    private BottomNavigationInterface bottomNavigationInterface;
    private HeaderInterface headerInterface;
    private ProgressInterface progressInterface;
    private BackManageInterface backManageInterface;

    /**
     * Filled from the fragment arguments in onViewCreated; both must be non-null for init to run.
     */
    private String path = null,type=null;

    @BindView(R.id.carousel_constraint)
    ConstraintLayout carouselConstraint;

    public BuyTicketsFragment() {

    }

    /**
     * Starts null, so getInstance returns null until newInstance has run once; each newInstance
     * call replaces it with a fresh fragment.
     */
    private static BuyTicketsFragment instance;

    public static synchronized BuyTicketsFragment getInstance() {
        return instance;
    }

    public static synchronized BuyTicketsFragment newInstance() {
        instance = new BuyTicketsFragment();
        return instance;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        headerInterface.getUserProfile();
        if(!hidden) bottomNavigationInterface.setBottomMenuSelection(1);
    }


    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onResume, where it is
     * used to report the screen view.
     */
    private Tracker mTracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Obtain the shared Tracker instance.
        mTracker = DalveBex.getDefaultTracker();
        return inflater.inflate(R.layout.fragment_buy_tickets, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        headerInterface.getUserProfile();
        // Each resume sends one screen-view hit under this name, including returns from other
        // screens.
        mTracker.setScreenName("Screen - Buy Tickets");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        context = getContext();
        fragmentManager = getParentFragmentManager();
        headerInterface.getUserProfile();
        // getArguments is null when the fragment was created without a bundle, which leaves path
        // and type null and sends control to the error dialog.
        if (getArguments() != null) {
            path = getArguments().getString("path");
            type = getArguments().getString("type");
        }

        if (type != null && path != null) {
            init();
        } else {
            // The dialog layout is inflated from the resource id that AppUtil.setLanguage returns
            // for the current context.
            View layout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context,R.layout.simple_dialog_text_button), null);
            AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false).setView(layout).show();
            // The window background is made fully transparent so only the inflated layout is
            // visible.
            if (alertDialog.getWindow() != null) alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            ((TextView) layout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
            // Of the layout's two buttons only dialog_cancel stays, relabelled OK. Because the
            // dialog is not cancelable, tapping it is the only way out, and it finishes
            // HomeScreen.
            layout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) layout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            layout.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> {
                        alertDialog.dismiss();
                        ((HomeScreen) context).finish();
                    }
            );
        }
    }

    /**
     * alpha (0..255) is applied as-is over colorPrimaryDark for both the spacer and
     * the header, so callers must clamp it first.
     */
    private void setHeader(int alpha) {
        int red = Color.red(context.getResources().getColor(R.color.colorPrimaryDark));
        int green = Color.green(context.getResources().getColor(R.color.colorPrimaryDark));
        int blue = Color.blue(context.getResources().getColor(R.color.colorPrimaryDark));
        space.setBackgroundColor(Color.argb(alpha, red, green, blue));
        header.setBackgroundColor(Color.argb(alpha, red, green, blue));
    }

    /**
     * Public so other code can refresh the count. It reads "tickets_available" from Prefs, shows
     * "0" when the key is absent, and does nothing while ticketText is not bound.
     */
    public void setTickets() {
        if (ticketText != null)
            ticketText.setText(Prefs.getPrefInstance().getValue(context, "tickets_available", "0"));
    }

    private void init() {
        setTickets();
        // Sets the spacer's height to the top system window inset, pushing the header below the
        // status bar; requestApplyInsets makes the listener run even if insets were already
        // dispatched.
        space.setOnApplyWindowInsetsListener((v, insets) -> {
            int top = insets.getSystemWindowInsetTop();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, top);
            space.setLayoutParams(params);
            return insets;
        });
        space.requestApplyInsets();

        /**
         * Scrollview Header bg Animation
         * */
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, newX, newY, oldX, oldY) -> {
            int scrollY = scrollView.getScrollY();
            int alpha = 255;
             // Maps the scroll offset to header opacity as scrollY / 1.8, clamped here as
             // setHeader requires: 180 px gives 100, 459 px reaches 255, and past 500 px full
             // opacity is applied directly.
             if (scrollY > 500) {
                setHeader(alpha);
            } else {
                alpha = (int) (scrollView.getScrollY() / 1.8);
                if (alpha > 255) alpha = 255;
                setHeader(alpha);
            }
        });

        // Tablets get a square carousel (ratio 2:2), and phones a taller one at 2:3, read by
        // ConstraintLayout as width to height.
        if (AppUtil.checkIsTablet(context)) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                    carouselContainer.getLayoutParams();
            params.dimensionRatio = "2:2";
            carouselContainer.setLayoutParams(params);
        } else {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                    carouselContainer.getLayoutParams();
            params.dimensionRatio = "2:3";
            carouselContainer.setLayoutParams(params);
        }
        // Both result views start hidden so only the loader shows until the request completes.
        noDataFound.setVisibility(View.GONE);
        plansContainer.setVisibility(View.GONE);
        getPlans();
    }

    /**
     * When offline, no request is sent; the no-data state is shown with a dismiss-only dialog
     * that, unlike the argument error, leaves the activity open.
     */
    private void getPlans() {
        if (AppUtil.isInternetAvailable(context)) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The request body is the JSON text of this single key, sent as a string to
                // get_plans.
                jsonObject.put("deviceId", "2");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // enqueue runs the call asynchronously, and Retrofit on Android delivers the callback
            // on the main thread, so the views are updated directly in it.
            APIUtils.getAPIService().get_plans(jsonObject.toString()).enqueue(new Callback<PlansResponse>() {
                @Override
                public void onResponse(@NonNull Call<PlansResponse> call, @NonNull Response<PlansResponse> response) {
                    // Plans are shown only when the HTTP status is successful, the body and its
                    // data are non-null, success is true and the inner list has at least one item.
                    // Every other branch, like onFailure, hides the loader and plans and shows
                    // noDataFound.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            if (response.body().getData() != null) {
                                if (response.body().getData().getData() != null && !response.body().getData().getData().isEmpty()) {
                                    // Each successful response builds a new layout manager and
                                    // adapter, passing the fragment manager and host interfaces on
                                    // to PlansAdapter.
                                    plansRecycler.setHasFixedSize(true);
                                    plansRecycler.setLayoutManager(new LinearLayoutManager(context));
                                    PlansAdapter plans_adapter = new PlansAdapter(
                                            context,
                                            response.body().getData().getData(),
                                            fragmentManager,
                                            progressInterface,
                                            bottomNavigationInterface,
                                            backManageInterface
                                    );
                                    plansRecycler.setAdapter(plans_adapter);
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
                }

                @Override
                public void onFailure(@NonNull Call<PlansResponse> call, @NonNull Throwable t) {
                    // Network or conversion errors end in the same no-data state as an
                    // unsuccessful response.
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    noDataFound.setVisibility(View.VISIBLE);
                    plansContainer.setVisibility(View.GONE);
                }
            });
        } else {
            loader.setVisibility(View.GONE);
            noDataFound.setVisibility(View.VISIBLE);
            plansContainer.setVisibility(View.GONE);
            View layout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context,R.layout.simple_dialog_text_button), null);
            AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false).setView(layout).show();
            if (alertDialog.getWindow() != null)
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            ((TextView) layout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            layout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) layout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            // Dismissing only closes the dialog; getPlans is not retried.
            layout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException at once if the host is not HomeScreen; each interface
        // field then points to that one object.
        HomeScreen homeScreen = (HomeScreen) context;
        try {
            drawerInterface = homeScreen;
            bottomNavigationInterface = homeScreen;
            headerInterface = homeScreen;
            backManageInterface = homeScreen;
            progressInterface = homeScreen;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement Interface");
        }
    }


    @Override
    public void onDestroyView() {
        // Pending posts are cleared before the view is torn down; removeCallbacksAndMessages(null)
        // removes everything queued on this handler, and the null check skips this when no handler
        // was set.
        if(handler!=null){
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
