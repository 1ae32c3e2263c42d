/*
 * Binds a list of Video items to RecyclerView rows. A null entry becomes a loading-footer row and
 * any other entry becomes a card. Binding and clicks split on whether the course name is "Live":
 * course rows show status-based thumbnails, watch progress and a download state taken from
 * VideoLibDetailFragment, while live rows show a Live or Scheduled tag. Tapping a scheduled live
 * item opens a countdown dialog that refreshTimer updates once a second on handlerDialog, through
 * getTimerDiff and getDifferent. These share the tv_countdown, dialogShowTimer and runnable
 * fields, and stopHandler ends the countdown by clearing tv_countdown and the pending ticks.
 */
package com.miretia.adapters;

import android.annotation.SuppressLint;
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
import android.view.WindowManager;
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
import com.miretia.dashboard.fragments.VideoLibDetailFragment;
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

public class VideoLibDetailFragAdapter extends RecyclerView.Adapter {

    /**
     * The two view types returned by getItemViewType; onCreateViewHolder inflates a card for
     * VIEW_ITEM and the progress layout for any other value.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private static final String TAG = VideoLibDetailFragAdapter.class.getSimpleName();
    private String courseName;
    /**
     * Held by reference as passed in; null elements stand for loading-footer rows, and every
     * non-null element is read directly during binding and clicks.
     */
    private List<Video> videoList;
    private Context mContext;
    /**
     * Reassigned on every bind to the holder being bound, so it only ever refers to the most
     * recently bound row.
     */
    private VideoLibDetailFragAdapter.ViewHolder viewHolder;
    private VideoLibDetailFragment videoLibDetailFragment;
    private int courseID;
    /**
     * Created when the adapter is constructed, so countdown ticks run on that thread's looper;
     * stopHandler removes everything pending on it.
     */
    Handler handlerDialog = new Handler();
    Runnable runnable;
    /**
     * Also acts as the countdown's running flag: the tick runnable reschedules itself only while
     * this is non-null, and stopHandler sets it to null.
     */
    TextView tv_countdown;
    /**
     * Replaced each time showTimerDialog runs; the tick runnable and getDifferent act on whichever
     * dialog is stored here at the time.
     */
    Dialog dialogShowTimer;

    /**
     * courseName selects course or live mode for every row, and courseID is forwarded to each
     * download and detail call on the fragment.
     */
    public VideoLibDetailFragAdapter(Context mContext, VideoLibDetailFragment videoLibDetailFragment, List<Video> videoList, int courseID, String courseName) {
        this.videoList = videoList;
        this.videoLibDetailFragment = videoLibDetailFragment;
        this.mContext = mContext;
        this.courseID = courseID;
        this.courseName = courseName;
    }

    /**
     * Binding ignores this holder type, so footer rows show the inflated progress layout
     * unchanged.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }


    /**
     * Stores the dialog's countdown view in tv_countdown before calling refreshTimer, because the
     * tick runnable only runs while that field is set. refreshTimer posts with a one-second delay,
     * so the first countdown text appears about a second after the dialog is shown.
     */
    private void showTimerDialog(String time, int id, String courseName) {
        dialogShowTimer = new Dialog(mContext);
        dialogShowTimer.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogShowTimer.setContentView(R.layout.dialog_schedule_countdown);
        dialogShowTimer.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        tv_countdown = dialogShowTimer.findViewById(R.id.tv_countdown);
        RelativeLayout main_layout = dialogShowTimer.findViewById(R.id.main_layout);
        // Alpha runs from 0 to 255, so 51 is 20% opacity and 70 is about 27%.
        main_layout.getBackground().setAlpha(51);  //1..255
        tv_countdown.getBackground().setAlpha(70);  //1..255


        refreshTimer(time, id, courseName);
        dialogShowTimer.show();
    }

    /**
     * Shown when downloads are limited to Wi-Fi and Wi-Fi is off; OK dismisses the alert and then
     * opens SettingActivity.
     */
    private void showWifiOnDialog() {

        DialogFactory.getInstance().showAlertDialog(mContext, "", 0, mContext.getResources().getString(R.string.wifi_connection_require), mContext.getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mContext.startActivity(new Intent(mContext, SettingActivity.class));
            }
        }, mContext.getResources().getString(R.string.str_cancel), false);
    }

    /**
     * Builds "days:hours:minutes:seconds" with unpadded fields from date1 minus date2. For
     * example, a difference of 90061000 ms is 86400000 + 3600000 + 60000 + 1000 and gives
     * "1:1:1:1". The fields are days, hours mod 24, minutes mod 60 and seconds mod 60.
     */
    public String getDifferent(Date date1, Date date2, int id, String courseName) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String dayDifference = "";
        try {

            // Positive while the scheduled start lies ahead. Java long division truncates toward
            // zero, so once the start has passed, the nonzero fields come out negative: -5000 ms
            // gives "0:0:0:-5". An exact zero gives "0:0:0:0", which contains no minus, so the
            // switch to the live video happens on the first tick after that.
            long difference = date1.getTime() - date2.getTime();

            long diffSeconds = difference / 1000 % 60;
            long diffMinutes = difference / (60 * 1000) % 60;
            long diffHours = difference / (60 * 60 * 1000) % 24;
            long diffDays = difference / (24 * 60 * 60 * 1000);


            dayDifference = diffDays + ":" + diffHours + ":" + diffMinutes + ":" + diffSeconds;

            // Written to standard output on every tick, whatever the value of Utils.showLogs.
            System.out.print(diffDays + " days, ");
            System.out.print(diffHours + " hours, ");
            System.out.print(diffMinutes + " minutes, ");
            System.out.print(diffSeconds + " seconds.");

        } catch (Exception exception) {
            exception.printStackTrace();
        }


        // A negative difference means the scheduled start has passed
        if (dayDifference.contains("-")) {

            if (Utils.showLogs)
                Log.e(TAG, "stop handler::::::: and go next ");

            // stopHandler runs first, clearing tv_countdown and the pending ticks so no further
            // tick fires. Only then is the dialog dismissed and the live video opened. Position 0
            // is passed here, while the click path passes the row's adapter position.
            stopHandler();

            dialogShowTimer.dismiss();

            videoLibDetailFragment.openLiveVideos(courseName, id, 0);

        }
        return dayDifference;
    }

    @Override
    public int getItemCount() {
        // The count includes the null footer entries, since they occupy rows of their own.
        return videoList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Null entries map to VIEW_PROG and all others to VIEW_ITEM.
        return videoList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    /**
     * Converts the item's start time through DateFactory; the result must match "MM/dd/yyyy
     * HH:mm:ss" to parse. The current time is formatted in a 12-hour pattern, parsed back and
     * re-formatted in the same 24-hour pattern. This round trip drops milliseconds, so both dates
     * are compared at whole-second precision in the default time zone.
     */
    public void getTimerDiff(String time, int id, String courseName) {

        String formatDate = DateFactory.getInstance().getConvertedDate24Hours(time);
        String nextFormat = DateFormat.getDateTimeInstance().format(new Date());
        Calendar cal = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a");
        String date = dateFormat.format(cal.getTime());

        String message = date;

        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a");
        Date d2 = null;
        try {
            // Parses a string this method has just produced with the same pattern.
            d2 = formatter.parse(message);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        // If the parse above had failed, d2 would still be null at this point.
        String outputText = outputFormat.format(d2);

        SimpleDateFormat df2 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        try {
            // If the start time does not match the pattern, the ParseException is swallowed and
            // the text keeps its old value for this tick. refreshTimer still schedules the next
            // tick.
            Date date1 = df2.parse(formatDate);
            Date date2 = df2.parse(outputText);

            // The null check skips the update after stopHandler has cleared the field.
            if (tv_countdown != null) {
                tv_countdown.setText(getDifferent(date1, date2, id, courseName));
            }


        } catch (ParseException e1) {
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Only card rows are bound; progress rows are left as inflated.
        if (holder instanceof VideoLibDetailFragAdapter.ViewHolder) {
            viewHolder = (VideoLibDetailFragAdapter.ViewHolder) holder;
            // Every field is read through holder.getAdapterPosition() rather than the position
            // parameter, so the data follows the row's current adapter position.
            viewHolder.tv_time.setText(videoList.get(holder.getAdapterPosition()).getDuration());
            viewHolder.iv_play.setVisibility(View.GONE);
            // The new tag is shown for new items and hidden otherwise, so a recycled row does not
            // keep showing it.
            if (videoList.get(holder.getAdapterPosition()).getNewVideo()) {
                viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                viewHolder.tv_new_tag.setText(mContext.getResources().getString(R.string.new_tag));
            } else {
                viewHolder.tv_new_tag.setVisibility(View.GONE);
            }

            try {

                // Progress is a percentage of the last viewed position over the duration in
                // seconds. For example, 30 over 120 gives 25. A zero duration throws, and the
                // catch resets the bar to zero.
                int duration = Utils.convertSeconds(videoList.get(holder.getAdapterPosition()).getDuration());
                // The cast binds tighter than the division, so totalProgress is truncated first
                // and integer division follows. For example, 2550 over 120 gives 21, not 21.25.
                float totalProgress = videoList.get(holder.getAdapterPosition()).getLastViewedPosition() * 100;

                int Progress = (int) totalProgress / duration;

                if (Utils.showLogs)
                    Log.e(TAG, "duration: " + duration + " :: lastView:: " + videoList.get(holder.getAdapterPosition()).getLastViewedPosition() + " :: Progress: " + Progress);

                viewHolder.playing_progress.setProgress(Progress);
            } catch (Exception exception) {
                viewHolder.playing_progress.setProgress(0);
                exception.printStackTrace();
            }


            // The whole row layout depends on this comparison, made after trimming and ignoring
            // case. Any course name other than "Live" takes this branch.
            if (!courseName.trim().equalsIgnoreCase("Live")) {
                CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mContext);
                circularProgressDrawable.setStrokeWidth(5f);
                circularProgressDrawable.setCenterRadius(25f);
                circularProgressDrawable.start();

                // Audio-only items, and items whose thumbnail is the server's audio image path,
                // show the bundled audio drawable instead of a loaded image.
                if (videoList.get(holder.getAdapterPosition()).getIsaudioonly() || videoList.get(holder.getAdapterPosition()).getThumbnail().equals("/Content/images/MediashareiQ-Audio.png")) {
                    Glide.with(mContext).load(R.drawable.mediashareiq_audio).into(viewHolder.iv_videoThumbnail);

                } else {
                    // The spinner appears while loading. The error drawable is chosen from the
                    // status: Published, Pending Review and Processing each set their own, and
                    // other statuses set none.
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

                    // The thumbnail URL is requested only for Published, Error or empty status.
                    // Any other status loads an empty string instead, so no thumbnail URL is
                    // fetched for it.
                    Glide.with(mContext).setDefaultRequestOptions(options)
                            .load((videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Published") || videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Error") || videoList.get(holder.getAdapterPosition()).getStatus().isEmpty()) ? videoList.get(holder.getAdapterPosition()).getThumbnail() : "")
                            .into(viewHolder.iv_videoThumbnail);

                }

                // Featured and caption icons are both set explicitly either way, so recycled rows
                // never keep a previous item's icons.
                if (videoList.get(holder.getAdapterPosition()).getIsfeatured()) {
                    viewHolder.iv_videoFeatured.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_videoFeatured.setVisibility(View.GONE);
                }

                // Any non-empty transcription counts as captions being available.
                if (!videoList.get(holder.getAdapterPosition()).getTranscription().isEmpty()) {
                    viewHolder.iv_ccAvailable.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_ccAvailable.setVisibility(View.GONE);
                }

                // In course mode the title fills the course-name view and the recording text fills
                // the room-name view; null values hide the view.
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

                viewHolder.ll_folder.setVisibility(View.GONE);

                // The fragment is asked two things. If the video is recorded as a download and the
                // check is positive, the phone icon is shown. If it is recorded but the check is
                // negative, the progress spinner is shown. If it is not recorded at all, the cloud
                // download icon is shown.
                boolean downloadResponse = videoLibDetailFragment.downloadedDataResponse(position, videoList.get(holder.getAdapterPosition()).getVideoId(), courseID);
                boolean isVideoDownload = videoLibDetailFragment.isVideoDownload(videoList.get(holder.getAdapterPosition()).getVideoId(), courseID);

                if (isVideoDownload) {
                    if (downloadResponse) {
                        viewHolder.iv_download.setVisibility(View.VISIBLE);
                        // The bitmap is decoded from resources on each bind of a downloaded row.
                        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.mobile);
                        viewHolder.iv_download.setImageBitmap(bitmap);
                        viewHolder.progress_bar.setVisibility(View.GONE);
                    }
                    if (!downloadResponse) {
                        viewHolder.iv_download.setVisibility(View.GONE);
                        viewHolder.progress_bar.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.progress_bar.setVisibility(View.GONE);
                    viewHolder.iv_download.setVisibility(View.VISIBLE);
                    Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.downloadcloud);
                    viewHolder.iv_download.setImageBitmap(bitmap);
                }

            } else if (courseName.trim().equalsIgnoreCase("Live")) {
                // Live rows have no download control and no watch progress, and always show a
                // thumbnail, using the live default image as both placeholder and error image.
                viewHolder.iv_download.setVisibility(View.GONE);
                viewHolder.progress_bar.setVisibility(View.GONE);
                viewHolder.playing_progress.setVisibility(View.GONE);
                viewHolder.iv_videoThumbnail.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.default_miretia_live);
                options.error(R.drawable.default_miretia_live);
                Glide.with(mContext).setDefaultRequestOptions(options)
                        .load(videoList.get(holder.getAdapterPosition()).getThumbnail())
                        .into(viewHolder.iv_videoThumbnail);

                if (videoList.get(holder.getAdapterPosition()).getIsfeatured()) {
                    viewHolder.iv_videoFeatured.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_videoFeatured.setVisibility(View.GONE);
                }

                if (!videoList.get(holder.getAdapterPosition()).getTranscription().isEmpty()) {
                    viewHolder.iv_ccAvailable.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_ccAvailable.setVisibility(View.GONE);
                }

                // isLive "1" gives a Live tag and "0" a Scheduled tag. Any other value or null
                // leaves the tag as set by the new-video check above.
                if (videoList.get(holder.getAdapterPosition()).getIsLive() != null && videoList.get(holder.getAdapterPosition()).getIsLive().equalsIgnoreCase("1")) {
                    viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                    viewHolder.tv_new_tag.setText("Live");
                }

                if (videoList.get(holder.getAdapterPosition()).getIsLive() != null && videoList.get(holder.getAdapterPosition()).getIsLive().equalsIgnoreCase("0")) {
                    viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                    viewHolder.tv_new_tag.setText("Scheduled");
                }

                // Unlike course mode, null course or room names do not hide these views here.
                if (videoList.get(holder.getAdapterPosition()).getCourseName() != null) {
                    viewHolder.tv_course_name.setVisibility(View.VISIBLE);
                    viewHolder.tv_course_name.setText(videoList.get(holder.getAdapterPosition()).getCourseName());
                }

                if (videoList.get(holder.getAdapterPosition()).getRoomName() != null) {
                    viewHolder.tv_room_name.setVisibility(View.VISIBLE);
                    viewHolder.tv_room_name.setText(videoList.get(holder.getAdapterPosition()).getRoomName());
                }

            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Click handling reads holder.getAdapterPosition() at click time rather than
                    // the bound position. This keeps it correct after items move, but it returns
                    // NO_POSITION (-1) while the row is being removed, and such a tap is ignored.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (!courseName.trim().equalsIgnoreCase("Live")) {
                        // Videos pending review or still processing only show an informational
                        // alert and never open.
                        if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Pending Review")) {
                            DialogFactory.getInstance().showAlertDialog(mContext, "", 0,
                                    mContext.getResources().getString(R.string.pending_message),
                                    mContext.getResources()
                                            .getString(R.string.str_ok), false);

                        } else if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Processing")) {
                            DialogFactory.getInstance().showAlertDialog(mContext, "", 0,
                                    mContext.getResources().getString(R.string.processing_message),
                                    mContext.getResources()
                                            .getString(R.string.str_ok), false);
                        } else {
                            // All other course videos open their details, passing the saved
                            // playback position and duration so playback can resume.
                            videoLibDetailFragment.openVideoDetails(holder.getAdapterPosition(),
                                    videoList.get(holder.getAdapterPosition()).getVideoId(), courseID, courseName, videoList.get(holder.getAdapterPosition()).getLastViewedPosition(), videoList.get(holder.getAdapterPosition()).getDuration());
                        }

                    } else {
                        // Scheduled live items (isLive "0") open the countdown, using the
                        // recordedOn value as the start time. Every other live item opens
                        // directly.
                        if (videoList.get(holder.getAdapterPosition()).getIsLive() != null && videoList.get(holder.getAdapterPosition()).getIsLive().equalsIgnoreCase("0")) {

                            showTimerDialog(videoList.get(holder.getAdapterPosition()).getRecordedOn(), videoList.get(holder.getAdapterPosition()).getId(), videoList.get(holder.getAdapterPosition()).getCourseName());
                        } else {
                            videoLibDetailFragment.openLiveVideos(videoList.get(holder.getAdapterPosition()).getCourseName(), videoList.get(holder.getAdapterPosition()).getId(), holder.getAdapterPosition());
                        }
                    }
                }
            });

            // Tapping the download area does nothing for videos the fragment already records as
            // downloads.
            viewHolder.download_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;

                    boolean isVideoDownload = videoLibDetailFragment.isVideoDownload(videoList.get(holder.getAdapterPosition()).getVideoId(), courseID);
                    if (!isVideoDownload) {
                        String wifiConnection = AppSharedPreference.getPreferences(mContext, "Pref_Wifi_Status");
                        // A stored Wi-Fi setting of "off" or empty lets the download start on any
                        // connection. Otherwise Wi-Fi must be enabled, or the settings prompt is
                        // shown instead.
                        if (wifiConnection.equalsIgnoreCase("off") || wifiConnection.equalsIgnoreCase("")) {
                            videoLibDetailFragment.downloadVideo(holder.getAdapterPosition(),
                                    videoList.get(holder.getAdapterPosition()).getVideoId(), courseID, courseName, videoList.get(holder.getAdapterPosition()).getDuration(), videoList.get(holder.getAdapterPosition()).getFolderName());
                        } else if (Utils.checkWifiEnable(mContext)) {
                            videoLibDetailFragment.downloadVideo(holder.getAdapterPosition(),
                                    videoList.get(holder.getAdapterPosition()).getVideoId(), courseID, courseName, videoList.get(holder.getAdapterPosition()).getDuration(), videoList.get(holder.getAdapterPosition()).getFolderName());
                        } else {
                            showWifiOnDialog();
                        }
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            // Tablets get row_video_lib_videos and other devices row_video_lib_videos_2nd; both
            // are wrapped in the same ViewHolder.
            if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
                vh = new VideoLibDetailFragAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_lib_videos, parent, false));
            } else {
                vh = new VideoLibDetailFragAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_lib_videos_2nd, parent, false));
            }
        } else {
            vh = new VideoLibDetailFragAdapter.ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_progress_dialog, parent, false));
        }
        return vh;
    }

    /**
     * Each call posts one tick a second later and keeps only the newest runnable in the field. A
     * tick that finds tv_countdown still set updates the text and calls refreshTimer again, which
     * makes a chain of one-second ticks.
     */
    public void refreshTimer(final String time, int id, String courseName) {

        runnable = new Runnable() {
            @Override
            public void run() {
                // A dialog that is no longer showing triggers stopHandler, which clears
                // tv_countdown, so the null check below ends the chain on this same tick.
                if (dialogShowTimer.isShowing()) {
                    if (Utils.showLogs) {
                        Log.e(TAG, "dialog showing:::::::::::::::::::::");
                    }
                } else {
                    stopHandler();
                }

                if (tv_countdown != null) {
                    getTimerDiff(time, id, courseName);

                    refreshTimer(time, id, courseName);
                } else {
                    stopHandler();
                }

            }
        };

        handlerDialog.postDelayed(runnable, 1000L);

    }


    /**
     * mContext is cast to Activity for the inflater and for runOnUiThread, so this method needs an
     * Activity context. Tapping the sheet opens MyDownloadActivity without closing it. The sheet
     * closes itself after 5 seconds if it is still showing.
     */
    public void showBottomSheetDialog(String courseName) {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mContext);

        View sheetView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.bottom_sheet_downloading, null);
        mBottomSheetDialog.setContentView(sheetView);
        TextView courses_name = mBottomSheetDialog.findViewById(R.id.tv_course_name);
        RelativeLayout bottom_sheet_layout = mBottomSheetDialog.findViewById(R.id.bottom_sheet_layout);

        courses_name.setText(courseName);

        bottom_sheet_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, MyDownloadActivity.class));
            }
        });

        mBottomSheetDialog.show();

        new Handler().postDelayed(new Runnable() {
            public void run() {

                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mBottomSheetDialog.isShowing()) {
                            mBottomSheetDialog.dismiss();
                        }
                    }
                });

            }
        }, 5 * 1000);


    }

    /**
     * Only the views used in onBindViewHolder are read there, without null checks, so both row
     * layouts from onCreateViewHolder must contain those ids.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView cv_rowMainLayout;
        LinearLayout lin_cardContainer;
        LinearLayout ll_folder;
        RelativeLayout rel_courseContainer;
        ImageView iv_videoThumbnail;
        ImageView iv_videoFeatured;
        ImageView iv_ccAvailable;
        ImageView iv_download;

        ImageView iv_play;
        CustomTextView tv_time;
        CustomTextView tv_new_tag;
        CustomTextView tv_course_name;
        CustomTextView tv_room_name;
        CustomTextView tv_group_name;
        RelativeLayout download_layout;
        ProgressBar playing_progress;
        ProgressBar progress_bar;

        public ViewHolder(View itemView) {
            super(itemView);

            cv_rowMainLayout = (CardView) itemView.findViewById(R.id.cv_rowMainLayout);
            lin_cardContainer = (LinearLayout) itemView.findViewById(R.id.lin_cardContainer);
            ll_folder = (LinearLayout) itemView.findViewById(R.id.ll_folder);
            rel_courseContainer = (RelativeLayout) itemView.findViewById(R.id.rel_courseContainer);
            download_layout = (RelativeLayout) itemView.findViewById(R.id.download_layout);
            iv_videoThumbnail = (ImageView) itemView.findViewById(R.id.iv_videoThumbnail);
            iv_videoFeatured = (ImageView) itemView.findViewById(R.id.iv_videoFeatured);
            iv_ccAvailable = (ImageView) itemView.findViewById(R.id.iv_ccAvailable);
            iv_download = (ImageView) itemView.findViewById(R.id.iv_download);
            iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
            tv_time = (CustomTextView) itemView.findViewById(R.id.tv_time);
            tv_new_tag = (CustomTextView) itemView.findViewById(R.id.tv_new_tag);
            tv_course_name = (CustomTextView) itemView.findViewById(R.id.tv_course_name);
            tv_room_name = (CustomTextView) itemView.findViewById(R.id.tv_room_name);
            tv_group_name = (CustomTextView) itemView.findViewById(R.id.tv_group_name);
            playing_progress = (ProgressBar) itemView.findViewById(R.id.playing_progress);
            progress_bar = (ProgressBar) itemView.findViewById(R.id.progress_bar);

        }

    }

    /**
     * Clearing tv_countdown first means any tick that still runs finds no view and stops. Removing
     * all callbacks and messages with a null token also cancels the pending tick on handlerDialog.
     */
    public void stopHandler() {
        try {
            tv_countdown = null;
            handlerDialog.removeCallbacksAndMessages(null);
            handlerDialog.removeCallbacks(runnable);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * adapterPosition must be a valid index into videoList. The full notifyDataSetChanged rebinds
     * every row, which asks the fragment again for each row's download state.
     */
    public void updateDownloadedData(int adapterPosition) {
        videoList.get(adapterPosition).setLoaderShowing(true);
        notifyDataSetChanged();
    }
}
