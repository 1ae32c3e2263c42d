// Stand-in for the app's backend (part of the replacement server, see Server.java).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The server's state, loaded from the seed file. Records are Gson JsonObjects with the seed's
 * field names; a seed field ending in "Min" (minutes from now) becomes the field without the
 * suffix holding a UTC date-time "yyyy-MM-dd'T'HH:mm:ss" ("startMin": -10 gives "start" ten minutes
 * ago). Everything the app stores lands in these lists.
 */
public class Store {
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter US_DAY = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    public final JsonObject organization;
    public final List<JsonObject> institutes, users, folders, courses, videos, sessions, quizzes, posts;
    /** Learner answers: {id, postId, questionId, profileId, choiceIds[], created}. */
    public final List<JsonObject> responses;
    /** Bookmarks (notes) of recorded and live videos. */
    public final List<JsonObject> bookmarks;
    /** Comments and replies (parentId > 0) of recorded videos (videoId) and live lectures (courseScheduleId). */
    public final List<JsonObject> comments;
    /** Watch history {videoId, profileId, lastViewedPosition (s), updated} and ratings {videoId, profileId, rating}. */
    public final List<JsonObject> history, ratings;
    public final List<JsonObject> reports = new ArrayList<>(), audits = new ArrayList<>(),
            analytics = new ArrayList<>(), passwordResets = new ArrayList<>();
    /** Token -> user id, filled by sign-in. */
    public final Map<String, Integer> tokens = new HashMap<>();
    private int nextId = 1000;

    private Store(JsonObject seed) {
        addTimes(seed, System.currentTimeMillis());
        organization = seed.getAsJsonObject("organization");
        institutes = list(seed, "institutes");
        users = list(seed, "users");
        folders = list(seed, "folders");
        courses = list(seed, "courses");
        videos = list(seed, "videos");
        sessions = list(seed, "sessions");
        quizzes = list(seed, "quizzes");
        posts = list(seed, "posts");
        responses = list(seed, "responses");
        bookmarks = list(seed, "bookmarks");
        comments = list(seed, "comments");
        history = list(seed, "history");
        ratings = list(seed, "ratings");
    }

    static Store load(String file) throws IOException {
        return new Store(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    private static List<JsonObject> list(JsonObject seed, String name) {
        List<JsonObject> out = new ArrayList<>();
        if (seed.has(name)) seed.getAsJsonArray(name).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static void addTimes(JsonElement e, long now) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> addTimes(x, now));
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        for (String key : new ArrayList<>(o.keySet())) {
            if (key.endsWith("Min") && o.get(key).isJsonPrimitive()) {
                o.addProperty(key.substring(0, key.length() - 3), iso(now + (long) (o.remove(key).getAsDouble() * 60000)));
            } else {
                addTimes(o.get(key), now);
            }
        }
    }

    public synchronized int newId() {
        return nextId++;
    }

    // ---- lookups ----

    public static JsonObject find(List<JsonObject> list, int id) {
        for (JsonObject o : list) if (i(o, "id") == id) return o;
        return null;
    }

    public JsonObject user(int id) {
        return find(users, id);
    }

    public JsonObject userByEmail(String email) {
        for (JsonObject u : users) if (s(u, "email").equalsIgnoreCase(email == null ? "" : email.trim())) return u;
        return null;
    }

    JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    public String issueToken(JsonObject u) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, i(u, "id"));
        return token;
    }

    public static String fullName(JsonObject u) {
        return u == null ? "" : (s(u, "firstName") + " " + s(u, "lastName")).trim();
    }

    /** Institutes the user belongs to; an admin (role 1) has all of them. */
    public List<Integer> institutesOf(JsonObject u) {
        List<Integer> out = new ArrayList<>();
        if (i(u, "roleId") == 1) institutes.forEach(x -> out.add(i(x, "id")));
        else out.addAll(ints(u, "institutes"));
        return out;
    }

    /** Whether the video was shared with the user, directly or with one of the cohorts (theirs or the given ones). */
    public boolean sharedWith(JsonObject u, JsonObject v, List<Integer> cohorts) {
        if (ints(v, "sharedUsers").contains(i(u, "id"))) return true;
        for (int c : ints(v, "sharedCohorts")) if (cohorts.contains(c) || ints(u, "cohorts").contains(c)) return true;
        return false;
    }

    /** Admins and faculty see their institutes' videos; learners the released ones that are public, featured, of their courses or shared with them. */
    public boolean canSee(JsonObject u, JsonObject v) {
        if (!institutesOf(u).contains(i(v, "instituteId"))) return false;
        if (i(u, "roleId") != 3) return true;
        if (b(v, "pendingRelease")) return false;
        JsonObject c = find(courses, i(v, "courseId"));
        return b(v, "public") || b(v, "featured") || (c != null && ints(c, "learners").contains(i(u, "id")))
                || sharedWith(u, v, List.of());
    }

    /** Whether a course is the user's: any in the institutes for admins, taught by faculty, attended by learners. */
    public boolean ownsCourse(JsonObject u, JsonObject c) {
        if (c == null || !institutesOf(u).contains(i(c, "instituteId"))) return false;
        int role = i(u, "roleId");
        return role == 1 || (role == 2 && i(c, "facultyId") == i(u, "id")) || (role == 3 && ints(c, "learners").contains(i(u, "id")));
    }

    public int lastViewed(int videoId, int profileId) {
        for (JsonObject h : history) if (i(h, "videoId") == videoId && i(h, "profileId") == profileId) return i(h, "lastViewedPosition");
        return 0;
    }

    /** Seed views plus one per user with watch history. */
    public int views(JsonObject v) {
        int n = i(v, "views");
        for (JsonObject h : history) if (i(h, "videoId") == i(v, "id")) n++;
        return n;
    }

    public int rating(int videoId, int profileId) {
        for (JsonObject x : ratings) if (i(x, "videoId") == videoId && i(x, "profileId") == profileId) return i(x, "rating");
        return 0;
    }

    public double avgRating(int videoId) {
        int n = 0, sum = 0;
        for (JsonObject x : ratings) if (i(x, "videoId") == videoId) { n++; sum += i(x, "rating"); }
        return n == 0 ? 0 : Math.round(sum * 10.0 / n) / 10.0;
    }

    // ---- field and time helpers ----

    public static int i(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonPrimitive() ? (int) o.get(k).getAsDouble() : 0;
    }

    public static String s(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    public static boolean b(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonPrimitive() && o.get(k).getAsBoolean();
    }

    public static List<Integer> ints(JsonObject o, String k) {
        List<Integer> out = new ArrayList<>();
        if (o != null && o.has(k) && o.get(k).isJsonArray()) for (JsonElement e : o.getAsJsonArray(k)) out.add(e.getAsInt());
        return out;
    }

    public static JsonArray array(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    /** Ids from a comma-separated value such as "4,9,12"; parts that are not numbers are skipped. */
    public static List<Integer> idList(String csv) {
        List<Integer> out = new ArrayList<>();
        for (String part : (csv == null ? "" : csv).split(",")) {
            try {
                out.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return out;
    }

    public static String iso(long millis) {
        return ISO.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC));
    }

    public static String now() {
        return iso(System.currentTimeMillis());
    }

    public static long millis(String iso) {
        return iso.isEmpty() ? 0 : LocalDateTime.parse(iso, ISO).toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    /** The local calendar day of a stored UTC date-time. */
    public static LocalDate localDay(String iso) {
        return Instant.ofEpochMilli(millis(iso)).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** A day the app sends ("MM/dd/yyyy" or ISO); null for "", "undefined" or anything else. */
    public static LocalDate day(String value) {
        try {
            return value.contains("/") ? LocalDate.parse(value.trim(), US_DAY) : LocalDate.parse(value.trim().substring(0, 10));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean inDays(LocalDate d, LocalDate from, LocalDate to) {
        return (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    /** Seconds as "HH:mm:ss". */
    public static String hms(long seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static int seconds(String hms) {
        int total = 0;
        for (String part : hms.split(":")) total = total * 60 + (part.isBlank() ? 0 : (int) Double.parseDouble(part.trim()));
        return total;
    }
}
