/*
 * Lets a signed-in user view and edit their profile: first and last name, mobile number, birth
 * year and picture. onViewCreated binds the views and calls getProfile(), which fetches the
 * profile, copies each field into Prefs and then fills the form from those prefs. Submitting
 * validates the form and either sends the update at once, or first uploads a cropped, compressed
 * picture and then chains to updateProfile() with the returned server path held in uploaded_image.
 * A new picture comes through a choice dialog, runtime permissions, the image picker and the crop
 * screen, whose results arrive in onActivityResult() and set the local path in image. Each network
 * call shows the shared loader, and errors or server messages appear in a non-cancelable dialog
 * built from the same layout.
 */
package com.dalvebex.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.github.florent37.runtimepermission.PermissionResult;
import com.github.florent37.runtimepermission.RuntimePermission;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.iceteck.silicompressorr.SiliCompressor;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.dalvebex.R;
import com.dalvebex.activities.HomeScreen;
import com.dalvebex.adapters.YearsAdapter;
import com.dalvebex.application.DalveBex;
import com.dalvebex.data.models.signin.CheckUserResponse;
import com.dalvebex.data.models.user.ProfileResponse;
import com.dalvebex.data.models.user.UploadImageResponse;
import com.dalvebex.data.remote.APIUtils;
import com.dalvebex.util.AppUtil;
import com.dalvebex.util.BackManageInterface;
import com.dalvebex.util.BottomNavigationInterface;
import com.dalvebex.util.HeaderInterface;
import com.dalvebex.util.Prefs;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host must be a HomeScreen that implements BackManageInterface and BottomNavigationInterface;
 * onAttach() casts to both, and the back button, the success dialog and onHiddenChanged() call
 * through them.
 */
public class EditProfileFragment extends Fragment {

    /**
     * Set in onViewCreated and used by every dialog, string lookup and Prefs call below, so none
     * of those paths may run before the view exists.
     */
    private Context context;
    private FragmentManager fragmentManager;

    private HeaderInterface headerInterface;
    private BackManageInterface backManageInterface;
    private BottomNavigationInterface bottomNavigationInterface;

    /**
     * ButterKnife fills these bound views in onViewCreated; they stay null until then, so no
     * method that touches them may run earlier.
     */
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.background)
    RelativeLayout background;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.user_picture)
    CircularImageView userPicture;
    /**
     * Spinner over the avatar, shown only while getProfile() decides how to load the stored
     * picture.
     */
    @BindView(R.id.image_loader)
    ProgressBar imageLoader;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.select_picture)
    ImageView selectPicture;

    @BindView(R.id.zigzag)
    ImageView zigzag;
    @BindView(R.id.profile)
    LinearLayout profile;

    @BindView(R.id.first_name_container)
    TextInputLayout firstNameContainer;
    @BindView(R.id.first_name_input)
    TextInputEditText firstNameInput;
    @BindView(R.id.last_name_container)
    TextInputLayout lastNameContainer;
    @BindView(R.id.last_name_input)
    TextInputEditText lastNameInput;
    /**
     * Holds only a four-digit year, never a full date; onViewCreated makes it read-only, and
     * onDateInputClicked() writes the chosen year into it.
     */
    @BindView(R.id.date_of_birth_container)
    TextInputLayout dateOfBirthContainer;
    @BindView(R.id.date_of_birth_input)
    TextInputEditText dateOfBirthInput;
    @BindView(R.id.email_container)
    TextInputLayout emailContainer;
    /**
     * Filled from the stored email but disabled in onResume(), and updateProfile() does not send
     * it, so the email cannot change from this screen.
     */
    @BindView(R.id.email_input)
    TextInputEditText emailInput;
    @BindView(R.id.mobile_container)
    TextInputLayout mobileContainer;
    /**
     * May be left empty; if not empty, onSubmitClicked() requires exactly ten characters after
     * trimming.
     */
    @BindView(R.id.mobile_input)
    TextInputEditText mobileInput;

    @BindView(R.id.dotted)
    ImageView dotted;
    /**
     * Bound to onSubmitClicked(), which validates the form before any request is made.
     */
    @BindView(R.id.submit)
    LinearLayout submit;

    @BindView(R.id.selector_contact_us)
    LinearLayout selectorContactUs;
    @BindView(R.id.contact_us_text)
    TextView contactUsText;
    @BindView(R.id.ticket_text)
    TextView ticketText;
    @BindView(R.id.header_container)
    AppBarLayout headerContainer;
    @BindView(R.id.space)
    View space;
    /**
     * One progress bar shared by getProfile(), uploadProfilePicture(), updateProfile() and
     * removeProfilePicture(); each shows it before its call and hides it in every result branch.
     */
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;

    /**
     * Set only when the picked image needs read permission first; the request-code-201 branch of
     * onRequestPermissionsResult() then passes it to the crop screen.
     */
    private Uri mCropImageUri;
    /**
     * Local file path of the compressed, cropped picture. It is empty until a crop succeeds, and
     * onSubmitClicked() uses that emptiness to skip the upload and call updateProfile() directly.
     */
    private String image = "";
    /**
     * The server path of this screen's last upload; each new screen starts empty.
     * updateProfile() always sends it as "filePath", and removeProfilePicture() resets it to empty.
     */
    private String uploaded_image = "";
    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    /**
     * Replaced by each newInstance() call, so getInstance() returns the most recently created
     * fragment, or null before the first one.
     */
    private static EditProfileFragment instance = null;
    /**
     * The year shown in the birth-year field; -1 means none is known yet. It is set from the
     * stored date of birth in getProfile() or from a tap in the year picker.
     */
    private int selectedYear = -1;
    /**
     * Row index of selectedYear in the picker's 100-year list. It keeps its value between openings
     * of the picker, so a later opening starts at the last row that was found or tapped.
     */
    private int selectedPosition = -1;
    private Handler handler;
    private Runnable runnable;
    private Tracker mTracker;
    /**
     * Value of the "time" pref when the view was created, read before getProfile() overwrites it.
     * It keys the thumbnail request so an earlier cached copy of the picture can show while the
     * new one loads.
     */
    String previous_time;

    /**
     * Returns the fragment stored by the last newInstance(), or null if none has been made; it
     * does not create one.
     */
    public static synchronized EditProfileFragment getInstance() {
        return instance;
    }

    /**
     * Builds a new fragment and records it as the static instance, replacing any earlier one.
     */
    public static synchronized EditProfileFragment newInstance() {
        instance = new EditProfileFragment();
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fetched here because onResume(), which runs after this, sends a screen hit through it.
        mTracker = DalveBex.getDefaultTracker();
        return inflater.inflate(R.layout.fragment_edit_profile, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen counts as another screen view.
        mTracker.setScreenName("Screen - Edit Profile");
        mTracker.send((new HitBuilders.ScreenViewBuilder()).build());
        // Reapplied on each resume, which keeps the email field read-only even if something
        // re-enabled it while paused.
        emailInput.setEnabled(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, since every line after this touches bound views.
        ButterKnife.bind(EditProfileFragment.this, view);
        context = getContext();
        fragmentManager = getParentFragmentManager();
        // Read before getProfile() stores a fresh "time", so this keeps the value from the
        // previous load.
        previous_time = Prefs.getPrefInstance().getValue(context, "time", "");
        loader.setVisibility(View.GONE);
        // A fresh handler for this view; onDestroyView() clears its queue.
        handler = new Handler();

        // With no key listener and no soft keyboard on focus, the field can only change through
        // the year picker's setText().
        dateOfBirthInput.setKeyListener(null);
        dateOfBirthInput.setShowSoftInputOnFocus(false);
        // The form stays hidden until getProfile() fills it; only the success path with data makes
        // it visible again.
        scrollView.setVisibility(View.GONE);

        // init() must run before getProfile() so the insets listener and the header fading are in
        // place before content appears.
        init();
        getProfile();

        // Each text change clears the error that onSubmitClicked() may have set, so the message
        // goes away as soon as the user edits the field.
        firstNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                firstNameContainer.setError("");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        lastNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                lastNameContainer.setError("");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Same clearing for the mobile field; its error comes from the ten-character check in
        // onSubmitClicked().
        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mobileContainer.setError("");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The picker writes the year with setText(), which also fires this watcher, so choosing a
        // year clears the empty-birth-year error.
        dateOfBirthInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                dateOfBirthContainer.setError("");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void init() {
        // Sets the spacer's height to the top system inset, so the header begins below the status
        // bar whatever height the device reports.
        space.setOnApplyWindowInsetsListener((view, insets) -> {
            int height = insets.getSystemWindowInsetTop();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            space.setLayoutParams(params);
            return insets;
        });
        // Asks the system to dispatch insets now, so the listener above runs at least once for the
        // current window.
        space.requestApplyInsets();
        // Header opacity grows with scroll: alpha is scrollY / 1.8, cast to int and capped at 255.
        // For example, scrollY 180 gives 100, scrollY 459 gives exactly 255, and anything over 500
        // is pinned to 255.
        scrollListener = () -> {
            int alpha = (int) (scrollView.getScrollY() / 1.8);
            alpha = scrollView.getScrollY() > 500 ? 255 : alpha > 255 ? 255 : alpha;
            setHeader(alpha);

        };
        // Registered on the scroll view's observer so that every scroll step recomputes the header
        // colour.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        handler = new Handler();
        // The title text is set once here; setHeader() only changes its colour and alpha.
        title.setText(context.getResources().getString(R.string.edit_profile));
    }

    /**
     * Gives the spacer and the header the same gray at the given alpha, and gives the title the
     * dark primary colour at that alpha, so background and title fade in together as the page
     * scrolls. Alpha 0 leaves all three transparent.
     */
    private void setHeader(int alpha) {
        int red = Color.red(context.getResources().getColor(R.color.colorGray));
        int green = Color.green(context.getResources().getColor(R.color.colorGray));
        int blue = Color.blue(context.getResources().getColor(R.color.colorGray));
        space.setBackgroundColor(Color.argb(alpha, red, green, blue));
        header.setBackgroundColor(Color.argb(alpha, red, green, blue));

        // Only the RGB channels of the resource colours are used; the alpha always comes from the
        // scroll position.
        int redTitleColor = Color.red(context.getResources().getColor(R.color.colorPrimaryDark));
        int greenTitleColor = Color.green(context.getResources().getColor(R.color.colorPrimaryDark));
        int blueTitleColor = Color.blue(context.getResources().getColor(R.color.colorPrimaryDark));

        title.setTextColor(Color.argb(alpha, redTitleColor, greenTitleColor, blueTitleColor));
    }

    @OnClick(R.id.back)
    void setBackClick() {
        backManageInterface.go_back();
    }

    /**
     * Loads the profile of the user whose "user_id" pref is stored, saves each field to Prefs and
     * fills the form and header from those prefs. Without internet no request is sent, the loader
     * is never shown and the form stays hidden behind the no-connection dialog.
     */
    private void getProfile() {
        if (AppUtil.isInternetAvailable(context)) {
            loader.setVisibility(View.VISIBLE);
            APIUtils.getAPIService().get_profile(Prefs.getPrefInstance().getValue(context, "user_id", ""))
                    .enqueue(new Callback<ProfileResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<ProfileResponse> call, @NonNull Response<ProfileResponse> response) {
                            // Three levels are checked in turn: HTTP success with a body, then the
                            // server's success flag, then a non-empty data list. Each failing
                            // level has its own dialog below.
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getSuccess()) {
                                    if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                        // Only the first element of the data list is used. Its
                                        // fields overwrite the stored profile prefs that other
                                        // screens read.
                                        Prefs.getPrefInstance().setValue(context, "user_id", response.body().getData().get(0).getId().toString());
                                        Prefs.getPrefInstance().setValue(context, "email", response.body().getData().get(0).getEmailId());
                                        Prefs.getPrefInstance().setValue(context, "user_first_name", response.body().getData().get(0).getFirstName());
                                        Prefs.getPrefInstance().setValue(context, "user_last_name", response.body().getData().get(0).getLastName());
                                        // Joined with one space. If the server sends null for a
                                        // name part, string concatenation writes the word "null"
                                        // into the full name.
                                        String name = response.body().getData().get(0).getFirstName() + " " + response.body().getData().get(0).getLastName();
                                        Prefs.getPrefInstance().setValue(context, "user_full_name", name);
                                        Prefs.getPrefInstance().setValue(context, "user_dob", response.body().getData().get(0).getDateOfBirth());
                                        Prefs.getPrefInstance().setValue(context, "user_gender", response.body().getData().get(0).getSex());
                                        Prefs.getPrefInstance().setValue(context, "profile_image", response.body().getData().get(0).getPicture());
                                        Prefs.getPrefInstance().setValue(context, "phone_number", response.body().getData().get(0).getMobile());

                                        // A new "time" changes the Glide signature below, so the
                                        // full-size picture is fetched again instead of being read
                                        // from the old cache entry.
                                        Prefs.getPrefInstance().setValue(context, "time", String.valueOf(System.currentTimeMillis()));

                                        // The form is filled from the prefs just written, not from
                                        // the response, so it shows exactly what was stored.
                                        firstNameInput.setText(Prefs.getPrefInstance().getValue(context, "user_first_name", ""));
                                        lastNameInput.setText(Prefs.getPrefInstance().getValue(context, "user_last_name", ""));
                                        emailInput.setText(Prefs.getPrefInstance().getValue(context, "email", ""));
                                        mobileInput.setText(Prefs.getPrefInstance().getValue(context, "phone_number", ""));
                                        try {
                                            // The stored date must be in the form
                                            // yyyy-MM-dd'T'HH:mm:ss. For example,
                                            // "1990-05-12T00:00:00" parses, and the field then
                                            // shows "1990".
                                            if (Prefs.getPrefInstance().getValue(context, "user_dob", "") != null && !Prefs.getPrefInstance().getValue(context, "user_dob", "").equals("")) {
                                                Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(Prefs.getPrefInstance().getValue(context, "user_dob", ""));
                                                if (date != null) {
                                                    // Both branches write the same four-digit year, so
                                                    // the country pref does not change what the field
                                                    // shows.
                                                    if (Prefs.getPrefInstance().getValue(context, "country", "").equals("US") || Prefs.getPrefInstance().getValue(context, "country", "").equals("USA")) {
                                                        dateOfBirthInput.setText(new SimpleDateFormat("yyyy", Locale.ENGLISH).format(date.getTime()));
                                                        // selectedYear is set so the picker opens on this
                                                        // year. In the example, 1990.
                                                        selectedYear = Integer.parseInt(new SimpleDateFormat("yyyy", Locale.ENGLISH).format(date.getTime()));
                                                    } else {
                                                        dateOfBirthInput.setText(new SimpleDateFormat("yyyy", Locale.ENGLISH).format(date.getTime()));
                                                        selectedYear = Integer.parseInt(new SimpleDateFormat("yyyy", Locale.ENGLISH).format(date.getTime()));
                                                    }
                                                }
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                        // With an empty first name the header shows the email
                                        // instead, so the name line is never blank while an email
                                        // is stored.
                                        if (Prefs.getPrefInstance().getValue(context, "user_first_name", "") != null && Prefs.getPrefInstance().getValue(context, "user_first_name", "").equals("")) {
                                            userName.setText(Prefs.getPrefInstance().getValue(context, "email", ""));
                                        } else {
                                            userName.setText(Prefs.getPrefInstance().getValue(context, "user_first_name", ""));
                                        }

                                        imageLoader.setVisibility(View.VISIBLE);
                                        if (Prefs.getPrefInstance().getValue(context, "profile_image", "").equals("")) {
                                            userPicture.setImageResource(R.drawable.ic_profile_icon);
                                            imageLoader.setVisibility(View.GONE);
                                        } else {
                                            // The full image is keyed by the new "time", so a
                                            // changed picture at the same URL is fetched again.
                                            // The thumbnail request uses the same URL keyed by
                                            // previous_time, so a copy cached under the earlier
                                            // key can show during the reload.
                                            Glide.with(DalveBex.applicationContext)
                                                    .load(Prefs.getPrefInstance().getValue(context, "profile_image", ""))
                                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                    .signature(new ObjectKey(Prefs.getPrefInstance().getValue(context, "time", "")))
                                                    .thumbnail(
                                                            Glide.with(context).load(Prefs.getPrefInstance().getValue(context, "profile_image", ""))
                                                                    .signature(new ObjectKey(previous_time))
                                                    )
                                                    .transition(DrawableTransitionOptions.withCrossFade())
                                                    .error(R.drawable.error)
                                                    .placeholder(R.drawable.ic_profile_icon)
                                                    .into(userPicture);
                                            // Glide loads in the background, so the spinner hides
                                            // as soon as the request is queued, and the
                                            // placeholder covers the wait.
                                            imageLoader.setVisibility(View.GONE);
                                        }

                                        loader.setVisibility(View.GONE);
                                        // The form appears only here, after all fields and the
                                        // picture request are set up.
                                        scrollView.setVisibility(View.VISIBLE);
                                    } else {
                                        loader.setVisibility(View.GONE);
                                        // Every message dialog here follows one pattern: inflate
                                        // the text-and-buttons layout through AppUtil.setLanguage,
                                        // show it as non-cancelable, make the window background
                                        // transparent, hide the OK button and relabel the cancel
                                        // button as "OK" so it only closes the dialog.
                                        View view1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                        AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false)
                                                .setView(view1).show();
                                        if (alertDialog.getWindow() != null) {
                                            // A zero alpha on the window background lets the
                                            // inflated layout provide its own shape, with no
                                            // default dialog frame behind it.
                                            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                        }

                                        TextView errorText = view1.findViewById(R.id.dialog_text);
                                        errorText.setText(context.getResources().getString(R.string.something_went_wrong));
                                        Button ok = view1.findViewById(R.id.dialog_ok);
                                        ok.setVisibility(View.GONE);
                                        Button cancel = view1.findViewById(R.id.dialog_cancel);
                                        cancel.setText(context.getResources().getString(R.string.ok));

                                        view1.findViewById(R.id.dialog_cancel).setOnClickListener(view2 -> {
                                            alertDialog.dismiss();
                                        });
                                    }
                                } else {
                                    loader.setVisibility(View.GONE);
                                    View view2 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                    AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false)
                                            .setView(view2).show();
                                    if (alertDialog.getWindow() != null) {
                                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                    }

                                    TextView errorText = view2.findViewById(R.id.dialog_text);
                                    errorText.setText(Html.fromHtml(response.body().getMessage()));
                                    Button ok = view2.findViewById(R.id.dialog_ok);
                                    ok.setVisibility(View.GONE);
                                    Button cancel = view2.findViewById(R.id.dialog_cancel);
                                    cancel.setText(context.getResources().getString(R.string.ok));

                                    view2.findViewById(R.id.dialog_cancel).setOnClickListener(view3 -> {
                                        alertDialog.dismiss();
                                    });
                                }
                            } else {
                                loader.setVisibility(View.GONE);
                                View view3 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false)
                                        .setView(view3).show();
                                if (alertDialog.getWindow() != null) {
                                    alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                }

                                TextView errorText = view3.findViewById(R.id.dialog_text);
                                errorText.setText(context.getResources().getString(R.string.something_went_wrong));
                                Button ok = view3.findViewById(R.id.dialog_ok);
                                ok.setVisibility(View.GONE);
                                Button cancel = view3.findViewById(R.id.dialog_cancel);
                                cancel.setText(context.getResources().getString(R.string.ok));

                                view3.findViewById(R.id.dialog_cancel).setOnClickListener(view4 -> {
                                    alertDialog.dismiss();
                                });
                            }
                        }

                        // Transport failures such as timeouts or no route to the host are logged
                        // and shown with the generic message; the form stays hidden.
                        @Override
                        public void onFailure(@NonNull Call<ProfileResponse> call, @NonNull Throwable t) {
                            t.printStackTrace();

                            loader.setVisibility(View.GONE);
                            View view5 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                            AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false)
                                    .setView(view5).show();
                            if (alertDialog.getWindow() != null) {
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }

                            TextView errorText = view5.findViewById(R.id.dialog_text);
                            errorText.setText(context.getResources().getString(R.string.something_went_wrong));
                            Button ok = view5.findViewById(R.id.dialog_ok);
                            ok.setVisibility(View.GONE);
                            Button cancel = view5.findViewById(R.id.dialog_cancel);
                            cancel.setText(context.getResources().getString(R.string.ok));

                            view5.findViewById(R.id.dialog_cancel).setOnClickListener(view6 -> {
                                alertDialog.dismiss();
                            });
                        }
                    });
        } else {
            // No request is made without a connection, so the form stays hidden until the screen
            // is opened again.
            View view6 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false)
                    .setView(view6).show();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }

            TextView errorText = view6.findViewById(R.id.dialog_text);
            errorText.setText(context.getResources().getString(R.string.no_internet_connection));
            Button ok = view6.findViewById(R.id.dialog_ok);
            ok.setVisibility(View.GONE);
            Button cancel = view6.findViewById(R.id.dialog_cancel);
            cancel.setText(context.getResources().getString(R.string.ok));

            view6.findViewById(R.id.dialog_cancel).setOnClickListener(view7 -> {
                alertDialog.dismiss();
            });
        }
    }

    @OnClick(R.id.submit)
    public void onSubmitClicked() {
        if (firstNameInput.getText() == null) {
            firstNameContainer.setError(context.getResources().getString(R.string.first_name_empty));
        } else if (firstNameInput.getText().toString().trim().length() == 0) {
            firstNameContainer.setError(context.getResources().getString(R.string.first_name_empty));
        } else if (lastNameInput.getText() == null) {
            lastNameContainer.setError(context.getResources().getString(R.string.last_name_empty));
        } else if (lastNameInput.getText().toString().trim().length() == 0) {
            lastNameContainer.setError(context.getResources().getString(R.string.last_name_empty));
        } else if (mobileInput.getText().toString().trim().length() >= 1 && mobileInput.getText().toString().trim().length() != 10) {
            mobileContainer.setError(context.getResources().getString(R.string.mobile_not_valid));
        } else if (dateOfBirthInput.getText() == null) {
            dateOfBirthContainer.setError(context.getResources().getString(R.string.date_of_birth_empty));
        } else if (dateOfBirthInput.getText().toString().trim().length() == 0) {
            dateOfBirthContainer.setError(context.getResources().getString(R.string.date_of_birth_empty));
        } else {
            // Only the year is collected, so the date sent is always January 1st of that year. For
            // example, "1990" becomes "1990-01-01".
            String date = dateOfBirthInput.getText().toString().trim() + "-01-01";
            // Clearing focus first keeps a focused birth-year field from reopening the picker
            // through its focus handler while requests run.
            firstNameInput.clearFocus();
            lastNameInput.clearFocus();
            mobileInput.clearFocus();
            dateOfBirthInput.clearFocus();
            // With no newly cropped picture the update goes out at once; otherwise the picture is
            // uploaded first, and its success path calls updateProfile() with the same values.
            if (image.equals("")) {
                updateProfile(firstNameInput.getText().toString(), lastNameInput.getText().toString(), mobileInput.getText().toString(), date);
            } else {
                uploadProfilePicture(image, firstNameInput.getText().toString(), lastNameInput.getText().toString(), mobileInput.getText().toString(), date);
            }
        }
    }

    /**
     * Sends the edited fields as a JSON body keyed by the stored "user_id". On success it records
     * the new picture path if there is one, refreshes the "time" pref and offers a dialog whose
     * button leaves the screen.
     */
    private void updateProfile(String first_name, String last_name, String mobile, String date_of_birth) {
        if (AppUtil.isInternetAvailable(context)) {
            loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                // The key here is "id"; removeProfilePicture() sends the same value under
                // "userId".
                jsonObject.put("id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                jsonObject.put("mobile", mobile);
                jsonObject.put("firstName", first_name);
                jsonObject.put("lastName", last_name);
                jsonObject.put("dateOfBirth", date_of_birth);
                // Empty unless an upload succeeded on this screen and no remove has cleared it
                // since.
                jsonObject.put("filePath", uploaded_image);
            } catch (JSONException e) {
                // put() only throws for invalid numbers, so with these string values the body is
                // always built in full.
                e.printStackTrace();
            }

            // Sent as application/json; toString() yields the compact JSON text.
            RequestBody params = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().update_profile(params).enqueue(new Callback<CheckUserResponse>() {
                @Override
                public void onResponse(@NonNull Call<CheckUserResponse> call, @NonNull Response<CheckUserResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().isSuccess()) {
                            // Only a path returned by uploadProfilePicture() replaces the stored
                            // picture; a text-only update keeps the current one.
                            if (!uploaded_image.equals("")) {
                                Prefs.getPrefInstance().setValue(context, "profile_image", uploaded_image);
                            }
                            // A new "time" makes the next Glide load of the picture, on any screen
                            // keyed by it, skip the cached copy.
                            Prefs.getPrefInstance().setValue(context, "time", String.valueOf(System.currentTimeMillis()));

                            loader.setVisibility(View.GONE);
                            View view1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                            AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false)
                                    .setView(view1).show();
                            if (alertDialog.getWindow() != null) {
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }

                            TextView errorText = view1.findViewById(R.id.dialog_text);
                            errorText.setText(Html.fromHtml(response.body().getMessage()));
                            Button ok = view1.findViewById(R.id.dialog_ok);
                            ok.setVisibility(View.GONE);
                            Button cancel = view1.findViewById(R.id.dialog_cancel);
                            cancel.setText(context.getResources().getString(R.string.ok));

                            view1.findViewById(R.id.dialog_cancel).setOnClickListener(view6 -> {
                                alertDialog.dismiss();
                                // Closing the success dialog also leaves this screen through the
                                // host's back handling.
                                backManageInterface.go_back();
                            });
                        } else {
                            loader.setVisibility(View.GONE);
                            View view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                            AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false)
                                    .setView(view).show();
                            if (alertDialog.getWindow() != null) {
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }

                            TextView errorText = view.findViewById(R.id.dialog_text);
                            errorText.setText(Html.fromHtml(response.body().getMessage()));
                            Button ok = view.findViewById(R.id.dialog_ok);
                            ok.setVisibility(View.GONE);
                            Button cancel = view.findViewById(R.id.dialog_cancel);
                            cancel.setText(context.getResources().getString(R.string.ok));

                            view.findViewById(R.id.dialog_cancel).setOnClickListener(view2 -> {
                                alertDialog.dismiss();
                            });
                        }
                    } else {
                        loader.setVisibility(View.GONE);
                        View view3 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false)
                                .setView(view3).show();
                        if (alertDialog.getWindow() != null) {
                            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }

                        TextView errorText = view3.findViewById(R.id.dialog_text);
                        errorText.setText(context.getResources().getString(R.string.something_went_wrong));
                        Button ok = view3.findViewById(R.id.dialog_ok);
                        ok.setVisibility(View.GONE);
                        Button cancel = view3.findViewById(R.id.dialog_cancel);
                        cancel.setText(context.getResources().getString(R.string.ok));

                        view3.findViewById(R.id.dialog_cancel).setOnClickListener(view4 -> {
                            alertDialog.dismiss();
                        });
                    }
                }

                // Transport failure: nothing is stored, and the form keeps the user's edits.
                @Override
                public void onFailure(@NonNull Call<CheckUserResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();

                    loader.setVisibility(View.GONE);
                    View view3 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                    AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false)
                            .setView(view3).show();
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    }

                    TextView errorText = view3.findViewById(R.id.dialog_text);
                    errorText.setText(context.getResources().getString(R.string.something_went_wrong));
                    Button ok = view3.findViewById(R.id.dialog_ok);
                    ok.setVisibility(View.GONE);
                    Button cancel = view3.findViewById(R.id.dialog_cancel);
                    cancel.setText(context.getResources().getString(R.string.ok));

                    view3.findViewById(R.id.dialog_cancel).setOnClickListener(view4 -> {
                        alertDialog.dismiss();
                    });
                }
            });
        } else {
            // No connection: no request is sent and the form keeps the user's edits.
            loader.setVisibility(View.GONE);
            View view5 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false)
                    .setView(view5).show();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }

            TextView errorText = view5.findViewById(R.id.dialog_text);
            errorText.setText(context.getResources().getString(R.string.no_internet_connection));
            Button ok = view5.findViewById(R.id.dialog_ok);
            ok.setVisibility(View.GONE);
            Button cancel = view5.findViewById(R.id.dialog_cancel);
            cancel.setText(context.getResources().getString(R.string.ok));

            view5.findViewById(R.id.dialog_cancel).setOnClickListener(view6 -> {
                alertDialog.dismiss();
            });
        }
    }

    /**
     * Uploads the local file at image as multipart field "picture" for the stored user. Only when
     * the server reports success does it save the returned path and chain to updateProfile() with
     * the form values passed in.
     */
    private void uploadProfilePicture(String image, String first_name, String last_name, String mobile, String date_of_birth) {
        // The path is the compressed output from onActivityResult().
        File file = new File(image);
        if (AppUtil.isInternetAvailable(context)) {
            loader.setVisibility(View.VISIBLE);
            RequestBody fileUpload = RequestBody.create(file, MediaType.parse("image/*"));
            // The file's own name is sent as the part's filename.
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("picture", file.getName(), fileUpload);
            APIUtils.getAPIService().upload_image(imagePart, Prefs.getPrefInstance().getValue(context, "user_id", ""))
                    .enqueue(new Callback<UploadImageResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<UploadImageResponse> call, @NonNull Response<UploadImageResponse> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getSuccess()) {
                                    // Stores the server path before chaining, because
                                    // updateProfile() reads it from the field and not from
                                    // a parameter.
                                    uploaded_image = response.body().getData().getPath().trim();
                                    updateProfile(first_name, last_name, mobile, date_of_birth);

                                    loader.setVisibility(View.GONE);
                                } else {
                                    loader.setVisibility(View.GONE);
                                    View view2 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                    AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false)
                                            .setView(view2).show();
                                    if (alertDialog.getWindow() != null) {
                                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                    }

                                    TextView errorText = view2.findViewById(R.id.dialog_text);
                                    errorText.setText(Html.fromHtml(response.body().getMessage()));
                                    Button ok = view2.findViewById(R.id.dialog_ok);
                                    ok.setVisibility(View.GONE);
                                    Button cancel = view2.findViewById(R.id.dialog_cancel);
                                    cancel.setText(context.getResources().getString(R.string.ok));

                                    view2.findViewById(R.id.dialog_cancel).setOnClickListener(view3 -> {
                                        alertDialog.dismiss();
                                    });
                                }
                            } else {
                                loader.setVisibility(View.GONE);
                                View view4 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false)
                                        .setView(view4).show();
                                if (alertDialog.getWindow() != null) {
                                    alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                }

                                TextView errorText = view4.findViewById(R.id.dialog_text);
                                errorText.setText(context.getResources().getString(R.string.something_went_wrong));
                                Button ok = view4.findViewById(R.id.dialog_ok);
                                ok.setVisibility(View.GONE);
                                Button cancel = view4.findViewById(R.id.dialog_cancel);
                                cancel.setText(context.getResources().getString(R.string.ok));

                                view4.findViewById(R.id.dialog_cancel).setOnClickListener(view5 -> {
                                    alertDialog.dismiss();
                                });
                            }
                        }

                        // Transport failure: the upload is abandoned before updateProfile(), so
                        // nothing is saved.
                        @Override
                        public void onFailure(@NonNull Call<UploadImageResponse> call, @NonNull Throwable t) {
                            t.printStackTrace();

                            loader.setVisibility(View.GONE);
                            View view6 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                            AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false)
                                    .setView(view6).show();
                            if (alertDialog.getWindow() != null) {
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }

                            TextView errorText = view6.findViewById(R.id.dialog_text);
                            errorText.setText(context.getResources().getString(R.string.something_went_wrong));
                            Button ok = view6.findViewById(R.id.dialog_ok);
                            ok.setVisibility(View.GONE);
                            Button cancel = view6.findViewById(R.id.dialog_cancel);
                            cancel.setText(context.getResources().getString(R.string.ok));

                            view6.findViewById(R.id.dialog_cancel).setOnClickListener(view3 -> {
                                alertDialog.dismiss();
                            });
                        }
                    });
        } else {
            // Without a connection neither the upload nor the update is sent.
            loader.setVisibility(View.GONE);
            View view7 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false)
                    .setView(view7).show();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }

            TextView errorText = view7.findViewById(R.id.dialog_text);
            errorText.setText(context.getResources().getString(R.string.no_internet_connection));
            Button ok = view7.findViewById(R.id.dialog_ok);
            ok.setVisibility(View.GONE);
            Button cancel = view7.findViewById(R.id.dialog_cancel);
            cancel.setText(context.getResources().getString(R.string.ok));

            view7.findViewById(R.id.dialog_cancel).setOnClickListener(view8 -> {
                alertDialog.dismiss();
            });
        }
    }

    @OnFocusChange(R.id.date_of_birth_input)
    public void onDateInputFocusChanged(boolean hasFocus) {
        if (hasFocus) dateOfBirthInput.performClick();
    }

    @OnClick(R.id.date_of_birth_input)
    public void onDateInputClicked(View view) {
        // The keyboard is hidden even though the field never shows one, in case another field's
        // keyboard is still open.
        InputMethodManager inputMethodManager = (InputMethodManager) Objects.requireNonNull(context.getSystemService(Context.INPUT_METHOD_SERVICE));
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        if (selectedYear == -1) {
            // With no year known, the default is 17 years before now, the newest year in the list.
            // For a current year of 2024 that is 2007.
            selectedYear = currentYear - 17;
        }
        ArrayList<Integer> years = new ArrayList<>();
        // The list is built oldest first: index 99 gives currentYear - 116, and index 0 gives
        // currentYear - 17. For 2024 the list runs from 1908 at row 0 to 2007 at row 99.
        for (int index = 99; index >= 0; index--) {
            final int year = (currentYear - (17 + index));
            years.add(year);
            if (selectedYear == year) {
                // The row number is 99 - index. For 2024 and a selected year of 1990, index is 17,
                // so the row is 82.
                selectedPosition = 99 - index;
            }
        }
        View view2 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text), null);
        final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false)
                .setView(view2).show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
        }

        RecyclerView yearsList = view2.findViewById(R.id.recycler);
        yearsList.setHasFixedSize(true);
        yearsList.setLayoutManager(new LinearLayoutManager(context));
        YearsAdapter yearsAdapter = new YearsAdapter(context, years);
        yearsList.setAdapter(yearsAdapter);
        // selectedYear was already set above, so this fallback only matters if that assignment
        // changes.
        if (selectedYear == -1) {
            selectedYear = years.get(years.size() - 1);
        }
        // Reached when selectedYear lies outside the 100-year span and no earlier opening found a
        // row. The highlight then falls on the last row while selectedYear keeps its value until a
        // row is tapped.
        if (selectedPosition == -1) {
            selectedPosition = years.size() - 1;
        }
        yearsAdapter.setSelectedYear(selectedPosition);
        yearsList.scrollToPosition(selectedPosition);
        // A tap takes the row from the holder stored in the tapped view's tag, highlights it,
        // records its year and scrolls it into view. The field changes only when OK is pressed.
        yearsAdapter.setOnItemClickListener(view1 -> {
            selectedPosition = ((RecyclerView.ViewHolder) view1.getTag()).getAdapterPosition();
            yearsAdapter.setSelectedYear(selectedPosition);
            selectedYear = years.get(selectedPosition);
            yearsList.smoothScrollToPosition(selectedPosition);
        });

        view2.findViewById(R.id.dialog_cancel).setOnClickListener(view22 -> dialog.dismiss());
        // Writes the recorded year, which the field's watcher uses to clear any birth-year error.
        // Cancel leaves both the field and selectedYear as they were before the picker opened.
        view2.findViewById(R.id.dialog_ok).setOnClickListener(view21 -> {
            dialog.dismiss();
            dateOfBirthInput.setText(String.valueOf(selectedYear));
        });
    }

    @OnClick(R.id.select_picture)
    public void onSelectPictureClicked() {
        firstNameInput.clearFocus();
        lastNameInput.clearFocus();
        dateOfBirthInput.clearFocus();
        mobileInput.clearFocus();
        View view2 = LayoutInflater.from(getContext()).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button_2), null);
        AlertDialog alertDialog  = new AlertDialog.Builder(context).setCancelable(false)
                .setView(view2).show();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
        }

        Button cancelBtn = view2.findViewById(R.id.dialog_cancel);
        cancelBtn.setText(context.getResources().getString(R.string.cancel));
        // The remove button is shown only when a "profile_image" pref is stored; the message text
        // changes with it.
        if (Prefs.getPrefInstance().getValue(context, "profile_image", "").equals("")) {
            TextView errorText = view2.findViewById(R.id.dialog_text);
            errorText.setText(context.getResources().getString(R.string.upload_picture_text));
            Button removePicture = view2.findViewById(R.id.remove_picture);
            removePicture.setVisibility(View.GONE);
        } else {
            TextView errorText = view2.findViewById(R.id.dialog_text);
            errorText.setText(context.getResources().getString(R.string.upload_remove_picture));
            Button removePicture = view2.findViewById(R.id.remove_picture);
            removePicture.setVisibility(View.VISIBLE);
            removePicture.setText(context.getResources().getString(R.string.remove_picture));
        }
        Button upload = view2.findViewById(R.id.upload_picture);
        upload.setText(context.getResources().getString(R.string.upload_picture));

        view2.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> {
            alertDialog.dismiss();
        });

        // Removal goes straight to the server; it does not touch a newly cropped picture that has
        // not been submitted.
        view2.findViewById(R.id.remove_picture).setOnClickListener(view21 -> {
            alertDialog.dismiss();
            removeProfilePicture();
        });

        view2.findViewById(R.id.upload_picture).setOnClickListener(view22 -> {
            alertDialog.dismiss();
            // The three permissions asked for together: camera, read storage and write storage.
            String permissions[] = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };

            // With the permissions already held, the picker opens directly, and its result comes
            // back to this fragment's onActivityResult().
            if (AppUtil.hasPermissions(context, permissions)) {
                CropImage.startPickImageActivity(context, EditProfileFragment.this);
            } else {
                View view3 = LayoutInflater.from(getContext()).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                AlertDialog alertDialog1 = new AlertDialog.Builder(context).setCancelable(false)
                        .setView(view3).show();
                if (alertDialog1.getWindow() != null) {
                    alertDialog1.getWindow().getDecorView().getBackground().setAlpha(0);
                }

                TextView errorText = view3.findViewById(R.id.dialog_text);
                errorText.setText(context.getResources().getString(R.string.permission_request));
                Button cancel = view3.findViewById(R.id.dialog_cancel);
                cancel.setText(context.getResources().getString(R.string.cancel));
                Button setPermission = view3.findViewById(R.id.dialog_ok);
                setPermission.setText(context.getResources().getString(R.string.set_permission));

                view3.findViewById(R.id.dialog_cancel).setOnClickListener(view4 -> {
                    alertDialog1.dismiss();
                });

                // An explanation dialog comes first, and the system prompt appears only if the
                // user presses its set-permission button.
                view3.findViewById(R.id.dialog_ok).setOnClickListener(view5 -> {
                    alertDialog1.dismiss();
                    // The callback matching the outcome runs: accepted opens the picker, denied
                    // offers to ask again, and denied for good offers the app settings.
                    RuntimePermission.askPermission(EditProfileFragment.this,
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .onAccepted((PermissionResult result) -> {
                                CropImage.startPickImageActivity(context, EditProfileFragment.this);
                            })
                            .onDenied((PermissionResult result) -> {
                                View view6 = LayoutInflater.from(getContext()).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                AlertDialog alertDialog2 = new AlertDialog.Builder(context).setCancelable(false)
                                        .setView(view6).show();
                                if (alertDialog2.getWindow() != null) {
                                    alertDialog2.getWindow().getDecorView().getBackground().setAlpha(0);
                                }

                                TextView errorText4 = view6.findViewById(R.id.dialog_text);
                                errorText4.setText(context.getResources().getString(R.string.permission_Deny));
                                Button cancel4 = view6.findViewById(R.id.dialog_cancel);
                                cancel4.setText(context.getResources().getString(R.string.cancel));
                                Button setPermission4 = view6.findViewById(R.id.dialog_ok);
                                setPermission4.setText(context.getResources().getString(R.string.set_permission));

                                view6.findViewById(R.id.dialog_cancel).setOnClickListener(view7 -> {
                                    alertDialog2.dismiss();
                                });

                                view6.findViewById(R.id.dialog_ok).setOnClickListener(view8 -> {
                                    alertDialog2.dismiss();
                                    // Asks for the same permissions again; its outcome goes back
                                    // through this same callback chain.
                                    result.askAgain();
                                });
                            })
                            .onForeverDenied((PermissionResult result) -> {
                                View view9 = LayoutInflater.from(getContext()).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                AlertDialog alertDialog3 = new AlertDialog.Builder(context).setCancelable(false)
                                        .setView(view9).show();
                                if (alertDialog3.getWindow() != null) {
                                    alertDialog3.getWindow().getDecorView().getBackground().setAlpha(0);
                                }

                                TextView errorText6 = view9.findViewById(R.id.dialog_text);
                                errorText6.setText(context.getResources().getString(R.string.permission_Forever_Deny));
                                Button cancel6 = view9.findViewById(R.id.dialog_cancel);
                                cancel6.setText(context.getResources().getString(R.string.cancel));
                                Button setPermission6 = view9.findViewById(R.id.dialog_ok);
                                setPermission6.setText(context.getResources().getString(R.string.go_to_settings));

                                view9.findViewById(R.id.dialog_cancel).setOnClickListener(view10 -> {
                                    alertDialog3.dismiss();
                                });

                                view9.findViewById(R.id.dialog_ok).setOnClickListener(view11 -> {
                                    alertDialog3.dismiss();
                                    // Opens the app's system settings, since the system no longer
                                    // shows the prompt after a permanent denial.
                                    result.goToSettings();
                                });
                            })
                            .ask();
                });
            }
        });
    }

    private void removeProfilePicture() {
        // Asks the server to delete the stored user's picture. On success it clears both
        // uploaded_image and the "profile_image" pref and shows the default icon.
        if (AppUtil.isInternetAvailable(context)) {
            loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                // The key here is "userId", unlike the "id" key in updateProfile().
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody params = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().remove_profile_pic(params).enqueue(new Callback<CheckUserResponse>() {
                @Override
                public void onResponse(@NonNull Call<CheckUserResponse> call, @NonNull Response<CheckUserResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().isSuccess()) {
                            // Clearing the uploaded path here means the next text-only update sends
                            // an empty "filePath" instead of the removed picture's path.
                            uploaded_image = "";
                            Prefs.getPrefInstance().setValue(context, "profile_image", uploaded_image);
                            // The pref was just set to empty, so this test is true after each
                            // successful removal and the default icon is shown.
                            if (Prefs.getPrefInstance().getValue(context, "profile_image", "").equals("")) {
                                userPicture.setImageResource(R.drawable.ic_profile_icon);
                            } else {
                                Glide.with(DalveBex.applicationContext)
                                        .load(Prefs.getPrefInstance().getValue(context, "profile_image", ""))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .signature(new ObjectKey(Prefs.getPrefInstance().getValue(context, "time", "")))
                                        .thumbnail(0.25f)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .error(R.drawable.error)
                                        .placeholder(R.drawable.ic_profile_icon)
                                        .into(userPicture);
                            }

                            // The server's message is shown as the confirmation. The user stays on
                            // the form, unlike after a profile update.
                            loader.setVisibility(View.GONE);
                            View view7 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                            AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false)
                                    .setView(view7).show();
                            if (alertDialog.getWindow() != null) {
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }

                            TextView errorText = view7.findViewById(R.id.dialog_text);
                            errorText.setText(Html.fromHtml(response.body().getMessage()));
                            Button ok = view7.findViewById(R.id.dialog_ok);
                            ok.setVisibility(View.GONE);
                            Button cancel = view7.findViewById(R.id.dialog_cancel);
                            cancel.setText(context.getResources().getString(R.string.ok));

                            view7.findViewById(R.id.dialog_cancel).setOnClickListener(view8 -> {
                                alertDialog.dismiss();
                            });
                        } else {
                            loader.setVisibility(View.GONE);
                            View view9 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                            AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false)
                                    .setView(view9).show();
                            if (alertDialog.getWindow() != null) {
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }

                            TextView errorText = view9.findViewById(R.id.dialog_text);
                            errorText.setText(Html.fromHtml(response.body().getMessage()));
                            Button ok = view9.findViewById(R.id.dialog_ok);
                            ok.setVisibility(View.GONE);
                            Button cancel = view9.findViewById(R.id.dialog_cancel);
                            cancel.setText(context.getResources().getString(R.string.ok));

                            view9.findViewById(R.id.dialog_cancel).setOnClickListener(view8 -> {
                                alertDialog.dismiss();
                            });
                        }
                    } else {
                        loader.setVisibility(View.GONE);
                        View view10 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false)
                                .setView(view10).show();
                        if (alertDialog.getWindow() != null) {
                            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }

                        TextView errorText = view10.findViewById(R.id.dialog_text);
                        errorText.setText(context.getResources().getString(R.string.something_went_wrong));
                        Button ok = view10.findViewById(R.id.dialog_ok);
                        ok.setVisibility(View.GONE);
                        Button cancel = view10.findViewById(R.id.dialog_cancel);
                        cancel.setText(context.getResources().getString(R.string.ok));

                        view10.findViewById(R.id.dialog_cancel).setOnClickListener(view3 -> {
                            alertDialog.dismiss();
                        });
                    }
                }

                // Transport failure: the stored picture and the prefs are unchanged.
                @Override
                public void onFailure(@NonNull Call<CheckUserResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();

                    loader.setVisibility(View.GONE);
                    View view11 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                    AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false)
                            .setView(view11).show();
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    }

                    TextView errorText = view11.findViewById(R.id.dialog_text);
                    errorText.setText(context.getResources().getString((R.string.something_went_wrong)));
                    Button ok = view11.findViewById(R.id.dialog_ok);
                    ok.setVisibility(View.GONE);
                    Button cancel = view11.findViewById(R.id.dialog_cancel);
                    cancel.setText(context.getResources().getString(R.string.ok));

                    view11.findViewById(R.id.dialog_cancel).setOnClickListener(view12 -> {
                        alertDialog.dismiss();
                    });
                }
            });
        } else {
            // No connection: no request is sent.
            loader.setVisibility(View.GONE);
            View view12 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false)
                    .setView(view12).show();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }

            TextView errorText = view12.findViewById(R.id.dialog_text);
            errorText.setText(context.getResources().getString(R.string.no_internet_connection));
            Button ok = view12.findViewById(R.id.dialog_ok);
            ok.setVisibility(View.GONE);
            Button cancel = view12.findViewById(R.id.dialog_cancel);
            cancel.setText(context.getResources().getString(R.string.ok));

            view12.findViewById(R.id.dialog_cancel).setOnClickListener(view13 -> {
                alertDialog.dismiss();
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a completed pick is handled; a cancelled picker returns another result code and
        // leaves image as it was.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(context, data);

            if (CropImage.isReadExternalStoragePermissionsRequired(context, imageUri)) {
                // keep the URI until read permission is granted in onRequestPermissionsResult()
                mCropImageUri = imageUri;
            } else {
                // With no extra permission needed, cropping starts at once on the picked image.
                startCropImageActivity(imageUri);
            }
        }
        // The crop result is read even when the user cancelled; only RESULT_OK and the crop error
        // code are acted on.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                // The cropped file is compressed into the public Pictures-style folder named after
                // the app, under "/<app name>/Images/". The returned path becomes the image that
                // onSubmitClicked() will upload.
                image = SiliCompressor.with(context).compress(resultUri.getPath(),
                        Environment.getExternalStoragePublicDirectory("/" + context.getResources().getString(R.string.app_name) + "/Images/"));
                File imageFile = new File(image);
                // Previews the local file right away; nothing is sent to the server until Submit.
                userPicture.setImageURI(Uri.fromFile(imageFile));
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                // A crop error is only logged, so image keeps any earlier value.
                error.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2011) {
            // Only the first permission in the result array is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CropImage.startPickImageActivity(context, EditProfileFragment.this);
            } else {
                View view2 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false)
                        .setView(view2).show();
                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                }

                TextView errorText = view2.findViewById(R.id.dialog_text);
                errorText.setText(context.getResources().getString(R.string.cancel_image_pick));
                Button ok = view2.findViewById(R.id.dialog_ok);
                ok.setVisibility(View.GONE);
                Button cancel = view2.findViewById(R.id.dialog_cancel);
                cancel.setText(context.getResources().getString(R.string.ok));

                view2.findViewById(R.id.dialog_cancel).setOnClickListener(view3 -> {
                    alertDialog.dismiss();
                });
            }
        }

        if (requestCode == 201) {
            // Cropping resumes only if a URI was kept by onActivityResult(); without one the
            // cancelled message is shown even when permission was granted.
            if (mCropImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCropImageActivity(mCropImageUri);
            } else {
                View view4 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false)
                        .setView(view4).show();
                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                }

                TextView errorText = view4.findViewById(R.id.dialog_text);
                errorText.setText(context.getResources().getString(R.string.cancel_image_pick));
                Button ok = view4.findViewById(R.id.dialog_ok);
                ok.setVisibility(View.GONE);
                Button cancel = view4.findViewById(R.id.dialog_cancel);
                cancel.setText(context.getResources().getString(R.string.ok));

                view4.findViewById(R.id.dialog_cancel).setOnClickListener(view5 -> {
                    alertDialog.dismiss();
                });
            }
        }
    }

    /**
     * Opens the crop screen with a rectangular frame. Its result returns to this fragment under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startCropImageActivity(Uri imageUri) {
        CropImage.activity(imageUri).setCropShape(CropImageView.CropShape.RECTANGLE).start(context, EditProfileFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            bottomNavigationInterface.setBottomMenuSelection(0);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        HomeScreen screen = (HomeScreen) context;
        try {
            backManageInterface = (BackManageInterface) screen;
            bottomNavigationInterface = (BottomNavigationInterface) screen;
        } catch (ClassCastException e) {
            throw new ClassCastException(screen.toString() + " must implement Interface");
        }
    }

    @Override
    public void onDestroyView() {
        // Drops every pending message on this view's handler, so nothing queued runs against views
        // that are being destroyed.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
        // The header listener lives in the window's observer, which outlives this view.
        requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Bound by ButterKnife to focus changes on the first-name field; the body does nothing on
     * focus.
     */
    @OnFocusChange(R.id.first_name_input)
    public void onFirstNameInputFocusChanged(boolean hasFocus) {

    }

    /**
     * Bound by ButterKnife to focus changes on the last-name field; the body does nothing on
     * focus.
     */
    @OnFocusChange(R.id.last_name_input)
    public void onLastNameInputFocusChanged(boolean hasFocus) {

    }
}
