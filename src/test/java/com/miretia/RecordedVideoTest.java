/*
 * Drives one recorded lecture end to end on a phone-sized screen: each test signs in, opens the
 * lecture from the dashboard's list into the details dialog, and works its player and bottom tabs
 * the way a user would. Views are reached through the dialog's window or the fragment shown in the
 * tab container. Results are checked both on screen and in the fake server's store. The store is
 * locked while it is read, so a reader never sees it half-changed by the server. The dashboard
 * activity from the last open call is kept in a static field so a test can reopen the lecture from
 * the same list.
 */
package com.miretia;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.miretia.database.DataBaseHandler;
import com.miretia.fragments.VideoBookmarkFragment;
import com.miretia.miniplayer.DetailDialog;
import com.miretia.responsebody.MyListModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9: a recorded video opened from the dashboard's lectures list in DetailDialog, with its tabs (on a phone-sized screen). */
@Config(qualifiers = "w360dp-h740dp")
public class RecordedVideoTest extends AppHarness {

    /**
     * Title of the seeded lecture; it is matched against the lecture list rows and the dialog's
     * course name.
     */
    static final String ENTROPY = "Entropy and the Second Law";
    /**
     * Set by open and reused by tests that close the dialog and tap the same lecture again.
     */
    static Activity dash;

    @Test
    public void learnerWatchesVideoFromLectures() {
        // Maria has answered the video's quiz (00:00:10) and survey (00:00:20): none opens over the play.
        DetailDialog d = open("maria@miretia.test", "Learner@456", ENTROPY);
        // Runs the app clock for a second so work posted with a delay, such as a quiz or survey
        // that would cover the player, gets its chance to appear before the texts are read.
        pass(1000);
        List<String> texts = texts(d);
        // The description, category and tags must all be shown somewhere in the dialog window.
        for (String t : new String[]{"Why heat flows from hot to cold, and what entropy measures.", "Engineering Lectures", "entropy", "second law", "heat"}) {
            assertTrue(t + " in " + texts, texts.contains(t));
        }
        RecyclerView scenes = find(d, R.id.recyclerview);
        waitFor("scenes", () -> scenes.isShown() && scenes.getAdapter() != null);
        // One preview row per media file: two cameras plus the audio track.
        assertEquals(3, scenes.getAdapter().getItemCount());
        // Two cameras and the audio track: three preview rows, the first file in the player.
        assertEquals("Camera 1|Camera 2|Audio", text(d, R.id.tv_audio_first) + "|" + text(d, R.id.tv_audio_second) + "|" + text(d, R.id.tv_audio_third));
        // There is no fourth file, so the fourth preview slot stays hidden.
        assertFalse(find(d, R.id.iv_preview_four).isShown());
        VideoView player = find(d, R.id.video_view);
        assertTrue(player.getVideoUri().toString().endsWith("/media/v41_1.mp4"));
        // Taken before any skip; it is the resume point the app chose when it opened the lecture.
        long start = player.getCurrentPosition();   // where it plays now (from the last viewed position)

        click(find(d, R.id.iv_skip_forward));
        click(find(d, R.id.iv_skip_forward));
        // Switching to the second camera's file must keep the playback position rather than start
        // over.
        click(find(d, R.id.iv_preview_second));
        assertTrue(player.getVideoUri().toString().endsWith("/media/v41_2.mp4"));
        pass(5000);
        // Two skips plus five seconds of play must reach at least start + 25000 ms, so the check
        // passes only if each forward skip moves the position at least 10 s and the switch to the
        // second file keeps it.
        assertTrue(player.getCurrentPosition() >= start + 25000);   // playing on from where it was

        click(find(d, R.id.iv_play_pause));   // paused: the position holds still
        // Read after pausing, so the value cannot drift before it is compared with what the server
        // saved.
        long at = player.getCurrentPosition();
        d.getDialog().onBackPressed();
        waitFor("dialog closed", () -> !d.isAdded());
        // The server keeps whole seconds, so a pause at 37480 ms has to show up as 37.
        waitFor("history on the server", () -> lastViewed(41, 4) == at / 1000);

        // The list keeps the position handed back: opening the video again plays on from there.
        click(row(dash.findViewById(R.id.rv_coursesList), ENTROPY));
        // The app keeps the newest details dialog on its controller, so the fresh instance is
        // taken from there.
        DetailDialog again = AppControllerPlayMediaShareIQ.getInstance().detailDialog;
        waitFor("reopened", () -> again != d && ((VideoView) find(again, R.id.video_view)).getVideoUri() != null);
        long resumed = ((VideoView) find(again, R.id.video_view)).getCurrentPosition();
        // The resume point is rounded down to a whole second and can run on a little. With at =
        // 37480 this accepts any position from 37000 up to, but not including, 42480.
        assertTrue(resumed + " from " + at, resumed >= at / 1000 * 1000 && resumed < at + 5000);
    }

    @Test
    public void ratingAndAddToList() {
        // Signs in with profile 3; the rating, list and note helpers below all look up that
        // profile.
        DetailDialog d = open("learner@miretia.test", "Learner@123", ENTROPY);
        click(find(d, R.id.tv_rate_video));
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        // The rate dialog has no view id for its bar, so the bar is found by searching its view
        // tree.
        ratingBar(rate.getWindow().getDecorView()).setRating(2);
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the server has stored rating 2 for lecture 41 from profile 3.
        waitFor("rating on the server", () -> rating(41, 3) == 2);
        // The average the server replies with (seed 4 and 5 and this 2: 3.7) is shown.
        float average;
        // The expected average is read from the store, not written as a fixed number, so the check
        // follows whatever ratings the seed holds.
        synchronized (server.store()) {
            average = (float) server.store().avgRating(41);
        }
        // The label is the float printed straight through string concatenation, followed by "/ 5".
        waitFor("average shown", () -> text(d, R.id.tv_rating).equals(average + "/ 5"));

        click(find(d, R.id.tv_add_to_list));
        // After adding, the same button offers removal; its label is the only sign on screen that
        // the lecture is listed.
        waitFor("listed", () -> text(d, R.id.tv_add_to_list).equals(d.getString(R.string.remove_from_list)));
        // Listing writes to the device's local database, which listed reads back.
        assertEquals(ENTROPY, listed("41").getVideoName());

        // Opened again, the video shows as listed; a tap takes it off the list.
        d.getDialog().onBackPressed();
        // The lecture is reopened only after the first dialog has detached, so the old instance
        // cannot be mistaken for the new one.
        waitFor("closed", () -> !d.isAdded());
        click(row(dash.findViewById(R.id.rv_coursesList), ENTROPY));
        DetailDialog again = AppControllerPlayMediaShareIQ.getInstance().detailDialog;
        // The new dialog's views may not exist yet, so each step is checked for null before the
        // label is compared.
        waitFor("shown as listed", () -> again != d && again.getDialog() != null && find(again, R.id.tv_add_to_list) != null
                && text(again, R.id.tv_add_to_list).equals(again.getString(R.string.remove_from_list)));
        click(find(again, R.id.tv_add_to_list));
        waitFor("unlisted", () -> text(again, R.id.tv_add_to_list).equals(again.getString(R.string.add_to_list)));
        // A second tap takes the entry out of the local table, so the lookup finds nothing.
        assertNull(listed("41"));
    }

    /**
     * Scans the local My List rows stored for user id "3" and returns the first one whose video id
     * matches, or null if none does.
     */
    static MyListModel listed(String videoId) {
        for (MyListModel m : new DataBaseHandler(RuntimeEnvironment.getApplication()).getAllMyListData("3")) if (m.getVideoId().equals(videoId)) return m;
        return null;
    }

    @Test
    public void transcriptLinesSeekThePlayer() {
        // Transcript lines are matched by their spoken text, and the seek and highlight checks use
        // the lecture's fixed timings.
        DetailDialog d = open("learner@miretia.test", "Learner@123", ENTROPY);
        // Pausing first means the player's position changes only through the taps below, so exact
        // millisecond values can be asserted.
        click(find(d, R.id.iv_play_pause));   // paused, so the position shows the seek alone
        tab(d, R.id.navigation_transcript);
        // The transcript loads on its own, so the test waits for a known line before it counts
        // rows.
        waitFor("transcript", () -> row(inTab(d, R.id.recyclerview), "Let us look at a heat engine.") != null);
        RecyclerView lines = inTab(d, R.id.recyclerview);
        assertEquals(4, lines.getAdapter().getItemCount());
        click(row(lines, "The second law says total entropy never decreases.").findViewById(R.id.tv_content));
        // Tapping a line seeks to that line's start time, here 14 s, and since the player is
        // paused it stays exactly there.
        assertEquals(14000, ((VideoView) find(d, R.id.video_view)).getCurrentPosition());
        // Playing from 4 s, the list marks the line spoken at 6 s.
        click(find(d, R.id.iv_skip_backword));
        click(find(d, R.id.iv_play_pause));
        pass(3000);
        click(find(d, R.id.iv_play_pause));
        // The line being spoken is marked by drawing its text in white.
        assertEquals(Color.WHITE, ((TextView) row(lines, "Entropy measures how energy spreads out.").findViewById(R.id.tv_content)).getCurrentTextColor());

        ((EditText) find(d, R.id.et_search)).setText("ENERGY");
        // The filter runs through the main looper, so the looper is drained before the rows are
        // counted.
        settle0();
        // The search ignores case: "ENERGY" matches only the line containing "energy".
        assertEquals(1, lines.getAdapter().getItemCount());
        assertTrue(texts(d).contains("Entropy measures how energy spreads out."));

        // Hiding the player pauses it; back shows it again and plays on, and only the next back closes.
        VideoView player = find(d, R.id.video_view);
        // Starts playback again, so the next step can show that hiding the player pauses it.
        click(find(d, R.id.iv_play_pause));
        click(inTab(d, R.id.img_expand));
        assertFalse(player.isShown() || player.isPlaying());
        // The first back press only brings the player back; the dialog stays added, and playback
        // resumes.
        d.getDialog().onBackPressed();
        settle0();
        assertTrue(player.isShown() && player.isPlaying() && d.isAdded());
    }

    @Test
    public void notesAreAddedRenamedSearchedAndDeleted() {
        DetailDialog d = open("learner@miretia.test", "Learner@123", ENTROPY);
        tab(d, R.id.navigation_bookmark);
        // A seeded note at two minutes is shown by its time label, which tells the test that the
        // list has loaded.
        waitFor("seed note", () -> row(inTab(d, R.id.recyclerview), "(00:02:00)") != null);
        RecyclerView notes = inTab(d, R.id.recyclerview);
        // Counted on the server, so the later checks can tell whether a new note was saved.
        int before = notes(41, 3).size();

        // With the player paused and stepped back to the very start, marking a moment as important
        // must be ignored, because the position is 0 s.
        click(find(d, R.id.iv_play_pause));   // paused at the start: nothing is saved at 0 s
        click(find(d, R.id.iv_skip_backword));
        click(find(d, R.id.tv_important));
        assertEquals(before, notes(41, 3).size());

        // Nine forward skips from 0 s reach 90 s, so the new note is labelled (00:01:30) and saved
        // with a duration of 90.
        for (int i = 0; i < 9; i++) click(find(d, R.id.iv_skip_forward));
        click(find(d, R.id.tv_important));
        waitFor("new note listed", () -> row(notes, "(00:01:30)") != null);
        JsonObject saved = note(41, 3, "00:01:30");
        assertEquals("Important", saved.get("type").getAsString());
        assertEquals(90, saved.get("duration").getAsInt());
        // The heading counts the notes, here the earlier count plus the one just added.
        assertEquals("Bookmarks (" + (before + 1) + ")", text(d, R.id.tv_heading));

        click(row(notes, "(00:01:30)").findViewById(R.id.iv_edited));
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_bookmark)).setText("  Carnot limit  ");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("renamed on the server", () -> "Carnot limit".equals(note(41, 3, "00:01:30").get("name").getAsString()));
        waitFor("renamed in the list", () -> row(notes, "Carnot limit") != null);

        // The search box belongs to the bookmark fragment, so its search method is called
        // directly.
        VideoBookmarkFragment tab = (VideoBookmarkFragment) current(d);
        // "carnot" in lower case still finds "Carnot limit", leaving one row.
        tab.searchContent("carnot");
        settle0();
        assertEquals(1, notes.getAdapter().getItemCount());
        tab.searchContent("nothing like it");
        // When nothing matches, the whole list is hidden, not just left empty.
        assertFalse(notes.isShown());
        // An empty query restores every note before the rows are tapped.
        tab.searchContent("");
        settle0();

        // Tapping a note's row seeks the player to that note, here to 2:00, which is 120000 ms.
        click(row(notes, "(00:02:00)"));
        assertEquals(120000, ((VideoView) find(d, R.id.video_view)).getCurrentPosition());

        click(row(notes, "Carnot limit").findViewById(R.id.iv_deleted));
        waitFor("deleted on the server", () -> note(41, 3, "00:01:30") == null);
        // After the delete, only the renamed note is gone; the seeded note is still listed.
        waitFor("gone from the list", () -> row(notes, "Carnot limit") == null && row(notes, "(00:02:00)") != null);
    }

    @Test
    public void facultyCommentsAndRepliesToALearner() {
        // Signs in as faculty, profile 2, which the new comment must carry on the server.
        DetailDialog d = open("faculty@miretia.test", "Faculty@123", ENTROPY);
        tab(d, R.id.navigation_comments);
        waitFor("seed comment", () -> row(inTab(d, R.id.rv_comments_sub), "Could you explain the entropy formula again?") != null);
        RecyclerView list = inTab(d, R.id.rv_comments_sub);
        // The seeded reply is shown under its comment without any tap.
        assertTrue(texts(d).contains("Sure - see the worked example at 04:00."));
        int before = list.getAdapter().getItemCount();

        click(find(d, R.id.tv_add_comment));
        // Saving a blank comment puts an error on the box and posts nothing.
        click(find(d, R.id.tv_save));   // blank: an error, nothing posted
        assertEquals(d.getString(R.string.err_blank_comment), ((EditText) find(d, R.id.et_comment_box)).getError().toString());
        // The nanosecond suffix keeps the text unique, so the store lookups by text find only this
        // comment.
        String comment = "Office hours move to Friday " + System.nanoTime();
        ((EditText) find(d, R.id.et_comment_box)).setText(comment);
        click(find(d, R.id.tv_save));
        waitFor("comment listed", () -> row(list, comment) != null);
        assertEquals(before + 1, list.getAdapter().getItemCount());
        // A top-level comment is stored with parent id 0.
        assertEquals(0, comment(comment).get("parentId").getAsInt());
        assertEquals(2, comment(comment).get("profileId").getAsInt());

        click(row(list, "Could you explain the entropy formula again?").findViewById(R.id.tv_reply));
        settle0();
        // Reply opens in the fragment that is now in the tab container, so its views are looked up
        // there and not in the dialog.
        View reply = current(d).getView();
        assertEquals(d.getString(R.string.reply_comment), ((TextView) reply.findViewById(R.id.tv_title)).getText().toString());
        String answer = "It is dS = dQ/T " + System.nanoTime();
        ((EditText) reply.findViewById(R.id.et_comment_box)).setText(answer);
        click(reply.findViewById(R.id.tv_save));
        waitFor("reply on the server", () -> comment(answer) != null);
        // The reply is stored with parent id 81, not the top-level 0.
        assertEquals(81, comment(answer).get("parentId").getAsInt());
        int replies;
        synchronized (server.store()) {
            // Counts every reply under parent 81 in the store, so the expected "N Responses" label
            // matches however many replies the seed already has.
            replies = (int) server.store().comments.stream().filter(c -> c.get("parentId").getAsInt() == 81).count();
        }
        waitFor("reply listed under the comment", () -> {
            View row = row(inTab(d, R.id.rv_comments_sub), "Could you explain the entropy formula again?");
            List<String> out = new ArrayList<>();
            // Gathers every text in the comment's row, including its nested reply rows.
            if (row != null) collect(row, out);
            return out.contains(answer) && out.contains(replies + " Responses");
        });
        // The reply's menu names the reply, and its Delete deletes the reply.
        click(row(row(inTab(d, R.id.rv_comments_sub), "Could you explain the entropy formula again?").findViewById(R.id.rv_reply), answer).findViewById(R.id.iv_more));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shownTexts(menu.getWindow().getDecorView()).contains(answer));
        // Item at position 1 in the menu is Delete.
        menu.getListView().performItemClick(null, 1, 1);
        waitFor("reply gone", () -> row(inTab(d, R.id.rv_comments_sub), answer) == null);
        // Deleting the reply leaves the top-level comment posted earlier on the server.
        assertTrue(comment(answer) == null && comment(comment) != null);
    }

    /** Signs in, launches to the dashboard and taps the video in the Lectures list; waits for its details. */
    static DetailDialog open(String email, String password, String title) {
        // Signs in through the harness and then launches the app, which lands on the dashboard.
        signIn(email, password);
        dash = launch();
        waitFor("lecture row", () -> row(dash.findViewById(R.id.rv_coursesList), title) != null);
        click(row(dash.findViewById(R.id.rv_coursesList), title));
        // The dialog is only ready once its window holds a course-name view showing this title.
        // Until then the controller's field may be null or still hold an older dialog.
        waitFor("details", () -> {
            DetailDialog d = AppControllerPlayMediaShareIQ.getInstance().detailDialog;
            return d != null && d.getDialog() != null && d.getDialog().findViewById(R.id.tv_course_name) != null
                    && title.equals(text(d, R.id.tv_course_name));
        });
        return AppControllerPlayMediaShareIQ.getInstance().detailDialog;
    }

    /**
     * Selecting a bottom-navigation item swaps the fragment in the tab container; draining the
     * looper lets that change take effect.
     */
    static void tab(DetailDialog d, int id) {
        ((BottomNavigationView) find(d, R.id.navigation_dialog)).setSelectedItemId(id);
        settle0();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T inTab(DetailDialog d, int id) {
        Fragment tab = current(d);
        return tab == null || tab.getView() == null ? null : (T) tab.getView().findViewById(id);
    }

    /**
     * Tab fragments are children of the dialog and live in its container view.
     */
    static Fragment current(DetailDialog d) {
        return d.getChildFragmentManager().findFragmentById(R.id.fl_container);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(DetailDialog d, int id) {
        // Searches the dialog's window, so only views of the open dialog are found.
        return (T) d.getDialog().findViewById(id);
    }

    static String text(DetailDialog d, int id) {
        return ((TextView) find(d, id)).getText().toString();
    }

    /**
     * Every text shown anywhere in the dialog's window.
     */
    static List<String> texts(DetailDialog d) {
        return shownTexts(d.getDialog().getWindow().getDecorView());
    }

    /** The list's row showing the text (scrolled into view), or null. */
    static View row(RecyclerView list, String text) {
        if (list == null || list.getAdapter() == null) return null;
        // Starting at -1 checks the rows already on screen before any scrolling. Each later pass
        // scrolls to position p and drains the looper so the new rows are laid out. The match is a
        // substring match against any text in a row.
        for (int p = -1; p < list.getAdapter().getItemCount(); p++) {
            if (p >= 0) {
                list.scrollToPosition(p);
                settle0();
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> out = new ArrayList<>();
                collect(list.getChildAt(i), out);
                for (String t : out) if (t.contains(text)) return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first search of the view tree; returns the first rating bar found, or null.
     */
    static RatingBar ratingBar(View v) {
        if (v instanceof RatingBar) return (RatingBar) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RatingBar r = ratingBar(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    static void click(View v) {
        // Fails unless the view had a click listener to run, then runs the work the click posted.
        assertTrue(v.performClick());
        settle0();
    }

    static void settle0() {
        // Runs every task already due on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's clock run (delayed work, the playing video's position). */
    static void pass(long ms) {
        // Moves the looper's clock forward, so delayed tasks run and the playing video advances by
        // that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Saved resume point in seconds for one lecture and profile, or -1 when the server has no
     * history entry.
     */
    static int lastViewed(int videoId, int profileId) {
        synchronized (server.store()) {
            for (JsonObject h : server.store().history) {
                if (h.get("videoId").getAsInt() == videoId && h.get("profileId").getAsInt() == profileId) return h.get("lastViewedPosition").getAsInt();
            }
            return -1;
        }
    }

    /**
     * Stored rating for one lecture and profile, or -1 when none exists.
     */
    static int rating(int videoId, int profileId) {
        synchronized (server.store()) {
            for (JsonObject r : server.store().ratings) {
                if (r.get("videoId").getAsInt() == videoId && r.get("profileId").getAsInt() == profileId) return r.get("rating").getAsInt();
            }
            return -1;
        }
    }

    static List<JsonObject> notes(int videoId, int profileId) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (server.store()) {
            for (JsonObject b : server.store().bookmarks) {
                // Copies are returned, so later server changes do not alter what the test holds.
                if (b.get("videoId").getAsInt() == videoId && b.get("profileId").getAsInt() == profileId) out.add(b.deepCopy());
            }
        }
        return out;
    }

    /**
     * Matches on the note's time label, such as "00:01:30".
     */
    static JsonObject note(int videoId, int profileId, String time) {
        for (JsonObject b : notes(videoId, profileId)) if (time.equals(b.get("time").getAsString())) return b;
        return null;
    }

    /**
     * First comment whose text equals the given text exactly, copied; null when absent.
     */
    static JsonObject comment(String text) {
        synchronized (server.store()) {
            for (JsonObject c : server.store().comments) if (text.equals(c.get("commentText").getAsString())) return c.deepCopy();
            return null;
        }
    }
}
