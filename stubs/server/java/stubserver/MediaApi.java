// Stand-in for the app's backend (part of the replacement server, see Server.java).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Server.obj;
import static stubserver.Store.array;
import static stubserver.Store.i;
import static stubserver.Store.s;

/**
 * Files outside /api/ (no token): generated media bytes (/media/<name>, with Range), transcripts and
 * scene lists (/content/<videoId>/transcript.vtt|scenes.json), HLS for live lectures
 * (/hls/<sessionId>-<view>/master.m3u8, index.m3u8, seg<n>.ts) and meeting pages (/meeting/<id>).
 */
class MediaApi {
    /**
     * Serves generated content, not real recordings: every image is the same 1x1 PNG, other files
     * are byte patterns sized by extension, and live HLS is built from the session's start time
     * and length.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    static final int SEGMENT_SECONDS = 6;

    static void register(Server s) {
        s.context("/media/", r -> file(r, r.path.substring("/media/".length())));
        s.context("/content/", MediaApi::content);
        s.context("/hls/", MediaApi::hls);
        s.context("/meeting/", MediaApi::meeting);
    }

    static String thumbnail(Req r, JsonObject v) {
        return r.server.host() + "/media/v" + i(v, "id") + "_thumb.png";
    }

    /** The app's VideoFile list from the seed's "files" ({camera, ext}); mp3 files are the audio track (videoType 6). */
    static JsonArray files(Req r, JsonObject v) {
        JsonArray out = new JsonArray();
        int n = 0;
        for (JsonElement e : array(v, "files")) {
            JsonObject f = e.getAsJsonObject();
            n++;
            String name = "v" + i(v, "id") + "_" + n + "." + s(f, "ext"), url = r.server.host() + "/media/" + name;
            out.add(obj("videoFileId", i(v, "id") * 10 + n, "videoId", i(v, "id"), "cameraName", s(f, "camera"),
                    "path", url, "pathMedium", url, "pathSmall", url, "downloadVideoPath", url, "streamingVideoPath", url,
                    "thumbnail", thumbnail(r, v), "videoType", s(f, "ext").equals("mp3") ? 6 : n, "mediaLinkType", "file",
                    "sizeInMB", Math.round(bytes(name).length / 1048.576) / 1000.0, "statusId", 1, "downloadStatus", "",
                    "courseScheduleId", i(v, "courseScheduleId")));
        }
        return out;
    }

    /** Stand-in content for a file name: a 1x1 PNG for images, else a fixed-size pattern (TS packets for .ts). */
    static byte[] bytes(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        if (ext.matches("png|jpe?g")) return PNG;
        // Sizes are 96 KiB for mp4, 48 KiB for mp3, 100 packets of 188 bytes for ts, and 16 KiB
        // for anything else; each ts packet begins with the 0x47 sync byte.
        int size = ext.equals("mp4") ? 96 * 1024 : ext.equals("mp3") ? 48 * 1024 : ext.equals("ts") ? 188 * 100 : 16 * 1024;
        byte[] out = new byte[size];
        for (int k = 0; k < size; k++) out[k] = (byte) (ext.equals("ts") && k % 188 == 0 ? 0x47 : (k * 31 + name.hashCode()) & 0xff);
        return out;
    }

    static String type(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "mp4": return "video/mp4";
            case "mp3": return "audio/mpeg";
            case "ts": return "video/mp2t";
            default: return "application/octet-stream";
        }
    }

    /** Serves bytes whole or the requested "bytes=a-b" range (206). */
    static Server.Reply ranged(Req r, byte[] all, String type) {
        Matcher m = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(String.valueOf(r.header("Range")));
        if (!m.find() || all.length == 0) return new Server.Reply(200, type, all).header("Accept-Ranges", "bytes");
        // On 1000 bytes, a suffix range such as bytes=-500 serves bytes 500 to 999, and an open
        // end such as bytes=200- runs to the last byte.
        int from = m.group(1).isEmpty() ? Math.max(0, all.length - Integer.parseInt(m.group(2))) : Integer.parseInt(m.group(1));
        int to = m.group(1).isEmpty() || m.group(2).isEmpty() ? all.length - 1 : Math.min(all.length - 1, Integer.parseInt(m.group(2)));
        if (from >= all.length) return new Server.Reply(416, null, null).header("Content-Range", "bytes */" + all.length);
        return new Server.Reply(206, type, Arrays.copyOfRange(all, from, to + 1))
                .header("Accept-Ranges", "bytes").header("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
    }

    static Object file(Req r, String name) {
        return name.isEmpty() || name.contains("/") ? Server.error(404, "Not found.") : ranged(r, bytes(name), type(name));
    }

    static Object content(Req r) {
        String[] parts = r.path.split("/");
        JsonObject v;
        synchronized (r.store) {
            v = parts.length == 4 ? Store.find(r.store.videos, Store.idList(parts[2]).stream().findFirst().orElse(0)) : null;
        }
        if (v == null) return Server.error(404, "Not found.");
        if (parts[3].equals("scenes.json")) {
            JsonArray scenes = new JsonArray();
            int n = 0;
            for (JsonElement t : array(v, "scenes")) {
                scenes.add(obj("Thumbnail", r.server.host() + "/media/scene_" + i(v, "id") + "_" + (++n) + ".png", "Time", t.getAsInt()));
            }
            return scenes;
        }
        if (!parts[3].equals("transcript.vtt")) return Server.error(404, "Not found.");
        StringBuilder vtt = new StringBuilder("WEBVTT\n\n");
        JsonArray cues = array(v, "transcript");
        for (int k = 0; k < cues.size(); k++) {
            int start = cues.get(k).getAsJsonArray().get(0).getAsInt();
            // Each cue ends where the next one starts; the last cue lasts five seconds.
            int end = k + 1 < cues.size() ? cues.get(k + 1).getAsJsonArray().get(0).getAsInt() : start + 5;
            vtt.append(Store.hms(start)).append(".000 --> ").append(Store.hms(end)).append(".000\n")
                    .append(cues.get(k).getAsJsonArray().get(1).getAsString()).append("\n\n");
        }
        return new Server.Reply(200, "text/vtt; charset=utf-8", vtt.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A live playlist: a 3-segment window at the lecture's current time, ending with #EXT-X-ENDLIST once it is over. */
    static Object hls(Req r) {
        String[] parts = r.path.split("/");
        JsonObject session;
        synchronized (r.store) {
            session = parts.length == 4 ? Store.find(r.store.sessions, Store.idList(parts[2].split("-")[0]).stream().findFirst().orElse(0)) : null;
        }
        if (session == null || !s(session, "kind").equals("lecture")) return Server.error(404, "Not found.");
        String m3u8 = "application/vnd.apple.mpegurl";
        if (parts[3].equals("master.m3u8")) {
            return new Server.Reply(200, m3u8, ("#EXTM3U\n#EXT-X-VERSION:3\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,CODECS=\"avc1.42e01e,mp4a.40.2\"\nindex.m3u8\n").getBytes(StandardCharsets.UTF_8));
        }
        if (parts[3].equals("index.m3u8")) {
            // Thirty minutes gives 300 six-second segments; 20 seconds in, now is 3 and the window
            // holds segments 1 to 3; once now reaches 300, the playlist ends with ENDLIST.
            long total = Math.max(1, i(session, "minutes") * 60L / SEGMENT_SECONDS);
            long now = Math.max(0, (System.currentTimeMillis() - LiveApi.start(session)) / 1000 / SEGMENT_SECONDS);
            long first = Math.max(0, Math.min(now, total - 1) - 2);
            StringBuilder list = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                    + "\n#EXT-X-MEDIA-SEQUENCE:" + first + "\n");
            for (long n = first; n < Math.min(total, first + 3); n++) list.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\nseg").append(n).append(".ts\n");
            if (now >= total) list.append("#EXT-X-ENDLIST\n");
            return new Server.Reply(200, m3u8, list.toString().getBytes(StandardCharsets.UTF_8));
        }
        return parts[3].matches("seg\\d+\\.ts") ? ranged(r, bytes(parts[2] + "_" + parts[3]), "video/mp2t") : Server.error(404, "Not found.");
    }

    static Object meeting(Req r) {
        JsonObject session, course;
        synchronized (r.store) {
            session = Store.find(r.store.sessions, Store.idList(r.path.substring("/meeting/".length())).stream().findFirst().orElse(0));
            course = Store.find(r.store.courses, i(session, "courseId"));
        }
        if (session == null) return Server.error(404, "Not found.");
        String html = "<html><body><h1>" + s(session, "title") + "</h1><p>" + s(course, "name") + ", " + s(session, "start") + " UTC</p></body></html>";
        return new Server.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
