// Stand-in for ExoPlayer r1.5.9 hls.Variant (not served by the registry): one #EXT-X-STREAM-INF entry.
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.chunk.Format;

public final class Variant {

    /** The URL as written in the playlist (possibly relative). */
    public final String url;
    public final Format format;

    public Variant(String url, Format format) {
        this.url = url;
        this.format = format;
    }
}
