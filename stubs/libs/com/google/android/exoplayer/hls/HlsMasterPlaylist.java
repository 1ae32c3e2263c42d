// Stand-in for ExoPlayer r1.5.9 hls.HlsMasterPlaylist (not served by the registry).
package com.google.android.exoplayer.hls;

import java.util.List;

public final class HlsMasterPlaylist extends HlsPlaylist {

    public final List<Variant> variants;

    public HlsMasterPlaylist(String baseUri, List<Variant> variants) {
        super(baseUri, TYPE_MASTER);
        this.variants = variants;
    }
}
