// Stand-in for the app's backend (part of the replacement server, see Server.java).
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Server.arr;
import static stubserver.Server.obj;
import static stubserver.Store.i;
import static stubserver.Store.s;

/**
 * Live sessions (seed "sessions": kind lecture, meeting, zoom or online; start from startMin,
 * length in minutes). Lists hold the caller's sessions on the requested days that have not ended,
 * isLive 1 while running; lectures stream HLS from this server, the others link to /meeting/<id>.
 */
class LiveApi {

    /**
     * Lists seeded sessions of one kind for the caller. Start and end come from the seed's start
     * and minutes, checked against the wall clock, so the results change as time passes.
     */
    static void register(Server s) {
        s.route("GET", "Courses/GetLiveVideoByRole", r -> list(r, "lecture"));
        s.route("GET", "Courses/getMeetingByUser", r -> list(r, "meeting"));
        s.route("GET", "Courses/GetMeetingByUser_ZoomAdhoc", r -> list(r, "zoom"));
        s.route("GET", "Courses/GetAllLiveOnlineClassZoomMeeting", r -> list(r, "online"));
        s.route("GET", "Courses/GetLiveVideo", LiveApi::liveVideo);
    }

    static long start(JsonObject session) {
        return Store.millis(s(session, "start"));
    }

    static long end(JsonObject session) {
        return start(session) + i(session, "minutes") * 60000L;
    }

    static Object list(Req r, String kind) {
        JsonObject who = r.store.user(r.i("pid"));
        JsonObject asRole = who == null ? r.user : who.deepCopy();
        asRole.addProperty("roleId", r.i("roleId", i(asRole, "roleId")));
        LocalDate from = Store.day(r.p("startdate", "")), to = Store.day(r.p("enddate", ""));
        String keyword = r.p("keyword", "").trim().toLowerCase();
        long now = System.currentTimeMillis();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject session : r.store.sessions) {
            JsonObject c = Store.find(r.store.courses, i(session, "courseId"));
            if (!s(session, "kind").equals(kind) || !r.store.ownsCourse(asRole, c) || end(session) <= now) continue;
            if (r.i("instituteId") > 0 && i(c, "instituteId") != r.i("instituteId")) continue;
            if (!(s(session, "title") + " " + s(c, "name")).toLowerCase().contains(keyword)) continue;
            LocalDate first = Store.localDay(s(session, "start")), last = Store.localDay(Store.iso(end(session)));
            // A session is kept when its first day is not after toDate and its last day is not
            // before fromDate.
            if ((to != null && first.isAfter(to)) || (from != null && last.isBefore(from))) continue;
            out.add(session);
        }
        out.sort(Comparator.comparing(x -> s(x, "start")));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject session : out) items.add(item(r, session));
        return arr(items);
    }

    static boolean live(JsonObject session) {
        long now = System.currentTimeMillis();
        return start(session) <= now && now < end(session);
    }

    static String url(Req r, JsonObject session, int view) {
        return s(session, "kind").equals("lecture") ? r.server.host() + "/hls/" + i(session, "id") + "-" + view + "/master.m3u8"
                : r.server.host() + "/meeting/" + i(session, "id");
    }

    static JsonObject item(Req r, JsonObject session) {
        JsonObject c = Store.find(r.store.courses, i(session, "courseId"));
        return obj("id", i(session, "id"), "courseId", i(c, "id"), "courseName", s(c, "name"), "title", s(session, "title"),
                "startTime", s(session, "start"), "datetime", s(session, "start"), "endTime", Store.iso(end(session)),
                "duration", Store.hms(i(session, "minutes") * 60L), "roomName", s(session, "roomName"),
                "thumbnail", r.server.host() + "/media/live_" + i(session, "id") + ".png", "isLive", live(session) ? 1 : 0,
                "type", i(session, "type"), "status", "Published", "isactive", true, "isaudioonly", false, "ispublic", false,
                "isfeatured", false, "lastViewedPosition", 0, "url", url(r, session, 1),
                "secondsToStart", Math.max(0, (start(session) - System.currentTimeMillis()) / 1000));
    }

    /** The app's LiveVideoDetailResponse: times and one HLS URL per camera view (hlspath1..4). */
    static Object liveVideo(Req r) {
        JsonObject session = Store.find(r.store.sessions, r.i("id"));
        if (session == null || !r.store.ownsCourse(r.user, Store.find(r.store.courses, i(session, "courseId")))) {
            return Server.error(404, "This live session is not available.");
        }
        JsonObject out = item(r, session);
        out.addProperty("courseScheduleId", i(session, "id"));
        // The loop gives at least one view and at most four: cameras 0 gives hlspath1 only, and
        // cameras 6 gives hlspath1 to hlspath4.
        for (int view = 1; view <= Math.max(1, i(session, "cameras")) && view <= 4; view++) {
            out.addProperty("hlspath" + view, url(r, session, view));
            out.addProperty("path" + view, url(r, session, view));
        }
        return out;
    }
}
