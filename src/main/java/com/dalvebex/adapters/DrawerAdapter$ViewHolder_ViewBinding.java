/*
 * Copies the single drawer_item text view into a DrawerAdapter.ViewHolder when ButterKnife.bind
 * runs, and clears it on unbind, throwing if unbind is called twice.
 */
package com.dalvebex.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvebex.R;

public class DrawerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DrawerAdapter.ViewHolder target;

  @UiThread
  public DrawerAdapter$ViewHolder_ViewBinding(DrawerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.drawerItem = Utils.findRequiredViewAsType(source, R.id.drawer_item, "field 'drawerItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerItem = null;
  }
}
