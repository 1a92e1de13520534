/*
 * Exercises the Buy Tickets screen, pushed directly over a fresh HomeScreen: plan rows, the
 * promo-code dialog and card payment through Stripe, whose static paidForTests switch decides
 * whether a payment succeeds in these tests. Results are checked in several places: the dialogs,
 * the order records in StubServer, the tickets_available preference and the payment history
 * screen. The static switch is shared by all tests, so it is reset after each one.
 */
package com.dalvebex.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvebex.AppTest;
import com.dalvebex.R;
import com.dalvebex.activities.HomeScreen;
import com.dalvebex.stubs.server.StubServer;
import com.dalvebex.util.AppUtil;
import com.dalvebex.util.Prefs;
import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.Stripe;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Buy Tickets: the plans, the promo code dialog and the card payment that makes an order. */
public class BuyTicketsTest extends AppTest {

    @After
    public void unpaid() {
        // This keeps a test that sets the switch from leaking a paid card into the next test.
        Stripe.paidForTests = false;
    }

    private static HomeScreen buyTickets() {
        // The test waits for the shell's first fragment before pushing BuyTicketsFragment, so the
        // push lands after the shell has placed its own screen.
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.frameContainer) != null);
        AppUtil.setup_Fragment(home.getSupportFragmentManager(), BuyTicketsFragment.newInstance(), "", "", "", "Inner", "Inner", true);
        // The plan rows are ready to search only once the Fan Pack row is shown.
        waitFor(() -> home.findViewById(R.id.plans_recycler) != null && shows(home.findViewById(R.id.plans_recycler), "Fan Pack"));
        return home;
    }

    /**
     * Only attached children are searched, so the plan must be on screen. A missing title fails
     * with the title as the message.
     */
    private static View plan(HomeScreen home, String title) {
        RecyclerView plans = home.findViewById(R.id.plans_recycler);
        for (int i = 0; i < plans.getChildCount(); i++) {
            if (shows(plans.getChildAt(i), title)) return plans.getChildAt(i);
        }
        throw new AssertionError(title);
    }

    /**
     * Opens the payment dialog for the plan and fills the card group's three fields in child
     * order: number, expiry, then CVC. It then presses pay and returns the dialog without idling,
     * so each caller decides how to wait for the outcome.
     */
    private static Dialog payWithCard(HomeScreen home, String plan) {
        plan(home, plan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog payment = ShadowDialog.getLatestDialog();
        ViewGroup card = payment.findViewById(R.id.cardInput);
        ((EditText) card.getChildAt(0)).setText("4242 4242 4242 4242");
        ((EditText) card.getChildAt(1)).setText("12/99");
        ((EditText) card.getChildAt(2)).setText("123");
        payment.findViewById(R.id.payButton).performClick();
        return payment;
    }

    private static long orders(String userId) {
        // Counts the order records whose userId matches; every order record is expected to carry a
        // userId.
        return StubServer.records("order").stream().filter(o -> o.get("userId").getAsString().equals(userId)).count();
    }

    @Test
    public void plansShowPriceAndTicketsAndAUserWithTicketsIsAlreadySubscribed() throws Exception {
        // The plan row should show its price, its ticket count of three, the plural label and the
        // one-free-ticket line, while Single Show uses the singular label.
        signedInUser("1");
        HomeScreen home = buyTickets();
        View fanPack = plan(home, "Fan Pack");
        assertTrue(shows(fanPack, "$ 12.99"));
        assertEquals("3", ((TextView) fanPack.findViewById(R.id.plan_tickets)).getText().toString());
        assertTrue(shows(fanPack, string(R.string.tickets)));
        assertTrue(shows(fanPack, "Get 1") && shows(fanPack, string(R.string.ticket_free)));
        assertTrue(shows(plan(home, "Single Show"), string(R.string.ticket)));

        // Once one available ticket is stored for this user, choosing any plan shows the
        // already-subscribed error instead of payment.
        waitFor(() -> "1".equals(Prefs.getPrefInstance().getValue(home, "tickets_available", "")));
        fanPack.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(string(R.string.user_already_subscribed_error), dialogText());
    }

    @Test
    public void aScreenOpenedAgainLeavesTheOldHeaderAloneOnScroll() throws Exception {
        signedInUser(null);
        HomeScreen home = buyTickets();
        View oldHeader = home.findViewById(R.id.header);
        // Pushing the same screen again must leave the first header alone when the window scrolls.
        AppUtil.setup_Fragment(home.getSupportFragmentManager(), BuyTicketsFragment.newInstance(), "", "", "", "Inner", "Inner", true);
        waitFor(() -> home.findViewById(R.id.header) != oldHeader);
        oldHeader.setBackgroundColor(Color.BLACK);
        // what the window does for every scroll in it
        Method scrolled = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        // The dispatch method is not public, so reflection calls it on the decor view's observer.
        // The header keeps black only if the first screen's scroll handling does not recolour it.
        scrolled.setAccessible(true);
        scrolled.invoke(home.getWindow().getDecorView().getViewTreeObserver());
        assertEquals(Color.BLACK, ((ColorDrawable) oldHeader.getBackground()).getColor());
    }

    @Test
    public void promoCodeChecksEmptyKnownUsedAndUnknownCodes() throws Exception {
        signedInUser(null);
        HomeScreen home = buyTickets();
        plan(home, "Fan Pack").findViewById(R.id.promoCode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextInputLayout container = dialog.findViewById(R.id.promo_code_container);
        EditText input = dialog.findViewById(R.id.promo_code_input);
        String[][] steps = {{"", string(R.string.promo_code_not_valid)}, {"welcome10", string(R.string.promo_code_applied)},
                {"welcome10", string(R.string.promo_code_already_used)}, {"NOSUCHCODE", string(R.string.something_went_wrong)}};
        for (String[] step : steps) {
            input.setText(step[0]);
            dialog.findViewById(R.id.dialog_ok).performClick();
            // The code is checked asynchronously, so each step waits for the container's error.
            // String.valueOf turns a null error into "null", so a missing error keeps the wait
            // going rather than failing at once. The steps are: empty is invalid, the first use is
            // applied, a repeat is already used, and an unknown code gives the generic error.
            waitFor(() -> step[1].equals(String.valueOf(container.getError())));
        }
    }

    @Test
    public void anUnpaidCardEndsInTheErrorDialogAndMakesNoOrder() throws Exception {
        String userId = signedInUser(null);
        HomeScreen home = buyTickets();
        plan(home, "Single Show").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog payment = ShadowDialog.getLatestDialog();
        // Pressing pay with an empty card must keep the same dialog as the latest one, with no
        // error dialog opened.
        payment.findViewById(R.id.payButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(payment, ShadowDialog.getLatestDialog());

        // A filled card with paidForTests false ends in the generic error, and no order is stored
        // for the user.
        payWithCard(home, "Single Show");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(string(R.string.something_went_wrong), dialogText());
        assertEquals(0, orders(userId));
    }

    @Test
    public void aPaidCardOrdersThePlanAddsItsTicketsAndShowsInPaymentHistory() throws Exception {
        String userId = signedInUser(null);
        HomeScreen home = buyTickets();
        Stripe.paidForTests = true;
        Dialog payment = payWithCard(home, "Fan Pack");
        // The payment dialog must close and be replaced by another dialog. Its text reports 4
        // tickets: Fan Pack's three plus the one free ticket its row advertised.
        waitFor(() -> !payment.isShowing() && ShadowDialog.getLatestDialog() != payment);
        waitFor(() -> dialogText().contains("4 tickets"));
        assertEquals(1, orders(userId));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        // The stored ticket count reaches 4 only after the success dialog is dismissed and the
        // count is fetched again.
        waitFor(() -> "4".equals(Prefs.getPrefInstance().getValue(home, "tickets_available", "")));

        // The Profile screen's payment history should then list the plan just bought.
        AppUtil.setup_Fragment(home.getSupportFragmentManager(), ProfileFragment.newInstance(), "", "", "", "DrawerInner", "DrawerInner", true);
        waitFor(() -> home.findViewById(R.id.payment_history) != null);
        home.findViewById(R.id.payment_history).performClick();
        waitFor(() -> shows(home.findViewById(R.id.payment_history_listing), "Fan Pack"));
    }
}
