/*
 * Lists video-library videos and sends taps on them to playback, live viewing or download.
 * onResume registers local broadcast receivers for search, sort and history, plus a network
 * receiver, and a flag keeps that from happening more than once. Opening a video tears down the
 * shared detail dialog and playlist manager held on the app singleton before building new ones.
 * Load-more appends a null loading row, then picks a fetch call from the current keyword and
 * label. The download dialogs start a fetch, then update the nested course-videos adapter and show
 * its bottom sheet.
 */
package com.miretia.dashboard.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.activity.ShowAllVideosActivity;
import com.miretia.activity.VideoLivePlayActivity;
import com.miretia.adapters.GetVideoLibAdapter;
import com.miretia.adapters.VideoLibDetailFragAdapter;
import com.miretia.fragments.BaseFragmentKotlin;
import com.miretia.listeners.OnLoadMoreListener;
import com.miretia.manager.PlaylistManager;
import com.miretia.miniplayer.DetailDialog;
import com.miretia.responsebody.GetCoursesResponse.Video;
import com.miretia.utils.Common;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.NetworkAvailability;
import java.util.List;

public class VideoLibDetailFragment extends BaseFragmentKotlin implements SwipeRefreshLayout.OnRefreshListener {
    private List<Video> videoList;
    private NetworkAvailability networkAvailability;
    private int itemPosition;
    /**
     * Guards onResume so the four receivers are registered only while this flag is still false; it
     * is set right after they are registered.
     */
    private boolean receiver_registered;


    private VideoLibDetailFragAdapter videoLibDetailFragAdapter;
    private GetVideoLibAdapter getCoursesAdapter;
    Activity mActivity;
    private OnLoadMoreListener onLoadMoreListener;
    public boolean is_shared;
    private String keyword;
    Handler handler;

    private BroadcastReceiver network_receiver;
    BroadcastReceiver search_action;
    BroadcastReceiver update_history;
    /**
     * Both are read when opening videos: they go into the live-play intent, and parent_pos also
     * goes to the detail dialog. In the download methods a parameter named videoID hides this
     * field.
     */
    int videoID, parent_pos;
    private String label;
    BroadcastReceiver sort_action;

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the fragment, so without this check each resume would
        // register the same receivers again.
        if (!receiver_registered) {
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(search_action, new IntentFilter("broadcast_search_keyword"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(sort_action, new IntentFilter("broadcast_filter_update"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(update_history, new IntentFilter("save_history"));
            // The shared NetworkAvailability instance is stored in the field before
            // network_receiver is registered through it.
            networkAvailability = NetworkAvailability.getInstance();
            networkAvailability.registerNetworkAvailability(mActivity, network_receiver);
            receiver_registered = true;
        }
    }

    public void openAllVideos(int courseID, String courseName) {
        Intent intent = new Intent(mActivity, ShowAllVideosActivity.class);
        intent.putExtra("courseID", courseID);
        intent.putExtra("courseName", courseName);
        mActivity.startActivity(intent);
    }

    public void openLiveVideos(String courseName, int id, int adapterPosition) {
        // The app-wide live bookmark list is emptied before launch, so entries left from an
        // earlier live view are not carried into this one.
        AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList.clear();
        Intent intent = new Intent(mActivity, VideoLivePlayActivity.class);
        intent.putExtra("adapterPosition", adapterPosition);
        intent.putExtra("parent_pos", parent_pos);
        intent.putExtra("id", id);
        intent.putExtra("videoID", videoID);
        intent.putExtra("course_name", courseName);
        // Request code 101 identifies this launch when the activity returns its result to the
        // fragment.
        startActivityForResult(intent, 101);
    }

    /**
     * The flow is: reset the shared video list, force portrait, drop any previous detail dialog
     * and its player, then build a fresh playlist manager and detail dialog for the tapped item.
     */
    public void openVideoDetails(int id, int position, int courseId, String courseName, int videoLibDuration, String folderName) {
        Common.videoList.clear();
        Common.isPotrateMode = true;
        // Teardown runs only when a detail dialog already exists: it is dismissed if showing, its
        // reference is cleared, then the playlist manager is stopped and cleared.
        if (AppControllerPlayMediaShareIQ.getInstance().detailDialog != null) {
            Dialog mDialogMP = AppControllerPlayMediaShareIQ.getInstance().detailDialog.getDialog();
            if (mDialogMP != null && mDialogMP.isShowing()) {
                mDialogMP.dismiss();
            }
            AppControllerPlayMediaShareIQ.getInstance().detailDialog = null;
            if (AppControllerPlayMediaShareIQ.getInstance().playlistManager != null) {
                AppControllerPlayMediaShareIQ.getInstance().playlistManager.invokeStop();
                AppControllerPlayMediaShareIQ.getInstance().playlistManager = null;
            }
        }
        AppControllerPlayMediaShareIQ.getInstance().playlistManager = new PlaylistManager(AppControllerPlayMediaShareIQ.getInstance());
        // The stored start position is the duration scaled by 1000, so a value of 90 becomes
        // 90000.
        Common.lastPlayDuration = videoLibDuration * 1000;
        AppControllerPlayMediaShareIQ.getInstance().detailDialog = new DetailDialog(mActivity, courseId, position, courseName, folderName, id, parent_pos, null
                ,is_shared,false);
        // The cast requires mActivity to be an AppCompatActivity; any other Activity throws
        // ClassCastException here.
        AppControllerPlayMediaShareIQ.getInstance().detailDialog.show(((AppCompatActivity) mActivity).getSupportFragmentManager(), "abc");
        // Overrides the transition animation on the activity right after the dialog is shown.
        mActivity.overridePendingTransition(R.anim.slide_down, R.anim.slide_no_change);
    }

    /**
     * Waits 500 ms on handler, then posts to the UI thread before notifying getCoursesAdapter.
     * handler must be non-null, and nothing happens if the adapter is null.
     */
    public void refreshData() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (getCoursesAdapter != null) {
                            getCoursesAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }, 500);

    }

    /**
     * Builds the listener but does not attach it to anything. keyword and label must be non-null
     * when load-more fires, because isEmpty is called on both.
     */
    public void setOnLoadMoreListener() {
        onLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // placeholder item for the loading row
                videoList.add(null);
                // The placeholder is appended last, so with 10 items the null goes to index 10 and
                // position 10 is reported as inserted.
                videoLibDetailFragAdapter.notifyItemInserted(videoList.size() - 1);
                // is_shared is reset on every load and set true only in the two "Shared With Me"
                // branches. openVideoDetails later passes it to DetailDialog.
                is_shared = false;
                // A non-empty keyword selects the search variants; otherwise the browse variants
                // run. Labels are compared ignoring case, and any unmatched label falls back to
                // folder details for itemPosition.
                if (!keyword.isEmpty()) {
                    if (!label.isEmpty() && (label.equalsIgnoreCase("Featured"))) {
                        getSearchVideoLibFolderPublicDetailsCalling(keyword, "isfeatured");
                    } else if (!label.isEmpty() && (label.equalsIgnoreCase("Public"))) {
                        getSearchVideoLibFolderPublicDetailsCalling(keyword, "ispublic");
                    } else if (!label.isEmpty() && (label.equalsIgnoreCase("Zoom Videos"))) {
                        getSearchVideoLibFolderZoomVideosDetails(keyword, "All");
                    } else if (!label.isEmpty() && (label.equalsIgnoreCase("Pending Release Videos"))) {
                        getSearchVideoLibFolderPendingReleaseDetailsCalling(keyword, "");
                    } else if (!label.isEmpty() && (label.equalsIgnoreCase("Everything"))) {
                        getSearchVideoLibFolderEverythingDetails(keyword, "All");
                    } else if (!label.isEmpty() && (label.equalsIgnoreCase("Shared With Me"))) {
                        is_shared = true;
                        getSearchVideoLibFolderSharedDetailsCalling(keyword, "All");
                    } else {
                        getSearchVideoLibFolderDetailsCalling(keyword, itemPosition);
                    }
                } else {
                    if (!label.isEmpty() && (label.equalsIgnoreCase("Featured"))) {
                        getVideoLibPubicDetailsCalling("Featured");
                    } else if (!label.isEmpty() && (label.equalsIgnoreCase("Public"))) {
                        getVideoLibPubicDetailsCalling("Public");
                    } else if (!label.isEmpty() && (label.equalsIgnoreCase("Zoom Videos"))) {
                        getVideoLibFolderZoomVideosDetails(keyword, "");
                    } else if (!label.isEmpty() && (label.equalsIgnoreCase("Pending Release Videos"))) {
                        getVideoLibPendingReleaseDetailsCalling(keyword);
                    } else if (!label.isEmpty() && (label.equalsIgnoreCase("Everything"))) {
                        getVideoLibFolderEverythingDetails(keyword, "All");
                    } else if (!label.isEmpty() && (label.equalsIgnoreCase("Shared With Me"))) {
                        is_shared = true;
                        getVideoLibSharedDetailsCalling("All");
                    } else {
                        getVideoLibFolderDetailsCalling(itemPosition);
                    }

                }
            }
        };
    }

    /**
     * Offers an audio-only or a full audio-and-video download. The two choices differ only in the
     * mode string ("audio" or "both") passed to getVideoResponse.
     */
    public void showDialogForDownload(String totalData, int position, int videoID, int courseID, String courseName,
                                      String videoDuration, String folderName) {

        View view = View.inflate(mActivity, R.layout.dialog_select_audio_video, null);
        final Dialog transferDialog = new Dialog(mActivity, R.style.ThemeDialogCustom);
        // The animation style is set on the window attributes before the dialog is shown, so it
        // applies to showing and hiding.
        transferDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        // Android requires window features to be requested before any content is added, so this
        // call must stay ahead of addContentView.
        transferDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        transferDialog.addContentView(new View(mActivity), new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));

        // The current attributes are copied first, so only width, height and gravity change and
        // the animation set above is kept.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(transferDialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        transferDialog.getWindow().setAttributes(params);
        transferDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        transferDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Replaces the empty placeholder view added earlier with the inflated selection layout.
        transferDialog.setContentView(view);
        transferDialog.setCancelable(true);
        transferDialog.setCanceledOnTouchOutside(true);
        transferDialog.show();

        // The lookups come after setContentView, so they find views from
        // dialog_select_audio_video. They would return null if called before it.
        TextView tv_audio_only = (TextView) transferDialog.findViewById(R.id.tv_audio_only);
        TextView both_audio_video_download = (TextView) transferDialog.findViewById(R.id.both_audio_video_download);
        TextView tv_cancel = (TextView) transferDialog.findViewById(R.id.tv_cancel);

        tv_audio_only.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is: start the fetch, mark the row as downloaded, show the bottom
                // sheet, then dismiss. getCoursesAdapter and its nested adapter must be non-null,
                // or this click throws.
                getVideoResponse(position, totalData, videoID, courseID, courseName, "audio", videoDuration, folderName);
                getCoursesAdapter.getCourseVideosAdapter.updateDownloadedData(position);
                getCoursesAdapter.getCourseVideosAdapter.showBottomSheetDialog(courseName);
                transferDialog.dismiss();
            }
        });

        both_audio_video_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVideoResponse(position, totalData, videoID, courseID, courseName, "both", videoDuration, folderName);
                getCoursesAdapter.getCourseVideosAdapter.updateDownloadedData(position);
                getCoursesAdapter.getCourseVideosAdapter.showBottomSheetDialog(courseName);
                transferDialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                transferDialog.dismiss();
            }
        });
    }

    /**
     * A plain confirm-or-cancel alert with no format choice. Confirming always uses the "both"
     * mode.
     */
    public void showDialogForDownloadVideo(String totalData, int position, int videoID, int courseID, String courseName,
                                           String videoDuration, String folderName) {
        DialogFactory.getInstance().showAlertDialog(mActivity, "", 0,
                mActivity.getResources().getString(R.string.confirm_download),
                mActivity.getResources().getString(R.string.str_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The alert is dismissed before the fetch starts and the adapter updates
                        // run, following the same steps as the "both" option in
                        // showDialogForDownload.
                        dialog.dismiss();
                        getVideoResponse(position, totalData, videoID, courseID, courseName, "both", videoDuration, folderName);
                        getCoursesAdapter.getCourseVideosAdapter.updateDownloadedData(position);
                        getCoursesAdapter.getCourseVideosAdapter.showBottomSheetDialog(courseName);
                    }
                }, mActivity.getResources().getString(R.string.str_cancel), false);
    }

}
