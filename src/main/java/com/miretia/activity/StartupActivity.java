/*
 * Fills a list from StartupListAdapter and opens AudioSelectionActivity for the first row or
 * VideoSelectionActivity for the second.
 */
package com.miretia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.miretia.R;
import com.miretia.adapter.StartupListAdapter;

/**
 * Lets the user choose between the audio and the video selection screens.
 */
public class StartupActivity extends AppCompatActivity
    implements AdapterView.OnItemClickListener {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.startup_activity);

    ListView listView = (ListView) findViewById(R.id.startup_activity_list);
    listView.setAdapter(new StartupListAdapter(this));
    // The activity itself handles row taps through onItemClick.
    listView.setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Positions map by index only, so this order must match the rows StartupListAdapter supplies;
    // any other position does nothing.
    switch (position) {
      case 0:
        showAudioSelectionActivity();
        break;
      case 1:
        showVideoSelectionActivity();
        break;
    }
  }

  private void showAudioSelectionActivity() {
    // This screen is not finished, so back returns to the list.
    startActivity(new Intent(this, AudioSelectionActivity.class));
  }

  private void showVideoSelectionActivity() {
    startActivity(new Intent(this, VideoSelectionActivity.class));
  }
}
