/* Stand-in for the Bitmovin player SDK, written for this project. */
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.BitmovinPlayerEvent;

public interface OnStallEndedListener extends EventListener<BitmovinPlayerEvent> {
}
