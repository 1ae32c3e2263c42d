// Stand-in for the app's backend (part of the replacement server, see Server.java).
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.Server.obj;
import static stubserver.Server.status;

/** Issue reports from the app (title, description, up to three image URLs, device data), kept in Store.reports. */
class ReportApi {

    static void register(Server s) {
        s.route("POST", "LectureApp/ReportanIssue", r -> {
            if (!r.json().isJsonObject()) return Server.error(400, "Expected a JSON report.");
            JsonObject report = r.json().getAsJsonObject().deepCopy();
            report.addProperty("id", r.store.newId());
            report.addProperty("reportedBy", r.uid());
            report.addProperty("created", Store.now());
            r.store.reports.add(report);
            return status(202, "Thank you. Your issue has been reported.", obj("id", report.get("id")));
        });
    }
}
