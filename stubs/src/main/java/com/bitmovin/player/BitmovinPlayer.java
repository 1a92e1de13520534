/*
 * Stand-in for the Bitmovin player SDK, written for this project: a plain player with no rendering.
 * Events are posted to the main looper, never delivered inside the call; the current time is the
 * wall time spent playing.
 */
package com.bitmovin.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bitmovin.player.api.event.data.BitmovinPlayerEvent;
import com.bitmovin.player.api.event.listener.EventListener;
import com.bitmovin.player.api.event.listener.OnPausedListener;
import com.bitmovin.player.api.event.listener.OnPlayingListener;
import com.bitmovin.player.api.event.listener.OnReadyListener;
import com.bitmovin.player.api.event.listener.OnSourceLoadListener;
import com.bitmovin.player.api.event.listener.OnSourceLoadedListener;
import com.bitmovin.player.api.event.listener.OnSourceUnloadedListener;
import com.bitmovin.player.config.media.SourceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts the source-load, source-loaded and ready events in that order without reading the source
 * item, unlike the real SDK, which loads the given source. Play and pause toggle one flag and add
 * up the played time. Cast availability and casting are always false.
 */
public class BitmovinPlayer {
    final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener<?>> listeners = new ArrayList<>();
    private boolean playing;
    private long startedAt;
    private long playedMs;

    public void addEventListener(EventListener<?> listener) {
        listeners.add(listener);
    }

    public void load(SourceItem sourceItem) {
        fire(OnSourceLoadListener.class, "SourceLoadEvent");
        fire(OnSourceLoadedListener.class, "SourceLoadedEvent");
        fire(OnReadyListener.class, "ReadyEvent");
    }

    public void unload() {
        playing = false;
        playedMs = 0;
        fire(OnSourceUnloadedListener.class, "SourceUnloadedEvent");
    }

    public void play() {
        if (!playing) {
            playing = true;
            startedAt = SystemClock.elapsedRealtime();
            fire(OnPlayingListener.class, "PlayingEvent");
        }
    }

    public void pause() {
        if (playing) {
            playedMs += SystemClock.elapsedRealtime() - startedAt;
            playing = false;
            fire(OnPausedListener.class, "PausedEvent");
        }
    }

    /** Seconds played so far. */
    public double getCurrentTime() {
        return (playedMs + (playing ? SystemClock.elapsedRealtime() - startedAt : 0)) / 1000.0;
    }

    public boolean isCastAvailable() {
        return false;
    }

    public boolean isCasting() {
        return false;
    }

    @SuppressWarnings("unchecked")
    private void fire(Class<?> type, String name) {
        BitmovinPlayerEvent event = new BitmovinPlayerEvent(name);
        handler.post(() -> {
            for (EventListener<?> listener : new ArrayList<>(listeners)) {
                if (type.isInstance(listener)) {
                    ((EventListener<BitmovinPlayerEvent>) listener).onEvent(event);
                }
            }
        });
    }
}
