// Stand-in for PlaylistCore 2.2 api.PlaylistItem (not served by the registry).
package com.devbrackets.android.playlistcore.api;

public interface PlaylistItem {

    long getId();

    boolean getDownloaded();

    String getDownloadedMediaUri();

    int getMediaType();

    String getMediaUrl();

    String getTitle();

    String getAlbum();

    String getArtist();

    String getThumbnailUrl();

    String getArtworkUrl();
}
