/*
 * Fills the ten view fields declared on SearchAdapter itself from a given view and clears them
 * again, the same way as the holder binding for search rows. Each view is looked up by id and
 * type, and a missing or mismatched view throws, so the view passed in must contain all ten ids.
 * unbind nulls target first, so it runs once and a second call throws IllegalStateException.
 */
package com.dalvebex.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvebex.R;

public class SearchAdapter_ViewBinding implements Unbinder {
  private SearchAdapter target;

  /**
   * The source view is read only while the constructor runs; after that only the adapter reference
   * is kept.
   */
  public SearchAdapter_ViewBinding(SearchAdapter target, View source) {
    this.target = target;

    target.artistImage = Utils.findRequiredViewAsType(source, R.id.artist_image, "field 'artistImage'", ImageView.class);
    target.itemOverlay = Utils.findRequiredViewAsType(source, R.id.item_overlay, "field 'itemOverlay'", ImageView.class);
    target.rowAgeCriteria = Utils.findRequiredViewAsType(source, R.id.row_age_criteria, "field 'rowAgeCriteria'", TextView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'imageContainer'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.calendarIcon = Utils.findRequiredViewAsType(source, R.id.calendar_icon, "field 'calendarIcon'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.dateContainer = Utils.findRequiredViewAsType(source, R.id.date_container, "field 'dateContainer'", LinearLayout.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", RelativeLayout.class);
    target.artistItemContainer = Utils.findRequiredViewAsType(source, R.id.artist_item_container, "field 'artistItemContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SearchAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After clearing, the adapter's outer view fields are null, as they were before construction.
    target.artistImage = null;
    target.itemOverlay = null;
    target.rowAgeCriteria = null;
    target.imageContainer = null;
    target.title = null;
    target.calendarIcon = null;
    target.date = null;
    target.dateContainer = null;
    target.mainContainer = null;
    target.artistItemContainer = null;
  }
}
