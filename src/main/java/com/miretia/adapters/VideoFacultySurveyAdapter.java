/*
 * Binds a list of GetQuizSurvey records to faculty survey rows and sends row taps and the view,
 * retire and delete actions back to FacultyVideoSurveyFragment by list position. RecyclerView
 * calls onCreateViewHolder to inflate row_survey_faculty and cache its child views in ViewHolder,
 * then onBindViewHolder to fill those views from contentModelList. The adapter keeps a reference
 * to the caller's list, not its own copy, so the fragment that owns the list decides what each
 * position holds and must notify the adapter after changing it.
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
import com.miretia.fragments.FacultyVideoSurveyFragment;
import com.miretia.responsebody.getQuizSurvey.GetQuizSurvey;
import com.miretia.utils.DateFactory;

import java.util.List;

public class VideoFacultySurveyAdapter extends RecyclerView.Adapter {

    Context mContext;
    /**
     * Set to the row view most recently inflated in onCreateViewHolder and replaced on every
     * inflation.
     */
    View itemView;
    /**
     * Holds only the holder most recently bound; each onBindViewHolder call overwrites it, so it
     * tells nothing about any other row.
     */
    private VideoFacultySurveyAdapter.ViewHolder viewHolder;
    private List<GetQuizSurvey> contentModelList;
    private FacultyVideoSurveyFragment facultyVideoSurveyFragment;
    SpannableStringBuilder sb;

    public VideoFacultySurveyAdapter(Context mContext, FacultyVideoSurveyFragment facultyVideoSurveyFragment, List<GetQuizSurvey> contentModelList) {
        this.mContext = mContext;
        this.facultyVideoSurveyFragment = facultyVideoSurveyFragment;
        this.contentModelList = contentModelList;
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list on each call, so additions or removals show up
        // once the adapter is notified.
        return contentModelList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Any exception thrown while filling the row is printed and swallowed, and the views set
        // before it keep their values.
        try {
            if (holder instanceof VideoFacultySurveyAdapter.ViewHolder) {
                // Each lookup below reads the item at getAdapterPosition(), the holder's current
                // position, while the click callbacks pass the position given when this bind ran.
                viewHolder = (VideoFacultySurveyAdapter.ViewHolder) holder;

                viewHolder.tv_duration.setText(contentModelList.get(holder.getAdapterPosition()).getTime());
                viewHolder.tv_comment.setText(contentModelList.get(holder.getAdapterPosition()).getName());
                viewHolder.tv_time.setText(DateFactory.getInstance().getConvertedDate4(contentModelList.get(holder.getAdapterPosition()).getPosted()));

                // Both branches hide the view, retire and delete actions and differ only in the
                // count label. With a positive student count it joins the question and student
                // values with a bullet, so "4" and "20" give "4 • 20"; otherwise it shows only the
                // question value.
                if (contentModelList.get(holder.getAdapterPosition()).getStudentCount() > 0) {
                    viewHolder.tv_view.setVisibility(View.GONE);
                    viewHolder.tv_retire.setVisibility(View.GONE);
                    viewHolder.tv_delete.setVisibility(View.GONE);
                    viewHolder.tv_studentCount.setText(contentModelList.get(holder.getAdapterPosition()).getNoOfQuestions() + " \u2022 " + contentModelList.get(holder.getAdapterPosition()).getNoOfStudent());

                } else {
                    viewHolder.tv_view.setVisibility(View.GONE);
                    viewHolder.tv_retire.setVisibility(View.GONE);
                    viewHolder.tv_delete.setVisibility(View.GONE);
                    viewHolder.tv_studentCount.setText(contentModelList.get(holder.getAdapterPosition()).getNoOfQuestions());
                }

                // The view action and a row tap both open the survey details for the position this
                // row was bound at.
                viewHolder.tv_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        facultyVideoSurveyFragment.showSurveyDetails(position);
                    }
                });
                viewHolder.rel_rowMainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on the row body opens details only when the survey has at least
                        // one student; rows with a count of zero ignore the tap.
                        if (contentModelList.get(holder.getAdapterPosition()).getStudentCount() > 0) {
                            facultyVideoSurveyFragment.showSurveyDetails(position);
                        }
                    }
                });

                // Retire and delete only ask the fragment to show its pop-up for this position;
                // the adapter itself changes nothing in the list.
                viewHolder.tv_retire.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        facultyVideoSurveyFragment.showRetirePopUp(position);
                    }
                });

                viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        facultyVideoSurveyFragment.showDeletePopUp(position);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's own width and height params apply.
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_survey_faculty, viewGroup, false);
        return new VideoFacultySurveyAdapter.ViewHolder(itemView);
    }

    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row does not search
     * the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rel_rowMainLayout;
        TextView tv_comment, tv_duration, tv_time, tv_studentCount;
        TextView tv_view, tv_retire, tv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            rel_rowMainLayout = itemView.findViewById(R.id.rel_rowMainLayout);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            tv_duration = itemView.findViewById(R.id.tv_duration);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_view = itemView.findViewById(R.id.tv_view);
            tv_retire = itemView.findViewById(R.id.tv_retire);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            tv_studentCount = itemView.findViewById(R.id.tv_studentCount);
        }
    }

}
