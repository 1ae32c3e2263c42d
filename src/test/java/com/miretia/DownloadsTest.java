/*
 * Tests downloads end to end: a lecture's player dialog is opened from the lectures page, download
 * controls are tapped, files are fetched from the stub server's /media paths into
 * Globals.videoDirPath, and DataBaseHandler's rows and the downloads lists are checked. Saved
 * files are compared byte for byte with what served() fetches from the server. stored() writes a
 * video entry and its first file record as an earlier run would, so restart, expiry and removal
 * can be tested without a real download. File names are built with the app's own downloadfileName,
 * so the test looks where the app writes.
 */
package com.miretia;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.miretia.activity.MyDownloadActivity;
import com.miretia.dashboard.UserDashboardActivity;
import com.miretia.dashboard.fragments.VideoLibDetailFragment;
import com.miretia.database.DataBaseHandler;
import com.miretia.miniplayer.DetailDialog;
import com.miretia.responsebody.MyDownloadModel;
import com.miretia.utils.Globals;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static com.miretia.DashboardTest.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: downloading a recorded video, the downloads list (state, expiry, delete, restart) and offline playback. */
public class DownloadsTest extends AppHarness {

    /** Signs in and opens a lecture of the user's courses from the lectures page: the recorded-video player. */
    static DetailDialog openLecture(String title) {
        Activity dash = LecturesTest.lectures("learner@miretia.test", "Learner@123", title);
        LecturesTest.tapRow(dash, R.id.rv_coursesList, title);
        // The wait needs the dialog, its file list and at least one bound row, because
        // downloadFromDetailsTab picks a row by its text; player() is read on each check because
        // the controller's field changes when a lecture opens.
        waitFor("details tab", () -> player() != null && player().getDialog() != null
                && player().getDialog().findViewById(R.id.recyclerview_download) != null
                && ((RecyclerView) player().getDialog().findViewById(R.id.recyclerview_download)).getChildCount() > 0);
        return player();
    }

    static DetailDialog player() {
        // The app-wide controller's current player dialog; the waits check it for null before use.
        return AppControllerPlayMediaShareIQ.getInstance().detailDialog;
    }

    /** Taps the download icon of a file row of the details tab and waits until the file is saved. */
    static File downloadFromDetailsTab(DetailDialog player, String fileRow, String url) {
        RecyclerView files = player.getDialog().findViewById(R.id.recyclerview_download);
        // The row is found by its item_text among attached rows, and its own download icon is
        // tapped.
        files.getChildAt(texts(files, R.id.item_text).indexOf(fileRow)).findViewById(R.id.iv_download).performClick();
        // The saved name starts from the URL's last path segment: "/media/v41_1.mp4" gives
        // "v41_1.mp4".
        String name = url.substring(url.lastIndexOf('/') + 1);
        File file = new File(Globals.getInstance(player.getContext()).videoDirPath,
                Globals.getInstance(player.getContext()).downloadfileName(name, String.valueOf(player.videoID), String.valueOf(player.courseID), pref("Pref_UserID")));
        // Both conditions are needed: the file can exist while it is still being written, so a
        // "Completed" record in the database marks the end.
        waitFor("file saved", () -> file.exists() && statuses(player.getContext(), String.valueOf(player.videoID)).contains("Completed"));
        return file;
    }

    static List<String> statuses(Context context, String videoId) {
        List<String> out = new ArrayList<>();
        // One status per saved file record of the video for the signed-in user; the list is empty
        // once the download is deleted.
        for (MyDownloadModel record : new DataBaseHandler(context).getAllVideoRecordData(videoId, pref("Pref_UserID"))) out.add(record.getDownloadStatus());
        return out;
    }

    static byte[] served(String path) throws Exception {
        // Fetches the same path from the stub server, for a byte comparison with the saved file.
        try (InputStream in = new URL(server.host() + path).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * A download as a previous run of the app left it: the video's row and its first file's row with the given
     * status (downloadedDate as the app writes it, MM/dd/yyyy; totalData the saved video details).
     */
    static File stored(Context context, String videoId, String url, String status, String downloadedDate, String totalData) {
        String user = pref("Pref_UserID"), name = url.substring(url.lastIndexOf('/') + 1);
        MyDownloadModel model = new MyDownloadModel();
        model.setCourseId("31");
        model.setCourseName("");
        model.setCreated(downloadedDate);
        model.setDownload_type("both");
        model.setHasScene("no");
        model.setHasSpeech("");
        model.setRecordedTime("");
        model.setSceneContentJson("");
        model.setTotalData(totalData);
        model.setUserId(user);
        model.setVideoId(videoId);
        model.setAudioVideoType("both");
        model.setDownloadedDate(downloadedDate);
        // The file id is the video id with "1" appended: video "42" gives "421", the first file's
        // record.
        model.setFileID(videoId + "1");
        // Named as the app names it, so the returned File is exactly where the app saves or
        // deletes this download.
        model.setRecordName(Globals.getInstance(context).downloadfileName(name, videoId, "31", user));
        model.setRecordFileURL(url);
        model.setDownloadStatus(status);
        model.setExpiresOn(downloadedDate);
        DataBaseHandler db = new DataBaseHandler(context);
        // Both tables are needed: getMyDownload lists the video entries, and getAllVideoRecordData
        // reads the per-file records that statuses() checks.
        db.saveDownloadData(model);
        db.saveDataToRecord(model);
        return new File(Globals.getInstance(context).videoDirPath, model.getRecordName());
    }

    static List<String> listedVideos(Context context) {
        List<String> out = new ArrayList<>();
        // Video ids in the order getMyDownload returns them; the tests compare exact orders.
        for (MyDownloadModel row : new DataBaseHandler(context).getMyDownload(pref("Pref_UserID"))) out.add(row.getVideoId());
        return out;
    }

    static RecyclerView downloadsPage(UserDashboardActivity a) {
        // Switching the bottom navigation to Downloads and settling lets the page bind its list
        // before it is returned.
        a.navigation.setSelectedItemId(R.id.navigation_downloads);
        DashboardTest.settleQuietly();
        return a.findViewById(R.id.recyclerview);
    }

    static String inDays(int days) {
        // inDays(0) is today, inDays(-31) is 31 days ago; Locale.US keeps the MM/dd/yyyy digits
        // independent of the default locale.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(c.getTime());
    }

    @Test
    public void finishedDownloadIsListedAndDeleted() throws Exception {
        DetailDialog player = openLecture("Entropy and the Second Law");
        UserDashboardActivity a = (UserDashboardActivity) player.getActivity();
        RecyclerView files = player.getDialog().findViewById(R.id.recyclerview_download);
        // Video 41 offers two camera files and an audio file.
        assertEquals(Arrays.asList("Camera 1", "Camera 2", "Audio"), texts(files, R.id.item_text));

        File file = downloadFromDetailsTab(player, "Camera 1", "/media/v41_1.mp4");
        assertArrayEquals(served("/media/v41_1.mp4"), Files.readAllBytes(file.toPath()));
        assertEquals(Arrays.asList("Completed"), statuses(a, "41"));
        // kept as every download entry keeps it: the whole details reply
        assertEquals(202, new JSONObject(new DataBaseHandler(a).getMyDownload(pref("Pref_UserID")).get(0).getTotalData()).getInt("status"));
        // Closing the dialog returns to the dashboard so its Downloads page can be opened.
        player.getDialog().onBackPressed();

        RecyclerView list = downloadsPage(a);
        waitFor("listed", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        List<String> shown = new ArrayList<>();
        // collect() gathers the row's visible texts in view order: duration, then expiry 30 days
        // from today.
        collect(row, shown);
        assertEquals(Arrays.asList("00:12:30", "Expires on " + inDays(30)), shown);

        row.findViewById(R.id.iv_more).performClick();
        // Delete is reached from the row's more menu and must be confirmed before anything is
        // removed.
        LatestDialog.click(R.id.tv_delete);
        assertEquals("Are you sure you want to delete this download?", LatestDialog.message());
        LatestDialog.pressOk();
        // Confirmation deletes the file, both tables' rows, and the list, leaving the no-downloads
        // placeholder shown.
        assertFalse(file.exists());
        assertTrue(new DataBaseHandler(a).getMyDownload(pref("Pref_UserID")).isEmpty());
        assertTrue(statuses(a, "41").isEmpty());
        assertTrue(a.findViewById(R.id.lin_noDownloads).isShown());
    }

    @Test
    public void downloadButtonOfTheDetailsTabFetchesEveryFile() {
        DetailDialog player = openLecture("Heat Engines and Efficiency");
        TextView button = player.getDialog().findViewById(R.id.tv_download);
        // The details tab's button fetches every file of video 42; two "Completed" records mean
        // both were saved.
        button.performClick();
        waitFor("files saved", () -> statuses(player.getContext(), "42").equals(Arrays.asList("Completed", "Completed")));
        // The button's text then stays at the downloading string.
        assertEquals(player.getString(R.string.downloading), button.getText().toString());
    }

    @Test
    public void downloadPlaysOfflineWithPlayPauseSkipsAndSeekBar() throws Exception {
        File file = downloadFromDetailsTab(openLecture("Heat Engines and Efficiency"), "Camera 1", "/media/v42_1.mp4");
        UserDashboardActivity a = (UserDashboardActivity) player().getActivity();
        player().getDialog().onBackPressed();
        // The shadow retriever reports 600000 ms (10 minutes) for the saved file, standing in for
        // reading its real length.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(a, Uri.parse(file.getAbsolutePath())), METADATA_KEY_DURATION, "600000");

        RecyclerView list = downloadsPage(a);
        waitFor("listed", () -> list.getChildCount() == 1);
        // With no active network, tapping the row plays the local file offline.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        list.getChildAt(0).performClick();
        waitFor("offline player", () -> player().getDialog() != null && player().getDialog().findViewById(R.id.video_view) != null);
        View dialog = player().getDialog().getWindow().getDecorView();
        VideoView video = dialog.findViewById(R.id.video_view);
        // The player is given the file's absolute path as its URI.
        assertEquals(file.getAbsolutePath(), video.getVideoUri().toString());
        assertTrue(video.isPlaying());

        dialog.findViewById(R.id.iv_play_pause).performClick();
        assertFalse(video.isPlaying());
        long at = video.getCurrentPosition();
        // Each skip moves 10 seconds: from 3000 ms, forward gives 13000, then two backs give 3000
        // and 0, since the position cannot go below zero.
        dialog.findViewById(R.id.iv_skip_forward).performClick();
        assertEquals(at + 10000, video.getCurrentPosition());
        dialog.findViewById(R.id.iv_skip_backword).performClick();
        dialog.findViewById(R.id.iv_skip_backword).performClick();
        assertEquals(Math.max(0, at - 10000), video.getCurrentPosition());
        SeekBar seek = dialog.findViewById(R.id.seek_bar);
        // Progress is in seconds: 240 maps to 240000 ms.
        seek.setProgress(240);
        // setProgress alone does not fire the listener's stop-tracking callback, so it is called
        // directly, as when the finger lifts.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);   // the user lets go of the thumb at 4:00
        assertEquals(240000, video.getCurrentPosition());
        dialog.findViewById(R.id.iv_play_pause).performClick();
        assertTrue(video.isPlaying());
    }

    @Test
    public void unfinishedDownloadsAreRestartedFromTheListAndAFileTheServerLacksIsGivenUp() throws Exception {
        signIn("learner@miretia.test", "Learner@123");
        UserDashboardActivity a = (UserDashboardActivity) launch();
        // Both rows are left marked Downloading; the first file exists on the server.
        File restarted = stored(a, "42", server.host() + "/media/v42_1.mp4", "Downloading", inDays(0), "");
        // This URL is one the server does not serve.
        File missing = stored(a, "43", server.host() + "/media/removed/v43_1.mp4", "Downloading", inDays(0), "");

        RecyclerView list = downloadsPage(a);
        waitFor("listed", () -> list.getChildCount() == 2);
        // The first row shows its waiting indicator until the restarted download saves.
        assertTrue(list.getChildAt(0).findViewById(R.id.tv_waiting).isShown());
        // The restarted file must be saved and its record marked done.
        waitFor("restarted file saved", () -> restarted.exists() && statuses(a, "42").equals(Arrays.asList("Completed")));
        assertArrayEquals(served("/media/v42_1.mp4"), Files.readAllBytes(restarted.toPath()));

        // The failure is reported a second after detection; the list then stops waiting for that file.
        waitFor("given up", () -> statuses(a, "43").equals(Arrays.asList("Completed")));
        // The missing file is never created, even though its record ends marked "Completed".
        assertFalse(missing.exists());
    }

    @Test
    public void expiredDownloadsAreRemovedByTheirInstitutesKeepDays() throws Exception {
        signIn("maria@miretia.test", "Learner@456");
        UserDashboardActivity a = (UserDashboardActivity) launch();
        // Engineering (11) keeps content 30 days; Medicine (12) keeps it for good (0).
        File expired = stored(a, "41", server.host() + "/media/v41_1.mp4", "Completed", inDays(-31), "{\"status\":202,\"data\":{\"instituteId\":11}}");
        // A one-byte file is enough to show that removing the expired entry deletes it from the
        // device.
        Files.write(expired.toPath(), new byte[]{1});
        // Exactly 30 days old under a 30-day keep: it is kept and expires today.
        stored(a, "42", server.host() + "/media/v42_1.mp4", "Completed", inDays(-30), "{\"status\":202,\"data\":{\"instituteId\":11}}");
        // Downloaded 400 days ago, but its institute's keep of 0 means it never expires.
        stored(a, "48", server.host() + "/media/v48_1.mp4", "Completed", inDays(-400), "{\"status\":202,\"data\":{\"instituteId\":12}}");

        RecyclerView list = downloadsPage(a);
        // Only video 41, 31 days old, is removed; 42 and 48 stay in their stored order.
        waitFor("expired removed", () -> listedVideos(a).equals(Arrays.asList("42", "48")));
        assertFalse(expired.exists());
        assertTrue(statuses(a, "41").isEmpty());
        waitFor("rows", () -> list.getChildCount() == 2);
        // Downloaded 30 days ago plus 30 days of keep gives today as the shown expiry.
        assertEquals("Expires on " + inDays(0), ((TextView) list.getChildAt(0).findViewById(R.id.tv_expire)).getText().toString());
        // A row that never expires shows no expiry line.
        assertFalse(list.getChildAt(1).findViewById(R.id.tv_expire).isShown());
    }

    @Test
    public void audioChoiceFromTheLibraryIsListedOnTheDownloadsScreenAndDeleted() throws Exception {
        UserDashboardActivity a = DashboardTest.dashboard("learner@miretia.test", "Learner@123");
        // Left by a previous run: a file still marked downloading.
        File restarted = stored(a, "42", server.host() + "/media/v42_1.mp4", "Downloading", inDays(-10), "{\"status\":202,\"data\":{\"instituteId\":11}}");
        a.navigation.setSelectedItemId(R.id.navigation_video_library);
        DashboardTest.settleQuietly();
        // The Featured role-menu row opens a library folder in VideoLibDetailFragment.
        DashboardTest.tapDrawerRow(a, a.rvNavigation, "Featured");
        RecyclerView rows = DashboardTest.waitForInner(a, VideoLibDetailFragment.class).getView().findViewById(R.id.rv_coursesList12);
        waitFor("featured rows", () -> texts(rows, R.id.tv_course_name).containsAll(Arrays.asList("Entropy and the Second Law", "Lab Safety Walkthrough")));
        // This row's download asks only for a plain confirmation; its files are video 44's.
        rows.getChildAt(texts(rows, R.id.tv_course_name).indexOf("Lab Safety Walkthrough")).findViewById(R.id.download_layout).performClick();
        waitFor("confirm", () -> "Do you want to download this video?".equals(LatestDialog.message()));
        LatestDialog.pressOk();
        // This row instead offers audio only or both, and audio only is chosen.
        rows.getChildAt(texts(rows, R.id.tv_course_name).indexOf("Entropy and the Second Law")).findViewById(R.id.download_layout).performClick();
        waitFor("audio or both", () -> LatestDialog.get() != null && LatestDialog.get().findViewById(R.id.tv_audio_only) != null);
        LatestDialog.click(R.id.tv_audio_only);
        // Entries follow save order: the stored 42, then 44, then the audio choice for 41.
        waitFor("stored", () -> listedVideos(a).equals(Arrays.asList("42", "44", "41")));
        // Index 2 is video 41's entry, the audio choice.
        MyDownloadModel saved = new DataBaseHandler(a).getMyDownload(pref("Pref_UserID")).get(2);
        assertEquals("audio", saved.getAudioVideoType());
        // The files are fetched as the server serves them; of the audio choice, only the audio file.
        Globals globals = Globals.getInstance(a);
        // Expected paths use the saved entry's course id, as the app names files.
        File video = new File(globals.videoDirPath, globals.downloadfileName("v44_1.mp4", "44", saved.getCourseId(), pref("Pref_UserID")));
        File audio = new File(globals.videoDirPath, globals.downloadfileName("v41_3.mp3", "41", saved.getCourseId(), pref("Pref_UserID")));
        waitFor("files fetched", () -> video.exists() && audio.exists());
        assertArrayEquals(served("/media/v44_1.mp4"), Files.readAllBytes(video.toPath()));
        assertArrayEquals(served("/media/v41_3.mp3"), Files.readAllBytes(audio.toPath()));
        // With the audio choice, the camera file of 41 is not fetched.
        assertFalse(new File(globals.videoDirPath, globals.downloadfileName("v41_1.mp4", "41", saved.getCourseId(), pref("Pref_UserID"))).exists());
        // Drawing the rows again fetches nothing, not even for a video whose file is no longer on the device.
        Files.delete(video.toPath());
        // Redrawing the rows binds them again; the later check that the deleted video file is
        // still absent shows nothing was fetched.
        rows.getAdapter().notifyDataSetChanged();
        DashboardTest.settleQuietly();

        // The last row is a download past Engineering's 30 days (last: the screen may schedule its removal more than once).
        File expired = stored(a, "43", server.host() + "/media/v43_1.mp4", "Completed", inDays(-31), "{\"status\":202,\"data\":{\"instituteId\":11}}");
        // Written so that its removal can be seen on disk.
        Files.write(expired.toPath(), new byte[]{1});
        // Tapping the bottom sheet in the latest dialog starts MyDownloadActivity, which follow()
        // then starts as the system would.
        LatestDialog.click(R.id.bottom_sheet_layout);
        Activity downloads = follow(a);
        assertEquals(MyDownloadActivity.class, downloads.getClass());
        RecyclerView list = downloads.findViewById(R.id.recyclerview);
        // The row still downloading is restarted and, once its file is saved, marked done (not restarted forever).
        waitFor("restarted file saved", () -> restarted.exists() && statuses(a, "42").equals(Arrays.asList("Completed")));
        assertArrayEquals(served("/media/v42_1.mp4"), Files.readAllBytes(restarted.toPath()));
        // Opening the downloads screen does not fetch video 44's deleted file again.
        assertFalse(video.exists());
        // The expired 43 is removed, leaving the three earlier entries.
        waitFor("expired removed", () -> listedVideos(a).equals(Arrays.asList("42", "44", "41")));
        assertFalse(expired.exists());
        assertTrue(statuses(a, "43").isEmpty());
        waitFor("rows", () -> list.getChildCount() == 3);
        Calendar expires = Calendar.getInstance();
        expires.add(Calendar.DATE, 20);
        // Row 0 is 42, downloaded 10 days ago under a 30-day keep, so it expires in 20 days; this
        // screen formats the date as "MMM dd, yyyy".
        assertEquals("Expires on " + new SimpleDateFormat("MMM dd, yyyy").format(expires.getTime()), ((TextView) list.getChildAt(0).findViewById(R.id.tv_expire)).getText().toString());

        // Deleting row 0 through its more menu removes 42's file and records, leaving 44 and 41.
        list.getChildAt(0).findViewById(R.id.iv_more).performClick();
        LatestDialog.click(R.id.tv_delete);
        LatestDialog.pressOk();
        assertFalse(restarted.exists());
        assertTrue(statuses(a, "42").isEmpty());
        assertEquals(Arrays.asList("44", "41"), listedVideos(a));

        // The Downloads page lists the library downloads as done.
        downloads.finish();
        // After the downloads activity finishes, the dashboard's own Downloads page is checked
        // too.
        RecyclerView page = downloadsPage(a);
        waitFor("listed", () -> page.getChildCount() == 2);
        // Neither the downloading nor the waiting indicator may show on either row.
        for (int i = 0; i < 2; i++) assertFalse(page.getChildAt(i).findViewById(R.id.tv_downloading).isShown() || page.getChildAt(i).findViewById(R.id.tv_waiting).isShown());
    }
}
