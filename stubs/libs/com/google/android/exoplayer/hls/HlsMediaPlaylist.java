// Stand-in for ExoPlayer r1.5.9 hls.HlsMediaPlaylist (not served by the registry): whether it is live and the length of its segments.
package com.google.android.exoplayer.hls;

final class HlsMediaPlaylist extends HlsPlaylist {

    /** True without #EXT-X-ENDLIST. */
    final boolean live;
    final long durationUs;

    HlsMediaPlaylist(String baseUri, boolean live, long durationUs) {
        super(baseUri);
        this.live = live;
        this.durationUs = durationUs;
    }
}
