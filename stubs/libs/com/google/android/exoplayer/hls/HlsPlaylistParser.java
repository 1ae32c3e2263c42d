// Stand-in for ExoPlayer r1.5.9 hls.HlsPlaylistParser (not served by the registry): parses variants, segments and the end tag.
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.util.UriLoadable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HlsPlaylistParser implements UriLoadable.Parser<HlsPlaylist> {

    private static final Pattern BANDWIDTH = Pattern.compile("(?:^|,)BANDWIDTH=(\\d+)");
    private static final Pattern RESOLUTION = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)");
    private static final Pattern CODECS = Pattern.compile("CODECS=\"([^\"]*)\"");

    @Override
    public HlsPlaylist parse(String connectionUrl, InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        String line = reader.readLine();
        if (line == null || !line.trim().replace("\uFEFF", "").startsWith("#EXTM3U")) {
            throw new IOException("Input does not start with the #EXTM3U header: " + connectionUrl);
        }
        List<Variant> variants = new ArrayList<>();
        List<HlsMediaPlaylist.Segment> segments = new ArrayList<>();
        String streamInf = null;
        double segmentDurationSecs = -1;
        long segmentStartUs = 0;
        int mediaSequence = 0;
        int targetDurationSecs = 0;
        boolean endList = false;
        try {
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("#EXT-X-STREAM-INF:")) {
                    streamInf = line.substring(line.indexOf(':') + 1);
                } else if (line.startsWith("#EXTINF:")) {
                    String value = line.substring(line.indexOf(':') + 1);
                    int comma = value.indexOf(',');
                    segmentDurationSecs = Double.parseDouble(comma < 0 ? value : value.substring(0, comma));
                } else if (line.startsWith("#EXT-X-TARGETDURATION:")) {
                    targetDurationSecs = Integer.parseInt(line.substring(line.indexOf(':') + 1));
                } else if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
                    mediaSequence = Integer.parseInt(line.substring(line.indexOf(':') + 1));
                } else if (line.equals("#EXT-X-ENDLIST")) {
                    endList = true;
                } else if (!line.isEmpty() && !line.startsWith("#")) {
                    if (streamInf != null) {
                        variants.add(new Variant(line, variantFormat(variants.size(), streamInf)));
                        streamInf = null;
                    } else if (segmentDurationSecs >= 0) {
                        segments.add(new HlsMediaPlaylist.Segment(line, segmentDurationSecs, segmentStartUs));
                        segmentStartUs += (long) (segmentDurationSecs * 1000000);
                        segmentDurationSecs = -1;
                    }
                }
            }
        } catch (NumberFormatException e) {
            throw new IOException("Malformed playlist " + connectionUrl, e);
        }
        if (!variants.isEmpty()) {
            return new HlsMasterPlaylist(connectionUrl, variants);
        }
        return new HlsMediaPlaylist(connectionUrl, mediaSequence, targetDurationSecs, !endList, segments);
    }

    private static Format variantFormat(int index, String attributes) {
        Matcher bandwidth = BANDWIDTH.matcher(attributes);
        Matcher resolution = RESOLUTION.matcher(attributes);
        Matcher codecs = CODECS.matcher(attributes);
        boolean hasResolution = resolution.find();
        return new Format(Integer.toString(index), "application/x-mpegURL",
                hasResolution ? Integer.parseInt(resolution.group(1)) : -1,
                hasResolution ? Integer.parseInt(resolution.group(2)) : -1,
                bandwidth.find() ? Integer.parseInt(bandwidth.group(1)) : -1,
                codecs.find() ? codecs.group(1) : null);
    }
}
