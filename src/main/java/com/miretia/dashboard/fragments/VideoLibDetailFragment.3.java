/*
 * Lists the videos of one Video Library folder page by page from a search endpoint, and checks
 * whether a video's files are already on the device or must be fetched for download.
 * getSearchVideoLibFolderDetailsCalling requests one page at a time, appends parsed Video rows to
 * videoList and advances page, with page, loading, isPullRefresh and isLastResult as the paging
 * state shared between calls. downloadVideo fetches a video's details and passes the serialized
 * response to an audio or video download dialog. downloadedDataResponse reads a saved response
 * from the local download table and looks for each listed file on disk. mActivity, binding,
 * dataBaseHandler and userId must be set before any of these methods run, since each dereferences
 * them.
 */
package com.miretia.dashboard.fragments;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.adapters.VideoLibDetailFragAdapter;
import com.miretia.database.DataBaseHandler;
import com.miretia.databinding.FragmentVideoLibDetailBinding;
import com.miretia.fragments.BaseFragmentKotlin;
import com.miretia.responsebody.GetCoursesResponse.Video;
import com.miretia.responsebody.GetVideoDetailsResponse.GetVideoDetailsResponse;
import com.miretia.responsebody.GetVideoDetailsResponse.VideoFile;
import com.miretia.responsebody.MyDownloadModel;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.DateFactory;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.Globals;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoLibDetailFragment extends BaseFragmentKotlin implements SwipeRefreshLayout.OnRefreshListener {

    DataBaseHandler dataBaseHandler;
    /**
     * Rows shown by the adapter. Cleared on page 1 and on pull refresh, appended to on later
     * pages, and may end with a null entry that is dropped when the next non-empty response
     * arrives.
     */
    private List<Video> videoList;
    /**
     * Paging flag; the search callback resets it to false when a full page comes back or a
     * trailing null row is removed, and never sets it true here.
     */
    private boolean loading;
    private VideoLibDetailFragAdapter videoLibDetailFragAdapter;
    FragmentVideoLibDetailBinding binding;
    String userId;
    Activity mActivity;
    /**
     * Page size for the search call, recomputed on every request: 30 on tablets, 15 otherwise.
     */
    private int item_per_page;
    /**
     * One-based page number sent to the search endpoint. Page 1 clears videoList and may show the
     * progress overlay, and the number grows by one only when a response has items.
     */
    private int page;
    private String sortOrder;
    /**
     * While true, the first-page progress overlay is skipped, and the next non-empty response
     * clears videoList and the adapter before adding rows, then resets it.
     */
    private boolean isPullRefresh;
    /**
     * Written with courseID by downloadedDataResponse from its arguments before any lookup, even
     * when no file is found.
     */
    int videoID;
    int courseID;
    /**
     * Set when a page comes back with no items, marking the end of the folder's results.
     */
    private boolean isLastResult;

    /**
     * Starts a download only when isVideoDownload reports the video missing for this course;
     * otherwise it returns with no feedback. With a connection it shows the progress overlay and
     * requests the video details with the stored authorization token and device info; without one
     * it shows the no-internet dialog.
     */
    public void downloadVideo(int position, int video_id, int course_id, String courseName, String videoDuration, String folderName) {
        if (!isVideoDownload(video_id, course_id)) {
            if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
                binding.progress.pbContainer.setVisibility(View.VISIBLE);
                String token = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
                // userId must hold a numeric string, or Integer.parseInt throws before the request
                // is sent.
                AppControllerPlayMediaShareIQ.getRestClient().getRestService().getVideoDetails("YOUR_API_KEY", video_id, token, Utils.getDeviceType(mActivity), "2", Utils.getDeviceModel(), Utils.getDeviceVersion(mActivity), Integer.parseInt(userId))
                        .enqueue(new Callback<GetVideoDetailsResponse>() {
                            @Override
                            public void onResponse(@NonNull Call<GetVideoDetailsResponse> call, @NonNull Response<GetVideoDetailsResponse> response) {
                                // The overlay is hidden before any check, so an empty or rejected
                                // response still clears it.
                                binding.progress.pbContainer.setVisibility(View.GONE);
                                // The whole response is serialized to a JSON string, and that
                                // string, not the parsed object, is what the chosen dialog
                                // receives.
                                String totalData = new Gson().toJson(response.body());
                                if (response.body() == null || totalData == null || totalData.isEmpty()) {
                                    return;
                                }

                                int status = response.body().getStatus();
                                // Only status 202 goes on; any other status ends the call silently
                                // with the overlay already hidden.
                                if (status == 202) {
                                    List<VideoFile> fileList = response.body().getData().getVideoFiles();

                                    // A file list that includes audio gets the dialog that can
                                    // offer audio; others go straight to the video dialog. Both
                                    // get the same arguments.
                                    if (isContainAudio(fileList)) {
                                        showDialogForDownload(totalData, position, video_id, course_id, courseName, videoDuration, folderName);
                                    } else {
                                        showDialogForDownloadVideo(totalData, position, video_id, course_id, courseName, videoDuration, folderName);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<GetVideoDetailsResponse> call, @NonNull Throwable t) {
                                binding.progress.pbContainer.setVisibility(View.GONE);
                                // A transport failure is shown as the generic network error; no
                                // retry is made.
                                DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.network_error), getString(R.string.str_ok), false);
                            }
                        });
            } else {
                DialogFactory.getInstance().dialogInternetConnection(mActivity);
            }
        }
    }

    /**
     * Returns whether the files recorded for this video exist in videoDirPath. It takes the first
     * download record matching course id, video id and stored user id (compared as strings,
     * ignoring case), parses its saved JSON into VideoFile entries, then checks each file by name.
     * With no match, a non-202 status or a parse error before any file, the list is empty and the
     * result is false.
     */
    public boolean downloadedDataResponse(int position, int video_id, int course_id) {

        videoID = video_id;
        courseID = course_id;
        List<VideoFile> mArrayVideoFiles = new ArrayList<>();
        String userID = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
        // Records are fetched for the user id in preferences, and each is matched on user id again
        // below.
        ArrayList<MyDownloadModel> mArrayDownload = dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));

        String totalData = "";
        String audioVideoType = "";
        if (mArrayDownload.size() > 0) {
            for (int i = 0; i < mArrayDownload.size(); i++) {
                if (String.valueOf(course_id).equalsIgnoreCase(mArrayDownload.get(i).getCourseId())
                  && String.valueOf(video_id).equalsIgnoreCase(mArrayDownload.get(i).getVideoId())
                  && userID.equalsIgnoreCase(mArrayDownload.get(i).getUserId())) {
                    totalData = mArrayDownload.get(i).getTotalData();
                    audioVideoType = mArrayDownload.get(i).getAudioVideoType();
                    break;
                }
            }
        }

        // Any JSON error, such as a missing required key, is logged and leaves mArrayVideoFiles
        // holding the files parsed before it.
        try {
            if (totalData != null && !totalData.isEmpty()) {
                JSONObject jsonObject = new JSONObject(totalData);
                String statusCode = jsonObject.getString("status");
                // The status is read as a string, so a numeric 202 in the saved JSON matches as
                // well as a quoted one.
                if (statusCode.equalsIgnoreCase("202")) {
                    String dataObj = jsonObject.getString("data");
                    JSONObject jsonObjectData = new JSONObject(dataObj);
                    String videoFile = jsonObjectData.getString("videoFiles");

                    JSONArray jsonArrayVideoFiles = new JSONArray(videoFile);
                    for (int j = 0; j < jsonArrayVideoFiles.length(); j++) {
                        JSONObject jsonObjectVideoFiles = jsonArrayVideoFiles.getJSONObject(j);
                        VideoFile mModelVideoFiles = new VideoFile();
                        // downloadVideoPath, streamingVideoPath and videoId are required and throw
                        // when absent; thumbnail is optional and becomes an empty string.
                        mModelVideoFiles.setDownloadVideoPath(jsonObjectVideoFiles.getString("downloadVideoPath"));
                        mModelVideoFiles.setStreamingVideoPath(jsonObjectVideoFiles.getString("streamingVideoPath"));
                        mModelVideoFiles.setVideoId(jsonObjectVideoFiles.getInt("videoId"));
                        mModelVideoFiles.setThumbnail(jsonObjectVideoFiles.optString("thumbnail"));
                        mArrayVideoFiles.add(mModelVideoFiles);
                    }
                } else {
                    // A saved non-202 response shows its exceptionMessage in an alert and yields
                    // no files, so the method returns false.
                    String message = jsonObject.getString("exceptionMessage");
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, message, getString(R.string.str_ok), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // isAvailable is rewritten on each pass while count tallies files found, so the result
        // depends on which files are found and in what order, not only on how many.
        boolean isAvailable = false;
        int count = 0;
        for (int i = 0; i < mArrayVideoFiles.size(); i++) {
            // audioVideoType comes from the matched record; anything but "audio", including the
            // empty default, takes the video branch.
            if (audioVideoType.equalsIgnoreCase("audio")) {
                if (Utils.showLogs)
                    Log.e("VideoLibDetail", "audio downloading...............................");

                // In audio mode only the files Utils.isAudioFile accepts are looked up on disk.
                if (Utils.isAudioFile(mArrayVideoFiles.get(i).getDownloadVideoPath())) {

                    String downloadPath = mArrayVideoFiles.get(i).getDownloadVideoPath();
                    // The last segment of the download path is the file name. It is looked for
                    // under the name downloadfileName builds from it with the video, course and
                    // user ids, and then as the bare name under videoDirPath.
                    String last = downloadPath.split("/")[downloadPath.split("/").length - 1];
                    File mDownloadedFile = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + Globals.getInstance(mActivity).downloadfileName(last, String.valueOf(video_id), String.valueOf(course_id), userId));
                    if (mDownloadedFile.exists()) {
                        if (Utils.showLogs)
                            Log.e("VideoLibDetail", "file available : ::::::::::::::::::::");
                        // A file found under the composed name sets the result true but does not
                        // add to count.
                        isAvailable = true;
                    } else {
                        File mDownloadedFile1 = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + Globals.getInstance(mActivity).downloadfileName(last, String.valueOf(video_id), String.valueOf(course_id), userId));
                        File mDownloadedFile2 = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + last);
                        if (mDownloadedFile1.exists() || mDownloadedFile2.exists()) {
                            count = count + 1;
                            isAvailable = true;
                        } else {
                            isAvailable = false;
                        }
                    }
                    // Example with two audio files: the first found by its bare name gives count 1
                    // and true, the second missing sets false, so the method returns false. count
                    // reaching the list size forces true.
                    if (count == mArrayVideoFiles.size()) {
                        if (Utils.showLogs)
                            Log.e("VideoLibDetail", "count ::::::: : " + count);
                        isAvailable = true;
                    }
                } else {
                    // a file that is not audio marks the download as available
                    isAvailable = true;
                }
            } else {
                if (Utils.showLogs)
                    Log.e("VideoLibDetail", "video downloading...............................");

                String downloadPath = mArrayVideoFiles.get(i).getDownloadVideoPath();
                String last = downloadPath.split("/")[downloadPath.split("/").length - 1];
                File mDownloadedFile = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + Globals.getInstance(mActivity).downloadfileName(last, String.valueOf(video_id), String.valueOf(course_id), userId));
                // In video mode every file found adds to count, and a composed-name match turns
                // the result true only when count equals the list size. With two files, a first
                // found this way and a missing second returns false; a missing first and a second
                // found this way also returns false, since count is 1 of 2.
                if (mDownloadedFile.exists()) {
                    count = count + 1;
                    if (Utils.showLogs)
                        Log.e("VideoLibDetail", "count :::::::: " + count);
                    if (count == mArrayVideoFiles.size()) {
                        if (Utils.showLogs)
                            Log.e("VideoLibDetail", "count ::::::: : " + count);
                        isAvailable = true;
                    }
                } else {
                    File mDownloadedFile1 = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + Globals.getInstance(mActivity).downloadfileName(last, String.valueOf(video_id), String.valueOf(course_id), userId));
                    File mDownloadedFile2 = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + last);
                    // A bare-name match sets true at once. With two files, the first found by bare
                    // name and the second under the composed name bring count to 2, so the method
                    // returns true.
                    if (mDownloadedFile1.exists() || mDownloadedFile2.exists()) {
                        isAvailable = true;
                        count = count + 1;
                        if (count == mArrayVideoFiles.size()) {
                            if (Utils.showLogs)
                                Log.e("VideoLibDetail", "count ::::::: : " + count);
                            isAvailable = true;
                        }
                    } else {
                        isAvailable = false;
                    }
                }
            }


        }
        // An empty file list returns false.
        return isAvailable;

    }

    /**
     * This is the API for getting folder details of videos under Video Library -> Folder structure
     */
    public void getSearchVideoLibFolderDetailsCalling(String searchText, int pos) {
        // Fetches the next page of the folder's videos matching searchText and applies it to
        // videoList and the list views in the callback.
        if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
            item_per_page = 30;
        } else {
            item_per_page = 15;
        }
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {

        /*
        check to show progress for first time
         */
            if (page == 1 && !isPullRefresh) {
                binding.linNothingToShow.setVisibility(View.GONE);
                binding.progress.pbContainer.setVisibility(View.VISIBLE);
            }

            String userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            String token = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            // The organization id and user id in preferences must be numeric strings, or parsing
            // throws before any request.
            int organisationId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));
            boolean myVideos = AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3");
            int slideNo = 0;
            int hour = 0;
            boolean isActive = true;

            // pos is offset by four into videoLibFolders, so only values from 4 up to the folder
            // count plus three pick a folder; anything else throws before the call.
            AppControllerPlayMediaShareIQ.getRestClient().getRestService().getSearchVideoLibFolderDetails(searchText, "All", "folder", AppControllerPlayMediaShareIQ.getInstance().videoLibFolders.get(pos - 4).getId(), sortOrder, organisationId, -1, Integer.parseInt(userId),
                            myVideos, item_per_page, page, "undefined", "undefined", slideNo, false, hour, 0, isActive, AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"), 0,
                            "YOUR_API_KEY", token)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                            try {

                                // A null body, which Retrofit gives for non-2xx responses, shows
                                // the no-results view and keeps the current rows.
                                if (response.body() != null) {
                                    if (Utils.showLogs)
                                        android.util.Log.e("VideoLibDetail", "getSearchVideoLibFolderDetails-----");
                                    // The body can be read only once, so it is kept as a string
                                    // before parsing.
                                    String result = response.body().string();
                                    // Page 1 replaces the list before parsing, whether or not the
                                    // response parses.
                                    if (page == 1) {
                                        videoList.clear();
                                    }
                                    if (result != null) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);

                                            JSONArray jsonArray = jsonObject.optJSONArray("items");
                                            if (jsonArray != null && jsonArray.length() > 0) {
                                                // The page advances only when items arrive, so an
                                                // empty or failed response leaves the same page
                                                // number for the next request.
                                                page += 1;
                                                binding.swipeRefreshLayout.setRefreshing(false);

                                                binding.rvCoursesList12.setVisibility(View.VISIBLE);
                                                binding.linNothingToShow.setVisibility(View.GONE);

                                                // A pull refresh clears the rows again and tells the
                                                // adapter before new rows go in, then drops the flag
                                                // so later pages append.
                                                if (isPullRefresh) {
                                                    isPullRefresh = false;
                                                    videoList.clear();
                                                    if (videoLibDetailFragAdapter != null) {
                                                        videoLibDetailFragAdapter.notifyDataSetChanged();
                                                    }
                                                }

                                                if (videoList.size() > 0) {
                                                    // A trailing null entry is removed and loading reset
                                                    // before new rows are appended, so it never sits
                                                    // between pages.
                                                    if (videoList.get(videoList.size() - 1) == null) {
                                                        loading = false;
                                                        videoList.remove(videoList.size() - 1);
                                                        videoLibDetailFragAdapter.notifyItemRemoved(videoList.size());
                                                    }
                                                }

                                                if (jsonArray != null && jsonArray.length() > 0) {
                                                    // Only a full page resets loading here. With 15 per
                                                    // page, 15 items set it false, while 9 leave it as
                                                    // it was unless a null row was just removed.
                                                    if (jsonArray.length() == item_per_page) {
                                                        loading = false;
                                                    }
                                                    for (int p = 0; p < jsonArray.length(); p++) {
                                                        JSONObject object = jsonArray.getJSONObject(p);
                                                        Video model = new Video();

                                                        // Each item maps to one Video, with videoid used for
                                                        // both id and video id. Absent strings become empty,
                                                        // absent numbers 0 and absent booleans false through
                                                        // the opt getters.
                                                        model.setDuration(object.optString("duration"));
                                                        model.setId(object.optInt("videoid"));
                                                        model.isLoaderShowing();
                                                        model.setLastViewedPosition(object.optInt("lastViewedPosition"));
                                                        // The raw datetime string is reformatted by
                                                        // DateFactory before it is stored as the recorded
                                                        // date.
                                                        model.setRecordedOn(DateFactory.getInstance().getConvertedDate2(object.optString("datetime")));
                                                        model.setThumbnail(object.optString("thumbnail"));
                                                        model.setTitle(object.optString("title"));
                                                        model.setVideoId(object.optInt("videoid"));
                                                        model.setNewVideo(false);
                                                        model.setRoomName(Utils.CheckStringNull(object.optString("room")));
                                                        model.setFolderName(object.optJSONObject("folder").optString("name"));
                                                        model.setIspublic(object.optBoolean("ispublic"));
                                                        model.setIsfeatured(object.optBoolean("isfeatured"));
                                                        model.setIsactive(object.optBoolean("isactive"));
                                                        model.setIsaudioonly(object.optBoolean("isaudioonly"));
                                                        model.setStatus(object.optString("status"));
                                                        model.setTranscription(Utils.CheckStringNull(object.optString("transcription")));
                                                        videoList.add(model);
                                                    }
                                                    videoLibDetailFragAdapter.notifyDataSetChanged();
                                                    if (videoList.size() == 0) {
                                                        binding.rvCoursesList12.setVisibility(View.GONE);
                                                        binding.linNothingToShow.setVisibility(View.VISIBLE);
                                                        binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));
                                                    }
                                                }
                                            } else {

                                                // An empty or missing items array marks the last
                                                // page and leaves the page number unchanged.
                                                isLastResult = true;

                                                // Existing rows stay and only a trailing null row is
                                                // dropped; with no rows the no-results view is shown
                                                // instead.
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
                                    binding.rvCoursesList12.setVisibility(View.GONE);
                                    binding.linNothingToShow.setVisibility(View.VISIBLE);
                                    binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));

                                }
                                // The progress overlay is hidden after either a parsed or a null
                                // body.
                                binding.progress.pbContainer.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                            // A failed request stops the refresh spinner and overlay, swaps the
                            // list for the no-results view and shows the network error dialog;
                            // paging fields are left as they were.
                            if (Utils.showLogs)
                                android.util.Log.e("VideoLibDetail", t.toString());
                            binding.progress.pbContainer.setVisibility(View.GONE);
                            binding.swipeRefreshLayout.setRefreshing(false);
                            binding.rvCoursesList12.setVisibility(View.GONE);
                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));
                            DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.network_error), getString(R.string.str_ok), false);

                        }
                    });

        } else {
            // Offline, no request is made: the overlay and refresh spinner are stopped, the
            // no-internet dialog is shown, and page is not changed.
            binding.progress.pbContainer.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            DialogFactory.getInstance().dialogInternetConnection(mActivity);
        }
    }

}
