/*
 * Shows the downloadable files of one video as a list. Each row is labelled by its camera name, or
 * by a label derived from its video type: "Camera N", "Audio" or "Camera". Each row also shows a
 * download state icon or a progress bar. The fragment constructor sorts the caller's list in place
 * by video type. Tapping the icon of a row with no download status passes the row's label and
 * position to that fragment's downloadRecord. The Context constructor leaves the fragment unset,
 * so its rows show state but taps on them request nothing.
 */
package com.miretia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miretia.R;
import com.miretia.dashboard.fragments.LecturesFragment;
import com.miretia.fragments.VideoDetailsFragment;
import com.miretia.responsebody.GetVideoDetailsResponse.VideoFile;
import com.miretia.utils.Utils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DetailDownloadListAdapter extends RecyclerView.Adapter<DetailDownloadListAdapter.DrawerItemHolder> {

    /**
     * The caller's list reference, not a copy, so the fragment constructor's sort reorders the
     * caller's list as well.
     */
    private List<VideoFile> items;
    private List<Integer> drawerIcons;
    private Context mContext;
    private LecturesFragment mLecturesFragment;
    private VideoDetailsFragment mVideoDetailsFragment;


    public DetailDownloadListAdapter(Context context, List<VideoFile> items) {
        this.items = items;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Set from the row's position on each bind, so "Camera N" numbers follow positions, not the
     * order rows are bound.
     */
    int count = 1;

    /**
     * Counts the unnamed rows with video type below 6 that come before position and adds one, so a
     * row's number does not depend on bind or recycle order. Example: unnamed types [2, 3, 6, 4]
     * give row 3 the number 3, because rows 0 and 1 count and row 2 (type 6) does not. Each bind
     * rescans the list from the start up to the row.
     */
    private int cameraNumber(int position) {
        int number = 1;
        for (int i = 0; i < position; i++) {
            VideoFile file = items.get(i);
            if (Utils.CheckStringNull(file.getCameraName()).isEmpty() && file.getVideoType() < 6) {
                number++;
            }
        }
        return number;
    }

    @Override
    public void onBindViewHolder(DrawerItemHolder holder, final int position) {
        String text = "";
        // Clears the icon a recycled row may carry; only the type-below-6 and type-6 branches set
        // a new one, so named rows and types above 6 show no icon.
        holder.itemText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // A non-empty camera name takes priority over any label derived from the video type.
        if (!Utils.CheckStringNull(items.get(position).getCameraName()).isEmpty()) {
            text = Utils.CheckStringNull(items.get(position).getCameraName());
        } else {
            if (items.get(position).getVideoType() < 6) {
                count = cameraNumber(position);
                text = "Camera " + count;
                holder.itemText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_audio, 0, 0, 0);
                count++;
            } else if (items.get(position).getVideoType() == 6) {
                holder.itemText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_video_download, 0, 0, 0);
                text = "Audio";
            } else {
                text = "Camera";
            }
        }
        holder.itemText.setText(text);
        // Three display states from the download status: "Completed" shows the done icon, an empty
        // status shows the not-downloaded icon, and any other value hides the icon and shows the
        // progress bar.
        if (Utils.CheckStringNull(items.get(position).getDownloadStatus()).equals("Completed")) {
            holder.progress_bar.setVisibility(View.GONE);
            holder.iv_download.setVisibility(View.VISIBLE);
            holder.iv_download.setImageResource(0);
            holder.iv_download.setImageResource(R.drawable.downloaded);
        } else if(Utils.CheckStringNull(items.get(position).getDownloadStatus()).isEmpty()){
            holder.progress_bar.setVisibility(View.GONE);
            holder.iv_download.setVisibility(View.VISIBLE);
            holder.iv_download.setImageResource(0);
            holder.iv_download.setImageResource(R.drawable.downloads_uncheck);
        } else{
            holder.iv_download.setVisibility(View.GONE);
            holder.progress_bar.setVisibility(View.VISIBLE);
            holder.iv_download.setImageResource(0);
            holder.iv_download.setImageResource(R.drawable.downloads_uncheck);
        }
        holder.iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read again at tap time, not at bind time, so only a row that still
                // has no status at the moment of the tap requests a download.
                if ((Utils.CheckStringNull(items.get(position).getDownloadStatus()).isEmpty())) {
                    if (mVideoDetailsFragment instanceof VideoDetailsFragment) {
                        // Sends the label shown on the row, trimmed, together with the position
                        // bound when this listener was set.
                        mVideoDetailsFragment.downloadRecord(holder.itemText.getText().toString().trim(), position);
                    }
                }
            }
        });
    }

    @Override
    public DrawerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_detail_download, parent, false);
        DrawerItemHolder viewHolder = new DrawerItemHolder(itemLayoutView);
        return viewHolder;
    }


    public class DrawerItemHolder extends RecyclerView.ViewHolder {

        public TextView itemText;
        public RelativeLayout rl_item;
        ImageView iv_download;
        ProgressBar progress_bar;

        public DrawerItemHolder(View itemView) {
            super(itemView);
            itemText = (TextView) itemView.findViewById(R.id.item_text);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            iv_download = (ImageView) itemView.findViewById(R.id.iv_download);
            progress_bar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
        }
    }

    public DetailDownloadListAdapter(VideoDetailsFragment mVideoDetailsFragment, List<VideoFile> items) {
        this.items = items;
        // Collections.sort is stable, so files of equal type keep their earlier relative order;
        // positions passed to downloadRecord index this sorted order.
        Collections.sort(items, new VideoFileComparator());
        this.mVideoDetailsFragment = mVideoDetailsFragment;
    }

    class VideoFileComparator implements Comparator<VideoFile> {
        @Override
        public int compare(VideoFile file, VideoFile file1) {
            // Orders by video type, ascending; if reading a type throws, the pair counts as equal
            // instead of aborting the sort.
            int compare = 0;
            try {
                compare = Integer.compare(file.getVideoType(), file1.getVideoType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return compare;
        }
    }
}
