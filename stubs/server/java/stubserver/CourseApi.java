// Stand-in for the app's backend (part of the replacement server, see Server.java).
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Server.arr;
import static stubserver.Server.obj;
import static stubserver.Server.status;
import static stubserver.Store.b;
import static stubserver.Store.i;
import static stubserver.Store.ints;
import static stubserver.Store.s;

/** Courses (the lecture folders) and a course's videos. */
class CourseApi {

    /**
     * Builds course lists from the seeded courses and videos; the video and view counts skip
     * pending-release videos.
     */
    static void register(Server s) {
        s.route("GET", "Courses", CourseApi::courses);
        s.route("GET", "Courses/GetCoursesForSetting", CourseApi::courses);
        s.route("GET", "Courses/GetCourseByRole", CourseApi::coursesByRole);
        s.route("GET", "LectureApp/GetCourseVideos", CourseApi::courseVideos);
    }

    static JsonObject course(Store st, JsonObject c) {
        int videos = 0, views = 0;
        for (JsonObject v : st.videos) {
            if (i(v, "courseId") == i(c, "id") && !b(v, "pendingRelease")) { videos++; views += st.views(v); }
        }
        return obj("id", i(c, "id"), "courseName", s(c, "name"), "startDate", s(c, "startDate"), "endDate", s(c, "endDate"),
                "created", s(c, "created"), "learnerCount", ints(c, "learners").size(), "videoCount", videos, "viewCount", views,
                "instituteId", i(c, "instituteId"), "facultyId", i(c, "facultyId"), "liveStreamEnabled", b(c, "liveStreamEnabled"));
    }

    static boolean matches(JsonObject c, int institute, String keyword) {
        return (institute <= 0 || i(c, "instituteId") == institute)
                && (keyword == null || s(c, "name").toLowerCase().contains(keyword.trim().toLowerCase()));
    }

    /** Admin list: {"items": [...], "total"} of the institute's courses (status 1 = active only), paged when pageSize > 0. */
    static Object courses(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.store.courses) {
            if (r.store.institutesOf(r.user).contains(i(c, "instituteId")) && matches(c, r.i("instituteId"), r.p("keyword"))
                    && (r.i("status", 0) != 1 || !c.has("active") || b(c, "active"))) out.add(c);
        }
        out.sort(Comparator.comparing(c -> s(c, "name")));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : Server.page(out, r.i("pageSize"), r.i("pageNo"))) items.add(course(r.store, c));
        return obj("items", arr(items), "total", out.size());
    }

    /** The courses of profile pid in role roleId (faculty: taught, learner: attended) running within fromDate..toDate. */
    static Object coursesByRole(Req r) {
        JsonObject who = r.store.user(r.i("pid"));
        JsonObject asRole = who == null ? r.user : who.deepCopy();
        // The role comes from the request or else from the subject itself, and it decides which
        // courses count as owned; a pid that matches no user makes the caller the subject.
        asRole.addProperty("roleId", r.i("roleId", i(asRole, "roleId")));
        LocalDate from = Store.day(r.p("fromDate", "")), to = Store.day(r.p("toDate", ""));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.store.courses) {
            if (r.store.ownsCourse(asRole, c) && matches(c, r.i("instituteId"), r.p("keyword"))
                    && (to == null || !Store.localDay(s(c, "startDate")).isAfter(to))
                    && (from == null || !Store.localDay(s(c, "endDate")).isBefore(from))) out.add(course(r.store, c));
        }
        out.sort(Comparator.comparing(c -> s(c, "courseName")));
        return arr(out);
    }

    /** Headers carry courseId, paging and the date range; reply {status, data: {videos: [...]}} newest first. */
    static Object courseVideos(Req r) {
        LocalDate from = Store.day(r.p("fromDate", "")), to = Store.day(r.p("toDate", ""));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : r.store.videos) {
            if (i(v, "courseId") == r.i("courseId") && r.store.canSee(r.user, v) && !b(v, "pendingRelease")
                    && Store.inDays(Store.localDay(s(v, "recorded")), from, to)) out.add(v);
        }
        out.sort(Comparator.comparing((JsonObject v) -> s(v, "recorded")).reversed());
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject v : Server.page(out, r.i("pageSize"), r.i("pageNo"))) videos.add(videoModel(r, v));
        return status(202, "", obj("videos", arr(videos)));
    }

    /** A video in the app's GetCoursesResponse.Video shape. */
    static JsonObject videoModel(Req r, JsonObject v) {
        JsonObject c = Store.find(r.store.courses, i(v, "courseId")), f = Store.find(r.store.folders, i(v, "folderId"));
        return obj("id", i(v, "id"), "videoId", i(v, "id"), "title", s(v, "title"), "duration", s(v, "duration"),
                "recordedOn", s(v, "recorded"), "thumbnail", MediaApi.thumbnail(r, v), "courseName", s(c, "name"),
                "folderName", s(f, "name"), "roomName", s(v, "room"), "isLive", "0", "isactive", true,
                "isaudioonly", b(v, "audioOnly"), "isfeatured", b(v, "featured"), "ispublic", b(v, "public"),
                "lastViewedPosition", r.store.lastViewed(i(v, "id"), r.uid()), "isNewVideo", false,
                "status", LibraryApi.statusText(v), "transcription", LibraryApi.transcription(v), "url", "");
    }
}
