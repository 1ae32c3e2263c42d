package com.miretia.manager;

import android.app.Application;

import com.devbrackets.android.playlistcore.manager.ListPlaylistManager;
import com.miretia.data.MediaItem;
import com.miretia.playlist.VideoApi;
import com.miretia.service.MediaService;

/**
 * The app's playlist, played through MediaService; a video screen registers its VideoApi while it
 * is shown.
 */
public class PlaylistManager extends ListPlaylistManager<MediaItem> {

    public PlaylistManager(Application application) {
        super(application, MediaService.class);
    }

    public void addVideoApi(VideoApi videoApi) {
        getMediaPlayers().add(videoApi);
    }

    public void removeVideoApi(VideoApi videoApi) {
        getMediaPlayers().remove(videoApi);
    }
}
