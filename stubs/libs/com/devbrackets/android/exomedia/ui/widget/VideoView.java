// Stand-in for ExoMedia 4.3 ui.widget.VideoView (not served by the registry): keeps player state, no decoding; the position follows the wall clock while playing.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;

public class VideoView extends FrameLayout {

    private final VideoControls videoControls = new VideoControls();
    private final AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> {
        if (focusChange < 0) {
            pause();
        }
    };
    private Uri videoUri;
    private long durationMs;
    private long positionMs;
    /** elapsedRealtime at which the position last started advancing, or -1 while paused. */
    private long startedAtMs = -1;
    private float playbackSpeed = 1f;
    private boolean handleAudioFocus = true;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    public void setVideoPath(String path) {
        setVideoURI(path == null ? null : Uri.parse(path));
    }

    /** Loads the video paused at 0; the duration comes from the media's metadata, 0 when unknown. */
    public void setVideoURI(Uri uri) {
        pause();
        videoUri = uri;
        positionMs = 0;
        durationMs = uri == null ? 0 : readDuration(uri);
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public void start() {
        if (videoUri == null || isPlaying()) {
            return;
        }
        if (handleAudioFocus && AudioManager.AUDIOFOCUS_REQUEST_GRANTED != audioManager()
                .requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {
            return;
        }
        positionMs = getCurrentPosition();
        startedAtMs = SystemClock.elapsedRealtime();
    }

    public void pause() {
        if (startedAtMs < 0) {
            return;
        }
        positionMs = getCurrentPosition();
        startedAtMs = -1;
        if (handleAudioFocus) {
            audioManager().abandonAudioFocus(focusListener);
        }
    }

    public void stopPlayback() {
        pause();
        positionMs = 0;
    }

    public void seekTo(long milliSeconds) {
        positionMs = Math.max(0, durationMs > 0 ? Math.min(milliSeconds, durationMs) : milliSeconds);
        if (startedAtMs >= 0) {
            startedAtMs = SystemClock.elapsedRealtime();
        }
    }

    public boolean isPlaying() {
        return startedAtMs >= 0 && (durationMs <= 0 || getCurrentPosition() < durationMs);
    }

    public long getCurrentPosition() {
        long position = positionMs;
        if (startedAtMs >= 0) {
            position += (long) ((SystemClock.elapsedRealtime() - startedAtMs) * playbackSpeed);
        }
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    public long getDuration() {
        return durationMs;
    }

    public boolean setPlaybackSpeed(float speed) {
        positionMs = getCurrentPosition();
        if (startedAtMs >= 0) {
            startedAtMs = SystemClock.elapsedRealtime();
        }
        playbackSpeed = speed;
        return true;
    }

    public float getPlaybackSpeed() {
        return playbackSpeed;
    }

    public void setHandleAudioFocus(boolean handleAudioFocus) {
        this.handleAudioFocus = handleAudioFocus;
    }

    public VideoControls getVideoControls() {
        return videoControls;
    }

    public void release() {
        setVideoURI(null);
    }

    private AudioManager audioManager() {
        return (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    private long readDuration(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                retriever.setDataSource(uri.toString(), new HashMap<>());
            } else {
                retriever.setDataSource(getContext(), uri);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing was opened.
            }
        }
    }
}
