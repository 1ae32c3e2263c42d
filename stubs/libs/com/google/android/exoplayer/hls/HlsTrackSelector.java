// Stand-in for ExoPlayer r1.5.9 hls.HlsTrackSelector (not served by the registry): picks the variant to play.
package com.google.android.exoplayer.hls;

public interface HlsTrackSelector {

    Variant selectVariant(HlsMasterPlaylist playlist);
}
