/*
 * Lists the video samples and, when a row is tapped, starts FullScreenVideoPlayerActivity with the
 * tapped sample's media path as the "getPlayingPath" extra, which the player reads.
 */
package com.miretia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.miretia.R;
import com.miretia.adapter.SampleListAdapter;
import com.miretia.data.Samples;

public class VideoSelectionActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * The sample is exactly the list position, e.g. tapping the third row plays sample 2.
     */
    private void startVideoPlayerActivity(int offlineSampleNo) {
        Intent intent = new Intent(this, FullScreenVideoPlayerActivity.class);
        intent.putExtra("getPlayingPath", Samples.getVideoSamples().get(offlineSampleNo).getMediaUrl());
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_selection_activity);
        if (getSupportActionBar() != null) {
            // Empty title so the action bar shows no text above the list.
            getSupportActionBar().setTitle("");
        }

        ListView videoSamplesList = (ListView) findViewById(R.id.selection_activity_list);
        videoSamplesList.setAdapter(new SampleListAdapter(this, Samples.getVideoSamples()));
        // The activity itself handles row taps through onItemClick below.
        videoSamplesList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startVideoPlayerActivity(position);
    }
}
