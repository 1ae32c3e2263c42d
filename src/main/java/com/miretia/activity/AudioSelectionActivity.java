/*
 * Shows the audio samples in a list. On a tap it turns every sample into an audio playlist item
 * and hands the whole list to the app-wide playlist manager, starting at the tapped index. The
 * list and the playlist both come from Samples.getAudioSamples, so row positions line up with
 * playlist indices.
 */
package com.miretia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.adapter.SampleListAdapter;
import com.miretia.data.MediaItem;
import com.miretia.data.Samples;
import com.miretia.manager.PlaylistManager;

import java.util.LinkedList;
import java.util.List;

/**
 * Lists the audio samples; tapping one plays the whole list from that sample through the app's
 * playlist manager (MediaService with AudioApi).
 */
public class AudioSelectionActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Playlist id set on the manager for every playlist this screen starts.
     */
    private static final long PLAYLIST_ID = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_selection_activity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }

        ListView audioSamplesList = (ListView) findViewById(R.id.selection_activity_list);
        audioSamplesList.setAdapter(new SampleListAdapter(this, Samples.getAudioSamples()));
        audioSamplesList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rebuilt on each tap from a fresh sample list; it has the same order as the adapter's
        // list, which keeps position valid as a playlist index.
        List<MediaItem> mediaItems = new LinkedList<>();
        for (Samples.Sample sample : Samples.getAudioSamples()) {
            mediaItems.add(new MediaItem(sample, true));
        }
        PlaylistManager playlistManager = AppControllerPlayMediaShareIQ.getInstance().getPlaylistManager();
        // Position is passed as the start index, e.g. tapping the second row starts at index 1.
        playlistManager.setParameters(mediaItems, position);
        playlistManager.setId(PLAYLIST_ID);
        playlistManager.play(0, false);
    }
}
