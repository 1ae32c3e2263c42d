/*
 * Shows a vertical list of courses, each row holding the course name and a nested horizontal list
 * built with GetCourseVideosAdapter. A null entry in the course list is drawn as a loading row
 * with no bound data. Binding a course row builds a new video list, layout manager and nested
 * adapter, and passes the lectures fragment along so the nested cards can call back into it.
 * Course ID, course name and the nested adapter sit in fields that end up holding the last-bound
 * row's values.
 */
package com.miretia.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretia.R;
import com.miretia.customviews.CustomTextView;
import com.miretia.dashboard.fragments.LecturesFragment;
import com.miretia.responsebody.GetCoursesResponse.GetCoursesData;
import com.miretia.responsebody.GetCoursesResponse.Video;
import com.miretia.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GetCoursesAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private ViewHolder viewHolder;
    private Context mContext;
    private List<GetCoursesData> getCoursesDataList;
    /**
     * Replaced on every course-row bind, so it refers to the nested adapter of the most recently
     * bound row.
     */
    public GetCourseVideosAdapter getCourseVideosAdapter = null;
    private LecturesFragment drawer_lecturesFragment;


    private List<Video> videoList = new ArrayList<>();
    private int courseID = 0;
    private String courseName = "";
    private LinearLayoutManager linearLayoutManager = null;

    public GetCoursesAdapter(Context mContext, LecturesFragment drawer_lecturesFragment, List<GetCoursesData> getCoursesDataList) {
        this.getCoursesDataList = getCoursesDataList;
        this.drawer_lecturesFragment = drawer_lecturesFragment;
        this.mContext = mContext;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView rv_courseVideosList;

        CustomTextView tv_courseName,tv_viewAll;


        public ViewHolder(View itemView) {
            super(itemView);

            rv_courseVideosList = itemView.findViewById(R.id.rv_courseVideosList);

            tv_courseName = itemView.findViewById(R.id.tv_courseName);

            tv_viewAll = itemView.findViewById(R.id.tv_viewAll);

        }
    }


    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }

    @Override
    public int getItemCount() {
        return getCoursesDataList.size();
    }

    // a null entry stands for the loading row
    @Override
    public int getItemViewType(int position) {
        return getCoursesDataList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Loading rows use ProgressViewHolder and fall through with nothing to bind.
        if (holder instanceof GetCoursesAdapter.ViewHolder) {

            viewHolder = (ViewHolder) holder;
            videoList = new ArrayList<>();

            Utils.isTabletDevice(mContext);


            // show at most two videos per course
            if (getCoursesDataList.get(holder.getAdapterPosition()).getVideoCount() > 2) {

                // Goes by the reported video count, not the list size: a count of 5 copies videos
                // 0 and 1 and shows view all; a count of 2 or less copies the whole videos list
                // and hides it.
                viewHolder.tv_viewAll.setVisibility(View.VISIBLE);
                for (int i = 0; i < 2; i++) {
                    videoList.add(getCoursesDataList.get(holder.getAdapterPosition()).getVideos().get(i));
                }
            }
                else {
                viewHolder.tv_viewAll.setVisibility(View.GONE);

                videoList.addAll(getCoursesDataList.get(holder.getAdapterPosition()).getVideos());

            }



            courseID = getCoursesDataList.get(holder.getAdapterPosition()).getCourseId();
            courseName = getCoursesDataList.get(holder.getAdapterPosition()).getCourseName();



            if (courseName.trim().equalsIgnoreCase("Live")) {
                // The red dot is set here and cleared below for non-live courses, since rows are
                // recycled.
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.red_dot);
                viewHolder.tv_courseName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                viewHolder.tv_courseName.setText(courseName);
            }
            else  {

                viewHolder.tv_courseName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                viewHolder.tv_courseName.setText(courseName);

            }

            // A new horizontal layout manager is made on each bind because one layout manager
            // cannot be attached to two RecyclerViews.
            linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            viewHolder.rv_courseVideosList.setLayoutManager(linearLayoutManager);

            viewHolder.rv_courseVideosList.setHasFixedSize(true);

            /*Recycler View COURSE videos Adapter*/
            getCourseVideosAdapter = new GetCourseVideosAdapter(holder.getAdapterPosition(),mContext, drawer_lecturesFragment, videoList, courseID, courseName);
            viewHolder.rv_courseVideosList.setAdapter(getCourseVideosAdapter);

            viewHolder.tv_viewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder vh;
        // Only VIEW_ITEM gets the course row layout; VIEW_PROG gets the progress layout inside a
        // ProgressViewHolder that holds no widget references.
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_courses, viewGroup, false);
            vh = new GetCoursesAdapter.ViewHolder(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_progress_dialog, viewGroup, false);
            vh = new GetCoursesAdapter.ProgressViewHolder(v);
        }
        return vh;
    }
}
