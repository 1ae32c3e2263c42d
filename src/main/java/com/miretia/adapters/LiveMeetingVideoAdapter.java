/*
 * Binds a list of Video items into a RecyclerView, showing a video row for each non-null entry and
 * a loading row for each null one. Rows are given the full live details (thumbnail, featured mark,
 * Live or Scheduled tag, date, course and room) only when the adapter's course name is Live.
 * Tapping a row opens its URL with an ACTION_VIEW intent, or for a scheduled item opens a
 * countdown dialog first. The countdown is a chain of one-second Handler posts through
 * refreshTimer, getTimerDiff and getDifferent that share tv_countdown, dialogShowTimer and
 * runnable. stopHandler ends the chain, and getDifferent opens the URL once the count has passed
 * zero.
 */
package com.miretia.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.miretia.fragments.LiveLectureFragmentNew;
import com.miretia.fragments.LiveMeetingFragment;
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
 * Which of the two fragment fields is set decides which branch of the row click handler runs.
 */
public class LiveMeetingVideoAdapter extends RecyclerView.Adapter {
    private static final String TAG = LiveMeetingVideoAdapter.class.getSimpleName();

    /**
     * View types returned by getItemViewType: VIEW_ITEM for a real video, VIEW_PROG for a null
     * list slot used as a loading row.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    /**
     * Held by reference, so entries the owner adds or changes in this list show up after a notify
     * call.
     */
    private List<Video> videoList;
    private Context mContext;
    /**
     * Set to the holder being bound at the start of each bind and read only within that same call.
     */
    private ViewHolder viewHolder;

    /**
     * Each constructor sets only one of these; the click handler checks which one is null.
     */
    private LiveMeetingFragment liveMeetingFragment;
    private LiveLectureFragmentNew liveLectureFragmentNew;

    /**
     * Trimmed and compared, ignoring case, with "Live" in onBindViewHolder, so it must be non-null
     * when rows are bound.
     */
    private String courseName;
    private int courseID;

    /**
     * tv_countdown is non-null only while a countdown is running; stopHandler clears it, and the
     * timer callback stops reposting when it finds it null.
     */
    TextView tv_countdown;
    Dialog dialogShowTimer;
    /**
     * Holds the callback most recently posted by refreshTimer; each tick replaces it.
     */
    Runnable runnable;

    /**
     * Created with the adapter, so it posts to the looper of the thread that built the adapter;
     * its callbacks update views, so that must be the UI thread.
     */
    Handler handlerDialog = new Handler();

    /**
     * Meeting-fragment form; the lecture fragment field stays null.
     */
    public LiveMeetingVideoAdapter(Context context, LiveMeetingFragment liveMeetingFragment,
                                   List<Video> videoList, int courseID, String courseName) {
        this.videoList = videoList;
        this.liveMeetingFragment = liveMeetingFragment;
        this.mContext = context;
        this.courseID = courseID;
        this.courseName = courseName;
    }

    /**
     * Lecture-fragment form; the meeting fragment field stays null.
     */
    public LiveMeetingVideoAdapter(Context context, LiveLectureFragmentNew liveLectureFragmentNew,
                                   List<Video> videoList, int courseID, String courseName) {
        this.videoList = videoList;
        this.liveLectureFragmentNew = liveLectureFragmentNew;
        this.mContext = context;
        this.courseID = courseID;
        this.courseName = courseName;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks a loading row; any non-null Video gets the full row layout.
        return videoList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_lib_videos, parent, false);
            vh = new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_progress_dialog, parent, false);
            // Loading rows inflate the progress layout and are never bound.
            vh = new LiveMeetingVideoAdapter.ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Only real video rows are bound; ProgressViewHolder has nothing to fill in.
        if (holder instanceof LiveMeetingVideoAdapter.ViewHolder) {
            viewHolder = (ViewHolder) holder;

            // A duration without a colon is read as whole minutes, so "45" becomes 45 * 60 = 2700
            // seconds before formatting. A duration with a colon is shown unchanged, and a
            // non-numeric value without a colon makes parseInt throw.
            if (!videoList.get(holder.getAdapterPosition()).getDuration().contains(":")) {
                viewHolder.tv_time.setText(DateFactory.getInstance().secondToMinutFormat(Integer.parseInt(videoList.get(holder.getAdapterPosition()).getDuration()) * 60));
            } else {
                viewHolder.tv_time.setText(videoList.get(holder.getAdapterPosition()).getDuration());
            }

            // The play icon is hidden on every video row, Live or not.
            viewHolder.iv_play.setVisibility(View.GONE);

            // The tag is shown here for new videos and hidden otherwise; the live branch below
            // may show it again.
            if (videoList.get(holder.getAdapterPosition()).getNewVideo()) {
                viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                viewHolder.tv_new_tag.setText(mContext.getResources().getString(R.string.new_tag));
            } else {
                viewHolder.tv_new_tag.setVisibility(View.GONE);
            }

            // Only when the adapter's course is Live are the thumbnail and live details set; other
            // rows get just the time, play icon and new tag.
            if (courseName.trim().equalsIgnoreCase("Live")) {
                viewHolder.iv_download.setVisibility(View.GONE);
                viewHolder.progress_bar.setVisibility(View.GONE);
                viewHolder.playing_progress.setVisibility(View.GONE);
                viewHolder.iv_videoThumbnail.setVisibility(View.VISIBLE);
                // Placeholder and error share the default image, so a thumbnail that is still
                // loading or fails to load shows it.
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.default_miretia_live);
                options.error(R.drawable.default_miretia_live);
                Glide.with(mContext).setDefaultRequestOptions(options).load(videoList.get(holder.getAdapterPosition()).getThumbnail()).into(viewHolder.iv_videoThumbnail);

                if (videoList.get(holder.getAdapterPosition()).getIsfeatured()) {
                    viewHolder.iv_videoFeatured.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_videoFeatured.setVisibility(View.GONE);
                }

                // An isLive of "1" relabels the tag as Live and "0" as Scheduled; a null or any
                // other value keeps the new-tag state set above.
                if (videoList.get(holder.getAdapterPosition()).getIsLive() != null && videoList.get(holder.getAdapterPosition()).getIsLive().equalsIgnoreCase("1")) {
                    viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                    viewHolder.tv_new_tag.setText("Live");
                }
                if (videoList.get(holder.getAdapterPosition()).getIsLive() != null && videoList.get(holder.getAdapterPosition()).getIsLive().equalsIgnoreCase("0")) {
                    viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                    viewHolder.tv_new_tag.setText("Scheduled");
                }

                // The date is shown only when Utils.CheckStringNull returns a non-empty string for
                // recordedOn.
                if (!Utils.CheckStringNull(videoList.get(holder.getAdapterPosition()).getRecordedOn()).isEmpty()) {
                    viewHolder.tv_live_date.setVisibility(View.VISIBLE);
                    viewHolder.tv_live_date.setText(DateFactory.getInstance().getMyPrettyDate(videoList.get(holder.getAdapterPosition()).getRecordedOn()));
                } else
                    viewHolder.tv_live_date.setVisibility(View.GONE);

                if (videoList.get(holder.getAdapterPosition()).getCourseName() != null) {
                    viewHolder.tv_course_name.setVisibility(View.VISIBLE);
                    viewHolder.tv_course_name.setText(videoList.get(holder.getAdapterPosition()).getCourseName());
                } else
                    viewHolder.tv_course_name.setVisibility(View.GONE);

                if (videoList.get(holder.getAdapterPosition()).getRoomName() != null) {
                    viewHolder.tv_room_name.setVisibility(View.VISIBLE);
                    viewHolder.tv_room_name.setText(videoList.get(holder.getAdapterPosition()).getRoomName());
                } else
                    viewHolder.tv_room_name.setVisibility(View.GONE);

            }

            // The listener captures holder rather than position and reads getAdapterPosition at
            // click time, so a row that moved since binding still opens its current item.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the row was removed or the data changed before layout, and
                    // indexing the list with it would throw.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // Both branches act the same; if the constructor was given a null fragment,
                    // neither runs and the click does nothing.
                    if (liveLectureFragmentNew == null && liveMeetingFragment != null) {
                        // Scheduled items ("0") get a countdown first; anything else, including a
                        // null isLive, opens the URL straight away.
                        if (videoList.get(holder.getAdapterPosition()).getIsLive() != null && videoList.get(holder.getAdapterPosition()).getIsLive().equalsIgnoreCase("0")) {
                            showTimerDialog(videoList.get(holder.getAdapterPosition()).getRecordedOn(), videoList.get(holder.getAdapterPosition()).getId(), videoList.get(holder.getAdapterPosition()).getVideoId(), videoList.get(holder.getAdapterPosition()).getCourseName(), videoList.get(holder.getAdapterPosition()).getUrl());
                        } else {
                            String url = videoList.get(holder.getAdapterPosition()).getUrl();
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            mContext.startActivity(i);

                        }
                    } else if (liveMeetingFragment == null && liveLectureFragmentNew != null) {
                        if (videoList.get(holder.getAdapterPosition()).getIsLive() != null && videoList.get(holder.getAdapterPosition()).getIsLive().equalsIgnoreCase("0")) {
                            showTimerDialog(videoList.get(holder.getAdapterPosition()).getRecordedOn(), videoList.get(holder.getAdapterPosition()).getId(), videoList.get(holder.getAdapterPosition()).getVideoId(), videoList.get(holder.getAdapterPosition()).getCourseName(), videoList.get(holder.getAdapterPosition()).getUrl());
                        } else {
                            String url = videoList.get(holder.getAdapterPosition()).getUrl();
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            mContext.startActivity(i);
                        }
                    }
                }
            });

        }
    }

    /**
     * Builds a full-width, title-less, cancelable dialog, shows it, then starts the one-second
     * countdown on it.
     */
    private void showTimerDialog(String recordedOn, int id, int videoID, String courseName, String streamURL) {
        // Ends any earlier countdown first, so its queued callback cannot keep running against the
        // new dialog's tv_countdown.
        stopHandler();
        View view2 = View.inflate(mContext, R.layout.dialog_schedule_countdown, null);
        dialogShowTimer = new Dialog(mContext, R.style.ThemeDialogCustom);
        dialogShowTimer.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialogShowTimer.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This empty view is replaced when setContentView installs view2 below.
        View v = new View(mContext);
        dialogShowTimer.addContentView(v, new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        // Copies the current window attributes so only width, height and gravity change.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialogShowTimer.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialogShowTimer.getWindow().setAttributes(layoutParams);
        dialogShowTimer.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogShowTimer.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogShowTimer.setContentView(view2);
        dialogShowTimer.setCancelable(true);
        dialogShowTimer.setCanceledOnTouchOutside(true);
        dialogShowTimer.show();
        // Assigned after the dialog is shown; refreshTimer's callbacks keep going only while it
        // stays non-null.
        tv_countdown = dialogShowTimer.findViewById(R.id.tv_countdown);
        RelativeLayout main_layout = dialogShowTimer.findViewById(R.id.main_layout);
        // Drawable alpha runs from 0 to 255, so 51 is about 20% opacity and 70 about 27%.
        main_layout.getBackground().setAlpha(51);
        tv_countdown.getBackground().setAlpha(70);
        // The first update is posted one second later, so until then the text shows the layout's
        // initial value.
        refreshTimer(recordedOn, id, videoID, courseName, streamURL);
    }

    // Formats the remaining time as HH:mm:ss; once it turns negative the stream is opened.
    public String getDifferent(Date startDate, Date endDate, int id, int videoID, String courseName, String streamURL) {
        // Stays empty if anything in the try block throws; an empty string has no dash, so nothing
        // is launched in that case.
        String time = "";
        SimpleDateFormat dates = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        try {
            // startDate is the event time and endDate is now, so a future event gives a positive
            // difference. For example, 90,061,000 ms splits into 1 day, 1 hour, 1 minute and 1
            // second.
            long different = startDate.getTime() - endDate.getTime();
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;
            long elapsedDays = different / daysInMilli;
            different = different % daysInMilli;
            long elapsedHours = different / hoursInMilli;
            different = different % hoursInMilli;
            long elapsedMinutes = different / minutesInMilli;
            different = different % minutesInMilli;
            long elapsedSeconds = different / secondsInMilli;

            // Days are folded into hours, so the example gives 25 hours and "25:01:01"; any part
            // below 10 gets one leading zero.
            long totalHours = elapsedDays * 24 + elapsedHours;
            time = (totalHours < 10 ? ("0" + totalHours) : totalHours) + ":" + (elapsedMinutes < 10 ? ("0" + elapsedMinutes) : elapsedMinutes) +
                    ":" + (elapsedSeconds < 10 ? ("0" + elapsedSeconds) : elapsedSeconds);
            System.out.print(elapsedDays + " days, ");
            System.out.print(elapsedHours + " hours, ");
            System.out.print(elapsedMinutes + " minutes, ");
            System.out.print(elapsedSeconds + " seconds.");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Java's / and % keep the sign of the dividend, so once the event is at least a second
        // past, a negative part appears. For example, -5000 ms gives seconds of -5, padded to
        // "0-5", so "00:00:0-5". Between 0 and -999 ms every part is 0 and the text is "00:00:00"
        // with no dash.
        if (time.contains("-")) {
            if (Utils.showLogs)
                Log.e(TAG, "stop handler::::::: and go next ");
            stopHandler();
            dialogShowTimer.dismiss();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(streamURL));
            mContext.startActivity(i);
        }
        return time;
    }

    @Override
    public int getItemCount() {
        // Null placeholder entries count too, since each one is a row.
        return videoList.size();
    }

    /**
     * Puts the current time and the event time into the same "MM/dd/yyyy HH:mm:ss" form, parses
     * both, and passes them to getDifferent only while a countdown view exists.
     */
    public void getTimerDiff(String recordedOn, int id, int videoID, String courseName, String streamURL) {
        // The converted string must match "MM/dd/yyyy HH:mm:ss", or the parse below throws and
        // this tick leaves the text unchanged.
        String EVENT_DATE_TIME = DateFactory.getInstance().getConvertedDate24Hours(recordedOn);
        String current_date = DateFormat.getDateTimeInstance().format(new Date());
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf;
        Date endDate = null;
        // Formatting now and parsing it back through a pattern that stops at seconds drops the
        // milliseconds, so both dates hold whole seconds.
        sdf = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a");
        String date = sdf.format(cal.getTime());
        SimpleDateFormat dates = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a");
        try {
            endDate = dates.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String todayDate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(endDate);
        SimpleDateFormat dates1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        try {
            Date date1 = dates1.parse(EVENT_DATE_TIME);
            Date date2 = dates1.parse(todayDate);
            // Skipped once stopHandler has cleared the view.
            if (tv_countdown != null) {
                String countTime = getDifferent(date1, date2, id, videoID, courseName, streamURL);
                tv_countdown.setText(countTime);
            }
        } catch (ParseException e) {

        }
    }

    /**
     * Posts one tick a second ahead; each tick updates the text and calls this method again, so
     * the chain advances one post at a time and runnable is replaced each time.
     */
    public void refreshTimer(String recordedOn, int id, int videoID, String courseName, String streamURL) {
        runnable = new Runnable() {
            @Override
            public void run() {
                // If the dialog has been dismissed or cancelled, stopHandler clears tv_countdown,
                // so the check below ends the chain without another post.
                if (dialogShowTimer.isShowing()) {
                    if (Utils.showLogs)
                        Log.e(TAG, "dialog showing:::::::::::::::::::::");
                } else
                    stopHandler();

                if (tv_countdown != null) {
                    getTimerDiff(recordedOn, id, videoID, courseName, streamURL);
                    refreshTimer(recordedOn, id, videoID, courseName, streamURL);
                } else {
                    stopHandler();
                }
            }
        };
        handlerDialog.postDelayed(runnable, 1000);
    }

    /**
     * Shows a message in a bottom sheet that opens MyDownloadActivity when tapped and closes
     * itself after five seconds; the casts need mContext to be an Activity.
     */
    public void showBottomSheetDialog(String message) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        View sheetView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.bottom_sheet_downloading, null);
        bottomSheetDialog.setContentView(sheetView);
        TextView textView = bottomSheetDialog.findViewById(R.id.tv_course_name);
        RelativeLayout relativeLayout = bottomSheetDialog.findViewById(R.id.bottom_sheet_layout);
        textView.setText(message);

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, MyDownloadActivity.class));
            }
        });

        bottomSheetDialog.show();

        // This Handler uses the calling thread's looper; runOnUiThread puts the dismissal on the
        // UI thread either way, and the isShowing check skips a sheet the user has already closed.
        final Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            public void run() {
                ((Activity) mContext).runOnUiThread(new Runnable() {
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
     * Clearing tv_countdown makes a callback that is still running stop at its null check, and
     * removeCallbacksAndMessages(null) drops everything queued on handlerDialog, runnable
     * included.
     */
    public void stopHandler() {
        try {
            tv_countdown = null;
            handlerDialog.removeCallbacksAndMessages(null);
            handlerDialog.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up each row view once per holder, so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView cv_rowMainLayout;
        LinearLayout lin_cardContainer;
        RelativeLayout rel_courseContainer;
        RelativeLayout download_layout;
        ImageView iv_videoThumbnail;
        ImageView iv_videoFeatured;
        ImageView iv_download;
        ImageView iv_play;
        CustomTextView tv_time;
        CustomTextView tv_new_tag;
        CustomTextView tv_live_date;
        CustomTextView tv_room_name;
        ProgressBar playing_progress;
        ProgressBar progress_bar;
        CustomTextView tv_course_name;

        public ViewHolder(@NonNull View view) {
            super(view);
            cv_rowMainLayout = view.findViewById(R.id.cv_rowMainLayout);
            lin_cardContainer = view.findViewById(R.id.lin_cardContainer);
            rel_courseContainer = view.findViewById(R.id.rel_courseContainer);
            download_layout = view.findViewById(R.id.download_layout);
            iv_videoThumbnail = view.findViewById(R.id.iv_videoThumbnail);
            iv_videoFeatured = view.findViewById(R.id.iv_videoFeatured);
            iv_download = view.findViewById(R.id.iv_download);
            iv_play = view.findViewById(R.id.iv_play);
            tv_time = view.findViewById(R.id.tv_time);
            tv_new_tag = view.findViewById(R.id.tv_new_tag);

            tv_course_name = view.findViewById(R.id.tv_course_name);
            tv_live_date = view.findViewById(R.id.tv_live_date);
            tv_room_name = view.findViewById(R.id.tv_room_name);
            playing_progress = view.findViewById(R.id.playing_progress);
            progress_bar = view.findViewById(R.id.progress_bar);
        }
    }

    /**
     * Holds the progress layout for null entries and has no views to bind.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Marks the item at position as loading and rebinds every row; position must be a valid index
     * and its entry non-null.
     */
    public void updateDownloadedData(int position) {
        videoList.get(position).setLoaderShowing(true);
        notifyDataSetChanged();
    }
}
