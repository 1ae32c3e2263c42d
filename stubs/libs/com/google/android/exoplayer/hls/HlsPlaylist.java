// Stand-in for ExoPlayer r1.5.9 hls.HlsPlaylist (not served by the registry).
package com.google.android.exoplayer.hls;

public abstract class HlsPlaylist {

    /** URL the playlist was loaded from; relative URLs inside it resolve against this. */
    public final String baseUri;

    HlsPlaylist(String baseUri) {
        this.baseUri = baseUri;
    }
}
