/*
 * Shows the meetings the server lists for today in a two-column grid, lets the user open one in
 * the live player, and saves a lecture's media for offline use. onFragmentReady sets up the grid,
 * the scroll listeners and pull-to-refresh. onResume fetches the list and registers the search and
 * sort receivers, which reuse the same fetch. getLiveMeetingDetailsCalling parses the JSON array
 * into Video items in the shared videoList that the adapter draws, and paging uses the page
 * counter, the loading flag and a null row at the end of that list. Downloads run through
 * downloadVideo, then a choice dialog, then getVideoResponse (save the record) and finally
 * downloadedDataResponse (queue missing files).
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.activity.VideoLivePlayActivity;
import com.miretia.adapters.GetVideoLibAdapter;
import com.miretia.adapters.LiveMeetingVideoAdapter;
import com.miretia.customviews.CustomTextView;
import com.miretia.database.DataBaseHandler;
import com.miretia.listeners.OnLoadMoreListener;
import com.miretia.responsebody.GetCoursesResponse.Video;
import com.miretia.responsebody.GetVideoDetailsResponse.GetVideoDetailsResponse;
import com.miretia.responsebody.GetVideoDetailsResponse.VideoFile;
import com.miretia.responsebody.MyDownloadModel;
import com.miretia.responsebody.SceneModel;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.DateFactory;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.EndlessParentScrollListener;
import com.miretia.utils.Globals;
import com.miretia.utils.ItemOffsetDecoration;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing the swipe listener lets a pull on the list call onRefresh, which resets paging
 * state and reloads from the first page.
 */
public class LiveMeetingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "LiveMeetingFragm";
    /**
     * Request code passed to startActivityForResult when openLiveVideos launches the live player.
     */
    final int liveVideoDetails = 101;

    @BindView(R.id.rv_coursesList12)
    RecyclerView rv_coursesList12;
    @BindView(R.id.pb_container)
    RelativeLayout pb_container;
    @BindView(R.id.lin_nothingToShow)
    LinearLayout lin_nothingToShow;
    @BindView(R.id.nested_scroll)
    NestedScrollView nested_scroll;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.tv_progress)
    CustomTextView tv_progress;
    @BindView(R.id.iv_noVideos)
    ImageView iv_noVideos;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Filled from the "Pref_UserID" preference in onFragmentReady. downloadedDataResponse uses
     * this field, not a fresh preference read, to build local file names.
     */
    String userId = "";
    /**
     * Both ids are overwritten by every downloadedDataResponse call. courseID is also handed to
     * the adapter when it is first built, when it still holds 0 unless a download has already run.
     */
    int videoID = 0;
    int courseID = 0;
    int adaptorPosition;
    int parent_pos;

    /**
     * Only its size is read: a saved download is marked hasScene "yes" when the list is non-empty,
     * otherwise "no".
     */
    List<SceneModel> sceneModelList = new ArrayList<>();
    /**
     * Created in onFragmentReady, so every download check and save depends on that method having
     * run first.
     */
    DataBaseHandler dataBaseHandler;
    /**
     * Used only by refreshData to delay its adapter refresh by 500 ms.
     */
    Handler handler = new Handler();
    /**
     * The same list instance is handed to the adapter, so every in-place change (clear, reverse,
     * add, remove) must be followed by a notify call before the grid reflects it. A null entry at
     * the end stands for a pending page load.
     */
    private List<Video> videoList = new ArrayList<>();

    /**
     * Scratch values written by the scroll listeners each time they decide whether the end of the
     * list has been reached.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    @BindView(R.id.tv_hidden)
    CustomTextView tv_hidden;
    private int lastVisibleItem;

    private GetVideoLibAdapter getCoursesAdapter = null;
    /**
     * Kept across view re-creation: onFragmentReady reuses an existing adapter instead of building
     * a new one, so loaded items survive.
     */
    private LiveMeetingVideoAdapter liveMeetingVideoAdapter = null;
    /**
     * Prevents the two receivers from being registered again on every onResume; cleared only when
     * onDestroy unregisters them.
     */
    private boolean receiver_registered;

    /**
     * Handles "broadcast_filter_lecture_update". It compares the received order with the one
     * already applied, and only when they differ (ignoring case) reverses the loaded items in
     * place instead of fetching again. Example: both start as "datetime:desc"; receiving
     * "datetime:asc" reverses the list and records asc, and a second "datetime:asc" does nothing.
     */
    BroadcastReceiver sort_action = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs) {
                    Log.e(TAG, "sort_action called");
                }
                sortOrder = Utils.CheckStringNull(intent.getStringExtra("sortOrder"));
                if (!sortOrder.equalsIgnoreCase(newSortOrder)) {
                    newSortOrder = sortOrder;
                    Collections.reverse(videoList);
                    // The surrounding catch absorbs any failure here, including a broadcast that
                    // arrives before the adapter exists.
                    liveMeetingVideoAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Assigned by setOnLoadMoreListener and called by the RecyclerView scroll listener once the
     * last row is in view.
     */
    private OnLoadMoreListener onLoadMoreListener;
    private int itemPosition;
    /**
     * Read from the "label" argument. The search receiver and the nested-scroll pager fetch only
     * when it is non-empty.
     */
    private String label = "";
    /**
     * sortOrder holds the last order received, newSortOrder the order the list currently has. Both
     * start equal, so a broadcast repeating the default does not reverse anything.
     */
    private String sortOrder = "datetime:desc", newSortOrder = "datetime:desc";
    /**
     * True while a page request is outstanding. Both scroll listeners check it so that one request
     * at a time is triggered from scrolling.
     */
    private boolean loading;
    /**
     * Last keyword received from the search broadcast; an empty value and a non-empty one lead to
     * the same fetch, which sends it to the server as the search keyword.
     */
    private String keyword = "";
    private GridLayoutManager gridLayoutManager;
    /**
     * Set by onRefresh and consumed by the next non-empty response, which then redraws the whole
     * adapter.
     */
    private boolean isPullRefresh = false;
    /**
     * Starts at 1 and goes up by one after each non-empty response; onRefresh and a search put it
     * back to 1.
     */
    private int page = 1;
    /**
     * Page size: 15 on phones and 30 on tablets, reset before every fetch. A response of exactly
     * this many rows clears the loading flag, and the nested pager also uses it as a look-ahead
     * distance.
     */
    private int item_per_page = 15;

    /**
     * Handles "broadcast_lecture_search_keyword". It resets paging, empties and redraws the grid,
     * stores the keyword, and refetches only when a label is set, whatever the keyword is.
     */
    BroadcastReceiver search_action = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs) {
                    Log.e(TAG, "search_action called");
                }
                page = 1;
                lin_nothingToShow.setVisibility(View.GONE);
                videoList.clear();
                if (liveMeetingVideoAdapter != null) {
                    liveMeetingVideoAdapter.notifyDataSetChanged();
                }
                keyword = Utils.CheckStringNull(intent.getStringExtra("keyword"));
                if (!keyword.isEmpty()) {
                    if (!label.isEmpty()) {
                        getLiveMeetingDetailsCalling();
                    }
                } else {
                    if (!label.isEmpty()) {
                        getLiveMeetingDetailsCalling();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Set when the server returns an empty array. It stops the nested-scroll pager until onRefresh
     * clears it.
     */
    private boolean isLastResult = false;

    /**
     * Layout resource used for this screen's view.
     */
    @Override
    public int getFragmentLayout() {
        return (R.layout.fragment_drawer_view_all);
    }

    /**
     * Captured in onFragmentReady and used for every context, resource, preference and dialog call
     * afterwards.
     */
    Activity mActivity;

    /**
     * Expected arguments are "itemPosition" (int) and "label" (String), both read in
     * onFragmentReady.
     */
    public static LiveMeetingFragment newInstance(Bundle arguments) {
        LiveMeetingFragment fragment = new LiveMeetingFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Lets this fragment take part in the host activity's options menu.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * The receivers stay registered from onResume until here, so search and sort broadcasts still
     * reach this fragment while it is paused. The flag guards against unregistering receivers that
     * were never registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (receiver_registered) {
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(search_action);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(sort_action);
                receiver_registered = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress overlay first; it stays up until a fetch response, a failure or the
     * no-network path hides it.
     */
    @Override
    public void onFragmentReady() {
        mActivity = getActivity();
        dataBaseHandler = new DataBaseHandler(mActivity);
        pb_container.setVisibility(View.VISIBLE);
        userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
        // A missing "label" leaves the empty default, which disables fetches from search and
        // nested scrolling.
        if (getArguments() != null) {
            itemPosition = getArguments().getInt("itemPosition");
            if (getArguments().getString("label") != null)
                label = getArguments().getString("label");
        }
        // Tablets get dp_2 spacing between cells and phones dp_3.
        ItemOffsetDecoration itemDecoration;
        if (Utils.isTabletDevice(mActivity)) {
            itemDecoration = new ItemOffsetDecoration(mActivity, R.dimen.dp_2);
        } else {
            itemDecoration = new ItemOffsetDecoration(mActivity, R.dimen.dp_3);
        }
        // The grid always has two columns, whatever the device type.
        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        rv_coursesList12.setLayoutManager(gridLayoutManager);
        rv_coursesList12.setHasFixedSize(true);
        rv_coursesList12.addItemDecoration(itemDecoration);
        // Runs only on downward scrolls (dy > 0). A load fires when the visible rows reach the
        // end: with 6 child views, first visible position 10 and 16 items, 6 + 10 >= 16 triggers
        // it. loading is set before the callback so that further scroll events cannot fire a
        // second load.
        rv_coursesList12.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    visibleItemCount = gridLayoutManager.getChildCount();
                    totalItemCount = gridLayoutManager.getItemCount();
                    pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();
                    if (!loading) {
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
        // After view re-creation the existing adapter is reattached, so the items already in
        // videoList show again without a request.
        if (liveMeetingVideoAdapter != null) {
            rv_coursesList12.setAdapter(liveMeetingVideoAdapter);
            liveMeetingVideoAdapter.notifyDataSetChanged();
        } else {
            // The adapter gets this fragment and the shared videoList, plus the fixed "Live" mode
            // string.
            liveMeetingVideoAdapter = new LiveMeetingVideoAdapter(mActivity, this, videoList, courseID, "Live");
            rv_coursesList12.setAdapter(liveMeetingVideoAdapter);
            liveMeetingVideoAdapter.notifyDataSetChanged();
        }
        // Both pagers are installed because the grid sits inside a NestedScrollView, where the
        // parent's scroll can be the one that moves.
        setOnLoadMoreListener();
        nestedScrollListener();
        swipe_refresh_layout.setEnabled(true);
        swipe_refresh_layout.setOnRefreshListener(this);
        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
    }

    /**
     * Clearing isLastResult re-enables nested-scroll paging. The list itself is emptied when the
     * response arrives, not here.
     */
    @Override
    public void onRefresh() {
        isPullRefresh = true;
        isLastResult = false;
        page = 1;
        lin_nothingToShow.setVisibility(View.GONE);
        getLiveMeetingDetailsCalling();
    }

    /**
     * Fetches on every resume, so coming back from the player or another screen reloads the list.
     * Registration happens only once because of the flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        getLiveMeetingDetailsCalling();
        if (!receiver_registered) {
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(search_action, new IntentFilter("broadcast_lecture_search_keyword"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(sort_action, new IntentFilter("broadcast_filter_lecture_update"));
            receiver_registered = true;
        }
    }

    /**
     * Clears the app-wide live bookmark list before the player starts. The adapter position is
     * sent under the "adapterPosition" key, together with the parent position, meeting id, video
     * id and course name.
     */
    public void openLiveVideos(String course_name, int id, int videoID, int parentPosition) {
        AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList.clear();
        Intent intent = new Intent(mActivity, VideoLivePlayActivity.class);
        intent.putExtra("adapterPosition", parentPosition);
        intent.putExtra("parent_pos", parent_pos);
        intent.putExtra("id", id);
        intent.putExtra("videoID", videoID);
        intent.putExtra("course_name", course_name);
        this.startActivityForResult(intent, liveVideoDetails);
    }

    /**
     * Waits 500 ms, then redraws getCoursesAdapter on the UI thread through the activity; nothing
     * happens when that adapter is null.
     */
    public void refreshData() {
        handler.postDelayed(new Runnable() {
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
     * Appends a null row as the loading entry and announces only that insertion, then fetches.
     * Both keyword branches make the same call.
     */
    public void setOnLoadMoreListener() {
        onLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                videoList.add(null);
                liveMeetingVideoAdapter.notifyItemInserted(videoList.size() - 1);
                if (!keyword.isEmpty()) {
                    getLiveMeetingDetailsCalling();
                } else {
                    getLiveMeetingDetailsCalling();
                }
            }
        };
    }


    /**
     * Pages from the NestedScrollView's scroll. A load starts when not already loading and the
     * total item count is within item_per_page of the last visible row; for example, 15 items with
     * row 4 last visible on a phone gives 15 <= 4 + 15. It appends a null loading row, sets
     * loading, and fetches after 200 ms only if a label is set.
     */
    private void nestedScrollListener() {
        nested_scroll.setOnScrollChangeListener(new EndlessParentScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int current_page, int scrollY) {
                if (!isLastResult) {
                    totalItemCount = gridLayoutManager.getItemCount();
                    lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                    if (!loading && totalItemCount <= (lastVisibleItem + item_per_page)) {
                        videoList.add(null);
                        liveMeetingVideoAdapter.notifyItemInserted(videoList.size() - 1);
                        loading = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loading = true;
                                if (!keyword.isEmpty()) {
                                    if (!label.isEmpty()) {
                                        getLiveMeetingDetailsCalling();
                                    }
                                } else {
                                    if (!label.isEmpty()) {
                                        getLiveMeetingDetailsCalling();
                                    }
                                }
                            }
                        }, 200);
                    }
                }
            }
        });
    }

    /**
     * Turns a details response, as a JSON string, into a MyDownloadModel, stores it in memory and
     * in the database, then queues the file downloads and schedules a redraw. The string is the
     * Gson form of the response body, and org.json's getString turns the numeric status 202 into
     * "202", so the comparison matches. Any parse failure, such as a missing "recordedOn",
     * "videoFiles" or file path, lands in the catch, and nothing is saved.
     */
    private void getVideoResponse(int posToDown, String response, int videoId, int courseId, String videoTitle, String audioVideoType, String videoDuration, String folderName) {
        try {
            // Hidden before parsing so the overlay from downloadVideo goes away even when parsing
            // fails.
            pb_container.setVisibility(View.GONE);
            if (response != null && !response.isEmpty()) {
                JSONObject jsonObject = new JSONObject(response);
                String statusCode = jsonObject.getString("status");
                if (statusCode.equalsIgnoreCase("202")) {
                    // The data object comes back as text and is parsed again. sceneListPath and
                    // speechContentPath are read with optString and are not used further here.
                    String data = jsonObject.getString("data");
                    JSONObject res = new JSONObject(data);
                    String sceneListPath = res.optString("sceneListPath");
                    String speechContentPath = res.optString("speechContentPath");
                    String recordedOn = res.getString("recordedOn");
                    String convertedDate = DateFactory.getInstance().getConvertedDate(recordedOn);
                    String videoFiles = res.getString("videoFiles");
                    JSONArray jsonArray = new JSONArray(videoFiles);
                    List<VideoFile> videoFileList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject videoFile = jsonArray.getJSONObject(i);
                        VideoFile videoFiles1 = new VideoFile();
                        // The download and streaming paths and the per-file videoId are required,
                        // and a file lacking any of them aborts the whole save. A missing
                        // thumbnail becomes an empty string.
                        String downloadVideoPath = videoFile.getString("downloadVideoPath");
                        String streamingVideoPath = videoFile.getString("streamingVideoPath");
                        int videoId1 = videoFile.getInt("videoId");
                        String thumbnail = videoFile.optString("thumbnail");
                        videoFiles1.setDownloadVideoPath(downloadVideoPath);
                        videoFiles1.setStreamingVideoPath(streamingVideoPath);
                        videoFiles1.setVideoId(videoId1);
                        videoFiles1.setThumbnail(thumbnail);
                        videoFileList.add(videoFiles1);
                    }
                    MyDownloadModel myDownloadModel = new MyDownloadModel();
                    myDownloadModel.setCourseId(String.valueOf(courseId));
                    myDownloadModel.setCourseName(videoTitle);
                    myDownloadModel.setCreated(convertedDate);
                    myDownloadModel.setDownload_type("both");
                    myDownloadModel.setHasScene("no");
                    // Records "yes" only when sceneModelList has entries at save time.
                    if (sceneModelList.size() > 0) {
                        myDownloadModel.setHasScene("yes");
                    }
                    // Every field starts as an empty string so that slots not filled below are
                    // stored as empty values rather than null.
                    myDownloadModel.setHasSpeech("");
                    myDownloadModel.setRecordedTime("");
                    myDownloadModel.setSceneContentJson("");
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
                    // File k goes into slot k + 1, for at most five slots. With seven files, the
                    // sixth and seventh have no slot and survive only inside the raw response kept
                    // as totalData.
                    for (int k = 0; k < videoFileList.size(); k++) {
                        if (k == 0) {
                            myDownloadModel.setVideo_1_download(videoFileList.get(k).getDownloadVideoPath());
                            myDownloadModel.setVideo_1_streaming(videoFileList.get(k).getStreamingVideoPath());
                            myDownloadModel.setVideo_1_thumb(videoFileList.get(k).getThumbnail());
                        }
                        if (k == 1) {
                            myDownloadModel.setVideo_2_download(videoFileList.get(k).getDownloadVideoPath());
                            myDownloadModel.setVideo_2_streaming(videoFileList.get(k).getStreamingVideoPath());
                            myDownloadModel.setVideo_2_thumb(videoFileList.get(k).getThumbnail());
                        }
                        if (k == 2) {
                            myDownloadModel.setVideo_3_download(videoFileList.get(k).getDownloadVideoPath());
                            myDownloadModel.setVideo_3_streaming(videoFileList.get(k).getStreamingVideoPath());
                            myDownloadModel.setVideo_3_thumb(videoFileList.get(k).getThumbnail());
                        }
                        if (k == 3) {
                            myDownloadModel.setVideo_4_download(videoFileList.get(k).getDownloadVideoPath());
                            myDownloadModel.setVideo_4_streaming(videoFileList.get(k).getStreamingVideoPath());
                            myDownloadModel.setVideo_4_thumb(videoFileList.get(k).getThumbnail());
                        }
                        if (k == 4) {
                            myDownloadModel.setVideo_5_download(videoFileList.get(k).getDownloadVideoPath());
                            myDownloadModel.setVideo_5_streaming(videoFileList.get(k).getStreamingVideoPath());
                            myDownloadModel.setVideo_5_thumb(videoFileList.get(k).getThumbnail());
                        }
                    }
                    myDownloadModel.setVideoCount("0");
                    myDownloadModel.setVideoId(String.valueOf(videoId));
                    myDownloadModel.setVideoTitle(videoTitle);
                    myDownloadModel.setAudioVideoType(audioVideoType);
                    myDownloadModel.setDownloadedDate(Utils.dateToday());
                    myDownloadModel.setVideoDuration(videoDuration);
                    myDownloadModel.setFolderName(folderName);
                    // The database row has to be written before downloadedDataResponse runs,
                    // because that method finds the files to fetch by reading this row back.
                    AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.add(myDownloadModel);
                    dataBaseHandler.saveDownloadData(myDownloadModel);
                    downloadedDataResponse(posToDown, videoId, courseId);
                    refreshData();
                } else {
                    // Any status other than "202" shows the server's exceptionMessage; if that key
                    // is missing, the catch swallows the error and no dialog appears.
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, jsonObject.getString("exceptionMessage"),
                            getString(R.string.str_ok), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when a download record for this video, course and current user already exists.
     * Otherwise it fetches the video details and, on status 202, asks the user what to save: the
     * audio-or-both dialog when any file is audio, a plain confirmation otherwise.
     */
    public void downloadVideo(int posToDown, int videoId, int courseId, String videoTitle, String videoDuration, String folderName) {
        boolean videoDownload = isVideoDownload(videoId, courseId);
        if (!videoDownload) {
            if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
                pb_container.setVisibility(View.VISIBLE);
                String token = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
                // Retrofit delivers these callbacks on the main thread, which is why they can
                // touch views directly.
                Call<GetVideoDetailsResponse> call = AppControllerPlayMediaShareIQ.getRestClient().getRestService().getVideoDetails("YOUR_API_ACCESS_KEY",
                        videoId, token, Utils.getDeviceType(mActivity), "2",
                        Utils.getDeviceModel(), Utils.getDeviceVersion(mActivity), Integer.parseInt(userId));
                call.enqueue(new Callback<GetVideoDetailsResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<GetVideoDetailsResponse> call, @NonNull Response<GetVideoDetailsResponse> response) {
                        pb_container.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        // The parsed body is turned back into JSON so that getVideoResponse can
                        // store it as the raw totalData.
                        String myVideoJson = gson.toJson(response.body());
                        if (response.body() != null && myVideoJson != null && !myVideoJson.isEmpty()) {
                            // Any status other than 202 only hides the overlay, with no message.
                            if (response.body().getStatus() == 202) {
                                List<VideoFile> videoFileList = response.body().getData().getVideoFiles();
                                boolean isContainAudio = isContainAudio(videoFileList);
                                if (isContainAudio) {
                                    showDialogForDownload(myVideoJson, posToDown, videoId, courseId, videoTitle, videoDuration, folderName);
                                } else {
                                    showDialogForDownloadVideo(myVideoJson, posToDown, videoId, courseId, videoTitle, videoDuration, folderName);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<GetVideoDetailsResponse> call, @NonNull Throwable t) {
                        // Transport failures hide the overlay and show a generic network error.
                        pb_container.setVisibility(View.GONE);
                        DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error),
                                mActivity.getString(R.string.str_ok), false);
                    }
                });
            } else {
                DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.internet_not_available),
                        getString(R.string.str_ok), false);
            }
        }
    }

    /**
     * Finds the saved download record for this course, video and user, parses its stored response
     * again, and for each file checks the expected local copy. Missing files are queued with a
     * 1-based index and posToDown. Matching compares ids as strings ignoring case, and only the
     * first matching row is used.
     */
    public boolean downloadedDataResponse(int posToDown, int videoId, int courseId) {
        this.videoID = videoId;
        this.courseID = courseId;
        int downloadCount = 0;
        String totalData = "", audioVideoType = "";
        List<VideoFile> videoFileList = new ArrayList<>();
        // This local userId is used to match rows, while file names below use the field read in
        // onFragmentReady.
        String userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
        ArrayList<MyDownloadModel> myDownloadModels = dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));
        if (myDownloadModels.size() > 0) {
            for (int i = 0; i < myDownloadModels.size(); i++) {
                if (String.valueOf(courseId).equalsIgnoreCase(myDownloadModels.get(i).getCourseId()) &&
                        String.valueOf(videoId).equalsIgnoreCase(myDownloadModels.get(i).getVideoId())
                        && userId.equalsIgnoreCase(myDownloadModels.get(i).getUserId())) {
                    totalData = myDownloadModels.get(i).getTotalData();
                    audioVideoType = myDownloadModels.get(i).getAudioVideoType();
                    break;
                }
            }
        }
        try {
            // With no matching row, totalData stays empty, the file list stays empty, nothing is
            // queued and the method returns false.
            if (totalData != null && !totalData.isEmpty()) {
                JSONObject j1 = new JSONObject(totalData);
                String statusCode = j1.getString("status");
                if (statusCode.equalsIgnoreCase("202")) {
                    String data = j1.getString("data");
                    JSONObject res = new JSONObject(data);
                    String videoFiles = res.getString("videoFiles");
                    JSONArray jsonArray = new JSONArray(videoFiles);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject videoFile = jsonArray.getJSONObject(i);
                        VideoFile videoFiles1 = new VideoFile();
                        String downloadVideoPath = videoFile.getString("downloadVideoPath");
                        String streamingVideoPath = videoFile.getString("streamingVideoPath");
                        int videoId1 = videoFile.getInt("videoId");
                        String thumbnail = videoFile.optString("thumbnail");
                        videoFiles1.setDownloadVideoPath(downloadVideoPath);
                        videoFiles1.setStreamingVideoPath(streamingVideoPath);
                        videoFiles1.setVideoId(videoId1);
                        videoFiles1.setThumbnail(thumbnail);
                        videoFileList.add(videoFiles1);
                    }
                } else {
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, j1.getString("exceptionMessage"),
                            getString(R.string.str_ok), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For "audio" records the result reflects only whether the last audio file checked already
        // existed. For other records it is true only when every file exists: with 3 files of which
        // 2 are present, downloadCount ends at 2, so false, and the third is queued.
        boolean isDownloadContinue = false;
        for (int p = 0; p < videoFileList.size(); p++) {
            // Audio records skip every file that Utils.isAudioFile rejects, so only audio files
            // are queued.
            if (audioVideoType.equalsIgnoreCase("audio")) {
                if (Utils.isAudioFile(videoFileList.get(p).getDownloadVideoPath())) {
                    String names = videoFileList.get(p).getDownloadVideoPath();
                    // The local name is videoId_courseId_userId_ followed by the last segment of
                    // the URL path: videoId 12, courseId 7, userId "5" and a path ending
                    // "/lec.mp3" give "12_7_5_lec.mp3" inside videoDirPath.
                    String videoPath = Globals.getInstance(mActivity).videoDirPath + File.separator +
                            videoId + "_" + courseId + "_" + this.userId + "_" + names.split("/")[names.split("/").length - 1];
                    File videoFile = new File(videoPath);
                    if (!videoFile.exists()) {
                        isDownloadContinue = false;
                        // Only the download service is told about missing files here; this method
                        // does not write them itself.
                        AppControllerPlayMediaShareIQ.getInstance().mDownloadService.createDownloadTask1(AppControllerPlayMediaShareIQ.getInstance(),
                                String.valueOf(videoId), String.valueOf(courseId), p + 1, videoFileList.get(p).getDownloadVideoPath(), posToDown);
                    } else {
                        isDownloadContinue = true;
                    }
                }
            } else {
                String names = videoFileList.get(p).getDownloadVideoPath();
                String videoPath = Globals.getInstance(mActivity).videoDirPath + File.separator +
                        videoId + "_" + courseId + "_" + this.userId + "_" + names.split("/")[names.split("/").length - 1];
                File videoFile = new File(videoPath);
                if (!videoFile.exists()) {
                    AppControllerPlayMediaShareIQ.getInstance().mDownloadService.createDownloadTask1(AppControllerPlayMediaShareIQ.getInstance(),
                            String.valueOf(videoId), String.valueOf(courseId), p + 1, videoFileList.get(p).getDownloadVideoPath(), posToDown);
                } else {
                    downloadCount++;
                }
                if (downloadCount == videoFileList.size()) {
                    isDownloadContinue = true;
                }
            }
        }
        return isDownloadContinue;
    }

    /**
     * Requests today's meetings and replaces videoList with the result. Both branches set the same
     * page size for the device type. The organization, institute, role and user ids come from
     * preferences and are parsed as integers.
     */
    public void getLiveMeetingDetailsCalling() {
        if (page == 1) {
            if (Utils.isTabletDevice(mActivity)) {
                item_per_page = 30;
            } else {
                item_per_page = 15;
            }
        } else {
            if (Utils.isTabletDevice(mActivity)) {
                item_per_page = 30;
            } else {
                item_per_page = 15;
            }
        }
        // Without a connection the empty state and a connection dialog are shown at once, and the
        // refresh spinner is stopped.
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            String userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            String token = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            int organizationID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));
            int instituteID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));
            // Formatted with Locale.US so the digits stay in ASCII whatever the device language.
            // The same date is sent as both bounds of the range.
            String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date(System.currentTimeMillis()));
            Call<ResponseBody> call = AppControllerPlayMediaShareIQ.getRestClient().getRestService().getLiveMeetingDetails(organizationID, keyword,
                    Integer.parseInt(userId), Integer.parseInt(AppSharedPreference.getPreferences
                            (mActivity, "Pref_RoleID")), today, today, instituteID, "YOUR_API_ACCESS_KEY", token);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (Utils.showLogs) {
                        Log.e(TAG, "" + t.toString());
                    }
                    pb_container.setVisibility(View.GONE);
                    swipe_refresh_layout.setRefreshing(false);
                    rv_coursesList12.setVisibility(View.GONE);
                    lin_nothingToShow.setVisibility(View.VISIBLE);
                    tv_hidden.setText(mActivity.getResources().getString(R.string.str_no_meeting_available));
                    iv_noVideos.setVisibility(View.GONE);
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error),
                            mActivity.getString(R.string.str_ok), false);
                }

                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            if (Utils.showLogs) {
                                Log.e(TAG, "getLiveMeetingDetailsCalling-----");
                            }
                            // An OkHttp body can be read only once, so its text is kept in
                            // responseString and all parsing uses that.
                            String responseString = response.body().string();
                            swipe_refresh_layout.setRefreshing(false);
                            if (responseString != null) {
                                try {
                                    // The body must be a top-level JSON array. Any other shape
                                    // throws, the inner catch only logs it, and the overlay is
                                    // still hidden afterwards.
                                    JSONArray json = new JSONArray(responseString);
                                    // The request has no page, so each response holds all of
                                    // today's meetings in the server's order. It replaces the
                                    // whole list rather than adding to it.
                                    videoList.clear();
                                    newSortOrder = "datetime:desc";
                                    if (json.length() > 0) {
                                        page = page + 1;
                                        rv_coursesList12.setVisibility(View.VISIBLE);
                                        lin_nothingToShow.setVisibility(View.GONE);
                                        if (isPullRefresh) {
                                            isPullRefresh = false;
                                            if (liveMeetingVideoAdapter != null) {
                                                liveMeetingVideoAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        if (videoList.size() > 0) {
                                            if ((videoList.get(videoList.size() - 1)) == null) {
                                                loading = false;
                                                videoList.remove(videoList.size() - 1);
                                                liveMeetingVideoAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        }
                                        if (json.length() > 0) {
                                            // Only a full page clears loading: on a phone, 15 rows
                                            // clear it and 9 rows leave it as it was, so a load
                                            // started by scrolling stays blocked.
                                            if (json.length() == item_per_page) {
                                                loading = false;
                                            }
                                            for (int j = 0; j < json.length(); j++) {
                                                JSONObject jObject = json.getJSONObject(j);
                                                Video video = new Video();
                                                String duration = jObject.optString("duration");
                                                int id = jObject.optInt("id");
                                                video.isLoaderShowing();
                                                int lastViewedPosition = jObject.optInt("lastViewedPosition");
                                                String recordedOn = jObject.optString("startTime");
                                                String cardModeImage = jObject.optString("thumbnail");
                                                String title = Utils.CheckStringNull(jObject.optString("title"));
                                                // Without a title, one is made from the course name,
                                                // a dash and the start time as formatted by
                                                // getConvertedDate2nd.
                                                if (title.isEmpty()) {
                                                    video.setTitle(jObject.optString("courseName") + "-" + DateFactory.getInstance().getConvertedDate2nd(jObject.optString("startTime")));
                                                } else {
                                                    video.setTitle(jObject.optString("title"));
                                                }
                                                String ingestorName = jObject.optString("courseName");
                                                // The server's roomName becomes the item's room
                                                // name, and its courseId is stored as the item's
                                                // videoId, which is what the adapter later reads as
                                                // the video id.
                                                String streamKey = jObject.optString("roomName");
                                                int streamId = jObject.optInt("courseId");
                                                video.setNewVideo(false);
                                                boolean isPublic = jObject.optBoolean("ispublic");
                                                boolean isFeatured = jObject.optBoolean("isfeatured");
                                                boolean isActive = jObject.optBoolean("isactive");
                                                boolean isAudioOnly = jObject.optBoolean("isaudioonly");
                                                String isLive = jObject.optString("isLive");
                                                String status = jObject.optString("status");
                                                String shortURL = jObject.optString("url");
                                                video.setDuration(duration);
                                                video.setId(id);
                                                video.setLastViewedPosition(lastViewedPosition);
                                                video.setRecordedOn(recordedOn);
                                                video.setThumbnail(cardModeImage);
                                                video.setCourseName(ingestorName);
                                                video.setRoomName(streamKey);
                                                video.setVideoId(streamId);
                                                video.setIspublic(isPublic);
                                                video.setIsfeatured(isFeatured);
                                                video.setIsactive(isActive);
                                                video.setIsaudioonly(isAudioOnly);
                                                video.setIsLive(isLive);
                                                video.setStatus(status);
                                                video.setUrl(shortURL);
                                                videoList.add(video);
                                            }
                                            if (videoList.size() == 0) {
                                                rv_coursesList12.setVisibility(View.GONE);
                                                lin_nothingToShow.setVisibility(View.VISIBLE);
                                                tv_hidden.setText(mActivity.getResources().getString(R.string.str_no_meeting_available));
                                                iv_noVideos.setVisibility(View.GONE);
                                            } else {
                                                rv_coursesList12.setVisibility(View.VISIBLE);
                                                lin_nothingToShow.setVisibility(View.GONE);
                                                liveMeetingVideoAdapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            if (videoList.size() == 0) {
                                                rv_coursesList12.setVisibility(View.GONE);
                                                lin_nothingToShow.setVisibility(View.VISIBLE);
                                                tv_hidden.setText(mActivity.getResources().getString(R.string.str_no_meeting_available));
                                                iv_noVideos.setVisibility(View.GONE);
                                            } else {
                                                rv_coursesList12.setVisibility(View.VISIBLE);
                                                lin_nothingToShow.setVisibility(View.GONE);
                                                liveMeetingVideoAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    } else {
                                        // An empty array marks the end of paging. Because the list
                                        // was just cleared, this path always ends in the empty
                                        // state.
                                        isLastResult = true;
                                        if (videoList.size() > 0) {
                                            if ((videoList.get(videoList.size() - 1)) == null) {
                                                videoList.remove(videoList.size() - 1);
                                                liveMeetingVideoAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        } else {
                                            rv_coursesList12.setVisibility(View.GONE);
                                            lin_nothingToShow.setVisibility(View.VISIBLE);
                                            tv_hidden.setText(mActivity.getResources().getString(R.string.str_no_meeting_available));
                                            iv_noVideos.setVisibility(View.GONE);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Retrofit gives a null body for non-success HTTP codes, and those
                            // show the empty state too.
                            rv_coursesList12.setVisibility(View.GONE);
                            lin_nothingToShow.setVisibility(View.VISIBLE);
                            tv_hidden.setText(mActivity.getResources().getString(R.string.str_no_meeting_available));
                            iv_noVideos.setVisibility(View.GONE);
                        }
                        // Hides the overlay after every path that gets past reading the body,
                        // including an inner parse failure.
                        pb_container.setVisibility(View.GONE);
                    } catch (Exception e) {
                        // Failures while reading the body fall to the empty state; only the stack
                        // trace is recorded.
                        rv_coursesList12.setVisibility(View.GONE);
                        lin_nothingToShow.setVisibility(View.VISIBLE);
                        tv_hidden.setText(mActivity.getResources().getString(R.string.str_no_meeting_available));
                        iv_noVideos.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
            });
        } else {
            pb_container.setVisibility(View.GONE);
            rv_coursesList12.setVisibility(View.GONE);
            lin_nothingToShow.setVisibility(View.VISIBLE);
            tv_hidden.setText(mActivity.getResources().getString(R.string.str_no_meeting_available));
            iv_noVideos.setVisibility(View.GONE);
            swipe_refresh_layout.setRefreshing(false);
            DialogFactory.getInstance().dialogInternetConnection(mActivity);
        }
    }

    /**
     * True as soon as one file's download path is an audio file per Utils.isAudioFile; an empty
     * list gives false.
     */
    public boolean isContainAudio(List<VideoFile> videoFileList) {
        boolean isContainAudio = false;
        for (int i = 0; i < videoFileList.size(); i++) {
            if (Utils.isAudioFile(videoFileList.get(i).getDownloadVideoPath())) {
                isContainAudio = true;
                break;
            }
        }
        return isContainAudio;
    }

    /**
     * True when any saved download row for the current user has the same course and video ids in
     * string form: courseId 7 matches the stored "7", not "07".
     */
    public boolean isVideoDownload(int videoId, int courseId) {
        String userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
        ArrayList<MyDownloadModel> myDownloadModels = dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));
        if (myDownloadModels.size() > 0) {
            for (int i = 0; i < myDownloadModels.size(); i++) {
                if (String.valueOf(courseId).equalsIgnoreCase(myDownloadModels.get(i).getCourseId())
                        && String.valueOf(videoId).equalsIgnoreCase(myDownloadModels.get(i).getVideoId())
                        && userId.equalsIgnoreCase(myDownloadModels.get(i).getUserId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a full-width, centered dialog offering audio only, both, or cancel. Both save choices
     * run the same save with a different type string, "audio" or "both", which later decides which
     * files downloadedDataResponse queues.
     */
    public void showDialogForDownload(String response, int posToDown, int videoId, int courseId, String videoTitle, String videoDuration, String folderName) {
        View view = View.inflate(mActivity, R.layout.dialog_select_audio_video, null);
        final Dialog dialog = new Dialog(mActivity, R.style.ThemeDialogCustom);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.addContentView(new View(mActivity), new
                WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // setContentView replaces the placeholder view added above, and the buttons are looked up
        // from this layout after show().
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tv_audioOnly = dialog.findViewById(R.id.tv_audio_only);
        TextView both_audio_video_download = dialog.findViewById(R.id.both_audio_video_download);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        tv_audioOnly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVideoResponse(posToDown, response, videoId, courseId, videoTitle, "audio", videoDuration, folderName);
                // getCoursesAdapter is null-checked each time; when it is null, only the save and
                // the download queueing happen.
                if (getCoursesAdapter != null) {
                    getCoursesAdapter.getCourseVideosAdapter.updateDownloadedData(posToDown);
                    getCoursesAdapter.getCourseVideosAdapter.showBottomSheetDialog(videoTitle);
                }
                dialog.dismiss();
            }
        });
        both_audio_video_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVideoResponse(posToDown, response, videoId, courseId, videoTitle, "both", videoDuration, folderName);
                if (getCoursesAdapter != null) {
                    getCoursesAdapter.getCourseVideosAdapter.updateDownloadedData(posToDown);
                    getCoursesAdapter.getCourseVideosAdapter.showBottomSheetDialog(videoTitle);
                }
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Used when no file is audio, so the only choice offered is saving everything as "both". OK
     * dismisses first and then saves, and cancel just closes the dialog.
     */
    public void showDialogForDownloadVideo(String response, int posToDown, int videoId, int courseId, String videoTitle, String videoDuration, String folderName) {
        DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getResources()
                        .getString(R.string.confirm_download), mActivity.getResources()
                        .getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        getVideoResponse(posToDown, response, videoId, courseId, videoTitle, "both", videoDuration, folderName);
                        if (getCoursesAdapter != null) {
                            getCoursesAdapter.getCourseVideosAdapter.updateDownloadedData(posToDown);
                            getCoursesAdapter.getCourseVideosAdapter.showBottomSheetDialog(videoTitle);
                        }
                    }
                }
                , mActivity.getResources().getString(R.string.str_cancel), false);
    }
}
