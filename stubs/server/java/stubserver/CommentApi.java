// Stand-in for the app's backend (part of the replacement server, see Server.java).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Server.arr;
import static stubserver.Server.obj;
import static stubserver.Server.status;
import static stubserver.Store.i;
import static stubserver.Store.s;

/**
 * Comments and replies: on recorded videos through Bookmarks/*New (isLive 0, keyed by videoId) and
 * questions on live lectures through CourseSchedules (isLive 1, keyed by courseScheduleId). Lists
 * hold top-level comments, newest first, each with its replies (oldest first) in childItems.
 */
class CommentApi {

    /**
     * Keeps recorded-video comments and live questions in one comments list, told apart by isLive,
     * and nests replies by calling view recursively.
     */
    static void register(Server s) {
        s.route("POST", "Bookmarks/PostBookmarkNew", r -> view(r, create(r, r.i("videoId"), r.i("courseScheduleId"),
                r.i("parentId"), r.p("commentText", ""), r.p("type", "Comment"), 0)));
        s.route("GET", "Bookmarks/GetBookmarksNew", r -> thread(r, 0, r.i("vid")));
        s.route("GET", "CourseSchedules/GetCourseScheduleQA", r -> thread(r, 1, r.i("courseScheduleid")));
        s.route("POST", "CourseSchedules/postCourseScheduleQuestion", r -> status(202, "", view(r, create(r, 0,
                r.i("courseScheduleId"), r.i("qAParentId"), r.p("text", ""), "Comment", 1))));
    }

    static JsonObject create(Req r, int videoId, int courseScheduleId, int parentId, String text, String type, int live) {
        JsonObject c = obj("id", r.store.newId(), "videoId", videoId, "courseScheduleId", courseScheduleId,
                "parentId", Math.max(0, parentId), "profileId", r.i("profileId", r.uid()), "commentText", text, "type", type,
                "time", r.p("time", ""), "duration", r.i("duration"), "isLive", live, "dateAdded", Store.now());
        r.store.comments.add(c);
        return c;
    }

    static Object thread(Req r, int live, int key) {
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject c : r.store.comments) {
            if (i(c, "parentId") == 0 && i(c, "isLive") == live && i(c, live == 1 ? "courseScheduleId" : "videoId") == key) top.add(c);
        }
        // Sorting by dateAdded then id and reversing the whole order puts the newest first, and
        // the higher id first when timestamps are equal.
        top.sort(Comparator.comparing((JsonObject c) -> s(c, "dateAdded")).thenComparingInt(c -> i(c, "id")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : top) out.add(view(r, c));
        return arr(out);
    }

    /** The app's GetCommentsData shape. */
    static JsonObject view(Req r, JsonObject c) {
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject x : r.store.comments) if (i(x, "parentId") == i(c, "id")) replies.add(view(r, x));
        JsonObject u = r.store.user(i(c, "profileId"));
        return obj("bookmarkId", i(c, "id"), "parentId", i(c, "parentId"), "videoId", i(c, "videoId"),
                "courseScheduleId", i(c, "courseScheduleId"), "profileId", i(c, "profileId"), "fullName", Store.fullName(u),
                "profileImage", r.server.host() + "/media/avatar_" + i(c, "profileId") + ".png", "commentText", s(c, "commentText"),
                "avFilePath", s(c, "avFilePath"), "type", s(c, "type"), "time", s(c, "time"), "dateAdded", s(c, "dateAdded"),
                "childItems", arr(replies));
    }
}
