// Stand-in for ExoPlayer r1.5.9 MediaCodecVideoTrackRenderer (not served by the registry): keeps the surface, decodes nothing.
package com.google.android.exoplayer;

import android.content.Context;
import android.view.Surface;

import java.io.IOException;

public class MediaCodecVideoTrackRenderer extends TrackRenderer {

    public static final int MSG_SET_SURFACE = 1;

    private final SampleSource source;
    private volatile Surface surface;

    public MediaCodecVideoTrackRenderer(Context context, SampleSource source, MediaCodecSelector mediaCodecSelector,
                                        int videoScalingMode) {
        this.source = source;
    }

    @Override
    protected long prepare() throws IOException {
        return source.prepare();
    }

    @Override
    public void handleMessage(int messageType, Object message) {
        if (messageType == MSG_SET_SURFACE) {
            surface = (Surface) message;
        }
    }

    public Surface getSurface() {
        return surface;
    }
}
