// Stand-in for ExoPlayer r1.5.9 TrackRenderer (not served by the registry): renders nothing.
package com.google.android.exoplayer;

import java.io.IOException;

public abstract class TrackRenderer implements ExoPlayer.ExoPlayerComponent {

    /** Loads what playback needs, on the player's loading thread; returns the duration in ms or ExoPlayer.UNKNOWN_TIME. */
    protected long prepare() throws IOException {
        return ExoPlayer.UNKNOWN_TIME;
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
    }
}
