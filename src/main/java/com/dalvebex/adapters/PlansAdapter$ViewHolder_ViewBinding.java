/*
 * Connects the widget fields of PlansAdapter.ViewHolder to views found by id inside a row view,
 * and releases them again. The constructor performs every lookup at once, and unbind nulls the
 * same eleven fields. The two lists must stay in step whenever a field is added or removed.
 */
package com.dalvebex.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvebex.R;

public class PlansAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind sets it to null to mark them cleared.
     */
    private PlansAdapter.ViewHolder target;

    public PlansAdapter$ViewHolder_ViewBinding(PlansAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each call looks up the id under source and casts the view to the given class. The quoted
        // text names the field in the exception raised when the view is missing.
        target.planName = Utils.findRequiredViewAsType(source, R.id.plan_name, "field 'planName'", TextView.class);
        target.planPrice = Utils.findRequiredViewAsType(source, R.id.plan_price, "field 'planPrice'", TextView.class);
        target.planTickets = Utils.findRequiredViewAsType(source, R.id.plan_tickets, "field 'planTickets'", TextView.class);
        target.planFreeShows = Utils.findRequiredViewAsType(source, R.id.plan_free_shows, "field 'planFreeShows'", TextView.class);
        target.planContainer = Utils.findRequiredViewAsType(source, R.id.plan_container, "field 'planContainer'", LinearLayout.class);
        target.planCard = Utils.findRequiredViewAsType(source, R.id.plan_card, "field 'planCard'", CardView.class);
        // Taken as a plain View, so no cast is needed.
        target.freeShowView = Utils.findRequiredView(source, R.id.free_show_view, "field 'freeShowView'");
        target.freeShowContainer = Utils.findRequiredViewAsType(source, R.id.free_show_container, "field 'freeShowContainer'", LinearLayout.class);
        target.ticketText = Utils.findRequiredViewAsType(source, R.id.ticket_text, "field 'ticketText'", TextView.class);
        target.getTicketText = Utils.findRequiredViewAsType(source, R.id.get_ticket_text, "field 'getTicketText'", TextView.class);
        target.promoCode = Utils.findRequiredViewAsType(source, R.id.promoCode, "field 'promoCode'", TextView.class);
    }

    @Override
    public void unbind() {
        PlansAdapter.ViewHolder target = this.target;
        // A second unbind call fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.planName = null;
        target.planPrice = null;
        target.planTickets = null;
        target.planFreeShows = null;
        target.planContainer = null;
        target.planCard = null;
        target.freeShowView = null;
        target.freeShowContainer = null;
        target.ticketText = null;
        target.getTicketText = null;
        target.promoCode = null;
    }
}
