/*
 * Shows a paged list of library videos for the category named by the "label" argument, or for a
 * folder chosen by "itemPosition" when no label matches. Each request fills videoList, the same
 * list instance the adapter renders, so every change to it is followed by a notify call. A null
 * element at the end of that list stands for a loading row and is removed when the next page
 * arrives. The fields page, loading, isPullRefresh and isLastResult are shared by the request
 * callbacks, the scroll listener and onRefresh. They let a downward scroll ask for the next page,
 * and a pull-to-refresh restart from page 1.
 */
package com.miretia.dashboard.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.gson.JsonObject;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.adapters.VideoLibDetailFragAdapter;
import com.miretia.database.DataBaseHandler;
import com.miretia.databinding.FragmentVideoLibDetailBinding;
import com.miretia.fragments.BaseFragmentKotlin;
import com.miretia.listeners.OnLoadMoreListener;
import com.miretia.responsebody.GetCoursesResponse.Video;
import com.miretia.responsebody.GetVideoDetailsResponse.VideoFile;
import com.miretia.responsebody.MyDownloadModel;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.DateFactory;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.ItemOffsetDecoration;
import com.miretia.utils.NetworkAvailability;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoLibDetailFragment extends BaseFragmentKotlin implements SwipeRefreshLayout.OnRefreshListener {
    FragmentVideoLibDetailBinding binding;
    DataBaseHandler dataBaseHandler;
    Activity mActivity;
    /**
     * Set to true only when the label is "Shared With Me", and reset to false at the start of
     * every init and onRefresh, so it always matches the list currently being loaded.
     */
    public boolean is_shared;
    private GridLayoutManager gridLayoutManager;
      /*<<-- Video Library-Folder -->>*/

    private VideoLibDetailFragAdapter videoLibDetailFragAdapter;
    private NetworkAvailability networkAvailability;

    /**
     * Handed to the adapter by reference in init, so additions and removals here change what the
     * RecyclerView shows once a notify call follows; a trailing null marks the loading row.
     */
    private List<Video> videoList;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * isPullRefresh is set by onRefresh and cleared by the first non-empty page that follows it;
     * isLastResult becomes true once the server returns an empty page.
     */
    private boolean isLastResult, isPullRefresh;
    /**
     * Keeps the scroll listener from firing load-more again while a page is pending; set true when
     * load-more fires, false when a full page arrives or a loading row is removed.
     */
    private boolean loading;
    /**
     * Recomputed from the layout manager on every downward scroll and read only inside that same
     * scroll callback.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    private String keyword, sortOrder, label;
    int courseID;
    String userId;
    /**
     * page is 1-based and advances only after a non-empty page; item_per_page is set again at the
     * start of each shared-videos request.
     */
    private int page,item_per_page;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Guards onDestroy so the receivers are unregistered only while this flag says they are
     * registered.
     */
    private boolean receiver_registered;
    private int itemPosition;
    BroadcastReceiver sort_action;
    BroadcastReceiver update_history;
    BroadcastReceiver search_action;
    private BroadcastReceiver network_receiver;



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
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.network_error), getString(R.string.str_ok), false);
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
}
