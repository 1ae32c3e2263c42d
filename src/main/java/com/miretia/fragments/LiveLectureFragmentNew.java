/*
 * Loads the current day's live sessions and shows them in four horizontal rows: live, scheduled,
 * meetings and Zoom meetings. Each refresh, from onResume or a pull-to-refresh, runs three
 * requests in a chain. The live-details callback starts the meeting request, and the meeting
 * callback starts the Zoom request. Each callback clears and refills its own list in place, so the
 * adapters made in onFragmentReady keep seeing the same list objects. The Zoom callback, or any
 * failure path after the first request, calls showNothing to switch row visibility and notify the
 * adapters. onFragmentReady must run before any response arrives, because the parsers and
 * showNothing use the adapters and views it sets up.
 */
package com.miretia.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.activity.VideoLivePlayActivity;
import com.miretia.adapters.GetVideoLibAdapter;
import com.miretia.adapters.GetViewAllVideosAdapter;
import com.miretia.adapters.LiveLecturesVideoAdapter;
import com.miretia.adapters.LiveMeetingVideoAdapter;
import com.miretia.customviews.CustomTextView;
import com.miretia.database.DataBaseHandler;
import com.miretia.listeners.OnLoadMoreListener;
import com.miretia.responsebody.GetCoursesResponse.Video;
import com.miretia.responsebody.SceneModel;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.DateFactory;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.EndlessParentScrollListener;
import com.miretia.utils.ItemOffsetDecoration;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
 * Implements SwipeRefreshLayout.OnRefreshListener so that the swipe gesture calls onRefresh;
 * onFragmentReady registers this fragment as that listener.
 */
public class LiveLectureFragmentNew extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "LiveLectureFragmentN";
    /**
     * Sent as the parent_pos extra by openLiveVideos; its default is 0.
     */
    int parent_pos;
    int videoID;
    DataBaseHandler dataBaseHandler;
    Activity mActivity;
    /**
     * Two-column grid backed by getVideosAdapter over videoList; showNothing always hides it, so
     * only the paging code uses its layout manager.
     */
    @BindView(R.id.rv_coursesList)
    RecyclerView rv_coursesList12;
    @BindView(R.id.tv_progress)
    CustomTextView tv_progress;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.pb_container)
    RelativeLayout pb_container;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.lin_nothingToShow)
    LinearLayout lin_nothingToShow;
    @BindView(R.id.rel_LiveLayout)
    RelativeLayout rel_LiveLayout;
    @BindView(R.id.tv_hidden_live)
    CustomTextView tv_hidden_live;

    @BindView(R.id.rel_rowScheduledLayout)
    RelativeLayout rel_rowScheduledLayout;

    @BindView(R.id.rel_rowScheduledMeetingLayout)
    RelativeLayout rel_rowScheduledMeetingLayout;

    @BindView(R.id.rel_rowScheduledZoomMeetingLayout)
    RelativeLayout rel_rowScheduledZoomMeetingLayout;

    @BindView(R.id.tv_hidden_scheduled)
    CustomTextView tv_hidden_scheduled;
    @BindView(R.id.tv_hidden_ScheduledMeeting)
    CustomTextView tv_hidden_ScheduledMeeting;
    @BindView(R.id.tv_hidden_ScheduledZoomMeeting)
    CustomTextView tv_hidden_ScheduledZoomMeeting;

    @BindView(R.id.div_Live)
    View div_Live;
    @BindView(R.id.div_Schedule)
    View div_Schedule;
    @BindView(R.id.div_Live4)
    View div_Live4;
    @BindView(R.id.div_Live5)
    View div_Live5;
    int adaptorPosition;
    /**
     * Adapter for the meeting row; it is built over videoList, the same list instance that
     * getVideosAdapter uses.
     */
    private LiveMeetingVideoAdapter liveMeetingVideoAdapter = null;
    /**
     * Adapter for the Zoom meeting row, built over videoZoomList.
     */
    private LiveMeetingVideoAdapter liveZoomMeetingVideoAdapter = null;
    @BindView(R.id.rv_LiveVideosList)
    RecyclerView rv_LiveVideosList;
    @BindView(R.id.rv_ScheduledVideosList)
    RecyclerView rv_ScheduledVideosList;
    @BindView(R.id.rv_ScheduledMeetingVideosList)
    RecyclerView rv_ScheduledMeetingVideosList;
    @BindView(R.id.rv_ScheduledZoomMeetingVideosList)
    RecyclerView rv_ScheduledZoomMeetingVideosList;
    /**
     * Checked before any load-more work; onRefresh resets it to false.
     */
    private boolean isLastResult = false;
    /**
     * Filled by getLiveVideoDetailsCalling with entries whose isLive field parses to 1; it is
     * cleared in place so liveVideoAdapter keeps its reference.
     */
    private List<Video> liveVideoList = new ArrayList<>();
    /**
     * Receives every live-details entry whose isLive is not 1, including entries where the field
     * is missing, since optInt then yields 0.
     */
    private List<Video> liveScheduledList = new ArrayList<>();

    private LinearLayoutManager linearLayoutManager3 = null;
    private LinearLayoutManager linearLayoutManager4 = null;
    private LinearLayoutManager linearLayoutManager5 = null;
    private LinearLayoutManager linearLayoutManager2 = null;
    String userId = "";

    /**
     * Request code passed to startActivityForResult when the player activity is opened.
     */
    final int liveVideoDetails = 101;

    @BindView(R.id.nested_scroll)
    NestedScrollView nested_scroll;

    int courseID = 0;


    List<SceneModel> sceneModelList = new ArrayList<>();


    Handler handler = new Handler();

    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Shared list: the meeting parser fills it, and the load-more paths append a null entry to it
     * as a loading placeholder before refetching.
     */
    private List<Video> videoList = new ArrayList<>();
    /**
     * Filled only by getLiveMeetingZoomDetailsCalling, which clears it at the start of each
     * successful parse.
     */
    private List<Video> videoZoomList = new ArrayList<>();
    private GetVideoLibAdapter getCoursesAdapter = null;
    private GetViewAllVideosAdapter getVideosAdapter = null;
    private int itemPosition;
    /**
     * Taken from the "label" argument; the scroll-driven load-more only issues a request when this
     * is non-empty.
     */
    private String label = "";

    private boolean receiver_registered;

    private GridLayoutManager gridLayoutManager;
    /**
     * Guards the scroll load-more against starting a second fetch. It is set true when a
     * placeholder is added, and set false by a parser that receives exactly item_per_page entries.
     */
    private boolean loading;
    private String sortOrder = "datetime:desc";
    private String newSortOrder = "datetime:desc";
    private String keyword = "";
    /**
     * Set by onRefresh so the progress overlay stays hidden during the swipe animation. The first
     * response in the chain with a non-empty array clears it.
     */
    private boolean isPullRefresh = false;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment take part in the host's options menu callbacks.
        setHasOptionsMenu(true);
    }

    private void nestedScrollListener() {
        // Pages through the grid using gridLayoutManager, so the counts below describe
        // rv_coursesList12 rather than the horizontal rows.
        nested_scroll.setOnScrollChangeListener(new EndlessParentScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int currentPage, int totalItemsCount) {

                if (!isLastResult) {
                    totalItemCount = gridLayoutManager.getItemCount();
                    lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                    // Loads more when the remaining items fit within one page past the last
                    // visible one. For example, 10 items with the last visible at 3 and
                    // item_per_page 15 gives 10 <= 18, so a load starts; 40 items with the last
                    // visible at 20 gives 40 <= 35, so nothing happens.
                    if (!loading && totalItemCount <= (lastVisibleItem + item_per_page)) {
                        // A null entry marks the loading row; it sits in the list that
                        // liveMeetingVideoAdapter also reads, and the meeting parser's clear()
                        // later discards it.
                        videoList.add(null);
                        getVideosAdapter.notifyItemInserted(videoList.size() - 1);
                        loading = true;
                        // The 200 ms delay lets the placeholder insertion reach the adapter before
                        // the refetch starts; both keyword branches issue the same request once
                        // label is non-empty.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                loading = true;
                                if (!keyword.isEmpty()) {
                                    if (!label.isEmpty()) {
                                        getLiveVideoDetailsCalling();
                                    }
                                } else {
                                    if (!label.isEmpty()) {
                                        getLiveVideoDetailsCalling();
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
     * Standard fragment factory; the bundle becomes the arguments that onFragmentReady reads for
     * itemPosition and label.
     */
    public static LiveLectureFragmentNew newInstance(Bundle bundle) {
        LiveLectureFragmentNew fragment = new LiveLectureFragmentNew();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Syncs every row's visibility with its list size and refreshes the adapters of non-empty
     * rows. It dereferences all four row adapters, so it must not run before onFragmentReady has
     * created them.
     */
    private void showNothing() {
        // An empty live list collapses its row and shows the tv_hidden_live text in its place.
        if (liveVideoList.size() == 0) {
            rel_LiveLayout.setVisibility(View.GONE);
            tv_hidden_live.setVisibility(View.VISIBLE);
            rv_LiveVideosList.setVisibility(View.GONE);
            div_Live.setVisibility(View.GONE);
        } else {
            rel_LiveLayout.setVisibility(View.VISIBLE);
            rv_LiveVideosList.setVisibility(View.VISIBLE);
            tv_hidden_live.setVisibility(View.GONE);
            div_Live.setVisibility(View.VISIBLE);
            liveVideoAdapter.notifyDataSetChanged();
        }

        // An empty scheduled list also hides div_Live, so that divider appears only when both the
        // live and scheduled lists have entries.
        if (liveScheduledList.size() == 0) {
            rel_rowScheduledLayout.setVisibility(View.GONE);
            tv_hidden_scheduled.setVisibility(View.VISIBLE);
            rv_ScheduledVideosList.setVisibility(View.GONE);
            div_Schedule.setVisibility(View.GONE);
            div_Live.setVisibility(View.GONE);
        } else {
            rel_rowScheduledLayout.setVisibility(View.VISIBLE);
            tv_hidden_scheduled.setVisibility(View.GONE);
            rv_ScheduledVideosList.setVisibility(View.VISIBLE);
            div_Schedule.setVisibility(View.VISIBLE);
            liveScheduledAdapter.notifyDataSetChanged();
        }

        // When the meeting or Zoom list is empty, only the row container and divider are hidden;
        // the tv_hidden_* texts for those rows are not made visible here.
        if (videoList.size() == 0) {
            rel_rowScheduledMeetingLayout.setVisibility(View.GONE);
            div_Live4.setVisibility(View.GONE);
        } else {
            rel_rowScheduledMeetingLayout.setVisibility(View.VISIBLE);
            tv_hidden_ScheduledMeeting.setVisibility(View.GONE);
            rv_ScheduledMeetingVideosList.setVisibility(View.VISIBLE);
            div_Live4.setVisibility(View.VISIBLE);
            liveMeetingVideoAdapter.notifyDataSetChanged();
        }

        if (videoZoomList.size() == 0) {
            rel_rowScheduledZoomMeetingLayout.setVisibility(View.GONE);
            div_Live5.setVisibility(View.GONE);
        } else {
            rel_rowScheduledZoomMeetingLayout.setVisibility(View.VISIBLE);
            tv_hidden_ScheduledZoomMeeting.setVisibility(View.GONE);
            rv_ScheduledZoomMeetingVideosList.setVisibility(View.VISIBLE);
            div_Live5.setVisibility(View.VISIBLE);
            liveZoomMeetingVideoAdapter.notifyDataSetChanged();
        }

        // The empty-state view appears only when the live, scheduled, meeting and Zoom lists are
        // all empty.
        if (liveVideoList.size() == 0 && liveScheduledList.size() == 0  && videoList.size() == 0 && videoZoomList.size() == 0) {
            lin_nothingToShow.setVisibility(View.VISIBLE);
        } else {
            lin_nothingToShow.setVisibility(View.GONE);
        }

        // The paging grid never shows in this layout, whatever the list sizes.
        rv_coursesList12.setVisibility(View.GONE);
    }

    /**
     * Second link of the refresh chain. It fetches the day's meetings into videoList and always
     * starts the Zoom request, on any response or failure, so the chain reaches showNothing.
     */
    public void getLiveMeetingDetailsCalling() {
        // Both branches give 30 on tablets and 15 on phones, whatever the page.
        if (page == 1) {
            if (Utils.isTabletDevice(mActivity))
                item_per_page = 30;
            else
                item_per_page = 15;

        } else {
            if (Utils.isTabletDevice(mActivity))
                item_per_page = 30;
            else
                item_per_page = 15;
        }
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            String user = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            String authToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            // The organization, institute, role and user preferences must hold decimal integers;
            // Integer.parseInt throws NumberFormatException otherwise, and nothing here catches
            // it.
            int organizationID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));
            int instituteID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));
            // Today's date in MM/dd/yyyy with Locale.US is sent as both range bounds, which limits
            // the query to the current day and keeps the digits ASCII on any device locale.
            SimpleDateFormat formatter_second = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
            Date date_current_second = new Date(System.currentTimeMillis());
            String formattedTime = formatter_second.format(date_current_second);
            Call<ResponseBody> commonListCall = AppControllerPlayMediaShareIQ.getRestClient().getRestService().getLiveMeetingDetails(organizationID, "", Integer.parseInt(user),
                    Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_RoleID")),formattedTime,formattedTime, instituteID, "DEVICE_ID_PLACEHOLDER", authToken);
            // Asynchronous call; on Android, Retrofit runs the callbacks on the main thread, so
            // they can touch the views directly.
            commonListCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                    try {
                        // With no body there is nothing to parse, but the Zoom request still runs
                        // so that its callback can update the screen.
                        if (response.body() == null) {
                            getLiveMeetingZoomDetailsCalling();
                            return;
                        }
                        getLiveMeetingZoomDetailsCalling();
                        if (Utils.showLogs) {
                            Log.e(TAG, "getLiveMeetingDetailsCalling-----");
                        }
                        // OkHttp's ResponseBody can be read only once, so the text is kept in
                        // responseString for parsing.
                        String responseString = response.body().string();
                        swipe_refresh_layout.setRefreshing(false);
                        if (responseString == null) {
                            return;
                        }
                        try {
                            // Cleared before parsing, so the meeting row shows only the latest
                            // response, and any load-more placeholder is dropped with the rest.
                            videoList.clear();
                            JSONArray jsonArray = new JSONArray(responseString);
                            if (jsonArray.length() > 0) {
                                // page advances only when the server returned at least one
                                // meeting.
                                page = page + 1;
                                if (isPullRefresh) {
                                    isPullRefresh = false;
                                    if (liveMeetingVideoAdapter != null)
                                        liveMeetingVideoAdapter.notifyDataSetChanged();
                                }
                                if (videoList.size() > 0 && videoList.get(videoList.size() - 1) == null) {
                                    loading = false;
                                    videoList.remove(videoList.size() - 1);
                                    liveMeetingVideoAdapter.notifyItemRemoved(videoList.size());
                                }
                                if (jsonArray.length() > 0) {
                                    // A full page re-enables the scroll load-more; a shorter one
                                    // leaves loading unchanged.
                                    if (jsonArray.length() == item_per_page) {
                                        loading = false;
                                    }
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        Video video = new Video();
                                        video.setDuration(jsonObject.optString("duration"));
                                        video.setId(jsonObject.optInt("id"));
                                        video.isLoaderShowing();
                                        video.setLastViewedPosition(jsonObject.optInt("lastViewedPosition"));
                                        // recordedOn is filled from startTime
                                        video.setRecordedOn(jsonObject.optString("startTime"));
                                        video.setThumbnail(jsonObject.optString("thumbnail"));

                                        // A missing or empty title falls back to course name, a
                                        // dash and the converted start time. For example,
                                        // courseName "Physics" with no title becomes "Physics-"
                                        // followed by the date text from DateFactory.
                                        if (Utils.CheckStringNull(jsonObject.optString("title")).isEmpty()) {
                                            video.setTitle(jsonObject.optString("courseName")+"-"+DateFactory.getInstance().getConvertedDate2nd(jsonObject.optString("startTime")));

                                        } else {
                                            video.setTitle(jsonObject.optString("title"));

                                        }
                                        video.setCourseName(jsonObject.optString("courseName"));
                                        video.setRoomName(jsonObject.optString("roomName"));
                                        // videoId holds the course id from the response, not the
                                        // meeting's own id, which goes into setId above.
                                        video.setVideoId(jsonObject.optInt("courseId"));
                                        video.setNewVideo(false);
                                        video.setIspublic(jsonObject.optBoolean("ispublic"));
                                        video.setIsfeatured(jsonObject.optBoolean("isfeatured"));
                                        video.setIsactive(jsonObject.optBoolean("isactive"));
                                        video.setIsaudioonly(jsonObject.optBoolean("isaudioonly"));
                                        video.setIsLive(jsonObject.optString("isLive"));
                                        video.setStatus(jsonObject.optString("status"));
                                        video.setUrl(jsonObject.optString("url"));
                                        videoList.add(video);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (Utils.showLogs) {
                        Log.e(TAG, t.toString());
                    }
                    getLiveMeetingZoomDetailsCalling();
                    pb_container.setVisibility(View.GONE);
                    swipe_refresh_layout.setRefreshing(false);
                    showNothing();
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok),false);

                }
            });

        } else {
            // Without a network, no request is made and the Zoom request is not chained; the rows
            // are redrawn from the existing lists.
            pb_container.setVisibility(View.GONE);
            showNothing();
            swipe_refresh_layout.setRefreshing(false);
            DialogFactory.getInstance().dialogInternetConnection(mActivity);
        }
    }
    /**
     * Last link of the refresh chain. It fills videoZoomList and, as the only success path that
     * calls showNothing, applies the results of all three requests to the screen.
     */
    public void getLiveMeetingZoomDetailsCalling() {
        if (page == 1) {
            if (Utils.isTabletDevice(mActivity))
                item_per_page = 30;
            else
                item_per_page = 15;

        } else {
            if (Utils.isTabletDevice(mActivity))
                item_per_page = 30;
            else
                item_per_page = 15;
        }
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            String user = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            String authToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            int organizationID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));
            int instituteID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));
            SimpleDateFormat formatter_second = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
            Date date_current_second = new Date(System.currentTimeMillis());
            String formattedTime = formatter_second.format(date_current_second);
            Call<ResponseBody> commonListCall = AppControllerPlayMediaShareIQ.getRestClient().getRestService().getLiveMeetingZoomDetails(organizationID, "", Integer.parseInt(user),
                    Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_RoleID")),formattedTime,formattedTime, instituteID, "DEVICE_ID_PLACEHOLDER", authToken);
            commonListCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                    try {
                        // A null body or null text ends the chain here, so the rows are still
                        // redrawn and the progress overlay is removed.
                        if (response.body() == null) {
                            showNothing();
                            pb_container.setVisibility(View.GONE);
                            return;
                        }
                        if (Utils.showLogs) {
                            Log.e(TAG, "getLiveMeetingZoomDetailsCalling-----");
                        }
                        String responseString = response.body().string();
                        swipe_refresh_layout.setRefreshing(false);
                        if (responseString == null) {
                            showNothing();
                            pb_container.setVisibility(View.GONE);
                            return;
                        }
                        try {
                            // Cleared in place before parsing, so liveZoomMeetingVideoAdapter
                            // keeps pointing at the same list.
                            videoZoomList.clear();
                            JSONArray jsonArray = new JSONArray(responseString);
                            if (jsonArray.length() > 0) {
                                page = page + 1;
                                if (isPullRefresh) {
                                    isPullRefresh = false;
                                    if (liveZoomMeetingVideoAdapter != null)
                                        liveZoomMeetingVideoAdapter.notifyDataSetChanged();
                                }
                                if (videoZoomList.size() > 0 && videoZoomList.get(videoZoomList.size() - 1) == null) {
                                    loading = false;
                                    videoZoomList.remove(videoZoomList.size() - 1);
                                    liveZoomMeetingVideoAdapter.notifyItemRemoved(videoZoomList.size());
                                }
                                if (jsonArray.length() > 0) {
                                    if (jsonArray.length() == item_per_page) {
                                        loading = false;
                                    }
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        Video video = new Video();
                                        video.setDuration(jsonObject.optString("duration"));
                                        video.setId(jsonObject.optInt("id"));
                                        video.isLoaderShowing();
                                        video.setLastViewedPosition(jsonObject.optInt("lastViewedPosition"));
                                        // recordedOn is filled from startTime
                                        video.setRecordedOn(jsonObject.optString("startTime"));
                                        video.setThumbnail(jsonObject.optString("thumbnail"));

                                        if (Utils.CheckStringNull(jsonObject.optString("title")).isEmpty()) {
                                            video.setTitle(jsonObject.optString("courseName")+"-"+DateFactory.getInstance().getConvertedDate2nd(jsonObject.optString("startTime")));

                                        } else {
                                            video.setTitle(jsonObject.optString("title"));

                                        }
                                        video.setCourseName(jsonObject.optString("courseName"));
                                        video.setRoomName(jsonObject.optString("roomName"));
                                        video.setVideoId(jsonObject.optInt("courseId"));
                                        video.setNewVideo(false);
                                        video.setIspublic(jsonObject.optBoolean("ispublic"));
                                        video.setIsfeatured(jsonObject.optBoolean("isfeatured"));
                                        video.setIsactive(jsonObject.optBoolean("isactive"));
                                        video.setIsaudioonly(jsonObject.optBoolean("isaudioonly"));
                                        video.setIsLive(jsonObject.optString("isLive"));
                                        video.setStatus(jsonObject.optString("status"));
                                        video.setUrl(jsonObject.optString("url"));
                                        videoZoomList.add(video);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs even when parsing threw, since the inner catch only logs; the rows
                        // then show whatever was parsed before the error.
                        showNothing();
                        pb_container.setVisibility(View.GONE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (Utils.showLogs) {
                        Log.e(TAG, t.toString());
                    }
                    pb_container.setVisibility(View.GONE);
                    swipe_refresh_layout.setRefreshing(false);
                    showNothing();
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok),false);

                }
            });

        } else {
            // The offline path hides the overlay and redraws the rows, then shows the connection
            // dialog.
            pb_container.setVisibility(View.GONE);
            showNothing();
            swipe_refresh_layout.setRefreshing(false);
            DialogFactory.getInstance().dialogInternetConnection(mActivity);
        }
    }
    /**
     * First link of the refresh chain. It fetches live and scheduled lectures for today and then
     * triggers the meeting request. It is also the target of both load-more paths.
     */
    public void getLiveVideoDetailsCalling() {

        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            // During a pull-to-refresh, the swipe spinner is the only progress indicator; the Zoom
            // callback or a failure path hides this overlay again.
            if (!isPullRefresh)
                pb_container.setVisibility(View.VISIBLE);

            String user = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            String authToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            int organizationID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));
            int instituteID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));
            SimpleDateFormat formatter_second = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
            Date date_current_second = new Date(System.currentTimeMillis());
            String formattedTime = formatter_second.format(date_current_second);
            // Unlike the two meeting requests, this one passes the extra "Remote" argument.
            Call<ResponseBody> commonListCall = AppControllerPlayMediaShareIQ.getRestClient().getRestService().getLiveVideoDetails(organizationID, "", Integer.parseInt(user),
                    Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_RoleID")),formattedTime,formattedTime, "Remote", instituteID, "DEVICE_ID_PLACEHOLDER", authToken);
            commonListCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                    // The meeting request is enqueued before this response is parsed, but its
                    // callback runs on the same main thread, so it cannot run until both lists
                    // below have been filled.
                    try {


                        // Meetings are loaded next; that call in turn loads the Zoom meetings
                        getLiveMeetingDetailsCalling();

                        if (response.body() == null) {
                            return;
                        }
                        String responseString = response.body().string();
                        swipe_refresh_layout.setRefreshing(false);
                        if (responseString == null) {
                            return;
                        }
                        try {
                            // Both lists are cleared on every readable response, so an empty array
                            // leaves both rows empty.
                            liveVideoList.clear();
                            liveScheduledList.clear();
                            JSONArray jsonArray = new JSONArray(responseString);
                            if (jsonArray.length() > 0) {
                                if (isPullRefresh) {
                                    isPullRefresh = false;
                                    if (liveVideoAdapter != null)
                                        liveVideoAdapter.notifyDataSetChanged();
                                }

                                if (jsonArray.length() > 0) {
                                    // A response of exactly item_per_page entries re-enables the
                                    // scroll load-more.
                                    if (jsonArray.length() == item_per_page) {
                                        loading = false;
                                    }
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        Video video = new Video();
                                        // optInt accepts either the number 1 or the string "1";
                                        // any other value, or a missing field, sends the entry to
                                        // the scheduled list.
                                        if (jsonObject.optInt("isLive") == 1) {
                                            video.setDuration(jsonObject.optString("duration"));
                                            video.setId(jsonObject.optInt("id"));
                                            video.isLoaderShowing();
                                            video.setLastViewedPosition(jsonObject.optInt("lastViewedPosition"));
                                            // recordedOn is filled from startTime
                                            video.setRecordedOn(jsonObject.optString("startTime"));
                                            video.setThumbnail(jsonObject.optString("thumbnail"));

                                            if (Utils.CheckStringNull(jsonObject.optString("title")).isEmpty()) {
                                                video.setTitle(jsonObject.optString("courseName")+"-"+DateFactory.getInstance().getConvertedDate2nd(jsonObject.optString("startTime")));

                                            } else {
                                                video.setTitle(jsonObject.optString("title"));

                                            }
                                            video.setCourseName(jsonObject.optString("courseName"));
                                            video.setRoomName(jsonObject.optString("roomName"));
                                            video.setVideoId(jsonObject.optInt("courseId"));
                                            video.setNewVideo(false);
                                            video.setIspublic(jsonObject.optBoolean("ispublic"));
                                            video.setIsfeatured(jsonObject.optBoolean("isfeatured"));
                                            video.setIsactive(jsonObject.optBoolean("isactive"));
                                            video.setIsaudioonly(jsonObject.optBoolean("isaudioonly"));
                                            video.setIsLive(jsonObject.optString("isLive"));
                                            video.setStatus(jsonObject.optString("status"));
                                            // Live and scheduled entries get no url, unlike the
                                            // entries built by the meeting parsers.
                                            liveVideoList.add(video);
                                        } else {
                                            video.setDuration(jsonObject.optString("duration"));
                                            video.setId(jsonObject.optInt("id"));
                                            video.isLoaderShowing();
                                            video.setLastViewedPosition(jsonObject.optInt("lastViewedPosition"));
                                            // recordedOn is filled from startTime
                                            video.setRecordedOn(jsonObject.optString("startTime"));
                                            video.setThumbnail(jsonObject.optString("thumbnail"));

                                            if (Utils.CheckStringNull(jsonObject.optString("title")).isEmpty()) {
                                                video.setTitle(jsonObject.optString("courseName")+"-"+DateFactory.getInstance().getConvertedDate2nd(jsonObject.optString("startTime")));

                                            } else {
                                                video.setTitle(jsonObject.optString("title"));

                                            }
                                            video.setCourseName(jsonObject.optString("courseName"));
                                            video.setRoomName(jsonObject.optString("roomName"));
                                            video.setVideoId(jsonObject.optInt("courseId"));
                                            video.setNewVideo(false);
                                            video.setIspublic(jsonObject.optBoolean("ispublic"));
                                            video.setIsfeatured(jsonObject.optBoolean("isfeatured"));
                                            video.setIsactive(jsonObject.optBoolean("isactive"));
                                            video.setIsaudioonly(jsonObject.optBoolean("isaudioonly"));
                                            video.setIsLive(jsonObject.optString("isLive"));
                                            video.setStatus(jsonObject.optString("status"));
                                            liveScheduledList.add(video);
                                        }

                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    getLiveMeetingDetailsCalling();
                    if (Utils.showLogs) {
                        Log.e(TAG, t.toString());
                    }
                    pb_container.setVisibility(View.GONE);
                    swipe_refresh_layout.setRefreshing(false);
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok),false);
                }
            });

        } else {
            // Offline, the chain stops here without calling showNothing, so the rows keep their
            // previous state until a later refresh.
            pb_container.setVisibility(View.GONE);
            swipe_refresh_layout.setRefreshing(false);
            DialogFactory.getInstance().dialogInternetConnection(mActivity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFragmentReady() {

        this.mActivity = getActivity();

        dataBaseHandler = new DataBaseHandler(mActivity);
        this.userId = (AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));

        // Missing arguments leave itemPosition at 0 and label empty, and an empty label turns off
        // the scroll load-more.
        if (getArguments() != null) {
            itemPosition = getArguments().getInt("itemPosition");
            if (getArguments().getString("label") != null)
                label = getArguments().getString("label");

        }

        ItemOffsetDecoration itemDecoration;
        // Tablets get the dp_2 spacing and phones get dp_3 between grid cells.
        if (Utils.isTabletDevice(mActivity)) {
            itemDecoration = new ItemOffsetDecoration(mActivity, R.dimen.dp_2);
        } else {
            itemDecoration = new ItemOffsetDecoration(mActivity, R.dimen.dp_3);
        }
        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        rv_coursesList12.setLayoutManager(gridLayoutManager);
        rv_coursesList12.setHasFixedSize(true);
        rv_coursesList12.addItemDecoration(itemDecoration);
        // An adapter kept from an earlier view creation is reattached rather than rebuilt, so it
        // keeps its reference to videoList.
        if (getVideosAdapter != null) {
            rv_coursesList12.setAdapter(getVideosAdapter);
            getVideosAdapter.notifyDataSetChanged();
        } else {
            getVideosAdapter = new GetViewAllVideosAdapter(mActivity, this, videoList, courseID, "");
            rv_coursesList12.setAdapter(getVideosAdapter);
            getVideosAdapter.notifyDataSetChanged();
        }
        // Each row starts hidden; showNothing reveals the ones with data once the chain finishes.
        rel_LiveLayout.setVisibility(View.GONE);
        div_Live.setVisibility(View.GONE);
        linearLayoutManager2 = new LinearLayoutManager(mActivity);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_LiveVideosList.setLayoutManager(linearLayoutManager2);
        rv_LiveVideosList.setHasFixedSize(true);
        // The live and scheduled rows share the adapter class but use separate lists, with the
        // same "Live" mode string.
        liveVideoAdapter = new LiveLecturesVideoAdapter(mActivity, this, liveVideoList, courseID, "Live");
        rv_LiveVideosList.setAdapter(liveVideoAdapter);


        rel_rowScheduledLayout.setVisibility(View.GONE);
        div_Schedule.setVisibility(View.GONE);
        linearLayoutManager3 = new LinearLayoutManager(mActivity);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_ScheduledVideosList.setLayoutManager(linearLayoutManager3);
        rv_ScheduledVideosList.setHasFixedSize(true);
        liveScheduledAdapter = new LiveLecturesVideoAdapter(mActivity, this , liveScheduledList,courseID, "Live");
        rv_ScheduledVideosList.setAdapter(liveScheduledAdapter);

        div_Live4.setVisibility(View.GONE);
        rel_rowScheduledMeetingLayout.setVisibility(View.GONE);
        linearLayoutManager4 = new LinearLayoutManager(mActivity);
        linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_ScheduledMeetingVideosList.setLayoutManager(linearLayoutManager4);
        rv_ScheduledMeetingVideosList.setHasFixedSize(true);
        // The meeting row's adapter uses videoList, so it also shows the null placeholder that a
        // load-more adds.
        liveMeetingVideoAdapter = new LiveMeetingVideoAdapter(mActivity, this, videoList, courseID, "Live");
        rv_ScheduledMeetingVideosList.setAdapter(liveMeetingVideoAdapter);

        div_Live5.setVisibility(View.GONE);
        rel_rowScheduledZoomMeetingLayout.setVisibility(View.GONE);
        linearLayoutManager5 = new LinearLayoutManager(mActivity);
        linearLayoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_ScheduledZoomMeetingVideosList.setLayoutManager(linearLayoutManager5);
        rv_ScheduledZoomMeetingVideosList.setHasFixedSize(true);
        liveZoomMeetingVideoAdapter = new LiveMeetingVideoAdapter(mActivity, this, videoZoomList, courseID, "Live");
        rv_ScheduledZoomMeetingVideosList.setAdapter(liveZoomMeetingVideoAdapter);

        // Both paging hooks need gridLayoutManager and getVideosAdapter, which are created above.
        setOnLoadMoreListener();
        nestedScrollListener();
        swipe_refresh_layout.setEnabled(true);
        swipe_refresh_layout.setOnRefreshListener(this);
        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_live_lecture_new;
    }

    @Override
    public void onRefresh() {
        isPullRefresh = true;
        isLastResult = false;
        page = 1;
        lin_nothingToShow.setVisibility(View.GONE);
        getLiveVideoDetailsCalling();
    }

    private LiveLecturesVideoAdapter liveVideoAdapter;
    private LiveLecturesVideoAdapter liveScheduledAdapter;

    @Override
    public void onResume() {
        getLiveVideoDetailsCalling();
        super.onResume();
    }
    /**
     * Clears the shared live bookmark list kept on the application object, then opens the player
     * for a result using request code 101.
     */
    public void openLiveVideos(String courseName, int videoUrl, int course_id, int adapterPosition) {
        AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList.clear();
        Intent intent = new Intent(mActivity, VideoLivePlayActivity.class);
        intent.putExtra("adapterPosition", adapterPosition);
        intent.putExtra("parent_pos", parent_pos);
        // The int passed as videoUrl travels under the "id" key, and course_id travels under
        // "videoID".
        intent.putExtra("id", videoUrl);
        intent.putExtra("videoID", course_id);
        intent.putExtra("course_name", courseName);
        startActivityForResult(intent, liveVideoDetails);
    }
    /**
     * Set to 1 by onRefresh and increased by the meeting and Zoom parsers whenever they receive
     * entries.
     */
    private int page = 1;
    /**
     * Default page size; the meeting and Zoom methods set it to 30 on tablets and 15 on phones.
     */
    private int item_per_page = 15;

    private int lastVisibleItem, totalItemCount;
    private int visibleItemCount;
    private int pastVisiblesItems;
    /**
     * Builds a listener that appends a loading placeholder to videoList and reruns the live
     * request; both keyword branches make the same call.
     */
    public void setOnLoadMoreListener() {

        onLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Unlike the scroll path, this listener does not check loading, isLastResult or
                // label before adding the placeholder and fetching.
                videoList.add(null);
                getVideosAdapter.notifyItemInserted(videoList.size() - 1);
                if (!keyword.isEmpty()) {
                    getLiveVideoDetailsCalling();

                } else {
                    getLiveVideoDetailsCalling();
                }
            }
        };
    }
}
