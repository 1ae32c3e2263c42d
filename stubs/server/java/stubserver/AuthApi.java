// Stand-in for the app's backend (part of the replacement server, see Server.java).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stubserver.Server.obj;
import static stubserver.Server.status;
import static stubserver.Store.i;
import static stubserver.Store.ints;
import static stubserver.Store.s;

/** Sign-in (token issue), password reset, cohorts and audits. */
class AuthApi {
    /**
     * Index 0 is blank so a roleId can index the role name directly, as 1 Admin, 2 Faculty, 3
     * Learner.
     */
    static final String[] ROLE_NAMES = {"", "Admin", "Faculty", "Learner"};

    static void register(Server s) {
        s.openRoute("GET", "LectureApp/login", AuthApi::login);
        s.openRoute("POST", "LectureApp/forget_password", AuthApi::forgotPassword);
        s.route("GET", "Cohorts/GetCohortIdsByUser", r -> Server.GSON.toJsonTree(ints(r.store.user(r.i("profileId")), "cohorts")));
        s.route("POST", "LectureApp/saveAudit", r -> {
            JsonObject audit = r.json().isJsonObject() ? r.json().getAsJsonObject() : obj("body", r.text());
            audit.addProperty("profileId", r.uid());
            audit.addProperty("created", Store.now());
            r.store.audits.add(audit);
            return status(202, "Audit saved", null);
        });
    }

    /** Credentials come in the Username/Password headers; a wrong pair is a status-401 envelope (HTTP 200) the app shows. */
    static Object login(Req r) {
        JsonObject u = r.store.userByEmail(r.header("Username"));
        if (u == null || !s(u, "password").equals(r.header("Password"))) {
            return status(401, "Invalid email or password.", null);
        }
        JsonArray institutes = new JsonArray();
        for (int id : r.store.institutesOf(u)) institutes.add(Store.find(r.store.institutes, id).deepCopy());
        JsonObject first = institutes.size() > 0 ? institutes.get(0).getAsJsonObject() : new JsonObject();
        int role = i(u, "roleId");
        JsonObject data = obj("profileId", i(u, "id"), "roleId", role, "roleName", ROLE_NAMES[role],
                "organizationId", i(r.store.organization, "id"), "instituteId", i(first, "id"), "instituteName", s(first, "name"),
                "showInstituteList", institutes.isEmpty() ? 0 : 1, "instituteList", institutes,
                "token", r.store.issueToken(u), "email", s(u, "email"), "userName", s(u, "email"),
                "firstName", s(u, "firstName"), "lastName", s(u, "lastName"), "fullName", Store.fullName(u),
                "profileImage", r.server.host() + "/media/avatar_" + i(u, "id") + ".png",
                "customerLogo", r.server.host() + "/media/" + s(r.store.organization, "logo"));
        return status(202, "", data);
    }

    static Object forgotPassword(Req r) {
        String email = r.p("email", "").trim();
        JsonObject u = r.store.userByEmail(email);
        if (u == null) return status(404, "No account is registered with " + email + ".", null);
        // No mail is sent here: the request is only recorded in passwordResets, although the reply
        // says a link was sent.
        r.store.passwordResets.add(obj("profileId", i(u, "id"), "email", s(u, "email"), "requested", Store.now()));
        return status(202, "A link to reset your password has been sent to " + s(u, "email") + ".", null);
    }
}
