/*
 * Shows the user's lectures as a paged list. The folder list held on the
 * AppControllerPlayMediaShareIQ singleton has its ids comma-joined into propertyValue, and those
 * ids go to one server search endpoint together with the page, keyword, sort order and date range.
 * Two request methods share the paging state (page, loading, isLastResult, isPullRefresh) and the
 * single videoList that the adapter also holds, where a null entry at the end is the loader row.
 * Local broadcasts for search, sort, drawer rebuild, download progress and watch history are
 * registered in onResume and unregistered in onStop, and a connectivity watcher reloads once the
 * network is back. Download records kept by DataBaseHandler are checked for expiry and for their
 * files on disk. The drawer, the date filter and the sort spinner all lead back to resetLists
 * followed by a new page-1 request.
 */
package com.miretia.dashboard.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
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
import com.miretia.adapters.DateFilterAdapter;
import com.miretia.adapters.InstituteFilterAdapter;
import com.miretia.adapters.LiveVideoAdapter;
import com.miretia.adapters.MyLecturesAdapter;
import com.miretia.adapters.SpinnerAdapter;
import com.miretia.dashboard.UserDashboardActivity;
import com.miretia.data.DrawerItem;
import com.miretia.database.DataBaseHandler;
import com.miretia.databinding.FragmentDrawerLecturesSmallBinding;
import com.miretia.fragments.BaseFragmentKotlin;
import com.miretia.fragments.ViewAllFragment;
import com.miretia.listeners.OnLoadMoreListener;
import com.miretia.manager.PlaylistManager;
import com.miretia.miniplayer.DetailDialog;
import com.miretia.responsebody.GetCoursesResponse.Video;
import com.miretia.responsebody.GetVideoDetailsResponse.VideoFile;
import com.miretia.responsebody.MyDownloadModel;
import com.miretia.responsebody.SceneModel;
import com.miretia.responsebody.VideoLectureFolders;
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the filter-bar views wired in onCreateView and as the
 * swipe-to-refresh listener set in init. Its state lives in fields, so one videoList and one
 * adapter stay with the fragment instance across rebuilds of its view.
 */
public class LecturesFragment extends BaseFragmentKotlin implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "LecturesFragment";
    /**
     * Holds the "adaptorPosition" extra (0 when absent) of the last update_progress or
     * update_completed broadcast. Those receivers redraw the whole list rather than one row.
     */
    int adaptorPosition;
    /**
     * Sent as the parent_pos extra to the live player and passed to DetailDialog. No method in
     * this class assigns it.
     */
    int parent_pos;
    FragmentDrawerLecturesSmallBinding binding;
    /**
     * Comma-joined ids of every lecture folder, built by init and update_drawer and sent as the
     * request's propertyValue; folders with ids 4, 9 and 12 give "4,9,12". It stays empty until
     * the folders are known, and network_receiver reads an empty value as the sign that the drawer
     * still has to be built.
     */
    private String propertyValue = "";
    /**
     * Order sent to the server, "datetime:desc" or "datetime:asc", set by the sort spinner's
     * selection listener.
     */
    private String sortOrder = "datetime:desc";
    /**
     * Order that sort_action last acted on. Comparing it with sortOrder lets a repeated broadcast
     * of the same order do nothing, and that includes the spinner's first selection, which keeps
     * "datetime:desc".
     */
    private String newSortOrder = "datetime:desc";
    /**
     * Title of the selected drawer entry. It is shown in the filter bar and used in the search
     * hint as "Search in " followed by this label.
     */
    private String label;
    private int itemPosition;
    /**
     * Drawer icon array loaded from lecture_drawer_icons: index 0 is for the top entry and index 1
     * for every folder row. filter reads it as well, so init or update_drawer has to have loaded
     * it before filter runs.
     */
    private TypedArray icons;
    /**
     * Set by onRefresh and cleared by the next non-empty answer. While it is set, page-1 requests
     * skip the full-screen progress, and the non-empty answer clears the list once more before
     * adding its rows.
     */
    private boolean isPullRefresh;
    /**
     * 1-based page sent as pageNum. Only a non-empty answer moves it on, and resetLists,
     * onRefresh, search_action and collapsing the search view put it back to 1.
     */
    private int page = 1;
    /**
     * Page size sent as pageSize, reset by each request to 30 on tablets and 15 otherwise. The
     * nested-scroll listener also uses it as a look-ahead distance, and an answer of exactly this
     * many items opens paging again.
     */
    private int item_per_page = 15;
    /**
     * Search text: empty means the folder request and anything else the search request, and every
     * reload path checks it to choose between the two.
     */
    private String keyword = "";
    /**
     * Horizontal adapters over liveScheduledList and liveVideoList, built in init. The search
     * answers also check these lists before showing the no-results state.
     */
    LiveVideoAdapter liveScheduledAdapter;
    LiveVideoAdapter liveVideoAdapter;
    /**
     * Request code passed with the live player and matched in onActivityResult, which reloads page
     * 1 after the player returns.
     */
    final int liveVideoDetails = 101;
    /**
     * Host activity, cached in onCreateView before init runs. Most methods cast it to
     * UserDashboardActivity or AppCompatActivity, so the fragment expects to be hosted by that
     * dashboard activity.
     */
    private Activity mActivity;
    /**
     * Set by setOnLoadMoreListener in init and called from the RecyclerView scroll listener added
     * there.
     */
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * linearLayoutManager3 drives the scheduled row. linearLayoutManager2 is used first for the
     * date list and then again for the live row in init, and linearLayoutManager drives the phone
     * lecture list.
     */
    private LinearLayoutManager linearLayoutManager3 = null;
    private LinearLayoutManager linearLayoutManager2 = null;
    private LinearLayoutManager linearLayoutManager = null;
    /**
     * One calendar shared by both date pickers, so each picker opens on whatever date was last
     * picked in either of them.
     */
    private Calendar myCalendar = Calendar.getInstance();
    /**
     * Two-column manager used on tablets, both for layout and for reading positions while paging.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Filled on each downward scroll by the RecyclerView listener, together with totalItemCount
     * and pastVisiblesItems, to decide when to load the next page.
     */
    private int visibleItemCount;
    /**
     * This flag is set once a page comes back empty. While it is set, the nested-scroll listener
     * stops asking for more pages. onRefresh and resetLists clear it.
     */
    private boolean isLastResult = false;
    /**
     * Listener for the start picker. It copies the picked year, 0-based month and day into the
     * shared calendar, then writes that date into the start label.
     */
    private DatePickerDialog.OnDateSetListener startDate = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateStartDate();

        }

    };
    /**
     * Created on the thread that builds the fragment. refreshData posts to it, and removeHandler
     * in onDetach drops whatever is still waiting.
     */
    Handler handler = new Handler();
    /**
     * Last video and course ids given to downloadedDataResponse. courseID is also passed to the
     * three adapters built in init.
     */
    int videoID = 0;
    int courseID = 0;
    /**
     * Pref_UserID, read in init and used in the on-disk file names built by
     * Globals.downloadfileName and in new download records.
     */
    String userId = "";
    String downloadPath = "";
    /**
     * Taken from the "instituteList" argument in init. drawerItemClick passes the activity's own
     * list to the fresh instance it creates.
     */
    private ArrayList<String> instituteList = new ArrayList<>();
    /**
     * Listener for the end picker, with the same steps as startDate but writing into the end
     * label.
     */
    private DatePickerDialog.OnDateSetListener endDate = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateEndDate();

        }

    };
    /**
     * Non-null while network_receiver is registered for connectivity changes. The offline paths
     * register it only when this is null, and onStop unregisters it and sets it back to null.
     */
    private NetworkAvailability networkAvailability;
    /**
     * This receiver handles "broadcast_filter_lecture_update", which the sort spinner sends. It
     * reverses the list already loaded, then fetches it again from page 1 in the new order.
     * Nothing happens when the order is unchanged.
     */
    BroadcastReceiver sort_action = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs) {
                    Log.e(TAG, "sort_action called");
                }

                if (!sortOrder.equalsIgnoreCase(newSortOrder)) {
                    // Records the order now being applied, so a second broadcast of the same order
                    // is ignored.
                    newSortOrder = sortOrder;

                    // Reversing gives the new order at once for the rows already shown (A, B, C
                    // become C, B, A) while the page-1 request runs.
                    Collections.reverse(videoList);
                    myLecturesAdapter.notifyDataSetChanged();

                    binding.rvCoursesList.smoothScrollToPosition(0);
                    // onRefresh resets the page and isLastResult and sets isPullRefresh, so the
                    // reversed rows stay on screen until the answer arrives and no full-screen
                    // progress covers them.
                    onRefresh();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Registered through NetworkAvailability by the offline paths. It acts only when connectivity
     * is back and nothing is loaded, so a list already on screen is left as it is.
     */
    private BroadcastReceiver network_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // EXTRA_NO_CONNECTIVITY true means the connection was lost; only the opposite case
            // goes on.
            if (!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                try {
                    if(videoList == null || videoList.size() == 0){
                        // Closes any connection dialogs the offline path left open before loading
                        // again.
                        if (DialogFactory.getInstance().downloadDialog != null) {
                            DialogFactory.getInstance().downloadDialog.dismiss();
                        }
                        if (DialogFactory.getInstance().noInternetDialog != null) {
                            DialogFactory.getInstance().noInternetDialog.dismiss();
                        }
                        if (page == 1 && !isPullRefresh) {
                            binding.linNothingToShow.setVisibility(View.GONE);
                            binding.progress.pbContainer.setVisibility(View.VISIBLE);
                        }

                        // With no folders yet, they are requested by role ("1", "2" or "3"). Any
                        // other role value requests nothing.
                        if(AppControllerPlayMediaShareIQ.getInstance().videoLectureFolders.size() == 0){
                            if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("1")) {
                                AppControllerPlayMediaShareIQ.getInstance().getLectureDrawerFolderAdminCalling();
                            }
                            if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("2")) {
                                AppControllerPlayMediaShareIQ.getInstance().getLectureDrawerFolderFacultyCalling();
                            }
                            if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3")) {
                                AppControllerPlayMediaShareIQ.getInstance().getLectureDrawerFolderLearnerCalling();
                            }
                        }
                        else{
                            // When folders exist but their ids were never joined, the
                            // drawer-update broadcast makes update_drawer build propertyValue and
                            // send the request.
                            if(propertyValue.isEmpty()){
                                Intent in = new Intent("broadcast_lecture_drawer_update");
                                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(in);
                            }
                            else{
                                // Connectivity is checked once more at the time of the broadcast;
                                // if it fails, this path does nothing further.
                                if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
                                    if (keyword.isEmpty()) {
                                        getLectureDrawerMyLecturesDetailsCalling(propertyValue, sortOrder);
                                    }
                                    else{
                                        getLectureDrawerMyLecturesSearchCalling(propertyValue, sortOrder);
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
     * Handles "save_history". Its extras give the row (adapterPosition), that row's VideoId and
     * the LastViewedPosition to store.
     */
    BroadcastReceiver update_history = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs) {
                    Log.e(TAG, "update_history called");
                }

                if (videoList != null && videoList.size() > 0) {
                    // A position outside the list throws and is caught below, and a loader row at
                    // that position gives a null entry, which is caught the same way, so nothing
                    // changes in either case.
                    int videoId = videoList.get(intent.getIntExtra("adapterPosition", 0)).getVideoId();

                    // The position is stored only when the row still holds the same video, since
                    // the list may have been reloaded or reordered while the player was open. A
                    // mismatch only redraws the list.
                    if (videoId == intent.getIntExtra("VideoId", 0)) {
                        videoList.get(intent.getIntExtra("adapterPosition", 0)).setLastViewedPosition(intent.getIntExtra("LastViewedPosition", 0));
                    }

                    if (myLecturesAdapter != null)
                        myLecturesAdapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private String fromDate = "";
    private String toDate = "";
    private int totalItemCount;
    private int pastVisiblesItems;
    private int lastVisibleItem;
    private boolean loading;
    private boolean receiver_registered;
    private List<Video> liveVideoList = new ArrayList<>();
    private List<Video> liveScheduledList = new ArrayList<>();
    private List<Video> videoList = new ArrayList<>();
    private ArrayList<String> datesList = new ArrayList<>();
    private MyLecturesAdapter myLecturesAdapter = null;
    /**
     * Handles "update_progress" during downloads by redrawing the whole list, so every row binds
     * again with the current download state.
     */
    BroadcastReceiver update_progress = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs) {
                    Log.e(TAG, "update_progress called");
                }

                adaptorPosition = intent.getIntExtra("adaptorPosition", 0);

                if (myLecturesAdapter != null) {
                    if (Utils.showLogs) {
                        Log.e(TAG, "refreshed data::::::::::::::::::::::::::");
                    }
                    myLecturesAdapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Handles "record_deleted" by redrawing the list, so rows bind again against the changed
     * download records.
     */
    BroadcastReceiver update_deleted = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs) {
                    Log.e(TAG, "update_progress called");
                }

                if (update_deleted != null) {
                    if (Utils.showLogs) {
                        Log.e(TAG, "refreshed data::::::::::::::::::::::::::");
                    }

                    myLecturesAdapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Opened in init. The download receivers and the download helpers below use it, so they depend
     * on init having run.
     */
    DataBaseHandler dataBaseHandler;
    /**
     * Handles "download_completed". It redraws the list, then stops DownloadService once no record
     * of this user is still in the "Downloading" state.
     */
    BroadcastReceiver update_completed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs) {
                    Log.e(TAG, "update_completed called");
                }

                adaptorPosition = intent.getIntExtra("adaptorPosition", 0);

                if (myLecturesAdapter != null) {
                    if (Utils.showLogs) {
                        Log.e(TAG, "refreshed data::::::::::::::::::::::::::");
                    }
                    myLecturesAdapter.notifyDataSetChanged();

                    // With two downloads under way, the first completion leaves one record in
                    // "Downloading" and the service keeps running. The second completion leaves
                    // zero, so the service is stopped.
                    if (dataBaseHandler.getAllRecordData(AppSharedPreference.getPreferences(mActivity, "Pref_UserID"), "Downloading").size() == 0) {
                        mActivity.stopService(new Intent(mActivity,
                                DownloadService.class));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Handles "broadcast_lecture_search_keyword". The senders in this fragment set keyword and
     * call resetLists first, so the extra is not read here and paging is already open again.
     */
    BroadcastReceiver search_action = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs) {
                    Log.e(TAG, "search_action called");
                }

                // Page 1 makes the answer clear the list before its rows go in.
                page = 1;

                if (keyword.isEmpty()) {
                    getLectureDrawerMyLecturesDetailsCalling(propertyValue, sortOrder);
                }
                else{
                    getLectureDrawerMyLecturesSearchCalling(propertyValue, sortOrder);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Handles "broadcast_lecture_drawer_update" once folders exist. It rebuilds both drawer lists,
     * the joined folder ids and both drawer adapters, then loads the lectures.
     */
    BroadcastReceiver update_drawer = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs) {
                    Log.e(TAG, "update_lecture_drawer called");
                }

                if (AppControllerPlayMediaShareIQ.getInstance().videoLectureFolders.size() > 0) {

                    // Titles and icons come from resource arrays: titles[0] is the top entry, and
                    // the icon array gives index 0 for that entry and index 1 for folders.
                    String[] navMenuTitles = getResources().getStringArray(R.array.lecture_drawer_items);// load titles from strings.xml

                    icons = getResources().obtainTypedArray(R.array.lecture_drawer_icons);// load icons from strings.xml

                    // adding nav drawer items to array
                    drawerItems = new ArrayList<>();
                    // New list objects are made here and handed to new adapters below, so filter
                    // later works on the same list the current folder adapter holds.
                    drawerItemsFolder = new ArrayList<>();

                    if (AppControllerPlayMediaShareIQ.getInstance().videoLectureFolders.size() > 0) {
                        for (int i = 0; i < navMenuTitles.length + AppControllerPlayMediaShareIQ.getInstance().videoLectureFolders.size(); i++) {

                            // Index 0 is the "My Lectures" entry. From index 1 on, each row is the
                            // folder at i - 1, in the folders' own list.
                            if (i == 0) {
                                drawerItems.add(new DrawerItem(icons.getResourceId(i, -1), navMenuTitles[i], i));
                            } else {
                                drawerItemsFolder.add(new DrawerItem(icons.getResourceId(1, -1), AppControllerPlayMediaShareIQ.getInstance().videoLectureFolders.get(i - 1).getCourseName(), AppControllerPlayMediaShareIQ.getInstance().videoLectureFolders.get(i - 1).getId()));

                                // The first folder restarts the string and later ones append, so a
                                // rebuild never keeps old ids: ids 4 then 9 give "4", then "4,9".
                                if ((i - 1) == 0) {
                                    propertyValue = String.valueOf(AppControllerPlayMediaShareIQ.getInstance().videoLectureFolders.get(i - 1).getId());

                                } else {
                                    propertyValue = propertyValue + "," + AppControllerPlayMediaShareIQ.getInstance().videoLectureFolders.get(i - 1).getId();
                                }
                            }
                        }

                        // apiCallProgress is set only by the folder request, so this skips sending
                        // a second one while the first is still waiting.
                        if(!apiCallProgress){
                            getLectureDrawerMyLecturesDetailsCalling(propertyValue, sortOrder);
                        }

                        ((UserDashboardActivity) mActivity).drawerLectureItemAdapter = new DrawerItemAdapter(mActivity, LecturesFragment.this, drawerItems);
                        ((UserDashboardActivity) mActivity).rvNavigation.setAdapter(((UserDashboardActivity) mActivity).drawerLectureItemAdapter);
                        ((UserDashboardActivity) mActivity).drawerLectureItemAdapter.setSelected(0);
                        // The top entry is selected, and its title becomes both the filter-bar
                        // text and the label used in the search hint.
                        binding.linFilters.tvDrawerOption.setText(navMenuTitles[0]);
                        label = navMenuTitles[0];
                        ((UserDashboardActivity) mActivity).drawerItemAdapter2 = new DrawerItemFolder(mActivity, LecturesFragment.this, drawerItemsFolder);
                        ((UserDashboardActivity) mActivity).rvNavigationFolders.setAdapter(((UserDashboardActivity) mActivity).drawerItemAdapter2);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    private String str_showing = "Showing: ";

    private InstituteFilterAdapter instituteFilterAdapter = null;
    private DateFilterAdapter dateFilterAdapter = null;
    private int instituteID = 0;
    /**
     * True from sending a folder request until its answer or failure is handled. The search
     * request does not change it.
     */
    private boolean apiCallProgress = false;
    /**
     * drawerItems holds only the top entry. drawerItemsFolder holds one row per folder and is the
     * list the folder adapter shows; filter clears and refills it in place.
     */
    List<DrawerItem> drawerItems = new ArrayList<>();
    List<DrawerItem> drawerItemsFolder = new ArrayList<>();
    /**
     * Filled by parseSceneData. getVideoResponse marks a new record as having scenes when this
     * list is not empty.
     */
    List<SceneModel> sceneModelList = new ArrayList<>();
    /**
     * Walks this user's saved download records and works out each expiry with getExpireVideoDate
     * from the stored raw answer. Records whose expiry has passed are deleted from the database,
     * and the list is redrawn.
     */
    private void checkVideoExpiry() {
        ArrayList<MyDownloadModel> myDownloadModel = dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));
        if (myDownloadModel.size() > 0) {
            for (int i = 0; i < dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity, "Pref_UserID")).size(); i++) {
                // find out the expiry date from the institute's daysKeepContent
                String expiryDate = getExpireVideoDate(i, myDownloadModel.get(i).getTotalData());           // expiryDate = MM/dd/yyyy format

                if (Utils.showLogs)
                    Log.e(TAG, "getExpiryDate: " + i + " , " + expiryDate);
                // Today's date uses the same MM/dd/yyyy pattern, so both strings parse with one
                // formatter.
                String todayDate = DateFactory.getInstance().getTodayDate("MM/dd/yyyy");    // todayDate = MM/dd/yyyy format

                if (Utils.showLogs)
                    Log.e(TAG, "todayDate:: " + todayDate);

                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                try {
                    // An empty expiry, returned when no institute rule applies, fails to parse.
                    // The ParseException is caught and the record is kept.
                    Date eDate = sdf.parse(expiryDate);
                    Date tDate = sdf.parse(todayDate);
                    // after is strict, so a record whose expiry date is today is kept; only a
                    // later day deletes it.
                    if (tDate.after(eDate)) {
                        // the video is expired now
                        try {

                            // The database row is removed by user, video and course id, and the
                            // redraw is posted 500 ms later through refreshData.
                            dataBaseHandler.deleteDownloadVideo(myDownloadModel.get(i).getUserId(), myDownloadModel.get(i).getVideoId(), myDownloadModel.get(i).getCourseId());
                            myDownloadModel.remove(i);
                            refreshData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Turns the saved "daysFilter" label into fromDate and toDate in Utils' date format. No saved
     * value means the last 7 days, and a value that matches none of the labels leaves both fields
     * as they were.
     */
    private void getSavedDate() {

        String strDates = AppSharedPreference.getPreferences(mActivity, "daysFilter");
        if (strDates.equalsIgnoreCase("")) {
            fromDate = Utils.date7DaysBefore();
            toDate = Utils.dateToday();
        }
        if (strDates.equalsIgnoreCase("Today")) {

            fromDate = Utils.dateToday();
            toDate = Utils.dateToday();

        } else if (strDates.equalsIgnoreCase("Last 7 days")) {

            fromDate = Utils.date7DaysBefore();
            toDate = Utils.dateToday();

        } else if (strDates.equalsIgnoreCase("Last 30 days")) {

            fromDate = Utils.date30DaysBefore();
            toDate = Utils.dateToday();

        }
    }
    /**
     * Turns a video-details answer into a download record. Status "202" means success: the files
     * are read into up to five slots, and the record is added to the shared list and the database.
     * The files are then checked on disk and the list is redrawn.
     */
    private void getVideoResponse(final int position, final String response, final int videoID, final int courseID, final String course_Name, final String audioVideoType, final String videoDuration) {
        try {
            binding.progress.pbContainer.setVisibility(View.GONE);

            // A null or empty response only hides the progress.
            if (response != null && !response.isEmpty()) {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");

                if (status.equalsIgnoreCase("202")) {
                    String data = jsonObject.getString("data");
                    JSONObject object = new JSONObject(data);
                    String sceneListPath = object.optString("sceneListPath");
                    String speechContentPath = object.optString("speechContentPath");

                    // recordedOn and videoFiles are read with getString, so an answer without them
                    // throws. The exception is caught at the end of the method and no record is
                    // saved.
                    String strResponse = object.getString("recordedOn");
                    String recordedOn = DateFactory.getInstance().getConvertedDate(strResponse);

                    String videoFiles = object.getString("videoFiles");
                    JSONArray jsonArray = new JSONArray(videoFiles);
                    List<VideoFile> videoFileList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        VideoFile videoFile = new VideoFile();
                        videoFile.setDownloadVideoPath(jsonObject1.getString("downloadVideoPath"));
                        videoFile.setStreamingVideoPath(jsonObject1.getString("streamingVideoPath"));
                        videoFile.setVideoId(jsonObject1.getInt("videoId"));
                        // Each file needs downloadVideoPath, streamingVideoPath and videoId; a
                        // missing thumbnail reads as "".
                        videoFile.setThumbnail(jsonObject1.optString("thumbnail"));

                        videoFileList.add(videoFile);
                    }

                    String recordedTime = "";
                    String sceneContentJson = "";
                    String hasSpeech = "";
                    String video_1_streaming = "";
                    String video_1_download = "";
                    String video_1_thumb = "";
                    String video_2_streaming = "";
                    String video_2_download = "";
                    String video_2_thumb = "";
                    String video_3_streaming = "";
                    String video_3_download = "";
                    String video_3_thumb = "";
                    String video_4_streaming = "";
                    String video_4_download = "";
                    String video_4_thumb = "";
                    String video_5_streaming = "";
                    String video_5_download = "";
                    String video_5_thumb = "";
                    String contentResponse = "";
                    String bookmarkResponse = "";
                    String downloadType = "both";

                    MyDownloadModel myDownloadModel = new MyDownloadModel();
                    myDownloadModel.setCourseId(String.valueOf(courseID));
                    myDownloadModel.setCourseName(course_Name);
                    myDownloadModel.setCreated(recordedOn);
                    myDownloadModel.setDownload_type(downloadType);
                    myDownloadModel.setHasScene("no");
                    if (sceneModelList.size() > 0) {
                        myDownloadModel.setHasScene("yes");
                    } else {
                        myDownloadModel.setHasScene("no");
                    }
                    myDownloadModel.setHasSpeech(hasSpeech);
                    myDownloadModel.setRecordedTime(recordedTime);
                    myDownloadModel.setSceneContentJson(sceneContentJson);
                    // The whole raw answer is stored. downloadedDataResponse and
                    // getExpireVideoDate parse it again later, so its shape has to stay as it is
                    // read here.
                    myDownloadModel.setTotalData(response);
                    myDownloadModel.setUserId(userId);
                    myDownloadModel.setVideo_1_download(video_1_download);
                    myDownloadModel.setVideo_1_streaming(video_1_streaming);
                    myDownloadModel.setVideo_1_thumb(video_1_thumb);
                    myDownloadModel.setVideo_2_download(video_2_download);
                    myDownloadModel.setVideo_2_streaming(video_2_streaming);
                    myDownloadModel.setVideo_2_thumb(video_2_thumb);
                    myDownloadModel.setVideo_3_download(video_3_download);
                    myDownloadModel.setVideo_3_streaming(video_3_streaming);
                    myDownloadModel.setVideo_3_thumb(video_3_thumb);
                    myDownloadModel.setVideo_4_download(video_4_download);
                    myDownloadModel.setVideo_4_streaming(video_4_streaming);
                    myDownloadModel.setVideo_4_thumb(video_4_thumb);
                    myDownloadModel.setVideo_5_download(video_5_download);
                    myDownloadModel.setVideo_5_streaming(video_5_streaming);
                    myDownloadModel.setVideo_5_thumb(video_5_thumb);

                    myDownloadModel.setContentResponse(contentResponse);
                    myDownloadModel.setBookMarkResponse(bookmarkResponse);


                    // The file at index n fills slot n + 1. With three files, slots 1 to 3 are
                    // filled and slots 4 and 5 keep "", and any file after the fifth stays only in
                    // the stored raw answer.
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
                    myDownloadModel.setVideoTitle(course_Name);
                    myDownloadModel.setAudioVideoType(audioVideoType);
                    String downloadedDate = Utils.dateToday();
                    // The download date is today, in the Utils.dateToday format.
                    myDownloadModel.setDownloadedDate(downloadedDate);
                    myDownloadModel.setVideoDuration(videoDuration);

                    // The record goes into the in-memory list on the application singleton and
                    // into the database, and init reloads that list from the database.
                    AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.add(myDownloadModel);

                    dataBaseHandler.saveDownloadData(myDownloadModel);
                    // Stores videoID and courseID in the fields and checks the files on disk
                    // against the record just saved.
                    downloadedDataResponse(position, videoID, courseID);

                    refreshData();

                } else {
                    // Any other status shows the server's exceptionMessage in an alert.
                    String exceptionMessage = jsonObject.getString("exceptionMessage");

                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, exceptionMessage,
                            getString(R.string.str_ok), false);

                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Paging runs from the scroll of the enclosing nestedScroll view, and the tablet grid or the
     * phone linear manager is used to read positions. The page argument of onLoadMore is not used;
     * requests read the page field.
     */
    private void nestedScrollListener() {
        if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
            binding.nestedScroll.setOnScrollChangeListener(new EndlessParentScrollListener(gridLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    if (!isLastResult) {
                        totalItemCount = gridLayoutManager.getItemCount();
                        lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                        // More rows are requested once fewer than one page of rows lies beyond the
                        // last visible one. On a phone with 15 per page, 30 rows and row 16 the
                        // last visible, 30 <= 31 holds and a load starts.
                        if (!loading && totalItemCount <= (lastVisibleItem + item_per_page)) {
                            // end of list: show the loader row and fetch the next page
                            videoList.add(null);
                            myLecturesAdapter.notifyItemInserted(videoList.size() - 1);

                            // Set before the delay, so scroll events during the next 200 ms do not
                            // add a second loader row.
                            loading = true;

                            // The request goes out 200 ms later on a new main-thread Handler, not
                            // on the handler field, so removeHandler does not cancel it.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loading = true;
                                    if (keyword.isEmpty()) {
                                        getLectureDrawerMyLecturesDetailsCalling(propertyValue, sortOrder);
                                    } else {
                                        getLectureDrawerMyLecturesSearchCalling(propertyValue, sortOrder);
                                    }
                                }
                            }, 200);
                        }
                    }
                }
            });

        } else {
            // Phone branch, with the same steps as the tablet branch but reading positions from
            // linearLayoutManager.
            binding.nestedScroll.setOnScrollChangeListener(new EndlessParentScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    if (!isLastResult) {
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        if (!loading && totalItemCount <= (lastVisibleItem + item_per_page)) {
                            // end of list: show the loader row and fetch the next page
                            videoList.add(null);
                            myLecturesAdapter.notifyItemInserted(videoList.size() - 1);

                            loading = true;

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loading = true;
                                    if (keyword.isEmpty()) {
                                        getLectureDrawerMyLecturesDetailsCalling(propertyValue, sortOrder);
                                    } else {
                                        getLectureDrawerMyLecturesSearchCalling(propertyValue, sortOrder);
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
     * A page that could not be fetched (no network, or the request failed) takes its loader row
     * away and clears loading, so the next scroll to the end asks for the page again.
     */
    private void dropLoaderRow() {
        // Only a trailing null is removed. Notifying with the new size points at the removed
        // index, so 31 rows with the loader at 30 become 30 rows and position 30 is reported
        // removed.
        if (videoList.size() > 0 && videoList.get(videoList.size() - 1) == null) {
            videoList.remove(videoList.size() - 1);
            myLecturesAdapter.notifyItemRemoved(videoList.size());
        }
        loading = false;
    }

    /**
     * The arguments carry the "instituteList" string list that init reads back.
     */
    public static LecturesFragment newInstance(Bundle bundle) {
        LecturesFragment fragment = new LecturesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Appends one SceneModel per element and treats "[]" like an empty value. Thumbnail and Time
     * default to "" and 0, and a parse error part way through keeps the elements already added.
     */
    private void parseSceneData(String sceneData) {
        try {
            if (sceneData != null && !sceneData.isEmpty() && !sceneData.equalsIgnoreCase("[]")) {
                JSONArray jsonArray = new JSONArray(sceneData);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    SceneModel sceneModel = new SceneModel();
                    sceneModel.setThumbnail(jsonObject.optString("Thumbnail"));
                    sceneModel.setTime(jsonObject.optInt("Time"));
                    sceneModelList.add(sceneModel);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * The three labels sit at positions 0, 1 and 2, which setSelectedDateName maps to ranges, and
     * their text equals what getSavedDate compares against. The adapter is made once with the
     * saved label and reused when the view is rebuilt.
     */
    private void showDatesData() {
        datesList.clear();
        datesList.add("Today");
        datesList.add("Last 7 days");
        datesList.add("Last 30 days");

        linearLayoutManager2 = new LinearLayoutManager(mActivity);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvDateListItems.setLayoutManager(linearLayoutManager2);
        binding.rvDateListItems.setHasFixedSize(true);

        if (dateFilterAdapter != null) {
            binding.rvDateListItems.setAdapter(dateFilterAdapter);
            dateFilterAdapter.notifyDataSetChanged();
        } else {
            dateFilterAdapter = new DateFilterAdapter(mActivity, this, datesList, AppSharedPreference.getPreferences(mActivity, "daysFilter"));
            binding.rvDateListItems.setAdapter(dateFilterAdapter);
        }
    }

    /**
     * This method fills the sort spinner. Picking an entry updates sortOrder and broadcasts
     * "broadcast_filter_lecture_update", and sort_action uses that to reload the list. The
     * spinner also fires once when its adapter is set, which broadcasts the current order.
     */
    private void spinnerValueSet() {
        ArrayList<String> sortOrderList = new ArrayList<>();
        sortOrderList.add("Most Recent First");
        sortOrderList.add("Oldest Media First");

        final SpinnerAdapter courseAdapter = new SpinnerAdapter(mActivity, "", 0, sortOrderList, 0);

        binding.linFilters.spinnerDown.setAdapter(courseAdapter);

        binding.linFilters.spinnerDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String selectedCourse = parent.getSelectedItem().toString();

                // mSelectedPos is static on SpinnerAdapter, so every instance shares the selected
                // position.
                SpinnerAdapter.mSelectedPos = position;

                // Position 0 ("Most Recent First") asks for datetime:desc; any other position asks
                // for datetime:asc.
                if (position == 0) {
                    sortOrder = "datetime:desc";
                } else {
                    sortOrder = "datetime:asc";
                }

                Intent in = new Intent("broadcast_filter_lecture_update");
                in.putExtra("sortOrder", sortOrder);
                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(in);

                // Tablets show the chosen text after "Sort", and phones show only "Sort ".
                if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
                    binding.linFilters.tvSortbydate.setText("Sort " + selectedCourse);
                } else {
                    binding.linFilters.tvSortbydate.setText("Sort ");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    private void spinnerDaysValueSet(){
    }

    /**
     * Locale.US keeps the digits and field order fixed, so applySet can parse the label back with
     * the same MM/dd/yyyy pattern.
     */
    private void updateEndDate() {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        binding.tvEndDateValue.setText(sdf.format(myCalendar.getTime()));

    }

    private void updateStartDate() {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        binding.tvStartDateValue.setText(sdf.format(myCalendar.getTime()));

    }

    /**
     * Applies the custom range only when both labels hold picked dates. While either one still
     * reads "Select", nothing happens and the menu stays open.
     */
    public void applySet(){
        String strStartDate = binding.tvStartDateValue.getText().toString();
        String strEndDate = binding.tvEndDateValue.getText().toString();

        if (!strStartDate.equalsIgnoreCase("Select") && !strEndDate.equalsIgnoreCase("Select")) {
            binding.relDateMenu.setVisibility(View.GONE);

            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            try {
                Date d1 = sdf.parse(strStartDate);
                Date d2 = sdf.parse(strEndDate);


                // after is strict, so a one-day range with equal dates is accepted. A start later
                // than the end shows an alert and loads nothing.
                if (d1.after(d2)) {
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getResources().getString(R.string.end_date_should_be_greater_than_start_date),
                            getString(R.string.str_ok), false);
                } else {
                    // The label texts, already in MM/dd/yyyy, go straight into fromDate and toDate
                    // for the request.
                    fromDate = binding.tvStartDateValue.getText().toString();
                    toDate = binding.tvEndDateValue.getText().toString();
                    binding.tvClear.setVisibility(View.VISIBLE);
                    resetLists();
                    getLectureDrawerMyLecturesDetailsCalling(propertyValue, sortOrder);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Hides the menu, goes back to the last 7 days, puts both labels back to the select text and
     * hides the clear option, then reloads from page 1.
     */
    public void clearSet() {
        binding.relDateMenu.setVisibility(View.GONE);

        fromDate = Utils.date7DaysBefore();
        toDate = Utils.dateToday();
        binding.tvStartDateValue.setText(getString(R.string.str_select));
        binding.tvEndDateValue.setText(getString(R.string.str_select));
        binding.tvClear.setVisibility(View.GONE);

        resetLists();

        getLectureDrawerMyLecturesDetailsCalling(propertyValue, sortOrder);
    }
    /**
     * Finds this user's record for the course and video and parses its stored answer for the file
     * list. Each file is then looked up under videoDirPath, first by the name
     * Globals.downloadfileName builds and then by the plain file name. A file missing under both
     * names returns false at once, and no record, no files or an unreadable record also give
     * false.
     */
    public boolean downloadedDataResponse(int position, int videoID, int courseID) {
        boolean isDownloaded = false;
        this.videoID = videoID;
        this.courseID = courseID;
        List<VideoFile> videoFileList = new ArrayList<>();

        String prefUserId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");

        String totalData = "";
        String audioVideoType = "";

        ArrayList<MyDownloadModel> myDownloadModel = dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));
        if (myDownloadModel.size() > 0) {
            for (int i = 0; i < myDownloadModel.size(); i++) {
                // Ids are compared as strings, ignoring case, against the record's string fields.
                if (String.valueOf(courseID).equalsIgnoreCase(myDownloadModel.get(i).getCourseId())
                    && String.valueOf(videoID).equalsIgnoreCase(myDownloadModel.get(i).getVideoId())
                    && prefUserId.equalsIgnoreCase(myDownloadModel.get(i).getUserId())) {

                    totalData = myDownloadModel.get(i).getTotalData();
                    audioVideoType = myDownloadModel.get(i).getAudioVideoType();

                    break;
                }
            }
        }

        try {
            if (totalData != null && !totalData.isEmpty()) {
                JSONObject jsonObject = new JSONObject(totalData);
                String status = jsonObject.getString("status");

                // A stored status other than "202" shows its exceptionMessage and leaves the file
                // list empty, so the result is false.
                if (status.equalsIgnoreCase("202")) {
                    String data = jsonObject.getString("data");
                    JSONObject object = new JSONObject(data);
                    String videoFiles = object.getString("videoFiles");
                    JSONArray jsonArray = new JSONArray(videoFiles);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        VideoFile videoFile = new VideoFile();
                        videoFile.setDownloadVideoPath(jsonObject1.getString("downloadVideoPath"));
                        videoFile.setStreamingVideoPath(jsonObject1.getString("streamingVideoPath"));
                        videoFile.setVideoId(jsonObject1.getInt("videoId"));
                        videoFile.setThumbnail(jsonObject1.optString("thumbnail"));

                        videoFileList.add(videoFile);
                    }

                } else {

                    String exceptionMessage = jsonObject.getString("exceptionMessage");
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, exceptionMessage,
                            getString(R.string.str_ok), false);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        int count = 0;
        // A file missing under every name ends the check with false, and reaching count == number
        // of files forces true.
        for (int i = 0; i < videoFileList.size(); i++) {
            // audioVideoType comes from the matched record. It is "" when no record matched, which
            // takes the video branch.
            if (audioVideoType.equalsIgnoreCase("audio")) {
                if (Utils.showLogs)
                    Log.e(TAG, "audio downloading...............................");

                if (Utils.isAudioFile(videoFileList.get(i).getDownloadVideoPath())) {
                    String downloadVideoPath = videoFileList.get(i).getDownloadVideoPath();
                    // The file name is the last path segment: "media/lec1.mp4" gives "lec1.mp4".
                    String[] fileNameArray = downloadVideoPath.split("/");
                    String fileName = fileNameArray[fileNameArray.length - 1];

                    String finalPath1 = Globals.getInstance(mActivity).videoDirPath + File.separator
                        + Globals.getInstance(mActivity).downloadfileName(fileName, String.valueOf(videoID), String.valueOf(courseID), userId);

                    File ff = new File(finalPath1);
                    if (ff.exists()) {
                        if (Utils.showLogs) {
                            Log.e(TAG, "file available : ::::::::::::::::::::");
                        }
                        isDownloaded = true;
                    } else {

                        String finalPath = Globals.getInstance(mActivity).videoDirPath + File.separator
                            + Globals.getInstance(mActivity).downloadfileName(fileName, String.valueOf(videoID), String.valueOf(courseID), userId);
                        File f = new File(finalPath);
                        if (f.exists()) {
                            count++;

                            isDownloaded = true;
                        } else {
                            File f1 = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + fileName);
                            if (f1.exists()) {
                                count++;

                                isDownloaded = true;
                            } else {
                                return false;
                            }
                        }

                        if (count == videoFileList.size()) {
                            if (Utils.showLogs) {
                                Log.e(TAG, "count ::::::: : " + count);
                            }
                            isDownloaded = true;
                        }
                    }
                } else {
                    // for audio lectures, files that are not audio do not block the downloaded state
                    isDownloaded = true;
                }
            } else {

                if (Utils.showLogs)
                    Log.e(TAG, "video downloading...............................");

                String downloadVideoPath = videoFileList.get(i).getDownloadVideoPath();

                String[] fileNameArray = downloadVideoPath.split("/");
                String fileName = fileNameArray[fileNameArray.length - 1];

                String finalPath1 = Globals.getInstance(mActivity).videoDirPath + File.separator
                        + Globals.getInstance(mActivity).downloadfileName(fileName, String.valueOf(videoID), String.valueOf(courseID), userId);

                File ff = new File(finalPath1);
                // A file found under the built name only adds to the count here. The check below
                // sets the result once every file has been counted.
                if (ff.exists()) {
                    count++;
                    if (Utils.showLogs) {
                        Log.e(TAG, "count :::::::: " + count);
                    }
                }
                else {

                    String finalPath = Globals.getInstance(mActivity).videoDirPath + File.separator
                            + Globals.getInstance(mActivity).downloadfileName(fileName, String.valueOf(videoID), String.valueOf(courseID), userId);
                    File f = new File(finalPath);
                    if (f.exists()) {
                        count++;

                        isDownloaded = true;
                    } else {
                        File f1 = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + fileName);
                        if (f1.exists()) {
                            count++;

                            isDownloaded = true;
                        } else {

                            return false;
                        }
                    }
                }

                // With two files both found, count 2 equals size 2 and the result is true. If the
                // first is found and the second is missing under both names, the method has
                // already returned false.
                if (count == videoFileList.size()) {
                    if (Utils.showLogs) {
                        Log.e(TAG, "count ::::::: : " + count);
                    }
                    isDownloaded = true;
                }
            }
        }
        return isDownloaded;
    }
    /**
     * Called by the drawer adapters with the row position, its text and its folder id.
     */
    public void drawerItemClick(int position, String label, int folderID) {

        // Toggles the drawer: it closes when open and opens otherwise.
        if (((UserDashboardActivity) mActivity).mDrawerLayout.isDrawerVisible(Gravity.START)) {
            ((UserDashboardActivity) mActivity).mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            ((UserDashboardActivity) mActivity).mDrawerLayout.openDrawer(Gravity.START);
        }

        ((UserDashboardActivity) mActivity).drawerLectureItemAdapter.setSelected(position);
        binding.linFilters.tvDrawerOption.setText(label);
        this.label = label;

        ((UserDashboardActivity) mActivity).drawerLectureItemAdapter.notifyDataSetChanged();

        binding.linNothingToShow.setVisibility(View.GONE);

        // Any label other than "My Lectures" is treated as a folder. The search and sort receivers
        // come off so this list ignores them, and the folder opens in the fl_container area.
        if (!label.equalsIgnoreCase("My Lectures")) {
            if (receiver_registered) {
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(search_action);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(sort_action);
                receiver_registered = false;
            }

            binding.flContainer.setVisibility(View.VISIBLE);

            // The row's position depends on the drawer list it is in (folders alone, after "My
            // Lectures", or filtered): the folder view gets the folder's index found by its id.
            for (int i = 0; i < AppControllerPlayMediaShareIQ.getInstance().videoLectureFolders.size(); i++)
                if (AppControllerPlayMediaShareIQ.getInstance().videoLectureFolders.get(i).getId() == folderID) position = i;
            // show the selected folder in the view-all container

            replaceView(position, label);

        } else {
            // For "My Lectures", search and sort listen again, the folder area hides, the back
            // stack is emptied and this fragment is replaced by a fresh instance, so paging and
            // filters start over.
            if (!receiver_registered) {
                LocalBroadcastManager.getInstance(mActivity).registerReceiver(search_action, new IntentFilter("broadcast_lecture_search_keyword"));
                LocalBroadcastManager.getInstance(mActivity).registerReceiver(sort_action, new IntentFilter("broadcast_filter_lecture_update"));

                receiver_registered = true;
            }

            binding.flContainer.setVisibility(View.GONE);

            FragmentManager fragmentManager = ((AppCompatActivity) mActivity).getSupportFragmentManager();

            fragmentManager.findFragmentById(R.id.fl_dashboardContainer);

            //popping back stack
            int backStackCount = fragmentManager.getBackStackEntryCount();
            // popBackStack is queued rather than run at once, with one pop for each entry counted
            // before the loop.
            for (int i = 0; i < backStackCount; i++) {
                fragmentManager.popBackStack();
            }

            ((UserDashboardActivity) mActivity).navigation.setSelectedItemId(R.id.navigation_lectures);

            Bundle positionBundle = new Bundle();
            // The fresh instance gets the activity's institute list as its argument.
            positionBundle.putStringArrayList("instituteList", ((UserDashboardActivity) mActivity).instituteList);

            Utils.replaceFragment(fragmentManager, LecturesFragment.newInstance(positionBundle), LecturesFragment.class.getSimpleName(), true, R.id.fl_dashboardContainer);

        }

    }
    /**
     * Rebuilds the folder rows in place, keeping those whose course name contains the query, with
     * case ignored in the default locale; "bio" keeps "Biology 101" and "Microbiology". An empty
     * query brings every folder back. The adapter keeps the same list object and is told to
     * redraw.
     */
    public void filter(String query) {
        try {
            query = query.toLowerCase(Locale.getDefault());
            drawerItemsFolder.clear();

            if (query.length() == 0) {
                for (VideoLectureFolders item : AppControllerPlayMediaShareIQ.getInstance().videoLectureFolders) {
                    drawerItemsFolder.add(new DrawerItem(icons.getResourceId(1, -1), item.getCourseName(), item.getId()));
                }
            } else {
                for (VideoLectureFolders item : AppControllerPlayMediaShareIQ.getInstance().videoLectureFolders) {
                    if (item.getCourseName().toLowerCase(Locale.getDefault()).contains(query)) {
                        drawerItemsFolder.add(new DrawerItem(icons.getResourceId(1, -1), item.getCourseName(), item.getId()));
                    }
                }
            }
            ((UserDashboardActivity) mActivity).drawerItemAdapter2.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Fetches the given URL while online and shows the progress meanwhile. A failure or an empty
     * path hides the progress again, and offline nothing happens.
     */
    public void getContent(final String downloadPath) {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            binding.progress.pbContainer.setVisibility(View.VISIBLE);
            AsyncHttpClient client = new AsyncHttpClient();

            if (!downloadPath.isEmpty()) {
                client.get(downloadPath, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                        // called when response HTTP status is "200 OK"
                        String response = new String(binaryData);
                        boolean emptyResponse = response.isEmpty();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                        binding.progress.pbContainer.setVisibility(View.GONE);
                    }
                });
            } else {
                binding.progress.pbContainer.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Parses a stored answer, finds its instituteId in the saved institute list, and returns today
     * plus that institute's daysKeepContent as MM/dd/yyyy. It returns "" when the status is not
     * "202", no instituteId is present, no institute matches or the days are 0. When several
     * institutes match, the last one wins.
     */
    public String getExpireVideoDate(int position, String response) {
        String expireDateValue = "";
        try {
            if (response != null && !response.isEmpty()) {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");

                if (status.equalsIgnoreCase("202")) {
                    String data = jsonObject.getString("data");
                    JSONObject object = new JSONObject(data);
                    if (object.has("instituteId")) {
                        String instituteId = object.getString("instituteId");
                        try {
                            for (int i = 0; i < AppSharedPreference.getInstituteList(mActivity).size(); i++) {
                                if (instituteId.equals(String.valueOf(AppSharedPreference.getInstituteList(mActivity).get(i).getId()))) {
                                    int daysKeepContent = AppSharedPreference.getInstituteList(mActivity).get(i).getDaysKeepContent();
                                    if (daysKeepContent != 0) {
                                        String todayDate = Utils.dateToday();
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                                        Calendar c = Calendar.getInstance();
                                        try {
                                            c.setTime(dateFormat.parse(todayDate));
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // Calendar.add rolls over month and year ends, so adding
                                        // ten days late in a month lands in the next month.
                                        c.add(Calendar.DATE, daysKeepContent);  // number of days to add
                                        String sampleDate = new SimpleDateFormat("MM/dd/yyyy").format(c.getTime());

                                        expireDateValue = sampleDate;


                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return expireDateValue;
    }
    /**
     * This method requests one page of lectures in the given folders, comma-joined, with the given
     * sort order. It uses the current page, keyword, date state and role. Page 1 replaces the list
     * and later pages append to it. Without a network it shows a connectivity dialog, and the
     * empty state when nothing is loaded, and it watches for connectivity to come back.
     */
    public void getLectureDrawerMyLecturesDetailsCalling(String folderID, String sortBy) {
        // The page size is chosen on every call, since this one method serves first pages, later
        // pages and reloads.
        if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
            item_per_page = 30;
        } else {
            item_per_page = 15;
        }

        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            apiCallProgress = true;
            // Only a first load that is not a pull covers the screen with progress. Later pages
            // show the loader row, and a pull shows the swipe spinner.
            if (page == 1 && !isPullRefresh) {
                binding.linNothingToShow.setVisibility(View.GONE);
                binding.progress.pbContainer.setVisibility(View.VISIBLE);
            }

            String loginUserId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            String authorizationKey = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            int orgId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));
            JsonObject gsonObject = null;
            try {
                //prepare the Request
                gsonObject = new JsonObject();

                // keyword is sent as it stands. The only body difference from the search request
                // is category: "" here and "All" there.
                gsonObject.addProperty("keyword", keyword);
                gsonObject.addProperty("category", "");
                gsonObject.addProperty("path", "course");
                gsonObject.addProperty("property", "id");
                gsonObject.addProperty("propertyValue", folderID);
                gsonObject.addProperty("sortOrder", sortBy);
                gsonObject.addProperty("orgId", orgId);
                gsonObject.addProperty("userId", -1);
                gsonObject.addProperty("loginUserId", Integer.parseInt(loginUserId));
                // isLearner is true only for role "3".
                gsonObject.addProperty("isLearner", AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3"));
                gsonObject.addProperty("pageSize", item_per_page);
                gsonObject.addProperty("pageNum", page);
                gsonObject.addProperty("facultyId", 0);
                gsonObject.addProperty("isEveryThing", false);
                gsonObject.addProperty("courseId", 0);
                gsonObject.addProperty("activityId", 0);
                gsonObject.addProperty("roomId", 0);
                // The institute id goes as the stored preference string.
                gsonObject.addProperty("instituteId", AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));
                // fromDate and toDate are either Utils dates or MM/dd/yyyy label text, whichever
                // date filter set them last.
                gsonObject.addProperty("fromDate", fromDate);
                gsonObject.addProperty("toDate", toDate);
                gsonObject.addProperty("AVcloud", true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // All the filtering, the date range included, is done on the server through this one
            // search endpoint.
            Call<ResponseBody> call = AppControllerPlayMediaShareIQ.getRestClient().getRestService().postSearchByProperty("YOUR_API_KEY", authorizationKey, gsonObject);
            // On Android, Retrofit runs both callbacks on the main thread, which lets them change
            // views and videoList directly.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            String jsonData = response.body().string();
                            // Any page-1 answer with a body clears the list first, so an empty
                            // page 1 ends in the empty state.
                            if (page == 1) {
                                videoList.clear();
                            }

                            binding.swipeRefreshLayout.setRefreshing(false);

                            if (jsonData != null) {
                                try {
                                    JSONObject jsonObjectRoot = new JSONObject(jsonData);
                                    JSONArray jsonArray = jsonObjectRoot.optJSONArray("items");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        // The page advances only here. A phone first page of 15
                                        // rows moves page to 2, and the next scroll asks for
                                        // pageNum 2.
                                        page = page + 1;
                                        binding.rvCoursesList.setVisibility(View.VISIBLE);
                                        binding.linNothingToShow.setVisibility(View.GONE);

                                        if (isPullRefresh) {
                                            isPullRefresh = false;

                                            videoList.clear();
                                            if (myLecturesAdapter != null) {
                                                myLecturesAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        if (videoList.size() > 0) {

                                            // The loader row comes off before the new rows are
                                            // added, so they append after the last real row.
                                            if (videoList.get(videoList.size() - 1) == null) {

                                                loading = false;

                                                videoList.remove(videoList.size() - 1);
                                                myLecturesAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        }
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            // A full page opens paging again. A short one, such as
                                            // 9 of 15, changes nothing more here.
                                            if (jsonArray.length() == item_per_page) {
                                                loading = false;
                                            }
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                                Video videoDetails = new Video();
                                                videoDetails.setDuration(jsonObject.optString("duration"));
                                                videoDetails.setId(jsonObject.optInt("videoid"));
                                                videoDetails.isLoaderShowing();
                                                videoDetails.setLastViewedPosition(jsonObject.optInt("lastViewedPosition"));
                                                // Dates are converted by DateFactory for display.
                                                videoDetails.setRecordedOn(DateFactory.getInstance().getConvertedDate2(jsonObject.optString("datetime")));
                                                videoDetails.setThumbnail(jsonObject.optString("thumbnail"));

                                                // A blank title becomes the course name, a dash and
                                                // the converted date.
                                                if (Utils.CheckStringNull(jsonObject.optString("title")).isEmpty()) {
                                                    videoDetails.setTitle(jsonObject.optJSONObject("course").optString("name") + "-" + DateFactory.getInstance().getConvertedDate2nd(jsonObject.optString("datetime")));
                                                } else {
                                                    videoDetails.setTitle(jsonObject.optString("title"));
                                                }
                                                videoDetails.setVideoId(jsonObject.optInt("videoid"));
                                                // The course and folder objects of each item give
                                                // its course and folder names.
                                                videoDetails.setCourseName(jsonObject.optJSONObject("course").optString("name"));
                                                videoDetails.setNewVideo(false);
                                                videoDetails.setRoomName(Utils.CheckStringNull(jsonObject.optString("room")));
                                                videoDetails.setFolderName(jsonObject.optJSONObject("folder").optString("name"));
                                                videoDetails.setIspublic(jsonObject.optBoolean("ispublic"));
                                                videoDetails.setIsfeatured(jsonObject.optBoolean("isfeatured"));
                                                videoDetails.setIsactive(jsonObject.optBoolean("isactive"));
                                                videoDetails.setIsaudioonly(jsonObject.optBoolean("isaudioonly"));
                                                videoDetails.setStatus(jsonObject.optString("status"));
                                                videoDetails.setTranscription(Utils.CheckStringNull(jsonObject.optString("transcription")));

                                                videoList.add(videoDetails);

                                            }
                                            myLecturesAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // An empty page closes paging. With rows loaded only the
                                        // loader row goes; with none the empty state shows.
                                        isLastResult = true;
                                        if (videoList.size() > 0) {

                                            if (videoList.get(videoList.size() - 1) == null) {
                                                videoList.remove(videoList.size() - 1);
                                                myLecturesAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        }
                                        else {
                                            binding.rvCoursesList.setVisibility(View.GONE);
                                            binding.linNothingToShow.setVisibility(View.VISIBLE);

                                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_lectures_available));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            binding.rvCoursesList.setVisibility(View.GONE);
                            binding.linNothingToShow.setVisibility(View.VISIBLE);

                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_lectures_available));
                        }
                        // The progress and the in-flight flag are cleared after a handled answer.
                        apiCallProgress = false;
                        binding.progress.pbContainer.setVisibility(View.GONE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A failure clears the progress, the in-flight flag and the swipe spinner, and
                // drops the loader row so the next scroll can retry. A network-error alert
                // follows.
                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (Utils.showLogs) {
                        Log.e(TAG, t.toString());
                    }

                    binding.progress.pbContainer.setVisibility(View.GONE);
                    apiCallProgress = false;
                    binding.swipeRefreshLayout.setRefreshing(false);
                    dropLoaderRow();
                    // Both branches show the same empty state, when no lecture is loaded.
                    if (videoList.size() == 0 && AppControllerPlayMediaShareIQ.getInstance().isTablet) {
                        binding.rvCoursesList.setVisibility(View.GONE);
                        binding.linNothingToShow.setVisibility(View.VISIBLE);
                        binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_lectures_available));
                    } else if (videoList.size() == 0) {
                        binding.rvCoursesList.setVisibility(View.GONE);
                        binding.linNothingToShow.setVisibility(View.VISIBLE);
                        binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_lectures_available));
                    }
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error),
                            mActivity.getString(R.string.str_ok), false);
                }
            });
        } else {
            // Offline at a later page: its loader row goes and the lectures loaded stay.
            dropLoaderRow();
            // Offline, the empty state shows only when nothing is loaded.
            if (videoList.size() == 0) {
                binding.rvCoursesList.setVisibility(View.GONE);
                binding.linNothingToShow.setVisibility(View.VISIBLE);
                binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_lectures_available));
            }
            binding.progress.pbContainer.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);

            // The first dialog appears when nothing is loaded and the second when rows remain on
            // screen.
            if(videoList.size() == 0){
                DialogFactory.getInstance().dialogInternetConnection(mActivity);
            }
            else{
                DialogFactory.getInstance().dialogNoInternetConnection(mActivity);
            }

            // Connectivity is watched only once. network_receiver reloads when it returns and
            // nothing is shown.
            if (networkAvailability == null) {
                networkAvailability = NetworkAvailability.getInstance();
                networkAvailability.registerNetworkAvailability(mActivity, network_receiver);
            }
        }
    }
    /**
     * Uses the same paging as the folder request, with category "All". Its empty states show the
     * no-results text and also need both live lists to be empty, and it does not change
     * apiCallProgress.
     */
    public void getLectureDrawerMyLecturesSearchCalling(String folderID, String sortBy) {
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

                String loginUserId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
                String authorizationKey = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
                int orgId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));
                JsonObject gsonObject = null;
                try {
                    //prepare the Request
                    gsonObject = new JsonObject();

                    gsonObject.addProperty("keyword", keyword);
                    gsonObject.addProperty("category", "All");
                    gsonObject.addProperty("path", "course");
                    gsonObject.addProperty("property", "id");
                    gsonObject.addProperty("propertyValue", folderID);
                    gsonObject.addProperty("sortOrder", sortBy);
                    gsonObject.addProperty("orgId", orgId);
                    gsonObject.addProperty("userId", -1);
                    gsonObject.addProperty("loginUserId", Integer.parseInt(loginUserId));
                    gsonObject.addProperty("isLearner", AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3"));
                    gsonObject.addProperty("pageSize", item_per_page);
                    gsonObject.addProperty("pageNum", page);
                    gsonObject.addProperty("facultyId", 0);
                    gsonObject.addProperty("isEveryThing", false);
                    gsonObject.addProperty("courseId", 0);
                    gsonObject.addProperty("activityId", 0);
                    gsonObject.addProperty("roomId", 0);
                    gsonObject.addProperty("instituteId", AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));
                    gsonObject.addProperty("fromDate", fromDate);
                    gsonObject.addProperty("toDate", toDate);
                    gsonObject.addProperty("AVcloud", true);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            Call<ResponseBody> call = AppControllerPlayMediaShareIQ.getRestClient().getRestService().postSearchByProperty("YOUR_API_KEY", authorizationKey, gsonObject);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {

                            String jsonData = response.body().string();
                            // As on the folder path, a page-1 answer with a body clears the list
                            // first.
                            if (page == 1) {
                                videoList.clear();
                            }

                            if (jsonData != null) {
                                try {
                                    JSONObject jsonObjectRoot = new JSONObject(jsonData);
                                    JSONArray jsonArray = jsonObjectRoot.optJSONArray("items");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        page = page + 1;

                                        binding.swipeRefreshLayout.setRefreshing(false);
                                        binding.rvCoursesList.setVisibility(View.VISIBLE);
                                        binding.linNothingToShow.setVisibility(View.GONE);

                                        if (isPullRefresh) {
                                            isPullRefresh = false;
                                            videoList.clear();
                                            if (myLecturesAdapter != null) {
                                                myLecturesAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        if (videoList.size() > 0) {

                                            if (videoList.get(videoList.size() - 1) == null) {

                                                loading = false;

                                                videoList.remove(videoList.size() - 1);
                                                myLecturesAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        }
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            if (jsonArray.length() == item_per_page) {
                                                loading = false;
                                            }
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                                Video videoDetails = new Video();
                                                videoDetails.setDuration(jsonObject.optString("duration"));
                                                videoDetails.setId(jsonObject.optInt("videoid"));
                                                videoDetails.isLoaderShowing();
                                                videoDetails.setLastViewedPosition(jsonObject.optInt("lastViewedPosition"));
                                                videoDetails.setRecordedOn(DateFactory.getInstance().getConvertedDate2(jsonObject.optString("datetime")));
                                                videoDetails.setThumbnail(jsonObject.optString("thumbnail"));

                                                if (Utils.CheckStringNull(jsonObject.optString("title")).isEmpty()) {
                                                    videoDetails.setTitle(jsonObject.optJSONObject("course").optString("name") + "-" + DateFactory.getInstance().getConvertedDate2nd(jsonObject.optString("datetime")));
                                                } else {
                                                    videoDetails.setTitle(jsonObject.optString("title"));
                                                }
                                                videoDetails.setVideoId(jsonObject.optInt("videoid"));
                                                videoDetails.setCourseName(jsonObject.optJSONObject("course").optString("name"));
                                                videoDetails.setNewVideo(false);
                                                videoDetails.setRoomName(Utils.CheckStringNull(jsonObject.optString("room")));
                                                videoDetails.setFolderName(jsonObject.optJSONObject("folder").optString("name"));
                                                videoDetails.setIspublic(jsonObject.optBoolean("ispublic"));
                                                videoDetails.setIsfeatured(jsonObject.optBoolean("isfeatured"));
                                                videoDetails.setIsactive(jsonObject.optBoolean("isactive"));
                                                videoDetails.setIsaudioonly(jsonObject.optBoolean("isaudioonly"));
                                                videoDetails.setStatus(jsonObject.optString("status"));
                                                videoDetails.setTranscription(Utils.CheckStringNull(jsonObject.optString("transcription")));

                                                videoList.add(videoDetails);

                                            }
                                            myLecturesAdapter.notifyDataSetChanged();

                                            if (videoList.size() == 0 && liveScheduledList.size() == 0 && liveVideoList.size() == 0) {
                                                binding.rvCoursesList.setVisibility(View.GONE);
                                                binding.linNothingToShow.setVisibility(View.VISIBLE);

                                                binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));
                                            }

                                        }
                                    } else {
                                        // An empty page closes paging. The no-results text shows
                                        // only when no lecture, live or scheduled row is loaded.
                                        isLastResult = true;
                                        if (videoList.size() > 0) {

                                            if (videoList.get(videoList.size() - 1) == null) {
                                                videoList.remove(videoList.size() - 1);
                                                myLecturesAdapter.notifyItemRemoved(videoList.size());
                                            }
                                        } else if (liveScheduledList.size() == 0
                                            && liveVideoList.size() == 0) {
                                            binding.rvCoursesList.setVisibility(View.GONE);
                                            binding.linNothingToShow.setVisibility(View.VISIBLE);

                                            binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));
                                            // showing no found..
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // showing no found..
                            if(liveScheduledList.size() == 0
                                && liveVideoList.size() == 0) {
                                binding.rvCoursesList.setVisibility(View.GONE);
                                binding.linNothingToShow.setVisibility(View.VISIBLE);

                                binding.tvHidden.setText(mActivity.getResources().getString(R.string.str_no_results_found));
                            }
                        }
                        binding.progress.pbContainer.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (Utils.showLogs) {
                        Log.e(TAG, t.toString());
                    }

                    binding.progress.pbContainer.setVisibility(View.GONE);
                    binding.swipeRefreshLayout.setRefreshing(false);
                    // Dropping the loader row lets the next scroll to the end ask for the same
                    // page again.
                    dropLoaderRow();
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error),
                        mActivity.getString(R.string.str_ok), false);
                }
            });
        } else {
            dropLoaderRow();
            binding.progress.pbContainer.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            if(videoList.size() == 0){
                DialogFactory.getInstance().dialogInternetConnection(mActivity);
            }
            else{
                DialogFactory.getInstance().dialogNoInternetConnection(mActivity);
            }

            if (networkAvailability == null) {
                networkAvailability = NetworkAvailability.getInstance();
                networkAvailability.registerNetworkAvailability(mActivity, network_receiver);
            }
        }
    }
    public void init() {
        // The dates list must be filled before getSavedDate or setSelectedDateName use positions
        // into it, and the saved range must be known before the first request.
        showDatesData();
        getSavedDate();
        try {
            // Progress shows only while the kept list is empty, as on first creation. A rebuilt
            // view that already has rows skips it.
            if(videoList.size() == 0){
                binding.progress.pbContainer.setVisibility(View.VISIBLE);
            }

            // The drawer's two lists, the top entry and the folders, each get their own vertical
            // manager.
            LinearLayoutManager llm, llm2;
            llm = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            llm2 = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            ((UserDashboardActivity) mActivity).rvNavigation.setLayoutManager(llm);
            ((UserDashboardActivity) mActivity).rvNavigationFolders.setLayoutManager(llm2);

            ((UserDashboardActivity) mActivity).search_layout.setVisibility(View.VISIBLE);

            ((UserDashboardActivity) mActivity).tvDrawerHeader.setText("Lectures");

            // With folders already loaded, the drawer and the joined ids are built here and page 1
            // is requested. Without them, the folders are requested by role, and update_drawer
            // builds the drawer when its broadcast comes.
            if (AppControllerPlayMediaShareIQ.getInstance().videoLectureFolders.size() > 0) {
                String[] navMenuTitles = getResources().getStringArray(R.array.lecture_drawer_items);   // load titles from strings.xml
                icons = getResources().obtainTypedArray(R.array.lecture_drawer_icons);

                drawerItems = new ArrayList<>();

                drawerItemsFolder = new ArrayList<>();

                if (AppControllerPlayMediaShareIQ.getInstance().videoLectureFolders.size() > 0) {
                    // Only title index 0 becomes a row.
                    for (int i = 0; i < navMenuTitles.length; i++) {
                        if (i == 0) {
                            drawerItems.add(new DrawerItem(icons.getResourceId(i, -1), navMenuTitles[i], i));
                        }
                    }
                    // propertyValue is rebuilt in folder order: the first id restarts it and each
                    // later id adds a comma and the id.
                    for (int i = 0; i < AppControllerPlayMediaShareIQ.getInstance().videoLectureFolders.size(); i++) {
                        drawerItemsFolder.add(new DrawerItem(icons.getResourceId(1, -1), AppControllerPlayMediaShareIQ.getInstance().videoLectureFolders.get(i).getCourseName(), AppControllerPlayMediaShareIQ.getInstance().videoLectureFolders.get(i).getId()));

                        if (i == 0) {
                            propertyValue = String.valueOf(AppControllerPlayMediaShareIQ.getInstance().videoLectureFolders.get(i).getId());
                        } else {
                            propertyValue = propertyValue + "," + AppControllerPlayMediaShareIQ.getInstance().videoLectureFolders.get(i).getId();
                        }
                    }

                    // The answer comes back through the main-thread callback after init returns,
                    // and by then the adapter below is set.
                    getLectureDrawerMyLecturesDetailsCalling(propertyValue, sortOrder);

                    ((UserDashboardActivity) mActivity).drawerLectureItemAdapter = new DrawerItemAdapter(mActivity, LecturesFragment.this, drawerItems);
                    ((UserDashboardActivity) mActivity).rvNavigation.setAdapter(((UserDashboardActivity) mActivity).drawerLectureItemAdapter);
                    ((UserDashboardActivity) mActivity).drawerLectureItemAdapter.setSelected(0);
                    binding.linFilters.tvDrawerOption.setText(navMenuTitles[0]);

                    ((UserDashboardActivity) mActivity).drawerItemAdapter2 = new DrawerItemFolder(mActivity, LecturesFragment.this, drawerItemsFolder);
                    ((UserDashboardActivity) mActivity).rvNavigationFolders.setAdapter(((UserDashboardActivity) mActivity).drawerItemAdapter2);
                    label = navMenuTitles[0];

                }
            } else {
                if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("1")) {
                        AppControllerPlayMediaShareIQ.getInstance().getLectureDrawerFolderAdminCalling();
                }
                if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("2")) {
                    AppControllerPlayMediaShareIQ.getInstance().getLectureDrawerFolderFacultyCalling();
                }
                if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3")) {
                    AppControllerPlayMediaShareIQ.getInstance().getLectureDrawerFolderLearnerCalling();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The database is opened after the first request is sent but before any answer is handled.
        dataBaseHandler = new DataBaseHandler(mActivity);
        // Expired downloads are removed before the shared download list is reloaded at the end of
        // init.
        checkVideoExpiry();

        userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");

        Bundle bundle = getArguments();
        if (bundle != null) {
            instituteList = bundle.getStringArrayList("instituteList");
        }

        // Swipe refresh calls onRefresh.
        binding.swipeRefreshLayout.setEnabled(true);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);

        ItemOffsetDecoration itemDecoration;
        if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
            itemDecoration = new ItemOffsetDecoration(mActivity, R.dimen.dp_2);
        } else {
            itemDecoration = new ItemOffsetDecoration(mActivity, R.dimen.dp_3);
        }

        if (AppControllerPlayMediaShareIQ.getInstance().isTablet) {
            // Two columns on tablets.
            gridLayoutManager = new GridLayoutManager(mActivity, 2);

            binding.rvCoursesList.setLayoutManager(gridLayoutManager);
            binding.rvCoursesList.addItemDecoration(itemDecoration);

        } else {
            linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.rvCoursesList.setLayoutManager(linearLayoutManager);
            binding.rvCoursesList.setHasFixedSize(true);
        }


        // The load-more listener has to exist before the scroll listener below can call it.
        setOnLoadMoreListener();

        binding.rvCoursesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count. A load starts when the first visible index plus the
                // visible count reaches the total: with 15 rows, first visible 10 and 5 visible,
                // 15 >= 15.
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

        nestedScrollListener();

        // A kept adapter already holds videoList, so a rebuilt view shows the loaded rows at once.
        if (myLecturesAdapter != null) {
            binding.rvCoursesList.setAdapter(myLecturesAdapter);

            myLecturesAdapter.notifyDataSetChanged();
        } else {
            myLecturesAdapter = new MyLecturesAdapter(mActivity, this, videoList, courseID, "");
            binding.rvCoursesList.setAdapter(myLecturesAdapter);
            myLecturesAdapter.notifyDataSetChanged();
        }

        // The live and scheduled sections start hidden, with their adapters set over their lists.
        binding.relLiveLayout.setVisibility(View.GONE);
        binding.divLive.setVisibility(View.GONE);

        linearLayoutManager2 = new LinearLayoutManager(mActivity);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvLiveVideosList.setLayoutManager(linearLayoutManager2);
        binding.rvLiveVideosList.setHasFixedSize(true);

        liveVideoAdapter = new LiveVideoAdapter(mActivity, this, liveVideoList, courseID, "Live");
        binding.rvLiveVideosList.setAdapter(liveVideoAdapter);

        binding.relRowScheduledLayout.setVisibility(View.GONE);
        binding.divSchedule.setVisibility(View.GONE);

        linearLayoutManager3 = new LinearLayoutManager(mActivity);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvScheduledVideosList.setLayoutManager(linearLayoutManager3);
        binding.rvScheduledVideosList.setHasFixedSize(true);

        liveScheduledAdapter = new LiveVideoAdapter(mActivity, this, liveScheduledList, courseID, "Live");
        binding.rvScheduledVideosList.setAdapter(liveScheduledAdapter);

        // The shared download list is replaced with this user's records from the database.
        AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList = dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));

        // The spinner is filled last. Its first selection broadcasts the current order, which
        // sort_action ignores because it has not changed.
        spinnerValueSet();
        spinnerDaysValueSet();
    }

    /**
     * True when the database holds a record for this user, course and video. The files on disk are
     * not looked at here; downloadedDataResponse does that.
     */
    public boolean isVideoDownload(int videoID, int courseID) {
        boolean isDownloaded = false;

        String userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");

        ArrayList<MyDownloadModel> myDownloadModel = dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));
        if (myDownloadModel.size() > 0) {
            for (int i = 0; i < myDownloadModel.size(); i++) {
                if (String.valueOf(courseID).equalsIgnoreCase(myDownloadModel.get(i).getCourseId())
                    && String.valueOf(videoID).equalsIgnoreCase(myDownloadModel.get(i).getVideoId())
                    && userId.equalsIgnoreCase(myDownloadModel.get(i).getUserId())) {

                    isDownloaded = true;
                    break;
                }
            }
        }
        return isDownloaded;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the live player clears the list and reloads page 1.
        super.onActivityResult(requestCode, resultCode, data);
        // Only the live player's request code 101 is handled.
        switch (requestCode) {
            case liveVideoDetails:
                resetLists();
                binding.linNothingToShow.setVisibility(View.GONE);

                getLectureDrawerMyLecturesDetailsCalling(propertyValue, sortOrder);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The arrow and the sort text both open the spinner, and the date labels open their
        // pickers. Clear and apply run clearSet and applySet, and the drawer option toggles the
        // drawer.
        switch (v.getId()) {
            case R.id.iv_drop_down:
                binding.linFilters.spinnerDown.performClick();
                break;
            case R.id.tv_sortbydate:
                binding.linFilters.spinnerDown.performClick();
                break;
            case R.id.tv_startDateValue:
                openStartDate();
                break;
            case R.id.tv_endDateValue:
                openEndDate();
                break;
            case R.id.tv_clear:
                clearSet();
                break;
            case R.id.tv_apply:
                applySet();
                break;
            case R.id.tv_drawer_option:
                if (((UserDashboardActivity) mActivity).mDrawerLayout.isDrawerVisible(Gravity.START)) {
                    ((UserDashboardActivity) mActivity).mDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    ((UserDashboardActivity) mActivity).mDrawerLayout.openDrawer(Gravity.START);
                }
                break;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // make sure onCreateOptionsMenu is called for this fragment
        setHasOptionsMenu(true);
    }

    /**
     * Builds the search action. Collapsing it clears the keyword and the list and broadcasts an
     * empty keyword, so search_action sends the plain folder request. Submitting stores the query,
     * resets the list and broadcasts it, so search_action sends the search request.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_search, menu);

        MenuItem item = menu.findItem(R.id.action_search);

        item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                resetLists();
                keyword = "";
                binding.linNothingToShow.setVisibility(View.GONE);
                page = 1;

                Intent in = new Intent("broadcast_lecture_search_keyword");
                in.putExtra("keyword", keyword);
                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(in);

                return true;
            }
        });

        SearchManager searchManager =
                (SearchManager) mActivity.getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = null;
        if (item != null) {
            searchView = (SearchView) item.getActionView();
        }

        if (searchView != null) {
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(mActivity.getComponentName()));
        }

        // The search view opens expanded.
        searchView.setIconified(false);

        final ImageView search_close_btn = (ImageView) searchView.findViewById(R.id.search_close_btn);
        search_close_btn.setImageResource(R.drawable.ic_close_white_24dp);
        // MAX_VALUE lets the search field take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setHint("Search in " + label);
        searchEditText.setHintTextColor(Color.LTGRAY);
        searchEditText.setTextColor(getResources().getColor(R.color.white));

        AutoCompleteTextView txt = searchView.findViewById(R.id.search_src_text);
        try {
            // Sets the cursor drawable through reflection on a private TextView field. If the
            // field is missing or blocked, the exception is caught and the default cursor stays.
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(txt, R.drawable.cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                resetLists();
                keyword = query;

                Intent in = new Intent("broadcast_lecture_search_keyword");
                in.putExtra("keyword", keyword);
                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(in);

                // Returning false lets SearchView also run its default action for the submit.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone does nothing; only a submit searches.
                return false;
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through data binding. mActivity is cached before init, which uses it
        // throughout.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_drawer_lectures_small, container, false);

        mActivity = getActivity();

        binding.linFilters.tvDrawerOption.setOnClickListener(this);
        binding.linFilters.ivDropDown.setOnClickListener(this);
        binding.linFilters.tvSortbydate.setOnClickListener(this);
        binding.tvStartDateValue.setOnClickListener(this);
        binding.tvEndDateValue.setOnClickListener(this);
        binding.tvClear.setOnClickListener(this);
        binding.tvApply.setOnClickListener(this);

        // init runs on every view creation, so the drawer, layout managers and listeners are set
        // up again against the new binding.
        init();

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Drops any refreshData redraws still waiting.
        removeHandler();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The search item is consumed here; its action view handles searching.
        if (id == R.id.action_search) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRefresh() {
        // Runs only while attached, since the request needs the activity and the binding.
        if (isAdded()) {
            isPullRefresh = true;
            // Paging opens again and the page goes back to 1; the list itself is cleared when the
            // answer comes.
            isLastResult = false;
            page = 1;
            binding.linNothingToShow.setVisibility(View.GONE);

            if (keyword.isEmpty()) {
                getLectureDrawerMyLecturesDetailsCalling(propertyValue, sortOrder);
            }
            else{
                getLectureDrawerMyLecturesSearchCalling(propertyValue, sortOrder);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ((UserDashboardActivity) mActivity).tv_right_text.setVisibility(View.GONE);

        binding.linNothingToShow.setVisibility(View.GONE);
        ((UserDashboardActivity) mActivity).setToolbarTitle(getString(R.string.str_toolbar_lectures), Gravity.START);

        // A single flag guards all seven receivers. drawerItemClick can clear it after
        // unregistering only search and sort; onStop unregisters all seven whatever the flag says,
        // so after a stop this block registers each of them once.
        if (!receiver_registered) {
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(update_progress, new IntentFilter("update_progress"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(update_completed, new IntentFilter("download_completed"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(update_deleted, new IntentFilter("record_deleted"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(search_action, new IntentFilter("broadcast_lecture_search_keyword"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(sort_action, new IntentFilter("broadcast_filter_lecture_update"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(update_drawer, new IntentFilter("broadcast_lecture_drawer_update"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(update_history, new IntentFilter("save_history"));

            receiver_registered = true;
        }

        // check for network connection
        if (!NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            // Offline, this shows the connection dialog, starts watching for connectivity once,
            // and shows the empty state if nothing is loaded.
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
     * All receivers, including the connectivity watcher, are unregistered here, whatever
     * receiver_registered says (a folder pick clears it with five still registered). Any that are
     * not registered are passed over quietly.
     */
    @Override
    public void onStop() {
        super.onStop();

        try {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(update_completed);
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(update_progress);
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(update_deleted);
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(search_action);
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(sort_action);
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(update_drawer);
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(update_history);

            // Cleared so that the next offline moment watches for connectivity again.
            if (networkAvailability != null) {
                networkAvailability.unregisterNetworkAvailability(mActivity, network_receiver);
                networkAvailability = null;
            }
            // Cleared so the next onResume registers all seven receivers again.
            receiver_registered = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts ShowAllVideosActivity with "courseID" and "courseName" extras.
     */
    public void openAllVideos(int courseID, String courseName) {
        Intent in = new Intent(mActivity, ShowAllVideosActivity.class);
        in.putExtra("courseID", courseID);
        in.putExtra("courseName", courseName);
        mActivity.startActivity(in);
    }

    public void openEndDate() {
        // Opens on the shared calendar's date, and the picked date goes through endDate into the
        // end label.
        new DatePickerDialog(mActivity, endDate, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }
    /**
     * Clears the shared live bookmark list before starting the player. The extra "id" carries
     * videoID and the extra "videoID" carries course_ID, and the result comes back with code 101
     * to onActivityResult.
     */
    public void openLiveVideos(String course_Name, int videoID, int course_ID, int position) {
        AppControllerPlayMediaShareIQ.getInstance().liveVideoBookMarkList.clear();// need to clear the list
        Intent in = new Intent(mActivity, VideoLivePlayActivity.class);
        in.putExtra("adapterPosition", position);
        in.putExtra("parent_pos", parent_pos);
        in.putExtra("id", videoID);
        in.putExtra("videoID", course_ID);
        in.putExtra("course_name", course_Name);

        startActivityForResult(in, liveVideoDetails);
    }
    public void openStartDate() {
        new DatePickerDialog(mActivity, startDate, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }
    /**
     * Closes any open detail dialog and stops the old playlist manager, so the previous ones are
     * gone before the new ones are made.
     */
    public void openVideoDetails(int videoID, int course_ID, int itemPosition, String title, int duration, String course_Name) {
        Common.videoList.clear();

        Common.isPotrateMode = true;

        if (AppControllerPlayMediaShareIQ.getInstance().detailDialog != null) {
            Dialog detailDialog = AppControllerPlayMediaShareIQ.getInstance().detailDialog.getDialog();
            if (detailDialog != null && detailDialog.isShowing()) {
                detailDialog.dismiss();
            }

            AppControllerPlayMediaShareIQ.getInstance().detailDialog = null;

            if (AppControllerPlayMediaShareIQ.getInstance().playlistManager != null) {
                AppControllerPlayMediaShareIQ.getInstance().playlistManager.invokeStop();
                AppControllerPlayMediaShareIQ.getInstance().playlistManager = null;
            }

        }
        AppControllerPlayMediaShareIQ.getInstance().playlistManager = new PlaylistManager(AppControllerPlayMediaShareIQ.getInstance());

        // The duration in seconds becomes milliseconds: 90 gives 90000.
        Common.lastPlayDuration = (duration * 1000);
        AppControllerPlayMediaShareIQ.getInstance().detailDialog = new DetailDialog(mActivity, itemPosition, course_ID, title, course_Name, videoID, parent_pos, null, false, false);
        AppControllerPlayMediaShareIQ.getInstance().detailDialog.show(((AppCompatActivity) mActivity).getSupportFragmentManager(), "abc");

        mActivity.overridePendingTransition(R.anim.slide_down, R.anim.slide_no_change);
    }
    /**
     * Redraws the list 500 ms later through the handler field, and runOnUiThread keeps the redraw
     * on the main thread.
     */
    public void refreshData() {
        handler.postDelayed(new Runnable() {
            public void run() {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        // refresh the recyclerView here
                        if (myLecturesAdapter != null) {
                            myLecturesAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }, 500);
    }
    public void removeHandler() {

        try {
            // A null token removes every post still waiting on this handler.
            handler.removeCallbacksAndMessages(null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens ViewAllFragment in fl_container with the folder index and the label as arguments.
     */
    public void replaceView(int position, String label) {
        Bundle positionBundle = new Bundle();
        positionBundle.putInt("itemPosition", position);
        positionBundle.putString("label", label);

        Utils.replaceFragment(((AppCompatActivity) mActivity).getSupportFragmentManager(), ViewAllFragment.newInstance(positionBundle), ViewAllFragment.class.getSimpleName(), true, R.id.fl_container);
    }
    /**
     * This method empties the list in place and goes back to page 1, with paging allowed again.
     * The adapter holds this same list object, so it must be cleared, not replaced.
     */
    public void resetLists() {
        page = 1;
        isLastResult = false;
        videoList.clear();
        // The adapter is null until init creates it, so only the list is cleared before then.
        if (myLecturesAdapter != null) {
            myLecturesAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Called from the RecyclerView scroll listener, which has already set loading; it adds the
     * loader row and sends the request for the current keyword.
     */
    public void setOnLoadMoreListener() {
        onLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // show the loader row and fetch the next page
                videoList.add(null);
                myLecturesAdapter.notifyItemInserted(videoList.size() - 1);

                if (keyword.isEmpty()) {
                    getLectureDrawerMyLecturesDetailsCalling(propertyValue, sortOrder);
                } else {
                    getLectureDrawerMyLecturesSearchCalling(propertyValue, sortOrder);
                }
            }
        };
    }
    /**
     * Takes a position from the date list adapter, puts both custom labels back to the select text
     * and saves the label for getSavedDate. Position 0 sets today to today, 1 seven days before to
     * today and 2 thirty days before to today, then page 1 is reloaded.
     */
    public void setSelectedDateName(int position) {
        binding.tvStartDateValue.setText(getString(R.string.str_select));
        binding.tvEndDateValue.setText(getString(R.string.str_select));

        // Stored trimmed, so it matches the labels getSavedDate compares against.
        AppSharedPreference.setPreference(mActivity, "daysFilter", datesList.get(position).trim());
        binding.relDateMenu.setVisibility(View.GONE);
        switch (position) {
            case 0:
                fromDate = Utils.dateToday();
                toDate = Utils.dateToday();
                break;
            case 1:
                fromDate = Utils.date7DaysBefore();
                toDate = Utils.dateToday();
                break;
            case 2:
                fromDate = Utils.date30DaysBefore();
                toDate = Utils.dateToday();
                break;
        }

        resetLists();
        getLectureDrawerMyLecturesDetailsCalling(propertyValue, sortOrder);
    }
    /**
     * Shows a full-width dialog at the bottom of the screen that taps outside cannot dismiss. "Add
     * to playlist" closes it and opens the playlist dialog for the same position, and cancel only
     * closes it.
     */
    public void showBottomDialog(final int position) {
        final View view = View.inflate(mActivity, R.layout.dialog_bottom, null);
        final Dialog dialog = new Dialog(mActivity, R.style.ThemeDialogCustom);

        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.addContentView(new View(mActivity), new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;

        dialog.getWindow().setAttributes(lp);
        // FLAG_FULLSCREEN keeps the status bar hidden while the dialog shows.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView tvAddToPlaylist = view.findViewById(R.id.tv_addToPlaylist);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        dialog.show();

        tvAddToPlaylist.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();

                showBottomDialog2nd(position);

            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Uses the same window setup as showBottomDialog with the playlist layout; only the cancel
     * button has a listener here.
     */
    public void showBottomDialog2nd(final int position) {
        final View view = View.inflate(mActivity, R.layout.dialog_bottom_playlist, null);
        final Dialog dialog = new Dialog(mActivity, R.style.ThemeDialogCustom);

        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.addContentView(new View(mActivity), new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;

        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Uses the same bottom-dialog setup with the filter layout. The checkboxes are looked up, and
     * only cancel has a listener here.
     */
    public void showFilterDialog() {
        final View view = View.inflate(mActivity, R.layout.dialog_filter, null);
        final Dialog dialog = new Dialog(mActivity, R.style.ThemeDialogCustom);

        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.addContentView(new View(mActivity), new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;

        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        CheckBox cbEndDate = view.findViewById(R.id.cv_end_date);
        CheckBox cbStartDate = view.findViewById(R.id.cv_start_date);
        CheckBox cbRange = view.findViewById(R.id.cv_range);
        CheckBox cbDays30 = view.findViewById(R.id.cv_thirty_days);
        CheckBox cbDays7 = view.findViewById(R.id.cv_seven_days);
        CheckBox cbAll = view.findViewById(R.id.cv_all);
        CheckBox cbSortRating = view.findViewById(R.id.cv_sort_rating);
        CheckBox cbSortName = view.findViewById(R.id.cv_sort_name);
        CheckBox cbSortDuration = view.findViewById(R.id.cv_sort_duration);
        CheckBox cbSortDate = view.findViewById(R.id.cv_sort_date);
        CheckBox cbOrderDsc = view.findViewById(R.id.cv_order_dsc);
        CheckBox cbOrderAsc = view.findViewById(R.id.cv_order_asc);

        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
