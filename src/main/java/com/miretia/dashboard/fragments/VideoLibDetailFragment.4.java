/*
 * Runs paged keyword searches over the video library and shows the results in a swipe-to-refresh
 * list, with a spinner, an empty-state panel or an error dialog. Each search method picks a page
 * size, builds a JSON request from stored login preferences and posts it with Retrofit. The
 * callback parses the "items" array into Video objects and appends them to the shared videoList
 * behind the adapter. The fields page, loading, isLastResult and isPullRefresh carry paging state
 * from one call to the next. Both searches share this state, so a caller switching searches has to
 * reset page and the list first.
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
 * Video library detail screen. The search methods request matching videos from the
 * server and fill the list or show an empty or error state.
 */
public class VideoLibDetailFragment extends BaseFragmentKotlin implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Context for preference reads, the network check, string resources and dialogs. It must be
     * set before either search runs, because every branch dereferences it.
     */
    Activity mActivity;

    /**
     * View binding for the list, spinner container, swipe layout and empty-state text. The
     * callbacks touch it after the request returns.
     */
    FragmentVideoLibDetailBinding binding;
    /**
     * Backing list for videoLibDetailFragAdapter, appended to by both searches. A trailing null
     * entry marks the loading row, and each non-empty response or end-of-results response removes
     * it.
     */
    private List<Video> videoList;
    /**
     * Adapter that is notified after every list change. It must be non-null whenever a response
     * contains items, since notifyDataSetChanged is called on it unguarded.
     */
    private VideoLibDetailFragAdapter videoLibDetailFragAdapter;
    /**
     * Paging guard. It is cleared when a full page arrives or when a trailing loader row is
     * removed. Nothing shown here sets it to true.
     */
    private boolean loading;
    /**
     * Sent unchanged as "sortOrder" in both request bodies.
     */
    private String sortOrder;
    /**
     * Recomputed on every call, 30 on a tablet and 15 otherwise. It is compared with the size of
     * the returned array to decide whether a full page came back.
     */
    private int item_per_page;
    /**
     * Page number sent as "pageNum". A value of 1 counts as a fresh search. It only moves forward
     * after a non-empty response: a phone starting at 1 that gets 15 items sends 2 on its next
     * call.
     */
    private int page;

    /**
     * Set to true when a request returns no items, marking the end of results. Nothing shown
     * resets it.
     */
    private boolean isLastResult;
    /**
     * True during a pull to refresh. It suppresses the first-page spinner, and the list is only
     * cleared once a non-empty response arrives.
     */
    private boolean isPullRefresh;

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
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.network_error),
                            getString(R.string.str_ok), false);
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

                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.network_error),
                            getString(R.string.str_ok), false);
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
}
