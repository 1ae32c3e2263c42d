/*
 * Fetches one page of video search results at a time from the REST search endpoint and merges them
 * into a list that backs a RecyclerView adapter, switching between the list, a progress overlay,
 * the swipe-refresh spinner and a "no videos" message. Two entry points build almost the same JSON
 * filter. One searches by folder with isEveryThing true, and the other searches by room with a
 * fixed property value. Both share the fragment's page counter, video list and loading,
 * last-result and pull-refresh flags. Each request is sent with Retrofit's enqueue, and the
 * callback parses "items" into Video objects, advances the page and removes the trailing null
 * loader row. The page number only changes inside the callback, so a second call made before a
 * response arrives sends the same pageNum again.
 */
package com.miretia.dashboard.fragments;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.gson.JsonObject;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.adapters.VideoLibDetailFragAdapter;
import com.miretia.databinding.FragmentVideoLibDetailBinding;
import com.miretia.fragments.BaseFragmentKotlin;
import com.miretia.responsebody.GetCoursesResponse.Video;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.DateFactory;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Video library detail screen; loads paged search results into the video list.
 */
public class VideoLibDetailFragment extends BaseFragmentKotlin implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shared by both fetchers and the adapter. A null last entry is the loader row, which each
     * callback removes before it appends a page.
     */
    private List<Video> videoList;
    /**
     * Both callbacks dereference this when they remove the loader row or append items, so it must
     * be set before any response that carries items arrives.
     */
    private VideoLibDetailFragAdapter videoLibDetailFragAdapter;
    /**
     * Used for preferences, the network check, string resources and dialogs, in both the request
     * and the callbacks.
     */
    Activity mActivity;
    /**
     * loading is cleared when the loader row is removed or a full page arrives. isLastResult is
     * set once a response has no items. isPullRefresh hides the progress overlay on page 1 and
     * makes the next non-empty response clear the list before appending.
     */
    private boolean loading, isLastResult, isPullRefresh;
    /**
     * One-based page number sent as pageNum. The value 1 shows the progress overlay and makes the
     * callback clear videoList, and every response with items adds one to it.
     */
    private int page;
    /**
     * Reset at the start of every fetch: 30 on tablets, 15 otherwise. It is sent as pageSize and
     * compared with the returned item count.
     */
    private int item_per_page;
    /**
     * Sent unchanged as the sortOrder property in both request bodies.
     */
    private String sortOrder;

    /**
     * Holds the list view, the empty-state container and its text, the swipe layout and the
     * progress overlay that the request and both callbacks toggle.
     */
    FragmentVideoLibDetailBinding binding;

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
                   DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.network_error), getString(R.string.str_ok), false);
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
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.network_error), getString(R.string.str_ok), false);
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

}
