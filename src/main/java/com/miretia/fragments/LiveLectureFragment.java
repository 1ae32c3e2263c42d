/*
 * Shows the current day's live and scheduled lectures in two horizontal lists, filled from one
 * REST call to the service behind AppControllerPlayMediaShareIQ's rest client. onResume,
 * pull-to-refresh and a scroll-driven load-more each call getLiveVideoDetailsCalling. That method
 * parses the JSON array and sorts each item into liveVideoList or liveScheduledList by its isLive
 * flag. showNothing then shows either each list or its placeholder text. The fields loading,
 * isPullRefresh and isLastResult carry state between the request triggers and the response
 * handler. A two-column grid bound to videoList is set up alongside, and showNothing always hides
 * it.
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
 * Implements SwipeRefreshLayout.OnRefreshListener so that the pull gesture on swipe_refresh_layout
 * reaches onRefresh, registered in onFragmentReady.
 */
public class LiveLectureFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_LiveVideosList)
    RecyclerView rv_LiveVideosList;

    @BindView(R.id.rv_ScheduledVideosList)
    RecyclerView rv_ScheduledVideosList;

    @BindView(R.id.div_Live)
    View div_Live;

    @BindView(R.id.div_Schedule)
    View div_Schedule;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    @BindView(R.id.pb_container)
    RelativeLayout pb_container;

    @BindView(R.id.rel_LiveLayout)
    RelativeLayout rel_LiveLayout;

    @BindView(R.id.rel_rowScheduledLayout)
    RelativeLayout rel_rowScheduledLayout;


    @BindView(R.id.rv_coursesList)
    RecyclerView rv_coursesList12;

    @BindView(R.id.tv_hidden_live)
    CustomTextView tv_hidden_live;

    @BindView(R.id.lin_nothingToShow)
    LinearLayout lin_nothingToShow;

    @BindView(R.id.tv_hidden_scheduled)
    CustomTextView tv_hidden_scheduled;

    private boolean receiver_registered;
    private int itemPosition;
    private static final String TAG = "LiveScheduleFrag";
    @BindView(R.id.tv_progress)
    CustomTextView tv_progress;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    Activity mActivity;
    @BindView(R.id.nested_scroll)
    NestedScrollView nested_scroll;

    DataBaseHandler dataBaseHandler;

    /**
     * Request code passed to startActivityForResult in openLiveVideos, so a result from
     * VideoLivePlayActivity comes back tagged with 101.
     */
    final int liveVideoDetails = 101;

    int parent_pos;
    private OnLoadMoreListener onLoadMoreListener;
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * Blocks repeated load-more requests: the scroll listener sets it true, and the response
     * handler clears it only when a full page of item_per_page items arrives.
     */
    private boolean loading;
    private GridLayoutManager gridLayoutManager;
    /**
     * Checked by the scroll listener before loading more; onRefresh sets it back to false.
     */
    private boolean isLastResult = false;

    /**
     * Items whose isLive field is 1. The list is cleared and refilled on every response and backs
     * liveVideoAdapter.
     */
    private List<Video> liveVideoList = new ArrayList<>();
    /**
     * Items whose isLive field is anything other than 1, including a missing field, which optInt
     * reads as 0. Backs liveScheduledAdapter.
     */
    private List<Video> liveScheduledList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager3 = null, linearLayoutManager2 = null;
    LiveLecturesVideoAdapter liveVideoAdapter, liveScheduledAdapter;
    String userId = "";
    int videoID = 0, courseID = 0;
    private int visibleItemCount;
    private int pastVisiblesItems;
    List<SceneModel> sceneModelList = new ArrayList<SceneModel>();
    Handler handler = new Handler();
    private List<Video> videoList = new ArrayList<>();
    private GetVideoLibAdapter getCoursesAdapter = null;
    private GetViewAllVideosAdapter getVideosAdapter = null;
    private String label = "", sortOrder = "datetime:desc", newSortOrder = "datetime:desc", keyword = "";
    private boolean isPullRefresh = false;
    /**
     * item_per_page is the page-size threshold: a response of exactly 15 items re-enables loading,
     * and the scroll listener fetches when fewer than 15 items remain past the last visible one.
     */
    private int page = 1, item_per_page = 15;
    int adaptorPosition;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_live_lecture;
    }


    /**
     * Attaches the endless-scroll listener to the outer NestedScrollView rather than to a
     * RecyclerView, because the lists sit inside it. Load-more decisions are measured against
     * gridLayoutManager, so this must run after onFragmentReady has created that manager.
     */
    private void nestedScrollListener() {
        nested_scroll.setOnScrollChangeListener(new EndlessParentScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (!isLastResult) {
                    totalItemCount = gridLayoutManager.getItemCount();
                    lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                    // Example: with 20 grid items and the last visible one at position 6, 20 <= 6
                    // + 15 is true, so a load starts; with 30 items it would not.
                    if (!loading && totalItemCount <= (lastVisibleItem + item_per_page)) {
                        // A null entry is appended to videoList as a placeholder row before the
                        // request, and the adapter is told about that single insertion.
                        videoList.add(null);
                        getVideosAdapter.notifyItemInserted(videoList.size() - 1);
                        loading = true;
                        // The fetch is posted 200 ms later so the placeholder insertion is laid
                        // out first. The fetch only happens when a label came in through the
                        // arguments; both keyword branches make the same call.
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
     * Factory method: the bundle may carry "itemPosition" (int) and "label" (String), which
     * onFragmentReady reads back.
     */
    public static LiveLectureFragment newInstance(Bundle bundle) {
        LiveLectureFragment liveLectureFragment = new LiveLectureFragment();
        liveLectureFragment.setArguments(bundle);
        return liveLectureFragment;
    }

    /**
     * Updates the visibility of both sections whether or not they are empty. An empty list shows
     * its placeholder text and hides its RecyclerView. A non-empty list shows the RecyclerView and
     * refreshes its adapter. The section container and divider are made visible in every case,
     * undoing the GONE set in onFragmentReady.
     */
    private void showNothing() {

        // The adapter is notified only in the non-empty branch. When a list becomes empty, its
        // RecyclerView is simply hidden.
        if (liveVideoList.size() == 0) {
            rel_LiveLayout.setVisibility(View.VISIBLE);
            tv_hidden_live.setVisibility(View.VISIBLE);
            rv_LiveVideosList.setVisibility(View.GONE);
            div_Live.setVisibility(View.VISIBLE);
        } else {
            rel_LiveLayout.setVisibility(View.VISIBLE);
            rv_LiveVideosList.setVisibility(View.VISIBLE);
            tv_hidden_live.setVisibility(View.GONE);
            div_Live.setVisibility(View.VISIBLE);
            liveVideoAdapter.notifyDataSetChanged();
        }
        if (liveScheduledList.size() == 0) {
            rel_rowScheduledLayout.setVisibility(View.VISIBLE);
            tv_hidden_scheduled.setVisibility(View.VISIBLE);
            rv_ScheduledVideosList.setVisibility(View.GONE);
            div_Schedule.setVisibility(View.VISIBLE);
        } else {
            rel_rowScheduledLayout.setVisibility(View.VISIBLE);
            tv_hidden_scheduled.setVisibility(View.GONE);
            rv_ScheduledVideosList.setVisibility(View.VISIBLE);
            div_Schedule.setVisibility(View.VISIBLE);
            liveScheduledAdapter.notifyDataSetChanged();
        }


        // The grid and the "nothing to show" layout are always hidden here, so only the two
        // lecture sections remain on screen.
        rv_coursesList12.setVisibility(View.GONE);
        lin_nothingToShow.setVisibility(View.GONE);

    }

    /**
     * Requests today's sessions for the stored user, role, organization and institute. If there is
     * no network, it skips the request, clears the spinners and shows the connectivity dialog.
     * Results arrive asynchronously in the callback below, which replaces both lists and redraws
     * them through showNothing.
     */
    public void getLiveVideoDetailsCalling() {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {

            String userIDStr = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            String authorizationToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            // These preferences must hold decimal integers: Integer.parseInt throws
            // NumberFormatException otherwise, and nothing in this method catches it.
            int organizationID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));
            int instituteID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));

            // Both date arguments get the same month/day/year string in US format, so the query
            // covers only the current device day.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Date date1 = new Date(System.currentTimeMillis());
            String dateSelect = sdf.format(date1);

            int mRoleID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_RoleID"));

            Call<ResponseBody> call = AppControllerPlayMediaShareIQ.getRestClient().getRestService().getLiveVideoDetails(organizationID, "", Integer.parseInt(userIDStr), mRoleID, dateSelect, dateSelect, "Remote", instituteID, "YOUR_MEDIA_SHARE_KEY", authorizationToken);

            // Retrofit on Android delivers these callbacks on the main thread, which the direct
            // view updates inside rely on.
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {

                        if (response.body() != null) {

                            // ResponseBody.string() consumes the stream, so the body is read
                            // exactly once and kept in re.
                            String re = response.body().string();
                            swipe_refresh_layout.setRefreshing(false);

                            if (re != null) {
                                try {
                                    // Both lists are cleared before parsing, so each response
                                    // replaces the previous contents rather than appending to
                                    // them.
                                    liveVideoList.clear();
                                    liveScheduledList.clear();
                                    JSONArray jsonArray = new JSONArray(re);
                                    // An empty array still goes through showNothing, so both
                                    // sections end up showing their placeholder text.
                                    if (jsonArray.length() <= 0) {
                                        showNothing();
                                    } else {
                                        // After a pull-to-refresh, the flag is reset here and the
                                        // live adapter is notified at once, because its list was
                                        // just cleared.
                                        if (isPullRefresh) {
                                            isPullRefresh = false;
                                            if (liveVideoAdapter != null)
                                                liveVideoAdapter.notifyDataSetChanged();
                                        }

                                        // Only a response of exactly item_per_page (15) items
                                        // re-enables loading. A shorter page leaves loading true,
                                        // so the scroll listener stops requesting.
                                        if (jsonArray.length() == item_per_page) {
                                            loading = false;
                                        }

                                        // Items with isLive == 1 go to the live list, all others to the scheduled list
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            Video videoLibrary = new Video();
                                            // Both branches copy the same fields and differ only
                                            // in the target list and in the source of the fallback
                                            // title's date.
                                            if (jsonObject.optInt("isLive") == 1) {
                                                videoLibrary.setDuration(jsonObject.optString("duration"));
                                                videoLibrary.setId(jsonObject.optInt("id"));
                                                videoLibrary.isLoaderShowing();
                                                videoLibrary.setLastViewedPosition(jsonObject.optInt("lastViewedPosition"));
                                                videoLibrary.setRecordedOn(jsonObject.optString("startTime"));
                                                videoLibrary.setThumbnail(jsonObject.optString("thumbnail"));
                                                // When the title is missing or empty, a title is
                                                // built from the course name and the "datetime"
                                                // field. For example, courseName "Physics" gives
                                                // "Physics-" followed by the date as formatted by
                                                // getConvertedDate2nd.
                                                if (Utils.CheckStringNull(jsonObject.optString("title")).isEmpty()) {
                                                    videoLibrary.setTitle(jsonObject.optString("courseName") + "-" + DateFactory.getInstance().getConvertedDate2nd(jsonObject.optString("datetime")));
                                                } else {
                                                    videoLibrary.setTitle(jsonObject.optString("title"));
                                                }
                                                videoLibrary.setCourseName(jsonObject.optString("courseName"));
                                                videoLibrary.setRoomName(jsonObject.optString("roomName"));
                                                // The video id is taken from the item's courseId,
                                                // not from its id, which goes into setId above.
                                                videoLibrary.setVideoId(jsonObject.optInt("courseId"));
                                                videoLibrary.setNewVideo(false);
                                                videoLibrary.setIspublic(jsonObject.optBoolean("ispublic"));
                                                videoLibrary.setIsfeatured(jsonObject.optBoolean("isfeatured"));
                                                videoLibrary.setIsactive(jsonObject.optBoolean("isactive"));
                                                videoLibrary.setIsaudioonly(jsonObject.optBoolean("isaudioonly"));

                                                videoLibrary.setIsLive(jsonObject.optString("isLive"));
                                                videoLibrary.setStatus(jsonObject.optString("status"));
                                                liveVideoList.add(videoLibrary);
                                            } else {
                                                videoLibrary.setDuration(jsonObject.optString("duration"));
                                                videoLibrary.setId(jsonObject.optInt("id"));
                                                videoLibrary.isLoaderShowing();
                                                videoLibrary.setLastViewedPosition(jsonObject.optInt("lastViewedPosition"));
                                                videoLibrary.setRecordedOn(jsonObject.optString("startTime"));
                                                videoLibrary.setThumbnail(jsonObject.optString("thumbnail"));
                                                if (Utils.CheckStringNull(jsonObject.optString("title")).isEmpty()) {
                                                    // For scheduled items, the fallback title uses
                                                    // "startTime" instead of "datetime".
                                                    videoLibrary.setTitle(jsonObject.optString("courseName") + "-" + DateFactory.getInstance().getConvertedDate2nd(jsonObject.optString("startTime")));
                                                } else {
                                                    videoLibrary.setTitle(jsonObject.optString("title"));
                                                }
                                                videoLibrary.setCourseName(jsonObject.optString("courseName"));
                                                videoLibrary.setRoomName(jsonObject.optString("roomName"));
                                                videoLibrary.setVideoId(jsonObject.optInt("courseId"));
                                                videoLibrary.setNewVideo(false);
                                                videoLibrary.setIspublic(jsonObject.optBoolean("ispublic"));
                                                videoLibrary.setIsfeatured(jsonObject.optBoolean("isfeatured"));
                                                videoLibrary.setIsactive(jsonObject.optBoolean("isactive"));
                                                videoLibrary.setIsaudioonly(jsonObject.optBoolean("isaudioonly"));

                                                videoLibrary.setIsLive(jsonObject.optString("isLive"));
                                                videoLibrary.setStatus(jsonObject.optString("status"));
                                                liveScheduledList.add(videoLibrary);

                                            }
                                        }
                                        showNothing();

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            // A null body, which Retrofit returns for an unsuccessful HTTP status,
                            // puts both sections into the same empty state as an empty array,
                            // without touching the lists.
                            rel_LiveLayout.setVisibility(View.VISIBLE);
                            tv_hidden_live.setVisibility(View.VISIBLE);
                            rv_LiveVideosList.setVisibility(View.GONE);

                            div_Live.setVisibility(View.VISIBLE);

                            rel_rowScheduledLayout.setVisibility(View.VISIBLE);
                            tv_hidden_scheduled.setVisibility(View.VISIBLE);
                            rv_ScheduledVideosList.setVisibility(View.GONE);
                            div_Schedule.setVisibility(View.VISIBLE);

                            rv_coursesList12.setVisibility(View.GONE);
                            lin_nothingToShow.setVisibility(View.GONE);

                        }

                        // The spinner is hidden after either branch. An exception thrown earlier
                        // in this try skips this line.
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

                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);
                }
            });
        } else {
            pb_container.setVisibility(View.GONE);
            swipe_refresh_layout.setRefreshing(false);

            DialogFactory.getInstance().dialogInternetConnection(mActivity);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Runs the view setup. It caches the activity, reads the arguments and wires all three
     * RecyclerViews and the refresh control. It must run before any fetch, because the response
     * handler and showNothing use the adapters created here.
     */
    @Override
    public void onFragmentReady() {
        mActivity = getActivity();
        dataBaseHandler = new DataBaseHandler(mActivity);
        pb_container.setVisibility(View.VISIBLE);

        userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");

        if (getArguments() != null) {
            itemPosition = getArguments().getInt("itemPosition");

            if (getArguments().getString("label") != null) {
                label = getArguments().getString("label");

            }
        }

        ItemOffsetDecoration itemDecoration = null;

        // Tablets get the dp_2 item offset and phones dp_3.
        if (Utils.isTabletDevice(mActivity)) {
            itemDecoration = new ItemOffsetDecoration(mActivity, R.dimen.dp_2);

        } else {
            itemDecoration = new ItemOffsetDecoration(mActivity, R.dimen.dp_3);
        }
        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        rv_coursesList12.setLayoutManager(gridLayoutManager);
        rv_coursesList12.setHasFixedSize(true);
        rv_coursesList12.addItemDecoration(itemDecoration);
        // getVideosAdapter is a field, so on a later setup the existing adapter and its videoList
        // are reattached instead of being rebuilt.
        if (getVideosAdapter != null) {
            rv_coursesList12.setAdapter(getVideosAdapter);
            getVideosAdapter.notifyDataSetChanged();

        } else {
            getVideosAdapter = new GetViewAllVideosAdapter(mActivity, this, videoList, courseID, "");
            rv_coursesList12.setAdapter(getVideosAdapter);
            getVideosAdapter.notifyDataSetChanged();
        }


        // Both sections start hidden, and showNothing reveals them once a response or failure
        // state arrives.
        rel_LiveLayout.setVisibility(View.GONE);
        div_Live.setVisibility(View.GONE);

        linearLayoutManager2 = new LinearLayoutManager(mActivity);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_LiveVideosList.setLayoutManager(linearLayoutManager2);
        rv_LiveVideosList.setHasFixedSize(true);
        // Both lecture adapters receive the "Live" string and this fragment. The fragment
        // reference lets them call back into it, for example through openLiveVideos.
        liveVideoAdapter = new LiveLecturesVideoAdapter(mActivity, this, liveVideoList, courseID, "Live");
        rv_LiveVideosList.setAdapter(liveVideoAdapter);


        rel_rowScheduledLayout.setVisibility(View.GONE);
        div_Schedule.setVisibility(View.GONE);

        linearLayoutManager3 = new LinearLayoutManager(mActivity);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_ScheduledVideosList.setLayoutManager(linearLayoutManager3);
        rv_ScheduledVideosList.setHasFixedSize(true);
        liveScheduledAdapter = new LiveLecturesVideoAdapter(mActivity, this, liveScheduledList, courseID, "Live");
        rv_ScheduledVideosList.setAdapter(liveScheduledAdapter);

        // Builds the load-more callback and attaches the scroll listener. It must follow the
        // gridLayoutManager assignment above.
        setOnLoadMoreListener();
        nestedScrollListener();
        swipe_refresh_layout.setEnabled(true);
        swipe_refresh_layout.setOnRefreshListener(this);
        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);

    }


    @Override
    public void onRefresh() {
        isPullRefresh = true;
        isLastResult = false;
        page = 1;
        lin_nothingToShow.setVisibility(View.GONE);

        getLiveVideoDetailsCalling();
    }


    @Override
    public void onResume() {
        // Refetches on every resume, including the return from VideoLivePlayActivity, so both
        // sections reflect the latest server state.
        getLiveVideoDetailsCalling();
        super.onResume();
    }

    /**
     * Opens the live player for the tapped item. The item position, parent_pos, id, video id and
     * course name are passed as extras under the keys the player reads.
     */
    public void openLiveVideos(String courseName, int id, int videoID, int adapterPosition) {
        // The app-wide liveVideoBookMarkList is emptied before launching, so bookmarks from an
        // earlier session do not carry into this one.
        AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList.clear();
        Intent playActivity = new Intent(mActivity, VideoLivePlayActivity.class);
        playActivity.putExtra("adapterPosition", adapterPosition);
        playActivity.putExtra("parent_pos", parent_pos);
        playActivity.putExtra("id", id);
        playActivity.putExtra("videoID", videoID);
        playActivity.putExtra("course_name", courseName);
        startActivityForResult(playActivity, liveVideoDetails);
    }

    /**
     * Stores a load-more callback in onLoadMoreListener. It appends a null placeholder row to
     * videoList and refetches. Both keyword branches make the same call.
     */
    public void setOnLoadMoreListener() {
        onLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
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
