/*
 * Hosts the app's main screens: fragments swap inside frameContainer, under a side drawer and a
 * bottom bar of up to four menu slots. onCreate shows the loader and starts three calls. The
 * footer-links reply builds the drawer list. The navigation reply fills menuNavigationData,
 * decides how many bottom slots to show, opens the first fragment and hides the loader. The
 * profile reply copies the user's data into Prefs and tells the current fragment to refresh its
 * tickets. setMenuSelection and setBottomMenuSelection read menuNavigationData by index, so they
 * depend on the navigation reply having been stored. Fragments call back through the implemented
 * interfaces to move the drawer, loader, back stack, bottom bar or profile.
 */
package com.dalvebex.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bitmovin.player.cast.BitmovinCastManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.dalvebex.R;
import com.dalvebex.adapters.DrawerAdapter;
import com.dalvebex.application.DalveBex;
import com.dalvebex.data.models.common.DrawerItems;
import com.dalvebex.data.models.footer.FooterLinksInnerData;
import com.dalvebex.data.models.footer.FooterLinksResponse;
import com.dalvebex.data.models.navigation.NavigationInnerData;
import com.dalvebex.data.models.navigation.NavigationResponse;
import com.dalvebex.data.models.user.ProfileResponse;
import com.dalvebex.data.remote.APIUtils;
import com.dalvebex.fragments.ArtistFragment;
import com.dalvebex.fragments.AssetDetailFragment;
import com.dalvebex.fragments.BuyTicketsFragment;
import com.dalvebex.fragments.ChangePasswordFragment;
import com.dalvebex.fragments.ContactUsFragment;
import com.dalvebex.fragments.FavoriteFragment;
import com.dalvebex.fragments.HomeFragment;
import com.dalvebex.fragments.ProfileFragment;
import com.dalvebex.fragments.SearchFragment;
import com.dalvebex.fragments.UpcomingShowsFragment;
import com.dalvebex.fragments.WebViewFragment;
import com.dalvebex.util.AppUtil;
import com.dalvebex.util.BackManageInterface;
import com.dalvebex.util.BottomNavigationInterface;
import com.dalvebex.util.DrawerInterface;
import com.dalvebex.util.HeaderInterface;
import com.dalvebex.util.Prefs;
import com.dalvebex.util.ProgressInterface;
import com.dalvebex.util.TintableImageView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeScreen extends AppCompatActivity implements DrawerInterface, ProgressInterface, BackManageInterface
        , BottomNavigationInterface, HeaderInterface {
    /**
     * Rebuilt from scratch by getHamBurgerMenuList and passed to a new DrawerAdapter. It is
     * public, so other code can read the list currently on screen.
     */
    public ArrayList<DrawerItems> drawer_items = new ArrayList<>();
    /**
     * Replaced only when the footer reply holds a non-empty list. setHamburgerMenu is called only
     * from that reply, so an empty or failed reply leaves the side menu without an adapter.
     */
    public ArrayList<FooterLinksInnerData> footerLinksData = new ArrayList<>();
    @BindView(R.id.main_container)
    RelativeLayout mainContainer;
    GoogleSignInClient mGoogleSignInClient;
    @BindView(R.id.main_screen)
    LinearLayout mainScreen;
    @BindView(R.id.drawerContainer)
    DrawerLayout drawerContainer;
    @BindView(R.id.side_menu)
    RecyclerView sideMenu;
    @BindView(R.id.frameContainer)
    FrameLayout frameContainer;
    /**
     * Navigation replies are appended here with addAll, never replaced. Entries 0 to 2 back bottom
     * slots 1 to 3; slot 4 is always Search and has no entry. Entry index-1 supplies the path and
     * title passed to the fragment for slot index.
     */
    ArrayList<NavigationInnerData> menuNavigationData = new ArrayList<>();
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;
    /**
     * Its listener re-locks the drawer after each close and slides mainContainer while the drawer
     * moves.
     */
    ActionBarDrawerToggle drawerToggle;
    @BindView(R.id.menu_image_1)
    TintableImageView menuImage1;
    @BindView(R.id.menu_text_1)
    TextView menuText1;
    @BindView(R.id.menu_1)
    LinearLayout menu1;
    @BindView(R.id.menu_image_2)
    TintableImageView menuImage2;
    @BindView(R.id.menu_text_2)
    TextView menuText2;
    @BindView(R.id.menu_2)
    LinearLayout menu2;
    @BindView(R.id.menu_image_3)
    TintableImageView menuImage3;
    @BindView(R.id.menu_text_3)
    TextView menuText3;
    @BindView(R.id.menu_3)
    LinearLayout menu3;
    @BindView(R.id.menu_image_4)
    TintableImageView menuImage4;
    @BindView(R.id.menu_text_4)
    TextView menuText4;
    @BindView(R.id.menu_4)
    LinearLayout menu4;
    @BindView(R.id.menu)
    LinearLayout menu;
    /**
     * Set on the first back press while Home is on top and cleared 2000 ms later. A second press
     * inside that window finishes the activity.
     */
    private boolean doubleBackToExitPressedOnce;
    /**
     * Application-wide Analytics tracker, used in onResume to report this screen.
     */
    private Tracker mTracker;

    /**
     * Each of the four bottom slots maps straight to setMenuSelection with its own number, so a
     * tap on slot 1 always opens Home. Every tap also refreshes the profile inside
     * setMenuSelection.
     */
    @OnClick(R.id.menu_1)
    public void onMenu1Clicked() {
        setMenuSelection(1);
    }

    @OnClick(R.id.menu_2)
    public void onMenu2Clicked() {
        setMenuSelection(2);
    }

    @OnClick(R.id.menu_3)
    public void onMenu3Clicked() {
        setMenuSelection(3);
    }

    @OnClick(R.id.menu_4)
    public void onMenu4Clicked() {
        setMenuSelection(4);
    }

    /**
     * Wraps the base context with ViewPump so every view this activity inflates passes through
     * ViewPump's inflation hooks.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Sets or clears only the given bits in the window's layout flags and leaves the rest as they
     * are. With on false, winParams.flags &= ~bits clears just those bits. The attributes must be
     * written back with setAttributes for the change to take effect.
     */
    public void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, or the bound view fields would stay
        // unset.
        setContentView(R.layout.activity_home_screen);
        // FLAG_SECURE stops the window content from appearing in screenshots or on non-secure
        // displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        mTracker = DalveBex.getDefaultTracker();
        ButterKnife.bind(this);
        getProfile();
        // Points the cast manager at this activity so casting uses the current screen's context.
        BitmovinCastManager.getInstance().updateContext(this);
        View view = this.getWindow().getDecorView();
        // Lays the content out under the status bar and keeps the layout stable. The next two
        // lines then clear the translucent flag and make the bar fully transparent.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        this.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // The loader stays visible until a setUpNavigation branch hides it.
        show_dismiss_ProgressLoader(View.VISIBLE);
        getFooterDetails();
        getNavigationDetails();
        // Google silent sign-in is tried only for accounts that signed in with Google. It is
        // skipped when an account is already cached on the device.
        if (Prefs.getPrefInstance().getValue(this, "login_account", "")
                .equals("google")) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            // Build a GoogleSignInClient with the options specified by gso.
            mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

            if (GoogleSignIn.getLastSignedInAccount(this) == null) {
                mGoogleSignInClient.silentSignIn();
            }
        }


        // The overrides below keep the drawer locked except while open, refresh the profile when
        // it is almost fully open, and move the main content along with it.
        drawerToggle = new ActionBarDrawerToggle(this, drawerContainer, R.string.app_name, R.string.app_name) {
            public void onDrawerClosed(View view) {
                // Re-locks after every close, so a swipe cannot reopen the drawer. Only
                // lock_unlock_Drawer opens it, from code.
                drawerContainer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            public void onDrawerOpened(View drawerView) {
            }

            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Fires once the drawer is more than 99.9% open, which refreshes the header's
                // profile data. A single opening can land in this range on more than one slide
                // event.
                if (slideOffset <= 1 && slideOffset > 0.999) {
                    getProfile();
                }
                // Pushes the main content sideways by the open part of the drawer. Example: a 300
                // px drawer at offset 0.5 moves mainContainer 150 px right.
                float moveFactor = slideOffset * drawerView.getWidth();
                mainContainer.setTranslationX(moveFactor);
                // Keeps the drawer drawn above the translated content, then lays out again so the
                // new order and offset show.
                drawerContainer.bringChildToFront(drawerView);
                drawerContainer.requestLayout();
            }
        };

        drawerContainer.addDrawerListener(drawerToggle);
        // The drawer starts locked closed, so users cannot swipe it open.
        drawerContainer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Syncs the toggle with the drawer's current state. onPostCreate syncs it again after any
        // state restore.
        drawerToggle.syncState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Make API call to get footer details
     */
    private void getFooterDetails() {
        // Sends {"deviceTypeId":"2"} as a JSON string. The reply is read as success, then a data
        // wrapper, then a list. Failures are only logged, so the drawer is simply never built.
        if (AppUtil.isInternetAvailable(this)) {
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("deviceTypeId", "2");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String requestBody = jsonBody.toString();

            Call<FooterLinksResponse> call = APIUtils.getAPIService().get_footer_links(requestBody);
            call.enqueue(new Callback<FooterLinksResponse>() {
                @Override
                public void onResponse(@NonNull Call<FooterLinksResponse> call, @NonNull Response<FooterLinksResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            if (response.body().getData() != null) {
                                if (response.body().getData().getData() != null && !response.body().getData().getData().isEmpty()) {
                                    // The list from the reply replaces the old one. The drawer is
                                    // then rebuilt so the footer links show as entries.
                                    footerLinksData = response.body().getData().getData();
                                    setHamburgerMenu();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<FooterLinksResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                }
            });
        } else {
            // Offline dialog: a non-cancelable box with a transparent window background. The OK
            // button is hidden, and the cancel button, relabelled "OK", dismisses it.
            View dialogView = (LayoutInflater.from(this)).inflate(AppUtil.setLanguage(this, R.layout.simple_dialog_text_button), null);
            AlertDialog alertDialog = new AlertDialog.Builder(this).setCancelable(false).setView(dialogView).show();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            TextView dialogText = dialogView.findViewById(R.id.dialog_text);
            dialogText.setText(getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            Button dialogCancel = dialogView.findViewById(R.id.dialog_cancel);
            dialogCancel.setText(getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
        }
    }

    /**
     * Make API call to get navigation details
     */
    private void getNavigationDetails() {
        // Shows the loader again and asks for the bottom navigation items. The language comes from
        // selected_language and is "1" when none is stored.
        if (AppUtil.isInternetAvailable(this)) {
            show_dismiss_ProgressLoader(View.VISIBLE);
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("deviceTypeId", "2");
                jsonBody.put("langId", Prefs.getPrefInstance().getValue(this,
                        "selected_language", "1"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String requestBody = jsonBody.toString();

            Call<NavigationResponse> call = APIUtils.getAPIService().get_Navigation(requestBody);
            call.enqueue(new Callback<NavigationResponse>() {
                @Override
                public void onResponse(@NonNull Call<NavigationResponse> call, @NonNull Response<NavigationResponse> response) {
                    // A failed or unsuccessful call sets up search only, like an empty list. With
                    // no data wrapper setUpNavigation is not called.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            if (response.body().getData() != null) {
                                if (response.body().getData().getData() != null && !response.body().getData().getData().isEmpty()) {
                                    menuNavigationData.addAll(response.body().getData().getData());
                                    // Turns the number of entries into a slot count that includes
                                    // Search. Three or more entries give 4 slots, 2 give 3, and 1
                                    // gives 2. Example: 5 entries give 4 slots, and entries 3 and
                                    // 4 get no slot.
                                    if (menuNavigationData.size() >= 3) {
                                        setUpNavigation(4);
                                    } else if (menuNavigationData.size() == 2) {
                                        setUpNavigation(3);
                                    } else {
                                        setUpNavigation(2);
                                    }
                                } else {
                                    // An empty list takes the same path as a failure: only the
                                    // Search slot is shown.
                                    setUpNavigation(1);
                                }
                            }
                        } else {
                            setUpNavigation(1);
                        }
                    } else {
                        setUpNavigation(1);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<NavigationResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    // A network failure still builds a Search-only bar, so the loader is hidden
                    // and a screen opens.
                    setUpNavigation(1);
                }
            });
        } else {
            View dialogView = (LayoutInflater.from(this)).inflate(AppUtil.setLanguage(this, R.layout.simple_dialog_text_button), null);
            AlertDialog alertDialog = new AlertDialog.Builder(this).setCancelable(false).setView(dialogView).show();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            TextView dialogText = dialogView.findViewById(R.id.dialog_text);
            dialogText.setText(getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            Button dialogCancel = dialogView.findViewById(R.id.dialog_cancel);
            dialogCancel.setText(getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
        }
    }

    /**
     * Make API call to get user profile
     */
    private void getProfile() {
        // Asks for the profile of the stored user_id, which is "" when none is saved. The request
        // is sent again on every resume, bottom-menu change, near-full drawer open and
        // getUserProfile call. Nothing is sent when offline; the dialog is shown instead.
        if (AppUtil.isInternetAvailable(this)) {
            Call<ProfileResponse> call = APIUtils.getAPIService().get_profile(Prefs.getPrefInstance().getValue(this, "user_id", ""));
            call.enqueue(new Callback<ProfileResponse>() {
                @Override
                public void onResponse(@NonNull Call<ProfileResponse> call, @NonNull Response<ProfileResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            // Only the first record is used. Its id is stored as a string and its
                            // other fields as returned.
                            if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                Prefs.getPrefInstance().setValue(HomeScreen.this,
                                        "user_id", response.body().getData().get(0).getId().toString());

                                Prefs.getPrefInstance().setValue(HomeScreen.this,
                                        "email", response.body().getData().get(0).getEmailId());

                                Prefs.getPrefInstance().setValue(HomeScreen.this,
                                        "user_first_name", response.body().getData().get(0).getFirstName());

                                Prefs.getPrefInstance().setValue(HomeScreen.this,
                                        "user_last_name", response.body().getData().get(0).getLastName());

                                // The full name is first and last name joined by one space.
                                // Example: "Ana" and "Lee" give "Ana Lee".
                                String name = response.body().getData().get(0).getFirstName()
                                        + " "
                                        + response.body().getData().get(0).getLastName();

                                Prefs.getPrefInstance().setValue(HomeScreen.this,
                                        "user_full_name", name);

                                Prefs.getPrefInstance().setValue(HomeScreen.this,
                                        "user_dob", response.body().getData().get(0).getDateOfBirth());

                                Prefs.getPrefInstance().setValue(HomeScreen.this,
                                        "user_gender", response.body().getData().get(0).getSex());

                                Prefs.getPrefInstance().setValue(HomeScreen.this,
                                        "profile_image", response.body().getData().get(0).getPicture());

                                Prefs.getPrefInstance().setValue(HomeScreen.this,
                                        "phone_number", response.body().getData().get(0).getMobile());

                                Prefs.getPrefInstance().setValue(HomeScreen.this,
                                        "tickets_utilized", response.body().getData().get(0).getTicketsUtilized());

                                Prefs.getPrefInstance().setValue(HomeScreen.this,
                                        "tickets_available", response.body().getData().get(0).getTicketsAvailable());

                                // The fragment in frameContainer is the one on screen. Each listed
                                // type has setTickets called so it can show the ticket counts just
                                // saved. Any other type, such as SearchFragment, is not told.
                                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.frameContainer);
                                if (currentFragment != null) {
                                    if (currentFragment instanceof HomeFragment) {
                                        ((HomeFragment) currentFragment).setTickets();
                                    } else if (currentFragment instanceof BuyTicketsFragment) {
                                        ((BuyTicketsFragment) currentFragment).setTickets();
                                    } else if (currentFragment instanceof AssetDetailFragment) {
                                        ((AssetDetailFragment) currentFragment).setTickets();
                                    } else if (currentFragment instanceof ArtistFragment) {
                                        ((ArtistFragment) currentFragment).setTickets();
                                    } else if (currentFragment instanceof ChangePasswordFragment) {
                                        ((ChangePasswordFragment) currentFragment).setTickets();
                                    } else if (currentFragment instanceof ContactUsFragment) {
                                        ((ContactUsFragment) currentFragment).setTickets();
                                    } else if (currentFragment instanceof FavoriteFragment) {
                                        ((FavoriteFragment) currentFragment).setTickets();
                                    } else if (currentFragment instanceof ProfileFragment) {
                                        ((ProfileFragment) currentFragment).setTickets();
                                    } else if (currentFragment instanceof UpcomingShowsFragment) {
                                        ((UpcomingShowsFragment) currentFragment).setTickets();
                                    } else if (currentFragment instanceof WebViewFragment) {
                                        ((WebViewFragment) currentFragment).setTickets();
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ProfileResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                }
            });
        } else {
            View dialogView = (LayoutInflater.from(this)).inflate(AppUtil.setLanguage(this, R.layout.simple_dialog_text_button), null);
            AlertDialog alertDialog = new AlertDialog.Builder(this).setCancelable(false).setView(dialogView).show();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            TextView dialogText = dialogView.findViewById(R.id.dialog_text);
            dialogText.setText(getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            Button dialogCancel = dialogView.findViewById(R.id.dialog_cancel);
            dialogCancel.setText(getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the profile each time the activity returns to the foreground. Ticket counts
        // changed elsewhere then reach Prefs and the visible fragment.
        getProfile();

        // The screen name has to be set before the hit is sent, so the view is reported under this
        // name.
        mTracker.setScreenName("Screen - Home Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Rebuilds drawer_items from scratch on each call, in this order: two entries with empty
     * titles, My Profile and Favourites if logged in, Contact Us, one per footer link, and Sign out
     * if logged in. Fixed entries keep their string id in res; footer links use res 0 and their id
     * as path. Example: logged in with 3 footer links gives 2+2+1+3+1 = 9 items.
     */
    public ArrayList<DrawerItems> getHamBurgerMenuList() {
        drawer_items = new ArrayList<>();
        DrawerItems drawerItem = new DrawerItems();
        drawerItem.setTitle("");
        drawer_items.add(drawerItem);

        drawerItem = new DrawerItems();
        drawerItem.setTitle("");
        drawer_items.add(drawerItem);

        // The login state is read from Prefs on every rebuild. A list built after signing in or
        // out therefore gains or loses the profile, favourites and sign-out entries.
        if (Prefs.getPrefInstance().getValue(HomeScreen.this, "login_access", "")
                .equals(getResources().getString(R.string.logged_in))) {
            drawerItem = new DrawerItems();
            drawerItem.setPath("");
            drawerItem.setTitle(getResources().getString(R.string.my_profie));
            drawerItem.setRes(R.string.my_profie);
            drawer_items.add(drawerItem);

            drawerItem = new DrawerItems();
            drawerItem.setPath("");
            drawerItem.setTitle(getResources().getString(R.string.favourites));
            drawerItem.setRes(R.string.favourites);
            drawer_items.add(drawerItem);
        }

        drawerItem = new DrawerItems();
        drawerItem.setPath("");
        drawerItem.setTitle(getResources().getString(R.string.contact_us));
        drawerItem.setRes(R.string.contact_us);
        drawer_items.add(drawerItem);
        for (int i = 0; i < footerLinksData.size(); i++) {
            drawerItem = new DrawerItems();
            // Footer entries carry their server id as a path and res 0. Together these tell them
            // apart from the fixed entries, which keep their string id.
            drawerItem.setPath(footerLinksData.get(i).getId().toString());
            drawerItem.setTitle(footerLinksData.get(i).getTitle());
            drawerItem.setRes(0);
            drawer_items.add(drawerItem);
        }

        if (Prefs.getPrefInstance().getValue(HomeScreen.this, "login_access", "")
                .equals(getResources().getString(R.string.logged_in))) {
            drawerItem = new DrawerItems();
            drawerItem.setPath("");
            drawerItem.setTitle(getResources().getString(R.string.sign_out));
            drawerItem.setRes(R.string.sign_out);
            drawer_items.add(drawerItem);
        }

        return drawer_items;
    }

    /**
     * Rebuilds drawer_items, then sets a new adapter on every call. The adapter gets the fragment
     * manager so drawer taps can switch screens.
     */
    private void setHamburgerMenu() {
        getHamBurgerMenuList();

        sideMenu.setHasFixedSize(true);
        sideMenu.setLayoutManager(new LinearLayoutManager(this));
        DrawerAdapter mAdapter = new DrawerAdapter(drawer_items, this,
                getSupportFragmentManager());
        sideMenu.setAdapter(mAdapter);
    }

    @Override
    public boolean checkSize(int itemCount) {
        boolean condition = false;
        if (itemCount == 3 && menuNavigationData.size() == 3) {
            condition = true;
        }
        return condition;
    }

    @Override
    public void setBottomMenuSelection(int index) {
        getProfile();
        if (index == 0) {
            menu1.setSelected(false);
            menu2.setSelected(false);
            menu3.setSelected(false);
            menu4.setSelected(false);
        } else if (index == 1) {
            menu1.setSelected(true);
            menu2.setSelected(false);
            menu3.setSelected(false);
            menu4.setSelected(false);
        } else if (index == 2) {
            // Uses entry 1's path and title. The tag "UpcomingShows" is what onBackPressed looks
            // for to return to the first screen.
            AppUtil.setup_Fragment(getSupportFragmentManager(), UpcomingShowsFragment.newInstance(),
                    menuNavigationData.get(index - 1).getPath().toString(),
                    menuNavigationData.get(index - 1).getTitle(),
                    menuNavigationData.get(index - 1).getTitle(), "UpcomingShows", "UpcomingShows",
                    true);
            menu1.setSelected(false);
            menu2.setSelected(true);
            menu3.setSelected(false);
            menu4.setSelected(false);
        } else if (index == 3) {
            if (menuNavigationData.size() == 3) {
                AppUtil.setup_Fragment(getSupportFragmentManager(), ArtistFragment.newInstance(),
                        menuNavigationData.get(index - 1).getPath().toString(),
                        menuNavigationData.get(index - 1).getTitle(),
                        menuNavigationData.get(index - 1).getTitle(),
                        "ArtistListing", "ArtistListing",
                        true);
                menu1.setSelected(false);
                menu2.setSelected(false);
                menu3.setSelected(true);
                menu4.setSelected(false);
            }
        } else {
            menu1.setSelected(false);
            menu2.setSelected(false);
            menu3.setSelected(false);
            menu4.setSelected(true);
        }
    }

    /**
     * Opens the screen for a slot and highlights only that slot. Index -1 opens BuyTickets with
     * empty path and titles and no highlight. Indexes 1 to 3 use entry index-1, which must exist.
     * Any other value opens Search. Back-stack names come from the tag arguments, which
     * onBackPressed reads.
     */
    private void setMenuSelection(int index) {
        getProfile();
        if (index == -1) {
            AppUtil.setup_Fragment(getSupportFragmentManager(), BuyTicketsFragment.newInstance(), "",
                    "", "", "BuyTickets", "BuyTickets",
                    true);
            menu1.setSelected(false);
            menu2.setSelected(false);
            menu3.setSelected(false);
            menu4.setSelected(false);
        } else if (index == 1) {
            AppUtil.setup_Fragment(getSupportFragmentManager(), HomeFragment.newInstance(),
                    menuNavigationData.get(index - 1).getPath().toString(),
                    menuNavigationData.get(index - 1).getTitle(),
                    menuNavigationData.get(index - 1).getTitle(), "Home", "Home", true);
            menu1.setSelected(true);
            menu2.setSelected(false);
            menu3.setSelected(false);
            menu4.setSelected(false);
        } else if (index == 2) {
            AppUtil.setup_Fragment(getSupportFragmentManager(), UpcomingShowsFragment.newInstance(),
                    menuNavigationData.get(index - 1).getPath().toString(),
                    menuNavigationData.get(index - 1).getTitle(),
                    menuNavigationData.get(index - 1).getTitle(),
                    "UpcomingShows", "UpcomingShows",
                    true);
            menu1.setSelected(false);
            menu2.setSelected(true);
            menu3.setSelected(false);
            menu4.setSelected(false);
        } else if (index == 3) {
            AppUtil.setup_Fragment(getSupportFragmentManager(), ArtistFragment.newInstance(),
                    menuNavigationData.get(index - 1).getPath().toString(),
                    menuNavigationData.get(index - 1).getTitle(),
                    menuNavigationData.get(index - 1).getTitle(),
                    "ArtistListing", "ArtistListing",
                    true);
            menu1.setSelected(false);
            menu2.setSelected(false);
            menu3.setSelected(true);
            menu4.setSelected(false);
        } else {
            AppUtil.setup_Fragment(getSupportFragmentManager(), SearchFragment.newInstance(),
                    "",
                    "",
                    "", "Search", "Search", true);
            menu1.setSelected(false);
            menu2.setSelected(false);
            menu3.setSelected(false);
            menu4.setSelected(true);
        }
    }

    /**
     * itemCount comes from getNavigationDetails and counts the Search slot. Visible slots get
     * their icon and title from the matching entry, and slot 4 always gets the Search icon and
     * text. Every branch picks the first screen, shows the bar and hides the loader. Icons load
     * through Glide with DiskCacheStrategy.ALL, which caches both the original and the resized
     * image on disk.
     */
    private void setUpNavigation(int itemCount) {
        if (itemCount == 4) {
            menu1.setVisibility(View.VISIBLE);
            menu2.setVisibility(View.VISIBLE);
            menu3.setVisibility(View.VISIBLE);
            menu4.setVisibility(View.VISIBLE);

            Glide.with(this)
                    .asBitmap()
                    .load(menuNavigationData.get(0).getFilePath()).fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(menuImage1);

            Glide.with(this)
                    .asBitmap()
                    .load(menuNavigationData.get(1).getFilePath()).fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(menuImage2);

            Glide.with(this)
                    .asBitmap()
                    .load(menuNavigationData.get(2).getFilePath()).fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(menuImage3);

            Glide.with(this)
                    .asBitmap()
                    .load(R.drawable.ic_nav_search).fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(menuImage4);

            menuText1.setText(menuNavigationData.get(0).getTitle());
            menuText2.setText(menuNavigationData.get(1).getTitle());
            menuText3.setText(menuNavigationData.get(2).getTitle());
            menuText4.setText(getResources().getString(R.string.search));
            // A launch intent with isNew set to true opens BuyTickets first. Otherwise Home opens.
            if (getIntent() != null && getIntent().getExtras() != null
                    && getIntent().hasExtra("isNew") && getIntent().getBooleanExtra("isNew", false)) {
                setMenuSelection(-1);
            } else {
                setMenuSelection(1);
            }

            menu.setVisibility(View.VISIBLE);
            show_dismiss_ProgressLoader(View.GONE);
        } else if (itemCount == 3) {
            menu1.setVisibility(View.VISIBLE);
            menu2.setVisibility(View.VISIBLE);
            // With two entries the third slot is hidden, so the bar shows slots 1, 2 and Search.
            menu3.setVisibility(View.GONE);
            menu4.setVisibility(View.VISIBLE);

            Glide.with(this)
                    .asBitmap()
                    .load(menuNavigationData.get(0).getFilePath()).fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(menuImage1);

            Glide.with(this)
                    .asBitmap()
                    .load(menuNavigationData.get(1).getFilePath()).fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(menuImage2);

            Glide.with(this)
                    .asBitmap()
                    .load(R.drawable.ic_nav_search).fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(menuImage4);

            menuText1.setText(menuNavigationData.get(0).getTitle());
            menuText2.setText(menuNavigationData.get(1).getTitle());
            menuText4.setText(getResources().getString(R.string.search));
            if (getIntent() != null && getIntent().getExtras() != null
                    && getIntent().hasExtra("isNew") && getIntent().getBooleanExtra("isNew", false)) {
                setMenuSelection(-1);
            } else {
                setMenuSelection(1);
            }

            menu.setVisibility(View.VISIBLE);
            show_dismiss_ProgressLoader(View.GONE);
        } else if (itemCount == 2) {
            menu1.setVisibility(View.VISIBLE);
            menu2.setVisibility(View.GONE);
            menu3.setVisibility(View.GONE);
            menu4.setVisibility(View.VISIBLE);

            Glide.with(this)
                    .asBitmap()
                    .load(menuNavigationData.get(0).getFilePath()).fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(menuImage1);

            Glide.with(this)
                    .asBitmap()
                    .load(R.drawable.ic_nav_search).fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(menuImage4);

            menuText1.setText(menuNavigationData.get(0).getTitle());
            menuText4.setText(getResources().getString(R.string.search));
            if (getIntent() != null && getIntent().getExtras() != null
                    && getIntent().hasExtra("isNew") && getIntent().getBooleanExtra("isNew", false)) {
                setMenuSelection(-1);
            } else {
                setMenuSelection(1);
            }

            menu.setVisibility(View.VISIBLE);
            show_dismiss_ProgressLoader(View.GONE);
        } else {
            // With no entries only Search is visible, so Search is the default first screen. The
            // isNew case still opens BuyTickets.
            menu1.setVisibility(View.GONE);
            menu2.setVisibility(View.GONE);
            menu3.setVisibility(View.GONE);
            menu4.setVisibility(View.VISIBLE);

            Glide.with(this)
                    .asBitmap()
                    .load(R.drawable.ic_nav_search).fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(menuImage4);

            menuText4.setText(getResources().getString(R.string.search));
            if (getIntent() != null && getIntent().getExtras() != null
                    && getIntent().hasExtra("isNew") && getIntent().getBooleanExtra("isNew", false)) {
                setMenuSelection(-1);
            } else {
                // Slot 4 is used because slot 1 would read an entry that does not exist.
                setMenuSelection(4);
            }

            menu.setVisibility(View.VISIBLE);
            show_dismiss_ProgressLoader(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            finish();
        } else {
            if (drawerContainer.isDrawerOpen(GravityCompat.START)) {
                drawerContainer.closeDrawer(GravityCompat.START);
                drawerContainer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
                // The name of the top back-stack entry, or null when the stack is empty. Names
                // come from the tags given to AppUtil.setup_Fragment.
                String tag = backStackCount > 0
                        ? getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1).getName() : null;

                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    if (tag != null && tag.equals("Home")) {
                        doubleBackToExitPressedOnce = true;

                        AppUtil.show_Exit_Snackbar(HomeScreen.this,
                                frameContainer, false);

                        // Disarms the exit after 2000 ms, so two presses further apart than that
                        // never close the app.
                        new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
                    } else if (tag != null && (tag.equals("UpcomingShows") || tag.equals("BuyTickets"))) {
                        // Reopens Home, or Search when there are no navigation entries, and
                        // updates the bar highlight to match.
                        setMenuSelection(menuNavigationData.isEmpty() ? 4 : 1);
                    } else {
                        getSupportFragmentManager().popBackStack();
                    }
                } else {
                    // The stack is empty here, so tag is null and this always returns to the first
                    // screen: Home, or Search when there are no navigation items.
                    if (tag != null && tag.equals("Home")) {
                        doubleBackToExitPressedOnce = true;

                        AppUtil.show_Exit_Snackbar(HomeScreen.this,
                                frameContainer, false);

                        new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
                    } else {
                        setMenuSelection(menuNavigationData.isEmpty() ? 4 : 1);
                    }
                }
            }
        }
    }

    @Override
    public void lock_unlock_Drawer() {
        if (drawerContainer.isDrawerOpen(GravityCompat.START)) {
            drawerContainer.closeDrawer(GravityCompat.START);
            drawerContainer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawerContainer.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Sets the window to the 32-bit RGBA_8888 pixel format once it is attached.
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public void show_dismiss_ProgressLoader(int visibility) {
        loader.setVisibility(visibility);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();// for back pressed
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle again after the activity has finished restoring its state.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        View v = getCurrentFocus();
        if (v != null &&
                (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the raw screen position into the view parent's coordinates so it can be
            // compared with left and right. Example: a view at left 16, right 216, drawn at screen
            // x 40, touched at raw x 300 gives x = 276. That is past 216, so the keyboard is
            // hidden.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                ((InputMethodManager) Objects.requireNonNull(this.getSystemService(Activity.INPUT_METHOD_SERVICE)))
                        .hideSoftInputFromWindow((this.getWindow().getDecorView().getApplicationWindowToken()), 0);
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void go_back() {
        onBackPressed();
    }

    @Override
    public void getUserProfile() {
        getProfile();
    }
}
