/*
 * Adapts a list of Video entries into RecyclerView rows, turning a null entry into a loading row
 * and every other entry into a lecture card. When the trimmed courseName is "Live", cards show
 * live or scheduled tags; otherwise they show a thumbnail picked by status, playback percent,
 * featured and caption icons, a folder label and download state queried from the LecturesFragment.
 * Taps go back to that fragment, except on scheduled live items, which open a countdown dialog.
 * The countdown runs as a chain: showTimerDialog starts refreshTimer, each one-second tick calls
 * getTimerDiff and then getDifferent, and stopHandler ends it by clearing tv_countdown and the
 * pending tick.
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
import com.miretia.AppControllerPlayMediaShareIQ;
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

public class MyLecturesAdapter extends RecyclerView.Adapter {

    /**
     * Values returned by getItemViewType and matched in onCreateViewHolder: a null list entry gets
     * VIEW_PROG and is inflated from the progress layout, anything else gets VIEW_ITEM.
     */
    private final int VIEW_ITEM = 1, VIEW_PROG = 0;
    private static final String TAG = "GetVideoLibVideosAda";
    private Context mContext;
    private String courseName;
    private List<Video> videoList;
    private LecturesFragment lecturesFragment;
    private int courseID;
    /**
     * Holds only the most recently bound card; onBindViewHolder reassigns it at the start of each
     * bind, so outside a bind it is not tied to any particular position.
     */
    private ViewHolder viewHolder;
    /**
     * Shared by the countdown methods: the dialog's visibility and whether tv_countdown is null
     * are what each timer tick checks to decide whether to keep going.
     */
    Dialog dialogShowTimer;
    TextView tv_countdown;

    /**
     * Stores the caller's list itself, so entries the caller changes appear after a notify call.
     * courseName is trimmed on every bind and click, so it must not be null.
     */
    public MyLecturesAdapter(Context mContext, LecturesFragment lecturesFragment, List<Video> videoList, int courseID, String courseName) {
        this.videoList = videoList;
        this.lecturesFragment = lecturesFragment;
        this.mContext = mContext;
        this.courseID = courseID;
        this.courseName = courseName;
    }

    /**
     * Builds a fresh countdown dialog on each call and replaces both shared fields with it and its
     * countdown view. The scheduled start time string is handed to refreshTimer, whose first tick
     * runs one second after the dialog is shown.
     */
    private void showTimerDialog(String time, int instructorId, int recordingId, String liveTxtModelCallSign) {

        dialogShowTimer = new Dialog(mContext);
        dialogShowTimer.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogShowTimer.setContentView(R.layout.dialog_schedule_countdown);

        Window window = dialogShowTimer.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tv_countdown = dialogShowTimer.findViewById(R.id.tv_countdown);
        RelativeLayout main_layout = dialogShowTimer.findViewById(R.id.main_layout);
        // Alpha runs from 0 to 255, so 51 leaves the outer background at about 20% opacity; the
        // countdown box at 70 is slightly more opaque.
        main_layout.getBackground().setAlpha(51);

        tv_countdown.getBackground().setAlpha(70);

        refreshTimer(time, instructorId, recordingId, liveTxtModelCallSign);
        dialogShowTimer.show();
    }

    /**
     * Subtracts d2 from d1 in milliseconds and splits the result into days:hours:minutes:seconds
     * with no zero padding. For example, 93,784,000 ms is 1 day (86,400,000), 2 hours (7,200,000),
     * 3 minutes (180,000) and 4 seconds, giving "1:2:3:4". The string returned is what
     * getTimerDiff writes into the countdown view.
     */
    public String getDifferent(Date d1, Date d2, int instructorId, int recordingId, String liveTxtModelCallSign) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String s = "";
        try {
            //in milliseconds
            long diff = d1.getTime() - d2.getTime();

            // Java's / and % keep the sign of a negative difference, so -5000 ms gives "0:0:0:-5".
            // A difference between -999 and -1 ms gives "0:0:0:0" with no minus sign, so the
            // switch below happens once the start is at least one whole second past.
            long diffSeconds = diff / 1000 % 60;
            long diffMinutes = diff / (60 * 1000) % 60;
            long diffHours = diff / (60 * 60 * 1000) % 24;
            long diffDays = diff / (24 * 60 * 60 * 1000);
            s = diffDays + ":" + diffHours + ":" + diffMinutes + ":" + diffSeconds;
            System.out.print(diffDays + " days, ");
            System.out.print(diffHours + " hours, ");
            System.out.print(diffMinutes + " minutes, ");
            System.out.print(diffSeconds + " seconds.");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // a negative difference means the scheduled start has passed
        if (s.contains("-")) {

            if (Utils.showLogs)
                Log.e(TAG, "stop handler::::::: and go next ");

            // Nulls tv_countdown and drops the pending tick. The runnable in refreshTimer sees the
            // null after this call returns and stops instead of posting another tick. The live
            // video is then opened with position 0, not the tapped row's position.
            stopHandler();
            dialogShowTimer.dismiss();
            lecturesFragment.openLiveVideos(liveTxtModelCallSign, instructorId, recordingId, 0);
        }
        return s;
    }

    /**
     * Bare holder for loading rows; onBindViewHolder sets nothing on it.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Looks up every card view once per inflated row. findViewById returns null for an id that the
     * inflated layout lacks, and binding would then fail on that view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_videoThumbnail, iv_videoFeatured, iv_ccAvailable, iv_download, iv_play, drawer_icon,iv_more;
        CustomTextView tv_time, tv_new_tag, tv_group_name, tv_course_name, tv_room_name;
        LinearLayout lin_cardContainer, ll_folder;
        RelativeLayout download_layout, rel_courseContainer;
        CardView cv_rowMainLayout;
        ProgressBar progress_bar, playing_progress;

        public ViewHolder(View itemView) {
            super(itemView);
            cv_rowMainLayout = itemView.findViewById(R.id.cv_rowMainLayout);
            lin_cardContainer = itemView.findViewById(R.id.lin_cardContainer);
            ll_folder = itemView.findViewById(R.id.ll_folder);
            rel_courseContainer = itemView.findViewById(R.id.rel_courseContainer);
            download_layout = itemView.findViewById(R.id.download_layout);
            iv_videoThumbnail = itemView.findViewById(R.id.iv_videoThumbnail);
            iv_videoFeatured = itemView.findViewById(R.id.iv_videoFeatured);
            iv_ccAvailable = itemView.findViewById(R.id.iv_ccAvailable);
            iv_download = itemView.findViewById(R.id.iv_download);
            iv_play = itemView.findViewById(R.id.iv_play);
            drawer_icon = itemView.findViewById(R.id.drawer_icon);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_new_tag = itemView.findViewById(R.id.tv_new_tag);
            tv_group_name = itemView.findViewById(R.id.tv_group_name);
            tv_course_name = itemView.findViewById(R.id.tv_course_name);
            tv_room_name = itemView.findViewById(R.id.tv_room_name);
            playing_progress = itemView.findViewById(R.id.playing_progress);
            progress_bar = itemView.findViewById(R.id.progress_bar);
            iv_more = itemView.findViewById(R.id.iv_more);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes null entries, since each of them is drawn as a loading row.
        return videoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return videoList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    /**
     * A Handler built with no Looper argument is bound to the thread that constructs the adapter,
     * so the countdown ticks run on that thread.
     */
    Handler handlerDialog = new Handler();
    Runnable runnable;

    /**
     * Turns the scheduled time into "MM/dd/yyyy HH:mm:ss" text through DateFactory and formats the
     * current time into the same pattern. It then parses both with f3, so they are compared at
     * whole-second precision in the device's default time zone. If either text fails to parse,
     * this tick leaves the countdown text as it was, and the loop keeps running.
     */
    public void getTimerDiff(String timer, int instructorId, int recordingId, String liveTxtModelCallSign) {

        String notificationString = DateFactory.getInstance().getConvertedDate24Hours(timer);
        DateFormat df = DateFormat.getDateTimeInstance();
        String s = df.format(new Date());

        Calendar mCalendar = Calendar.getInstance();
        SimpleDateFormat todayFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a");
        // Formatting now and parsing it back drops the milliseconds, so the difference computed
        // later is a whole number of seconds.
        String currentTimer = todayFormat.format(mCalendar.getTime());
        SimpleDateFormat f1 = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a");
        Date d1 = null;
        try {
            d1 = f1.parse(currentTimer);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat f2 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String format = f2.format(d1);

        SimpleDateFormat f3 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        try {
            Date firstDate = null;
            Date d2 = null;
            firstDate = f3.parse(notificationString);
            d2 = f3.parse(format);

            // Java evaluates the receiver before the argument. If getDifferent ends the countdown
            // and nulls the field, setText still goes to the view that was read here.
            if (tv_countdown != null) {
                tv_countdown.setText(getDifferent(firstDate, d2, instructorId, recordingId, liveTxtModelCallSign));
            }

        } catch (ParseException e) {

        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        if (holder instanceof ViewHolder) {

            viewHolder = (ViewHolder) holder;
            viewHolder.tv_time.setText(videoList.get(holder.getAdapterPosition()).getDuration());


            // The play icon is hidden on every bind, whatever the branch.
            viewHolder.iv_play.setVisibility(View.GONE);

            // The tag is shown for new items and hidden otherwise, so a recycled row does not keep
            // a tag from an earlier item.
            if (videoList.get(holder.getAdapterPosition()).getNewVideo()) {
                viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                viewHolder.tv_new_tag.setText(mContext.getResources().getString(R.string.new_tag));
            } else {
                viewHolder.tv_new_tag.setVisibility(View.GONE);
            }
            try {
                // Playback percent is lastViewedPosition * 100 / duration; e.g. 90 seconds watched
                // of 180 gives 50. A zero duration gives 0.
                int duration = Utils.convertSeconds(videoList.get(holder.getAdapterPosition()).getDuration());
                float progress = videoList.get(holder.getAdapterPosition()).getLastViewedPosition() * 100;
                // The cast applies before the division, so the result truncates. For example, 100
                // seconds watched of 300 gives 10000 / 300 = 33.
                int per = duration != 0 ? (int) progress / duration : 0;
                if (Utils.showLogs)
                    Log.e(TAG, "duration: " +duration +" :: lastView:: "+videoList.get(holder.getAdapterPosition()).getLastViewedPosition()+" :: Progress: "+per);
                viewHolder.playing_progress.setProgress(per);
            } catch (Exception e) {
                viewHolder.playing_progress.setProgress(0);
                e.printStackTrace();
            }

            // The trimmed course name, compared ignoring case, picks the recorded-lecture branch
            // or the live branch below. Every card in this adapter takes the same branch.
            if (!courseName.trim().equalsIgnoreCase("Live")) {
                // The spinner drawable is used as Glide's placeholder while the remote thumbnail
                // loads.
                CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mContext);
                circularProgressDrawable.setStrokeWidth(5f);
                circularProgressDrawable.setCenterRadius(25f);
                circularProgressDrawable.start();

                // Audio-only items, and items whose thumbnail is that fixed audio image path, get
                // the bundled audio drawable instead of a remote load.
                if (!videoList.get(holder.getAdapterPosition()).getIsaudioonly() && !videoList.get(holder.getAdapterPosition()).getThumbnail().equals("/Content/images/MediashareiQ-Audio.png")) {
                    RequestOptions options = new RequestOptions();
                    options.placeholder(circularProgressDrawable);
                    // The error image depends on status: Published, Pending Review and Processing
                    // each set their own. Any other status sets none.
                    if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Published")) {
                        options.error(R.drawable.no_thumbnail);
                    }

                    if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Pending Review")) {
                        options.error(R.drawable.pending_thumbnail);
                    }

                    if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Processing")) {
                        options.error(R.drawable.processing_thumbnail);
                    }

                    String imageUrl = "";

                    // Only a status of Published, Error or empty requests the real thumbnail. Any
                    // other status loads an empty address, so that row never requests its
                    // thumbnail.
                    if (!videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Published") && !videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Error") && !videoList.get(holder.getAdapterPosition()).getStatus().isEmpty()) {
                        imageUrl = "";
                    } else {
                        imageUrl = videoList.get(holder.getAdapterPosition()).getThumbnail();
                    }

                    Glide.with(mContext)
                            .setDefaultRequestOptions(options)
                            .load(imageUrl)
                            .into(viewHolder.iv_videoThumbnail);
                    viewHolder.iv_videoThumbnail.setBackgroundResource(R.drawable.border_grey);
                } else {
                    Glide.with(mContext)
                            .load(R.drawable.mediashareiq_audio)
                            .into(viewHolder.iv_videoThumbnail);
                }

                if (videoList.get(holder.getAdapterPosition()).getIsfeatured()) {
                    viewHolder.iv_videoFeatured.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_videoFeatured.setVisibility(View.GONE);
                }
                //CC Available Check
                if (!videoList.get(holder.getAdapterPosition()).getTranscription().isEmpty()) {
                    viewHolder.iv_ccAvailable.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_ccAvailable.setVisibility(View.GONE);
                }

                if (videoList.get(holder.getAdapterPosition()).getTitle() != null) {
                    viewHolder.tv_course_name.setVisibility(View.VISIBLE);
                    viewHolder.tv_course_name.setText(videoList.get(holder.getAdapterPosition()).getTitle());

                } else {
                    viewHolder.tv_course_name.setVisibility(View.GONE);
                }

                if (videoList.get(holder.getAdapterPosition()).getRecordedOn() != null) {
                    viewHolder.tv_room_name.setVisibility(View.VISIBLE);
                    viewHolder.tv_room_name.setText(videoList.get(holder.getAdapterPosition()).getRecordedOn());

                } else {
                    viewHolder.tv_room_name.setVisibility(View.GONE);
                }


                // The folder line with its icon appears only when the item carries a non-empty
                // course name.
                if (videoList.get(holder.getAdapterPosition()).getCourseName() != null && !videoList.get(holder.getAdapterPosition()).getCourseName().isEmpty()) {
                    viewHolder.ll_folder.setVisibility(View.VISIBLE);
                    Bitmap bitMap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.lecture_folder);
                    viewHolder.drawer_icon.setImageBitmap(bitMap);
                    viewHolder.tv_group_name.setText(videoList.get(holder.getAdapterPosition()).getCourseName());
                } else {
                    viewHolder.ll_folder.setVisibility(View.GONE);
                }


                // The two fragment answers pick the download area. Downloaded with a true response
                // shows the phone icon; downloaded with a false response shows the progress bar in
                // place of the icon; not downloaded shows the cloud icon.
                boolean downloadResponse = lecturesFragment.downloadedDataResponse(pos, videoList.get(holder.getAdapterPosition()).getVideoId(), courseID);

                boolean isAlreadyDownloaded = lecturesFragment.isVideoDownload(videoList.get(holder.getAdapterPosition()).getVideoId(), courseID);
                if (isAlreadyDownloaded) {
                    if (downloadResponse) {
                        viewHolder.iv_download.setVisibility(View.VISIBLE);
                        Bitmap bitMap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.mobile);
                        viewHolder.iv_download.setImageBitmap(bitMap);
                        viewHolder.progress_bar.setVisibility(View.GONE);
                    }

                    if (!downloadResponse) {
                        viewHolder.iv_download.setVisibility(View.GONE);
                        viewHolder.progress_bar.setVisibility(View.VISIBLE);
                    }
                } else {
                    //download icon show
                    viewHolder.progress_bar.setVisibility(View.GONE);
                    viewHolder.iv_download.setVisibility(View.VISIBLE);
                    Bitmap bitMap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.downloadcloud);
                    viewHolder.iv_download.setImageBitmap(bitMap);
                }
            } else if (courseName.trim().equalsIgnoreCase("Live")) {

                viewHolder.iv_download.setVisibility(View.GONE);
                viewHolder.progress_bar.setVisibility(View.GONE);
                viewHolder.playing_progress.setVisibility(View.GONE);
                viewHolder.iv_videoThumbnail.setVisibility(View.VISIBLE);

                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.default_miretia_live);
                options.error(R.drawable.default_miretia_live);

                Glide.with(mContext)
                        .setDefaultRequestOptions(options)
                        .load(videoList.get(holder.getAdapterPosition()).getThumbnail())
                        .into(viewHolder.iv_videoThumbnail);


                if (videoList.get(holder.getAdapterPosition()).getIsfeatured()) {
                    viewHolder.iv_videoFeatured.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_videoFeatured.setVisibility(View.GONE);
                }
                //CC Available Check

                if (!videoList.get(holder.getAdapterPosition()).getTranscription().isEmpty()) {
                    viewHolder.iv_ccAvailable.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_ccAvailable.setVisibility(View.GONE);
                }

                // An isLive of "1" shows "Live" and "0" shows "Scheduled". Any other value leaves
                // the tag as the new-item check above set it.
                if (videoList.get(holder.getAdapterPosition()).getIsLive() != null) {

                    if (videoList.get(holder.getAdapterPosition()).getIsLive().equalsIgnoreCase("1")) {
                        viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                        viewHolder.tv_new_tag.setText("Live");
                    }
                }

                if (videoList.get(holder.getAdapterPosition()).getIsLive() != null) {

                    if (videoList.get(holder.getAdapterPosition()).getIsLive().equalsIgnoreCase("0")) {
                        viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                        viewHolder.tv_new_tag.setText("Scheduled");
                    }
                }
                // In live rows, the title line carries the course name and the second line carries
                // the room name, in place of the title and recording date.
                if (videoList.get(holder.getAdapterPosition()).getCourseName()!= null) {
                    viewHolder.tv_course_name.setVisibility(View.VISIBLE);
                    viewHolder.tv_course_name.setText(videoList.get(holder.getAdapterPosition()).getCourseName());

                }
                if (videoList.get(holder.getAdapterPosition()).getRoomName()!= null) {
                    viewHolder.tv_room_name.setVisibility(View.VISIBLE);
                    viewHolder.tv_room_name.setText(videoList.get(holder.getAdapterPosition()).getRoomName());

                }
            }

            // The click handler re-reads the position when tapped, so it follows rows that moved
            // after binding. NO_POSITION means the row is being removed or is not laid out, so the
            // tap is ignored.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // Recorded items still in review or processing show an alert instead of
                    // opening. Every other status opens details with the resume point and
                    // duration.
                    if (!courseName.trim().equalsIgnoreCase("Live")) {
                        if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Pending Review")) {
                            DialogFactory.getInstance().showAlertDialog(mContext, "", 0, mContext.getResources().getString(R.string.pending_message), mContext.getResources().getString(R.string.str_ok), false);
                        } else if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Processing")) {
                            DialogFactory.getInstance().showAlertDialog(mContext, "", 0, mContext.getResources().getString(R.string.processing_message), mContext.getResources().getString(R.string.str_ok), false);
                        } else {
                            lecturesFragment.openVideoDetails(holder.getAdapterPosition(), videoList.get(holder.getAdapterPosition()).getVideoId(), courseID, courseName,videoList.get(holder.getAdapterPosition()).getLastViewedPosition() , videoList.get(holder.getAdapterPosition()).getDuration());
                        }
                    } else {
                        // Scheduled live items open the countdown with recordedOn as the start
                        // time, getId as instructorId, getVideoId as recordingId and courseName as
                        // the call sign. Any other isLive value, including null, opens the live
                        // video at once with the row's position.
                        if (videoList.get(holder.getAdapterPosition()).getIsLive() != null && videoList.get(holder.getAdapterPosition()).getIsLive().equalsIgnoreCase("0")) {
                            showTimerDialog(videoList.get(holder.getAdapterPosition()).getRecordedOn(), videoList.get(holder.getAdapterPosition()).getId(), videoList.get(holder.getAdapterPosition()).getVideoId(), videoList.get(holder.getAdapterPosition()).getCourseName());
                        } else {
                            lecturesFragment.openLiveVideos(videoList.get(holder.getAdapterPosition()).getCourseName(), videoList.get(holder.getAdapterPosition()).getId(), videoList.get(holder.getAdapterPosition()).getVideoId(), holder.getAdapterPosition());
                        }
                    }

                }

            });

            viewHolder.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Delegates the overflow menu for this position to the fragment.
                    lecturesFragment.showBottomDialog(holder.getAdapterPosition());
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        if (viewType == VIEW_ITEM) {
            // Tablets use row_video_lib_videos and other devices use the _2nd layout. Both are
            // bound through the same ViewHolder, so both need every id it looks up.
            if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_lib_videos, parent, false);
                vh = new ViewHolder(v);
            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_lib_videos_2nd, parent, false);
                vh = new ViewHolder(v);
            }
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_progress_dialog, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;

    }


    /**
     * Each tick posts a new Runnable by calling refreshTimer again, and each call replaces the
     * runnable field, so stopHandler can always name the latest one. If the dialog has been
     * closed, stopHandler runs first and nulls tv_countdown, so the check that follows stops the
     * chain at the next tick, at most one second later.
     */
    public void refreshTimer(String time, int instructorId, int recordingId, String liveTxtModelCallSign) {
        runnable = new Runnable() {
            public void run() {

                if (dialogShowTimer.isShowing()) {
                    if (Utils.showLogs)
                        Log.e(TAG, "dialog showing:::::::::::::::::::::");
                } else {
                    stopHandler();
                }

                if (tv_countdown != null) {
                    getTimerDiff(time, instructorId, recordingId, liveTxtModelCallSign);
                    refreshTimer(time, instructorId, recordingId, liveTxtModelCallSign);
                } else {
                    stopHandler();
                }

            }
        };
        // One tick per second, which matches the seconds field of the countdown text.
        handlerDialog.postDelayed(runnable, 1000);
    }

    /**
     * Requires mContext to be an Activity, because of both casts. Tapping the sheet opens
     * MyDownloadActivity. Five seconds after showing, the sheet is dismissed if it is still open.
     */
    public void showBottomSheetDialog(String courseName) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        bottomSheetDialog.setContentView(((Activity) mContext).getLayoutInflater().inflate(R.layout.bottom_sheet_downloading, null));
        TextView tv_course_name = bottomSheetDialog.findViewById(R.id.tv_course_name);
        RelativeLayout bottom_sheet_layout = bottomSheetDialog.findViewById(R.id.bottom_sheet_layout);
        tv_course_name.setText(courseName);
        bottom_sheet_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext,MyDownloadActivity.class));
            }
        });

        bottomSheetDialog.show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bottomSheetDialog.isShowing()) {
                            bottomSheetDialog.dismiss();
                        }
                    }
                });
            }
        }, 5000);
    }

    /**
     * Clears tv_countdown first, so a tick already running stops instead of rescheduling.
     * removeCallbacksAndMessages(null) drops every pending callback on handlerDialog, including
     * the latest tick. Repeated calls find nothing left to remove.
     */
    public void stopHandler() {
        try {
            tv_countdown = null;

            handlerDialog.removeCallbacksAndMessages(null);
            if (handlerDialog != null && runnable != null)
                handlerDialog.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the item's loader flag and then rebinds every visible row, which asks the fragment
     * again for each row's download state. pos must be a valid index, or List.get throws
     * IndexOutOfBoundsException.
     */
    public void updateDownloadedData(int pos) {
        videoList.get(pos).setLoaderShowing(true);
        notifyDataSetChanged();
    }
}
