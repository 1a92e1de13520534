/*
 * Shows one footer-link page. It reads path, type and title from the fragment's arguments and,
 * when both path and type are present, requests the page from the footer API and renders its
 * description as rich text with tappable images, a background image and a header that fades in as
 * the content scrolls. onAttach must run first because it takes the drawer and bottom-navigation
 * callbacks from the host. onViewCreated binds the views and chooses between init and an error
 * dialog; init wires the insets and scroll listeners and then calls getFooterData, whose callback
 * fills in the title, image and text. Every failure path hides the loader and the description,
 * shows the no-data text and opens a dialog with a single OK button.
 */
package com.dalvebex.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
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
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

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
import com.dalvebex.application.DalveBex;
import com.dalvebex.data.models.footer.FooterDataResponse;
import com.dalvebex.data.remote.APIUtils;
import com.dalvebex.util.AppUtil;
import com.dalvebex.util.BottomNavigationInterface;
import com.dalvebex.util.DrawerInterface;
import com.dalvebex.util.Prefs;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.ImageFixCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebViewFragment extends Fragment {
    /**
     * The single shared reference that getInstance returns; it is null until newInstance first
     * runs and afterwards always holds the most recently created fragment.
     */
    private static WebViewFragment instance;
    private Context context;
    private FragmentManager fragmentManager;

    public static synchronized WebViewFragment getInstance() {
        return instance;
    }

    /**
     * Each call creates a new fragment and overwrites the shared reference. Arguments are not set
     * here, so the caller must add path, type and title before the view is created, or
     * onViewCreated takes the error path.
     */
    public static synchronized WebViewFragment newInstance() {
        instance = new WebViewFragment();
        return instance;
    }

    @BindView(R.id.description)
    TextView description;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.no_data_found)
    TextView noDataFound;
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.space)
    View space;
    @BindView(R.id.ticket_text)
    TextView ticketText;
    @BindView(R.id.header_container)
    AppBarLayout headerContainer;
    @BindView(R.id.web_view_title)
    TextView webViewTitle;
    @BindView(R.id.carousel_container)
    RelativeLayout carouselContainer;
    @BindView(R.id.carousel_constraint)
    ConstraintLayout carouselConstraint;
    @BindView(R.id.drawer)
    ImageView drawer;
    @BindView(R.id.textView_container)
    RelativeLayout textViewContainer;
    /**
     * Set from the host in onAttach and used only by the drawer click handler.
     */
    private DrawerInterface drawerInterface;
    @BindView(R.id.footer_link_background)
    ImageView footerLinkBackground;

    /**
     * Both come from the arguments and must be non-null before any request is sent; path is passed
     * to the footer API as-is.
     */
    private String type, path;
    private Tracker mTracker;
    /**
     * Link targets collected by linkFix while the description renders, in the order the renderer
     * reports them; imageClick looks up the clicked image's position in this list.
     */
    private ArrayList<String> urls;
    private Handler handler;
    private Runnable runnable;
    private BottomNavigationInterface bottomNavigationInterface;

    /**
     * Toggles the host's drawer through the callback captured in onAttach.
     */
    @OnClick(R.id.drawer)
    void setDrawerClicked() {
        drawerInterface.lock_unlock_Drawer();
    }

    public WebViewFragment() {
        // Required empty public constructor
    }

    /**
     * Showing the fragment again sets the host's bottom menu to item 0; hiding it changes nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            bottomNavigationInterface.setBottomMenuSelection(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fetched here because onResume uses it, and onCreateView always runs before onResume, so
        // mTracker is non-null there.
        mTracker = DalveBex.getDefaultTracker();
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sends one screen-view hit under this fixed screen name.
        mTracker.setScreenName("Screen - Footer Links");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Binding must happen before any view field is touched. Both description and noDataFound
        // start hidden so that the load result decides which of them appears.
        ButterKnife.bind(this, v);
        context = getContext();
        fragmentManager = getParentFragmentManager();
        description.setVisibility(View.GONE);
        noDataFound.setVisibility(View.GONE);
        if(getArguments() != null){
            path = getArguments().getString("path");
            type = getArguments().getString("type");
            String title_ = getArguments().getString("title");
            // The argument title fills both text views for now; a successful response later
            // overwrites both with the server's title.
            title.setText(title_);
            webViewTitle.setText(title_);
        }

        if (type != null && path != null) {
            init();
        } else {
            noDataFound.setVisibility(View.VISIBLE);
            View view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(view).show();
            if (dialog.getWindow() != null) {
                // A fully transparent decor background lets the inflated layout supply the
                // dialog's whole visible look.
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) view.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
            // Only the cancel button stays visible, relabelled OK.
            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) view.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            view.findViewById(R.id.dialog_cancel).setOnClickListener(v12 -> {
                dialog.dismiss();
                fragmentManager.popBackStack();
            });
        }
    }

    /**
     * alpha is applied as-is, so callers must keep it within 0–255. The bar and the
     * white title share that alpha, which makes the title appear together with the bar.
     */
    private void setHeader(int alpha) {
        // Only the RGB parts of each color resource are used, and the alpha argument replaces
        // their own alpha. For example, setHeader(128) makes both bar backgrounds and the title
        // about half opaque.
        int r = Color.red(context.getResources().getColor(R.color.colorPrimaryDark));
        int g = Color.green(context.getResources().getColor(R.color.colorPrimaryDark));
        int b = Color.blue(context.getResources().getColor(R.color.colorPrimaryDark));
        space.setBackgroundColor(Color.argb(alpha, r, g, b));
        header.setBackgroundColor(Color.argb(alpha, r, g, b));
        r = Color.red(context.getResources().getColor(R.color.colorWhite));
        g = Color.green(context.getResources().getColor(R.color.colorWhite));
        b = Color.blue(context.getResources().getColor(R.color.colorWhite));
        title.setTextColor(Color.argb(alpha, r, g, b));
    }

    public void setTickets() {
        // The null check keeps this public method from failing when it is called while the views
        // are unbound. It shows the stored ticket count string, or "0" if none is stored.
        if (ticketText != null) {
            ticketText.setText(Prefs.getPrefInstance().getValue(context, "tickets_available", "0"));
        }
    }

    private void init() {
        setTickets();

        // Sizes the space view to the top system inset so the header sits below the status bar;
        // requestApplyInsets asks for an insets pass at once, so the height is set without waiting
        // for the next layout change.
        space.setOnApplyWindowInsetsListener((view, windowInsets) -> {
            final int topInset = windowInsets.getSystemWindowInsetTop();
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topInset);
            space.setLayoutParams(params);
            return windowInsets;
        });
        space.requestApplyInsets();

        // Fade the header in as the content scrolls
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, newX, newY, oldX, oldY) -> {
            // Alpha is scrollY / 1.8, capped at 255. For example, scrollY 90 gives 50; 459 gives
            // 255; 470 gives 261, which is capped to 255. Beyond 500 it is set to 255 directly, so
            // the header is fully opaque from about 459 px onward.
            if (scrollView.getScrollY() > 500)
                setHeader(255);
            else {
                int value = (int) (scrollView.getScrollY() / 1.8);
                if (value <= 255)
                    setHeader(value);
                else
                    setHeader(255);
            }
        });
        // The request starts only after both listeners are in place.
        getFooterData();
    }

    private void getFooterData() {
        if (AppUtil.isInternetAvailable(context)) {
            loader.setVisibility(View.VISIBLE);
            // The request body is a JSON string with deviceTypeId "2", sent together with path.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("deviceTypeId", "2");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            APIUtils.getAPIService().get_footer_data(path, jsonObject.toString()).enqueue(new Callback<FooterDataResponse>() {
                @Override
                public void onResponse(Call<FooterDataResponse> call, Response<FooterDataResponse> response) {
                    // Outcomes: HTTP success with a body and a success flag renders the first data
                    // entry, or shows no-data if the data list is null or empty; a false success
                    // flag shows the server's message in a dialog; an HTTP error or null body
                    // shows the generic error dialog.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                webViewTitle.setText(response.body().getData().get(0).getTitle());
                                title.setText(response.body().getData().get(0).getTitle());

                                // Only the first data entry is used. Glide first shows a
                                // quarter-size thumbnail, then cross-fades to the full image, and
                                // falls back to the primary dark color if loading fails.
                                Glide.with(DalveBex.applicationContext)
                                        .load(response.body().getData().get(0).getFilePath())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .thumbnail(0.25f)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .error(R.color.colorPrimaryDark)
                                        .into(footerLinkBackground);

                                if (response.body().getData().get(0).getDescription() != null && !response.body().getData().get(0).getDescription().isEmpty()) {
                                    // A fresh list for each render keeps links from an earlier
                                    // response out of the image-to-link mapping.
                                    urls = new ArrayList<>();
                                    RichText.recycle();
                                    RichText.from(response.body().getData().get(0).getDescription())
                                            .scaleType(ImageHolder.ScaleType.none)
                                            .singleLoad(true)
                                            .linkFix(holder -> urls.add(holder.getUrl()))
                                            .imageClick((imageUrls, position) -> {
                                                // A click opens the urls entry at the clicked
                                                // image's position. Null or empty entries, and
                                                // images past the last link, do nothing.
                                                if (position < urls.size() && urls.get(position) != null && !urls.get(position).equals("")) {
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urls.get(position))));
                                                }
                                            })
                                            .fix(new ImageFixCallback() {
                                                @Override
                                                public void onInit(ImageHolder holder) {
                                                }

                                                @Override
                                                public void onLoading(ImageHolder holder) {

                                                }

                                                @Override
                                                public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {

                                                }

                                                @Override
                                                public void onImageReady(ImageHolder holder, int imageWidth, int imageHeight) {
                                                    // Every loaded image is shown at 50 by 50 whatever
                                                    // its real size.
                                                    holder.setHeight(50);
                                                    holder.setWidth(50);
                                                }

                                                @Override
                                                public void onFailure(ImageHolder holder, Exception e) {
                                                    // A failed image shrinks to 1 by 1 so it takes
                                                    // almost no space in the text.
                                                    holder.setHeight(1);
                                                    holder.setWidth(1);
                                                }
                                            })
                                            .into(description);
                                    description.setVisibility(View.VISIBLE);
                                    noDataFound.setVisibility(View.GONE);
                                } else {
                                    description.setVisibility(View.GONE);
                                    noDataFound.setVisibility(View.VISIBLE);
                                }
                                // The loader is hidden in both the description and no-description
                                // cases.
                                loader.setVisibility(View.GONE);
                            } else {
                                loader.setVisibility(View.GONE);
                                noDataFound.setVisibility(View.VISIBLE);
                                description.setVisibility(View.GONE);
                            }
                        } else {
                            loader.setVisibility(View.GONE);
                            noDataFound.setVisibility(View.VISIBLE);
                            description.setVisibility(View.GONE);
                            View view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                            final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(view).show();
                            if (dialog.getWindow() != null) {
                                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }
                            ((TextView)view.findViewById(R.id.dialog_text)).setText(Html.fromHtml(response.body().getMessage()));
                            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            ((Button)view.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                            // Unlike the missing-arguments dialog, this one only dismisses and
                            // keeps the user on this screen.
                            view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
                        }
                    } else {
                        loader.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                        description.setVisibility(View.GONE);
                        View view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(view).show();
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        ((TextView)view.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                        view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        ((Button)view.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
                    }
                }

                @Override
                public void onFailure(Call<FooterDataResponse> call, Throwable t) {
                    // Runs when the request could not complete at all, such as a network error;
                    // the UI ends up the same as on an HTTP error.
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    noDataFound.setVisibility(View.VISIBLE);
                    description.setVisibility(View.GONE);
                    View view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                    final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(view).show();
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    }
                    ((TextView)view.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                    view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    ((Button)view.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                    view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
                }
            });
        } else {
            // Offline: no request is made, and the dialog shows the no-connection message.
            loader.setVisibility(View.GONE);
            noDataFound.setVisibility(View.VISIBLE);
            description.setVisibility(View.GONE);
            View view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(view).show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView)view.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button)view.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is cast to HomeScreen and then to both callback interfaces; a host that is not
        // a HomeScreen, or that lacks either interface, fails here with a ClassCastException.
        HomeScreen screen = (HomeScreen) context;
        try {
            drawerInterface = (DrawerInterface) screen;
            bottomNavigationInterface = (BottomNavigationInterface) screen;
        } catch (ClassCastException castException) {
            throw new ClassCastException(screen.toString() + " must implement Interface");
        }
    }

    @Override
    public void onDestroyView() {
        // Pending callbacks are removed only when a handler exists, before the view is torn down.
        if(handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
