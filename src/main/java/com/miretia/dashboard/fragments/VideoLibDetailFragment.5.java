/*
 * A fragment that fills a swipe-to-refresh video list from two paged search requests. One method
 * queries the public library with a GET call, and the other posts a JSON body that searches by
 * property. Each sets the page size from the device type and reads the session values from shared
 * preferences. It then enqueues an asynchronous Retrofit call, whose callback turns the "items"
 * array into Video rows, appends them to videoList and switches between the list, the empty
 * message and the progress views. Both methods share the paging state: page, loading, isLastResult
 * and isPullRefresh. The code expects mActivity, binding, videoList, videoLibDetailFragAdapter,
 * page and sortOrder to be set before either method runs.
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

public class VideoLibDetailFragment extends BaseFragmentKotlin implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Rows backing videoLibDetailFragAdapter. A null as the last entry is treated as a placeholder
     * row, and the next response removes it before appending real rows.
     */
    private List<Video> videoList;
    private VideoLibDetailFragAdapter videoLibDetailFragAdapter;
    /**
     * Set to false here when a full page arrives or a trailing placeholder is removed; nothing in
     * these methods sets it back to true.
     */
    private boolean loading;
    /**
     * Set to true when a response comes back with no items, which marks the end of paging for the
     * current search.
     */
    private boolean isLastResult;
    /**
     * While true, the first-page spinner is skipped, and the next non-empty response wipes the old
     * rows before adding new ones. That response then resets the flag.
     */
    private boolean isPullRefresh;

    /**
     * page is the 1-based page number sent with each request, and it goes up by one after every
     * non-empty response. item_per_page is recomputed at the start of each call.
     */
    private int page, item_per_page;
    private String sortOrder;

    Activity mActivity;
    FragmentVideoLibDetailBinding binding;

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
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.network_error), getString(R.string.str_ok), false);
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
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.network_error), getString(R.string.str_ok), false);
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
}
