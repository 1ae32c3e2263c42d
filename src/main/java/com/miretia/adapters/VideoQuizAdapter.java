/*
 * Binds a list of GetQuizSurvey records to quiz rows showing the name, the question value and the
 * formatted posted date, and hands taps to VideoQuizFragment.showQuizDetails by position.
 * onCreateViewHolder inflates row_quiz and caches its child views; onBindViewHolder fills them and
 * sets the listeners. Unlike the faculty quiz rows, a tap on the row body always opens details,
 * with no student-count check.
 */
package com.miretia.adapters;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miretia.R;
import com.miretia.fragments.VideoQuizFragment;
import com.miretia.responsebody.getQuizSurvey.GetQuizSurvey;
import com.miretia.utils.DateFactory;

import java.util.List;

public class VideoQuizAdapter extends RecyclerView.Adapter {

    Context mContext;
    View itemView;
    /**
     * Holds only the holder most recently bound; each bind overwrites it.
     */
    private VideoQuizAdapter.ViewHolder viewHolder;
    private List<GetQuizSurvey> contentModelList;
    private VideoQuizFragment videoQuizFragment;
    SpannableStringBuilder sb;

    public VideoQuizAdapter(Context mContext, VideoQuizFragment videoQuizFragment, List<GetQuizSurvey> contentModelList) {
        this.mContext = mContext;
        this.videoQuizFragment = videoQuizFragment;
        this.contentModelList = contentModelList;
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list on each call, so changes show up once the adapter
        // is notified.
        return contentModelList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof VideoQuizAdapter.ViewHolder) {
            viewHolder = (VideoQuizAdapter.ViewHolder) holder;

            // Each lookup reads the item at getAdapterPosition(), while the click callbacks pass
            // the position given when this bind ran.
            viewHolder.tv_comment.setText(contentModelList.get(holder.getAdapterPosition()).getName());
            // The question value goes into the view named tv_studentCount; this row has no
            // separate student label.
            viewHolder.tv_studentCount.setText(contentModelList.get(holder.getAdapterPosition()).getNoOfQuestions());
            viewHolder.tv_time.setText(DateFactory.getInstance().getConvertedDate4(contentModelList.get(holder.getAdapterPosition()).getPosted()));

            // The summary label is set to GONE on every bind, and a GONE view receives no touches,
            // so its listener below fires only if the label is made visible elsewhere.
            viewHolder.tv_summary.setVisibility(View.GONE);

            viewHolder.tv_summary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    videoQuizFragment.showQuizDetails(position);

                }
            });
            // A tap anywhere on the row opens details for the bound position, whatever the item's
            // counts.
            viewHolder.rel_rowMainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    videoQuizFragment.showQuizDetails(position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's own params apply.
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_quiz, viewGroup, false);
        return new VideoQuizAdapter.ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rel_rowMainLayout;
        TextView tv_comment, tv_time, tv_studentCount;
        TextView tv_summary;

        public ViewHolder(View itemView) {
            super(itemView);
            rel_rowMainLayout = itemView.findViewById(R.id.rel_rowMainLayout);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_summary = itemView.findViewById(R.id.tv_summary);
            tv_studentCount = itemView.findViewById(R.id.tv_studentCount);
        }
    }

}
