/*
 * Shows a full-screen dialog that plays a recorded video and hosts its tabs. When the view is
 * created it either parses the saved download details or fetches them from the server. showDetails
 * then sets the title, file list and preview thumbnails, starts the first file at
 * Common.lastPlayDuration and opens the details tab. A once-a-second progressTick moves the seek
 * bar and time labels, scrolls the transcript tab and opens quizzes or surveys that have come due,
 * while the tabs reach back through local broadcasts handled by receiver. Back unwinds child
 * screens, a hidden player and landscape mode before close posts the watch position and dismisses.
 */
package com.miretia.miniplayer;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.devbrackets.android.exomedia.util.TimeFormatUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.customviews.DottedSeekBar;
import com.miretia.database.DataBaseHandler;
import com.miretia.fragments.DetailQuizSurveyFragment;
import com.miretia.fragments.QuestionAnswerFragment;
import com.miretia.fragments.VideoBookmarkFragment;
import com.miretia.fragments.VideoCommentsFragment;
import com.miretia.fragments.VideoDetailsFragment;
import com.miretia.fragments.VideoTranscriptFragment;
import com.miretia.responsebody.GetVideoDetailsResponse.GetVideoDetailsResponse;
import com.miretia.responsebody.GetVideoDetailsResponse.VideoDetailsData;
import com.miretia.responsebody.GetVideoDetailsResponse.VideoFile;
import com.miretia.responsebody.MyDownloadModel;
import com.miretia.responsebody.MyListModel;
import com.miretia.responsebody.SaveVideoBookmarksResponse.SaveVideoBookmarksData;
import com.miretia.responsebody.getQuizSurvey.DisplayQuizSurveyHistory;
import com.miretia.responsebody.getQuizSurvey.GetQuizSurveyHistory;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.Common;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.Globals;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Player for a recorded video (the live counterpart is DetailDialogLive). It loads the video's
 * details from the server, or offline from the saved download, plays the first file (a downloaded
 * copy when one exists) from Common.lastPlayDuration, and shows the tabs details, transcript,
 * notes, comments and quiz/survey. Leaving it posts the watch history.
 */
public class DetailDialog extends DialogFragment {
    private static final String TAG = "DetailDialog";
    /**
     * Passed as the key argument of every REST call in this class.
     */
    private static final String API_KEY = "YOUR_API_KEY";

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and are null before it
     * runs.
     */
    ImageView img_toolbarLeftIcon, iv_landscape_back, iv_preview_first, iv_preview_second, iv_preview_third, iv_preview_four,
            iv_play_pause, iv_skip_backword, iv_skip_forward, iv_landscape, iv_caption_show, image_center_bg;
    VideoView video_view;
    public SlidingUpPanelLayout mLayout;
    ProgressBar progress_bar;
    FrameLayout video_layout, fl_parent, fl_control, fl_container_new, fl_container1;
    RelativeLayout video_rel_layout, main_content, rl_overlap_background, audio_playing_layout, right_layout, header_top, video_view_overlap;
    LinearLayout ll_bottom, dragView, ll_top, player_controller_layout, preview_layout;
    TextView tv_audio_first, tv_audio_second, tv_audio_third, tv_audio_four, tv_show_captions, tv_current_time, tv_end_time, tv_seek_bar_update;
    Spinner spinner;
    SeekBar seek_bar;
    DottedSeekBar seek_bar_dot, bookmark_dot;
    BottomNavigationView navigation_dialog;

    /**
     * mCourseScheduleId comes from the details and is 0 when the server leaves it out.
     */
    public int videoID, courseID, mCourseScheduleId;
    /**
     * totalData holds the whole server response as JSON, or the saved download row's copy of it.
     * contentResponse and bookMarkresponse are filled only from that saved row.
     */
    public String title, duration, folderName = "", thumbnail = "", totalData = "", contentResponse = "", bookMarkresponse = "", downloadType = "both";
    /**
     * is_youtube becomes true in showDetails when any file's link type is youtube.
     */
    public boolean is_youtube, no_download;
    /**
     * The video's files in server order. An index is both the preview slot (0 to 3) and, plus one,
     * the download slot passed to the download service.
     */
    public List<VideoFile> videoList = new ArrayList<>();
    /**
     * The same view as video_layout. onBackPressed2 checks whether it is visible to learn whether
     * a tab has hidden the player.
     */
    public View mVideoLayout;

    /**
     * Null when the no-argument constructor was used; onAttach then fills it in.
     */
    private Context mContext;
    private final int adapterPosition;
    private final boolean offline;
    /**
     * After showDetails it holds the details wrapped as {"body": ...}, the form handed to the
     * details tab.
     */
    private String videoDetailsJSON;
    /**
     * Null until showDetails runs. addToList checks for null before reading the recording date.
     */
    private VideoDetailsData details;
    private String contentUrl = "";
    private String userId = "";
    private TextView tvPageName;
    /**
     * Drives progressTick. onDestroyView removes every pending callback.
     */
    private final Handler progressHandler = new Handler();
    /**
     * Quiz and survey rows not yet opened. getQuizSurveyHistory fills the list and
     * attemptQuestions drains it.
     */
    private final List<GetQuizSurveyHistory> questions = new ArrayList<>();

    /**
     * videoDetailsJSON is the saved details of a downloaded video (null when playing online);
     * no_download hides the download option (videos shared with the user); offline plays the
     * downloaded copy without asking the server for details.
     */
    public DetailDialog(Context mContext, int courseID, int videoID, String courseName, String duration, int adapterPosition,
                        int parent_pos, String videoDetailsJSON, boolean no_download, boolean offline) {
        // Only a context given here is kept; when it is null, onAttach supplies the attached one.
        this.mContext = mContext;
        this.courseID = courseID;
        this.videoID = videoID;
        this.title = courseName;
        this.duration = duration;
        this.adapterPosition = adapterPosition;
        this.videoDetailsJSON = videoDetailsJSON;
        this.no_download = no_download;
        this.offline = offline;
    }

    /**
     * The framework recreates fragments through a public no-argument constructor. This one leaves
     * every id at 0 and the context null for onAttach to fill.
     */
    public DetailDialog() {
        this(null, 0, 0, null, null, 0, 0, null, false, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps a context given to the constructor and fills it in only when none was given.
        if (mContext == null) mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The system back key goes through onBackPressed2, which unwinds overlays first.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                onBackPressed2();
            }
        };
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and bound before anything below touches the view fields.
        View view = inflater.inflate(R.layout.dialog_video_detail, container, false);
        ButterKnife.bind(this, view);
        // Tapping outside does not dismiss the dialog. It is left through onBackPressed2 or by
        // collapsing the panel, and both of those reach close.
        getDialog().setCanceledOnTouchOutside(false);
        // The shared comment and bookmark lists are emptied here, so the tabs start from this
        // video's entries.
        AppControllerPlayMediaShareIQ.getInstance().videoCommentsDataList.clear();
        AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.clear();
        // Later REST calls pass userId through Integer.parseInt, so it must hold a number by the
        // time they run.
        userId = AppSharedPreference.getPreferences(mContext, "Pref_UserID");
        mVideoLayout = video_layout;
        tvPageName = view.findViewById(R.id.tvPageName);
        tvPageName.setText(title);
        // With a panel height of 0, the collapsed state hides the panel completely.
        mLayout.setPanelHeight(0);
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Sliding the player down closes it like the back button does.
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) close();
            }
        });
        // Set after the listener is added. Only a later move to COLLAPSED closes the dialog, and
        // moving to EXPANDED does not.
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        // One listener serves all three buttons. Any button other than play/pause skips by 10 s;
        // for example, back at 4,000 ms gives -6,000, which is clamped to 0.
        View.OnClickListener controls = v -> {
            if (v == iv_play_pause) {
                if (video_view.isPlaying()) pause();
                else resume();
            } else {
                long target = getCurrentDuration() + (v == iv_skip_forward ? 10000 : -10000);
                video_view.seekTo(Math.max(0, target));
            }
        };
        iv_play_pause.setOnClickListener(controls);
        iv_skip_backword.setOnClickListener(controls);
        iv_skip_forward.setOnClickListener(controls);
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek bar counts whole seconds (progressTick sets its max and progress that
                // way), so progress is scaled back to milliseconds: 75 becomes 75,000 ms.
                video_view.seekTo(seekBar.getProgress() * 1000L);
            }
        });
        // Selecting an item builds the matching tab through onTabSelected.
        navigation_dialog.setOnNavigationItemSelectedListener(this::onTabSelected);
        // These are the actions that the tabs and the question screen send. receiver handles every
        // one of them, and onDestroyView unregisters it.
        IntentFilter filter = new IntentFilter("broadcast_player_pause");
        filter.addAction("broadcast_player_resume");
        filter.addAction("broadcast_detail_rate");
        filter.addAction("broadcast_detail_addtolist");
        filter.addAction("broadcast_detail_download");
        filter.addAction("broadcast_quiz_survey_attempted");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, filter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Offline playback takes its details from the saved JSON and makes no network call.
        if (offline) {
            showDetails(savedDetails());
        } else {
            getVideoDetails();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Makes the dialog fill the screen on a transparent background.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void getVideoDetails() {
        // With no network the dialog shows an alert and stays empty, because nothing is loaded or
        // played.
        if (!NetworkFactory.getInstance().isNetworkAvailable(mContext)) {
            DialogFactory.getInstance().showAlertDialog(mContext, "", 0, mContext.getString(R.string.internet_not_available), mContext.getString(R.string.str_ok), false);
            return;
        }
        progress_bar.setVisibility(View.VISIBLE);
        String token = AppSharedPreference.getPreferences(mContext, "Pref_AuthorizationToken");
        AppControllerPlayMediaShareIQ.getRestClient().getRestService().getVideoDetails(API_KEY, videoID, token, Utils.getDeviceType(mContext), "2",
                Utils.getDeviceModel(), Utils.getDeviceVersion(mContext), Integer.parseInt(userId)).enqueue(new Callback<GetVideoDetailsResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetVideoDetailsResponse> call, @NonNull Response<GetVideoDetailsResponse> response) {
                // The reply can arrive after the dialog has closed and its views are gone, so in
                // that case it is dropped.
                if (!isAdded() || getView() == null) return;
                if (Utils.showLogs) Log.e(TAG, "getVideoDetails-----");
                progress_bar.setVisibility(View.GONE);
                GetVideoDetailsResponse body = response.body();
                // Only status 202 with data counts as success. Integer.valueOf(202).equals also
                // copes with a null status without unboxing it.
                if (body != null && Integer.valueOf(202).equals(body.getStatus()) && body.getData() != null) {
                    // Keeps the full response as JSON alongside the parsed details.
                    totalData = new Gson().toJson(body);
                    showDetails(body.getData());
                } else {
                    // Shows the server's exception message when there is a body, and the default
                    // error text when there is none.
                    DialogFactory.getInstance().showAlertDialog(mContext, "", 0,
                            body != null ? body.getExceptionMessage() : mContext.getString(R.string.default_error), mContext.getString(R.string.str_ok), false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetVideoDetailsResponse> call, @NonNull Throwable t) {
                // The player stays empty; the user only sees the network error alert.
                progress_bar.setVisibility(View.GONE);
                DialogFactory.getInstance().showAlertDialog(mContext, "", 0, mContext.getString(R.string.network_error), mContext.getString(R.string.str_ok), false);
            }
        });
    }

    /**
     * Details of a downloaded video: the passed JSON, else the saved download row's data. Either
     * holds the details object itself or wrapped as "body" (VideoDetailsFragment's form) or "data"
     * (the server's form). The row also restores the saved transcript and notes.
     */
    private VideoDetailsData savedDetails() {
        try {
            // Scans every saved download of this user. A row matching this video restores the
            // transcript, notes and full response, and a later matching row overwrites an earlier
            // one.
            for (MyDownloadModel row : new DataBaseHandler(mContext).getMyDownload(userId)) {
                if (String.valueOf(videoID).equals(row.getVideoId())) {
                    contentResponse = Utils.CheckStringNull(row.getContentResponse());
                    bookMarkresponse = Utils.CheckStringNull(row.getBookMarkResponse());
                    totalData = Utils.CheckStringNull(row.getTotalData());
                    // The row's details JSON is used only when none was passed in.
                    if (Utils.CheckStringNull(videoDetailsJSON).isEmpty()) videoDetailsJSON = row.getVideoDetailsJSON();
                }
            }
            // Falls back to totalData when there is no details JSON. If both are empty, parsing
            // fails and control goes to the catch.
            JSONObject root = new JSONObject(!Utils.CheckStringNull(videoDetailsJSON).isEmpty() ? videoDetailsJSON : totalData);
            // For example, {"body":{...}} and {"data":{...}} both yield the inner object, and a
            // bare details object is used as it is.
            JSONObject body = root.has("body") ? root.getJSONObject("body") : root.has("data") ? root.getJSONObject("data") : root;
            return new Gson().fromJson(body.toString(), VideoDetailsData.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields empty details. showDetails still runs: it hides all previews, and
            // playFile returns without playing because the file list is empty.
            return new VideoDetailsData();
        }
    }

    private void showDetails(VideoDetailsData data) {
        details = data;
        // Re-wrapped under "body", so the details tab receives the same form whether the details
        // came from the server or from storage.
        videoDetailsJSON = "{\"body\":" + new Gson().toJson(data) + "}";
        if (data.getTitle() != null) tvPageName.setText(data.getTitle());
        // A missing schedule id becomes 0 rather than being unboxed from null.
        mCourseScheduleId = data.getCourseScheduleId() != null ? data.getCourseScheduleId() : 0;
        folderName = Utils.CheckStringNull(data.getMediaFolderName());
        contentUrl = data.getSpeechContentPath() != null ? String.valueOf(data.getSpeechContentPath()) : "";
        // A null file list becomes an empty one, so the loops and index checks below can rely on
        // videoList.
        videoList = data.getVideoFiles() != null ? data.getVideoFiles() : new ArrayList<>();
        for (VideoFile file : videoList) {
            if ("youtube".equalsIgnoreCase(file.getMediaLinkType())) is_youtube = true;
        }
        // The first file's thumbnail is what addToList saves for the list entry.
        if (!videoList.isEmpty()) thumbnail = Utils.CheckStringNull(videoList.get(0).getThumbnail());
        showPreview();
        // Starts at the shared Common.lastPlayDuration position, in milliseconds, as seekTo
        // expects.
        playFile(0, Common.lastPlayDuration);
        // Selecting the details item calls onTabSelected, which creates the tab and sends the
        // add-to-list status.
        navigation_dialog.setSelectedItemId(R.id.navigation_details);
        // Marks are scaled by totalMs, so before the player knows the length they fall back to the
        // duration string.
        showBookmarkIndicator();
        getQuizSurveyHistory();
    }

    /**
     * A learner's quizzes and surveys on this video (the recorded-video history), less the
     * questions he has answered; attemptQuestions opens them as play reaches their time, as
     * DetailDialogLive does for live lectures.
     */
    private void getQuizSurveyHistory() {
        // Only users whose role preference is "3" fetch questions, and only while online.
        if (!"3".equals(AppSharedPreference.getPreferences(mContext, "Pref_RoleID")) || !NetworkFactory.getInstance().isNetworkAvailable(mContext)) return;
        String token = AppSharedPreference.getPreferences(mContext, "Pref_AuthorizationToken");
        // The organization and institute preferences are parsed as ints here.
        AppControllerPlayMediaShareIQ.getRestClient().getRestService().getQuizSurveyHistory(Integer.parseInt(AppSharedPreference.getPreferences(mContext, "Pref_OrganizationID")),
                Integer.parseInt(AppSharedPreference.getPreferences(mContext, "Pref_InstituteID")), videoID, API_KEY, token).enqueue(new Callback<List<GetQuizSurveyHistory>>() {
            @Override
            public void onResponse(@NonNull Call<List<GetQuizSurveyHistory>> call, @NonNull Response<List<GetQuizSurveyHistory>> response) {
                // A null body is treated as an empty list, so no question is added.
                for (GetQuizSurveyHistory row : response.body() != null ? response.body() : new ArrayList<GetQuizSurveyHistory>()) {
                    // Rows that this user has already answered are skipped, and rows with no
                    // responder list are kept.
                    if (row.getQuizSurveyWithResponse() == null || !row.getQuizSurveyWithResponse().contains(Integer.parseInt(userId))) {
                        // Question text gets a trailing "?" when it has none; for example, "Pick
                        // one" becomes "Pick one?".
                        if (!row.getQuestion().contains("?")) row.setQuestion(row.getQuestion() + "?");
                        questions.add(row);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<GetQuizSurveyHistory>> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Opens over the tab, paused, the first quiz or survey whose time play has reached (seconds);
     * it then leaves the list, so it opens once. QuestionAnswerFragment closes it through
     * onBackPressed2 once the answers are posted, and broadcast_quiz_survey_attempted resumes play.
     */
    private void attemptQuestions(long seconds) {
        // Picks the first row in server order whose time play has passed. With rows at 00:01:00
        // and 00:02:00, at 90 seconds the first row opens and the second waits.
        for (GetQuizSurveyHistory first : questions) {
            if (seconds < Utils.convertSeconds(first.getTime())) continue;
            List<GetQuizSurveyHistory> set = new ArrayList<>();
            for (GetQuizSurveyHistory row : questions) {
                // Collects every row sharing that schedule id, so all questions of one quiz or
                // survey open together.
                if (row.getQuizSurveyScheduleId() == first.getQuizSurveyScheduleId()) set.add(row);
            }
            // The outer loop is left by the return below before it advances again, so changing
            // questions here does not disturb its iterator.
            questions.removeAll(set);
            DisplayQuizSurveyHistory shown = new DisplayQuizSurveyHistory();
            shown.setName(first.getQuizSurveyName());
            shown.setGetQuizSurveyHistories(set);
            ArrayList<DisplayQuizSurveyHistory> list = new ArrayList<>();
            list.add(shown);
            Bundle bundle = new Bundle();
            // Type 1 goes under the quiz key, and any other type goes under the survey key.
            bundle.putParcelableArrayList(first.getType() == 1 ? "displayQuizHistories" : "displaySurveyHistories", list);
            bundle.putInt("type", first.getType());
            // Paused first, because progressTick calls attemptQuestions only while playing, so no
            // second set can open on top of this one.
            pause();
            // Added to the back stack, so onBackPressed2 pops this screen before doing anything
            // else.
            Utils.replaceFragment(getChildFragmentManager(), QuestionAnswerFragment.newInstance(bundle), QuestionAnswerFragment.class.getSimpleName(), true, R.id.fl_container);
            return;
        }
    }

    private void showPreview() {
        // There are four fixed slots, so files after the fourth get no preview.
        ImageView[] previews = {iv_preview_first, iv_preview_second, iv_preview_third, iv_preview_four};
        TextView[] labels = {tv_audio_first, tv_audio_second, tv_audio_third, tv_audio_four};
        for (int i = 0; i < previews.length; i++) {
            int visibility = i < videoList.size() ? View.VISIBLE : View.GONE;
            previews[i].setVisibility(visibility);
            labels[i].setVisibility(visibility);
            if (i < videoList.size()) {
                VideoFile file = videoList.get(i);
                // Same naming as the download list: type 6 is the audio track, lower types are cameras.
                labels[i].setText(file.getVideoType() != null && file.getVideoType() == 6 ? "Audio" : "Camera " + (i + 1));
                Glide.with(mContext).load(file.getThumbnail()).into(previews[i]);
            }
        }
        // The preview row is shown only when there is more than one file to switch between.
        preview_layout.setVisibility(videoList.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Plays file index from positionMs: the downloaded copy when there is one, else (online) its
     * streaming URL.
     */
    private void playFile(int index, long positionMs) {
        if (index >= videoList.size()) return;
        VideoFile file = videoList.get(index);
        File local = downloadedCopy(file);
        // Prefers the streaming path and uses the download path when the streaming one is empty.
        String url = Utils.CheckStringNull(file.getStreamingVideoPath()).isEmpty() ? file.getDownloadVideoPath() : file.getStreamingVideoPath();
        // A local copy takes precedence. Offline with no local copy, the path is null and the
        // alert below is shown.
        String path = local != null ? local.getAbsolutePath() : offline ? null : url;
        if (path == null) {
            DialogFactory.getInstance().showAlertDialog(mContext, "", 0, mContext.getString(R.string.no_audio_video), mContext.getString(R.string.str_ok), false);
            return;
        }
        // The audio layout is shown only when the path is an audio file.
        audio_playing_layout.setVisibility(Utils.isAudioFile(path) ? View.VISIBLE : View.GONE);
        video_view.setVideoPath(path);
        // The seek is applied after the new source is set, so it lands in the new file.
        video_view.seekTo(positionMs);
        resume();
        // Any pending tick is removed before posting, so switching files does not leave two ticks
        // running.
        progressHandler.removeCallbacks(progressTick);
        progressHandler.post(progressTick);
    }

    private File downloadedCopy(VideoFile file) {
        // Strips the query and keeps the last path segment; for example, ".../media/clip.mp4?t=1"
        // gives "clip.mp4".
        String name = Utils.CheckStringNull(file.getDownloadVideoPath()).split("\\?")[0];
        name = name.substring(name.lastIndexOf('/') + 1);
        String dir = Globals.getInstance(mContext).videoDirPath;
        // Looks first for the name downloadfileName builds from video, course and user, then for
        // the bare file name.
        File named = new File(dir, Globals.getInstance(mContext).downloadfileName(name, String.valueOf(videoID), String.valueOf(courseID), userId));
        File plain = new File(dir, name);
        // The name check matters because with an empty name, plain would be the directory itself,
        // which exists.
        return named.exists() ? named : !name.isEmpty() && plain.exists() ? plain : null;
    }

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            // Runs once a second for as long as the view lives and reschedules itself at the end.
            long position = getCurrentDuration();
            long total = totalMs();
            // The seek bar is scaled in whole seconds; for example, 185,400 ms gives a max of 185.
            seek_bar.setMax((int) (total / 1000));
            seek_bar.setProgress((int) (position / 1000));
            tv_current_time.setText(TimeFormatUtil.formatMs(position));
            tv_end_time.setText(TimeFormatUtil.formatMs(total));
            Fragment tab = getChildFragmentManager().findFragmentById(R.id.fl_container);
            // Only an open transcript tab is told the position, so it can follow playback.
            if (tab instanceof VideoTranscriptFragment) ((VideoTranscriptFragment) tab).scrollRecyclerView(Utils.milisecondToHoursFormat(position));
            // Questions are checked only while playing. A paused player, for example one with a
            // question screen open, opens nothing new.
            if (video_view.isPlaying()) attemptQuestions(position / 1000);
            progressHandler.postDelayed(this, 1000);
        }
    };

    private long totalMs() {
        long total = video_view.getDuration();
        // Until the player reports a positive length, the duration string is used: "01:02:03"
        // gives 3,723 s, or 3,723,000 ms.
        return total > 0 ? total : toSeconds(duration) * 1000;
    }

    /**
     * Seconds in "ss", "mm:ss" or "hh:mm:ss" (fractions dropped); 0 when it does not parse.
     */
    private static long toSeconds(String value) {
        long total = 0;
        try {
            // Each part shifts the total one base-60 place. "1:02:03.5" gives 1, then 62, then
            // 3723, with the .5 dropped by the cast. A null or unparsable value throws and returns
            // 0.
            for (String part : value.trim().split(":")) total = total * 60 + (long) Double.parseDouble(part);
        } catch (Exception e) {
            return 0;
        }
        return total;
    }

    private void pause() {
        video_view.pause();
        // The icon shows what the next tap will do, so a paused player shows play.
        iv_play_pause.setImageResource(R.drawable.ic_play_arrow_white_36dp);
    }

    private void resume() {
        video_view.start();
        iv_play_pause.setImageResource(R.drawable.ic_pause_white_36dp);
    }

    /**
     * Player position in milliseconds.
     */
    public long getCurrentDuration() {
        // Returns 0 when the view is not bound, for example before onCreateView.
        return video_view == null ? 0 : video_view.getCurrentPosition();
    }

    /**
     * position: seconds as text (the adapters pass them so), or "hh:mm:ss".
     */
    public void seekToPosition(String position) {
        // "125" and "00:02:05" both seek to 125,000 ms.
        video_view.seekTo(toSeconds(position) * 1000);
    }

    /**
     * Marks the notes held in bookMarkresponse (a JSON list of bookmarks) on bookmark_dot, at their
     * "time" (hh:mm:ss) on a scale of the video's length in seconds.
     */
    public void showBookmarkIndicator() {
        try {
            List<SaveVideoBookmarksData> marks = new Gson().fromJson(bookMarkresponse, new TypeToken<List<SaveVideoBookmarksData>>() {
            }.getType());
            if (marks == null) return;   // no notes loaded yet
            int[] dots = new int[marks.size()];
            // Each mark's hh:mm:ss becomes seconds; for example, "00:01:30" becomes 90.
            for (int i = 0; i < dots.length; i++) dots[i] = (int) toSeconds(marks.get(i).getTime());
            // Uses the same seconds scale as seek_bar, so the dots line up with the thumb.
            bookmark_dot.setMax((int) (totalMs() / 1000));
            bookmark_dot.setDots(dots);
        } catch (Exception e) {
            // Unparsable notes leave the dots as they were.
            e.printStackTrace();
        }
    }

    private boolean onTabSelected(@NonNull MenuItem item) {
        Bundle bundle = new Bundle();
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.navigation_details:
                bundle.putString("videoDetailsJSON", videoDetailsJSON);
                // Offline, no parsed object is passed, and the tab works from the JSON alone.
                bundle.putParcelable("videoDetailsData", offline ? null : details);
                fragment = VideoDetailsFragment.newInstance(bundle);
                break;
            case R.id.navigation_transcript:
                bundle.putString("contentUrl", contentUrl);
                fragment = VideoTranscriptFragment.newInstance(bundle);
                break;
            case R.id.navigation_bookmark:
                fragment = VideoBookmarkFragment.newInstance(bundle);
                break;
            case R.id.navigation_comments:
                fragment = VideoCommentsFragment.newInstance(bundle);
                break;
            case R.id.navigation_quiz:
                // Picks the learner or the faculty quiz/survey lists by role; they load themselves.
                fragment = DetailQuizSurveyFragment.newInstance(bundle);
                break;
            default:
                return false;
        }
        // Clears any open child screen, such as a question, before switching tab.
        getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The tab itself is not added to the back stack, so back does not step through earlier
        // tabs.
        Utils.replaceFragment(getChildFragmentManager(), fragment, fragment.getClass().getSimpleName(), false, R.id.fl_container);
        if (fragment instanceof VideoDetailsFragment) {
            // Running the transaction now means the broadcast from showListStatus below reaches
            // the new tab.
            getChildFragmentManager().executePendingTransactions();   // the tab listens from here on
            showListStatus();
        }
        return true;
    }

    /**
     * Handles the layout's header, overlay, preview and full-screen taps. A preview tap switches
     * to that file at the current position.
     */
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.img_toolbarLeftIcon:
            case R.id.iv_landscape_back:
                onBackPressed2();
                break;
            case R.id.fl_video_layout:
                // Shows or hides the controls and the dimming overlay together.
                int visibility = fl_control.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                fl_control.setVisibility(visibility);
                rl_overlap_background.setVisibility(visibility);
                break;
            case R.id.iv_preview_first:
                playFile(0, getCurrentDuration());
                break;
            case R.id.iv_preview_second:
                playFile(1, getCurrentDuration());
                break;
            case R.id.iv_preview_third:
                playFile(2, getCurrentDuration());
                break;
            case R.id.iv_preview_four:
                playFile(3, getCurrentDuration());
                break;
            case R.id.iv_landscape:
                // Common.isPotrateMode is shared and static, so the next player opens in the
                // orientation last chosen here.
                setPortrait(!Common.isPotrateMode);
                break;
        }
    }

    private void setPortrait(boolean portrait) {
        Common.isPotrateMode = portrait;
        // The sensor variants let the device flip within portrait or within landscape.
        getActivity().setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // Portrait gives the video a fixed dp_173 height; landscape lets it fill the screen.
        video_rel_layout.getLayoutParams().height = portrait ? getResources().getDimensionPixelSize(R.dimen.dp_173)
                : ViewGroup.LayoutParams.MATCH_PARENT;
        video_rel_layout.requestLayout();
        // In landscape the tabs and header are hidden, and only the landscape back icon is shown.
        main_content.setVisibility(portrait ? View.VISIBLE : View.GONE);
        header_top.setVisibility(portrait ? View.VISIBLE : View.GONE);
        iv_landscape_back.setVisibility(portrait ? View.GONE : View.VISIBLE);
        iv_landscape.setImageResource(portrait ? R.drawable.full_screen : R.drawable.full_screen_landscape);
    }

    /**
     * Back: closes an open reply screen, then shows a player a tab has hidden, then leaves full
     * screen, and otherwise closes the player.
     */
    public void onBackPressed2() {
        FragmentManager manager = getChildFragmentManager();
        // The child back stack holds a question screen opened by attemptQuestions.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else if (mVideoLayout.getVisibility() != View.VISIBLE) {
            mVideoLayout.setVisibility(View.VISIBLE);
            // This dialog's own receiver also gets the resume broadcast, so play restarts along
            // with the player reappearing.
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("broadcast_player_resume"));
        } else if (!Common.isPotrateMode) {
            setPortrait(true);
        } else {
            close();
        }
    }

    private void close() {
        // close can be reached from both the panel and the back path. Once the fragment is
        // detached it does nothing.
        if (!isAdded()) return;
        postHistory();
        dismiss();
    }

    /**
     * Tells the video lists the new last-viewed position and saves it on the server.
     */
    private void postHistory() {
        // Truncated to whole seconds; for example, 95,800 ms gives 95.
        int seconds = (int) (getCurrentDuration() / 1000);
        Intent intent = new Intent("save_history");
        intent.putExtra("adapterPosition", adapterPosition);
        intent.putExtra("VideoId", videoID);
        intent.putExtra("LastViewedPosition", seconds);
        // The local broadcast goes out even offline, so the video lists get the position; only the
        // server post is skipped.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        if (!NetworkFactory.getInstance().isNetworkAvailable(mContext)) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("videoId", String.valueOf(videoID));
        params.put("profileId", userId);
        params.put("lastViewedPosition", String.valueOf(seconds));
        String token = AppSharedPreference.getPreferences(mContext, "Pref_AuthorizationToken");
        AppControllerPlayMediaShareIQ.getRestClient().getRestService().postVideoHistory(API_KEY, token, params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (Utils.showLogs) Log.e(TAG, "postVideoHistory-----" + response.code());
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (Utils.showLogs) Log.e(TAG, "postVideoHistory failed: " + t);
            }
        });
    }

    /**
     * Called by VideoDetailsFragment once a file of this video is marked "Downloading": starts the
     * download service on every such file (slot = its place in videoList, row = this video's row
     * in the downloads list). With Settings' Wi-Fi-only switch on and no Wi-Fi it says so instead,
     * and the downloads list starts them later.
     */
    public void downloadedFile() {
        String wifiStatus = AppSharedPreference.getPreferences(mContext, "Pref_Wifi_Status");
        // Blocks only when the preference is set, is not "off", and Wi-Fi is down.
        if (!wifiStatus.equalsIgnoreCase("off") && !wifiStatus.isEmpty() && !Utils.checkWifiEnable(mContext)) {
            DialogFactory.getInstance().showAlertDialog(mContext, "", 0, mContext.getString(R.string.wifi_connection_require), mContext.getString(R.string.str_ok), false);
            return;
        }
        List<MyDownloadModel> rows = AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList;
        int row = 0;
        for (int i = 0; i < rows.size(); i++) {
            // The last matching index wins, and row stays 0 when the video is not in the list.
            if (String.valueOf(videoID).equals(rows.get(i).getVideoId())) row = i;
        }
        for (MyDownloadModel record : new DataBaseHandler(mContext).getAllVideoRecordData(String.valueOf(videoID), userId)) {
            // The inner loop stops at once for records that are not marked Downloading.
            for (int j = 0; j < videoList.size() && "Downloading".equals(record.getDownloadStatus()); j++) {
                if (String.valueOf(videoList.get(j).getVideoFileId()).equals(record.getFileID())) {
                    // The slot is one-based (j + 1), matching the file's place in videoList.
                    AppControllerPlayMediaShareIQ.getInstance().mDownloadService.createDownloadTask1(mContext, String.valueOf(videoID),
                            String.valueOf(courseID), j + 1, record.getRecordFileURL(), row);
                }
            }
        }
    }

    private void rateVideo(float current) {
        final RatingBar ratingBar = new RatingBar(mContext);
        ratingBar.setNumStars(5);
        // Whole-star steps, so casting the rating to int in the submit handler loses nothing.
        ratingBar.setStepSize(1);
        ratingBar.setRating(current);
        LinearLayout holder = new LinearLayout(mContext);
        holder.setGravity(Gravity.CENTER);
        holder.addView(ratingBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        new AlertDialog.Builder(mContext).setTitle("Rate this video").setView(holder)
                .setPositiveButton(R.string.submit, (d, which) -> postRating((int) ratingBar.getRating()))
                .setNegativeButton(R.string.cancel, null).show();
    }

    private void postRating(final int rating) {
        if (!NetworkFactory.getInstance().isNetworkAvailable(mContext)) {
            DialogFactory.getInstance().showAlertDialog(mContext, "", 0, mContext.getString(R.string.internet_not_available), mContext.getString(R.string.str_ok), false);
            return;
        }
        String token = AppSharedPreference.getPreferences(mContext, "Pref_AuthorizationToken");
        AppControllerPlayMediaShareIQ.getRestClient().getRestService().rateVideo(videoID, Integer.parseInt(userId), rating, API_KEY, token)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        // The reply may carry the new average ({"avgRating": n}); else show the user's rating.
                        float average = rating;
                        try {
                            // A null body or unparsable reply falls into the catch and keeps the
                            // user's own rating.
                            average = (float) new JSONObject(response.body().string()).optDouble("avgRating", rating);
                        } catch (Exception ignored) {
                        }
                        Intent intent = new Intent("broadcast_update_rating");
                        intent.putExtra("updated_rating", average);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        DialogFactory.getInstance().showAlertDialog(mContext, "", 0, mContext.getString(R.string.network_error), mContext.getString(R.string.str_ok), false);
                    }
                });
    }

    /**
     * Adds this video to the user's list (kept on the device) or, when it is there, removes it.
     */
    private void addToList() {
        // The list lives in the local database, so this works without a network.
        DataBaseHandler dataBaseHandler = new DataBaseHandler(mContext);
        MyListModel listed = listed();
        if (listed != null) {
            dataBaseHandler.deleteVideo(userId, listed.getVideoId(), listed.getCourseId());
        } else {
            MyListModel model = new MyListModel();
            model.setCourseId(String.valueOf(courseID));
            model.setCourseName(Utils.CheckStringNull(title));
            model.setFolderName(folderName);
            model.setRecordedTime(details != null ? Utils.CheckStringNull(details.getRecordedOn()) : "");
            model.setThumbnail(thumbnail);
            model.setUserId(userId);
            model.setVideoId(String.valueOf(videoID));
            model.setVideoName(tvPageName.getText().toString());
            model.setVideoTime(Utils.CheckStringNull(duration));
            dataBaseHandler.saveDataToMyList(model);
        }
        // Refreshes the details tab's button label after the change.
        showListStatus();
    }

    private MyListModel listed() {
        for (MyListModel model : new DataBaseHandler(mContext).getAllMyListData(userId)) {
            // Matches on video id only, so the first entry with this id is returned.
            if (String.valueOf(videoID).equals(model.getVideoId())) return model;
        }
        return null;
    }

    /**
     * Tells the details tab whether the button adds to or removes from the list.
     */
    private void showListStatus() {
        Intent intent = new Intent("broadcast_addtolist_status");
        // When the video is already listed, the label offers removal; otherwise it offers adding.
        intent.putExtra("addtolist_status", mContext.getString(listed() != null ? R.string.remove_from_list : R.string.add_to_list));
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Player pause/resume from the tabs (hiding/showing the player), the details tab's rate,
     * add-to-list and download buttons (the download as the tab's file rows do it, for every file),
     * and play on once a question's answers are posted.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "broadcast_player_pause":
                    pause();
                    break;
                case "broadcast_player_resume":
                    resume();
                    break;
                case "broadcast_detail_rate":
                    // The details tab sends its current rating, which seeds the dialog's stars.
                    rateVideo(intent.getFloatExtra("rating", 0));
                    break;
                case "broadcast_detail_addtolist":
                    addToList();
                    break;
                case "broadcast_detail_download":
                    Fragment tab = getChildFragmentManager().findFragmentById(R.id.fl_container);
                    // Works only when the details tab is showing, and then calls downloadRecord
                    // for each file index. With another tab open, nothing happens.
                    for (int i = 0; i < videoList.size() && tab instanceof VideoDetailsFragment; i++) ((VideoDetailsFragment) tab).downloadRecord("", i);
                    break;
                case "broadcast_quiz_survey_attempted":
                    resume();
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Mirrors the registration in onCreateView.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
        // A null token removes every pending tick, so progressTick cannot touch the player after
        // it is released.
        progressHandler.removeCallbacksAndMessages(null);
        video_view.release();
        // Clears the shared reference only if it still points at this dialog.
        if (AppControllerPlayMediaShareIQ.getInstance().detailDialog == this) AppControllerPlayMediaShareIQ.getInstance().detailDialog = null;
        super.onDestroyView();
    }
}
