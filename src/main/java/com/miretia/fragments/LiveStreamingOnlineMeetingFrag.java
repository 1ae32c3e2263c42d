/*
 * Loads today's remote online meetings for the signed-in user and shows them in two sections:
 * meetings that are live now and meetings that are scheduled. onFragmentReady gives each
 * RecyclerView its own adapter over one of two list fields, hides both section headers and
 * registers pull-to-refresh. onResume and onRefresh both call getLiveVideoDetailsCalling, which
 * reads ids and the token from shared preferences, requests today's meetings, clears and refills
 * both lists from the JSON array, and then calls showNothing to show either each list or its empty
 * text. The list fields are only cleared and refilled, never reassigned, and each refill is
 * followed by notifyDataSetChanged. openLiveVideos starts the player screen for one meeting.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.activity.VideoLivePlayActivity;
import com.miretia.adapters.LiveStreamingMeetingsAdapter;
import com.miretia.customviews.CustomTextView;
import com.miretia.database.DataBaseHandler;
import com.miretia.listeners.OnLoadMoreListener;
import com.miretia.responsebody.GetCoursesResponse.Video;
import com.miretia.responsebody.SceneModel;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.DialogFactory;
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

public class LiveStreamingOnlineMeetingFrag extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
{

	private static final String TAG = "LiveLectureFragmentN";
	int parent_pos;
    Activity mActivity;
    int adaptorPosition;

    /**
     * Request code passed to startActivityForResult in openLiveVideos, so a result from the player
     * launch can be told apart from other results.
     */
    final int liveVideoDetails = 101;
    private boolean isLastResult = false;

    @BindView(R.id.rel_LiveLayout)
  RelativeLayout rel_LiveLayout;

    @BindView(R.id.rel_rowScheduledLayout)
    RelativeLayout rel_rowScheduledLayout;

    /**
     * The field name differs from its view id, div_Live2; showNothing shows this divider together
     * with the scheduled section.
     */
    @BindView(R.id.div_Live2)
    View div_Schedule;
    @BindView(R.id.div_Live)
    View div_Live;

     @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    @BindView(R.id.tv_progress)
    CustomTextView tv_progress;

    @BindView(R.id.pb_container)
    RelativeLayout pb_container;
    /**
     * Live meetings (isLive == 1) go into the first list and all other entries into the second;
     * each list is handed to its adapter in onFragmentReady.
     */
    private List<Video> liveVideoList=new ArrayList<>();
    private List<Video> liveScheduledList=new ArrayList<>();


    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    @BindView(R.id.rv_ScheduledVideosList)
    RecyclerView rv_ScheduledVideosList;

    @BindView(R.id.rv_LiveVideosList)
    RecyclerView rv_LiveVideosList;

    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    private int lastVisibleItem;
    private LinearLayoutManager linearLayoutManager3=null;
    private LinearLayoutManager linearLayoutManager2=null;

    @BindView(R.id.lin_nothingToShow)
    LinearLayout lin_nothingToShow;

    @BindView(R.id.nested_scroll)
    NestedScrollView nested_scroll;

    DataBaseHandler dataBaseHandler;

    @BindView(R.id.tv_hidden_scheduled)
    CustomTextView tv_hidden_scheduled;

    @BindView(R.id.tv_hidden_live)
    CustomTextView tv_hidden_live;

    String userId = "";
    private int itemPosition;

    private LiveStreamingMeetingsAdapter liveVideoAdapter;
    private LiveStreamingMeetingsAdapter liveScheduledAdapter;

    int videoID=0 ;
    int courseID=0 ;

    private boolean receiver_registered;
    List<SceneModel> sceneModelList = new ArrayList<>();
    Handler handler = new Handler();
    private String label="";
    private String sortOrder = "datetime:desc";
    private String newSortOrder = "datetime:desc";
    private String keyword = "";
    private boolean isPullRefresh = false;
    private int page = 1;
    /**
     * When a response array has exactly this many entries, loading is reset to false.
     */
    private int item_per_page = 15;


    /**
     * The bundle may carry "itemPosition" and "label", which onFragmentReady reads.
     */
    public static LiveStreamingOnlineMeetingFrag newInstance(Bundle bundle) {
        LiveStreamingOnlineMeetingFrag liveStreamingFragment = new LiveStreamingOnlineMeetingFrag();
        liveStreamingFragment.setArguments(bundle);
        return liveStreamingFragment;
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

    @Override
    public void onFragmentReady() {

        mActivity = getActivity();
        dataBaseHandler=new DataBaseHandler(mActivity);
        userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");

        // Without arguments, itemPosition stays 0 and label stays empty; a missing "itemPosition"
        // key also gives 0 through getInt.
        if (getArguments() != null) {
            itemPosition = getArguments().getInt("itemPosition");
            if (getArguments().getString("label") != null)
            {
                label = getArguments().getString("label");
            }
        }

        // Both section headers and dividers start hidden, so nothing shows until the first
        // response; showNothing makes the section headers visible again.
        rel_LiveLayout.setVisibility(View.GONE);
        div_Live.setVisibility(View.GONE);

        linearLayoutManager2 = new LinearLayoutManager(mActivity);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rv_LiveVideosList.setLayoutManager(linearLayoutManager2);
        rv_LiveVideosList.setHasFixedSize(true);

        // courseID is still 0 here, so both adapters receive 0 together with the "Live" tag.
        liveVideoAdapter = new LiveStreamingMeetingsAdapter(mActivity,LiveStreamingOnlineMeetingFrag.this, liveVideoList,courseID,"Live");
        rv_LiveVideosList.setAdapter(liveVideoAdapter);

        rel_rowScheduledLayout.setVisibility(View.GONE);
        div_Schedule.setVisibility(View.GONE);


        linearLayoutManager3 = new LinearLayoutManager(mActivity);
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        rv_ScheduledVideosList.setLayoutManager(linearLayoutManager3);
        rv_ScheduledVideosList.setHasFixedSize(true);

        liveScheduledAdapter = new LiveStreamingMeetingsAdapter(mActivity,LiveStreamingOnlineMeetingFrag.this, liveScheduledList,courseID,"Live");
        rv_ScheduledVideosList.setAdapter(liveScheduledAdapter);

        swipe_refresh_layout.setEnabled(true);
        swipe_refresh_layout.setOnRefreshListener(this);

        // All three spinner colours are the same, so the refresh indicator keeps one colour while
        // it animates.
        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimary,R.color.colorPrimary,
                R.color.colorPrimary);

        }


    @Override
    public void onRefresh() {
        // Setting this flag keeps getLiveVideoDetailsCalling from showing the full-screen progress
        // container, because the swipe spinner is already visible. The flag is cleared only when a
        // non-empty array arrives.
        isPullRefresh = true;
        isLastResult = false;
        page = 1;
        lin_nothingToShow.setVisibility(View.GONE);
        getLiveVideoDetailsCalling();
    }

    /**
     * The fetch runs on every resume, including the return from VideoLivePlayActivity, so both
     * lists are reloaded each time the fragment comes back.
     */
    @Override
    public void onResume() {
        getLiveVideoDetailsCalling();
        super.onResume();
    }

    /**
     * Both section headers are always made visible. An empty list shows its text view and hides
     * its RecyclerView. For example, 0 live and 3 scheduled entries show tv_hidden_live and the
     * scheduled list.
     */
    private void showNothing() {

        if (liveVideoList.size() == 0) {
            rel_LiveLayout.setVisibility(View.VISIBLE);
            tv_hidden_live.setVisibility(View.VISIBLE);
            rv_LiveVideosList.setVisibility(View.GONE);
        } else {
            rel_LiveLayout.setVisibility(View.VISIBLE);
            rv_LiveVideosList.setVisibility(View.VISIBLE);
            tv_hidden_live.setVisibility(View.GONE);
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
    }

    public void getLiveVideoDetailsCalling() {

        // When offline, the else branch shows a connectivity dialog and leaves both lists as they
        // are.
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            if (!isPullRefresh) {
                pb_container.setVisibility(View.VISIBLE);
            }

            // This local userId shadows the field. Integer.parseInt throws NumberFormatException
            // if any stored id is not a number, and nothing here catches it.
            String userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            String auth_token = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            int organizationID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));
            int institute_id = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));

            // Month/day/four-digit-year in the US locale; the same string is sent as both the
            // start and the end of the range, so only meetings dated today are requested.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Date date = new Date(System.currentTimeMillis());
            String todayDate = sdf.format(date);
            int RoleID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_RoleID"));

            Call<ResponseBody> call = AppControllerPlayMediaShareIQ.getRestClient().getRestService()
                    .getLiveStreamingMeetings(organizationID,Integer.parseInt(userId),RoleID,todayDate,todayDate,"Remote",institute_id
                            ,"YOUR_APP_KEY",auth_token);

            // enqueue returns at once; on Android, Retrofit runs these callbacks on the main
            // thread, so they can change views directly.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        // A null body, as on an error status, skips parsing, but showNothing still
                        // runs and the container is still hidden.
                        if (response.body() != null) {

                            // string() reads the whole body, and it can be read only once.
                            String responseData = response.body().string();

                            swipe_refresh_layout.setRefreshing(false);
                            if (responseData != null) {

                                try {
                                    // The lists are cleared before parsing, so a response that
                                    // does not parse leaves both sections showing their empty
                                    // text.
                                    liveVideoList.clear();
                                    liveScheduledList.clear();

                                    // The body must be a top-level JSON array; a JSON object or
                                    // other text throws JSONException, which the catch below logs.
                                    JSONArray jsonArray = new JSONArray(responseData);
                                    if (jsonArray.length() > 0) {

                                        if (isPullRefresh) {
                                            isPullRefresh = false;
                                            if (liveVideoAdapter != null) {
                                                liveVideoAdapter.notifyDataSetChanged();
                                            }
                                        }


                                        if (jsonArray.length() > 0) {
                                            if (jsonArray.length() == item_per_page) {
                                                loading = false;
                                            }

                                            for (int i = 0; i < jsonArray.length(); i++) {

                                                JSONObject c = jsonArray.getJSONObject(i);
                                                Video video = new Video();

                                                // optInt returns 0 when "isLive" is missing or not
                                                // numeric, so such entries go to the scheduled list.
                                                int isLiveFlag = c.optInt("isLive");

                                                // meetings that are live now go to the live list, all others to the scheduled list
                                                if (isLiveFlag == 1) {

                                                    video.setDuration(c.optString("duration"));
                                                    video.setId(c.optInt("id"));
                                                    video.isLoaderShowing();
                                                    // The meeting's "startTime" is stored in the
                                                    // recordedOn field, and "courseId" below is stored
                                                    // through setVideoId.
                                                    video.setRecordedOn(c.optString("startTime"));
                                                    video.setThumbnail(c.optString("thumbnail"));
                                                    video.setCourseName(c.optString("courseName"));
                                                    video.setTitle(c.optString("title"));
                                                    video.setRoomName(c.optString("roomName"));
                                                    video.setVideoId(c.optInt("courseId"));
                                                    video.setNewVideo(false);

                                                    video.setIsLive(c.optString("isLive"));

                                                    // Live entries always get type 3 whatever the JSON
                                                    // says; scheduled entries take the server's "type",
                                                    // or 0 when it is missing.
                                                    video.setType(3);

                                                    video.setUrl(c.optString("url"));

                                                    liveVideoList.add(video);

                                                } else {
                                                    video.setDuration(c.optString("duration"));
                                                    video.setId(c.optInt("id"));
                                                    video.isLoaderShowing();
                                                    video.setRecordedOn(c.optString("startTime"));
                                                    video.setThumbnail(c.optString("thumbnail"));
                                                    video.setCourseName(c.optString("courseName"));
                                                    video.setRoomName(c.optString("roomName"));
                                                    video.setVideoId(c.optInt("courseId"));
                                                    video.setNewVideo(false);
                                                    video.setTitle(c.optString("title"));
                                                    video.setIsLive(c.optString("isLive"));

                                                    video.setType(c.optInt("type"));

                                                    video.setUrl(c.optString("url"));

                                                    liveScheduledList.add(video);
                                                }
                                            }
                                        }

                                    }

                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }

                            }
                        }
                        // Runs whether or not a body was parsed, so the section visibility always
                        // matches the current list contents.
                        showNothing();

                        pb_container.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override

                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        if (Utils.showLogs)
                            Log.e(TAG, t.toString());
                        pb_container.setVisibility(View.GONE);
                        swipe_refresh_layout.setRefreshing(false);
                        DialogFactory.getInstance().showAlertDialog(mActivity, "", 0,
                                mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);

                }

            });
        } else {
            pb_container.setVisibility(View.GONE);
            swipe_refresh_layout.setRefreshing(false);
            DialogFactory.getInstance().dialogInternetConnection(mActivity);
        }

    }

    /**
     * Clears the shared bookmark list on the application instance before the player starts, so the
     * player begins with no bookmarks from an earlier meeting. parent_pos is sent with whatever
     * value the field holds; this class never assigns it, so it is 0.
     */
    public void openLiveVideos(String course_name, int id,int videoID,int adapterPosition) {

        AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList.clear();

        Intent intent = new Intent(mActivity, VideoLivePlayActivity.class);
        intent.putExtra("adapterPosition", adapterPosition);
        intent.putExtra("parent_pos", parent_pos);
        intent.putExtra("id", id);
        intent.putExtra("videoID", videoID);
        intent.putExtra("course_name",course_name);
        startActivityForResult(intent, liveVideoDetails);
    }

    @Override
    public int getFragmentLayout()
    {
        // BaseFragment inflates this layout; its ids must match the @BindView annotations above.
        return R.layout.fragment_livestreaming_online;
    }

}
