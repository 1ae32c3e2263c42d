/*
 * Binds a list of Video items to RecyclerView rows and, for scheduled live items, runs a countdown
 * dialog that ticks once a second. A non-null item gets a full row. Its thumbnail, tags, watch
 * progress and download icon come from the Video and from download state reported by
 * VideoLibraryFragment, and a null item gets a progress row. Taps go back to the fragment, except
 * on a scheduled live item, which calls showTimerDialog. That starts refreshTimer, whose runnable
 * reposts itself and calls getTimerDiff and getDifferent until the time passes or stopHandler
 * clears tv_countdown. The dialog, its countdown view, the handler and the runnable are fields
 * shared by these methods.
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
import com.miretia.customviews.CustomTextView;
import com.miretia.dashboard.fragments.VideoLibraryFragment;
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
 * Declared with the raw RecyclerView.Adapter type, so binding receives a plain
 * RecyclerView.ViewHolder and tells the two row kinds apart with instanceof.
 */
public class GetVideoLibVideosAdapter extends RecyclerView.Adapter {

    private static final String TAG = "GetVideoLibVideosAda";
    private Context mContext;
    /**
     * Receives every tap and answers the download-state queries made while binding; it also opens
     * the live video when a countdown ends.
     */
    private VideoLibraryFragment drawer_lecturesFragment;
    /**
     * Passed unchanged to each fragment call about downloads and video details.
     */
    private int courseID;

    /**
     * A null entry marks a progress row, and updateDownloadedData writes into the items held here.
     */
    private List<Video> videoList;
    /**
     * Built by showTimerDialog; refreshTimer's runnable checks whether it is still showing and
     * getDifferent dismisses it, so it must exist before the first tick runs.
     */
    Dialog dialogShowTimer;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * Compared with "Live", trimmed and ignoring case, to choose the live or recorded way of
     * binding rows and handling taps; it must not be null.
     */
    private String courseName;
    /**
     * Non-null only while a countdown runs; stopHandler sets it to null, and that is what ends the
     * refreshTimer loop and stops getTimerDiff from writing text.
     */
    TextView tv_countdown;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the adapter; every countdown tick goes through it.
     */
    Handler handlerDialog = new Handler();
    /**
     * Holds only the most recently posted tick, because refreshTimer replaces it each second.
     */
    Runnable runnable;
    /**
     * Overwritten on each bind with the holder being bound; the click listeners capture the holder
     * parameter instead, so they stay tied to their own row.
     */
    private ViewHolder viewHolder;

    /**
     * The list is kept by reference, so later changes to it show only after a notify call such as
     * the one in updateDownloadedData.
     */
    public GetVideoLibVideosAdapter(Context mContext, VideoLibraryFragment drawer_lecturesFragment, List<Video> videoList, int courseID, String courseName) {
        this.videoList = videoList;
        this.drawer_lecturesFragment = drawer_lecturesFragment;
        this.mContext = mContext;
        this.courseID = courseID;
        this.courseName = courseName;
    }

    @Override
    public int getItemViewType(int position) {
        // Any null entry in videoList is shown as a progress row instead of a video row.
        return videoList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Tablets and phones inflate different row layouts but share one ViewHolder, so each
        // layout needs every id that ViewHolder looks up and binding writes to.
        if (viewType == VIEW_ITEM) {
            if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_lib_videos, parent, false);
                vh = new ViewHolder(v);
            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_lib_videos_2nd, parent, false);
                vh = new GetVideoLibVideosAdapter.ViewHolder(v);
            }
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_progress_dialog, parent, false);
            vh = new ProgressViewHolder(v);
        }


        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {

            viewHolder = ((ViewHolder) holder);

            // Each lookup uses getAdapterPosition rather than position, so the data read matches
            // the holder's current place in the list.
            viewHolder.tv_time.setText(videoList.get(holder.getAdapterPosition()).getDuration());
            viewHolder.iv_play.setVisibility(View.VISIBLE);

            // The else branch hides the tag, so a recycled view does not keep a "new" tag from
            // its earlier item.
            if (videoList.get(holder.getAdapterPosition()).getNewVideo()) {
                viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                viewHolder.tv_new_tag.setText(mContext.getResources().getString(R.string.new_tag));
            } else {
                viewHolder.tv_new_tag.setVisibility(View.GONE);
            }


            try {

                // Both values are ints, so this is integer division and the result is truncated
                // before it is stored as a float. For example, a last-viewed value of 30 gives
                // 3000, and a duration of 120 seconds gives 3000/120 = 25. Any exception here,
                // such as a zero duration or a malformed duration string, is caught and the bar
                // is reset to zero.
                float percentage = 0;
                int videoDuration = Utils.convertSeconds(videoList.get(holder.getAdapterPosition()).getDuration());
                int videoPlayedTime = videoList.get(holder.getAdapterPosition()).getLastViewedPosition() * 100;
                if (videoPlayedTime > 0) {

                    percentage = (videoPlayedTime / videoDuration);

                }
                viewHolder.playing_progress.setProgress((int) percentage);
            } catch (Exception e) {
                viewHolder.playing_progress.setProgress(0);
                e.printStackTrace();
            }


            // Recorded lists take this branch; the "Live" list takes the else branch, which hides
            // the download controls and watch progress.
            if (!(courseName.trim().equalsIgnoreCase("Live"))) {
                CircularProgressDrawable progress = new CircularProgressDrawable(mContext);
                progress.setStrokeWidth(5f);
                progress.setCenterRadius(25f);
                progress.start();
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.no_thumbnail);
                options.error(R.drawable.no_thumbnail);
                // Audio-only items, and items whose thumbnail is the fixed audio image path, get
                // the bundled audio drawable instead of a network load.
                if (videoList.get(holder.getAdapterPosition()).getIsaudioonly() || videoList.get(holder.getAdapterPosition()).getThumbnail().equals("/Content/images/MediashareiQ-Audio.png")) {
                    Glide.with(mContext).setDefaultRequestOptions(options).load(R.drawable.mediashareiq_audio).into(viewHolder.iv_videoThumbnail);
                } else {
                    RequestOptions options1 = new RequestOptions();
                    // The spinning CircularProgressDrawable is shown while the thumbnail loads.
                    options1.placeholder(progress);

                    // The error drawable follows the status: Published gives the no-thumbnail
                    // image, Pending Review and Processing get their own images, and any other
                    // status sets no error drawable on options1.
                    if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Published")) {
                        options1.error(R.drawable.no_thumbnail);
                    }
                    if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Pending Review")) {
                        options1.error(R.drawable.pending_thumbnail);
                    }
                    if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Processing")) {
                        options1.error(R.drawable.processing_thumbnail);
                    }
                    String image = "";
                    // The thumbnail URL is loaded only for Published, Error or an empty status;
                    // for any other status Glide is given an empty string.
                    if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Published") || videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Error") || videoList.get(holder.getAdapterPosition()).getStatus().isEmpty()) {
                        image = videoList.get(holder.getAdapterPosition()).getThumbnail();
                    }
                    Glide.with(mContext).setDefaultRequestOptions(options1).load(image).into(viewHolder.iv_videoThumbnail);
                }

                viewHolder.iv_videoThumbnail.setBackgroundResource(R.drawable.border_grey);


                // In this branch each of the following views is set to VISIBLE or GONE in both
                // cases, so a recycled row does not carry them over from its earlier item.
                if (videoList.get(holder.getAdapterPosition()).getIsfeatured()) {
                    viewHolder.iv_videoFeatured.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_videoFeatured.setVisibility(View.GONE);
                }

                // getTranscription must not be null here; an empty string hides the captions icon.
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
                // The folder row shows only for a folder name that is both non-null and non-empty.
                if (videoList.get(holder.getAdapterPosition()).getFolderName() != null && !videoList.get(holder.getAdapterPosition()).getFolderName().isEmpty()) {
                    viewHolder.ll_folder.setVisibility(View.VISIBLE);
                    viewHolder.tv_group_name.setText(videoList.get(holder.getAdapterPosition()).getFolderName());
                } else {
                    viewHolder.ll_folder.setVisibility(View.GONE);
                }
                // This call gets the bind position while the other calls use the adapter position;
                // its result picks between the finished icon and the spinner below.
                boolean downloadResponse = drawer_lecturesFragment.downloadedDataResponse(position, videoList.get(holder.getAdapterPosition()).getVideoId(), courseID);

                // There are three states. If the fragment reports a download for this video, a
                // true response shows the device icon and hides the spinner, and a false response
                // shows only the spinner. If no download is reported, the cloud icon is shown.
                if (drawer_lecturesFragment.isVideoDownload(videoList.get(holder.getAdapterPosition()).getVideoId(), courseID)) {

                    if (downloadResponse) {
                        viewHolder.iv_download.setVisibility(View.VISIBLE);
                        Bitmap bitmapDownlaoding = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.mobile);
                        viewHolder.iv_download.setImageBitmap(bitmapDownlaoding);
                        viewHolder.progress_bar.setVisibility(View.GONE);
                    }
                    if (!downloadResponse) {
                        viewHolder.iv_download.setVisibility(View.GONE);
                        viewHolder.progress_bar.setVisibility(View.VISIBLE);
                    }

                } else {
                    viewHolder.progress_bar.setVisibility(View.GONE);
                    viewHolder.iv_download.setVisibility(View.VISIBLE);
                    Bitmap bitmapDownlaoding = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.downloadcloud);
                    viewHolder.iv_download.setImageBitmap(bitmapDownlaoding);
                }

            } else if (courseName.trim().equalsIgnoreCase("Live")) {

                // Live rows show no download controls or watch progress, and use the live default
                // image as both placeholder and error drawable.
                viewHolder.iv_download.setVisibility(View.GONE);
                viewHolder.progress_bar.setVisibility(View.GONE);
                viewHolder.playing_progress.setVisibility(View.GONE);
                viewHolder.iv_videoThumbnail.setVisibility(View.VISIBLE);

                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.default_miretia_live);
                options.error(R.drawable.default_miretia_live);
                String thumbnail = videoList.get(holder.getAdapterPosition()).getThumbnail();

                Glide.with(mContext).setDefaultRequestOptions(options).load(thumbnail).into(viewHolder.iv_videoThumbnail);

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
                // isLive "1" tags the row Live and "0" tags it Scheduled; the same "0" value makes
                // a tap open the countdown instead of the stream.
                if (videoList.get(holder.getAdapterPosition()).getIsLive() != null && videoList.get(holder.getAdapterPosition()).getIsLive().equalsIgnoreCase("1")) {
                    viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                    viewHolder.tv_new_tag.setText("Live");
                }
                if (videoList.get(holder.getAdapterPosition()).getIsLive() != null && videoList.get(holder.getAdapterPosition()).getIsLive().equalsIgnoreCase("0")) {
                    viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                    viewHolder.tv_new_tag.setText("Scheduled");
                }

                // Live rows put the course name into the title view instead of the video title.
                if (videoList.get(holder.getAdapterPosition()).getCourseName() != null) {
                    viewHolder.tv_course_name.setVisibility(View.VISIBLE);
                    viewHolder.tv_course_name.setText(videoList.get(holder.getAdapterPosition()).getCourseName());
                }

            }


            // The listener is replaced on each bind and reads the position when tapped, so it acts
            // on the item the row shows at that moment.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!(courseName.trim().equalsIgnoreCase("Live"))) {

                        // Recorded items still in Pending Review or Processing only show a
                        // message; any other status opens the details with the saved resume point
                        // and the duration.
                        if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Pending Review")) {
                            DialogFactory.getInstance().showAlertDialog(mContext, "", 0,
                                    mContext.getResources().getString(R.string.pending_message),
                                    mContext.getResources().getString(R.string.str_ok), false);

                        } else if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Processing")) {
                            DialogFactory.getInstance().showAlertDialog(mContext, "", 0,
                                    mContext.getResources().getString(R.string.processing_message),
                                    mContext.getResources().getString(R.string.str_ok), false);
                        } else {
                            drawer_lecturesFragment.openVideoDetails(holder.getAdapterPosition(), videoList.get(holder.getAdapterPosition()).getVideoId(), courseID, courseName, videoList.get(holder.getAdapterPosition()).getLastViewedPosition(), videoList.get(holder.getAdapterPosition()).getDuration());
                        }
                    } else {
                        // A scheduled live item opens the countdown dialog; any other live item,
                        // including one with a null isLive, opens the stream at once.
                        if (videoList.get(holder.getAdapterPosition()).getIsLive() != null && videoList.get(holder.getAdapterPosition()).getIsLive().equalsIgnoreCase("0")) {

                            showTimerDialog(videoList.get(holder.getAdapterPosition()).getRecordedOn(), videoList.get(holder.getAdapterPosition()).getId(), videoList.get(holder.getAdapterPosition()).getCourseName());

                        } else {
                            drawer_lecturesFragment.openLiveVideos(videoList.get(holder.getAdapterPosition()).getCourseName(), videoList.get(holder.getAdapterPosition()).getId(), holder.getAdapterPosition());
                        }
                    }
                }
            });
            // The more button passes only the row's current position to the fragment.
            viewHolder.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawer_lecturesFragment.showBottomDialog(holder.getAdapterPosition());
                }
            });
        }


    }



    /**
     * tv_countdown is looked up before refreshTimer is called, because each tick checks it and
     * stops when it is null. The countdown text first appears after the first one-second tick, not
     * when the dialog opens.
     */
    private void showTimerDialog(String recordedOn, int id, String courseName) {
        dialogShowTimer = new Dialog(mContext);
        dialogShowTimer.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogShowTimer.setContentView(R.layout.dialog_schedule_countdown);
        Window window = dialogShowTimer.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        tv_countdown = dialogShowTimer.findViewById(R.id.tv_countdown);
        RelativeLayout main_layout = dialogShowTimer.findViewById(R.id.main_layout);
        // Alpha runs from 0 to 255, so 51 and 70 leave both backgrounds mostly transparent.
        main_layout.getBackground().setAlpha(51);
        tv_countdown.getBackground().setAlpha(70);
        refreshTimer(recordedOn, id, courseName);
        dialogShowTimer.show();
    }

    /**
     * Both times end up in the "MM/dd/yyyy HH:mm:ss" pattern and are parsed in the default time
     * zone, so they are compared at whole-second precision. The schedule string comes from
     * DateFactory, and the current time is first formatted to 12-hour text and parsed back. If the
     * schedule fails to parse, the ParseException is swallowed and the countdown text stays as it
     * was.
     */
    public void getTimerDiff(String date, int id, String courseName) {
        String s = DateFactory.getInstance().getConvertedDate24Hours(date);
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        Date _24HourTime = new Date();
        String format1 = dateFormat.format(_24HourTime);

        Calendar instance = Calendar.getInstance();
        String liveTime = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a").format(instance.getTime());
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a");
        Date liveDate1 = null;
        try {
            liveDate1 = format.parse(liveTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String liveDate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(liveDate1);
        SimpleDateFormat format2 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Date scheduleTime = null;
        Date currentDateTime = null;
        try {
            scheduleTime = format2.parse(s);
            currentDateTime = format2.parse(liveDate);
            // Guards against a countdown that stopHandler has already stopped.
            if (tv_countdown != null){
                tv_countdown.setText(getDifferent(scheduleTime, currentDateTime, id, courseName));}
        } catch (ParseException e) {
        }

    }


    //1 minute = 60 seconds
    //1 hour = 60 x 60 = 3600
    //1 day = 3600 x 24 = 86400
    public String getDifferent(Date startDate, Date endDate, int id, String courseName) {
        // Splits startDate minus endDate into days, hours, minutes and seconds joined by colons,
        // without zero padding. For example, 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1
        // second, returned as "1:1:1:1".
        String finalDure = "";

        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        try {
            //milliseconds
            long different = startDate.getTime() - endDate.getTime();

            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            // Java's / and % truncate toward zero, so a negative difference gives negative parts;
            // for example, -5,000 ms gives "0:0:0:-5", and the minus sign is what the check below
            // looks for.
            long elapsedDays = different / daysInMilli;
            different = different % daysInMilli;

            long elapsedHours = different / hoursInMilli;
            different = different % hoursInMilli;

            long elapsedMinutes = different / minutesInMilli;
            different = different % minutesInMilli;

            long elapsedSeconds = different / secondsInMilli;

            finalDure = elapsedDays + ":" + elapsedHours + ":" + elapsedMinutes + ":" + elapsedSeconds;

            // This goes to standard output, not to the Android log.
            System.out.print(elapsedDays + " days, ");
            System.out.print(elapsedHours + " hours, ");
            System.out.print(elapsedMinutes + " minutes, ");
            System.out.print(elapsedSeconds + " seconds.");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // a negative part means the scheduled time has passed
        if (finalDure.contains("-")) {
            if (Utils.showLogs)
                Log.e("GetVideoLibVideosAda", "stop handler::::::: and go next ");
            // This is reached from inside a tick. The tick still posts one more run after
            // returning, and that run finds the dialog closed and tv_countdown null, so it stops
            // without reposting. The fragment then opens the live video with position 0.
            stopHandler();
            dialogShowTimer.dismiss();
            drawer_lecturesFragment.openLiveVideos(courseName, id, 0);
        }

        return finalDure;
    }

    /**
     * Each tick updates the countdown and calls refreshTimer again, so the loop is a chain of
     * single delayed posts rather than one repeating post.
     */
    public void refreshTimer(String date, int id, String courseName) {
        runnable = new Runnable() {
            @Override
            public void run() {


                // A dismissed dialog stops the loop through stopHandler, which also nulls
                // tv_countdown, so the check below does not repost.
                if (dialogShowTimer.isShowing()) {

                    if (Utils.showLogs)
                        Log.e("GetVideoLibVideosAda", "dialog showing:::::::::::::::::::::");


                } else {

                    stopHandler();


                }


                if (tv_countdown != null) {
                    getTimerDiff(date, id, courseName);
                    refreshTimer(date, id, courseName);
                } else {

                    stopHandler();
                }
            }

        };

        // The first tick runs one second after the call, on handlerDialog's looper.
        handlerDialog.postDelayed(runnable, 1000);

    }


    /**
     * Looks up each row view once at creation, so binding does not search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView cv_rowMainLayout;
        LinearLayout lin_cardContainer, ll_folder;
        ImageView iv_videoFeatured;
        ImageView iv_ccAvailable;
        ImageView iv_play, iv_download, iv_videoThumbnail, iv_more;
        ProgressBar progress_bar, playing_progress;
        CustomTextView tv_course_name, tv_time, tv_new_tag, tv_room_name, tv_group_name;
        RelativeLayout rel_courseContainer, download_layout;


        public ViewHolder(View v) {
            super(v);

            cv_rowMainLayout = (CardView) v.findViewById(R.id.cv_rowMainLayout);
            lin_cardContainer = (LinearLayout) v.findViewById(R.id.lin_cardContainer);
            ll_folder = (LinearLayout) v.findViewById(R.id.ll_folder);
            rel_courseContainer = (RelativeLayout) v.findViewById(R.id.rel_courseContainer);
            download_layout = (RelativeLayout) v.findViewById(R.id.download_layout);
            iv_videoThumbnail = (ImageView) v.findViewById(R.id.iv_videoThumbnail);
            iv_videoFeatured = (ImageView) v.findViewById(R.id.iv_videoFeatured);
            iv_ccAvailable = (ImageView) v.findViewById(R.id.iv_ccAvailable);
            iv_download = (ImageView) v.findViewById(R.id.iv_download);
            iv_play = (ImageView) v.findViewById(R.id.iv_play);
            iv_more = (ImageView) v.findViewById(R.id.iv_more);
            tv_time = (CustomTextView) v.findViewById(R.id.tv_time);
            tv_new_tag = (CustomTextView) v.findViewById(R.id.tv_new_tag);
            tv_course_name = (CustomTextView) v.findViewById(R.id.tv_course_name);
            tv_group_name = (CustomTextView) v.findViewById(R.id.tv_group_name);
            tv_room_name = (CustomTextView) v.findViewById(R.id.tv_room_name);
            playing_progress = (ProgressBar) v.findViewById(R.id.playing_progress);
            progress_bar = (ProgressBar) v.findViewById(R.id.progress_bar);

        }

    }


    /**
     * Progress rows hold no views to bind, and onBindViewHolder skips them.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }


    /**
     * mContext must be an Activity, because the layout inflater and runOnUiThread come from a
     * cast. Tapping the sheet opens MyDownloadActivity, and the sheet closes itself after 5,000 ms
     * if it is still showing.
     */
    public void showBottomSheetDialog(String message) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        bottomSheetDialog.setContentView(((Activity) mContext).getLayoutInflater().inflate(R.layout.bottom_sheet_downloading, null));
        TextView tv_course_name = bottomSheetDialog.findViewById(R.id.tv_course_name);
        RelativeLayout bottom_sheet_layout = bottomSheetDialog.findViewById(R.id.bottom_sheet_layout);
        tv_course_name.setText(message);
        bottom_sheet_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, MyDownloadActivity.class);
                mContext.startActivity(intent);
            }
        });
        bottomSheetDialog.show();
        // new Handler() binds to the calling thread's looper; runOnUiThread makes sure the
        // dismissal itself runs on the UI thread.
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
     * removeCallbacksAndMessages(null) clears every pending post on handlerDialog; nulling
     * tv_countdown is what keeps a tick that is already running from posting again.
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
     * position must be a valid index into videoList. The whole list is redrawn, so each visible
     * row asks the fragment for its download state again.
     */
    public void updateDownloadedData(int position) {
        videoList.get(position).setLoaderShowing(true);

        notifyDataSetChanged();
    }
}
