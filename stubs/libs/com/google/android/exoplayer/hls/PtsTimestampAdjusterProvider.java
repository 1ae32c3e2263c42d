// Stand-in for ExoPlayer r1.5.9 hls.PtsTimestampAdjusterProvider (not served by the registry): no samples are read, so there is nothing to adjust.
package com.google.android.exoplayer.hls;

public final class PtsTimestampAdjusterProvider {
}
