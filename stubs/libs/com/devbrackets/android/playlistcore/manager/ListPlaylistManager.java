// Stand-in for PlaylistCore 2.2 manager.ListPlaylistManager (not served by the registry): a playlist held in a List.
package com.devbrackets.android.playlistcore.manager;

import android.app.Application;
import android.app.Service;

import com.devbrackets.android.playlistcore.api.PlaylistItem;

import java.util.Collections;
import java.util.List;

public class ListPlaylistManager<I extends PlaylistItem> extends BasePlaylistManager<I> {

    private List<I> items = Collections.emptyList();

    public ListPlaylistManager(Application application, Class<? extends Service> mediaServiceClass) {
        super(application, mediaServiceClass);
    }

    public void setParameters(List<I> items, int startIndex) {
        this.items = items;
        setCurrentPosition(startIndex);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public I getItem(int position) {
        return items.get(position);
    }
}
