/*
 * Drives the dashboard through the app's real sign-in and launch against the harness's stub
 * server, and checks what its pages, toolbar and drawers show against the server's store.
 * dashboard() is the usual entry; page() and inner() read the fragments of the two containers.
 * drawer() opens the drawer and reads the row texts. listed() waits until a fragment's list
 * matches titles that serverTitles() computes from the store. Every read of the store holds the
 * store's own monitor.
 */
package com.miretia;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.miretia.dashboard.UserDashboardActivity;
import com.miretia.dashboard.fragments.LecturesFragment;
import com.miretia.dashboard.fragments.VideoLibDetailFragment;
import com.miretia.dashboard.fragments.VideoLibraryFragment;
import com.miretia.fragments.DetailLiveFragment;
import com.miretia.fragments.MoreFragment;
import com.miretia.fragments.MyDownloadFragment;
import com.miretia.fragments.ViewAllFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J5: the dashboard after sign-in, its bottom navigation, toolbar and folder drawers. */
public class DashboardTest extends AppHarness {

    /**
     * The sign-in must come first so that the saved token is already there when launch() follows
     * whatever the splash started; if that screen is not the dashboard, the cast throws a
     * ClassCastException.
     */
    static UserDashboardActivity dashboard(String email, String password) {
        signIn(email, password);
        return (UserDashboardActivity) launch();
    }

    /**
     * The page chosen by the bottom navigation; findFragmentById gives null when the container
     * holds no fragment.
     */
    static Fragment page(UserDashboardActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fl_dashboardContainer);
    }

    /**
     * The second container, where drawer taps open a folder or course (ViewAllFragment and
     * VideoLibDetailFragment in these tests).
     */
    static Fragment inner(UserDashboardActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    static String title(UserDashboardActivity a) {
        return ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString();
    }

    /** The texts of the given view id in each row a list shows (the loading row has none). */
    static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // Only rows attached as children are read, so rows not yet laid out or scrolled away are
        // absent from the result.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    static List<String> drawer(UserDashboardActivity a, RecyclerView rv) {
        // The drawer must be open and the 300 ms settle must pass before the adapter's rows are
        // bound and can be read.
        a.mDrawerLayout.openDrawer(Gravity.START);
        settleQuietly();
        return texts(rv, R.id.drawer_text);
    }

    static void tapDrawerRow(UserDashboardActivity a, RecyclerView rv, String text) {
        // The index into the texts is used as a child index, which matches only while every
        // attached row has a drawer_text view; a missing text fails here with its name.
        int at = drawer(a, rv).indexOf(text);
        assertTrue(text + " in the drawer", at >= 0);
        rv.getChildAt(at).performClick();
        settleQuietly();
    }

    /**
     * Wraps settle() so that helpers and lambdas without a throws clause can call it; an interrupt
     * becomes an AssertionError.
     */
    static void settleQuietly() {
        try {
            settle(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static <F extends Fragment> F waitForInner(UserDashboardActivity a, Class<F> type) {
        // Waits up to waitFor's 15 seconds, then reads the container again for the cast, because a
        // lambda result cannot be returned from waitFor.
        waitFor(type.getSimpleName(), () -> type.isInstance(inner(a)));
        return type.cast(inner(a));
    }

    /** The list of a fragment once it shows the expected rows. */
    static List<String> listed(Fragment f, int listId, List<String> expected) {
        RecyclerView rv = f.getView().findViewById(listId);
        // On a timeout, assertEquals replaces waitFor's bare "timed out" error, so the failure
        // lists expected and shown rows side by side.
        try {
            waitFor("rows " + expected, () -> texts(rv, R.id.tv_course_name).equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, texts(rv, R.id.tv_course_name));
        }
        return texts(rv, R.id.tv_course_name);
    }

    /** Titles of the server's videos that pass the filter, newest first (as the lists sort them). */
    static List<String> serverTitles(Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        // Filters that call back into the store, such as canSee, run while this lock is held;
        // Java's reentrant monitors allow that.
        synchronized (server.store()) {
            for (JsonObject v : server.store().videos) if (filter.test(v)) out.add(v);
        }
        // Sorts by the recorded string in reverse, so the order is the reverse of the strings'
        // compareTo.
        out.sort(Comparator.comparing((JsonObject v) -> Store.s(v, "recorded")).reversed());
        List<String> titles = new ArrayList<>();
        for (JsonObject v : out) titles.add(Store.s(v, "title"));
        return titles;
    }

    static JsonObject user(String email) {
        synchronized (server.store()) {
            // The returned object is used afterwards outside the lock, for instance in canSee
            // filters.
            return server.store().userByEmail(email);
        }
    }

    @Test
    public void signInOpensLecturesAndTheBottomNavigationSwitchesPages() {
        UserDashboardActivity a = dashboard("learner@miretia.test", "Learner@123");
        assertTrue(page(a) instanceof LecturesFragment);
        assertEquals("Lectures", title(a));
        assertEquals("Lectures", a.tvDrawerHeader.getText().toString());
        assertEquals("Version " + BuildConfig.VERSION_NAME, ((TextView) a.findViewById(R.id.tv_version_name)).getText().toString());
        // Page, fragment, toolbar title (the library page sets its own, str_toolbar_lectures, as the lectures page does).
        Object[][] pages = {
                {R.id.navigation_video_library, VideoLibraryFragment.class, null},
                {R.id.navigation_live, DetailLiveFragment.class, "Live"},
                {R.id.navigation_downloads, MyDownloadFragment.class, "Downloads"},
                {R.id.navigation_more, MoreFragment.class, "More"},
                {R.id.navigation_lectures, LecturesFragment.class, "Lectures"}};
        // The loop ends on Lectures, so afterwards the drawer header must be back from "Library"
        // to "Lectures".
        for (Object[] p : pages) {
            a.navigation.setSelectedItemId((Integer) p[0]);
            settleQuietly();
            assertEquals(p[1], page(a).getClass());
            // The library entry's title is null and is not checked.
            if (p[2] != null) assertEquals(p[2], title(a));
            assertEquals(View.GONE, a.tv_right_text.getVisibility());
            if (p[1] == VideoLibraryFragment.class) assertEquals("Library", a.tvDrawerHeader.getText().toString());
        }
        assertEquals("Lectures", a.tvDrawerHeader.getText().toString());
    }

    @Test
    public void libraryDrawerListsTheRoleMenuAndTheInstituteFolders() {
        // Each row holds email, password and the expected role menu as a ", "-separated list; only
        // admin sees Pending Release Videos, and the learner lacks Everything and Zoom Videos.
        String[][] roles = {
                {"admin@miretia.test", "Admin@123", "Everything, Featured, Public, Shared With Me, Pending Release Videos, Zoom Videos, My Media"},
                {"faculty@miretia.test", "Faculty@123", "Everything, Featured, Public, Shared With Me, Zoom Videos, My Media"},
                {"learner@miretia.test", "Learner@123", "Featured, Public, Shared With Me, My Media"}};
        for (String[] role : roles) {
            // Each role signs in and launches a fresh dashboard within the same test.
            UserDashboardActivity a = dashboard(role[0], role[1]);
            a.navigation.setSelectedItemId(R.id.navigation_video_library);
            settleQuietly();
            // The institute comes from the preference that sign-in saved; the expected folders are
            // that institute's folders in the store.
            int institute = Integer.parseInt(pref("Pref_InstituteID"));
            List<String> folders = new ArrayList<>();
            synchronized (server.store()) {
                for (JsonObject f : server.store().folders) if (Store.i(f, "instituteId") == institute) folders.add(Store.s(f, "name"));
            }
            // A null comparator sorts by natural String order, so the drawer is expected in that
            // order.
            folders.sort(null);
            // The email is the assertion message, so a failure names the role.
            assertEquals(role[0], Arrays.asList(role[2].split(", ")), drawer(a, a.rvNavigation));
            assertEquals(role[0], folders, drawer(a, a.rvNavigationFolders));
        }
    }

    @Test
    public void libraryDrawerRowsFitOnTheScreen() {
        UserDashboardActivity a = dashboard("faculty@miretia.test", "Faculty@123");
        a.navigation.setSelectedItemId(R.id.navigation_video_library);
        settleQuietly();
        int screen = a.getResources().getDisplayMetrics().heightPixels;
        for (RecyclerView rv : new RecyclerView[]{a.rvNavigation, a.rvNavigationFolders}) {
            // Requiring more than one row keeps the height check from passing on an empty drawer.
            assertTrue(drawer(a, rv).size() > 1);
            // With a 1920-pixel-high screen, for example, each row must be under 480 pixels.
            for (int i = 0; i < rv.getChildCount(); i++) assertTrue(rv.getChildAt(i).getHeight() < screen / 4);
        }
    }

    @Test
    public void drawerSearchNarrowsTheFoldersAndTappingOneOpensIt() {
        // signed in on the login screen: the lecture folders arrive after the page opened
        Activity login = launch();
        // Without a saved token, launch() lands on the login screen, and signing in there starts
        // the dashboard.
        SignInTest.login(login, "learner@miretia.test", "Learner@123");
        // The login screen finishing marks the moment its next activity has been started, so
        // follow() can pick it up.
        waitFor("dashboard", login::isFinishing);
        UserDashboardActivity a = (UserDashboardActivity) follow(login);
        JsonObject learner = user("learner@miretia.test");
        EditText search = a.findViewById(R.id.et_search);

        // Lectures drawer: the learner's courses; the one found by the search opens in ViewAllFragment.
        waitFor("folders", () -> drawer(a, a.rvNavigationFolders).size() == 3);
        // On the lectures page the role menu holds only "My Lectures".
        assertEquals(Arrays.asList("My Lectures"), drawer(a, a.rvNavigation));
        assertEquals(Arrays.asList("Circuit Analysis (archived)", "Fluid Mechanics", "Thermodynamics I"), drawer(a, a.rvNavigationFolders));
        // The upper-case query still finds "Thermodynamics I", so the search ignores case.
        search.setText("THERMO");
        assertEquals(Arrays.asList("Thermodynamics I"), drawer(a, a.rvNavigationFolders));
        tapDrawerRow(a, a.rvNavigationFolders, "Thermodynamics I");
        ViewAllFragment course = waitForInner(a, ViewAllFragment.class);
        // Expected rows are the store's videos of course id 31 that the learner may see, in
        // serverTitles' order.
        listed(course, R.id.rv_coursesList12, serverTitles(v -> Store.i(v, "courseId") == 31 && server.store().canSee(learner, v)));

        // Library drawer: the same for a library folder, opened in VideoLibDetailFragment.
        a.navigation.setSelectedItemId(R.id.navigation_video_library);
        settleQuietly();
        // The drawer now holds library folders, and the same search field narrows them.
        search.setText("lab");
        assertEquals(Arrays.asList("Lab Demonstrations"), drawer(a, a.rvNavigationFolders));
        tapDrawerRow(a, a.rvNavigationFolders, "Lab Demonstrations");
        VideoLibDetailFragment folder = waitForInner(a, VideoLibDetailFragment.class);
        listed(folder, R.id.rv_coursesList12, serverTitles(v -> Store.i(v, "folderId") == 22 && server.store().canSee(learner, v)));
        // An empty query brings back both folders.
        search.setText("");
        assertEquals(Arrays.asList("Engineering Lectures", "Lab Demonstrations"), drawer(a, a.rvNavigationFolders));
    }
}
