/*
 * Adapter that shows one row per course: each non-null entry gets its name and a nested horizontal
 * RecyclerView of its videos, while each null entry gets a progress row. Every bind builds a new
 * GetVideoLibVideosAdapter and passes it the fragment, a copied video list, the course id and the
 * course name. The fields videoList, courseID, courseName, viewHolder and linearLayoutManager are
 * overwritten on each bind, so they hold whatever the most recently bound row set.
 */
package com.miretia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretia.R;
import com.miretia.customviews.CustomTextView;
import com.miretia.dashboard.fragments.VideoLibraryFragment;
import com.miretia.responsebody.GetCoursesResponse.GetCoursesData;
import com.miretia.responsebody.GetCoursesResponse.Video;

import java.util.ArrayList;
import java.util.List;

public class GetVideoLibAdapter extends RecyclerView.Adapter{

    private List<GetCoursesData> getCoursesDataList;
    private VideoLibraryFragment drawer_lecturesFragment;
    private Context mContext;

    /**
     * onCreateViewHolder picks the layout from these view-type codes.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * Reassigned on every bind, so it points at the nested adapter of the last bound row, not any
     * particular course.
     */
    public GetVideoLibVideosAdapter getCourseVideosAdapter = null;

    private ViewHolder viewHolder;
    private List<Video> videoList = new ArrayList<>();
    private int courseID = 0;
    private String courseName = "";
    private LinearLayoutManager linearLayoutManager = null;

    public GetVideoLibAdapter(Context mContext, VideoLibraryFragment drawer_lecturesFragment,
                              List<GetCoursesData> getCoursesDataList) {

        this.getCoursesDataList = getCoursesDataList;
        this.drawer_lecturesFragment = drawer_lecturesFragment;
        this.mContext = mContext;

    }

    @Override
    public int getItemCount() {
        // The count includes null placeholder entries, which show as progress rows.
        return getCoursesDataList.size();
    }

    // A null entry in the list is shown as a progress row.
    @Override
    public int getItemViewType(int position) {
        return getCoursesDataList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Progress holders have nothing to fill, so they skip binding.
        if(holder instanceof ViewHolder) {
            viewHolder = (ViewHolder) holder;

            // A fresh list per bind keeps the nested adapters of different rows from sharing one
            // list object.
            videoList = new ArrayList<>();
            videoList.addAll(getCoursesDataList.get(holder.getAdapterPosition()).getVideos());

            courseID = getCoursesDataList.get(holder.getAdapterPosition()).getCourseId();
            courseName = getCoursesDataList.get(holder.getAdapterPosition()).getCourseName();

            viewHolder.tv_courseName.setText(courseName);

            // A LayoutManager can be attached to only one RecyclerView, so each bind creates its
            // own.
            linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.rv_courseVideosList.setLayoutManager(linearLayoutManager);
            viewHolder.rv_courseVideosList.setHasFixedSize(true);
            getCourseVideosAdapter = new GetVideoLibVideosAdapter(mContext, drawer_lecturesFragment, videoList, courseID, courseName);
            viewHolder.rv_courseVideosList.setAdapter(getCourseVideosAdapter);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // For example, a null entry at position 3 gives view type 0 (VIEW_PROG), so the progress
        // layout is inflated.
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_courses, parent, false);
            vh = new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_progress_dialog, parent, false);

            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    /**
     * Looks up both child views once, when the holder is created, so binds reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CustomTextView tv_courseName;
        RecyclerView rv_courseVideosList;

        public ViewHolder(View itemView) {
            super(itemView);

            rv_courseVideosList = (RecyclerView) itemView.findViewById(R.id.rv_courseVideosList);
            tv_courseName = (CustomTextView) itemView.findViewById(R.id.tv_courseName);

        }

    }

    /**
     * Carries only the inflated progress layout and needs no bound data.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(View itemView) {
            super(itemView);

        }
    }
}
