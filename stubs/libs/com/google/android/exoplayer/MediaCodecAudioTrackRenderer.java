// Stand-in for ExoPlayer r1.5.9 MediaCodecAudioTrackRenderer (not served by the registry): plays no sound.
package com.google.android.exoplayer;

import java.io.IOException;

public class MediaCodecAudioTrackRenderer extends TrackRenderer {

    private final SampleSource source;

    public MediaCodecAudioTrackRenderer(SampleSource source, MediaCodecSelector mediaCodecSelector) {
        this.source = source;
    }

    @Override
    protected long prepare() throws IOException {
        return source.prepare();
    }
}
