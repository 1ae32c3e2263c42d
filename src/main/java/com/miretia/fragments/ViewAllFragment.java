/*
 * Lists the videos of one lecture folder in a pull-to-refresh RecyclerView, shown as a two-column
 * grid on tablets and a vertical list on phones, with more pages loaded as the user scrolls.
 * onFragmentReady picks the folder id and requests page 1. Each listing response turns its items
 * into Video objects in videoList, the list given to the adapter, and both scroll listeners add a
 * null loading row before asking for the next page. The fields page, loading, isLastResult,
 * isPullRefresh, keyword and sortOrder hold the paging state that every request and response
 * shares, and local broadcasts for search, sort and watch history change it between onResume and
 * onDestroy. Downloads go from downloadVideo through a details request and a choice dialog to
 * getVideoResponse, which saves a record, and downloadedDataResponse then checks that record's
 * files on disk.
 */
package com.miretia.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.activity.ShowAllVideosActivity;
import com.miretia.activity.VideoLivePlayActivity;
import com.miretia.adapters.GetVideoLibAdapter;
import com.miretia.adapters.GetViewAllVideosAdapter;
import com.miretia.customviews.CustomTextView;
import com.miretia.database.DataBaseHandler;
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
 * Implements SwipeRefreshLayout.OnRefreshListener, so a swipe calls onRefresh; sort_action also
 * calls onRefresh to reload in a new order.
 */
public class ViewAllFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "ViewAllFrag";
    /**
     * Passed as the app identifier argument of every REST call made here: the video details call,
     * the folder listing and the folder search.
     */
    private static final String APP_ID = "YOUR_APP_ID";
    /**
     * Views annotated with BindView; the callbacks and broadcast receivers below touch them
     * directly, so they must be bound before any request or broadcast is handled.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.nested_scroll)
    NestedScrollView nested_scroll;
    /**
     * Empty-state container; shown with a message in tv_hidden when a listing yields nothing, and
     * hidden again before each first-page request.
     */
    @BindView(R.id.lin_nothingToShow)
    LinearLayout lin_nothingToShow;

    @BindView(R.id.rv_coursesList12)
    RecyclerView rv_coursesList12;
    @BindView(R.id.tv_hidden)
    CustomTextView tv_hidden;

    /**
     * Progress overlay, shown for a first-page load that is not a pull refresh and while a video's
     * details are being fetched for download.
     */
    @BindView(R.id.pb_container)
    RelativeLayout pb_container;
    @BindView(R.id.tv_progress)
    CustomTextView tv_progress;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    /**
     * Request code passed to startActivityForResult when the live player is opened.
     */
    final int liveVideoDetails = 101;
    /**
     * Read from Pref_UserID in onFragmentReady; downloadVideo parses it with Integer.parseInt, so
     * it must hold digits by then.
     */
    String userId = "";
    /**
     * downloadedDataResponse overwrites videoID and courseID on each call; openLiveVideos forwards
     * videoID and parent_pos as extras.
     */
    int adaptorPosition, parent_pos, videoID = 0, courseID = 0;
    Activity mActivity;
    DataBaseHandler dataBaseHandler;
    /**
     * Only its size is read: a non-empty list marks a saved download as having scenes.
     */
    List<SceneModel> sceneModelList = new ArrayList<>();
    /**
     * Created with no arguments, so it posts to the looper of the thread that builds the fragment;
     * refreshData schedules its delayed refresh on it.
     */
    Handler handler = new Handler();
    /**
     * itemPosition indexes the app controller's videoLectureFolders to find folderID, and folderID
     * is the folder every listing and search request asks for.
     */
    private int itemPosition, folderID;
    /**
     * Keeps the three receivers from being registered twice when onResume runs again.
     */
    private boolean receiver_registered;
    private GridLayoutManager gridLayoutManager;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True from the moment a loading row is added until a response removes that row or brings a
     * full page; while it is true, neither scroll listener starts another request.
     */
    private boolean loading;
    /**
     * Scratch values that the scroll listeners overwrite on each scroll event before comparing
     * them.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount, lastVisibleItem;
    /**
     * The list handed to the adapter's constructor; every add, remove or clear here is followed by
     * a notify call on getVideosAdapter. A null entry at the end is the loading row.
     */
    private List<Video> videoList = new ArrayList<>();
    /**
     * Checked for null before each use; when it is set, it is refreshed after a download and its
     * inner adapter gets the downloaded position.
     */
    private GetVideoLibAdapter getCoursesAdapter = null;
    private GetViewAllVideosAdapter getVideosAdapter = null;
    /**
     * Receives broadcast_filter_lecture_update with a sortOrder extra, from the first onResume
     * until onDestroy.
     */
    BroadcastReceiver sort_action = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs) {
                    Log.e(TAG, "sort_action called");
                }
                // The extra goes through CheckStringNull before it is compared with the order
                // already applied.
                sortOrder = Utils.CheckStringNull(intent.getStringExtra("sortOrder"));
                if (!sortOrder.equalsIgnoreCase(newSortOrder)) {
                    newSortOrder = sortOrder;
                    // A sort change reloads the list from the first page in the new order.
                    // newSortOrder remembers the order already applied, so a repeated broadcast
                    // with the same value does not reload the list twice. sortOrder is also sent
                    // with every later page request.
                    onRefresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Receives save_history with the list position, video id and last viewed position, and writes
     * that position back into the matching Video so the adapter's next bind sees it.
     */
    BroadcastReceiver update_history = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs) {
                    Log.e(TAG, "update_history called");
                }
                // An empty list has nothing to update, so the broadcast is ignored.
                if (videoList != null && videoList.size() > 0) {
                    // adapterPosition defaults to 0. A position past the end throws
                    // IndexOutOfBoundsException, and a null loading row at that position throws on
                    // getVideoId; the catch below logs either case and leaves the list as it was.
                    int adapterPos = intent.getIntExtra("adapterPosition", 0);
                    int videoID = intent.getIntExtra("VideoId", 0);
                    Video model = videoList.get(adapterPos);
                    // The id check keeps a stale position, left over after the list was reloaded
                    // or re-sorted, from writing progress onto a different video; the adapter is
                    // still notified either way.
                    if (model.getVideoId() == videoID) {
                        videoList.get(adapterPos).setLastViewedPosition(intent.getIntExtra("LastViewedPosition", 0));
                    }
                    if (getVideosAdapter != null) {
                        getVideosAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Created only on phones, while gridLayoutManager is created only on tablets; every reader of
     * either one checks isTablet first.
     */
    private LinearLayoutManager linearLayoutManager = null;
    /**
     * Taken from the arguments. While it is empty, search, sort, refresh and paging send no
     * request; only the first load in onFragmentReady goes out without checking it.
     */
    private String label = "";
    /**
     * Both values start at the same default, so the first sort broadcast reloads the list only if
     * it names a different order.
     */
    private String sortOrder = "datetime:desc", newSortOrder = "datetime:desc";
    /**
     * Non-empty while a search is active; it chooses the search endpoint for refreshes and later
     * pages and is sent as the query each time.
     */
    private String keyword = "";
    /**
     * Set by onRefresh. It keeps the progress overlay hidden, and makes the next non-empty
     * response clear the old rows before adding new ones; every handled response clears it again.
     */
    private boolean isPullRefresh = false;
    /**
     * One-based number of the page requested next. It only grows when a response brings at least
     * one item, so after an empty or failed response the same number is sent again next time.
     */
    private int page = 1;
    /**
     * Page size, reset to 30 on tablets and 15 on phones by each listing call; this initial value
     * only serves scroll checks made before the first call.
     */
    private int item_per_page = 15;
    /**
     * Receives broadcast_lecture_search_keyword. It resets paging and empties the list, then
     * requests page 1 of the new query, or of the plain folder listing when the keyword is empty.
     */
    BroadcastReceiver search_action = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs) {
                    Log.e(TAG, "search_action called");
                }
                // The list is cleared before the request rather than on its response, so rows from
                // the previous query disappear at once. isPullRefresh stays false here, so the
                // overlay shows for this page 1.
                page = 1;
                isLastResult = false;
                lin_nothingToShow.setVisibility(View.GONE);
                videoList.clear();
                if (getVideosAdapter != null) {
                    getVideosAdapter.notifyDataSetChanged();
                }
                keyword = Utils.CheckStringNull(intent.getStringExtra("keyword"));
                if (!keyword.isEmpty()) {
                    if (!label.isEmpty()) {
                        getSearchLectureDrawerFolderDetailsCalling(keyword, folderID);
                    }
                } else {
                    if (!label.isEmpty()) {
                        getLectureDrawerFolderDetailsCalling(folderID);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Set when an empty page arrives, and cleared by a refresh, a sort change or a new search.
     */
    private boolean isLastResult = false;

    /**
     * Android recreates fragments through this public no-argument constructor and restores the
     * arguments set by newInstance.
     */
    public ViewAllFragment() {

    }

    /*
     * Save download details from the video details response
     */
    private void getVideoResponse(int position, String jsonResult, int videoID, int courseID, String courseName,
                                  String audio_only, String videoDuration, String folderName) {
        // Hides the overlay that downloadVideo showed. jsonResult is the Gson text of the details
        // response, and the parsing below expects status, data, data.recordedOn and
        // data.videoFiles in it.
        try {
            pb_container.setVisibility(View.GONE);
            if (jsonResult != null && !jsonResult.isEmpty()) {
                JSONObject jsonObject = new JSONObject(jsonResult);
                String statusCode = jsonObject.getString("status");
                // Only status 202 is stored; any other status shows the response's
                // exceptionMessage. A missing required key throws JSONException, which the outer
                // catch only logs, so nothing is saved.
                if (statusCode.equalsIgnoreCase("202")) {
                    String data = jsonObject.getString("data");
                    JSONObject jsonObject1 = new JSONObject(data);
                    String sceneListPath = jsonObject1.optString("sceneListPath");
                    String speechContentPath = jsonObject1.optString("speechContentPath");
                    // recordedOn is read with getString, so it must be present; its converted form
                    // becomes the saved created date.
                    String recordedOn = jsonObject1.getString("recordedOn");
                    String videoDate = DateFactory.getInstance().getConvertedDate(recordedOn);
                    String videoFiles = jsonObject1.getString("videoFiles");
                    JSONArray jsonVideoFiles = new JSONArray(videoFiles);
                    List<VideoFile> videoFileList = new ArrayList<>();
                    // downloadVideoPath, streamingVideoPath and videoId are required for each
                    // file; a missing thumbnail becomes an empty string through optString.
                    for (int i = 0; i < jsonVideoFiles.length(); i++) {
                        JSONObject jsonObjVideos = jsonVideoFiles.getJSONObject(i);
                        VideoFile videoFile = new VideoFile();
                        videoFile.setDownloadVideoPath(jsonObjVideos.getString("downloadVideoPath"));
                        videoFile.setStreamingVideoPath(jsonObjVideos.getString("streamingVideoPath"));
                        videoFile.setVideoId(jsonObjVideos.getInt("videoId"));
                        videoFile.setThumbnail(jsonObjVideos.optString("thumbnail"));
                        videoFileList.add(videoFile);
                    }
                    // Builds the record kept for offline use. The full details text goes into
                    // totalData, which downloadedDataResponse parses again later to find the
                    // files.
                    MyDownloadModel myDownloadModel = new MyDownloadModel();
                    myDownloadModel.setCourseId("" + courseID);
                    myDownloadModel.setCourseName(courseName);
                    myDownloadModel.setCreated(videoDate);
                    myDownloadModel.setDownload_type("both");
                    myDownloadModel.setHasScene("no");
                    if (sceneModelList.size() > 0) {
                        myDownloadModel.setHasScene("yes");
                    }
                    // Every slot is blanked first, so a video with fewer than five files leaves
                    // the unused slots as empty strings rather than unset.
                    myDownloadModel.setHasSpeech("");
                    myDownloadModel.setRecordedTime("");
                    myDownloadModel.setSceneContentJson("");
                    myDownloadModel.setTotalData(jsonResult);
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
                    // Copies the first five files into slots 1 to 5 in order. With three files,
                    // slots 4 and 5 stay empty; a sixth file or later is kept only inside
                    // totalData.
                    for (int i = 0; i < videoFileList.size(); i++) {
                        if (i == 0) {
                            myDownloadModel.setVideo_1_download((videoFileList.get(i).getDownloadVideoPath()));
                            myDownloadModel.setVideo_1_streaming((videoFileList.get(i).getStreamingVideoPath()));
                            myDownloadModel.setVideo_1_thumb((videoFileList.get(i).getThumbnail()));
                        }
                        if (i == 1) {
                            myDownloadModel.setVideo_2_download((videoFileList.get(i).getDownloadVideoPath()));
                            myDownloadModel.setVideo_2_streaming((videoFileList.get(i).getStreamingVideoPath()));
                            myDownloadModel.setVideo_2_thumb((videoFileList.get(i).getThumbnail()));
                        }
                        if (i == 2) {
                            myDownloadModel.setVideo_3_download((videoFileList.get(i).getDownloadVideoPath()));
                            myDownloadModel.setVideo_3_streaming((videoFileList.get(i).getStreamingVideoPath()));
                            myDownloadModel.setVideo_3_thumb((videoFileList.get(i).getThumbnail()));
                        }
                        if (i == 3) {
                            myDownloadModel.setVideo_4_download((videoFileList.get(i).getDownloadVideoPath()));
                            myDownloadModel.setVideo_4_streaming((videoFileList.get(i).getStreamingVideoPath()));
                            myDownloadModel.setVideo_4_thumb((videoFileList.get(i).getThumbnail()));
                        }
                        if (i == 4) {
                            myDownloadModel.setVideo_5_download((videoFileList.get(i).getDownloadVideoPath()));
                            myDownloadModel.setVideo_5_streaming((videoFileList.get(i).getStreamingVideoPath()));
                            myDownloadModel.setVideo_5_thumb((videoFileList.get(i).getThumbnail()));
                        }
                    }
                    myDownloadModel.setVideoCount("0");
                    myDownloadModel.setVideoId("" + videoID);
                    // The title saved is the courseName the caller passed in.
                    myDownloadModel.setVideoTitle(courseName);
                    // Holds the dialog's choice, "audio" or "both"; downloadedDataResponse reads
                    // it back as the audio-or-video type that decides which files it looks for.
                    myDownloadModel.setAudioVideoType(audio_only);
                    myDownloadModel.setDownloadedDate(Utils.dateToday());
                    myDownloadModel.setVideoDuration(videoDuration);
                    myDownloadModel.setFolderName(folderName);

                    // The record is added to the app-wide download list first and then saved
                    // through dataBaseHandler.
                    AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.add(myDownloadModel);
                    dataBaseHandler.saveDownloadData(myDownloadModel);
                    // Runs the file check for the new record, which also stores videoID and
                    // courseID in this fragment's fields.
                    downloadedDataResponse(position, videoID, courseID);
                    // Schedules a refresh of getCoursesAdapter 500 ms later.
                    refreshData();
                } else {
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, jsonObject.getString("exceptionMessage"),
                            getString(R.string.str_ok), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Nested Scroll Listener
     */
    private void nestedScrollListener() {
        // The same paging rule is installed for both layouts and only the layout manager read
        // differs. It is driven by the NestedScrollView's scroll changes, alongside the
        // RecyclerView listener added in onFragmentReady.
        if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
            nested_scroll.setOnScrollChangeListener(new EndlessParentScrollListener((gridLayoutManager)) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    // Once an empty page has set isLastResult, scrolling here asks for nothing
                    // more until a refresh, a sort change or a new search clears it.
                    if (!isLastResult) {
                        totalItemCount = gridLayoutManager.getItemCount();
                        lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                        // Loads when no more than one page of rows lies past the last visible one.
                        // Tablet example: 60 rows, last visible index 31, 60 <= 31 + 30 = 61, so
                        // the next page is requested; at index 29, 60 > 59 and nothing happens.
                        if (!loading && totalItemCount <= (lastVisibleItem + item_per_page)) {
                            // The null entry is the loading row. Adding it before the request lets
                            // the response find it at the end of the list and remove it.
                            videoList.add(null);
                            getVideosAdapter.notifyItemInserted(videoList.size() - 1);
                            // Set before the delay, so scroll events in the next 200 ms do not
                            // queue further requests.
                            loading = true;
                            // The request itself goes out 200 ms after the loading row is
                            // inserted.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loading = true;
                                    // The search endpoint is used while a keyword is active, so
                                    // later pages continue the same query.
                                    if (!keyword.isEmpty()) {
                                        if (!label.isEmpty()) {
                                            getSearchLectureDrawerFolderDetailsCalling(keyword, folderID);
                                        }
                                    } else {
                                        if (!label.isEmpty()) {
                                            getLectureDrawerFolderDetailsCalling(folderID);
                                        }
                                    }
                                }
                            }, 200);
                        }
                    }
                }
            });
        } else {
            // Phone variant, the same as the tablet branch except that it reads
            // linearLayoutManager.
            nested_scroll.setOnScrollChangeListener(new EndlessParentScrollListener((linearLayoutManager)) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    if (!isLastResult) {
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // Same threshold as the tablet branch, with a page size of 15: 30 rows and
                        // last visible index 16 give 30 <= 31, so a page is requested.
                        if (!loading && totalItemCount <= (lastVisibleItem + item_per_page)) {
                            videoList.add(null);
                            getVideosAdapter.notifyItemInserted(videoList.size() - 1);
                            loading = true;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loading = true;
                                    if (!keyword.isEmpty()) {
                                        if (!label.isEmpty()) {
                                            getSearchLectureDrawerFolderDetailsCalling(keyword, folderID);
                                        }
                                    } else {
                                        if (!label.isEmpty()) {
                                            getLectureDrawerFolderDetailsCalling(folderID);
                                        }
                                    }
                                }
                            }, 200);
                        }
                    }
                }
            });
        }
    }

    /*
     * Creates the fragment with the given arguments
     */
    public static ViewAllFragment newInstance(Bundle args) {
        // The arguments must carry itemPosition and label, which onFragmentReady reads.
        ViewAllFragment fragment = new ViewAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /*
     * Download Video
     */
    public void downloadVideo(int position, int videoID, int courseID, String courseName, String videoDuration, String folderName) {
        // A video already in the download table for this user and course is skipped with no
        // message.
        boolean alreadyDownloading = isVideoDownload(videoID, courseID);
        if (!alreadyDownloading) {
            // Without a network connection the internet-connection dialog is shown instead and
            // nothing is requested.
            if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
                pb_container.setVisibility(View.VISIBLE);
                String authToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
                // userId must parse as an int; otherwise Integer.parseInt throws
                // NumberFormatException here, before any request is made.
                Call<GetVideoDetailsResponse> call = AppControllerPlayMediaShareIQ.getRestClient().getRestService()
                        .getVideoDetails(APP_ID, videoID,
                        authToken, Utils.getDeviceType(mActivity), "2", Utils.getDeviceModel(),
                        Utils.getDeviceVersion(mActivity), Integer.parseInt(userId));
                // On Android, Retrofit delivers these callbacks on the main thread, so the views
                // are changed directly.
                call.enqueue(new Callback<GetVideoDetailsResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<GetVideoDetailsResponse> call1, @NonNull Response<GetVideoDetailsResponse> response) {
                        pb_container.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        // The parsed body is written back to JSON text so that it can be stored as
                        // totalData and parsed with org.json in getVideoResponse.
                        String json = gson.toJson(response.body());
                        if (response.body() != null && json != null && !json.isEmpty()) {
                            // A null body or any status other than 202 ends here after the overlay
                            // is hidden, with no message.
                            if (response.body().getStatus() == 202) {
                                List<VideoFile> videoFiles = response.body().getData().getVideoFiles();
                                // If any file is audio, the user chooses audio only or both;
                                // otherwise a plain confirmation downloads both.
                                if (isContainAudio(videoFiles)) {
                                    showDialogForDownload(json, position, videoID, courseID, courseName, videoDuration, folderName);
                                } else {
                                    showDialogForDownloadVideo(json, position, videoID, courseID, courseName, videoDuration, folderName);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<GetVideoDetailsResponse> call, @NonNull Throwable t) {
                        // On failure the overlay is hidden, a network error is shown and nothing
                        // is saved.
                        pb_container.setVisibility(View.GONE);
                        DialogFactory.getInstance().showAlertDialog(mActivity, "", 0,
                                mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);
                    }
                });
            } else {
                DialogFactory.getInstance().dialogInternetConnection(mActivity);
            }
        }
    }

    /*
     * Check whether the files of a downloaded video exist
     */
    public boolean downloadedDataResponse(int position, int videoID, int courseID) {
        // Stores the ids in the fields before the check; openLiveVideos later forwards this
        // videoID.
        this.videoID = videoID;
        this.courseID = courseID;
        String jsonResponse = "";
        String audio_or_video = "";
        List<VideoFile> localVideoList = new ArrayList<>();
        // Ids are compared as strings, so 12 matches a stored "12"; equalsIgnoreCase makes case
        // irrelevant for the user id.
        String userID = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
        ArrayList<MyDownloadModel> myDownloadList = dataBaseHandler.getMyDownload(
                AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));
        // The first matching record wins. With none, jsonResponse stays empty, no file is checked
        // and the method returns false.
        if (myDownloadList.size() > 0) {
            for (int i = 0; i < myDownloadList.size(); i++) {
                if ((String.valueOf(courseID)).equalsIgnoreCase(myDownloadList.get(i).getCourseId()) &&
                        (String.valueOf(videoID)).equalsIgnoreCase(myDownloadList.get(i).getVideoId()) &&
                        userID.equalsIgnoreCase(myDownloadList.get(i).getUserId())) {
                    jsonResponse = myDownloadList.get(i).getTotalData();
                    audio_or_video = myDownloadList.get(i).getAudioVideoType();
                    break;
                }
            }
        }
        try {
            // totalData must be the details text that getVideoResponse saved. A parse error is
            // logged and leaves localVideoList with the files read before it.
            if (jsonResponse != null && !jsonResponse.isEmpty()) {
                JSONObject jsonObject = new JSONObject(jsonResponse);
                String statusCode = jsonObject.getString("status");
                if (statusCode.equalsIgnoreCase("202")) {
                    String data = jsonObject.getString("data");
                    JSONObject jsonObject1 = new JSONObject(data);
                    String videoFiles = jsonObject1.getString("videoFiles");
                    JSONArray jsonVideoFiles = new JSONArray(videoFiles);
                    for (int i = 0; i < jsonVideoFiles.length(); i++) {
                        JSONObject jsonObjVideos = jsonVideoFiles.getJSONObject(i);
                        VideoFile videoFile = new VideoFile();
                        videoFile.setDownloadVideoPath(jsonObjVideos.getString("downloadVideoPath"));
                        videoFile.setStreamingVideoPath(jsonObjVideos.getString("streamingVideoPath"));
                        videoFile.setVideoId(jsonObjVideos.getInt("videoId"));
                        videoFile.setThumbnail(jsonObjVideos.optString("thumbnail"));
                        localVideoList.add(videoFile);
                    }
                } else {
                    // A stored response with another status shows its exceptionMessage and leaves
                    // the file list empty, so the result is false.
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, jsonObject.getString("exceptionMessage"),
                            getString(R.string.str_ok), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean tempStatus = false;
        int count = 0;
        // The result depends on the saved type. In audio mode, non-audio files count as present.
        // In video mode each existing file adds to count. A missing file ends the check with
        // false.
        for (int i = 0; i < localVideoList.size(); i++) {
            if (audio_or_video.equalsIgnoreCase("audio")) {
                if (Utils.showLogs) {
                    Log.e(TAG, "audio downloading...............................");
                }
                if (Utils.isAudioFile(localVideoList.get(i).getDownloadVideoPath())) {
                    String audioPath = localVideoList.get(i).getDownloadVideoPath();
                    // The file name is the last segment after "/": ".../media/part1.mp3" gives
                    // "part1.mp3", which downloadfileName combines with the video, course and user
                    // ids to build the stored name.
                    String[] audioMp3output = (audioPath.split("/"));
                    String audioMp3Name = audioMp3output[audioMp3output.length - 1];
                    String audioFilePath = Globals.getInstance(mActivity).videoDirPath + File.separator + Globals.getInstance(mActivity).downloadfileName(audioMp3Name, String.valueOf(videoID),
                            String.valueOf(courseID), userId);
                    File audioFile = new File(audioFilePath);
                    if (audioFile.exists()) {
                        tempStatus = true;
                        if (Utils.showLogs) {
                            Log.e(TAG, "file available : ::::::::::::::::::::");
                        }
                    } else {
                        File redownloadAudio = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + Globals.getInstance(mActivity).downloadfileName(audioMp3Name, String.valueOf(videoID),
                                String.valueOf(courseID), userId));
                        // A file saved under the bare name in the same directory is accepted as
                        // well.
                        File oldFile = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + audioMp3Name);
                        if (redownloadAudio.exists() || oldFile.exists()) {
                            count++;
                            tempStatus = true;
                        } else {
                            tempStatus = false;
                            break;
                        }
                    }
                    if (count == localVideoList.size()) {
                        if (Utils.showLogs) {
                            Log.e(TAG, "count ::::::: : " + count);
                        }
                        tempStatus = true;
                    }
                } else {
                    tempStatus = true;
                }
            } else {
                if (Utils.showLogs) {
                    Log.e(TAG, "video downloading...............................");
                }
                // In video mode every listed file, audio or not, must be found under one of the
                // two names.
                String audioMp3outputPath = localVideoList.get(i).getDownloadVideoPath();
                String[] audioMp3output1 = (audioMp3outputPath.split("/"));
                String mp3Name = audioMp3output1[audioMp3output1.length - 1];
                String filePath = Globals.getInstance(mActivity).videoDirPath + File.separator + Globals.getInstance(mActivity).downloadfileName(mp3Name, String.valueOf(videoID),
                        String.valueOf(courseID), userId);
                File file = new File(filePath);
                // A file found under the combined name adds to count but leaves tempStatus alone;
                // only the count check below turns it true.
                if (file.exists()) {
                    count = count + 1;
                    if (Utils.showLogs) {
                        Log.e(TAG, "count :::::::: " + count);
                    }
                } else {
                    File redownloadVideo = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + Globals.getInstance(mActivity).downloadfileName(mp3Name, String.valueOf(videoID),
                            String.valueOf(courseID), userId));
                    // As in audio mode, the bare file name in the same directory also counts.
                    File oldFile = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + mp3Name);
                    if (redownloadVideo.exists() || oldFile.exists()) {
                        count++;
                        tempStatus = true;
                    } else {
                        // The first file missing under both names ends the loop with false,
                        // whatever earlier files showed.
                        tempStatus = false;
                        break;
                    }
                }
                // Example with two files that both exist: after the first, count is 1 and
                // tempStatus is still false; after the second, count is 2, equal to the list size,
                // so the result is true.
                if (count == localVideoList.size()) {
                    if (Utils.showLogs) {
                        Log.e(TAG, "count ::::::: : " + count);
                    }
                    tempStatus = true;
                }
            }
        }
        // An empty file list returns false.
        return tempStatus;
    }

    /*
     * Get Drawer Folder Details
     */
    public void getLectureDrawerFolderDetailsCalling(int id) {
        // The page size is set on each call, so the full-page test in the response always uses the
        // value for this device.
        if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
            item_per_page = 30;
        } else {
            item_per_page = 15;
        }
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            // The overlay shows only for a first page that is not a pull refresh; the swipe layout
            // shows its own spinner, and later pages show the loading row.
            if (page == 1 && !isPullRefresh) {
                lin_nothingToShow.setVisibility(View.GONE);
                pb_container.setVisibility(View.VISIBLE);
            }
            // This local userId is read fresh from preferences, not from the field; it and
            // Pref_OrganizationID must parse as ints.
            String userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            String accessToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            // sortOrder and page are read when the call is built, so a sort change or a search
            // applies from the next request on. The boolean argument is true when Pref_RoleID
            // equals "3".
            Call<ResponseBody> call3 = AppControllerPlayMediaShareIQ.getRestClient().getRestService()
                    .getLectureDrawerFolderDetails(id, "CourseId", "", "", sortOrder,
                    Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID")),
                    (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID")).equals("3"), item_per_page, page,
                    -1, Integer.parseInt(userId), "undefined", "undefined", 0, false,
                    0, 0, true, AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"),
                    0, APP_ID, accessToken);
            call3.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call3, @NonNull Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            if (Utils.showLogs) {
                                Log.e(TAG, "getLectureDrawerFolderDetails-----");
                            }
                            String jsonResult = response.body().string();
                            // Page 1 replaces the list, so old rows, including any loading row,
                            // are dropped before parsing.
                            if (page == 1) {
                                if (videoList.size() > 0) {
                                    videoList.clear();
                                }
                            }
                            if (jsonResult != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonResult);
                                    JSONArray jsonArray = jsonObject.optJSONArray("items");
                                    // A non-empty items array advances page; a missing or empty
                                    // one is treated as the end of the results.
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        page = page + 1;
                                        swipe_refresh_layout.setRefreshing(false);
                                        rv_coursesList12.setVisibility(View.VISIBLE);
                                        lin_nothingToShow.setVisibility(View.GONE);
                                        // A pull refresh clears the rows only now that new items
                                        // have arrived, so the old list stays on screen while the
                                        // refresh is pending.
                                        if (isPullRefresh) {
                                            isPullRefresh = false;
                                            videoList.clear();
                                            if (getVideosAdapter != null) {
                                                getVideosAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        // Removes the trailing loading row added by a scroll
                                        // listener and lets scrolling trigger again.
                                        if (videoList.size() > 0) {
                                            if (videoList.get(videoList.size() - 1) == null) {
                                                loading = false;
                                                videoList.remove(videoList.size() - 1);
                                                getVideosAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        }
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            // A full page, 15 on phones or 30 on tablets, allows
                                            // paging again; a shorter page leaves loading as it
                                            // was, which is false only if a loading row was just
                                            // removed.
                                            if (jsonArray.length() == item_per_page) {
                                                loading = false;
                                            }
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                                Video video = new Video();
                                                // Absent optional keys fall back to the optString,
                                                // optInt and optBoolean defaults: an empty string, 0
                                                // or false.
                                                video.setDuration(jsonObject1.optString("duration"));
                                                video.setId(jsonObject1.optInt("videoid"));
                                                video.isLoaderShowing();
                                                video.setLastViewedPosition(jsonObject1.optInt("lastViewedPosition"));
                                                video.setRecordedOn(DateFactory.getInstance().getConvertedDate2(jsonObject1.optString("datetime")));
                                                video.setThumbnail(jsonObject1.optString("thumbnail"));
                                                // Without a title, the row is named from the course
                                                // name and the formatted datetime joined by "-".
                                                // That case needs the course object; without it the
                                                // exception is caught below and the rest of the page
                                                // is not added.
                                                if(Utils.CheckStringNull(jsonObject1.optString("title")).isEmpty()){
                                                    video.setTitle(jsonObject1.optJSONObject("course").optString("name") + "-" + DateFactory.getInstance().getConvertedDate2nd(jsonObject1.optString("datetime")));
                                                }else {
                                                    video.setTitle(jsonObject1.optString("title"));
                                                }
                                                video.setVideoId(jsonObject1.optInt("videoid"));
                                                video.setNewVideo(false);
                                                video.setRoomName(Utils.CheckStringNull(jsonObject1.optString("room")));
                                                // The folder object is read for every item in the
                                                // same way, and its name is stored for the download
                                                // record.
                                                video.setFolderName(jsonObject1.optJSONObject("folder").optString("name"));
                                                video.setIspublic(jsonObject1.optBoolean("ispublic"));
                                                video.setIsfeatured(jsonObject1.optBoolean("isfeatured"));
                                                video.setIsactive(jsonObject1.optBoolean("isactive"));
                                                video.setIsaudioonly(jsonObject1.optBoolean("isaudioonly"));
                                                video.setStatus(jsonObject1.optString("status"));
                                                video.setTranscription(Utils.CheckStringNull(jsonObject1.optString("transcription")));
                                                videoList.add(video);
                                            }
                                            // One notifyDataSetChanged covers the clear, the
                                            // loading-row removal and the appends above.
                                            getVideosAdapter.notifyDataSetChanged();
                                            if (videoList.size() == 0) {
                                                rv_coursesList12.setVisibility(View.GONE);
                                                lin_nothingToShow.setVisibility(View.VISIBLE);
                                                tv_hidden.setText(mActivity.getResources().getString(R.string.str_no_lectures_available));
                                            }
                                        }
                                    } else {
                                        // An empty page sets isLastResult so the nested-scroll
                                        // listener stops asking. An empty first page with no rows
                                        // shows the no-lectures message.
                                        isLastResult = true;
                                        if (videoList.size() > 0) {
                                            if (videoList.get(videoList.size() - 1) == null) {
                                                videoList.remove(videoList.size() - 1);
                                                getVideosAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        } else {
                                            rv_coursesList12.setVisibility(View.GONE);
                                            lin_nothingToShow.setVisibility(View.VISIBLE);
                                            tv_hidden.setText(mActivity.getResources().getString(R.string.str_no_lectures_available));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // A null body, which Retrofit gives for a non-success HTTP response,
                            // shows the empty state.
                            rv_coursesList12.setVisibility(View.GONE);
                            lin_nothingToShow.setVisibility(View.VISIBLE);
                            tv_hidden.setText(mActivity.getResources().getString(R.string.str_no_lectures_available));
                        }

                        // Runs after every handled response, ending both the overlay and the swipe
                        // spinner.
                        pb_container.setVisibility(View.GONE);
                        swipe_refresh_layout.setRefreshing(false);
                        isPullRefresh = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call3, @NonNull Throwable t) {
                    if (Utils.showLogs) {
                        Log.e(TAG, t.toString());
                    }
                    // Network and conversion failures both go to showListFailure with the
                    // no-lectures text.
                    showListFailure(R.string.str_no_lectures_available);
                }
            });
        } else {
            pb_container.setVisibility(View.GONE);
            swipe_refresh_layout.setRefreshing(false);
            DialogFactory.getInstance().dialogInternetConnection(mActivity);
        }
    }

    /**
     * After a failed list request: stops the spinners and paging, drops the loading row, shows the
     * empty state with emptyText when nothing is listed, and shows the network error.
     */
    private void showListFailure(int emptyText) {
        pb_container.setVisibility(View.GONE);
        swipe_refresh_layout.setRefreshing(false);
        // Clearing loading lets the next scroll retry, and because page did not advance, the same
        // page is asked for again.
        loading = false;
        if (videoList.size() > 0 && videoList.get(videoList.size() - 1) == null) {
            videoList.remove(videoList.size() - 1);
            getVideosAdapter.notifyItemRemoved(videoList.size());
        }
        if (videoList.size() == 0) {
            rv_coursesList12.setVisibility(View.GONE);
            lin_nothingToShow.setVisibility(View.VISIBLE);
            tv_hidden.setText(mActivity.getResources().getString(emptyText));
        }
        DialogFactory.getInstance().showAlertDialog(mActivity, "", 0,
                mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);
    }

    /**
     * Same flow as getLectureDrawerFolderDetailsCalling, but it searches for keyword inside folder
     * id and shows the no-results text for an empty state.
     */
    public void getSearchLectureDrawerFolderDetailsCalling(final String keyword, final int id) {
        if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
            item_per_page = 30;
        } else {
            item_per_page = 15;
        }
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            if (page == 1 && !isPullRefresh) {
                lin_nothingToShow.setVisibility(View.GONE);
                pb_container.setVisibility(View.VISIBLE);
            }
            String userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            String accessToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            // keyword and id are sent with the fixed scope values "All" and "course"; sortOrder
            // and page come from the fields at call time.
            Call<ResponseBody> call13 = AppControllerPlayMediaShareIQ.getRestClient().getRestService()
                    .getSearchLectureDrawerFolderDetails(keyword, "All", "course", id,
                    sortOrder, Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID")),
                    (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID"))
                            .equals("3"), item_per_page, page, -1, Integer.parseInt(userId), "undefined",
                    "undefined", 0, false, 0, 0, true,
                    AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"), 0,
                    APP_ID, accessToken);
            call13.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call13, @NonNull Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            if (Utils.showLogs) {
                                Log.e(TAG, "getSearchLectureDrawerFolderDetails-----");
                            }
                            String jsonResult = response.body().string();
                            if (page == 1) {
                                if (videoList.size() > 0) {
                                    videoList.clear();
                                }
                            }
                            if (jsonResult != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonResult);
                                    JSONArray jsonArray = jsonObject.optJSONArray("items");
                                    // Items are parsed exactly as in the folder listing, so a
                                    // change to the row mapping belongs in both methods.
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        page = page + 1;
                                        swipe_refresh_layout.setRefreshing(false);
                                        rv_coursesList12.setVisibility(View.VISIBLE);
                                        lin_nothingToShow.setVisibility(View.GONE);
                                        if (isPullRefresh) {
                                            isPullRefresh = false;
                                            videoList.clear();
                                            if (getVideosAdapter != null) {
                                                getVideosAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        if (videoList.size() > 0) {
                                            if (videoList.get(videoList.size() - 1) == null) {
                                                loading = false;
                                                videoList.remove(videoList.size() - 1);
                                                getVideosAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        }
                                        // As in the folder listing, a full page allows paging
                                        // again and a shorter one leaves loading as it is.
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            if (jsonArray.length() == item_per_page) {
                                                loading = false;
                                            }
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                                Video video = new Video();
                                                video.setDuration(jsonObject1.optString("duration"));
                                                video.setId(jsonObject1.optInt("videoid"));
                                                video.isLoaderShowing();
                                                video.setLastViewedPosition(jsonObject1.optInt("lastViewedPosition"));
                                                video.setRecordedOn(DateFactory.getInstance().getConvertedDate2(jsonObject1.optString("datetime")));
                                                video.setThumbnail(jsonObject1.optString("thumbnail"));
                                                if(Utils.CheckStringNull(jsonObject1.optString("title")).isEmpty()){
                                                    video.setTitle(jsonObject1.optJSONObject("course").optString("name") + "-" + DateFactory.getInstance().getConvertedDate2nd(jsonObject1.optString("datetime")));
                                                }else {
                                                    video.setTitle(jsonObject1.optString("title"));
                                                }
                                                video.setVideoId(jsonObject1.optInt("videoid"));
                                                video.setNewVideo(false);
                                                video.setRoomName(Utils.CheckStringNull(jsonObject1.optString("room")));
                                                video.setFolderName(jsonObject1.optJSONObject("folder").optString("name"));
                                                video.setIspublic(jsonObject1.optBoolean("ispublic"));
                                                video.setIsfeatured(jsonObject1.optBoolean("isfeatured"));
                                                video.setIsactive(jsonObject1.optBoolean("isactive"));
                                                video.setIsaudioonly(jsonObject1.optBoolean("isaudioonly"));
                                                video.setStatus(jsonObject1.optString("status"));
                                                video.setTranscription(Utils.CheckStringNull(jsonObject1.optString("transcription")));
                                                videoList.add(video);
                                            }
                                            getVideosAdapter.notifyDataSetChanged();
                                            if (videoList.size() == 0) {
                                                rv_coursesList12.setVisibility(View.GONE);
                                                lin_nothingToShow.setVisibility(View.VISIBLE);
                                                tv_hidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));
                                            }
                                        }
                                    } else {
                                        // An empty page ends paging for this query; with no rows,
                                        // the no-results message is shown.
                                        isLastResult = true;
                                        if (videoList.size() > 0) {
                                            if (videoList.get(videoList.size() - 1) == null) {
                                                videoList.remove(videoList.size() - 1);
                                                getVideosAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        } else {
                                            rv_coursesList12.setVisibility(View.GONE);
                                            lin_nothingToShow.setVisibility(View.VISIBLE);
                                            tv_hidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // A null body shows the empty state with the no-results text.
                            rv_coursesList12.setVisibility(View.GONE);
                            lin_nothingToShow.setVisibility(View.VISIBLE);
                            tv_hidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));
                        }
                        pb_container.setVisibility(View.GONE);
                        swipe_refresh_layout.setRefreshing(false);
                        isPullRefresh = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call13, @NonNull Throwable t) {
                    if (Utils.showLogs) {
                        Log.e(TAG, t.toString());
                    }
                    // Failures use the no-results text for the empty state, then show the network
                    // error.
                    showListFailure(R.string.str_no_results_found);
                }
            });
        } else {
            pb_container.setVisibility(View.GONE);
            swipe_refresh_layout.setRefreshing(false);
            DialogFactory.getInstance().dialogInternetConnection(mActivity);
        }
    }

    /*
     * Check for Audio
     */
    public boolean isContainAudio(List<VideoFile> videoFiles) {
        // Returns true at the first file whose download path Utils.isAudioFile accepts; an empty
        // list gives false.
        boolean isAudioContain = false;
        for (int i = 0; i < videoFiles.size(); i++) {
            if (Utils.isAudioFile(videoFiles.get(i).getDownloadVideoPath())) {
                isAudioContain = true;
                break;
            }
        }
        return isAudioContain;
    }

    /*
     * Check for Offline Video
     */
    public boolean isVideoDownload(int videoID, int courseID) {
        // Uses the same match as downloadedDataResponse, comparing course, video and user ids as
        // strings. It only checks the download table, not the files on disk.
        String userID = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
        ArrayList<MyDownloadModel> myDownloadList = dataBaseHandler.getMyDownload(
                AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));
        boolean isDownloaded = false;
        if (myDownloadList.size() > 0) {
            for (int i = 0; i < myDownloadList.size(); i++) {
                if ((String.valueOf(courseID)).equalsIgnoreCase(myDownloadList.get(i).getCourseId()) &&
                        (String.valueOf(videoID)).equalsIgnoreCase(myDownloadList.get(i).getVideoId()) &&
                        userID.equalsIgnoreCase(myDownloadList.get(i).getUserId())) {
                    isDownloaded = true;
                    break;
                }
            }
        }
        return isDownloaded;
    }

    /*
     * onCreate Method
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment add items to the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The receivers stay registered from the first onResume until here, so they also run
            // while the fragment is paused.
            if (receiver_registered) {
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(search_action);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(sort_action);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(update_history);
                receiver_registered = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * This is the method which is called when new screen is created
     */
    @Override
    public void onFragmentReady() {
        // Sets mActivity, dataBaseHandler and userId, which the request, download and dialog code
        // all need, before the first request goes out.
        mActivity = getActivity();
        dataBaseHandler = new DataBaseHandler(mActivity);
        // The overlay shows only when the list is empty, as on first creation; a list kept from
        // earlier is shown at once.
        if (videoList.size() == 0) {
            pb_container.setVisibility(View.VISIBLE);
        }
        userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
        if (getArguments() != null) {
            // getInt gives 0 when itemPosition is missing, and getString gives null for a missing
            // label.
            itemPosition = getArguments().getInt("itemPosition");
            label = getArguments().getString("label");
        }
        // itemPosition must be a valid index into the app controller's videoLectureFolders.
        folderID = AppControllerPlayMediaShareIQ.getInstance().videoLectureFolders.get(itemPosition).getId();
        // The first request goes out before the layout manager and adapter are set. Its callback
        // runs on the main thread after this method returns, by which time both exist.
        getLectureDrawerFolderDetailsCalling(folderID);

        ItemOffsetDecoration itemDecoration;
        if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
            itemDecoration = new ItemOffsetDecoration(mActivity, R.dimen.dp_2);
        } else {
            itemDecoration = new ItemOffsetDecoration(mActivity, R.dimen.dp_3);
        }

        if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
            // Two columns on tablets with the smaller item spacing; phones get a single vertical
            // list.
            gridLayoutManager = new GridLayoutManager(mActivity, 2);
            rv_coursesList12.setLayoutManager(gridLayoutManager);
            rv_coursesList12.setHasFixedSize(true);
            rv_coursesList12.addItemDecoration(itemDecoration);
        } else {
            linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_coursesList12.setLayoutManager(linearLayoutManager);
            rv_coursesList12.setHasFixedSize(true);
        }

        // Loads when the last visible row reaches the end: 5 visible rows starting at index 25 in
        // a 30-row list give 30 >= 30. Only downward scrolls, with dy > 0, are checked.
        rv_coursesList12.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {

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
                    if (!loading && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Set before the listener runs, so further scroll events trigger nothing
                        // until a response clears it.
                        loading = true;
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        });

        // An adapter kept from earlier is attached to the new RecyclerView with the same list
        // instead of being rebuilt.
        if (getVideosAdapter != null) {
            rv_coursesList12.setAdapter(getVideosAdapter);
            getVideosAdapter.notifyDataSetChanged();
        } else {
            // courseID is 0 here unless downloadedDataResponse has already run.
            getVideosAdapter = new GetViewAllVideosAdapter(mActivity, this, videoList, courseID, "");
            rv_coursesList12.setAdapter(getVideosAdapter);
            getVideosAdapter.notifyDataSetChanged();
        }

        // The listeners are installed after the adapter exists, because both add the loading row
        // through getVideosAdapter.
        setOnLoadMoreListener();
        nestedScrollListener();
        swipe_refresh_layout.setEnabled(true);
        swipe_refresh_layout.setOnRefreshListener(this);
        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary,
                R.color.colorPrimary);
    }

    @Override
    public void onRefresh() {
        // Called by the swipe layout and by sort_action. Resetting page and isLastResult restarts
        // paging; the old rows stay until the first page arrives.
        isPullRefresh = true;
        isLastResult = false;
        page = 1;
        lin_nothingToShow.setVisibility(View.GONE);
        // A refresh uses the search listing while a keyword is set, else the plain folder listing.
        if (!keyword.isEmpty()) {
            if (!label.isEmpty()) {
                getSearchLectureDrawerFolderDetailsCalling(keyword, folderID);
            }
        } else if (!label.isEmpty()) {
            getLectureDrawerFolderDetailsCalling(folderID);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers all three receivers once; the flag keeps later resumes from adding duplicates
        // until onDestroy unregisters them.
        if (!receiver_registered) {
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(search_action, new IntentFilter("broadcast_lecture_search_keyword"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(sort_action, new IntentFilter("broadcast_filter_lecture_update"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(update_history, new IntentFilter("save_history"));
            receiver_registered = true;
        }
    }

    /*
     * Open Show All Videos
     */
    public void openAllVideos(int courseID, String courseName) {
        // Starts ShowAllVideosActivity with the course id and name as extras.
        Intent intent = new Intent(mActivity, ShowAllVideosActivity.class);
        intent.putExtra("courseID", courseID);
        intent.putExtra("courseName", courseName);
        mActivity.startActivity(intent);
    }

    /*
     * Live Videos
     */
    public void openLiveVideos(String courseName, int id, int adapterPosition) {
        // Clears the shared bookmark list before the player opens. videoID and parent_pos come
        // from the fields, so videoID is the one last set by downloadedDataResponse, or 0.
        AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList.clear();
        Intent intent = new Intent(mActivity, VideoLivePlayActivity.class);
        intent.putExtra("adapterPosition", adapterPosition);
        intent.putExtra("parent_pos", parent_pos);
        intent.putExtra("id", id);
        intent.putExtra("videoID", videoID);
        intent.putExtra("course_name", courseName);
        // The result comes back to this fragment under the request code liveVideoDetails.
        startActivityForResult(intent, liveVideoDetails);
    }

    /*
     * Video open to details screen
     */
    public void openVideoDetails(int adapterPosition, int id, int courseID, String courseName, int lastViewedPosition, String videoTitle) {
        // When a detail dialog exists, it is dismissed and the current playlist manager stopped
        // and cleared, so a single dialog and playlist manager are active.
        Common.videoList.clear();
        Common.isPotrateMode = true;
        if (AppControllerPlayMediaShareIQ.getInstance().detailDialog != null) {
            Dialog curDlg = AppControllerPlayMediaShareIQ.getInstance().detailDialog.getDialog();
            if (curDlg != null && curDlg.isShowing()) {
                curDlg.dismiss();
            }
            AppControllerPlayMediaShareIQ.getInstance().detailDialog = null;
            if (AppControllerPlayMediaShareIQ.getInstance().playlistManager != null) {
                AppControllerPlayMediaShareIQ.getInstance().playlistManager.invokeStop();
                AppControllerPlayMediaShareIQ.getInstance().playlistManager = null;
            }
        }
        // A new PlaylistManager is created every time, replacing any that was left when no dialog
        // existed.
        AppControllerPlayMediaShareIQ.getInstance().playlistManager = new PlaylistManager(AppControllerPlayMediaShareIQ.getInstance());
        // The last viewed position is multiplied by 1000 before playback, so 90 becomes 90000.
        Common.lastPlayDuration = lastViewedPosition * 1000;
        AppControllerPlayMediaShareIQ.getInstance().detailDialog = new DetailDialog(mActivity, courseID, id, courseName,
                videoTitle, adapterPosition, parent_pos, null, false, false);
        // mActivity must be an AppCompatActivity; the cast throws ClassCastException otherwise.
        AppControllerPlayMediaShareIQ.getInstance().detailDialog.show(((AppCompatActivity) mActivity).getSupportFragmentManager(), "abc");
        // Applies the slide_down animation for the incoming screen while the current one stays
        // put.
        mActivity.overridePendingTransition(R.anim.slide_down, R.anim.slide_no_change);
    }

    public void refreshData() {
        // After 500 ms, notifies getCoursesAdapter on the UI thread; nothing happens if it is
        // null. mActivity must still be set when the delay ends.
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

    @Override
    public int getFragmentLayout() {
        // Layout id given to BaseFragment; it must hold every view id bound above.
        return R.layout.fragment_drawer_view_all;
    }

    public void setOnLoadMoreListener() {
        // Used by the RecyclerView scroll listener. It adds the loading row and requests the next
        // page at once, with neither the nested listener's 200 ms delay nor its isLastResult
        // check.
        this.onLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                videoList.add(null);
                getVideosAdapter.notifyItemInserted(videoList.size() - 1);
                if (!keyword.isEmpty()) {
                    if (!label.isEmpty()) {
                        getSearchLectureDrawerFolderDetailsCalling(keyword, folderID);
                    }
                } else {
                    if (!label.isEmpty()) {
                        getLectureDrawerFolderDetailsCalling(folderID);
                    }
                }
            }
        };
    }

    public void showDialogForDownload(String jsonResult, final int position, final int videoID,
                                      final int courseID, final String courseName, final String videoDuration, final String folderName) {
        // Builds a custom dialog with three options: audio only, both, or cancel.
        View v = View.inflate(mActivity, R.layout.dialog_select_audio_video, null);
        final Dialog spamDialog = new Dialog(mActivity, R.style.ThemeDialogCustom);
        WindowManager.LayoutParams wmlp = spamDialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.dialog_animation;
        spamDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spamDialog.addContentView(new View(mActivity), new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the window attributes, sets full width, wrap-content height and centre gravity,
        // and writes them back; setLayout repeats the size after the fullscreen flag is set.
        lp.copyFrom(spamDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        spamDialog.getWindow().setAttributes(lp);
        spamDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        spamDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // The inflated layout replaces the content added above. It must hold tv_audio_only,
        // both_audio_video_download and tv_cancel, or findViewById returns null and setting the
        // click listener throws.
        spamDialog.setContentView(v);
        spamDialog.setCancelable(true);
        spamDialog.setCanceledOnTouchOutside(true);
        spamDialog.show();
        TextView audio_download = spamDialog.findViewById(R.id.tv_audio_only);
        TextView both_download = spamDialog.findViewById(R.id.both_audio_video_download);
        TextView cancel = spamDialog.findViewById(R.id.tv_cancel);
        audio_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "audio" is saved as the type, so the later file check looks only at audio files
                // for this record.
                getVideoResponse(position, jsonResult, videoID, courseID, courseName, "audio", videoDuration, folderName);
                if (getCoursesAdapter != null) {
                    getCoursesAdapter.getCourseVideosAdapter.updateDownloadedData(position);
                    getCoursesAdapter.getCourseVideosAdapter.showBottomSheetDialog(courseName);
                }
                spamDialog.dismiss();
            }
        });
        both_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "both" makes every listed file count in the later file check.
                getVideoResponse(position, jsonResult, videoID, courseID, courseName, "both", videoDuration, folderName);
                if (getCoursesAdapter != null) {
                    getCoursesAdapter.getCourseVideosAdapter.updateDownloadedData(position);
                    getCoursesAdapter.getCourseVideosAdapter.showBottomSheetDialog(courseName);
                }
                spamDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; nothing is saved.
                spamDialog.dismiss();
            }
        });
    }

    public void showDialogForDownloadVideo(String jsonResult, final int position, final int videoID,
                                           final int courseID, final String courseName, final String videoDuration, final String folderName) {
        // A confirmation with OK and Cancel; only OK saves, and always with type "both", since no
        // audio file was found among the downloads.
        DialogFactory.getInstance().showAlertDialog(mActivity, "", 0,
                mActivity.getResources().getString(R.string.confirm_download),
                mActivity.getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        getVideoResponse(position, jsonResult, videoID, courseID, courseName, "both", videoDuration, folderName);
                        if (getCoursesAdapter != null) {
                            getCoursesAdapter.getCourseVideosAdapter.updateDownloadedData(position);
                            getCoursesAdapter.getCourseVideosAdapter.showBottomSheetDialog(courseName);
                        }
                    }
                }, mActivity.getResources().getString(R.string.str_cancel),
                false);
    }

}
