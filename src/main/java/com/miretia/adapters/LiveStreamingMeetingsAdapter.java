/*
 * Shows a list of live sessions (webinars and meetings) as cards and opens their stream links. A
 * null entry in the list becomes a progress row. When the start button is tapped on a session that
 * is not yet live, or the info icon is tapped, a detail dialog opens with a countdown.
 * refreshTimer then posts a runnable every second, which calls getTimerDiff and then getDifferent.
 * Once the start time has passed, getDifferent closes the dialog and opens the session URL. The
 * fields dialogShowTimer, tv_countdown, runnable and handlerDialog hold the state of one countdown
 * at a time, and a non-null tv_countdown is what keeps the loop running.
 */
package com.miretia.adapters;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.miretia.R;
import com.miretia.customviews.CustomTextView;
import com.miretia.fragments.LiveStreamingOnlineMeetingFrag;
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

public class LiveStreamingMeetingsAdapter extends RecyclerView.Adapter {

    private static final String TAG = LiveStreamingMeetingsAdapter.class.getSimpleName();
    private List<Video> videoList;
    private LiveStreamingOnlineMeetingFrag liveLectureFragment;
    /**
     * Returned by getItemViewType: VIEW_ITEM for a real Video and VIEW_PROG for a null placeholder
     * entry.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * Holds the holder most recently bound; each onBindViewHolder call overwrites it.
     */
    private ViewHolder viewHolder;
    private Context mContext;
    /**
     * Rows get their text, tags and dates only when this value, trimmed, equals "Live" ignoring
     * case.
     */
    private String courseName;
    private int courseID;

    public LiveStreamingMeetingsAdapter(Context mContext, LiveStreamingOnlineMeetingFrag liveLectureFragment, List<Video> videoList, int courseID,String courseName) {
        this.videoList = videoList;
        this.liveLectureFragment = liveLectureFragment;
        this.mContext = mContext;
        this.courseID = courseID;
        this.courseName = courseName;
    }

    /**
     * Copies text to the system clipboard. Below Honeycomb it uses the legacy android.text
     * manager; otherwise it sets a plain-text ClipData labelled "Copied Text".
     */
    @SuppressLint("NewApi")
    private void setClipboard(Context context, String text) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            @SuppressWarnings("deprecation")
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            @SuppressWarnings("deprecation")
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Builds and shows the detail dialog for one session, then starts its countdown. recordedTimer
     * is the start time that is handed to refreshTimer; id and videoID are only passed along.
     * stopHandler runs first so that any countdown from an earlier dialog stops and its
     * tv_countdown is cleared before this dialog's view replaces it.
     */
    @SuppressLint("ResourceType")
    private void showDetailTimerDialog(String recordedTimer, int id, int videoID, String courseName, Video video) {
        stopHandler();
        View view = View.inflate(mContext, R.layout.dialog_live_detail, null);
        dialogShowTimer = new Dialog(mContext, R.style.ThemeDialogCustom);
        dialogShowTimer.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialogShowTimer.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window is then sized to full width and content height, centred, and flagged
        // fullscreen before the real layout is set.
        dialogShowTimer.addContentView(new View(mContext), new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogShowTimer.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogShowTimer.getWindow().setAttributes(lp);
        dialogShowTimer.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogShowTimer.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogShowTimer.setContentView(view);
        dialogShowTimer.setCancelable(true);
        dialogShowTimer.setCanceledOnTouchOutside(true);
        dialogShowTimer.show();
        // Looked up only after show(), because the dialog's content view must be in place. It is
        // stored in the field because getTimerDiff writes the countdown into it and the runnable
        // treats a non-null value as "keep ticking".
        tv_countdown = dialogShowTimer.findViewById(R.id.tv_countdown);
        TextView tv_live_name = dialogShowTimer.findViewById(R.id.tv_live_name);
        TextView tv_new_tag = dialogShowTimer.findViewById(R.id.tv_new_tag);
        RelativeLayout rel_courseContainer = dialogShowTimer.findViewById(R.id.rel_courseContainer);
        TextView tv_live_date = dialogShowTimer.findViewById(R.id.tv_live_date);
        TextView tv_cancel = dialogShowTimer.findViewById(R.id.tv_cancel);
        TextView tv_meeting_id = dialogShowTimer.findViewById(R.id.tv_meeting_id);
        TextView tv_password = dialogShowTimer.findViewById(R.id.tv_password);
        TextView date = dialogShowTimer.findViewById(R.id.date);
        TextView month = dialogShowTimer.findViewById(R.id.month);
        TextView time = dialogShowTimer.findViewById(R.id.time);
        LinearLayout ll_password = dialogShowTimer.findViewById(R.id.ll_password);
        LinearLayout ll_meeting = dialogShowTimer.findViewById(R.id.ll_meeting);
        LinearLayout ll_dialInfo = dialogShowTimer.findViewById(R.id.ll_dialInfo);
        RecyclerView rv_dial = dialogShowTimer.findViewById(R.id.rv_dial);
        rv_dial.setLayoutManager(new LinearLayoutManager(mContext));
        rv_dial.setItemAnimator(new DefaultItemAnimator());
        rv_dial.setVisibility(View.VISIBLE);

        tv_live_date.setText(DateFactory.getInstance().getMyPrettyDay(video.getRecordedOn()) + " | " + video.getDuration() + " Minutes");
        // The tag logic matches onBindViewHolder: "Webinar" (any case) and names containing
        // "Meeting" get their own colours. Any other non-empty room name shows the tag with the
        // layout's own text and background.
        if (!Utils.CheckStringNull(video.getRoomName()).isEmpty()) {
            if (video.getRoomName().equalsIgnoreCase("Webinar")) {
                tv_new_tag.setBackgroundResource(R.drawable.webinar_tag);
                rel_courseContainer.setBackgroundResource(R.drawable.bg_date_time_running);
                tv_new_tag.setText(video.getRoomName());
            } else if (video.getRoomName().contains("Meeting")) {
                tv_new_tag.setBackgroundResource(R.drawable.meeting_tag);
                rel_courseContainer.setBackgroundResource(R.drawable.bg_date_time_waiting);
                tv_new_tag.setText("Meeting");
            }
            tv_new_tag.setVisibility(View.VISIBLE);
        } else {
            tv_new_tag.setVisibility(View.GONE);
        }
        if (Utils.CheckStringNull(video.getTitle()).isEmpty()) {
            tv_live_name.setText(video.getRoomName() + " | " + video.getCourseName());
        } else {
            tv_live_name.setText(video.getTitle());
        }
        // Takes the second space-separated token of the pretty date and the first of the pretty
        // month, so those DateFactory strings must contain at least that many tokens.
        date.setText(DateFactory.getInstance().getMyPrettyDate(video.getRecordedOn()).split(" ")[1]);
        month.setText(DateFactory.getInstance().getMyPrettyMonth(video.getRecordedOn()).split(" ")[0]);
        time.setText(DateFactory.getInstance().getMyPrettyTime(video.getRecordedOn()));
        // Tapping the meeting ID or the password copies whatever text the view currently shows.
        tv_meeting_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClipboard(mContext, tv_meeting_id.getText().toString());
            }
        });
        tv_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClipboard(mContext, tv_password.getText().toString());
            }
        });
        // Dismissing is enough to end the countdown: on its next tick the runnable sees the dialog
        // closed and calls stopHandler, which nulls tv_countdown, so no further post follows.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShowTimer.dismiss();
            }
        });
        refreshTimer(recordedTimer, id, videoID, courseName, video.getUrl());
    }

    /**
     * Returns the gap from endDate to startDate as "HH:MM:SS". As a side effect, it stops the
     * countdown and opens url once that gap goes negative. Both dates arrive truncated to whole
     * seconds, so at the start time itself the result is "00:00:00" and nothing launches. On the
     * next tick, -1000 ms gives hours 0, minutes 0, seconds -1, which renders "00:00:0-1", and the
     * stream opens.
     */
    public String getDifferent(Date startDate, Date endDate, int id, int videoID, String courseName, String url) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String finalDateTime = "";
        try {
            // Integer division keeps the sign, so once the start time has passed every nonzero
            // field turns negative and the text carries a "-". For example, 5 s late gives
            // difference -5000, diffSeconds -5, and "0" + -5 renders as "0-5". Whole days are
            // counted into the hours, so 1 day 2 h ahead shows "26:00:00".
            long difference = startDate.getTime() - endDate.getTime();
            long diffSeconds = difference / 1000 % 60;
            long diffMinutes = difference / (60 * 1000) % 60;
            long diffHours = difference / (60 * 60 * 1000);
            long diffDays = difference / (24 * 60 * 60 * 1000);
            finalDateTime = "" + (diffHours < 10 ? "0" + diffHours : diffHours) + ":" + (diffMinutes < 10 ? "0" + diffMinutes : diffMinutes) + ":" + (diffSeconds < 10 ? "0" + diffSeconds : diffSeconds);
            // The raw components are also printed to standard output on every tick.
            System.out.print(diffDays + " days, ");
            System.out.print(diffHours + " hours, ");
            System.out.print(diffMinutes + " minutes, ");
            System.out.print(diffSeconds + " seconds.");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // a negative difference means the start time has passed, so open the stream
        if (finalDateTime.contains("-")) {
            if (Utils.showLogs)
                Log.e(TAG, "stop handler::::::: and go next ");
            // stopHandler nulls tv_countdown before the dialog closes. The enclosing run still
            // re-posts once after this returns, and that extra run finds the dialog closed and the
            // field null, so the loop ends.
            stopHandler();
            dialogShowTimer.dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            mContext.startActivity(intent);
        }
        return finalDateTime;
    }


    /**
     * The single countdown dialog shared by every row. It stays null until a detail dialog is
     * first opened, and getDifferent and the runnable both dereference it.
     */
    Dialog dialogShowTimer;


    @Override
    public int getItemCount() {
        // Placeholder null entries count as rows too.
        return videoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return videoList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    /**
     * Non-null only while a countdown dialog is active; stopHandler sets it back to null.
     */
    TextView tv_countdown;

    /**
     * Holds the custom_progress_dialog layout for null entries; nothing is bound to it.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Computes the text for one countdown tick. The start time passes through DateFactory and must
     * come back in the pattern "MM/dd/yyyy HH:mm:ss". If it does not, the ParseException is
     * swallowed and the label is left unchanged for that tick.
     */
    public void getTimerDiff(String startDate, int id, int videoID, String courseName, String url) {
        startDate = DateFactory.getInstance().getConvertedDate24Hours(startDate);
        // current Date
        String format = "MMM dd, yyyy hh:mm:ss a";
        DateFormat currentDateTimeFormat = DateFormat.getDateTimeInstance();
        Date currentDateTimeDate = new Date();
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date currentDateTimeDate2 = null;
        // Formatting the calendar time and parsing it back drops the milliseconds, so the current
        // time becomes a whole second, like the start time. Both patterns use the default locale.
        String currentDateTime = sdf.format(cal.getTime());
        SimpleDateFormat sdfte = new SimpleDateFormat(format);
        try {
            currentDateTimeDate2 = sdfte.parse(currentDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        currentDateTime = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(currentDateTimeDate2);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Date currentDate = null;
        Date futureDate = null;
        try {
            futureDate = simpleDateFormat.parse(startDate);
            currentDate = simpleDateFormat.parse(currentDateTime);
            // This check matters because stopHandler may already have cleared the field, for
            // example after the dialog was cancelled.
            if (tv_countdown != null) {
                // Java reads the tv_countdown receiver before it evaluates getDifferent. So when
                // getDifferent launches the stream and nulls the field, this setText still targets
                // the old view instead of failing.
                tv_countdown.setText(mContext.getString(R.string.starts_in) + " " + getDifferent(futureDate, currentDate, id, videoID, courseName, url));
            }
        } catch (ParseException e) {
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            viewHolder = (ViewHolder) holder;
            // The item is read by adapter position. The click listeners below capture this same
            // Video.
            Video video = videoList.get(holder.getAdapterPosition());
            if (courseName.trim().equalsIgnoreCase("Live")) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.default_miretia_live);
                requestOptions.error(R.drawable.default_miretia_live);
                if (!Utils.CheckStringNull(video.getRoomName()).isEmpty()) {
                    if (video.getRoomName().equalsIgnoreCase("Webinar")) {
                        viewHolder.tv_new_tag.setBackgroundResource(R.drawable.webinar_tag);
                        viewHolder.rel_courseContainer.setBackgroundResource(R.drawable.bg_date_time_running);
                        viewHolder.tv_new_tag.setText(video.getRoomName());
                    } else if (video.getRoomName().contains("Meeting")) {
                        viewHolder.tv_new_tag.setBackgroundResource(R.drawable.meeting_tag);
                        viewHolder.rel_courseContainer.setBackgroundResource(R.drawable.bg_date_time_waiting);
                        viewHolder.tv_new_tag.setText("Meeting");
                    }
                    viewHolder.tv_new_tag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_new_tag.setVisibility(View.GONE);
                }


                viewHolder.tv_type.setVisibility(View.GONE);
                if (!Utils.CheckStringNull(video.getRecordedOn()).isEmpty()) {
                    viewHolder.tv_live_date.setVisibility(View.VISIBLE);
                    // isLive "1" means the session is running: the date is replaced by "Session in
                    // progress" and the join-now button is shown.
                    if (video.getIsLive() != null && video.getIsLive().equalsIgnoreCase("1")) {
                        viewHolder.tv_live_date.setText("Session in progress");
                        viewHolder.btn_start_reminder.setVisibility(View.GONE);
                        viewHolder.btn_start.setVisibility(View.VISIBLE);
                        viewHolder.btn_start.setText(mContext.getResources().getString(R.string.join_now));
                        viewHolder.btn_start.setBackgroundResource(R.drawable.join_now);
                        viewHolder.btn_start.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_video_white, 0, 0, 0);
                    } else if (video.getIsLive() != null && video.getIsLive().equalsIgnoreCase("0")) {
                        viewHolder.tv_live_date.setText(DateFactory.getInstance().getMyPrettyDay(video.getRecordedOn()) + " | " + video.getDuration() + " Minutes");
                        if (Utils.CheckStringNull(video.getRoomName()).contains("Meeting")) {
                            viewHolder.btn_start_reminder.setVisibility(View.GONE);
                            viewHolder.btn_start.setVisibility(View.VISIBLE);
                            viewHolder.btn_start.setText(mContext.getResources().getString(R.string.join_session));
                            viewHolder.btn_start.setBackgroundResource(R.drawable.join_session);
                            viewHolder.btn_start.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_video_white, 0, 0, 0);
                        } else {
                            viewHolder.btn_start_reminder.setVisibility(View.GONE);
                            viewHolder.btn_start.setVisibility(View.VISIBLE);
                            viewHolder.btn_start.setText(mContext.getResources().getString(R.string.start_session));
                            viewHolder.btn_start.setBackgroundResource(R.drawable.join_now);
                            viewHolder.btn_start.setCompoundDrawablesWithIntrinsicBounds(R.drawable.start_session, 0, 0, 0);
                        }
                        // A scheduled session whose pretty day does not contain "Today" swaps the
                        // start button for the reminder button. For example, a session dated
                        // tomorrow shows only the reminder.
                        if (!viewHolder.tv_live_date.getText().toString().contains("Today")) {
                            viewHolder.btn_start.setVisibility(View.GONE);
                            viewHolder.btn_start_reminder.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    viewHolder.tv_live_date.setVisibility(View.GONE);
                }

                if (Utils.CheckStringNull(video.getTitle()).isEmpty()) {
                    viewHolder.tv_live_name.setText(video.getRoomName() + " | " + video.getCourseName());
                } else {
                    viewHolder.tv_live_name.setText(video.getTitle());
                }
                viewHolder.date.setText(DateFactory.getInstance().getMyPrettyDate(video.getRecordedOn()).split(" ")[1]);
                viewHolder.month.setText(DateFactory.getInstance().getMyPrettyMonth(video.getRecordedOn()).split(" ")[0]);
                viewHolder.time.setText(DateFactory.getInstance().getMyPrettyTime(video.getRecordedOn()));
            }
            // The detail dialog opens only while a fragment was supplied to the constructor.
            viewHolder.iv_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (liveLectureFragment != null) {
                        showDetailTimerDialog(video.getRecordedOn(), video.getId(), video.getVideoId(), video.getCourseName(), video);
                    }
                }
            });
            // For a scheduled session ("0") this opens the countdown dialog, which launches the
            // URL later. Any other state opens the URL at once.
            viewHolder.btn_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (video.getIsLive() != null && video.getIsLive().equalsIgnoreCase("0")) {
                        showDetailTimerDialog(video.getRecordedOn(), video.getId(), video.getVideoId(), video.getCourseName(), video);
                    } else {
                        // The URL is looked up again by adapter position when the click happens,
                        // not from the captured video.
                        String url = videoList.get(holder.getAdapterPosition()).getUrl();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        mContext.startActivity(intent);
                    }
                }
            });

            // The reminder button only shows an alert with the work_progress message and an OK
            // button.
            viewHolder.btn_start_reminder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogFactory.getInstance().showAlertDialog(mContext, "", 0, mContext.getResources().getString(R.string.work_progress), mContext.getResources().getString(R.string.str_ok), false);
                }
            });
        }
    }

    @SuppressLint("LongLogTag")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Any type other than VIEW_ITEM gets the progress layout.
        if (viewType == VIEW_ITEM) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.row_live_meeting, parent, false);
            vh = new LiveStreamingMeetingsAdapter.ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_progress_dialog, parent, false);
            vh = new LiveStreamingMeetingsAdapter.ProgressViewHolder(view);
        }
        return vh;
    }

    /**
     * The countdown runnable most recently posted; refreshTimer replaces it on every tick.
     */
    Runnable runnable;
    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that creates
     * the adapter, which therefore needs one.
     */
    Handler handlerDialog = new Handler();


    /**
     * Schedules one countdown tick one second from now. Each tick that finds tv_countdown set
     * updates the label and then calls this method again, so the countdown is a chain of single
     * delayed posts rather than a repeating task.
     */
    public void refreshTimer(String recordedTimer, int id, int videoID, String courseName, String streamUrl) {
        runnable = new Runnable() {
            @Override
            public void run() {
                // A closed dialog triggers stopHandler, which nulls tv_countdown, so the check
                // below ends the chain on this same run.
                if (dialogShowTimer.isShowing()) {
                    if (Utils.showLogs)
                        Log.e(TAG, "dialog showing:::::::::::::::::::::");
                } else {
                    stopHandler();
                }
                if (tv_countdown != null) {
                    getTimerDiff(recordedTimer, id, videoID, courseName, streamUrl);
                    refreshTimer(recordedTimer, id, videoID, courseName, streamUrl);
                } else {
                    stopHandler();
                }
            }
        };
        handlerDialog.postDelayed(runnable, 1000);
    }

    /**
     * Nulling tv_countdown is what actually stops future ticks. Removing callbacks and messages
     * with a null token clears every pending post on this handler, not just the countdown
     * runnable.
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
     * Marks the item at position as showing a loader and redraws every row. The position must be
     * valid and its entry non-null.
     */
    public void updateDownloadedData(int position) {
        videoList.get(position).setLoaderShowing(true);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views once per inflated row_live_meeting layout. The casts expect the
     * layout ids to be CustomTextView, CardView, RelativeLayout and ImageView as written.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView cv_rowMainLayout;
        CustomTextView tv_new_tag, btn_start_reminder, btn_start, tv_type, tv_live_name, tv_live_date;
        RelativeLayout rel_courseContainer;
        ImageView iv_info;
        CustomTextView date, month, time;

        public ViewHolder(View view) {
            super(view);
            tv_live_name = (CustomTextView) view.findViewById(R.id.tv_live_name);
            tv_new_tag = (CustomTextView) view.findViewById(R.id.tv_new_tag);
            rel_courseContainer = (RelativeLayout) view.findViewById(R.id.rel_courseContainer);
            tv_live_date = (CustomTextView) view.findViewById(R.id.tv_live_date);
            btn_start_reminder = (CustomTextView) view.findViewById(R.id.btn_start_reminder);
            btn_start = (CustomTextView) view.findViewById(R.id.btn_start);
            tv_type = (CustomTextView) view.findViewById(R.id.tv_type);
            cv_rowMainLayout = (CardView) view.findViewById(R.id.cv_rowMainLayout);
            date = (CustomTextView) view.findViewById(R.id.date);
            month = (CustomTextView) view.findViewById(R.id.month);
            time = (CustomTextView) view.findViewById(R.id.time);
            iv_info = (ImageView) view.findViewById(R.id.iv_info);
        }
    }
}
