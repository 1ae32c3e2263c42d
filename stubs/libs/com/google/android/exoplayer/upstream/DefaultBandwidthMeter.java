// Stand-in for ExoPlayer r1.5.9 upstream.DefaultBandwidthMeter (not served by the registry): measures nothing, as the first variant is always played.
package com.google.android.exoplayer.upstream;

public final class DefaultBandwidthMeter {
}
