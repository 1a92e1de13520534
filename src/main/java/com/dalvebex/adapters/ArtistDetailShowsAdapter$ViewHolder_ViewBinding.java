/*
 * Copies the views of one artist-shows row into an ArtistDetailShowsAdapter.ViewHolder, and clears
 * them again on unbind. ButterKnife.bind in the holder's constructor builds this binding, passing
 * the row view as source. Each lookup throws an exception if the layout lacks the id or holds a
 * view of another type.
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

public class ArtistDetailShowsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind nulls it, which is how a second unbind is detected.
   */
  private ArtistDetailShowsAdapter.ViewHolder target;

  @UiThread
  public ArtistDetailShowsAdapter$ViewHolder_ViewBinding(ArtistDetailShowsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only appears in the error message when this lookup fails.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.artistDetailCity = Utils.findRequiredViewAsType(source, R.id.artist_detail_city, "field 'artistDetailCity'", TextView.class);
    target.artistDetailDate = Utils.findRequiredViewAsType(source, R.id.artist_detail_date, "field 'artistDetailDate'", TextView.class);
    target.artistDetailDescription = Utils.findRequiredViewAsType(source, R.id.artist_detail_description, "field 'artistDetailDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistDetailShowsAdapter.ViewHolder target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.artistDetailCity = null;
    target.artistDetailDate = null;
    target.artistDetailDescription = null;
  }
}
