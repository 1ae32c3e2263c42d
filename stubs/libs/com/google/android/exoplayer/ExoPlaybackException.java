// Stand-in for ExoPlayer r1.5.9 ExoPlaybackException (not served by the registry).
package com.google.android.exoplayer;

public final class ExoPlaybackException extends Exception {

    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
