/*
 * Plays video items through a VideoView passed in by the caller. Each call is forwarded straight
 * to the view, which holds all playback state, so nothing is held back until the video is ready.
 */
package com.miretia.playlist;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.devbrackets.android.playlistcore.api.MediaPlayerApi;
import com.devbrackets.android.playlistcore.manager.BasePlaylistManager;
import com.miretia.data.MediaItem;

/**
 * Plays video items in the screen's VideoView.
 */
public class VideoApi implements MediaPlayerApi<MediaItem> {

    private VideoView videoView;

    public VideoApi(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean handlesItem(MediaItem item) {
        return item.getMediaType() == BasePlaylistManager.VIDEO;
    }

    @Override
    public void playItem(MediaItem item) {
        videoView.setVideoPath(item.getMediaUrl());
    }

    @Override
    public void seekTo(long milliseconds) {
        videoView.seekTo(milliseconds);
    }

    @Override
    public void play() {
        videoView.start();
    }

    @Override
    public void stop() {
        videoView.stopPlayback();
    }

    @Override
    public void release() {
        videoView.release();
    }
}
