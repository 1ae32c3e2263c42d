/*
 * Fills a horizontal list with up to ten video cards from a course and, when at least ten videos
 * exist, an eleventh "view all" card that asks the fragment to open the full list. Binding runs in
 * one of two modes, chosen by whether the course name is "Live": recorded videos show watch
 * progress, status-based thumbnails and download state, while live entries show Live or Scheduled
 * tags. Taps go back to the fragment, except on a scheduled live entry, which opens a countdown
 * dialog. The countdown re-posts itself every second through one shared Handler until the
 * scheduled time passes, then hands off to the fragment's live player.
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
 * Row cards and the trailing "view all" tile share one ViewHolder class, and the adapter tells
 * them apart only by position.
 */
public class FeaturedVideosAdapter extends RecyclerView.Adapter {

    private static final String TAG = "FeaturedVidAda";
    /**
     * Held by reference, so changes the caller makes to this list show up after a notify call.
     */
    private List<Video> videoList;
    private VideoLibraryFragment drawer_lecturesFragment;
    private Context mContext;
    private int courseID;
    /**
     * Compared trimmed and case-insensitively against "Live" on every bind and on every click to
     * pick the mode.
     */
    private String courseName;
    /**
     * Overwritten by each bind, so it holds only the most recently bound holder; the click
     * listeners use their own captured holder instead.
     */
    private FeaturedVideosAdapter.ViewHolder viewHolder;
    Dialog dialogShowTimer;
    /**
     * Also acts as the countdown's running flag: stopHandler sets it to null, and the repeating
     * runnable stops once it finds it null.
     */
    TextView tv_countdown;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * adapter, normally the main thread.
     */
    Handler handlerDialog = new Handler();
    /**
     * Replaced on every tick, so it always refers to the most recently posted countdown step.
     */
    Runnable runnable;

    public FeaturedVideosAdapter(Context context, VideoLibraryFragment drawer_lecturesFragment, List<Video> data, int courseID, String courseName) {
        this.videoList = data;
        this.drawer_lecturesFragment = drawer_lecturesFragment;
        this.mContext = context;
        this.courseID = courseID;
        this.courseName = courseName;
    }

    @Override
    public int getItemViewType(int position) {
        // Layout resource ids double as view types. Only index 10 gets the tile, and getItemCount
        // makes 10 the last index whenever the tile exists.
        return (position == 10) ? R.layout.view_all : R.layout.row_featured_videos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts get the same ViewHolder. Any id it looks up that is not in the inflated
        // layout comes back null.
        View v;
        if (viewType == R.layout.row_featured_videos) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_featured_videos, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_all, parent, false);
        }
        FeaturedVideosAdapter.ViewHolder viewHolderHeader = new FeaturedVideosAdapter.ViewHolder(v);
        return viewHolderHeader;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            viewHolder = (ViewHolder) holder;
            // Index 10 is the "view all" tile. It only gets a click handler; none of the video
            // fields below are bound on it.
            if (holder.getAdapterPosition() == 10) {
                viewHolder.cv_rowMainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        drawer_lecturesFragment.openAllVideos(courseID, courseName);
                    }
                });

            } else {
                // From here on, every card reads its data at holder.getAdapterPosition() rather
                // than the position argument. The two can differ while item changes are pending.
                viewHolder.iv_play.setVisibility(View.GONE);
                viewHolder.tv_videoDateTime.setText(videoList.get(holder.getAdapterPosition()).getRecordedOn());
                viewHolder.tv_time.setText(videoList.get(holder.getAdapterPosition()).getDuration());
                // In Live mode this tag may be replaced below by "Live" or "Scheduled". If isLive
                // is neither "0" nor "1", this new-video setting stays.
                if (videoList.get(holder.getAdapterPosition()).getNewVideo()) {
                    viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                    viewHolder.tv_new_tag.setText(mContext.getResources().getString(R.string.new_tag));
                } else {
                    viewHolder.tv_new_tag.setVisibility(View.GONE);
                }

                try {
                    int totalTimeInseconds = Utils.convertSeconds(videoList.get(holder.getAdapterPosition()).getDuration());
                    // The cast applies before the division, so this is integer division: 90 s
                    // viewed of a 300 s video gives 9000 / 300 = 30 percent. A zero duration
                    // throws ArithmeticException, which the catch below absorbs and resets the bar
                    // to zero.
                    int finalValue = (int) (float) (videoList.get(holder.getAdapterPosition()).getLastViewedPosition().intValue() * 100) / totalTimeInseconds;

                    if (Utils.showLogs)
                        Log.e(TAG, "duration: " + totalTimeInseconds + " :: lastView:: " +
                                videoList.get(holder.getAdapterPosition()).getLastViewedPosition() + " :: Progress: " + finalValue);

                    viewHolder.playing_progress.setProgress(finalValue);
                } catch (Exception e) {
                    e.printStackTrace();
                    viewHolder.playing_progress.setProgress(0);
                }
                // The Live check leads to two branches that set different views. Views one branch
                // changes and the other does not keep whatever state a recycled holder last had.
                if (!courseName.trim().equalsIgnoreCase("Live")) {
                    CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mContext);
                    circularProgressDrawable.setStrokeWidth(5f);
                    circularProgressDrawable.setCenterRadius(25f);
                    circularProgressDrawable.start();
                    // Audio-only items, or items whose thumbnail is the bundled audio path, skip
                    // the network and show the local audio image.
                    if (videoList.get(holder.getAdapterPosition()).getIsaudioonly() ||
                            videoList.get(holder.getAdapterPosition()).getThumbnail().equals("/Content/images/MediashareiQ-Audio.png")) {
                        Glide.with(mContext).load(R.drawable.mediashareiq_audio).into(viewHolder.iv_videoThumbnail);
                    } else {
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(circularProgressDrawable);
                        // The error image depends on status: Published gives no_thumbnail, Pending
                        // Review gives pending_thumbnail, Processing gives processing_thumbnail.
                        // Any other status sets no error image.
                        if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Published")) {
                            requestOptions.error(R.drawable.no_thumbnail);
                        }
                        if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Pending Review")) {
                            requestOptions.error(R.drawable.pending_thumbnail);
                        }
                        if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Processing")) {
                            requestOptions.error(R.drawable.processing_thumbnail);
                        }
                        // The thumbnail URL is requested only for Published, Error or empty
                        // status. For Pending Review or Processing, an empty string is loaded
                        // instead, so the card does not fetch the real thumbnail while the video
                        // isn't ready.
                        Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(
                                videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Published") ||
                                        videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Error") ||
                                        videoList.get(holder.getAdapterPosition()).getStatus().isEmpty()
                                        ? videoList.get(holder.getAdapterPosition()).getThumbnail() : "")
                                .into(viewHolder.iv_videoThumbnail);
                    }


                    if (videoList.get(holder.getAdapterPosition()).getIsfeatured()) {
                        viewHolder.iv_videoFeatured.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.iv_videoFeatured.setVisibility(View.GONE);
                    }
                    // getTranscription must not be null here; a non-empty transcription shows the
                    // closed-caption badge.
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
                    viewHolder.ll_folder.setVisibility(View.GONE);
                    // downloadedDataResponse takes the raw bind position, while the rest of this
                    // code uses the adapter position.
                    boolean showicon=drawer_lecturesFragment.downloadedDataResponse(position,
                            videoList.get(holder.getAdapterPosition()).getVideoId(),courseID);
                    // There are three icon states. A downloaded video whose flag is true shows the
                    // phone icon. A downloaded video whose flag is false hides the icon and shows
                    // the spinner. A video not downloaded shows the cloud icon.
                    if (drawer_lecturesFragment.isVideoDownload(videoList.get(holder.getAdapterPosition()).getVideoId(),
                            courseID)) {
                        if (showicon) {
                            viewHolder.iv_download.setVisibility(View.VISIBLE);
                            final Bitmap theBitmapDownloaded = BitmapFactory.decodeResource(
                                    mContext.getResources(),
                                    R.drawable.mobile);
                            viewHolder.iv_download.setImageBitmap(theBitmapDownloaded);
                            viewHolder.progress_bar.setVisibility(View.GONE);
                        }
                        if (! showicon) {
                            viewHolder.iv_download.setVisibility(View.GONE);
                            viewHolder.progress_bar.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewHolder.progress_bar.setVisibility(View.GONE);
                        viewHolder.iv_download.setVisibility(View.VISIBLE);
                        final Bitmap theBitmap = BitmapFactory.decodeResource(
                                mContext.getResources(),
                                R.drawable.downloadcloud);
                        viewHolder.iv_download.setImageBitmap(theBitmap);
                    }
                } else if (courseName.trim().equalsIgnoreCase("Live")) {

                    // Live entries have no download or watch progress, so those three indicators
                    // are hidden.
                    viewHolder.iv_download.setVisibility(View.GONE);
                    viewHolder.progress_bar.setVisibility(View.GONE);
                    viewHolder.playing_progress.setVisibility(View.GONE);

                    viewHolder.iv_videoThumbnail.setVisibility(View.VISIBLE);
                    RequestOptions requestOptions = new RequestOptions();
                    // The same default live image serves as both placeholder and error image, so a
                    // missing or failed thumbnail still shows a picture.
                    requestOptions.placeholder(R.drawable.default_miretia_live);
                    requestOptions.error(R.drawable.default_miretia_live);
                    Glide.with(mContext).setDefaultRequestOptions(requestOptions)
                            .load(videoList.get(holder.getAdapterPosition()).getThumbnail()).into(viewHolder.iv_videoThumbnail);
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
                    // isLive is a string flag: "1" means live now and "0" means scheduled. A null
                    // check comes first because either string may be absent.
                    if (videoList.get(holder.getAdapterPosition()).getIsLive() != null && videoList.get(holder.getAdapterPosition()).
                            getIsLive().equalsIgnoreCase("1")) {
                        viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                        viewHolder.tv_new_tag.setText("Live");
                    }
                    if (videoList.get(holder.getAdapterPosition()).getIsLive() != null && videoList.get(holder.getAdapterPosition()).
                            getIsLive().equalsIgnoreCase("0")) {
                        viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                        viewHolder.tv_new_tag.setText("Scheduled");
                    }
                    // Only non-null values are written here. A null course or room name leaves the
                    // view as an earlier bind left it.
                    if (videoList.get(holder.getAdapterPosition()).getCourseName() != null) {
                        viewHolder.tv_course_name.setVisibility(View.VISIBLE);
                        viewHolder.tv_course_name.setText(videoList.get(holder.getAdapterPosition()).getCourseName());
                    }
                    if (videoList.get(holder.getAdapterPosition()).getRoomName() != null) {
                        viewHolder.tv_room_name.setVisibility(View.VISIBLE);
                        viewHolder.tv_room_name.setText(videoList.get(holder.getAdapterPosition()).getRoomName());
                    }
                }
                // The listener reads the holder's adapter position when the tap happens, not when
                // it was bound, so a card that moved since binding still opens the right item.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!courseName.trim().equalsIgnoreCase("Live")) {
                            // Videos that are not ready get an informational alert instead of the
                            // details screen. Every other status, including Error and empty, opens
                            // the details.
                            if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Pending Review")) {
                                DialogFactory.getInstance().showAlertDialog(mContext, "", 0, mContext.getResources().getString(R.string.pending_message)
                                        , mContext.getResources().getString(R.string.str_ok), false);
                            } else if (videoList.get(holder.getAdapterPosition()).getStatus().equalsIgnoreCase("Processing")) {
                                DialogFactory.getInstance().showAlertDialog(mContext, "", 0, mContext.getResources().getString(R.string.processing_message)
                                        , mContext.getResources().getString(R.string.str_ok), false);
                            } else {
                                drawer_lecturesFragment.openVideoDetails(holder.getAdapterPosition(), videoList.get(holder.getAdapterPosition()).getVideoId(), courseID, courseName, videoList.get(holder.getAdapterPosition()).
                                        getLastViewedPosition(), videoList.get(holder.getAdapterPosition()).getDuration());
                            }

                        } else {
                            // For a scheduled entry, getRecordedOn is passed as the start time
                            // that the countdown counts down to.
                            if (videoList.get(holder.getAdapterPosition()).getIsLive() != null &&
                                    videoList.get(holder.getAdapterPosition()).getIsLive().equalsIgnoreCase("0")) {
                                showTimerDialog(videoList.get(holder.getAdapterPosition()).getRecordedOn(),
                                        videoList.get(holder.getAdapterPosition()).getId(),
                                        videoList.get(holder.getAdapterPosition()).getCourseName());
                            } else {
                                drawer_lecturesFragment.openLiveVideos(videoList.get(holder.getAdapterPosition()).getCourseName(), videoList.get(holder.getAdapterPosition()).
                                        getId(), holder.getAdapterPosition());
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The tile is added only once ten or more videos exist. For example, 25 videos give min
        // 10, so the count is 11 (ten cards plus the tile); 7 videos give a count of 7; an empty
        // list gives 0.
        return Math.min(videoList.size(), 10) == 10 ? 11 : videoList.size();
    }

    /**
     * All views are looked up once per holder. Casts are only on some lookups, because
     * findViewById is generic for the rest.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView cv_rowMainLayout;
        LinearLayout lin_cardContainer, ll_folder;
        RelativeLayout download_layout, rel_courseContainer;
        ImageView iv_videoThumbnail, iv_videoFeatured, iv_ccAvailable, iv_download, iv_play;
        CustomTextView tv_videoDateTime, tv_time, tv_new_tag, tv_course_name, tv_group_name, tv_room_name;
        ProgressBar playing_progress;
        ProgressBar progress_bar;

        public ViewHolder(View itemView) {
            super(itemView);

            cv_rowMainLayout = itemView.findViewById(R.id.cv_rowMainLayout);
            lin_cardContainer = itemView.findViewById(R.id.lin_cardContainer);
            ll_folder = (LinearLayout) itemView.findViewById(R.id.ll_folder);
            rel_courseContainer = (RelativeLayout) itemView.findViewById(R.id.rel_courseContainer);
            download_layout = (RelativeLayout) itemView.findViewById(R.id.download_layout);
            iv_videoThumbnail = itemView.findViewById(R.id.iv_videoThumbnail);
            iv_videoFeatured = itemView.findViewById(R.id.iv_videoFeatured);
            iv_ccAvailable = itemView.findViewById(R.id.iv_ccAvailable);
            iv_download = (ImageView) itemView.findViewById(R.id.iv_download);
            iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
            tv_videoDateTime = itemView.findViewById(R.id.tv_videoDateTime);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_new_tag = itemView.findViewById(R.id.tv_new_tag);
            tv_course_name = itemView.findViewById(R.id.tv_course_name);
            tv_group_name = itemView.findViewById(R.id.tv_group_name);
            tv_room_name = itemView.findViewById(R.id.tv_room_name);
            playing_progress = itemView.findViewById(R.id.playing_progress);
            progress_bar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
        }
    }

    /**
     * The dialog is built, then the first countdown tick is scheduled, then the dialog is shown.
     * The tick fires one second later, so isShowing is already true when it checks.
     */
    private void showTimerDialog(String toString, int videoId, String videoName) {
        dialogShowTimer = new Dialog(mContext);

        dialogShowTimer.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogShowTimer.setContentView(R.layout.dialog_schedule_countdown);
        dialogShowTimer.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        tv_countdown = (TextView) dialogShowTimer.findViewById(R.id.tv_countdown);
        RelativeLayout main_layout = (RelativeLayout) dialogShowTimer.findViewById(R.id.main_layout);
        // Alpha runs from 0 to 255, so 51 makes the dialog background about 20% opaque and 70
        // makes the countdown background about 27% opaque.
        main_layout.getBackground().setAlpha(51);
        tv_countdown.getBackground().setAlpha(70);

        // Only one countdown chain is expected at a time: it writes to the shared tv_countdown and
        // dialogShowTimer fields.
        refreshTimer(toString, videoId, videoName);

        dialogShowTimer.show();
    }

    /**
     * Splits the time left until the scheduled moment into a "days:hours:minutes:seconds" string,
     * using integer division and remainder. As a side effect, it ends the countdown and opens the
     * live video once the time has passed.
     */
    public String getDifferent(Date recordedDate, Date currentDate, int videoId, String videoName) {
        //milliseconds
        new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String totalTime = "";
        try {
            // The value is positive while the scheduled time is still ahead and negative after it.
            long different = recordedDate.getTime() - currentDate.getTime();

            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            // For example, a difference of 90,061,000 ms is 1 day, leaving 3,661,000; that gives 1
            // hour, leaving 61,000; that gives 1 minute and 1 second, so the result is "1:1:1:1".
            long elapsedDays = different / daysInMilli;
            different = different % daysInMilli;

            long elapsedHours = different / hoursInMilli;
            different = different % hoursInMilli;

            long elapsedMinutes = different / minutesInMilli;
            different = different % minutesInMilli;

            // Java's remainder keeps the dividend's sign, so a late time such as -5,000 ms gives
            // "0:0:0:-5". Anything from -999 to 0 ms rounds to "0:0:0:0", which has no minus sign,
            // so the switch happens about one second after the scheduled time.
            long elapsedSeconds = different / secondsInMilli;

            totalTime = elapsedDays + ":" + elapsedHours + ":" + elapsedMinutes + ":" + elapsedSeconds;

            System.out.print(elapsedDays + " days, ");
            System.out.print(elapsedHours + " hours, ");
            System.out.print(elapsedMinutes + " minutes, ");
            System.out.print(elapsedSeconds + " seconds.");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // a negative remainder means the scheduled time has passed
        if (totalTime.contains("-")) {

            if (Utils.showLogs)
                Log.e(TAG, "stop handler::::::: and go next ");
            // The handler is stopped before the dialog is dismissed and the live video opens, so
            // no queued tick redraws a countdown that has finished. Position 0 is passed because
            // there is no list position in this path.
            stopHandler();
            dialogShowTimer.dismiss();
            drawer_lecturesFragment.openLiveVideos(videoName, videoId, 0);
        }
        // If the arithmetic threw, the result is the empty string. That has no minus sign, so the
        // countdown carries on.
        return totalTime;
    }

    /**
     * Builds the current time and the scheduled time as Dates with the same pattern, compares them
     * to the second in the default time zone, and writes the remaining time into the dialog.
     */
    public void getTimerDiff(String scheduleTime, int videoId, String title) {

        // The converted value must match MM/dd/yyyy HH:mm:ss for the parse below to work.
        // Otherwise the ParseException is swallowed and the label keeps its last text.
        String TimeStart = DateFactory.getInstance().
                getConvertedDate24Hours(scheduleTime);

        DateFormat.getDateTimeInstance().format(new Date());
        Date date;

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a");
        // Formatting and re-parsing the current time through a pattern with seconds as its finest
        // field drops the milliseconds. Both Dates therefore sit on whole seconds.
        String sysdate = simpleDateFormat.format(calendar.getTime());
        DateFormat formatter = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a");

        try {
            date = formatter.parse(sysdate);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        String currentDateTime = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(date);

        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        try {
            Date date1 = sdf.parse(TimeStart);
            Date date2 = sdf.parse(currentDateTime);
            // The null check covers a tick that runs after stopHandler has cleared the label.
            if (tv_countdown != null) {
                tv_countdown.setText(getDifferent(date1, date2, videoId, title));
            }
        } catch (ParseException e) {

        }
    }

    /**
     * Each call posts one step, and each step posts the next one a second later. The result is a
     * one-second loop that runs until tv_countdown is null.
     */
    public void refreshTimer(String scheduleTime, int videoId, String title) {

        runnable = new Runnable() {
            public void run() {
                // A dismissed dialog stops the loop. stopHandler clears tv_countdown, so the check
                // below takes its stop path.
                if (dialogShowTimer.isShowing()) {
                    if (Utils.showLogs) {
                        Log.e(TAG, "dialog showing:::::::::::::::::::::");
                    }
                } else {
                    stopHandler();
                }
                // tv_countdown is read before getTimerDiff runs. If that call finds the time has
                // passed, one more step is still posted; that step sees the null label and stops.
                if (tv_countdown != null) {
                    getTimerDiff(scheduleTime, videoId, title);
                    refreshTimer(scheduleTime, videoId, title);
                } else {
                    stopHandler();
                }
            }
        };
        handlerDialog.postDelayed(runnable, 1000);
    }

    /**
     * mContext must be an Activity, because of the casts used for the inflater and for
     * runOnUiThread. The sheet closes itself after 5000 ms unless it was already dismissed.
     */
    public void showBottomSheetDialog(String string_download) {

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        bottomSheetDialog.setContentView( ((Activity)mContext).
                getLayoutInflater().inflate(R.layout.bottom_sheet_downloading, null));

        TextView tv_course_name = (TextView)bottomSheetDialog.findViewById(R.id.tv_course_name);
        RelativeLayout send_txt_msg_off = (RelativeLayout)bottomSheetDialog.findViewById(R.id.bottom_sheet_layout);

        tv_course_name.setText(string_download);
        send_txt_msg_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the sheet opens the downloads screen and leaves the sheet open until its
                // timer or the user closes it.
                mContext.startActivity(new Intent(mContext, MyDownloadActivity.class));
            }
        });
        bottomSheetDialog.show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                (( Activity )mContext ).runOnUiThread(new Runnable(){
                    public void run(){
                        if (bottomSheetDialog.isShowing()){
                            bottomSheetDialog.dismiss();
                        }
                    }
                });
            }
        }, 5000);
    }

    public void stopHandler() {
        try {
            // Clearing the label first makes any step still running stop at its null check.
            // removeCallbacksAndMessages(null) then drops every pending post on this handler,
            // including the bottom sheet's? No: that sheet uses its own Handler, so only countdown
            // posts are dropped here.
            tv_countdown = null;
            handlerDialog.removeCallbacksAndMessages(null);
            handlerDialog.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets the item's loader flag and redraws every card. An out-of-range position throws
     * IndexOutOfBoundsException from List.get.
     */
    public void updateDownloadedData(int position) {
        videoList.get(position).setLoaderShowing(true);
        notifyDataSetChanged();
    }
}
