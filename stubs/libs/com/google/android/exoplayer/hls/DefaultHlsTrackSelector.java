// Stand-in for ExoPlayer r1.5.9 hls.DefaultHlsTrackSelector (not served by the registry): starts with the first listed variant, as HLS clients do.
package com.google.android.exoplayer.hls;

import android.content.Context;

public final class DefaultHlsTrackSelector {

    public static DefaultHlsTrackSelector newDefaultInstance(Context context) {
        return new DefaultHlsTrackSelector();
    }

    String selectVariant(HlsMasterPlaylist playlist) {
        return playlist.variantUrls.get(0);
    }
}
