/*
 * Shows a course's videos as a row of cards, capping it at ten and adding an eleventh "view all"
 * card that calls back into the lectures fragment. Each bind reads one Video and sets its
 * duration, new tag, watch-progress bar, thumbnail, featured and caption icons, and download
 * state. A course named Live takes its own path, showing a room name and no download controls. A
 * countdown dialog is driven by a Handler that re-posts a fresh Runnable every second. The
 * handler, dialog and text view are shared through fields, and stopHandler ends the loop. A
 * downloads bottom sheet closes itself after five seconds.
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
import com.miretia.utils.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GetCourseVideosAdapter extends RecyclerView.Adapter {

    private static final String TAG = "GetCourseVideosAdapter";
    private int parent_pos;
    /**
     * Holds the most recently bound holder; onBindViewHolder reassigns it on every call and does
     * all its widget work through it.
     */
    private ViewHolder viewHolder;
    /**
     * Kept by reference from the caller; updateDownloadedData flags entries in this same list
     * before redrawing.
     */
    private List<Video> videoList;
    private LecturesFragment drawer_lecturesFragment;
    private Context mContext;
    private int courseID;
    private String courseName;


    /**
     * Timer state shared by showTimerDialog, refreshTimer, getTimerDiff, getDifferent and
     * stopHandler: the handler posting ticks, the latest tick Runnable, the countdown dialog and
     * its text view, whose null value tells the loop to stop.
     */
    Handler handlerDialog = new Handler();
    Runnable runnable;
    Dialog dialogShowTimer;
         TextView tv_countdown;

    /**
     * courseID and courseName go back to the fragment for the view-all card and the download
     * checks, and courseName also picks the live layout in onBindViewHolder.
     */
    public GetCourseVideosAdapter(int parent_pos, Context mContext, LecturesFragment drawer_lecturesFragment, List<Video> videoList, int courseID, String courseName) {
        this.videoList = videoList;
        this.drawer_lecturesFragment = drawer_lecturesFragment;
        this.mContext = mContext;
        this.courseID = courseID;
        this.courseName = courseName;
        this.parent_pos = parent_pos;
            }

    /**
     * Finds the card widgets once per inflated view, so each bind reuses these references instead
     * of searching the hierarchy again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView cv_rowMainLayout;
        LinearLayout lin_cardContainer;
        RelativeLayout rel_courseContainer;
        RelativeLayout download_layout;

        ImageView iv_videoThumbnail, iv_videoFeatured, iv_ccAvailable, iv_download, iv_play;

        CustomTextView tv_course_name, tv_videoDateTime, tv_time, tv_new_tag, tv_room_name;

        ProgressBar playing_progress, progress_bar;

        public ViewHolder(View itemView) {
            super(itemView);

            cv_rowMainLayout = itemView.findViewById(R.id.cv_rowMainLayout);

            lin_cardContainer = itemView.findViewById(R.id.lin_cardContainer);

            rel_courseContainer = itemView.findViewById(R.id.rel_courseContainer);

            download_layout = itemView.findViewById(R.id.download_layout);

            iv_videoThumbnail = itemView.findViewById(R.id.iv_videoThumbnail);
            iv_videoFeatured = itemView.findViewById(R.id.iv_videoFeatured);
            iv_ccAvailable = itemView.findViewById(R.id.iv_ccAvailable);
            iv_download = itemView.findViewById(R.id.iv_download);
            iv_play = itemView.findViewById(R.id.iv_play);

            tv_videoDateTime = itemView.findViewById(R.id.tv_videoDateTime);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_new_tag = itemView.findViewById(R.id.tv_new_tag);
            tv_course_name = itemView.findViewById(R.id.tv_course_name);
            tv_room_name =  itemView.findViewById(R.id.tv_room_name);

            playing_progress = itemView.findViewById(R.id.playing_progress);
            progress_bar = itemView.findViewById(R.id.progress_bar);


        }
    }


    @Override
    public int getItemViewType(int position) {
        // Position 10 exists only when getItemCount returns 11, that is when the list holds ten or
        // more videos; it gets the view-all layout, and every other position gets the video card.
        if (position == 10) {
            return R.layout.view_all;
        } else
            return R.layout.row_course_videos;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Any view type other than the video card gets the view-all layout; both are wrapped in
        // the same ViewHolder class.
        if (viewType == R.layout.row_course_videos) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_course_videos, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_all, parent, false);

        }

        return new ViewHolder(view);

    }

    @Override
    public int getItemCount() {
        // Example: 25 videos give size 10 and 11 items (positions 0 to 9 are videos, 10 is view
        // all); 7 videos give 7 items and no view-all card.
        int size = Math.min(videoList.size(), 10);

        // ten videos at most, plus a trailing "view all" item
        if (size == 10) {
            return 11;
        } else {

            return videoList.size();

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            viewHolder = (ViewHolder) holder;

            // The adapter position, not the position argument, selects the entry; the view-all
            // card only gets a click handler that hands the course ID and name to the fragment.
            if (holder.getAdapterPosition() == 10) {
                viewHolder.cv_rowMainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        drawer_lecturesFragment.openAllVideos(courseID, courseName);

                    }
                });

            } else {

                viewHolder.tv_time.setText(videoList.get(holder.getAdapterPosition()).getDuration());
                viewHolder.iv_play.setVisibility(View.GONE);
                // tv_new_tag is hidden for a video that is not new, so a recycled holder does
                // not keep the tag from an earlier row.
                if (videoList.get(holder.getAdapterPosition()).getNewVideo()) {
                    viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                    viewHolder.tv_new_tag.setText(mContext.getResources().getString(R.string.new_tag));
                } else {
                    viewHolder.tv_new_tag.setVisibility(View.GONE);
                }

                try {
                    // playback progress in percent of the video duration
                    int duration = Utils.convertSeconds(videoList.get(holder.getAdapterPosition()).getDuration());
                    // The last viewed position is scaled by 100 before dividing so the integer
                    // result is a percentage; the (int) cast below applies to this product alone,
                    // so the division truncates, e.g. 100 of 300 gives 33.
                    float last = (videoList.get(holder.getAdapterPosition()).getLastViewedPosition()) * 100;

                    // Integer percentage: lastViewed 90 s of a 300 s video gives 9000 / 300 = 30.
                    // A zero duration throws ArithmeticException, which the catch below absorbs,
                    // resetting the bar to zero.
                    int prog = (int) last / duration;
                    if (Utils.showLogs)
                        Log.e(TAG, "duration: " + duration + " :: lastView:: " + videoList.get(holder.getAdapterPosition()).getLastViewedPosition() + " :: Progress: " + prog);

                    viewHolder.playing_progress.setProgress(prog);


                } catch (Exception e) {
                    // Any exception raised in the block above, such as the zero-duration case,
                    // resets the bar so a recycled card does not keep an earlier value.
                    viewHolder.playing_progress.setProgress(0);
                    e.printStackTrace();
                }

                // The name is trimmed and compared case-insensitively, so " live " also takes the
                // live branch below; every other course shows its recorded date and download
                // controls.
                if (!courseName.trim().equalsIgnoreCase("Live")){
                    viewHolder.tv_videoDateTime.setText(DateFactory.getInstance().getConvertedDate(videoList.get(holder.getAdapterPosition()).getRecordedOn()));

                    // Spinner drawable used as the placeholder while a remote thumbnail loads; a
                    // new one is built on every bind.
                    CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mContext);
                    circularProgressDrawable.setStrokeWidth(5f);
                    circularProgressDrawable.setCenterRadius(25f);
                    circularProgressDrawable.start();
                    // Audio-only videos, or ones whose thumbnail is the fixed audio image path,
                    // get a bundled audio drawable instead of a network load.
                    if (videoList.get(holder.getAdapterPosition()).getIsaudioonly() || videoList.get(holder.getAdapterPosition()).getThumbnail().equals("/Content/images/MediashareiQ-Audio.png")) {
                        Glide.with(mContext).load(R.drawable.mediashareiq_audio).into(viewHolder.iv_videoThumbnail);

                    }
                    else {

                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(circularProgressDrawable);



                        // The error image depends on status: Published, Pending Review and
                        // Processing each set their own, and any other status leaves the request
                        // without an error image.
                        if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Published")){
                            requestOptions.error(R.drawable.no_thumbnail);

                        }
                        if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Pending Review")){
                            requestOptions.error(R.drawable.pending_thumbnail);

                        }
                        if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Processing")){
                            requestOptions.error(R.drawable.processing_thumbnail);

                        }
                        // The thumbnail URL is loaded only for Published, Error or an empty
                        // status; for any other status an empty string is loaded instead, so the
                        // request relies on the placeholder and status image set above.
                        Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Published")
                                || videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Error") || videoList.get(holder.getAdapterPosition()).getStatus().isEmpty() ? videoList.get(holder.getAdapterPosition()).getThumbnail() : "").into(viewHolder.iv_videoThumbnail);
                    }

                    // Featured and caption icons are set both ways on each bind because holders
                    // are reused; captions count as available when the transcription text is
                    // non-empty.
                    if (videoList.get(holder.getAdapterPosition()).getIsfeatured())
                        viewHolder.iv_videoFeatured.setVisibility(View.VISIBLE);
                    else
                        viewHolder.iv_videoFeatured.setVisibility(View.GONE);

                    if (!videoList.get(holder.getAdapterPosition()).getTranscription().isEmpty())
                        viewHolder.iv_ccAvailable.setVisibility(View.VISIBLE);
                    else
                        viewHolder.iv_ccAvailable.setVisibility(View.GONE);



                    // Asked on every bind, before isVideoDownload, with the position argument; for
                    // a downloaded video its result picks the device icon (true) or the download
                    // spinner (false).
                    boolean downloadResponse = drawer_lecturesFragment.downloadedDataResponse(position, videoList.get(holder.getAdapterPosition()).getVideoId(), courseID);

                    // Videos not reported as downloaded show the cloud icon and hide the spinner.
                    if (drawer_lecturesFragment.isVideoDownload(videoList.get(holder.getAdapterPosition()).getVideoId(), courseID)) {

                        if (downloadResponse) {
                            viewHolder.iv_download.setVisibility(View.VISIBLE);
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



                }


                else if (courseName.trim().equalsIgnoreCase("Live")) {

                    // Live rows hide the download icon, download spinner and watch-progress bar,
                    // and force the thumbnail visible.
                    viewHolder.iv_download.setVisibility(View.GONE);
                    viewHolder.progress_bar.setVisibility(View.GONE);
                    viewHolder.playing_progress.setVisibility(View.GONE);
                    viewHolder.iv_videoThumbnail.setVisibility(View.VISIBLE);

                    RequestOptions requestOptions = new RequestOptions();
                    // The default live image serves as both placeholder and error image, so a
                    // missing or failing thumbnail URL still shows it.
                    requestOptions.placeholder(R.drawable.default_miretia_live);
                    requestOptions.error(R.drawable.default_miretia_live);


                    Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(videoList.get(holder.getAdapterPosition()).getThumbnail()).into(viewHolder.iv_videoThumbnail);


                    if (videoList.get(holder.getAdapterPosition()).getIsfeatured())
                        viewHolder.iv_videoFeatured.setVisibility(View.VISIBLE);
                    else
                        viewHolder.iv_videoFeatured.setVisibility(View.GONE);

                    if (!videoList.get(holder.getAdapterPosition()).getTranscription().isEmpty())
                        viewHolder.iv_ccAvailable.setVisibility(View.VISIBLE);
                    else
                        viewHolder.iv_ccAvailable.setVisibility(View.GONE);


                    videoList.get(holder.getAdapterPosition()).getCourseName();
                    // Room name goes into the date line; tv_room_name gets the fixed text shown. A
                    // null room hides tv_room_name and clears the date line.
                    if (videoList.get(holder.getAdapterPosition()).getRoomName() != null) {
                        viewHolder.tv_room_name.setVisibility(View.VISIBLE);

                        viewHolder.tv_room_name.setText("November 23, 2018");
                        viewHolder.tv_videoDateTime.setText(videoList.get(holder.getAdapterPosition()).getRoomName());
                    } else {
                        viewHolder.tv_room_name.setVisibility(View.GONE);
                        viewHolder.tv_videoDateTime.setText("");
                    }

                }

            }

        }
    }


    /**
     * Builds a title-less, full-width countdown dialog; setAlpha takes 0 to 255, so 51 and 70
     * leave the backgrounds about 20% and 27% opaque. refreshTimer runs before show, but its first
     * tick is posted one second later, once the dialog is showing.
     */
    private void showTimerDialog(String date, int i, String courseName) {

        dialogShowTimer = new Dialog(mContext);
        dialogShowTimer.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogShowTimer.setContentView(R.layout.dialog_schedule_countdown);
        dialogShowTimer.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         tv_countdown = (TextView) dialogShowTimer.findViewById(R.id.tv_countdown);
        RelativeLayout main_layout = (RelativeLayout) dialogShowTimer.findViewById(R.id.main_layout);

        main_layout.getBackground().setAlpha(51);
        tv_countdown.getBackground().setAlpha(70);

        refreshTimer(date,i,courseName);

        dialogShowTimer.show();
    }


    // updates the countdown once per second while it is shown
    public void refreshTimer(String date, int i, String courseName){

        // Each tick builds a new Runnable and replaces the field, so stopHandler's removeCallbacks
        // targets the latest pending tick.
        runnable = new Runnable() {


            @Override
            public void run() {

                // Once the dialog is no longer showing, stopHandler nulls tv_countdown, so the
                // check below fails too and no further tick is posted.
                if (dialogShowTimer.isShowing()) {
                    if (Utils.showLogs)
                    Log.e(TAG, "dialog showing:::::::::::::::::::::" );
                } else
                    stopHandler();


                // While tv_countdown is set, the tick updates the text and then schedules the next
                // tick one second later through refreshTimer.
                if (tv_countdown != null){

                    getTimerDiff(date, i, courseName);
                    refreshTimer(date, i, courseName);

                }

            else
                    stopHandler();
            }

        };

        handlerDialog.postDelayed(runnable, 1000);

    }

        /**
         * Splits the millisecond difference into days, hours, minutes and seconds, unpadded and
         * colon-separated: 90,061,000 ms gives 1:1:1:1. The largest divisor, 86,400,000, still
         * fits in an int.
         */
        public String getDifferent(Date originalDate, Date newDate,int pos, String courseName) {
        final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        String value = "";
        try {

            long difference = originalDate.getTime() - newDate.getTime();
            // Java's % keeps the sign of the dividend, so when newDate is later each nonzero field
            // comes out negative, e.g. -5,000 ms gives 0:0:0:-5, which the "-" check below relies
            // on; exactly zero gives 0:0:0:0 and does not stop the timer.
            long differenceSeconds = (difference / 1000 % 60);
            long differenceMinutes = ((difference / (1000 * 60)) % 60);
            long differenceHours = ((difference / (1000 * 60 * 60)) % 24);

            long differenceDays = difference / (1000 * 60 * 60 * 24);

            value = differenceDays + ":" + differenceHours + ":" + differenceMinutes + ":" + differenceSeconds;
            System.out.print(differenceDays + " days, ");
            System.out.print(differenceHours + " hours, ");
            System.out.print(differenceMinutes + " minutes, ");
            System.out.print(differenceSeconds + " seconds.");
}


        catch (Exception e) {
            e.printStackTrace();
        }
        // a negative difference means the scheduled time has passed
        if (value.contains("-")){
            if (Utils.showLogs)
                Log.e(TAG, "stop handler::::::: and go next " );

            stopHandler();
            dialogShowTimer.dismiss();

        }
        return value;


    }

    public  void  getTimerDiff(String date, int i, String courseName){

        // The target must come back as MM/dd/yyyy HH:mm:ss, the pattern sdf1 parses below;
        // otherwise the ParseException there is swallowed and the countdown text stays unchanged
        // for this tick.
        String convertedDate = DateFactory.getInstance().getConvertedDate24Hours(date);
        DateFormat.getDateTimeInstance().format(new Date());

        Calendar cal = Calendar.getInstance();
        // The current time is formatted and parsed in a 12-hour pattern, then reformatted in the
        // 24-hour pattern the target uses, so both dates go through the same formatter with
        // milliseconds dropped before subtracting.
        String format = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a").format(cal.getTime());

        SimpleDateFormat format1 = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a");
        Date current_d1 = null;
        try {
            current_d1 = format1.parse(format);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf8 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String format2 = sdf8.format(current_d1);


        final SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        try {

            Date dateTimer = sdf1.parse(convertedDate);
            Date currDate = sdf1.parse(format2);
            // Checked again because stopHandler may have cleared the view since the tick began.
            if (tv_countdown != null)
            tv_countdown.setText(getDifferent(dateTimer, currDate,i, courseName));

        } catch (ParseException e) {
        }



    }

    /**
     * Clearing tv_countdown first stops a running tick from rescheduling;
     * removeCallbacksAndMessages(null) drops every pending post on this handler, not only the
     * timer Runnable.
     */
    public void stopHandler() {

        try {
            tv_countdown = null;

            handlerDialog.removeCallbacksAndMessages(null);
            handlerDialog.removeCallbacks(runnable);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * mContext must be an Activity, since it is cast for the layout inflater and for
     * runOnUiThread. Tapping the sheet opens the downloads screen.
     */
    public void showBottomSheetDialog(String courseName){

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        View inflate =  ((Activity)mContext).getLayoutInflater().inflate(R.layout.bottom_sheet_downloading,  null);
        bottomSheetDialog.setContentView(inflate);


        TextView topic = (TextView) bottomSheetDialog.findViewById(R.id.tv_course_name);
        RelativeLayout layout = bottomSheetDialog.findViewById(R.id.bottom_sheet_layout);

        topic.setText(courseName);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mContext.startActivity(new Intent(mContext, MyDownloadActivity.class));
            }
        });



        bottomSheetDialog.show();


        // close the sheet automatically after five seconds
        Handler handler = new Handler();
        // The delayed job dismisses only if the sheet is still showing, so a sheet the user
        // already closed is left as it is.
        handler.postDelayed(new Runnable() {
            public void run() {

                ((Activity)mContext).runOnUiThread(new Runnable() {
                    public void run() {



                        if (bottomSheetDialog.isShowing()){
                            //Dialog is showing
                            bottomSheetDialog.dismiss();
                        }
                    }
                });

            }
        }, 5000);

    }

    /**
     * Flags the entry at this index of videoList, then redraws every row rather than just that
     * one.
     */
    public void updateDownloadedData(int position) {

        videoList.get(position).setLoaderShowing(true);
        notifyDataSetChanged();

    }

    }
