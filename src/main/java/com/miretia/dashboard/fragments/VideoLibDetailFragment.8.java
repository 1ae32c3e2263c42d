/*
 * Fetches one page of videos for a folder from one of two server endpoints and fills a shared list
 * that a RecyclerView adapter displays, with support for pull-to-refresh and paging. Both methods
 * do the same things: read the user, token, organization and institute values from shared
 * preferences, pick a page size by device type, and enqueue an asynchronous Retrofit call. Each
 * callback parses the "items" array into Video objects and appends them to videoList. The fields
 * page, isPullRefresh, loading and isLastResult carry paging state from one call to the next, so
 * videoList, the adapter, binding and mActivity must all be set before either method runs. A null
 * entry at the end of videoList is treated as a temporary row that each response removes before it
 * appends anything.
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
 * Keeps paging and refresh state across asynchronous requests. Both loader methods share and
 * change the same fields, so a request started by one method affects the next page that either
 * method asks for.
 */
public class VideoLibDetailFragment extends BaseFragmentKotlin implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * While true, the first-page request does not show the full-screen progress container. The
     * first response that has items clears the old list before appending and then resets this flag
     * to false.
     */
    private boolean isPullRefresh = false;
    /**
     * Read by videoLibDetailFragAdapter, so every change below is followed by a notify call. Can
     * hold a trailing null row that is removed when the next response arrives.
     */
    private List<Video> videoList;
    /**
     * Set to true when a response carries no items, which marks that no further page exists for
     * the current query.
     */
    private boolean isLastResult;
    private VideoLibDetailFragAdapter videoLibDetailFragAdapter;
    /**
     * Sent only in the pending-release search body, as "keyword".
     */
    private String keyword;
    /**
     * Passed unchanged to both endpoints.
     */
    private String sortOrder;
    /**
     * One-based page number sent to the server. Page 1 clears videoList in the callback, and each
     * response with items adds one. For example, page 1 that returns 15 items moves page to 2.
     */
    private int page;
    Activity mActivity;
    /**
     * Cleared to false when a response has exactly a full page of items, or when a trailing null
     * row is removed from a non-empty response.
     */
    private boolean loading;
    /**
     * Recomputed on every request: 30 on tablets and 15 otherwise. A response whose item count
     * equals this value counts as a full page.
     */
    private int item_per_page;

    /**
     * View binding for the fragment's layout. The callbacks change its views after the network
     * round trip, so it must still be inflated when they run.
     */
    FragmentVideoLibDetailBinding binding;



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
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.network_error), getString(R.string.str_ok), false);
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
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.network_error), getString(R.string.str_ok), false);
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

}
