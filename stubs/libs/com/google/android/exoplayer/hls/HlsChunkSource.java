// Stand-in for ExoPlayer r1.5.9 hls.HlsChunkSource (not served by the registry): loads the media playlist of the selected variant, no chunks.
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HlsChunkSource {

    public static final int ADAPTIVE_MODE_SPLICE = 1;

    private final DefaultUriDataSource dataSource;
    private final HlsPlaylist playlist;
    private final DefaultHlsTrackSelector trackSelector;

    public HlsChunkSource(boolean isMaster, DefaultUriDataSource dataSource, HlsPlaylist playlist,
                          DefaultHlsTrackSelector trackSelector, DefaultBandwidthMeter bandwidthMeter,
                          PtsTimestampAdjusterProvider timestampAdjusterProvider, int adaptiveMode) {
        this.dataSource = dataSource;
        this.playlist = playlist;
        this.trackSelector = trackSelector;
    }

    /** Fetches the media playlist when given a master playlist; returns the duration in ms, or UNKNOWN_TIME when live. */
    long prepare() throws IOException {
        HlsPlaylist loaded = playlist;
        if (loaded instanceof HlsMasterPlaylist) {
            String url = new URL(new URL(loaded.baseUri), trackSelector.selectVariant((HlsMasterPlaylist) loaded)).toString();
            try (InputStream in = dataSource.open(url)) {
                loaded = new HlsPlaylistParser().parse(url, in);
            } finally {
                dataSource.close();
            }
        }
        if (!(loaded instanceof HlsMediaPlaylist)) {
            throw new IOException("Variant is not a media playlist: " + loaded.baseUri);
        }
        HlsMediaPlaylist media = (HlsMediaPlaylist) loaded;
        return media.live ? ExoPlayer.UNKNOWN_TIME : media.durationUs / 1000;
    }
}
