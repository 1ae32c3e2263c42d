/*
 * Lists timed transcript lines, each showing its time and text, and highlights one chosen row.
 * selectedItems holds a true/false flag per position. markSelected sets a single flag and asks for
 * a rebind, and onBindViewHolder colours each row from its flag. Tapping a row's text turns its
 * "hh:mm:ss" time into seconds and asks the app-wide detail dialog to seek there. viewHolder
 * always holds the holder bound most recently, and markSelected relies on it.
 */
package com.miretia.adapters;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.fragments.VideoTranscriptFragment;
import com.miretia.responsebody.ContentModel;

import java.util.List;

public class VideoTranscriptAdapter extends RecyclerView.Adapter<VideoTranscriptAdapter.MyViewHolder> {
    private static final String TAG = "VideoTranscriptAdapter";
    Context mContext;
    private List<ContentModel> contentModelList;
    private VideoTranscriptFragment videoTranscriptFragment;
    private MyViewHolder viewHolder;
    SpannableStringBuilder sb;
    String searchText;
    /**
     * Highlight flag per adapter position. A position that is missing reads as false.
     */
    private SparseBooleanArray selectedItems;

    public VideoTranscriptAdapter(Context mContext, VideoTranscriptFragment videoTranscriptFragment, List<ContentModel> contentModelList, String searchText) {
        this.mContext = mContext;
        this.videoTranscriptFragment = videoTranscriptFragment;
        this.contentModelList = contentModelList;
        this.searchText = searchText;


        // Every position starts unselected, so no row is highlighted at first.
        selectedItems = new SparseBooleanArray(contentModelList.size());
        for(int i=0; i < contentModelList.size(); i++) {
            selectedItems.put(i, false);

        }

    }

    @Override
    public int getItemCount() {
        return contentModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never hands one row's holder to a
        // different position.
        return position;
    }

    /**
     * Clears all flags and then flags only position. The direct styling applies only when the
     * holder bound most recently is the row at position; notifyItemChanged restyles it otherwise.
     */
    public void markSelected(int position) {
        for(int i=0; i < contentModelList.size(); i++) {
            selectedItems.put(i, false);
        }
        selectedItems.put(position, true);
        // getAdapterPosition reads the holder's current position, so the direct styling only
        // touches the row that was flagged.
        if (viewHolder != null && viewHolder.getAdapterPosition() == position) {
            viewHolder.rl_sub_parent.setSelected(true);
            viewHolder.rl_sub_parent.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            viewHolder.tv_content.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.tv_time.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        // Rebinding the row makes onBindViewHolder apply the highlight whether or not the branch
        // above ran.
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder( @NonNull VideoTranscriptAdapter.MyViewHolder holder, final int position) {
        // viewHolder always points at the last bound holder. bind styles that holder, not
        // necessarily the row it names.
        this.viewHolder = holder;

        // Time and text are read at the holder's current adapter position.
        viewHolder.tv_time.setText(contentModelList.get(holder.getAdapterPosition()).getDuration());

        viewHolder.tv_content.setText(contentModelList.get(holder.getAdapterPosition()).getText());

        // The default is false, so a position missing from selectedItems counts as unselected.
        // The flagged row keeps its highlight on every rebind.
        if(selectedItems.get(holder.getAdapterPosition(),false)){

            viewHolder.rl_sub_parent.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            viewHolder.tv_content.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.tv_time.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        else{
            viewHolder.rl_sub_parent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            viewHolder.tv_content.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            viewHolder.tv_time.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }

        // A new listener is set on each bind and replaces the previous one. It reads the holder's
        // position when clicked, not when bound.
        viewHolder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Clears every flag except the tapped row's. The tapped row's flag is left as
                    // it was, and no row is rebound here.
                    for (int i = 0; i < contentModelList.size(); i++) {
                        if (holder.getAdapterPosition() != i) {
                            selectedItems.put(i, false);
                        }
                    }

                    // convert the "hh:mm:ss" duration to seconds and seek the player there
                    String[] one = String.valueOf(contentModelList.get(holder.getAdapterPosition()).getDuration()).split(":");
                    String hours = one[0];
                    String minutes = one[1];
                    String seconds = one[2];
                    // For example, "01:02:03" gives 3600 + 120 + 3 = 3723 seconds. A time with
                    // fewer than three parts or with non-digit parts throws, and the catch below
                    // takes it.
                    int sec = (Integer.parseInt(hours) * 60 * 60) + (Integer.parseInt(minutes) * 60) + Integer.parseInt(seconds);

                    // The seek happens only while the detail dialog exists. Otherwise the tap
                    // changes nothing but the selection flags.
                    if (AppControllerPlayMediaShareIQ.getInstance().detailDialog != null) {
                        AppControllerPlayMediaShareIQ.getInstance().detailDialog.seekToPosition(String.valueOf(sec));
                    }

                } catch (Exception e) {
                    // Bad times and other click failures are printed, and the list keeps working.
                    e.printStackTrace();
                }
            }
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_content, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Holds the time, text and container views of a single transcript row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_time, tv_content;
        RelativeLayout rl_sub_parent;


        public MyViewHolder(View view) {
            super(view);
            tv_time = view.findViewById(R.id.tv_time);
            tv_content = view.findViewById(R.id.tv_content);
            // rl_sub_parent is the row's card container, and its background shows the highlight
            // colour.
            rl_sub_parent = view.findViewById(R.id.lin_cardContainer);

        }

        void bind(int pos) {
            if (selectedItems.get(pos, false)) {
                viewHolder.rl_sub_parent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                viewHolder.tv_content.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                viewHolder.tv_time.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                viewHolder.rl_sub_parent.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                viewHolder.tv_content.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.tv_time.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        }

        @Override
        public void onClick(View view) {
        }
    }


}
