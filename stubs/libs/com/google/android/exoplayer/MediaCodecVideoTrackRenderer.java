// Stand-in for ExoPlayer r1.5.9 MediaCodecVideoTrackRenderer (not served by the registry): decodes nothing.
package com.google.android.exoplayer;

import android.content.Context;

import com.google.android.exoplayer.hls.HlsSampleSource;

public class MediaCodecVideoTrackRenderer extends TrackRenderer {

    public static final int MSG_SET_SURFACE = 1;

    public MediaCodecVideoTrackRenderer(Context context, HlsSampleSource source, MediaCodecSelector mediaCodecSelector,
                                        int videoScalingMode) {
        super(source);
    }
}
