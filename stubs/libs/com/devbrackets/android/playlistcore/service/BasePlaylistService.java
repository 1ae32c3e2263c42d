// Stand-in for PlaylistCore 2.2 service.BasePlaylistService (not served by the registry): shows the media controls while the playlist plays.
package com.devbrackets.android.playlistcore.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.devbrackets.android.playlistcore.api.PlaylistItem;
import com.devbrackets.android.playlistcore.components.playlisthandler.PlaylistHandler;
import com.devbrackets.android.playlistcore.manager.BasePlaylistManager;

public abstract class BasePlaylistService<I extends PlaylistItem, M extends BasePlaylistManager<I>> extends Service {

    public static final String ACTION_STOP = "com.devbrackets.android.playlistcore.stop";
    public static final String EXTRA_SEEK_POSITION = "com.devbrackets.android.playlistcore.seek_position";
    public static final String EXTRA_START_PAUSED = "com.devbrackets.android.playlistcore.start_paused";

    private PlaylistHandler<I> playlistHandler;

    protected abstract M getPlaylistManager();

    public abstract PlaylistHandler<I> newPlaylistHandler();

    protected PlaylistHandler<I> getPlaylistHandler() {
        return playlistHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        playlistHandler = newPlaylistHandler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the stop action is handled here; the library's service also answers its other
        // remote actions, such as play/pause, next and previous.
        if (ACTION_STOP.equals(intent.getAction())) {
            getPlaylistManager().invokeStop();
            return START_NOT_STICKY;
        }
        // A player registered in a subclass's onCreate (after play() found none) starts here.
        if (getPlaylistManager().getCurrentMediaPlayer() == null) {
            getPlaylistManager().startItemPlayback(intent.getLongExtra(EXTRA_SEEK_POSITION, 0),
                    intent.getBooleanExtra(EXTRA_START_PAUSED, false));
        }
        playlistHandler.updateMediaControls();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        playlistHandler.tearDown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
