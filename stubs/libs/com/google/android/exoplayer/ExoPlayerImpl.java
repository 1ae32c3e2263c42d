// Stand-in for ExoPlayer r1.5.9 ExoPlayerImpl (not served by the registry): the position follows the wall clock while playing; listeners are called on the main looper.
package com.google.android.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

final class ExoPlayerImpl implements ExoPlayer {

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
    private final Runnable ender = () -> setState(STATE_ENDED, playWhenReady);

    @Override
    public void prepare(TrackRenderer... renderers) {
        final int gen = ++generation;
        positionMs = 0;
        durationMs = UNKNOWN_TIME;
        setState(STATE_PREPARING, playWhenReady);
        new Thread(() -> {
            long duration = UNKNOWN_TIME;
            ExoPlaybackException error = null;
            try {
                for (TrackRenderer renderer : renderers) {
                    duration = Math.max(duration, renderer.prepare());
                }
            } catch (IOException e) {
                error = new ExoPlaybackException(e);
            }
            final long loadedDuration = duration;
            final ExoPlaybackException loadError = error;
            handler.post(() -> {
                if (gen != generation) {
                    return;
                }
                if (loadError != null) {
                    setState(STATE_IDLE, playWhenReady);
                    notifyError(loadError);
                } else {
                    durationMs = loadedDuration;
                    setState(STATE_READY, playWhenReady);
                }
            });
        }, "ExoPlayerImpl:Prepare").start();
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            setState(state, playWhenReady);
        }
        handler.post(() -> {
            for (Listener listener : listeners) {
                listener.onPlayWhenReadyCommitted();
            }
        });
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public long getCurrentPosition() {
        long position = positionMs + (startedAtMs < 0 ? 0 : SystemClock.elapsedRealtime() - startedAtMs);
        return durationMs == UNKNOWN_TIME ? position : Math.min(position, durationMs);
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public void release() {
        generation++;
        positionMs = getCurrentPosition();
        startedAtMs = -1;
        state = STATE_IDLE;
        handler.removeCallbacks(ender);
    }

    @Override
    public void sendMessage(ExoPlayerComponent target, int messageType, Object message) {
        handler.post(() -> deliver(target, messageType, message));
    }

    @Override
    public void blockingSendMessage(ExoPlayerComponent target, int messageType, Object message) {
        deliver(target, messageType, message);
    }

    private void deliver(ExoPlayerComponent target, int messageType, Object message) {
        try {
            target.handleMessage(messageType, message);
        } catch (ExoPlaybackException e) {
            notifyError(e);
        }
    }

    private void setState(int newState, boolean newPlayWhenReady) {
        positionMs = getCurrentPosition();
        state = newState;
        playWhenReady = newPlayWhenReady;
        boolean advancing = playWhenReady && state == STATE_READY;
        startedAtMs = advancing ? SystemClock.elapsedRealtime() : -1;
        handler.removeCallbacks(ender);
        if (advancing && durationMs != UNKNOWN_TIME) {
            handler.postDelayed(ender, Math.max(0, durationMs - positionMs));
        }
        handler.post(() -> {
            for (Listener listener : listeners) {
                listener.onPlayerStateChanged(newPlayWhenReady, newState);
            }
        });
    }

    private void notifyError(ExoPlaybackException error) {
        handler.post(() -> {
            for (Listener listener : listeners) {
                listener.onPlayerError(error);
            }
        });
    }
}
