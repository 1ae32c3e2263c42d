/*
 * Lists surveys, one row each, showing the survey's name, its number of questions and its posted
 * date, formatted through DateFactory. Tapping a row calls showSurveyDetails on the owning
 * VideoSurveyFragment with the position the row was bound at. The summary view is hidden on every
 * bind.
 */
package com.miretia.adapters;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miretia.R;
import com.miretia.fragments.VideoSurveyFragment;
import com.miretia.responsebody.getQuizSurvey.GetQuizSurvey;
import com.miretia.utils.DateFactory;

import java.util.List;

public class VideoSurveyAdapter extends
        RecyclerView.Adapter {

    Context mContext;
    SpannableStringBuilder sb;
    View itemView;
    private ViewHolder viewHolder;
    /**
     * Supplies both the row count and the data for each row.
     */
    private List<GetQuizSurvey> contentModelList;
    /**
     * Receives the click callbacks, so the adapter only reports a position and leaves the details
     * screen to the fragment.
     */
    private VideoSurveyFragment videoSurveyFragment;

    public VideoSurveyAdapter(Context mContext, VideoSurveyFragment videoSurveyFragment, List<GetQuizSurvey> contentModelList) {
        this.mContext = mContext;
        this.videoSurveyFragment = videoSurveyFragment;
        this.contentModelList = contentModelList;
    }


    @Override
    public int getItemCount() {
        return contentModelList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ViewHolder) {
            viewHolder = (ViewHolder) holder;
            // Reads the data at the holder's adapter position, while the click handlers below use
            // the position captured at bind time.
            viewHolder.tv_comment.setText(contentModelList.get(holder.getAdapterPosition()).getName());
            viewHolder.tv_studentCount.setText(contentModelList.get(holder.getAdapterPosition()).getNoOfQuestions());
            // The posted value is converted by the shared DateFactory instance before it is shown.
            viewHolder.tv_time.setText(DateFactory.getInstance().getConvertedDate4(contentModelList.get(holder.getAdapterPosition()).getPosted()));

            // Hidden on every bind, so the listener set just below only fires if other code makes
            // the view visible.
            viewHolder.tv_summary.setVisibility(View.GONE);

            viewHolder.tv_summary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    videoSurveyFragment.showSurveyDetails(position);
                }
            });

            viewHolder.rel_rowMainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap anywhere on the row opens the same details as the summary view would.
                    videoSurveyFragment.showSurveyDetails(position);
                }
            });
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_survey, parent, false);
        return new ViewHolder(itemView);
    }


    /**
     * Looks up the row_survey views once per inflated row, so binds can reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rel_rowMainLayout;
        ImageView iv_userDP;
        TextView tv_comment, tv_time, tv_studentCount, tv_summary;

        public ViewHolder(View view) {
            super(view);

            rel_rowMainLayout = (RelativeLayout) view.findViewById(R.id.rel_rowMainLayout);
            iv_userDP = (ImageView) view.findViewById(R.id.iv_userDP);
            tv_comment = (TextView) view.findViewById(R.id.tv_comment);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_studentCount = (TextView) view.findViewById(R.id.tv_studentCount);
            tv_summary = (TextView) view.findViewById(R.id.tv_summary);
        }
    }


}
