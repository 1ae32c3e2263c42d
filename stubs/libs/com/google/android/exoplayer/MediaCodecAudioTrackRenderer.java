// Stand-in for ExoPlayer r1.5.9 MediaCodecAudioTrackRenderer (not served by the registry): plays no sound.
package com.google.android.exoplayer;

import com.google.android.exoplayer.hls.HlsSampleSource;

public class MediaCodecAudioTrackRenderer extends TrackRenderer {

    public MediaCodecAudioTrackRenderer(HlsSampleSource source, MediaCodecSelector mediaCodecSelector) {
        super(source);
    }
}
