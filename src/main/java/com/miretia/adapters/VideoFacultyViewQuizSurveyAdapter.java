/*
 * Binds GetViewQuizSurvey records to rows that show each person's full name and sends row taps to
 * a summary-details handler by position. onCreateViewHolder inflates row_view_quiz_survey_faculty
 * and caches its views, and onBindViewHolder sets the name and the click listener. A tap goes to
 * the hosting VideoFacultyViewQuizSurveyActivity when the Context passed in is one, and otherwise
 * to the fragment given to the constructor, so the same adapter serves either host.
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
import com.miretia.activity.VideoFacultyViewQuizSurveyActivity;
import com.miretia.fragments.VideoFacultyViewQuizSurveyFragment;
import com.miretia.responsebody.GetQuizSummary.GetViewQuizSurvey;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

public class VideoFacultyViewQuizSurveyAdapter extends RecyclerView.Adapter {

    Context mContext;
    View itemView;
    /**
     * Holds only the holder most recently bound; each bind overwrites it.
     */
    private VideoFacultyViewQuizSurveyAdapter.ViewHolder viewHolder;
    private List<GetViewQuizSurvey> contentModelList;
    private VideoFacultyViewQuizSurveyFragment facultyViewQuizSurveyFragment;
    SpannableStringBuilder sb;

    public VideoFacultyViewQuizSurveyAdapter(Context mContext, VideoFacultyViewQuizSurveyFragment facultyViewQuizSurveyFragment, List<GetViewQuizSurvey> contentModelList) {
        this.mContext = mContext;
        this.facultyViewQuizSurveyFragment = facultyViewQuizSurveyFragment;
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
        if (holder instanceof VideoFacultyViewQuizSurveyAdapter.ViewHolder) {
            viewHolder = (VideoFacultyViewQuizSurveyAdapter.ViewHolder) holder;
            // The name is read at getAdapterPosition(), while the tap handler passes the position
            // given when this bind ran.
            viewHolder.tv_userFullName.setText(contentModelList.get(holder.getAdapterPosition()).getFullName());

            viewHolder.rel_rowMainLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The Context check runs at tap time; when the Context is that activity the
                    // fragment reference is never touched, so the fragment is only needed under
                    // other hosts.
                    if (mContext instanceof VideoFacultyViewQuizSurveyActivity) {
                        ((VideoFacultyViewQuizSurveyActivity) mContext).showViewSummaryDetails(position);
                    } else {
                        facultyViewQuizSurveyFragment.showViewSummaryDetails(position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's own params apply.
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_view_quiz_survey_faculty, viewGroup, false);
        return new VideoFacultyViewQuizSurveyAdapter.ViewHolder(itemView);
    }

    /**
     * Finds the row's views once per inflation so recycled rows are rebound without searching the
     * view tree.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rel_rowMainLayout;
        CircularImageView civ_userDP;
        TextView tv_userFullName;

        public ViewHolder(View itemView) {
            super(itemView);
            rel_rowMainLayout = itemView.findViewById(R.id.rel_rowMainLayout);
            civ_userDP = itemView.findViewById(R.id.civ_userDP);
            tv_userFullName = itemView.findViewById(R.id.tv_userFullName);
        }
    }

}
