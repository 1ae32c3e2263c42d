/*
 * Shows a course's videos in a RecyclerView, where each non-null entry becomes a card and each
 * null entry becomes a loading row built from custom_progress_dialog. A card shows the thumbnail,
 * featured and caption badges, recorded date, duration, a new tag, a watched-progress bar, and a
 * download control whose state comes from ShowAllVideosActivity's isVideoDownload and
 * downloadedDataResponse. Taps are handed back to that activity: tapping a card opens the video
 * details, and tapping the download area starts a download, gated by the Pref_Wifi_Status
 * preference and a Wi-Fi check. updateDownloadedData flags an entry and redraws every row, and
 * showBottomSheetDialog shows a download notice that closes itself after five seconds.
 */
package com.miretia.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miretia.R;
import com.miretia.activity.MyDownloadActivity;
import com.miretia.activity.SettingActivity;
import com.miretia.activity.ShowAllVideosActivity;
import com.miretia.customviews.CustomTextView;
import com.miretia.responsebody.GetCoursesResponse.Video;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.DateFactory;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.Utils;

import java.util.List;

public class ShowAllVideosAdapter extends RecyclerView.Adapter {

    private List<Video> videoList;
    private ShowAllVideosActivity showAllVideosActivity;
    /**
     * Overwritten on each bind, so it refers only to the last holder bound.
     */
    private ShowAllVideosAdapter.ViewHolder viewHolder;
    private Context mContext;
    /**
     * Passed with every video id to the activity's download queries and requests, together with
     * courseName when a download starts.
     */
    private int courseID;
    private int parent_pos;
    String courseName;

    /**
     * The two view types returned by getItemViewType and tested in onCreateViewHolder.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    public ShowAllVideosAdapter(Context context, ShowAllVideosActivity showAllVideosActivity, List<Video> videoList, int courseID, String courseName, int parent_pos) {
        this.videoList = videoList;
        this.showAllVideosActivity = showAllVideosActivity;
        this.mContext = context;
        this.courseID = courseID;
        this.courseName = courseName;
        this.parent_pos = parent_pos;
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    // A null entry stands for the loading row.
    @Override
    public int getItemViewType(int position) {
        return videoList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Any view type other than VIEW_ITEM gets the progress layout, whose holder has no views
        // to bind.
        if (viewType == VIEW_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_all_videos, parent, false);
            viewHolder = new ShowAllVideosAdapter.ViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_progress_dialog, parent, false);
            viewHolder = new ShowAllVideosAdapter.ProgressViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Progress holders fail this check, so their static layout is left unchanged.
        if (holder instanceof ShowAllVideosAdapter.ViewHolder) {
            viewHolder = (ShowAllVideosAdapter.ViewHolder) holder;
            Glide.with(mContext).load(videoList.get(holder.getAdapterPosition()).getThumbnail()).into(viewHolder.iv_videoThumbnail);
            if (videoList.get(holder.getAdapterPosition()).getIsfeatured()) {
                viewHolder.iv_videoFeatured.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_videoFeatured.setVisibility(View.GONE);
            }
            // A null transcription throws here, because isEmpty() is called on it; an empty string
            // hides the CC badge.
            if (!(videoList.get(holder.getAdapterPosition()).getTranscription().isEmpty())) {
                viewHolder.iv_ccAvailable.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_ccAvailable.setVisibility(View.GONE);
            }
            String date = videoList.get(holder.getAdapterPosition()).getRecordedOn();
            viewHolder.tv_videoDateTime.setText(DateFactory.getInstance().getConvertedDate(date));
            viewHolder.tv_time.setText(videoList.get(holder.getAdapterPosition()).getDuration());
            if (videoList.get(holder.getAdapterPosition()).getNewVideo()) {
                viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_new_tag.setVisibility(View.GONE);
            }
            // The play icon is hidden on every bind in this adapter.
            viewHolder.iv_play.setVisibility(View.GONE);
            try {
                // Progress is lastViewedPosition times 100, divided by the duration in seconds
                // using integer division, so the result is truncated: a position of 100 with a
                // 360-second duration gives 10000 / 360 = 27. Any exception, such as a zero
                // duration dividing by zero or a null last position, resets the bar to 0.
                int totalSeconds = Utils.convertSeconds(videoList.get(holder.getAdapterPosition()).getDuration());
                int currentProgress = (int) (float) (videoList.get(holder.getAdapterPosition()).getLastViewedPosition().intValue() * 100) / totalSeconds;
                viewHolder.playing_progress.setProgress(currentProgress);
            } catch (Exception e) {
                viewHolder.playing_progress.setProgress(0);
                e.printStackTrace();
            }
            // Called on every bind, before the isVideoDownload check. Together the two results
            // choose the icon: queued and downloaded shows the mobile icon, queued but not yet
            // downloaded shows the spinner, and not queued shows the cloud icon.
            boolean downloaded = showAllVideosActivity.downloadedDataResponse(position, videoList.get(holder.getAdapterPosition()).getVideoId(), courseID);
            if (showAllVideosActivity.isVideoDownload(videoList.get(holder.getAdapterPosition()).getVideoId(), courseID)) {
                if (downloaded) {
                    viewHolder.iv_download.setVisibility(View.VISIBLE);
                    // The bitmap is decoded from resources again on each bind.
                    Bitmap bitMap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.mobile);
                    viewHolder.iv_download.setImageBitmap(bitMap);
                    viewHolder.progress_bar.setVisibility(View.GONE);
                }
                if (!downloaded) {
                    viewHolder.iv_download.setVisibility(View.GONE);
                    viewHolder.progress_bar.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.progress_bar.setVisibility(View.GONE);
                viewHolder.iv_download.setVisibility(View.VISIBLE);
                Bitmap bitMap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.downloadcloud);
                viewHolder.iv_download.setImageBitmap(bitMap);
            }

            // Listeners are set again on each bind. The NO_POSITION guard skips taps on a holder
            // whose item has been removed or is waiting for layout.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    showAllVideosActivity.openVideoDetails(holder.getAdapterPosition());
                }
            });
            viewHolder.download_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Once isVideoDownload reports true for this video, tapping the download area
                    // does nothing.
                    if (!showAllVideosActivity.isVideoDownload(videoList.get(holder.getAdapterPosition()).getVideoId(), courseID)) {
                        // A preference value of "off" or empty lets the download start on any
                        // network; any other value requires Utils.checkWifiEnable to pass, and
                        // otherwise the Wi-Fi dialog is shown.
                        String wifiStatus = AppSharedPreference.getPreferences(mContext, "Pref_Wifi_Status");
                        if (wifiStatus.equalsIgnoreCase("off") || wifiStatus.equalsIgnoreCase("")) {
                            showAllVideosActivity.downloadVideo(holder.getAdapterPosition(), videoList.get(holder.getAdapterPosition()).getVideoId(), courseID, courseName, videoList.get(holder.getAdapterPosition()).getDuration());
                        } else {
                            if (Utils.checkWifiEnable(mContext)) {
                                showAllVideosActivity.downloadVideo(holder.getAdapterPosition(), videoList.get(holder.getAdapterPosition()).getVideoId(), courseID, courseName, videoList.get(holder.getAdapterPosition()).getDuration());
                            } else {
                                showWifiOnDialog();
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * Explains that Wi-Fi is required. OK dismisses the dialog and opens SettingActivity; a Cancel
     * label is also supplied.
     */
    private void showWifiOnDialog() {
        DialogFactory.getInstance().showAlertDialog(mContext, "", 0, mContext.getResources().getString(R.string.wifi_connection_require), mContext.getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                mContext.startActivity(new Intent(mContext, SettingActivity.class));
            }
        }, mContext.getResources().getString(R.string.str_cancel), false);
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * The position must be in range and hold a non-null entry, or this throws. Every row is
     * redrawn, not only the changed one.
     */
    public void updateDownloadedData(int position) {
        videoList.get(position).setLoaderShowing(true);
        notifyDataSetChanged();
    }

    /**
     * mContext must be an Activity, or the casts here throw a ClassCastException. Tapping the
     * sheet opens MyDownloadActivity.
     */
    public void showBottomSheetDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.bottom_sheet_downloading, null);
        bottomSheetDialog.setContentView(view);
        TextView tv_course_name = bottomSheetDialog.findViewById(R.id.tv_course_name);
        RelativeLayout bottom_sheet_layout = bottomSheetDialog.findViewById(R.id.bottom_sheet_layout);

        tv_course_name.setText(courseName);
        bottom_sheet_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, MyDownloadActivity.class));
            }
        });
        bottomSheetDialog.show();
        // new Handler() uses the calling thread's Looper, so this method must be called on a
        // thread that has one, such as the main thread. The sheet closes 5000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The check means a sheet the user has already closed is not dismissed a
                        // second time.
                        if (bottomSheetDialog.isShowing()) {
                            bottomSheetDialog.dismiss();
                        }
                    }
                });
            }
        }, 5000);
    }


    /**
     * Looks up every row view once, so binds reuse these references instead of searching the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView cv_rowMainLayout;
        LinearLayout lin_cardContainer;
        RelativeLayout rel_courseContainer;
        ImageView iv_videoThumbnail;
        ImageView iv_videoFeatured;
        ImageView iv_ccAvailable;
        ImageView iv_play;
        ImageView iv_download;
        RelativeLayout download_layout;
        CustomTextView tv_videoDateTime, tv_new_tag;
        ProgressBar playing_progress, progress_bar;
        CustomTextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            cv_rowMainLayout = itemView.findViewById(R.id.cv_rowMainLayout);
            lin_cardContainer = itemView.findViewById(R.id.lin_cardContainer);
            rel_courseContainer = itemView.findViewById(R.id.rel_courseContainer);
            download_layout = itemView.findViewById(R.id.download_layout);
            iv_videoThumbnail = itemView.findViewById(R.id.iv_videoThumbnail);
            iv_videoFeatured = itemView.findViewById(R.id.iv_videoFeatured);
            iv_ccAvailable = itemView.findViewById(R.id.iv_ccAvailable);
            iv_play = itemView.findViewById(R.id.iv_play);
            iv_download = itemView.findViewById(R.id.iv_download);
            tv_videoDateTime = itemView.findViewById(R.id.tv_videoDateTime);
            tv_new_tag = itemView.findViewById(R.id.tv_new_tag);
            playing_progress = itemView.findViewById(R.id.playing_progress);
            progress_bar = itemView.findViewById(R.id.progress_bar);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }


}
