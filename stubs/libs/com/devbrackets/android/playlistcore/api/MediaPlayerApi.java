// Stand-in for PlaylistCore 2.2 api.MediaPlayerApi (not served by the registry): the calls the playlist manager makes on a player.
package com.devbrackets.android.playlistcore.api;

public interface MediaPlayerApi<I extends PlaylistItem> {

    boolean handlesItem(I item);

    /** Loads the item's media, paused at 0. */
    void playItem(I item);

    void seekTo(long milliseconds);

    void play();

    void stop();

    void release();
}
