// Stand-in for ExoPlayer r1.5.9 MediaCodecSelector (not served by the registry): no codecs are chosen.
package com.google.android.exoplayer;

public interface MediaCodecSelector {

    MediaCodecSelector DEFAULT = new MediaCodecSelector() {
    };
}
