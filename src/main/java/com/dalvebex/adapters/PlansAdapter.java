/*
 * Renders a list of subscription plans as cards and drives the purchase flow that starts from
 * them. onBindViewHolder fills each row from the PlansInnerData at its position and attaches two
 * click handlers: a promo-code dialog that checks an entered code against the server, and a card
 * tap that either opens a card-payment dialog or shows a single-button message when the stored
 * "tickets_available" preference is above zero. Paying turns the card into a Stripe token through
 * the getToken task, which reads the static stripe field set just before it runs. createOrder then
 * posts the order and, on success, switches the bottom menu and navigates back once the user
 * dismisses the confirmation. The ProgressInterface loader is shown when Pay is pressed, and each
 * branch of that flow hides it again.
 */
package com.dalvebex.adapters;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.Stripe;
import com.stripe.android.exception.APIConnectionException;
import com.stripe.android.exception.APIException;
import com.stripe.android.exception.AuthenticationException;
import com.stripe.android.exception.CardException;
import com.stripe.android.exception.InvalidRequestException;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardInputListener;
import com.stripe.android.view.CardMultilineWidget;
import com.dalvebex.R;
import com.dalvebex.data.models.asset.ReactionsResponse;
import com.dalvebex.data.models.plans.PlansInnerData;
import com.dalvebex.data.models.plans.PromoCodeResponse;
import com.dalvebex.data.remote.APIUtils;
import com.dalvebex.util.AppUtil;
import com.dalvebex.util.BackManageInterface;
import com.dalvebex.util.BottomNavigationInterface;
import com.dalvebex.util.Prefs;
import com.dalvebex.util.ProgressInterface;

import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlansAdapter extends RecyclerView.Adapter<PlansAdapter.ViewHolder> {

    /**
     * Kept by reference, and positions passed to onBindViewHolder index straight into it, so the
     * adapter must be notified after the list changes.
     */
    private final List<PlansInnerData> data;
    /**
     * Used to inflate rows and dialogs, read strings and preferences, and obtain the input-method
     * service; the AlertDialogs are also built and shown with it.
     */
    final Context context;
    final ProgressInterface progressInterface;
    /**
     * Static so that the static getToken task can reach it. It is replaced on each valid Pay click
     * right before the task starts, so the task uses the client created for that click.
     */
    private static Stripe stripe;
    private final FragmentManager fragmentManager;
    /**
     * go_back is called after a successful order, once the user dismisses the confirmation dialog.
     */
    private final BackManageInterface backManageInterface;
    /**
     * Its setBottomMenuSelection(1) runs as soon as an order succeeds.
     */
    private final BottomNavigationInterface bottomNavigationInterface;

    public PlansAdapter(Context context, List<PlansInnerData> response, FragmentManager fragmentManager, ProgressInterface progressInterface,
                        BottomNavigationInterface bottomNavigationInterface, BackManageInterface backManageInterface) {
        this.progressInterface = progressInterface;
        this.bottomNavigationInterface = bottomNavigationInterface;
        this.backManageInterface = backManageInterface;
        this.context = context;
        this.data = response;
        this.fragmentManager = fragmentManager;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates row_plans against the parent so its layout params resolve, but without
        // attaching it, because RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_plans, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Each value is read through data.get(position). The same captured position is used later
        // inside the card click handler to pick the plan path sent with the order.
        holder.planName.setText(data.get(position).getTitle());

        // The price is the dollar-sign string, a space, then the rate. For example, a rate of 9.99
        // becomes the dollar-sign resource followed by " 9.99".
        String plan_price_text_final = context.getString(R.string.dollar_sign) + " " + data.get(position).getRate();
        holder.planPrice.setText(plan_price_text_final);

        // Hidden on every bind, so the click handler below matters only if something makes this
        // view visible again.
        holder.promoCode.setVisibility(View.GONE);
        // A fresh dialog is built on each click. Results appear inline as the input layout's error
        // text, and the dialog does not close on its own.
        holder.promoCode.setOnClickListener(view -> {
            // show promo code dialog
            View parent_dialog_view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button_3), null);
            // Not cancelable, so the dialog closes only through the cancel button wired at the end
            // of this handler.
            final AlertDialog profile_dialog = new AlertDialog.Builder(context).setCancelable(false).setView(parent_dialog_view).show();
            // Makes the window's default background transparent, so only the inflated layout's own
            // drawing shows.
            if (profile_dialog.getWindow() != null)
                profile_dialog.getWindow().getDecorView().getBackground().setAlpha(0);

            final TextInputLayout promo_code_container = parent_dialog_view.findViewById(R.id.promo_code_container);
            final TextInputEditText promo_code_input = parent_dialog_view.findViewById(R.id.promo_code_input);

            // A message from an earlier check is cleared when the field regains focus or its text
            // changes, so stale results don't linger while the user edits.
            promo_code_input.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    promo_code_container.setError("");
                }
            });

            promo_code_input.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    promo_code_container.setError("");
                }

                public void afterTextChanged(Editable editable) {

                }
            });

            parent_dialog_view.findViewById(R.id.dialog_ok).setOnClickListener(view_ok -> {
                // Rejects a null Editable with the "empty" message, then text that is blank after
                // trimming with the "not valid" message. Only non-blank input reaches the server.
                if (promo_code_input.getText() == null) {
                    promo_code_container.setErrorTextAppearance(R.style.error_text_style);
                    promo_code_container.setError(context.getResources().getString(R.string.promo_code_empty));
                } else {
                    if (promo_code_input.getText().toString().trim().length() == 0) {
                        promo_code_container.setErrorTextAppearance(R.style.error_text_style);
                        promo_code_container.setError(context.getResources().getString(R.string.promo_code_not_valid));
                    } else {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                        // Without a connection no request is made, and a Snackbar anchored to the
                        // clicked row view reports it.
                        if (AppUtil.isInternetAvailable(context)) {
                            // Sends the untrimmed input and the stored user_id (an empty string
                            // when absent). Retrofit delivers the callback on the main thread, so
                            // it can update the dialog views directly.
                            APIUtils.getAPIService().get_promo_code_details(promo_code_input.getText().toString(), Prefs.getPrefInstance().getValue(context, "user_id", "")).enqueue(new Callback<PromoCodeResponse>() {
                                @Override
                                public void onResponse(@NonNull Call<PromoCodeResponse> call, @NonNull Response<PromoCodeResponse> response) {
                                    if (response.isSuccessful() && response.body() != null) {
                                        if (response.body().getSuccess()) {
                                            // A response is usable only when HTTP succeeded, a
                                            // body parsed, its success flag is true and the data
                                            // list has at least one entry. The other outcomes show
                                            // the generic error text.
                                            if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                                progressInterface.show_dismiss_ProgressLoader(View.GONE);
                                                if (response.body().getData().get(0).getCouponCode() != null && !response.body().getData().get(0).getCouponCode().isEmpty()) {
                                                    // Only the first entry is examined, and its coupon
                                                    // code is compared to the input trimmed and
                                                    // lower-cased. For example, input " Save10 " matches
                                                    // coupon "save10".
                                                    if (response.body().getData().get(0).getCouponCode().trim().toLowerCase().equals(promo_code_input.getText().toString().trim().toLowerCase())) {
                                                        // A matching coupon with a usage count above zero is
                                                        // reported as already used; for example, usage 1
                                                        // gives the error and usage 0 gives the applied
                                                        // message.
                                                        if (response.body().getData().get(0).getCouponUsage() > 0) {
                                                            // show some error here
                                                            promo_code_container.setErrorTextAppearance(R.style.error_text_style);
                                                            promo_code_container.setError(context.getResources().getString(R.string.promo_code_already_used));
                                                        } else {
                                                            // Success uses the same error slot, switched to
                                                            // check_text_style so the text reads as a
                                                            // confirmation rather than an error.
                                                            promo_code_container.setErrorTextAppearance(R.style.check_text_style);
                                                            promo_code_container.setError(context.getResources().getString(R.string.promo_code_applied));
                                                        }
                                                    } else {
                                                        promo_code_container.setErrorTextAppearance(R.style.check_text_style);
                                                        promo_code_container.setError(context.getResources().getString(R.string.promo_code_applied));
                                                    }
                                                } else {
                                                    promo_code_container.setErrorTextAppearance(R.style.check_text_style);
                                                    promo_code_container.setError(context.getResources().getString(R.string.promo_code_applied));
                                                }
                                            } else {
                                                // show some error here
                                                progressInterface.show_dismiss_ProgressLoader(View.GONE);
                                                promo_code_container.setErrorTextAppearance(R.style.error_text_style);
                                                promo_code_container.setError(context.getResources().getString(R.string.something_went_wrong));
                                            }
                                        } else {
                                            // show some error here
                                            progressInterface.show_dismiss_ProgressLoader(View.GONE);
                                            promo_code_container.setErrorTextAppearance(R.style.error_text_style);
                                            promo_code_container.setError(context.getResources().getString(R.string.something_went_wrong));
                                        }
                                    } else {
                                        progressInterface.show_dismiss_ProgressLoader(View.GONE);
                                        promo_code_container.setErrorTextAppearance(R.style.error_text_style);
                                        promo_code_container.setError(context.getResources().getString(R.string.something_went_wrong));
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<PromoCodeResponse> call, @NonNull Throwable t) {
                                    // Network or parsing failure: logged, then shown as the
                                    // generic error under the input.
                                    t.printStackTrace();
                                    progressInterface.show_dismiss_ProgressLoader(View.GONE);
                                    promo_code_container.setErrorTextAppearance(R.style.error_text_style);
                                    promo_code_container.setError(context.getResources().getString(R.string.something_went_wrong));
                                }
                            });
                        } else {
                            progressInterface.show_dismiss_ProgressLoader(View.GONE);
                            AppUtil.show_Snackbar(context, view, context.getResources().getString(R.string.no_internet_connection), false);
                        }
                    }
                }
            });

            parent_dialog_view.findViewById(R.id.dialog_cancel).setOnClickListener(view_cancel -> profile_dialog.dismiss());
        });

        // The free-ticket count is a string. Null, empty or "0" hides both freeShowContainer and
        // freeShowView; "1" uses the singular ticket_free label; any other value uses the plural
        // tickets_free label. Visibility is set in every branch, so a recycled row never keeps the
        // previous plan's state.
        if (data.get(position).getTicketFreeCount() != null && !data.get(position).getTicketFreeCount().isEmpty()) {
            if (data.get(position).getTicketFreeCount().equals("0")) {
                holder.freeShowContainer.setVisibility(View.GONE);
                holder.freeShowView.setVisibility(View.GONE);
            } else if (data.get(position).getTicketFreeCount().equals("1")) {
                // Shows the get string followed by the count. Matching is by exact string, so "01"
                // falls into the plural branch below rather than this one.
                String plan_free_show_text_final = context.getResources().getString(R.string.get) + " " + data.get(position).getTicketFreeCount();
                holder.freeShowContainer.setVisibility(View.VISIBLE);
                holder.freeShowView.setVisibility(View.VISIBLE);
                holder.planFreeShows.setText(plan_free_show_text_final);
                holder.getTicketText.setText(context.getResources().getString(R.string.ticket_free));
            } else {
                // For example, "3" shows the get string followed by " 3" next to the plural label.
                String plan_free_show_text_final = context.getResources().getString(R.string.get) + " " + data.get(position).getTicketFreeCount();
                holder.freeShowContainer.setVisibility(View.VISIBLE);
                holder.freeShowView.setVisibility(View.VISIBLE);
                holder.planFreeShows.setText(plan_free_show_text_final);
                holder.getTicketText.setText(context.getResources().getString(R.string.tickets_free));
            }
        } else {
            holder.freeShowContainer.setVisibility(View.GONE);
            holder.freeShowView.setVisibility(View.GONE);
        }

        // planTickets shows the raw string. The label is singular when the value parses to 1 or
        // less, such as "0" or "1", and plural for "2" and up. The value must be a plain integer
        // string for parseInt.
        if (data.get(position).getTicketCount() != null && !data.get(position).getTicketCount().isEmpty()) {
            holder.planTickets.setText(data.get(position).getTicketCount());
            if (Integer.parseInt(data.get(position).getTicketCount()) <= 1) {
                holder.ticketText.setText(context.getResources().getString(R.string.ticket));
            } else {
                holder.ticketText.setText(context.getResources().getString(R.string.tickets));
            }
        } else {
            // A missing count is displayed as "0" with the singular label.
            holder.planTickets.setText("0");
            holder.ticketText.setText(context.getResources().getString(R.string.ticket));
        }

        // The stored tickets_available preference, defaulting to "0", picks the branch: zero or
        // below opens the payment dialog, and anything above shows the already-subscribed text.
        // The value must parse as an integer.
        holder.planCard.setOnClickListener(view -> {
            if (Prefs.getPrefInstance().getValue(context, "tickets_available", "0") != null
                    && Integer.parseInt(Prefs.getPrefInstance().getValue(context, "tickets_available", "0")) <= 0) {
                // no tickets left: take card details and buy the plan
                View parent_dialog_view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.payment_dialog), null);

                final AlertDialog payment_dialog = new AlertDialog.Builder(context).setCancelable(false).setView(parent_dialog_view).show();
                if (payment_dialog.getWindow() != null)
                    payment_dialog.getWindow().getDecorView().getBackground().setAlpha(0);

                // The listener registered below has empty callbacks, so finishing a card field
                // triggers nothing; the card is checked only when Pay is pressed.
                final CardMultilineWidget cardInput = parent_dialog_view.findViewById(R.id.cardInput);
                cardInput.setCardInputListener(new CardInputListener() {
                    @Override
                    public void onFocusChange(FocusField focusField) {

                    }

                    @Override
                    public void onCardComplete() {

                    }

                    @Override
                    public void onExpirationComplete() {

                    }

                    @Override
                    public void onCvcComplete() {

                    }
                });
                parent_dialog_view.findViewById(R.id.cancel).setOnClickListener(cancel_view -> payment_dialog.dismiss());
                parent_dialog_view.findViewById(R.id.payButton).setOnClickListener(pay_view -> {
                    // The loader is shown before the card is checked. Each branch below hides it
                    // again, except the one that passes control to createOrder, which then hides
                    // it itself.
                    progressInterface.show_dismiss_ProgressLoader(View.VISIBLE);
                    // getCard returns null when the widget's fields do not form a card. Together
                    // with validateCard, incomplete or invalid input just hides the loader and
                    // leaves the dialog open for correction.
                    final Card card = cardInput.getCard();
                    if (card != null && card.validateCard()) {
                        // A new client is built from the key in the stripe string resource and
                        // stored in the static field that getToken reads. It must be assigned
                        // before execute below.
                        stripe = new Stripe(context, context.getResources().getString(R.string.stripe));

                        String stripe_token = null;
                        try {
                            // execute starts the background task, and get waits on this thread for
                            // its result. A null result covers every tokenization failure the task
                            // catches.
                            stripe_token = new getToken(card).execute().get();
                            if (stripe_token != null) {
                                // The payment dialog closes before the order request. The token id
                                // goes to createOrder as its order_id, together with this row's
                                // plan path.
                                payment_dialog.dismiss();
                                createOrder(stripe_token, data.get(position).getPath());
                            } else {
                                // The failure dialog reuses the simple text-button layout with its
                                // OK button hidden and cancel relabelled. That single button
                                // closes both this dialog and the payment dialog underneath.
                                progressInterface.show_dismiss_ProgressLoader(View.GONE);
                                // show some error dialog
                                View parent_dialog_view_1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                final AlertDialog dialog_1 = new AlertDialog.Builder(context).setCancelable(false).setView(parent_dialog_view_1).show();
                                if (dialog_1.getWindow() != null)
                                    dialog_1.getWindow().getDecorView().getBackground().setAlpha(0);

                                final TextView dialog_text = parent_dialog_view_1.findViewById(R.id.dialog_text);
                                dialog_text.setText(context.getResources().getString(R.string.something_went_wrong));
                                parent_dialog_view_1.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                final Button dialog_cancel = parent_dialog_view_1.findViewById(R.id.dialog_cancel);
                                dialog_cancel.setText(context.getResources().getString(R.string.ok));
                                parent_dialog_view_1.findViewById(R.id.dialog_cancel).setOnClickListener(view_cancel -> {
                                    dialog_1.dismiss();
                                    payment_dialog.dismiss();
                                });
                            }
                        } catch (ExecutionException | InterruptedException e) {
                            // A failed or interrupted wait hides the loader but leaves the payment
                            // dialog open, so Pay can be pressed again.
                            e.printStackTrace();
                            progressInterface.show_dismiss_ProgressLoader(View.GONE);
                        }
                    } else {
                        progressInterface.show_dismiss_ProgressLoader(View.GONE);
                    }
                });
            } else {
                // A positive tickets_available value routes here, showing
                // user_already_subscribed_error in a single-button dialog.
                progressInterface.show_dismiss_ProgressLoader(View.GONE);

                // show some error dialog
                View parent_dialog_view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(parent_dialog_view).show();
                if (dialog.getWindow() != null)
                    dialog.getWindow().getDecorView().getBackground().setAlpha(0);

                final TextView dialog_text = parent_dialog_view.findViewById(R.id.dialog_text);
                dialog_text.setText(context.getResources().getString(R.string.user_already_subscribed_error));
                parent_dialog_view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                final Button dialog_cancel = parent_dialog_view.findViewById(R.id.dialog_cancel);
                dialog_cancel.setText(context.getResources().getString(R.string.ok));
                parent_dialog_view.findViewById(R.id.dialog_cancel).setOnClickListener(view_cancel -> dialog.dismiss());
            }
        });
    }

    /**
     * Posts an order for the chosen plan and reports the outcome in a dialog. order_id receives
     * the Stripe token id, and path receives the plan's getPath value. User id, billing name and
     * email come from preferences, defaulting to empty strings. The loader is expected to be
     * showing on entry, and each outcome hides it.
     */
    private void createOrder(String order_id, Integer path) {
        // With no connection no request is made; the loader is hidden and a no-internet dialog is
        // shown instead.
        if (AppUtil.isInternetAvailable(context)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("orderId", order_id);
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                // If path is null, org.json's put removes the key, so subscriptionId is then
                // absent from the body.
                jsonObject.put("subscriptionId", path);
                // isRecurring and isActive are sent as the integer 1, not as JSON booleans. status
                // and paymentMethod are fixed strings.
                jsonObject.put("isRecurring", 1);
                jsonObject.put("billingName", Prefs.getPrefInstance().getValue(context, "user_full_name", ""));
                jsonObject.put("billingEmail", Prefs.getPrefInstance().getValue(context, "email", ""));
                jsonObject.put("status", "Active");
                jsonObject.put("isActive", 1);
                jsonObject.put("paymentMethod", "stripe");
            } catch (JSONException e) {
                progressInterface.show_dismiss_ProgressLoader(View.GONE);
                e.printStackTrace();
            }
            // The serialised JSON is sent as an application/json body; OkHttp encodes the string
            // as UTF-8 when the media type names no charset.
            RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().make_order(requestBody).enqueue(new Callback<ReactionsResponse>() {
                @Override
                public void onResponse(@NonNull Call<ReactionsResponse> call, @NonNull Response<ReactionsResponse> response) {
                    // Success needs HTTP success, a body, and the body's success flag. Each of the
                    // three failure levels, and onFailure, shows the same something_went_wrong
                    // dialog.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess()) {
                                // Switches the bottom menu to index 1 before the confirmation
                                // appears; navigating back waits until the user dismisses it.
                                bottomNavigationInterface.setBottomMenuSelection(1);
                                progressInterface.show_dismiss_ProgressLoader(View.GONE);
                                // show some success order dialog
                                View parent_dialog_view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(parent_dialog_view).show();
                                if (dialog.getWindow() != null)
                                    dialog.getWindow().getDecorView().getBackground().setAlpha(0);

                                final TextView dialog_text = parent_dialog_view.findViewById(R.id.dialog_text);
                                // The confirmation shows the server's message text rather than a
                                // local string.
                                dialog_text.setText(response.body().getMessage());
                                parent_dialog_view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                final Button dialog_cancel = parent_dialog_view.findViewById(R.id.dialog_cancel);
                                dialog_cancel.setText(context.getResources().getString(R.string.ok));
                                parent_dialog_view.findViewById(R.id.dialog_cancel).setOnClickListener(view_cancel -> {
                                    dialog.dismiss();
                                    // Runs only after dismissal, so the order result stays on
                                    // screen until the user acknowledges it.
                                    backManageInterface.go_back();
                                });
                            } else {
                                progressInterface.show_dismiss_ProgressLoader(View.GONE);
                                // show some error here
                                View parent_dialog_view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(parent_dialog_view).show();
                                if (dialog.getWindow() != null)
                                    dialog.getWindow().getDecorView().getBackground().setAlpha(0);

                                final TextView dialog_text = parent_dialog_view.findViewById(R.id.dialog_text);
                                dialog_text.setText(context.getResources().getString(R.string.something_went_wrong));
                                parent_dialog_view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                final Button dialog_cancel = parent_dialog_view.findViewById(R.id.dialog_cancel);
                                dialog_cancel.setText(context.getResources().getString(R.string.ok));
                                parent_dialog_view.findViewById(R.id.dialog_cancel).setOnClickListener(view_cancel -> dialog.dismiss());
                            }
                        } else {
                            progressInterface.show_dismiss_ProgressLoader(View.GONE);
                            // show some error here
                            View parent_dialog_view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                            final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(parent_dialog_view).show();
                            if (dialog.getWindow() != null)
                                dialog.getWindow().getDecorView().getBackground().setAlpha(0);

                            final TextView dialog_text = parent_dialog_view.findViewById(R.id.dialog_text);
                            dialog_text.setText(context.getResources().getString(R.string.something_went_wrong));
                            parent_dialog_view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            final Button dialog_cancel = parent_dialog_view.findViewById(R.id.dialog_cancel);
                            dialog_cancel.setText(context.getResources().getString(R.string.ok));
                            parent_dialog_view.findViewById(R.id.dialog_cancel).setOnClickListener(view_cancel -> dialog.dismiss());
                        }
                    } else {
                        progressInterface.show_dismiss_ProgressLoader(View.GONE);
                        // show some error here
                        View parent_dialog_view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(parent_dialog_view).show();
                        if (dialog.getWindow() != null)
                            dialog.getWindow().getDecorView().getBackground().setAlpha(0);

                        final TextView dialog_text = parent_dialog_view.findViewById(R.id.dialog_text);
                        dialog_text.setText(context.getResources().getString(R.string.something_went_wrong));
                        parent_dialog_view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        final Button dialog_cancel = parent_dialog_view.findViewById(R.id.dialog_cancel);
                        dialog_cancel.setText(context.getResources().getString(R.string.ok));
                        parent_dialog_view.findViewById(R.id.dialog_cancel).setOnClickListener(view_cancel -> dialog.dismiss());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ReactionsResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    progressInterface.show_dismiss_ProgressLoader(View.GONE);
                    // show some error here
                    View parent_dialog_view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                    final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(parent_dialog_view).show();
                    if (dialog.getWindow() != null)
                        dialog.getWindow().getDecorView().getBackground().setAlpha(0);

                    final TextView dialog_text = parent_dialog_view.findViewById(R.id.dialog_text);
                    dialog_text.setText(context.getResources().getString(R.string.something_went_wrong));
                    parent_dialog_view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    final Button dialog_cancel = parent_dialog_view.findViewById(R.id.dialog_cancel);
                    dialog_cancel.setText(context.getResources().getString(R.string.ok));
                    parent_dialog_view.findViewById(R.id.dialog_cancel).setOnClickListener(view_cancel -> dialog.dismiss());
                }
            });
        } else {
            progressInterface.show_dismiss_ProgressLoader(View.GONE);

            View parent_dialog_view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(parent_dialog_view).show();
            if (dialog.getWindow() != null)
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);

            final TextView dialog_text = parent_dialog_view.findViewById(R.id.dialog_text);
            dialog_text.setText(context.getResources().getString(R.string.no_internet_connection));
            parent_dialog_view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            final Button dialog_cancel = parent_dialog_view.findViewById(R.id.dialog_cancel);
            dialog_cancel.setText(context.getResources().getString(R.string.ok));
            parent_dialog_view.findViewById(R.id.dialog_cancel).setOnClickListener(view_cancel -> dialog.dismiss());
        }
    }

    @Override
    public int getItemCount() {
        // One row per entry in data.
        return data.size();
    }

    /**
     * Static nested task, so it holds no reference to the adapter and reaches the client only
     * through the static stripe field, which must be set before execute. doInBackground returns
     * the token id, or null when tokenization yields no token or throws one of the five caught
     * Stripe exceptions.
     */
    static class getToken extends AsyncTask<Void, Void, String> {
        Card card;

        getToken(Card card) {
            this.card = card;
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // The synchronous token request runs on the worker thread that executes
                // doInBackground, not on the thread that called execute.
                Token token = stripe.createCardTokenSynchronous(card);
                if (token != null) {
                    return token.getId();
                } else {
                    return null;
                }
            } catch (AuthenticationException | CardException | APIException | APIConnectionException | InvalidRequestException e) {
                // Logged and mapped to null, so the caller handles every caught failure through
                // its single null branch.
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * The fields are package-private and annotated so that ButterKnife.bind can fill them through
     * PlansAdapter$ViewHolder_ViewBinding. Each id must exist in the row_plans layout, or binding
     * fails.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.plan_name)
        TextView planName;
        @BindView(R.id.plan_price)
        TextView planPrice;
        @BindView(R.id.plan_tickets)
        TextView planTickets;
        @BindView(R.id.plan_free_shows)
        TextView planFreeShows;
        @BindView(R.id.plan_container)
        LinearLayout planContainer;
        @BindView(R.id.plan_card)
        CardView planCard;
        @BindView(R.id.free_show_view)
        View freeShowView;
        @BindView(R.id.free_show_container)
        LinearLayout freeShowContainer;
        @BindView(R.id.ticket_text)
        TextView ticketText;
        @BindView(R.id.get_ticket_text)
        TextView getTicketText;
        @BindView(R.id.promoCode)
        TextView promoCode;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding happens once per holder when it is created, so onBindViewHolder can use the
            // fields directly on every rebind. The returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
