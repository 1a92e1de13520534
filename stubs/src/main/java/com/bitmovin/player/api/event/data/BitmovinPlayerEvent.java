/* Stand-in for the Bitmovin player SDK, written for this project: a player event named by its type. */
package com.bitmovin.player.api.event.data;

public class BitmovinPlayerEvent {
    private final String name;

    public BitmovinPlayerEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
