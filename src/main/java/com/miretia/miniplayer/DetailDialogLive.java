/*
 * Plays a live HLS session inside a full-screen dialog with a sliding panel. It fetches up to four
 * stream URLs for the session, plays the first through the ExoPlayer shared by
 * AppControllerPlayMediaShareIQ, and lets the user swap the main stream with a thumbnail. Data
 * flows from getLiveVideos into videoList, then to loadURL, onSingleManifest, the renderers and
 * the player; manifest and player errors go back to loadURL. Three Handlers poll: a 3-second
 * wall-clock tick in backWhenVideoEnd that tracks elapsed time, opens due quizzes through
 * attemptQuestions and leaves after the end time; a 5-second quiz/survey refresh; and a 2-second
 * indicator rebuild. Child fragments under a bottom navigation bar talk back through local
 * broadcasts, which are registered in onResume and removed in onDestroy.
 */
package com.miretia.miniplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import com.miretia.animation.Techniques;
import com.miretia.dashboard.UserDashboardActivity;
import com.miretia.fragments.DetailQuizSurveyFragment;
import com.miretia.fragments.QuestionAnswerFragment;
import com.miretia.fragments.ReplyCommentFragment;
import com.miretia.fragments.VideoLiveBookmarkFragment;
import com.miretia.fragments.VideoLiveCommentsFragment;
import com.miretia.fragments.VideoLiveDetailsFragment;
import com.miretia.fragments.VideoQuizDetailFragment;
import com.miretia.fragments.VideoSurveyDetailFragment;
import com.miretia.gesture.VideoGestureListener;
import com.miretia.gesture.ViewGestureListener;
import com.miretia.responsebody.GetVideoBookmarksResponse.GetVideoBookmarksResponse;
import com.miretia.responsebody.LiveVideoDetailResponse;
import com.miretia.responsebody.LiveVideoModel;
import com.miretia.responsebody.SaveVideoBookmarksResponse.SaveVideoBookmarksData;
import com.miretia.responsebody.getQuizSurvey.DisplayQuizSurveyHistory;
import com.miretia.responsebody.getQuizSurvey.GetQuizSurvey;
import com.miretia.responsebody.getQuizSurvey.GetQuizSurveyHistory;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.Common;
import com.miretia.utils.DateFactory;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.NetworkAvailability;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The one instance receives the ManifestFetcher, ExoPlayer, HLS sample-source, audio-focus, seek
 * and gesture callbacks; the field detailDialog, which holds this, is what gets passed to those
 * APIs. Many of these callbacks have empty bodies, so only the manifest success and error,
 * player-state, player-error and vertical-scroll callbacks change anything.
 */
public class DetailDialogLive extends DialogFragment implements VideoControlsSeekListener,
        ManifestFetcher.ManifestCallback<HlsPlaylist>,
        ExoPlayer.Listener, HlsSampleSource.EventListener, AudioManager.OnAudioFocusChangeListener, VideoGestureListener {
    /**
     * Set by the argument constructor or, if still null, in onAttach. backWhenVideoEnd and
     * network_receiver cast it to AppCompatActivity, so it must be one.
     */
    private Context mContext;
    private static final String TAG = "VideoLivePlayAct";
    // header key expected by the REST service
    private static final String API_HEADER_KEY = "YOUR_API_HEADER_KEY";
    private SurfaceView surface;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    @BindView(R.id.tv_audio_first)
    TextView tv_audio_first;
    @BindView(R.id.tv_audio_second)
    TextView tv_audio_second;
    @BindView(R.id.tv_audio_third)
    TextView tv_audio_third;
    @BindView(R.id.iv_play_pause)
    ImageView iv_play_pause;
    @BindView(R.id.player_controller_layout)
    LinearLayout player_controller_layout;

    @BindView(R.id.preview_layout)
    LinearLayout preview_layout;
    /**
     * Drawable alpha runs from 0 to 255, so 90 makes the three thumbnail label backgrounds about
     * 35% opaque; init applies it.
     */
    private final int alfaTransparent = 90;

    @BindView(R.id.video_view_overlap)
    RelativeLayout video_view_overlap;

    @BindView(R.id.loader)
    ProgressBar loader;

    @BindView(R.id.rl_overlap_background)
    RelativeLayout rl_overlap_background;
    @BindView(R.id.iv_landscape)
    ImageView iv_landscape;
    /**
     * Allocation unit of 65,536 bytes given to DefaultAllocator in onSingleManifest.
     */
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    /**
     * Segment count; 254 × 65,536 gives 16,646,144 bytes, the buffer size passed to
     * HlsSampleSource.
     */
    private static final int MAIN_BUFFER_SEGMENTS = 256 - 2;
    /**
     * Created in loadURL. Its looper receives the manifest callback, and onSingleManifest passes
     * it to HlsSampleSource for event delivery.
     */
    private Handler mainHandler;
    /**
     * Built in loadURL and reused by the data source in onSingleManifest, so a load must come
     * before each manifest callback.
     */
    private String userAgent;
    /**
     * Assigned in onSingleManifest; pushSurface does nothing while it is null.
     */
    private TrackRenderer videoRenderer;
    private MediaCodecAudioTrackRenderer audioRenderer;
    /**
     * Self reference handed to the fetcher, sample source, player and audio manager as listener,
     * and used in the same way inside anonymous classes.
     */
    public DetailDialogLive detailDialog = this;
    private String video_url;
    /**
     * Index 0 is the stream being played and indices 1 to 3 feed the thumbnail labels.
     * getLiveVideos fills it, and exchangeObject reorders it by swapping entries.
     */
    public List<LiveVideoModel> videoList = new ArrayList<>();

    public static final int TYPE_VIDEO = 0;
    /**
     * id selects the live video in getLiveVideo and getBookmarksVideos. courseScheduleId comes
     * from the detail response and goes to the quiz/survey history request.
     */
    public int id = 0, courseScheduleId = 0;
    /**
     * Tracks the play/pause button state; it starts true because playback begins as soon as audio
     * focus is granted.
     */
    boolean isPlaying = true;
    String userId = "";
    /**
     * startTime and endTime hold server strings from the detail response; backWhenVideoEnd and the
     * details tab convert them through DateFactory.
     */
    String startTime = "";
    String timeDifference = "";
    String endTime = "";


    /**
     * Shows the session title. onCreateView sets it, and it is reset when overlays close.
     */
    public TextView tvPageName;

    @BindView(R.id.fl_control)
    FrameLayout fl_control;

    @BindView(R.id.fl_parent)
    FrameLayout fl_parent;

    @BindView(R.id.header_top)
    RelativeLayout header_top;

    @BindView(R.id.img_toolbarLeftIcon)
    ImageView img_toolbarLeftIcon;

    @BindView(R.id.iv_landscape_back)
    ImageView iv_landscape_back;
    @BindView(R.id.main_content)
    RelativeLayout main_content;

    /**
     * Only read by network_receiver, which shows the no-connection dialog while this is null or
     * not showing.
     */
    private AlertDialog alertDialog;

    /**
     * Carries the 3-second ticks of backWhenVideoEnd.
     */
    Handler handler = new Handler();
    /**
     * Carries the 5-second quiz/survey history refresh started in init.
     */
    Handler mHandlerApi = new Handler();
    /**
     * Carries the 2-second indicator rebuild posted by showIndicator.
     */
    Handler mHandlerDotted = new Handler();

    /**
     * date1 holds the end time, date2 the current time and date3 the start time. backWhenVideoEnd
     * re-parses them on each call, and its posted tick reads them.
     */
    Date date1 = null;
    Date date2 = null;
    Date date3 = null;

    /**
     * Pixel height of the theme's action bar; stays 0 if the attribute does not resolve in
     * onCreateView.
     */
    public int actionBarHeight;

    @BindView(R.id.ll_top)
    public LinearLayout ll_top;

    /**
     * Seconds from the session start to the wall clock, not the player position; attemptQuestions
     * and the history request offset both read it.
     */
    long currentDuration;

    /**
     * Maximum music-stream volume, read in setGestureListener and used to scale and clamp the
     * scroll volume.
     */
    private int mMaxVolume;

    private Button btn_pause;
    private Button btn_play;

    private String playingPath = "";

    private AudioManager mAudioManager;

    private GestureDetector mGestureDetector;

    /**
     * -1 means no baseline volume has been captured for the current gesture; updateVolume captures
     * it and ACTION_UP resets it.
     */
    public int mCurVolume = -1;

    /**
     * Passed with mCourseScheduleId to getBookmarks.
     */
    public int videoID = 0;

    @BindView(R.id.sliding_layout)
    public SlidingUpPanelLayout mLayout;

    private View mCenterLayout;
    private ImageView mCenterImage;
    private ProgressBar mCenterProgress;
    /**
     * Static, so it is shared across instances; init reassigns it on each view creation, and the
     * navigation listener, receivers and onBackPressed2 read it.
     */
    public static FrameLayout fl_container_full;
    public static FrameLayout fl_container;
    private TextView txt_playState;
    private AudioManager am;
    public FrameLayout mVideoLayout;
    /**
     * Animation techniques resolved by name in onCreateView and used to slide the full-height
     * container in and out.
     */
    public static Techniques techniqueSlideInLeft;
    public static Techniques techniqueSlideInRight;
    public int adapterPosition;
    public int parent_pos;
    public String title;
    /**
     * JSON of the latest bookmark list that was not empty, serialized with Gson.
     */
    public String bookMarkresponse = "";


    @BindView(R.id.video_rel_layout)
    RelativeLayout video_rel_layout;

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    @BindView(R.id.fl_video_layout)
    FrameLayout video_layout;
    public static Techniques techniqueShake;
    private NetworkAvailability networkAvailability;

    /**
     * Each navigation case replaces it with a new Bundle before building the child fragment.
     */
    Bundle bundle;

    /**
     * Same server value as courseScheduleId; used by getVideoBookmarks.
     */
    public int mCourseScheduleId;

    /**
     * Opens the tab content for the selected item. Known items return true so the bar marks them
     * selected, and any other id returns false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Hides the full-height container first so an open comments screen does not cover the
            // new tab; the comments case shows it again.
            if (fl_container_full != null && fl_container_full.getVisibility() == View.VISIBLE) {
                fl_container_full.setVisibility(View.GONE);
            }
            switch (item.getItemId()) {
                case R.id.navigation_quiz:
                    bundle = new Bundle();
                    bundle.putString("search", "");
                    bundle.putString("contentUrl", "");
                    // getQuizSurveyHistories stays null until the first history response arrives,
                    // so the quiz tab may receive null here.
                    bundle.putParcelableArrayList("getQuizSurveyHistories", getQuizSurveyHistories);
                    bundle.putParcelableArrayList("getQuizSurveys", getQuizSurveys);
                    Utils.replaceFragment(getChildFragmentManager(), DetailQuizSurveyFragment.newInstance(bundle),
                            DetailQuizSurveyFragment.class.getSimpleName(), false, R.id.fl_container);
                    return true;
                case R.id.navigation_bookmark:
                    bundle = new Bundle();
                    Utils.replaceFragment(getChildFragmentManager(), VideoLiveBookmarkFragment.newInstance(bundle),
                            VideoLiveBookmarkFragment.class.getSimpleName(), false, R.id.fl_container);
                    return true;
                case R.id.navigation_comments:
                    // Comments use the full-height container, which must be visible before the
                    // fragment is placed in it.
                    fl_container_full.setVisibility(View.VISIBLE);
                    bundle = new Bundle();
                    Utils.replaceFragment(getChildFragmentManager(), VideoLiveCommentsFragment.newInstance(bundle),
                            VideoLiveCommentsFragment.class.getSimpleName(), false, R.id.fl_container_full);
                    return true;
                case R.id.navigation_details:
                    bundle = new Bundle();
                    bundle.putString("title", title);
                    // Needs startTime and endTime, which getLiveVideos assigns before it selects
                    // this tab.
                    bundle.putString("sub_title", DateFactory.getInstance().getConvertedDate(startTime)
                            + " - " + DateFactory.getInstance().getConvertedDate(endTime));
                    Utils.replaceFragment(getChildFragmentManager(), VideoLiveDetailsFragment.newInstance(bundle),
                            VideoLiveDetailsFragment.class.getSimpleName(), false, R.id.fl_container);
                    return true;
            }
            return false;
        }
    };

    /**
     * Fields set here exist only on this instance; a fragment the framework recreates through the
     * no-argument constructor starts with id 0, videoID 0 and a null title.
     */
    public DetailDialogLive(Context mContext, int id, int videoID, String title, int adapterPosition, int parent_pos) {
        this.mContext = mContext;
        this.id = id;
        this.videoID = videoID;
        this.title = title;
        this.adapterPosition = adapterPosition;
        this.parent_pos = parent_pos;
    }

    /**
     * Needed by the fragment framework to re-instantiate the dialog.
     */
    public DetailDialogLive() {
    }

    /**
     * Keeps a context given to the constructor and only falls back to the attach context when none
     * was given.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    /**
     * The order matters: setGestureListener must run before any scroll because it creates
     * mAudioManager and mMaxVolume, and the player must exist before getLiveVideos leads to
     * onSingleManifest preparing it.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void init(View view) {
        setGestureListener();
        mCenterLayout = view.findViewById(R.id.layout_center);
        mCenterLayout.setVisibility(View.GONE);
        mCenterImage = (ImageView) view.findViewById(R.id.image_center_bg);
        mCenterProgress = (ProgressBar) view.findViewById(R.id.progress_center);
        fl_container_full = view.findViewById(R.id.fl_container_full);
        fl_container = view.findViewById(R.id.fl_container);
        mVideoLayout = view.findViewById(R.id.fl_video_layout);

        // One listener on the video overlay handles both the tap toggle and the volume gesture.
        video_view_overlap.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_UP ends a gesture, so the volume baseline is cleared and the volume
                // overlay hidden.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mCurVolume = -1;
                    mCenterLayout.setVisibility(View.GONE);
                }
                // A completed touch toggles the preview, controller, background and control frame
                // together, keeping all four in the same visibility.
                if (event.getAction() == MotionEvent.ACTION_UP) {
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
                } else {
                    // Only events other than ACTION_UP reach the detector, so it sees down and
                    // move events but never the up event.
                    if (mGestureDetector != null) {
                        mGestureDetector.onTouchEvent(event);
                    }
                }
                // Returning true consumes every event on the overlay.
                return true;
            }
        });

        surface = (SurfaceView) view.findViewById(R.id.surface_view);
        // The player is created with RENDERER_COUNT renderers and kept in the application
        // singleton; playerControl wraps it for the play/pause button.
        AppControllerPlayMediaShareIQ.getInstance().player = ExoPlayer.Factory.newInstance(RENDERER_COUNT);
        AppControllerPlayMediaShareIQ.getInstance().playerControl = new PlayerControl(AppControllerPlayMediaShareIQ.getInstance().player);
        // Read once here; getBookmarkVideos and getVideoBookmarks parse it with Integer.parseInt,
        // so it must hold a number.
        userId = AppSharedPreference.getPreferences(mContext, "Pref_UserID");
        // Shows the pause icon from the start, which matches playback starting on its own in
        // onSingleManifest.
        Bitmap playbitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_pause_white_36dp);
        iv_play_pause.setImageBitmap(playbitmap);

        // Starts the chain that fills videoList, starts the end-time tick and loads the first
        // stream.
        getLiveVideos();

        tv_audio_first.getBackground().setAlpha(alfaTransparent);
        tv_audio_second.getBackground().setAlpha(alfaTransparent);
        tv_audio_third.getBackground().setAlpha(alfaTransparent);

        // In landscape the back arrow over the video is the only way back, because
        // onConfigurationChanged hides the header.
        if (!Common.isPotrateMode)
            iv_landscape_back.setVisibility(View.VISIBLE);


        // Polls every 5 seconds. The Runnable posts itself again on every run, whatever the role,
        // until onDismiss or onDestroy removes the handler's callbacks.
        mHandlerApi.postDelayed(new Runnable() {
            public void run() {
                // use `this` to refer to the Runnable object
                if (AppSharedPreference.getPreferences(mContext, "Pref_RoleID").equals("3")) {
                    getQuizSurveyLiveHistory();
                }
                mHandlerApi.postDelayed(this, 5000);
            }
        }, 5000);
    }


    /**
     * Loads the manifest of videoList[0] and does nothing while the list is empty. singleLoad
     * reports back on mainHandler's looper to onSingleManifest, or to onSingleManifestError, which
     * calls this method again.
     */
    private void loadURL() {
        if (videoList.size() > 0) {
            video_url = videoList.get(0).getPlayingUrl();
            if(Utils.showLogs)
            Log.e(TAG, "video_url: " + video_url);
            // am must be set here because requestFocus and onDestroy use it, and requestFocus is
            // only reached through this load.
            am = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
            mainHandler = new Handler();
            userAgent = Util.getUserAgent(mContext, "MainActivity");
            HlsPlaylistParser hlsPlaylistParser = new HlsPlaylistParser();
            // The fetcher is stored in the singleton, so each call replaces the previous one, for
            // example after exchangeObject swaps streams.
            AppControllerPlayMediaShareIQ.getInstance().playlistFetcher = new ManifestFetcher<HlsPlaylist>(video_url, new DefaultUriDataSource(mContext, userAgent), hlsPlaylistParser);
            AppControllerPlayMediaShareIQ.getInstance().playlistFetcher.singleLoad(mainHandler.getLooper(), detailDialog);
        }
    }

    /**
     * Index 0 is playing, so only indices 1 to 3 get labels; a list of one entry shows the preview
     * strip with no labels.
     */
    private void showPreview() {
        if (videoList.size() > 0) {
            preview_layout.setVisibility(View.VISIBLE);
        }
        // With three entries, the loop fills tv_audio_first from index 1 and tv_audio_second from
        // index 2, and tv_audio_third stays as it was.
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


    /**
     * Takes the end time, reads the start time from startTime and posts one tick 3 seconds later.
     * A null or empty end time schedules nothing, which stops the loop.
     */
    private void backWhenVideoEnd(String dateTime) {
        if (!(dateTime == null) && !dateTime.equalsIgnoreCase("")) {
            String convertedDate24Hours = DateFactory.getInstance().getConvertedDate24Hours(dateTime);
            String endTimeConverted = DateFactory.getInstance().getConvertedDate24Hours(startTime);
            Calendar cal = Calendar.getInstance();
            // The clock is formatted and parsed back in 12-hour form, then formatted as
            // "MM/dd/yyyy HH:mm:ss", so all three times pass through the same pattern below.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a");
            String sysdate = sdf.format(cal.getTime());

            SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a");
            Date date = null;
            try {
                date = sdf2.parse(sysdate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat sdf3 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            String sysdate_final = sdf3.format(date);

            // Parsing works only if the DateFactory strings match "MM/dd/yyyy HH:mm:ss". A
            // ParseException is caught without any action, and then no tick is posted.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            try {
                date1 = simpleDateFormat.parse(convertedDate24Hours);
                date2 = simpleDateFormat.parse(sysdate_final);
                date3 = simpleDateFormat.parse(endTimeConverted);

                // Each tick runs on the UI thread, updates the elapsed time, may open a due
                // question, posts the next tick and closes the view once the end has passed.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    // Example: with start 10:00:00, end 11:00:00 and now 10:20:30,
                                    // diff is 2,370,000 ms and currentDuration is 1,230 seconds.
                                    long diff = date1.getTime() - date2.getTime();
                                    currentDuration = (date2.getTime() - date3.getTime()) / 1000;
                                    // While match is true a question is already open, so no new
                                    // one is attempted.
                                    if (!match) {
                                        attemptQuestions();
                                    }

                                    // With diff 2,370,000 ms the string becomes "0:39:30"; days is
                                    // computed but left out of the string.
                                    long seconds = diff / 1000 % 60;
                                    long minutes = diff / (60 * 1000) % 60;
                                    long hours = diff / (60 * 60 * 1000) % 24;
                                    long days = diff / (24 * 60 * 60 * 1000);
                                    String stringDate = hours + ":" + minutes + ":" + seconds;
                                    if (Utils.showLogs) Log.e(TAG, "getDifference: " + stringDate);


                                    if (Utils.showLogs)
                                        Log.e(TAG, "diff: " + diff + "   currentDuration: " + currentDuration);

                                    // Calling this method again posts the next tick, so the loop
                                    // runs every 3 seconds until the handler is cleared.
                                    backWhenVideoEnd(endTime);
                                    // A negative diff means the end time has passed, and the
                                    // dialog backs out the same way the back key does.
                                    if (diff < 0) {
                                        if (Utils.showLogs) Log.e(TAG, "back < 0 completed: less" + diff);
                                        onBackPressed2();
                                    }
                                    if (diff > 0) {
                                        if (Utils.showLogs)
                                            Log.e(TAG, "back > 0 completed more :" + diff);
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }
                }, 3000);
            } catch (ParseException e) {
            }
        }
    }

    /**
     * Requests the live video details. On success it records the title, times and schedule ids,
     * wires the navigation bar, builds videoList from the HLS paths and starts the tick, preview
     * and playback.
     */
    private void getLiveVideos() {
        if (NetworkFactory.getInstance().isNetworkAvailable(mContext)) {
            progress_bar.setVisibility(View.VISIBLE);
            String authorizationToken = AppSharedPreference.getPreferences(mContext, "Pref_AuthorizationToken");
            String userID = AppSharedPreference.getPreferences(mContext, "Pref_UserID");
            // Integer.parseInt on the stored user id runs before the request is queued and outside
            // any try, so a non-numeric id throws here.
            AppControllerPlayMediaShareIQ.getRestClient().getRestService().
                    getLiveVideo(String.valueOf(id), API_HEADER_KEY, authorizationToken, Integer.parseInt(userID)).enqueue(new Callback<LiveVideoDetailResponse>() {

                @Override
                public void onFailure(@NonNull Call<LiveVideoDetailResponse> call, @NonNull Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                    DialogFactory.getInstance().showAlertDialog(mContext, "", 0, mContext.getString(R.string.network_error), mContext.getString(R.string.str_ok), false);
                }

                @Override
                public void onResponse(@NonNull Call<LiveVideoDetailResponse> call, @NonNull Response<LiveVideoDetailResponse> response) {
                    try {
                        // Bookmarks are requested first, whether or not the body is null.
                        getBookmarkVideos();
                        progress_bar.setVisibility(View.GONE);
                        if (response.body() != null) {
                            title = response.body().getCourseName();
                            mCourseScheduleId = response.body().getCourseScheduleId();
                            endTime = response.body().getEndTime();
                            if (Utils.showLogs) Log.e(TAG, "endTime: " + endTime);
                            startTime = response.body().getStartTime();
                            courseScheduleId = response.body().getCourseScheduleId();
                            // The listener is attached before the selection, so selecting details
                            // fires it and opens the details fragment with the title and times
                            // assigned above.
                            navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
                            navigation.setItemIconTintList(null);
                            navigation.setSelectedItemId(R.id.navigation_details);
                            String hlspath1 = response.body().getHlspath1();
                            String hlspath2 = response.body().getHlspath2();
                            String hlspath3 = response.body().getHlspath3();
                            String hlspath4 = response.body().getHlspath4();
                            // Paths are appended in order 1 to 4, and null or empty ones are
                            // skipped. Example: with only paths 1 and 3 the list is speaker then
                            // presentation, and the first thumbnail shows presentation.
                            if (hlspath1 != null && !hlspath1.isEmpty()) {
                                LiveVideoModel liveVideoModel = new LiveVideoModel();
                                liveVideoModel.setPlayingUrl(hlspath1);
                                liveVideoModel.setViewName(mContext.getResources().getString(R.string.speaker_view));
                                videoList.add(liveVideoModel);
                            }
                            if (hlspath2 != null && !hlspath2.isEmpty()) {
                                LiveVideoModel liveVideoModel = new LiveVideoModel();
                                liveVideoModel.setPlayingUrl(hlspath2);
                                liveVideoModel.setViewName(mContext.getResources().getString(R.string.audience_view));
                                videoList.add(liveVideoModel);
                            }
                            if (hlspath3 != null && !hlspath3.isEmpty()) {
                                LiveVideoModel liveVideoModel = new LiveVideoModel();
                                liveVideoModel.setPlayingUrl(hlspath3);
                                liveVideoModel.setViewName(mContext.getResources().getString(R.string.presentation_view));
                                videoList.add(liveVideoModel);
                            }
                            if (hlspath4 != null && !hlspath4.isEmpty()) {
                                LiveVideoModel liveVideoModel = new LiveVideoModel();
                                liveVideoModel.setPlayingUrl(hlspath4);
                                liveVideoModel.setViewName(mContext.getResources().getString(R.string.multiplexed_view));
                                videoList.add(liveVideoModel);
                            }
                            // Runs only after the list and the times are filled, because all three
                            // calls read them.
                            backWhenVideoEnd(endTime);
                            showPreview();
                            loadURL();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } else {
            // Without a network only the alert appears; no video, tick or polling beyond the
            // 5-second timer is started.
            DialogFactory.getInstance().showAlertDialog(mContext, "", 0, getString(R.string.internet_not_available), getString(R.string.str_ok), false);
        }
    }

    /**
     * Fetches the session bookmarks into the singleton's liveVideoBookMarkList.
     */
    private void getBookmarkVideos() {
        if (NetworkFactory.getInstance().isNetworkAvailable(mContext)) {
            progress_bar.setVisibility(View.VISIBLE);
            String authorizationToken = AppSharedPreference.getPreferences(mContext, "Pref_AuthorizationToken");
            AppControllerPlayMediaShareIQ.getRestClient().getRestService().
                    getBookmarksVideos(API_HEADER_KEY, id, authorizationToken, Integer.parseInt(userId)).enqueue(new Callback<GetVideoBookmarksResponse>() {

                @Override
                public void onFailure(@NonNull Call<GetVideoBookmarksResponse> call, @NonNull Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                    if (mContext != null) {
                        DialogFactory.getInstance().showAlertDialog(mContext, "", 0, mContext.getString(R.string.network_error), mContext.getString(R.string.str_ok), false);
                    }
                }

                @Override
                public void onResponse(@NonNull Call<GetVideoBookmarksResponse> call, @NonNull Response<GetVideoBookmarksResponse> response) {
                    try {
                        progress_bar.setVisibility(View.GONE);
                        if (response.body() != null) {
                            // Status 202 is the success case. A successful but empty list leaves
                            // the previous bookmarks in place, and any other status shows the
                            // server's exception message.
                            if (response.body().getStatus() == 202) {
                                if (response.body().getData().size() > 0) {
                                    AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList.clear();
                                    bookMarkresponse = new Gson().toJson(response.body());
                                    AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList.addAll(response.body().getData());
                                }
                            } else {
                                DialogFactory.getInstance().showAlertDialog(mContext, "", 0, response.body().getExceptionMessage(), mContext.getString(R.string.str_ok), false);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } else {
            DialogFactory.getInstance().showAlertDialog(mContext, "", 0, mContext.getString(R.string.internet_not_available), mContext.getString(R.string.str_ok), false);
        }
    }

    /**
     * Refreshes videoBookmarksDataList for this video and schedule. An empty or null body keeps
     * the current list, and failures are ignored.
     */
    private void getVideoBookmarks() {
        try {
            if (NetworkFactory.getInstance().isNetworkAvailable(mContext)) {
                String authorizationToken = AppSharedPreference.getPreferences(mContext, "Pref_AuthorizationToken");
                AppControllerPlayMediaShareIQ.getRestClient().getRestService().
                        getBookmarks(videoID, mCourseScheduleId, Integer.parseInt(userId), API_HEADER_KEY, authorizationToken).enqueue(new Callback<List<SaveVideoBookmarksData>>() {

                    @Override
                    public void onResponse(@NonNull Call<List<SaveVideoBookmarksData>> call, @NonNull Response<List<SaveVideoBookmarksData>> response) {
                        try {
                            if (Utils.showLogs) Log.e(TAG, "getBookmarks-----");
                            if (response.body() != null && response.body().size() > 0) {
                                AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.clear();
                                bookMarkresponse = new Gson().toJson(response.body());
                                AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.addAll(response.body());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<SaveVideoBookmarksData>> call, @NonNull Throwable t) {
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //get quiz and survey
    private void getQuizSurveyLiveHistory() {
        // Needs numeric Pref_InstituteID and Pref_OrganizationID, because parseInt throws on
        // anything else.
        if (NetworkFactory.getInstance().isNetworkAvailable(mContext)) {
            String authorizationToken = AppSharedPreference.getPreferences(mContext, "Pref_AuthorizationToken");
            int instituteID = Integer.parseInt(AppSharedPreference.getPreferences(mContext, "Pref_InstituteID"));
            int OrganizationID = Integer.parseInt(AppSharedPreference.getPreferences(mContext, "Pref_OrganizationID"));
            // The request looks back 30 seconds when it can: currentDuration 100 sends 70, while
            // 20 or 30 sends the value unchanged because the difference is not above 0.
            AppControllerPlayMediaShareIQ.getRestClient().getRestService().
                    getQuizSurveyLiveHistory(OrganizationID, instituteID, courseScheduleId, currentDuration - 30 > 0 ? currentDuration - 30 : currentDuration, API_HEADER_KEY, authorizationToken).enqueue(new Callback<List<GetQuizSurveyHistory>>() {

                @Override
                public void onFailure(@NonNull Call<List<GetQuizSurveyHistory>> call, @NonNull Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(@NonNull Call<List<GetQuizSurveyHistory>> call, @NonNull Response<List<GetQuizSurveyHistory>> response) {
                    if (Utils.showLogs) Log.e(TAG, "getQuizSurveyLiveDetails-----");
                    if (response.body() != null) {
                        // Replaces the whole history list, then schedules an indicator rebuild
                        // before the display groups are rebuilt below.
                        getQuizSurveyHistories = (ArrayList<GetQuizSurveyHistory>) response.body();
                        showIndicator();
                        if (getQuizSurveyHistories != null && getQuizSurveyHistories.size() > 0) {
                            displayQuizHistories.clear();
                            displaySurveyHistories.clear();

                            for (int i = 0; i < getQuizSurveyHistories.size(); i++) {

                                // For each row i of type 1 (quiz) or type 2 (survey), rows j from
                                // i onward with the same schedule id form a group. A row joins
                                // only if it has no response list or the list lacks the current
                                // user. The same group object is added once for each row that
                                // joins, and a later row with the same id starts a new group.
                                if (getQuizSurveyHistories.get(i).getType() == 1) {
                                    int quiz_id = getQuizSurveyHistories.get(i).getQuizSurveyScheduleId();
                                    List<GetQuizSurveyHistory> miniList = new ArrayList<>();
                                    DisplayQuizSurveyHistory quizSurveyHistory = new DisplayQuizSurveyHistory();
                                    for (int j = i; j < getQuizSurveyHistories.size(); j++) {
                                        if (quiz_id == getQuizSurveyHistories.get(j).getQuizSurveyScheduleId()) {
                                            if (getQuizSurveyHistories.get(j).getQuizSurveyWithResponse() == null ||
                                                    (getQuizSurveyHistories.get(j).getQuizSurveyWithResponse() != null &&
                                                            getQuizSurveyHistories.get(j).getQuizSurveyWithResponse()
                                                                    .contains(Integer.parseInt(AppSharedPreference.getPreferences(mContext, "Pref_UserID"))) != true)) {
                                                quizSurveyHistory.setId(getQuizSurveyHistories.get(i).getQuizSurveyScheduleId());
                                                quizSurveyHistory.setScheduleId(getQuizSurveyHistories.get(i).getScheduleId());
                                                quizSurveyHistory.setName(getQuizSurveyHistories.get(i).getQuizSurveyName());
                                                quizSurveyHistory.setType(getQuizSurveyHistories.get(i).getType());
                                                quizSurveyHistory.setTime(getQuizSurveyHistories.get(i).getTime());
                                                quizSurveyHistory.setDuration(getQuizSurveyHistories.get(i).getDuration());
                                                quizSurveyHistory.setCreatedBy(getQuizSurveyHistories.get(i).getCreatedBy());
                                                // Appends "?" to any question text without one; this
                                                // changes the shared history rows in place.
                                                if (!getQuizSurveyHistories.get(j)
                                                        .getQuestion().contains("?"))
                                                    getQuizSurveyHistories.get(j)
                                                            .setQuestion(getQuizSurveyHistories.get(j)
                                                                    .getQuestion() + "?");
                                                miniList.add(getQuizSurveyHistories.get(j));
                                                quizSurveyHistory.setGetQuizSurveyHistories(miniList);
                                                displayQuizHistories.add(quizSurveyHistory);
                                            }
                                        }
                                    }
                                } else if (getQuizSurveyHistories.get(i).getType() == 2) {
                                    int quiz_id = getQuizSurveyHistories.get(i).getQuizSurveyScheduleId();
                                    List<GetQuizSurveyHistory> miniList = new ArrayList<>();
                                    DisplayQuizSurveyHistory quizSurveyHistory = new DisplayQuizSurveyHistory();
                                    for (int j = i; j < getQuizSurveyHistories.size(); j++) {
                                        if (quiz_id == getQuizSurveyHistories.get(j).getQuizSurveyScheduleId()) {
                                            if (getQuizSurveyHistories.get(j).getQuizSurveyWithResponse() == null ||
                                                    (getQuizSurveyHistories.get(j).getQuizSurveyWithResponse() != null &&
                                                            getQuizSurveyHistories.get(j).getQuizSurveyWithResponse()
                                                                    .contains(Integer.parseInt(AppSharedPreference.getPreferences(mContext, "Pref_UserID"))) != true)) {
                                                quizSurveyHistory.setId(getQuizSurveyHistories.get(i).getQuizSurveyScheduleId());
                                                quizSurveyHistory.setScheduleId(getQuizSurveyHistories.get(i).getScheduleId());
                                                quizSurveyHistory.setName(getQuizSurveyHistories.get(i).getQuizSurveyName());
                                                quizSurveyHistory.setType(getQuizSurveyHistories.get(i).getType());
                                                quizSurveyHistory.setTime(getQuizSurveyHistories.get(i).getTime());
                                                quizSurveyHistory.setDuration(getQuizSurveyHistories.get(i).getDuration());
                                                quizSurveyHistory.setCreatedBy(getQuizSurveyHistories.get(i).getCreatedBy());
                                                if (!getQuizSurveyHistories.get(j)
                                                        .getQuestion().contains("?"))
                                                    getQuizSurveyHistories.get(j)
                                                            .setQuestion(getQuizSurveyHistories.get(j)
                                                                    .getQuestion() + "?");
                                                miniList.add(getQuizSurveyHistories.get(j));
                                                quizSurveyHistory.setGetQuizSurveyHistories(miniList);
                                                displaySurveyHistories.add(quizSurveyHistory);
                                            }
                                        }
                                    }
                                }
                            }

                            // Clears the attempt lock only after a non-empty list has been
                            // regrouped, so attemptQuestions can open the next due item.
                            once_attempted = false;
                        }
                    }
                }
            });
        }
    }

    /**
     * After 2 seconds, and only while no question is open, rebuilds myIndicatorTime and dot data
     * from the history list. If no dot results, it calls itself again, which keeps a 2-second
     * retry going while the list is not empty.
     */
    private void showIndicator() {
        try {
            if (getQuizSurveyHistories != null && getQuizSurveyHistories.size() > 0) {
                mHandlerDotted.postDelayed(new Runnable() {
                    public void run() {
                        if (!match) {
                            int[] percentageTotal = new int[getQuizSurveyHistories.size()];
                            ArrayList<Integer> iconTotal = new ArrayList<>();
                            myIndicatorTime.clear();
                            int index = 0;
                            for (int i = 0; i < getQuizSurveyHistories.size(); i++) {
                                // Unlike the grouping, rows here need a non-null response list
                                // that lacks the current user.
                                if (getQuizSurveyHistories.get(i).getQuizSurveyWithResponse() != null &&
                                        getQuizSurveyHistories.get(i).getQuizSurveyWithResponse()
                                                .contains(Integer.parseInt(AppSharedPreference.getPreferences(mContext, "Pref_UserID"))) != true) {
                                    try {
                                        // Each distinct time string is recorded once, so two rows
                                        // at the same time give one dot.
                                        if (myIndicatorTime.contains(getQuizSurveyHistories.get(i).getTime())) {

                                        } else {
                                            myIndicatorTime.add(getQuizSurveyHistories.get(i).getTime());
                                            if (getQuizSurveyHistories.get(i).getType() == 1 &&
                                                    AppControllerPlayMediaShareIQ.getInstance().player != null) {
                                                // The percent is the Utils.convertSeconds time
                                                // divided by Utils.milisecond of the player
                                                // duration, times 100. If those give 300 and 1200,
                                                // the dot sits at 25.
                                                int percent = (int) ((double) Utils.convertSeconds(getQuizSurveyHistories.get(i).getTime())
                                                        / Utils.milisecond(AppControllerPlayMediaShareIQ.getInstance().player.getDuration()) * 100);
                                                if (index < percentageTotal.length) {
                                                    percentageTotal[index] = percent;
                                                    iconTotal.add(R.drawable.yellow_dot);
                                                }
                                            } else if (getQuizSurveyHistories.get(i).getType() == 2 &&
                                                    AppControllerPlayMediaShareIQ.getInstance().player != null) {
                                                int percent = (int) ((double) Utils.convertSeconds(getQuizSurveyHistories.get(i).getTime())
                                                        / Utils.milisecond(AppControllerPlayMediaShareIQ.getInstance().player.getDuration()) * 100);
                                                if (index < percentageTotal.length) {
                                                    percentageTotal[index] = percent;
                                                    iconTotal.add(R.drawable.blue_dot);
                                                }
                                            }
                                            index++;
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                            // When iconTotal is shorter than the array, the filled prefix is
                            // copied into a local array of the same length as iconTotal.
                            if (iconTotal.size() > 0) {
                                if (iconTotal.size() != percentageTotal.length) {
                                    int[] validPercent = new int[iconTotal.size()];
                                    for (int i = 0; i < iconTotal.size(); i++) {
                                        validPercent[i] = percentageTotal[i];
                                    }
                                }
                            } else {
                                showIndicator();
                            }
                        }
                    }
                }, 2000);


            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The view ids in the annotation route taps here; the switch then picks the action by R.id.
     */
    @OnClick({2131296668, 2131297302, 2131296712, 2131296912, 2131297154, 2131297157, 2131297158, 2131296706,
            2131296705})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.tv_audio_first:

                // Each label swaps its stream with the one playing, at indices 1, 2 and 3.
                exchangeObject(1);

                break;
            case R.id.tv_audio_second:
                exchangeObject(2);
                break;

            case R.id.tv_audio_third:
                exchangeObject(3);
                break;


            case R.id.video_view_overlap:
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
                if (AppControllerPlayMediaShareIQ.getInstance().playerControl.isPlaying()) {
                    pauseVideo();
                } else {
                    isPlaying = true;
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.ic_pause_white_36dp);
                    iv_play_pause.setImageBitmap(bitmap);
                    AppControllerPlayMediaShareIQ.getInstance().playerControl.start();
                }

                break;
            case R.id.iv_landscape:

                // Stores the playback position in Common before the orientation flip.
                Common.lastPlayDuration = AppControllerPlayMediaShareIQ.getInstance().player.getCurrentPosition();

                Common.isPotrateMode = !Common.isPotrateMode;
                checkLayoutMode();
                break;

            case R.id.iv_landscape_back:
                onBackPressed2();
                break;

            case R.id.img_toolbarLeftIcon:
                onBackPressed2();
                break;

        }
    }

    /**
     * Swaps videoList[0] with videoList[mode], relabels the tapped view with the name of the
     * stream that was playing, then reloads. Example: with [speaker, audience, presentation], mode
     * 1 makes the label say speaker, the list becomes [audience, speaker, presentation], and the
     * audience stream loads. mode must be a valid index.
     */
    private void exchangeObject(int mode) {

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.no_video_audio);
        options.error(R.drawable.no_video_audio);


        if (mode == 1)
            tv_audio_first.setText(videoList.get(0).getViewName());
        if (mode == 2)
            tv_audio_second.setText(videoList.get(0).getViewName());
        if (mode == 3)
            tv_audio_third.setText(videoList.get(0).getViewName());


        String playingUrl1 = videoList.get(0).getPlayingUrl();
        String viewName1 = videoList.get(0).getViewName();
        String playingUrl2 = videoList.get(mode).getPlayingUrl();
        String viewName2 = videoList.get(mode).getViewName();
        LiveVideoModel liveVideoModel1 = new LiveVideoModel();
        liveVideoModel1.setPlayingUrl(playingUrl1);
        liveVideoModel1.setViewName(viewName1);
        videoList.set(mode, liveVideoModel1);
        LiveVideoModel liveVideoModel2 = new LiveVideoModel();
        liveVideoModel2.setPlayingUrl(playingUrl2);
        liveVideoModel2.setViewName(viewName2);
        videoList.set(0, liveVideoModel2);

        loadURL();

    }

    /**
     * Pauses through playerControl and switches the button to the play icon.
     */
    private void pauseVideo() {
        AppControllerPlayMediaShareIQ.getInstance().playerControl.pause();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_play_arrow_white_36dp);
        iv_play_pause.setImageBitmap(bitmap);
        isPlaying = false;
    }


    /**
     * Requests the orientation opposite to the current one, then applies the layout for the
     * configuration read at the start of the method.
     */
    private void checkLayoutMode() {
        Configuration configuration = mContext.getResources().getConfiguration();
        Activity activity = (getActivity());
        activity.setRequestedOrientation((configuration.orientation == Configuration.ORIENTATION_PORTRAIT) ?
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onConfigurationChanged(configuration);

        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            onConfigurationChanged(configuration);
        }
    }


    /**
     * Landscape stretches the video to fill the dialog and hides the content and header; portrait
     * gives it the dp_173 height and shows them again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            video_rel_layout.setLayoutParams(params);
            video_rel_layout.invalidate();
            main_content.setVisibility(View.GONE);
            iv_landscape_back.setVisibility(View.GONE);
            header_top.setVisibility(View.GONE);
            iv_landscape.setImageResource(R.drawable.full_screen_landscape);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    mContext.getResources().getDimensionPixelSize(R.dimen.dp_173));
            video_rel_layout.setLayoutParams(params);
            video_rel_layout.invalidate();
            main_content.setVisibility(View.VISIBLE);
            iv_landscape_back.setVisibility(View.GONE);
            header_top.setVisibility(View.VISIBLE);
            iv_landscape.setImageResource(R.drawable.full_screen);
        }
    }


    /**
     * am is set in loadURL, which always runs before onSingleManifest calls this method.
     */
    public boolean requestFocus() {
        // Request audio focus for playback
        int result = am.requestAudioFocus(detailDialog,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);

        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result;
    }


    /**
     * Builds the HLS pipeline for the fetched playlist: a chunk source in adaptive splice mode,
     * one sample source shared by a video and an audio renderer, then prepares the shared player
     * with both renderers.
     */
    @Override
    public void onSingleManifest(HlsPlaylist manifest) {
        DefaultLoadControl defaultLoadControl = new DefaultLoadControl(new DefaultAllocator(BUFFER_SEGMENT_SIZE));
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        PtsTimestampAdjusterProvider timestampAdjusterProvider = new PtsTimestampAdjusterProvider();

        if (manifest instanceof HlsMasterPlaylist) {
            HlsMasterPlaylist hlsMasterPlaylist = (HlsMasterPlaylist) manifest;
        }
        DefaultUriDataSource dataSource = new DefaultUriDataSource(mContext, bandwidthMeter, userAgent);
        HlsChunkSource chunkSource = new HlsChunkSource(
                true,
                dataSource,
                manifest,
                DefaultHlsTrackSelector.newDefaultInstance(mContext),
                bandwidthMeter,
                timestampAdjusterProvider,
                HlsChunkSource.ADAPTIVE_MODE_SPLICE);

        HlsSampleSource sampleSource = new HlsSampleSource(
                chunkSource,
                defaultLoadControl,
                MAIN_BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE, mainHandler, detailDialog, 0
        );

        MediaCodecVideoTrackRenderer videoTrackRenderer = new MediaCodecVideoTrackRenderer(mContext, sampleSource,
                MediaCodecSelector.DEFAULT, MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        MediaCodecAudioTrackRenderer audioTrackRenderer = new MediaCodecAudioTrackRenderer(sampleSource,
                MediaCodecSelector.DEFAULT);

        detailDialog.videoRenderer = videoTrackRenderer;
        detailDialog.audioRenderer = audioTrackRenderer;
        // The surface is sent without blocking before prepare, so the video renderer has its
        // output target.
        pushSurface(false);
        TrackRenderer[] list = {videoTrackRenderer, audioTrackRenderer};
        AppControllerPlayMediaShareIQ.getInstance().player.prepare(list);
        AppControllerPlayMediaShareIQ.getInstance().player.addListener(detailDialog);

        // Playback starts only when audio focus is granted; otherwise the player is prepared but
        // stays paused.
        if (requestFocus()) {
            AppControllerPlayMediaShareIQ.getInstance().player.setPlayWhenReady(true);
        }
    }


    /**
     * Manifest load failures call loadURL again at once, with no delay or retry limit.
     */
    @Override
    public void onSingleManifestError(IOException e) {
        loadURL();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {

    }


    /**
     * Must match the two renderers passed to prepare in onSingleManifest.
     */
    private static final int RENDERER_COUNT = 2;


    @Override
    public boolean onSeekStarted() {
        return false;
    }

    @Override
    public boolean onSeekEnded(long stopPosition) {
        return false;
    }

    @Override
    public void onSingleTap() {

    }

    @Override
    public void onHorizontalScroll(boolean bAfterEnd) {

    }

    /**
     * Sends the SurfaceView's surface to the video renderer, either waiting for it or by a queued
     * message whose exceptions are printed.
     */
    private void pushSurface(boolean blockForSurfacePush) {
        if (videoRenderer == null) {
            return;
        }
        if (blockForSurfacePush) {
            AppControllerPlayMediaShareIQ.getInstance().player.blockingSendMessage(
                    videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, surface.getHolder().getSurface());
        } else {
            try {
                AppControllerPlayMediaShareIQ.getInstance().player.sendMessage(
                        videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, surface.getHolder().getSurface());
            } catch (Exception pve) {
                pve.printStackTrace();
            }
        }
    }

    /**
     * Vertical scrolls reported by ViewGestureListener adjust the music volume.
     */
    @Override
    public void onVerticalScroll(float percent, int mode) {
        updateVolume(percent);
    }


    /**
     * New volume = baseline + percent × max, clamped to 0 to max. Example: max 15, baseline 5,
     * percent 0.2 gives 8 and progress 53; percent -0.5 gives -7 + 5 = -2, which clamps to 0.
     */
    private void updateVolume(float percent) {
        mCenterLayout.setVisibility(View.VISIBLE);
        if (mCurVolume == -1) {
            mCurVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (mCurVolume < 0) {
                mCurVolume = 0;
            }
        }
        int index = (int) (percent * mMaxVolume) + mCurVolume;
        if (index > mMaxVolume) {
            index = mMaxVolume;
        } else if (index < 0) {
            index = 0;
        }
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

        int i = (int) (index * 100 / mMaxVolume);
        mCenterProgress.setProgress(i);
    }

    /**
     * Must run before any scroll, because updateVolume reads mAudioManager and mMaxVolume.
     */
    private void setGestureListener() {
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mGestureDetector = new GestureDetector(mContext, new ViewGestureListener(mContext, detailDialog));
    }


    /**
     * Sends the back key to onBackPressed2 instead of the Dialog's default cancel.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                onBackPressed2();
            }
        };
    }


    /**
     * Removes all pending ticks and polls from the three handlers, which stops the 3-, 5- and
     * 2-second loops.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if (mHandlerApi != null) {
                mHandlerApi.removeCallbacksAndMessages(null);
            }

            if (mHandlerDotted != null) {
                mHandlerDotted.removeCallbacksAndMessages(null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    // works on back button.
    public void onBackPressed2() {
        // With an overlay open (video hidden or the full container showing), back closes the
        // overlay and resumes. Otherwise it leaves landscape, or, in portrait, tells the dashboard
        // and collapses the panel.
        if (mVideoLayout.getVisibility() == View.GONE || fl_container_full.getVisibility() == View.VISIBLE) {
            Intent intent = new Intent("broadcast_player_resume");
            LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
            FragmentManager manager = getChildFragmentManager();
            VideoQuizDetailFragment quizFragment = (VideoQuizDetailFragment) manager.findFragmentByTag(VideoQuizDetailFragment.class.getSimpleName());
            VideoSurveyDetailFragment surveyFragment = (VideoSurveyDetailFragment) manager.findFragmentByTag(VideoSurveyDetailFragment.class.getSimpleName());
            ReplyCommentFragment replyFragment = (ReplyCommentFragment) manager.findFragmentByTag(ReplyCommentFragment.class.getSimpleName());
            VideoLiveCommentsFragment commentFragment = (VideoLiveCommentsFragment) manager.findFragmentByTag(VideoLiveCommentsFragment.class.getSimpleName());
            QuestionAnswerFragment questionAnswerFragment = (QuestionAnswerFragment) manager.findFragmentByTag(QuestionAnswerFragment.class.getSimpleName());
            if (commentFragment != null && commentFragment.isVisible()) {
                // popBackStack is asynchronous, so the entry count does not change during the
                // loop, and one pop is queued per entry.
                for (int i = 0; i < manager.getBackStackEntryCount(); ++i) {
                    manager.popBackStack();
                }
                Utils.animateInflatedLayout(techniqueSlideInLeft, fl_container_full);
                mVideoLayout.setVisibility(View.VISIBLE);
                fl_container_full.setVisibility(View.GONE);
                navigation.setSelectedItemId(R.id.navigation_details);
            } else if (replyFragment != null && replyFragment.isVisible()) {
                for (int i = 0; i < manager.getBackStackEntryCount(); ++i) {
                    manager.popBackStack();
                }
                Utils.animateInflatedLayout(techniqueSlideInLeft, fl_container_full);
                mVideoLayout.setVisibility(View.VISIBLE);
                fl_container_full.setVisibility(View.GONE);
            } else if (quizFragment != null && quizFragment.isVisible()) {

                manager.popBackStack();
                if (AppSharedPreference.getPreferences(mContext, "Pref_RoleID").equals("3")) {
                    mVideoLayout.setVisibility(View.VISIBLE);
                    fl_container_full.setVisibility(View.GONE);
                    tvPageName.setText(title);
                }
            } else if (surveyFragment != null && surveyFragment.isVisible()) {

                manager.popBackStack();
                if (AppSharedPreference.getPreferences(mContext, "Pref_RoleID").equals("3")) {
                    mVideoLayout.setVisibility(View.VISIBLE);
                    fl_container_full.setVisibility(View.GONE);
                    tvPageName.setText(title);
                }
            } else if (questionAnswerFragment != null && questionAnswerFragment.isVisible()) {

            } else {
                mVideoLayout.setVisibility(View.VISIBLE);
                fl_container_full.setVisibility(View.GONE);
                tvPageName.setText(title);
            }
        } else {
            // A back press in landscape only returns to portrait, saving the position as the
            // rotate button does.
            if (!Common.isPotrateMode) {

                Common.lastPlayDuration = AppControllerPlayMediaShareIQ.getInstance().player.getCurrentPosition();
                Common.isPotrateMode = !Common.isPotrateMode;
                checkLayoutMode();

            } else {

                try {

                    // The dashboard is told that the live player is closing.
                    if (mContext instanceof UserDashboardActivity) {
                        ((UserDashboardActivity) mContext).updateMusicFragmentLive(false);
                    }


                    // Collapsing fires onPanelStateChanged, which hides the dialog window.
                    if (mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                            || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }


    /**
     * Binds the views, clears the singleton lists shared with the child fragments, hides the
     * controls, runs init and opens the panel expanded.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_video_live_play, container, false);
        ButterKnife.bind(this, view);
        setCancelable(true);
        // Relies on the dialog existing already; DialogFragment creates it before onCreateView
        // when it is shown as a dialog.
        detailDialog.getDialog().setCanceledOnTouchOutside(false);
        // Clears data left by any earlier session in the application singleton before this one
        // fills it.
        AppControllerPlayMediaShareIQ.getInstance().videoCommentsDataList.clear();
        AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.clear();
        AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.clear();
        AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.clear();
        AppControllerPlayMediaShareIQ.getInstance().getQuizAda.clear();
        AppControllerPlayMediaShareIQ.getInstance().getSurveysAda.clear();
        techniqueSlideInLeft = Techniques.valueOf("SlideInLeft");
        techniqueSlideInRight = Techniques.valueOf("SlideInRight");
        techniqueShake = Techniques.valueOf("Shake");

        tvPageName = view.findViewById(R.id.tvPageName);
        tvPageName.setText(title);
        fl_parent.setVisibility(View.VISIBLE);
        fl_control.setVisibility(View.GONE);
        rl_overlap_background.setVisibility(View.GONE);
        player_controller_layout.setVisibility(View.GONE);
        preview_layout.setVisibility(View.GONE);
        TypedValue tv = new TypedValue();
        if (mContext.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        // Must follow ButterKnife.bind, because init uses the bound views.
        init(view);
        mLayout.setCoveredFadeColor(Color.TRANSPARENT);
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Log.i(TAG, "onPanelSlide, offset " + slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.i(TAG, "onPanelStateChanged " + newState);
                // Once collapsed, the window moves to the bottom, stops dimming and is hidden, not
                // dismissed, so the fragment and player stay alive.
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    Window window = getDialog().getWindow();
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.gravity = Gravity.BOTTOM;
                    params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    window.setAttributes(params);
                    detailDialog.getDialog().hide();
                }
            }
        });
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        // Starts expanded so the dialog opens in full view.
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        return view;
    }

    /**
     * Makes the dialog window fill the screen with a transparent background.
     */
    @Override
    public void onStart() {
        super.onStart();

        // safety check
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }


    /**
     * Player position in milliseconds, unlike currentDuration, which counts wall-clock seconds.
     */
    public long getCurrentDuration() {
        return AppControllerPlayMediaShareIQ.getInstance().player.getCurrentPosition();
    }

    /**
     * Registers the seven local receivers and the network receiver once; receiver_registered
     * prevents double registration on later resumes until onDestroy clears it.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (!receiver_registered) {
                LocalBroadcastManager.getInstance(mContext).registerReceiver(question_answer_attempt, new IntentFilter("broadcast_quiz_survey_attempted"));
                LocalBroadcastManager.getInstance(mContext).registerReceiver(quiz_delete_receiver, new IntentFilter("broadcast_delete_quiz"));
                LocalBroadcastManager.getInstance(mContext).registerReceiver(survey_delete_receiver, new IntentFilter("broadcast_delete_survey"));
                LocalBroadcastManager.getInstance(mContext).registerReceiver(bookmark_delete_receiver, new IntentFilter("broadcast_delete_bookmark"));
                LocalBroadcastManager.getInstance(mContext).registerReceiver(bookmark_add_receiver, new IntentFilter("broadcast_add_bookmark"));
                LocalBroadcastManager.getInstance(mContext).registerReceiver(pause_player, new IntentFilter("broadcast_player_pause"));
                LocalBroadcastManager.getInstance(mContext).registerReceiver(resume_player, new IntentFilter("broadcast_player_resume"));
                networkAvailability = NetworkAvailability.getInstance();
                networkAvailability.registerNetworkAvailability(mContext, network_receiver);
                receiver_registered = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Walks the source exception's cause chain and returns true if any link is a
     * BehindLiveWindowException; errors of any other type give false at once.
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
     * once_attempted locks attemptQuestions after it opens an item and is cleared when the history
     * is regrouped.
     */
    boolean once_attempted;
    boolean receiver_registered;
    /**
     * The server history rows; grouping, indicators and the delete receivers all read or change
     * this list.
     */
    private ArrayList<GetQuizSurveyHistory> getQuizSurveyHistories;
    private ArrayList<GetQuizSurvey> getQuizSurveys = new ArrayList<>();

    /**
     * Groups per quiz and per survey built by getQuizSurveyLiveHistory; attemptQuestions picks
     * from them.
     */
    private ArrayList<DisplayQuizSurveyHistory> displayQuizHistories = new ArrayList<>();
    private ArrayList<DisplayQuizSurveyHistory> displaySurveyHistories = new ArrayList<>();
    /**
     * True while a question screen is open; the tick and showIndicator skip their work until
     * question_answer_attempt clears it.
     */
    boolean match = false;
    /**
     * Distinct due times still pending; attemptQuestions removes a time when it handles it, so
     * each time opens at most once per rebuild.
     */
    ArrayList<String> myIndicatorTime = new ArrayList<>();

    /**
     * Runs after an attempt: pops the child back stack, resumes, hides the full container, fetches
     * fresh history and clears match so later items can open.
     */
    BroadcastReceiver question_answer_attempt = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                if (Utils.showLogs)
                    Log.e(TAG, "question_answer_attempt called");
                img_toolbarLeftIcon.setVisibility(View.VISIBLE);
                FragmentManager manager = getChildFragmentManager();
                for (int i = 0; i < manager.getBackStackEntryCount(); ++i) {
                    manager.popBackStack();
                }

                Intent intentPlayer = new Intent("broadcast_player_resume");
                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intentPlayer);
                Utils.animateInflatedLayout(techniqueSlideInLeft, fl_container_full);
                fl_container_full.setVisibility(View.GONE);
                tvPageName.setText(title);
                navigation.setVisibility(View.VISIBLE);
                getQuizSurveyLiveHistory();

                match = false;


            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Removes every quiz row with the given delete_id and rebuilds the indicators.
     */
    BroadcastReceiver quiz_delete_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "quiz_delete_receiver called");
                if (getQuizSurveyHistories.size() > 0) {
                    for (int j = 0; j < getQuizSurveyHistories.size(); j++) {
                        if (getQuizSurveyHistories.get(j).getType() == 1 &&
                                getQuizSurveyHistories.get(j).getQuizSurveyScheduleId() == intent.getIntExtra("delete_id", 0)) {
                            getQuizSurveyHistories.remove(getQuizSurveyHistories.get(j));
                            // Stepping back re-checks the row that moved into slot j. Example:
                            // rows [A, B] both matching, removing A at 0 moves B to 0, and j--
                            // makes the next pass read index 0 again.
                            j--;
                        }
                    }
                }


                showIndicator();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Removes the first bookmark with the given id, then refreshes from the server.
     */
    BroadcastReceiver bookmark_delete_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "bookmark_delete_receiver called");
                if (AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.size() > 0) {
                    for (int i = 0; i < AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.size(); i++) {
                        if (AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(i).getBookmarkId() == intent.getIntExtra("bookmark_id", 0)) {
                            AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.remove(AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(i));
                            break;
                        }
                    }
                }
                getVideoBookmarks();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * A bookmark added elsewhere triggers a server refresh.
     */
    BroadcastReceiver bookmark_add_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "bookmark_add_receiver called");
                getVideoBookmarks();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Only the no-connectivity extra matters; a restored connection does nothing here.
     */
    private BroadcastReceiver network_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean _ConnectivityState = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            if (_ConnectivityState) {
                if (alertDialog == null || !alertDialog.isShowing()) {
                    DialogFactory.getInstance().dialogNoInternetConnection(((AppCompatActivity) mContext));
                }
            }
        }
    };


    /**
     * Same as quiz_delete_receiver but for surveys, which are type 2.
     */
    BroadcastReceiver survey_delete_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (getQuizSurveyHistories.size() > 0) {
                    for (int j = 0; j < getQuizSurveyHistories.size(); j++) {
                        if (getQuizSurveyHistories.get(j).getType() == 2 &&
                                getQuizSurveyHistories.get(j).getQuizSurveyScheduleId() == intent.getIntExtra("delete_id", 0)) {
                            getQuizSurveyHistories.remove(getQuizSurveyHistories.get(j));
                            j--;
                        }
                    }
                }
                showIndicator();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Changes visibility only: hides the navigation bar, and hides the top bar only when the video
     * layout is gone.
     */
    BroadcastReceiver pause_player = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "pause_player called");
                if (mVideoLayout.getVisibility() == View.GONE)
                    ll_top.setVisibility(View.GONE);
                navigation.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Shows the navigation bar and, when the video is visible, the top bar, and resets the button
     * to the pause icon.
     */
    BroadcastReceiver resume_player = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "resume_player called");
                if (mVideoLayout.getVisibility() == View.VISIBLE)
                    ll_top.setVisibility(View.VISIBLE);
                navigation.setVisibility(View.VISIBLE);
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.ic_pause_white_36dp);
                iv_play_pause.setImageBitmap(bitmap);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * For role "3", finds the first history row whose time has been reached while unlocked and
     * whose time is still pending, then opens its quiz group, or else its survey group, in
     * QuestionAnswerFragment. Example: at currentDuration 120, a row whose time converts to 90
     * seconds is due; one at 150 is not.
     */
    private void attemptQuestions() {
        if (getQuizSurveyHistories != null && getQuizSurveyHistories.size() > 0) {
            if (AppSharedPreference.getPreferences(mContext, "Pref_RoleID").equals("3")) {
                String currentTime = TimeFormatUtil.formatMsHH(currentDuration * 1000);
                for (int i = 0; i < getQuizSurveyHistories.size(); i++) {
                    // Once once_attempted turns true, no later row can match during this call.
                    if ((int) currentDuration >= Utils.convertSeconds(getQuizSurveyHistories.get(i).getTime()) && once_attempted == false) {
                        Log.e(TAG, "currentTime Match" + currentTime);
                        for (int k = 0; k < myIndicatorTime.size(); k++) {
                            if (getQuizSurveyHistories.get(i).getTime().equalsIgnoreCase(myIndicatorTime.get(k))) {
                                // The time is removed even if no group below matches, so it is not
                                // retried until the next rebuild.
                                myIndicatorTime.remove(k);
                                Log.e(TAG, "getQuizSurveyHistories Match" + getQuizSurveyHistories.get(i).getTime());

                                if (displayQuizHistories.size() > 0) {
                                    for (int j = 0; j < displayQuizHistories.size(); j++) {
                                        if (displayQuizHistories.get(j).getScheduleId() == getQuizSurveyHistories.get(i).getScheduleId() &&
                                                displayQuizHistories.get(j).getGetQuizSurveyHistories().size() > 0) {
                                            match = true;
                                            once_attempted = true;
                                            // Pauses through the broadcast; the open question and
                                            // the hidden bar block both back navigation and new
                                            // attempts.
                                            Intent intent = new Intent("broadcast_player_pause");
                                            LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
                                            Bundle bundle = new Bundle();
                                            ArrayList<DisplayQuizSurveyHistory> quizs = new ArrayList<>();
                                            quizs.add(displayQuizHistories.get(j));
                                            // The list goes under "displayQuizHistories" only for
                                            // type 1; "type" is always set.
                                            if (getQuizSurveyHistories.get(i).getType() == 1)
                                                bundle.putParcelableArrayList("displayQuizHistories", quizs);
                                            bundle.putInt("type", getQuizSurveyHistories.get(i).getType());
                                            img_toolbarLeftIcon.setVisibility(View.INVISIBLE);
                                            Utils.replaceFragment(getChildFragmentManager(), QuestionAnswerFragment.newInstance(bundle),
                                                    QuestionAnswerFragment.class.getSimpleName(), true, R.id.fl_container_full);
                                            fl_container_full.setVisibility(View.VISIBLE);
                                            navigation.setVisibility(View.GONE);
                                            Utils.animateInflatedLayout(techniqueSlideInRight, fl_container_full);
                                            break;
                                        }
                                    }
                                }

                                // Surveys are checked only when no quiz group matched the schedule
                                // id.
                                if (!match && displaySurveyHistories.size() > 0) {
                                    for (int j = 0; j < displaySurveyHistories.size(); j++) {
                                        if (displaySurveyHistories.get(j).getScheduleId() == getQuizSurveyHistories.get(i).getScheduleId() &&
                                                displaySurveyHistories.get(j).getGetQuizSurveyHistories().size() > 0) {
                                            match = true;
                                            once_attempted = true;
                                            Intent intent = new Intent("broadcast_player_pause");
                                            LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
                                            Bundle bundle = new Bundle();
                                            ArrayList<DisplayQuizSurveyHistory> quizs = new ArrayList<>();
                                            quizs.add(displaySurveyHistories.get(j));
                                            if (getQuizSurveyHistories.get(i).getType() == 2)
                                                bundle.putParcelableArrayList("displaySurveyHistories", quizs);
                                            bundle.putInt("type", getQuizSurveyHistories.get(i).getType());
                                            img_toolbarLeftIcon.setVisibility(View.INVISIBLE);
                                            Utils.replaceFragment(getChildFragmentManager(), QuestionAnswerFragment.newInstance(bundle),
                                                    QuestionAnswerFragment.class.getSimpleName(), true, R.id.fl_container_full);
                                            fl_container_full.setVisibility(View.VISIBLE);
                                            navigation.setVisibility(View.GONE);
                                            Utils.animateInflatedLayout(techniqueSlideInRight, fl_container_full);
                                            break;
                                        }
                                    }
                                }

                                // Stops after the first matching pending time.
                                break;
                            }
                        }
                    }

                }
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Releases the shared player and gives up audio focus with the same listener that requested
     * it. When the receivers are registered, it also unregisters them and clears the handlers.
     */
    @Override
    public void onDestroy() {
        AppControllerPlayMediaShareIQ.getInstance().player.release();
        if (am != null) am.abandonAudioFocus(detailDialog);
        try {
            if (receiver_registered) {
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(question_answer_attempt);
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(quiz_delete_receiver);
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(survey_delete_receiver);
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(bookmark_delete_receiver);
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(bookmark_add_receiver);
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(pause_player);
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(resume_player);
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                if (mHandlerApi != null) {
                    mHandlerApi.removeCallbacksAndMessages(null);
                }

                if (mHandlerDotted != null) {
                    mHandlerDotted.removeCallbacksAndMessages(null);
                }
                networkAvailability.unregisterNetworkAvailability(mContext, network_receiver);
                receiver_registered = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void onDownstreamFormatChanged(int sourceId, Format formatInfo, int trigger, long positionUs) {


    }

    @Override
    public void onLoadStarted(int sourceId, long length, int type, int trigger, Format formatInfo, long mediaStartTimeMs, long mediaEndTimeMs) {

    }

    @Override
    public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format formatInfo, long mediaStartTimeMs, long mediaEndTimeMs,
                                long elapsedRealtimeMs, long loadDurationMs) {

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

    /**
     * The loader shows while idle, preparing or buffering and hides when ready; the ended state
     * leaves it as it was.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        String text = "";
        switch (playbackState) {
            case ExoPlayer.STATE_BUFFERING:
                text += "buffering";
                loader.setVisibility(View.VISIBLE);
                break;
            case ExoPlayer.STATE_ENDED:
                text += "ended";
                break;
            case ExoPlayer.STATE_IDLE:
                text += "idle";
                loader.setVisibility(View.VISIBLE);
                break;
            case ExoPlayer.STATE_PREPARING:
                text += "preparing";
                loader.setVisibility(View.VISIBLE);
                break;
            case ExoPlayer.STATE_READY:
                text += "ready";
                loader.setVisibility(View.GONE);
                break;
            default:
                text += "unknown";
                break;
        }
        if(Utils.showLogs)
        Log.e(TAG, "text:::::::::: " + text);
    }

    @Override
    public void onPlayWhenReadyCommitted() {

    }

    /**
     * Any player error reloads the current manifest through loadURL.
     */
    @Override
    public void onPlayerError(com.google.android.exoplayer.ExoPlaybackException error) {
        if(Utils.showLogs) Log.e(TAG, "error: " + error);
        loadURL();
    }

}
