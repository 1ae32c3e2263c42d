/*
 * Shows a paged list of library videos and keeps it in step with four broadcast receivers, which
 * share videoList, its adapter, the current label, keyword and sort order. A sort broadcast
 * fetches the list again from page 1 in the new order. A history broadcast updates one
 * item's last-viewed position. A search broadcast resets paging and fetches again, choosing the
 * fetch method from label and keyword. A connectivity broadcast does the same fetch after a delay,
 * but only while the list is empty. The search and connectivity receivers both pick the fetch
 * method by the same label rules.
 */
package com.miretia.dashboard.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.activity.ShowAllVideosActivity;
import com.miretia.activity.VideoLivePlayActivity;
import com.miretia.adapters.GetVideoLibAdapter;
import com.miretia.adapters.VideoLibDetailFragAdapter;
import com.miretia.database.DataBaseHandler;
import com.miretia.databinding.FragmentVideoLibDetailBinding;
import com.miretia.fragments.BaseFragmentKotlin;
import com.miretia.listeners.OnLoadMoreListener;
import com.miretia.manager.PlaylistManager;
import com.miretia.miniplayer.DetailDialog;
import com.miretia.responsebody.GetCoursesResponse.Video;
import com.miretia.responsebody.GetVideoDetailsResponse.GetVideoDetailsResponse;
import com.miretia.responsebody.GetVideoDetailsResponse.VideoFile;
import com.miretia.responsebody.MyDownloadModel;
import com.miretia.responsebody.SceneModel;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.Common;
import com.miretia.utils.DateFactory;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.EndlessParentScrollListener;
import com.miretia.utils.Globals;
import com.miretia.utils.ItemOffsetDecoration;
import com.miretia.utils.NetworkAvailability;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener so a pull-to-refresh gesture on the list can
 * call back into this fragment.
 */
public class VideoLibDetailFragment extends BaseFragmentKotlin implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set back to false before each fetch is chosen, and set to true only when the label is
     * "Shared With Me", so it tells the shared fetch apart from the others.
     */
    public boolean is_shared;
    FragmentVideoLibDetailBinding binding;
    private static final String TAG = "VideoLibDetail";
    final int liveVideoDetails=101;

    Activity mActivity;
    String userId="";
    private boolean isLastResult = false;
    int videoID = 0, courseID = 0;
    List<SceneModel> sceneModelList = new ArrayList<>();
    Handler handler = new Handler();
    /**
     * The list the adapter shows; every receiver reads or changes it, so it is cleared in place
     * rather than replaced.
     */
    private List<Video> videoList = new ArrayList<Video>();
    private GetVideoLibAdapter getCoursesAdapter = null;
    private VideoLibDetailFragAdapter videoLibDetailFragAdapter = null;
    /**
     * Acts only when the incoming order differs, compared without case, from the order already
     * applied. Example: newSortOrder is "datetime:desc" and the intent carries "datetime:asc", so
     * newSortOrder becomes "datetime:asc" and page 1 is fetched in that order; a second
     * "datetime:asc" broadcast then changes nothing.
     */
    BroadcastReceiver sort_action = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "sort_action called");
                sortOrder = Utils.CheckStringNull(intent.getStringExtra("sortOrder"));
                if (!sortOrder.equalsIgnoreCase(newSortOrder)){
                    newSortOrder=sortOrder;
                    // Scrolls to the top so the first item of the new order is shown.
                    binding.rvCoursesList12.smoothScrollToPosition(0);
                    // The list is emptied and fetched again from page 1 in the new order, as a
                    // search for the current keyword does.
                    search_action.onReceive(context, new Intent().putExtra("keyword", keyword));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
    DataBaseHandler dataBaseHandler;
    int adaptorPosition;
    int parent_pos;
    /**
     * Looks up the item at "adapterPosition" (default 0) and changes it only if its id equals
     * "VideoId". This skips the update when the list has been reversed or reloaded since the
     * position was sent. A position past the end throws, and the catch below swallows it.
     */
    BroadcastReceiver update_history = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "update_history called");
                if (videoList != null && videoList.size() > 0) {
                    if (videoList.get(intent.getIntExtra("adapterPosition", 0)).getVideoId() == (intent.getIntExtra("VideoId", 0)))
                        videoList.get(intent.getIntExtra("adapterPosition", 0)).setLastViewedPosition(intent.getIntExtra("LastViewedPosition", 0));
                    // The adapter is refreshed even when the ids did not match.
                    if (videoLibDetailFragAdapter != null)
                        videoLibDetailFragAdapter.notifyDataSetChanged();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    private LinearLayoutManager linearLayoutManager = null;
    private GridLayoutManager gridLayoutManager;

    private boolean receiver_registered=false;

    /**
     * for manage pagination
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private NetworkAvailability networkAvailability;
    private String label = "";
    /**
     * The last sort value received; newSortOrder below is the order videoList is in now. Both
     * start as "datetime:desc" so the first broadcast of that value does nothing.
     */
    private String sortOrder = "datetime:desc";
    private String newSortOrder = "datetime:desc";
    private String keyword = "";
    private boolean isPullRefresh=false;
    /**
     * Paging starts at page 1 with 15 items per page; a search broadcast puts page back to 1.
     */
    private int page = 1, item_per_page = 15;

    /**
     * Passed to the folder fetches when the label matches none of the named views.
     */
    private int itemPosition;
    private int lastVisibleItem;

    /**
     * Starts a new search or listing from page 1. The list is cleared and the adapter told before
     * the fetch, so results from the old query never show under the new one.
     */
    BroadcastReceiver search_action = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            try {
                if (Utils.showLogs) {
                    Log.e(TAG, "search_action called");
                }
                page = 1;
                isLastResult = false;
                binding.linNothingToShow.setVisibility(View.GONE);
                videoList.clear();
                if (videoLibDetailFragAdapter != null) {
                    videoLibDetailFragAdapter.notifyDataSetChanged();
                }
                keyword = Utils.CheckStringNull(intent.getStringExtra("keyword"));
                is_shared=false;
                // A non-empty keyword picks the search methods and an empty one picks the plain
                // listing methods; within each branch the label, compared without case, picks the
                // view.
                if (!keyword.isEmpty()) {
                    // Featured and Public use the same search method, told apart only by the
                    // second argument.
                    if (!label.isEmpty() && label.equalsIgnoreCase("Featured")) {
                        getSearchVideoLibFolderPublicDetailsCalling(keyword, "isfeatured");
                    } else if (!label.isEmpty() && label.equalsIgnoreCase("Public")) {
                        getSearchVideoLibFolderPublicDetailsCalling(keyword, "ispublic");
                    } else if (!label.isEmpty() && label.equalsIgnoreCase("Zoom Videos")) {
                        getSearchVideoLibFolderZoomVideosDetails(keyword, "All");
                    } else if (!label.isEmpty() && label.equalsIgnoreCase("Pending Release Videos")) {
                        getSearchVideoLibFolderPendingReleaseDetailsCalling(keyword, "");
                    } else if (!label.isEmpty() && label.equalsIgnoreCase("Everything")) {
                        getSearchVideoLibFolderEverythingDetails(keyword, "All");
                    } else if (!label.isEmpty() && label.equalsIgnoreCase("Shared With Me")) {
                        is_shared=true;
                        getSearchVideoLibFolderSharedDetailsCalling(keyword, "All");
                    } else {
                        // An empty or unknown label falls through to the folder search for
                        // itemPosition.
                        getSearchVideoLibFolderDetailsCalling(keyword, itemPosition);
                    }
                } else {
                    if (!label.isEmpty() && label.equalsIgnoreCase("Featured")) {
                        getVideoLibPubicDetailsCalling("Featured");
                    } else if (!label.isEmpty() && label.equalsIgnoreCase("Public")) {
                        getVideoLibPubicDetailsCalling("Public");
                    }  else if (!label.isEmpty() && label.equalsIgnoreCase("Zoom Videos")) {
                        // With no keyword, the Zoom listing gets the empty keyword and "" where
                        // the search branch passes "All".
                        getVideoLibFolderZoomVideosDetails(keyword, "");
                    } else if (!label.isEmpty() && label.equalsIgnoreCase("Pending Release Videos")) {
                        getVideoLibPendingReleaseDetailsCalling(keyword);
                    } else if (!label.isEmpty() && label.equalsIgnoreCase("Everything")) {
                        getVideoLibFolderEverythingDetails(keyword, "All");
                    } else if (!label.isEmpty() && label.equalsIgnoreCase("Shared With Me")) {
                        is_shared=true;
                        getVideoLibSharedDetailsCalling("All");
                    }  else {
                        // Same fallback as above: an empty or unknown label lists the folder for
                        // itemPosition.
                        getVideoLibFolderDetailsCalling(itemPosition);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
    // Reloads the list after connectivity returns, if nothing is shown yet
    private BroadcastReceiver network_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without EXTRA_NO_CONNECTIVITY counts as connected, because the default
            // is false.
            boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            if (!noConnectivity) {
                try {
                    // Fetches only when nothing is loaded, so a list already on screen is not
                    // fetched again or duplicated.
                    if ((videoList == null || videoList.size() == 0)) {
                        // The progress view is shown at once, but the fetch waits 2000 ms and then
                        // checks the network again. If the network is still down then, nothing is
                        // fetched and the progress view stays visible.
                        binding.progress.pbContainer.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
                                    // Uses the same label and keyword rules as search_action but
                                    // does not clear the list or reset page, since this branch
                                    // runs only while the list is already empty.
                                    is_shared=false;
                                    if (!keyword.isEmpty()) {
                                        if (!label.isEmpty() && label.equalsIgnoreCase("Featured")) {
                                            getSearchVideoLibFolderPublicDetailsCalling(keyword, "isfeatured");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Public")) {
                                            getSearchVideoLibFolderPublicDetailsCalling(keyword, "ispublic");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Zoom Videos")) {
                                            getSearchVideoLibFolderZoomVideosDetails(keyword, "All");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Pending Release Videos")) {
                                            getSearchVideoLibFolderPendingReleaseDetailsCalling(keyword, "");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Everything")) {
                                            getSearchVideoLibFolderEverythingDetails(keyword, "All");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Shared With Me")) {
                                            is_shared=true;
                                            getSearchVideoLibFolderSharedDetailsCalling(keyword, "All");
                                        }  else {
                                            getSearchVideoLibFolderDetailsCalling(keyword, itemPosition);
                                        }
                                    } else {
                                        if (!label.isEmpty() && label.equalsIgnoreCase("Featured")) {
                                            getVideoLibPubicDetailsCalling("Featured");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Public")) {
                                            getVideoLibPubicDetailsCalling("Public");
                                        }  else if (!label.isEmpty() && label.equalsIgnoreCase("Zoom Videos")) {
                                            getVideoLibFolderZoomVideosDetails(keyword, "");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Pending Release Videos")) {
                                            getVideoLibPendingReleaseDetailsCalling(keyword);
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Everything")) {
                                            getVideoLibFolderEverythingDetails(keyword, "All");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Shared With Me")) {
                                            is_shared=true;
                                            getVideoLibSharedDetailsCalling("All");
                                        }  else {
                                            getVideoLibFolderDetailsCalling(itemPosition);
                                        }
                                    }
                                }
                            }
                        }, 2000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Storing the bundle as arguments lets the framework hand the same values back when it
     * recreates the fragment.
     */
    public static VideoLibDetailFragment newInstance(Bundle bundle) {
        VideoLibDetailFragment fragment = new VideoLibDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * position, videoID and courseID are forwarded to downloadedDataResponse; courseName serves as
     * both course name and video title; the remaining strings are copied onto the record.
     */
    private void getVideoResponse(int position, String response, int videoID, int courseID, String courseName
            , String videoRecordType, String videoDuration, String videoFolder) {
        try {
            // Hidden first so the spinner goes away even when the reply is empty or fails to
            // parse.
            binding.progress.pbContainer.setVisibility(View.GONE);
            // A null or empty reply returns silently: nothing is saved and no dialog is shown.
            if (response == null || response.isEmpty())
                return;
            JSONObject jObject = new JSONObject(response);
            String status = jObject.getString("status");

            // Status is compared as text, so "202" must arrive as a value whose string form is
            // exactly that.
            if (status.equalsIgnoreCase("202")) {
                // The data value is read as a string and parsed again, so it may arrive either as
                // a nested object or as encoded JSON text.
                String objectString = jObject.getString("data");
                JSONObject videoObject = new JSONObject(objectString);
                videoObject.optString("sceneListPath");
                videoObject.optString("speechContentPath");
                // recordedOn is required; if it is missing, getString throws, the catch below
                // swallows it and no record is saved.
                String dateValues = videoObject.getString("recordedOn");
                String date = DateFactory.getInstance().getConvertedDate(dateValues);
                String videoFiles = videoObject.getString("videoFiles");
                JSONArray videoFilesObject = new JSONArray(videoFiles);
                List<VideoFile> videoFileList = new ArrayList<>();
                // Each file entry must have downloadVideoPath, streamingVideoPath and videoId;
                // thumbnail is optional and becomes "" when absent.
                for (int i = 0; i < videoFilesObject.length(); i++) {
                    JSONObject videoObj = videoFilesObject.getJSONObject(i);
                    VideoFile videoFile = new VideoFile();
                    videoFile.setDownloadVideoPath(videoObj.getString("downloadVideoPath"));
                    videoFile.setStreamingVideoPath(videoObj.getString("streamingVideoPath"));
                    videoFile.setVideoId(videoObj.getInt("videoId"));
                    videoFile.setThumbnail(videoObj.optString("thumbnail"));
                    videoFileList.add(videoFile);
                }

                // Every text field gets a value, "" when there is nothing to put there, before the
                // file slots below overwrite the first ones.
                MyDownloadModel myDownloadModel = new MyDownloadModel();
                myDownloadModel.setCourseId(String.valueOf(courseID));
                myDownloadModel.setCourseName(courseName);
                myDownloadModel.setCreated(date);
                // Download type is always "both" for records built here.
                myDownloadModel.setDownload_type("both");
                // Defaults to "no" and becomes "yes" when at least one scene is held.
                myDownloadModel.setHasScene("no");
                if (sceneModelList.size() > 0)
                    myDownloadModel.setHasScene("yes");
                myDownloadModel.setHasSpeech("");
                myDownloadModel.setRecordedTime("");
                myDownloadModel.setSceneContentJson("");
                // The whole raw reply is kept, so the data remains available even where the fixed
                // slots below cannot hold it.
                myDownloadModel.setTotalData(response);
                myDownloadModel.setUserId(userId);
                myDownloadModel.setVideo_1_download("");
                myDownloadModel.setVideo_1_streaming("");
                myDownloadModel.setVideo_1_thumb("");
                myDownloadModel.setVideo_2_download("");
                myDownloadModel.setVideo_2_streaming("");
                myDownloadModel.setVideo_2_thumb("");
                myDownloadModel.setVideo_3_download("");
                myDownloadModel.setVideo_3_streaming("");
                myDownloadModel.setVideo_3_thumb("");
                myDownloadModel.setVideo_4_download("");
                myDownloadModel.setVideo_4_streaming("");
                myDownloadModel.setVideo_4_thumb("");
                myDownloadModel.setVideo_5_download("");
                myDownloadModel.setVideo_5_streaming("");
                myDownloadModel.setVideo_5_thumb("");
                myDownloadModel.setContentResponse("");
                myDownloadModel.setBookMarkResponse("");
                // Maps files by index onto five fixed slots: file 0 to video_1 through file 4 to
                // video_5. With two files, slots 1 and 2 are filled and slots 3 to 5 keep "". A
                // sixth or later file gets no slot and survives only in the raw reply.
                for (int i = 0; i < videoFileList.size(); i++) {
                    if (i == 0) {
                        myDownloadModel.setVideo_1_download(videoFileList.get(i).getDownloadVideoPath());
                        myDownloadModel.setVideo_1_streaming(videoFileList.get(i).getStreamingVideoPath());
                        myDownloadModel.setVideo_1_thumb(videoFileList.get(i).getThumbnail());
                    }
                    if (i == 1) {
                        myDownloadModel.setVideo_2_download(videoFileList.get(i).getDownloadVideoPath());
                        myDownloadModel.setVideo_2_streaming(videoFileList.get(i).getStreamingVideoPath());
                        myDownloadModel.setVideo_2_thumb(videoFileList.get(i).getThumbnail());
                    }
                    if (i == 2) {
                        myDownloadModel.setVideo_3_download(videoFileList.get(i).getDownloadVideoPath());
                        myDownloadModel.setVideo_3_streaming(videoFileList.get(i).getStreamingVideoPath());
                        myDownloadModel.setVideo_3_thumb(videoFileList.get(i).getThumbnail());
                    }
                    if (i == 3) {
                        myDownloadModel.setVideo_4_download(videoFileList.get(i).getDownloadVideoPath());
                        myDownloadModel.setVideo_4_streaming(videoFileList.get(i).getStreamingVideoPath());
                        myDownloadModel.setVideo_4_thumb(videoFileList.get(i).getThumbnail());
                    }
                    if (i == 4) {
                        myDownloadModel.setVideo_5_download(videoFileList.get(i).getDownloadVideoPath());
                        myDownloadModel.setVideo_5_streaming(videoFileList.get(i).getStreamingVideoPath());
                        myDownloadModel.setVideo_5_thumb(videoFileList.get(i).getThumbnail());
                    }
                }
                myDownloadModel.setVideoCount("0");
                myDownloadModel.setVideoId(String.valueOf(videoID));
                // The course name doubles as the video title for this record.
                myDownloadModel.setVideoTitle(courseName);
                myDownloadModel.setAudioVideoType(videoRecordType);
                // The downloaded date is taken from Utils.dateToday at save time, separate from
                // the converted recording date.
                myDownloadModel.setDownloadedDate(Utils.dateToday());
                myDownloadModel.setVideoDuration(videoDuration);
                myDownloadModel.setFolderName(videoFolder);

                // The record goes into both the shared in-memory list and the database before
                // downloadedDataResponse and refreshData run.
                AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.add(myDownloadModel);
                dataBaseHandler.saveDownloadData(myDownloadModel);
                // Each file not yet on disk is queued with the download service (only audio files
                // for "audio").
                for (int i = 0; i < videoFileList.size(); i++) {
                    String downloadPath = videoFileList.get(i).getDownloadVideoPath();
                    if ((!videoRecordType.equalsIgnoreCase("audio") || Utils.isAudioFile(downloadPath))
                            && !new File(Globals.getInstance(mActivity).videoDirPath, Globals.getInstance(mActivity).downloadfileName(downloadPath.substring(downloadPath.lastIndexOf('/') + 1), String.valueOf(videoID), String.valueOf(courseID), userId)).exists())
                        AppControllerPlayMediaShareIQ.getInstance().mDownloadService.createDownloadTask1(AppControllerPlayMediaShareIQ.getInstance(),
                                String.valueOf(videoID), String.valueOf(courseID), i + 1, downloadPath, position);
                }

                downloadedDataResponse(position, videoID, courseID);

                refreshData();
            } else {
                // Any status other than 202 shows the reply's exceptionMessage; if that key is
                // missing, getString throws and the catch below only prints it.
                DialogFactory.getInstance().showAlertDialog(mActivity, "", 0,
                        jObject.getString("exceptionMessage"), getString(R.string.str_ok), false);
            }
        } catch (Exception e) {
            // All parse and runtime failures end here; they are printed and never reach the user.
            e.printStackTrace();
        }
    }

    /**
     * Call only after the layout managers, adapter, videoList, label and keyword are set, because
     * the callbacks read all of them.
     */
    private void nestedScrollListener() {
        if(AppControllerPlayMediaShareIQ.getInstance().isTablet) {
            binding.nestedScroll.setOnScrollChangeListener(new EndlessParentScrollListener(gridLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    // Each check re-reads the manager's counts rather than relying on the values
                    // passed into onLoadMore.
                    if (!isLastResult) {
                        totalItemCount = gridLayoutManager.getItemCount();
                        lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();

                        // Example: with item_per_page 10 and 20 items, a last visible position of
                        // 12 gives 20 <= 22, so a load starts; at position 5 it gives 20 <= 15, so
                        // nothing happens.
                        if (!loading && totalItemCount <= (lastVisibleItem + item_per_page)) {

                            // The null entry is inserted and announced at the last index, so the
                            // adapter shows an extra trailing row while the request is pending.
                            videoList.add(null);
                            videoLibDetailFragAdapter.notifyItemInserted(videoList.size() - 1);
                            // Set before the delay so scroll events during the 200 ms window do
                            // not add more null rows.
                            loading = true;
                            // A Handler created without a looper argument uses the current
                            // thread's looper, so run executes on the thread that delivered the
                            // scroll event.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loading = true;
                                    // Cleared so a flag left over from an earlier "Shared With Me"
                                    // request cannot carry into a different label.
                                    is_shared = false;
                                    // A non-empty keyword picks the search variant of each label;
                                    // a label matching none falls back to the folder search with
                                    // itemPosition.
                                    if (!keyword.isEmpty()) {
                                        if (!label.isEmpty() && label.equalsIgnoreCase("Featured")) {
                                            // Featured and Public share one search call and differ
                                            // only by the second argument, "isfeatured" or
                                            // "ispublic".
                                            getSearchVideoLibFolderPublicDetailsCalling(keyword, "isfeatured");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Public")) {
                                            getSearchVideoLibFolderPublicDetailsCalling(keyword, "ispublic");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Zoom Videos")) {
                                            // Zoom and Everything searches pass "All", while the
                                            // pending-release search passes "".
                                            getSearchVideoLibFolderZoomVideosDetails(keyword, "All");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Pending Release Videos")) {
                                            getSearchVideoLibFolderPendingReleaseDetailsCalling(keyword, "");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Everything")) {
                                            getSearchVideoLibFolderEverythingDetails(keyword, "All");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Shared With Me")) {
                                            is_shared = true;
                                            getSearchVideoLibFolderSharedDetailsCalling(keyword, "All");
                                        } else {
                                            getSearchVideoLibFolderDetailsCalling(keyword, itemPosition);
                                        }
                                    } else {
                                        // Browse path without a keyword; Featured and Public again
                                        // share one call, distinguished by the label text.
                                        if (!label.isEmpty() && label.equalsIgnoreCase("Featured")) {
                                            getVideoLibPubicDetailsCalling("Featured");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Public")) {
                                            getVideoLibPubicDetailsCalling("Public");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Zoom Videos")) {
                                            // keyword is empty in this branch, so the Zoom and
                                            // pending-release calls receive an empty string.
                                            getVideoLibFolderZoomVideosDetails(keyword, "");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Pending Release Videos")) {
                                            getVideoLibPendingReleaseDetailsCalling(keyword);
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Everything")) {
                                            getVideoLibFolderEverythingDetails(keyword, "All");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Shared With Me")) {
                                            is_shared = true;
                                            getVideoLibSharedDetailsCalling("All");
                                        } else
                                            getVideoLibFolderDetailsCalling(itemPosition);
                                    }
                                }
                            }, 200);
                        }
                    }
                }
            });
        }else {
            // Phone path: identical to the tablet branch except that it measures with
            // linearLayoutManager, so any change to one branch must be repeated in the other.
            binding.nestedScroll.setOnScrollChangeListener(new EndlessParentScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    if (!isLastResult) {
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                        if (!loading && totalItemCount <= (lastVisibleItem + item_per_page)) {

                            videoList.add(null);
                            videoLibDetailFragAdapter.notifyItemInserted(videoList.size() - 1);
                            loading = true;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loading = true;
                                    is_shared = false;
                                    if (!keyword.isEmpty()) {
                                        if (!label.isEmpty() && label.equalsIgnoreCase("Featured")) {
                                            getSearchVideoLibFolderPublicDetailsCalling(keyword, "isfeatured");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Public")) {
                                            getSearchVideoLibFolderPublicDetailsCalling(keyword, "ispublic");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Zoom Videos")) {
                                            getSearchVideoLibFolderZoomVideosDetails(keyword, "All");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Pending Release Videos")) {
                                            getSearchVideoLibFolderPendingReleaseDetailsCalling(keyword, "");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Everything")) {
                                            getSearchVideoLibFolderEverythingDetails(keyword, "All");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Shared With Me")) {
                                            is_shared = true;
                                            getSearchVideoLibFolderSharedDetailsCalling(keyword, "All");
                                        } else {
                                            getSearchVideoLibFolderDetailsCalling(keyword, itemPosition);
                                        }
                                    } else {
                                        if (!label.isEmpty() && label.equalsIgnoreCase("Featured")) {
                                            getVideoLibPubicDetailsCalling("Featured");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Public")) {
                                            getVideoLibPubicDetailsCalling("Public");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Zoom Videos")) {
                                            getVideoLibFolderZoomVideosDetails(keyword, "");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Pending Release Videos")) {
                                            getVideoLibPendingReleaseDetailsCalling(keyword);
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Everything")) {
                                            getVideoLibFolderEverythingDetails(keyword, "All");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Shared With Me")) {
                                            is_shared = true;
                                            getVideoLibSharedDetailsCalling("All");
                                        } else
                                            getVideoLibFolderDetailsCalling(itemPosition);
                                    }
                                }
                            }, 200);
                        }
                    }
                }
            });
        }
    }

    /**
     * Starts a download only when isVideoDownload reports the video missing for this course;
     * otherwise it returns with no feedback. With a connection it shows the progress overlay and
     * requests the video details with the stored authorization token and device info; without one
     * it shows the no-internet dialog.
     */
    public void downloadVideo(int position, int video_id, int course_id, String courseName, String videoDuration, String folderName) {
        if (!isVideoDownload(video_id, course_id)) {
            if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
                binding.progress.pbContainer.setVisibility(View.VISIBLE);
                String token = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
                // userId must hold a numeric string, or Integer.parseInt throws before the request
                // is sent.
                AppControllerPlayMediaShareIQ.getRestClient().getRestService().getVideoDetails("YOUR_API_KEY", video_id, token, Utils.getDeviceType(mActivity), "2", Utils.getDeviceModel(), Utils.getDeviceVersion(mActivity), Integer.parseInt(userId))
                        .enqueue(new Callback<GetVideoDetailsResponse>() {
                            @Override
                            public void onResponse(@NonNull Call<GetVideoDetailsResponse> call, @NonNull Response<GetVideoDetailsResponse> response) {
                                // The overlay is hidden before any check, so an empty or rejected
                                // response still clears it.
                                binding.progress.pbContainer.setVisibility(View.GONE);
                                // The whole response is serialized to a JSON string, and that
                                // string, not the parsed object, is what the chosen dialog
                                // receives.
                                String totalData = new Gson().toJson(response.body());
                                if (response.body() == null || totalData == null || totalData.isEmpty()) {
                                    return;
                                }

                                int status = response.body().getStatus();
                                // Only status 202 goes on; any other status ends the call silently
                                // with the overlay already hidden.
                                if (status == 202) {
                                    List<VideoFile> fileList = response.body().getData().getVideoFiles();

                                    // A file list that includes audio gets the dialog that can
                                    // offer audio; others go straight to the video dialog. Both
                                    // get the same arguments.
                                    if (isContainAudio(fileList)) {
                                        showDialogForDownload(totalData, position, video_id, course_id, courseName, videoDuration, folderName);
                                    } else {
                                        showDialogForDownloadVideo(totalData, position, video_id, course_id, courseName, videoDuration, folderName);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<GetVideoDetailsResponse> call, @NonNull Throwable t) {
                                binding.progress.pbContainer.setVisibility(View.GONE);
                                // A transport failure is shown as the generic network error; no
                                // retry is made.
                                DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);
                            }
                        });
            } else {
                DialogFactory.getInstance().dialogInternetConnection(mActivity);
            }
        }
    }

    /**
     * Returns whether the files recorded for this video exist in videoDirPath. It takes the first
     * download record matching course id, video id and stored user id (compared as strings,
     * ignoring case), parses its saved JSON into VideoFile entries, then checks each file by name.
     * With no match, a non-202 status or a parse error before any file, the list is empty and the
     * result is false.
     */
    public boolean downloadedDataResponse(int position, int video_id, int course_id) {

        videoID = video_id;
        courseID = course_id;
        List<VideoFile> mArrayVideoFiles = new ArrayList<>();
        String userID = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
        // Records are fetched for the user id in preferences, and each is matched on user id again
        // below.
        ArrayList<MyDownloadModel> mArrayDownload = dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));

        String totalData = "";
        String audioVideoType = "";
        if (mArrayDownload.size() > 0) {
            for (int i = 0; i < mArrayDownload.size(); i++) {
                if (String.valueOf(course_id).equalsIgnoreCase(mArrayDownload.get(i).getCourseId())
                  && String.valueOf(video_id).equalsIgnoreCase(mArrayDownload.get(i).getVideoId())
                  && userID.equalsIgnoreCase(mArrayDownload.get(i).getUserId())) {
                    totalData = mArrayDownload.get(i).getTotalData();
                    audioVideoType = mArrayDownload.get(i).getAudioVideoType();
                    break;
                }
            }
        }

        // Any JSON error, such as a missing required key, is logged and leaves mArrayVideoFiles
        // holding the files parsed before it.
        try {
            if (totalData != null && !totalData.isEmpty()) {
                JSONObject jsonObject = new JSONObject(totalData);
                String statusCode = jsonObject.getString("status");
                // The status is read as a string, so a numeric 202 in the saved JSON matches as
                // well as a quoted one.
                if (statusCode.equalsIgnoreCase("202")) {
                    String dataObj = jsonObject.getString("data");
                    JSONObject jsonObjectData = new JSONObject(dataObj);
                    String videoFile = jsonObjectData.getString("videoFiles");

                    JSONArray jsonArrayVideoFiles = new JSONArray(videoFile);
                    for (int j = 0; j < jsonArrayVideoFiles.length(); j++) {
                        JSONObject jsonObjectVideoFiles = jsonArrayVideoFiles.getJSONObject(j);
                        VideoFile mModelVideoFiles = new VideoFile();
                        // downloadVideoPath, streamingVideoPath and videoId are required and throw
                        // when absent; thumbnail is optional and becomes an empty string.
                        mModelVideoFiles.setDownloadVideoPath(jsonObjectVideoFiles.getString("downloadVideoPath"));
                        mModelVideoFiles.setStreamingVideoPath(jsonObjectVideoFiles.getString("streamingVideoPath"));
                        mModelVideoFiles.setVideoId(jsonObjectVideoFiles.getInt("videoId"));
                        mModelVideoFiles.setThumbnail(jsonObjectVideoFiles.optString("thumbnail"));
                        mArrayVideoFiles.add(mModelVideoFiles);
                    }
                } else {
                    // A saved non-202 response shows its exceptionMessage in an alert and yields
                    // no files, so the method returns false.
                    String message = jsonObject.getString("exceptionMessage");
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, message, getString(R.string.str_ok), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // count tallies files found; a file missing under both names ends the check with false.
        boolean isAvailable = false;
        int count = 0;
        for (int i = 0; i < mArrayVideoFiles.size(); i++) {
            // audioVideoType comes from the matched record; anything but "audio", including the
            // empty default, takes the video branch.
            if (audioVideoType.equalsIgnoreCase("audio")) {
                if (Utils.showLogs)
                    Log.e("VideoLibDetail", "audio downloading...............................");

                // In audio mode only the files Utils.isAudioFile accepts are looked up on disk.
                if (Utils.isAudioFile(mArrayVideoFiles.get(i).getDownloadVideoPath())) {

                    String downloadPath = mArrayVideoFiles.get(i).getDownloadVideoPath();
                    // The last segment of the download path is the file name. It is looked for
                    // under the name downloadfileName builds from it with the video, course and
                    // user ids, and then as the bare name under videoDirPath.
                    String last = downloadPath.split("/")[downloadPath.split("/").length - 1];
                    File mDownloadedFile = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + Globals.getInstance(mActivity).downloadfileName(last, String.valueOf(video_id), String.valueOf(course_id), userId));
                    if (mDownloadedFile.exists()) {
                        if (Utils.showLogs)
                            Log.e("VideoLibDetail", "file available : ::::::::::::::::::::");
                        // A file found under the composed name sets the result true but does not
                        // add to count.
                        isAvailable = true;
                    } else {
                        File mDownloadedFile1 = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + Globals.getInstance(mActivity).downloadfileName(last, String.valueOf(video_id), String.valueOf(course_id), userId));
                        File mDownloadedFile2 = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + last);
                        if (mDownloadedFile1.exists() || mDownloadedFile2.exists()) {
                            count = count + 1;
                            isAvailable = true;
                        } else {
                            return false;
                        }
                    }
                    // Example with two audio files: the first found by its bare name gives count 1
                    // and true, the second missing returns false. count reaching the list size
                    // forces true.
                    if (count == mArrayVideoFiles.size()) {
                        if (Utils.showLogs)
                            Log.e("VideoLibDetail", "count ::::::: : " + count);
                        isAvailable = true;
                    }
                } else {
                    // a file that is not audio marks the download as available
                    isAvailable = true;
                }
            } else {
                if (Utils.showLogs)
                    Log.e("VideoLibDetail", "video downloading...............................");

                String downloadPath = mArrayVideoFiles.get(i).getDownloadVideoPath();
                String last = downloadPath.split("/")[downloadPath.split("/").length - 1];
                File mDownloadedFile = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + Globals.getInstance(mActivity).downloadfileName(last, String.valueOf(video_id), String.valueOf(course_id), userId));
                // In video mode every file found adds to count, and a composed-name match turns
                // the result true only when count equals the list size. With two files, a first
                // found this way and a missing second returns false; a missing first and a second
                // found this way also returns false, since count is 1 of 2.
                if (mDownloadedFile.exists()) {
                    count = count + 1;
                    if (Utils.showLogs)
                        Log.e("VideoLibDetail", "count :::::::: " + count);
                    if (count == mArrayVideoFiles.size()) {
                        if (Utils.showLogs)
                            Log.e("VideoLibDetail", "count ::::::: : " + count);
                        isAvailable = true;
                    }
                } else {
                    File mDownloadedFile1 = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + Globals.getInstance(mActivity).downloadfileName(last, String.valueOf(video_id), String.valueOf(course_id), userId));
                    File mDownloadedFile2 = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + last);
                    // A bare-name match sets true at once. With two files, the first found by bare
                    // name and the second under the composed name bring count to 2, so the method
                    // returns true.
                    if (mDownloadedFile1.exists() || mDownloadedFile2.exists()) {
                        isAvailable = true;
                        count = count + 1;
                        if (count == mArrayVideoFiles.size()) {
                            if (Utils.showLogs)
                                Log.e("VideoLibDetail", "count ::::::: : " + count);
                            isAvailable = true;
                        }
                    } else {
                        return false;
                    }
                }
            }


        }
        // An empty file list returns false.
        return isAvailable;

    }

    /**
     * This is the API for getting folder details of videos under Video Library -> Folder structure
     */
    public void getSearchVideoLibFolderDetailsCalling(String searchText, int pos) {
        // Fetches the next page of the folder's videos matching searchText and applies it to
        // videoList and the list views in the callback.
        if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
            item_per_page = 30;
        } else {
            item_per_page = 15;
        }
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {

        /*
        check to show progress for first time
         */
            if (page == 1 && !isPullRefresh) {
                binding.linNothingToShow.setVisibility(View.GONE);
                binding.progress.pbContainer.setVisibility(View.VISIBLE);
            }

            String userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            String token = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            // The organization id and user id in preferences must be numeric strings, or parsing
            // throws before any request.
            int organisationId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));
            boolean myVideos = AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3");
            int slideNo = 0;
            int hour = 0;
            boolean isActive = true;

            // pos is the folder's index in videoLibFolders.
            AppControllerPlayMediaShareIQ.getRestClient().getRestService().getSearchVideoLibFolderDetails(searchText, "All", "folder", AppControllerPlayMediaShareIQ.getInstance().videoLibFolders.get(pos).getId(), sortOrder, organisationId, -1, Integer.parseInt(userId),
                            myVideos, item_per_page, page, "undefined", "undefined", slideNo, false, hour, 0, isActive, AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"), 0,
                            "YOUR_API_KEY", token)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                            try {

                                // A null body, which Retrofit gives for non-2xx responses, shows
                                // the no-results view and keeps the current rows.
                                if (response.body() != null) {
                                    if (Utils.showLogs)
                                        android.util.Log.e("VideoLibDetail", "getSearchVideoLibFolderDetails-----");
                                    // The body can be read only once, so it is kept as a string
                                    // before parsing.
                                    String result = response.body().string();
                                    // Page 1 replaces the list before parsing, whether or not the
                                    // response parses.
                                    if (page == 1) {
                                        videoList.clear();
                                    }
                                    if (result != null) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);

                                            JSONArray jsonArray = jsonObject.optJSONArray("items");
                                            if (jsonArray != null && jsonArray.length() > 0) {
                                                // The page advances only when items arrive, so an
                                                // empty or failed response leaves the same page
                                                // number for the next request.
                                                page += 1;
                                                binding.swipeRefreshLayout.setRefreshing(false);

                                                binding.rvCoursesList12.setVisibility(View.VISIBLE);
                                                binding.linNothingToShow.setVisibility(View.GONE);

                                                // A pull refresh clears the rows again and tells the
                                                // adapter before new rows go in, then drops the flag
                                                // so later pages append.
                                                if (isPullRefresh) {
                                                    isPullRefresh = false;
                                                    videoList.clear();
                                                    if (videoLibDetailFragAdapter != null) {
                                                        videoLibDetailFragAdapter.notifyDataSetChanged();
                                                    }
                                                }

                                                if (videoList.size() > 0) {
                                                    // A trailing null entry is removed and loading reset
                                                    // before new rows are appended, so it never sits
                                                    // between pages.
                                                    if (videoList.get(videoList.size() - 1) == null) {
                                                        loading = false;
                                                        videoList.remove(videoList.size() - 1);
                                                        videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                                    }
                                                }

                                                if (jsonArray != null && jsonArray.length() > 0) {
                                                    // Only a full page resets loading here. With 15 per
                                                    // page, 15 items set it false, while 9 leave it as
                                                    // it was unless a null row was just removed.
                                                    if (jsonArray.length() == item_per_page) {
                                                        loading = false;
                                                    }
                                                    for (int p = 0; p < jsonArray.length(); p++) {
                                                        JSONObject object = jsonArray.getJSONObject(p);
                                                        Video model = new Video();

                                                        // Each item maps to one Video, with videoid used for
                                                        // both id and video id. Absent strings become empty,
                                                        // absent numbers 0 and absent booleans false through
                                                        // the opt getters.
                                                        model.setDuration(object.optString("duration"));
                                                        model.setId(object.optInt("videoid"));
                                                        model.isLoaderShowing();
                                                        model.setLastViewedPosition(object.optInt("lastViewedPosition"));
                                                        // The raw datetime string is reformatted by
                                                        // DateFactory before it is stored as the recorded
                                                        // date.
                                                        model.setRecordedOn(DateFactory.getInstance().getConvertedDate2(object.optString("datetime")));
                                                        model.setThumbnail(object.optString("thumbnail"));
                                                        model.setTitle(object.optString("title"));
                                                        model.setVideoId(object.optInt("videoid"));
                                                        model.setNewVideo(false);
                                                        model.setRoomName(Utils.CheckStringNull(object.optString("room")));
                                                        model.setFolderName(object.optJSONObject("folder").optString("name"));
                                                        model.setIspublic(object.optBoolean("ispublic"));
                                                        model.setIsfeatured(object.optBoolean("isfeatured"));
                                                        model.setIsactive(object.optBoolean("isactive"));
                                                        model.setIsaudioonly(object.optBoolean("isaudioonly"));
                                                        model.setStatus(object.optString("status"));
                                                        model.setTranscription(Utils.CheckStringNull(object.optString("transcription")));
                                                        videoList.add(model);
                                                    }
                                                    videoLibDetailFragAdapter.notifyDataSetChanged();
                                                    if (videoList.size() == 0) {
                                                        binding.rvCoursesList12.setVisibility(View.GONE);
                                                        binding.linNothingToShow.setVisibility(View.VISIBLE);
                                                        binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));
                                                    }
                                                }
                                            } else {

                                                // An empty or missing items array marks the last
                                                // page and leaves the page number unchanged.
                                                isLastResult = true;

                                                // Existing rows stay and only a trailing null row is
                                                // dropped; with no rows the no-results view is shown
                                                // instead.
                                                if (videoList.size() > 0) {
                                                    if (videoList.get(videoList.size() - 1) == null) {
                                                        videoList.remove(videoList.size() - 1);
                                                        videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                                    }
                                                } else {
                                                    binding.rvCoursesList12.setVisibility(View.GONE);
                                                    binding.linNothingToShow.setVisibility(View.VISIBLE);
                                                    binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    binding.rvCoursesList12.setVisibility(View.GONE);
                                    binding.linNothingToShow.setVisibility(View.VISIBLE);
                                    binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));

                                }
                                // The progress overlay is hidden after either a parsed or a null
                                // body.
                                binding.progress.pbContainer.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                            // A failed request stops the refresh spinner and overlay, swaps the
                            // list for the no-results view and shows the network error dialog;
                            // paging fields are left as they were.
                            if (Utils.showLogs)
                                android.util.Log.e("VideoLibDetail", t.toString());
                            binding.progress.pbContainer.setVisibility(View.GONE);
                            binding.swipeRefreshLayout.setRefreshing(false);
                            binding.rvCoursesList12.setVisibility(View.GONE);
                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));
                            DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);

                        }
                    });

        } else {
            // Offline, no request is made: the overlay and refresh spinner are stopped, the
            // no-internet dialog is shown, and page is not changed.
            binding.progress.pbContainer.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            DialogFactory.getInstance().dialogInternetConnection(mActivity);
        }
    }

    /*************** Search API: everything in the folder ***********/

    public void getSearchVideoLibFolderEverythingDetails(String SearchKey, String type) {
        // The page size is chosen before the request is built, so the full-page check in the
        // callback uses the same value that was sent as "pageSize".
        if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {

            item_per_page = 30;

        } else {
            item_per_page = 15;
        }
        // Without a connection no request is sent. The else branch hides both progress indicators
        // and shows the connection dialog.
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            // The central spinner only shows for a first-page load that is not a pull refresh.
            // Later pages and swipe refreshes rely on the loader row or the swipe indicator.
            if (!isPullRefresh) {
                if (page == 1) {
                    binding.linNothingToShow.setVisibility(View.GONE);
                    binding.progress.pbContainer.setVisibility(View.VISIBLE);
                }
            }
            String Pref_UserId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            String Pref_AuthorizationToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            // This parse sits outside the try block. If the stored organization ID is not a
            // numeric string, NumberFormatException leaves this method before any request is sent.
            int organizationId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));

            JsonObject jsonObject = null;

            // A failure while building the body is only printed. The request is still sent with
            // whatever jsonObject holds.
            try {
                jsonObject = new JsonObject();

                jsonObject.addProperty("loginUserId", Integer.parseInt(Pref_UserId));
                jsonObject.addProperty("keyword", SearchKey);
                jsonObject.addProperty("category", type);
                jsonObject.addProperty("path", "folder");
                jsonObject.addProperty("property", "id");
                // The stored role ID is compared as a string. Role "3" sends the app-wide
                // cohortIds as "propertyValue", and any other role sends an empty string.
                if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3")) {
                    jsonObject.addProperty("propertyValue", AppControllerPlayMediaShareIQ.getInstance().cohortIds);
                } else {
                    jsonObject.addProperty("propertyValue", "");
                }
                jsonObject.addProperty("userId", -1);
                jsonObject.addProperty("orgId", organizationId);
                jsonObject.addProperty("sortOrder", sortOrder);
                jsonObject.addProperty("pageSize", item_per_page);
                jsonObject.addProperty("pageNum", page);
                jsonObject.addProperty("isLearner", AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3"));
                // Role "2" sends the logged-in user ID as "facultyId", and every other role sends
                // 0. Role "3" also sets "isLearner" on the line above.
                jsonObject.addProperty("facultyId", AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("2") ? Integer.parseInt(Pref_UserId) : 0);
                // Fixed values for the folder-wide search: isEveryThing true, userId -1, and
                // courseId, roomId and activityId all 0. The pending-release request differs in
                // exactly these fields.
                jsonObject.addProperty("isEveryThing", true);
                jsonObject.addProperty("courseId", 0);
                jsonObject.addProperty("roomId", 0);
                jsonObject.addProperty("activityId", 0);
                jsonObject.addProperty("instituteId", AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));
                jsonObject.addProperty("AVcloud", true);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The call is asynchronous. Retrofit on Android delivers the callbacks on the main
            // thread, so they may update views, and they read page and isPullRefresh as they stand
            // when the response arrives.
            AppControllerPlayMediaShareIQ.getRestClient().getRestService().postSearchByProperty("YOUR_API_KEY", Pref_AuthorizationToken, jsonObject).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        // Retrofit leaves body() null for a non-2xx response, and that case goes
                        // to the empty-state branch below.
                        if (response.body() != null) {
                            if (Utils.showLogs)
                                Log.e("VideoLibDetail", "getVideoLibFolderSharedDetails-----");

                            // The body stream can only be read once, so its text is kept in data.
                            String data = response.body().string();
                            // On a first page the list is emptied before parsing, so a new search
                            // replaces the old results instead of appending to them.
                            if (page == 1) {
                                videoList.clear();
                            }

                            if (data != null) {
                                try {

                                    JSONObject object = new JSONObject(data);
                                    JSONArray jsonArray = object.optJSONArray("items");


                                    // A missing or empty "items" array takes the end-of-results
                                    // branch. In that branch page is not advanced, so a repeated
                                    // call asks for the same page again.
                                    if (jsonArray != null && jsonArray.length() > 0) {

                                        // The next page is advanced before the items are added.
                                        // For example, page 3 with 15 results means the following
                                        // call sends pageNum 4.
                                        page = page + 1;
                                        binding.swipeRefreshLayout.setRefreshing(false);
                                        binding.rvCoursesList12.setVisibility(View.VISIBLE);
                                        binding.linNothingToShow.setVisibility(View.GONE);

                                        // A pull refresh clears the old rows only now that fresh
                                        // items exist, and it clears the flag so later pages
                                        // append normally.
                                        if (isPullRefresh) {
                                            isPullRefresh = false;
                                            videoList.clear();
                                            if (videoLibDetailFragAdapter != null) {
                                                videoLibDetailFragAdapter.notifyDataSetChanged();
                                            }
                                        }

                                        // Drop the trailing null item that stands for the loading row
                                        if (videoList.size() > 0) {
                                            if (videoList.get(videoList.size() - 1) == null) {
                                                loading = false;
                                                videoList.remove(videoList.size() - 1);
                                                // After the removal the list size equals the old
                                                // index of the loader row. With 16 entries and a
                                                // null at index 15, removing it leaves size 15 and
                                                // position 15 is reported as removed.
                                                videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        }

                                        if (jsonArray != null) {
                                            if (jsonArray.length() > 0) {
                                                // A full page means more may follow, so loading is
                                                // cleared to allow the next page. A shorter page
                                                // leaves loading unchanged unless the loader-row
                                                // removal above already cleared it.
                                                if (jsonArray.length() == item_per_page) {
                                                    loading = false;
                                                }

                                                // Each item is mapped field by field. optString and
                                                // optInt fall back to "" and 0 when a key is absent,
                                                // so a missing value does not throw.
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    JSONObject videoObj = jsonArray.getJSONObject(i);
                                                    Video video = new Video();

                                                    video.setDuration(videoObj.optString("duration"));
                                                    // The same "videoid" value fills both id and
                                                    // videoId.
                                                    video.setId(videoObj.optInt("videoid"));
                                                    video.isLoaderShowing();
                                                    video.setLastViewedPosition(videoObj.optInt("lastViewedPosition"));

                                                    String recordedOn = videoObj.optString("datetime");

                                                    // The raw "datetime" string is converted by
                                                    // DateFactory before it is stored as the recorded
                                                    // date.
                                                    video.setRecordedOn(DateFactory.getInstance().getConvertedDate2(recordedOn));
                                                    video.setThumbnail(videoObj.optString("thumbnail"));
                                                    video.setTitle(videoObj.optString("title"));
                                                    video.setVideoId(videoObj.optInt("videoid"));
                                                    video.setNewVideo(false);

                                                    // The room and transcription strings pass through
                                                    // Utils.CheckStringNull before they are stored.
                                                    video.setRoomName(Utils.CheckStringNull(videoObj.optString("room")));
                                                    // The folder name is read from the nested "folder"
                                                    // object.
                                                    video.setFolderName(videoObj.optJSONObject("folder").optString("name"));
                                                    video.setIspublic(videoObj.optBoolean("ispublic"));
                                                    video.setIsfeatured(videoObj.optBoolean("isfeatured"));
                                                    video.setIsactive(videoObj.optBoolean("isactive"));

                                                    video.setIsaudioonly(videoObj.optBoolean("isaudioonly"));
                                                    video.setStatus(videoObj.optString("status"));
                                                    video.setTranscription(Utils.CheckStringNull(videoObj.optString("transcription")));

                                                    videoList.add(video);
                                                }

                                                // A single full refresh is sent after the whole
                                                // batch is added, not one notification per item.
                                                videoLibDetailFragAdapter.notifyDataSetChanged();

                                                if (videoList.size() == 0) {
                                                    binding.rvCoursesList12.setVisibility(View.GONE);
                                                    binding.linNothingToShow.setVisibility(View.VISIBLE);
                                                    binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                                                }
                                            }
                                        }
                                    } else {
                                        // No more results: stop pagination
                                        isLastResult = true;
                                        // A list that already has rows keeps them, and only the
                                        // trailing loader row is removed. An empty list shows the
                                        // no-video message instead.
                                        if (videoList.size() > 0) {
                                            if (videoList.get(videoList.size() - 1) == null) {
                                                videoList.remove(videoList.size() - 1);
                                                videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        } else {
                                            binding.rvCoursesList12.setVisibility(View.GONE);
                                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));

                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // No body at all hides the list and shows the no-video message.
                            binding.rvCoursesList12.setVisibility(View.GONE);
                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                        }
                        // The spinner is hidden on every path that reaches this line, including an
                        // empty result and a missing body.
                        binding.progress.pbContainer.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    // A transport failure such as a timeout or no route resets both progress
                    // indicators, shows the empty state and then an alert with the network error
                    // text.
                    Log.e("VideoLibDetail", t.toString());
                    binding.progress.pbContainer.setVisibility(View.GONE);
                    binding.swipeRefreshLayout.setRefreshing(false);
                    binding.rvCoursesList12.setVisibility(View.GONE);
                    binding.linNothingToShow.setVisibility(View.VISIBLE);
                    binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));

                    // The alert has an empty title, a 0 for the icon argument and a single OK
                    // button. The false argument is passed through to DialogFactory.
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error),
                            mActivity.getString(R.string.str_ok), false);
                }
            });
        } else {
            // Same offline handling as the folder search: no request is sent and the connection
            // dialog is shown.
            binding.progress.pbContainer.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            DialogFactory.getInstance().dialogInternetConnection(mActivity);
        }
    }

    /*************** Search API: pending release ***********/

    public void getSearchVideoLibFolderPendingReleaseDetailsCalling(String SearchKey, String type) {
        // Same page-size rule as the folder search: 30 on a tablet, 15 otherwise.
        if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {

            item_per_page = 30;

        } else {
            item_per_page = 15;
        }
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            // Same spinner rule as the folder search: it only shows for a first page outside a
            // pull refresh.
            if (!isPullRefresh) {
                if (page == 1) {
                    binding.linNothingToShow.setVisibility(View.GONE);
                    binding.progress.pbContainer.setVisibility(View.VISIBLE);
                }
            }
            String Pref_UserId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            String Pref_AuthorizationToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            // As above, a non-numeric stored organization ID throws before the request is built.
            int organizationId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));

            JsonObject jsonObject = null;

            try {
                jsonObject = new JsonObject();

                jsonObject.addProperty("loginUserId", Integer.parseInt(Pref_UserId));
                jsonObject.addProperty("keyword", SearchKey);
                jsonObject.addProperty("category", type);
                // Empty path and property, unlike "folder" and "id" in the everything search.
                jsonObject.addProperty("path", "");
                jsonObject.addProperty("property", "");

                if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3")) {
                    jsonObject.addProperty("propertyValue", AppControllerPlayMediaShareIQ.getInstance().cohortIds);
                } else {
                    jsonObject.addProperty("propertyValue", "");
                }
                jsonObject.addProperty("orgId", organizationId);
                // Here userId is the logged-in user's ID instead of -1.
                jsonObject.addProperty("userId", Integer.parseInt(Pref_UserId));
                jsonObject.addProperty("sortOrder", sortOrder);
                jsonObject.addProperty("pageSize", item_per_page);
                jsonObject.addProperty("pageNum", page);
                jsonObject.addProperty("isLearner", AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3"));
                jsonObject.addProperty("facultyId", AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("2") ? Integer.parseInt(Pref_UserId) : 0);
                // isEveryThing is false, and courseId and roomId are -1 where the everything
                // search sends 0.
                jsonObject.addProperty("isEveryThing", false);
                jsonObject.addProperty("courseId", -1);
                jsonObject.addProperty("roomId", -1);
                jsonObject.addProperty("activityId", 0);
                jsonObject.addProperty("instituteId", AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));
                jsonObject.addProperty("AVcloud", true);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Posts the same kind of body to the pending-release endpoint. The callback mirrors
            // the folder search except where noted.
            AppControllerPlayMediaShareIQ.getRestClient().getRestService().postSearchByPropertyPendingRelease("YOUR_API_KEY", Pref_AuthorizationToken, jsonObject).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            if (Utils.showLogs)
                                Log.e("VideoLibDetail", "getSearchVideoLibFolderSharedDetails-----");

                            // No page-1 clear follows here, so a first page appends to whatever
                            // videoList already holds. Only a pull refresh empties it, on a
                            // non-empty response.
                            String data = response.body().string();


                            if (data != null) {
                                try {

                                    JSONObject object = new JSONObject(data);
                                    JSONArray jsonArray = object.optJSONArray("items");


                                    if (jsonArray != null && jsonArray.length() > 0) {

                                        // Moves to the next page only after receiving items, the
                                        // same rule as the folder search.
                                        page = page + 1;
                                        binding.swipeRefreshLayout.setRefreshing(false);
                                        binding.rvCoursesList12.setVisibility(View.VISIBLE);
                                        binding.linNothingToShow.setVisibility(View.GONE);

                                        // The pull-refresh clear waits for a non-empty page, so a
                                        // refresh that returns nothing keeps the old rows.
                                        if (isPullRefresh) {
                                            isPullRefresh = false;
                                            videoList.clear();
                                            if (videoLibDetailFragAdapter != null) {
                                                videoLibDetailFragAdapter.notifyDataSetChanged();
                                            }
                                        }

                                        // Drop the trailing null item that stands for the loading row
                                        if (videoList.size() > 0) {
                                            if (videoList.get(videoList.size() - 1) == null) {
                                                loading = false;
                                                videoList.remove(videoList.size() - 1);
                                                // Reports the removed loader row at the list's new
                                                // size, which is its former index.
                                                videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        }

                                        if (jsonArray != null) {
                                            if (jsonArray.length() > 0) {
                                                // A full page, 30 on a tablet or 15 on a phone,
                                                // clears loading so the next page can be requested.
                                                if (jsonArray.length() == item_per_page) {
                                                    loading = false;
                                                }

                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    JSONObject videoObj = jsonArray.getJSONObject(i);
                                                    Video video = new Video();
                                                    // The date is read before the other fields but is
                                                    // only converted when it is stored, as in the folder
                                                    // search.
                                                    String recordedOn = videoObj.optString("datetime");

                                                    video.setDuration(videoObj.optString("duration"));
                                                    video.setId(videoObj.optInt("videoid"));
                                                    video.isLoaderShowing();
                                                    video.setLastViewedPosition(videoObj.optInt("lastViewedPosition"));

                                                    video.setRecordedOn(DateFactory.getInstance().getConvertedDate2(recordedOn));
                                                    video.setThumbnail(videoObj.optString("thumbnail"));
                                                    video.setTitle(videoObj.optString("title"));
                                                    video.setVideoId(videoObj.optInt("videoid"));
                                                    video.setNewVideo(false);
                                                    video.setRoomName(Utils.CheckStringNull(videoObj.optString("room")));
                                                    video.setFolderName(videoObj.optJSONObject("folder").optString("name"));
                                                    video.setIspublic(videoObj.optBoolean("ispublic"));
                                                    video.setIsfeatured(videoObj.optBoolean("isfeatured"));
                                                    video.setIsactive(videoObj.optBoolean("isactive"));
                                                    video.setIsaudioonly(videoObj.optBoolean("isaudioonly"));
                                                    video.setStatus(videoObj.optString("status"));
                                                    video.setTranscription(Utils.CheckStringNull(videoObj.optString("transcription")));

                                                    videoList.add(video);
                                                }

                                                // One refresh for the whole appended batch.
                                                videoLibDetailFragAdapter.notifyDataSetChanged();

                                                if (videoList.size() == 0) {
                                                    binding.rvCoursesList12.setVisibility(View.GONE);
                                                    binding.linNothingToShow.setVisibility(View.VISIBLE);
                                                    // This search uses the no-results string, where the
                                                    // folder search uses the no-video string.
                                                    binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));
                                                }
                                            }
                                        }
                                    } else {
                                        // No more results: stop pagination
                                        isLastResult = true;
                                        // With rows already shown, only the loader row is dropped.
                                        // Otherwise the no-results panel appears.
                                        if (videoList.size() > 0) {
                                            if (videoList.get(videoList.size() - 1) == null) {
                                                videoList.remove(videoList.size() - 1);
                                                videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        } else {
                                            binding.rvCoursesList12.setVisibility(View.GONE);
                                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));

                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // A missing body shows the no-results panel.
                            binding.rvCoursesList12.setVisibility(View.GONE);
                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));
                        }
                        // The central spinner is hidden for every handled response.
                        binding.progress.pbContainer.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    Log.e("VideoLibDetail", t.toString());
                    // A failure resets the spinner and the swipe indicator, shows the no-results
                    // panel and then the network error alert.
                    binding.progress.pbContainer.setVisibility(View.GONE);
                    binding.swipeRefreshLayout.setRefreshing(false);
                    binding.rvCoursesList12.setVisibility(View.GONE);
                    binding.linNothingToShow.setVisibility(View.VISIBLE);
                    binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));

                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error),
                            mActivity.getString(R.string.str_ok), false);
                }
            });
        } else {
            // Offline, no request is sent. Both indicators are hidden and the connection dialog is
            // shown.
            binding.progress.pbContainer.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            DialogFactory.getInstance().dialogInternetConnection(mActivity);
        }
    }

    /**
     * Requests one page of public library results for searchTerm and searchScope, then merges them
     * into videoList when the callback runs.
     */
    public void getSearchVideoLibFolderPublicDetailsCalling(String searchTerm, String searchScope) {

        // Tablets ask for 30 items per page and phones for 15; the same number is later compared
        // against the response size to decide whether a page was full.
        if (AppControllerPlayMediaShareIQ.getInstance().isTablet)
            item_per_page = 30;
        else
            item_per_page = 15;


        // Without a network connection no request is made and page stays unchanged (see the else
        // branch at the end).
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {

            // The full-screen spinner appears only for the first page of a fresh search. On a pull
            // refresh the swipe indicator is already showing, and later pages keep the current
            // rows visible.
            if (page == 1 && !isPullRefresh) {
                binding.linNothingToShow.setVisibility(View.GONE);
                binding.progress.pbContainer.setVisibility(View.VISIBLE);
            }

            // Userid
            String userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            String token = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            // The stored organization id must be an integer string; otherwise Integer.parseInt
            // throws here, before any request is sent. The same holds for the user id parsed in
            // the call below.
            int orgId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));

            // Arguments are positional and must match the order declared in the REST service
            // interface. The role check sends true only when the stored role id is "3", and page
            // and item_per_page are read at this moment, so the request carries the current page.
            Call<ResponseBody> call = AppControllerPlayMediaShareIQ.getRestClient().getRestService().getSearchVideoLibFolderPublicDetails(searchTerm, "All", searchScope, true, sortOrder, orgId, AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3"), item_per_page, page, -1, Integer.parseInt(userId), "undefined", "undefined", 0, false, 0, 0, true, AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"), 0, "00000000-0000-0000-0000-000000000000", token);
            // The callback runs after the method has returned. Retrofit on Android delivers it on
            // the main thread, which is why it can touch the binding views directly.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        if (null != response.body()) {

                            if (Utils.showLogs)
                                Log.e("VideoLibDetail", "getSearchVideoLibFolderPublicDetails-----");

                            // ResponseBody.string() consumes the stream, so the body is read
                            // exactly once into data and parsed from there.
                            String data = response.body().string();

                            // Page 1 means a new search, so earlier rows are dropped and the
                            // results replace the list instead of extending it.
                            if (page == 1) {
                                videoList.clear();
                            }

                            if (data != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);

                                    JSONArray jsonArray = jsonObject.optJSONArray("items");

                                    // Only a non-empty array advances paging. For example, page 1
                                    // returning 15 items moves page to 2, and the next call then
                                    // asks for the second page.
                                    if (jsonArray != null && jsonArray.length() > 0) {

                                        page = page + 1;

                                        binding.swipeRefreshLayout.setRefreshing(false);
                                        binding.rvCoursesList12.setVisibility(View.VISIBLE);
                                        binding.linNothingToShow.setVisibility(View.GONE);

                                        // A pull refresh keeps the old rows on screen until new
                                        // data arrives, then clears them here and tells the
                                        // adapter right away.
                                        if (isPullRefresh) {
                                            isPullRefresh = false;
                                            videoList.clear();
                                            if (videoLibDetailFragAdapter != null)
                                                videoLibDetailFragAdapter.notifyDataSetChanged();
                                        }

                                        // Drops a trailing null placeholder so the new rows follow
                                        // the real items. notifyItemRemoved gets the old last
                                        // index, which after the removal equals the new size.
                                        if (videoList.size() > 0 && videoList.get(videoList.size() - 1) == null) {
                                            loading = false;
                                            videoList.remove(videoList.size() - 1);
                                            videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                        }

                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            // A full page (for example 15 of 15 on a phone)
                                            // re-allows loading so another page can be requested.
                                            // A shorter page, such as 9 of 15, leaves loading as
                                            // it was.
                                            if (jsonArray.length() == item_per_page) {
                                                loading = false;
                                            }

                                            // Each JSON item becomes a Video row. optString,
                                            // optInt and optBoolean return "", 0 and false for
                                            // missing keys, and both the id and the video id take
                                            // the "videoid" value.
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject c = jsonArray.getJSONObject(i);
                                                Video myCourseRowModel = new Video();
                                                myCourseRowModel.setDuration(c.optString("duration"));
                                                myCourseRowModel.setId(c.optInt("videoid"));
                                                myCourseRowModel.isLoaderShowing();
                                                myCourseRowModel.setLastViewedPosition(c.optInt("lastViewedPosition"));
                                                // The raw "datetime" string is passed through
                                                // DateFactory before being stored as the recorded-on
                                                // value.
                                                myCourseRowModel.setRecordedOn(DateFactory.getInstance().getConvertedDate2(c.optString("datetime")));
                                                myCourseRowModel.setThumbnail(c.optString("thumbnail"));
                                                myCourseRowModel.setTitle(c.optString("title"));
                                                // The folder name comes from the nested "folder"
                                                // object. Any exception thrown while parsing is
                                                // caught below, and the rows added before it stay in
                                                // the list.
                                                myCourseRowModel.setFolderName(c.optJSONObject("folder").optString("name"));
                                                myCourseRowModel.setVideoId(c.optInt("videoid"));
                                                myCourseRowModel.setNewVideo(false);
                                                myCourseRowModel.setRoomName(Utils.CheckStringNull(c.optString("room")));
                                                myCourseRowModel.setIspublic(c.optBoolean("ispublic"));
                                                myCourseRowModel.setIsfeatured(c.optBoolean("isfeatured"));
                                                myCourseRowModel.setIsactive(c.optBoolean("isactive"));
                                                myCourseRowModel.setIsaudioonly(c.optBoolean("isaudioonly"));
                                                myCourseRowModel.setStatus(c.optString("status"));
                                                myCourseRowModel.setTranscription(Utils.CheckStringNull(c.optString("transcription")));
                                                videoList.add(myCourseRowModel);
                                            }

                                            // The whole adapter is refreshed instead of only the
                                            // inserted range, so any position changes from the
                                            // clear or placeholder removal above are picked up as
                                            // well.
                                            videoLibDetailFragAdapter.notifyDataSetChanged();

                                            if (videoList.size() == 0) {
                                                binding.rvCoursesList12.setVisibility(View.GONE);
                                                binding.linNothingToShow.setVisibility(View.VISIBLE);
                                                binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));
                                            }
                                        }
                                    } else {
                                        // An empty or missing "items" array ends paging without
                                        // advancing page. Existing rows are kept, losing only a
                                        // trailing placeholder, while an empty list switches to
                                        // the no-results message.
                                        isLastResult = true;
                                        if (videoList.size() > 0) {
                                            if (videoList.get(videoList.size() - 1) == null) {
                                                videoList.remove(videoList.size() - 1);
                                                videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        } else {
                                            binding.rvCoursesList12.setVisibility(View.GONE);
                                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));
                                        }

                                    }
                                } catch (Exception e) {
                                    // Parse errors are only printed; the list keeps whatever was
                                    // built before the failure, and the progress container is
                                    // still hidden below.
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Retrofit gives a null body for non-2xx responses, so an error status
                            // shows the no-results message in place of the list.
                            binding.rvCoursesList12.setVisibility(View.GONE);
                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));
                        }
                        // Hides the first-page spinner on every response path that does not throw
                        // from the outer block.
                        binding.progress.pbContainer.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Transport-level failure (no response at all): every loading indicator is
                // cleared, the empty message is shown and an alert dialog reports the network
                // error. page and videoList are left untouched.
                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    Log.e("VideoLibDetail", t.toString());
                    binding.progress.pbContainer.setVisibility(View.GONE);
                    binding.swipeRefreshLayout.setRefreshing(false);
                    binding.rvCoursesList12.setVisibility(View.GONE);
                    binding.linNothingToShow.setVisibility(View.VISIBLE);
                    binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);
                }
            });
        } else {
            // Offline path: both indicators are stopped so the screen does not stay in a loading
            // state, and the connection dialog is shown instead.
            binding.progress.pbContainer.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            DialogFactory.getInstance().dialogInternetConnection(mActivity);
        }
    }


    /**
     * Requests one page of shared library results by posting a JSON search body. Paging, parsing
     * and view handling follow the same steps as the public search above.
     */
    public void getSearchVideoLibFolderSharedDetailsCalling(String searchTerm, String searchProperty) {

        // Same page size rule as the public search: 30 on tablets, 15 on phones.
        if (AppControllerPlayMediaShareIQ.getInstance().isTablet)
            item_per_page = 30;
        else
            item_per_page = 15;


        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {

            // The spinner is shown only for a fresh first page, not during a pull refresh or for
            // later pages.
            if (page == 1 && !isPullRefresh) {
                binding.linNothingToShow.setVisibility(View.GONE);
                binding.progress.pbContainer.setVisibility(View.VISIBLE);
            }

            // Userid
            String userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            String token = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            int orgId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));

            // Body fields are filled one by one. If an exception is thrown part-way, it is printed
            // and the call below is still made with postParam as it stands.
            JsonObject postParam = null;

            try {
                postParam = new JsonObject();
                postParam.addProperty("loginUserId", Integer.parseInt(userId));
                postParam.addProperty("keyword", searchTerm);
                postParam.addProperty("category", searchProperty);
                postParam.addProperty("path", "cohortids");
                postParam.addProperty("property", "id");
                // Only learners (stored role id "3") send their cohort ids as the property value;
                // every other role sends an empty string.
                postParam.addProperty("propertyValue", AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3") ? AppControllerPlayMediaShareIQ.getInstance().cohortIds : "");
                postParam.addProperty("userId", Integer.parseInt(userId)); // user id
                postParam.addProperty("orgId", orgId);
                postParam.addProperty("sortOrder", sortOrder); //sort order
                postParam.addProperty("pageSize", item_per_page);
                // pageNum and pageSize are copied now, so a later change to page does not affect
                // this request.
                postParam.addProperty("pageNum", page);
                // The role id also drives two more fields: isLearner is true for role "3", and
                // facultyId carries the user id only for role "2", otherwise 0.
                postParam.addProperty("isLearner", AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3"));
                postParam.addProperty("facultyId", AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("2") ? Integer.parseInt(userId) : 0);
                postParam.addProperty("isEveryThing", false);
                postParam.addProperty("courseId", 0);
                postParam.addProperty("roomId", 0);
                postParam.addProperty("activityId", 0);
                postParam.addProperty("instituteId", AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));
                postParam.addProperty("AVcloud", true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Call<ResponseBody> call = AppControllerPlayMediaShareIQ.getRestClient().getRestService().postSearchByProperty("00000000-0000-0000-0000-000000000000", token, postParam);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        if (null != response.body()) {

                            if (Utils.showLogs)
                                Log.e("VideoLibDetail", "getSearchVideoLibFolderSharedDetails-----");

                            // The body stream is read once into data, as in the public search.
                            String data = response.body().string();

                            if (data != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);

                                    JSONArray jsonArray = jsonObject.optJSONArray("items");

                                    if (jsonArray != null && jsonArray.length() > 0) {

                                        // A non-empty page moves paging forward by one, so page 1
                                        // with 30 items on a tablet leads to page 2 on the next
                                        // call.
                                        page = page + 1;

                                        binding.swipeRefreshLayout.setRefreshing(false);
                                        binding.rvCoursesList12.setVisibility(View.VISIBLE);
                                        binding.linNothingToShow.setVisibility(View.GONE);

                                        // On a pull refresh, the old rows are replaced only once
                                        // fresh items have arrived.
                                        if (isPullRefresh) {
                                            isPullRefresh = false;
                                            videoList.clear();
                                            if (videoLibDetailFragAdapter != null)
                                                videoLibDetailFragAdapter.notifyDataSetChanged();
                                        }

                                        // Removes the trailing null placeholder before appending,
                                        // passing the removed index to the adapter.
                                        if (videoList.size() > 0 && videoList.get(videoList.size() - 1) == null) {
                                            loading = false;
                                            videoList.remove(videoList.size() - 1);
                                            videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                        }

                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            // Only a full page re-allows loading further pages.
                                            if (jsonArray.length() == item_per_page) {
                                                loading = false;
                                            }

                                            // Maps each item to a Video row with the same field
                                            // rules as the public search; missing keys fall back
                                            // to "", 0 or false.
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject c = jsonArray.getJSONObject(i);
                                                Video myCourseRowModel = new Video();
                                                myCourseRowModel.setDuration(c.optString("duration"));
                                                myCourseRowModel.setId(c.optInt("videoid"));
                                                myCourseRowModel.isLoaderShowing();
                                                myCourseRowModel.setLastViewedPosition(c.optInt("lastViewedPosition"));
                                                myCourseRowModel.setRecordedOn(DateFactory.getInstance().getConvertedDate2(c.optString("datetime")));
                                                myCourseRowModel.setThumbnail(c.optString("thumbnail"));
                                                myCourseRowModel.setTitle(c.optString("title"));
                                                myCourseRowModel.setVideoId(c.optInt("videoid"));
                                                myCourseRowModel.setNewVideo(false);
                                                myCourseRowModel.setRoomName(Utils.CheckStringNull(c.optString("room")));
                                                myCourseRowModel.setFolderName(c.optJSONObject("folder").optString("name"));
                                                myCourseRowModel.setIspublic(c.optBoolean("ispublic"));
                                                myCourseRowModel.setIsfeatured(c.optBoolean("isfeatured"));
                                                myCourseRowModel.setIsactive(c.optBoolean("isactive"));
                                                myCourseRowModel.setIsaudioonly(c.optBoolean("isaudioonly"));
                                                myCourseRowModel.setStatus(c.optString("status"));
                                                myCourseRowModel.setTranscription(Utils.CheckStringNull(c.optString("transcription")));
                                                videoList.add(myCourseRowModel);
                                            }

                                            videoLibDetailFragAdapter.notifyDataSetChanged();

                                            if (videoList.size() == 0) {
                                                binding.rvCoursesList12.setVisibility(View.GONE);
                                                binding.linNothingToShow.setVisibility(View.VISIBLE);
                                                binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));
                                            }
                                        }
                                    } else {
                                        // No items: paging ends, a trailing placeholder is dropped
                                        // from existing rows, or the no-results message appears
                                        // when the list is empty.
                                        isLastResult = true;
                                        if (videoList.size() > 0) {
                                            if (videoList.get(videoList.size() - 1) == null) {
                                                videoList.remove(videoList.size() - 1);
                                                videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        } else {
                                            binding.rvCoursesList12.setVisibility(View.GONE);
                                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));
                                        }
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // A null body, such as from a non-2xx status, replaces the list with
                            // the no-results message.
                            binding.rvCoursesList12.setVisibility(View.GONE);
                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));
                        }
                        // Hides the first-page spinner once the response has been handled.
                        binding.progress.pbContainer.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Transport failure: clears all indicators, shows the empty state and raises the
                // network error dialog, leaving page unchanged.
                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    Log.e("VideoLibDetail", t.toString());
                    binding.progress.pbContainer.setVisibility(View.GONE);
                    binding.swipeRefreshLayout.setRefreshing(false);
                    binding.rvCoursesList12.setVisibility(View.GONE);
                    binding.linNothingToShow.setVisibility(View.VISIBLE);
                    binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);
                }
            });
        } else {
            // No connection: stops both indicators and shows the connection dialog without sending
            // the request.
            binding.progress.pbContainer.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            DialogFactory.getInstance().dialogInternetConnection(mActivity);
        }
    }

    /**
     * Posts a search for value within category title and merges the reply into videoList. The
     * request, response handling and failure handling mirror the folder loader below, except that
     * this one also clears loading when it removes the placeholder and always logs failures.
     */
    public void getSearchVideoLibFolderZoomVideosDetails(String value, String title) {

        String Tag = "VideoLibDetail";
        // Page size is chosen per call, so a phone asking for page 2 sends pageSize 15 and pageNum
        // 2.
        if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
            item_per_page = 30;
        } else {
            item_per_page = 15;
        }
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            // The full-screen spinner appears only for a first page that is not a pull-to-refresh.
            // A refresh uses the swipe indicator, and later pages use the placeholder row.
            if (page == 1 && !isPullRefresh) {
                binding.linNothingToShow.setVisibility(View.GONE);
                binding.progress.pbContainer.setVisibility(View.VISIBLE);
            }
            String strUserName = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");

            String strAuthToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            // The organization ID is parsed outside the try, so a non-numeric stored value throws
            // from this method before any request is queued.
            int intOrganizationID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));

            JsonObject jsonObject = null;
            try {
                boolean isLearner = false;
                // Role ID "3" sends isLearner true. Role ID "2" below sends the user's own ID as
                // facultyId, and every other role sends 0.
                if (AppSharedPreference.getPreferences(mActivity,"Pref_RoleID").equals("3")){
                    isLearner = true;
                }
                jsonObject = new JsonObject();
                // The stored user ID is sent as a number, so it must parse as an int.
                jsonObject.addProperty("loginUserId", Integer.parseInt(strUserName));
                jsonObject.addProperty("keyword", value);
                jsonObject.addProperty("category", title);
                jsonObject.addProperty("path", "room");
                jsonObject.addProperty("property", "id");
                jsonObject.addProperty("propertyValue", "-3,-4");
                jsonObject.addProperty("sortOrder", sortOrder);
                jsonObject.addProperty("orgId", intOrganizationID);
                jsonObject.addProperty("userId", -1);
                jsonObject.addProperty("isLearner", isLearner);
                // pageSize and pageNum carry the paging state. pageNum reuses the same page value
                // until a non-empty reply advances it.
                jsonObject.addProperty("pageSize", item_per_page);
                jsonObject.addProperty("pageNum", page);
                if (AppSharedPreference.getPreferences(mActivity,"Pref_RoleID").equals("2")) {
                    jsonObject.addProperty("facultyId", Integer.parseInt(strUserName));
                } else {
                    jsonObject.addProperty("facultyId", 0);
                }
                jsonObject.addProperty("isEveryThing", false);
                jsonObject.addProperty("courseId", 0);
                jsonObject.addProperty("roomId", 0);
                jsonObject.addProperty("activityId", 0);
                jsonObject.addProperty("instituteId", AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));
                jsonObject.addProperty("AVcloud", true);


            } catch (Exception e) {
                e.printStackTrace();
            }
            // The request is queued and the callback runs later. By then page, videoList and
            // isPullRefresh may have changed, and the callback reads their values at that time.
            AppControllerPlayMediaShareIQ.getRestClient().getRestService().postSearchByProperty("YOUR_API_KEY", strAuthToken, jsonObject).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            if (Utils.showLogs) {
                                Log.e(Tag, "getVideoLibFolderSharedDetails-----");
                            }
                            // string() reads the whole body. An IOException here falls to the
                            // outer catch, which leaves the spinner showing.
                            String str_Data = response.body().string();
                            // On page 1 the list is emptied before parsing, so a first-page reply
                            // replaces the rows rather than appending. If that reply then has no
                            // items, the empty message is shown.
                            if (page == 1) {
                                videoList.clear();
                            }
                            if (str_Data != null) {

                                try {
                                    JSONObject jOb = new JSONObject(str_Data);
                                    // optJSONArray yields null when items is missing or is not an
                                    // array, and null is handled the same way as an empty array.
                                    JSONArray items = jOb.optJSONArray("items");
                                    if (items != null && items.length() > 0) {

                                        // Page advances only here, so a failed or empty reply
                                        // leaves the next request asking for the same page.
                                        page++;
                                        binding.swipeRefreshLayout.setRefreshing(false);
                                        binding.rvCoursesList12.setVisibility(View.VISIBLE);
                                        binding.linNothingToShow.setVisibility(View.GONE);

                                        // A pull-to-refresh reply clears the list once more and
                                        // resets the flag, so the refreshed first page does not
                                        // stack on the old rows.
                                        if (isPullRefresh) {
                                            isPullRefresh = false;
                                            videoList.clear();
                                            if (videoLibDetailFragAdapter != null) {
                                                videoLibDetailFragAdapter.notifyDataSetChanged();
                                            }
                                        }

                                        // a trailing null entry is the load-more placeholder
                                        if (videoList.size() > 0 && videoList.get(videoList.size() - 1) == null) {
                                            loading = false;
                                            videoList.remove(videoList.size() - 1);
                                            // The index passed is the size after removal, which is
                                            // where the placeholder was. For example, with 16
                                            // entries and the placeholder at 15, removal leaves
                                            // size 15 and position 15 is reported.
                                            videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                        }

                                        // This repeats the outer condition, so the block always
                                        // runs on this path.
                                        if (items != null && items.length() > 0) {

                                            // Only a full page clears loading. A short page, such
                                            // as 9 items when 15 were asked for, leaves loading as
                                            // it was.
                                            if (items.length() == item_per_page) {
                                                loading = false;
                                            }
                                            // Each JSON item becomes a new Video. Missing numeric
                                            // fields become 0 and missing booleans false, and both
                                            // the id and the videoId are taken from videoid.
                                            for (int i = 0; i < items.length(); i++) {
                                                JSONObject jsonObject = items.getJSONObject(i);
                                                Video video = new Video();
                                                video.setDuration(jsonObject.optString("duration"));
                                                video.setId(jsonObject.optInt("videoid"));
                                                video.isLoaderShowing();
                                                video.setLastViewedPosition(jsonObject.optInt("lastViewedPosition"));
                                                // The raw datetime string is converted through
                                                // DateFactory before it is stored as the recorded
                                                // date.
                                                video.setRecordedOn(DateFactory.getInstance().getConvertedDate2(jsonObject.optString("datetime")));
                                                video.setThumbnail(jsonObject.optString("thumbnail"));
                                                video.setTitle(jsonObject.optString("title"));
                                                video.setVideoId(jsonObject.optInt("videoid"));
                                                video.setNewVideo(false);
                                                video.setRoomName(Utils.CheckStringNull(jsonObject.optString("room")));
                                                // The folder name comes from a nested folder object
                                                // that each item is expected to carry.
                                                JSONObject folder = jsonObject.optJSONObject("folder");
                                                video.setFolderName(folder.optString("name"));
                                                video.setIspublic(jsonObject.optBoolean("ispublic"));
                                                video.setIsfeatured(jsonObject.optBoolean("isfeatured"));
                                                video.setIsactive(jsonObject.optBoolean("isactive"));
                                                video.setIsaudioonly(jsonObject.optBoolean("isaudioonly"));
                                                video.setStatus(jsonObject.optString("status"));
                                                video.setTranscription(Utils.CheckStringNull(jsonObject.optString("transcription")));

                                                videoList.add(video);

                                            }
                                            // One full refresh after the whole page is added,
                                            // rather than one notification per inserted row.
                                            videoLibDetailFragAdapter.notifyDataSetChanged();
                                            if (videoList.size() == 0) {
                                                binding.rvCoursesList12.setVisibility(View.GONE);
                                                binding.linNothingToShow.setVisibility(View.VISIBLE);
                                                binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                                            }
                                        }
                                    } else {
                                        // No items means no more pages. Page is not advanced, and
                                        // the list keeps its rows minus any placeholder.
                                        isLastResult = true;
                                        if (videoList.size() > 0) {

                                            if (videoList.get(videoList.size() - 1) == null) {

                                                videoList.remove(videoList.size() - 1);
                                                videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        } else {
                                            // The list has no rows at all, for example after a
                                            // page-1 clear, so the no-video message replaces the
                                            // list.
                                            binding.rvCoursesList12.setVisibility(View.GONE);
                                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Retrofit gives a null body for unsuccessful HTTP responses, which is
                            // treated the same as having no videos.
                            binding.rvCoursesList12.setVisibility(View.GONE);
                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                        }
                        // Runs after every path that does not throw in the outer try, whether or
                        // not the reply had items.
                        binding.progress.pbContainer.setVisibility(View.GONE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    Log.e(Tag, t.toString());
                    binding.progress.pbContainer.setVisibility(View.GONE);
                    binding.swipeRefreshLayout.setRefreshing(false);
                    binding.rvCoursesList12.setVisibility(View.GONE);
                    binding.linNothingToShow.setVisibility(View.VISIBLE);
                    binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);
                }
            });
        } else {
            // Offline: no request is made. Both indicators are cleared and the internet-connection
            // dialog is shown, leaving the paging state untouched.
            binding.progress.pbContainer.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            DialogFactory.getInstance().dialogInternetConnection(mActivity);
        }
    }

    /**
     * Loads one page of a folder's videos using the same paging state and reply handling as the
     * search loader. The folder is the one at position in the app-wide videoLibFolders list.
     */
    public void getVideoLibFolderDetailsCalling(final int position) {

        String Tag = "VideoLibDetail";
        if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
            item_per_page = 30;
        } else {
            item_per_page = 15;
        }
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            // As in the search loader, the spinner is shown only for a first page that is not a
            // refresh.
            if (page == 1 && !isPullRefresh) {
                binding.linNothingToShow.setVisibility(View.GONE);
                binding.progress.pbContainer.setVisibility(View.VISIBLE);
            }
            String strUserName = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");

            String strAuthToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            // Parsed outside any try, so a non-numeric stored organization ID throws before the
            // request is queued.
            int intOrganizationID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));
            boolean isLearner = false;
            // Role ID "3" marks the caller as a learner for the folder query.
            if (AppSharedPreference.getPreferences(mActivity,"Pref_RoleID").equals("3")){
                isLearner = true;
            }

            // The arguments are positional, and their meaning is fixed by the order the REST
            // interface declares. They carry the folder's id, the sort order, org ID, learner
            // flag, page size, current page, user ID and institute ID, along with fixed literals.
            AppControllerPlayMediaShareIQ.getRestClient().getRestService().getVideoLibFolderDetails(AppControllerPlayMediaShareIQ.getInstance().videoLibFolders.get(position).getId(),
                    "FolderId", "", "",
                    sortOrder, intOrganizationID, isLearner, item_per_page, page
                    , -1, Integer.parseInt(strUserName), "undefined", "undefined", 0, false
                    , 0, 0, true, AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"), 0,
                    "YOUR_API_KEY", strAuthToken).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            if (Utils.showLogs) {
                                Log.e(Tag, "getVideoLibFolderDetails-----");
                            }
                            String str_Data = response.body().string();
                            // As in search, a first-page reply starts from an empty list.
                            if (page == 1) {
                                videoList.clear();
                            }
                            if (str_Data != null) {

                                try {
                                    JSONObject jOb = new JSONObject(str_Data);
                                    JSONArray items = jOb.optJSONArray("items");
                                    if (items != null && items.length() > 0) {

                                        // Advanced only when the reply has items, so retries
                                        // request the same page.
                                        page++;
                                        binding.swipeRefreshLayout.setRefreshing(false);
                                        binding.rvCoursesList12.setVisibility(View.VISIBLE);
                                        binding.linNothingToShow.setVisibility(View.GONE);

                                        // A refresh reply clears the old rows once and ends
                                        // refresh mode.
                                        if (isPullRefresh) {
                                            isPullRefresh = false;
                                            videoList.clear();
                                            if (videoLibDetailFragAdapter != null) {
                                                videoLibDetailFragAdapter.notifyDataSetChanged();
                                            }
                                        }

                                        // a trailing null entry is the load-more placeholder
                                        if (videoList.size() > 0 && videoList.get(videoList.size() - 1) == null) {
                                            // Unlike the search loader, removing the placeholder
                                            // here does not reset loading, so only the full-page
                                            // check below clears it.
                                            videoList.remove(videoList.size() - 1);
                                            videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                        }

                                        if (items != null && items.length() > 0) {

                                            // A full page, e.g. 30 items on a tablet, clears
                                            // loading. A shorter page leaves it unchanged.
                                            if (items.length() == item_per_page) {
                                                loading = false;
                                            }
                                            // Field mapping is identical to the search loader, so
                                            // a change to the Video fields must be made in both
                                            // loops.
                                            for (int i = 0; i < items.length(); i++) {
                                                JSONObject jsonObject = items.getJSONObject(i);
                                                Video video = new Video();
                                                video.setDuration(jsonObject.optString("duration"));
                                                video.setId(jsonObject.optInt("videoid"));
                                                video.isLoaderShowing();
                                                video.setLastViewedPosition(jsonObject.optInt("lastViewedPosition"));
                                                video.setRecordedOn(DateFactory.getInstance().getConvertedDate2(jsonObject.optString("datetime")));
                                                video.setThumbnail(jsonObject.optString("thumbnail"));
                                                video.setTitle(jsonObject.optString("title"));
                                                video.setVideoId(jsonObject.optInt("videoid"));
                                                video.setNewVideo(false);
                                                video.setRoomName(Utils.CheckStringNull(jsonObject.optString("room")));
                                                JSONObject folder = jsonObject.optJSONObject("folder");
                                                video.setFolderName(folder.optString("name"));
                                                video.setIspublic(jsonObject.optBoolean("ispublic"));
                                                video.setIsfeatured(jsonObject.optBoolean("isfeatured"));
                                                video.setIsactive(jsonObject.optBoolean("isactive"));
                                                video.setIsaudioonly(jsonObject.optBoolean("isaudioonly"));
                                                video.setStatus(jsonObject.optString("status"));
                                                video.setTranscription(Utils.CheckStringNull(jsonObject.optString("transcription")));

                                                videoList.add(video);

                                            }
                                            // Adapter refreshed once after the batch.
                                            videoLibDetailFragAdapter.notifyDataSetChanged();
                                            if (videoList.size() == 0) {
                                                binding.rvCoursesList12.setVisibility(View.GONE);
                                                binding.linNothingToShow.setVisibility(View.VISIBLE);
                                                binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                                            }
                                        }
                                    } else {
                                        // An empty or missing items array ends paging for this
                                        // folder and keeps the current page number.
                                        isLastResult = true;
                                        if (videoList.size() > 0) {

                                            if (videoList.get(videoList.size() - 1) == null) {

                                                videoList.remove(videoList.size() - 1);
                                                videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        } else {
                                            // Nothing loaded and nothing returned, so the no-video
                                            // message is shown.
                                            binding.rvCoursesList12.setVisibility(View.GONE);
                                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // A null body, as Retrofit gives for non-2xx responses, shows the
                            // empty state.
                            binding.rvCoursesList12.setVisibility(View.GONE);
                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                        }
                        binding.progress.pbContainer.setVisibility(View.GONE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    // Failures here are logged only when Utils.showLogs is set. The search loader
                    // logs them unconditionally.
                    if (Utils.showLogs) {
                        Log.e(Tag, t.toString());
                    }
                    binding.progress.pbContainer.setVisibility(View.GONE);
                    binding.swipeRefreshLayout.setRefreshing(false);
                    binding.rvCoursesList12.setVisibility(View.GONE);
                    binding.linNothingToShow.setVisibility(View.VISIBLE);
                    binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);
                }
            });
        } else {
            // Without a network, nothing is requested and both progress indicators are cleared
            // before the connection dialog is shown.
            binding.progress.pbContainer.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            DialogFactory.getInstance().dialogInternetConnection(mActivity);
        }
    }

    /**
     * Requests the current page of a folder-path search over everything, filtered by keyword and
     * category. With role "3" it sends the cohort ids as propertyValue and isLearner true. With
     * role "2" it sends the user id as facultyId.
     */
    public void getVideoLibFolderEverythingDetails(String filterValue,String type){
        // The size is chosen before the body is built, so the value sent as pageSize is the same
        // one the callback compares against.
        if (AppControllerPlayMediaShareIQ.getInstance().isTablet)
        {
            item_per_page = 30;

        }
        else
        {
            item_per_page = 15;
        }
        // Offline case: the overlay and spinner are stopped and a connection dialog is shown. No
        // request is made, and page and the list stay unchanged.
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            // Only a first, non-pull load shows the overlay. A pull refresh already shows the
            // swipe spinner, and later pages rely on the loader row at the end of the list.
            if (page == 1 && !isPullRefresh) {
                binding.linNothingToShow.setVisibility(View.GONE);
                binding.progress.pbContainer.setVisibility(View.VISIBLE);
            }
            final String strUserId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            String strAuthtoken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            // This parse sits outside the try, so a missing or non-numeric organization id throws
            // out of this method before any request is sent.
            final int orgId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));
            String str_apiToken = "YOUR_API_TOKEN";
            JsonObject filterObject = null;
            // If parsing the user id here or below throws, the exception is printed, and the
            // request still goes out with the properties added before the failure.
            try {
                filterObject = new JsonObject();
                filterObject.addProperty("loginUserId", Integer.parseInt(strUserId));
                filterObject.addProperty("keyword", filterValue);
                filterObject.addProperty("category", type);
                filterObject.addProperty("path", "folder");
                filterObject.addProperty("property", "id");
                // Example: role "3" gives propertyValue equal to the cohort ids, isLearner true
                // and facultyId 0. Role "2" with user id "42" gives propertyValue "", isLearner
                // false and facultyId 42.
                filterObject.addProperty("propertyValue", AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3") ? AppControllerPlayMediaShareIQ.getInstance().cohortIds : "");
                filterObject.addProperty("userId", -1);
                filterObject.addProperty("orgId", orgId);
                filterObject.addProperty("sortOrder", sortOrder);
                filterObject.addProperty("pageSize", item_per_page);
                // The current page is sent as is. Only a response with items moves it forward.
                filterObject.addProperty("pageNum", page);
                filterObject.addProperty("isLearner", AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3"));
                filterObject.addProperty("facultyId", AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("2") ? Integer.parseInt(strUserId) : 0 );
                filterObject.addProperty("isEveryThing", true);
                filterObject.addProperty("courseId", 0);
                filterObject.addProperty("roomId", 0);
                filterObject.addProperty("activityId", 0);
                filterObject.addProperty("instituteId", AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));
                filterObject.addProperty("AVcloud", true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The search runs asynchronously, and Retrofit on Android delivers onResponse and
            // onFailure on the main thread, which lets them touch the views directly.
            Call<ResponseBody> call = AppControllerPlayMediaShareIQ.getRestClient().getRestService().postSearchByProperty(str_apiToken, strAuthtoken, filterObject);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        // Retrofit leaves the body null for unsuccessful HTTP responses, and those
                        // fall through to the empty-state branch below.
                        if (response.body() != null) {
                            if (Utils.showLogs) {
                                Log.e("VideoLibDetail", "getVideoLibFolderSharedDetails-----");
                            }
                            // The body stream can be read only once, so the text is kept in resp
                            // and parsed from there.
                            String resp = response.body().string();
                            // On page 1 the list is cleared before parsing, so a first-page
                            // response replaces earlier results. If that response has no items,
                            // the empty branch then sees an empty list and shows the message.
                            if (page == 1) {
                                videoList.clear();
                            }
                            if (resp != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(resp);
                                    JSONArray jsonArray = jsonObject.optJSONArray("items");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        // The page only advances when items arrived, so an empty
                                        // response leaves the next request on the same page.
                                        page = page + 1;
                                        binding.swipeRefreshLayout.setRefreshing(false);
                                        binding.rvCoursesList12.setVisibility(View.VISIBLE);
                                        binding.linNothingToShow.setVisibility(View.GONE);
                                        // Clears again for a pull refresh, then drops the flag so
                                        // that later pages append instead of replacing.
                                        if (isPullRefresh) {
                                            isPullRefresh = false;
                                            videoList.clear();
                                            if (videoLibDetailFragAdapter != null) {
                                                videoLibDetailFragAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        // Drop the trailing loader placeholder, if any
                                        if (videoList.size() > 0 && videoList.get(videoList.size() - 1) == null) {
                                            // The removal index, which is the size after removal,
                                            // is the former last position. Example: 15 videos plus
                                            // the null row give size 16; index 15 is removed and
                                            // notifyItemRemoved(15) follows.
                                            loading = false;
                                            videoList.remove(videoList.size() - 1);
                                            videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                        }
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            // A full page, such as 15 of 15 on a phone, clears
                                            // loading so more can be requested. A shorter page
                                            // leaves the flag as the loader-row removal above left
                                            // it.
                                            if (jsonArray.length() == item_per_page) {
                                                loading = false;
                                            }
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                // Each item replaces jsonObject, since the outer
                                                // response object is no longer needed once items has
                                                // been taken from it.
                                                jsonObject = jsonArray.getJSONObject(i);
                                                Video listFolderDetails1 = new Video();

                                                listFolderDetails1.setDuration(jsonObject.optString("duration"));
                                                // videoid fills both id and videoId. The opt getters
                                                // give 0, false or "" for missing keys instead of
                                                // throwing.
                                                listFolderDetails1.setId(jsonObject.optInt("videoid"));
                                                listFolderDetails1.isLoaderShowing();
                                                listFolderDetails1.setLastViewedPosition(jsonObject.optInt("lastViewedPosition"));
                                                // The raw "datetime" string is passed through
                                                // DateFactory before it is stored as the recorded-on
                                                // value.
                                                listFolderDetails1.setRecordedOn( DateFactory.getInstance().getConvertedDate2(jsonObject.optString("datetime")));
                                                listFolderDetails1.setThumbnail(jsonObject.optString("thumbnail"));
                                                listFolderDetails1.setTitle(jsonObject.optString("title"));
                                                listFolderDetails1.setVideoId(jsonObject.optInt("videoid"));
                                                listFolderDetails1.setNewVideo(false);
                                                listFolderDetails1.setRoomName(Utils.CheckStringNull(jsonObject.optString("room")));
                                                // The folder name comes from the nested "folder"
                                                // object of each item, not from the item itself.
                                                JSONObject jsonFolderObject = jsonObject.optJSONObject("folder");
                                                listFolderDetails1.setFolderName(jsonFolderObject.optString("name"));
                                                listFolderDetails1.setIspublic(jsonObject.optBoolean("ispublic"));
                                                listFolderDetails1.setIsfeatured(jsonObject.optBoolean("isfeatured"));
                                                listFolderDetails1.setIsactive(jsonObject.optBoolean("isactive"));
                                                listFolderDetails1.setIsaudioonly(jsonObject.optBoolean("isaudioonly"));
                                                listFolderDetails1.setStatus(jsonObject.optString("status"));
                                                listFolderDetails1.setTranscription(Utils.CheckStringNull(jsonObject.optString("transcription")));
                                                videoList.add(listFolderDetails1);
                                            }
                                            // A full refresh is used after the loop because rows
                                            // may have been cleared, removed and appended in this
                                            // same response.
                                            videoLibDetailFragAdapter.notifyDataSetChanged();
                                            if (videoList.size() == 0) {
                                                binding.rvCoursesList12.setVisibility(View.GONE);
                                                binding.linNothingToShow.setVisibility(View.VISIBLE);
                                                binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                                            }
                                        }
                                    } else {
                                        // No items: the result set is marked finished and page is
                                        // not advanced.
                                        isLastResult = true;
                                        // Pages already loaded are kept, and only a trailing
                                        // loader row is removed. An empty list, for example after
                                        // the page-1 clear, shows the no-videos message.
                                        if (videoList.size() > 0) {
                                            if (videoList.get(videoList.size() - 1) == null) {
                                                videoList.remove(videoList.size() - 1);
                                                videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        } else {
                                            binding.rvCoursesList12.setVisibility(View.GONE);
                                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                                        }
                                    }
                                } catch (Exception e) {
                                    // Malformed JSON is printed and skipped. Execution continues
                                    // to the line that hides the progress overlay.
                                    e.printStackTrace();
                                }
                            }
                        } else {

                            binding.rvCoursesList12.setVisibility(View.GONE);
                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                        }
                        // Runs after both the null-body branch and the parse branch, unless an
                        // exception escapes the outer try first.
                        binding.progress.pbContainer.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    // Transport failure: every indicator is reset, the list view is replaced by
                    // the no-videos message, and a network-error alert is shown. page and
                    // isPullRefresh are left unchanged.
                    Log.e("VideoLibDetail", t.toString());
                   binding.progress.pbContainer.setVisibility(View.GONE);
                   binding.swipeRefreshLayout.setRefreshing(false);
                   binding.rvCoursesList12.setVisibility(View.GONE);
                   binding.linNothingToShow.setVisibility(View.VISIBLE);
                   binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                   DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);
                }
            });
        } else {
            binding.progress.pbContainer.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            DialogFactory.getInstance().dialogInternetConnection(mActivity);
        }
    }
    /**
     * Same request and response flow as getVideoLibFolderEverythingDetails, but it searches the
     * room path with the fixed propertyValue "-3,-4" for every role and sends isEveryThing false.
     */
    public void getVideoLibFolderZoomVideosDetails(String filterValue,String type){
        // Page size comes first here as well, so pageSize and the full-page check in the callback
        // use one value.
        if (AppControllerPlayMediaShareIQ.getInstance().isTablet)
        {
            item_per_page = 30;

        }
        else
        {
            item_per_page = 15;
        }
        // Without a network, the indicators are stopped, a dialog is shown and nothing is
        // requested.
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            if (page == 1 && !isPullRefresh) {
                binding.linNothingToShow.setVisibility(View.GONE);
                binding.progress.pbContainer.setVisibility(View.VISIBLE);
            }
            final String strUserId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            String strAuthtoken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            // Parsed outside the try, so a bad organization id throws before any request, just as
            // in the folder variant.
            final int orgId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));
            String str_apiToken = "YOUR_API_TOKEN";
            JsonObject filterObject = null;
            try {
                filterObject = new JsonObject();
                filterObject.addProperty("loginUserId", Integer.parseInt(strUserId));
                filterObject.addProperty("keyword", filterValue);
                filterObject.addProperty("category", type);
                filterObject.addProperty("path", "room");
                filterObject.addProperty("property", "id");
                // Unlike the folder variant, this value does not depend on the role. Role still
                // sets isLearner and facultyId below.
                filterObject.addProperty("propertyValue", "-3,-4");
                filterObject.addProperty("sortOrder", sortOrder);
                filterObject.addProperty("orgId", orgId);
                filterObject.addProperty("userId", -1);
                filterObject.addProperty("isLearner", AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3"));
                filterObject.addProperty("pageSize", item_per_page);
                // Sent as the current page. Only the callback's items branch increments it.
                filterObject.addProperty("pageNum", page);
                filterObject.addProperty("facultyId", AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("2") ? Integer.parseInt(strUserId) : 0 );
                filterObject.addProperty("isEveryThing", false);
                filterObject.addProperty("courseId", 0);
                filterObject.addProperty("roomId", 0);
                filterObject.addProperty("activityId", 0);
                filterObject.addProperty("instituteId", AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));
                filterObject.addProperty("AVcloud", true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            Call<ResponseBody> call = AppControllerPlayMediaShareIQ.getRestClient().getRestService().postSearchByProperty(str_apiToken, strAuthtoken, filterObject);
            // The callback body matches the folder variant line for line, so a change to parsing
            // or view handling has to be made in both places.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            if (Utils.showLogs) {
                                Log.e("VideoLibDetail", "getVideoLibFolderSharedDetails-----");
                            }
                            String resp = response.body().string();
                            // A first page replaces the list before parsing, including when it
                            // comes back empty.
                            if (page == 1) {
                                videoList.clear();
                            }
                            if (resp != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(resp);
                                    JSONArray jsonArray = jsonObject.optJSONArray("items");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        page = page + 1;
                                        binding.swipeRefreshLayout.setRefreshing(false);
                                        binding.rvCoursesList12.setVisibility(View.VISIBLE);
                                        binding.linNothingToShow.setVisibility(View.GONE);
                                        // A pull refresh discards the earlier rows once, then
                                        // later pages append.
                                        if (isPullRefresh) {
                                            isPullRefresh = false;
                                            videoList.clear();
                                            if (videoLibDetailFragAdapter != null) {
                                                videoLibDetailFragAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        // Drop the trailing loader placeholder, if any
                                        if (videoList.size() > 0 && videoList.get(videoList.size() - 1) == null) {
                                            // Removes the null loader row and notifies its former
                                            // position, which equals the new size.
                                            loading = false;
                                            videoList.remove(videoList.size() - 1);
                                            videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                        }
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            // Only an exactly full page clears loading in this
                                            // branch.
                                            if (jsonArray.length() == item_per_page) {
                                                loading = false;
                                            }
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                jsonObject = jsonArray.getJSONObject(i);
                                                Video listFolderDetails1 = new Video();

                                                listFolderDetails1.setDuration(jsonObject.optString("duration"));
                                                listFolderDetails1.setId(jsonObject.optInt("videoid"));
                                                listFolderDetails1.isLoaderShowing();
                                                listFolderDetails1.setLastViewedPosition(jsonObject.optInt("lastViewedPosition"));
                                                listFolderDetails1.setRecordedOn( DateFactory.getInstance().getConvertedDate2(jsonObject.optString("datetime")));
                                                listFolderDetails1.setThumbnail(jsonObject.optString("thumbnail"));
                                                listFolderDetails1.setTitle(jsonObject.optString("title"));
                                                listFolderDetails1.setVideoId(jsonObject.optInt("videoid"));
                                                listFolderDetails1.setNewVideo(false);
                                                listFolderDetails1.setRoomName(Utils.CheckStringNull(jsonObject.optString("room")));
                                                // The nested "folder" object supplies the folder
                                                // name here, the same as in the folder search.
                                                JSONObject jsonFolderObject = jsonObject.optJSONObject("folder");
                                                listFolderDetails1.setFolderName(jsonFolderObject.optString("name"));
                                                listFolderDetails1.setIspublic(jsonObject.optBoolean("ispublic"));
                                                listFolderDetails1.setIsfeatured(jsonObject.optBoolean("isfeatured"));
                                                listFolderDetails1.setIsactive(jsonObject.optBoolean("isactive"));
                                                listFolderDetails1.setIsaudioonly(jsonObject.optBoolean("isaudioonly"));
                                                listFolderDetails1.setStatus(jsonObject.optString("status"));
                                                listFolderDetails1.setTranscription(Utils.CheckStringNull(jsonObject.optString("transcription")));
                                                videoList.add(listFolderDetails1);
                                            }
                                            videoLibDetailFragAdapter.notifyDataSetChanged();
                                            if (videoList.size() == 0) {
                                                binding.rvCoursesList12.setVisibility(View.GONE);
                                                binding.linNothingToShow.setVisibility(View.VISIBLE);
                                                binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                                            }
                                        }
                                    } else {
                                        // An empty items array marks the end and keeps page where
                                        // it is.
                                        isLastResult = true;
                                        if (videoList.size() > 0) {
                                            if (videoList.get(videoList.size() - 1) == null) {
                                                videoList.remove(videoList.size() - 1);
                                                videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        } else {
                                            binding.rvCoursesList12.setVisibility(View.GONE);
                                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {

                            // A null body, as for an unsuccessful HTTP status, shows the no-videos
                            // message in place of the list.
                            binding.rvCoursesList12.setVisibility(View.GONE);
                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                        }
                        // Hides the overlay after either branch above, unless an exception escaped
                        // the outer try first.
                        binding.progress.pbContainer.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    // Network failure resets the overlay, the spinner and the list visibility, and
                    // shows a network-error alert. The page counter stays unchanged.
                    Log.e("VideoLibDetail", t.toString());
                    binding.progress.pbContainer.setVisibility(View.GONE);
                    binding.swipeRefreshLayout.setRefreshing(false);
                    binding.rvCoursesList12.setVisibility(View.GONE);
                    binding.linNothingToShow.setVisibility(View.VISIBLE);
                    binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);
                }
            });
        } else {
            // Offline: stops the indicators and shows the connection dialog without changing the
            // page or the list.
            binding.progress.pbContainer.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            DialogFactory.getInstance().dialogInternetConnection(mActivity);
        }
    }

    /**
     * Asks for one page of pending-release videos by POSTing a JSON search body in which
     * folderVideoId is sent as "category". The callback merges the results into videoList and
     * switches between the list, the empty-state view and the progress views.
     */
    public void getVideoLibPendingReleaseDetailsCalling(String folderVideoId) {

        // Stays empty unless the stored role ID is "3". In that case it is filled from the
        // application singleton's cohortIds and sent as "propertyValue".
        String cohortIds = "";
        if ((AppControllerPlayMediaShareIQ.getInstance()).isTablet) {
            item_per_page = 30;
        } else {
            item_per_page = 15;
        }
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            // The full-screen progress view appears only for the first page of a non-refresh load.
            // A pull refresh already shows the swipe spinner, and later pages show no overlay.
            if (page == 1 && !isPullRefresh) {
                binding.linNothingToShow.setVisibility(View.GONE);
                binding.progress.pbContainer.setVisibility(View.VISIBLE);
            }

            String userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            String authorizationToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            // Parsed outside the try block, so a missing or non-numeric stored organization ID
            // throws NumberFormatException straight out of this method.
            int organizationId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));

            JsonObject jsonObject = null;
            try {

                jsonObject = new JsonObject();
                // Both "loginUserId" and "userId" carry the same parsed user ID.
                jsonObject.addProperty("loginUserId", Integer.parseInt(userId));
                jsonObject.addProperty("keyword", keyword);
                jsonObject.addProperty("category", folderVideoId);
                jsonObject.addProperty("path", "");
                jsonObject.addProperty("property", "");
                if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3")) {
                    cohortIds = (AppControllerPlayMediaShareIQ.getInstance()).cohortIds;
                }
                jsonObject.addProperty("propertyValue", cohortIds);
                jsonObject.addProperty("orgId", organizationId);
                jsonObject.addProperty("userId", Integer.parseInt(userId));
                jsonObject.addProperty("sortOrder", sortOrder);
                jsonObject.addProperty("pageSize", item_per_page);
                jsonObject.addProperty("pageNum", page);
                // "isLearner" is true only when the stored role ID equals "3", which is the same
                // test that decides whether cohortIds is sent.
                jsonObject.addProperty("isLearner", AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3"));
                // "facultyId" is the parsed user ID when the role ID is "2" and 0 for any other
                // role. For example, userId "42" with role "2" sends 42.
                jsonObject.addProperty("facultyId", AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("2") ? Integer.parseInt(userId) : 0);
                jsonObject.addProperty("isEveryThing", false);
                jsonObject.addProperty("courseId", -1);
                jsonObject.addProperty("roomId", -1);
                jsonObject.addProperty("activityId", 0);
                jsonObject.addProperty("instituteId", AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));
                jsonObject.addProperty("AVcloud", true);


            } catch (Exception e) {
                e.printStackTrace();
            }

            (AppControllerPlayMediaShareIQ.getRestClient()).getRestService().postSearchByPropertyPendingRelease("YOUR_API_KEY", authorizationToken, jsonObject).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        // Retrofit gives a null body for non-2xx responses, so an HTTP error ends
                        // up in the empty-state branch below rather than in onFailure.
                        if (response.body() != null) {

                            if (Utils.showLogs) {
                                Log.e("VideoLibDetail", "getVideoLibFolderSharedDetails-----");
                            }
                            // string() reads the whole body and closes it, so the body can be
                            // consumed only once.
                            String jsonResponseString = response.body().string();
                            // Clearing on page 1 before parsing makes a fresh load replace the
                            // list instead of adding to the old results.
                            if (page == 1) {
                                videoList.clear();

                            }
                            if (jsonResponseString != null) {

                                try {
                                    JSONObject json = new JSONObject(jsonResponseString);
                                    JSONArray contentArr = json.optJSONArray("items");
                                    // A missing "items" key or an empty array both go to the else
                                    // branch, which marks the end of the results.
                                    if (contentArr != null && contentArr.length() > 0) {
                                        // Advancing page here, before the items are parsed, means
                                        // the next request asks for the following page.
                                        page = page + 1;
                                        binding.swipeRefreshLayout.setRefreshing(false);
                                        binding.rvCoursesList12.setVisibility(View.VISIBLE);
                                        binding.linNothingToShow.setVisibility(View.GONE);
                                        // On a pull refresh the old rows are cleared and the
                                        // adapter is told first, so refreshed results do not
                                        // appear after stale ones.
                                        if (isPullRefresh) {
                                            isPullRefresh = false;
                                            videoList.clear();
                                            if (videoLibDetailFragAdapter != null) {
                                                videoLibDetailFragAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        if (videoList.size() > 0) {
                                            // Removes the trailing null row. After remove(),
                                            // size() equals the index that was removed: a 16-entry
                                            // list with null at index 15 shrinks to 15, and
                                            // notifyItemRemoved(15) is called.
                                            if (videoList.get(videoList.size() - 1) == null) {
                                                loading = false;
                                                videoList.remove(videoList.size() - 1);
                                                videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        }
                                        if (contentArr != null && contentArr.length() > 0) {
                                            // Only a page of exactly item_per_page items clears
                                            // loading. For example, 15 items on a phone clears it,
                                            // while 9 items leaves it unchanged.
                                            if (contentArr.length() == item_per_page) {
                                                loading = false;
                                            }
                                            // The opt* getters return "" for a missing string, 0
                                            // for a missing int and false for a missing boolean,
                                            // so absent fields become those defaults instead of
                                            // throwing.
                                            for (int i = 0; i < contentArr.length(); i++) {
                                                JSONObject jsonObject1 = contentArr.getJSONObject(i);
                                                Video video = new Video();
                                                video.setDuration(jsonObject1.optString("duration"));
                                                // Both id and videoId are filled from the same
                                                // "videoid" field.
                                                video.setId(jsonObject1.optInt("videoid"));
                                                video.isLoaderShowing();
                                                video.setLastViewedPosition(jsonObject1.optInt("lastViewedPosition"));

                                                // The raw "datetime" string is turned into the
                                                // display date by DateFactory before it is stored.
                                                video.setRecordedOn(DateFactory.getInstance().getConvertedDate2(jsonObject1.optString("datetime")));
                                                video.setThumbnail(jsonObject1.optString("thumbnail"));
                                                video.setTitle(jsonObject1.optString("title"));
                                                video.setVideoId(jsonObject1.optInt("videoid"));
                                                video.setNewVideo(false);
                                                // Room and transcription pass through
                                                // Utils.CheckStringNull before they are stored.
                                                video.setRoomName(Utils.CheckStringNull(jsonObject1.optString("room")));
                                                // Only the folder's "name" is kept from the nested
                                                // "folder" object.
                                                JSONObject folderJsonobject = jsonObject1.optJSONObject("folder");
                                                video.setFolderName(folderJsonobject.optString("name"));
                                                video.setIspublic(jsonObject1.optBoolean("ispublic"));
                                                video.setIsfeatured(jsonObject1.optBoolean("isfeatured"));
                                                video.setIsactive(jsonObject1.optBoolean("isactive"));
                                                video.setIsaudioonly(jsonObject1.optBoolean("isaudioonly"));
                                                video.setStatus(jsonObject1.optString("status"));
                                                video.setTranscription(Utils.CheckStringNull(jsonObject1.optString("transcription")));
                                                videoList.add(video);
                                            }
                                            // One full refresh after the loop, rather than one per
                                            // item, redraws all the appended rows together.
                                            videoLibDetailFragAdapter.notifyDataSetChanged();
                                            if (videoList.size() == 0) {
                                                binding.rvCoursesList12.setVisibility(View.GONE);
                                                binding.linNothingToShow.setVisibility(View.VISIBLE);
                                                binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));

                                            }
                                        }
                                    } else {
                                        // No items means there are no further pages. If rows are
                                        // already shown, only the trailing null row is removed; an
                                        // empty list switches to the no-videos message.
                                        isLastResult = true;
                                        if (videoList.size() > 0) {
                                            if (videoList.get(videoList.size() - 1) == null) {
                                                videoList.remove(videoList.size() - 1);
                                                videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        } else {
                                            binding.rvCoursesList12.setVisibility(View.GONE);
                                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));

                                        }
                                    }
                                } catch (Exception e) {
                                    // A malformed JSON body is only printed. Rows added before the
                                    // exception stay in videoList, and the progress view is still
                                    // hidden below.
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // A null body, for example from an HTTP error, hides the list and
                            // shows the no-videos message.
                            binding.rvCoursesList12.setVisibility(View.GONE);
                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));

                        }
                        // Hides the first-page progress view after any handled response, whether
                        // it had items or not.
                        binding.progress.pbContainer.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                    Log.e("VideoLibDetail", t.toString());
                    binding.progress.pbContainer.setVisibility(View.GONE);
                    binding.swipeRefreshLayout.setRefreshing(false);
                    binding.rvCoursesList12.setVisibility(View.GONE);
                    binding.linNothingToShow.setVisibility(View.VISIBLE);
                    binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);
                }

            });


        } else {
            // With no network no request is sent. Both spinners are stopped, a connection dialog
            // is shown, and page and videoList stay as they were.
            binding.progress.pbContainer.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            DialogFactory.getInstance().dialogInternetConnection(mActivity);
        }

    }

    /**
     * Asks for one page of videos in a public folder using positional query arguments instead of a
     * JSON body. The response handling matches the pending-release loader step for step.
     */
    public void getVideoLibPubicDetailsCalling(String folderVideoId) {

        if ((AppControllerPlayMediaShareIQ.getInstance()).isTablet) {
            item_per_page = 30;
        } else {
            item_per_page = 15;
        }
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            if (page == 1 && !isPullRefresh) {
                binding.linNothingToShow.setVisibility(View.GONE);
                binding.progress.pbContainer.setVisibility(View.VISIBLE);
            }


            String userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            String authorizationToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            int organizationId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));
            // Computed once and passed as the learner argument. It is true only for stored role ID
            // "3".
            boolean isLearnerFlag = AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3");



          // A folderVideoId equal to "Featured", in any case, sends -1 in the first user-ID
          // position; any other folder sends the parsed user ID. For example, "featured" sends -1,
          // and folder "17" with userId "42" sends 42.
          Call<ResponseBody> call= (AppControllerPlayMediaShareIQ.getRestClient()).getRestService().getVideoLibFolderPublicDetails(true,folderVideoId,"","",sortOrder, organizationId,isLearnerFlag,item_per_page,page,(folderVideoId.equalsIgnoreCase("Featured")?(-1):Integer.parseInt(userId)),Integer.parseInt(userId),"undefined","undefined",0,false, 0,
                    0,true,AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"),0,"YOUR_API_KEY",authorizationToken);

          // Asynchronous, like the pending-release call, so the callbacks below run after this
          // method has already returned.
          call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        // A null body, for example from a non-2xx response, skips parsing and
                        // falls through to the empty-state branch.
                        if (response.body() != null) {

                            if (Utils.showLogs) {
                                Log.e("VideoLibDetail", "getVideoLibFolderPublicDetails-----");
                            }
                            String jsonResponseString = response.body().string();
                            // Page 1 replaces earlier results, so switching folders or the sort
                            // order with page reset to 1 starts from an empty list.
                            if (page == 1) {
                                videoList.clear();

                            }
                            if (jsonResponseString != null) {

                                try {
                                    JSONObject json = new JSONObject(jsonResponseString);
                                    JSONArray contentArr = json.optJSONArray("items");
                                    if (contentArr != null && contentArr.length() > 0) {
                                        // Moves page forward only when the server returned items.
                                        // Empty responses leave page where it is.
                                        page = page + 1;
                                        binding.swipeRefreshLayout.setRefreshing(false);
                                        binding.rvCoursesList12.setVisibility(View.VISIBLE);
                                        binding.linNothingToShow.setVisibility(View.GONE);
                                        if (isPullRefresh) {
                                            isPullRefresh = false;
                                            videoList.clear();
                                            if (videoLibDetailFragAdapter != null) {
                                                videoLibDetailFragAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        if (videoList.size() > 0) {
                                            // Removes the trailing null row before new items are
                                            // appended, so that row never ends up between the old
                                            // and new videos.
                                            if (videoList.get(videoList.size() - 1) == null) {
                                                loading = false;
                                                videoList.remove(videoList.size() - 1);
                                                videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        }
                                        if (contentArr != null && contentArr.length() > 0) {
                                            // Only a full page clears loading, which matches the
                                            // pending-release handling.
                                            if (contentArr.length() == item_per_page) {
                                                loading = false;
                                            }
                                            for (int i = 0; i < contentArr.length(); i++) {
                                                JSONObject jsonObject = contentArr.getJSONObject(i);
                                                Video video = new Video();
                                                video.setDuration(jsonObject.optString("duration"));
                                                video.setId(jsonObject.optInt("videoid"));
                                                video.isLoaderShowing();
                                                video.setLastViewedPosition(jsonObject.optInt("lastViewedPosition"));

                                                // Uses the same date conversion as the
                                                // pending-release loader, so both lists show dates
                                                // the same way.
                                                video.setRecordedOn(DateFactory.getInstance().getConvertedDate2(jsonObject.optString("datetime")));
                                                video.setThumbnail(jsonObject.optString("thumbnail"));
                                                video.setTitle(jsonObject.optString("title"));

                                                // Here the folder name is read before videoId is
                                                // set. Field order does not affect the stored Video.
                                                JSONObject folderJsonobject = jsonObject.optJSONObject("folder");

                                                video.setFolderName(folderJsonobject.optString("name"));
                                                video.setVideoId(jsonObject.optInt("videoid"));
                                                video.setNewVideo(false);
                                                video.setRoomName(Utils.CheckStringNull(jsonObject.optString("room")));
                                                video.setIspublic(jsonObject.optBoolean("ispublic"));
                                                video.setIsfeatured(jsonObject.optBoolean("isfeatured"));
                                                video.setIsactive(jsonObject.optBoolean("isactive"));
                                                video.setIsaudioonly(jsonObject.optBoolean("isaudioonly"));
                                                video.setStatus(jsonObject.optString("status"));
                                                video.setTranscription(Utils.CheckStringNull(jsonObject.optString("transcription")));
                                                videoList.add(video);


                                            }
                                            // Notifies once after all the items in this page have
                                            // been added.
                                            videoLibDetailFragAdapter.notifyDataSetChanged();
                                            if (videoList.size() == 0) {
                                                binding.rvCoursesList12.setVisibility(View.GONE);
                                                binding.linNothingToShow.setVisibility(View.VISIBLE);
                                                binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));

                                            }
                                        }
                                    } else {
                                        // An empty "items" array ends paging. The no-videos view
                                        // appears only if nothing was loaded earlier.
                                        isLastResult = true;
                                        if (videoList.size() > 0) {

                                            if (videoList.get(videoList.size() - 1) == null) {
                                                videoList.remove(videoList.size() - 1);
                                                videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        } else {
                                            binding.rvCoursesList12.setVisibility(View.GONE);
                                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));

                                        }
                                    }
                                } catch (Exception e) {
                                    // Parse errors are printed only. The progress view is still
                                    // hidden afterwards.
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            binding.rvCoursesList12.setVisibility(View.GONE);
                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));

                        }
                        // Reached after a normal response whether or not it had items, so the
                        // first-page overlay never stays visible.
                        binding.progress.pbContainer.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    // Unlike the pending-release failure handler, this one logs only when
                    // Utils.showLogs is enabled.
                    if (Utils.showLogs) {
                        Log.e("VideoLibDetail", t.toString());
                    }
                    binding.progress.pbContainer.setVisibility(View.GONE);
                    binding.swipeRefreshLayout.setRefreshing(false);
                    binding.rvCoursesList12.setVisibility(View.GONE);
                    binding.linNothingToShow.setVisibility(View.VISIBLE);
                    binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);
                }

            });


        } else {
            // Offline case: no call is made, the refresh spinner is stopped and the connection
            // dialog is shown, leaving the current list untouched.
            binding.progress.pbContainer.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            DialogFactory.getInstance().dialogInternetConnection(mActivity);
        }

    }

    /* Loads the videos shared with the current user */
    public void getVideoLibSharedDetailsCalling(String category) {
        // The tablet layout is a two-column grid, so it requests twice as many items per page as
        // the single-column phone list.
        if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
            item_per_page = 30;
        } else {
            item_per_page = 15;
        }
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            //first time
            if ((page == 1) && (!isPullRefresh)) {
                binding.linNothingToShow.setVisibility(View.GONE);
                binding.progress.pbContainer.setVisibility(View.VISIBLE);
            }
            String userID = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            String token = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            // These preference values are parsed as ints outside the try block, so a non-numeric
            // stored value throws here, before any request is built.
            int orgId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));

            JsonObject jsonObject = null;
            try {
                jsonObject = new JsonObject();
                jsonObject.addProperty("keyword", "");
                jsonObject.addProperty("category", category);
                jsonObject.addProperty("path", "cohortids");
                jsonObject.addProperty("property", "id");
                // Role "3" is treated as a learner: it sends the app's cohortIds as the property
                // value and isLearner true, while every other role sends an empty value and false.
                jsonObject.addProperty("propertyValue", AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3") ? AppControllerPlayMediaShareIQ.getInstance().cohortIds : "");
                jsonObject.addProperty("sortOrder", sortOrder);
                jsonObject.addProperty("orgId", orgId);
                jsonObject.addProperty("userId", Integer.parseInt(userID));
                jsonObject.addProperty("loginUserId", Integer.parseInt(userID));
                jsonObject.addProperty("isLearner", AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3"));
                jsonObject.addProperty("pageSize", item_per_page);
                // pageSize and pageNum together pick the slice, so on a phone the request for page
                // 2 asks for the second block of 15 results.
                jsonObject.addProperty("pageNum", page);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs asynchronously; Retrofit on Android delivers both callbacks on the main thread,
            // which is why they can touch the binding views directly.
            AppControllerPlayMediaShareIQ.getRestClient().getRestService().postSearchByProperty("YOUR_API_KEY", token, jsonObject).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    // Any transport failure hides the whole list and shows the empty message, even
                    // when earlier pages were already on screen, then shows the network alert.
                    Log.e("VideoLibDetail", t.toString());
                    binding.progress.pbContainer.setVisibility(View.GONE);
                    binding.swipeRefreshLayout.setRefreshing(false);
                    binding.rvCoursesList12.setVisibility(View.GONE);
                    binding.linNothingToShow.setVisibility(View.VISIBLE);
                    binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);
                }
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            if (Utils.showLogs) {
                                Log.e("VideoLibDetail", "getVideoLibFolderSharedDetails-----");
                            }
                            // The body can be read only once, so it is copied into a string before
                            // it is parsed.
                            String jsonResponse = response.body().string();

                            //first time
                            if (page == 1) {
                                videoList.clear();
                            }

                            if (jsonResponse != null) {
                                try {
                                    JSONObject jsonObject_res = new JSONObject(jsonResponse);
                                    JSONArray jsonArray_res = jsonObject_res.optJSONArray("items");

                                    // A missing or empty "items" array skips to the else branch
                                    // and marks the end of results; only a non-empty page advances
                                    // the page counter.
                                    if (jsonArray_res != null && jsonArray_res.length() > 0) {
                                        page = page + 1;

                                        binding.swipeRefreshLayout.setRefreshing(false);
                                        binding.rvCoursesList12.setVisibility(View.VISIBLE);
                                        binding.linNothingToShow.setVisibility(View.GONE);

                                        //if from pull to refresh true then this will executed
                                        if (isPullRefresh) {
                                            // Clearing the flag here means that later pages from
                                            // the same refresh append to the list instead of
                                            // replacing it.
                                            isPullRefresh = false;
                                            videoList.clear();
                                            if (videoLibDetailFragAdapter != null) {
                                                videoLibDetailFragAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        if (videoList.size() > 0) {
                                            // notifyItemRemoved is given the size after removal,
                                            // which equals the old index of the null row: with 16
                                            // entries and a null at index 15, it removes the null
                                            // and then reports index 15.
                                            if (videoList.get(videoList.size() - 1) == null) {//Check if "load" is present at last index.
                                                loading = false;
                                                videoList.remove(videoList.size() - 1);//remove loading item
                                                videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        }

                                        if (jsonArray_res != null) {
                                            if (jsonArray_res.length() > 0) {
                                                // loading goes back to false only for a full page,
                                                // such as 15 of 15 on a phone; a short page, such as
                                                // 9, leaves it as set above, so a placeholder
                                                // removal still allows another load.
                                                if (jsonArray_res.length() == item_per_page) {
                                                    loading = false;
                                                }

                                                for (int i = 0; i < jsonArray_res.length(); i++) {
                                                    // A malformed element throws a JSONException, which
                                                    // the inner catch swallows, and the remaining items
                                                    // of this page are not parsed.
                                                    JSONObject obj = jsonArray_res.getJSONObject(i);
                                                    Video video = new Video();
                                                    video.setDuration(obj.optString("duration"));
                                                    // Both id and videoId are filled from the same
                                                    // "videoid" field of the response.
                                                    video.setId(obj.optInt("videoid"));
                                                    video.isLoaderShowing();
                                                    video.setLastViewedPosition(obj.optInt("lastViewedPosition"));
                                                    // The raw "datetime" string is converted by
                                                    // DateFactory before it is stored as the recorded
                                                    // date.
                                                    video.setRecordedOn(DateFactory.getInstance().getConvertedDate2(obj.optString("datetime")));
                                                    video.setThumbnail(obj.optString("thumbnail"));
                                                    video.setTitle(obj.optString("title"));
                                                    video.setVideoId(obj.optInt("videoid"));
                                                    video.setNewVideo(false);
                                                    video.setRoomName(Utils.CheckStringNull(obj.optString("room")));
                                                    video.setFolderName(obj.optJSONObject("folder").optString("name"));
                                                    video.setIspublic(obj.optBoolean("ispublic"));
                                                    video.setIsfeatured(obj.optBoolean("isfeatured"));
                                                    video.setIsactive(obj.optBoolean("isactive"));
                                                    video.setIsaudioonly(obj.optBoolean("isaudioonly"));
                                                    video.setStatus(obj.optString("status"));
                                                    video.setTranscription(Utils.CheckStringNull(obj.optString("transcription")));

                                                    videoList.add(video);
                                                }
                                                videoLibDetailFragAdapter.notifyDataSetChanged();

                                                if (videoList.size() == 0) {
                                                    binding.rvCoursesList12.setVisibility(View.GONE);
                                                    binding.linNothingToShow.setVisibility(View.VISIBLE);
                                                    binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                                                }
                                            }
                                        }
                                    } else {
                                        // With an empty page, a list that already holds items only
                                        // loses its loading row, and the empty-state message
                                        // appears only when nothing has loaded at all.
                                        isLastResult = true;
                                        if (videoList.size() > 0) {
                                            if (videoList.get(videoList.size() - 1) == null) {//Check if "load" is present at last index.
                                                videoList.remove(videoList.size() - 1);//remove loading item
                                                videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        } else {
                                            binding.rvCoursesList12.setVisibility(View.GONE);
                                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // A null body, which Retrofit gives for non-2xx responses, shows the
                            // empty state without any alert.
                            binding.rvCoursesList12.setVisibility(View.GONE);
                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                        }
                        // Reached after both the null-body branch and the parsing branch, because
                        // the inner catch swallows JSON errors; an IOException from reading the
                        // body skips it.
                        binding.progress.pbContainer.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Offline: no request is sent, both spinners stop and the connection dialog is shown;
            // the list stays as it was.
            binding.progress.pbContainer.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            DialogFactory.getInstance().dialogInternetConnection(mActivity);
        }
    }
    /*  <-- Video Library-Folder Shared Details -->  */



    /*  <-- Common Methods -->  */

    public void init() {
        dataBaseHandler = new DataBaseHandler(mActivity);
        // The progress is shown only when the list is empty, so a view rebuilt over a list that
        // already holds items skips it.
        if (videoList.size() == 0) {
            binding.progress.pbContainer.setVisibility(View.VISIBLE);
        }
        // Reads arguments each time the view is created; without arguments, label and itemPosition
        // keep their previous values.
        userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");

        if (getArguments() != null) {
            itemPosition = getArguments().getInt("itemPosition");
            label = getArguments().getString("label");
        }

        // The offset decoration is only added in the tablet branch; the phone list uses no
        // decoration.
        RecyclerView.ItemDecoration itemDecoration = AppControllerPlayMediaShareIQ.getInstance().isTablet ?  new ItemOffsetDecoration(mActivity, R.dimen.dp_2) :  new ItemOffsetDecoration(mActivity, R.dimen.dp_3);
        if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
            gridLayoutManager = new GridLayoutManager(mActivity, 2);
            binding.rvCoursesList12.setLayoutManager(gridLayoutManager);
            binding.rvCoursesList12.setHasFixedSize(true);
            binding.rvCoursesList12.addItemDecoration(itemDecoration);
        } else {
            linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.rvCoursesList12.setLayoutManager(linearLayoutManager);
            binding.rvCoursesList12.setHasFixedSize(true);
        }
        is_shared = false;

        // The label is matched case-insensitively in a fixed order; any label that matches none of
        // them falls back to loading the folder chosen by itemPosition.
        if (!label.isEmpty() && label.equalsIgnoreCase("Featured")) {
            getVideoLibPubicDetailsCalling("Featured");
        } else if (!label.isEmpty() && label.equalsIgnoreCase("Public")) {
            getVideoLibPubicDetailsCalling("Public");
        } else if (!label.isEmpty() && label.equalsIgnoreCase("Zoom Videos")) {
            getVideoLibFolderZoomVideosDetails(keyword, "");
        } else if (!label.isEmpty() && label.equalsIgnoreCase("Pending Release Videos")) {
            getVideoLibPendingReleaseDetailsCalling(keyword);
        } else if (!label.isEmpty() && label.equalsIgnoreCase("Everything")) {
            getVideoLibFolderEverythingDetails(keyword, "All");
        } else if (!label.isEmpty() && label.equalsIgnoreCase("Shared With Me")) {
            is_shared = true;
            getVideoLibSharedDetailsCalling("All");
        } else {
            getVideoLibFolderDetailsCalling(itemPosition);
        }

        binding.rvCoursesList12.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (dy > 0) are checked, so scrolling up never triggers a
                // load.
                if (dy > 0) {
                    if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
                        visibleItemCount = gridLayoutManager.getChildCount();
                        totalItemCount = gridLayoutManager.getItemCount();
                        pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();
                    } else {
                        visibleItemCount = linearLayoutManager.getChildCount();
                        totalItemCount = linearLayoutManager.getItemCount();
                        pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                    }

                    if (!loading) {
                        // Fires once the last item is visible: with 5 children visible, the first
                        // one at position 10 and 15 items in total, 5 + 10 >= 15 triggers
                        // load-more.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = true;
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                        }
                    }
                }
            }
        });

        // The adapter field outlives the view, so a rebuilt view reattaches the existing adapter,
        // which still holds the same videoList, instead of creating a new one.
        if (videoLibDetailFragAdapter != null) {
            binding.rvCoursesList12.setAdapter(videoLibDetailFragAdapter);
            videoLibDetailFragAdapter.notifyDataSetChanged();
        } else {
            // The adapter receives this fragment and the shared videoList instance, so every
            // change made to the list in this class is what the adapter renders.
            videoLibDetailFragAdapter = new VideoLibDetailFragAdapter(mActivity, this, videoList,courseID,"");
            binding.rvCoursesList12.setAdapter(videoLibDetailFragAdapter);
            videoLibDetailFragAdapter.notifyDataSetChanged();
        }
        setOnLoadMoreListener();
        nestedScrollListener();
        binding.swipeRefreshLayout.setEnabled(true);
        // Registers this fragment as the refresh listener, so a swipe down runs onRefresh.
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
    }

    /**
     * Returns true at the first file whose download path Utils.isAudioFile accepts, and false for
     * an empty list.
     */
    public boolean isContainAudio(List<VideoFile> videoFiles) {
        boolean status=false;
                for (int i = 0; i < videoFiles.size(); i++) {
                    if (Utils.isAudioFile(videoFiles.get(i).getDownloadVideoPath())) {
                        status=true;
                        break;
                    }
                }
                return status;
    }
    /* Check if video is already downloaded or not */
    public boolean isVideoDownload(int videoId,int courseID) {
        String userID = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");

        ArrayList<MyDownloadModel> myDownloadArr = dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));

        if (myDownloadArr.size() > 0) {

            for (int i = 0; i < myDownloadArr.size(); i++) {
                if (String.valueOf(courseID).equalsIgnoreCase(myDownloadArr.get(i).getCourseId()) && String.valueOf(videoId).equalsIgnoreCase(myDownloadArr.get(i).getVideoId())
                        && userID.equalsIgnoreCase(myDownloadArr.get(i).getUserId()))
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment take part in the host's options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_lib_detail, container, false);
        // mActivity must be set before init, because init and the request methods use it for
        // preferences, layout managers and dialogs.
        mActivity = getActivity();
        init();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // All exceptions from unregistering are swallowed, so a failure in one call skips the
            // remaining calls and leaves the flag unchanged.
            if (receiver_registered) {
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(search_action);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(sort_action);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(update_history);
                networkAvailability.unregisterNetworkAvailability(mActivity, network_receiver);
                receiver_registered = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*On Refresh Video list as per current label*/
    @Override
    public void onRefresh() {
        // Resetting page, isLastResult and isPullRefresh first makes the next response replace the
        // list from page 1 rather than append to it.
        isPullRefresh = true;
        isLastResult = false;
        page = 1;
        is_shared=false;
        binding.linNothingToShow.setVisibility(View.GONE);
        // Uses the same label dispatch as init, so a refresh always reloads the category that is
        // currently shown.
        if (!label.isEmpty() && label.equalsIgnoreCase("Featured")) {
            getVideoLibPubicDetailsCalling("Featured");
        } else if (!label.isEmpty() && label.equalsIgnoreCase("Public")) {
            getVideoLibPubicDetailsCalling("Public");
        } else if (!label.isEmpty() && label.equalsIgnoreCase("Zoom Videos")) {
            getVideoLibFolderZoomVideosDetails(keyword, "");
        } else if (!label.isEmpty() && label.equalsIgnoreCase("Pending Release Videos")) {
            getVideoLibPendingReleaseDetailsCalling(keyword);
        } else if (!label.isEmpty() && label.equalsIgnoreCase("Everything")) {
            getVideoLibFolderEverythingDetails(keyword, "All");
        } else if (!label.isEmpty() && label.equalsIgnoreCase("Shared With Me")) {
            is_shared=true;
            getVideoLibSharedDetailsCalling("All");
        } else {
            getVideoLibFolderDetailsCalling(itemPosition);
        }
    }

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
                // sheet, then dismiss.
                getVideoResponse(position, totalData, videoID, courseID, courseName, "audio", videoDuration, folderName);
                if (isVideoDownload(videoID, courseID)) {
                    videoLibDetailFragAdapter.updateDownloadedData(position);
                    videoLibDetailFragAdapter.showBottomSheetDialog(courseName);
                }
                transferDialog.dismiss();
            }
        });

        both_audio_video_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVideoResponse(position, totalData, videoID, courseID, courseName, "both", videoDuration, folderName);
                if (isVideoDownload(videoID, courseID)) {
                    videoLibDetailFragAdapter.updateDownloadedData(position);
                    videoLibDetailFragAdapter.showBottomSheetDialog(courseName);
                }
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
                        if (isVideoDownload(videoID, courseID)) {
                            videoLibDetailFragAdapter.updateDownloadedData(position);
                            videoLibDetailFragAdapter.showBottomSheetDialog(courseName);
                        }
                    }
                }, mActivity.getResources().getString(R.string.str_cancel), false);
    }
}
