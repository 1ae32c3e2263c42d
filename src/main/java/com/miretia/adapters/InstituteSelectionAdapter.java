/*
 * Shows each institute as a radio button whose checked state mirrors the entry's isSelected flag,
 * and hands clicks back to the hosting InstituteSelectionActivity. A click passes the holder's
 * current position to refreshAdapter; the adapter changes no flags itself, so which entry ends up
 * selected depends on what refreshAdapter does.
 */
package com.miretia.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.miretia.R;
import com.miretia.activity.InstituteSelectionActivity;
import com.miretia.responsebody.LoginResponse.InstituteList;

import java.util.List;

public class InstituteSelectionAdapter extends RecyclerView.Adapter<InstituteSelectionAdapter.Holder> {
    private List<InstituteList> instituteLists;
    private Activity activity;
    private Context context;

    public InstituteSelectionAdapter(Activity activity, List<InstituteList> instituteLists) {
        this.instituteLists = instituteLists;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return instituteLists.size();
    }


    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.radioButton.setText(instituteLists.get(holder.getAdapterPosition()).getName());
        // Both branches set the state explicitly, so a recycled row never keeps the check from an
        // entry it showed before.
        if (instituteLists.get(position).isSelected()) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        // The listener reads getAdapterPosition() at click time rather than capturing position, so
        // it still reports the right index after earlier rows are inserted or removed.
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With any other Activity a click only checks the radio button itself, and the
                // list is left unchanged.
                if (activity instanceof InstituteSelectionActivity) {

                    ((InstituteSelectionActivity) activity).refreshAdapter(holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_institute_selection, viewGroup, false);
        return new Holder(view);
    }

    /**
     * Caches the row's radio button so each bind skips the view lookup.
     */
    public class Holder extends RecyclerView.ViewHolder {
        RadioButton radioButton;

        Holder(View view) {
            super(view);
            radioButton = (RadioButton) view.findViewById(R.id.rb_language);
        }
    }
}
