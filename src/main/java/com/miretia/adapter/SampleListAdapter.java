/*
 * Adapts a list of samples to a ListView, giving each sample one built-in single-text row.
 */
package com.miretia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miretia.data.Samples;

import java.util.List;

/**
 * One row per sample, showing its title.
 */
public class SampleListAdapter extends BaseAdapter {

    /**
     * Kept by reference, since the constructor assigns it without copying.
     */
    private List<Samples.Sample> samples;
    private LayoutInflater inflater;

    public SampleListAdapter(Context context, List<Samples.Sample> samples) {
        this.samples = samples;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return samples.size();
    }

    @Override
    public Object getItem(int position) {
        return samples.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, since samples carry no id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given. Otherwise it inflates a row against the parent
        // for layout params without attaching it, because the list attaches it.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(samples.get(position).getTitle());
        return convertView;
    }
}
