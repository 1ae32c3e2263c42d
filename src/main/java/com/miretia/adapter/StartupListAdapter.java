/*
 * Supplies two fixed text rows to a ListView from a constant array.
 */
package com.miretia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The two rows of StartupActivity: position 0 audio, position 1 video.
 */
public class StartupListAdapter extends BaseAdapter {

    /**
     * Index order fixes the row positions that callers rely on.
     */
    private static final String[] ROWS = {"Audio Playback", "Video Playback"};

    private LayoutInflater inflater;

    public StartupListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return ROWS.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the row's label string.
        return ROWS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is given; the text is set either way.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(ROWS[position]);
        return convertView;
    }
}
