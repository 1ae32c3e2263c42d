// Stand-in for ExoPlayer r1.5.9 hls.DefaultHlsTrackSelector (not served by the registry): starts with the first listed variant, as HLS clients do.
package com.google.android.exoplayer.hls;

import android.content.Context;

public final class DefaultHlsTrackSelector implements HlsTrackSelector {

    private DefaultHlsTrackSelector() {
    }

    public static DefaultHlsTrackSelector newDefaultInstance(Context context) {
        return new DefaultHlsTrackSelector();
    }

    @Override
    public Variant selectVariant(HlsMasterPlaylist playlist) {
        return playlist.variants.get(0);
    }
}
