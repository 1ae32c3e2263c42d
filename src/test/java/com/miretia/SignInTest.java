/*
 * Robolectric tests that drive the app's sign-in, start-up, forgot-password and
 * institute-selection screens against the harness's backend replacement, which is reached through
 * `server`. Each test types into real views and clicks them, then waits for the outcome. An
 * outcome is either a dialog, picked out by how many dialogs `ShadowDialog` has recorded, or an
 * activity finishing. The tests then check what the app left behind: stored preferences, the
 * folder lists on the `AppControllerPlayMediaShareIQ` singleton, and the records in
 * `server.store()`. Every read of that store is made inside `synchronized (server.store())`.
 */
package com.miretia;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.miretia.activity.EmailLoginActivity;
import com.miretia.activity.ForgotPasswordActivity;
import com.miretia.activity.InstituteSelectionActivity;
import com.miretia.dashboard.UserDashboardActivity;
import com.miretia.responsebody.VideoLectureFolders;
import com.miretia.responsebody.VideoLibFolders;
import com.miretia.utils.AppSharedPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 start, J2 sign in, J3 forgot password, J4 institute selection. */
public class SignInTest extends AppHarness {

    /**
     * Reads the `android.R.id.message` view, where an `AlertDialog` shows its message text; a
     * dialog without that view makes `findViewById` return null and this throws
     * `NullPointerException`.
     */
    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits for a dialog beyond the ones shown so far and returns it. */
    static Dialog nextDialog(int shownBefore) {
        // `shownBefore` is the number of dialogs this test has already seen. The empty-fields test
        // passes 0 and then 1, so its second call waits for the second dialog instead of returning
        // the first one again.
        waitFor("a dialog", () -> ShadowDialog.getShownDialogs().size() > shownBefore);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * `which` is a `DialogInterface.BUTTON_*` constant, and the dialog must be an androidx
     * `AlertDialog` or the cast throws. The settle afterwards lets the button's effects run, such
     * as the forgot-password screen finishing, before the caller asserts.
     */
    static void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        settle0();
    }

    /** Runs what is queued on the main looper (ButterKnife's click debounce is re-armed there). */
    static void settle0() {
        waitFor("idle", () -> true);
    }

    /** Types into the login screen and taps Login. */
    static void login(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.et_userEmail)).setText(email);
        ((EditText) login.findViewById(R.id.et_userPassword)).setText(password);
        // Only clicks; nothing waits here, so callers follow up with `nextDialog` or a wait on
        // `isFinishing`.
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Turns either folder list into display strings. A `VideoLibFolders` gives its name, and
     * anything else is cast to `VideoLectureFolders` for its course name, so the same helper
     * serves `videoLibFolders` and `videoLectureFolders`.
     */
    static List<String> names(List<?> folders) {
        List<String> out = new ArrayList<>();
        for (Object f : folders) {
            out.add(f instanceof VideoLibFolders ? ((VideoLibFolders) f).getName() : ((VideoLectureFolders) f).getCourseName());
        }
        return out;
    }

    @Test
    public void startWithoutSavedUserShowsSignIn() {
        Activity next = launch();
        assertEquals(EmailLoginActivity.class, next.getClass());
        assertTrue(visibleTexts(next).containsAll(List.of("[Email]", "[Password]", "Login", "Forgot password?")));
    }

    @Test
    public void startWithSavedUserOpensDashboardAndPreloadsFoldersForRole() {
        signIn("faculty@miretia.test", "Faculty@123");
        AppControllerPlayMediaShareIQ app = AppControllerPlayMediaShareIQ.getInstance();
        // Waiting for the sign-in's own folder load first keeps a late response from refilling the
        // lists after they are cleared. Without it, the later check could pass without the restart
        // loading anything.
        waitFor("sign-in's folders", () -> !app.videoLectureFolders.isEmpty());
        app.videoLibFolders.clear();
        app.videoLectureFolders.clear();
        String token = pref("Pref_AuthorizationToken");

        Activity next = launch();

        assertEquals(UserDashboardActivity.class, next.getClass());
        waitFor("preloaded folders", () -> !app.videoLibFolders.isEmpty() && !app.videoLectureFolders.isEmpty());
        assertTrue(names(app.videoLibFolders).containsAll(List.of("Engineering Lectures", "Lab Demonstrations")));
        assertTrue(names(app.videoLectureFolders).containsAll(List.of("Thermodynamics I", "Fluid Mechanics")));
        // An unchanged token shows the restart reused the saved sign-in instead of signing in
        // again.
        assertEquals(token, pref("Pref_AuthorizationToken"));
    }

    @Test
    public void startSignsInAgainOnlyWhenSavedSignInIsTwoDaysOld() throws Exception {
        signIn("learner@miretia.test", "Learner@123");
        AppControllerPlayMediaShareIQ app = AppControllerPlayMediaShareIQ.getInstance();
        String token = pref("Pref_AuthorizationToken");
        // One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
        long hour = 3600_000L;

        // 30 hours is under two days, so the start must keep the token; `settle(1000)` gives any
        // unwanted renewal time to land before the check.
        AppSharedPreference.setPreference(app, "Pref_LoginTime", System.currentTimeMillis() - 30 * hour);
        launch();
        settle(1000);
        assertEquals("a 30-hour-old sign-in is kept", token, pref("Pref_AuthorizationToken"));

        // 72 hours is over two days, so a new sign-in is expected. Only these two ages are tested;
        // the exact cutoff between 30 and 72 hours is not pinned.
        AppSharedPreference.setPreference(app, "Pref_LoginTime", System.currentTimeMillis() - 72 * hour);
        launch();
        waitFor("new token", () -> !pref("Pref_AuthorizationToken").equals(token));
        String fresh = pref("Pref_AuthorizationToken");
        synchronized (server.store()) {
            // The store maps each token to a user id; 3 is the learner's id, the same value the
            // sign-in test reads from `Pref_UserID`.
            assertEquals(Integer.valueOf(3), server.store().tokens.get(fresh));
        }
        // The renewal must also reset the saved login time to now, within the hour.
        assertTrue(System.currentTimeMillis() - AppSharedPreference.getPreferencesLong(app, "Pref_LoginTime") < hour);
    }

    @Test
    public void signInRefusesAWrongPasswordThenStoresTheUserAndOpensDashboard() {
        Activity login = launch();
        // The password differs from the right one only in its first letter's case, so this shows
        // the check is case-sensitive.
        login(login, "learner@miretia.test", "learner@123");
        Dialog refused = nextDialog(0);
        assertEquals("Invalid email or password.", message(refused));
        // Empty preferences show that a refused sign-in stores nothing.
        assertEquals("", pref("Pref_AuthorizationToken"));
        assertEquals("", pref("Pref_UserName"));
        assertFalse(login.isFinishing());
        press(refused, DialogInterface.BUTTON_POSITIVE);

        // The email has spaces around it, and the stored `Pref_EmailId` below is expected trimmed.
        login(login, "  learner@miretia.test ", "Learner@123");
        waitFor("dashboard", login::isFinishing);
        assertEquals("3", pref("Pref_RoleID"));
        assertEquals("11", pref("Pref_InstituteID"));
        assertEquals("School of Engineering", pref("Pref_InstituteName"));
        assertEquals("Lena Lambert", pref("Pref_FullName"));
        assertEquals("learner@miretia.test", pref("Pref_EmailId"));
        assertEquals("3", pref("Pref_UserID"));
        synchronized (server.store()) {
            assertEquals(Integer.valueOf(3), server.store().tokens.get(pref("Pref_AuthorizationToken")));
        }
        assertEquals(UserDashboardActivity.class, follow(login).getClass());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnythingIsSent() throws Exception {
        Activity login = launch();
        // An email of spaces alone counts as empty.
        login(login, "   ", "Learner@123");
        assertEquals("Please enter your email address", message(nextDialog(0)));
        login(login, "learner@miretia.test", "");
        assertEquals("Please enter your password", message(nextDialog(1)));

        settle(1000);
        // a request would have brought the server's refusal as a third dialog
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // The password field was filled on the first attempt, yet no password was saved.
        assertEquals("", pref("Pref_Password"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void userOfTwoInstitutesGetsTheFirstListedOne() {
        Activity login = launch();
        login(login, "maria@miretia.test", "Learner@456");
        waitFor("dashboard", login::isFinishing);

        // The user belongs to two institutes; the app stores the first listed one (id 11, customer
        // 501) and the flag to offer the list.
        assertEquals("1", pref("Pref_showInstituteList"));
        assertEquals("11", pref("Pref_InstituteID"));
        assertEquals("501", pref("Pref_CustomerID"));
        assertEquals(2, AppSharedPreference.getInstituteList(login).size());
    }

    @Test
    public void rememberMeRefillsTheFieldsNextTime() {
        Activity login = launch();
        ((TextView) login.findViewById(R.id.cb_remember)).performClick();
        login(login, "learner@miretia.test", "Learner@123");
        waitFor("dashboard", login::isFinishing);

        Activity again = start(EmailLoginActivity.class);
        assertEquals("learner@miretia.test", ((EditText) again.findViewById(R.id.et_userEmail)).getText().toString());
        assertEquals("Learner@123", ((EditText) again.findViewById(R.id.et_userPassword)).getText().toString());

        ((TextView) again.findViewById(R.id.cb_remember)).performClick();
        Activity unremembered = start(EmailLoginActivity.class);
        assertEquals("", ((EditText) unremembered.findViewById(R.id.et_userEmail)).getText().toString());
    }

    @Test
    public void forgotPasswordSendsTheLinkAndClosesOnOk() {
        // The login screen's link opens the web portal's page in a browser (the app's choice);
        // ForgotPasswordActivity is started by nothing in the app, so it is started here by Intent.
        Activity login = launch();
        login.findViewById(R.id.tv_forgotPassword).performClick();
        // The link's `Intent` is recorded by Robolectric instead of opening a browser, so the test
        // inspects it.
        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://demo.portal.example/Account/ForgotPassword", browser.getDataString());

        Activity forgot = start(ForgotPasswordActivity.class);
        ((EditText) forgot.findViewById(R.id.et_userEmail)).setText("maria@miretia.test ");
        forgot.findViewById(R.id.btn_sendLink).performClick();

        Dialog dialog = nextDialog(0);
        assertEquals("A link to reset your password has been sent to maria@miretia.test.", message(dialog));
        synchronized (server.store()) {
            // Each reset request is kept as a Gson `JsonObject`; its `email` field must hold the
            // trimmed address.
            assertTrue(server.store().passwordResets.stream().anyMatch(r -> r.get("email").getAsString().equals("maria@miretia.test")));
        }
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void forgotPasswordRefusesBadAndUnknownEmails() {
        Activity forgot = start(ForgotPasswordActivity.class);
        EditText email = forgot.findViewById(R.id.et_userEmail);
        int resets;
        synchronized (server.store()) {
            // The count taken before the attempts lets the end of the test prove neither attempt
            // added a reset request.
            resets = server.store().passwordResets.size();
        }
        // An address without `@` is refused inline through `EditText.setError`, with no dialog and
        // no request. `String.valueOf` turns a missing error into "null", so the assert fails
        // instead of throwing.
        email.setText("maria.miretia.test");
        forgot.findViewById(R.id.btn_sendLink).performClick();
        settle0();
        assertEquals("Please enter a valid email address", String.valueOf(email.getError()));

        email.setText("nobody@miretia.test");
        forgot.findViewById(R.id.btn_sendLink).performClick();
        // A well-formed but unregistered address reaches the server and comes back as a dialog.
        assertEquals("No account is registered with nobody@miretia.test.", message(nextDialog(0)));
        synchronized (server.store()) {
            assertEquals(resets, server.store().passwordResets.size());
        }
    }

    @Test
    public void instituteSelectionFromMorePageSwitchesInstitute() {
        signIn("maria@miretia.test", "Learner@456");
        UserDashboardActivity dashboard = (UserDashboardActivity) launch();
        // Selecting the item swaps in the More page; the settle runs that fragment transaction
        // before the label is clicked.
        dashboard.navigation.setSelectedItemId(R.id.navigation_more);
        settle0();
        dashboard.findViewById(R.id.tv_selectedInstitute).performClick();
        Activity selection = follow(dashboard);
        assertEquals(InstituteSelectionActivity.class, selection.getClass());

        RecyclerView list = selection.findViewById(R.id.rv_institutes);
        // Row 0 is expected to be School of Engineering and row 1 School of Medicine; `getChildAt`
        // sees only rows already laid out.
        RadioButton engineering = list.getChildAt(0).findViewById(R.id.rb_language), medicine = list.getChildAt(1).findViewById(R.id.rb_language);
        assertEquals("School of Engineering", engineering.getText().toString());
        assertEquals("School of Medicine", medicine.getText().toString());
        assertTrue(engineering.isChecked());
        assertFalse(medicine.isChecked());

        AppControllerPlayMediaShareIQ app = AppControllerPlayMediaShareIQ.getInstance();
        medicine.performClick();
        settle0();
        assertEquals("12", pref("Pref_InstituteID"));
        assertEquals("School of Medicine", pref("Pref_InstituteName"));
        assertEquals("502", pref("Pref_CustomerID"));
        // The row is looked up again after the click, so the check reads the list as it stands
        // after the selection.
        RadioButton first = list.getChildAt(0).findViewById(R.id.rb_language);
        assertFalse(first.isChecked());
        // Switching institutes must reload the library folders for the new one and drop the old
        // institute's folders.
        waitFor("the new institute's folders", () -> names(app.videoLibFolders).contains("Clinical Skills"));
        assertFalse(names(app.videoLibFolders).contains("Engineering Lectures"));

        // back on the More page, which paused while the selection was in front
        Fragment more = dashboard.getSupportFragmentManager().findFragmentById(R.id.fl_dashboardContainer);
        // Capping the fragment at `STARTED` pauses it, and raising the cap to `RESUMED` runs its
        // resume again. Setting `RESUMED` alone would do nothing, since the fragment is already
        // resumed, and the label would not be refreshed.
        dashboard.getSupportFragmentManager().beginTransaction().setMaxLifecycle(more, Lifecycle.State.STARTED).commitNow();
        dashboard.getSupportFragmentManager().beginTransaction().setMaxLifecycle(more, Lifecycle.State.RESUMED).commitNow();
        assertEquals("School of Medicine", ((TextView) dashboard.findViewById(R.id.tv_selectedInstitute)).getText().toString());
    }
}
