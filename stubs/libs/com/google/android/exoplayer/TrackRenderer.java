// Stand-in for ExoPlayer r1.5.9 TrackRenderer (not served by the registry): renders nothing, only loads its source.
package com.google.android.exoplayer;

import com.google.android.exoplayer.hls.HlsSampleSource;

import java.io.IOException;

public abstract class TrackRenderer {

    private final HlsSampleSource source;

    TrackRenderer(HlsSampleSource source) {
        this.source = source;
    }

    /** Runs on the player's loading thread; returns the duration in ms or ExoPlayer.UNKNOWN_TIME. */
    long prepare() throws IOException {
        return source.prepare();
    }
}
