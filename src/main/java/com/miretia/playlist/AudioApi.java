/*
 * Plays audio items with one android MediaPlayer that is reused from item to item. playItem resets
 * the player and starts preparing it in the background. Until the prepared listener runs, seekTo
 * and play only record pendingSeek and playWhenPrepared. The listener then applies the seek and
 * starts playback if it was asked for. The prepared flag is set by the listener and cleared by
 * playItem and stop, and it decides whether a call goes straight to the player or is held.
 */
package com.miretia.playlist;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.devbrackets.android.playlistcore.api.MediaPlayerApi;
import com.devbrackets.android.playlistcore.manager.BasePlaylistManager;
import com.miretia.data.MediaItem;

/**
 * Plays audio items with android.media.MediaPlayer. Preparing is asynchronous, so a seek or play
 * asked for before it ends is applied once the media is prepared.
 */
public class AudioApi implements MediaPlayerApi<MediaItem> {

    /**
     * The application context is kept rather than the caller's, so this object does not hold an
     * Activity alive.
     */
    private Context context;
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * prepared is true only between the listener running and the next playItem or stop;
     * playWhenPrepared and pendingSeek hold the requests made before that.
     */
    private boolean prepared, playWhenPrepared;
    private long pendingSeek;

    public AudioApi(Context context) {
        this.context = context.getApplicationContext();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // Always seeks, so an item with no earlier seekTo starts at 0, because playItem
                // reset pendingSeek.
                mp.seekTo((int) pendingSeek);
                if (playWhenPrepared) {
                    mp.start();
                }
            }
        });
    }

    @Override
    public boolean handlesItem(MediaItem item) {
        return item.getMediaType() == BasePlaylistManager.AUDIO;
    }

    @Override
    public void playItem(MediaItem item) {
        // Requests left over from the previous item are cleared before reset, so they are not
        // applied to the new one.
        prepared = false;
        playWhenPrepared = false;
        pendingSeek = 0;
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(context, Uri.parse(item.getMediaUrl()));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void seekTo(long milliseconds) {
        if (prepared) {
            mediaPlayer.seekTo((int) milliseconds);
        } else {
            pendingSeek = milliseconds;
        }
    }

    @Override
    public void play() {
        if (prepared) {
            mediaPlayer.start();
        } else {
            playWhenPrepared = true;
        }
    }

    @Override
    public void stop() {
        playWhenPrepared = false;
        if (prepared) {
            mediaPlayer.stop();
            // A stopped MediaPlayer must be prepared again before start, so prepared is cleared
            // and play only records the request.
            prepared = false;
        }
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }
}
