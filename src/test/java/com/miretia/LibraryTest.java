/*
 * Drives the dashboard's video library screens against the stub server and compares what their
 * lists show with lists computed from the server's store. Each test signs in through the
 * DashboardTest helpers, opens a page or drawer row, and compares the row titles with serverTitles
 * filtered by a predicate over the same store data. durations computes the same kind of
 * expectation for the view-all screen's date filter. Changes to the store are made while holding
 * its lock, and the paging test removes the folder and videos it adds in a finally block.
 */
package com.miretia;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.miretia.activity.ShowAllVideosActivity;
import com.miretia.dashboard.UserDashboardActivity;
import com.miretia.dashboard.fragments.VideoLibDetailFragment;
import com.miretia.dashboard.fragments.VideoLibraryFragment;
import com.miretia.database.DataBaseHandler;
import com.miretia.fragments.ViewAllFragment;
import com.miretia.miniplayer.DetailDialog;
import com.miretia.responsebody.MyDownloadModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import stubserver.Store;

import static com.miretia.DashboardTest.dashboard;
import static com.miretia.DashboardTest.listed;
import static com.miretia.DashboardTest.page;
import static com.miretia.DashboardTest.serverTitles;
import static com.miretia.DashboardTest.settleQuietly;
import static com.miretia.DashboardTest.tapDrawerRow;
import static com.miretia.DashboardTest.texts;
import static com.miretia.DashboardTest.user;
import static com.miretia.DashboardTest.waitForInner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6: the video library page, a folder's paged list, and the view-all screens. */
public class LibraryTest extends AppHarness {

    /**
     * Builds the filter for the learner's own media: a video passes when Store.i gives it the
     * institute id read from the preference and the store's canSee accepts it for that user. The
     * preference is read once, when the predicate is built, so it reflects the session that is
     * signed in at that moment.
     */
    static Predicate<JsonObject> inInstitute(JsonObject who) {
        int institute = Integer.parseInt(pref("Pref_InstituteID"));
        return v -> Store.i(v, "instituteId") == institute && server.store().canSee(who, v);
    }

    /**
     * Reverses a copy, so the caller's list keeps its order; myMedia is reused after being
     * reversed.
     */
    static List<String> reversed(List<String> list) {
        List<String> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    @Test
    public void libraryPageListsMyMediaAndSortAndSearchChangeIt() {
        UserDashboardActivity a = dashboard("learner@miretia.test", "Learner@123");
        JsonObject learner = user("learner@miretia.test");
        a.navigation.setSelectedItemId(R.id.navigation_video_library);
        settleQuietly();
        VideoLibraryFragment library = (VideoLibraryFragment) page(a);
        assertEquals("My Media", ((TextView) library.getView().findViewById(R.id.tv_drawer_option)).getText().toString());
        List<String> myMedia = serverTitles(inInstitute(learner));
        // The default listing is expected to match serverTitles exactly, order included.
        listed(library, R.id.rv_coursesList12, myMedia);

        ((Spinner) library.getView().findViewById(R.id.spinner_down)).setSelection(1);
        // Choosing spinner position 1 is expected to list the same titles in exact reverse.
        settleQuietly();
        listed(library, R.id.rv_coursesList12, reversed(myMedia));

        MenuItem item = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery("pressure", true);
        // Searching "pressure" keeps the visible videos whose title, description or tags contain
        // it, ignoring case. The result stays reversed because the spinner choice is still in
        // effect.
        listed(library, R.id.rv_coursesList12, reversed(serverTitles(inInstitute(learner).and(v ->
                (Store.s(v, "title") + Store.s(v, "description") + Store.s(v, "tags")).toLowerCase().contains("pressure")))));
        // Collapsing the search view brings back the full list in the order still selected.
        item.collapseActionView();
        listed(library, R.id.rv_coursesList12, reversed(myMedia));
    }

    @Test
    public void drawerViewsListWhatTheServerHoldsAndOpenTheVideo() {
        UserDashboardActivity a = dashboard("learner@miretia.test", "Learner@123");
        JsonObject learner = user("learner@miretia.test");
        a.navigation.setSelectedItemId(R.id.navigation_video_library);
        settleQuietly();
        Predicate<JsonObject> visible = inInstitute(learner);
        String[] views = {"Featured", "Public", "Shared With Me"};
        // Views and filters are paired by index. Featured and Public keep the institute check,
        // while Shared With Me relies only on canSee and sharedWith with an empty list as the
        // third argument.
        List<Predicate<JsonObject>> filters = Arrays.asList(visible.and(v -> Store.b(v, "featured")), visible.and(v -> Store.b(v, "public")),
                v -> server.store().canSee(learner, v) && server.store().sharedWith(learner, v, Collections.emptyList()));
        VideoLibDetailFragment list = null;
        for (int i = 0; i < views.length; i++) {
            tapDrawerRow(a, a.rvNavigation, views[i]);
            list = waitForInner(a, VideoLibDetailFragment.class);
            // Requiring a non-empty listing makes sure that each view is actually compared against
            // something, not matched as two empty lists.
            assertTrue(views[i], listed(list, R.id.rv_coursesList12, serverTitles(filters.get(i))).size() > 0);
        }
        // A shared video opens the recorded-video player for that video, without download.
        RecyclerView rows = list.getView().findViewById(R.id.rv_coursesList12);
        // The loop ends on Shared With Me, so list holds that view. The row is found by the
        // position of its title among the shown names.
        int at = texts(rows, R.id.tv_course_name).indexOf("Pressure Measurement Lab");
        rows.getChildAt(at).performClick();
        settleQuietly();
        DetailDialog player = AppControllerPlayMediaShareIQ.getInstance().detailDialog;
        // The player dialog is expected to open on video 45, with downloads turned off and the
        // dialog attached.
        assertEquals(45, player.videoID);
        assertTrue(player.no_download && player.isAdded());

        // Admin: everything, pending release and zoom videos of the institute; a pending one can't be played.
        a = dashboard("admin@miretia.test", "Admin@123");
        a.navigation.setSelectedItemId(R.id.navigation_video_library);
        settleQuietly();
        int institute = Integer.parseInt(pref("Pref_InstituteID"));
        views = new String[]{"Everything", "Zoom Videos", "Pending Release Videos"};
        // Everything leaves out videos pending release, Zoom Videos also requires a roomId of -3,
        // and Pending Release Videos keeps only pending ones. All three stay within the signed-in
        // institute.
        filters = Arrays.asList(v -> Store.i(v, "instituteId") == institute && !Store.b(v, "pendingRelease"),
                v -> Store.i(v, "instituteId") == institute && Store.i(v, "roomId") == -3 && !Store.b(v, "pendingRelease"),
                v -> Store.i(v, "instituteId") == institute && Store.b(v, "pendingRelease"));
        for (int i = 0; i < views.length; i++) {
            tapDrawerRow(a, a.rvNavigation, views[i]);
            list = waitForInner(a, VideoLibDetailFragment.class);
            assertTrue(views[i], listed(list, R.id.rv_coursesList12, serverTitles(filters.get(i))).size() > 0);
        }
        ((RecyclerView) list.getView().findViewById(R.id.rv_coursesList12)).getChildAt(0).performClick();
        settleQuietly();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.pending_message), ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    /** The download choice (a video with an audio file) stores the video for the downloads page. */
    @Test
    public void downloadFromAFolderListStoresTheVideo() {
        UserDashboardActivity a = dashboard("learner@miretia.test", "Learner@123");
        a.navigation.setSelectedItemId(R.id.navigation_video_library);
        settleQuietly();
        tapDrawerRow(a, a.rvNavigation, "Featured");
        VideoLibDetailFragment list = waitForInner(a, VideoLibDetailFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.rv_coursesList12);
        // Rows arrive asynchronously, so the test waits for the title before taking its index.
        waitFor("featured rows", () -> texts(rows, R.id.tv_course_name).contains("Entropy and the Second Law"));
        rows.getChildAt(texts(rows, R.id.tv_course_name).indexOf("Entropy and the Second Law")).findViewById(R.id.download_layout).performClick();
        // The choice dialog is expected to offer an option for audio and video together; the test
        // waits until that view exists.
        waitFor("download choice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.both_audio_video_download) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.both_audio_video_download).performClick();
        settleQuietly();
        List<String> stored = new ArrayList<>();
        // Each stored download is reduced to "videoId type". Exactly one entry, video 41 with type
        // "both", is expected for the signed-in user.
        for (MyDownloadModel m : new DataBaseHandler(a).getMyDownload(pref("Pref_UserID"))) stored.add(m.getVideoId() + " " + m.getAudioVideoType());
        assertEquals(Arrays.asList("41 both"), stored);
    }

    @Test
    public void folderListLoadsFifteenAPageMoreAtTheEndAndRefreshes() {
        List<JsonObject> added = new ArrayList<>();
        JsonObject folder;
        // The folder and its videos are added while holding the store's lock. Video n is recorded
        // n hours ago, so paged video 1 is the newest and paged video 20 the oldest.
        synchronized (server.store()) {
            folder = obj("id", server.store().newId(), "name", "Paging Folder", "instituteId", 11);
            server.store().folders.add(folder);
            for (int n = 1; n <= 20; n++) added.add(video(Store.i(folder, "id"), "Paged video " + n, n * 60));
            server.store().videos.addAll(added);
        }
        try {
            UserDashboardActivity a = dashboard("faculty@miretia.test", "Faculty@123");
            a.navigation.setSelectedItemId(R.id.navigation_video_library);
            settleQuietly();
            tapDrawerRow(a, a.rvNavigationFolders, "Paging Folder");
            VideoLibDetailFragment list = waitForInner(a, VideoLibDetailFragment.class);
            Predicate<JsonObject> inFolder = v -> Store.i(v, "folderId") == Store.i(folder, "id");
            List<String> all = serverTitles(inFolder);
            // With 20 videos at 15 a page, the first load shows only the first 15 of serverTitles.
            listed(list, R.id.rv_coursesList12, all.subList(0, 15));

            NestedScrollView scroll = list.getView().findViewById(R.id.nested_scroll);
            // Scrolling to the bottom of the scroll view's content reaches the end of the list,
            // which makes the fragment ask for the next page.
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            // The fragment asks for the next page 200 ms after the end is reached.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Once the other 5 have arrived, all 20 are listed in order.
            listed(list, R.id.rv_coursesList12, all);

            synchronized (server.store()) {
                // A video recorded one minute ago becomes the newest in the folder, which now
                // holds 21.
                JsonObject newest = video(Store.i(folder, "id"), "Paged video just recorded", 1);
                added.add(newest);
                server.store().videos.add(newest);
            }
            list.onRefresh();
            // A refresh goes back to page one, so the new video comes first and the 15th row is
            // paged video 14.
            listed(list, R.id.rv_coursesList12, serverTitles(inFolder).subList(0, 15));

            // Oldest first: the folder's first page in that order, not the newest page turned round.
            ((Spinner) page(a).getView().findViewById(R.id.spinner_down)).setSelection(1);
            // Oldest first, page one starts with paged video 20 and runs on from there, which is
            // different from reversing the newest 15.
            listed(list, R.id.rv_coursesList12, reversed(serverTitles(inFolder)).subList(0, 15));
        } finally {
            synchronized (server.store()) {
                server.store().videos.removeAll(added);
                server.store().folders.remove(folder);
            }
        }
    }

    @Test
    public void viewAllListsTheFolderThenTheCourseWithItsDateFilter() {
        UserDashboardActivity a = dashboard("learner@miretia.test", "Learner@123");
        JsonObject learner = user("learner@miretia.test");
        // The Fluid Mechanics folder row is expected to open a ViewAllFragment listing the course
        // 32 videos the learner can see.
        tapDrawerRow(a, a.rvNavigationFolders, "Fluid Mechanics");
        ViewAllFragment folder = waitForInner(a, ViewAllFragment.class);
        Predicate<JsonObject> course = v -> Store.i(v, "courseId") == 32 && server.store().canSee(learner, v);
        listed(folder, R.id.rv_coursesList12, serverTitles(course));

        // No row leads there on screen (the library's featured row with its "view all" tile is hidden):
        // the folder page's own call opens the course's full list.
        folder.openAllVideos(32, "Fluid Mechanics");
        Activity all = follow(a);
        assertEquals(ShowAllVideosActivity.class, all.getClass());
        assertEquals("Fluid Mechanics", ((TextView) all.findViewById(R.id.tvPageName)).getText().toString());
        TextView shown = all.findViewById(R.id.tv_selectedDate);
        // The full list is expected to start on the 7-day window.
        assertEquals("Showing: Last 7 days", shown.getText().toString());
        RecyclerView videos = all.findViewById(R.id.rv_allVideos);
        // now is taken once, so both windows are measured from the same instant; 86400000 ms is
        // one day.
        long now = System.currentTimeMillis();
        waitFor("last 7 days", () -> texts(videos, R.id.tv_time).equals(durations(course, now - 7 * 86400000L)));

        all.findViewById(R.id.rel_selectedDate).performClick();
        settleQuietly();
        RecyclerView dates = all.findViewById(R.id.rv_dateListItems);
        // The third date row is expected to be "Last 30 days". Choosing it reloads the list and
        // stores the choice in the daysFilter preference.
        dates.getChildAt(2).findViewById(R.id.tv_instituteName).performClick();
        waitFor("last 30 days", () -> texts(videos, R.id.tv_time).equals(durations(course, now - 30 * 86400000L)));
        assertEquals("Showing: Last 30 days", shown.getText().toString());
        assertEquals("Last 30 days", pref("daysFilter"));
        // The 30-day list must be longer than the 7-day one, so a date change that had no effect
        // would fail here.
        assertTrue(durations(course, now - 30 * 86400000L).size() > durations(course, now - 7 * 86400000L).size());

        // a tap on the first (newest) row plays that row's video
        videos.getChildAt(0).performClick();
        settleQuietly();
        // The first row is the newest in the 30-day window, and video 43 is expected there.
        assertEquals(43, AppControllerPlayMediaShareIQ.getInstance().detailDialog.videoID);
    }

    /** A download tap on the view-all screen after the session ended on the server: an error reply, nothing stored. */
    @Test
    public void viewAllDownloadAfterTheSessionEndedStoresNothing() {
        UserDashboardActivity a = dashboard("learner@miretia.test", "Learner@123");
        tapDrawerRow(a, a.rvNavigationFolders, "Fluid Mechanics");
        // The full list is opened through the folder page's own call, as in the previous test.
        waitForInner(a, ViewAllFragment.class).openAllVideos(32, "Fluid Mechanics");
        Activity all = follow(a);
        RecyclerView videos = all.findViewById(R.id.rv_allVideos);
        waitFor("rows", () -> videos.getChildCount() > 0);
        synchronized (server.store()) {
            // Removing the token from the store makes the server refuse the next request as coming
            // from an ended session.
            server.store().tokens.remove(pref("Pref_AuthorizationToken"));
        }
        videos.getChildAt(0).findViewById(R.id.download_layout).performClick();
        // The progress bar hides once the error reply is handled. The screen is expected to stay
        // open with no download stored for the user.
        waitFor("reply", () -> all.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
        settleQuietly();
        assertFalse(all.isFinishing());
        assertTrue(new DataBaseHandler(all).getMyDownload(pref("Pref_UserID")).isEmpty());
    }

    /** Durations (as the view-all rows show them) of the course's videos recorded since the day of the given time. */
    static List<String> durations(Predicate<JsonObject> course, long since) {
        // since is reduced to a local calendar day, so a video recorded earlier on that day than
        // since's time of day still counts.
        LocalDate from = Instant.ofEpochMilli(since).atZone(ZoneId.systemDefault()).toLocalDate();
        List<JsonObject> out = new ArrayList<>();
        synchronized (server.store()) {
            for (JsonObject v : server.store().videos)
                if (course.test(v) && !Store.b(v, "pendingRelease") && !Store.localDay(Store.s(v, "recorded")).isBefore(from)) out.add(v);
        }
        // Sorts newest first by comparing the recorded strings as text, which orders them by time
        // as long as they all come from the same ISO format.
        out.sort((x, y) -> Store.s(y, "recorded").compareTo(Store.s(x, "recorded")));
        List<String> times = new ArrayList<>();
        for (JsonObject v : out) times.add(Store.s(v, "duration"));
        return times;
    }

    /**
     * Builds a store video in the given folder, in institute 11, with one mp4 file for camera 1
     * and a fixed ten-minute duration. recorded lies minutesAgo minutes before now. Both callers
     * call it while holding the store lock, since it takes a new id from the store.
     */
    static JsonObject video(int folderId, String title, int minutesAgo) {
        JsonObject v = obj("id", server.store().newId(), "title", title, "folderId", folderId, "instituteId", 11, "facultyId", 2,
                "room", "Hall A", "roomId", 1, "recorded", Store.iso(System.currentTimeMillis() - minutesAgo * 60000L), "duration", "00:10:00");
        JsonArray files = new JsonArray();
        files.add(obj("camera", "Camera 1", "ext", "mp4"));
        v.add("files", files);
        return v;
    }

    /**
     * Reads alternating key and value arguments. A Number value becomes a numeric property and any
     * other value is cast to String, so a value of another type throws ClassCastException and an
     * odd number of arguments throws ArrayIndexOutOfBoundsException.
     */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Number) o.addProperty((String) kv[i], (Number) kv[i + 1]);
            else o.addProperty((String) kv[i], (String) kv[i + 1]);
        }
        return o;
    }
}
