/*
 * Tests the dashboard's More tab. morePage launches the app, switches the bottom navigation to
 * More and settles the looper before any view is read, and opens clicks an entry and reports the
 * class of the activity started from it. Each test must sign in before building the page, because
 * the page shows that account's name, email, institute and avatar or initials. The logout test
 * walks the confirmation dialog twice: the first time it is cancelled, which keeps the session,
 * and the second time it is accepted, which clears the session and returns to sign-in with the
 * remembered credentials filled in.
 */
package com.miretia;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.miretia.activity.EmailLoginActivity;
import com.miretia.activity.HelpActivity;
import com.miretia.activity.InstituteSelectionActivity;
import com.miretia.activity.ReportIssuesActivity;
import com.miretia.activity.SettingActivity;
import com.miretia.dashboard.UserDashboardActivity;
import com.miretia.utils.APIConfig;
import com.miretia.utils.AppSharedPreference;

import org.junit.Test;

import java.util.List;

import static com.miretia.SignInTest.login;
import static com.miretia.SignInTest.message;
import static com.miretia.SignInTest.nextDialog;
import static com.miretia.SignInTest.press;
import static com.miretia.SignInTest.settle0;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16: the More page of the dashboard. */
public class MorePageTest extends AppHarness {

    /**
     * Builds the More tab on the launched dashboard, settling the looper so its views exist before
     * callers query them.
     */
    static UserDashboardActivity morePage() {
        UserDashboardActivity dashboard = (UserDashboardActivity) launch();
        dashboard.navigation.setSelectedItemId(R.id.navigation_more);
        settle0();
        return dashboard;
    }

    /**
     * Returns only the class, so each menu entry can be checked with one assertion against the
     * same dashboard.
     */
    static Class<?> opens(Activity from, int item) {
        from.findViewById(item).performClick();
        return follow(from).getClass();
    }

    @Test
    public void morePageShowsTheUserAndOpensItsScreens() {
        signIn("learner@miretia.test", "Learner@123");
        UserDashboardActivity dashboard = morePage();

        // containsAll ignores order, so only the presence of each visible text is checked.
        assertTrue(visibleTexts(dashboard).containsAll(List.of("Lena Lambert", "learner@miretia.test",
                "School of Engineering", "Application Version: 1.28")));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.civ_userDP).getVisibility());
        assertEquals(View.GONE, dashboard.tv_right_text.getVisibility());

        // Help is followed by hand rather than through opens, because its WebView must also have
        // loaded APIConfig.HELP_URL.
        dashboard.findViewById(R.id.tv_appHelp).performClick();
        Activity help = follow(dashboard);
        assertEquals(HelpActivity.class, help.getClass());
        assertEquals(APIConfig.HELP_URL, shadowOf((WebView) help.findViewById(R.id.web_view)).getLastLoadedUrl());

        assertEquals(SettingActivity.class, opens(dashboard, R.id.tv_appSettings));
        assertEquals(ReportIssuesActivity.class, opens(dashboard, R.id.tv_reportIssue));
        assertEquals(InstituteSelectionActivity.class, opens(dashboard, R.id.tv_selectedInstitute));
    }

    @Test
    public void withoutAvatarThePageShowsTheInitials() {
        signIn("learner@miretia.test", "Learner@123");
        // The avatar preference is emptied before morePage runs, so the page is built without an
        // avatar.
        AppSharedPreference.setPreference(AppControllerPlayMediaShareIQ.getInstance(), "Pref_UserAvatar", "");
        UserDashboardActivity dashboard = morePage();

        ImageView initials = dashboard.findViewById(R.id.iv_userDP);
        assertEquals(View.GONE, dashboard.findViewById(R.id.civ_userDP).getVisibility());
        // The expected "LL" is the first letters of "Lena Lambert", the name this account shows on
        // the page.
        assertEquals("LL", ((TextDrawable) initials.getDrawable()).getText());
    }

    @Test
    public void logoutClearsTheSessionKeepsRememberedCredentialsAndReturnsToSignIn() {
        // No signIn runs first, so the launch shows the sign-in form, and its remember box is
        // ticked before logging in so the credentials outlive the logout.
        Activity login = launch();
        ((TextView) login.findViewById(R.id.cb_remember)).performClick();
        login(login, "learner@miretia.test", "Learner@123");
        // The login activity finishes once the dashboard starts, and follow then yields that
        // dashboard.
        waitFor("dashboard", login::isFinishing);
        UserDashboardActivity dashboard = (UserDashboardActivity) follow(login);
        dashboard.navigation.setSelectedItemId(R.id.navigation_more);
        settle0();

        dashboard.findViewById(R.id.tv_logout).performClick();
        // Index 0 is the first confirmation this test raises; the second logout below reads index
        // 1.
        Dialog ask = nextDialog(0);
        assertEquals("Are you sure you want to log out?", message(ask));
        // Cancelling must leave the session intact, so the stored full name is still there.
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Lena Lambert", pref("Pref_FullName"));

        dashboard.findViewById(R.id.tv_logout).performClick();
        press(nextDialog(1), DialogInterface.BUTTON_POSITIVE);

        // After Yes, the user name and token are emptied and the app controller's folder list is
        // cleared.
        assertEquals("", pref("Pref_UserName"));
        assertEquals("", pref("Pref_AuthorizationToken"));
        assertTrue(AppControllerPlayMediaShareIQ.getInstance().videoLibFolders.isEmpty());
        assertTrue(dashboard.isFinishing());
        Intent next = shadowOf(dashboard).peekNextStartedActivity();
        // The flag is tested by mask, so other flags on the intent do not matter.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        Activity signIn = follow(dashboard);
        assertEquals(EmailLoginActivity.class, signIn.getClass());
        // The sign-in fields come back prefilled only because remember was ticked before logging
        // in.
        assertEquals("learner@miretia.test", ((EditText) signIn.findViewById(R.id.et_userEmail)).getText().toString());
        assertEquals("Learner@123", ((EditText) signIn.findViewById(R.id.et_userPassword)).getText().toString());
    }
}
