// Stand-in for ExoPlayer r1.5.9 hls.HlsMediaPlaylist (not served by the registry).
package com.google.android.exoplayer.hls;

import java.util.List;

public final class HlsMediaPlaylist extends HlsPlaylist {

    public static final class Segment {
        /** The URL as written in the playlist (possibly relative). */
        public final String url;
        public final double durationSecs;
        public final long startTimeUs;

        public Segment(String url, double durationSecs, long startTimeUs) {
            this.url = url;
            this.durationSecs = durationSecs;
            this.startTimeUs = startTimeUs;
        }
    }

    public final int mediaSequence;
    public final int targetDurationSecs;
    /** True without #EXT-X-ENDLIST. */
    public final boolean live;
    public final List<Segment> segments;
    public final long durationUs;

    public HlsMediaPlaylist(String baseUri, int mediaSequence, int targetDurationSecs, boolean live, List<Segment> segments) {
        super(baseUri, TYPE_MEDIA);
        this.mediaSequence = mediaSequence;
        this.targetDurationSecs = targetDurationSecs;
        this.live = live;
        this.segments = segments;
        if (segments.isEmpty()) {
            durationUs = 0;
        } else {
            Segment last = segments.get(segments.size() - 1);
            durationUs = last.startTimeUs + (long) (last.durationSecs * 1000000);
        }
    }
}
