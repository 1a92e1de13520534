/*
 * Looks up the year TextView in a row view and stores it in the holder; unbind later clears that
 * field and the held holder.
 */
package com.dalvebex.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvebex.R;

public class YearsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YearsAdapter.ViewHolder target;

  public YearsAdapter$ViewHolder_ViewBinding(YearsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
  }

  @Override
  public void unbind() {
    YearsAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.year = null;
  }
}
