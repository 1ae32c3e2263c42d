// Stand-in for the app's backend (part of the replacement server, see Server.java).
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.Server.obj;
import static stubserver.Server.status;
import static stubserver.Store.b;
import static stubserver.Store.i;
import static stubserver.Store.s;

/** A recorded video's details, its watch history, ratings and analytics. */
class VideoApi {

    static void register(Server s) {
        s.route("GET", "LectureApp/GetVideoDetail", r -> {
            JsonObject v = Store.find(r.store.videos, r.i("videoId"));
            if (v == null || !r.store.canSee(r.user, v)) return status(404, "This video is not available.", null);
            return status(202, "", details(r, v, r.i("userId", r.uid())));
        });
        s.route("GET", "Videos", r -> {
            JsonObject v = Store.find(r.store.videos, r.i("id"));
            return v == null || !r.store.canSee(r.user, v) ? Server.error(404, "This video is not available.")
                    : details(r, v, r.i("profileId", r.uid()));
        });
        s.route("POST", "VideoHistor/PostVideoHistory", VideoApi::postHistory);
        s.route("GET", "VideoHistor/GetVideoHistory", r -> status(202, "", obj("videoId", r.i("videoId"), "profileId", r.i("userId"),
                "lastViewedPosition", r.store.lastViewed(r.i("videoId"), r.i("userId")))));
        s.route("GET", "Videos/UpdateVideoRating", VideoApi::rate);
        s.route("POST", "Videos/postVideoAnalytic", r -> {
            JsonObject a = r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
            a.addProperty("created", Store.now());
            r.store.analytics.add(a);
            return status(202, "", null);
        });
    }

    /** The app's VideoDetailsData for the video as seen by profileId. */
    static JsonObject details(Req r, JsonObject v, int profileId) {
        int id = i(v, "id");
        JsonObject folder = Store.find(r.store.folders, i(v, "folderId"));
        boolean transcript = Store.array(v, "transcript").size() > 0, scenes = Store.array(v, "scenes").size() > 0;
        return obj("videoId", id, "profileId", i(v, "facultyId"), "instituteId", i(v, "instituteId"), "title", s(v, "title"),
                "recordedOn", s(v, "recorded"), "publishedOn", s(v, "recorded"), "startTime", s(v, "recorded"),
                "durationMins", Store.seconds(s(v, "duration")) / 60, "tags", s(v, "tags"), "description", s(v, "description"),
                "speechContentPath", transcript ? r.server.host() + "/content/" + id + "/transcript.vtt" : "",
                "speechContentStatus", transcript ? 1 : 0,
                "sceneListPath", scenes ? r.server.host() + "/content/" + id + "/scenes.json" : "", "sceneListStatus", scenes ? 1 : 0,
                "statusId", 1, "videoFiles", MediaApi.files(r, v), "lastViewedPosition", r.store.lastViewed(id, profileId),
                "mediaFolderName", s(folder, "name"), "mediaFolderId", i(folder, "id"),
                "numberofviews", r.store.views(v), "playCount", r.store.views(v),
                "rating", r.store.rating(id, profileId), "avgRating", r.store.avgRating(id),
                "featuredVideo", b(v, "featured") ? 1 : 0, "isPublic", b(v, "public") ? 1 : 0, "contentType", b(v, "audioOnly") ? 2 : 1,
                "courseScheduleId", i(v, "courseScheduleId"), "courseId", i(v, "courseId"), "isLMSCourse", 0);
    }

    /** Body {videoId, profileId, lastViewedPosition (s)}: keeps the latest position per user and video. */
    static Object postHistory(Req r) {
        int videoId = r.i("videoId"), profileId = r.i("profileId", r.uid());
        if (Store.find(r.store.videos, videoId) == null) return status(404, "This video is not available.", null);
        JsonObject h = null;
        for (JsonObject x : r.store.history) if (i(x, "videoId") == videoId && i(x, "profileId") == profileId) h = x;
        if (h == null) r.store.history.add(h = obj("videoId", videoId, "profileId", profileId));
        h.addProperty("lastViewedPosition", r.i("lastViewedPosition"));
        h.addProperty("updated", Store.now());
        return status(202, "", h);
    }

    /** Keeps one rating per user and video; replies with the new average. */
    static Object rate(Req r) {
        int videoId = r.i("videoId"), profileId = r.i("profileId", r.uid());
        if (Store.find(r.store.videos, videoId) == null) return status(404, "This video is not available.", null);
        r.store.ratings.removeIf(x -> i(x, "videoId") == videoId && i(x, "profileId") == profileId);
        r.store.ratings.add(obj("videoId", videoId, "profileId", profileId, "rating", r.i("rating")));
        JsonObject reply = status(202, "Thank you for rating this video.", null);
        reply.addProperty("rating", r.store.rating(videoId, profileId));
        reply.addProperty("avgRating", r.store.avgRating(videoId));
        return reply;
    }
}
