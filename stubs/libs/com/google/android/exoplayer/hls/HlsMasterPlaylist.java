// Stand-in for ExoPlayer r1.5.9 hls.HlsMasterPlaylist (not served by the registry): the variants' URLs as written (possibly relative).
package com.google.android.exoplayer.hls;

import java.util.List;

public final class HlsMasterPlaylist extends HlsPlaylist {

    final List<String> variantUrls;

    HlsMasterPlaylist(String baseUri, List<String> variantUrls) {
        super(baseUri);
        this.variantUrls = variantUrls;
    }
}
