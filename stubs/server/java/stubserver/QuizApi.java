// Stand-in for the app's backend (part of the replacement server, see Server.java).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.Server.arr;
import static stubserver.Server.obj;
import static stubserver.Server.status;
import static stubserver.Store.array;
import static stubserver.Store.b;
import static stubserver.Store.i;
import static stubserver.Store.ints;
import static stubserver.Store.s;

/**
 * Quizzes (type 1) and surveys (type 2). A quiz/survey ("quizzes": questions with questionType 0 =
 * radio, 1 = check boxes, and choices) is posted ("posts") on a recorded video (videoId) or a live
 * lecture (courseScheduleId) to open at "time" into it; the post id is the app's scheduleId and
 * quizSurveyScheduleId. Learner answers are stored in "responses"; counts and summaries come from them.
 */
class QuizApi {

    /**
     * The learner and faculty routes for posts share one handler and return the same rows, as do
     * the two history routes. Recorded-video history passes -1 as the lower time bound, while live
     * history passes the request's duration. Learner summaries filter by the request's profileId;
     * survey summaries pass 0, so they include every learner's responses.
     */
    static void register(Server s) {
        s.route("GET", "Quiz/getQuizSurveyPostByLearnerId", r -> posts(r, "videoId", r.i("videoId")));
        s.route("GET", "Quiz/getQuizSurveyPost", r -> posts(r, "videoId", r.i("videoId")));
        s.route("GET", "Quiz/getQuizSurveyPostForLiveByLearnerId", r -> posts(r, "courseScheduleId", r.i("courseScheduleId")));
        s.route("GET", "Quiz/getQuizSurveyPostForLive", r -> posts(r, "courseScheduleId", r.i("courseScheduleId")));
        s.route("GET", "Quiz/getQuizSurveySchedule", r -> history(r, "videoId", r.i("videoId"), -1));
        s.route("GET", "Quiz/getQuizSurveyScheduleForLive", r -> history(r, "courseScheduleId", r.i("courseScheduleId"), r.i("duration", -1)));
        s.route("POST", "QuizPost/PostQuizSurveyByLearner", QuizApi::answer);
        s.route("GET", "Quiz/getPostResponseLearners", QuizApi::learners);
        s.route("GET", "Quiz/getPostResponseLearnerSummary", r -> summary(r, r.i("profileId")));
        s.route("GET", "Quiz/getPostSurveyResponseLearnerSummary", r -> summary(r, 0));
        // Retiring only flags the post. postsOn then skips it, and answer rejects it with 404. Its
        // stored responses remain, and learners and summary still find the post, because they look
        // it up by id without checking the flag.
        s.route("DELETE", "QuizPost/RetireQuizSurveyCourseSchedule", r -> {
            JsonObject post = Store.find(r.store.posts, r.i("id"));
            if (post == null) return Server.error(404, "Quiz or survey not found.");
            post.addProperty("retired", true);
            return status(202, "Retired.", null);
        });
        s.route("DELETE", "QuizPost/{ScheduleId}", r -> {
            JsonObject post = Store.find(r.store.posts, r.i("ScheduleId"));
            if (post == null) return Server.error(404, "Quiz or survey not found.");
            // The post's responses are removed along with it, matched by post id, so a later post
            // reusing nothing of it can't inherit counts or summaries.
            r.store.posts.remove(post);
            r.store.responses.removeIf(x -> i(x, "postId") == i(post, "id"));
            return status(202, "Deleted.", null);
        });
    }

    static JsonObject quiz(Store st, JsonObject post) {
        // The post points at its quiz or survey through quizSurveyId; one quiz can back several
        // posts.
        return Store.find(st.quizzes, i(post, "quizSurveyId"));
    }

    /** Live posts belong to their lecture's course institute, video posts to the video's. */
    static int institute(Store st, JsonObject post) {
        // A post counts as a video post only when videoId is above 0. Otherwise the institute is
        // found through the live lecture's course.
        if (i(post, "videoId") > 0) return i(Store.find(st.videos, i(post, "videoId")), "instituteId");
        JsonObject session = Store.find(st.sessions, i(post, "courseScheduleId"));
        return i(Store.find(st.courses, i(session, "courseId")), "instituteId");
    }

    /** Posts (not retired) on the video or live lecture, within instituteId when it is given. */
    static List<JsonObject> postsOn(Req r, String key, int id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject post : r.store.posts) {
            // Requiring id > 0 means a missing or zero id returns no posts, rather than matching
            // posts that lack the key. The institute filter applies only when instituteId is
            // positive.
            if (i(post, key) == id && id > 0 && !b(post, "retired")
                    && (r.i("instituteId") <= 0 || institute(r.store, post) == r.i("instituteId"))) out.add(post);
        }
        return out;
    }

    static Set<Integer> answeredBy(Store st, int postId, int questionId) {
        // questionId 0 means any question. The set keeps each profile once, in the order of their
        // first response. For example, responses (post 5, q1, profile 7), (5, q2, 7) and (5, q1,
        // 9) give {7, 9} for question 0, so two students.
        Set<Integer> out = new LinkedHashSet<>();
        for (JsonObject x : st.responses) {
            if (i(x, "postId") == postId && (questionId == 0 || i(x, "questionId") == questionId)) out.add(i(x, "profileId"));
        }
        return out;
    }

    /** The app's GetQuizSurvey rows. */
    static Object posts(Req r, String key, int id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject post : postsOn(r, key, id)) {
            JsonObject q = quiz(r.store, post);
            int questions = array(q, "questions").size(), students = answeredBy(r.store, i(post, "id"), 0).size();
            // "id" is the quiz's id and "scheduleId" is the post's id. The labels use the singular
            // only for exactly one: 1 gives "1 Question", while 0 or 3 give "0 Questions" and "3
            // Questions".
            out.add(obj("id", i(q, "id"), "scheduleId", i(post, "id"), "name", s(q, "name"), "type", i(q, "type"),
                    "posted", s(post, "posted"), "noOfQuestions", questions + (questions == 1 ? " Question" : " Questions"),
                    "studentCount", students, "noOfStudent", students + (students == 1 ? " Student" : " Students"),
                    "profileType", "Faculty", "time", s(post, "time"), "duration", i(post, "duration"),
                    "createdBy", i(q, "createdBy"), "postToLMS", 0));
        }
        return arr(out);
    }

    /** The app's GetQuizSurveyHistory rows: one per question, with who answered it; live ones from time >= fromSeconds. */
    static Object history(Req r, String key, int id, int fromSeconds) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject post : postsOn(r, key, id)) {
            // For live lectures, this keeps only posts whose opening time is at or after the
            // requested number of seconds into the lecture.
            if (Store.seconds(s(post, "time")) < fromSeconds) continue;
            JsonObject q = quiz(r.store, post);
            // Each question becomes its own row, so a post whose quiz has three questions yields
            // three rows that repeat the post fields.
            for (JsonElement e : array(q, "questions")) {
                JsonObject question = e.getAsJsonObject();
                List<JsonObject> choices = new ArrayList<>();
                for (JsonElement c : array(question, "choices")) {
                    // Each choice repeats its question's fields and is always sent unchecked; who
                    // answered is carried separately in quizSurveyWithResponse.
                    choices.add(obj("id", i(c.getAsJsonObject(), "id"), "choice", s(c.getAsJsonObject(), "choice"),
                            "questionId", i(question, "id"), "questionText", s(question, "question"),
                            "questionType", i(question, "questionType"), "quizSurveyScheduleId", i(post, "id"), "isChecked", false));
                }
                out.add(obj("quizSurveyScheduleId", i(post, "id"), "scheduleId", i(post, "id"), "quizSurveyId", i(q, "id"),
                        "quizSurveyName", s(q, "name"), "type", i(q, "type"), "videoId", i(post, "videoId"),
                        "questionId", i(question, "id"), "question", s(question, "question"), "questionType", i(question, "questionType"),
                        "time", s(post, "time"), "duration", i(post, "duration"), "createdBy", i(q, "createdBy"),
                        "quizSurveyWithChoices", arr(choices),
                        "quizSurveyWithResponse", Server.GSON.toJsonTree(answeredBy(r.store, i(post, "id"), i(question, "id")))));
            }
        }
        return arr(out);
    }

    /** Body: one object per question {quizSurveyScheduleId, questionId, createdBy, quizSurveyWithChoices[{id, isChecked}]}; a new answer replaces the old. */
    static Object answer(Req r) {
        // The whole body must be a JSON array; a single answer object is refused with 400.
        if (!r.json().isJsonArray()) return Server.error(400, "Expected a list of answers.");
        int saved = 0;
        for (JsonElement e : r.json().getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            JsonObject post = Store.find(r.store.posts, i(a, "quizSurveyScheduleId"));
            if (post == null || b(post, "retired")) return Server.error(404, "This quiz or survey is closed.");
            // A positive createdBy in the answer decides whose answer it is; otherwise it belongs
            // to the requesting user.
            int profileId = i(a, "createdBy") > 0 ? i(a, "createdBy") : r.uid(), questionId = i(a, "questionId");
            JsonArray chosen = new JsonArray();
            // Only choices marked isChecked are stored, by id. An answer with nothing checked is
            // still saved, with an empty choice list.
            for (JsonElement c : array(a, "quizSurveyWithChoices")) if (b(c.getAsJsonObject(), "isChecked")) chosen.add(i(c.getAsJsonObject(), "id"));
            // Deleting first keeps at most one response per post, question and profile. If one
            // body holds two entries for the same question, the later one wins, but saved still
            // counts both.
            r.store.responses.removeIf(x -> i(x, "postId") == i(post, "id") && i(x, "questionId") == questionId && i(x, "profileId") == profileId);
            r.store.responses.add(obj("id", r.store.newId(), "postId", i(post, "id"), "questionId", questionId,
                    "profileId", profileId, "choiceIds", chosen, "created", Store.now()));
            saved++;
        }
        // The reply carries the number of answer objects processed.
        return status(202, "Your answers have been submitted.", Server.GSON.toJsonTree(saved));
    }

    /** Who answered the post (scheduleId): [{id, learnerId, scheduleId, fullName, name, quizSurveyId, type}]. */
    static Object learners(Req r) {
        JsonObject post = Store.find(r.store.posts, r.i("scheduleId"));
        List<JsonObject> out = new ArrayList<>();
        // An unknown scheduleId gives an empty list rather than an error.
        if (post == null) return arr(out);
        JsonObject q = quiz(r.store, post);
        // Learners are listed once each, in the order of their first response to the post.
        for (int learner : answeredBy(r.store, i(post, "id"), 0)) {
            out.add(obj("id", learner, "learnerId", learner, "scheduleId", i(post, "id"), "fullName", Store.fullName(r.store.user(learner)),
                    "name", s(q, "name"), "quizSurveyId", i(q, "id"), "type", i(q, "type")));
        }
        return arr(out);
    }

    /**
     * Per question of the post's quiz/survey: choiceList (isAnswer marks correct quiz choices) and
     * responseList, the profile's chosen choices (profileId > 0, quiz) or everyone's (survey).
     */
    static Object summary(Req r, int profileId) {
        // Learner summaries (profileId > 0) look the post up by courseScheduleId. Survey summaries
        // look it up by scheduleId.
        JsonObject post = Store.find(r.store.posts, r.i(profileId > 0 ? "courseScheduleId" : "scheduleId"));
        // If that id is missing or points at a post of another quiz, this scans every post of the
        // requested quizSurveyId, limited to videoId when one is given. The last match in the list
        // wins, and retired posts are not skipped.
        if (post == null || i(post, "quizSurveyId") != r.i("quizSurveyId")) {
            for (JsonObject p : r.store.posts) {
                if (i(p, "quizSurveyId") == r.i("quizSurveyId") && (r.i("videoId") <= 0 || i(p, "videoId") == r.i("videoId"))) post = p;
            }
        }
        List<JsonObject> out = new ArrayList<>();
        if (post == null) return arr(out);
        JsonObject q = quiz(r.store, post);
        // Question order is 1-based and counts questions in the quiz's stored order.
        int order = 0;
        for (JsonElement e : array(q, "questions")) {
            JsonObject question = e.getAsJsonObject();
            List<JsonObject> choices = new ArrayList<>(), picked = new ArrayList<>();
            List<String> correct = new ArrayList<>();
            // k restarts for each question, so choice order is also 1-based within its question.
            int k = 0;
            for (JsonElement c : array(question, "choices")) {
                JsonObject choice = c.getAsJsonObject();
                // isAnswer is 1 for choices flagged correct and 0 otherwise; survey choices
                // without the flag all give 0.
                choices.add(obj("id", i(choice, "id"), "choice", s(choice, "choice"), "isAnswer", b(choice, "correct") ? 1 : 0, "order", ++k));
                if (b(choice, "correct")) correct.add(s(choice, "choice"));
            }
            for (JsonObject x : r.store.responses) {
                // This keeps only this post's responses to this question. When a profile is given,
                // it keeps only that profile's.
                if (i(x, "postId") != i(post, "id") || i(x, "questionId") != i(question, "id") || (profileId > 0 && i(x, "profileId") != profileId)) continue;
                // Each chosen id is matched against the question's choices to get its text. Ids
                // that match no choice of this question are dropped.
                for (int choiceId : ints(x, "choiceIds")) {
                    for (JsonElement c : array(question, "choices")) {
                        if (i(c.getAsJsonObject(), "id") != choiceId) continue;
                        // "id" is the response's id, so several choices picked in one check-box
                        // answer share it.
                        picked.add(obj("id", i(x, "id"), "choiceId", choiceId, "created", s(x, "created"),
                                "createdBy", i(x, "profileId"), "responseText", s(c.getAsJsonObject(), "choice")));
                    }
                }
            }
            // correctAnswer joins the correct choices' texts, so correct "A" and "C" give "A, C",
            // and no correct choice gives an empty string. responseChoiceId is the first picked
            // choice, or 0 when nothing was picked.
            out.add(obj("id", i(question, "id"), "order", ++order, "question", s(question, "question"),
                    "questionType", i(question, "questionType"), "quizSurveyId", i(q, "id"), "correctAnswer", String.join(", ", correct),
                    "profileType", "Learner", "responseChoiceId", picked.isEmpty() ? 0 : i(picked.get(0), "choiceId"),
                    "choiceList", arr(choices), "responseList", arr(picked)));
        }
        return arr(out);
    }
}
