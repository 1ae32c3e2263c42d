/*
 * Tests the media samples reached from StartupActivity: a list of sample kinds leads to a list of
 * samples, videos open the full-screen player, and audio starts MediaService. Robolectric shadows
 * stand in for the media framework: metadata gives each video a duration and ShadowMediaPlayer
 * gives the audio one, while the looper clock drives playback time. served() fetches each sample
 * URL directly from the stub server to confirm its status and content type. The private helpers
 * tap list rows, drag the seek bar, read labels and advance the looper.
 */
package com.miretia;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.devbrackets.android.playlistcore.components.playlisthandler.DefaultPlaylistHandler;
import com.miretia.activity.FullScreenVideoPlayerActivity;
import com.miretia.activity.StartupActivity;
import com.miretia.playlist.VideoApi;
import com.miretia.service.MediaService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17: the media samples from StartupActivity, played through the app's PlaylistManager, VideoApi and MediaService. */
public class MediaSamplesTest extends AppHarness {

    @Test
    public void videoSampleOpensFullScreenPlayerPlayingItFromTheServer() throws Exception {
        String url = server.host() + "/media/sample_recording.mp4";
        // Registers a 90000 ms duration for the URL, so the player's end-time label reads 01:30.
        ShadowMediaMetadataRetriever.addMetadata(url, MediaMetadataRetriever.METADATA_KEY_DURATION, "90000");
        Activity startup = start(StartupActivity.class);
        assertTrue(visibleTexts(startup).containsAll(Arrays.asList("Audio Playback", "Video Playback")));
        Activity selection = tap(startup, R.id.startup_activity_list, "Video Playback");
        assertTrue(visibleTexts(selection).containsAll(Arrays.asList("Sample Lecture Video", "Sample Live Recording")));

        Activity player = tap(selection, R.id.selection_activity_list, "Sample Live Recording");
        VideoView video = player.findViewById(R.id.video_view_full_screen);
        assertEquals(url, String.valueOf(video.getVideoUri()));
        assertTrue(video.isPlaying());
        // Video samples play through the app's playlist manager, with VideoApi as its current
        // player.
        assertTrue(AppControllerPlayMediaShareIQ.getInstance().getPlaylistManager().getCurrentMediaPlayer() instanceof VideoApi);
        // 3.2 seconds of looper time shows as 00:03 on the current-time label.
        advance(3200);
        assertEquals(Arrays.asList("00:03", "01:30"), Arrays.asList(text(player, R.id.tv_current_time), text(player, R.id.tv_end_time)));
        assertEquals("200 video/mp4", served(url));
    }

    @Test
    public void playerControlsSkipWithinTheVideoSeekByPercentPauseAndSpeedUp() {
        ShadowMediaMetadataRetriever.addMetadata(server.host() + "/media/sample_video.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        Activity player = start(FullScreenVideoPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FullScreenVideoPlayerActivity.class).putExtra("getPlayingPath", server.host() + "/media/sample_video.mp4"));
        VideoView video = player.findViewById(R.id.video_view_full_screen);
        assertEquals(server.host() + "/media/sample_video.mp4", String.valueOf(video.getVideoUri()));

        SeekBar bar = player.findViewById(R.id.seek_bar);
        // The bar's progress is a percentage of the duration: 50 on a 60000 ms video seeks to
        // 30000 ms and shows 00:30.
        drag(bar, 50);
        assertEquals("00:30", text(player, R.id.tv_current_time));
        assertEquals(30000, video.getCurrentPosition());
        player.findViewById(R.id.iv_skip_forward).performClick();
        advance(4000);
        player.findViewById(R.id.iv_skip_backword).performClick();
        // The skips cancel out and only the 4000 ms of playback remains: 30000 + 10000 + 4000 -
        // 10000 = 34000.
        assertEquals(34000, video.getCurrentPosition());
        drag(bar, 5);
        player.findViewById(R.id.iv_skip_backword).performClick();
        // 5% is 3000 ms, and a 10000 ms skip back stops at zero rather than going negative.
        assertEquals(0, video.getCurrentPosition());
        drag(bar, 95);
        player.findViewById(R.id.iv_skip_forward).performClick();
        // 95% is 57000 ms, and a skip forward stops at the 60000 ms duration.
        assertEquals(60000, video.getCurrentPosition());

        player.findViewById(R.id.iv_skip_backword).performClick();
        player.findViewById(R.id.iv_play_pause).performClick();
        advance(5000);
        assertFalse(video.isPlaying());
        player.findViewById(R.id.iv_play_pause).performClick();
        // From the end, one skip back gives 50000 ms, and the 5 s spent paused does not move the
        // position.
        assertEquals(50000, video.getCurrentPosition());
        ((Spinner) player.findViewById(R.id.spinner_fast_forward)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        long at = video.getCurrentPosition();
        advance(2000);
        assertEquals(at + 4000, video.getCurrentPosition());
    }

    @Test
    public void audioSampleStartsMediaServicePlayingItWithANotification() throws Exception {
        String url = server.host() + "/media/sample_podcast.mp3";
        // Gives the podcast URL a 30000 ms duration and no preparation delay, so the shadow player
        // can prepare and start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(30000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer created from here on; the last one is taken as the service's
        // player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Activity startup = start(StartupActivity.class);
        Activity selection = tap(startup, R.id.startup_activity_list, "Audio Playback");
        assertTrue(visibleTexts(selection).containsAll(Arrays.asList("Sample Lecture Audio", "Sample Podcast")));

        click(selection, R.id.selection_activity_list, "Sample Podcast");
        Intent command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Other services may have been started first, so started-service intents are skipped until
        // the one for MediaService.
        while (!command.getComponent().getClassName().equals(MediaService.class.getName())) {
            command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Robolectric does not run started services itself, so the service is built with the
        // captured intent, created and given the command with start id 1.
        ServiceController<MediaService> service = Robolectric.buildService(MediaService.class, command).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowMediaPlayer audio = shadowOf(players.get(players.size() - 1));
        assertEquals(DataSource.toDataSource(url), audio.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, audio.getState());

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The playlist handler posts its notification under
        // DefaultPlaylistHandler.NOTIFICATION_ID.
        Notification shown = shadowOf(notifications).getNotification(DefaultPlaylistHandler.NOTIFICATION_ID);
        assertEquals("Sample Podcast", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.mipmap.ic_launcher, shown.getSmallIcon().getResId());
        assertNotNull(shown.getLargeIcon());
        assertEquals("200 audio/mpeg", served(url));

        // dismissing the notification stops the playlist
        Intent stop = shadowOf(shown.deleteIntent).getSavedIntent();
        // Sends the notification's delete intent to the same service as a second command, start id
        // 2.
        service.withIntent(stop).startCommand(0, 2);
        assertEquals(ShadowMediaPlayer.State.STOPPED, audio.getState());
        // After stopping, the playlist manager has no current player.
        assertNull(AppControllerPlayMediaShareIQ.getInstance().getPlaylistManager().getCurrentMediaPlayer());
    }

    /** Taps the row showing the text and follows to the screen it opens. */
    private static Activity tap(Activity activity, int listId, String row) {
        click(activity, listId, row);
        return follow(activity);
    }

    private static void click(Activity activity, int listId, String row) {
        // Clicks the first row whose views contain the text, so a row label that also appears
        // inside another row's text would pick the earlier row.
        shadowOf((ListView) activity.findViewById(listId)).clickFirstItemContainingText(row);
    }

    /** Drags the seek bar to a percentage and lets go. */
    private static void drag(SeekBar bar, int percent) {
        // Calls the listener in the order a finger drag produces, start, change with fromUser
        // true, stop, because a player can hold back position updates while tracking and seek only
        // on release.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(percent);
        listener.onProgressChanged(bar, percent, true);
        listener.onStopTrackingTouch(bar);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void advance(long millis) {
        // Advances the main looper's clock and runs every task due in that time, which is how
        // playback time passes in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String served(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Returns the status code and Content-Type header as one string, such as "200
            // video/mp4"; the finally block disconnects even when reading the response fails.
            return connection.getResponseCode() + " " + connection.getContentType();
        } finally {
            connection.disconnect();
        }
    }
}
