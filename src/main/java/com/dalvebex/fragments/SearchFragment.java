/*
 * Shows a search screen inside HomeScreen: once the arguments give both a path and a type, the
 * text field drives remote searches and the results fill a two-column grid. Typing three or more
 * characters, or tapping the search icon, calls getSearchResults, which cancels the request held
 * in searchResponseCall and enqueues a new one. Shorter text cancels that request and restores the
 * hint. The reply callbacks switch between the loader, the no-data message and the grid, while
 * scrolling fades the header, spacer and title in from transparent. The host activity must
 * implement the five interfaces that onAttach casts it to.
 */
package com.dalvebex.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.google.android.material.textfield.TextInputEditText;
import com.dalvebex.R;
import com.dalvebex.activities.HomeScreen;
import com.dalvebex.adapters.SearchAdapter;
import com.dalvebex.application.DalveBex;
import com.dalvebex.data.models.search.SearchResponse;
import com.dalvebex.data.remote.APIUtils;
import com.dalvebex.util.AppUtil;
import com.dalvebex.util.BackManageInterface;
import com.dalvebex.util.BottomNavigationInterface;
import com.dalvebex.util.DrawerInterface;
import com.dalvebex.util.HeaderInterface;
import com.dalvebex.util.ProgressInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFragment extends Fragment {
    private Context context;
    /**
     * Holds the last fragment made by newInstance and is read back through getInstance.
     */
    private static SearchFragment instance;
    private FragmentManager fragmentManager;
    private DrawerInterface drawerInterface;
    private BottomNavigationInterface bottomNavigationInterface;
    private BackManageInterface backManageInterface;
    private HeaderInterface headerInterface;
    private Handler handler;
    private Runnable runnable;
    /**
     * Read from the arguments only to check that both are present; if either is null, the screen
     * is blocked with an error dialog.
     */
    private String type, path;
    private Tracker mTracker;
    /**
     * The latest search request, kept so that a newer search or text shorter than three characters
     * can cancel it before its reply arrives.
     */
    private Call<SearchResponse> searchResponseCall;
    @BindView(R.id.listing)
    RecyclerView listing;
    @BindView(R.id.no_data_found)
    TextView noDataFound;
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.search_input)
    TextInputEditText searchInput;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.space)
    View space;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.search_result)
    RelativeLayout searchResult;
    private ProgressInterface progressInterface;

    @OnClick(R.id.back)
    void setBackClicked() {
        // Leaves the screen through the activity's back handling.
        backManageInterface.go_back();
    }

    @OnClick(R.id.search)
    void setSearchClicked() {
        // Below three characters no request is sent and the hint is shown instead; for example
        // "ab" shows type_to_search while "abc" runs a search.
        if (searchInput.getText() != null && searchInput.getText().length() < 3) {
            noDataFound.setVisibility(View.VISIBLE);
            noDataFound.setText(context.getResources().getString(R.string.type_to_search));
        } else {
            // The loader is hidden here because getSearchResults turns it back on only when it
            // actually sends a request; offline it stays hidden.
            searchInput.clearFocus();
            noDataFound.setVisibility(View.GONE);
            loader.setVisibility(View.GONE);
            getSearchResults(searchInput.getText().toString());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The header profile is refreshed on every hide or show, but item 1 of the bottom menu is
        // selected only when the fragment becomes visible.
        headerInterface.getUserProfile();
        if (!hidden) {
            bottomNavigationInterface.setBottomMenuSelection(1);
        }
    }

    /**
     * Returns null until newInstance has run at least once.
     */
    public static synchronized SearchFragment getInstance() {
        return instance;
    }

    /**
     * Each call replaces the stored instance, so getInstance returns the most recent fragment.
     */
    public static synchronized SearchFragment newInstance() {
        instance = new SearchFragment();
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tracker is fetched here so that onResume, which runs after the view exists, can
        // report the screen view.
        mTracker = DalveBex.getDefaultTracker();
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        headerInterface.getUserProfile();
        // Every resume sends one screen-view hit under this fixed screen name.
        mTracker.setScreenName("Screen - Search");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Stored for the callbacks below; it is the host activity, which the dialog's button later
        // casts to HomeScreen.
        context = getContext();
        fragmentManager = getParentFragmentManager();

        headerInterface.getUserProfile();

        // Without arguments, type and path stay null and the error dialog below is shown.
        if (getArguments() != null) {
            path = getArguments().getString("path");
            type = getArguments().getString("type");
            title.setText(getArguments().getString("title"));
        }

        // A missing value stops setup: init never runs, the dialog cannot be cancelled, and its
        // only button finishes the activity.
        if (type == null || path == null) {
            View dialog_view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            final AlertDialog dialog =
                    new AlertDialog.Builder(context)
                            .setCancelable(false)
                            .setView(dialog_view)
                            .show();
            if (dialog.getWindow() != null) {
                // Setting the window background's alpha to zero leaves only the inflated layout
                // visible as the dialog's frame.
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) dialog_view.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
            // Only the cancel button is kept, relabelled OK.
            dialog_view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) dialog_view.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialog_view.findViewById(R.id.dialog_cancel).setOnClickListener(view_dialog -> {
                dialog.dismiss();
                ((HomeScreen) context).finish();
            });
        } else {
            init();
        }
    }

    /**
     * Applies one alpha to the primary-dark background of the spacer and header and to the white
     * title text, keeping each color's RGB. At 0 they are invisible and at 255 fully opaque.
     */
    private void setHeader(int alpha) {
        int[] rgb = {
                Color.red(context.getResources().getColor(R.color.colorPrimaryDark)),
                Color.green(context.getResources().getColor(R.color.colorPrimaryDark)),
                Color.blue(context.getResources().getColor(R.color.colorPrimaryDark))
        };
        space.setBackgroundColor(Color.argb(alpha, rgb[0], rgb[1], rgb[2]));
        header.setBackgroundColor(Color.argb(alpha, rgb[0], rgb[1], rgb[2]));
        int[] rgb2 = {
                Color.red(context.getResources().getColor(R.color.colorWhite)),
                Color.green(context.getResources().getColor(R.color.colorWhite)),
                Color.blue(context.getResources().getColor(R.color.colorWhite))
        };
        title.setTextColor(Color.argb(alpha, rgb2[0], rgb2[1], rgb2[2]));
    }

    /* initialize components */
    private void init() {

        // The spacer's height is set to the top system inset, so the header content starts below
        // the status bar.
        space.setOnApplyWindowInsetsListener((view, windowInsets) -> {
            int statusBarSize = windowInsets.getSystemWindowInsetTop();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarSize);
            space.setLayoutParams(params);
            return windowInsets;
        });

        // Requests a fresh inset dispatch so the listener above gets a chance to size the spacer.
        space.requestApplyInsets();

        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, newX, newY, oldX, oldY) -> {
            // Alpha is the scroll offset divided by 1.8 and is fixed at 255 past 500 pixels. For
            // example, 180 gives 100, while 480 gives 266, which the clamp below cuts to 255.
            int alpha = scrollView.getScrollY() > 500 ? 255 : (int) (scrollView.getScrollY() / 1.8);
            if (alpha > 255) {
                alpha = 255;
            }
            setHeader(alpha);
        });

        // Starting state: the loader and grid are hidden and the hint is shown until the user
        // types.
        loader.setVisibility(View.GONE);
        noDataFound.setVisibility(View.VISIBLE);
        noDataFound.setText(context.getResources().getString(R.string.type_to_search));
        listing.setVisibility(View.GONE);

        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so each keystroke that leaves three or more characters
                // starts a new request replacing the previous one.
                if (searchInput.getText() != null && searchInput.getText().length() < 3) {
                    // isExecuted is true once enqueue has run, so only a request already sent is
                    // cancelled, and its onFailure then returns early on the cancelled check.
                    if (searchResponseCall != null && searchResponseCall.isExecuted()) {
                        searchResponseCall.cancel();
                    }
                    noDataFound.setVisibility(View.VISIBLE);
                    noDataFound.setText(context.getResources().getString(R.string.type_to_search));
                    listing.setVisibility(View.GONE);
                    loader.setVisibility(View.GONE);
                } else {
                    searchInput.clearFocus();
                    noDataFound.setVisibility(View.GONE);
                    loader.setVisibility(View.GONE);
                    getSearchResults(searchInput.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Sends the keyword to the search service and fills the grid from the reply. When offline, it
     * sends nothing and shows the no-data message and a dialog instead.
     */
    private void getSearchResults(String searchKey) {
        if (AppUtil.isInternetAvailable(context)) {
            // Cancelling the earlier request keeps an older, slower reply from overwriting the
            // results for the newer keyword.
            if (searchResponseCall != null && searchResponseCall.isExecuted()) {
                searchResponseCall.cancel();
            }
            loader.setVisibility(View.VISIBLE);
            // The body is JSON text such as {"keyword":"abc","contentType":["cast","asset"]}. A
            // JSONException only prints a trace, and whatever was put before it is still sent.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("keyword", searchKey);
                JSONArray contentType = new JSONArray();
                contentType.put("cast");
                contentType.put("asset");
                jsonObject.put("contentType", contentType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The service receives the JSON text plus 0 and 50 as its further arguments.
            searchResponseCall = APIUtils.getAPIService().get_search_results(jsonObject.toString(), 0, 50);
            searchResponseCall.enqueue(new Callback<SearchResponse>() {
                @Override
                public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                    // The grid is shown only for a successful HTTP reply whose body reports
                    // success and holds a non-empty list. Every other case, including null data or
                    // an empty list, shows no_data_found.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            if (response.body().getData() != null) {
                                if (response.body().getData().getData() != null && !response.body().getData().getData().isEmpty()) {
                                    listing.setHasFixedSize(true);
                                    // A new two-column vertical grid and a new adapter are built
                                    // for each reply rather than updating the previous adapter.
                                    listing.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
                                    listing.setAdapter(new SearchAdapter(context, response.body().getData().getData(), fragmentManager));
                                    listing.setVisibility(View.VISIBLE);
                                    noDataFound.setVisibility(View.GONE);
                                    loader.setVisibility(View.GONE);
                                } else {
                                    loader.setVisibility(View.GONE);
                                    noDataFound.setVisibility(View.VISIBLE);
                                    noDataFound.setText(context.getResources().getString(R.string.no_data_found));
                                    listing.setVisibility(View.GONE);
                                }
                            } else {
                                loader.setVisibility(View.GONE);
                                noDataFound.setText(context.getResources().getString(R.string.no_data_found));
                                noDataFound.setVisibility(View.VISIBLE);
                                listing.setVisibility(View.GONE);
                            }
                        } else {
                            loader.setVisibility(View.GONE);
                            noDataFound.setText(context.getResources().getString(R.string.no_data_found));
                            noDataFound.setVisibility(View.VISIBLE);
                            listing.setVisibility(View.GONE);
                        }
                    } else {
                        loader.setVisibility(View.GONE);
                        noDataFound.setText(context.getResources().getString(R.string.no_data_found));
                        noDataFound.setVisibility(View.VISIBLE);
                        listing.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<SearchResponse> call, Throwable t) {
                    t.printStackTrace();
                    // A call cancelled for a shorter or newer text leaves the screen to that text.
                    if (call.isCanceled()) return;
                    loader.setVisibility(View.GONE);
                    noDataFound.setText(context.getResources().getString(R.string.no_data_found));
                    noDataFound.setVisibility(View.VISIBLE);
                    listing.setVisibility(View.GONE);
                }
            });
        } else {
            // Offline, the screen is reset to the no-data message and a dialog is shown; tapping
            // OK only dismisses it and leaves the fragment open.
            loader.setVisibility(View.GONE);
            noDataFound.setText(context.getResources().getString(R.string.no_data_found));
            noDataFound.setVisibility(View.VISIBLE);
            listing.setVisibility(View.GONE);
            View dialog_view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            final AlertDialog dialog =
                    new AlertDialog.Builder(context)
                            .setCancelable(false)
                            .setView(dialog_view)
                            .show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) dialog_view.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            dialog_view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) dialog_view.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialog_view.findViewById(R.id.dialog_cancel).setOnClickListener(view -> dialog.dismiss());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be HomeScreen, and that one object is cast to all five interfaces.
        HomeScreen screen = (HomeScreen) context;

        try {
            drawerInterface = (DrawerInterface) screen;
            bottomNavigationInterface = (BottomNavigationInterface) screen;
            backManageInterface = (BackManageInterface) screen;
            headerInterface = (HeaderInterface) screen;
            progressInterface = (ProgressInterface) screen;
        } catch (ClassCastException e) {
            // A missing interface is rethrown with the activity's description in the message.
            throw new ClassCastException(screen.toString() + " must implement Interface");
        }
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
