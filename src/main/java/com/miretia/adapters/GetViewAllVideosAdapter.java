/*
 * Binds a list of lecture entries to RecyclerView rows, where null entries become a loading row
 * and other entries become lecture cards whose look depends on whether courseName is "Live".
 * onBindViewHolder fills each card, then attaches click handlers that hand playback, live viewing
 * and downloads to whichever host fragment the adapter was built with. For a scheduled live entry,
 * showTimerDialog, refreshTimer, getTimerDiff and getDifferent run a once-per-second countdown.
 * They share handlerDialog, runnable, tv_countdown and dialogShowTimer, and stopHandler ends the
 * countdown by clearing tv_countdown and the handler's queue. updateDownloadedData and
 * showBottomSheetDialog are public hooks for callers to use after a download starts or finishes.
 */
package com.miretia.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.miretia.activity.SettingActivity;
import com.miretia.customviews.CustomTextView;
import com.miretia.fragments.LiveLectureFragment;
import com.miretia.fragments.LiveLectureFragmentNew;
import com.miretia.fragments.ViewAllFragment;
import com.miretia.responsebody.GetCoursesResponse.Video;
import com.miretia.utils.AppSharedPreference;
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
 * RecyclerView adapter for a list of lectures that mixes normal rows with null entries, which
 * render as a loading row. Clicks and downloads are delegated to the ViewAllFragment, so it must
 * have been built with the ViewAllFragment constructor for those paths to work; a tap on a Live row
 * also opens through the live lecture fragment it was built with.
 */
public class GetViewAllVideosAdapter extends RecyclerView.Adapter {

    private static final String TAG = "GetViewAllViAda";
    /**
     * The countdown task that is posted most recently; refreshTimer replaces it on every tick, and
     * stopHandler removes it.
     */
    Runnable runnable;
    /**
     * Created with the no-argument Handler constructor, so it runs the countdown on the looper of
     * the thread that built the adapter, normally the main thread.
     */
    Handler handlerDialog;
    /**
     * The countdown label inside the timer dialog; stopHandler sets it to null, and the countdown
     * uses that null to know it must stop.
     */
    TextView tv_countdown;
    Dialog dialogShowTimer;
    private LiveLectureFragment liveLectureFragment;
    private ViewAllFragment drawer_lecturesFragment;
    private LiveLectureFragmentNew liveLectureFragmentNew;
    private Context mContext;
    private List<Video> videoList;
    private int courseID;
    private String courseName;
    /**
     * Holds whichever holder was bound most recently and is overwritten on each bind; the click
     * listeners read positions from their own captured holder, not from this field.
     */
    private ViewHolder viewHolder;

    /**
     * Returned by getItemViewType and checked in onCreateViewHolder; VIEW_ITEM marks a non-null
     * entry and VIEW_PROG marks a null entry.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    /**
     * Only the ViewAllFragment host is used in the non-Live binding, the download click and the
     * countdown's final hand-off.
     */
    public GetViewAllVideosAdapter(Context mContext, ViewAllFragment drawer_lecturesFragment, List<Video> videoList, int courseID,
                                   String courseName) {
        handlerDialog = new Handler();
        this.videoList = videoList;
        this.drawer_lecturesFragment = drawer_lecturesFragment;
        this.mContext = mContext;
        this.courseID = courseID;
        this.courseName = courseName;
    }

    /**
     * drawer_lecturesFragment stays null with this constructor, so binding a non-Live row, tapping
     * a non-Live row or tapping download throws a NullPointerException; a Live row opens through
     * liveLectureFragment.
     */
    public GetViewAllVideosAdapter(Context mContext, LiveLectureFragment liveLectureFragment, List<Video> videoList, int courseID,
                                   String courseName) {
        handlerDialog = new Handler();
        this.videoList = videoList;
        this.liveLectureFragment = liveLectureFragment;
        this.mContext = mContext;
        this.courseID = courseID;
        this.courseName = courseName;
    }

    /**
     * liveLectureFragmentNew is used only on a Live row tap when neither of the other two
     * fragments is set.
     */
    public GetViewAllVideosAdapter(Context context, LiveLectureFragmentNew liveLectureFragmentNew, List<Video> videoList, int courseID, String courseName) {
        handlerDialog = new Handler();
        this.videoList = videoList;
        this.liveLectureFragmentNew = liveLectureFragmentNew;
        this.mContext = context;
        this.courseID = courseID;
        this.courseName = courseName;
    }

    /**
     * A caller can append null to the list to show a loading row at the end, and remove it again
     * before adding real entries.
     */
    @Override
    public int getItemViewType(int position) {
        return videoList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder vh;
        // On tablets the row_video_lib_videos layout is used, and on other devices
        // row_video_lib_videos_2nd; both are bound through the same ViewHolder.
        if (viewType == VIEW_ITEM) {
            if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_lib_videos, parent, false);
                vh = new ViewHolder(v);
            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_lib_videos_2nd, parent, false);
                vh = new ViewHolder(v);
            }
        } else {
            // The loading row uses custom_progress_dialog and needs no binding, because
            // onBindViewHolder skips holders that are not ViewHolder.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_progress_dialog, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    // Replace the contents of a view (invoked by the layout manager)
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // - get videoList element from your dataset at this position
        // - replace the contents of the view with that videoList element
        if (holder instanceof ViewHolder) {
            viewHolder = (ViewHolder) holder;
            // Every lookup below uses holder.getAdapterPosition() rather than the position
            // argument, except the downloadedDataResponse call.
            viewHolder.tv_time.setText(videoList.get(holder.getAdapterPosition()).getDuration());

            viewHolder.iv_play.setVisibility(View.GONE);
            // The tag is shown for new videos and hidden otherwise, so a recycled row does not
            // keep a stale tag.
            if (videoList.get(holder.getAdapterPosition()).getNewVideo()) {
                viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                viewHolder.tv_new_tag.setText(mContext.getResources().getString(R.string.new_tag));
            } else {
                viewHolder.tv_new_tag.setVisibility(View.GONE);
            }
            try {
                // Any failure, such as a zero duration causing division by zero or an unparseable
                // duration, is caught, and the progress bar is reset to zero.
                int totalDuration = Utils.convertSeconds(videoList.get(holder.getAdapterPosition()).getDuration());
                // The cast applies only to the numerator, so this is integer division. For
                // example, if convertSeconds gives 120 and the last viewed position is 30, the
                // result is 3000 / 120 = 25 percent.
                int progress = (int) (float) (videoList.get(holder.getAdapterPosition()).getLastViewedPosition() * 100) / totalDuration;

                if (Utils.showLogs) {
                    Log.e(TAG, "duration: " + totalDuration + " :: lastView:: " + videoList.get(holder.getAdapterPosition()).getLastViewedPosition() +
                            " :: Progress: " + progress);
                }
                viewHolder.playing_progress.setProgress(progress);
            } catch (Exception e) {
                viewHolder.playing_progress.setProgress(0);
                e.printStackTrace();
            }
            // courseName is fixed for the whole adapter, so every row of a list takes the same
            // branch, either the lecture card below or the Live card.
            if (!courseName.trim().equalsIgnoreCase("Live")) {

                CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mContext);
                circularProgressDrawable.setStrokeWidth(5f);
                circularProgressDrawable.setCenterRadius(25f);
                circularProgressDrawable.start();
                // Audio-only entries, and entries whose thumbnail is the server's audio image
                // path, always show the bundled audio drawable instead of loading a thumbnail.
                if (!(videoList.get(holder.getAdapterPosition()).getIsaudioonly() ||
                        videoList.get(holder.getAdapterPosition()).getThumbnail().equals("/Content/images/MediashareiQ-Audio.png"))) {
                    RequestOptions options = new RequestOptions();
                    options.placeholder(circularProgressDrawable);
                    // Only one of these three statuses can match, so at most one error drawable is
                    // set; an "Error" status or an empty status gets no error drawable.
                    if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Published")) {
                        options.error(R.drawable.no_thumbnail);
                    }
                    if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Pending Review")) {
                        options.error(R.drawable.pending_thumbnail);
                    }
                    if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Processing")) {
                        options.error(R.drawable.processing_thumbnail);
                    }
                    // The server thumbnail is requested only for Published, Error or empty status.
                    // Other statuses load an empty string, so the row falls back to the
                    // placeholder and error drawables set above.
                    Glide.with(mContext)
                            .setDefaultRequestOptions(options)
                            .load(videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Published") || videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Error") || videoList.get(holder.getAdapterPosition()).getStatus().isEmpty() ? videoList.get(holder.getAdapterPosition()).getThumbnail() : "")
                            .into(viewHolder.iv_videoThumbnail);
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
                if (!Utils.CheckStringNull(videoList.get(holder.getAdapterPosition()).getTranscription()).isEmpty()) {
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

                // The folder strip appears only when the entry has a non-empty course name, and it
                // then shows the my_lecture icon next to that name.
                if (videoList.get(holder.getAdapterPosition()).getCourseName() != null &&
                        !videoList.get(holder.getAdapterPosition()).getCourseName().isEmpty()) {
                    viewHolder.ll_folder.setVisibility(View.VISIBLE);
                    Bitmap Icon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.my_lecture);
                    viewHolder.drawer_icon.setImageBitmap(Icon);

                    viewHolder.tv_group_name.setText(videoList.get(holder.getAdapterPosition()).getCourseName());

                } else {
                    viewHolder.ll_folder.setVisibility(View.GONE);
                }
                // Both answers come from the host fragment. If isVideoDownload is true, the row
                // shows the phone icon when downloadedDataResponse is also true and a spinner when
                // it is false; otherwise it shows the cloud icon so the user can tap to download.
                boolean downloadResponse = drawer_lecturesFragment.downloadedDataResponse(position, videoList.get(holder.getAdapterPosition()).getVideoId(), courseID);
                if (drawer_lecturesFragment.isVideoDownload(videoList.get(holder.getAdapterPosition()).getVideoId(), courseID)) {
                    if (downloadResponse) {
                        viewHolder.iv_download.setVisibility(View.VISIBLE);
                        Bitmap Icon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.mobile);
                        viewHolder.iv_download.setImageBitmap(Icon);
                        viewHolder.progress_bar.setVisibility(View.GONE);
                    }
                    if (!downloadResponse) {
                        viewHolder.iv_download.setVisibility(View.GONE);
                        viewHolder.progress_bar.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.progress_bar.setVisibility(View.GONE);
                    viewHolder.iv_download.setVisibility(View.VISIBLE);
                    Bitmap Icon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.downloadcloud);
                    viewHolder.iv_download.setImageBitmap(Icon);
                }
            } else if (courseName.trim().equalsIgnoreCase("Live")) {

                // Live cards hide the download controls and the playback bar, because live entries
                // are opened through the click handler and not downloaded.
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
                if (!Utils.CheckStringNull(videoList.get(holder.getAdapterPosition()).getTranscription()).isEmpty()) {
                    viewHolder.iv_ccAvailable.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_ccAvailable.setVisibility(View.GONE);
                }

                // An isLive value of "1" shows the tag as "Live" and "0" shows it as "Scheduled".
                // Any other value, or null, leaves the tag as the getNewVideo check above set it.
                if (videoList.get(holder.getAdapterPosition()).getIsLive() != null && videoList.get(holder.getAdapterPosition()).getIsLive().equalsIgnoreCase("1")) {
                    viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                    viewHolder.tv_new_tag.setText("Live");
                }
                if (videoList.get(holder.getAdapterPosition()).getIsLive() != null && videoList.get(holder.getAdapterPosition()).getIsLive().equalsIgnoreCase("0")) {
                    viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                    viewHolder.tv_new_tag.setText("Scheduled");
                }
                // These two labels are changed only when the value is non-null; a null value
                // leaves the label as the earlier bind of this holder left it.
                if (videoList.get(holder.getAdapterPosition()).getCourseName() != null) {
                    viewHolder.tv_course_name.setVisibility(View.VISIBLE);
                    viewHolder.tv_course_name.setText(videoList.get(holder.getAdapterPosition()).getCourseName());
                }
                if (videoList.get(holder.getAdapterPosition()).getRoomName() != null) {
                    viewHolder.tv_room_name.setVisibility(View.VISIBLE);
                    viewHolder.tv_room_name.setText(videoList.get(holder.getAdapterPosition()).getRoomName());
                }
            }

            // The listener is attached again on every bind and reads the adapter position when it
            // is tapped, so it follows the entry if rows have moved since binding.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!courseName.trim().equalsIgnoreCase("Live")) {

                        // Entries that are still in review or still processing open only an
                        // informational alert; every other status goes on to the video details
                        // screen in the host fragment.
                        if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Pending Review")) {
                            DialogFactory.getInstance().showAlertDialog(mContext, "", 0,
                                    mContext.getResources().getString(R.string.pending_message),
                                    mContext.getResources().getString(R.string.str_ok),
                                    false);
                        } else if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Processing")) {
                            DialogFactory.getInstance().showAlertDialog(mContext, "", 0,
                                    mContext.getResources().getString(R.string.processing_message),
                                    mContext.getResources().getString(R.string.str_ok),
                                    false);
                        } else {
                            drawer_lecturesFragment.openVideoDetails(holder.getAdapterPosition(), videoList.get(holder.getAdapterPosition()).getVideoId(), courseID, courseName, videoList.get(holder.getAdapterPosition()).getLastViewedPosition(),
                                    videoList.get(holder.getAdapterPosition()).getDuration());
                        }
                    } else { //  means courseName is equal to live

                        // A scheduled entry (isLive "0") opens the countdown. Other entries go to
                        // the first host fragment that is set, checked in the order
                        // ViewAllFragment, LiveLectureFragment, LiveLectureFragmentNew.
                        if (videoList.get(holder.getAdapterPosition()).getIsLive() != null && videoList.get(holder.getAdapterPosition()).getIsLive().equalsIgnoreCase("0")) {
                            showTimerDialog(videoList.get(holder.getAdapterPosition()).getRecordedOn(), videoList.get(holder.getAdapterPosition()).getId(),
                                    videoList.get(holder.getAdapterPosition()).getCourseName());
                        } else if (drawer_lecturesFragment != null) {
                            drawer_lecturesFragment.openLiveVideos(videoList.get(holder.getAdapterPosition()).getCourseName(), videoList.get(holder.getAdapterPosition()).getId(), holder.getAdapterPosition());
                        } else if (liveLectureFragment != null) {
                            liveLectureFragment.openLiveVideos(videoList.get(holder.getAdapterPosition()).getCourseName(), videoList.get(holder.getAdapterPosition()).getId(), videoList.get(holder.getAdapterPosition()).getVideoId(), holder.getAdapterPosition());
                        } else {
                            liveLectureFragmentNew.openLiveVideos(videoList.get(holder.getAdapterPosition()).getCourseName(), videoList.get(holder.getAdapterPosition()).getId(), videoList.get(holder.getAdapterPosition()).getVideoId(), holder.getAdapterPosition());
                        }
                    }
                }
            });

            //we go here only for download play icon if video is not downloaded
            viewHolder.download_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a video that isVideoDownload already reports as downloaded does
                    // nothing.
                    if (!drawer_lecturesFragment.isVideoDownload(videoList.get(holder.getAdapterPosition()).getVideoId(), courseID)) {
                        String wifiStatus = AppSharedPreference.getPreferences(mContext, "Pref_Wifi_Status");
                        // A stored value of "off", or no stored value, allows the download on any
                        // connection. Any other value requires Utils.checkWifiEnable to pass; if
                        // it fails, the user is offered the settings screen.
                        if (wifiStatus.equalsIgnoreCase("off") || wifiStatus.equalsIgnoreCase("")) {

                            drawer_lecturesFragment.downloadVideo(holder.getAdapterPosition(), videoList.get(holder.getAdapterPosition()).getVideoId(), courseID, courseName,
                                    videoList.get(holder.getAdapterPosition()).getDuration(), videoList.get(holder.getAdapterPosition()).getFolderName());

                        } else {
                            if (Utils.checkWifiEnable(mContext)) {
                                drawer_lecturesFragment.downloadVideo(holder.getAdapterPosition(), videoList.get(holder.getAdapterPosition()).getVideoId(), courseID, courseName,
                                        videoList.get(holder.getAdapterPosition()).getDuration(), videoList.get(holder.getAdapterPosition()).getFolderName());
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
     * Shows a full-width, untitled dialog for a scheduled live lecture. The countdown text first
     * appears after refreshTimer's first one-second tick, not at once.
     */
    private void showTimerDialog(String date, int id, String courseName) {
        dialogShowTimer = new Dialog(mContext);
        dialogShowTimer.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogShowTimer.setContentView(R.layout.dialog_schedule_countdown);
        dialogShowTimer.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_countdown = dialogShowTimer.findViewById(R.id.tv_countdown);
        RelativeLayout liveLayout = dialogShowTimer.findViewById(R.id.main_layout);
        // Alpha runs from 0 to 255, so 51 and 70 leave both backgrounds mostly see-through.
        liveLayout.getBackground().setAlpha(51);
        tv_countdown.getBackground().setAlpha(70);
        refreshTimer(date, id, courseName);
        dialogShowTimer.show();
    }

    /**
     * Choosing OK closes the alert and opens SettingActivity, so the user can change the Wi-Fi
     * setting or connection; the cancel label is passed as the second button.
     */
    private void showWifiOnDialog() {
        DialogFactory.getInstance().showAlertDialog(mContext, "", 0, mContext.getResources().getString(R.string.wifi_connection_require),
                mContext.getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mContext.startActivity(new Intent(mContext, SettingActivity.class));
                    }
                }, mContext.getResources().getString(R.string.str_cancel), false);
    }

    /**
     * Subtracts endDate from startDate and renders the gap as "days:hours:minutes:seconds" with no
     * zero padding. The simpleDateFormat built here is not used.
     */
    public String getDifferent(Date startDate, Date endDate, int id, String courseName) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String different = "";
        try {
            //milliseconds
            long diff = startDate.getTime() - endDate.getTime();

            // Each unit is the whole-unit count reduced by the next larger unit. For example, a
            // diff of 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, so the text is
            // "1:1:1:1".
            long diffSeconds = diff / 1000 % 60;
            long diffMinutes = diff / (60 * 1000) % 60;
            long diffHours = diff / (60 * 60 * 1000) % 24;
            long diffDays = diff / (24 * 60 * 60 * 1000);
            different = diffDays + ":" + diffHours + ":" + diffMinutes + ":" + diffSeconds;

            System.out.print(diffDays + " days, ");
            System.out.print(diffHours + " hours, ");
            System.out.print(diffMinutes + " minutes, ");
            System.out.print(diffSeconds + " seconds.");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Java division and remainder keep the sign, so once the start time has passed, at least
        // one part is negative and the text has a "-". A diff between -999 and 0 ms still gives
        // "0:0:0:0", so the hand-off happens only once a full second has passed.
        if (different.contains("-")) {
            if (Utils.showLogs) {
                Log.e(TAG, "stop handler::::::: and go next ");
            }
            // The handler is stopped before the dialog is closed, and the live video is then
            // opened at position 0 with the entry's id and course name.
            stopHandler();
            dialogShowTimer.dismiss();
            drawer_lecturesFragment.openLiveVideos(courseName, id, 0);
        }
        return different;
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * Each tick updates the label and then calls refreshTimer again. That posts a new task one
     * second later, so the countdown keeps itself going until tv_countdown becomes null.
     */
    public void refreshTimer(String recordedTimer, int id, String courseName) {
        runnable = new Runnable() {
            @Override
            public void run() {
                // If the dialog has been closed, stopHandler clears tv_countdown, and the null
                // check below then ends the chain without doing another tick.
                if (dialogShowTimer.isShowing()) {
                    if (Utils.showLogs) {
                        Log.e(TAG, "dialog showing:::::::::::::::::::::");
                    }
                } else {
                    stopHandler();
                }
                if (tv_countdown != null) {
                    getTimerDiff(recordedTimer, id, courseName);
                    refreshTimer(recordedTimer, id, courseName);
                } else {
                    stopHandler();
                }
            }
        };
        // The first tick runs one second after this call, so showTimerDialog can show the dialog
        // before any label update happens.
        handlerDialog.postDelayed(runnable, 1000);
    }

    /**
     * Parses the scheduled time and the current time with the same "MM/dd/yyyy HH:mm:ss" pattern
     * and passes them, scheduled time first, to getDifferent.
     */
    public void getTimerDiff(String recordedTimer, int id, String courseName) {
        String converted_date24Hours = DateFactory.getInstance().getConvertedDate24Hours(recordedTimer);
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        Date date = new Date();
        dateFormat.format(date);

        final Calendar cal = Calendar.getInstance();

        // Formatting the current time and parsing it back drops the milliseconds, so both compared
        // dates have whole-second precision.
        String dateString = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a").format(cal.getTime());

        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a");
        Date currDate = null;
        try {
            currDate = sdf.parse(dateString);
        } catch (ParseException exception) {
            exception.printStackTrace();
        }
        String date1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(currDate);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        try {

            // The converted scheduled time must match "MM/dd/yyyy HH:mm:ss". If parsing fails, the
            // exception is swallowed and the label keeps its last text for this tick.
            Date date1fromCalendar = simpleDateFormat.parse(converted_date24Hours);
            Date date2fromCalendar = simpleDateFormat.parse(date1);
            if (tv_countdown != null) {
                tv_countdown.setText(getDifferent(date1fromCalendar, date2fromCalendar, id, courseName));
            }
        } catch (ParseException exception) {

        }
    }

    public void showBottomSheetDialog(final String video_name) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        // mContext is cast to Activity here and in the dismiss task below, so this method needs an
        // Activity context.
        bottomSheetDialog.setContentView(((Activity) mContext).getLayoutInflater().inflate(R.layout.bottom_sheet_downloading, null));

        TextView tv_course_name = bottomSheetDialog.findViewById(R.id.tv_course_name);
        RelativeLayout bottom_sheet_layout = bottomSheetDialog.findViewById(R.id.bottom_sheet_layout);

        tv_course_name.setText(video_name);
        // Tapping anywhere on the sheet opens MyDownloadActivity, and the sheet itself stays open.
        bottom_sheet_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, MyDownloadActivity.class));
            }
        });

        bottomSheetDialog.show();

        // The sheet closes by itself after 5000 ms, unless the user has already closed it.
        new Handler().postDelayed(new Runnable() {
            @Override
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
     * Besides stopping the handler, this clears tv_countdown, which is what makes a countdown tick
     * that is already running stop instead of posting again.
     */
    public void stopHandler() {
        try {
            tv_countdown = null;
            // Passing null removes every callback and message queued on handlerDialog, including
            // any tick posted by the recursive refreshTimer.
            handlerDialog.removeCallbacksAndMessages(null);
            handlerDialog.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the entry at position as showing its loader, then rebinds every row. The position must
     * point to a non-null entry, or the call on the entry throws.
     */
    public void updateDownloadedData(int position) {
        videoList.get(position).setLoaderShowing(true);
        notifyDataSetChanged();
    }

    // Provide a reference to the views for each data item
    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView cv_rowMainLayout;
        LinearLayout lin_cardContainer, ll_folder;
        RelativeLayout rel_courseContainer, download_layout;
        ImageView iv_videoThumbnail, iv_videoFeatured, iv_ccAvailable, iv_download, drawer_icon, iv_play;
        CustomTextView tv_time, tv_new_tag, tv_course_name, tv_room_name, tv_group_name;
        ProgressBar playing_progress, progress_bar;

        /**
         * Looks up each row view once by id. The binding code uses most of these without null
         * checks, so both row layouts must provide those ids.
         */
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
            drawer_icon = itemView.findViewById(R.id.drawer_icon);
            iv_play = itemView.findViewById(R.id.iv_play);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_new_tag = itemView.findViewById(R.id.tv_new_tag);
            tv_course_name = itemView.findViewById(R.id.tv_course_name);
            tv_room_name = itemView.findViewById(R.id.tv_room_name);
            tv_group_name = itemView.findViewById(R.id.tv_group_name);
            playing_progress = itemView.findViewById(R.id.playing_progress);
            progress_bar = itemView.findViewById(R.id.progress_bar);
        }
    }

    /**
     * Holder for the loading row that null entries produce; it keeps no view references because
     * nothing is bound into it.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }
}
