// Stand-in for PlaylistCore 2.2 manager.BasePlaylistManager (not served by the registry): keeps the players, hands the current item to one and starts the service.
package com.devbrackets.android.playlistcore.manager;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.devbrackets.android.playlistcore.api.MediaPlayerApi;
import com.devbrackets.android.playlistcore.api.PlaylistItem;
import com.devbrackets.android.playlistcore.service.BasePlaylistService;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePlaylistManager<I extends PlaylistItem> {

    public static final int AUDIO = 1;
    public static final int VIDEO = 2;

    private final Application application;
    private final Class<? extends Service> mediaServiceClass;
    private final List<MediaPlayerApi<I>> mediaPlayers = new ArrayList<>();
    private MediaPlayerApi<I> currentMediaPlayer;

    public BasePlaylistManager(Application application, Class<? extends Service> mediaServiceClass) {
        this.application = application;
        this.mediaServiceClass = mediaServiceClass;
    }

    /** The item to play, or null. */
    public abstract I getCurrentItem();

    /** The registered players, in the order they are asked; callers add and remove their own. */
    public List<MediaPlayerApi<I>> getMediaPlayers() {
        return mediaPlayers;
    }

    /** The player of the current item, or null when none handled it (or after invokeStop). */
    public MediaPlayerApi<I> getCurrentMediaPlayer() {
        return currentMediaPlayer;
    }

    /** Nothing reads the playlist id. */
    public void setId(long id) {
    }

    /** Plays the current item from seekPosition (ms) and starts the playlist service; does nothing without an item. */
    public void play(long seekPosition, boolean startPaused) {
        if (getCurrentItem() == null) {
            return;
        }
        startItemPlayback(seekPosition, startPaused);
        application.startService(new Intent(application, mediaServiceClass)
                .putExtra(BasePlaylistService.EXTRA_SEEK_POSITION, seekPosition)
                .putExtra(BasePlaylistService.EXTRA_START_PAUSED, startPaused));
    }

    /** Hands the current item to the first registered player that handles it. */
    public void startItemPlayback(long seekPosition, boolean startPaused) {
        I item = getCurrentItem();
        MediaPlayerApi<I> previous = currentMediaPlayer;
        currentMediaPlayer = null;
        for (MediaPlayerApi<I> player : mediaPlayers) {
            if (item != null && player.handlesItem(item)) {
                currentMediaPlayer = player;
                break;
            }
        }
        if (previous != null && previous != currentMediaPlayer) {
            previous.stop();
        }
        if (currentMediaPlayer != null) {
            currentMediaPlayer.playItem(item);
            currentMediaPlayer.seekTo(seekPosition);
            if (!startPaused) {
                currentMediaPlayer.play();
            }
        }
    }

    /** Stops the current player and the playlist service. */
    public void invokeStop() {
        if (currentMediaPlayer != null) {
            currentMediaPlayer.stop();
            currentMediaPlayer = null;
        }
        application.stopService(new Intent(application, mediaServiceClass));
    }

    public void invokeSeekStarted() {
    }

    public void invokeSeekEnded(long seekPosition) {
        if (currentMediaPlayer != null) {
            currentMediaPlayer.seekTo(seekPosition);
        }
    }
}
