// Stand-in for ExoPlayer r1.5.9 ExoPlayer (not served by the registry): keeps player state, no decoding; the position follows the wall clock while playing, listeners are called on the main looper.
package com.google.android.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ExoPlayer {

    public static final int STATE_IDLE = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_READY = 4;
    public static final int STATE_ENDED = 5;
    public static final long UNKNOWN_TIME = -1;

    public static final class Factory {
        public static ExoPlayer newInstance(int rendererCount) {
            return new ExoPlayer();
        }
    }

    public interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayWhenReadyCommitted();

        void onPlayerError(ExoPlaybackException error);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long durationMs = UNKNOWN_TIME;
    private long positionMs;
    /** elapsedRealtime at which the position last started advancing, or -1 while it stands still. */
    private long startedAtMs = -1;
    /** Raised by prepare and release so that a preparation still running for an earlier call is dropped. */
    private int generation;

    /** Loads the renderers' media on a background thread, then becomes ready (or idle with an error). */
    public void prepare(TrackRenderer... renderers) {
        final int gen = ++generation;
        positionMs = 0;
        durationMs = UNKNOWN_TIME;
        setState(STATE_PREPARING, playWhenReady);
        new Thread(() -> {
            try {
                long duration = UNKNOWN_TIME;
                for (TrackRenderer renderer : renderers) {
                    duration = Math.max(duration, renderer.prepare());
                }
                final long loaded = duration;
                handler.post(() -> {
                    if (gen == generation) {
                        durationMs = loaded;
                        setState(STATE_READY, playWhenReady);
                    }
                });
            } catch (IOException e) {
                handler.post(() -> {
                    if (gen == generation) {
                        setState(STATE_IDLE, playWhenReady);
                        handler.post(() -> {
                            for (Listener listener : listeners) {
                                listener.onPlayerError(new ExoPlaybackException(e));
                            }
                        });
                    }
                });
            }
        }, "ExoPlayer:Prepare").start();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            setState(state, playWhenReady);
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public long getCurrentPosition() {
        long position = positionMs + (startedAtMs < 0 ? 0 : SystemClock.elapsedRealtime() - startedAtMs);
        return durationMs == UNKNOWN_TIME ? position : Math.min(position, durationMs);
    }

    public long getDuration() {
        return durationMs;
    }

    public void release() {
        generation++;
        positionMs = getCurrentPosition();
        startedAtMs = -1;
        state = STATE_IDLE;
    }

    /** Nothing is rendered, so messages (the video surface) are dropped. */
    public void sendMessage(TrackRenderer target, int messageType, Object message) {
    }

    public void blockingSendMessage(TrackRenderer target, int messageType, Object message) {
    }

    private void setState(int newState, boolean newPlayWhenReady) {
        positionMs = getCurrentPosition();
        state = newState;
        playWhenReady = newPlayWhenReady;
        startedAtMs = playWhenReady && state == STATE_READY ? SystemClock.elapsedRealtime() : -1;
        handler.post(() -> {
            for (Listener listener : listeners) {
                listener.onPlayerStateChanged(newPlayWhenReady, newState);
            }
        });
    }
}
