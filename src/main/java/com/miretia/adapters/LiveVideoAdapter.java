/*
 * Shows a course's videos in a RecyclerView: a null list entry becomes a progress row and any
 * other entry becomes a video card. Cards are filled in one of two modes, chosen by whether the
 * trimmed course name equals "Live" ignoring case. Recorded lectures get thumbnails that depend on
 * their status, plus a download state read from the LecturesFragment. Live sessions get a "Live"
 * or "Scheduled" tag. Taps go back to the fragment's openVideoDetails or openLiveVideos, or show
 * an alert. Tapping a scheduled session opens a countdown dialog that handlerDialog refreshes
 * every second; stopHandler ends that loop by clearing tv_countdown and the pending callbacks.
 */
package com.miretia.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miretia.R;
import com.miretia.activity.MyDownloadActivity;
import com.miretia.customviews.CustomTextView;
import com.miretia.dashboard.fragments.LecturesFragment;
import com.miretia.responsebody.GetCoursesResponse.Video;
import com.miretia.utils.DateFactory;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The adapter is declared with the raw RecyclerView.Adapter type, so its methods receive the base
 * ViewHolder type and onBindViewHolder must test the concrete holder with instanceof.
 */
public class LiveVideoAdapter extends RecyclerView.Adapter {
    /**
     * Returned by getItemViewType for non-null list entries; VIEW_PROG (0) is returned for null
     * entries.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private static final String TAG = "GetVideoLibVideosAda";

    /**
     * Kept by reference, not copied: updateDownloadedData changes its elements in place, and a
     * null element stands for a loading row.
     */
    private List<Video> videoList;
    private int courseID;
    private Context mContext;
    private String courseName;
    /**
     * Reassigned on every bind, so after binding it holds whichever holder was bound last, not any
     * particular row.
     */
    private ViewHolder viewHolder;

    /**
     * Supplies the download state for each row and opens the video screens when rows are tapped.
     */
    private LecturesFragment drawer_lecturesFragment;
    /**
     * Built with the no-argument Handler constructor, so it posts to the Looper of the thread that
     * created the adapter; the countdown ticks run there.
     */
    Handler handlerDialog = new Handler();
    /**
     * There is at most one countdown dialog at a time; showTimerDialog replaces it after stopping
     * the previous loop.
     */
    Dialog dialogShowTimer;
    /**
     * Acts as the loop's on/off flag as well as the label: stopHandler sets it to null, and
     * refreshTimer and getTimerDiff stop updating when they see null.
     */
    TextView tv_countdown;

    public LiveVideoAdapter(Context mContext, LecturesFragment drawer_lecturesFragment, List<Video> videoList, int courseID, String courseName){
        this.videoList = videoList;
        this.drawer_lecturesFragment = drawer_lecturesFragment;
        this.mContext = mContext;
        this.courseID = courseID;
        this.courseName = courseName;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a list of [video, video, null] gives types 1, 1, 0, so the trailing entry is
        // drawn as a progress row.
        return videoList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vhItem;
        // Any view type other than VIEW_ITEM falls through to the progress layout.
        if (viewType == VIEW_ITEM) {
                // Inflating the layout and returning the resource file to the RecyclerView
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_lib_videos, parent, false);
                vhItem = new LiveVideoAdapter.ViewHolder(view);
            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_progress_dialog, parent, false);
                vhItem = new ProgressViewHolder(v);
            }
            return vhItem;
        }

    //Creating a ViewHolder which extends the RecyclerView View Holder
    //ViewHolder are used to to store the inflated views in order to recycle them
    public class ViewHolder extends RecyclerView.ViewHolder{
        CardView cv_rowMainLayout;
        RelativeLayout rel_courseContainer;
        RelativeLayout download_layout;
        LinearLayout lin_cardContainer;

        ImageView iv_videoThumbnail;
        ImageView iv_videoFeatured;
        ImageView iv_download;
        ImageView iv_play;

        ProgressBar playing_progress;
        ProgressBar progress_bar;

        CustomTextView tv_time;
        CustomTextView tv_new_tag;
        CustomTextView tv_course_name;
        CustomTextView tv_room_name;

        //Initializing the views
        public ViewHolder(View itemView){
            super(itemView);

            cv_rowMainLayout = itemView.findViewById(R.id.cv_rowMainLayout);
            lin_cardContainer = itemView.findViewById(R.id.lin_cardContainer);
            rel_courseContainer = itemView.findViewById(R.id.rel_courseContainer);
            download_layout = itemView.findViewById(R.id.download_layout);

            iv_videoThumbnail = itemView.findViewById(R.id.iv_videoThumbnail);
            iv_videoFeatured = itemView.findViewById(R.id.iv_videoFeatured);
            iv_download = itemView.findViewById(R.id.iv_download);
            iv_play = itemView.findViewById(R.id.iv_play);

            tv_time = itemView.findViewById(R.id.tv_time);
            tv_new_tag = itemView.findViewById(R.id.tv_new_tag);
            tv_course_name = itemView.findViewById(R.id.tv_course_name);
            tv_room_name = itemView.findViewById(R.id.tv_room_name);
            playing_progress = itemView.findViewById(R.id.playing_progress);
            progress_bar = itemView.findViewById(R.id.progress_bar);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder){

            viewHolder = (ViewHolder) holder;

            // A duration without a colon is read as a whole number of minutes. For example, "45"
            // becomes 45 * 60 = 2700 seconds for secondToMinutFormat, while "12:30" is shown
            // unchanged. The duration must be non-null for contains to run.
            if (!videoList.get(holder.getAdapterPosition()).getDuration().contains(":")) {
                viewHolder.tv_time.setText(DateFactory.getInstance().secondToMinutFormat(Integer.parseInt(videoList.get(holder.getAdapterPosition()).getDuration()) * 60));
            }else{
                viewHolder.tv_time.setText(videoList.get(holder.getAdapterPosition()).getDuration());
            }

            // The play icon is hidden in both modes.
            viewHolder.iv_play.setVisibility(View.GONE);

            // In Live mode this tag is later overwritten with "Live" or "Scheduled" when isLive is
            // "1" or "0"; for any other isLive value it keeps the state set here.
            if (videoList.get(holder.getAdapterPosition()).getNewVideo()){
                viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                viewHolder.tv_new_tag.setText(mContext.getResources().getString(R.string.new_tag));
            }else{
                viewHolder.tv_new_tag.setVisibility(View.GONE);
            }

            // The mode is decided by the course name, not by each video. The else-if branch below
            // is its exact negation, so exactly one branch runs.
            if (!courseName.trim().equalsIgnoreCase("Live")){

                // A new spinning drawable is made on every bind and used as the Glide placeholder
                // while the thumbnail loads.
                CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mContext);
                circularProgressDrawable.setStrokeWidth(5f);
                circularProgressDrawable.setCenterRadius(25f);
                circularProgressDrawable.start();

                // Audio-only videos, or any video whose thumbnail equals this fixed audio image
                // path, show the bundled audio drawable instead of a network image.
                if (videoList.get(holder.getAdapterPosition()).getIsaudioonly() || videoList.get(holder.getAdapterPosition()).getThumbnail().equals("/Content/images/MediashareiQ-Audio.png")){

                    Glide.with(mContext)
                            .load(R.drawable.mediashareiq_audio)
                            .into(viewHolder.iv_videoThumbnail);

                }else{

                    // The error drawable depends on status, compared ignoring case. Published,
                    // Pending Review and Processing each set their own; any other status leaves
                    // only the placeholder set.
                    RequestOptions options = new RequestOptions();
                    options.placeholder(circularProgressDrawable);

                    if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Published")) {
                        options.error(R.drawable.no_thumbnail);
                    }

                    if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Pending Review")) {
                        options.error(R.drawable.pending_thumbnail);
                    }

                    if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Processing")) {
                        options.error(R.drawable.processing_thumbnail);
                    }

                    // The real thumbnail URL is requested only when the status is Published, Error
                    // or empty; for every other status an empty string is passed in place of the
                    // URL.
                    Glide.with(mContext)
                            .setDefaultRequestOptions(options)
                            .load( videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Published") || videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Error") || videoList.get(holder.getAdapterPosition()).getStatus().isEmpty() ? videoList.get(holder.getAdapterPosition()).getThumbnail() : ""  )
                            .into(viewHolder.iv_videoThumbnail);
                }

                // The grey border is applied in every non-Live bind, whatever the thumbnail
                // source.
                viewHolder.iv_videoThumbnail.setBackgroundResource(R.drawable.border_grey);

                if (videoList.get(holder.getAdapterPosition()).getIsfeatured()){
                    viewHolder.iv_videoFeatured.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.iv_videoFeatured.setVisibility(View.GONE);
                }

                // Recorded rows show the title and recordedOn text; each view is hidden when its
                // value is null.
                if (videoList.get(holder.getAdapterPosition()).getTitle() != null){
                    viewHolder.tv_course_name.setVisibility(View.VISIBLE);
                    viewHolder.tv_course_name.setText(videoList.get(holder.getAdapterPosition()).getTitle());
                }else{
                    viewHolder.tv_course_name.setVisibility(View.GONE);
                }

                if (videoList.get(holder.getAdapterPosition()).getRecordedOn() != null){
                    viewHolder.tv_room_name.setVisibility(View.VISIBLE);
                    viewHolder.tv_room_name.setText(videoList.get(holder.getAdapterPosition()).getRecordedOn());
                }else{
                    viewHolder.tv_room_name.setVisibility(View.GONE);
                }

                // The bind position and the video id are passed to the fragment before
                // isVideoDownload is asked. The two results combine as follows. If the video is
                // downloaded and downloadResponse is true, the phone icon shows. If it is
                // downloaded and downloadResponse is false, the spinner shows. If it is not
                // downloaded, the cloud icon shows.
                boolean downloadResponse = drawer_lecturesFragment.downloadedDataResponse(position, videoList.get(holder.getAdapterPosition()).getVideoId(), courseID);

                if (drawer_lecturesFragment.isVideoDownload(videoList.get(holder.getAdapterPosition()).getVideoId(), courseID)) {
                    if (downloadResponse) {
                        viewHolder.iv_download.setVisibility(View.VISIBLE);
                        // The icon bitmap is decoded from resources again on every bind.
                        Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.mobile);
                        viewHolder.iv_download.setImageBitmap(icon);
                        viewHolder.progress_bar.setVisibility(View.GONE);
                    }

                    if (!downloadResponse) {
                        viewHolder.iv_download.setVisibility(View.GONE);
                        viewHolder.progress_bar.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.progress_bar.setVisibility(View.GONE);
                    viewHolder.iv_download.setVisibility(View.VISIBLE);
                    Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.downloadcloud);
                    viewHolder.iv_download.setImageBitmap(icon);
                }

            }else if (courseName.trim().equalsIgnoreCase("Live")){
                // Live rows have no download feature, so the download icon and both progress bars
                // are hidden.
                viewHolder.iv_download.setVisibility(View.GONE);
                viewHolder.progress_bar.setVisibility(View.GONE);
                viewHolder.playing_progress.setVisibility(View.GONE);

                // The thumbnail is forced visible here, and the same default live drawable serves
                // as both placeholder and error image.
                viewHolder.iv_videoThumbnail.setVisibility(View.VISIBLE);

                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.default_miretia_live);
                options.error(R.drawable.default_miretia_live);

                Glide.with(mContext)
                        .setDefaultRequestOptions(options)
                        .load(videoList.get(holder.getAdapterPosition()).getThumbnail())
                        .into(viewHolder.iv_videoThumbnail);

                if (videoList.get(holder.getAdapterPosition()).getIsfeatured()){
                    viewHolder.iv_videoFeatured.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.iv_videoFeatured.setVisibility(View.GONE);
                }

                // isLive is a string, not a boolean: "1" marks a session that is on air and "0"
                // one that is scheduled. A null value skips both checks.
                if (videoList.get(holder.getAdapterPosition()).getIsLive() != null && videoList.get(holder.getAdapterPosition()).getIsLive().equalsIgnoreCase("1")){
                    viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                    viewHolder.tv_new_tag.setText("Live");
                }

                if (videoList.get(holder.getAdapterPosition()).getIsLive() != null && videoList.get(holder.getAdapterPosition()).getIsLive().equalsIgnoreCase("0")){
                    viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                    viewHolder.tv_new_tag.setText("Scheduled");
                }

                // Live rows show the course name and room name in the two text views that hold
                // title and recordedOn in recorded mode.
                if (videoList.get(holder.getAdapterPosition()).getCourseName() != null){
                    viewHolder.tv_course_name.setVisibility(View.VISIBLE);
                    viewHolder.tv_course_name.setText(videoList.get(holder.getAdapterPosition()).getCourseName());
                }else{
                    viewHolder.tv_course_name.setVisibility(View.GONE);
                }

                if (videoList.get(holder.getAdapterPosition()).getRoomName() != null){
                    viewHolder.tv_room_name.setVisibility(View.VISIBLE);
                    viewHolder.tv_room_name.setText(videoList.get(holder.getAdapterPosition()).getRoomName());
                }else{
                    viewHolder.tv_room_name.setVisibility(View.GONE);
                }
            }

            // A new listener is set on every bind. It reads the position at click time, so the
            // data used matches the row's current place in the list.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row was removed or is waiting for layout, so the click
                    // is ignored instead of indexing the list with -1.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (!courseName.trim().equalsIgnoreCase("Live")) {

                        // Only Published videos open details, passing the last viewed position and
                        // duration so playback can resume. Pending Review and Processing show an
                        // OK-only alert, and any other status does nothing on tap.
                        if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Published")) {

                            drawer_lecturesFragment.openVideoDetails(holder.getAdapterPosition() , videoList.get(holder.getAdapterPosition()).getVideoId(), courseID , courseName, videoList.get(holder.getAdapterPosition()).getLastViewedPosition(), videoList.get(holder.getAdapterPosition()).getDuration());
                        }

                        else if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Pending Review")) {
                            DialogFactory.getInstance().showAlertDialog(mContext, "", 0, mContext.getResources().getString(R.string.pending_message), mContext.getResources().getString(R.string.str_ok), false);
                        }

                        else if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Processing")) {
                            DialogFactory.getInstance().showAlertDialog(mContext, "", 0, mContext.getResources().getString(R.string.processing_message), mContext.getResources().getString(R.string.str_ok), false);
                        }

                    }else if (courseName.trim().equalsIgnoreCase("Live")){

                        // A scheduled session ("0") opens the countdown, using recordedOn as its
                        // start time. A null or any other isLive value opens the live view at
                        // once.
                        if (videoList.get(holder.getAdapterPosition()).getIsLive() != null && videoList.get(holder.getAdapterPosition()).getIsLive().equalsIgnoreCase("0")){
                            showTimerDialog(videoList.get(holder.getAdapterPosition()).getRecordedOn(), videoList.get(holder.getAdapterPosition()).getId(), videoList.get(holder.getAdapterPosition()).getVideoId(), videoList.get(holder.getAdapterPosition()).getCourseName());
                        }else {
                            drawer_lecturesFragment.openLiveVideos(videoList.get(holder.getAdapterPosition()).getCourseName(), videoList.get(holder.getAdapterPosition()).getId(), videoList.get(holder.getAdapterPosition()).getVideoId(), holder.getAdapterPosition());
                        }
                    }
                }
            });

        }
    }

    /**
     * Holds the inflated progress layout for null entries; nothing is bound to it.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes null entries, so each loading row takes up one position.
        return videoList.size();
    }

    /**
     * stopHandler runs first to cancel any earlier countdown tick and clear tv_countdown, which is
     * then pointed at the new dialog's label.
     */
    private void showTimerDialog( String recordedTimer, int id, int videoID, String courseName){
        stopHandler();
        dialogShowTimer = new Dialog(mContext);
        dialogShowTimer.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogShowTimer.setContentView(R.layout.dialog_schedule_countdown);
        dialogShowTimer.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tv_countdown = dialogShowTimer.findViewById(R.id.tv_countdown);
        RelativeLayout main_layout = dialogShowTimer.findViewById(R.id.main_layout);
        // setAlpha takes 0 to 255, so 51 is about 20% opacity and 70 about 27%. The alpha is
        // applied to the background drawables only, not the text.
        main_layout.getBackground().setAlpha(51);
        tv_countdown.getBackground().setAlpha(70);

        // The first tick is posted here and runs one second after the dialog is shown, so the
        // label holds its layout text until then.
        refreshTimer(recordedTimer, id, videoID, courseName);

        dialogShowTimer.show();
    }

    /**
     * Compares the scheduled start with the current time, both as "MM/dd/yyyy HH:mm:ss" strings in
     * the default time zone. If either string fails to parse, the exception is swallowed and the
     * label keeps its last text.
     */
    public void getTimerDiff(String recordedTimer, final int id, final int videoID, final String courseName){
        String liveSchedule= DateFactory.getInstance().getConvertedDate24Hours(recordedTimer);

        String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());

        Calendar calander = Calendar.getInstance();
        /* date formatter in local timezone */
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a");
        // The current time goes from 12-hour text back to a Date and then to 24-hour text. This
        // round trip drops milliseconds, so currentDT is always a whole second.
        String strDt = sdf.format(calander.getTime());

        SimpleDateFormat df = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a");
        Date date = null;
        try {
            date = df.parse(strDt);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat sdfStartDT = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String currentTime = sdfStartDT.format(date);

        SimpleDateFormat sdfStartDTnew = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        try {
            Date startDT = sdfStartDTnew.parse(liveSchedule);
            Date currentDT = sdfStartDTnew.parse(currentTime);

            // After stopHandler has run, tv_countdown is null and the label update is skipped.
            if (tv_countdown!=null) {
                tv_countdown.setText(getDifferent(startDT, currentDT, id, videoID, courseName));
            }
        } catch (ParseException e) {}
    }

    /**
     * Splits startDate minus endDate into days, hours, minutes and seconds, joined by colons
     * without zero padding. Example: start 10:00:00 and now 08:58:30 on the same day gives
     * 3,690,000 ms. That is 0 days; 1 hour with 90,000 ms left; 1 minute with 30,000 ms left; and
     * 30 seconds, so the text is "0:1:1:30".
     */
    public String getDifferent(Date startDate, Date endDate, int id, int videoID, String courseName) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        String dateText = "";
        try {
            long different = startDate.getTime() - endDate.getTime();

            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            // Long division rounds toward zero, so a negative difference yields zero or negative
            // parts. Because both times are whole seconds, the text reads "0:0:0:0" at the start
            // moment and "0:0:0:-1" one second later, which is when the minus sign first appears.
            long elapsedDays = different / daysInMilli;
            different = different % daysInMilli;

            long elapsedHours = different / hoursInMilli;
            different = different % hoursInMilli;

            long elapsedMinutes = different / minutesInMilli;
            different = different % minutesInMilli;

            long elapsedSeconds = different / secondsInMilli;

            dateText = elapsedDays + ":" + elapsedHours + ":" + elapsedMinutes + ":" + elapsedSeconds;

            // The same components are also written to standard output on every tick.
            System.out.print(elapsedDays + " days, ");
            System.out.print(elapsedHours + " hours, ");
            System.out.print(elapsedMinutes + " minutes, ");
            System.out.print(elapsedSeconds + " seconds.");

        } catch (Exception j) {
            j.printStackTrace();
        }

        // A negative remaining time means the scheduled start has passed
        if (dateText.contains("-")) {
            if (Utils.showLogs)
                Log.e(TAG, "stop handler::::::: and go next " );
            // The loop is stopped before the dialog is dismissed, so no queued tick runs against
            // the closed dialog. The live view is then opened with position 0.
            stopHandler();
            dialogShowTimer.dismiss();
            drawer_lecturesFragment.openLiveVideos(courseName, id, videoID, 0);
        }
        // The text is returned even after the switch, so the caller still sets it on the label it
        // already holds.
        return dateText;
    }

    /**
     * Each run schedules the next one by calling refreshTimer again, which creates a new Runnable
     * and stores it in runnable. The result is one tick per second until tv_countdown becomes
     * null.
     */
    public void refreshTimer(final String recordedTimer, final int id, final int videoID, final String courseName) {
        runnable = new Runnable() {
            public void run() {
                // If the user has closed the dialog, stopHandler clears tv_countdown, so the null
                // check below ends the loop in the same run.
                if (dialogShowTimer.isShowing()){
                    if (Utils.showLogs)
                        Log.e(TAG, "dialog showing:::::::::::::::::::::" );
                }else{
                    stopHandler();
                }

                if (tv_countdown != null) {
                    getTimerDiff(recordedTimer, id, videoID, courseName);
                    refreshTimer(recordedTimer, id, videoID, courseName);
                } else {
                    stopHandler();
                }
            }
        };
        handlerDialog.postDelayed(runnable, 1000);
    }

    /**
     * Always points at the most recently posted tick so that stopHandler can remove it.
     */
    Runnable runnable;

    /**
     * Casts mContext to Activity, so it needs an Activity context. Tapping the sheet opens
     * MyDownloadActivity.
     */
    public void showBottomSheetDialog(String courseNameText) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.bottom_sheet_downloading, null);

        bottomSheetDialog.setContentView(view);

        final TextView tv_course_name = bottomSheetDialog.findViewById(R.id.tv_course_name);
        RelativeLayout bottom_sheet_layout =  bottomSheetDialog.findViewById(R.id.bottom_sheet_layout);

        tv_course_name.setText(courseNameText);

        bottom_sheet_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, MyDownloadActivity.class));
            }
        });

        bottomSheetDialog.show();

        // dismiss the bottom sheet after five seconds
        Runnable r =  new Runnable() {
            @Override
            public void run() {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The check avoids dismissing a sheet the user has already closed within
                        // the five seconds.
                        if (bottomSheetDialog.isShowing()) {
                            bottomSheetDialog.dismiss();
                        }
                    }
                });
            }
        };

        // A new Handler on the calling thread's Looper is made for each sheet, so each one's
        // dismiss is scheduled on its own.
        Handler h = new Handler();

        h.postDelayed(r, 5000);

    }

    public void stopHandler(){
        try{
            // Clearing the label first is what refreshTimer and getTimerDiff check to stop. The
            // two remove calls then drop any tick still queued on handlerDialog.
            tv_countdown = null;
            handlerDialog.removeCallbacksAndMessages(null);
            handlerDialog.removeCallbacks(runnable);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets the loader flag on the entry at selected_pos, which must be a valid index. It then
     * rebinds every row with notifyDataSetChanged rather than just that one.
     */
    public void updateDownloadedData(int selected_pos){
        videoList.get(selected_pos).setLoaderShowing(true);
        notifyDataSetChanged();
    }
}
