/*
 * Contact form shown inside HomeScreen. Once the layout is inflated, the views are bound, the
 * ticket count is read from preferences, and each input's error is cleared as the user types. A
 * submit click checks the fields in order; if all pass, it posts them as JSON with the stored user
 * id, showing the loader until the reply arrives and then a message dialog. The fragment needs
 * HomeScreen as its host, since onAttach casts the context to it for both interfaces. It also
 * needs onCreateView to run before onResume, which uses the tracker set there.
 */
package com.dalvebex.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalvebex.R;
import com.dalvebex.activities.HomeScreen;
import com.dalvebex.application.DalveBex;
import com.dalvebex.data.models.common.ContactUsResponse;
import com.dalvebex.data.remote.APIUtils;
import com.dalvebex.util.AppUtil;
import com.dalvebex.util.DrawerInterface;
import com.dalvebex.util.HeaderInterface;
import com.dalvebex.util.Prefs;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Contact form from the drawer: full name, email, optional mobile and a message, checked like the
 * profile forms and sent with the stored user id.
 */
public class ContactUsFragment extends Fragment {

    @BindView(R.id.full_name_input)
    TextInputEditText fullNameInput;
    @BindView(R.id.full_name_container)
    TextInputLayout fullNameContainer;
    @BindView(R.id.email_input)
    TextInputEditText emailInput;
    @BindView(R.id.email_container)
    TextInputLayout emailContainer;
    @BindView(R.id.mobile_input)
    TextInputEditText mobileInput;
    @BindView(R.id.mobile_container)
    TextInputLayout mobileContainer;
    @BindView(R.id.message_input)
    TextInputEditText messageInput;
    @BindView(R.id.message_container)
    TextInputLayout messageContainer;
    @BindView(R.id.submit)
    LinearLayout submit;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;
    @BindView(R.id.space)
    View space;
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
    @BindView(R.id.dotted)
    ImageView dotted;
    @BindView(R.id.zigzag)
    ImageView zigzag;
    @BindView(R.id.background)
    RelativeLayout background;
    @BindView(R.id.contact_us_text)
    TextView contactUsText;
    @BindView(R.id.selector_contact_us)
    LinearLayout selectorContactUs;
    /**
     * Set in onViewCreated from getContext. Validation, the scroll listener and the network
     * callbacks use it for resources and dialogs.
     */
    private Context context;
    /**
     * Kept so onDestroyView can remove the same listener instance that was added.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    /**
     * Both this and headerInterface point to the host activity and are set in onAttach.
     */
    private DrawerInterface drawerInterface;
    private HeaderInterface headerInterface;
    /**
     * Fetched in onCreateView and used for the screen hit in each onResume.
     */
    private Tracker mTracker;

    public static ContactUsFragment newInstance() {
        return new ContactUsFragment();
    }

    @OnClick(R.id.drawer)
    void setDrawerClicked() {
        // Delegates to the host; the fragment keeps no drawer state of its own.
        drawerInterface.lock_unlock_Drawer();
    }

    /**
     * Checks run in field order and only the first failing one sets an error. The mobile number
     * may be left empty; otherwise it must have 10 characters, as in Edit Profile.
     */
    @OnClick(R.id.submit)
    void setSubmitClicked() {
        // A null or whitespace-only name fails here. The text is trimmed both for this check and
        // for what is later sent.
        if (fullNameInput.getText() == null || fullNameInput.getText().toString().trim().length() == 0) {
            fullNameContainer.setError(context.getResources().getString(R.string.full_name_empty));
        } else if (emailInput.getText() == null || emailInput.getText().toString().trim().length() == 0) {
            emailContainer.setError(context.getResources().getString(R.string.email_empty));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString().trim()).matches()) {
            emailContainer.setError(context.getResources().getString(R.string.email_not_valid));
        } else if (mobileInput.getText() != null && mobileInput.getText().toString().trim().length() >= 1
                && mobileInput.getText().toString().trim().length() != 10) {
            mobileContainer.setError(context.getResources().getString(R.string.mobile_not_valid));
        } else if (messageInput.getText() == null || messageInput.getText().toString().trim().length() == 0) {
            messageContainer.setError(context.getResources().getString(R.string.message_empty));
        } else {
            fullNameInput.clearFocus();
            emailInput.clearFocus();
            mobileInput.clearFocus();
            messageInput.clearFocus();
            // The mobile value falls back to an empty string when the field has no text.
            sendMessage(fullNameInput.getText().toString().trim(), emailInput.getText().toString().trim(),
                    mobileInput.getText() == null ? "" : mobileInput.getText().toString().trim(), messageInput.getText().toString().trim());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not HomeScreen.
        drawerInterface = (HomeScreen) context;
        headerInterface = (HomeScreen) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set here rather than in onAttach; onResume needs it to be non-null.
        mTracker = DalveBex.getDefaultTracker();
        return inflater.inflate(R.layout.fragment_contact_us, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks the host to reload the user's profile.
        headerInterface.getUserProfile();
        mTracker.setScreenName("Screen - Contact Us");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before the code below, which uses bound views such as ticketText, loader and
        // the inputs.
        ButterKnife.bind(this, view);
        // Taken after attach, so it is non-null for the listeners and callbacks set up afterwards.
        context = getContext();
        setTickets();
        // The loader starts hidden and is shown only while a message is being sent.
        loader.setVisibility(View.GONE);
        clearErrorOnEdit(fullNameInput, fullNameContainer);
        clearErrorOnEdit(emailInput, emailContainer);
        clearErrorOnEdit(mobileInput, mobileContainer);
        clearErrorOnEdit(messageInput, messageContainer);
        // The space view takes the status bar's height, and the header fades in as the form
        // scrolls, fully opaque from about 459 px.
        space.setOnApplyWindowInsetsListener((v, insets) -> {
            // Replaces the space's layout params with full width and the top inset as height. The
            // insets are returned unconsumed so later views still receive them.
            space.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, insets.getSystemWindowInsetTop()));
            return insets;
        });
        // Asks for a new insets pass, so the listener runs even if insets were already dispatched.
        space.requestApplyInsets();
        scrollListener = () -> {
            int color = context.getResources().getColor(R.color.colorPrimaryDark);
            // Alpha grows with scroll: scrollY 90 gives 90 / 1.8 = 50, and a scrollY of 459 or
            // more is capped at 255.
            int alpha = Math.min(255, (int) (scrollView.getScrollY() / 1.8));
            // Header and space get the same colour and alpha, so the status bar area and the
            // header fade together.
            header.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
            space.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        };
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    public void onDestroyView() {
        // The header listener lives in the window's observer, which outlives this view.
        requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDestroyView();
    }

    /**
     * Any text change resets that field's error, including the form being emptied after a
     * successful send.
     */
    private void clearErrorOnEdit(TextInputEditText input, TextInputLayout container) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                container.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Called by HomeScreen after each profile load. The check covers calls before the view exists.
     */
    public void setTickets() {
        // Shows "0" when no count has been stored.
        if (ticketText != null)
            ticketText.setText(Prefs.getPrefInstance().getValue(context, "tickets_available", "0"));
    }

    /**
     * A sent message empties the form; the server's answer is shown either way.
     */
    private void sendMessage(String fullName, String email, String mobile, String message) {
        // Without a connection no request is made, and only the no-connection dialog appears.
        if (AppUtil.isInternetAvailable(context)) {
            loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                // Sends an empty user id when none is stored.
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                jsonObject.put("fullName", fullName);
                jsonObject.put("emailId", email);
                jsonObject.put("mobile", mobile);
                jsonObject.put("message", message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The body is built even if a put threw, so it holds only the fields added before the
            // exception.
            RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().send_message(requestBody).enqueue(new Callback<ContactUsResponse>() {
                @Override
                public void onResponse(Call<ContactUsResponse> call, Response<ContactUsResponse> response) {
                    // The loader is hidden on every outcome, here and in onFailure.
                    loader.setVisibility(View.GONE);
                    if (response.isSuccessful() && response.body() != null) {
                        // Only a reported success clears the form. Otherwise the text stays so the
                        // user can send again.
                        if (response.body().getSuccess()) {
                            fullNameInput.setText("");
                            emailInput.setText("");
                            mobileInput.setText("");
                            messageInput.setText("");
                        }
                        // The server message may contain HTML and is rendered through
                        // Html.fromHtml. A null or empty message falls back to the generic error
                        // text.
                        AppUtil.showMessageDialog(context, response.body().getMessage() == null || response.body().getMessage().isEmpty()
                                ? context.getResources().getString(R.string.something_went_wrong) : Html.fromHtml(response.body().getMessage()), null);
                    } else {
                        // A non-2xx status or a missing body shows the generic error.
                        AppUtil.showMessageDialog(context, context.getResources().getString(R.string.something_went_wrong), null);
                    }
                }

                @Override
                public void onFailure(Call<ContactUsResponse> call, Throwable t) {
                    // Reached when the call fails without a usable response, for example on a
                    // network error or a body that cannot be parsed.
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    AppUtil.showMessageDialog(context, context.getResources().getString(R.string.something_went_wrong), null);
                }
            });
        } else {
            AppUtil.showMessageDialog(context, context.getResources().getString(R.string.no_internet_connection), null);
        }
    }
}
