/*
 * Checks the settings screen, reached from the More page: the Wi-Fi-only switch and deleting all
 * downloads. The switch is stored as "on" or "off" in shared preferences; a new settings screen
 * reads that value back, and the lecture's download button obeys it. Download records and files
 * are set up with the downloads tests' helpers. Deleting is then checked on disk and in both local
 * tables, including the case where the video folder no longer exists.
 */
package com.miretia;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.miretia.activity.SettingActivity;
import com.miretia.database.DataBaseHandler;
import com.miretia.miniplayer.DetailDialog;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.Globals;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J14: the settings screen from the More page: the Wi-Fi-only switch and deleting all downloads. */
public class SettingsTest extends AppHarness {

    /** Signs in, opens the More page and taps Settings, as the user does. */
    private static Activity openSettings() {
        signIn("learner@miretia.test", "Learner@123");
        Activity dashboard = launch();
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_more);
        waitFor("more page", () -> dashboard.findViewById(R.id.tv_appSettings) != null);
        dashboard.findViewById(R.id.tv_appSettings).performClick();
        Activity settings = follow(dashboard);
        assertEquals(SettingActivity.class, settings.getClass());
        return settings;
    }

    @Test
    public void wifiOnlySwitchIsStoredAsOnOrOff() {
        Activity settings = openSettings();
        Switch wifi = settings.findViewById(R.id.wifi_switch);
        // The switch starts off for a fresh sign-in.
        assertFalse(wifi.isChecked());

        wifi.performClick();
        assertEquals("on", AppSharedPreference.getPreferences(settings, "Pref_Wifi_Status"));
        // A newly started settings screen shows the stored value, not a value kept in the old
        // screen.
        Switch again = start(SettingActivity.class).findViewById(R.id.wifi_switch);
        assertTrue(again.isChecked());

        again.performClick();
        assertEquals("off", AppSharedPreference.getPreferences(settings, "Pref_Wifi_Status"));
    }

    @Test
    public void wifiOnlyHoldsTheDetailsTabsDownloadsOffWifi() throws Exception {
        // One tap turns Wi-Fi-only on; the download below is then attempted while the device is on
        // mobile data.
        openSettings().findViewById(R.id.wifi_switch).performClick();   // on; the device is on mobile data
        DetailDialog player = DownloadsTest.openLecture("Entropy and the Second Law");
        RecyclerView files = player.getDialog().findViewById(R.id.recyclerview_download);
        files.getChildAt(0).findViewById(R.id.iv_download).performClick();
        assertEquals(player.getString(R.string.wifi_connection_require), LatestDialog.message());
        settle(1000);
        // Even after a second of app time, the record stays at "Downloading" and does not move on.
        assertEquals(Arrays.asList("Downloading"), DownloadsTest.statuses(player.getContext(), "41"));
    }

    @Test
    public void deleteDownloadsAsksThenRemovesFilesAndBothTables() throws Exception {
        Activity settings = openSettings();
        settings.findViewById(R.id.lin_deleteDownloads).performClick();
        // With nothing downloaded, a message appears instead of the confirmation.
        assertEquals("There are no downloads available.", LatestDialog.message());
        LatestDialog.pressOk();

        String user = AppSharedPreference.getPreferences(settings, "Pref_UserID");
        File file = DownloadsTest.stored(settings, "41", server.host() + "/media/v41_1.mp4", "Completed", DownloadsTest.inDays(0), "");
        // Writes a one-byte file, so the delete is checked against a real file on disk.
        Files.write(file.toPath(), new byte[]{1});
        DataBaseHandler db = new DataBaseHandler(settings);

        settings.findViewById(R.id.lin_deleteDownloads).performClick();
        assertEquals("Are you sure you want to delete all downloaded videos?", LatestDialog.message());
        // Cancelling leaves both the file and its download record in place.
        LatestDialog.press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(file.exists());
        assertEquals(1, db.getMyDownload(user).size());

        settings.findViewById(R.id.lin_deleteDownloads).performClick();
        LatestDialog.pressOk();
        assertEquals("All downloaded videos have been deleted.", LatestDialog.message());
        // The video folder still exists but is now empty.
        assertEquals(0, new File(Globals.getInstance(settings).videoDirPath).list().length);
        assertEquals(0, db.getMyDownload(user).size());
        // The per-video record table is cleared along with the downloads table.
        assertEquals(0, db.getAllVideoRecordData("41", user).size());
    }

    @Test
    public void deleteDownloadsClearsTheRecordsWhenTheVideoFolderIsGone() {
        Activity settings = openSettings();
        String user = AppSharedPreference.getPreferences(settings, "Pref_UserID");
        DownloadsTest.stored(settings, "41", server.host() + "/media/v41_1.mp4", "Completed", DownloadsTest.inDays(0), "");
        File dir = new File(Globals.getInstance(settings).videoDirPath);
        for (File f : dir.listFiles()) f.delete();
        // Removes the video folder itself, so the delete must cope with it being missing.
        assertTrue(dir.delete());

        settings.findViewById(R.id.lin_deleteDownloads).performClick();
        LatestDialog.pressOk();
        assertEquals("All downloaded videos have been deleted.", LatestDialog.message());
        // The download records are cleared even though there were no files to remove.
        assertEquals(0, new DataBaseHandler(settings).getMyDownload(user).size());
    }
}
