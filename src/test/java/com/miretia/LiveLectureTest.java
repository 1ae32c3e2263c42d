/*
 * Tests the live lecture player against the stub server. Most tests add a lecture session of their
 * own to the store, open VideoLivePlayActivity on it, and move the main looper's clock by hand to
 * drive playback position, the 3 s end check and the 5 s question poll. Sessions, posts and users
 * that a test adds go into added, and removeAdded takes them out after a settling delay.
 * Assertions read both the visible screen texts and deep copies of store rows, so each request the
 * app sends is checked where it lands on the server and again where it comes back into the lists.
 */
package com.miretia;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.miretia.activity.CommentDetailActivity;
import com.miretia.activity.VideoLivePlayActivity;
import com.miretia.dashboard.UserDashboardActivity;
import com.miretia.fragments.DetailLiveFragment;
import com.miretia.fragments.QuestionAnswerFragment;
import com.miretia.fragments.VideoLiveBookmarkFragment;
import com.miretia.utils.DateFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10: watching a live lecture (VideoLivePlayActivity) with its details, notes, comments and questions. */
@Config(qualifiers = "w411dp-h891dp")
public class LiveLectureTest extends AppHarness {
    /**
     * Collects the sessions, posts and users that a test put into the store, so they can be
     * removed after the test.
     */
    private final List<JsonObject> added = new ArrayList<>();


    @After
    public void removeAdded() throws Exception {
        settle(1000); // lets replies still on their way reach this test's screens, not the next test's
        // Each list removes whichever of the added objects it holds; objects belonging to the
        // other lists are simply not found there.
        synchronized (server.store()) {
            server.store().sessions.removeAll(added);
            server.store().posts.removeAll(added);
            server.store().users.removeAll(added);
        }
    }

    /** A lecture of course 31 (learner and maria) that began minutesAgo minutes ago; returns its id. */
    private int lecture(int minutesAgo, int minutes, int cameras) {
        synchronized (server.store()) {
            JsonObject s = new JsonObject();
            // The id comes from the store while holding its lock, and open later waits for details
            // carrying this same id.
            s.addProperty("id", server.store().newId());
            s.addProperty("kind", "lecture");
            s.addProperty("courseId", 31);
            s.addProperty("title", "Live test " + s.get("id"));
            s.addProperty("roomName", "Hall T");
            // start is minutesAgo minutes before now. With minutesAgo 61 and minutes 60 the
            // lecture is already over, and the end test relies on that.
            s.addProperty("start", Store.iso(System.currentTimeMillis() - minutesAgo * 60000L));
            s.addProperty("minutes", minutes);
            s.addProperty("cameras", cameras);
            server.store().sessions.add(s);
            // Recording the session in added makes removeAdded delete it after the test.
            added.add(s);
            return s.get("id").getAsInt();
        }
    }

    /** Starts the player as the live lists start it (LiveLectureFragment.openLiveVideos) and waits for the details. */
    private static VideoLivePlayActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoLivePlayActivity.class).putExtra("adapterPosition", 0)
                .putExtra("parent_pos", 0).putExtra("id", id).putExtra("videoID", 31).putExtra("course_name", "Thermodynamics I");
        VideoLivePlayActivity a = start(VideoLivePlayActivity.class, intent);
        // Waits until the details for this lecture have arrived: a non-empty video list and a
        // schedule id equal to the one requested, so details left from another lecture do not
        // count.
        waitFor("live details", () -> a.videoList.size() > 0 && a.mCourseScheduleId == id);
        return a;
    }

    /** Lets the lecture's clock (player position, the 3 s end loop, the 5 s question poll) run on. */
    private static void tick(long millis) {
        // In Robolectric's paused looper mode, delayed tasks run only when the clock moves;
        // idleFor advances the clock and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The HLS playlist fetched and parsed, the player is ready: its position moves with the clock. */
    private static void untilPlaying(VideoLivePlayActivity a) {
        waitFor("playing", () -> {
            // Each poll moves the clock half a second so the player can progress, and polling
            // stops once its position is above zero.
            tick(500);
            return a.getCurrentDuration() > 0;
        });
    }

    private static List<JsonObject> rows(List<JsonObject> list, Predicate<JsonObject> which) {
        // Filters a store list while holding the store's lock and returns deep copies, so callers
        // can read them while the server keeps changing the originals.
        synchronized (server.store()) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : list) if (which.test(o)) out.add(o.deepCopy());
            return out;
        }
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static String str(JsonObject o, String field) {
        // A missing field and a JSON null both give an empty string, so callers can compare the
        // result without a null check.
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** The row of a list view whose texts contain the given text. */
    private static View row(ViewGroup list, String text) {
        // Joins each row's texts with "|" and returns the first row whose joined text contains the
        // given text. If no row matches, it throws an AssertionError naming the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            if (String.join("|", texts).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }

    /** A tap; the looper then runs, as ButterKnife takes no further click until it has. */
    private static void click(View view) {
        // performClick returns false when the view has no click listener, so tapping a view with
        // nothing attached fails the test here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(Activity a, String text) {
        // Matching against the joined visible texts lets a fragment such as "(00:01:05)" match
        // inside a longer text.
        return String.join("|", visibleTexts(a)).contains(text);
    }

    /** Opens the player's notes tab, still empty, and returns its fragment. */
    private static VideoLiveBookmarkFragment notesTab(VideoLivePlayActivity a) {
        click(a.findViewById(R.id.navigation_bookmark));
        // Looks the fragment up by its class's simple name, the tag the player is expected to add
        // it with.
        VideoLiveBookmarkFragment notes = (VideoLiveBookmarkFragment) a.getSupportFragmentManager().findFragmentByTag(VideoLiveBookmarkFragment.class.getSimpleName());
        // The header is expected to read "Bookmark (0)" while the list is empty; the tests below
        // expect "Bookmarks (n)" once notes exist.
        waitFor("empty notes", () -> shows(a, "Bookmark (0)"));
        return notes;
    }

    private static void editDialog(String newName) {
        // Takes the latest dialog to be the rename dialog the edit icon opened, writes the new
        // name into its field and confirms with the positive button.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_bookmark)).setText(newName);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void watchLiveLectureFromLiveList() {
        signIn("learner@miretia.test", "Learner@123");
        UserDashboardActivity dashboard = (UserDashboardActivity) launch();
        dashboard.navigation.setSelectedItemId(R.id.navigation_live);
        // The live tab must be showing DetailLiveFragment, the live lecture heading and at least
        // one row before a row is looked up.
        waitFor("live lectures", () -> dashboard.getSupportFragmentManager().findFragmentById(R.id.fl_dashboardContainer) instanceof DetailLiveFragment
                && shows(dashboard, "LIVE LECTURE") && ((RecyclerView) dashboard.findViewById(R.id.rv_LiveVideosList)).getChildCount() > 0);
        click(row(dashboard.findViewById(R.id.rv_LiveVideosList), "Thermodynamics I"));
        VideoLivePlayActivity a = (VideoLivePlayActivity) follow(dashboard);
        // This lecture has two cameras, so its details are expected to list two videos.
        waitFor("live details", () -> a.videoList.size() == 2);

        JsonObject session = rows(server.store().sessions, s -> id(s) == 51).get(0);
        // The expected end is the start plus 60 minutes. Both times are formatted by DateFactory,
        // just as the screen shows them.
        String start = str(session, "start"), end = Store.iso(Store.millis(start) + 60 * 60000L);
        assertTrue(shows(a, "Thermodynamics I\n" + DateFactory.getInstance().getConvertedDate(start) + " - " + DateFactory.getInstance().getConvertedDate(end)));
        // two cameras: the speaker view plays, the audience view is offered; the live menu has no transcript
        assertTrue(shows(a, "Audience View"));
        assertFalse(visibleTexts(a).contains("Transcript"));
        // The four tabs are expected to follow one another, starting at Details.
        assertEquals(List.of("Details", "Notes", "Comments", "Quiz"), visibleTexts(a).subList(visibleTexts(a).indexOf("Details"), visibleTexts(a).indexOf("Details") + 4));

        untilPlaying(a);
        long playing = a.getCurrentDuration();
        tick(2000);
        // Because the looper clock drives the player, two seconds of clock move the position by
        // exactly 2000 ms. While paused it stays put, and after resuming one second moves it by
        // 1000.
        assertEquals(playing + 2000, a.getCurrentDuration());
        click(a.findViewById(R.id.iv_play_pause));
        long paused = a.getCurrentDuration();
        tick(3000);
        assertEquals(paused, a.getCurrentDuration());
        click(a.findViewById(R.id.iv_play_pause));
        tick(1000);
        assertEquals(paused + 1000, a.getCurrentDuration());

        // the audience preview swaps with the playing stream, which is loaded anew
        click(a.findViewById(R.id.tv_audio_first));
        // After the swap the preview offers the speaker view, and the playing stream is the second
        // camera's playlist.
        assertEquals("Speaker View", ((TextView) a.findViewById(R.id.tv_audio_first)).getText().toString());
        assertTrue(a.videoList.get(0).getPlayingUrl().endsWith("/hls/51-2/master.m3u8"));
        // The new stream starts from its own beginning, so its position drops below where the
        // first stream was paused.
        waitFor("new stream", () -> a.getCurrentDuration() < paused);

        // the details' rate, add-to-list and download buttons (hidden for live lectures) send the broadcasts the code names
        List<String> sent = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter("broadcast_detail_rate");
        filter.addAction("broadcast_detail_addtolist");
        filter.addAction("broadcast_detail_download");
        // LocalBroadcastManager delivers only to receivers registered with it within this process,
        // so only the app's own broadcasts are counted.
        LocalBroadcastManager.getInstance(a).registerReceiver(receiver, filter);
        for (int button : new int[]{R.id.tv_rate_video, R.id.tv_add_to_list, R.id.tv_download}) click(a.findViewById(button));
        // LocalBroadcastManager hands broadcasts over through the main looper, so the test waits
        // for all three instead of asserting at once.
        waitFor("broadcasts", () -> sent.size() == 3);
        assertEquals(List.of("broadcast_detail_rate", "broadcast_detail_addtolist", "broadcast_detail_download"), sent);
    }

    @Test
    public void dragOnVideoSetsVolumeAndTapTogglesControls() {
        signIn("learner@miretia.test", "Learner@123");
        VideoLivePlayActivity a = open(lecture(5, 60, 1));
        AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        // Starting from volume 2 gives a known base for the expected result.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        View overlay = a.findViewById(R.id.video_view_overlap);
        int height = a.getResources().getDisplayMetrics().heightPixels;
        long t = SystemClock.uptimeMillis();
        // The drag starts at 80 % of the screen height and ends at 30 %, so it moves up by half
        // the screen; the screen height is fixed by the class's qualifiers.
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, height * 0.8f, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 100, height * 0.6f, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, 100, height * 0.3f, 0));
        // half the screen height upwards adds half the maximum volume to the volume the drag began with
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // With a maximum of 15, for example, integer half is 7 and the volume becomes 9; min keeps
        // the result at or below the maximum.
        assertEquals(Math.min(max, 2 + max / 2), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The centre indicator is visible during the drag. Lifting the finger hides it along with
        // the player controls.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_center).getVisibility());

        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 100, height * 0.3f, 0));
        assertEquals(View.GONE, a.findViewById(R.id.layout_center).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.player_controller_layout).getVisibility());
        // A 50 ms tap without movement is expected to bring the controls back.
        overlay.dispatchTouchEvent(MotionEvent.obtain(t + 200, t + 200, MotionEvent.ACTION_DOWN, 100, 100, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t + 200, t + 250, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(View.VISIBLE, a.findViewById(R.id.player_controller_layout).getVisibility());
    }

    @Test
    public void notesAreAddedAtThePlayerTimeRenamedSearchedAndDeleted() {
        signIn("learner@miretia.test", "Learner@123");
        int lecture = lecture(10, 60, 1);
        VideoLivePlayActivity a = open(lecture);
        VideoLiveBookmarkFragment notes = notesTab(a);
        RecyclerView list = notes.getView().findViewById(R.id.recyclerview);
        // This lecture's notes are picked out of the store by courseScheduleId.
        Predicate<JsonObject> mine = b -> b.get("courseScheduleId").getAsInt() == lecture;

        untilPlaying(a);
        // Moves the clock until the player position reaches 65000 ms, so the note is taken at
        // 00:01:05.
        tick(65000 - a.getCurrentDuration());
        click(a.findViewById(R.id.tv_important));
        waitFor("first note", () -> shows(a, "Bookmarks (1)"));
        JsonObject note = rows(server.store().bookmarks, mine).get(0);
        // The first note is expected to be named "Notes 1", typed Important, marked live and to
        // carry profile 3, the profile the comment test also expects for this learner.
        assertEquals(List.of("Notes 1", "00:01:05", "Important", "1", "3"),
                List.of(str(note, "name"), str(note, "time"), str(note, "type"), str(note, "isLive"), str(note, "profileId")));
        assertTrue(shows(a, "(00:01:05)"));

        // The edit icon opens the rename dialog; the new name is expected both on screen and in
        // the store.
        click(row(list, "Notes 1").findViewById(R.id.iv_edited));
        editDialog("Entropy derivation");
        waitFor("renamed", () -> shows(a, " Entropy derivation"));
        assertEquals("Entropy derivation", str(rows(server.store().bookmarks, mine).get(0), "name"));

        click(a.findViewById(R.id.tv_unclear));
        waitFor("second note", () -> shows(a, "Bookmarks (2)") && shows(a, " Notes 2"));

        // searchContent filters the listed notes: "deriv" keeps only the renamed note, "zzz"
        // matches none and shows the empty view, and an empty query brings both back.
        notes.searchContent("deriv");
        waitFor("found", () -> shows(a, "Entropy derivation") && !shows(a, "Notes 2"));
        notes.searchContent("zzz");
        assertEquals(View.VISIBLE, notes.getView().findViewById(R.id.ll_nothing).getVisibility());
        notes.searchContent("");
        waitFor("all", () -> shows(a, " Notes 2") && shows(a, " Entropy derivation"));

        // Deleting Notes 2 is expected to leave one note on screen and only the renamed one in the
        // store.
        click(row(list, "Notes 2").findViewById(R.id.iv_deleted));
        waitFor("deleted", () -> shows(a, "Bookmarks (1)") && !shows(a, "Notes 2"));
        assertEquals(List.of("Entropy derivation"), rows(server.store().bookmarks, mine).stream().map(b -> str(b, "name")).toList());
    }

    @Test
    public void noteDeletedFromSearchResultsIsTheOneFound() {
        signIn("learner@miretia.test", "Learner@123");
        int lecture = lecture(10, 60, 1);
        VideoLivePlayActivity a = open(lecture);
        VideoLiveBookmarkFragment notes = notesTab(a);
        RecyclerView list = notes.getView().findViewById(R.id.recyclerview);
        Predicate<JsonObject> mine = b -> b.get("courseScheduleId").getAsInt() == lecture;

        // The position only has to be past zero here; the exact note times are not checked.
        untilPlaying(a);
        click(a.findViewById(R.id.tv_general));
        waitFor("first note", () -> shows(a, "Bookmarks (1)"));
        click(a.findViewById(R.id.tv_unclear));
        waitFor("second note", () -> shows(a, "Bookmarks (2)") && shows(a, " Notes 2"));

        // the one match is the first row of the results, but the second note of the lecture
        notes.searchContent("Notes 2");
        waitFor("found", () -> shows(a, "Notes 2") && !shows(a, "Notes 1"));
        // Afterwards the store keeps only Notes 1, so the delete reached the note shown in the
        // results and not the lecture's first note.
        click(row(list, "Notes 2").findViewById(R.id.iv_deleted));
        waitFor("deleted", () -> rows(server.store().bookmarks, mine).size() == 1);
        assertEquals(List.of("Notes 1"), rows(server.store().bookmarks, mine).stream().map(b -> str(b, "name")).toList());
    }

    @Test
    public void playbackGoesOnWhenTheUserComesBackToTheLecture() {
        signIn("learner@miretia.test", "Learner@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoLivePlayActivity.class).putExtra("adapterPosition", 0)
                .putExtra("parent_pos", 0).putExtra("id", lecture(5, 60, 1)).putExtra("videoID", 31).putExtra("course_name", "Thermodynamics I");
        // ActivityController gives the test control of the lifecycle, so it can pause, stop,
        // restart and resume the same instance.
        ActivityController<VideoLivePlayActivity> screen = Robolectric.buildActivity(VideoLivePlayActivity.class, intent).setup();
        VideoLivePlayActivity a = screen.get();
        waitFor("live details", () -> a.videoList.size() > 0);
        untilPlaying(a);

        // the user leaves the app for a while: the lecture holds still
        screen.pause().stop();
        long left = a.getCurrentDuration();
        tick(3000);
        assertEquals(left, a.getCurrentDuration());
        // and comes back: it plays on
        screen.restart().resume();
        tick(2000);
        assertEquals(left + 2000, a.getCurrentDuration());
    }

    @Test
    public void bookmarkButtonNotesTheElapsedLectureTime() {
        // Signs in as a second learner, whose notes are expected to carry profile 4.
        signIn("maria@miretia.test", "Learner@456");
        int lecture = lecture(20, 60, 1);
        VideoLivePlayActivity a = open(lecture);
        waitFor("no notes", () -> shows(a, "No notes added yet"));
        // This test matches the lecture's notes by videoId, which is expected to hold the schedule
        // id.
        Predicate<JsonObject> mine = b -> b.get("videoId").getAsInt() == lecture;

        click(a.findViewById(R.id.tv_bookmark));
        // the player's own notes grid follows tv_hidden (the details tab has a recyclerview of its own)
        ViewGroup below = (ViewGroup) a.findViewById(R.id.tv_hidden).getParent();
        // The notes grid is the sibling directly after tv_hidden in the same parent.
        RecyclerView grid = (RecyclerView) below.getChildAt(below.indexOfChild(a.findViewById(R.id.tv_hidden)) + 1);
        waitFor("note", () -> shows(a, "Notes 1 (Live)"));
        JsonObject note = rows(server.store().bookmarks, mine).get(0);
        // the time since the lecture began, hours:minutes:seconds unpadded
        assertTrue(str(note, "time"), str(note, "time").matches("0:20:\\d{1,2}"));
        // The note is expected to be marked live, to point at this lecture's schedule and to carry
        // profile 4.
        assertEquals(List.of("1", String.valueOf(lecture), "4"), List.of(str(note, "isLive"), str(note, "courseScheduleId"), str(note, "profileId")));
        assertTrue(shows(a, str(note, "time")));

        click(row(grid, "Notes 1 (Live)").findViewById(R.id.iv_edited));
        editDialog("Carnot cycle");
        waitFor("renamed", () -> shows(a, "Carnot cycle") && str(rows(server.store().bookmarks, mine).get(0), "name").equals("Carnot cycle"));

        click(row(grid, "Carnot cycle").findViewById(R.id.iv_deleted));
        // Deleting the only note brings back the empty message and leaves no row for the lecture
        // in the store.
        waitFor("deleted", () -> shows(a, "No notes added yet"));
        assertEquals(0, rows(server.store().bookmarks, mine).size());
    }

    @Test
    public void commentThreadShowsRepliesAndTakesOne() {
        int lecture = lecture(10, 60, 1);
        synchronized (server.store()) {
            // The question is a top-level comment by profile 2 and the answer points to it through
            // parentId, so the tab counts one comment, and the thread later shows one response.
            JsonObject question = new JsonObject(), answer = new JsonObject();
            question.addProperty("id", server.store().newId());
            question.addProperty("courseScheduleId", lecture);
            question.addProperty("profileId", 2);
            question.addProperty("commentText", "Read chapter 4 before Friday.");
            question.addProperty("type", "Comment");
            question.addProperty("isLive", 1);
            question.addProperty("dateAdded", Store.now());
            answer.addProperty("id", server.store().newId());
            answer.addProperty("parentId", id(question));
            answer.addProperty("profileId", 4);
            answer.addProperty("commentText", "Which sections?");
            answer.addProperty("isLive", 1);
            answer.addProperty("dateAdded", Store.now());
            server.store().comments.add(question);
            server.store().comments.add(answer);
        }
        // The data goes into the store before sign-in, so the first load of the comments already
        // includes it.
        signIn("learner@miretia.test", "Learner@123");
        VideoLivePlayActivity a = open(lecture);
        click(a.findViewById(R.id.navigation_comments));
        waitFor("comments", () -> shows(a, "Comments (1)") && shows(a, "Read chapter 4 before Friday."));
        Fragment comments = a.getSupportFragmentManager().findFragmentById(R.id.fl_container_full);
        View box = comments.getView();

        // a blank comment is refused; a new one is posted on this lecture and listed
        click(box.findViewById(R.id.tv_add_comment));
        // Saving with an empty box only sets the blank-comment error on the field and posts
        // nothing.
        click(box.findViewById(R.id.tv_save));
        assertEquals(a.getString(R.string.err_blank_comment), String.valueOf(((EditText) box.findViewById(R.id.et_comment_box)).getError()));
        ((EditText) box.findViewById(R.id.et_comment_box)).setText("  Is the exam open book?  ");
        // The padding spaces are trimmed: the list and the store are expected to hold the text
        // without them.
        click(box.findViewById(R.id.tv_save));
        waitFor("new comment", () -> shows(a, "Comments (2)") && shows(a, "Is the exam open book?"));
        // parentId 0 marks a top-level comment; exactly one such row on this lecture is expected.
        assertEquals(1, rows(server.store().comments, c -> str(c, "commentText").equals("Is the exam open book?")
                && c.get("courseScheduleId").getAsInt() == lecture && c.get("parentId").getAsInt() == 0).size());
        // the responses label opens the thread
        click(row(box.findViewById(R.id.expandableListView), "Read chapter 4").findViewById(R.id.tv_time));
        // The tap on the row's tv_time label started the thread activity, which is expected to
        // show the question and "1 Response".
        CommentDetailActivity thread = (CommentDetailActivity) follow(a);
        waitFor("thread", () -> shows(thread, "Which sections?"));
        assertTrue(shows(thread, "Read chapter 4 before Friday.") && shows(thread, "1 Response"));

        ((EditText) thread.findViewById(R.id.et_comment_box)).setText("Sections 4.1 to 4.3.");
        // A reply posted from the thread is expected to carry the question's id as parentId, the
        // lecture's schedule id and the learner's profile 3, and the count to become "2
        // Responses".
        click(thread.findViewById(R.id.tv_save));
        waitFor("reply shown", () -> shows(thread, "2 Responses") && shows(thread, "Sections 4.1 to 4.3."));
        JsonObject reply = rows(server.store().comments, c -> str(c, "commentText").equals("Sections 4.1 to 4.3.")).get(0);
        JsonObject parent = rows(server.store().comments, c -> str(c, "commentText").equals("Read chapter 4 before Friday.")).get(0);
        assertEquals(List.of(id(parent), lecture, 3), List.of(reply.get("parentId").getAsInt(), reply.get("courseScheduleId").getAsInt(), reply.get("profileId").getAsInt()));
    }

    /** A lecture with a question and one reply, both by the given user, opened at that question's thread. */
    private CommentDetailActivity thread(int author) {
        int lecture = lecture(10, 60, 1);
        synchronized (server.store()) {
            JsonObject question = new JsonObject(), answer = new JsonObject();
            question.addProperty("id", server.store().newId());
            question.addProperty("courseScheduleId", lecture);
            // Both the question and the answer use author as their profileId, so the caller
            // decides whose name the thread shows.
            question.addProperty("profileId", author);
            question.addProperty("commentText", "Are steam tables allowed?");
            question.addProperty("type", "Comment");
            question.addProperty("isLive", 1);
            question.addProperty("dateAdded", Store.now());
            answer.addProperty("id", server.store().newId());
            answer.addProperty("parentId", id(question));
            answer.addProperty("profileId", author);
            answer.addProperty("commentText", "Only the printed ones.");
            answer.addProperty("isLive", 1);
            answer.addProperty("dateAdded", Store.now());
            server.store().comments.add(question);
            server.store().comments.add(answer);
        }
        // Sign-in comes after the comments are stored, so the comments tab already lists the
        // question when it first loads.
        signIn("learner@miretia.test", "Learner@123");
        VideoLivePlayActivity a = open(lecture);
        click(a.findViewById(R.id.navigation_comments));
        waitFor("comments", () -> shows(a, "Comments (1)") && shows(a, "Are steam tables allowed?"));
        View box = a.getSupportFragmentManager().findFragmentById(R.id.fl_container_full).getView();
        // Tapping the row's responses label opens the thread, which is returned once the answer
        // shows.
        click(row(box.findViewById(R.id.expandableListView), "Are steam tables").findViewById(R.id.tv_time));
        CommentDetailActivity thread = (CommentDetailActivity) follow(a);
        waitFor("thread", () -> shows(thread, "Only the printed ones."));
        return thread;
    }

    @Test
    public void commentsOfANameWithADoubleSpaceShow() {
        JsonObject author = new JsonObject();
        synchronized (server.store()) {
            author.addProperty("id", server.store().newId());
            // A first name with two spaces in a row; the user is recorded in added so removeAdded
            // deletes it.
            author.addProperty("firstName", "Mary  Ann");
            author.addProperty("lastName", "Lee");
            server.store().users.add(author);
            added.add(author);
        }
        CommentDetailActivity thread = thread(id(author));
        // The thread is expected to show the full name with both spaces intact, together with the
        // response count.
        assertTrue(shows(thread, "Mary  Ann Lee") && shows(thread, "1 Response"));
    }

    @Test
    public void replyTheServerRefusesIsKeptAndTheErrorShown() {
        CommentDetailActivity thread = thread(2);
        synchronized (server.store()) {
            // Without its token in the store, the server refuses the reply.
            server.store().tokens.remove(pref("Pref_AuthorizationToken"));
        }
        ((EditText) thread.findViewById(R.id.et_comment_box)).setText("Even annotated ones?");
        click(thread.findViewById(R.id.tv_save));
        // The network error message is expected in the latest dialog, while the typed text stays
        // in the box and the progress bar is hidden again.
        waitFor("error", () -> thread.getString(R.string.network_error).equals(LatestDialog.message()));
        assertEquals("Even annotated ones?", ((EditText) thread.findViewById(R.id.et_comment_box)).getText().toString());
        assertEquals(View.GONE, thread.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void endedLectureClosesTheScreenOnceOverlaysAreClosed() {
        signIn("learner@miretia.test", "Learner@123");
        // Begun 61 minutes ago and lasting 60, the lecture is already over when it opens.
        VideoLivePlayActivity a = open(lecture(61, 60, 1));
        click(a.findViewById(R.id.navigation_comments));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_container_full).getVisibility());
        // The end check runs every 3 s, so each tick of 3000 ms runs one check.
        tick(3000);
        // the first end check only closes the comments
        assertFalse(a.isFinishing());
        assertEquals(View.GONE, a.findViewById(R.id.fl_container_full).getVisibility());
        tick(3000);
        // The second check, with no overlay left open, finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void questionOpensWhenTheLectureReachesItsTime() {
        signIn("learner@miretia.test", "Learner@123");
        int lecture = lecture(10, 60, 1);
        // elapsed is the lecture's age in seconds, measured from its stored start.
        long elapsed = (System.currentTimeMillis() - Store.millis(str(rows(server.store().sessions, s -> id(s) == lecture).get(0), "start"))) / 1000;
        synchronized (server.store()) {
            // The post for 61 falls due one second past the current lecture time and the post for
            // 62 an hour later, each with a duration of 120.
            for (long[] post : new long[][]{{61, elapsed + 1}, {62, elapsed + 3600}}) {
                JsonObject p = new JsonObject();
                p.addProperty("id", server.store().newId());
                p.addProperty("quizSurveyId", post[0]);
                p.addProperty("courseScheduleId", lecture);
                p.addProperty("time", Store.hms(post[1]));
                p.addProperty("duration", 120);
                p.addProperty("posted", Store.now());
                server.store().posts.add(p);
                added.add(p);
            }
        }
        VideoLivePlayActivity a = open(lecture);
        // Each poll moves the clock one second, letting the 5 s question poll run until the
        // question fragment has been added.
        waitFor("question", () -> {
            tick(1000);
            return a.getSupportFragmentManager().findFragmentByTag(QuestionAnswerFragment.class.getSimpleName()) != null;
        });
        waitFor("question shown", () -> shows(a, "Which quantity measures how energy spreads out?"));
        // the quiz due now opens over the player (the survey an hour later does not); the tabs are hidden meanwhile
        assertTrue(shows(a, "Entropy check"));
        assertFalse(shows(a, "Lecture feedback"));
        // While the question is open, the bottom navigation is expected to be hidden.
        assertEquals(View.GONE, a.findViewById(R.id.navigation).getVisibility());
    }
}
