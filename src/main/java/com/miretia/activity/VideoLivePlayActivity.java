/*
 * Plays a scheduled live lecture as an HLS stream and surrounds it with notes (bookmarks),
 * comments, quizzes and surveys. onCreate binds the views and calls init, which builds the player
 * and requests the live details. The details response fills videoList with up to four stream URLs,
 * starts the three-second end-of-lecture loop in backWhenVideoEnd and calls loadURL; the manifest
 * callback of loadURL builds the renderers and starts playback. A five-second loop polls quiz and
 * survey history, and attemptQuestions, driven from the end-of-lecture loop, opens unanswered
 * questions once the elapsed lecture time reaches them. Local broadcasts pause, resume and refresh
 * this screen, and bookmark data lives in lists on the app-wide singleton that the adapters and
 * fragments also use.
 */
package com.miretia.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.devbrackets.android.exomedia.listener.VideoControlsSeekListener;
import com.devbrackets.android.exomedia.util.TimeFormatUtil;
import com.google.android.exoplayer.DefaultLoadControl;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.hls.DefaultHlsTrackSelector;
import com.google.android.exoplayer.hls.HlsChunkSource;
import com.google.android.exoplayer.hls.HlsMasterPlaylist;
import com.google.android.exoplayer.hls.HlsPlaylist;
import com.google.android.exoplayer.hls.HlsPlaylistParser;
import com.google.android.exoplayer.hls.HlsSampleSource;
import com.google.android.exoplayer.hls.PtsTimestampAdjusterProvider;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.google.android.exoplayer.util.PlayerControl;
import com.google.android.exoplayer.util.Util;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.adapters.BookmarkLiveAdapter;
import com.miretia.animation.Techniques;
import com.miretia.fragments.DetailQuizSurveyFragment;
import com.miretia.fragments.QuestionAnswerFragment;
import com.miretia.fragments.ReplyCommentFragment;
import com.miretia.fragments.VideoFacultyViewQuizSurveyFragment;
import com.miretia.fragments.VideoLiveBookmarkFragment;
import com.miretia.fragments.VideoLiveCommentsFragment;
import com.miretia.fragments.VideoLiveDetailsFragment;
import com.miretia.fragments.VideoQuizDetailFragment;
import com.miretia.fragments.VideoSurveyDetailFragment;
import com.miretia.gesture.VideoGestureListener;
import com.miretia.gesture.ViewGestureListener;
import com.miretia.manager.PlaylistManager;
import com.miretia.playlist.VideoApi;
import com.miretia.responsebody.DeleteVideoBookmarksResponse.DeleteVideoBookmarksResponse;
import com.miretia.responsebody.GetVideoBookmarksResponse.GetVideoBookmarksData;
import com.miretia.responsebody.GetVideoBookmarksResponse.GetVideoBookmarksResponse;
import com.miretia.responsebody.LiveVideoDetailResponse;
import com.miretia.responsebody.LiveVideoModel;
import com.miretia.responsebody.SaveVideoBookmarksResponse.SaveVideoBookmarksData;
import com.miretia.responsebody.SaveVideoBookmarksResponse.SaveVideoBookmarksResponse;
import com.miretia.responsebody.UpdateVideoBookmarksResponse.UpdateVideoBookmarksResponse;
import com.miretia.responsebody.getQuizSurvey.DisplayQuizSurveyHistory;
import com.miretia.responsebody.getQuizSurvey.GetQuizSurvey;
import com.miretia.responsebody.getQuizSurvey.GetQuizSurveyHistory;
import com.miretia.restservice.RestService;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.Common;
import com.miretia.utils.DateFactory;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.GridSpacing;
import com.miretia.utils.NetworkAvailability;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.ScreenshotDetectionDelegate;
import com.miretia.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the ExoPlayer 1 manifest, player and sample-source callbacks, audio focus, gesture
 * and screenshot callbacks itself, so this activity is passed as the listener wherever those
 * components are created.
 */
public class VideoLivePlayActivity extends AppCompatActivity implements VideoControlsSeekListener,
        ManifestFetcher.ManifestCallback<HlsPlaylist>,
        ExoPlayer.Listener,
        HlsSampleSource.EventListener,
        AudioManager.OnAudioFocusChangeListener, VideoGestureListener, ScreenshotDetectionDelegate.ScreenshotDetectionListener {
    private final static String TAG = "VideoLivePlayAct";
    @BindView(R.id.tv_audio_first)
    TextView tv_audio_first;
    @BindView(R.id.tv_audio_second)
    TextView tv_audio_second;
    @BindView(R.id.tv_audio_third)
    TextView tv_audio_third;
    @BindView(R.id.preview_layout)
    LinearLayout preview_layout;
    /**
     * Alpha applied to the backgrounds of the three preview labels in init; Drawable.setAlpha
     * takes 0 to 255, so 90 leaves them about 35 percent opaque.
     */
    private final int alfaTransparent = 90;
    @BindView(R.id.tv_reresh)
    TextView tv_reresh;
    @BindView(R.id.tv_hidden)
    TextView tv_hidden;
    @BindView(R.id.tv_bookmark)
    TextView tv_bookmark;
    @BindView(R.id.fl_control)
    FrameLayout fl_control;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    /**
     * Static, so all instances share these two containers; init reassigns them from the current
     * layout each time. fl_container_full holds the full-screen overlays such as comments and
     * question answering, while fl_container holds the lower tab content.
     */
    public static FrameLayout fl_container_full, fl_container;
    @BindView(R.id.main_content)
    RelativeLayout main_content;
    @BindView(R.id.loader)
    ProgressBar loader;
    @BindView(R.id.video_view_overlap)
    RelativeLayout video_view_overlap;
    /**
     * Streams of the lecture in the order the details response listed them, skipping empty paths;
     * index 0 is always the stream being played, and indices 1 to 3 back the three preview labels.
     */
    public List<LiveVideoModel> videoList = new ArrayList<>();
    private GestureDetector mGestureDetector;
    /**
     * Live video ID taken from the "id" intent extra; it is sent to the details, live bookmark
     * list, save and update endpoints, while videoID is used only when fetching the separate
     * bookmark data list.
     */
    public int id = 0;
    @BindView(R.id.player_controller_layout)
    LinearLayout player_controller_layout;
    /**
     * Set from the same details field as mCourseScheduleId; this copy goes into quiz history
     * requests and saved bookmarks, the other into getVideoBookmarks.
     */
    public int courseScheduleId = 0;
    /**
     * Mirrors the play/pause button state; it is set by the click handler and pauseVideo, but the
     * button decision itself reads playerControl.isPlaying().
     */
    boolean isPlaying = true;
    @BindView(R.id.rl_overlap_background)
    RelativeLayout rl_overlap_background;
    public FrameLayout mVideoLayout;
    private Button btn_pause, btn_play;
    @BindView(R.id.main_layout)
    LinearLayout main_layout;
    /**
     * Profile ID string read from preferences in init; several requests parse it with
     * Integer.parseInt before they are sent, so it must hold digits.
     */
    String userId = "";
    /**
     * Start and end of the lecture as returned by the details endpoint; backWhenVideoEnd and
     * getTimerDiff pass them through DateFactory.getConvertedDate24Hours before comparing them
     * with the clock.
     */
    String startTime = "";
    /**
     * Elapsed lecture time as H:M:S, written by getDifferent and read by saveVideoBookmarks as the
     * new bookmark's time.
     */
    String timeDifference = "";
    String endTime = "";
    public String title;
    Bundle bundle;
    /**
     * Runs the three-second end-of-lecture loop of backWhenVideoEnd; onBackPressed clears it
     * before finishing.
     */
    Handler handler = new Handler();
    /**
     * Runs the five-second quiz and survey history poll started in init.
     */
    Handler mHandlerApi = new Handler();
    /**
     * Runs the two-second delayed indicator rebuilds of showIndicator.
     */
    Handler mHandlerDotted = new Handler();
    /**
     * End, current and start times parsed by backWhenVideoEnd; held in fields because the delayed
     * runnable reads them three seconds later, so the current time it uses is the one taken when
     * that run was scheduled.
     */
    Date date1 = null;
    Date date2 = null;
    Date date3 = null;
    @BindView(R.id.header_top)
    RelativeLayout header_top;
    PlaylistManager playlistManager;
    /**
     * Course schedule ID sent by getVideoBookmarks; it stays 0 until the details response arrives.
     */
    public int mCourseScheduleId;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private Activity mActivity = this;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;

    private String playingPath = "";
    private GridLayoutManager gridLayoutManager = null;
    VideoApi videoApi;
    private TextView txt_playState;
    private Handler mainHandler;
    /**
     * Size of each buffer allocation, 64 × 1024 = 65,536 bytes; the sample source may hold
     * MAIN_BUFFER_SEGMENTS of them, 254 × 65,536 = 16,646,144 bytes.
     */
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    private static final int MAIN_BUFFER_SEGMENTS = 254;
    /**
     * ExoPlayer 1 instance created once in init with two renderer slots; onSingleManifest prepares
     * it, it is paused on stop, and it is released on destroy and when back leaves the screen.
     */
    private ExoPlayer player;
    @BindView(R.id.img_toolbarLeftIcon)
    ImageView img_toolbarLeftIcon;
    public TextView tvPageName;
    /**
     * Wraps the player with the play, pause and isPlaying calls that the play/pause button uses.
     */
    private PlayerControl playerControl;
    /**
     * Fetches the HLS manifest for the current URL; every loadURL call replaces it.
     */
    private ManifestFetcher<HlsPlaylist> playlistFetcher;
    private AlertDialog alertDialog;
    private String userAgent;
    private SurfaceView surface;
    /**
     * Held so pushSurface can address the video renderer; pushSurface does nothing while it is
     * null.
     */
    private TrackRenderer videoRenderer;
    private MediaCodecAudioTrackRenderer audioRenderer;
    private String video_url;
    /**
     * Passed to the HLS sample source as its event source ID, which the load callbacks receive
     * back as sourceId.
     */
    public final static int TYPE_VIDEO = 0;
    @BindView(R.id.iv_landscape)
    ImageView iv_landscape;
    @BindView(R.id.iv_landscape_back)
    ImageView iv_landscape_back;
    @BindView(R.id.iv_play_pause)
    ImageView iv_play_pause;

    /**
     * Stream volume captured at the start of a vertical drag; -1 means no drag is under way, so
     * updateVolume reads the system volume on the next drag event, and the touch listener resets
     * it on ACTION_UP.
     */
    public int mCurVolume = -1;
    /**
     * Maximum music stream volume, read once in setGestureListener and used to scale drag
     * fractions.
     */
    private int mMaxVolume;
    private ImageView mCenterImage;
    private View mCenterLayout;
    private ProgressBar mCenterProgress;
    /**
     * Video ID from the "videoID" intent extra; only getVideoBookmarks sends it.
     */
    public int videoID = 0;
    /**
     * Last bookmark list returned by getVideoBookmarks, serialised to JSON with Gson.
     */
    public String bookMarkresponse = "";
    private ArrayList<GetQuizSurvey> getQuizSurveys = new ArrayList<>();
    /**
     * Unanswered questions grouped by schedule, rebuilt from each history response;
     * displaySurveyHistories holds the same for surveys, and attemptQuestions looks up the group
     * to open by schedule ID.
     */
    private ArrayList<DisplayQuizSurveyHistory> displayQuizHistories = new ArrayList<>();
    private ArrayList<DisplayQuizSurveyHistory> displaySurveyHistories = new ArrayList<>();
    /**
     * Raw history from the last poll; null until the first successful response, and the delete
     * receivers remove entries from it in place.
     */
    private ArrayList<GetQuizSurveyHistory> getQuizSurveyHistories;
    /**
     * match is true while a question set opened by attemptQuestions is on screen, which stops
     * further attempts and indicator rebuilds until question_answer_attempt clears it;
     * once_attempted blocks a second opening until the next history refresh resets it;
     * receiver_registered limits registration in onResume to one time and guards the unregistering
     * in onDestroy.
     */
    boolean match = false, once_attempted, receiver_registered;
    private AudioManager mAudioManager;
    /**
     * Created in the field initializer with this activity as both context and listener; detection
     * runs from onStart to onStop.
     */
    private ScreenshotDetectionDelegate screenshotDetectionDelegate = new ScreenshotDetectionDelegate(this, this);

    /**
     * Animation techniques looked up by constant name in onCreate; static, so every instance
     * shares them.
     */
    public static Techniques techniqueSlideInLeft, techniqueSlideInRight, techniqueShake;
    /**
     * Seconds elapsed since the lecture start, recomputed by the end-of-lecture loop;
     * attemptQuestions compares it with question times and the history poll derives its start
     * point from it.
     */
    long currentDuration;
    /**
     * Distinct times of unanswered quizzes and surveys, rebuilt by showIndicator; attemptQuestions
     * removes a time when it fires, so each time opens questions at most once per rebuild.
     */
    ArrayList<String> myIndicatorTime = new ArrayList<>();

    /**
     * Routes the ButterKnife-bound clicks; the video overlap case toggles the same four views as
     * the touch listener set in init.
     */
    @OnClick({R.id.video_view_overlap, R.id.iv_play_pause, R.id.img_toolbarLeftIcon,
            R.id.iv_landscape, R.id.tv_audio_first, R.id.tv_audio_second, R.id.tv_audio_third,
            R.id.tv_reresh, R.id.iv_landscape_back, R.id.tv_hidden, R.id.tv_bookmark})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.img_toolbarLeftIcon:
                onBackPressed();
                break;
            case R.id.tv_bookmark:
                // Measures the time since the lecture start and, through getDifferent, saves a
                // bookmark at that time.
                getTimerDiff(startTime);
                break;

            case R.id.iv_landscape:
                // The position and the flipped portrait flag are stored in static fields of Common
                // before the orientation is forced, so they survive the rotation.
                Common.lastPlayDuration = player.getCurrentPosition();
                Common.isPotrateMode = !Common.isPotrateMode;
                checkLayoutMode();
                break;
            case R.id.tv_audio_first:
                // Swaps the first preview with the playing stream; labels 2 and 3 below do the
                // same for their indices.
                exchangeObject(1);
                break;

            case R.id.tv_audio_second:
                exchangeObject(2);
                break;

            case R.id.tv_audio_third:
                exchangeObject(3);
                break;
            case R.id.video_view_overlap:

                // Shows or hides the controls, the preview labels, the dimming background and the
                // control frame together, so the four always share one visibility.
                if (player_controller_layout.getVisibility() == View.VISIBLE) {
                    player_controller_layout.setVisibility(View.GONE);
                    preview_layout.setVisibility(View.GONE);
                    rl_overlap_background.setVisibility(View.GONE);
                    fl_control.setVisibility(View.GONE);
                } else {
                    preview_layout.setVisibility(View.VISIBLE);
                    player_controller_layout.setVisibility(View.VISIBLE);
                    rl_overlap_background.setVisibility(View.VISIBLE);
                    fl_control.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_play_pause:
                // Decides by the player's own state rather than the isPlaying field, so the button
                // follows playback even if it changed elsewhere.
                if (playerControl.isPlaying()) {
                    pauseVideo();
                } else {
                    // PLAY LOGIC
                    isPlaying = true;
                    // Shows the pause icon, since the button now offers to pause.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pause_white_36dp);
                    iv_play_pause.setImageBitmap(bitmap);
                    playerControl.start();
                }
                break;
            case R.id.iv_landscape_back:
                onBackPressed();
                break;
            case R.id.tv_reresh:
                // Reloads the live bookmark list from the server.
                getBookmarkVideos();
                break;
        }
    }

    /**
     * Check Mode -> Portrait Or LandScape
     */
    private void checkLayoutMode() {
        // Forces the orientation opposite to the current one, then after 2000 ms hands control
        // back to the sensor so the device can rotate freely again; the layout itself is
        // rearranged in onConfigurationChanged.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }, 2000);

        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }, 2000);

        }
    }

    /**
     * Polls every three seconds for the end of the lecture and drives the question checks: each
     * call parses the end, current and start times into one pattern and schedules a run that
     * measures time left and time passed, and that run calls this method again to schedule the
     * next. A null or empty end time stops the loop, as does a parse failure, which the empty
     * catch swallows.
     */
    private void backWhenVideoEnd(String endTime) {
        if (endTime != null && !endTime.equalsIgnoreCase("")) {
            String endTimeOfVideo = DateFactory.getInstance().getConvertedDate24Hours(endTime);
            // The start time is converted the same way so date3 can be compared with the clock;
            // currentDuration depends on it.
            String startTimeOfVideo = DateFactory.getInstance().getConvertedDate24Hours(startTime);

            Calendar cal = Calendar.getInstance();
            // Formats the clock and parses it straight back, which keeps whole seconds only, then
            // reformats it in the same 24-hour pattern as the converted end and start times so one
            // format parses all three.
            String currentDateTime = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a").format(cal.getTime());
            SimpleDateFormat pstFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a");
            Date date = null;
            try {
                date = pstFormat.parse(currentDateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String converted_cuttent_date = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(date);
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

            try {
                date1 = format.parse(endTimeOfVideo);
                date2 = format.parse(converted_cuttent_date);
                date3 = format.parse(startTimeOfVideo);

                // The body runs three seconds later and reads date1 to date3 from the fields set
                // just above.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Example: start 10:00:00, end 11:00:00 and a current time of
                                    // 10:15:30 give millse 2,670,000 and currentDuration 930, so
                                    // the logged difference reads 0:44:30.
                                    long millse = date1.getTime() - date2.getTime();
                                    currentDuration = (date2.getTime() - date3.getTime()) / 1000;

                                    // Questions are checked only while none are open, since
                                    // attemptQuestions sets match when it opens a set.
                                    if (!match) attemptQuestions();
                                    // Splits millse into parts; Hours wraps at 24 and the fields
                                    // are not padded, so 3,725,000 ms prints as 1:2:5.
                                    long Seconds = millse / 1000 % 60;
                                    long Minutes = millse / (1000 * 60) % 60;
                                    long Hours = millse / (1000 * 60 * 60) % 24;
                                    long Days = millse / (1000 * 60 * 60 * 24);


                                    String getDifference = (Hours + ":" + Minutes + ":" + Seconds);
                                    if (Utils.showLogs)
                                        Log.e(TAG, "getDifference: " + getDifference);

                                    if (Utils.showLogs)
                                        Log.e(TAG, "diff: " + millse + "   currentDuration: " + currentDuration);


                                    // Rescheduling comes before the end check so that, once the
                                    // lecture is over, the onBackPressed call below can finish the
                                    // activity and its removeCallbacksAndMessages(null) on handler
                                    // cancels the run posted here.
                                    backWhenVideoEnd(VideoLivePlayActivity.this.endTime);
                                    // A negative remainder means the end time has passed, so the
                                    // screen is left as if back were pressed; if an overlay is
                                    // open, onBackPressed only closes it and the loop keeps
                                    // running, so back is triggered again on the next run.
                                    if (millse < 0) {
                                        if (Utils.showLogs)
                                            Log.e(TAG, "back < 0 completed: less" + millse);
                                        onBackPressed();
                                    }
                                    if (millse > 0) {
                                        if (Utils.showLogs)
                                            Log.e(TAG, "back > 0 completed more :" + millse);
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        });
                    }
                }, 3000);


            } catch (ParseException e2) {
            }
        }
    }


    /**
     * Swaps the stream at position (1 to 3) with index 0 and restarts playback on the new index 0;
     * the tapped label first takes the name of the stream it is giving up. Example: for [Speaker,
     * Audience, Presentation] and position 2 the list becomes [Presentation, Audience, Speaker]
     * and the second label reads Speaker. showPreview shows label n only when index n exists,
     * which keeps the position in range.
     */
    private void exchangeObject(int position) {
        RequestOptions myOptions = new RequestOptions()
                .placeholder(R.drawable.no_video_audio)
                .error(R.drawable.no_video_audio);

        if (position == 1) tv_audio_first.setText(videoList.get(0).getViewName());
        if (position == 2) tv_audio_second.setText(videoList.get(0).getViewName());
        if (position == 3) tv_audio_third.setText(videoList.get(0).getViewName());
        String current_playing_url = videoList.get(0).getPlayingUrl();
        String current_playing_name = videoList.get(0).getViewName();
        String new_playing_url = videoList.get(position).getPlayingUrl();
        String new_playing_name = videoList.get(position).getViewName();

        // The swapped entries are new models carrying only URL and view name, so no other field of
        // the old entries is kept.
        LiveVideoModel liveVideoModel = new LiveVideoModel();
        liveVideoModel.setPlayingUrl(current_playing_url);
        liveVideoModel.setViewName(current_playing_name);
        videoList.set(position, liveVideoModel);

        LiveVideoModel liveVideoModel2 = new LiveVideoModel();
        liveVideoModel2.setPlayingUrl(new_playing_url);
        liveVideoModel2.setViewName(new_playing_name);
        videoList.set(0, liveVideoModel2);

        // Restarts playback by fetching the manifest of the new index 0.
        loadURL();
    }


    /**
     * Reloads the live bookmarks into the app-wide liveVideoBookMarkList that bookmarkAdapter
     * shows. On status 202 with data the list is replaced and the adapter notified; with no data
     * the recycler is hidden and a no-notes message shown, leaving the list as it was. Other
     * statuses show the server's exception message, and a transport failure shows a network error.
     * userId is parsed before the request is sent, so it must be numeric.
     */
    private void getBookmarkVideos() {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            String AuthorizationToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            AppControllerPlayMediaShareIQ.getRestClient().getRestService().getBookmarksVideos("YOUR_SUBSCRIPTION_KEY", id, AuthorizationToken, Integer.parseInt(userId)).enqueue(new Callback<GetVideoBookmarksResponse>() {
                @Override
                public void onFailure(@NonNull Call<GetVideoBookmarksResponse> call, @NonNull Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                    if (mActivity != null) {
                        DialogFactory.getInstance().showAlertDialog(mActivity, "",
                                0, getString(R.string.network_error), getString(R.string.str_ok), false);
                    }
                }

                @Override
                public void onResponse(@NonNull Call<GetVideoBookmarksResponse> call, @NonNull Response<GetVideoBookmarksResponse> response) {
                    try {
                        progress_bar.setVisibility(View.GONE);
                        if (response.body() != null) {
                            if (response.body().getStatus() == 202) {
                                if (response.body().getData().size() > 0) {
                                    // Clearing first makes the result a full replacement of the
                                    // shared list rather than an append.
                                    AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList.clear();
                                    if (bookmarkAdapter != null)
                                        bookmarkAdapter
                                                .notifyDataSetChanged();
                                    Gson gson = new Gson();
                                    String response1 = gson.toJson(response.body());
                                    recyclerview.setVisibility(View.VISIBLE);
                                    tv_hidden.setVisibility(View.GONE);
                                    AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList.addAll(response.body().getData());
                                    if (bookmarkAdapter == null) {
                                        bookmarkAdapter = new BookmarkLiveAdapter(mActivity, VideoLivePlayActivity.this, AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList, "");
                                        recyclerview.setAdapter(bookmarkAdapter);
                                    }
                                    bookmarkAdapter.notifyDataSetChanged();
                                } else {
                                    recyclerview.setVisibility(View.GONE);
                                    tv_hidden.setVisibility(View.VISIBLE);
                                    tv_hidden.setText(getResources().getString(R.string.no_notes_added));
                                }
                            } else {
                                DialogFactory.getInstance().showAlertDialog(mActivity, "",
                                        0, response.body().getExceptionMessage(), getString(R.string.str_ok), false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            DialogFactory.getInstance().showAlertDialog(mActivity, "",
                    0, getString(R.string.internet_not_available), getString(R.string.str_ok), false);
        }
    }


    /**
     * Requests the live lecture details and, on response, sets up everything that depends on them:
     * bookmark adapter, title, times, schedule IDs, bottom navigation and stream list, then starts
     * the end-of-lecture loop, shows the preview labels and starts playback. The user ID from
     * preferences is parsed before the request, so it must be numeric. A null body leaves the
     * screen without streams, and any exception in the handler is only printed.
     */
    private void getLiveVideos() {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            String authorizationToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            String userID = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            AppControllerPlayMediaShareIQ.getRestClient().getRestService().getLiveVideo(String.valueOf(id), "YOUR_SUBSCRIPTION_KEY", authorizationToken, Integer.parseInt(userID)).enqueue(new Callback<LiveVideoDetailResponse>() {
                @Override
                public void onFailure(@NonNull Call<LiveVideoDetailResponse> call, @NonNull Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                    DialogFactory.getInstance().showAlertDialog(mActivity, "",
                            0, getString(R.string.network_error), getString(R.string.str_ok), false);
                }

                @Override
                public void onResponse(@NonNull Call<LiveVideoDetailResponse> call, @NonNull Response<LiveVideoDetailResponse> response) {
                    try {
                        // Reuses bookmarks already held in the shared list; otherwise they are
                        // fetched from the server.
                        if (AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList.size() > 0) {
                            bookmarkAdapter = new BookmarkLiveAdapter(mActivity, VideoLivePlayActivity.this, AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList, "");
                            recyclerview.setAdapter(bookmarkAdapter);
                        } else {
                            getBookmarkVideos();
                        }


                        progress_bar.setVisibility(View.GONE);
                        if (response.body() != null) {
                            // Title and times must be set before the navigation item is selected
                            // below, because selecting it runs the listener, whose details case
                            // reads title, startTime and endTime.
                            title = response.body().getCourseName();
                            mCourseScheduleId = response.body().getCourseScheduleId();
                            endTime = response.body().getEndTime();
                            if (Utils.showLogs) Log.e(TAG, "endTime: " + endTime);
                            startTime = response.body().getStartTime();
                            courseScheduleId = response.body().getCourseScheduleId();
                            navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
                            navigation.setItemIconTintList(null);
                            // Selecting an item in code invokes the listener registered just
                            // above, which loads the details tab.
                            navigation.setSelectedItemId(R.id.navigation_details);
                            // The four HLS paths become videoList entries in this order, each only
                            // if non-empty, so index 0 is the first path present. Example: if only
                            // paths 2 and 3 are set, the audience view plays and the presentation
                            // view appears on the first preview label.
                            String up = response.body().getHlspath1();
                            String down = response.body().getHlspath2();
                            String left = response.body().getHlspath3();
                            String right = response.body().getHlspath4();

                            if (up != null && !up.isEmpty()) {
                                LiveVideoModel liveVideoModel = new LiveVideoModel();
                                liveVideoModel.setPlayingUrl(up);
                                liveVideoModel.setViewName(getResources().getString(R.string.speaker_view));
                                videoList.add(liveVideoModel);
                            }


                            if (down != null && !down.isEmpty()) {
                                LiveVideoModel liveVideoModel = new LiveVideoModel();
                                liveVideoModel.setPlayingUrl(down);
                                liveVideoModel.setViewName(getResources().getString(R.string.audience_view));
                                videoList.add(liveVideoModel);
                            }


                            if (left != null && !left.isEmpty()) {
                                LiveVideoModel liveVideoModel = new LiveVideoModel();
                                liveVideoModel.setPlayingUrl(left);
                                liveVideoModel.setViewName(getResources().getString(R.string.presentation_view));

                                videoList.add(liveVideoModel);
                            }


                            if (right != null && !right.isEmpty()) {
                                LiveVideoModel liveVideoModel = new LiveVideoModel();
                                liveVideoModel.setPlayingUrl(right);
                                liveVideoModel.setViewName(getResources().getString(R.string.multiplexed_view));
                                videoList.add(liveVideoModel);
                            }

                            // Order matters: the loop needs endTime and startTime, showPreview
                            // needs the finished list, and loadURL plays index 0 or shows an error
                            // when the list is empty.
                            backWhenVideoEnd(endTime);
                            showPreview();
                            // load video
                            loadURL();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            DialogFactory.getInstance().showAlertDialog(mActivity, "",
                    0, getString(R.string.internet_not_available), getString(R.string.str_ok), false);
        }
    }

    /**
     * Loads the quizzes and surveys of the live schedule and groups the unanswered questions
     */
    private void getQuizSurveyLiveHistory() {
        // Fetches quiz and survey history from a point 30 seconds behind the elapsed lecture time,
        // replaces getQuizSurveyHistories, rebuilds the indicator and regroups unanswered
        // questions. Nothing happens without a network connection, and the institute and
        // organisation IDs in preferences must be numeric. A question counts as unanswered here
        // when its response list is null or lacks the user's ID.
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            String authorizationToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            int instituteId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));
            int organizationId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));
            RestService restService = AppControllerPlayMediaShareIQ.getRestClient().getRestService();
            // Look 30 seconds back once the lecture has run that long
            long fromDuration = currentDuration - 30 > 0 ? currentDuration - 30 : currentDuration;
            // Example: with currentDuration 100 the request starts at 70; at 20 it starts at 20,
            // since 20 − 30 is not positive.
            restService.getQuizSurveyLiveHistory(organizationId, instituteId, courseScheduleId, fromDuration, "YOUR_SUBSCRIPTION_KEY", authorizationToken)
                    .enqueue(new Callback<List<GetQuizSurveyHistory>>() {
                        @Override
                        public void onFailure(@NonNull Call<List<GetQuizSurveyHistory>> call, @NonNull Throwable t) {
                            progress_bar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResponse(@NonNull Call<List<GetQuizSurveyHistory>> call, @NonNull Response<List<GetQuizSurveyHistory>> response) {
                            if (Utils.showLogs) Log.e(TAG, "getQuizSurveyLiveDetails-----");
                            if (response.body() != null) {
                                // The cast requires the deserialised body to be an ArrayList
                                // instance.
                                getQuizSurveyHistories = (ArrayList<GetQuizSurveyHistory>) response.body();
                                // Scheduled before grouping; its runnable starts two seconds later
                                // and reads the same list.
                                showIndicator();
                                if (getQuizSurveyHistories != null && getQuizSurveyHistories.size() > 0) {
                                    displayQuizHistories.clear();
                                    displaySurveyHistories.clear();
                                    // Groups by schedule ID: for entry i it scans from i onward
                                    // and gathers every unanswered question with the same schedule
                                    // ID into one questions list, copying ID, schedule ID, name,
                                    // type, time, duration and author from entry i. Type 1 entries
                                    // go to displayQuizHistories and type 2 to
                                    // displaySurveyHistories; other types are passed over.
                                    for (int i = 0; i < getQuizSurveyHistories.size(); i++) {
                                        if (getQuizSurveyHistories.get(i).getType() == 1) {
                                            int quizSurveyScheduleId = getQuizSurveyHistories.get(i).getQuizSurveyScheduleId();
                                            List<GetQuizSurveyHistory> questions = new ArrayList<>();
                                            DisplayQuizSurveyHistory history = new DisplayQuizSurveyHistory();
                                            for (int j = i; j < getQuizSurveyHistories.size(); j++) {
                                                // Each matching question adds the same history
                                                // object to the display list once more, so a group
                                                // of three questions appears three times as one
                                                // shared reference; a later entry with the same
                                                // schedule ID also starts a group of its own from
                                                // its position.
                                                if (quizSurveyScheduleId == getQuizSurveyHistories.get(j).getQuizSurveyScheduleId() && (getQuizSurveyHistories.get(j).getQuizSurveyWithResponse() == null || (getQuizSurveyHistories.get(j).getQuizSurveyWithResponse() != null && !getQuizSurveyHistories.get(j).getQuizSurveyWithResponse().contains(Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_UserID")))))) {
                                                    history.setId(getQuizSurveyHistories.get(i).getQuizSurveyScheduleId());
                                                    history.setScheduleId(getQuizSurveyHistories.get(i).getScheduleId());
                                                    history.setName(getQuizSurveyHistories.get(i).getQuizSurveyName());
                                                    history.setType(getQuizSurveyHistories.get(i).getType());
                                                    history.setTime(getQuizSurveyHistories.get(i).getTime());
                                                    history.setDuration(getQuizSurveyHistories.get(i).getDuration());
                                                    history.setCreatedBy(getQuizSurveyHistories.get(i).getCreatedBy());
                                                    // The question text is edited in place in
                                                    // getQuizSurveyHistories, appending a question mark
                                                    // when none is present, so the change shows wherever
                                                    // the raw list is used; "Define entropy" becomes
                                                    // "Define entropy?".
                                                    if (!getQuizSurveyHistories.get(j).getQuestion().contains("?")) {
                                                        getQuizSurveyHistories.get(j).setQuestion(getQuizSurveyHistories.get(j).getQuestion() + "?");
                                                    }
                                                    questions.add(getQuizSurveyHistories.get(j));
                                                    history.setGetQuizSurveyHistories(questions);
                                                    displayQuizHistories.add(history);
                                                }
                                            }
                                        } else if (getQuizSurveyHistories.get(i).getType() == 2) {
                                            int quizSurveyScheduleId = getQuizSurveyHistories.get(i).getQuizSurveyScheduleId();
                                            List<GetQuizSurveyHistory> questions = new ArrayList<>();
                                            DisplayQuizSurveyHistory history = new DisplayQuizSurveyHistory();
                                            for (int j = i; j < getQuizSurveyHistories.size(); j++) {
                                                if (quizSurveyScheduleId == getQuizSurveyHistories.get(j).getQuizSurveyScheduleId() && (getQuizSurveyHistories.get(j).getQuizSurveyWithResponse() == null || (getQuizSurveyHistories.get(j).getQuizSurveyWithResponse() != null && !getQuizSurveyHistories.get(j).getQuizSurveyWithResponse().contains(Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_UserID")))))) {
                                                    history.setId(getQuizSurveyHistories.get(i).getQuizSurveyScheduleId());
                                                    history.setScheduleId(getQuizSurveyHistories.get(i).getScheduleId());
                                                    history.setName(getQuizSurveyHistories.get(i).getQuizSurveyName());
                                                    history.setType(getQuizSurveyHistories.get(i).getType());
                                                    history.setTime(getQuizSurveyHistories.get(i).getTime());
                                                    history.setDuration(getQuizSurveyHistories.get(i).getDuration());
                                                    history.setCreatedBy(getQuizSurveyHistories.get(i).getCreatedBy());
                                                    if (!getQuizSurveyHistories.get(j).getQuestion().contains("?")) {
                                                        getQuizSurveyHistories.get(j).setQuestion(getQuizSurveyHistories.get(j).getQuestion() + "?");
                                                    }
                                                    questions.add(getQuizSurveyHistories.get(j));
                                                    history.setGetQuizSurveyHistories(questions);
                                                    displaySurveyHistories.add(history);
                                                }
                                            }
                                        }
                                    }
                                    // Lets attemptQuestions open a question set again after every
                                    // refresh.
                                    once_attempted = false;
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Computes the time between two dates and saves a bookmark at that time
     */
    public String getDifferent(Date startDate, Date endDate) {
        // Returns the time from startDate to endDate as H:M:S, stores it in timeDifference and
        // then saves a bookmark, so every call posts a save request. Hours wrap at 24 and parts
        // are unpadded, so 25 hours and 3 seconds give "1:0:3". A null date throws inside the try,
        // which returns an empty string without saving.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String difference = "";
        try {
            long millse = endDate.getTime() - startDate.getTime();
            long Seconds = millse / 1000 % 60;
            long Minutes = millse / (1000 * 60) % 60;
            long Hours = millse / (1000 * 60 * 60) % 24;
            long Days = millse / (1000 * 60 * 60 * 24);
            difference = (Hours + ":" + Minutes + ":" + Seconds);
            timeDifference = difference;
            saveVideoBookmarks();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return difference;
    }

    /**
     * Get Timer Difference
     */
    public String getTimerDiff(String startTime) {
        // Converts the start time with DateFactory and formats the current clock as MM/dd/yyyy
        // HH:mm:ss, then hands both to getDifferent, which saves the bookmark. If the converted
        // start time does not match that pattern, the parse fails, the empty catch swallows it, no
        // bookmark is saved and an empty string is returned.
        if (Utils.showLogs)
            Log.e(TAG, "recordedTime: " + startTime);
        String recordedTime1 = DateFactory.getInstance().getConvertedDate24Hours(startTime);
        String timeDiff = "";
        Calendar cal = Calendar.getInstance();
        // The round trip through the 12-hour pattern drops milliseconds before the value is
        // reformatted in 24-hour form.
        String currentDateTime = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a").format(cal.getTime());
        SimpleDateFormat pstFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a");
        Date date = null;
        try {
            date = pstFormat.parse(currentDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String converted_cuttent_date = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(date);
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        try {
            Date testDate1 = format.parse(recordedTime1);
            Date testDate5 = format.parse(converted_cuttent_date);
            timeDiff = getDifferent(testDate1, testDate5);
        } catch (ParseException e) {
        }
        return timeDiff;
    }


    /**
     * Called when a screenshot is detected without storage read permission; a short toast asks for
     * it.
     */
    @Override
    public void onScreenCapturedWithDeniedPermission() {
        Toast.makeText(mActivity, R.string.please_grant_read_external_storage_permission_for_screenshot_detection, Toast.LENGTH_SHORT).show();
    }

    /**
     * Offers to report an issue with the captured screenshot; confirming opens
     * ReportIssuesActivity with the file path and its bare file name as extras.
     */
    @Override
    public void onScreenCaptured(final String path) {
        DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.str_issue_found), getString(R.string.str_issue_report), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                String imgName = new File(path).getName();
                startActivity(new Intent(VideoLivePlayActivity.this, ReportIssuesActivity.class).putExtra("path", path).putExtra("imageName", imgName));
            }
        }, getString(R.string.str_issue_cancel), false);
    }


    /**
     * Screenshot detection runs only between onStart and onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        screenshotDetectionDelegate.startScreenshotDetection();
        if (isPlaying && videoRenderer != null) player.setPlayWhenReady(true);
    }


    @Override
    protected void onStop() {
        // Pauses the player whenever the activity stops, before stopping screenshot detection.
        player.setPlayWhenReady(false);
        super.onStop();
        screenshotDetectionDelegate.stopScreenshotDetection();
    }

    /**
     * Registers the seven local receivers and the network receiver once per instance; the flag
     * stops later resumes from registering them again, and they stay registered until onDestroy,
     * so they also receive broadcasts while the activity is stopped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (!receiver_registered) {
                // These action names must match those sent elsewhere, for example
                // broadcast_player_pause from attemptQuestions and broadcast_player_resume from
                // onBackPressed and question_answer_attempt.
                LocalBroadcastManager.getInstance(mActivity).registerReceiver(question_answer_attempt, new IntentFilter("broadcast_quiz_survey_attempted"));
                LocalBroadcastManager.getInstance(mActivity).registerReceiver(quiz_delete_receiver, new IntentFilter("broadcast_delete_quiz"));
                LocalBroadcastManager.getInstance(mActivity).registerReceiver(survey_delete_receiver, new IntentFilter("broadcast_delete_survey"));
                LocalBroadcastManager.getInstance(mActivity).registerReceiver(bookmark_delete_receiver, new IntentFilter("broadcast_delete_bookmark"));
                LocalBroadcastManager.getInstance(mActivity).registerReceiver(bookmark_add_receiver, new IntentFilter("broadcast_add_bookmark"));

                LocalBroadcastManager.getInstance(mActivity).registerReceiver(pause_player, new IntentFilter("broadcast_player_pause"));
                LocalBroadcastManager.getInstance(mActivity).registerReceiver(resume_player, new IntentFilter("broadcast_player_resume"));

                // Kept in a field because onDestroy needs the same instance to unregister
                // network_receiver.
                networkAvailability = NetworkAvailability.getInstance();
                networkAvailability.registerNetworkAvailability(mActivity, network_receiver);
                receiver_registered = true;
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the shared comment, bookmark, quiz and survey lists left on the app-wide singleton so
     * this screen starts empty, then initialises the views. tvPageName is looked up before init
     * because init writes the course name into it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_live_play);
        ButterKnife.bind(this);
        AppControllerPlayMediaShareIQ.getInstance().videoCommentsDataList.clear();
        AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.clear();
        AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.clear();
        AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.clear();
        AppControllerPlayMediaShareIQ.getInstance().getQuizAda.clear();
        AppControllerPlayMediaShareIQ.getInstance().getSurveysAda.clear();
        // Looked up by constant name, so each string must match a Techniques constant exactly.
        techniqueSlideInLeft = Techniques.valueOf("SlideInLeft");
        techniqueSlideInRight = Techniques.valueOf("SlideInRight");
        techniqueShake = Techniques.valueOf("Shake");

        tvPageName = (TextView) findViewById(R.id.tvPageName);
        init();
    }

    /**
     * Builds the screen in a set order: the gesture listener first so the audio manager and
     * maximum volume exist before any touch, then views, the touch handler, the player, intent
     * extras, the bookmark grid and the details request, and last the five-second history poll.
     */
    private void init() {
        setGestureListener();
        tv_reresh.setVisibility(View.GONE);
        mCenterLayout = findViewById(R.id.layout_center);
        mCenterLayout.setVisibility(View.GONE);
        mCenterImage = (ImageView) findViewById(R.id.image_center_bg);
        mCenterProgress = (ProgressBar) findViewById(R.id.progress_center);
        fl_container_full = (FrameLayout) findViewById(R.id.fl_container_full);
        fl_container = (FrameLayout) findViewById(R.id.fl_container);
        mVideoLayout = (FrameLayout) findViewById(R.id.video_layout);
        // Consumes every touch on the overlay by returning true. ACTION_UP ends a volume drag,
        // hiding the volume overlay and resetting mCurVolume so the next drag starts from the
        // system volume, and toggles the controls; every other event goes to the gesture detector,
        // which therefore never receives ACTION_UP.
        video_view_overlap.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mCurVolume = -1;
                    mCenterLayout.setVisibility(View.GONE);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //Showing Hiding Controller
                    if (player_controller_layout.getVisibility() == View.VISIBLE) {
                        player_controller_layout.setVisibility(View.GONE);
                        preview_layout.setVisibility(View.GONE);
                        rl_overlap_background.setVisibility(View.GONE);
                        fl_control.setVisibility(View.GONE);
                    } else {
                        preview_layout.setVisibility(View.VISIBLE);
                        player_controller_layout.setVisibility(View.VISIBLE);
                        rl_overlap_background.setVisibility(View.VISIBLE);
                        fl_control.setVisibility(View.VISIBLE);
                    }
                } else if (mGestureDetector != null) {
                    mGestureDetector.onTouchEvent(event);
                }
                return true;
            }
        });
        surface = (SurfaceView) findViewById(R.id.surface_view);
        // Two renderer slots, matching the video and audio renderers passed to prepare in
        // onSingleManifest.
        player = ExoPlayer.Factory.newInstance(2);
        playerControl = new PlayerControl(player);
        userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
        if (getIntent() != null) {
            // Missing extras default to 0.
            id = getIntent().getIntExtra("id", 0);
            videoID = getIntent().getIntExtra("videoID", 0);
            String course_name = getIntent().getStringExtra("course_name");
            tvPageName.setText(course_name);
        }

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pause_white_36dp);
        iv_play_pause.setImageBitmap(bitmap);
        // Bookmarks appear in a two-column grid; GridSpacing receives the same column count, 2.
        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.setHasFixedSize(true);
        recyclerview.addItemDecoration(new GridSpacing(2, 20, false));
        // Playback and everything tied to the lecture times start from this request's response.
        getLiveVideos();
        tv_audio_first.getBackground().setAlpha(alfaTransparent);
        tv_audio_second.getBackground().setAlpha(alfaTransparent);
        tv_audio_third.getBackground().setAlpha(alfaTransparent);
        // Shows the landscape back button when Common's portrait flag is false;
        // onConfigurationChanged hides it again on any rotation.
        if (!Common.isPotrateMode) {
            iv_landscape_back.setVisibility(View.VISIBLE);
        }
        // Polls every 5000 ms, the first time after 5000 ms, by reposting the same runnable; only
        // role ID "3" fetches history, and the role is read from preferences on each tick.
        // onBackPressed stops the loop with removeCallbacksAndMessages(null).
        mHandlerApi.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3")) {
                    getQuizSurveyLiveHistory();
                }
                mHandlerApi.postDelayed(this, 5000);
            }
        }, 5000);

    }

    /**
     * Called after a quiz or survey was attempted
     */
    BroadcastReceiver question_answer_attempt = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // Closes the question overlay: pops every back stack entry, broadcasts a resume so
            // resume_player restores navigation and the pause icon, slides the full-screen
            // container out and hides it, restores the title, reloads history and clears match so
            // questions and indicators can run again.
            try {
                if (Utils.showLogs) Log.e(TAG, "question_answer_attempt called");
                img_toolbarLeftIcon.setVisibility(View.VISIBLE);
                // The count is read first because popBackStack is asynchronous, so the loop issues
                // one pop for each entry present now.
                int count = getSupportFragmentManager().getBackStackEntryCount();
                for (int i = 0; i < count; i++) {
                    getSupportFragmentManager().popBackStack();
                }
                Intent intent2 = new Intent("broadcast_player_resume");
                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent2);
                Utils.animateInflatedLayout(VideoLivePlayActivity.techniqueSlideInLeft, fl_container_full);
                fl_container_full.setVisibility(View.GONE);
                tvPageName.setText(title);
                navigation.setVisibility(View.VISIBLE);
                getQuizSurveyLiveHistory();
                match = false;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    BroadcastReceiver quiz_delete_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // Removes history entries of type 1 whose schedule ID equals the "delete_id" extra (0
            // when absent), then rebuilds the indicator. Before any history has loaded the list is
            // null, and the resulting exception is caught and printed.
            try {
                if (Utils.showLogs) Log.e(TAG, "quiz_delete_receiver called");
                /**--------------- Delete Quize from Indicator----------
                 */
                if (getQuizSurveyHistories.size() > 0) {
                    for (int i = 0; i < getQuizSurveyHistories.size(); i++) {
                        if (getQuizSurveyHistories.get(i).getType() == 1) {
                            if (getQuizSurveyHistories.get(i).getQuizSurveyScheduleId() == intent.getIntExtra("delete_id", 0)) {
                                getQuizSurveyHistories.remove(getQuizSurveyHistories.get(i));
                                i--;
                            }
                        }
                    }
                }

                showIndicator();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    BroadcastReceiver survey_delete_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // Same as the quiz receiver, for type 2 entries.
            try {
                /**--------------- Delete Survey from Indicator----------
                 */
                if (getQuizSurveyHistories.size() > 0) {
                    for (int i = 0; i < getQuizSurveyHistories.size(); i++) {
                        if (getQuizSurveyHistories.get(i).getType() == 2) {
                            if (getQuizSurveyHistories.get(i).getQuizSurveyScheduleId() == intent.getIntExtra("delete_id", 0)) {
                                getQuizSurveyHistories.remove(getQuizSurveyHistories.get(i));
                                i--;
                            }
                        }
                    }
                }

                showIndicator();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    BroadcastReceiver bookmark_delete_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // Removes the first bookmark in the shared videoBookmarksDataList whose ID equals the
            // "bookmark_id" extra, then reloads that list from the server.
            try {
                if (Utils.showLogs) Log.e(TAG, "bookmark_delete_receiver called");
                /**--------------- Delete Bookmark from List----------
                 */
                if (AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.size() > 0) {
                    for (int i = 0; i < AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.size(); i++) {
                        if (AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(i).getBookmarkId() == intent.getIntExtra("bookmark_id", 0)) {
                            AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.remove(AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(i));
                            break;
                        }
                    }
                }

                getVideoBookmarks();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    BroadcastReceiver bookmark_add_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // Reloads the bookmark data list after a bookmark was added.
            try {
                if (Utils.showLogs) Log.e(TAG, "bookmark_add_receiver called");
                getVideoBookmarks();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    BroadcastReceiver pause_player = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // Hides the bottom navigation while questions are shown; the player itself is not
            // touched here.
            try {
                if (Utils.showLogs) Log.e(TAG, "pause_player called");
                navigation.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    BroadcastReceiver resume_player = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // Restores the navigation and shows the pause icon; playback is not started here.
            try {
                if (Utils.showLogs) Log.e(TAG, "resume_player called");
                navigation.setVisibility(View.VISIBLE);
                Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.ic_pause_white_36dp);
                iv_play_pause.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Releases the player and, if onResume registered them, unregisters all local receivers and
     * the network receiver and clears the flag.
     */
    @Override
    protected void onDestroy() {
        player.release();
        if (am != null) am.abandonAudioFocus(this);
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (mHandlerApi != null) mHandlerApi.removeCallbacksAndMessages(null);
        try {
            if (receiver_registered) {

                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(question_answer_attempt);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(quiz_delete_receiver);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(survey_delete_receiver);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(bookmark_delete_receiver);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(bookmark_add_receiver);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(pause_player);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(resume_player);
                if (mHandlerDotted != null)
                    mHandlerDotted.removeCallbacksAndMessages(null);
                networkAvailability.unregisterNetworkAvailability(mActivity, network_receiver);
                receiver_registered = false;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Back either leaves the screen or closes an overlay. With the video shown and the full-screen
     * container not visible, it releases the player, stops all three handler loops so none of
     * their runnables runs after finishing, and finishes. Otherwise it broadcasts a resume and
     * closes whichever overlay fragment is visible, checked in the order below.
     */
    @Override
    public void onBackPressed() {
        if (mVideoLayout.getVisibility() != View.GONE && fl_container_full.getVisibility() != View.VISIBLE) {
            player.release();
            if (handler != null) handler.removeCallbacksAndMessages(null);
            if (mHandlerApi != null) mHandlerApi.removeCallbacksAndMessages(null);
            if (mHandlerDotted != null) mHandlerDotted.removeCallbacksAndMessages(null);
            finish();
        } else {
            Intent intent2 = new Intent("broadcast_player_resume");
            LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent2);
            FragmentManager fragmentManager = getSupportFragmentManager();
            VideoFacultyViewQuizSurveyFragment videoFacultyViewQuizSurveyFragment = (VideoFacultyViewQuizSurveyFragment) fragmentManager.findFragmentByTag(VideoFacultyViewQuizSurveyFragment.class.getSimpleName());
            VideoQuizDetailFragment videoQuizDetailFragment = (VideoQuizDetailFragment) fragmentManager.findFragmentByTag(VideoQuizDetailFragment.class.getSimpleName());
            VideoSurveyDetailFragment videoSurveyDetailFragment = (VideoSurveyDetailFragment) fragmentManager.findFragmentByTag(VideoSurveyDetailFragment.class.getSimpleName());
            ReplyCommentFragment replyCommentFragment = (ReplyCommentFragment) fragmentManager.findFragmentByTag(ReplyCommentFragment.class.getSimpleName());
            VideoLiveCommentsFragment videoLiveCommentsFragment = (VideoLiveCommentsFragment) fragmentManager.findFragmentByTag(VideoLiveCommentsFragment.class.getSimpleName());
            QuestionAnswerFragment questionAnswerFragment = (QuestionAnswerFragment) fragmentManager.findFragmentByTag(QuestionAnswerFragment.class.getSimpleName());
            // Comments and replies pop the whole stack and slide the container out; the comments
            // case also reselects the details tab so the lower area shows details again.
            if (videoLiveCommentsFragment != null && videoLiveCommentsFragment.isVisible()) {
                int count = fragmentManager.getBackStackEntryCount();
                for (int i = 0; i < count; i++) {
                    fragmentManager.popBackStack();
                }
                Utils.animateInflatedLayout(VideoLivePlayActivity.techniqueSlideInLeft, fl_container_full);
                mVideoLayout.setVisibility(View.VISIBLE);
                fl_container_full.setVisibility(View.GONE);
                navigation.setSelectedItemId(R.id.navigation_details);
            } else if (replyCommentFragment != null && replyCommentFragment.isVisible()) {
                int count = fragmentManager.getBackStackEntryCount();
                for (int i = 0; i < count; i++) {
                    fragmentManager.popBackStack();
                }
                Utils.animateInflatedLayout(VideoLivePlayActivity.techniqueSlideInLeft, fl_container_full);
                mVideoLayout.setVisibility(View.VISIBLE);
                fl_container_full.setVisibility(View.GONE);
            } else if (videoQuizDetailFragment != null && videoQuizDetailFragment.isVisible()) {
                // A quiz or survey detail pops one entry; the video and title come back only for
                // role ID "3", other roles stay on the full-screen container.
                fragmentManager.popBackStack();
                if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3")) {
                    mVideoLayout.setVisibility(View.VISIBLE);
                    fl_container_full.setVisibility(View.GONE);
                    tvPageName.setText(title);
                }
            } else if (videoSurveyDetailFragment != null && videoSurveyDetailFragment.isVisible()) {
                fragmentManager.popBackStack();
                if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3")) {
                    mVideoLayout.setVisibility(View.VISIBLE);
                    fl_container_full.setVisibility(View.GONE);
                    tvPageName.setText(title);
                }
            } else if (videoFacultyViewQuizSurveyFragment != null && videoFacultyViewQuizSurveyFragment.isVisible()) {
                // For the faculty view the video layout returns only for role IDs "2" and "1".
                fragmentManager.popBackStack();
                if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("2") || AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("1")) {
                    mVideoLayout.setVisibility(View.VISIBLE);
                    fl_container_full.setVisibility(View.GONE);
                    tvPageName.setText(title);
                }
            } else if (questionAnswerFragment != null && questionAnswerFragment.isVisible()) {
            } else {
                // Reached when no listed fragment is visible; when the question-answer fragment is
                // visible the empty branch above does nothing, so back cannot close an open
                // question set.
                mVideoLayout.setVisibility(View.VISIBLE);
                fl_container_full.setVisibility(View.GONE);
                tvPageName.setText(title);
            }
        }
    }


    /*******************************************
     * Called when playStatus State Changed
     *******************************************/

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Shows the loader while idle, preparing or buffering and hides it once ready; the ended
        // state leaves it as it is, and the state name is only logged.
        String text = "";
        switch (playbackState) {
            case ExoPlayer.STATE_IDLE:
                text += "idle";
                loader.setVisibility(View.VISIBLE);
                break;
            case ExoPlayer.STATE_PREPARING:
                text += "preparing";
                loader.setVisibility(View.VISIBLE);
                break;
            case ExoPlayer.STATE_BUFFERING:
                text += "buffering";
                loader.setVisibility(View.VISIBLE);
                break;
            case ExoPlayer.STATE_READY:
                text += "ready";
                loader.setVisibility(View.GONE);
                break;
            case ExoPlayer.STATE_ENDED:
                text += "ended";
                break;
            default:
                text += "unknown";
                break;
        }
        if (Utils.showLogs) Log.e(TAG, "text:::::::::: " + text);
    }

    /**
     * Any player error refetches the manifest of the current index 0 and rebuilds the renderers,
     * with no delay or retry limit.
     */
    @Override
    public void onPlayerError(com.google.android.exoplayer.ExoPlaybackException error) {
        if (Utils.showLogs) Log.e(TAG, "error: " + error);
        loadURL();

    }

    /**
     * Walks the cause chain of an ExoPlayer 2 source error looking for BehindLiveWindowException;
     * an error of any other type returns false at once.
     */
    private boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * Current playback position in milliseconds, as reported by the player.
     */
    public long getCurrentDuration() {
        return player.getCurrentPosition();
    }


    @Override
    public void onPlayWhenReadyCommitted() {
    }

    @Override
    public void onAudioFocusChange(int i) {
    }

    /**
     * Vertical drags on the video change the music volume.
     */
    @Override
    public void onVerticalScroll(float percent, int direction) {
        updateVolume(percent);
    }

    /**
     * Sets the music volume from a drag fraction, relative to the volume captured when the drag
     * began. Example: with maximum 15, a start of 5 and percent 0.2, v = 3 + 5 = 8 and the
     * progress bar shows 8 × 100 / 15 = 53; results are clamped to 0 and the maximum. Flags 0
     * means the system shows no volume panel of its own.
     */
    private void updateVolume(float percent) {
        mCenterLayout.setVisibility(View.VISIBLE);
        if (mCurVolume == -1) {
            mCurVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (mCurVolume < 0) mCurVolume = 0;
        }
        int v = (int) (mMaxVolume * percent) + mCurVolume;
        if (v > mMaxVolume) v = mMaxVolume;
        if (v < 0) v = 0;
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, v, 0);
        int volume = v * 100 / mMaxVolume;
        mCenterProgress.setProgress(volume);
    }


    /**
     * Must run before any touch, since updateVolume uses mAudioManager and mMaxVolume.
     */
    private void setGestureListener() {
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mGestureDetector = new GestureDetector(mActivity,
                new ViewGestureListener(mActivity, this));
    }

    /**************************
     * VIDEO URl
     */

    private AudioManager am;

    /**
     * Starts playback of videoList index 0 by fetching its HLS manifest once; onSingleManifest
     * then builds the renderers, and onSingleManifestError calls this again. Each call creates a
     * new handler, user agent and fetcher and sets am, which requestFocus needs. With an empty
     * list an error dialog is shown instead.
     */
    private void loadURL() {
        if (videoList.size() > 0) {
            video_url = videoList.get(0).getPlayingUrl();
            if (Utils.showLogs)
                Log.e(TAG, "video_url: " + video_url);
            am = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);

            mainHandler = new Handler();
            // The user agent is built from this context with "MainActivity" as the application
            // name.
            userAgent = Util.getUserAgent(VideoLivePlayActivity.this, "MainActivity");
            HlsPlaylistParser parser = new HlsPlaylistParser();
            playlistFetcher = new ManifestFetcher<>(video_url,
                    new DefaultUriDataSource(VideoLivePlayActivity.this, userAgent), parser);
            // Callbacks arrive on the looper of mainHandler, which is the main looper because the
            // handler is created on the UI thread.
            playlistFetcher.singleLoad(mainHandler.getLooper(), VideoLivePlayActivity.this);
        } else {
            DialogFactory.getInstance()
                    .showAlertDialogFinish(mActivity, "Error", 0,
                            getString(R.string.no_audio_video), getString(R.string.str_ok),
                            false);
        }
    }


    /**
     * Retries at once by fetching the manifest again, with no delay or attempt limit.
     */
    @Override
    public void onSingleManifestError(IOException e) {
        loadURL();
    }

    /**
     * Builds the ExoPlayer 1 HLS pipeline from the fetched manifest: a load control over a 64 KiB
     * allocator, a chunk source with bandwidth-based track selection, one sample source shared by
     * the video and audio renderers, then prepares the player. Playback starts only if audio focus
     * is granted; otherwise the player stays prepared and paused.
     */
    @Override
    public void onSingleManifest(HlsPlaylist manifest) {
        DefaultLoadControl loadControl = new DefaultLoadControl(new DefaultAllocator(BUFFER_SEGMENT_SIZE));

        PtsTimestampAdjusterProvider timestampAdjusterProvider = new PtsTimestampAdjusterProvider();
        if (manifest instanceof HlsMasterPlaylist) {
            HlsMasterPlaylist masterPlaylist = (HlsMasterPlaylist) manifest;
        }
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultUriDataSource dataSource = new DefaultUriDataSource(VideoLivePlayActivity.this, bandwidthMeter, userAgent);
        // The bandwidth meter is shared with the data source so its measurements drive variant
        // choice, and splice mode lets the chunk source switch variants adaptively.
        HlsChunkSource chunkSource = new HlsChunkSource(true, dataSource, manifest, DefaultHlsTrackSelector.newDefaultInstance(this), bandwidthMeter, timestampAdjusterProvider, HlsChunkSource.ADAPTIVE_MODE_SPLICE);

        // The buffer budget is MAIN_BUFFER_SEGMENTS × BUFFER_SEGMENT_SIZE = 16,646,144 bytes; load
        // events reach this activity on mainHandler with TYPE_VIDEO as source ID.
        HlsSampleSource sampleSource = new HlsSampleSource(chunkSource, loadControl,
                MAIN_BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE, mainHandler, this,
                TYPE_VIDEO);

        // Build the video renderer.
        final MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(mActivity,
                sampleSource, MediaCodecSelector.DEFAULT, MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT);

        // Audio is read from the same sample source as video, so both tracks share one buffer.
        final MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource,
                MediaCodecSelector.DEFAULT);

        this.videoRenderer = videoRenderer;
        this.audioRenderer = audioRenderer;

        // The surface is sent before prepare; pushSurface returns early unless videoRenderer was
        // stored just above.
        pushSurface(false);
        player.prepare(videoRenderer, audioRenderer);
        // This activity is added as a listener each time a manifest arrives.
        player.addListener(this);
        if (requestFocus()) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Asks for lasting audio focus on the music stream; am is set in loadURL, so this can only run
     * after loadURL.
     */
    public boolean requestFocus() {
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == am.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Load events from the sample source are received and ignored.
     */
    @Override
    public void onLoadStarted(int sourceId, long length, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs) {
    }

    @Override
    public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs) {
    }

    @Override
    public void onLoadCanceled(int sourceId, long bytesLoaded) {
    }

    @Override
    public void onLoadError(int sourceId, IOException e) {
    }

    @Override
    public void onUpstreamDiscarded(int sourceId, long mediaStartTimeMs, long mediaEndTimeMs) {
    }

    @Override
    public void onDownstreamFormatChanged(int sourceId, Format format, int trigger, long positionUs) {
    }

    @Override
    public void onSingleTap() {
    }

    /**
     * Shows the preview row when there is at least one stream and labels a preview for each of
     * indices 1 to 3 that exists; index 0 is the stream on screen and gets no label.
     */
    private void showPreview() {
        if (videoList.size() > 0) preview_layout.setVisibility(View.VISIBLE);
        for (int i = 0; i < videoList.size(); i++) {
            if (i == 1) {
                tv_audio_first.setText(videoList.get(i).getViewName());
                tv_audio_first.setVisibility(View.VISIBLE);
            }
            if (i == 2) {
                tv_audio_second.setText(videoList.get(i).getViewName());
                tv_audio_second.setVisibility(View.VISIBLE);
            }
            if (i == 3) {
                tv_audio_third.setText(videoList.get(i).getViewName());
                tv_audio_third.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onHorizontalScroll(boolean direction) {
    }

    /**
     * Both seek callbacks return false, reporting the seek as not handled here.
     */
    @Override
    public boolean onSeekStarted() {
        return false;
    }

    @Override
    public boolean onSeekEnded(long seekTime) {
        return false;
    }


    //GET Videos Bookmarks
    private void getVideoBookmarks() {
        // Replaces the app-wide videoBookmarksDataList with the server's bookmarks for videoID,
        // mCourseScheduleId and the user, and stores the JSON of the result in bookMarkresponse.
        // An empty or null body leaves the list unchanged, failures are ignored, and no adapter is
        // notified here.
        try {
            if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
                String authorizationToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
                AppControllerPlayMediaShareIQ.getRestClient().getRestService().getBookmarks(videoID, mCourseScheduleId, Integer.parseInt(userId), "YOUR_SUBSCRIPTION_KEY", authorizationToken).enqueue(new Callback<List<SaveVideoBookmarksData>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<SaveVideoBookmarksData>> call, @NonNull Response<List<SaveVideoBookmarksData>> response) {
                        try {
                            if (Utils.showLogs) Log.e(TAG, "getBookmarks-----");
                            if (response.body() != null) {
                                if (response.body().size() > 0) {
                                    AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.clear();
                                    Gson gson = new Gson();
                                    String response1 = gson.toJson(response.body());
                                    bookMarkresponse = response1;
                                    AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.addAll(response.body());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<SaveVideoBookmarksData>> call, @NonNull Throwable t) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Save video bookmarks api
     */
    private void saveVideoBookmarks() {
        // Saves a bookmark at the time held in timeDifference, so getDifferent must set it first;
        // the name comes from the live list's size, so with two live bookmarks the new one is
        // "Notes 3 (Live)". On status 202 the returned fields are copied into a new list item,
        // appended to the shared live list and shown through a new adapter; other statuses show
        // the server message.
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            String authorizationToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            HashMap<String, String> bookmarkHashMap = new HashMap<>();
            // VideoId carries the live "id", not videoID.
            bookmarkHashMap.put("VideoId", String.valueOf(id));
            bookmarkHashMap.put("Name", "Notes " +
                    (AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList.size() + 1) + " (Live)");
            bookmarkHashMap.put("Thumbnail", "");
            bookmarkHashMap.put("Time", timeDifference);
            bookmarkHashMap.put("Duration", "0");
            bookmarkHashMap.put("StatusId", "1");
            bookmarkHashMap.put("ProfileId", userId);
            bookmarkHashMap.put("CourseScheduleId", String.valueOf(courseScheduleId));
            bookmarkHashMap.put("IsLive", "1");
            AppControllerPlayMediaShareIQ.getRestClient().getRestService()
                    .saveVideoBookmarks("YOUR_SUBSCRIPTION_KEY", id, authorizationToken, bookmarkHashMap)
                    .enqueue(new Callback<SaveVideoBookmarksResponse>() {

                        @Override
                        public void onFailure(@NonNull Call<SaveVideoBookmarksResponse> call,
                                              @NonNull Throwable t) {
                            progress_bar.setVisibility(View.GONE);
                            DialogFactory.getInstance().showAlertDialog(mActivity, "",
                                    0, getString(R.string.network_error), getString(R.string.str_ok), false);

                        }

                        @Override
                        public void onResponse(@NonNull Call<SaveVideoBookmarksResponse> call,
                                               @NonNull Response<SaveVideoBookmarksResponse> response) {
                            try {
                                progress_bar.setVisibility(View.GONE);
                                if (response.body() != null) {
                                    if (response.body().getStatus() == 202) {
                                        // Converts the save response into the list's item type
                                        // field by field; fields not copied keep their defaults.
                                        GetVideoBookmarksData data = new GetVideoBookmarksData();
                                        data.setTime(response.body().getData().getTime());
                                        data.setName(response.body().getData().getName());
                                        data.setDuration(response.body().getData().getDuration());
                                        data.setBookmarkId(response.body().getData().getBookmarkId());
                                        data.setProfileId(response.body().getData().getProfileId());
                                        data.setVideoId(response.body().getData().getVideoId());
                                        data.setStatusId(response.body().getData().getStatusId());
                                        AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList.add(data);
                                        recyclerview.setVisibility(View.VISIBLE);
                                        tv_hidden.setVisibility(View.GONE);
                                        // A new adapter is attached instead of notifying, which
                                        // also covers the case where none was created yet.
                                        bookmarkAdapter = new BookmarkLiveAdapter(mActivity, VideoLivePlayActivity.this, AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList, "");
                                        recyclerview.setAdapter(bookmarkAdapter);
                                    } else {
                                        DialogFactory.getInstance().showAlertDialog(mActivity, "",
                                                0, response.body().getExceptionMessage(), getString(R.string.str_ok), false);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            DialogFactory.getInstance().showAlertDialog(mActivity, "",
                    0, getString(R.string.internet_not_available), getString(R.string.str_ok), false);
        }
    }


    /**
     * Delete Video bookmarks
     */
    public void deleteVideoBookmarks(final int currentPosition) {
        // Deletes the live bookmark at currentPosition. The bookmark ID is read when the request
        // is built, but on success the item is removed by the same position, so the list must keep
        // its order while the request runs; when the last item goes, the recycler gives way to the
        // no-notes message. currentPosition must be a valid index, or the get call throws before
        // any request.
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            String authorizationToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            AppControllerPlayMediaShareIQ.getRestClient().getRestService()
                    .deleteVideoBookmarks("YOUR_SUBSCRIPTION_KEY", AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList.get(currentPosition).getBookmarkId(), authorizationToken)
                    .enqueue(new Callback<DeleteVideoBookmarksResponse>() {

                        @Override
                        public void onFailure(@NonNull Call<DeleteVideoBookmarksResponse> call, @NonNull Throwable t) {
                            progress_bar.setVisibility(View.GONE);
                            DialogFactory.getInstance().showAlertDialog(mActivity, "",
                                    0, getString(R.string.network_error), getString(R.string.str_ok), false);
                        }

                        @Override
                        public void onResponse(@NonNull Call<DeleteVideoBookmarksResponse> call, @NonNull Response<DeleteVideoBookmarksResponse> response) {
                            try {
                                progress_bar.setVisibility(View.GONE);
                                if (response.body() != null) {
                                    if (response.body().getStatus() == 202) {
                                        AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList.remove(currentPosition);
                                        if (bookmarkAdapter != null) bookmarkAdapter.notifyDataSetChanged();
                                        if (AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList.size() == 0) {
                                            recyclerview.setVisibility(View.GONE);
                                            tv_hidden.setVisibility(View.VISIBLE);
                                            tv_hidden.setText(getResources().getString(R.string.no_notes_added));
                                        }
                                    } else {
                                        DialogFactory.getInstance().showAlertDialog(mActivity, "",
                                                0, response.body().getExceptionMessage(), getString(R.string.str_ok), false);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            DialogFactory.getInstance().showAlertDialog(mActivity, "",
                    0, getString(R.string.internet_not_available), getString(R.string.str_ok), false);
        }
    }


    /**
     * Pauses through playerControl and switches the button to the play icon.
     */
    private void pauseVideo() {
        playerControl.pause();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_play_arrow_white_36dp);
        iv_play_pause.setImageBitmap(bitmap);
        isPlaying = false;
    }

    /**
     * Hands the SurfaceView's surface to the video renderer; the blocking form waits until the
     * player thread has applied it, the other only queues the message. Nothing is sent before a
     * video renderer exists.
     */
    private void pushSurface(boolean blockForSurfacePush) {
        if (videoRenderer == null) {
            return;
        }
        if (blockForSurfacePush) {
            player.blockingSendMessage(videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE,
                    surface.getHolder().getSurface());
        } else {
            try {
                player.sendMessage(videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE,
                        surface.getHolder().getSurface());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Handle Network Availability
     */
    private NetworkAvailability networkAvailability;
    /**
     * Shows the no-connection dialog when the connectivity broadcast reports no connectivity,
     * unless alertDialog holds a dialog that is showing; regaining the network does nothing.
     */
    private BroadcastReceiver network_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            if (noConnectivity) {
                if (alertDialog == null || !alertDialog.isShowing()) {
                    DialogFactory.getInstance().dialogNoInternetConnection(mActivity);
                }
            }
        }
    };


    /**----------------------- Open the questions of an unanswered quiz or survey when its time is reached ---------------------------------*/

    private void attemptQuestions() {
        // Opens unanswered questions whose time has come, for role ID "3" only. For each history
        // entry whose time is at or before currentDuration, while once_attempted is false, it
        // looks for that time in myIndicatorTime; a hit removes the time and opens the first
        // non-empty quiz group, then survey group, with the same schedule ID in
        // QuestionAnswerFragment after broadcasting a pause. match and once_attempted are set when
        // a set opens, which halts further attempts until question_answer_attempt and the history
        // refresh reset them.
        if (getQuizSurveyHistories != null) {
            if (getQuizSurveyHistories.size() > 0 && AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3")) {
                // Formatted only for the log line below.
                String getTime = TimeFormatUtil.formatMsHH(currentDuration * 1000);
                for (int i = 0; i < getQuizSurveyHistories.size(); i++) {
                    // Compared in seconds with the elapsed lecture time; an entry whose time
                    // Utils.convertSeconds turns into 600 qualifies once currentDuration reaches
                    // 600.
                    if ((int) currentDuration >= Utils.convertSeconds(getQuizSurveyHistories.get(i).getTime())) {
                        if (!once_attempted) {
                            Log.e(TAG, "currentTime Match" + getTime);
                            for (int k = 0; k < myIndicatorTime.size(); k++) {
                                if (getQuizSurveyHistories.get(i).getTime().equalsIgnoreCase(myIndicatorTime.get(k))) {
                                    // Removing the matched time means it cannot fire again until
                                    // showIndicator rebuilds the list; times never collected
                                    // there, such as those of entries with a null response list,
                                    // never open questions.
                                    myIndicatorTime.remove(k);
                                    Log.e(TAG, "getQuizSurveyHistories Match" + getQuizSurveyHistories.get(i).getTime());
                                    if (displayQuizHistories.size() > 0) {
                                        for (int j = 0; j < displayQuizHistories.size(); j++) {
                                            if (displayQuizHistories.get(j).getScheduleId() == getQuizSurveyHistories.get(i).getScheduleId()) {
                                                if (displayQuizHistories.get(j).getGetQuizSurveyHistories().size() > 0) {
                                                    match = true;
                                                    once_attempted = true;
                                                    Intent intent2 = new Intent("broadcast_player_pause");
                                                    LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent2);
                                                    Bundle bundle = new Bundle();
                                                    ArrayList<DisplayQuizSurveyHistory> displayQuizHistories1 = new ArrayList<>();
                                                    displayQuizHistories1.add(displayQuizHistories.get(j));
                                                    // The group goes into the bundle under the key for
                                                    // its type, while the type itself is always added.
                                                    if (getQuizSurveyHistories.get(i).getType() == 1)
                                                        bundle.putParcelableArrayList("displayQuizHistories", displayQuizHistories1);
                                                    bundle.putInt("type", getQuizSurveyHistories.get(i).getType());
                                                    img_toolbarLeftIcon.setVisibility(View.INVISIBLE);
                                                    // Added to the back stack in the full-screen
                                                    // container, which question_answer_attempt later
                                                    // pops; the toolbar back icon stays hidden until
                                                    // that receiver shows it again.
                                                    Utils.replaceFragment(getSupportFragmentManager(), QuestionAnswerFragment.newInstance(bundle), QuestionAnswerFragment.class.getSimpleName(), true, R.id.fl_container_full);
                                                    fl_container_full.setVisibility(View.VISIBLE);
                                                    navigation.setVisibility(View.GONE);
                                                    Utils.animateInflatedLayout(VideoLivePlayActivity.techniqueSlideInRight, fl_container_full);
                                                    break;
                                                }
                                            }

                                        }
                                    }
                                    if (!match && displaySurveyHistories.size() > 0) {
                                        for (int j = 0; j < displaySurveyHistories.size(); j++) {
                                            if (displaySurveyHistories.get(j).getScheduleId() == getQuizSurveyHistories.get(i).getScheduleId()) {
                                                if (displaySurveyHistories.get(j).getGetQuizSurveyHistories().size() > 0) {
                                                    match = true;
                                                    once_attempted = true;
                                                    Intent intent2 = new Intent("broadcast_player_pause");
                                                    LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent2);
                                                    Bundle bundle = new Bundle();
                                                    ArrayList<DisplayQuizSurveyHistory> displaySurveyHistories1 = new ArrayList<>();
                                                    displaySurveyHistories1.add(displaySurveyHistories.get(j));
                                                    if (getQuizSurveyHistories.get(i).getType() == 2)
                                                        bundle.putParcelableArrayList("displaySurveyHistories", displaySurveyHistories1);
                                                    bundle.putInt("type", getQuizSurveyHistories.get(i).getType());
                                                    img_toolbarLeftIcon.setVisibility(View.INVISIBLE);
                                                    Utils.replaceFragment(getSupportFragmentManager(), QuestionAnswerFragment.newInstance(bundle), QuestionAnswerFragment.class.getSimpleName(), true, R.id.fl_container_full);
                                                    fl_container_full.setVisibility(View.VISIBLE);
                                                    navigation.setVisibility(View.GONE);
                                                    Utils.animateInflatedLayout(VideoLivePlayActivity.techniqueSlideInRight, fl_container_full);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // Stops scanning myIndicatorTime after the first matching
                                    // time.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

    }


    /**----------------------- Replace Quiz, Survey Notes Fragments in FrameLayout----------------------------*/
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        // Hides the full-screen container first, then loads the tab's fragment without adding it
        // to the back stack: details into the lower container with the title and formatted start
        // and end, comments into the full-screen container which it shows again, the quiz tab with
        // the current history lists, and bookmarks. Returning true marks the item selected;
        // unknown IDs return false.
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            if (fl_container_full != null && fl_container_full.getVisibility() == View.VISIBLE) {
                fl_container_full.setVisibility(View.GONE);
            }
            switch (item.getItemId()) {
                case R.id.navigation_details:
                    bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("sub_title", DateFactory.getInstance().getConvertedDate(startTime) + " - " + DateFactory.getInstance().getConvertedDate(endTime));
                    Utils.replaceFragment(getSupportFragmentManager(), VideoLiveDetailsFragment.newInstance(bundle), VideoLiveDetailsFragment.class.getSimpleName(), false, R.id.fl_container);
                    return true;
                case R.id.navigation_comments:
                    fl_container_full.setVisibility(View.VISIBLE);
                    bundle = new Bundle();
                    Utils.replaceFragment(getSupportFragmentManager(), VideoLiveCommentsFragment.newInstance(bundle), VideoLiveCommentsFragment.class.getSimpleName(), false, R.id.fl_container_full);
                    return true;
                case R.id.navigation_quiz:
                    bundle = new Bundle();
                    bundle.putString("search", "");
                    bundle.putString("contentUrl", "");
                    // The raw history list is passed as is and is still null before the first
                    // successful poll.
                    bundle.putParcelableArrayList("getQuizSurveyHistories", getQuizSurveyHistories);
                    bundle.putParcelableArrayList("getQuizSurveys", getQuizSurveys);
                    Utils.replaceFragment(getSupportFragmentManager(), DetailQuizSurveyFragment.newInstance(bundle), DetailQuizSurveyFragment.class.getSimpleName(), false, R.id.fl_container);
                    return true;
                case R.id.navigation_bookmark:
                    bundle = new Bundle();
                    Utils.replaceFragment(getSupportFragmentManager(), VideoLiveBookmarkFragment.newInstance(bundle), VideoLiveBookmarkFragment.class.getSimpleName(), false, R.id.fl_container);
                    return true;
            }
            return false;
        }
    };

    /**
     * Adapter over the shared live bookmark list; getLiveVideos and saveVideoBookmarks replace it,
     * and edits and deletions notify it.
     */
    private BookmarkLiveAdapter bookmarkAdapter;


    /**
     * Shows a dialog prefilled with the bookmark's name and the cursor at its end. Saving a
     * non-blank name updates the shared list and the adapter at once, then sends the update; a
     * blank name only shows a toast. currentPosition must be a valid index into the live bookmark
     * list.
     */
    public void dialogEditBookmark(final int currentPosition) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.DialogTheme);
            builder.setCancelable(false);
            builder.setInverseBackgroundForced(true);
            View view = getLayoutInflater().inflate(R.layout.dialog_edit_bookmark, null);
            builder.setView(view);
            final EditText et_bookmark = (EditText) view.findViewById(R.id.et_bookmark);
            builder.setTitle((CharSequence) mActivity.getResources().getString(R.string.edit_bookmark));

            et_bookmark.setText(AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList.get(currentPosition).getName());
            et_bookmark.setSelection(AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList.get(currentPosition).getName().length());
            et_bookmark.requestFocus();

            et_bookmark.setOnEditorActionListener(new EditText.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // On Done the soft keyboard is toggled; returning false lets the editor handle
                    // the action as well.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        InputMethodManager methodManager = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
                        methodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    }
                    return false;
                }
            });

            builder.setPositiveButton((CharSequence) mActivity.getResources().getString(R.string.str_save), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    if (!et_bookmark.getText().toString().trim().isEmpty()) {
                        dialog.dismiss();
                        // The name is changed locally before the request is sent, and the success
                        // path writes it again.
                        AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList.get(currentPosition).setName(et_bookmark.getText().toString().trim());
                        if (bookmarkAdapter != null) bookmarkAdapter.notifyDataSetChanged();
                        updateBookMarkName(currentPosition, String.valueOf(AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList.get(currentPosition).getBookmarkId()), et_bookmark.getText().toString().trim());
                    } else {
                        Utils.showToast(mActivity, "Please enter bookmark name");
                    }
                }
            });

            builder.setNegativeButton((CharSequence) mActivity.getResources().getString(R.string.str_cancel), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create();
            try {
                if (mActivity != null) {
                    builder.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the new name for bookMarkId; on status 202 it sets the name again at position and
     * notifies the adapter, otherwise it shows the server's message.
     */
    private void updateBookMarkName(final int position, String bookMarkId, String bookMarkName) {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            String authorizationToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            HashMap<String, String> bookmarkHashMap = new HashMap<>();
            bookmarkHashMap.put("BookmarkId", bookMarkId);
            bookmarkHashMap.put("Name", bookMarkName);
            AppControllerPlayMediaShareIQ.getRestClient().getRestService().updateVideoBookmarks("YOUR_SUBSCRIPTION_KEY", id, authorizationToken, bookmarkHashMap)
                    .enqueue(new Callback<UpdateVideoBookmarksResponse>() {

                        @Override
                        public void onFailure(@NonNull Call<UpdateVideoBookmarksResponse> call,
                                              @NonNull Throwable t) {
                            progress_bar.setVisibility(View.GONE);
                            DialogFactory.getInstance().showAlertDialog(mActivity, "",
                                    0, getString(R.string.network_error), getString(R.string.str_ok), false);

                        }

                        @Override
                        public void onResponse(@NonNull Call<UpdateVideoBookmarksResponse> call,
                                               @NonNull Response<UpdateVideoBookmarksResponse> response) {
                            try {
                                progress_bar.setVisibility(View.GONE);
                                if (response.body() != null) {
                                    if (response.body().getStatus() == 202) {
                                        AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList.get(position).setName(bookMarkName);
                                        bookmarkAdapter.notifyDataSetChanged();
                                    } else {
                                        DialogFactory.getInstance().showAlertDialog(mActivity, "",
                                                0, response.body().getExceptionMessage(), getString(R.string.str_ok), false);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            DialogFactory.getInstance().showAlertDialog(mActivity, "",
                    0, getString(R.string.internet_not_available), getString(R.string.str_ok), false);
        }
    }

    /**
     * Two seconds later, unless questions are open, rebuilds myIndicatorTime from the distinct
     * times of entries whose response list exists and lacks the user's ID, and computes each one's
     * position as a percentage of player.getDuration(), with a yellow dot for type 1 and a blue
     * dot for type 2. If no entry qualifies it schedules itself again, repeating every two seconds
     * until one does or match turns true. attemptQuestions relies on the times collected here.
     */
    private void showIndicator() {
        try {
            if (getQuizSurveyHistories != null && getQuizSurveyHistories.size() > 0) {
                mHandlerDotted.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (!match) {
                            int[] indicatorSet = new int[getQuizSurveyHistories.size()];
                            List<Integer> icon = new ArrayList<>();
                            myIndicatorTime.clear();
                            int count = 0;
                            for (int i = 0; i < getQuizSurveyHistories.size(); i++) {
                                // An entry with a null response list is skipped here, while the
                                // grouping in getQuizSurveyHistory treats it as unanswered.
                                if (getQuizSurveyHistories.get(i).getQuizSurveyWithResponse() != null && !getQuizSurveyHistories.get(i).getQuizSurveyWithResponse().contains(Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_UserID")))) {
                                    try {
                                        if (!myIndicatorTime.contains(getQuizSurveyHistories.get(i).getTime())) {
                                            myIndicatorTime.add(getQuizSurveyHistories.get(i).getTime());
                                            if (getQuizSurveyHistories.get(i).getType() == 1 && player != null) {
                                                // Percentage = time in seconds divided by the
                                                // duration as converted by Utils.milisecond, times
                                                // 100, truncated to an int.
                                                int progress = (int) (((double) Utils.convertSeconds(getQuizSurveyHistories.get(i).getTime()) / Utils.milisecond(player.getDuration())) * 100);
                                                if (count < indicatorSet.length) {
                                                    indicatorSet[count] = progress;
                                                    icon.add(R.drawable.yellow_dot);
                                                }
                                            } else if (getQuizSurveyHistories.get(i).getType() == 2 && player != null) {
                                                int progress = (int) (((double) Utils.convertSeconds(getQuizSurveyHistories.get(i).getTime()) / Utils.milisecond(player.getDuration())) * 100);
                                                if (count < indicatorSet.length) {
                                                    indicatorSet[count] = progress;
                                                    icon.add(R.drawable.blue_dot);
                                                }
                                            }
                                            // count advances for every new time whatever its type,
                                            // so slots in indicatorSet follow the order of
                                            // distinct times.
                                            count = count + 1;
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            if (icon.size() > 0) {
                                if (icon.size() != indicatorSet.length) {
                                    int[] newIndicatorSet = new int[icon.size()];
                                    for (int i = 0; i < icon.size(); i++) {
                                        newIndicatorSet[i] = indicatorSet[i];
                                    }
                                }

                            } else {
                                showIndicator();
                            }
                        }
                    }
                }, 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Landscape makes the video fill the screen on black and hides the lower content, header and
     * back button, switching to the exit-fullscreen icon; portrait places main_layout between
     * header and content, gives the video the height of R.dimen.dp_172 on a transparent background
     * and shows content and header again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.LayoutParams params = mVideoLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoLayout.setLayoutParams(params);
            mVideoLayout.setBackgroundColor(getResources().getColor(R.color.color_000000));
            // These LinearLayout params, filling width and height, replace the params set just
            // above.
            LinearLayout.LayoutParams trel_player = new LinearLayout.LayoutParams(-1, -1);
            mVideoLayout.setLayoutParams(trel_player);
            main_content.setVisibility(View.GONE);
            iv_landscape_back.setVisibility(View.GONE);
            header_top.setVisibility(View.GONE);
            iv_landscape.setImageResource(R.drawable.full_screen_landscape);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            relativeLayout.addRule(RelativeLayout.BELOW, R.id.header_top);
            relativeLayout.addRule(RelativeLayout.ABOVE, R.id.main_content);
            main_layout.setLayoutParams(relativeLayout);

            mVideoLayout.setBackgroundColor(getResources().getColor(R.color.transparent));

            LinearLayout.LayoutParams trel_player = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.dp_172));
            mVideoLayout.setLayoutParams(trel_player);
            mVideoLayout.invalidate();
            main_content.setVisibility(View.VISIBLE);
            iv_landscape_back.setVisibility(View.GONE);
            header_top.setVisibility(View.VISIBLE);
            iv_landscape.setImageResource(R.drawable.full_screen);
        }


    }
}
