// Stand-in for ExoPlayer r1.5.9 hls.HlsSampleSource (not served by the registry): prepares its chunk source once for all renderers; no load events are sent.
package com.google.android.exoplayer.hls;

import android.os.Handler;

import com.google.android.exoplayer.DefaultLoadControl;
import com.google.android.exoplayer.chunk.Format;

import java.io.IOException;

/**
 * Keeps only the chunk source and caches the duration of its one prepare; the other constructor
 * arguments are ignored, so unlike ExoPlayer no load events reach the listener.
 */
public final class HlsSampleSource {

    public interface EventListener {
        void onLoadStarted(int sourceId, long length, int type, int trigger, Format format, long mediaStartTimeMs,
                           long mediaEndTimeMs);

        void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format,
                             long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs);

        void onLoadCanceled(int sourceId, long bytesLoaded);

        void onLoadError(int sourceId, IOException e);

        void onUpstreamDiscarded(int sourceId, long mediaStartTimeMs, long mediaEndTimeMs);

        void onDownstreamFormatChanged(int sourceId, Format format, int trigger, long mediaTimeMs);
    }

    private final HlsChunkSource chunkSource;
    private Long durationMs;

    public HlsSampleSource(HlsChunkSource chunkSource, DefaultLoadControl loadControl, int bufferSizeContribution,
                           Handler eventHandler, EventListener eventListener, int eventSourceId) {
        this.chunkSource = chunkSource;
    }

    /** Returns the duration in ms or ExoPlayer.UNKNOWN_TIME. */
    public synchronized long prepare() throws IOException {
        if (durationMs == null) {
            durationMs = chunkSource.prepare();
        }
        return durationMs;
    }
}
