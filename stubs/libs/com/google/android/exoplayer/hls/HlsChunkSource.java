// Stand-in for ExoPlayer r1.5.9 hls.HlsChunkSource (not served by the registry): loads the media playlist of the selected variant, no chunks.
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.upstream.BandwidthMeter;
import com.google.android.exoplayer.upstream.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HlsChunkSource {

    public static final int ADAPTIVE_MODE_SPLICE = 1;

    private final DataSource dataSource;
    private final HlsPlaylist playlist;
    private final HlsTrackSelector trackSelector;
    private volatile HlsMediaPlaylist mediaPlaylist;

    public HlsChunkSource(boolean isMaster, DataSource dataSource, HlsPlaylist playlist, HlsTrackSelector trackSelector,
                          BandwidthMeter bandwidthMeter, PtsTimestampAdjusterProvider timestampAdjusterProvider,
                          int adaptiveMode) {
        this.dataSource = dataSource;
        this.playlist = playlist;
        this.trackSelector = trackSelector;
    }

    /** Fetches the media playlist when given a master playlist; returns the duration in ms, or UNKNOWN_TIME when live. */
    long prepare() throws IOException {
        HlsPlaylist loaded = playlist;
        if (loaded instanceof HlsMasterPlaylist) {
            String url = new URL(new URL(loaded.baseUri), trackSelector.selectVariant((HlsMasterPlaylist) loaded).url).toString();
            try (InputStream in = dataSource.open(url)) {
                loaded = new HlsPlaylistParser().parse(url, in);
            } finally {
                dataSource.close();
            }
        }
        if (!(loaded instanceof HlsMediaPlaylist)) {
            throw new IOException("Variant is not a media playlist: " + loaded.baseUri);
        }
        mediaPlaylist = (HlsMediaPlaylist) loaded;
        return mediaPlaylist.live ? ExoPlayer.UNKNOWN_TIME : mediaPlaylist.durationUs / 1000;
    }

    /** The media playlist being played, once prepared. */
    public HlsMediaPlaylist getMediaPlaylist() {
        return mediaPlaylist;
    }
}
