/*
 * Tests quizzes and surveys inside the live and recorded players by writing records straight into
 * the stub server's Store lists (sessions, quizzes, posts, responses) and then driving the app's
 * screens. add gives each record a new id and remembers it in added, and removeAdded deletes those
 * records, plus any responses the app stored against added posts, after every test. Every read or
 * write of the store here holds the store's monitor. A live quiz is made due by posting it at the
 * lecture's current offset, which is derived from the start of the lecture that lecture() creates.
 * advanceUntil then runs the app's clock until the question fragment appears. Answers are verified
 * both on screen, with find and checked walking the view tree, and in the store through answers.
 */
package com.miretia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miretia.activity.VideoFacultyViewQuizSurveyActivity;
import com.miretia.activity.VideoLivePlayActivity;
import com.miretia.activity.VideoQuizDetailActivity;
import com.miretia.activity.VideoSurveyDetailActivity;
import com.miretia.miniplayer.DetailDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11 and J12: quizzes and surveys from the players, for learners and faculty. A tall screen shows whole summaries. */
@Config(qualifiers = "h2000dp")
public class QuizSurveyTest extends AppHarness {
    /**
     * Title of the recorded video that the lectures list shows and that open and openFrom tap.
     */
    private static final String ENTROPY = "Entropy and the Second Law";
    /**
     * Records this test inserted, in insertion order; in tests that call lecture() first, the
     * first element is the lecture, whose start the live quiz timing reads.
     */
    private final List<JsonObject> added = new ArrayList<>();

    @After
    public void removeAdded() throws InterruptedException {
        // Settles for a second first, so work the test set off can still see its records before
        // they are removed.
        settle(1000);
        synchronized (server.store()) {
            // Each list drops every added record whichever list it went into, since removeAll
            // simply skips absent ones.
            for (List<JsonObject> list : List.of(server.store().sessions, server.store().quizzes, server.store().posts, server.store().responses))
                list.removeAll(added);
            // Also removes responses the app posted itself for an added post, matched by their
            // postId against the added ids.
            server.store().responses.removeIf(x -> added.stream().anyMatch(o -> o.get("id").equals(x.get("postId"))));
        }
    }

    @Test
    public void learnerAnswersLiveQuizOneQuestionAtATimeAndSeesHisAnswers() throws Exception {
        // after a recorded video's player was opened and closed (answering must not reach it)
        DetailDialog recorded = open("learner@miretia.test", "Learner@123", ENTROPY);
        // The recorded player is closed before the live one opens, so an answer given later cannot
        // be routed to it.
        recorded.getDialog().onBackPressed();
        waitFor("the recorded player closed", () -> !recorded.isAdded());
        int lecture = lecture();
        VideoLivePlayActivity live = player(lecture);
        // the faculty posts the quiz now, at the lecture's current time (added.get(0) is the lecture)
        long now = (System.currentTimeMillis() - Store.millis(added.get(0).get("start").getAsString())) / 1000;
        // Quiz 61 is the two-question "Entropy check" quiz that the asserts below expect.
        int post = add(server.store().posts, "{quizSurveyId: 61, courseScheduleId: " + lecture + ", time: '" + Store.hms(now) + "', duration: 120, posted: '" + Store.now() + "'}");
        // The quiz opens on a timer, so the clock is advanced rather than only waited on.
        advanceUntil("the quiz to open", () -> shownTexts(question(live)).contains("Question 1 of 2"));
        assertTrue(shownTexts(question(live)).containsAll(List.of("Quiz - Entropy check", "Q1. ", "Which quantity measures how energy spreads out?", "Next")));

        // Next with nothing chosen is refused
        question(live).findViewById(R.id.tv_submit).performClick();
        // Next without a choice raises an alert and leaves the first question in place.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Please select an answer", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.dismiss();
        settle(100);
        assertTrue(shownTexts(question(live)).contains("Question 1 of 2"));

        tap(question(live), "Entropy");
        question(live).findViewById(R.id.tv_submit).performClick();
        settle(100);
        assertTrue(shownTexts(question(live)).containsAll(List.of("Question 2 of 2", "Select the state functions?", "Submit")));
        assertTrue(find(question(live), "Work") instanceof CheckBox);
        // Moving to the second question stores nothing yet; answers are posted only on the final
        // Submit.
        assertTrue(answers(post, 3).isEmpty());
        // back to the first question and another answer: only that one is posted
        question(live).findViewById(R.id.tv_previous).performClick();
        settle(100);
        tap(question(live), "Enthalpy");
        question(live).findViewById(R.id.tv_submit).performClick();
        settle(100);
        tap(question(live), "Internal energy");
        tap(question(live), "Entropy");
        question(live).findViewById(R.id.tv_submit).performClick();
        waitFor("the answers stored", () -> answers(post, 3).size() == 2);
        // One JSON choice-id array per question, in store order: 102 for the first question and
        // 104 and 106 for the check boxes.
        assertEquals(List.of("[102]", "[104,106]"), answers(post, 3));
        // The question fragment is gone once submitted, so question returns null.
        waitFor("the quiz to close", () -> question(live) == null);

        ((BottomNavigationView) live.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_quiz);
        waitFor("the quiz tab", () -> visibleTexts(live).contains("Entropy check"));
        // row climbs to the list's child so the click lands on the row's own listener.
        row(find(live.getWindow().getDecorView(), "Entropy check")).performClick();
        VideoQuizDetailActivity summary = (VideoQuizDetailActivity) follow(live);
        waitFor("the summary", () -> visibleTexts(summary).contains("Select the state functions?"));
        // The summary ticks the stored choices: the Enthalpy radio button and both check boxes.
        assertEquals(List.of("Enthalpy", "Internal energy", "Entropy"), checked(summary.getWindow().getDecorView()));
    }

    @Test
    public void learnerStepsBackTwoQuestionsAndFindsHisFirstAnswer() throws Exception {
        signIn("learner@miretia.test", "Learner@123");
        int lecture = lecture();
        VideoLivePlayActivity live = player(lecture);
        // A three-question quiz with distinct ids, so each stored choice id tells which answer was
        // kept.
        int quiz = add(server.store().quizzes, "{name: 'Three steps', type: 1, createdBy: 2, questions: ["
                + "{id: 91, question: 'First?', questionType: 0, choices: [{id: 911, choice: 'One'}, {id: 912, choice: 'Uno'}]},"
                + "{id: 92, question: 'Second?', questionType: 0, choices: [{id: 921, choice: 'Two'}, {id: 922, choice: 'Dos'}]},"
                + "{id: 93, question: 'Third?', questionType: 0, choices: [{id: 931, choice: 'Three'}, {id: 932, choice: 'Tres'}]}]}");
        long now = (System.currentTimeMillis() - Store.millis(added.get(0).get("start").getAsString())) / 1000;
        int post = add(server.store().posts, "{quizSurveyId: " + quiz + ", courseScheduleId: " + lecture + ", time: '" + Store.hms(now) + "', duration: 120, posted: '" + Store.now() + "'}");
        advanceUntil("the quiz to open", () -> shownTexts(question(live)).contains("Question 1 of 3"));
        tap(question(live), "Uno");
        question(live).findViewById(R.id.tv_submit).performClick();
        settle(100);
        tap(question(live), "Dos");
        question(live).findViewById(R.id.tv_submit).performClick();
        settle(100);
        assertTrue(shownTexts(question(live)).contains("Question 3 of 3"));

        // Previous twice: the second question still offers Previous, and the first keeps its answer
        question(live).findViewById(R.id.tv_previous).performClick();
        settle(100);
        assertTrue(shownTexts(question(live)).contains("Question 2 of 3"));
        assertTrue(question(live).findViewById(R.id.tv_previous).isShown());
        question(live).findViewById(R.id.tv_previous).performClick();
        settle(100);
        assertTrue(shownTexts(question(live)).contains("Question 1 of 3"));
        // After two steps back, the first question still shows its earlier choice.
        assertEquals(List.of("Uno"), checked(question(live)));

        // The first two Submits pass questions one and two on their kept answers; only the third
        // needs a new choice.
        question(live).findViewById(R.id.tv_submit).performClick();
        settle(100);
        question(live).findViewById(R.id.tv_submit).performClick();
        settle(100);
        tap(question(live), "Tres");
        question(live).findViewById(R.id.tv_submit).performClick();
        waitFor("the answers stored", () -> answers(post, 3).size() == 3);
        // Each question is stored exactly once, with the answer still current at the end.
        assertEquals(List.of("[912]", "[922]", "[932]"), answers(post, 3));
    }

    @Test
    public void recordedVideoTabsListOnlyWhatTheLearnerAnswered() throws Exception {
        // A quiz due at 00:05:00 of video 41 that this learner has not answered, so the tab must
        // not list it.
        int quiz = add(server.store().quizzes, "{name: 'Unanswered check', type: 1, createdBy: 2, questions: [{id: 9, question: 'Pick one', questionType: 0, choices: [{id: 901, choice: 'A'}]}]}");
        int post = add(server.store().posts, "{quizSurveyId: " + quiz + ", videoId: 41, time: '00:05:00', duration: 60, posted: '" + Store.now() + "'}");
        View root = quizTab(open("maria@miretia.test", "Learner@456", ENTROPY));
        waitFor("the quiz and survey lists", () -> shownTexts(root).contains("Entropy check") && shownTexts(root).contains("Lecture feedback"));
        assertFalse(shownTexts(root).contains("Unanswered check"));

        // Play reaches 05:00 (the thumb let go there): the quiz opens over the tab, paused; once answered it
        // closes and play goes on.
        SeekBar seek = root.findViewById(R.id.seek_bar);
        // Sets the bar and calls the release callback directly, as a user letting go of the thumb
        // would.
        seek.setProgress(299);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        advanceUntil("the quiz to open", () -> shownTexts(root).containsAll(List.of("Quiz - Unanswered check", "Pick one?")));
        VideoView video = root.findViewById(R.id.video_view);
        // The player pauses while the question is shown.
        assertFalse(video.isPlaying());
        tap(root, "A");
        root.findViewById(R.id.tv_submit).performClick();
        // Profile 4 is the account open() signed in with here.
        waitFor("the answer stored", () -> answers(post, 4).equals(List.of("[901]")));
        // Answering closes the quiz and playback resumes.
        waitFor("the quiz closed", () -> !shownTexts(root).contains("Quiz - Unanswered check") && video.isPlaying());
    }

    @Test
    public void facultySurveySummaryChartsAreCountedFromStoredAnswers() throws Exception {
        // Two more answers to survey post 72 add to the stored ones, which sets the counts the pie
        // charts show below.
        add(server.store().responses, "{postId: 72, questionId: 3, profileId: 3, choiceIds: [109], created: '" + Store.now() + "'}");
        add(server.store().responses, "{postId: 72, questionId: 4, profileId: 3, choiceIds: [110, 111], created: '" + Store.now() + "'}");
        // A second survey (type 2) with one answer, so the survey list holds two rows.
        int poll = add(server.store().quizzes, "{name: 'Pace poll', type: 2, createdBy: 2, questions: [{id: 98, question: 'Pace?', questionType: 0, choices: [{id: 981, choice: 'Fine'}]}]}");
        int pollPost = add(server.store().posts, "{quizSurveyId: " + poll + ", videoId: 41, time: '00:00:40', duration: 60, posted: '" + Store.now() + "'}");
        add(server.store().responses, "{postId: " + pollPost + ", questionId: 98, profileId: 3, choiceIds: [981], created: '" + Store.now() + "'}");
        Activity dashboard = launchSignedIn("faculty@miretia.test", "Faculty@123");
        View root = quizTab(openFrom(dashboard, ENTROPY));
        ((View) find(root, "Survey 0").getParent()).performClick();
        advanceUntil("the survey list", () -> shownTexts(root).contains("2 Questions • 2 Students"));
        // The poll row opens its own screen, which must show the poll's name.
        row(find(root, "Pace poll")).performClick();   // the second survey row, past the one quiz
        assertTrue(visibleTexts(follow(dashboard)).contains("Pace poll"));
        row(find(root, "Lecture feedback")).performClick();
        VideoFacultyViewQuizSurveyActivity who = (VideoFacultyViewQuizSurveyActivity) follow(dashboard);
        waitFor("who answered", () -> visibleTexts(who).contains("Maria Mendez"));
        assertTrue(visibleTexts(who).containsAll(List.of("Lecture feedback", "Students (2 Students)", "Lena Lambert")));

        row(find(who.getWindow().getDecorView(), "Maria Mendez")).performClick();
        VideoSurveyDetailActivity summary = (VideoSurveyDetailActivity) follow(who);
        waitFor("the summary", () -> visibleTexts(summary).contains("Which topics need more time?"));
        RecyclerView questions = summary.findViewById(R.id.recyclerview);
        // Each share is a slice's count over the question's total; for example, 1 of 4 gives 25.0
        // % and 2 of 4 gives 50.0 %.
        assertEquals(List.of("Very clear 50.0 %", "Somewhat clear 0.0 %", "Not clear 50.0 %"), slices(questions.getChildAt(0).findViewById(R.id.pie_chart)));
        assertEquals(List.of("Second law 50.0 %", "Heat engines 25.0 %", "Cycles 25.0 %"), slices(questions.getChildAt(1).findViewById(R.id.pie_chart)));
    }

    @Test
    public void facultyInTheLivePlayerOpensALearnersQuizAnswers() throws Exception {
        int lecture = lecture();
        // A quiz posted one minute into the new lecture, with both answers already stored for
        // profile 4.
        int post = add(server.store().posts, "{quizSurveyId: 61, courseScheduleId: " + lecture + ", time: '00:01:00', duration: 120, posted: '" + Store.now() + "'}");
        add(server.store().responses, "{postId: " + post + ", questionId: 1, profileId: 4, choiceIds: [102], created: '" + Store.now() + "'}");
        add(server.store().responses, "{postId: " + post + ", questionId: 2, profileId: 4, choiceIds: [104, 106], created: '" + Store.now() + "'}");
        signIn("faculty@miretia.test", "Faculty@123");
        VideoLivePlayActivity live = player(lecture);
        // The quiz tab is opened only after the player has taken this lecture's id.
        waitFor("the lecture", () -> live.mCourseScheduleId == lecture);
        ((BottomNavigationView) live.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_quiz);
        advanceUntil("the quiz list", () -> visibleTexts(live).contains("2 Questions • 1 Student"));
        row(find(live.getWindow().getDecorView(), "Entropy check")).performClick();
        VideoFacultyViewQuizSurveyActivity who = (VideoFacultyViewQuizSurveyActivity) follow(live);
        waitFor("who answered", () -> visibleTexts(who).contains("Maria Mendez"));
        assertTrue(visibleTexts(who).containsAll(List.of("Quiz Details", "Entropy check", "Students (1 Student)")));

        row(find(who.getWindow().getDecorView(), "Maria Mendez")).performClick();
        VideoQuizDetailActivity answers = (VideoQuizDetailActivity) follow(who);
        // The multiple-choice answer is shown as its choice texts joined by a comma.
        waitFor("her answers", () -> visibleTexts(answers).contains("Internal energy,Entropy"));
        assertTrue(visibleTexts(answers).contains("Maria Mendez"));
        assertEquals(List.of("Enthalpy", "Internal energy", "Entropy"), checked(answers.getWindow().getDecorView()));
    }

    @Test
    public void facultyRetiresAndDeletesQuizzes() throws Exception {
        // The quiz is added first, and its new id becomes the post's quizSurveyId.
        int retired = add(server.store().posts, "{quizSurveyId: " + add(server.store().quizzes, "{name: 'Retire me', type: 1, createdBy: 2, questions: []}")
                + ", videoId: 41, time: '00:01:00', duration: 60, posted: '" + Store.now() + "'}");
        int deleted = add(server.store().posts, "{quizSurveyId: " + add(server.store().quizzes, "{name: 'Delete me', type: 1, createdBy: 2, questions: []}")
                + ", videoId: 41, time: '00:02:00', duration: 60, posted: '" + Store.now() + "'}");
        View root = quizTab(open("faculty@miretia.test", "Faculty@123", ENTROPY));
        advanceUntil("the quiz list", () -> shownTexts(root).containsAll(List.of("Entropy check", "Retire me", "Delete me")));

        // the rows' Retire and Delete (the adapter keeps them hidden), each confirmed with Yes;
        // Delete is confirmed after the server has retired the first, before the app has its reply
        confirm(row(find(root, "Retire me")).findViewById(R.id.tv_retire), "Retire me");
        // Polls the store, not the screen, every 20 ms for up to 15 s, so Delete is tapped once
        // the server shows the post retired.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end && !retired(retired); ) Thread.sleep(20);
        Thread.sleep(300);
        confirm(row(find(root, "Delete me")).findViewById(R.id.tv_delete), "Delete me");
        waitFor("retired and deleted", () -> !shownTexts(root).contains("Retire me") && !shownTexts(root).contains("Delete me"));
        assertTrue(shownTexts(root).contains("Entropy check"));
        assertTrue(retired(retired));
        synchronized (server.store()) {
            // A deleted post is removed from the store outright, unlike a retired one, which stays
            // flagged.
            assertNull(Store.find(server.store().posts, deleted));
        }
    }

    /**
     * True only when the post carries a retired property that is true.
     */
    private static boolean retired(int post) {
        synchronized (server.store()) {
            JsonObject o = Store.find(server.store().posts, post);
            return o.has("retired") && o.get("retired").getAsBoolean();
        }
    }

    /** Adds a record (JSON, a new id) to the server's list, removed after the test; its id. */
    private int add(List<JsonObject> list, String json) {
        // Gson's parseString reads leniently, which accepts the unquoted keys and single-quoted
        // strings used throughout.
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        synchronized (server.store()) {
            // The id is drawn and the record inserted under one lock, so no other store user sees
            // an id-less record.
            o.addProperty("id", server.store().newId());
            list.add(o);
        }
        added.add(o);
        return o.get("id").getAsInt();
    }

    /** A live lecture of course 31 that began 300 s ago; its id. */
    private int lecture() {
        // A start 300000 ms in the past makes the sixty-minute lecture already running.
        return add(server.store().sessions, "{kind: 'lecture', courseId: 31, title: 'Quiz lecture', roomName: 'Hall Q', minutes: 60, cameras: 1, start: '"
                + Store.iso(System.currentTimeMillis() - 300000) + "'}");
    }

    /** The live player started as the live lists start it (LiveLectureFragment.openLiveVideos). */
    private static VideoLivePlayActivity player(int lecture) {
        // Passes the lecture id, video id 31 and course name as extras to the live player.
        return start(VideoLivePlayActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoLivePlayActivity.class)
                .putExtra("id", lecture).putExtra("videoID", 31).putExtra("course_name", "Thermodynamics I"));
    }

    /** The choice ids stored for the learner's (profile) answers to the post, question by question. */
    private static List<String> answers(int post, int profile) {
        // Responses are scanned in store order, so answers come out in the order they were stored.
        List<String> out = new ArrayList<>();
        synchronized (server.store()) {
            for (JsonObject x : server.store().responses) {
                if (x.get("postId").getAsInt() == post && x.get("profileId").getAsInt() == profile) out.add(x.get("choiceIds").toString());
            }
        }
        return out;
    }

    private static Activity launchSignedIn(String email, String password) {
        signIn(email, password);
        return launch();
    }

    private static DetailDialog open(String email, String password, String title) throws InterruptedException {
        return openFrom(launchSignedIn(email, password), title);
    }

    /** Taps the video in the dashboard's lectures list; its player (DetailDialog) once it shows the video's details. */
    private static DetailDialog openFrom(Activity dashboard, String title) throws InterruptedException {
        // The course list loads asynchronously, so the row is awaited before it is clicked.
        waitFor("the lecture row", () -> find(dashboard.findViewById(R.id.rv_coursesList), title) != null);
        row(find(dashboard.findViewById(R.id.rv_coursesList), title)).performClick();
        // The player is the app controller's DetailDialog; it counts as ready only once its dialog
        // exists and its course name view shows the title.
        waitFor("the player", () -> {
            DetailDialog d = AppControllerPlayMediaShareIQ.getInstance().detailDialog;
            TextView name = d == null || d.getDialog() == null ? null : d.getDialog().findViewById(R.id.tv_course_name);
            return name != null && title.contentEquals(name.getText());
        });
        return AppControllerPlayMediaShareIQ.getInstance().detailDialog;
    }

    /** The list row (the list's child) holding the view. */
    private static View row(View view) {
        // The view must lie inside a RecyclerView; otherwise the climb runs out of parents and
        // fails.
        return view.getParent() instanceof RecyclerView ? view : row((View) view.getParent());
    }

    private static View quizTab(DetailDialog player) throws InterruptedException {
        // The tabs live in the dialog's own window, so its decor view is the root returned to
        // callers.
        View root = player.getDialog().getWindow().getDecorView();
        ((BottomNavigationView) root.findViewById(R.id.navigation_dialog)).setSelectedItemId(R.id.navigation_quiz);
        settle(100);
        return root;
    }

    /** Taps the button, then Yes in the confirmation titled with the quiz's name. */
    private static void confirm(View button, String title) {
        button.performClick();
        // The title check makes sure the confirmation belongs to the intended row before Yes is
        // tapped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_yes).performClick();
    }

    private static View question(VideoLivePlayActivity live) {
        // Returns null once the quiz fragment has been removed, which tests use to detect that the
        // quiz closed.
        Fragment f = live.getSupportFragmentManager().findFragmentByTag("QuestionAnswerFragment");
        return f == null ? null : f.getView();
    }

    /** A tap on the choice; the looper then runs, as ButterKnife takes no further click until it has. */
    private static void tap(View root, String choice) throws InterruptedException {
        find(root, choice).performClick();
        settle(50);
    }

    /** The shown text view with exactly this text, or null. */
    private static View find(View view, String text) {
        // Hidden views and their subtrees are skipped, and the search is depth-first, returning
        // the first match in child order.
        if (view == null || !view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts of the ticked radio buttons and check boxes, in screen order. */
    private static List<String> checked(View view) {
        List<String> out = new ArrayList<>();
        // Depth-first in child order, so ticked buttons come out in the order they are laid out.
        if (view instanceof CompoundButton && ((CompoundButton) view).isChecked()) out.add(((CompoundButton) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out.addAll(checked(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** The chart's slices as it draws them: label and share of the whole through the data's formatter. */
    private static List<String> slices(PieChart chart) throws ReflectiveOperationException {
        // Reads the chart's data field through reflection.
        Field field = PieChart.class.getDeclaredField("data");
        field.setAccessible(true);
        PieData data = (PieData) field.get(chart);
        PieDataSet set = data.getDataSet();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            // Each slice's share is its y over the set's y sum times 100, formatted by the data's
            // own formatter; a y of 1 with a sum of 4 gives 25.
            out.add(entry.getLabel() + " " + data.getValueFormatter().getFormattedValue(entry.getY() / set.getYValueSum() * 100, entry, 0, null));
        }
        return out;
    }

    /** Lets the app's clock run (its timers fire) until the condition holds. */
    private static void advanceUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 60 steps, each idling the main looper for one simulated second and then
        // settling; waitFor afterwards fails the test if the condition still does not hold.
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle(100);
        }
        waitFor(what, condition);
    }
}
