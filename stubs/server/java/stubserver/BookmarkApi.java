// Stand-in for the app's backend (part of the replacement server, see Server.java).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Server.arr;
import static stubserver.Server.obj;
import static stubserver.Server.status;
import static stubserver.Store.i;
import static stubserver.Store.s;

/**
 * Bookmarks (notes) on recorded videos (videoId) and live lectures (courseScheduleId), through the
 * "Bookmarks" routes (plain records) and the older "LectureApp" ones ({status, data} envelope).
 */
class BookmarkApi {
    /**
     * FIELDS are copied from the request; those also in NUMBERS are stored as numbers, and text
     * that does not parse becomes 0.
     */
    static final String[] FIELDS = {"videoId", "courseScheduleId", "profileId", "name", "time", "duration", "thumbnail", "statusId", "isLive", "type"};
    static final String[] NUMBERS = {"videoId", "courseScheduleId", "profileId", "duration", "statusId", "isLive"};

    static void register(Server s) {
        s.route("POST", "Bookmarks", r -> view(create(r)));
        s.route("PUT", "Bookmarks/{id}", r -> {
            JsonObject b = update(r, r.i("id"));
            return b == null ? Server.error(404, "Bookmark not found.") : view(b);
        });
        s.route("DELETE", "Bookmarks/{id}", r -> {
            JsonObject b = delete(r.store, r.i("id"));
            return b == null ? Server.error(404, "Bookmark not found.") : view(b);
        });
        s.route("GET", "Bookmarks", r -> arr(list(r.store, r.i("vid"), r.i("coursescheduleid"), r.i("pid"))));
        s.route("POST", "LectureApp/saveVideoBookmarks", r -> status(202, "", view(create(r))));
        s.route("PUT", "LectureApp/updateVideoBookmarks", r -> {
            JsonObject b = update(r, r.i("bookmarkId"));
            return b == null ? status(404, "Bookmark not found.", null) : status(202, "", view(b));
        });
        s.route("GET", "LectureApp/GetVideoBookmarks", r -> status(202, "", arr(list(r.store, r.i("videoId"), 0, r.i("userId", r.uid())))));
        s.route("DELETE", "LectureApp/deleteVideoBookmarks", r -> delete(r.store, r.i("bookmarkId")) == null
                ? status(404, "Bookmark not found.", null) : status(202, "Bookmark deleted.", null));
    }

    static JsonObject create(Req r) {
        JsonObject b = obj("id", r.store.newId(), "clickCount", 0, "dateAdded", Store.now());
        for (String f : FIELDS) put(b, f, r.p(f, ""));
        if (i(b, "profileId") == 0) b.addProperty("profileId", r.uid());
        r.store.bookmarks.add(b);
        return b;
    }

    static void put(JsonObject b, String field, String value) {
        if (!List.of(NUMBERS).contains(field)) {
            b.addProperty(field, value);
            return;
        }
        try {
            b.addProperty(field, Long.parseLong(value.trim()));
        } catch (NumberFormatException e) {
            b.addProperty(field, 0);
        }
    }

    /** Changes the fields the request carries (the app renames). */
    static JsonObject update(Req r, int id) {
        JsonObject b = Store.find(r.store.bookmarks, id);
        if (b == null) return null;
        // An update never changes videoId and touches only the fields the request carries.
        for (String f : FIELDS) if (r.p(f) != null && !f.equals("videoId")) put(b, f, r.p(f));
        return b;
    }

    /** Removes a bookmark, or a comment with its replies (they share the id space). */
    static JsonObject delete(Store st, int id) {
        JsonObject b = Store.find(st.bookmarks, id);
        if (b != null) {
            st.bookmarks.remove(b);
            return b;
        }
        JsonObject c = Store.find(st.comments, id);
        // Bookmarks and comments draw ids from the same newId counter, so an id missing from
        // bookmarks is tried as a comment, and replies whose parentId is that id go with it.
        if (c != null) st.comments.removeIf(x -> x == c || i(x, "parentId") == id);
        return c;
    }

    /** The profile's bookmarks on the video or, when courseScheduleId > 0, on that live lecture. */
    static List<JsonObject> list(Store st, int videoId, int courseScheduleId, int profileId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : st.bookmarks) {
            if (i(b, "profileId") == profileId && (i(b, "videoId") == videoId || (courseScheduleId > 0 && i(b, "courseScheduleId") == courseScheduleId))) {
                out.add(view(b));
            }
        }
        return out;
    }

    /** The app's SaveVideoBookmarksData / GetVideoBookmarksData shape. */
    static JsonObject view(JsonObject b) {
        JsonObject v = b.deepCopy();
        v.remove("id");
        v.addProperty("bookmarkId", i(b, "id"));
        if (b.has("commentText")) v.addProperty("name", s(b, "commentText"));
        return v;
    }
}
