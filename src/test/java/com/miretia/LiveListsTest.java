/*
 * Tests the dashboard's Live page and its tabs against the stub server. Each test signs in, opens
 * the Live page and waits until the server has answered, then reads list rows and the activity
 * each tap starts. The helpers work in order: live() returns the dashboard, tab() switches to a
 * tab and returns its page, and pull() fires a list's refresh. Some tests add sessions to the
 * server's shared store, holding the store's lock, and remove them in a finally block so later
 * tests see the seeded data. Session times are set from System.currentTimeMillis(), so "live now"
 * or "soon" is relative to when the test runs.
 */
package com.miretia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.miretia.activity.VideoLivePlayActivity;
import com.miretia.fragments.LiveLectureFragmentNew;
import com.miretia.fragments.LiveStreamingOnlineMeetingFrag;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static com.miretia.LecturesTest.rows;
import static com.miretia.LecturesTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8: the Live page (DetailLiveFragment: live lectures and meetings) and the other live lists. */
public class LiveListsTest extends AppHarness {

    /**
     * Returns the dashboard only after the Live page's scheduled section is visible, so callers
     * can read its lists without racing the first server reply.
     */
    static Activity live(String email, String password) {
        signIn(email, password);
        Activity dash = launch();
        ((BottomNavigationView) dash.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_live);
        // The lecture tab shows its scheduled section once the server has answered.
        waitFor("live lists", () -> dash.findViewById(R.id.rel_rowScheduledLayout) != null && dash.findViewById(R.id.rel_rowScheduledLayout).isShown());
        return dash;
    }

    /** A pull on the page holding the list, as the swipe gesture reports it. */
    static void pull(Activity a, int list) throws Exception {
        // Climbs from the list through its ancestors until it reaches the SwipeRefreshLayout,
        // because the list sits inside that layout rather than being it.
        View swipe = a.findViewById(list);
        while (!(swipe instanceof SwipeRefreshLayout)) swipe = (View) swipe.getParent();
        // Reads the layout's private listener by reflection and calls onRefresh() directly, which
        // runs the same callback a completed swipe would without faking touch events; a rename of
        // that field makes getDeclaredField throw NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Taps the Live page's tab of that title and returns its page (each tab has its own lists). */
    static View tab(Activity dash, String title, Class<? extends Fragment> page) {
        TabLayout tabs = dash.findViewById(R.id.tab_layout);
        // Compares with contentEquals because getText() returns a CharSequence; there is no break,
        // so every tab with that title is clicked.
        for (int i = 0; i < tabs.getTabCount(); i++) if (title.contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).view.performClick();
        // Idles the main looper so the tab switch and any fragment transaction it posts finish
        // before the lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        // The Live page is the fragment in the dashboard container, and its tab pages are that
        // fragment's child fragments.
        Fragment live = ((AppCompatActivity) dash).getSupportFragmentManager().findFragmentById(R.id.fl_dashboardContainer);
        // Several child fragments can exist at once, so only a resumed instance of the requested
        // class counts as the page on screen.
        for (Fragment f : live.getChildFragmentManager().getFragments()) if (page.isInstance(f) && f.isResumed()) return f.getView();
        throw new AssertionError(title + " tab");
    }

    @Test
    public void learnerSeesTodaysLiveListsAndJoinsTheLiveLecture() {
        Activity dash = live("learner@miretia.test", "Learner@123");
        waitFor("lectures", () -> rows(dash, R.id.rv_LiveVideosList).contains("Thermodynamics I"));
        // The live and scheduled lists each show a status label and the hall alongside the course
        // name.
        assertTrue(rows(dash, R.id.rv_LiveVideosList).containsAll(List.of("Live", "Hall A")));
        assertTrue(rows(dash, R.id.rv_ScheduledVideosList).containsAll(List.of("Scheduled", "Fluid Mechanics", "Hall B")));
        assertTrue(visibleTexts(dash).containsAll(List.of("LIVE LECTURE", "LIVE MEETING")));
        waitFor("meetings", () -> rows(dash, R.id.rv_coursesList12).containsAll(List.of("Thermodynamics I", "Room 2.14")));

        // Tapping a live lecture starts the player at once; the intent carries the session id 51
        // and its course name.
        tapRow(dash, R.id.rv_LiveVideosList, "Thermodynamics I");
        Intent player = shadowOf(dash).getNextStartedActivity();
        assertEquals(VideoLivePlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(51, player.getIntExtra("id", 0));
        assertEquals("Thermodynamics I", player.getStringExtra("course_name"));
    }

    @Test
    public void aScheduledLectureCountsDownInsteadOfPlaying() {
        Activity dash = live("learner@miretia.test", "Learner@123");
        waitFor("scheduled", () -> rows(dash, R.id.rv_ScheduledVideosList).contains("Fluid Mechanics"));
        tapRow(dash, R.id.rv_ScheduledVideosList, "Fluid Mechanics");
        // Lets one second of looper time pass so the countdown dialog has ticked and written its
        // remaining time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog countdown = ShadowDialog.getLatestDialog();
        String left = String.valueOf(((TextView) countdown.findViewById(R.id.tv_countdown)).getText());
        assertTrue(left, left.matches("00:[34]\\d:\\d\\d"));   // the lecture starts in about 40 minutes
        // No activity starts for a lecture that has not begun; only the countdown dialog appears.
        assertNull(shadowOf(dash).getNextStartedActivity());
    }

    @Test
    public void pullToRefreshShowsSessionsAddedSince() throws Exception {
        Activity dash = live("learner@miretia.test", "Learner@123");
        waitFor("meetings", () -> rows(dash, R.id.rv_coursesList12).contains("Room 2.14"));
        List<JsonObject> added = new ArrayList<>();
        // Locks the store because the stub server reads it from its own thread while the app
        // fetches sessions.
        synchronized (server.store()) {
            for (String kind : List.of("lecture", "meeting")) {
                JsonObject s = new JsonObject();
                // Ids come from the list size, so the lecture gets 900 and the meeting 901.
                s.addProperty("id", 900 + added.size());
                s.addProperty("kind", kind);
                s.addProperty("courseId", 32);
                s.addProperty("roomName", "Studio " + kind);
                // Starting one minute ago with 30 minutes of length puts both sessions in the live
                // window when the lists are fetched.
                s.addProperty("start", Store.iso(System.currentTimeMillis() - 60000));
                s.addProperty("minutes", 30);
                added.add(s);
            }
            server.store().sessions.addAll(added);
        }
        try {
            // Checked before the pull to show that the list does not pick up new sessions by
            // itself.
            assertFalse(rows(dash, R.id.rv_LiveVideosList).contains("Studio lecture"));
            pull(dash, R.id.rv_LiveVideosList);
            waitFor("new lecture", () -> rows(dash, R.id.rv_LiveVideosList).contains("Studio lecture"));
            // The meetings list has its own swipe layout, so it needs a separate pull.
            pull(dash, R.id.rv_coursesList12);
            waitFor("new meeting", () -> rows(dash, R.id.rv_coursesList12).contains("Studio meeting"));
        } finally {
            // Removes exactly the added objects so the shared store returns to its seeded state
            // even when an assertion fails.
            synchronized (server.store()) {
                server.store().sessions.removeAll(added);
            }
        }
    }

    @Test
    public void facultyWithoutSessionsSeesTheEmptyStates() {
        // This faculty account has no sessions, so all three sections fall back to their
        // empty-state messages.
        Activity dash = live("medfaculty@miretia.test", "Faculty@456");
        waitFor("empty", () -> visibleTexts(dash).containsAll(List.of("No live sessions", "No scheduled sessions", "No meetings available")));
    }

    @Test
    public void newLiveListShowsLecturesMeetingsAndZoomAndPlaysTheLiveOne() {
        Activity dash = live("learner@miretia.test", "Learner@123");
        // The ZOOM MEETING tab's page keeps separate lists for live lectures, scheduled lectures,
        // scheduled meetings and Zoom meetings.
        View zoom = tab(dash, "ZOOM MEETING", LiveLectureFragmentNew.class);
        waitFor("zoom", () -> shownTexts(zoom.findViewById(R.id.rv_ScheduledZoomMeetingVideosList)).contains("Zoom"));
        assertTrue(shownTexts(zoom.findViewById(R.id.rv_LiveVideosList)).contains("Hall A"));
        assertTrue(shownTexts(zoom.findViewById(R.id.rv_ScheduledVideosList)).contains("Hall B"));
        assertTrue(shownTexts(zoom.findViewById(R.id.rv_ScheduledMeetingVideosList)).contains("Room 2.14"));

        ((RecyclerView) zoom.findViewById(R.id.rv_LiveVideosList)).getChildAt(0).performClick();
        assertEquals(51, shadowOf(dash).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void newListWithOnlyAMeetingTodayShowsItAndNoEmptyState() {
        // A meeting for course 33 that started a minute ago, which the faculty account can see
        // while it has no lectures.
        JsonObject meeting = new JsonObject();
        meeting.addProperty("id", 920);
        meeting.addProperty("kind", "meeting");
        meeting.addProperty("courseId", 33);
        meeting.addProperty("roomName", "Ward meeting room");
        meeting.addProperty("start", Store.iso(System.currentTimeMillis() - 60000));
        meeting.addProperty("minutes", 30);
        synchronized (server.store()) {
            server.store().sessions.add(meeting);
        }
        try {
            View zoom = tab(live("medfaculty@miretia.test", "Faculty@456"), "ZOOM MEETING", LiveLectureFragmentNew.class);
            waitFor("meeting", () -> shownTexts(zoom.findViewById(R.id.rv_ScheduledMeetingVideosList)).contains("Ward meeting room"));
            // One meeting is enough to hide the page's nothing-to-show panel even though every
            // lecture list is empty.
            assertFalse(zoom.findViewById(R.id.lin_nothingToShow).isShown());
        } finally {
            synchronized (server.store()) {
                server.store().sessions.remove(meeting);
            }
        }
    }

    @Test
    public void newListCountdownOpensTheLectureWhenItStarts() throws Exception {
        JsonObject soon = new JsonObject();
        soon.addProperty("id", 910);
        soon.addProperty("kind", "lecture");
        soon.addProperty("courseId", 32);
        soon.addProperty("roomName", "Studio soon");
        // Starts 40 seconds from now, so the lecture is scheduled when the lists load and begins
        // while the test waits.
        long start = System.currentTimeMillis() + 40000;
        soon.addProperty("start", Store.iso(start));
        soon.addProperty("minutes", 30);
        synchronized (server.store()) {
            server.store().sessions.add(soon);
        }
        try {
            Activity dash = live("learner@miretia.test", "Learner@123");
            View zoom = tab(dash, "ZOOM MEETING", LiveLectureFragmentNew.class);
            RecyclerView scheduled = zoom.findViewById(R.id.rv_ScheduledVideosList);
            waitFor("soon", () -> shownTexts(scheduled).contains("Studio soon"));
            // Clicks the row whose texts include the new lecture, since its position among the
            // scheduled rows depends on the seeded data.
            for (int i = 0; i < scheduled.getChildCount(); i++) {
                if (shownTexts(scheduled.getChildAt(i)).contains("Studio soon")) scheduled.getChildAt(i).performClick();
            }
            // Tapping before the start opens no player.
            assertNull(shadowOf(dash).getNextStartedActivity());
            // Sleeps in real time until 1.5 s past the start; for example, if setup took 12 s it
            // sleeps 28000 + 1500 = 29500 ms, and Math.max keeps the sleep at zero if the start
            // has already passed.
            Thread.sleep(Math.max(0, start - System.currentTimeMillis()) + 1500);
            // Then lets a second of looper time run so the countdown's posted work sees that the
            // start has been reached and opens the player.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent player = shadowOf(dash).getNextStartedActivity();
            assertEquals(VideoLivePlayActivity.class.getName(), player.getComponent().getClassName());
            assertEquals(910, player.getIntExtra("id", 0));
        } finally {
            synchronized (server.store()) {
                server.store().sessions.remove(soon);
            }
        }
    }

    @Test
    public void onlineMeetingsAreSplitIntoLiveNowAndScheduled() {
        Activity dash = live("learner@miretia.test", "Learner@123");
        // The ONLINE CLASS tab's page splits online meetings into a live-now list and a scheduled
        // list.
        View online = tab(dash, "ONLINE CLASS", LiveStreamingOnlineMeetingFrag.class);
        waitFor("online", () -> shownTexts(online.findViewById(R.id.rv_LiveVideosList)).contains("Online class: Flow lab"));
        assertTrue(shownTexts(online.findViewById(R.id.rv_LiveVideosList)).contains("Join Now"));
        assertTrue(shownTexts(online.findViewById(R.id.rv_ScheduledVideosList)).containsAll(List.of("Online class: Problem solving", "Start Session")));

        // The live row's Join Now button opens the meeting with an ACTION_VIEW intent whose URL
        // ends in the meeting id 55.
        online.findViewById(R.id.rv_LiveVideosList).findViewById(R.id.btn_start).performClick();
        Intent join = shadowOf(dash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, join.getAction());
        assertTrue(join.getDataString(), join.getDataString().endsWith("/meeting/55"));
    }
}
