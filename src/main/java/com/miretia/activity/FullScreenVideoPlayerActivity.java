/*
 * Plays one video full screen, starting from a path and position passed in the intent, with custom
 * play/pause, 10-second skip, seek bar and speed controls. Playback goes through the
 * application-wide PlaylistManager. setupPlaylistManager loads a one-item list, setVideoUrl then
 * attaches a VideoApi that wraps the VideoView, and each control calls play on the manager with a
 * target position. A handler loop refreshes the time labels and seek bar every 500 ms until back
 * is pressed or the activity is destroyed. onStop detaches the VideoApi and onRestart attaches it
 * again.
 */
package com.miretia.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.devbrackets.android.exomedia.listener.VideoControlsSeekListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.devbrackets.android.exomedia.util.TimeFormatUtil;
import com.devbrackets.android.playlistcore.manager.BasePlaylistManager;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.data.MediaItem;
import com.miretia.data.Samples;
import com.miretia.manager.PlaylistManager;
import com.miretia.playlist.VideoApi;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FullScreenVideoPlayerActivity extends Activity implements VideoControlsSeekListener {
@BindView(R.id.video_view_full_screen)
 VideoView video_view_full_screen;

        @BindView(R.id.iv_play_pause)
        ImageView iv_play_pause;
@BindView(R.id.iv_skip_backword)
        ImageView iv_skip_backword;
@BindView(R.id.iv_skip_forward)
        ImageView iv_skip_forward;
@BindView(R.id.iv_full_screen)
        ImageView iv_full_screen;
@BindView(R.id.tv_current_time)
        TextView tv_current_time;
@BindView(R.id.tv_end_time)
        TextView tv_end_time;
@BindView(R.id.spinner_fast_forward)
        Spinner spinner_fast_forward;
@BindView(R.id.seek_bar)
        SeekBar seek_bar;



private Activity mActivity = this;
/**
 * This handler is created on the main thread and shared by showSeekBarUpdate and teardown, which
 * clear all of its pending callbacks.
 */
private Handler mHandlerSeekbar = new Handler();
        /**
         * Holds the media path from the intent; it is empty until init reads it, and it must be
         * set before setupPlaylistManager builds the sample.
         */
        String getPlayingPath="";

@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //This will remove notification bar

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both window calls come before setContentView, because requesting a window feature after
        // content has been added throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_fullscreen_player);
        ButterKnife.bind(this);
        init();

        }

private void init() {
    // The button starts with the pause icon because setVideoUrl starts playback right away.
    Bitmap playIcon = BitmapFactory.decodeResource(getResources(), R.drawable.exomedia_ic_pause_white);
    iv_play_pause.setImageBitmap(playIcon);
    getPlayingPath=getIntent().getStringExtra("getPlayingPath");
    // Defaults to 0, so without the extra, playback starts at the beginning; it must be read
    // before setVideoUrl runs.
    currentPosition=getIntent().getLongExtra("currentPosition",0);

    setVideoUrl();

    iv_play_pause.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The icon shows the action a tap will take: pause while playing, play while paused.
            // Resuming goes through the manager at the view's current position.
            if(video_view_full_screen.isPlaying())
                pauseVideo();
            else
                {
                    Bitmap playIcon = BitmapFactory.decodeResource(getResources(), R.drawable.exomedia_ic_pause_white);
                    iv_play_pause.setImageBitmap(playIcon);
                    playlistManager.play(video_view_full_screen.getCurrentPosition(), false);
                }
        }
    });

    iv_skip_backword.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            long position=video_view_full_screen.getCurrentPosition();
            // For example, at 7,000 ms, 7,000 − 10,000 = −3,000, so playback restarts at 0; at
            // 25,000 ms it moves to 15,000.
            long newPosition = position-10000;
            if (newPosition > 0) {
                playlistManager.play(newPosition, false);
            }
            else
                {
                    playlistManager.play(0, false);
                }
        }
    });

    iv_skip_forward.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            long position=video_view_full_screen.getCurrentPosition();
            // For example, in a 60,000 ms video at 55,000 ms, 65,000 is not below the duration, so
            // play is called with 60,000, the end.
            long newPosition = position+10000;
            if (newPosition < video_view_full_screen.getDuration()) {
                playlistManager.play(newPosition, false);
            }
            else
                {
                    playlistManager.play(video_view_full_screen.getDuration(), false);
                }
        }
    });

    // This listener replaces the one set above with the same behaviour, so it is the one in
    // effect.
    iv_play_pause.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(video_view_full_screen.isPlaying())
                pauseVideo();
            else
                {
                    Bitmap playIcon = BitmapFactory.decodeResource(getResources(), R.drawable.exomedia_ic_pause_white);
                    iv_play_pause.setImageBitmap(playIcon);
                    playlistManager.play(video_view_full_screen.getCurrentPosition(), false);
                }
        }
    });
    iv_full_screen.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Leaving through onBackPressed stops the refresh loop before the activity finishes.
            onBackPressed();
        }
    });

    seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
            if (fromUser) {
                // While the user drags, only the time label changes; playback moves on release.
                // Progress is treated as a percentage: 25 with a 200,000 ms duration gives 25 ×
                // 200,000 / 100 = 50,000 ms, and the int progress is widened to long before
                // multiplying.
                long seekTime = (seekBar.getProgress()*video_view_full_screen.getDuration())/100;
                tv_current_time.setText(TimeFormatUtil.formatMs(seekTime));
            }


        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            seek_bar.setProgress(seekBar.getProgress());
            long seekTime = (seekBar.getProgress()*video_view_full_screen.getDuration())/100;
            // The seek happens only when the drag ends, using the same percentage-to-milliseconds
            // conversion as the label.
            playlistManager.play(seekTime, false);
        }
    });
    // Spinner Drop down elements
    List<String> categories = new ArrayList<>();
    // The labels are matched as strings in onItemSelected, so any new label must also be handled
    // there; a label it does not match leaves the speed unchanged.
    categories.add("1x");
    categories.add("2x");
    categories.add("3x");
    // Creating adapter for spinner
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(mActivity, R.layout.row_forward_spinner,R.id.tv_text, categories);
    // attaching data adapter to spinner
    spinner_fast_forward.setAdapter(dataAdapter);
    spinner_fast_forward.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
            String item = adapterView.getItemAtPosition(position).toString();
            if (item.equalsIgnoreCase("1x")) {
                video_view_full_screen.setPlaybackSpeed((float) 1.0);
            }
            else
                if (item.equalsIgnoreCase("2x")) {
                    video_view_full_screen.setPlaybackSpeed((float) 2.0);

                }
                else
                    if (item.equalsIgnoreCase("3x")) {
                        video_view_full_screen.setPlaybackSpeed((float) 3.0);
                    }

            }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    });

    // Starts the periodic refresh, which keeps running until its callbacks are removed.
    showSeekBarUpdate();
}

private void pauseVideo() {
    // Swapping to the play icon keeps the button showing the action the next tap will take.
    Bitmap playIcon = BitmapFactory.decodeResource(getResources(), R.drawable.exomedia_ic_play_arrow_white);
    iv_play_pause.setImageBitmap(playIcon);

    video_view_full_screen.pause();
}

    VideoApi videoApi;

    private void setVideoUrl() {
        // The manager must be loaded before the VideoApi is added. Audio focus handling is turned
        // off on the view, and seeks from the view's own controls are routed to onSeekStarted and
        // onSeekEnded below.
        setupPlaylistManager();
        video_view_full_screen.setHandleAudioFocus(false);
        video_view_full_screen.getVideoControls().setSeekListener(this);
        videoApi = new VideoApi(video_view_full_screen);
        playlistManager.addVideoApi(videoApi);
        // Starts again at the intent position now that the video API is attached to the manager.
        playlistManager.play(currentPosition, false);
    }

PlaylistManager playlistManager;
    long currentPosition;

    private void setupPlaylistManager() {
        ArrayList<Samples.Sample> samples = new ArrayList<>();
        // The single path is wrapped in a Sample with an empty first argument and becomes the only
        // item, selected at index 0.
        samples.add(new Samples.Sample("", getPlayingPath));

        // The manager comes from the application object, so its state outlives this activity.
        playlistManager = ((AppControllerPlayMediaShareIQ)getApplicationContext()).getPlaylistManager();
        List<MediaItem> mediaItems = new LinkedList<>();
        for (Samples.Sample sample : samples) {
            mediaItems.add(new MediaItem(sample, false));
        }

        playlistManager.setParameters(mediaItems, 0);
        playlistManager.setId(6);

        // This play call runs before setVideoUrl has attached this activity's VideoApi; the call
        // there repeats it once the API is attached.
        playlistManager.play(currentPosition, false);
    }

    @Override
    public boolean onSeekEnded(long seekTime) {
        // Seeks from the view's controls are forwarded to the manager, and returning true reports
        // the event as handled here.
        playlistManager.invokeSeekEnded(seekTime);
        return true;
    }

    @Override
    public boolean onSeekStarted() {
        playlistManager.invokeSeekStarted();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Stops the refresh loop; without this, pending posts would keep updating the views after
        // finish.
        mHandlerSeekbar.removeCallbacksAndMessages(null);

        finish();
    }


    @Override
    protected void onStop() {
        super.onStop();
        if(playlistManager!=null)
        {
            // Detaching here and reattaching in onRestart keeps the manager from driving the view
            // while it is hidden, and invokeStop stops playback.
            playlistManager.removeVideoApi(videoApi);
            playlistManager.invokeStop();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(playlistManager!=null && videoApi!=null)
            playlistManager.addVideoApi(videoApi);
    }

    public void showSeekBarUpdate() {
        // Each run reschedules itself 500 ms later, forming a loop that only
        // removeCallbacksAndMessages ends.
        mHandlerSeekbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_current_time.setText(TimeFormatUtil.formatMs(video_view_full_screen.getCurrentPosition()));
                        tv_end_time.setText(TimeFormatUtil.formatMs(video_view_full_screen.getDuration()));

                        // For example, at 30,000 ms of 120,000 ms the ratio is 0.25, which gives
                        // progress 25. A zero duration yields NaN or infinity from the double
                        // division instead of throwing.
                        double percentage =  ((double) video_view_full_screen.getCurrentPosition() / video_view_full_screen.getDuration()) * 100;
                        int progress=(int) percentage;
                        seek_bar.setProgress(progress);
                        showSeekBarUpdate();
                    }
                });

            }
        }, 500);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending refresh posts are removed before the view, the API and the manager are released
        // or stopped below.
        mHandlerSeekbar.removeCallbacksAndMessages(null);
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        if(video_view_full_screen!=null)
            video_view_full_screen.release();
        if(videoApi!=null)
            videoApi.release();
        if(playlistManager!=null)
            playlistManager.invokeStop();
    }
}
