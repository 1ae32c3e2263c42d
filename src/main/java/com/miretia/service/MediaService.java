/*
 * Plays playlist media as a playlistcore service, using the PlaylistManager held by the
 * application object. Its handler gets a MediaImageProvider whose image updates refresh the media
 * controls. onCreate adds an AudioApi player, and onDestroy releases and removes all registered
 * players.
 */
package com.miretia.service;

import androidx.annotation.NonNull;

import com.devbrackets.android.playlistcore.api.MediaPlayerApi;
import com.devbrackets.android.playlistcore.components.playlisthandler.DefaultPlaylistHandler;
import com.devbrackets.android.playlistcore.components.playlisthandler.PlaylistHandler;
import com.devbrackets.android.playlistcore.service.BasePlaylistService;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.data.MediaItem;
import com.miretia.manager.PlaylistManager;
import com.miretia.playlist.AudioApi;

public class MediaService extends BasePlaylistService<MediaItem, PlaylistManager> {
    @Override
    protected @NonNull PlaylistManager getPlaylistManager() {
        // Requires the application object to be AppControllerPlayMediaShareIQ; any other type
        // throws ClassCastException.
        return ((AppControllerPlayMediaShareIQ) getApplicationContext()).getPlaylistManager();
    }

    @Override
    public @NonNull PlaylistHandler<MediaItem> newPlaylistHandler() {
        // Each loaded image triggers updateMediaControls, so notification artwork refreshes once
        // Glide delivers it.
        MediaImageProvider imageProvider = new MediaImageProvider(getApplicationContext(), new MediaImageProvider.OnImageUpdatedListener() {
            @Override
            public void onImageUpdated() {
                getPlaylistHandler().updateMediaControls();
            }
        });

        return new DefaultPlaylistHandler.Builder<>(getApplicationContext(), MediaService.class, getPlaylistManager(), imageProvider)
                .build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Register the audio player used for playlist items
        getPlaylistManager().getMediaPlayers().add(new AudioApi(getApplicationContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try{


            // Every registered player is released, then the list is cleared, so the AudioApi added
            // by the next onCreate is the only one registered.
            for (MediaPlayerApi<MediaItem> mediaPlayer : getPlaylistManager().getMediaPlayers()) {
                mediaPlayer.release();
            }
            getPlaylistManager().getMediaPlayers().clear();

        }catch (Exception e){
            e.printStackTrace();
        }


    }
}
