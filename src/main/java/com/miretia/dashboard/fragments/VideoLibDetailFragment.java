/*
 * Shows a paged list of library videos and keeps it in step with four broadcast receivers, which
 * share videoList, its adapter, the current label, keyword and sort order. A sort broadcast
 * reverses the loaded list in place and does not fetch again. A history broadcast updates one
 * item's last-viewed position. A search broadcast resets paging and fetches again, choosing the
 * fetch method from label and keyword. A connectivity broadcast does the same fetch after a delay,
 * but only while the list is empty. The search and connectivity receivers both pick the fetch
 * method by the same label rules.
 */
package com.miretia.dashboard.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.miretia.adapters.GetVideoLibAdapter;
import com.miretia.adapters.VideoLibDetailFragAdapter;
import com.miretia.database.DataBaseHandler;
import com.miretia.databinding.FragmentVideoLibDetailBinding;
import com.miretia.fragments.BaseFragmentKotlin;
import com.miretia.listeners.OnLoadMoreListener;
import com.miretia.responsebody.GetCoursesResponse.Video;
import com.miretia.responsebody.SceneModel;
import com.miretia.utils.NetworkAvailability;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener so a pull-to-refresh gesture on the list can
 * call back into this fragment.
 */
public class VideoLibDetailFragment extends BaseFragmentKotlin implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set back to false before each fetch is chosen, and set to true only when the label is
     * "Shared With Me", so it tells the shared fetch apart from the others.
     */
    public boolean is_shared;
    FragmentVideoLibDetailBinding binding;
    private static final String TAG = "VideoLibDetail";
    final int liveVideoDetails=101;

    Activity mActivity;
    String userId="";
    private boolean isLastResult = false;
    int videoID = 0, courseID = 0;
    List<SceneModel> sceneModelList = new ArrayList<>();
    Handler handler = new Handler();
    /**
     * The list the adapter shows; every receiver reads or changes it, so it is reversed and
     * cleared in place rather than replaced.
     */
    private List<Video> videoList = new ArrayList<Video>();
    private GetVideoLibAdapter getCoursesAdapter = null;
    private VideoLibDetailFragAdapter videoLibDetailFragAdapter = null;
    /**
     * Acts only when the incoming order differs, compared without case, from the order already
     * applied. Example: newSortOrder is "datetime:desc" and the intent carries "datetime:asc", so
     * the list is reversed and newSortOrder becomes "datetime:asc"; a second "datetime:asc"
     * broadcast then changes nothing.
     */
    BroadcastReceiver sort_action = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "sort_action called");
                sortOrder = Utils.CheckStringNull(intent.getStringExtra("sortOrder"));
                if (!sortOrder.equalsIgnoreCase(newSortOrder)){
                    newSortOrder=sortOrder;
                    // Reversing what is already loaded swaps between two orders without fetching;
                    // any other sort value that differs also just reverses the list.
                    Collections.reverse(videoList);
                    videoLibDetailFragAdapter.notifyDataSetChanged();
                    // Scrolls to the top so the first item of the new order is shown.
                    binding.rvCoursesList12.smoothScrollToPosition(0);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
    DataBaseHandler dataBaseHandler;
    int adaptorPosition;
    int parent_pos;
    /**
     * Looks up the item at "adapterPosition" (default 0) and changes it only if its id equals
     * "VideoId". This skips the update when the list has been reversed or reloaded since the
     * position was sent. A position past the end throws, and the catch below swallows it.
     */
    BroadcastReceiver update_history = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "update_history called");
                if (videoList != null && videoList.size() > 0) {
                    if (videoList.get(intent.getIntExtra("adapterPosition", 0)).getVideoId() == (intent.getIntExtra("VideoId", 0)))
                        videoList.get(intent.getIntExtra("adapterPosition", 0)).setLastViewedPosition(intent.getIntExtra("LastViewedPosition", 0));
                    // The adapter is refreshed even when the ids did not match.
                    if (videoLibDetailFragAdapter != null)
                        videoLibDetailFragAdapter.notifyDataSetChanged();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    private LinearLayoutManager linearLayoutManager = null;
    private GridLayoutManager gridLayoutManager;

    private boolean receiver_registered=false;

    /**
     * for manage pagination
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private NetworkAvailability networkAvailability;
    private String label = "";
    /**
     * The last sort value received; newSortOrder below is the order videoList is in now. Both
     * start as "datetime:desc" so the first broadcast of that value does nothing.
     */
    private String sortOrder = "datetime:desc";
    private String newSortOrder = "datetime:desc";
    private String keyword = "";
    private boolean isPullRefresh=false;
    /**
     * Paging starts at page 1 with 15 items per page; a search broadcast puts page back to 1.
     */
    private int page = 1, item_per_page = 15;

    /**
     * Passed to the folder fetches when the label matches none of the named views.
     */
    private int itemPosition;
    private int lastVisibleItem;

    /**
     * Starts a new search or listing from page 1. The list is cleared and the adapter told before
     * the fetch, so results from the old query never show under the new one.
     */
    BroadcastReceiver search_action = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            try {
                if (Utils.showLogs) {
                    Log.e(TAG, "search_action called");
                }
                page = 1;
                binding.linNothingToShow.setVisibility(View.GONE);
                videoList.clear();
                if (videoLibDetailFragAdapter != null) {
                    videoLibDetailFragAdapter.notifyDataSetChanged();
                }
                keyword = Utils.CheckStringNull(intent.getStringExtra("keyword"));
                is_shared=false;
                // A non-empty keyword picks the search methods and an empty one picks the plain
                // listing methods; within each branch the label, compared without case, picks the
                // view.
                if (!keyword.isEmpty()) {
                    // Featured and Public use the same search method, told apart only by the
                    // second argument.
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
                        is_shared=true;
                        getSearchVideoLibFolderSharedDetailsCalling(keyword, "All");
                    } else {
                        // An empty or unknown label falls through to the folder search for
                        // itemPosition.
                        getSearchVideoLibFolderDetailsCalling(keyword, itemPosition);
                    }
                } else {
                    if (!label.isEmpty() && label.equalsIgnoreCase("Featured")) {
                        getVideoLibPubicDetailsCalling("Featured");
                    } else if (!label.isEmpty() && label.equalsIgnoreCase("Public")) {
                        getVideoLibPubicDetailsCalling("Public");
                    }  else if (!label.isEmpty() && label.equalsIgnoreCase("Zoom Videos")) {
                        // With no keyword, the Zoom listing gets the empty keyword and "" where
                        // the search branch passes "All".
                        getVideoLibFolderZoomVideosDetails(keyword, "");
                    } else if (!label.isEmpty() && label.equalsIgnoreCase("Pending Release Videos")) {
                        getVideoLibPendingReleaseDetailsCalling(keyword);
                    } else if (!label.isEmpty() && label.equalsIgnoreCase("Everything")) {
                        getVideoLibFolderEverythingDetails(keyword, "All");
                    } else if (!label.isEmpty() && label.equalsIgnoreCase("Shared With Me")) {
                        is_shared=true;
                        getVideoLibSharedDetailsCalling("All");
                    }  else {
                        // Same fallback as above: an empty or unknown label lists the folder for
                        // itemPosition.
                        getVideoLibFolderDetailsCalling(itemPosition);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
    // Reloads the list after connectivity returns, if nothing is shown yet
    private BroadcastReceiver network_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without EXTRA_NO_CONNECTIVITY counts as connected, because the default
            // is false.
            boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            if (!noConnectivity) {
                try {
                    // Fetches only when nothing is loaded, so a list already on screen is not
                    // fetched again or duplicated.
                    if ((videoList == null || videoList.size() == 0)) {
                        // The progress view is shown at once, but the fetch waits 2000 ms and then
                        // checks the network again. If the network is still down then, nothing is
                        // fetched and the progress view stays visible.
                        binding.progress.pbContainer.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
                                    // Uses the same label and keyword rules as search_action but
                                    // does not clear the list or reset page, since this branch
                                    // runs only while the list is already empty.
                                    is_shared=false;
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
                                            is_shared=true;
                                            getSearchVideoLibFolderSharedDetailsCalling(keyword, "All");
                                        }  else {
                                            getSearchVideoLibFolderDetailsCalling(keyword, itemPosition);
                                        }
                                    } else {
                                        if (!label.isEmpty() && label.equalsIgnoreCase("Featured")) {
                                            getVideoLibPubicDetailsCalling("Featured");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Public")) {
                                            getVideoLibPubicDetailsCalling("Public");
                                        }  else if (!label.isEmpty() && label.equalsIgnoreCase("Zoom Videos")) {
                                            getVideoLibFolderZoomVideosDetails(keyword, "");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Pending Release Videos")) {
                                            getVideoLibPendingReleaseDetailsCalling(keyword);
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Everything")) {
                                            getVideoLibFolderEverythingDetails(keyword, "All");
                                        } else if (!label.isEmpty() && label.equalsIgnoreCase("Shared With Me")) {
                                            is_shared=true;
                                            getVideoLibSharedDetailsCalling("All");
                                        }  else {
                                            getVideoLibFolderDetailsCalling(itemPosition);
                                        }
                                    }
                                }
                            }
                        }, 2000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
