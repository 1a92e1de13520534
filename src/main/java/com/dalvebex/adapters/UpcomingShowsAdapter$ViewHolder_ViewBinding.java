/*
 * Fills the eight view fields of an upcoming-show row holder from its row view and clears them
 * again. Lookups go by id and expected type and throw if a view is missing or has another type.
 * Both row layouts the adapter inflates must therefore hold all eight ids. unbind runs once; a
 * second call finds target null and throws IllegalStateException.
 */
package com.dalvebex.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvebex.R;

public class UpcomingShowsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UpcomingShowsAdapter.ViewHolder target;

  public UpcomingShowsAdapter$ViewHolder_ViewBinding(UpcomingShowsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.eventAgeCriteria = Utils.findRequiredViewAsType(source, R.id.event_age_criteria, "field 'eventAgeCriteria'", TextView.class);
    target.eventDaysLeft = Utils.findRequiredViewAsType(source, R.id.event_days_left, "field 'eventDaysLeft'", TextView.class);
    target.eventPlace = Utils.findRequiredViewAsType(source, R.id.event_place, "field 'eventPlace'", TextView.class);
    target.eventDate = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'eventDate'", TextView.class);
    target.eventDescription = Utils.findRequiredViewAsType(source, R.id.event_description, "field 'eventDescription'", TextView.class);
    target.eventLocation = Utils.findRequiredViewAsType(source, R.id.event_location, "field 'eventLocation'", TextView.class);
    target.eventContainer = Utils.findRequiredViewAsType(source, R.id.event_container, "field 'eventContainer'", LinearLayout.class);
    // eventCard is the view the adapter gives its tap handler, so it must be a CardView in both
    // layouts.
    target.eventCard = Utils.findRequiredViewAsType(source, R.id.event_card, "field 'eventCard'", CardView.class);
  }

  @Override
  public void unbind() {
    UpcomingShowsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the check above fail on a repeat call.
    this.target = null;

    target.eventAgeCriteria = null;
    target.eventDaysLeft = null;
    target.eventPlace = null;
    target.eventDate = null;
    target.eventDescription = null;
    target.eventLocation = null;
    target.eventContainer = null;
    target.eventCard = null;
  }
}
