/*
 * Copies the four views of one carousel card into a CarouselAdapter.ViewHolder, and clears them
 * again on unbind. ButterKnife.bind in the holder's constructor builds this binding from the card
 * view. Any id missing from carousel_item, or bound to a view of another type, raises an exception
 * when the holder is built.
 */
package com.dalvebex.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvebex.R;

public class CarouselAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a repeated unbind can be told apart from the first.
   */
  private CarouselAdapter.ViewHolder target;

  @UiThread
  public CarouselAdapter$ViewHolder_ViewBinding(CarouselAdapter.ViewHolder target, View source) {
    this.target = target;

    target.carouselTitle = Utils.findRequiredViewAsType(source, R.id.carousel_title, "field 'carouselTitle'", TextView.class);
    target.carouselPriceUpdate = Utils.findRequiredViewAsType(source, R.id.carousel_price_update, "field 'carouselPriceUpdate'", TextView.class);
    target.carouselDescription = Utils.findRequiredViewAsType(source, R.id.carousel_description, "field 'carouselDescription'", TextView.class);
    target.iconContainer = Utils.findRequiredViewAsType(source, R.id.icon_container, "field 'iconContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarouselAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carouselTitle = null;
    target.carouselPriceUpdate = null;
    target.carouselDescription = null;
    target.iconContainer = null;
  }
}
