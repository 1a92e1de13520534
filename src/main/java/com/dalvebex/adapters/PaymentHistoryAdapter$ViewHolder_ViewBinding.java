/*
 * Copies the four text views of a payment-history row into its holder's fields and clears them
 * again. Each lookup goes by id and expected type, and it throws if the view is missing or has
 * another type. unbind nulls the fields once; a second call finds no target and throws
 * IllegalStateException.
 */
package com.dalvebex.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvebex.R;

public class PaymentHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentHistoryAdapter.ViewHolder target;

  public PaymentHistoryAdapter$ViewHolder_ViewBinding(PaymentHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.modifiedDate = Utils.findRequiredViewAsType(source, R.id.modified_date, "field 'modifiedDate'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tickets = Utils.findRequiredViewAsType(source, R.id.tickets, "field 'tickets'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentHistoryAdapter.ViewHolder target = this.target;
    // Clearing target before the fields is what makes this check fail on a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modifiedDate = null;
    target.title = null;
    target.tickets = null;
    target.rate = null;
  }
}
