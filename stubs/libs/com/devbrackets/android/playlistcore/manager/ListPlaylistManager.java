// Stand-in for PlaylistCore 2.2 manager.ListPlaylistManager (not served by the registry): a playlist held in a List.
package com.devbrackets.android.playlistcore.manager;

import android.app.Application;
import android.app.Service;

import com.devbrackets.android.playlistcore.api.PlaylistItem;

import java.util.Collections;
import java.util.List;

public class ListPlaylistManager<I extends PlaylistItem> extends BasePlaylistManager<I> {

    private List<I> items = Collections.emptyList();
    private int position;

    public ListPlaylistManager(Application application, Class<? extends Service> mediaServiceClass) {
        super(application, mediaServiceClass);
    }

    /**
     * Only this call moves the position; the library also steps it with next() and previous().
     */
    public void setParameters(List<I> items, int startIndex) {
        this.items = items;
        position = startIndex;
    }

    @Override
    public I getCurrentItem() {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }
}
