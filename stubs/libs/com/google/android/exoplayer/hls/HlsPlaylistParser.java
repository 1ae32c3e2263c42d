// Stand-in for ExoPlayer r1.5.9 hls.HlsPlaylistParser (not served by the registry): parses variant URLs, segment durations and the end tag.
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.util.UriLoadable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the URL after each #EXT-X-STREAM-INF, the sum of #EXTINF durations and whether
 * #EXT-X-ENDLIST appears; other tags are skipped, whereas ExoPlayer's parser also builds segment
 * lists, variant formats and encryption keys.
 */
public final class HlsPlaylistParser implements UriLoadable.Parser<HlsPlaylist> {

    @Override
    public HlsPlaylist parse(String connectionUrl, InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        String line = reader.readLine();
        if (line == null || !line.trim().replace("\uFEFF", "").startsWith("#EXTM3U")) {
            throw new IOException("Input does not start with the #EXTM3U header: " + connectionUrl);
        }
        List<String> variantUrls = new ArrayList<>();
        boolean streamInf = false;
        boolean endList = false;
        long durationUs = 0;
        try {
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("#EXT-X-STREAM-INF:")) {
                    streamInf = true;
                } else if (line.startsWith("#EXTINF:")) {
                    String value = line.substring(line.indexOf(':') + 1);
                    int comma = value.indexOf(',');
                    durationUs += (long) (Double.parseDouble(comma < 0 ? value : value.substring(0, comma)) * 1000000);
                } else if (line.equals("#EXT-X-ENDLIST")) {
                    endList = true;
                } else if (streamInf && !line.isEmpty() && !line.startsWith("#")) {
                    variantUrls.add(line);
                    streamInf = false;
                }
            }
        } catch (NumberFormatException e) {
            throw new IOException("Malformed playlist " + connectionUrl, e);
        }
        return variantUrls.isEmpty() ? new HlsMediaPlaylist(connectionUrl, !endList, durationUs)
                : new HlsMasterPlaylist(connectionUrl, variantUrls);
    }
}
