// Stand-in for the app's backend (part of the replacement server, see Server.java).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Server.arr;
import static stubserver.Server.obj;
import static stubserver.Store.b;
import static stubserver.Store.i;
import static stubserver.Store.s;

/**
 * The video library: media folders and the search API ("ElasticSearchApis") behind every video
 * list. All SearchByField/SearchByProperty variants share one filter, read from the query (GET)
 * or the JSON body (POST); the reply is {"items": [...], "total": n}.
 */
class LibraryApi {

    static void register(Server s) {
        s.route("GET", "Videos/GetMediaFolders", LibraryApi::folders);
        s.route("GET", "ElasticSearchApis/SearchByField", r -> search(r, false));
        s.route("POST", "ElasticSearchApis/SearchByProperty", r -> search(r, false));
        s.route("POST", "ElasticSearchApis/SearchByProperty_PendingRelease", r -> search(r, true));
    }

    /** Folders of the institute (of all the user's institutes for 0): [{id, name, instituteId, videoCount}]. */
    static Object folders(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : r.store.folders) {
            int inst = i(f, "instituteId");
            if (r.i("instituteId") > 0 ? inst != r.i("instituteId") : !r.store.institutesOf(r.user).contains(inst)) continue;
            int count = 0;
            for (JsonObject v : r.store.videos) if (i(v, "folderId") == i(f, "id") && r.store.canSee(r.user, v)) count++;
            out.add(obj("id", i(f, "id"), "name", s(f, "name"), "instituteId", inst, "videoCount", count));
        }
        out.sort(Comparator.comparing(f -> s(f, "name")));
        return arr(out);
    }

    /**
     * Filters: category Featured/Public (or property isfeatured/ispublic), FolderId/CourseId (id in
     * keyword), path or property folder/course/room with the ids in propertyValue (skipped when
     * isEveryThing), path cohortids (shared with the user or those cohorts), text keyword, instituteId,
     * fromDate/toDate; sortOrder "field:asc|desc" (datetime, title, duration, views); pageSize/pageNum.
     * Pending-release videos appear only on the pending route.
     */
    static Object search(Req r, boolean pending) {
        String category = r.p("category", ""), scope = r.p("path", "").isEmpty() ? r.p("property", "") : r.p("path", "");
        String keyword = r.p("keyword", "").trim();
        List<Integer> ids = Store.idList(r.p("propertyValue"));
        boolean byId = category.equalsIgnoreCase("FolderId") || category.equalsIgnoreCase("CourseId");
        boolean text = !byId && !keyword.isEmpty() && !keyword.equalsIgnoreCase("true") && !keyword.equalsIgnoreCase("false");
        int institute = r.i("instituteId");
        LocalDate from = Store.day(r.p("fromDate", "")), to = Store.day(r.p("toDate", ""));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : r.store.videos) {
            if (!r.store.canSee(r.user, v) || b(v, "pendingRelease") != pending) continue;
            if (institute > 0 && i(v, "instituteId") != institute) continue;
            if (category.equalsIgnoreCase("Featured") || scope.equalsIgnoreCase("isfeatured")) {
                if (!b(v, "featured")) continue;
            } else if (category.equalsIgnoreCase("Public") || scope.equalsIgnoreCase("ispublic")) {
                if (!b(v, "public")) continue;
            } else if (byId) {
                if (i(v, category.equalsIgnoreCase("FolderId") ? "folderId" : "courseId") != r.i("keyword", -1)) continue;
            } else if (scope.equalsIgnoreCase("cohortids")) {
                if (!r.store.sharedWith(r.user, v, ids)) continue;
            } else if (!r.b("isEveryThing") && !ids.isEmpty() && scope.matches("(?i)folder|course|room")) {
                if (!ids.contains(i(v, scope.equalsIgnoreCase("room") ? "roomId" : scope.toLowerCase() + "Id"))) continue;
            }
            if (text && !matches(r.store, v, keyword)) continue;
            if (!Store.inDays(Store.localDay(s(v, "recorded")), from, to)) continue;
            out.add(v);
        }
        out.sort(order(r.store, r.p("sortOrder", "datetime:desc")));
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject v : Server.page(out, r.i("pageSize"), r.i("pageNum"))) items.add(item(r, v));
        return obj("items", arr(items), "total", out.size());
    }

    /** Text search in title, description, tags, course name and transcript. */
    static boolean matches(Store st, JsonObject v, String keyword) {
        StringBuilder all = new StringBuilder(s(v, "title") + " " + s(v, "description") + " " + s(v, "tags") + " "
                + s(Store.find(st.courses, i(v, "courseId")), "name"));
        for (JsonElement cue : Store.array(v, "transcript")) all.append(" ").append(cue.getAsJsonArray().get(1).getAsString());
        return all.toString().toLowerCase().contains(keyword.toLowerCase());
    }

    static Comparator<JsonObject> order(Store st, String sortOrder) {
        String[] parts = sortOrder.split("[: ]");
        Comparator<JsonObject> c;
        switch (parts[0].toLowerCase()) {
            case "title": c = Comparator.comparing(v -> s(v, "title").toLowerCase()); break;
            case "duration": c = Comparator.comparingInt(v -> Store.seconds(s(v, "duration"))); break;
            case "views": c = Comparator.comparingInt(st::views); break;
            default: c = Comparator.comparing(v -> s(v, "recorded"));
        }
        return parts.length > 1 && parts[1].equalsIgnoreCase("desc") ? c.reversed() : c;
    }

    /** One search hit, in the field names the list screens read. */
    static JsonObject item(Req r, JsonObject v) {
        JsonObject c = Store.find(r.store.courses, i(v, "courseId")), f = Store.find(r.store.folders, i(v, "folderId"));
        return obj("videoid", i(v, "id"), "title", s(v, "title"), "description", s(v, "description"),
                "duration", s(v, "duration"), "datetime", s(v, "recorded"), "thumbnail", MediaApi.thumbnail(r, v),
                "lastViewedPosition", r.store.lastViewed(i(v, "id"), r.uid()), "room", s(v, "room"), "roomId", i(v, "roomId"),
                "folder", obj("id", i(f, "id"), "name", s(f, "name")), "course", obj("id", i(c, "id"), "name", s(c, "name")),
                "ispublic", b(v, "public"), "isfeatured", b(v, "featured"), "isactive", true, "isaudioonly", b(v, "audioOnly"),
                "status", statusText(v), "transcription", transcription(v), "views", r.store.views(v), "instituteId", i(v, "instituteId"));
    }

    static String statusText(JsonObject v) {
        return b(v, "pendingRelease") ? "Pending Review" : "Published";
    }

    static String transcription(JsonObject v) {
        return Store.array(v, "transcript").size() > 0 ? "Completed" : "";
    }
}
