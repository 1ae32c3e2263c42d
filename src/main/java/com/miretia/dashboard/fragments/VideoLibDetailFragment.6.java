/*
 * Fetches pages of video records from a REST service and shows them in a list, either by keyword
 * and category search or by the contents of one folder. Both loaders share the paging state (page,
 * item_per_page, loading, isLastResult, isPullRefresh), the backing videoList and its adapter, and
 * they update the same views. Each call requests the current page asynchronously. A reply with
 * items advances page, drops a trailing null placeholder, appends parsed Video objects and
 * notifies the adapter, while an empty reply marks isLastResult. Before either method is called,
 * binding, mActivity, videoList and the adapter must be assigned and page must start at 1.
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
     * Set to false when a full page arrives, and in the search loader also when the placeholder
     * row is removed, so another page may be requested.
     */
    private boolean loading;
    /**
     * Notified after every change to videoList. The non-empty-reply paths call it without a null
     * check, so it must exist by the time a page with items arrives.
     */
    private VideoLibDetailFragAdapter videoLibDetailFragAdapter;
    /**
     * Rows shown by the adapter. A null last element is the load-more placeholder, and the list is
     * cleared on page 1 and again when a pull-to-refresh reply arrives.
     */
    private List<Video> videoList;
    FragmentVideoLibDetailBinding binding;
    /**
     * page is the 1-based pageNum sent with each request and grows only after a reply that has
     * items. item_per_page is reassigned on every call: 30 on tablets, 15 otherwise.
     */
    private int page, item_per_page;
    /**
     * isLastResult becomes true when a reply has no items. isPullRefresh suppresses the page-1
     * spinner and causes one extra clear of the list when the next non-empty reply arrives, after
     * which it is reset.
     */
    private boolean isLastResult, isPullRefresh;
    /**
     * Used for preferences, the network check, dialogs and string lookups, including inside the
     * asynchronous callbacks.
     */
    Activity mActivity;
    /**
     * Passed unchanged as the sort order to both requests.
     */
    private String sortOrder;

    /**
     * Posts a search for value within category title and merges the reply into videoList. The
     * request, response handling and failure handling mirror the folder loader below, except that
     * this one also clears loading when it removes the placeholder and always logs failures.
     */
    public void getSearchVideoLibFolderZoomVideosDetails(String value, String title) {

        String Tag = "VideoLibDetail";
        // Page size is chosen per call, so a phone asking for page 2 sends pageSize 15 and pageNum
        // 2.
        if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
            item_per_page = 30;
        } else {
            item_per_page = 15;
        }
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            // The full-screen spinner appears only for a first page that is not a pull-to-refresh.
            // A refresh uses the swipe indicator, and later pages use the placeholder row.
            if (page == 1 && !isPullRefresh) {
                binding.linNothingToShow.setVisibility(View.GONE);
                binding.progress.pbContainer.setVisibility(View.VISIBLE);
            }
            String strUserName = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");

            String strAuthToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            // The organization ID is parsed outside the try, so a non-numeric stored value throws
            // from this method before any request is queued.
            int intOrganizationID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));

            JsonObject jsonObject = null;
            try {
                boolean isLearner = false;
                // Role ID "3" sends isLearner true. Role ID "2" below sends the user's own ID as
                // facultyId, and every other role sends 0.
                if (AppSharedPreference.getPreferences(mActivity,"Pref_RoleID").equals("3")){
                    isLearner = true;
                }
                jsonObject = new JsonObject();
                // The stored user ID is sent as a number, so it must parse as an int.
                jsonObject.addProperty("loginUserId", Integer.parseInt(strUserName));
                jsonObject.addProperty("keyword", value);
                jsonObject.addProperty("category", title);
                jsonObject.addProperty("path", "room");
                jsonObject.addProperty("property", "id");
                jsonObject.addProperty("propertyValue", "-3,-4");
                jsonObject.addProperty("sortOrder", sortOrder);
                jsonObject.addProperty("orgId", intOrganizationID);
                jsonObject.addProperty("userId", -1);
                jsonObject.addProperty("isLearner", isLearner);
                // pageSize and pageNum carry the paging state. pageNum reuses the same page value
                // until a non-empty reply advances it.
                jsonObject.addProperty("pageSize", item_per_page);
                jsonObject.addProperty("pageNum", page);
                if (AppSharedPreference.getPreferences(mActivity,"Pref_RoleID").equals("2")) {
                    jsonObject.addProperty("facultyId", Integer.parseInt(strUserName));
                } else {
                    jsonObject.addProperty("facultyId", 0);
                }
                jsonObject.addProperty("isEveryThing", false);
                jsonObject.addProperty("courseId", 0);
                jsonObject.addProperty("roomId", 0);
                jsonObject.addProperty("activityId", 0);
                jsonObject.addProperty("instituteId", AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));
                jsonObject.addProperty("AVcloud", true);


            } catch (Exception e) {
                e.printStackTrace();
            }
            // The request is queued and the callback runs later. By then page, videoList and
            // isPullRefresh may have changed, and the callback reads their values at that time.
            AppControllerPlayMediaShareIQ.getRestClient().getRestService().postSearchByProperty("YOUR_API_KEY", strAuthToken, jsonObject).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            if (Utils.showLogs) {
                                Log.e(Tag, "getVideoLibFolderSharedDetails-----");
                            }
                            // string() reads the whole body. An IOException here falls to the
                            // outer catch, which leaves the spinner showing.
                            String str_Data = response.body().string();
                            // On page 1 the list is emptied before parsing, so a first-page reply
                            // replaces the rows rather than appending. If that reply then has no
                            // items, the empty message is shown.
                            if (page == 1) {
                                videoList.clear();
                            }
                            if (str_Data != null) {

                                try {
                                    JSONObject jOb = new JSONObject(str_Data);
                                    // optJSONArray yields null when items is missing or is not an
                                    // array, and null is handled the same way as an empty array.
                                    JSONArray items = jOb.optJSONArray("items");
                                    if (items != null && items.length() > 0) {

                                        // Page advances only here, so a failed or empty reply
                                        // leaves the next request asking for the same page.
                                        page++;
                                        binding.swipeRefreshLayout.setRefreshing(false);
                                        binding.rvCoursesList12.setVisibility(View.VISIBLE);
                                        binding.linNothingToShow.setVisibility(View.GONE);

                                        // A pull-to-refresh reply clears the list once more and
                                        // resets the flag, so the refreshed first page does not
                                        // stack on the old rows.
                                        if (isPullRefresh) {
                                            isPullRefresh = false;
                                            videoList.clear();
                                            if (videoLibDetailFragAdapter != null) {
                                                videoLibDetailFragAdapter.notifyDataSetChanged();
                                            }
                                        }

                                        // a trailing null entry is the load-more placeholder
                                        if (videoList.size() > 0 && videoList.get(videoList.size() - 1) == null) {
                                            loading = false;
                                            videoList.remove(videoList.size() - 1);
                                            // The index passed is the size after removal, which is
                                            // where the placeholder was. For example, with 16
                                            // entries and the placeholder at 15, removal leaves
                                            // size 15 and position 15 is reported.
                                            videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                        }

                                        // This repeats the outer condition, so the block always
                                        // runs on this path.
                                        if (items != null && items.length() > 0) {

                                            // Only a full page clears loading. A short page, such
                                            // as 9 items when 15 were asked for, leaves loading as
                                            // it was.
                                            if (items.length() == item_per_page) {
                                                loading = false;
                                            }
                                            // Each JSON item becomes a new Video. Missing numeric
                                            // fields become 0 and missing booleans false, and both
                                            // the id and the videoId are taken from videoid.
                                            for (int i = 0; i < items.length(); i++) {
                                                JSONObject jsonObject = items.getJSONObject(i);
                                                Video video = new Video();
                                                video.setDuration(jsonObject.optString("duration"));
                                                video.setId(jsonObject.optInt("videoid"));
                                                video.isLoaderShowing();
                                                video.setLastViewedPosition(jsonObject.optInt("lastViewedPosition"));
                                                // The raw datetime string is converted through
                                                // DateFactory before it is stored as the recorded
                                                // date.
                                                video.setRecordedOn(DateFactory.getInstance().getConvertedDate2(jsonObject.optString("datetime")));
                                                video.setThumbnail(jsonObject.optString("thumbnail"));
                                                video.setTitle(jsonObject.optString("title"));
                                                video.setVideoId(jsonObject.optInt("videoid"));
                                                video.setNewVideo(false);
                                                video.setRoomName(Utils.CheckStringNull(jsonObject.optString("room")));
                                                // The folder name comes from a nested folder object
                                                // that each item is expected to carry.
                                                JSONObject folder = jsonObject.optJSONObject("folder");
                                                video.setFolderName(folder.optString("name"));
                                                video.setIspublic(jsonObject.optBoolean("ispublic"));
                                                video.setIsfeatured(jsonObject.optBoolean("isfeatured"));
                                                video.setIsactive(jsonObject.optBoolean("isactive"));
                                                video.setIsaudioonly(jsonObject.optBoolean("isaudioonly"));
                                                video.setStatus(jsonObject.optString("status"));
                                                video.setTranscription(Utils.CheckStringNull(jsonObject.optString("transcription")));

                                                videoList.add(video);

                                            }
                                            // One full refresh after the whole page is added,
                                            // rather than one notification per inserted row.
                                            videoLibDetailFragAdapter.notifyDataSetChanged();
                                            if (videoList.size() == 0) {
                                                binding.rvCoursesList12.setVisibility(View.GONE);
                                                binding.linNothingToShow.setVisibility(View.VISIBLE);
                                                binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                                            }
                                        }
                                    } else {
                                        // No items means no more pages. Page is not advanced, and
                                        // the list keeps its rows minus any placeholder.
                                        isLastResult = true;
                                        if (videoList.size() > 0) {

                                            if (videoList.get(videoList.size() - 1) == null) {

                                                videoList.remove(videoList.size() - 1);
                                                videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        } else {
                                            // The list has no rows at all, for example after a
                                            // page-1 clear, so the no-video message replaces the
                                            // list.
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
                            // Retrofit gives a null body for unsuccessful HTTP responses, which is
                            // treated the same as having no videos.
                            binding.rvCoursesList12.setVisibility(View.GONE);
                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                        }
                        // Runs after every path that does not throw in the outer try, whether or
                        // not the reply had items.
                        binding.progress.pbContainer.setVisibility(View.GONE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    Log.e(Tag, t.toString());
                    binding.progress.pbContainer.setVisibility(View.GONE);
                    binding.swipeRefreshLayout.setRefreshing(false);
                    binding.rvCoursesList12.setVisibility(View.GONE);
                    binding.linNothingToShow.setVisibility(View.VISIBLE);
                    binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.network_error), getString(R.string.str_ok), false);
                }
            });
        } else {
            // Offline: no request is made. Both indicators are cleared and the internet-connection
            // dialog is shown, leaving the paging state untouched.
            binding.progress.pbContainer.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            DialogFactory.getInstance().dialogInternetConnection(mActivity);
        }
    }

    /**
     * Loads one page of a folder's videos using the same paging state and reply handling as the
     * search loader. The folder is looked up in the app-wide videoLibFolders list at position
     * minus 4, so position must be at least 4 and within range; position 6, for example, reads
     * index 2.
     */
    public void getVideoLibFolderDetailsCalling(final int position) {

        String Tag = "VideoLibDetail";
        if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
            item_per_page = 30;
        } else {
            item_per_page = 15;
        }
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            // As in the search loader, the spinner is shown only for a first page that is not a
            // refresh.
            if (page == 1 && !isPullRefresh) {
                binding.linNothingToShow.setVisibility(View.GONE);
                binding.progress.pbContainer.setVisibility(View.VISIBLE);
            }
            String strUserName = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");

            String strAuthToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            // Parsed outside any try, so a non-numeric stored organization ID throws before the
            // request is queued.
            int intOrganizationID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));
            boolean isLearner = false;
            // Role ID "3" marks the caller as a learner for the folder query.
            if (AppSharedPreference.getPreferences(mActivity,"Pref_RoleID").equals("3")){
                isLearner = true;
            }

            // The arguments are positional, and their meaning is fixed by the order the REST
            // interface declares. They carry the folder's id, the sort order, org ID, learner
            // flag, page size, current page, user ID and institute ID, along with fixed literals.
            AppControllerPlayMediaShareIQ.getRestClient().getRestService().getVideoLibFolderDetails(AppControllerPlayMediaShareIQ.getInstance().videoLibFolders.get(position - 4).getId(),
                    "FolderId", "", "",
                    sortOrder, intOrganizationID, isLearner, item_per_page, page
                    , -1, Integer.parseInt(strUserName), "undefined", "undefined", 0, false
                    , 0, 0, true, AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"), 0,
                    "YOUR_API_KEY", strAuthToken).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            if (Utils.showLogs) {
                                Log.e(Tag, "getVideoLibFolderDetails-----");
                            }
                            String str_Data = response.body().string();
                            // As in search, a first-page reply starts from an empty list.
                            if (page == 1) {
                                videoList.clear();
                            }
                            if (str_Data != null) {

                                try {
                                    JSONObject jOb = new JSONObject(str_Data);
                                    JSONArray items = jOb.optJSONArray("items");
                                    if (items != null && items.length() > 0) {

                                        // Advanced only when the reply has items, so retries
                                        // request the same page.
                                        page++;
                                        binding.swipeRefreshLayout.setRefreshing(false);
                                        binding.rvCoursesList12.setVisibility(View.VISIBLE);
                                        binding.linNothingToShow.setVisibility(View.GONE);

                                        // A refresh reply clears the old rows once and ends
                                        // refresh mode.
                                        if (isPullRefresh) {
                                            isPullRefresh = false;
                                            videoList.clear();
                                            if (videoLibDetailFragAdapter != null) {
                                                videoLibDetailFragAdapter.notifyDataSetChanged();
                                            }
                                        }

                                        // a trailing null entry is the load-more placeholder
                                        if (videoList.size() > 0 && videoList.get(videoList.size() - 1) == null) {
                                            // Unlike the search loader, removing the placeholder
                                            // here does not reset loading, so only the full-page
                                            // check below clears it.
                                            videoList.remove(videoList.size() - 1);
                                            videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                        }

                                        if (items != null && items.length() > 0) {

                                            // A full page, e.g. 30 items on a tablet, clears
                                            // loading. A shorter page leaves it unchanged.
                                            if (items.length() == item_per_page) {
                                                loading = false;
                                            }
                                            // Field mapping is identical to the search loader, so
                                            // a change to the Video fields must be made in both
                                            // loops.
                                            for (int i = 0; i < items.length(); i++) {
                                                JSONObject jsonObject = items.getJSONObject(i);
                                                Video video = new Video();
                                                video.setDuration(jsonObject.optString("duration"));
                                                video.setId(jsonObject.optInt("videoid"));
                                                video.isLoaderShowing();
                                                video.setLastViewedPosition(jsonObject.optInt("lastViewedPosition"));
                                                video.setRecordedOn(DateFactory.getInstance().getConvertedDate2(jsonObject.optString("datetime")));
                                                video.setThumbnail(jsonObject.optString("thumbnail"));
                                                video.setTitle(jsonObject.optString("title"));
                                                video.setVideoId(jsonObject.optInt("videoid"));
                                                video.setNewVideo(false);
                                                video.setRoomName(Utils.CheckStringNull(jsonObject.optString("room")));
                                                JSONObject folder = jsonObject.optJSONObject("folder");
                                                video.setFolderName(folder.optString("name"));
                                                video.setIspublic(jsonObject.optBoolean("ispublic"));
                                                video.setIsfeatured(jsonObject.optBoolean("isfeatured"));
                                                video.setIsactive(jsonObject.optBoolean("isactive"));
                                                video.setIsaudioonly(jsonObject.optBoolean("isaudioonly"));
                                                video.setStatus(jsonObject.optString("status"));
                                                video.setTranscription(Utils.CheckStringNull(jsonObject.optString("transcription")));

                                                videoList.add(video);

                                            }
                                            // Adapter refreshed once after the batch.
                                            videoLibDetailFragAdapter.notifyDataSetChanged();
                                            if (videoList.size() == 0) {
                                                binding.rvCoursesList12.setVisibility(View.GONE);
                                                binding.linNothingToShow.setVisibility(View.VISIBLE);
                                                binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                                            }
                                        }
                                    } else {
                                        // An empty or missing items array ends paging for this
                                        // folder and keeps the current page number.
                                        isLastResult = true;
                                        if (videoList.size() > 0) {

                                            if (videoList.get(videoList.size() - 1) == null) {

                                                videoList.remove(videoList.size() - 1);
                                                videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        } else {
                                            // Nothing loaded and nothing returned, so the no-video
                                            // message is shown.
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
                            // A null body, as Retrofit gives for non-2xx responses, shows the
                            // empty state.
                            binding.rvCoursesList12.setVisibility(View.GONE);
                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                        }
                        binding.progress.pbContainer.setVisibility(View.GONE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    // Failures here are logged only when Utils.showLogs is set. The search loader
                    // logs them unconditionally.
                    if (Utils.showLogs) {
                        Log.e(Tag, t.toString());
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
            // Without a network, nothing is requested and both progress indicators are cleared
            // before the connection dialog is shown.
            binding.progress.pbContainer.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            DialogFactory.getInstance().dialogInternetConnection(mActivity);
        }
    }

}
