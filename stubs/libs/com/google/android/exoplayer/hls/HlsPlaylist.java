// Stand-in for ExoPlayer r1.5.9 hls.HlsPlaylist (not served by the registry).
package com.google.android.exoplayer.hls;

public abstract class HlsPlaylist {

    public static final int TYPE_MASTER = 0;
    public static final int TYPE_MEDIA = 1;

    /** URL the playlist was loaded from; relative URLs inside it resolve against this. */
    public final String baseUri;
    public final int type;

    protected HlsPlaylist(String baseUri, int type) {
        this.baseUri = baseUri;
        this.type = type;
    }
}
