// Stand-in for ExoPlayer r1.5.9 upstream.BandwidthMeter (not served by the registry).
package com.google.android.exoplayer.upstream;

public interface BandwidthMeter extends TransferListener {

    long NO_ESTIMATE = -1;

    /** Bits per second, or NO_ESTIMATE. */
    long getBitrateEstimate();
}
