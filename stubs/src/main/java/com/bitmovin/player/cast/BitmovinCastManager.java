/* Stand-in for the Bitmovin player SDK, written for this project: there is no cast device. */
package com.bitmovin.player.cast;

import android.content.Context;

public class BitmovinCastManager {
    private static final BitmovinCastManager INSTANCE = new BitmovinCastManager();

    public static BitmovinCastManager getInstance() {
        return INSTANCE;
    }

    public void updateContext(Context context) {
    }
}
