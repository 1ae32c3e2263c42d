// Stand-in for ExoPlayer r1.5.9 SampleSource (not served by the registry): only the loading step the renderers need.
package com.google.android.exoplayer;

import java.io.IOException;

public interface SampleSource {

    /** Loads the media description; returns the duration in ms or ExoPlayer.UNKNOWN_TIME. May be called by several renderers. */
    long prepare() throws IOException;
}
