/*
 * Drives the dashboard's lectures page in Robolectric against the harness's test server. Every
 * test signs a user in, launches the dashboard and waits for a known lecture row. It then works
 * the list, its date presets and picked ranges, sort spinner, search, paging or institute, and
 * checks which rows show. Tests needing more lectures add videos to the server's store while
 * holding its lock and remove them in a finally block, so later tests see the seeded set again.
 * Helpers find rows by their texts, set dates through the picker's listener and scroll the nested
 * scroll view to its end to ask for the next page.
 */
package com.miretia;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.miretia.dashboard.UserDashboardActivity;
import com.miretia.miniplayer.DetailDialog;
import com.miretia.rest.RestClient;
import com.miretia.utils.AppSharedPreference;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7: the lectures page (LecturesFragment) of the dashboard. */
public class LecturesTest extends AppHarness {


    /** The texts of a list's rows. */
    static List<String> rows(Activity a, int list) {
        // Also read on lin_nothingToShow, where it yields the empty-state message instead of list
        // rows.
        return shownTexts(a.findViewById(list));
    }

    /**
     * Returns only once the lecture named by shown is a row of rv_coursesList, so callers always
     * start from a loaded lectures page.
     */
    static Activity lectures(String email, String password, String shown) {
        signIn(email, password);
        Activity dash = launch();
        waitFor(shown, () -> rows(dash, R.id.rv_coursesList).contains(shown));
        return dash;
    }

    /** Leaves the lectures page for another one and comes back: a new LecturesFragment. */
    static void reopen(Activity dash) {
        BottomNavigationView nav = dash.findViewById(R.id.navigation);
        nav.setSelectedItemId(R.id.navigation_more);
        // Runs the pending main-looper work of the switch away before switching back, so the
        // lectures page is really left before it is shown again.
        shadowOf(Looper.getMainLooper()).idle();
        nav.setSelectedItemId(R.id.navigation_lectures);
    }

    /**
     * A row matches when any text inside it equals text, and the whole row view is clicked. Only
     * rows laid out as children are searched, so an off-screen row fails with the visible texts in
     * the message.
     */
    static void tapRow(Activity a, int list, String text) {
        RecyclerView rv = a.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(rv.getChildAt(i), texts);
            if (texts.contains(text)) {
                rv.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(text + " not in " + rows(a, list));
    }

    @Test
    public void learnerSeesTheLecturesOfTheirCoursesAndOpensOne() {
        Activity dash = lectures("learner@miretia.test", "Learner@123", "Bernoulli Equation");
        List<String> shown = rows(dash, R.id.rv_coursesList);
        assertTrue(shown.containsAll(List.of("Entropy and the Second Law", "Thermodynamics I", "Heat Engines and Efficiency", "Fluid Mechanics")));
        assertFalse(shown.contains("Lab Safety Walkthrough"));   // public, but no course of hers
        assertFalse(shown.contains("Suturing Techniques"));      // another institute
        assertTrue(visibleTexts(dash).contains("My Lectures"));

        tapRow(dash, R.id.rv_coursesList, "Bernoulli Equation");
        // The player opens asynchronously: both the singleton's detailDialog and its inner dialog
        // must exist before it can be inspected.
        waitFor("player", () -> AppControllerPlayMediaShareIQ.getInstance().detailDialog != null
                && AppControllerPlayMediaShareIQ.getInstance().detailDialog.getDialog() != null);
        DetailDialog player = AppControllerPlayMediaShareIQ.getInstance().detailDialog;
        assertEquals(43, player.videoID);
        assertTrue(player.getDialog().isShowing());
    }

    @Test
    public void facultySeesOnlyTheCoursesTheyTeach() {
        // Waiting for the faculty's own lecture first keeps the absence check below from passing
        // on a list that has not loaded yet.
        Activity dash = lectures("medfaculty@miretia.test", "Faculty@456", "Suturing Techniques");
        assertFalse(rows(dash, R.id.rv_coursesList).contains("Bernoulli Equation"));
    }

    @Test
    public void presetDateRangeChangesTheListAndIsKept() {
        Activity dash = lectures("learner@miretia.test", "Learner@123", "Bernoulli Equation");
        assertFalse(rows(dash, R.id.rv_coursesList).contains("Pressure Measurement Lab"));   // 8 days old, default is 7 days
        // Exactly these three presets, in this order, make up the date menu.
        assertEquals(List.of("Today", "Last 7 days", "Last 30 days"), rows(dash, R.id.rv_dateListItems));

        tapText(dash, R.id.rv_dateListItems, "Last 30 days");
        waitFor("30 days", () -> rows(dash, R.id.rv_coursesList).contains("Pressure Measurement Lab"));
        assertEquals(View.GONE, dash.findViewById(R.id.rel_dateMenu).getVisibility());
        // The chosen preset is also stored under daysFilter, and the reopened page below must
        // still use it.
        assertEquals("Last 30 days", AppSharedPreference.getPreferences(dash, "daysFilter"));

        reopen(dash);
        waitFor("kept", () -> rows(dash, R.id.rv_coursesList).contains("Pressure Measurement Lab"));
        tapText(dash, R.id.rv_dateListItems, "Today");
        // With no lecture today, the empty-state layout shows its message in place of rows.
        waitFor("today", () -> rows(dash, R.id.lin_nothingToShow).contains("No lectures available"));

        // That empty page was the last one; a new range pages again: 17 lectures in 30 days, 15 a page.
        List<JsonObject> added = new ArrayList<>();
        synchronized (server.store()) {
            // Twelve videos, n from 9 to 20, go into course 31, so the 30-day range grows to the
            // 17 lectures counted above.
            for (int n = 9; n <= 20; n++) added.add(LibraryTest.video(21, "Older lecture " + n, n * 1440));
            for (JsonObject v : added) v.addProperty("courseId", 31);
            server.store().videos.addAll(added);
        }
        // The try begins right after the additions, so the finally removes them even when a wait
        // times out.
        try {
            tapText(dash, R.id.rv_dateListItems, "Last 30 days");
            RecyclerView list = dash.findViewById(R.id.rv_coursesList);
            // One page holds 15, and no more arrive until the end is scrolled to.
            waitFor("page 1", () -> list.getAdapter().getItemCount() == 15);
            // Oldest first: the range's oldest lectures, not page 1 turned round.
            ((Spinner) dash.findViewById(R.id.spinner_down)).setSelection(1);
            waitFor("oldest first", () -> DashboardTest.texts(list, R.id.tv_course_name).indexOf("Older lecture 20") == 0);
            NestedScrollView scroll = dash.findViewById(R.id.nested_scroll);
            // Scrolling to the content's height and idling 200 ms reaches the end, which loads the
            // remaining 2 of 17.
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            waitFor("page 2", () -> list.getAdapter().getItemCount() == 17);
        } finally {
            synchronized (server.store()) {
                server.store().videos.removeAll(added);
            }
        }
    }

    @Test
    public void aNextPageLostToTheNetworkKeepsTheListAndTheNextScrollLoadsIt() throws Exception {
        // 46 lectures in the last 7 days: three pages of 15 and one more
        List<JsonObject> added = new ArrayList<>();
        synchronized (server.store()) {
            // The 42 added and the seeded recent lectures make 46: three full pages of 15 and one
            // more.
            for (int n = 1; n <= 42; n++) added.add(LibraryTest.video(21, "Recent lecture " + n, n * 30));
            for (JsonObject v : added) v.addProperty("courseId", 31);
            server.store().videos.addAll(added);
        }
        // The original client is kept so the retry step and the finally block can both put it
        // back.
        RestClient client = AppControllerPlayMediaShareIQ.restClient;
        try {
            Activity dash = lectures("learner@miretia.test", "Learner@123", "Recent lecture 1");
            RecyclerView list = dash.findViewById(R.id.rv_coursesList);
            settle(1000);   // the folders' arrival may have fetched page 2 already
            // Counts taken after settling, so every later check is relative to whatever pages have
            // already loaded.
            int shown = list.getAdapter().getItemCount();
            ShadowConnectivityManager network = shadowOf((ConnectivityManager) dash.getSystemService(Context.CONNECTIVITY_SERVICE));
            NetworkInfo online = ((ConnectivityManager) dash.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // With no active network, scrolling to the end must neither hide the list nor change
            // its row count.
            network.setActiveNetworkInfo(null);
            scrollToEnd(dash);
            assertEquals(View.VISIBLE, list.getVisibility());
            assertEquals(shown, list.getAdapter().getItemCount());

            // online again, but the server can't be reached
            network.setActiveNetworkInfo(online);
            int closed;
            // Binding port 0 takes a free port, and closing it at once leaves a port nothing
            // listens on, so the next request fails to connect.
            try (ServerSocket socket = new ServerSocket(0)) {
                closed = socket.getLocalPort();
            }
            // Replaces the app's shared static client, so the next page request goes to that
            // closed port.
            AppControllerPlayMediaShareIQ.restClient = new RestClient(dash, "http://127.0.0.1:" + closed + "/api/", false);
            scrollToEnd(dash);
            // The failed page shows the network-error alert while the list stays visible and the
            // empty state stays hidden.
            waitFor("error", () -> dash.getString(R.string.network_error).equals(LatestDialog.message()));
            assertEquals(View.VISIBLE, list.getVisibility());
            assertEquals(View.GONE, dash.findViewById(R.id.lin_nothingToShow).getVisibility());
            assertEquals(shown, list.getAdapter().getItemCount());

            AppControllerPlayMediaShareIQ.restClient = client;
            scrollToEnd(dash);
            // With the working client back, one more scroll loads exactly one further page of 15.
            waitFor("next page", () -> list.getAdapter().getItemCount() == shown + 15);
        } finally {
            AppControllerPlayMediaShareIQ.restClient = client;
            synchronized (server.store()) {
                server.store().videos.removeAll(added);
            }
        }
    }

    static void scrollToEnd(Activity dash) {
        NestedScrollView scroll = dash.findViewById(R.id.nested_scroll);
        // Scrolling to the top first makes the move to the end a real scroll change on every call,
        // even if an earlier call already left the view at the end.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void aFolderOpenBeforeTheScreenStopsLeavesTheDownloadListenersOnce() {
        UserDashboardActivity dash = (UserDashboardActivity) lectures("learner@miretia.test", "Learner@123", "Bernoulli Equation");
        // The harness's controller for the launched dashboard, used below to run it through a full
        // stop and restart.
        ActivityController<?> screen = started;
        DashboardTest.tapDrawerRow(dash, dash.rvNavigationFolders, "Thermodynamics I");
        // Equal counts before and after the pause, stop, restart, resume cycle mean the cycle
        // neither added nor dropped a download listener.
        int before = stopsOnADownloadCompleted(dash);
        screen.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, stopsOnADownloadCompleted(dash));
    }

    /** How many listeners stop the download service when a download completes (none is left running). */
    static int stopsOnADownloadCompleted(Activity a) {
        // sendBroadcastSync runs every receiver before returning, so all stop requests are
        // recorded by the time the loop reads them.
        LocalBroadcastManager.getInstance(a).sendBroadcastSync(new Intent("download_completed"));
        int stops = 0;
        while (shadowOf(a.getApplication()).getNextStoppedService() != null) stops++;
        return stops;
    }

    /**
     * Unlike tapRow, this compares only each row's tv_instituteName text and clicks that view,
     * which is how the date preset rows are matched.
     */
    static void tapText(Activity a, int list, String text) {
        RecyclerView rv = a.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i).findViewById(R.id.tv_instituteName);
            if (text.contentEquals(((TextView) row).getText())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError(text + " not in " + rows(a, list));
    }

    /** The date panel (the sort spinner's rows carry the same ids). */
    static View panel(Activity a) {
        return a.findViewById(R.id.rel_dateMenu);
    }

    static void pickDate(Activity a, int field, int daysAgo) {
        panel(a).findViewById(field).performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -daysAgo);
        // Calls the picker's date-set listener directly with the day daysAgo days before today.
        // Calendar.MONTH is zero-based, the same form onDateSet takes.
        shadowOf((DatePickerDialog) ShadowDialog.getLatestDialog()).getOnDateSetListenerCallback()
                .onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void pickedRangeShowsOnlyItsDaysAndAReversedRangeIsRefused() throws Exception {
        Activity dash = lectures("learner@miretia.test", "Learner@123", "Bernoulli Equation");
        // Start 2 days ago and end 3 days ago form a reversed range.
        pickDate(dash, R.id.tv_startDateValue, 2);
        pickDate(dash, R.id.tv_endDateValue, 3);
        panel(dash).findViewById(R.id.tv_apply).performClick();
        // The refusal is read from the texts in the latest dialog's window.
        List<String> alert = shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(alert.toString(), alert.contains("End date should be greater than start date"));
        assertTrue(rows(dash, R.id.rv_coursesList).contains("Bernoulli Equation"));
        LiveListsTest.pull(dash, R.id.rv_coursesList);   // the refused range is not the page's
        settle(1000);
        // After the pull refresh settles, the list still shows the lecture that the earlier range
        // included.
        assertTrue(rows(dash, R.id.rv_coursesList).contains("Bernoulli Equation"));

        reopen(dash);
        waitFor("back", () -> rows(dash, R.id.rv_coursesList).contains("Bernoulli Equation"));
        // Start 3 days ago and end 2 days ago is a valid range, which drops Bernoulli Equation and
        // keeps Entropy and the Second Law.
        pickDate(dash, R.id.tv_startDateValue, 3);
        pickDate(dash, R.id.tv_endDateValue, 2);
        panel(dash).findViewById(R.id.tv_apply).performClick();
        waitFor("range", () -> !rows(dash, R.id.rv_coursesList).contains("Bernoulli Equation")
                && rows(dash, R.id.rv_coursesList).contains("Entropy and the Second Law"));
        List<String> shown = rows(dash, R.id.rv_coursesList);
        assertTrue(shown.contains("Zoom Office Hours - Week 3"));
        assertFalse(shown.contains("Heat Engines and Efficiency"));
    }

    @Test
    public void searchNarrowsTheListAndClosingItBringsItBack() {
        Activity dash = lectures("learner@miretia.test", "Learner@123", "Bernoulli Equation");
        MenuItem item = ((Toolbar) dash.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery("heat engine", true);
        waitFor("search", () -> !rows(dash, R.id.rv_coursesList).contains("Bernoulli Equation"));
        waitFor("hits", () -> rows(dash, R.id.rv_coursesList).contains("Heat Engines and Efficiency"));
        assertTrue(rows(dash, R.id.rv_coursesList).contains("Entropy and the Second Law"));   // its transcript speaks of a heat engine

        ((SearchView) item.getActionView()).setQuery("no such lecture", true);
        // A query with no match shows the empty-state message rather than an empty list.
        waitFor("none", () -> rows(dash, R.id.lin_nothingToShow).contains("No results found"));

        // Collapsing the search view ends the search, and the full list returns.
        item.collapseActionView();
        waitFor("all", () -> rows(dash, R.id.rv_coursesList).contains("Bernoulli Equation"));
    }

    @Test
    public void switchingInstituteShowsThatInstitutesLectures() {
        Activity dash = lectures("maria@miretia.test", "Learner@456", "Entropy and the Second Law");
        // This account's starting institute shows no Suturing Techniques lecture.
        assertFalse(rows(dash, R.id.rv_coursesList).contains("Suturing Techniques"));

        BottomNavigationView nav = dash.findViewById(R.id.navigation);
        nav.setSelectedItemId(R.id.navigation_more);
        shadowOf(Looper.getMainLooper()).idle();
        dash.findViewById(R.id.tv_selectedInstitute).performClick();
        // follow returns the activity that the tap on tv_selectedInstitute starts.
        Activity institutes = follow(dash);
        RecyclerView list = institutes.findViewById(R.id.rv_institutes);
        // Selects the second institute. The wait below holds until the app's folder list is
        // replaced and starts with Anatomy Basics.
        list.getChildAt(1).findViewById(R.id.rb_language).performClick();
        waitFor("folders", () -> !AppControllerPlayMediaShareIQ.getInstance().videoLectureFolders.isEmpty()
                && AppControllerPlayMediaShareIQ.getInstance().videoLectureFolders.get(0).getCourseName().equals("Anatomy Basics"));

        nav.setSelectedItemId(R.id.navigation_lectures);
        // Back on the lectures page, the list must come from the newly chosen institute alone.
        waitFor("medicine", () -> rows(dash, R.id.rv_coursesList).contains("Suturing Techniques"));
        assertFalse(rows(dash, R.id.rv_coursesList).contains("Entropy and the Second Law"));
    }
}
