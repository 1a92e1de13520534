/* Stand-in for the Bitmovin player SDK, written for this project: an empty view holding a BitmovinPlayer. */
package com.bitmovin.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BitmovinPlayerView extends FrameLayout {
    private final BitmovinPlayer player = new BitmovinPlayer();

    public BitmovinPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BitmovinPlayer getPlayer() {
        return player;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /** Drops the events not yet delivered. */
    public void onDestroy() {
        player.handler.removeCallbacksAndMessages(null);
    }
}
