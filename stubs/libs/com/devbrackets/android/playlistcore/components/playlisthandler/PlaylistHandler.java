// Stand-in for PlaylistCore 2.2 components.playlisthandler.PlaylistHandler (not served by the registry): the media controls of the playlist service.
package com.devbrackets.android.playlistcore.components.playlisthandler;

import com.devbrackets.android.playlistcore.api.PlaylistItem;

public interface PlaylistHandler<I extends PlaylistItem> {

    /** Shows the current item in the media notification (or removes it when there is none). */
    void updateMediaControls();

    void tearDown();
}
