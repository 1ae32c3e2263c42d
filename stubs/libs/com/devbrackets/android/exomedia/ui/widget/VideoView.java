// Stand-in for ExoMedia 4.3 ui.widget.VideoView (not served by the registry): keeps player state, no decoding or audio focus; the position follows the wall clock while playing.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.HashMap;

public class VideoView extends FrameLayout {

    private final VideoControls videoControls = new VideoControls();
    private Uri videoUri;
    private long durationMs;
    private long positionMs;
    /** elapsedRealtime at which the position last started advancing, or -1 while paused. */
    private long startedAtMs = -1;
    private float playbackSpeed = 1f;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the video paused at 0; the duration comes from the media's metadata, 0 when unknown. */
    public void setVideoPath(String path) {
        pause();
        videoUri = path == null ? null : Uri.parse(path);
        positionMs = 0;
        // The duration is read from the media's metadata right away, while ExoMedia learns it from
        // its player once that has prepared.
        durationMs = videoUri == null ? 0 : readDuration(videoUri);
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public void start() {
        if (videoUri != null && !isPlaying()) {
            positionMs = getCurrentPosition();
            startedAtMs = SystemClock.elapsedRealtime();
        }
    }

    public void pause() {
        positionMs = getCurrentPosition();
        startedAtMs = -1;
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

    /**
     * The position comes from the clock, not from a decoder as in ExoMedia. For example, resumed
     * at 2000 ms at speed 1.5, it reads 3500 ms one second later, capped at the duration when that
     * is known.
     */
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

    public void setPlaybackSpeed(float speed) {
        seekTo(getCurrentPosition());
        playbackSpeed = speed;
    }

    public void setHandleAudioFocus(boolean handleAudioFocus) {
    }

    public VideoControls getVideoControls() {
        return videoControls;
    }

    public void release() {
        setVideoPath(null);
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
            } catch (IOException ignored) {
                // Nothing was opened.
            }
        }
    }
}
