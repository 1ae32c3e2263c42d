/*
 * Binds a list of Video items to RecyclerView rows and opens lectures through whichever of the two
 * fragment types was passed to the constructor. A null list entry becomes a progress row, and any
 * other entry becomes a lecture card. Tapping a card whose isLive is "0" starts a countdown
 * dialog. Otherwise the card opens at once. The countdown runs as a chain: showTimerDialog, then
 * refreshTimer, which posts a tick every second; each tick calls getTimerDiff and then
 * getDifferent, which opens the video once the time turns negative. The chain shares
 * handlerDialog, runnable, dialogShowTimer and tv_countdown, and stopHandler ends it by setting
 * tv_countdown to null.
 */
package com.miretia.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miretia.R;
import com.miretia.activity.MyDownloadActivity;
import com.miretia.customviews.CustomTextView;
import com.miretia.fragments.LiveLectureFragment;
import com.miretia.fragments.LiveLectureFragmentNew;
import com.miretia.responsebody.GetCoursesResponse.Video;
import com.miretia.utils.DateFactory;
import com.miretia.utils.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Each constructor sets only one of the two fragment fields and leaves the other null; the click
 * handler and getDifferent both choose their path by checking which one is non-null.
 */
public class LiveLecturesVideoAdapter extends RecyclerView.Adapter {

    private final static String TAG = LiveLecturesVideoAdapter.class.getSimpleName();
    /**
     * getItemViewType returns 0 for null entries in videoList and 1 for real videos;
     * onCreateViewHolder inflates a different layout for each.
     */
    private final int VIEW_PROG = 0;
    private final int VIEW_ITEM = 1;
    private List<Video> videoList;
    private Context mContext;
    private int courseID;
    /**
     * Holds the countdown label of the dialog now showing; a null value here is what stops the
     * refreshTimer chain on its next tick.
     */
    TextView tv_countdown ;
    /**
     * Replaced on every bind, so this always refers to the row bound most recently, not to any
     * particular position.
     */
    private ViewHolder viewHolder;
    private LiveLectureFragment liveLectureFragment;
    private LiveLectureFragmentNew liveLectureFragmentNew;
    /**
     * Made with the no-argument constructor while the adapter is built, so every tick runs on the
     * looper of that thread.
     */
    Handler handlerDialog = new Handler();
    /**
     * Only the most recent tick posted by refreshTimer; earlier ticks are not kept here.
     */
    Runnable runnable;
    Dialog dialogShowTimer ;

    private String courseName;

    /**
     * Used with the older fragment type. courseName must not be null, because onBindViewHolder
     * calls trim on it.
     */
    public LiveLecturesVideoAdapter(Context myContext, LiveLectureFragment liveLectureFragment,
                                    List<Video> fileList, int courseID, String courseName) {
        this.videoList = fileList;
        this.liveLectureFragment = liveLectureFragment;
        this.mContext = myContext;
        this.courseID = courseID;
        this.courseName = courseName;

    }

    /**
     * Used with the newer fragment type; liveLectureFragment stays null, so the click handler
     * takes the liveLectureFragmentNew branch.
     */
    public LiveLecturesVideoAdapter(Context myContext, LiveLectureFragmentNew liveLectureFragmentNew,
                                    List<Video> fileList, int courseID, String courseName) {
        this.videoList = fileList;
        this.liveLectureFragmentNew = liveLectureFragmentNew;
        this.mContext = myContext;
        this.courseID = courseID;
        this.courseName = courseName;

    }
    /**
     * mainDate is the item's recordedOn value, and unitId arrives as the item's videoId. The first
     * countdown update comes one second after the dialog opens, because refreshTimer only posts
     * with a delay.
     */
    private void showTimerDialog( String mainDate ,final int courseId, final int unitId, final String courseName) {
        // Clears any chain that is still running so only one countdown ticks at a time; this also
        // sets tv_countdown to null until it is found again below.
        stopHandler();
        View dialogView = View.inflate(mContext, R.layout.dialog_schedule_countdown, null);
        dialogShowTimer = new Dialog(mContext , R.style.ThemeDialogCustom);

        dialogShowTimer.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialogShowTimer.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dim = new View(mContext);
        dialogShowTimer.addContentView(dim, new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogShowTimer.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogShowTimer.getWindow().setAttributes(lp);
        // FLAG_FULLSCREEN hides the status bar while this dialog window has focus.
        dialogShowTimer.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogShowTimer.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogShowTimer.setContentView(dialogView);
        dialogShowTimer.setCancelable(true);
        dialogShowTimer.setCanceledOnTouchOutside(true);
        dialogShowTimer.show();
        // Looked up after setContentView and show, inside the dialog's own layout rather than the
        // list row.
        tv_countdown = dialogShowTimer.findViewById(R.id.tv_countdown);
        RelativeLayout main_layout = dialogShowTimer.findViewById(R.id.main_layout);
        // Drawable alpha runs from 0 to 255, so 51 is about 20% opaque and the 70 below is about
        // 27%.
        main_layout.getBackground().setAlpha(51);
        tv_countdown.getBackground().setAlpha(70);
        refreshTimer(mainDate,courseId,unitId,courseName);
    }
    /**
     * Returns startDate minus endDate as "HH:mm:ss"; whole days are counted into the hours.
     * Example: 90,061,000 ms is 1 day, 1 h, 1 min, 1 s, which gives "25:01:01". Java
     * division truncates toward zero, so once start is before end each part is zero or negative.
     * For example, -5,000 ms gives "00:00:0-5", and the "-" that check looks for comes from this.
     */
    public String getDifferent(Date startDate, Date endDate , int courseID, int videoID, String courseName) {
        // If the block below throws, timee stays empty; an empty string contains no "-", so that
        // tick neither stops the timer nor opens anything.
        String timee = "";
        SimpleDateFormat dates = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        try {
            // Positive while the scheduled time (startDate) is still ahead of now (endDate), and
            // negative once it has passed.
            long different = startDate.getTime() - endDate.getTime();
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;
            long elapsedDays = different / daysInMilli;
            different = different % daysInMilli;
            long elapsedHours = elapsedDays * 24 + different / hoursInMilli;
            different = different % hoursInMilli;
            long elapsedMinutes = different / minutesInMilli;
            different = different % minutesInMilli;
            long elapsedSeconds = different / secondsInMilli;
            // Only values under 10 get a leading zero, so 100 hours prints as "100:" and the field
            // just grows wider.
            if (elapsedHours < 10) {
                timee = "0"+elapsedHours+":";
            } else{
                timee = ""+elapsedHours+":";
            }
            if(elapsedMinutes < 10){
                timee = timee+ "0"+elapsedMinutes+":";
            }else{
                timee = timee + elapsedMinutes+":";
            }
            if(elapsedSeconds < 10){
                timee = timee+ "0"+elapsedSeconds;
            }else{
                timee = timee + elapsedSeconds;
            }

            System.out.print(elapsedDays + " days, ");
            System.out.print(elapsedHours + " hours, ");
            System.out.print(elapsedMinutes + " minutes, ");
            System.out.print(elapsedSeconds + " seconds.");
        }catch (Exception e){
            e.printStackTrace();
        }
        // A negative remainder means the scheduled time has been reached
        if(timee.contains("-")){
            // The showLogs check covers only the Log call. The stop, dismiss and open steps run
            // whenever a "-" is present.
            if (Utils.showLogs)
                Log.e(TAG, "stop handler::::::: and go next " );
                // The dialog is dismissed after the handler is cleared. Clearing first means no
                // queued tick is left to run against a closed dialog.
                stopHandler();
                dialogShowTimer.dismiss();
                // The older fragment also gets getLiveVideoDetailsCalling. Both branches pass
                // position 0, not the tapped row's position.
                if(liveLectureFragment != null){
                    liveLectureFragment.openLiveVideos(courseName, courseID, videoID, 0);
                    liveLectureFragment.getLiveVideoDetailsCalling();
                } else if (liveLectureFragmentNew != null) {
                    liveLectureFragmentNew.openLiveVideos(courseName, courseID, videoID, 0);
                }

        }
        return timee ;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries render as the progress row, for example a loading footer added to the end
        // of the list.
        return videoList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * converted_date_timing must come back from DateFactory in "MM/dd/yyyy HH:mm:ss" form, or the
     * parse below fails and the label keeps its last text.
     */
    public void getTimerDiff(String mainDate, final int courseID, final int videoID, final String courseName) {
        String strCurrentDate = mainDate;

        String converted_date_timing = DateFactory.getInstance().getConvertedDate24Hours(strCurrentDate);

        String currentDate = DateFormat.getDateTimeInstance().format(new Date());
        Calendar c = Calendar.getInstance();
        // The current time is formatted to text and parsed back twice, and neither pattern has
        // milliseconds. Both Dates are therefore whole seconds, and their difference is an exact
        // count of seconds.
        SimpleDateFormat df = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a");
        String formattedDate = df.format(c.getTime());
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a");
        Date systemDateTime = null;
        try {
            systemDateTime = format.parse(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat localTime = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String currentTime = localTime.format(systemDateTime);
        SimpleDateFormat dates = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        Date timing_date = null;
        Date currentDate_new = null;
        try {
            timing_date = dates.parse(converted_date_timing);
            currentDate_new = dates.parse(currentTime);

            // getDifferent runs only while a countdown label exists, so the automatic open can
            // only happen from an open countdown dialog.
            if (tv_countdown != null) {
                tv_countdown.setText(getDifferent(timing_date, currentDate_new, courseID, videoID, courseName));
            }
        } catch (ParseException e) {
            // an unparsable date leaves the countdown unchanged
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            viewHolder = (ViewHolder) holder;

            // A duration with no ":" is read as whole minutes and must be digits for parseInt. For
            // example, "45" becomes 2700 seconds before secondToMinutFormat formats it. A value
            // that already has ":" is shown as given.
            if(!videoList.get(holder.getAdapterPosition()).getDuration().contains(":")){
                viewHolder.tv_time.setText(DateFactory.getInstance().secondToMinutFormat(Integer.parseInt(videoList.get(holder.getAdapterPosition()).getDuration())*60));
            }else {
                viewHolder.tv_time.setText(videoList.get(holder.getAdapterPosition()).getDuration());
            }

            viewHolder.iv_play.setVisibility(View.GONE);
            // In the Live block below, isLive "1" or "0" replaces this tag text with "Live" or
            // "Scheduled".
            if(videoList.get(holder.getAdapterPosition()).getNewVideo()){
                viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                viewHolder.tv_new_tag.setText(mContext.getResources().getString(R.string.new_tag));
            } else {
                viewHolder.tv_new_tag.setVisibility(View.GONE);
            }

            // These views are set only inside this block. For any other course name they keep the
            // layout's defaults or whatever a reused holder last showed, and no thumbnail is
            // loaded.
            if(courseName.trim().equalsIgnoreCase("Live")){
                viewHolder.iv_download.setVisibility(View.GONE);
                viewHolder.progress_bar.setVisibility(View.GONE);
                viewHolder.playing_progress.setVisibility(View.GONE);
                viewHolder.iv_videoThumbnail.setVisibility(View.VISIBLE);

                // The same default image is shown while the thumbnail loads and if loading it
                // fails.
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.default_miretia_live);
                options.error(R.drawable.default_miretia_live);
                Glide.with(mContext).setDefaultRequestOptions(options).load(videoList.get(holder.getAdapterPosition()).getThumbnail())
                        .into(viewHolder.iv_videoThumbnail);


                if (videoList.get(holder.getAdapterPosition()).getIsfeatured()) {
                    viewHolder.iv_videoFeatured.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_videoFeatured.setVisibility(View.GONE);
                }
                // Any isLive value other than "1" or "0", including null, leaves the tag as the
                // new-video check above set it.
                if(videoList.get(holder.getAdapterPosition()).getIsLive()!=null &&
                        videoList.get(holder.getAdapterPosition()).getIsLive().equalsIgnoreCase("1")){
                    viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                    viewHolder.tv_new_tag.setText("Live");
                }
                if(videoList.get(holder.getAdapterPosition()).getIsLive()!=null &&
                        videoList.get(holder.getAdapterPosition()).getIsLive().equalsIgnoreCase("0")){

                    viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                    viewHolder.tv_new_tag.setText("Scheduled");
                }

                // The date line appears only when Utils.CheckStringNull on recordedOn gives a
                // non-empty string; the text comes from DateFactory.getMyPrettyDate.
                if(!Utils.CheckStringNull(videoList.get(holder.getAdapterPosition()).getRecordedOn()).isEmpty()){
                    viewHolder.tv_live_date.setVisibility(View.VISIBLE);
                    viewHolder.tv_live_date.setText(DateFactory.getInstance().getMyPrettyDate(videoList.get
                            (holder.getAdapterPosition()).getRecordedOn()));
                }else {
                    viewHolder.tv_live_date.setVisibility(View.GONE);
                }

                if(videoList.get(holder.getAdapterPosition()).getCourseName()!=null){
                    viewHolder.tv_course_name.setVisibility(View.VISIBLE);
                    viewHolder.tv_course_name.setText(videoList.get(holder.getAdapterPosition()).getCourseName());
                } else {
                    viewHolder.tv_course_name.setVisibility(View.GONE);
                }
                if(videoList.get(holder.getAdapterPosition()).getRoomName()!=null){
                    viewHolder.tv_room_name.setVisibility(View.VISIBLE);
                    viewHolder.tv_room_name.setText(videoList.get(holder.getAdapterPosition()).getRoomName());
                }else {
                    viewHolder.tv_room_name.setVisibility(View.GONE);
                }

            }
            // A new listener is attached on each bind. It reads the position when clicked, and
            // NO_POSITION means the row is no longer bound to an item, so the click is ignored.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Only one fragment is non-null, so only one branch runs. Scheduled items
                    // (isLive "0") open the countdown; all others open straight away with the
                    // row's adapter position.
                    if (liveLectureFragment == null && liveLectureFragmentNew != null) {

                        if(videoList.get(holder.getAdapterPosition()).getIsLive()!=null &&
                                videoList.get(holder.getAdapterPosition()).getIsLive().equalsIgnoreCase("0")) {
                            // Passes the item's own id, videoId and courseName, not the adapter's
                            // courseID and courseName fields.
                            showTimerDialog(videoList.get(holder.getAdapterPosition()).getRecordedOn(),
                                    videoList.get(holder.getAdapterPosition()).getId(),
                                    videoList.get(holder.getAdapterPosition()).getVideoId(),
                                    videoList.get(holder.getAdapterPosition()).getCourseName());
                        }else {
                            liveLectureFragmentNew.openLiveVideos(videoList.get
                                    (holder.getAdapterPosition()).getCourseName(), videoList.get(holder
                                    .getAdapterPosition()).getId(), (videoList.get(holder.getAdapterPosition()).getVideoId()), holder.getAdapterPosition());
                        }
                    } else if (liveLectureFragmentNew == null && liveLectureFragment != null) {
                        if(videoList.get(holder.getAdapterPosition()).getIsLive()!=null &&
                                videoList.get(holder.getAdapterPosition()).getIsLive().equalsIgnoreCase("0")) {
                            showTimerDialog(videoList.get(holder.getAdapterPosition()).getRecordedOn(),
                                    videoList.get(holder.getAdapterPosition()).getId(),
                                    videoList.get(holder.getAdapterPosition()).getVideoId(),
                                    videoList.get(holder.getAdapterPosition()).getCourseName());
                        }else {
                            liveLectureFragment.openLiveVideos(videoList.get
                                    (holder.getAdapterPosition()).getCourseName(), videoList.get(holder
                                    .getAdapterPosition()).getId(), (videoList.get(holder.getAdapterPosition()).getVideoId()), holder.getAdapterPosition());
                        }
                    }

                }
            });



        }

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType 1 inflates the lecture card, and every other value inflates the progress layout
        // with an empty holder.
        RecyclerView.ViewHolder vh;


        if (viewType == VIEW_ITEM) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_lib_videos,
                    parent, false);
            vh = new ViewHolder(v1);
        } else {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_progress_dialog, parent,
                    false);
            vh = new ProgressViewHolder(v1);
        }

        return vh;
    }


    /**
     * Each call posts one tick for one second later, and that tick calls refreshTimer again. This
     * keeps a single chain going about once per second until tv_countdown is null.
     */
    public void refreshTimer(final String recordedTimer, final int id, final int videoID, final String courseName) {
        runnable   = new Runnable() {
            @Override
            public void run() {
                // If the dialog has been closed, for example by a tap outside it, stopHandler sets
                // tv_countdown to null, so the check below also stops the chain on this same tick.
                if (dialogShowTimer.isShowing()){
                    if (Utils.showLogs)
                        Log.e(TAG, "dialog showing:::::::::::::::::::::");
                }else {
                    stopHandler();
                }
                if (tv_countdown != null)
                {
                    getTimerDiff(recordedTimer,id, videoID, courseName);
                    // After getDifferent has opened the video, this still posts one more tick.
                    // That tick finds tv_countdown null and ends the chain.
                    refreshTimer(recordedTimer,id, videoID, courseName);
                }else {
                    stopHandler();
                }


            }
        };

        // Overwrites the runnable field each time; stopHandler's removeCallbacksAndMessages(null)
        // still drops every pending post, not just the latest one.
        handlerDialog.postDelayed(runnable, 1000);
    }


    /*Shows a downloading notice in a bottom sheet*/

    public void showBottomSheetDialog(String courseName) {
        // mContext must be an Activity here, because it is cast to Activity both for the inflater
        // and for runOnUiThread below.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        View view = ((Activity)mContext).getLayoutInflater().inflate(R.layout.bottom_sheet_downloading, null);
        bottomSheetDialog.setContentView(view);

        TextView tv_course_name = bottomSheetDialog.findViewById(R.id.tv_course_name);
        RelativeLayout bottom_sheet_layout = bottomSheetDialog.findViewById(R.id.bottom_sheet_layout);

        tv_course_name.setText(courseName);

        // A tap opens MyDownloadActivity but leaves the sheet open; the delayed task below closes
        // it.
        bottom_sheet_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, MyDownloadActivity.class));
            }
        });


        bottomSheetDialog.show();

        Handler handler1 = new Handler();

        // Closes the sheet after 5000 ms. The isShowing check skips the dismiss if the user
        // already closed it.
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((Activity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bottomSheetDialog.isShowing())
                            bottomSheetDialog.dismiss();
                    }
                });
            }
        }, 5000);
    }

    /**
     * Setting tv_countdown to null is the step that ends the chain, even if a tick is already
     * running. The removal calls then drop every tick still queued on handlerDialog.
     */
    public void stopHandler(){
        try{
            tv_countdown = null;
            handlerDialog.removeCallbacksAndMessages(null);
            handlerDialog.removeCallbacks(runnable);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Finds each view once when a card row is inflated, so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView cv_rowMainLayout;
        LinearLayout lin_cardContainer;
        RelativeLayout rel_courseContainer,download_layout;
        ImageView iv_videoThumbnail,iv_videoFeatured,iv_download,iv_play;
        CustomTextView tv_time,tv_live_date,tv_new_tag,tv_course_name,tv_room_name;
        ProgressBar playing_progress,progress_bar;

        public ViewHolder(View v) {
            super(v);
            cv_rowMainLayout =  v.findViewById(R.id.cv_rowMainLayout);
            lin_cardContainer = v.findViewById(R.id.lin_cardContainer);
            rel_courseContainer = v.findViewById(R.id.rel_courseContainer);
            download_layout = v.findViewById(R.id.download_layout);
            iv_videoThumbnail = v.findViewById(R.id.iv_videoThumbnail);
            iv_videoFeatured = v.findViewById(R.id.iv_videoFeatured);
            iv_download = v.findViewById(R.id.iv_download);
            iv_play = v.findViewById(R.id.iv_play);
            tv_time  = v.findViewById(R.id.tv_time);
            tv_live_date  = v.findViewById(R.id.tv_live_date);
            tv_new_tag  = v.findViewById(R.id.tv_new_tag);
            tv_course_name  = v.findViewById(R.id.tv_course_name);
            tv_room_name  = v.findViewById(R.id.tv_room_name);
            playing_progress  = v.findViewById(R.id.playing_progress);
            progress_bar  = v.findViewById(R.id.progress_bar);
        }
    }

    /**
     * Has no views to cache, and onBindViewHolder leaves it untouched because it is not a
     * ViewHolder.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }

    /**
     * postion must be a valid index into videoList. The flag is set on that item, and
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void updateDownloadedData(int postion) {

        videoList.get(postion).setLoaderShowing(true);
        notifyDataSetChanged();
    }

}
