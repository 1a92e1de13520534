/* Stand-in for the Bitmovin player SDK, written for this project: base of the player's event listeners. */
package com.bitmovin.player.api.event.listener;

public interface EventListener<E> {
    void onEvent(E event);
}
