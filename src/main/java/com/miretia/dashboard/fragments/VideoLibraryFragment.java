/*
 * Shows a paged, sortable and searchable list of library media from the folders held by the shared
 * application controller, and builds the navigation drawer that fits the user's role. On view
 * creation, init sets up the recycler views, adapters, scroll listeners and sort spinner. Then
 * manageVideoLibs fills the drawer, joins every folder id into propertyValue and requests the
 * first page. Two POST search methods, the endless-scroll listeners and the local broadcast
 * receivers all share the paging state in page, loading, isLastResult and isPullRefresh. Each
 * non-empty page is appended to videoList, where a trailing null stands for the loading row.
 * Downloaded media records come from DataBaseHandler, and this code uses them for expiry, presence
 * and file checks.
 */
package com.miretia.dashboard.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.activity.ShowAllVideosActivity;
import com.miretia.activity.VideoLivePlayActivity;
import com.miretia.adapter.DrawerItemAdapter;
import com.miretia.adapter.DrawerItemFolder;
import com.miretia.adapters.FeaturedVideosAdapter;
import com.miretia.adapters.GetVideoLibVideosAdapter;
import com.miretia.adapters.SpinnerAdapter;
import com.miretia.animation.Techniques;
import com.miretia.dashboard.UserDashboardActivity;
import com.miretia.data.DrawerItem;
import com.miretia.database.DataBaseHandler;
import com.miretia.databinding.FragmentDrawerLecturesBinding;
import com.miretia.fragments.BaseFragmentKotlin;
import com.miretia.listeners.OnLoadMoreListener;
import com.miretia.manager.PlaylistManager;
import com.miretia.miniplayer.DetailDialog;
import com.miretia.responsebody.GetCoursesResponse.Video;
import com.miretia.responsebody.GetVideoDetailsResponse.VideoFile;
import com.miretia.responsebody.LoginResponse.InstituteList;
import com.miretia.responsebody.MyDownloadModel;
import com.miretia.responsebody.SceneModel;
import com.miretia.responsebody.VideoLibFolders;
import com.miretia.service.DownloadService;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.Common;
import com.miretia.utils.DateFactory;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.EndlessParentScrollListener;
import com.miretia.utils.Globals;
import com.miretia.utils.ItemOffsetDecoration;
import com.miretia.utils.NetworkAvailability;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoLibraryFragment extends BaseFragmentKotlin implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Log tag for every Log.e call here; those calls only run when Utils.showLogs is set.
     */
    private static final String TAG = "VideoLibrary";
    /**
     * Passed as the client key argument, together with the stored authorization token, to every
     * rest service call made in this class.
     */
    private static final String CLIENT_KEY = "YOUR_CLIENT_KEY";

    /**
     * Request code for VideoLivePlayActivity, started by openLiveVideos; onActivityResult matches
     * it to clear the list and reload it.
     */
    final int liveVideoDetails = 101;
    /**
     * Nothing in this class assigns parent_pos, so here it keeps its default of 0 when passed to
     * the play activity and the detail dialog. adaptorPosition is overwritten from the progress
     * and completion broadcasts.
     */
    int parent_pos, adaptorPosition;
    /**
     * Created when the fragment instance is constructed. refreshData posts delayed redraws on it,
     * and removeHandler clears all of its pending work when the fragment detaches.
     */
    Handler handler = new Handler();
   /**
    * Inflated in onCreateView; almost every method and receiver touches it, so none of them may
    * run before the view has been created.
    */
   public FragmentDrawerLecturesBinding binding;
    /**
     * userId is read from preferences in init and is used when building download file names. label
     * is the drawer title last chosen in drawerItemClick, and the search hint shows it.
     */
    String userId = "", label = "My Media";
    /**
     * videoID and courseID are overwritten by downloadedDataResponse and then used to build
     * downloaded file names. videoID is also sent to the live play activity as an extra.
     */
    int videoID = 0;
    int courseID = 0;
    Activity mActivity;
    /**
     * Created in init. The download receivers, the expiry check and the presence checks all depend
     * on it, so they need init to have run first.
     */
    DataBaseHandler dataBaseHandler;
    /**
     * Filled by parseSceneData. getVideoResponse marks a saved download as having scenes whenever
     * this list is non-empty.
     */
    List<SceneModel> sceneModelList = new ArrayList<>();
    /**
     * Read by both endless listeners in nestedScrollListener before they request more. The
     * RecyclerView scroll listener set up in init does not check it.
     */
    private boolean isLastResult;
    /**
     * True while a getVideoLibMediaCalling request is outstanding; both the response and the
     * failure callback set it back to false.
     */
    private boolean apiCallProgress;
    /**
     * The three lists back the featured row, the continue row and the main list. Only the main
     * list can end with a null entry, which stands for the loading row.
     */
    private List<Video> videoListFeatured = new ArrayList<>();
    private List<Video> videoListCountinue = new ArrayList<>();
    private List<Video> videoList = new ArrayList<>();
    /**
     * Each adapter holds one of the lists above, so the code changes the list in place and then
     * notifies the matching adapter.
     */
    private FeaturedVideosAdapter featuredVideosAdapter = null;
    private GetVideoLibVideosAdapter countinueVideosAdapter = null;
    private GetVideoLibVideosAdapter getVideosAdapter = null;
    /**
     * Obtained by manageVideoLibs for the current role. filter reuses it for folder icons, so
     * filter needs manageVideoLibs to have run with folders present.
     */
    TypedArray icons;
    /**
     * Set by onRefresh. While it is set, the full-screen progress stays hidden for page 1, and the
     * first non-empty response clears the list before appending and then resets the flag.
     */
    private boolean isPullRefresh;
    /**
     * Installed by setOnLoadMoreListener; the RecyclerView scroll listener in init calls it once
     * it has set loading to true.
     */
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Fixed drawer rows and folder rows. manageVideoLibs replaces both lists, while filter
     * rebuilds drawerItemsFolder in place so the folder adapter sees the change.
     */
    List<DrawerItem> drawerItems = new ArrayList<>();
    List<DrawerItem> drawerItemsFolder = new ArrayList<>();

    /**
     * Blocks overlapping page requests from the scroll listeners. Starting a load sets it to true.
     * It goes back to false only when a page returns exactly item_per_page items, or when a
     * request fails. Example: on a phone, a page of 15 items re-enables paging, but a page of 9
     * leaves loading true.
     */
    private boolean loading;
    /**
     * Sent as pageSize. Each request method resets it at the start: 30 on tablets, 15 on phones.
     */
    private int item_per_page = 15;
    /**
     * Scroll metrics that the scroll listeners overwrite on each check; they hold no state between
     * checks.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    private int lastVisibleItem;
    private int itemPosition;
    /**
     * One-based page number, sent as pageNum. It goes up by one after each non-empty page.
     * loadFirstPage, update_drawer and search collapse set it back to 1.
     */
    private int page = 1;

    /**
     * Handles "update_progress". It stores the adaptorPosition extra (0 when absent) and redraws
     * every row, so the adapter can show the current download progress.
     */
    BroadcastReceiver update_progress = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "update_progress called");
                adaptorPosition = intent.getIntExtra("adaptorPosition", 0);
                if (getVideosAdapter != null) {
                    if (Utils.showLogs)
                        Log.e(TAG, "refreshed data::::::::::::::::::::::::::");
                    getVideosAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Handles "record_deleted" by redrawing every row, so that download state shown in the list
     * matches the database after a record is removed.
     */
    BroadcastReceiver update_deleted = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "update_deleted called");
                if (getVideosAdapter != null) {
                    if (Utils.showLogs)
                        Log.e(TAG, "refreshed data::::::::::::::::::::::::::");
                    getVideosAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles "download_completed". After redrawing the list, it stops DownloadService once the
     * database holds no records for this user in the "Downloading" state.
     */
    BroadcastReceiver update_completed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "update_completed called");

                adaptorPosition = intent.getIntExtra("adaptorPosition", 0);
                if (getVideosAdapter != null) {
                    if (Utils.showLogs)
                        Log.e(TAG, "refreshed data::::::::::::::::::::::::::");
                    getVideosAdapter.notifyDataSetChanged();
                    // Counts only the current user's records in the "Downloading" state. The
                    // service is stopped only when that count is zero, so other pending downloads
                    // keep it running.
                    if (dataBaseHandler.getAllRecordData(AppSharedPreference.getPreferences(mActivity, "Pref_UserID"), "Downloading").size() == 0)
                        mActivity.stopService(new Intent(mActivity, DownloadService.class));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles "broadcast_filter_update". It compares the sortOrder field, which the spinner sets
     * before sending, with newSortOrder, the order last applied; the extra in the intent is not
     * read. Example: picking "Oldest Media First" sets sortOrder to "datetime:asc", which differs
     * from "datetime:desc", so the list reloads. Picking the current order again does nothing.
     */
    BroadcastReceiver sort_action = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "sort_action called");
                if (!sortOrder.equalsIgnoreCase(newSortOrder)) {
                    newSortOrder = sortOrder;
                    // This reverses the pages already loaded, on the device, and then loads the
                    // list again from the first page with the new sortOrder.
                    Collections.reverse(videoList);
                    getVideosAdapter.notifyDataSetChanged();
                    // The list scrolls back to the top before the first page is requested again,
                    // so the new first page is shown from its start.
                    binding.rvCoursesList12.smoothScrollToPosition(0);
                    loadFirstPage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private int instituteID = 0;
    private String fromDate = "", toDate = "", keyword = "";
    /**
     * On phones only linearLayoutManager is created for the main list, and on tablets only
     * gridLayoutManager, as a two-column grid. The scroll listeners choose between them by
     * isTablet, so the one not created stays null. linearLayoutManager1 drives rvCoursesList, and
     * managers 2 and 3 drive the horizontal featured and continue rows.
     */
    private LinearLayoutManager linearLayoutManager = null;
    private LinearLayoutManager linearLayoutManager1 = null;
    private LinearLayoutManager linearLayoutManager2 = null;
    private LinearLayoutManager linearLayoutManager3 = null;
    private GridLayoutManager gridLayoutManager;

    private String str_showing = "Showing: ";

    /**
     * The ids of all folders joined with commas, in the order of the controller's folder list, and
     * sent as propertyValue. Example: folders with ids 12, 15 and 40 give "12,15,40". It stays
     * empty until manageVideoLibs sees folders.
     */
    private String propertyValue = "";
    /**
     * sortOrder is the order used in requests. newSortOrder is the order that sort_action last
     * applied. Both start at "datetime:desc", so the spinner's initial selection does not trigger
     * a reload.
     */
    private String sortOrder = "datetime:desc";
    private String newSortOrder = "datetime:desc";

    public VideoLibraryFragment() {
        // Required empty public constructor
    }

    /**
     * No arguments are set; the fragment takes all of its state from preferences and the shared
     * controller.
     */
    public static VideoLibraryFragment newInstance() {
        return new VideoLibraryFragment();
    }

    /**
     * Goes through the current user's stored downloads and gets an expiry date for each from the
     * saved response through getExpireVideoDate. When today is after that date, the record is
     * deleted and a redraw is scheduled. Both dates use the MM/dd/yyyy pattern. When
     * getExpireVideoDate returns an empty string, parsing it throws ParseException; that is
     * caught, and the record is kept.
     */
    private void checkVideoExpiry() {
        ArrayList<MyDownloadModel> myDownload = dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));
        if (myDownload.size() > 0) {
            for (int index = 0; index < dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity, "Pref_UserID")).size(); index++) {
                String expiryDate = getExpireVideoDate(index, myDownload.get(index).getTotalData());
                if (Utils.showLogs)
                    Log.e(TAG, "getExpiryDate: " + index + " , " + expiryDate);
                // Today's date is formatted in the same pattern as the expiry date, so the single
                // SimpleDateFormat below can parse both.
                String todayDate = DateFactory.getInstance().getTodayDate("MM/dd/yyyy");
                if (Utils.showLogs)
                    Log.e(TAG, "todayDate:: " + todayDate);
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                try {
                    // after() is strict, so a record whose expiry date equals today is kept.
                    if (sdf.parse(todayDate).after(sdf.parse(expiryDate))) {
                        try {
                            // The record is deleted by user, video and course id. It is then
                            // dropped from the in-memory list, and the adapter is redrawn after a
                            // delay.
                            dataBaseHandler.deleteDownloadVideo(myDownload.get(index).getUserId(), myDownload.get(index).getVideoId(), myDownload.get(index).getCourseId());
                            myDownload.remove(index);
                            refreshData();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Turns a video-details JSON response into a MyDownloadModel and stores it. A "status" of
     * "202" counts as success; any other status shows the response's exceptionMessage in an alert.
     * On success the model is appended to the controller's download list and saved to the
     * database, the files on disk are checked, and the list is redrawn. Any parse error is printed
     * and nothing is saved.
     */
    private void getVideoResponse(final int adaptorPosition, final String response, final int videoId, final int courseId,
                                  final String courseName, final String audioVideoType, final String videoDuration, final String folderName) {

        try {
            // The progress overlay is hidden first, so it also goes away when the response is
            // empty or fails to parse.
            binding.progress.pbContainer.setVisibility(View.GONE);

            if (response != null && !response.isEmpty()) {

                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                if (status.equalsIgnoreCase("202")) {
                    String data = jsonObject.getString("data");

                    JSONObject dataObj = new JSONObject(data);
                    String sceneListPath = dataObj.optString("sceneListPath");
                    String speechContentPath = dataObj.optString("speechContentPath");
                    // recordedOn, videoFiles and the per-file path keys are read with getString,
                    // which throws when a key is missing. The catch below then skips saving. Scene
                    // and speech paths use optString and default to an empty string.
                    String recordedOn = DateFactory.getInstance().getConvertedDate(dataObj.getString("recordedOn"));
                    String videoFiles = dataObj.getString("videoFiles");

                    JSONArray jsonArray = new JSONArray(videoFiles);

                    // This local list shadows the fragment's videoList, so parsing here never
                    // touches the displayed rows.
                    List<VideoFile> videoList = new ArrayList<>();
                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject videoObj = jsonArray.getJSONObject(index);
                        VideoFile videoFile = new VideoFile();
                        videoFile.setDownloadVideoPath(videoObj.getString("downloadVideoPath"));
                        videoFile.setStreamingVideoPath(videoObj.getString("streamingVideoPath"));
                        videoFile.setVideoId(videoObj.getInt("videoId"));
                        videoFile.setThumbnail(videoObj.optString("thumbnail"));
                        videoList.add(videoFile);
                    }

                    MyDownloadModel myDownloadModel = new MyDownloadModel();
                    myDownloadModel.setCourseId(String.valueOf(courseId));
                    myDownloadModel.setCourseName(courseName);
                    myDownloadModel.setCreated(recordedOn);
                    myDownloadModel.setDownload_type("both");
                    //To set scene
                    myDownloadModel.setHasScene("no");
                    if (sceneModelList.size() > 0)
                        myDownloadModel.setHasScene("yes");
                    myDownloadModel.setHasSpeech("");
                    myDownloadModel.setRecordedTime("");
                    myDownloadModel.setSceneContentJson("");
                    // The full raw response is stored. downloadedDataResponse and checkVideoExpiry
                    // parse it back later, so its "data", "videoFiles" and "instituteId" keys must
                    // keep this shape.
                    myDownloadModel.setTotalData(response);
                    myDownloadModel.setUserId(userId);
                    // All five video slots are preset to empty strings, so any slot that the loop
                    // below does not fill is stored as "" rather than left unset.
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

                    //Set Downloaded video files data in model
                    for (int position = 0; position < videoList.size(); position++) {
                        if (position == 0) {
                            myDownloadModel.setVideo_1_download(videoList.get(position).getDownloadVideoPath());
                            myDownloadModel.setVideo_1_streaming(videoList.get(position).getStreamingVideoPath());
                            myDownloadModel.setVideo_1_thumb(videoList.get(position).getThumbnail());
                        } else if (position == 1) {
                            myDownloadModel.setVideo_2_download(videoList.get(position).getDownloadVideoPath());
                            myDownloadModel.setVideo_2_streaming(videoList.get(position).getStreamingVideoPath());
                            myDownloadModel.setVideo_2_thumb(videoList.get(position).getThumbnail());
                        } else if (position == 2) {
                            myDownloadModel.setVideo_3_download(videoList.get(position).getDownloadVideoPath());
                            myDownloadModel.setVideo_3_streaming(videoList.get(position).getStreamingVideoPath());
                            myDownloadModel.setVideo_3_thumb(videoList.get(position).getThumbnail());
                        } else if (position == 3) {
                            myDownloadModel.setVideo_4_download(videoList.get(position).getDownloadVideoPath());
                            myDownloadModel.setVideo_4_streaming(videoList.get(position).getStreamingVideoPath());
                            myDownloadModel.setVideo_4_thumb(videoList.get(position).getThumbnail());
                        } else if (position == 4) {
                            myDownloadModel.setVideo_5_download(videoList.get(position).getDownloadVideoPath());
                            myDownloadModel.setVideo_5_streaming(videoList.get(position).getStreamingVideoPath());
                            myDownloadModel.setVideo_5_thumb(videoList.get(position).getThumbnail());
                        }
                    }

                    //Downloaded video count
                    myDownloadModel.setVideoCount("0");
                    myDownloadModel.setVideoId(String.valueOf(videoId));

                    //set track name
                    String trackName = courseName;
                    // The title stored for the download is the courseName parameter, not a title
                    // taken from the response.
                    myDownloadModel.setVideoTitle(trackName);
                    myDownloadModel.setAudioVideoType(audioVideoType);
                    myDownloadModel.setDownloadedDate(Utils.dateToday());
                    myDownloadModel.setVideoDuration(videoDuration);
                    myDownloadModel.setFolderName(folderName);

                    // The record is saved before downloadedDataResponse runs, because that method
                    // looks the record up in the database by user, course and video id.
                    AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.add(myDownloadModel);
                    dataBaseHandler.saveDownloadData(myDownloadModel);
                    boolean type = downloadedDataResponse(adaptorPosition, videoId, courseId);
                    refreshData();

                } else {
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, jsonObject.getString("exceptionMessage"), getString(R.string.str_ok), false);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the navigation drawer for the role in the "Pref_RoleID" preference. Role "1" takes
     * drawer entries 0 to 6, selects 6 and uses icon 7 for folders. Role "2" takes 0 to 5, selects
     * 5 and uses icon 6. Every other role takes 0 to 3, selects 3 and uses icon 4. If the
     * controller has no folders yet, it asks the controller to fetch them and builds nothing.
     */
    private void manageVideoLibs() {


        try {
            // Fresh lists are created on every call, so the drawer adapters installed below always
            // hold the lists that filter later changes.
            drawerItems = new ArrayList<>();
            drawerItemsFolder = new ArrayList<>();
                    ((UserDashboardActivity) mActivity).tvDrawerHeader.setText("Library");

            if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("1")) {

                if (AppControllerPlayMediaShareIQ.getInstance().videoLibFolders.size() > 0) {
                    String[] drawerOption = getResources().getStringArray(R.array.drawer_items);
                    icons = getResources().obtainTypedArray(R.array.drawers_icons);

                    for (int i = 0; i < drawerOption.length; i++) {
                        // Only the first seven entries become fixed rows. drawerOption[6] below
                        // requires the array to have at least seven entries.
                        if (i <= 6) {
                            drawerItems.add(new DrawerItem(icons.getResourceId(i, -1), drawerOption[i], i));
                        }
                    }

                    for (int i = 0; i < AppControllerPlayMediaShareIQ.getInstance().videoLibFolders.size(); i++) {
                        // Every folder row gets icon 7, and the row's position in the list is
                        // passed as its third argument.
                        drawerItemsFolder.add(new DrawerItem(icons.getResourceId(7, -1), AppControllerPlayMediaShareIQ.getInstance().videoLibFolders.get(i).getName(), i));
                        // The first id starts the string and each later id is appended after a
                        // comma; see propertyValue for an example.
                        if (i == 0) {
                            propertyValue = String.valueOf(AppControllerPlayMediaShareIQ.getInstance().videoLibFolders.get(i).getId());
                        } else {
                            propertyValue = propertyValue + "," + AppControllerPlayMediaShareIQ.getInstance().videoLibFolders.get(i).getId();
                        }
                    }

                    // The first page is requested before the drawer adapters are installed. The
                    // response arrives later through an asynchronous callback.
                    getVideoLibMediaCalling(propertyValue, sortOrder);
                    ((UserDashboardActivity) mActivity).drawerItemAdapter = new DrawerItemAdapter(mActivity, VideoLibraryFragment.this, drawerItems);
                    ((UserDashboardActivity) mActivity).rvNavigation.setAdapter(((UserDashboardActivity) mActivity).drawerItemAdapter);
                    ((UserDashboardActivity) mActivity).drawerItemAdapter.setSelected(6);
                    // The filter bar shows the title of the row marked as selected, which is the
                    // last fixed row for this role.
                    binding.linFilters.tvDrawerOption.setText(drawerOption[6]);
                    ((UserDashboardActivity) mActivity).drawerItemAdapter2 = new DrawerItemFolder(mActivity, VideoLibraryFragment.this, drawerItemsFolder);
                    ((UserDashboardActivity) mActivity).rvNavigationFolders.setAdapter(((UserDashboardActivity) mActivity).drawerItemAdapter2);

                } else {
                    AppControllerPlayMediaShareIQ.getInstance().getVideoLibFoldersCalling();
                }
            } else if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("2")) {

                if (AppControllerPlayMediaShareIQ.getInstance().videoLibFolders.size() > 0) {
                    // Same layout as the branch above, using the faculty arrays: six fixed rows,
                    // folder icon 6, and row 5 selected.
                    String[] drawerOption = getResources().getStringArray(R.array.drawer_items_faculty);
                    icons = getResources().obtainTypedArray(R.array.drawers_icons_faculty);

                    for (int i = 0; i < drawerOption.length; i++) {
                        if (i <= 5) {
                            drawerItems.add(new DrawerItem(icons.getResourceId(i, -1), drawerOption[i], i));
                        }
                    }
                    for (int i = 0; i < AppControllerPlayMediaShareIQ.getInstance().videoLibFolders.size(); i++) {
                        drawerItemsFolder.add(new DrawerItem(icons.getResourceId(6, -1), AppControllerPlayMediaShareIQ.getInstance().videoLibFolders.get(i).getName(), i));
                        if (i == 0) {
                            propertyValue = String.valueOf(AppControllerPlayMediaShareIQ.getInstance().videoLibFolders.get(i).getId());
                        } else {
                            propertyValue = propertyValue + "," + AppControllerPlayMediaShareIQ.getInstance().videoLibFolders.get(i).getId();
                        }
                    }
                    getVideoLibMediaCalling(propertyValue, sortOrder);
                    ((UserDashboardActivity) mActivity).drawerItemAdapter = new DrawerItemAdapter(mActivity, VideoLibraryFragment.this, drawerItems);
                    ((UserDashboardActivity) mActivity).rvNavigation.setAdapter(((UserDashboardActivity) mActivity).drawerItemAdapter);
                    ((UserDashboardActivity) mActivity).drawerItemAdapter.setSelected(5);
                    binding.linFilters.tvDrawerOption.setText(drawerOption[5]);
                    ((UserDashboardActivity) mActivity).drawerItemAdapter2 = new DrawerItemFolder(mActivity, VideoLibraryFragment.this, drawerItemsFolder);
                    ((UserDashboardActivity) mActivity).rvNavigationFolders.setAdapter(((UserDashboardActivity) mActivity).drawerItemAdapter2);

                } else {
                    AppControllerPlayMediaShareIQ.getInstance().getVideoLibFoldersCalling();
                }
            } else {

                if (AppControllerPlayMediaShareIQ.getInstance().videoLibFolders.size() > 0) {
                    // Same layout again with the learner arrays: four fixed rows, folder icon 4,
                    // and row 3 selected.
                    String[] drawerOption = getResources().getStringArray(R.array.drawer_items_learner);
                    icons = getResources().obtainTypedArray(R.array.drawers_icons_learner);

                    for (int i = 0; i < drawerOption.length; i++) {
                        if (i <= 3) {
                            drawerItems.add(new DrawerItem(icons.getResourceId(i, -1), drawerOption[i], i));
                        }
                    }

                    for (int i = 0; i < AppControllerPlayMediaShareIQ.getInstance().videoLibFolders.size(); i++) {
                        drawerItemsFolder.add(new DrawerItem(icons.getResourceId(4, -1), AppControllerPlayMediaShareIQ.getInstance().videoLibFolders.get(i).getName(), i));
                        if (i == 0) {
                            propertyValue = String.valueOf(AppControllerPlayMediaShareIQ.getInstance().videoLibFolders.get(i).getId());
                        } else {
                            propertyValue = propertyValue + "," + AppControllerPlayMediaShareIQ.getInstance().videoLibFolders.get(i).getId();
                        }
                    }

                    getVideoLibMediaCalling(propertyValue, sortOrder);
                    ((UserDashboardActivity) mActivity).drawerItemAdapter = new DrawerItemAdapter(mActivity, VideoLibraryFragment.this, drawerItems);
                    ((UserDashboardActivity) mActivity).rvNavigation.setAdapter(((UserDashboardActivity) mActivity).drawerItemAdapter);
                    ((UserDashboardActivity) mActivity).drawerItemAdapter.setSelected(3);
                    binding.linFilters.tvDrawerOption.setText(drawerOption[3]);
                    ((UserDashboardActivity) mActivity).drawerItemAdapter2 = new DrawerItemFolder(mActivity, VideoLibraryFragment.this, drawerItemsFolder);
                    ((UserDashboardActivity) mActivity).rvNavigationFolders.setAdapter(((UserDashboardActivity) mActivity).drawerItemAdapter2);

                } else {
                    AppControllerPlayMediaShareIQ.getInstance().getVideoLibFoldersCalling();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paging is also driven from the parent scroll view, through an EndlessParentScrollListener
     * bound to the grid manager on tablets and the linear manager on phones. init calls this only
     * after creating those managers. A load starts when no load is running and the total is at
     * most the last visible position plus item_per_page. Example: on a phone, with 15 items loaded
     * and the last visible position at 3, 15 ≤ 18, so a load starts.
     */
    private void nestedScrollListener() {
        if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {

            binding.nestedScroll.setOnScrollChangeListener(new EndlessParentScrollListener(gridLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    // The listener's own page and totalItemsCount arguments are ignored; the
                    // fragment's page field decides which pageNum is requested.
                    if (!isLastResult) {
                        totalItemCount = gridLayoutManager.getItemCount();
                        lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();

                        if (!loading && totalItemCount <= (lastVisibleItem + item_per_page)) {
                            // A null entry is appended as the loading row. Each response and
                            // failure handler removes a trailing null, so this row must stay the
                            // last entry.
                            videoList.add(null);
                            getVideosAdapter.notifyItemInserted(videoList.size() - 1);
                            loading = true;
                            // The request is posted 200 ms later on a new Handler. removeHandler
                            // only clears the fragment's handler field, so it does not cancel this
                            // post.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loading = true;
                                    // An empty keyword means the plain folder listing; otherwise
                                    // the search listing is requested.
                                    if (keyword.isEmpty()) {
                                        getVideoLibMediaCalling(propertyValue, sortOrder);
                                    } else {
                                        getSearchMyMediaDetailsCalling(propertyValue, sortOrder);
                                    }


                                }
                            }, 200);
                        }
                    }
                }
            });
        } else {

            binding.nestedScroll.setOnScrollChangeListener(new EndlessParentScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    if (!isLastResult) {
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                        // Same rule as the tablet branch, measured with the linear manager.
                        if (!loading && totalItemCount <= (lastVisibleItem + item_per_page)) {
                            videoList.add(null);
                            getVideosAdapter.notifyItemInserted(videoList.size() - 1);
                            loading = true;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loading = true;
                                    if (keyword.isEmpty()) {
                                        getVideoLibMediaCalling(propertyValue, sortOrder);
                                    } else {
                                        getSearchMyMediaDetailsCalling(propertyValue, sortOrder);
                                    }
                                }
                            }, 200);
                        }
                    }
                }
            });
        }
    }

    /**
     * Appends one SceneModel for each element of a JSON array, reading the capitalised "Thumbnail"
     * and "Time" keys; optInt gives 0 when Time is missing. Null, empty or "[]" input adds
     * nothing. The list is not cleared first, so repeated calls add to it.
     */
    private void parseSceneData(String jsonData) {
        try {
            if (jsonData != null && !jsonData.isEmpty() && !jsonData.equalsIgnoreCase("[]")) {
                JSONArray jsonArray = new JSONArray(jsonData);
                for (int index = 0; index < jsonArray.length(); index++) {
                    JSONObject sceneObject = jsonArray.getJSONObject(index);
                    SceneModel sceneModel = new SceneModel();
                    sceneModel.setThumbnail(sceneObject.optString("Thumbnail"));
                    sceneModel.setTime(sceneObject.optInt("Time"));
                    sceneModelList.add(sceneModel);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the main list and redraws it. page is left unchanged; callers either reset it
     * themselves or go through loadFirstPage.
     */
    private void resetLists() {
        videoList.clear();
        if (getVideosAdapter != null)
            getVideosAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the sort spinner with two choices. Position 0 maps to "datetime:desc" and any other
     * position to "datetime:asc". The choice is sent as "broadcast_filter_update", which
     * sort_action handles. On tablets the sort label shows the chosen text.
     */
    private void spinnerValueSet() {
        final ArrayList<String> courseList = new ArrayList<String>();
        courseList.add("Most Recent First");
        courseList.add("Oldest Media First");
        final SpinnerAdapter spinnerAdapter = new SpinnerAdapter(mActivity, "", 0, courseList, 0);

        binding.linFilters.spinnerDown.setAdapter(spinnerAdapter);
        binding.linFilters.spinnerDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                String selectedItem = adapterView.getSelectedItem().toString();
                if (Utils.showLogs)
                    Log.e(TAG, "selectedItem--" + selectedItem);

                // mSelectedPos is a static field on SpinnerAdapter, so it is shared by every
                // SpinnerAdapter instance.
                SpinnerAdapter.mSelectedPos = position;
                if (position == 0) {
                    sortOrder = "datetime:desc";
                } else {
                    sortOrder = "datetime:asc";
                }

                // The sortOrder field is set before this broadcast, and sort_action reads the
                // field, not the extra. LocalBroadcastManager is one instance per process, so
                // sending with the controller's context reaches the receivers registered with
                // mActivity.
                Intent intent = new Intent("broadcast_filter_update");
                intent.putExtra("sortOrder", sortOrder);
                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
                if (AppControllerPlayMediaShareIQ.getInstance().isTablet)
                    binding.linFilters.tvSortbydate.setText("Sort " + selectedItem);
                else
                    binding.linFilters.tvSortbydate.setText("Sort ");

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Checks whether every file of a stored download exists on disk. It finds the record that
     * matches user, course and video id, parses the videoFiles array of its saved response, and
     * looks for each file under Globals' video directory. It returns false as soon as a checked
     * file is missing. It also stores the ids in videoID and courseID, which the file names are
     * built from.
     */
    public boolean downloadedDataResponse(int adaptorPosition, int videoId, int courseId) {

        videoID = videoId;
        courseID = courseId;

        List<VideoFile> videoFileList = new ArrayList<>();
        String user_id = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
        ArrayList<MyDownloadModel> myDownload = dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));

        String response = "", audioVideoType = "";
        if (myDownload.size() > 0) {
            for (int index = 0; index < myDownload.size(); index++) {
                // Ids are compared as strings, without regard to case. The first matching record
                // wins.
                if ((String.valueOf(courseId)).equalsIgnoreCase(myDownload.get(index).getCourseId()) && String.valueOf(videoId).equalsIgnoreCase(myDownload.get(index).getVideoId()) &&
                        user_id.equalsIgnoreCase(myDownload.get(index).getUserId())) {
                    response = myDownload.get(index).getTotalData();
                    audioVideoType = myDownload.get(index).getAudioVideoType();
                    break;
                }
            }
        }

        try {


            // With no matching record the response stays empty, no files are parsed, and the loop
            // below does not run.
            if (response != null && !response.isEmpty()) {
                JSONObject jsonObject = new JSONObject(response);
                // A missing "data" key gives an empty string. Building a JSONObject from it
                // throws, the exception is caught, and the file list stays empty.
                String data = jsonObject.optString("data");

                JSONObject dataObj = new JSONObject(data);
                String videoFiles = dataObj.getString("videoFiles");

                JSONArray jsonArray = new JSONArray(videoFiles);
                for (int index = 0; index < jsonArray.length(); index++) {
                    JSONObject videoObj = jsonArray.getJSONObject(index);
                    VideoFile videoFile = new VideoFile();
                    videoFile.setDownloadVideoPath(videoObj.getString("downloadVideoPath"));
                    videoFile.setStreamingVideoPath(videoObj.getString("streamingVideoPath"));
                    videoFile.setVideoId(videoObj.getInt("videoId"));
                    videoFile.setThumbnail(videoObj.optString("thumbnail"));
                    videoFileList.add(videoFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int count = 0;
        boolean type = false;
        for (int index = 0; index < videoFileList.size(); index++) {
            // For audio records only audio files are checked, and non-audio entries in the list
            // simply set type to true. A missing file ends the check with false.
            if (audioVideoType.equalsIgnoreCase("audio")) {
                if (Utils.showLogs)
                    Log.e(TAG, "audio downloading...............................");
                if (Utils.isAudioFile(videoFileList.get(index).getDownloadVideoPath())) {
                    String file_path = videoFileList.get(index).getDownloadVideoPath();
                    // The file name is the last path segment; for example, "media/42/clip.mp3"
                    // gives "clip.mp3".
                    String fileName = file_path.split("/")[file_path.split("/").length - 1];
                    // The expected local name comes from Globals.downloadfileName, built from the
                    // file name, the two stored ids and the userId field. The last check below
                    // looks for the bare file name in the same directory.
                    String saveRelativePath = Globals.getInstance(mActivity).videoDirPath + File.separator + Globals.getInstance(mActivity).downloadfileName(fileName, "" + videoID, "" + courseID, userId);
                    boolean isFileAvailable = false;
                    if (new File(saveRelativePath).exists()) {
                        isFileAvailable = true;
                        if (Utils.showLogs)
                            Log.e(TAG, "file available : ::::::::::::::::::::");
                    } else if (new File(Globals.getInstance(mActivity).videoDirPath + File.separator + Globals.getInstance(mActivity).downloadfileName(fileName, "" + videoID, "" + courseID, userId)).exists()) {
                        isFileAvailable = true;
                        count++;
                    } else if (new File(Globals.getInstance(mActivity).videoDirPath + File.separator + fileName).exists()) {
                        isFileAvailable = true;
                        count++;
                    } else {
                        return false;
                    }
                    // When every file has been found through the two later branches, count equals
                    // the list size and the result is set to true.
                    if (count == videoFileList.size()) {
                        if (Utils.showLogs)
                            Log.e(TAG, "count ::::::: : " + count);
                        isFileAvailable = true;
                    }
                    type = isFileAvailable;
                } else {
                    type = true;
                }
            } else {
                if (Utils.showLogs)
                    Log.e(TAG, "video downloading...............................");
                // For records that are not audio, every entry is checked, whatever its file type.
                String file_path = videoFileList.get(index).getDownloadVideoPath();
                String fileName = file_path.split("/")[file_path.split("/").length - 1];
                String saveRelativePath = Globals.getInstance(mActivity).videoDirPath + File.separator + Globals.getInstance(mActivity).downloadfileName(fileName, "" + videoID, "" + courseID, userId);
                // A file found at the first path only raises count. type becomes true through the
                // later branches, or once count reaches the list size. Example: two files, both at
                // the first path; count reaches 2, which equals the size, so type is true.
                if (new File(saveRelativePath).exists()) {
                    count++;
                    if (Utils.showLogs)
                        Log.e(TAG, "count :::::::: " + count);
                } else if (new File(Globals.getInstance(mActivity).videoDirPath + File.separator + Globals.getInstance(mActivity).downloadfileName(fileName, "" + videoID, "" + courseID, userId)).exists()) {
                    type = true;
                    count++;
                } else if (new File(Globals.getInstance(mActivity).videoDirPath + File.separator + fileName).exists()) {
                    type = true;
                    count++;
                } else {
                    return false;
                }
                if (count == videoFileList.size()) {
                    if (Utils.showLogs)
                        Log.e(TAG, "count ::::::: : " + count);
                    type = true;
                }
            }
        }

        // No checked file was missing when the loop ends. With an empty file list the result is false.
        return type;
    }



    /**
     * Handles a drawer row tap. It toggles the drawer, marks the row as selected, shows its title
     * in the filter bar and stores it in label. "My Media" makes sure the search and sort
     * receivers are registered, pops the whole back stack, selects the library tab and replaces
     * the dashboard container with a new VideoLibraryFragment. Any other title unregisters those
     * two receivers and shows the folder detail fragment in fl_container.
     */
    public void drawerItemClick(int position, String title) {

        if (((UserDashboardActivity)mActivity).mDrawerLayout.isDrawerVisible(Gravity.START)) {
            ((UserDashboardActivity)mActivity).mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            ((UserDashboardActivity)mActivity).mDrawerLayout.openDrawer(Gravity.START);
        }

        ((UserDashboardActivity)mActivity).drawerItemAdapter.setSelected(position);
        binding.linFilters.tvDrawerOption.setText(title);
        ((UserDashboardActivity)mActivity).drawerItemAdapter.notifyDataSetChanged();
        label = title;
        binding.linNothingToShow.setVisibility(View.GONE);
        if (label.equalsIgnoreCase("My Media")) {
            // Only the search and sort receivers are registered here; the others are handled in
            // onResume.
            if (!receiver_registered) {
                LocalBroadcastManager.getInstance(mActivity).registerReceiver(search_action, new IntentFilter("broadcast_search_keyword"));
                LocalBroadcastManager.getInstance(mActivity).registerReceiver(sort_action, new IntentFilter("broadcast_filter_update"));
                receiver_registered = true;
            }

            binding.flContainer.setVisibility(View.GONE);

            FragmentManager fragmentManager = ((AppCompatActivity) mActivity).getSupportFragmentManager();
            fragmentManager.findFragmentById(R.id.fl_dashboardContainer);

            // popBackStack is asynchronous, and each call queues one pop. Calling it once per
            // entry empties the stack before the replacement is committed.
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
                fragmentManager.popBackStack();
            }

            ((UserDashboardActivity)mActivity).navigation.setSelectedItemId(R.id.navigation_video_library);
            Utils.replaceFragment(fragmentManager, VideoLibraryFragment.newInstance(), VideoLibraryFragment.class.getSimpleName(), true, R.id.fl_dashboardContainer);

        } else {
            // Only the search and sort receivers are removed, so searches and sort changes are not
            // applied to this list while a folder view is shown. The download and history
            // receivers stay registered.
            if (receiver_registered) {
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(search_action);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(sort_action);
            }
            binding.flContainer.setVisibility(View.VISIBLE);
            // A folder row's position is in the drawer's (possibly filtered) list: open the folder by its name.
            for (int i = 0; i < AppControllerPlayMediaShareIQ.getInstance().videoLibFolders.size(); i++)
                if (AppControllerPlayMediaShareIQ.getInstance().videoLibFolders.get(i).getName().equals(title)) position = i;
            // If no folder name equals the title, the drawer position is passed on unchanged.
            replaceView(position, title);
        }

    }

    /**
     * Registered in onResume and again in drawerItemClick for "My Media"; it is sent by search
     * submit, search collapse and onActivityResult.
     */
    private BroadcastReceiver search_action = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "search_action called");
                // A new search starts again from the first page. The choice of endpoint depends on
                // keyword, which is set before the broadcast is sent. The "keyword" extra in the
                // intent is not read here.
                loadFirstPage();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles "broadcast_drawer_update". It resets paging and rebuilds the drawer, and
     * manageVideoLibs then requests page 1. videoList is not cleared here; the page-1 response
     * clears it.
     */
    private BroadcastReceiver update_drawer = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "update_drawer called");
                page = 1;
                isLastResult = false;
                manageVideoLibs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Non-null exactly while network_receiver is registered through it. onStop unregisters the
     * receiver and sets this back to null.
     */
    private NetworkAvailability networkAvailability = null;
    /**
     * Runs on connectivity changes. When connected, it dismisses the download and no-internet
     * dialogs. If the list is empty, it resumes loading: with no folders it asks the controller
     * for them; with folders but no propertyValue it sends "broadcast_drawer_update" so
     * update_drawer rebuilds the drawer; otherwise it requests the current page. A list that
     * already has rows is left alone.
     */
    private BroadcastReceiver network_receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The default of false means an intent without this extra counts as connected.
            boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            if (!noConnectivity) {
                try {
                    if (DialogFactory.getInstance().downloadDialog != null)
                        DialogFactory.getInstance().downloadDialog.dismiss();
                    if (DialogFactory.getInstance().noInternetDialog != null)
                        DialogFactory.getInstance().noInternetDialog.dismiss();

                    if (videoList == null || videoList.size() == 0) {
                        if (page == 1 && !isPullRefresh) {
                            binding.linNothingToShow.setVisibility(View.GONE);
                            binding.progress.pbContainer.setVisibility(View.VISIBLE);
                        }

                        if (AppControllerPlayMediaShareIQ.getInstance().videoLibFolders.size() == 0)
                            AppControllerPlayMediaShareIQ.getInstance().getVideoLibFoldersCalling();
                        else {
                            if (propertyValue.isEmpty()) {
                                Intent intent1 = new Intent("broadcast_drawer_update");
                                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent1);
                            } else {
                                // Availability is checked again before requesting, because the
                                // broadcast can arrive before the network can be used.
                                if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
                                    if (keyword.isEmpty()) {
                                        getVideoLibMediaCalling(propertyValue, sortOrder);
                                    } else {
                                        getSearchMyMediaDetailsCalling(propertyValue, sortOrder);
                                    }

                                }
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Handles "save_history". It updates the saved playback position of the row at the
     * "adapterPosition" extra, but only if that row's video id equals the "VideoId" extra, so a
     * list that changed since playback started is not updated wrongly. A position out of range, or
     * a null loading row, throws; the exception is caught and nothing changes.
     */
    private BroadcastReceiver update_history = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "update_history called");
                if (videoList != null && videoList.size() > 0) {
                    if (videoList.get(intent.getIntExtra("adapterPosition", 0)).getVideoId().intValue() == intent.getIntExtra("VideoId", 0)) {
                        videoList.get(intent.getIntExtra("adapterPosition", 0)).setLastViewedPosition(intent.getIntExtra("LastViewedPosition", 0));
                    }

                    if (getVideosAdapter != null) {
                        getVideosAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * After a token refresh, it retries the current request, but only when the list is still empty
     * and the folder ids are already known.
     */
    private BroadcastReceiver token_updated = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "update_history called");
                if (videoList != null && videoList.size() == 0 && !propertyValue.isEmpty()) {
                    if (keyword.isEmpty()) {
                        getVideoLibMediaCalling(propertyValue, sortOrder);
                    } else {
                        getSearchMyMediaDetailsCalling(propertyValue, sortOrder);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Filters the drawer's folder rows by a case-insensitive substring of the folder name; an
     * empty query restores every folder. Example: with folders "Biology" and "Chemistry", the
     * query "CHEM" becomes "chem" and keeps only "Chemistry". drawerItemsFolder is rebuilt in
     * place because the folder adapter holds that same list.
     */
    public void filter(String query) {
        try {
            query = query.toLowerCase(Locale.getDefault());
            String roleId = AppSharedPreference.getPreferences(mActivity, "Pref_RoleID");
            int folderIcon = roleId.equals("1") ? 7 : (roleId.equals("2") ? 6 : 4);
            // The list is cleared before rebuilding, so repeated queries do not pile up rows.
            drawerItemsFolder.clear();
            if (query.length() == 0) {

                for (VideoLibFolders js : AppControllerPlayMediaShareIQ.getInstance().videoLibFolders) {
                    // The folder icon index is the one manageVideoLibs uses for the current role.
                    // Folder ids are passed here, where manageVideoLibs passes list positions.
                    drawerItemsFolder.add(new DrawerItem(icons.getResourceId(folderIcon, -1), js.getName(), js.getId()));
                }
            } else {

                for (VideoLibFolders js : AppControllerPlayMediaShareIQ.getInstance().videoLibFolders) {
                    String folderName = js.getName().toLowerCase(Locale.getDefault());
                    if (folderName.contains(query)) {
                        drawerItemsFolder.add(new DrawerItem(icons.getResourceId(folderIcon, -1), js.getName(), js.getId()));
                    }
                }

            }

            ((UserDashboardActivity)mActivity).drawerItemAdapter2.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a GET to visitUrl with AsyncHttpClient when the network is available. The progress
     * overlay is hidden when the URL is empty or the request fails. Offline, nothing happens.
     */
    public void getContent(String visitUrl) {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            final AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

            if (!visitUrl.isEmpty()) {
                asyncHttpClient.get(visitUrl, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // The response content is not used
                        String response = new String(responseBody);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        binding.progress.pbContainer.setVisibility(View.GONE);
                    }
                });
            } else {
                binding.progress.pbContainer.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Returns an expiry date in MM/dd/yyyy, or an empty string. It reads the top-level
     * "instituteId" of the stored response and finds the institute with that id in the saved
     * institute list. When that institute's daysKeepContent is non-zero, it adds those days to
     * today. Example: 30 days added by Calendar roll over into the next month or year as needed.
     */
    public String getExpireVideoDate(int position, String jsonString) {
        String expiryDate = "";
        try {
            if (jsonString != null && !jsonString.isEmpty()) {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.has("instituteId")) {
                    String instituteId = jsonObject.getString("instituteId");
                    for (int index = 0; index < AppSharedPreference.getInstituteList(mActivity).size(); index++) {
                        InstituteList instituteList = (InstituteList) AppSharedPreference.getInstituteList(mActivity).get(index);
                        // The institute list is scanned to the end, so when several institutes
                        // share an id, the last match sets the date.
                        if (instituteId.equals(String.valueOf(instituteList.getId()))) {
                            int daysKeepContent = instituteList.getDaysKeepContent();
                            if (daysKeepContent != 0) {

                                String todayDate = Utils.dateToday();
                                String myFormat = "MM/dd/yyyy";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat);

                                Calendar c = Calendar.getInstance();
                                try {
                                    // If today's string does not parse, the Calendar keeps the
                                    // current instant from getInstance, so the result is still
                                    // today plus the days.
                                    c.setTime(sdf.parse(todayDate));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                c.add(Calendar.DATE, daysKeepContent);  // number of days to add
                                String newDate = sdf.format(c.getTime());
                                expiryDate = newDate;
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return expiryDate;
    }

    /**
     * Requests one page of search results for keyword within the folders in property_tag, with
     * category "All". On a non-empty items array it clears the list on page 1 or pull refresh,
     * removes the trailing loading row, appends one Video per item, moves page forward and
     * redraws. An empty or missing array ends paging and shows "no results found" when nothing is
     * listed. Offline, it shows a connection dialog and registers the network receiver.
     */
    public void getSearchMyMediaDetailsCalling(String property_tag, String sortOrder) {

        if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
            // The page size is set again on every call, so pageSize and the full-page check in the
            // response always use the same value.
            item_per_page = 30;
        } else {
            item_per_page = 15;
        }

        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            // The full-screen progress shows only for a first page that is not a pull refresh;
            // later pages show the loading row instead.
            if (page == 1 && !isPullRefresh) {
                binding.linNothingToShow.setVisibility(View.GONE);
                binding.progress.pbContainer.setVisibility(View.VISIBLE);
            }

            String token = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            // This parse is outside the try blocks, so a non-numeric organization id throws
            // NumberFormatException out of this method.
            int instituteID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));
            String userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");

            JsonObject params = null;
            try {
                params = new JsonObject();
                params.addProperty("keyword", keyword);
                params.addProperty("category", "All");
                params.addProperty("path", "folder");
                params.addProperty("property", "id");
                params.addProperty("propertyValue", property_tag);
                params.addProperty("sortOrder", sortOrder);
                params.addProperty("orgId", instituteID);
                // userId -1 is sent alongside the real loginUserId; isLearner is true only for
                // role "3".
                params.addProperty("userId", -1);
                params.addProperty("loginUserId", Integer.parseInt(userId));
                params.addProperty("isLearner", AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3"));
                params.addProperty("pageSize", item_per_page);
                params.addProperty("pageNum", page);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Retrofit delivers these callbacks on the main thread on Android, so they update
            // views and lists directly.
            AppControllerPlayMediaShareIQ.getRestClient().getRestService().postSearchByProperty(CLIENT_KEY, token, params).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            String jsonResponse = response.body().string();
                            // Page 1 replaces the list before the body is parsed, so an empty
                            // first page leaves the list empty.
                            if (page == 1)
                                videoList.clear();
                            if (jsonResponse != null) {
                                try {
                                    JSONObject jsonObject;
                                    jsonObject = new JSONObject(jsonResponse);
                                    JSONArray rootArray = jsonObject.optJSONArray("items");
                                    if (rootArray != null && rootArray.length() > 0) {
                                        // page only moves forward when items arrive, so an empty
                                        // response asks for the same page next time.
                                        page = page + 1;
                                        binding.swipeRefreshLayout.setRefreshing(false);
                                        binding.rvCoursesList12.setVisibility(View.VISIBLE);
                                        binding.linNothingToShow.setVisibility(View.GONE);

                                        // A pull refresh keeps the old rows visible until data
                                        // arrives, then clears them once here.
                                        if (isPullRefresh) {
                                            isPullRefresh = false;
                                            videoList.clear();

                                            if (getVideosAdapter != null)
                                                getVideosAdapter.notifyDataSetChanged();
                                        }


                                        if (videoList.size() > 0) {
                                            // Removing the loading row first keeps new rows in
                                            // order. After removal, the new size equals the index
                                            // of the removed row, which is the value passed to
                                            // notifyItemRemoved.
                                            if (videoList.get(videoList.size() - 1) == null) {
                                                videoList.remove(videoList.size() - 1);
                                                getVideosAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        }

                                        if (rootArray != null && rootArray.length() > 0) {
                                            // A page shorter than item_per_page leaves loading
                                            // true, so the scroll listeners make no further
                                            // requests.
                                            if (rootArray.length() == item_per_page)
                                                loading = false;
                                            for (int i = 0; i < rootArray.length(); i++) {
                                                    JSONObject rootjsonobj = rootArray.getJSONObject(i);
                                                    Video video = new Video();

                                                    video.setDuration(rootjsonobj.optString("duration"));
                                                    video.setId(rootjsonobj.optInt("videoid"));
                                                    video.isLoaderShowing();
                                                    video.setLastViewedPosition(rootjsonobj.optInt("lastViewedPosition"));
                                                    video.setRecordedOn(DateFactory.getInstance().getConvertedDate2(rootjsonobj.optString("datetime")));
                                                    video.setThumbnail(rootjsonobj.optString("thumbnail"));
                                                    video.setTitle(rootjsonobj.optString("title"));
                                                    video.setVideoId(rootjsonobj.optInt("videoid"));
                                                    video.setNewVideo(false);
                                                    video.setRoomName(Utils.CheckStringNull(rootjsonobj.optString("room")));
                                                    // An item without a "folder" object throws here. The
                                                    // catch below ends parsing for this page, and items
                                                    // already added stay in the list.
                                                    video.setFolderName(rootjsonobj.optJSONObject("folder").optString("name"));
                                                    video.setIspublic(rootjsonobj.optBoolean("ispublic"));
                                                    video.setIsfeatured(rootjsonobj.optBoolean("isfeatured"));
                                                    video.setIsactive(rootjsonobj.optBoolean("isactive"));
                                                    video.setIsaudioonly(rootjsonobj.optBoolean("isaudioonly"));
                                                    video.setStatus(rootjsonobj.optString("status"));
                                                    video.setTranscription(Utils.CheckStringNull(rootjsonobj.optString("transcription")));
                                                    videoList.add(video);


                                            }
                                            getVideosAdapter.notifyDataSetChanged();
                                            if (videoList.size() == 0) {
                                                binding.rvCoursesList12.setVisibility(View.GONE);
                                                binding.linNothingToShow.setVisibility(View.VISIBLE);
                                                binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));
                                            }
                                        }

                                    } else {
                                        // An empty or missing items array means the end of the
                                        // results. The loading row is dropped, or the no-results
                                        // view is shown when the list is empty.
                                        isLastResult = true;
                                        if (videoList.size() > 0) {
                                            if (videoList.get(videoList.size() - 1) == null) {
                                                videoList.remove(videoList.size() - 1);
                                                getVideosAdapter.notifyItemRemoved(videoList.size());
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
                        }
                        // Runs after any non-null body, so the overlay goes away whether or not
                        // items arrived.
                        binding.progress.pbContainer.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (Utils.showLogs)
                        Log.e(TAG, t.toString());
                    binding.progress.pbContainer.setVisibility(View.GONE);
                    binding.swipeRefreshLayout.setRefreshing(false);
                    if (videoList.size() > 0 && videoList.get(videoList.size() - 1) == null) {
                        videoList.remove(videoList.size() - 1);
                        getVideosAdapter.notifyItemRemoved(videoList.size());
                    }
                    loading = false;
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);
                }
            });
        } else {
            // Offline, an empty list gets the full connection dialog and a list with rows gets the
            // lighter one. Both cases register the network receiver, so loading resumes when the
            // connection returns.
            binding.progress.pbContainer.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            if (videoList.size() == 0)
                DialogFactory.getInstance().dialogInternetConnection(mActivity);
            else
                DialogFactory.getInstance().dialogNoInternetConnection(mActivity);
            // The network receiver is registered at most once while networkAvailability is set.
            // onStop unregisters it and clears the instance, so it can be registered again after
            // that.
            if (networkAvailability == null) {
                networkAvailability = NetworkAvailability.getInstance();
                networkAvailability.registerNetworkAvailability(mActivity, network_receiver);
            }
        }
    }

    /**
     * Requests up to 10 items of page 1 from the public folder details endpoint for property_tag,
     * using a long list of fixed positional arguments. The user id is -1 when the tag is
     * "Featured". On any non-null body it first requests the main list, then fills the featured
     * row from the items array.
     */
    public void getVideoLibFeaturedDetailsCalling(String property_tag) {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {

            String userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            String token = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            int courseid = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));
            int instituteID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));

            AppControllerPlayMediaShareIQ.getRestClient().getRestService().getVideoLibFolderPublicDetails(true, property_tag, "", "",
                    sortOrder, instituteID, AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3"), 10, 1,
                    property_tag.equalsIgnoreCase("Featured") ? -1 : Integer.parseInt(userId), Integer.parseInt(userId), "undefined",
                    "undefined", 0, false, 0, 0, true, AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"), 0,
                    CLIENT_KEY, token).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            String jsonResponse = response.body().string();

                            // The main list request is sent before the featured items are parsed,
                            // so it goes out even when the featured body is invalid.
                            getVideoLibMediaCalling(propertyValue, sortOrder);

                            if (jsonResponse != null) {
                                try {
                                    JSONObject jsonObject;
                                    jsonObject = new JSONObject(jsonResponse);
                                    JSONArray rootArray = jsonObject.optJSONArray("items");
                                    if (rootArray != null && rootArray.length() > 0) {
                                        // The featured list is cleared only when new items
                                        // arrived; an empty response keeps the rows it already
                                        // has.
                                        videoListFeatured.clear();
                                        for (int i = 0; i < rootArray.length(); i++) {
                                            JSONObject rootjsonobj = rootArray.getJSONObject(i);
                                            Video video = new Video();
                                            video.setDuration(rootjsonobj.optString("duration"));
                                            video.setId(rootjsonobj.optInt("videoid"));
                                            video.isLoaderShowing();
                                            video.setLastViewedPosition(rootjsonobj.optInt("lastViewedPosition"));
                                            video.setRecordedOn(DateFactory.getInstance().getConvertedDate2(rootjsonobj.optString("datetime")));
                                            video.setThumbnail(rootjsonobj.optString("thumbnail"));
                                            video.setTitle(rootjsonobj.optString("title"));
                                            video.setFolderName(rootjsonobj.optJSONObject("folder").optString("name"));
                                            video.setVideoId(rootjsonobj.optInt("videoid"));
                                            video.setNewVideo(false);
                                            video.setRoomName(Utils.CheckStringNull(rootjsonobj.optString("room")));
                                            video.setIspublic(rootjsonobj.optBoolean("ispublic"));
                                            video.setIsfeatured(rootjsonobj.optBoolean("isfeatured"));
                                            video.setIsactive(rootjsonobj.optBoolean("isactive"));
                                            video.setIsaudioonly(rootjsonobj.optBoolean("isaudioonly"));
                                            video.setStatus(rootjsonobj.optString("status"));
                                            video.setTranscription(Utils.CheckStringNull(rootjsonobj.optString("transcription")));
                                            videoListFeatured.add(video);
                                        }
                                        featuredVideosAdapter.notifyDataSetChanged();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (Utils.showLogs)
                        Log.e(TAG, t.toString());
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);
                }
            });
        } else {
            DialogFactory.getInstance().dialogInternetConnection(mActivity);
        }
    }

    /**
     * Requests one page of the plain folder listing, with category "message". It works like
     * getSearchMyMediaDetailsCalling, except that it also tracks apiCallProgress, uses the "no
     * video available" text, and handles a null body. The keyword field is still sent and is empty
     * whenever this method is chosen.
     */
    public void getVideoLibMediaCalling(String property_tag, String sortOrder) {

        if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
            item_per_page = 30;
        } else {
            item_per_page = 15;
        }

        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            if (page == 1 && !isPullRefresh) {
                binding.linNothingToShow.setVisibility(View.GONE);
                binding.progress.pbContainer.setVisibility(View.VISIBLE);
            }

            // Set before the request is built; it is cleared in both callbacks, but not when
            // parsing the parameters throws first.
            apiCallProgress = true;
            String token = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            String userId = AppSharedPreference.getPreferences(getActivity(), "Pref_UserID");
            int instituteID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));

            JsonObject params = null;
            try {
                params = new JsonObject();
                params.addProperty("keyword", keyword);
                params.addProperty("category", "message");
                params.addProperty("path", "folder");
                params.addProperty("property", "id");
                params.addProperty("propertyValue", property_tag);
                params.addProperty("sortOrder", sortOrder);
                params.addProperty("orgId", instituteID);
                params.addProperty("userId", -1);
                params.addProperty("loginUserId", Integer.parseInt(userId));
                params.addProperty("isLearner", AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3"));
                params.addProperty("pageSize", item_per_page);
                params.addProperty("pageNum", page);

            } catch (Exception e) {
                e.printStackTrace();
            }
            AppControllerPlayMediaShareIQ.getRestClient().getRestService().postSearchByProperty(CLIENT_KEY, token, params).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            String jsonResponse = response.body().string();
                            // As in the search method, page 1 clears the rows before parsing.
                            if (page == 1)
                                videoList.clear();
                            if (jsonResponse != null) {
                                try {
                                    JSONObject jsonObject;
                                    jsonObject = new JSONObject(jsonResponse);
                                    JSONArray rootArray = jsonObject.optJSONArray("items");
                                    if (rootArray != null && rootArray.length() > 0) {
                                        page = page + 1;
                                        binding.swipeRefreshLayout.setRefreshing(false);
                                        binding.rvCoursesList12.setVisibility(View.VISIBLE);
                                        binding.linNothingToShow.setVisibility(View.GONE);

                                        if (isPullRefresh) {
                                            isPullRefresh = false;
                                            videoList.clear();

                                            if (getVideosAdapter != null)
                                                getVideosAdapter.notifyDataSetChanged();
                                        }


                                        if (videoList.size() > 0) {
                                            if (videoList.get(videoList.size() - 1) == null) {
                                                videoList.remove(videoList.size() - 1);
                                                getVideosAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        }

                                        if (rootArray != null && rootArray.length() > 0) {
                                            // A full page re-enables scrolling loads; see loading
                                            // for a worked case.
                                            if (rootArray.length() == item_per_page)
                                                loading = false;
                                            for (int i = 0; i < rootArray.length(); i++) {
                                                JSONObject rootjsonobj = rootArray.getJSONObject(i);
                                                Video video = new Video();

                                                video.setDuration(rootjsonobj.optString("duration"));
                                                video.setId(rootjsonobj.optInt("videoid"));
                                                video.isLoaderShowing();
                                                video.setLastViewedPosition(rootjsonobj.optInt("lastViewedPosition"));
                                                video.setRecordedOn(DateFactory.getInstance().getConvertedDate2(rootjsonobj.optString("datetime")));
                                                video.setThumbnail(rootjsonobj.optString("thumbnail"));
                                                video.setTitle(rootjsonobj.optString("title"));
                                                video.setVideoId(rootjsonobj.optInt("videoid"));
                                                video.setNewVideo(false);
                                                video.setRoomName(Utils.CheckStringNull(rootjsonobj.optString("room")));
                                                video.setFolderName(rootjsonobj.optJSONObject("folder").optString("name"));
                                                video.setIspublic(rootjsonobj.optBoolean("ispublic"));
                                                video.setIsfeatured(rootjsonobj.optBoolean("isfeatured"));
                                                video.setIsactive(rootjsonobj.optBoolean("isactive"));
                                                video.setIsaudioonly(rootjsonobj.optBoolean("isaudioonly"));
                                                video.setStatus(rootjsonobj.optString("status"));
                                                video.setTranscription(Utils.CheckStringNull(rootjsonobj.optString("transcription")));
                                                videoList.add(video);


                                            }
                                            getVideosAdapter.notifyDataSetChanged();
                                            if (videoList.size() == 0) {
                                                binding.rvCoursesList12.setVisibility(View.GONE);
                                                binding.linNothingToShow.setVisibility(View.VISIBLE);
                                                binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                                            }
                                        }

                                    } else {
                                        // An empty or missing items array marks the end of the
                                        // list, and the endless-scroll listeners then make no more
                                        // requests. A refresh, search, sort or drawer reload sets
                                        // the flag back to false.
                                        isLastResult = true;
                                        if (videoList.size() > 0) {
                                            if (videoList.get(videoList.size() - 1) == null) {
                                                videoList.remove(videoList.size() - 1);
                                                getVideosAdapter.notifyItemRemoved(videoList.size());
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
                            // Retrofit gives a null body for unsuccessful HTTP responses, so an
                            // error status ends here and shows the empty-state text.
                            binding.rvCoursesList12.setVisibility(View.GONE);
                            binding.linNothingToShow.setVisibility(View.VISIBLE);
                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_video_available));
                        }
                        // Cleared after any body, even when parsing failed inside the inner try.
                        apiCallProgress = false;
                        binding.progress.pbContainer.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (Utils.showLogs)
                        Log.e(TAG, t.toString());
                    binding.progress.pbContainer.setVisibility(View.GONE);
                    // The failure path clears the in-progress flag and re-enables paging, just
                    // like the search method does.
                    apiCallProgress = false;
                    binding.swipeRefreshLayout.setRefreshing(false);
                    if (videoList.size() > 0 && videoList.get(videoList.size() - 1) == null) {
                        videoList.remove(videoList.size() - 1);
                        getVideosAdapter.notifyItemRemoved(videoList.size());
                    }
                    loading = false;
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);
                }
            });
        } else {
            binding.progress.pbContainer.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            if (videoList.size() == 0)
                DialogFactory.getInstance().dialogInternetConnection(mActivity);
            else
                DialogFactory.getInstance().dialogNoInternetConnection(mActivity);
            // The network receiver is registered at most once until onStop clears
            // networkAvailability.
            if (networkAvailability == null) {
                networkAvailability = NetworkAvailability.getInstance();
                networkAvailability.registerNetworkAvailability(mActivity, network_receiver);
            }
        }
    }

    /**
     * Guards the receiver registration done in onResume and drawerItemClick, and the removal done
     * in onStop and drawerItemClick.
     */
    private boolean receiver_registered = false;

    /**
     * Called from onCreateView. It sets up the drawer layout managers and builds the drawer, which
     * may already start a page request. It then opens the database, removes expired downloads,
     * sets up the lists, layout managers, scroll listeners, adapters and swipe refresh, hides the
     * featured and continue rows, reloads the shared download list and fills the sort spinner. The
     * early page request is safe because its callback runs on the main thread only after this
     * method returns, when the adapter exists.
     */
    public void init() {

        try {
            mActivity = getActivity();
            // The overlay shows only when no rows are kept from an earlier view of this same
            // fragment instance.
            if (videoList.size() == 0) {
                binding.progress.pbContainer.setVisibility(View.VISIBLE);
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
            ((UserDashboardActivity) mActivity).rvNavigation.setLayoutManager(layoutManager);
            ((UserDashboardActivity) mActivity).rvNavigationFolders.setLayoutManager(layoutManager1);
            // Inside the try, so a missing host cast or resource error skips drawer setup, but the
            // rest of init still runs.
            manageVideoLibs();
        } catch (Exception e) {
            e.printStackTrace();
        }

        dataBaseHandler = new DataBaseHandler(mActivity);
        // This must run after dataBaseHandler is created on the line above.
        checkVideoExpiry();
        userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
        linearLayoutManager1 = new LinearLayoutManager(mActivity);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvCoursesList.setLayoutManager(linearLayoutManager1);
        binding.rvCoursesList.setHasFixedSize(true);

        // Adds four identical Video entries to the continue row's list. That row is hidden further
        // down in this method.
        for (int index = 0; index < 4; index++) {

            Video video = new Video();

            video.setDuration("00:00");
            video.setId(453);
            video.isLoaderShowing();
            video.setLastViewedPosition(200);
            video.setRecordedOn("2019-01-14T04:00:00");
            video.setThumbnail("https://storage.example/video/453_01132019232342/2_30.jpg");
            video.setTitle("EMT Certification Course");
            video.setVideoId(1201);
            video.setNewVideo(false);
            video.setRoomName("Spring 2018");

            videoListCountinue.add(video);
        }

        /*Grid case*/
        ItemOffsetDecoration itemDecoration;
        // Spacing is dp_2 on tablets and dp_3 on phones. It is only added to the tablet grid
        // below.
        if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
            itemDecoration = new ItemOffsetDecoration(mActivity, R.dimen.dp_2);
        } else {
            itemDecoration = new ItemOffsetDecoration(mActivity, R.dimen.dp_3);
        }

        /*Check Tablet Case*/
        if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
            gridLayoutManager = new GridLayoutManager(mActivity, 2);
            binding.rvCoursesList12.setLayoutManager(gridLayoutManager);
            binding.rvCoursesList12.addItemDecoration(itemDecoration);
            binding.rvCoursesList12.setHasFixedSize(true);

        } else {
            linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.rvCoursesList12.setLayoutManager(linearLayoutManager);
            binding.rvCoursesList12.setHasFixedSize(true);

        }
        // Paging through the RecyclerView's own scrolling, checked only on downward scrolls. A
        // load starts when the first visible position plus the visible count reaches the total.
        // Example: with 15 items, 5 visible and the first at 10, 15 ≥ 15 triggers it. Unlike the
        // nested listener, this one does not check isLastResult.
        binding.rvCoursesList12.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {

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
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {

                            // loading is set before the listener runs, so further scroll events do
                            // nothing until a full page or a failure resets it.
                            loading = true;
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                        }
                    }
                }
            }
        });

        // The nested listener needs the layout manager created above, so it has to be set up after
        // it.
        nestedScrollListener();

        // The adapter and videoList are fields of the fragment instance. When the view is
        // recreated, the existing adapter is attached again, and the rows loaded earlier are kept.
        if (getVideosAdapter != null) {
            binding.rvCoursesList12.setAdapter(getVideosAdapter);
            getVideosAdapter.notifyDataSetChanged();
        } else {
            getVideosAdapter = new GetVideoLibVideosAdapter(mActivity, VideoLibraryFragment.this, videoList, courseID, "");
            binding.rvCoursesList12.setAdapter(getVideosAdapter);
            getVideosAdapter.notifyDataSetChanged();
        }

        // Installs the listener that the RecyclerView scroll listener above calls.
        setOnLoadMoreListener();
        binding.swipeRefreshLayout.setEnabled(true);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);

        //Featured
        binding.relFeatureLayout.setVisibility(View.GONE);
        binding.divFeatured.setVisibility(View.GONE);


        linearLayoutManager2 = new LinearLayoutManager(mActivity);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvFeatureVideosList.setLayoutManager(linearLayoutManager2);
        binding.rvFeatureVideosList.setHasFixedSize(true);
        featuredVideosAdapter = new FeaturedVideosAdapter(mActivity, VideoLibraryFragment.this, videoListFeatured, courseID, "");
        binding.rvFeatureVideosList.setAdapter(featuredVideosAdapter);

        //Countinue
        binding.relRowContinueLayout.setVisibility(View.GONE);
        binding.divContinue.setVisibility(View.GONE);
        linearLayoutManager3 = new LinearLayoutManager(mActivity);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvContinueVideosList.setLayoutManager(linearLayoutManager3);
        binding.rvContinueVideosList.setHasFixedSize(true);
        countinueVideosAdapter = new GetVideoLibVideosAdapter(mActivity, VideoLibraryFragment.this, videoListCountinue, courseID, "");
        binding.rvContinueVideosList.setAdapter(countinueVideosAdapter);
        Utils.animateInflatedLayout(Techniques.Shake, binding.rvContinueVideosList);

        // Replaces the controller's shared download list with this user's records from the
        // database.
        AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList = dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));
        // Runs last. If the spinner reports its initial selection, position 0 gives
        // "datetime:desc", which equals newSortOrder, so sort_action does not reload.
        spinnerValueSet();


    }

    /**
     * True when a database record matches user, course and video id, compared as strings. Unlike
     * downloadedDataResponse, it does not check for files on disk.
     */
    public boolean isVideoDownload(int videoId, int courseId) {
        String user_id = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
        ArrayList<MyDownloadModel> myDownload = dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));
        if (myDownload.size() > 0) {
            for (int index = 0; index < myDownload.size(); index++) {
                if ((String.valueOf(courseId)).equalsIgnoreCase(myDownload.get(index).getCourseId()) && String.valueOf(videoId).equalsIgnoreCase(myDownload.get(index).getVideoId())
                        && user_id.equalsIgnoreCase(myDownload.get(index).getUserId())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * When VideoLivePlayActivity returns, it clears the list and sends an empty-keyword search
     * broadcast, and search_action then reloads page 1. The keyword field is left as it is, so an
     * active search stays in use for that reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == liveVideoDetails) {
            resetLists();
            binding.linNothingToShow.setVisibility(View.GONE);

            Intent intent = new Intent("broadcast_search_keyword");
            intent.putExtra("keyword", "");
            LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);


        }

    }

    /**
     * The drop-down icon and the sort label both open the sort spinner; the drawer option label
     * toggles the navigation drawer.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {

            case R.id.iv_drop_down:
                binding.linFilters.spinnerDown.performClick();
                break;

            case R.id.tv_drawer_option:
                    if (((UserDashboardActivity)mActivity).mDrawerLayout.isDrawerVisible(Gravity.START)) {
                        ((UserDashboardActivity)mActivity).mDrawerLayout.closeDrawer(Gravity.START);
                    } else {
                        ((UserDashboardActivity)mActivity)
                                .mDrawerLayout.openDrawer(Gravity.START);
                    }
                break;

            case R.id.tv_sortbydate:
                binding.linFilters.spinnerDown.performClick();
                break;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Needed so that the framework calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Inflates the search menu and opens its SearchView expanded. Submitting stores the query in
     * keyword and sends "broadcast_search_keyword"; search_action then reloads page 1 through the
     * search endpoint. Collapsing clears keyword and the list, resets page and sends the same
     * broadcast, which switches back to the plain listing. Text changes alone do nothing.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater mInflater) {
        super.onCreateOptionsMenu(menu, mInflater);
        mInflater.inflate(R.menu.menu_search, menu);
        final MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {

                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {

                // keyword is cleared before the broadcast because search_action decides the
                // endpoint from the field.
                resetLists();
                keyword = "";
                binding.linNothingToShow.setVisibility(View.GONE);
                page = 1;

                Intent intent = new Intent("broadcast_search_keyword");
                intent.putExtra("keyword", keyword);
                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
                return true;
            }
        });

        SearchManager searchManager = (SearchManager) mActivity.getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = null;
        if (searchMenuItem != null) {
            searchView = (SearchView) searchMenuItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(mActivity.getComponentName()));
        }

        searchView.setIconified(false);
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_close_white_24dp);
        // Integer.MAX_VALUE lets the search field widen to fill the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        final EditText skillName = searchView.findViewById(R.id.search_src_text);
        // The hint shows label, which is the drawer title in effect when the menu is created.
        skillName.setHint("Search in " + label);
        skillName.setHintTextColor(Color.LTGRAY);
        skillName.setTextColor(getResources().getColor(R.color.white));

        AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        try {
            // Sets the private TextView field mCursorDrawableRes through reflection. If the field
            // cannot be set, the exception is printed and the default cursor stays.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.cursor); // Sets the custom cursor drawable of the search field
        } catch (Exception e) {
            e.printStackTrace();
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                resetLists();
                // keyword is set before the broadcast so that search_action picks the search
                // endpoint. Returning false lets SearchView carry out its default submit handling.
                keyword = query;
                Intent intent = new Intent("broadcast_search_keyword");
                intent.putExtra("keyword", keyword);
                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                return false;
            }

        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before init runs, since init and everything it starts use it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_drawer_lectures, container, false);
        mActivity = getActivity();
        binding.linFilters.tvDrawerOption.setOnClickListener(this);
        binding.linFilters.ivDropDown.setOnClickListener(this);
        binding.linFilters.tvSortbydate.setOnClickListener(this);
        init();
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes pending refreshData posts so they do not run against a detached fragment.
        removeHandler();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The search item is consumed here, because its action view does the work; other items go
        // to the superclass.
        int id = item.getItemId();

        switch (id) {

            case R.id.action_search:
                return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Only runs while the fragment is added. isPullRefresh keeps the full-screen overlay hidden
     * and makes the first response replace the list.
     */
    @Override
    public void onRefresh() {
        if (isAdded()) {

            isPullRefresh = true;
            binding.linNothingToShow.setVisibility(View.GONE);
            loadFirstPage();
        }
    }

    /**
     * Loads the list again from its first page: the search listing while a keyword is set, else
     * the plain one.
     */
    private void loadFirstPage() {
        // Resetting isLastResult lets the endless listeners request pages again after the end of a
        // previous listing.
        page = 1;
        isLastResult = false;
        if (keyword.isEmpty()) {
            getVideoLibMediaCalling(propertyValue, sortOrder);
        } else {
            getSearchMyMediaDetailsCalling(propertyValue, sortOrder);
        }
    }

    /**
     * Hides the toolbar's right text and sets the title. It registers the eight local receivers
     * once, guarded by receiver_registered. When offline it shows the connection dialog, registers
     * the network receiver, and shows the empty view if there are no rows.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((UserDashboardActivity) mActivity).tv_right_text.setVisibility(View.GONE);
        binding.linNothingToShow.setVisibility(View.GONE);

        ((UserDashboardActivity) mActivity).setToolbarTitle(getString(R.string.str_toolbar_lectures), Gravity.START);
        if (!receiver_registered) {
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(update_progress, new IntentFilter("update_progress"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(update_completed, new IntentFilter("download_completed"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(update_deleted, new IntentFilter("record_deleted"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(search_action, new IntentFilter("broadcast_search_keyword"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(sort_action, new IntentFilter("broadcast_filter_update"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(update_drawer, new IntentFilter("broadcast_drawer_update"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(update_history, new IntentFilter("save_history"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(token_updated, new IntentFilter("token_updated"));
            receiver_registered = true;
        }
        // Offline, the empty view replaces the overlay only when no rows are listed, so rows kept
        // from before stay visible.
        if (!NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            DialogFactory.getInstance().dialogInternetConnection(mActivity);
            if (networkAvailability == null) {
                networkAvailability = NetworkAvailability.getInstance();
                networkAvailability.registerNetworkAvailability(mActivity, network_receiver);
            }
            if (videoList.size() == 0) {
                binding.linNothingToShow.setVisibility(View.VISIBLE);
                binding.progress.pbContainer.setVisibility(View.GONE);
            }
        }
    }







    /**
     * Unregisters the eight receivers and the network receiver, then clears the flag so that the
     * next onResume registers them again.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (receiver_registered) {
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(update_completed);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(update_progress);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(update_deleted);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(search_action);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(sort_action);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(update_drawer);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(update_history);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(token_updated);

                // The network receiver is only removed inside this block, so it is removed only
                // when receiver_registered is true.
                if (networkAvailability != null) {
                    networkAvailability.unregisterNetworkAvailability(mActivity, network_receiver);
                    networkAvailability = null;
                }
                receiver_registered = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts ShowAllVideosActivity for a course, passing its id and name as extras.
     */
    public void openAllVideos(final int courseID, final String courseName) {
        Intent intent = new Intent(mActivity, ShowAllVideosActivity.class);
        intent.putExtra("courseID", courseID);
        intent.putExtra("courseName", courseName);
        mActivity.startActivity(intent);
    }

    /**
     * Clears the controller's shared bookmark list and starts the play activity for a result, so
     * onActivityResult reloads the list when it returns. "id" carries the videoId argument, and
     * "videoID" the field last set by downloadedDataResponse.
     */
    public void openLiveVideos(String courseName, int videoId, int adaptorPosition) {
        AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList.clear();
        Intent intent = new Intent(mActivity, VideoLivePlayActivity.class);
        intent.putExtra("adapterPosition", adaptorPosition);
        intent.putExtra("parent_pos", parent_pos);
        intent.putExtra("id", videoId);
        intent.putExtra("videoID", videoID);
        intent.putExtra("course_name", courseName);
        startActivityForResult(intent, liveVideoDetails);
    }

    /**
     * Opens the detail dialog for a video. If the controller already holds a dialog, that dialog
     * is dismissed when showing and dropped, and its playlist manager is stopped and dropped. A
     * new PlaylistManager and DetailDialog are then created and kept on the controller.
     */
    public void openVideoDetails(int videoId, int courseId, int adaptorPosition, String videoTitle, int videoDuration, String folderName) {


        // The shared play list is cleared and portrait mode is set before the new dialog reads
        // them.
        Common.videoList.clear();
        Common.isPotrateMode = true;

        if (AppControllerPlayMediaShareIQ.getInstance().detailDialog != null) {
            Dialog dialog = AppControllerPlayMediaShareIQ.getInstance().detailDialog.getDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            AppControllerPlayMediaShareIQ.getInstance().detailDialog = null;
            if (AppControllerPlayMediaShareIQ.getInstance().playlistManager != null) {
                AppControllerPlayMediaShareIQ.getInstance().playlistManager.invokeStop();
                AppControllerPlayMediaShareIQ.getInstance().playlistManager = null;
            }

        }
        AppControllerPlayMediaShareIQ.getInstance().playlistManager = new PlaylistManager(AppControllerPlayMediaShareIQ.getInstance());
        // The duration arrives in seconds and is stored in milliseconds; for example, 95 becomes
        // 95000.
        Common.lastPlayDuration = videoDuration * 1000;

        AppControllerPlayMediaShareIQ.getInstance().detailDialog = new DetailDialog(mActivity, adaptorPosition, courseId, videoTitle, folderName, videoId, parent_pos, null,false,false);
        AppControllerPlayMediaShareIQ.getInstance().detailDialog.show(((AppCompatActivity) mActivity).getSupportFragmentManager(), "abc");

        // The slide transition is applied to the host activity as the dialog opens.
        mActivity.overridePendingTransition(R.anim.slide_down, R.anim.slide_no_change);
    }


    /**
     * Schedules a full redraw of the main list 500 ms later. The runnable runs on the handler's
     * thread. runOnUiThread then runs the redraw at once if that is the UI thread, or posts it
     * there otherwise. removeHandler cancels redraws that have not run yet.
     */
    public void refreshData() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getVideosAdapter != null) {
                            getVideosAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }, 500);
    }


    public void removeHandler() {
        try {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows VideoLibDetailFragment in fl_container, with the folder position and label in its
     * arguments. The flag passed is false, while the "My Media" path passes true.
     */
    public void replaceView(final int itemPosition, String label) {
        Bundle bundle = new Bundle();
        bundle.putInt("itemPosition", itemPosition);
        bundle.putString("label", label);
        Utils.replaceFragment(((AppCompatActivity) mActivity).getSupportFragmentManager(), VideoLibDetailFragment.newInstance(bundle), VideoLibDetailFragment.class.getSimpleName(), false, R.id.fl_container);
    }



    /**
     * The listener appends a null loading row, then requests the next page from the search or
     * plain endpoint, depending on keyword. The caller has already set loading to true.
     */
    public void setOnLoadMoreListener() {
        onLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                videoList.add(null);
                getVideosAdapter.notifyItemInserted(videoList.size() - 1);
                if (keyword.isEmpty()) {
                    getVideoLibMediaCalling(propertyValue, sortOrder);
                } else {
                    getSearchMyMediaDetailsCalling(propertyValue, sortOrder);
                }
            }
        };
    }


    /**
     * Shows a full-width bottom dialog that cannot be cancelled, so the back key and outside
     * touches do not close it. "Add to playlist" closes it and opens the second dialog with the
     * same position; cancel just closes it.
     */
    public void showBottomDialog(final int position) {
        View view = View.inflate(mActivity, R.layout.dialog_bottom, null);
        final Dialog dialog = new Dialog(mActivity, R.style.ThemeDialogCustom);
        // The window animation is set before the dialog is shown, so it applies to both opening
        // and closing.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.addContentView(new View(mActivity), new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(layoutParams);
        (dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_add_to_playlist = (TextView) view.findViewById(R.id.tv_addToPlaylist);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        dialog.show();
        tv_add_to_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showBottomDialog2nd(position);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the playlist bottom sheet with the same window setup as showBottomDialog; its cancel
     * text is the way to close it.
     */
    public void showBottomDialog2nd(final int position) {
        View view = View.inflate(mActivity, R.layout.dialog_bottom_playlist, null);
        final Dialog dialog = new Dialog(mActivity, R.style.ThemeDialogCustom);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.addContentView(new View(mActivity), new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(layoutParams);
        (dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        dialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the filter bottom sheet with the same window setup. It looks up the date-range,
     * sort-field and sort-order check boxes, and its cancel text closes the dialog.
     */
    public void showFilterDialog() {
        View view = View.inflate(mActivity, R.layout.dialog_filter, null);
        final Dialog dialog = new Dialog(mActivity, R.style.ThemeDialogCustom);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.addContentView(new View(mActivity), new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(layoutParams);
        (dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        CheckBox cv_end_date = (CheckBox) view.findViewById(R.id.cv_end_date);
        CheckBox cv_start_date = (CheckBox) view.findViewById(R.id.cv_start_date);
        CheckBox cv_range = (CheckBox) view.findViewById(R.id.cv_range);
        CheckBox cv_thirty_days = (CheckBox) view.findViewById(R.id.cv_thirty_days);
        CheckBox cv_seven_days = (CheckBox) view.findViewById(R.id.cv_seven_days);
        CheckBox cv_all = (CheckBox) view.findViewById(R.id.cv_all);
        CheckBox cv_sort_rating = (CheckBox) view.findViewById(R.id.cv_sort_rating);
        CheckBox cv_sort_name = (CheckBox) view.findViewById(R.id.cv_sort_name);
        CheckBox cv_sort_duration = (CheckBox) view.findViewById(R.id.cv_sort_duration);
        CheckBox cv_sort_date = (CheckBox) view.findViewById(R.id.cv_sort_date);
        CheckBox cv_order_dsc = (CheckBox) view.findViewById(R.id.cv_order_dsc);
        CheckBox cv_order_asc = (CheckBox) view.findViewById(R.id.cv_order_asc);
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
