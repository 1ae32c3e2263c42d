/*
 * Shows a pageable list of library videos with pull-to-refresh, and records video downloads.
 * getVideoResponse turns a video-details JSON reply into a MyDownloadModel, adds it to the
 * app-wide download list and saves it through DataBaseHandler, then calls downloadedDataResponse
 * and refreshData. nestedScrollListener attaches an endless-scroll listener to the nested scroll
 * view, using the grid layout manager on tablets and the linear one otherwise. Near the end of the
 * list it appends a null row, sets loading and, 200 ms later, picks a fetch call from keyword and
 * label. The fields loading, isLastResult, label, keyword, itemPosition and is_shared are shared
 * state read and written by those callbacks.
 */
package com.miretia.dashboard.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.adapters.VideoLibDetailFragAdapter;
import com.miretia.database.DataBaseHandler;
import com.miretia.databinding.FragmentVideoLibDetailBinding;
import com.miretia.fragments.BaseFragmentKotlin;
import com.miretia.responsebody.GetCoursesResponse.Video;
import com.miretia.responsebody.GetVideoDetailsResponse.VideoFile;
import com.miretia.responsebody.MyDownloadModel;
import com.miretia.responsebody.SceneModel;
import com.miretia.utils.DateFactory;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.EndlessParentScrollListener;
import com.miretia.utils.Utils;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself with SwipeRefreshLayout through OnRefreshListener, so the pull gesture calls
 * back into this fragment.
 */
public class VideoLibDetailFragment extends BaseFragmentKotlin implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Host used for the alert dialog shown when a details reply has a status other than 202.
     */
    Activity mActivity;
    FragmentVideoLibDetailBinding binding;
    /**
     * Only its size is read here: any entry marks the saved download as having scenes. It must be
     * non-null before getVideoResponse runs, or the exception is caught and nothing is saved.
     */
    List<SceneModel> sceneModelList;
    private VideoLibDetailFragAdapter videoLibDetailFragAdapter;
    /**
     * Backing list for the adapter; paging appends a null entry before each fetch, so entries may
     * be null.
     */
    private List<Video> videoList;
    /**
     * Look-ahead threshold: a page load starts once the total item count is at most the last
     * visible position plus this value.
     */
    private int item_per_page;
    /**
     * Only one of the two managers is used for paging, chosen by isTablet in nestedScrollListener.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    /**
     * Blocks a second page request while one is pending; set before the delayed fetch is posted.
     */
    private boolean loading=false;
    /**
     * When true, onLoadMore does nothing, so no more placeholders or requests are made.
     */
    private boolean isLastResult=false;
    /**
     * Scratch values refilled on every onLoadMore from the active layout manager.
     */
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * Selects the fetch family by case-insensitive match against fixed labels; must be non-null
     * because isEmpty is called on it.
     */
    private String label;
    /**
     * A non-empty value switches paging to the search calls; must be non-null since isEmpty is
     * called inside the delayed runnable.
     */
    private String keyword;
    /**
     * Passed to the folder calls when label matches none of the fixed labels.
     */
    private int itemPosition;
    /**
     * Reset to false before every paged fetch and set true only for the "Shared With Me" label.
     */
    public boolean is_shared;
    /**
     * Stamped on every download record saved by getVideoResponse.
     */
    String userId;
    DataBaseHandler dataBaseHandler;

    /**
     * Storing the bundle as arguments lets the framework hand the same values back when it
     * recreates the fragment.
     */
    public static VideoLibDetailFragment newInstance(Bundle bundle) {
        VideoLibDetailFragment fragment = new VideoLibDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * position, videoID and courseID are forwarded to downloadedDataResponse; courseName serves as
     * both course name and video title; the remaining strings are copied onto the record.
     */
    private void getVideoResponse(int position, String response, int videoID, int courseID, String courseName
            , String videoRecordType, String videoDuration, String videoFolder) {
        try {
            // Hidden first so the spinner goes away even when the reply is empty or fails to
            // parse.
            binding.progress.pbContainer.setVisibility(View.GONE);
            // A null or empty reply returns silently: nothing is saved and no dialog is shown.
            if (response == null || response.isEmpty())
                return;
            JSONObject jObject = new JSONObject(response);
            String status = jObject.getString("status");

            // Status is compared as text, so "202" must arrive as a value whose string form is
            // exactly that.
            if (status.equalsIgnoreCase("202")) {
                // The data value is read as a string and parsed again, so it may arrive either as
                // a nested object or as encoded JSON text.
                String objectString = jObject.getString("data");
                JSONObject videoObject = new JSONObject(objectString);
                videoObject.optString("sceneListPath");
                videoObject.optString("speechContentPath");
                // recordedOn is required; if it is missing, getString throws, the catch below
                // swallows it and no record is saved.
                String dateValues = videoObject.getString("recordedOn");
                String date = DateFactory.getInstance().getConvertedDate(dateValues);
                String videoFiles = videoObject.getString("videoFiles");
                JSONArray videoFilesObject = new JSONArray(videoFiles);
                List<VideoFile> videoFileList = new ArrayList<>();
                // Each file entry must have downloadVideoPath, streamingVideoPath and videoId;
                // thumbnail is optional and becomes "" when absent.
                for (int i = 0; i < videoFilesObject.length(); i++) {
                    JSONObject videoObj = videoFilesObject.getJSONObject(i);
                    VideoFile videoFile = new VideoFile();
                    videoFile.setDownloadVideoPath(videoObj.getString("downloadVideoPath"));
                    videoFile.setStreamingVideoPath(videoObj.getString("streamingVideoPath"));
                    videoFile.setVideoId(videoObj.getInt("videoId"));
                    videoFile.setThumbnail(videoObj.optString("thumbnail"));
                    videoFileList.add(videoFile);
                }

                // Every text field gets a value, "" when there is nothing to put there, before the
                // file slots below overwrite the first ones.
                MyDownloadModel myDownloadModel = new MyDownloadModel();
                myDownloadModel.setCourseId(String.valueOf(courseID));
                myDownloadModel.setCourseName(courseName);
                myDownloadModel.setCreated(date);
                // Download type is always "both" for records built here.
                myDownloadModel.setDownload_type("both");
                // Defaults to "no" and becomes "yes" when at least one scene is held.
                myDownloadModel.setHasScene("no");
                if (sceneModelList.size() > 0)
                    myDownloadModel.setHasScene("yes");
                myDownloadModel.setHasSpeech("");
                myDownloadModel.setRecordedTime("");
                myDownloadModel.setSceneContentJson("");
                // The whole raw reply is kept, so the data remains available even where the fixed
                // slots below cannot hold it.
                myDownloadModel.setTotalData(response);
                myDownloadModel.setUserId(userId);
                myDownloadModel.setVideo_1_download("");
                myDownloadModel.setVideo_1_streaming("");
                myDownloadModel.setVideo_1_thumb("");
                myDownloadModel.setVideo_2_download("");
                myDownloadModel.setVideo_2_streaming("");
                myDownloadModel.setVideo_2_thumb("");
                myDownloadModel.setVideo_3_download("");
                myDownloadModel.setVideo_3_streaming("");
                myDownloadModel.setVideo_3_thumb("");
                myDownloadModel.setVideo_4_download("");
                myDownloadModel.setVideo_4_streaming("");
                myDownloadModel.setVideo_4_thumb("");
                myDownloadModel.setVideo_5_download("");
                myDownloadModel.setVideo_5_streaming("");
                myDownloadModel.setVideo_5_thumb("");
                myDownloadModel.setContentResponse("");
                myDownloadModel.setBookMarkResponse("");
                // Maps files by index onto five fixed slots: file 0 to video_1 through file 4 to
                // video_5. With two files, slots 1 and 2 are filled and slots 3 to 5 keep "". A
                // sixth or later file gets no slot and survives only in the raw reply.
                for (int i = 0; i < videoFileList.size(); i++) {
                    if (i == 0) {
                        myDownloadModel.setVideo_1_download(videoFileList.get(i).getDownloadVideoPath());
                        myDownloadModel.setVideo_1_streaming(videoFileList.get(i).getStreamingVideoPath());
                        myDownloadModel.setVideo_1_thumb(videoFileList.get(i).getThumbnail());
                    }
                    if (i == 1) {
                        myDownloadModel.setVideo_2_download(videoFileList.get(i).getDownloadVideoPath());
                        myDownloadModel.setVideo_2_streaming(videoFileList.get(i).getStreamingVideoPath());
                        myDownloadModel.setVideo_2_thumb(videoFileList.get(i).getThumbnail());
                    }
                    if (i == 2) {
                        myDownloadModel.setVideo_3_download(videoFileList.get(i).getDownloadVideoPath());
                        myDownloadModel.setVideo_3_streaming(videoFileList.get(i).getStreamingVideoPath());
                        myDownloadModel.setVideo_3_thumb(videoFileList.get(i).getThumbnail());
                    }
                    if (i == 3) {
                        myDownloadModel.setVideo_4_download(videoFileList.get(i).getDownloadVideoPath());
                        myDownloadModel.setVideo_4_streaming(videoFileList.get(i).getStreamingVideoPath());
                        myDownloadModel.setVideo_4_thumb(videoFileList.get(i).getThumbnail());
                    }
                    if (i == 4) {
                        myDownloadModel.setVideo_5_download(videoFileList.get(i).getDownloadVideoPath());
                        myDownloadModel.setVideo_5_streaming(videoFileList.get(i).getStreamingVideoPath());
                        myDownloadModel.setVideo_5_thumb(videoFileList.get(i).getThumbnail());
                    }
                }
                myDownloadModel.setVideoCount("0");
                myDownloadModel.setVideoId(String.valueOf(videoID));
                // The course name doubles as the video title for this record.
                myDownloadModel.setVideoTitle(courseName);
                myDownloadModel.setAudioVideoType(videoRecordType);
                // The downloaded date is taken from Utils.dateToday at save time, separate from
                // the converted recording date.
                myDownloadModel.setDownloadedDate(Utils.dateToday());
                myDownloadModel.setVideoDuration(videoDuration);
                myDownloadModel.setFolderName(videoFolder);

                // The record goes into both the shared in-memory list and the database before
                // downloadedDataResponse and refreshData run.
                AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.add(myDownloadModel);
                dataBaseHandler.saveDownloadData(myDownloadModel);

                downloadedDataResponse(position, videoID, courseID);

                refreshData();
            } else {
                // Any status other than 202 shows the reply's exceptionMessage; if that key is
                // missing, getString throws and the catch below only prints it.
                DialogFactory.getInstance().showAlertDialog(mActivity, "", 0,
                        jObject.getString("exceptionMessage"), getString(R.string.str_ok), false);
            }
        } catch (Exception e) {
            // All parse and runtime failures end here; they are printed and never reach the user.
            e.printStackTrace();
        }
    }

    /**
     * Call only after the layout managers, adapter, videoList, label and keyword are set, because
     * the callbacks read all of them.
     */
    private void nestedScrollListener() {
        if(AppControllerPlayMediaShareIQ.getInstance().isTablet) {
            binding.nestedScroll.setOnScrollChangeListener(new EndlessParentScrollListener(gridLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    // Each check re-reads the manager's counts rather than relying on the values
                    // passed into onLoadMore.
                    if (!isLastResult) {
                        totalItemCount = gridLayoutManager.getItemCount();
                        lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();

                        // Example: with item_per_page 10 and 20 items, a last visible position of
                        // 12 gives 20 <= 22, so a load starts; at position 5 it gives 20 <= 15, so
                        // nothing happens.
                        if (!loading && totalItemCount <= (lastVisibleItem + item_per_page)) {

                            // The null entry is inserted and announced at the last index, so the
                            // adapter shows an extra trailing row while the request is pending.
                            videoList.add(null);
                            videoLibDetailFragAdapter.notifyItemInserted(videoList.size() - 1);
                            // Set before the delay so scroll events during the 200 ms window do
                            // not add more null rows.
                            loading = true;
                            // A Handler created without a looper argument uses the current
                            // thread's looper, so run executes on the thread that delivered the
                            // scroll event.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loading = true;
                                    // Cleared so a flag left over from an earlier "Shared With Me"
                                    // request cannot carry into a different label.
                                    is_shared = false;
                                    // A non-empty keyword picks the search variant of each label;
                                    // a label matching none falls back to the folder search with
                                    // itemPosition.
                                    if (!keyword.isEmpty()) {
                                        if (!label.isEmpty() && label.equalsIgnoreCase("Featured")) {
                                            // Featured and Public share one search call and differ
                                            // only by the second argument, "isfeatured" or
                                            // "ispublic".
                                            getSearchVideoLibFolderPublicDetailsCalling(keyword, "isfeatured");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Public")) {
                                            getSearchVideoLibFolderPublicDetailsCalling(keyword, "ispublic");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Zoom Videos")) {
                                            // Zoom and Everything searches pass "All", while the
                                            // pending-release search passes "".
                                            getSearchVideoLibFolderZoomVideosDetails(keyword, "All");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Pending Release Videos")) {
                                            getSearchVideoLibFolderPendingReleaseDetailsCalling(keyword, "");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Everything")) {
                                            getSearchVideoLibFolderEverythingDetails(keyword, "All");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Shared With Me")) {
                                            is_shared = true;
                                            getSearchVideoLibFolderSharedDetailsCalling(keyword, "All");
                                        } else {
                                            getSearchVideoLibFolderDetailsCalling(keyword, itemPosition);
                                        }
                                    } else {
                                        // Browse path without a keyword; Featured and Public again
                                        // share one call, distinguished by the label text.
                                        if (!label.isEmpty() && label.equalsIgnoreCase("Featured")) {
                                            getVideoLibPubicDetailsCalling("Featured");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Public")) {
                                            getVideoLibPubicDetailsCalling("Public");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Zoom Videos")) {
                                            // keyword is empty in this branch, so the Zoom and
                                            // pending-release calls receive an empty string.
                                            getVideoLibFolderZoomVideosDetails(keyword, "");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Pending Release Videos")) {
                                            getVideoLibPendingReleaseDetailsCalling(keyword);
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Everything")) {
                                            getVideoLibFolderEverythingDetails(keyword, "All");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Shared With Me")) {
                                            is_shared = true;
                                            getVideoLibSharedDetailsCalling("All");
                                        } else
                                            getVideoLibFolderDetailsCalling(itemPosition);
                                    }
                                }
                            }, 200);
                        }
                    }
                }
            });
        }else {
            // Phone path: identical to the tablet branch except that it measures with
            // linearLayoutManager, so any change to one branch must be repeated in the other.
            binding.nestedScroll.setOnScrollChangeListener(new EndlessParentScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    if (!isLastResult) {
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                        if (!loading && totalItemCount <= (lastVisibleItem + item_per_page)) {

                            videoList.add(null);
                            videoLibDetailFragAdapter.notifyItemInserted(videoList.size() - 1);
                            loading = true;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loading = true;
                                    is_shared = false;
                                    if (!keyword.isEmpty()) {
                                        if (!label.isEmpty() && label.equalsIgnoreCase("Featured")) {
                                            getSearchVideoLibFolderPublicDetailsCalling(keyword, "isfeatured");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Public")) {
                                            getSearchVideoLibFolderPublicDetailsCalling(keyword, "ispublic");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Zoom Videos")) {
                                            getSearchVideoLibFolderZoomVideosDetails(keyword, "All");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Pending Release Videos")) {
                                            getSearchVideoLibFolderPendingReleaseDetailsCalling(keyword, "");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Everything")) {
                                            getSearchVideoLibFolderEverythingDetails(keyword, "All");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Shared With Me")) {
                                            is_shared = true;
                                            getSearchVideoLibFolderSharedDetailsCalling(keyword, "All");
                                        } else {
                                            getSearchVideoLibFolderDetailsCalling(keyword, itemPosition);
                                        }
                                    } else {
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
                                        } else
                                            getVideoLibFolderDetailsCalling(itemPosition);
                                    }
                                }
                            }, 200);
                        }
                    }
                }
            });
        }
    }
}
