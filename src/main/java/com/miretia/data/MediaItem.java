/*
 * Wraps a sample as a streamed playlist item; only the URL, the title and the media type come from
 * the sample.
 */
package com.miretia.data;

import com.devbrackets.android.playlistcore.api.PlaylistItem;
import com.devbrackets.android.playlistcore.manager.BasePlaylistManager;

/**
 * A sample as a playlist item: played by AudioApi when isAudio, else by VideoApi. Samples carry no
 * artwork, so the image URLs are null.
 */
public class MediaItem implements PlaylistItem {

    private Samples.Sample sample;
    private boolean isAudio;

    public MediaItem(Samples.Sample sample, boolean isAudio) {
        this.sample = sample;
        this.isAudio = isAudio;
    }

    @Override
    public long getId() {
        // Every item reports id 0, so items in one playlist share an id.
        return 0;
    }

    @Override
    public boolean getDownloaded() {
        // Never reported as downloaded; the media URL is the only source given.
        return false;
    }

    @Override
    public String getDownloadedMediaUri() {
        return null;
    }

    @Override
    public int getMediaType() {
        // The flag from the constructor picks the manager's audio or video type.
        return isAudio ? BasePlaylistManager.AUDIO : BasePlaylistManager.VIDEO;
    }

    @Override
    public String getMediaUrl() {
        return sample.getMediaUrl();
    }

    @Override
    public String getTitle() {
        return sample.getTitle();
    }

    @Override
    public String getAlbum() {
        return null;
    }

    @Override
    public String getArtist() {
        return null;
    }

    @Override
    public String getThumbnailUrl() {
        return null;
    }

    @Override
    public String getArtworkUrl() {
        return null;
    }
}
