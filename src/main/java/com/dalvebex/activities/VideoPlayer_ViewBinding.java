/*
 * Binds the VideoPlayer activity's views, including the Bitmovin player view, to its fields by
 * resource id lookup in a source view. It wires five clickable views (back, close, continue, happy
 * face, sad face) to the activity's setter-style handlers. The constructor performs every lookup
 * and listener assignment in one pass. unbind() later nulls all sixteen activity fields and then
 * detaches the five click listeners through views this object kept for itself. After a successful
 * unbind, the target is null, and any further unbind call throws.
 */
package com.dalvebex.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bitmovin.player.BitmovinPlayerView;
import com.dalvebex.R;

public class VideoPlayer_ViewBinding implements Unbinder {
  /**
   * The bound activity. Once unbind sets it to null, the binding is spent.
   */
  private VideoPlayer target;

  /**
   * These five view fields exist only so unbind can detach click listeners after the matching
   * activity fields are already nulled.
   */
  private View backView;

  private View closeView;

  private View continueButtonView;

  private View happyFaceView;

  private View sadFaceView;

  public VideoPlayer_ViewBinding(VideoPlayer target) {
    // Uses the window's decor view as the lookup root. It must be called after the activity has
    // set its content view, or the required views cannot be found.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayer_ViewBinding(final VideoPlayer target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    // This view becomes both the back field and the click source. The error description mentions
    // the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'setBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Each clickable view gets a debouncing listener, so rapid repeat taps are not delivered
    // twice. The tapped view is ignored and the matching no-argument handler is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
    // Plain lookups like this one bind a field only, with no listener, so unbind needs nothing
    // more than nulling the field.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", BitmovinPlayerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'setClose'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageButton.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClose();
      }
    });
    target.ticketText = Utils.findRequiredViewAsType(source, R.id.ticket_text, "field 'ticketText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'setContinue'");
    target.continueButton = Utils.castView(view, R.id.continue_button, "field 'continueButton'", LinearLayout.class);
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setContinue();
      }
    });
    target.ticket = Utils.findRequiredViewAsType(source, R.id.ticket, "field 'ticket'", RelativeLayout.class);
    // The happy and sad faces are bound as ImageViews and each gets its own handler. Their
    // containers are looked up separately below as RelativeLayouts.
    view = Utils.findRequiredView(source, R.id.happy_face, "field 'happyFace' and method 'setHappyFace'");
    target.happyFace = Utils.castView(view, R.id.happy_face, "field 'happyFace'", ImageView.class);
    happyFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHappyFace();
      }
    });
    view = Utils.findRequiredView(source, R.id.sad_face, "field 'sadFace' and method 'setSadFace'");
    target.sadFace = Utils.castView(view, R.id.sad_face, "field 'sadFace'", ImageView.class);
    sadFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSadFace();
      }
    });
    target.happyFaceContainer = Utils.findRequiredViewAsType(source, R.id.happy_face_container, "field 'happyFaceContainer'", RelativeLayout.class);
    target.sadFaceContainer = Utils.findRequiredViewAsType(source, R.id.sad_face_container, "field 'sadFaceContainer'", RelativeLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    target.happyFaceText = Utils.findRequiredViewAsType(source, R.id.happy_face_text, "field 'happyFaceText'", TextView.class);
    target.ticketContainer = Utils.findRequiredViewAsType(source, R.id.ticket_container, "field 'ticketContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoPlayer target = this.target;
    // Reading target into a local first lets the method clear this.target and still null the
    // activity's fields afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.container = null;
    target.back = null;
    target.videoPlayer = null;
    target.title = null;
    target.close = null;
    target.ticketText = null;
    target.continueButton = null;
    target.ticket = null;
    target.happyFace = null;
    target.sadFace = null;
    target.happyFaceContainer = null;
    target.sadFaceContainer = null;
    target.loader = null;
    target.happyFaceText = null;
    target.ticketContainer = null;

    // Detaching the listeners releases the anonymous classes that hold the activity, so the views
    // no longer keep it alive.
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    happyFaceView.setOnClickListener(null);
    happyFaceView = null;
    sadFaceView.setOnClickListener(null);
    sadFaceView = null;
  }
}
