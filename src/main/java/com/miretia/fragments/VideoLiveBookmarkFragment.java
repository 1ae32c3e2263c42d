/*
 * Shows, adds, renames, deletes and searches bookmarks for the live video in the host screen,
 * keeping them in a list on the app singleton that the adapter reads directly. The host is a
 * VideoLivePlayActivity when the fragment sits in one, and otherwise the singleton's
 * detailDialogLive object. That host supplies the video ids, the course schedule id, the playback
 * position and the video layout. Each add, rename or delete goes to the REST service and then
 * sends the local broadcast "broadcast_update_bookmark", which the update_data receiver turns into
 * a fresh load from the server. A non-empty search swaps in an adapter over filtered copies and
 * records where each copy came from in the shared list, so row positions can be mapped back before
 * editing or deleting.
 */
package com.miretia.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.activity.VideoLivePlayActivity;
import com.miretia.adapters.BookmarkAdapter;
import com.miretia.responsebody.SaveVideoBookmarksResponse.SaveVideoBookmarksData;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.DateFactory;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Row actions come back from BookmarkAdapter through deleteVideoBookmarks and dialogEditBookmark,
 * which get the adapter row position, not the shared list index.
 */
public class VideoLiveBookmarkFragment extends BaseFragment {
    private static final String TAG = "VideoLiveBookmarkFra";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.tv_heading)
    TextView tv_heading;
    @BindView(R.id.ll_nothing)
    LinearLayout ll_nothing;
    @BindView(R.id.img_expand)
    ImageView img_expand;

    /**
     * Set from getActivity() in init. Every host lookup tests it with instanceof
     * VideoLivePlayActivity to choose between that activity and the singleton's detailDialogLive.
     */
    Activity mActivity;
    /**
     * Guards both receivers so they are registered once in onResume and unregistered once in
     * onDestroyView, even though onResume can run many times while the view exists.
     */
    boolean receiver_registered;

    boolean isShowLoader = true;
    /**
     * Read from preferences in init. getVideoBookmarks passes it to Integer.parseInt, so it must
     * hold a decimal integer by the time a load runs, or a NumberFormatException is thrown.
     */
    String userId = "";
    private BookmarkAdapter bookmarkAdapter;
    private GridLayoutManager gridLayoutManager = null;
    /**
     * The current search text. Empty means the adapter shows the shared list itself, and non-empty
     * means it shows filtered copies.
     */
    private String searchKey = "";
    /**
     * Parallel to the filtered list built by searchContent: entry k is the shared list index of
     * filtered row k. Filled only while searchKey is non-empty.
     */
    private final List<Integer> searchIndexes = new ArrayList<>();
    /**
     * Listens for "broadcast_player_resume", which this fragment also sends when the expand button
     * reopens the video. Either way the button goes back to the expand icon.
     */
    BroadcastReceiver resume_player = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "resume_player called");
                // Clears the current drawable before setting the new one.
                img_expand.setImageResource(0);
                img_expand.setImageResource(R.drawable.expand_grey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Listens for "broadcast_update_bookmark", sent after each successful add, rename or delete.
     * It reloads the list so local state matches the server.
     */
    BroadcastReceiver update_data = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "update_data called");
                getVideoBookmarks();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Loads the host's bookmarks asynchronously and rebuilds the shared list from the reply.
     * Nothing is fetched when the network check fails; an alert is shown instead.
     */
    private void getVideoBookmarks() {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            String token = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            // The video id and course schedule id come from whichever host the instanceof check
            // picks, and userId is parsed to int here.
            Call<List<SaveVideoBookmarksData>> call = AppControllerPlayMediaShareIQ.getRestClient().getRestService().getBookmarks(
                    mActivity instanceof VideoLivePlayActivity ? ((VideoLivePlayActivity) mActivity).videoID : AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.videoID,
                    mActivity instanceof VideoLivePlayActivity ? ((VideoLivePlayActivity) mActivity).mCourseScheduleId : AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.mCourseScheduleId,
                    Integer.parseInt(userId),
                    "YOUR_API_KEY",
                    token);
            call.enqueue(new Callback<List<SaveVideoBookmarksData>>() {
                @Override
                public void onResponse(@NonNull Call<List<SaveVideoBookmarksData>> call, @NonNull Response<List<SaveVideoBookmarksData>> response) {
                    try {
                        if (Utils.showLogs)
                            Log.e(TAG, "getBookmarks-----");
                        progress_bar.setVisibility(View.GONE);
                        // A reply with no body only hides the progress bar and leaves the list and
                        // heading unchanged.
                        if (response.body() != null) {
                            if (response.body().size() > 0) {
                                tv_heading.setText("Bookmarks (" + response.body().size() + ")");
                                // The shared list is emptied and the adapter told before the
                                // refill, so the adapter is never left describing the old items
                                // while the list changes under it.
                                AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.clear();
                                if (bookmarkAdapter != null)
                                    bookmarkAdapter.notifyDataSetChanged();
                                // The raw reply is also handed to the host as a JSON string, in
                                // the same host field on either branch.
                                Gson gson = new Gson();
                                String json = gson.toJson(response.body());
                                if (mActivity instanceof VideoLivePlayActivity) {
                                    ((VideoLivePlayActivity) mActivity).bookMarkresponse = json;
                                } else {
                                    AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.bookMarkresponse = json;
                                }
                                recyclerview.setVisibility(View.VISIBLE);
                                ll_nothing.setVisibility(View.GONE);
                                AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.addAll(response.body());
                                // While a search is active the adapter holds copies, not the
                                // shared list, so the filter is rebuilt from the new data instead
                                // of just notifying. For example, with key "intro", a reload
                                // re-runs searchContent("intro") and searchIndexes is recomputed
                                // for the new order.
                                if (searchKey.isEmpty())
                                    bookmarkAdapter.notifyDataSetChanged();
                                else
                                    searchContent(searchKey);
                            } else {
                                // An empty reply clears the shared list and switches to the
                                // empty-state layout.
                                tv_heading.setText("Bookmark (0)");
                                AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.clear();
                                if (bookmarkAdapter != null)
                                    bookmarkAdapter.notifyDataSetChanged();
                                recyclerview.setVisibility(View.GONE);
                                ll_nothing.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<SaveVideoBookmarksData>> call, @NonNull Throwable t) {
                    // Hides the loader first so it never stays spinning after a transport failure.
                    // The alert is skipped when the fragment has no activity.
                    progress_bar.setVisibility(View.GONE);
                    if (mActivity != null) {
                        DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);
                    }
                }
            });
        } else {
            if (mActivity != null)
                DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.internet_not_available), getString(R.string.str_ok), false);
        }
    }

    /**
     * Binds the list and starts the first load. It depends on the bound views, so it runs from
     * onFragmentReady rather than at construction.
     */
    private void init() {
        mActivity = getActivity();
        userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setHasFixedSize(true);
        searchKey = "";
        // The adapter is given the singleton list itself with an empty key, so later changes to
        // that list show up after notifyDataSetChanged.
        bookmarkAdapter = new BookmarkAdapter(mActivity, this, AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList, "");
        recyclerview.setAdapter(bookmarkAdapter);
        getVideoBookmarks();
    }

    /**
     * Creates the fragment and attaches the given bundle as its arguments.
     */
    public static VideoLiveBookmarkFragment newInstance(Bundle bundle) {
        VideoLiveBookmarkFragment f = new VideoLiveBookmarkFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Maps an adapter row to a shared list index. With no search it returns pos unchanged.
     * Otherwise it looks up searchIndexes, e.g. matches at shared indexes 1 and 4 give [1, 4], so
     * row 1 maps to index 4. pos must be below the number of matches or get() throws.
     */
    private int toListIndex(int pos) {
        return searchKey.isEmpty() ? pos : searchIndexes.get(pos);
    }

    /**
     * Posts a new bookmark of the given type at the host's current playback position. The list is
     * not updated here; the success broadcast triggers a reload instead.
     */
    private void saveVideoBookmarks(String type) {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            String token = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");

            HashMap<String, String> parameters = new HashMap<>();
            // Unlike the list load, the video id here comes from the host's id field, not videoID.
            parameters.put("videoId", String.valueOf(mActivity instanceof VideoLivePlayActivity ? ((VideoLivePlayActivity) mActivity).id : AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.id));
            // The default name counts from the current list size, e.g. 3 bookmarks give "Notes 4".
            parameters.put("name", "Notes " + (AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.size() + 1));
            parameters.put("duration", "0");
            // The host position is converted with Utils.milisecondToHoursFormat before sending.
            parameters.put("time", Utils.milisecondToHoursFormat(mActivity instanceof VideoLivePlayActivity ? ((VideoLivePlayActivity) mActivity).getCurrentDuration() : AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.getCurrentDuration()));
            parameters.put("thumbnail", "");
            parameters.put("statusid", "1");
            parameters.put("profileId", userId);
            parameters.put("courseScheduleId", String.valueOf(mActivity instanceof VideoLivePlayActivity ? ((VideoLivePlayActivity) mActivity).mCourseScheduleId : AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.mCourseScheduleId));
            parameters.put("isLive", "1");
            parameters.put("type", type);
            // The creation time is stamped on the client with DateFactory's web date.
            parameters.put("dateAdded", DateFactory.getInstance().getWebDate());
            Call<SaveVideoBookmarksData> call = AppControllerPlayMediaShareIQ.getRestClient().getRestService().postBookmarks("YOUR_API_KEY", token, parameters);
            call.enqueue(new Callback<SaveVideoBookmarksData>() {
                @Override
                public void onResponse(@NonNull Call<SaveVideoBookmarksData> call, @NonNull Response<SaveVideoBookmarksData> response) {
                    try {
                        if (Utils.showLogs)
                            Log.e(TAG, "postBookmarks-----");
                        progress_bar.setVisibility(View.GONE);
                        // Only a reply with a body counts as saved and triggers the reload
                        // broadcast.
                        if (response.body() != null) {
                            isShowLoader = false;
                            Intent intent = new Intent("broadcast_update_bookmark");
                            // Sent through the application context from the singleton, so it still
                            // goes out when this fragment's activity reference is gone;
                            // update_data then reloads.
                            LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SaveVideoBookmarksData> call, @NonNull Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                    if (mActivity != null) {
                        DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);
                    }
                }
            });
        } else {
            if (mActivity != null)
                DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.internet_not_available), getString(R.string.str_ok), false);
        }
    }

    /**
     * The four type buttons share one guard and differ only in the type string sent. The expand
     * button toggles the host's video layout.
     */
    @OnClick({R.id.img_expand, R.id.tv_general, R.id.tv_important, R.id.tv_interesting, R.id.tv_unclear})
    public void onClick(View vi) {
        // Bookmarks are only added once playback has a non-zero position
        switch (vi.getId()) {
            case R.id.tv_general:
                // The position is compared as a string, so only exactly 0 blocks saving; a
                // position such as 1500 gives "1500" and the bookmark is saved.
                if (!String.valueOf(mActivity instanceof VideoLivePlayActivity ? ((VideoLivePlayActivity) mActivity).getCurrentDuration() : AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.getCurrentDuration()).equalsIgnoreCase("0"))
                    saveVideoBookmarks("General");
                break;
            case R.id.tv_important:
                if (!String.valueOf(mActivity instanceof VideoLivePlayActivity ? ((VideoLivePlayActivity) mActivity).getCurrentDuration() : AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.getCurrentDuration()).equalsIgnoreCase("0"))
                    saveVideoBookmarks("Important");
                break;
            case R.id.tv_interesting:
                if (!String.valueOf(mActivity instanceof VideoLivePlayActivity ? ((VideoLivePlayActivity) mActivity).getCurrentDuration() : AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.getCurrentDuration()).equalsIgnoreCase("0"))
                    saveVideoBookmarks("Interesting");
                break;
            case R.id.tv_unclear:
                if (!String.valueOf(mActivity instanceof VideoLivePlayActivity ? ((VideoLivePlayActivity) mActivity).getCurrentDuration() : AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.getCurrentDuration()).equalsIgnoreCase("0"))
                    saveVideoBookmarks("Unclear");
                break;
            case R.id.img_expand:
                // The layout's current visibility decides the direction of the toggle: visible
                // collapses, anything else expands.
                if ((mActivity instanceof VideoLivePlayActivity ? ((VideoLivePlayActivity) mActivity).mVideoLayout : AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.mVideoLayout).getVisibility() == View.VISIBLE) {
                    img_expand.setImageResource(0);
                    img_expand.setImageResource(R.drawable.collapse_grey);
                    (mActivity instanceof VideoLivePlayActivity ? ((VideoLivePlayActivity) mActivity).mVideoLayout : AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.mVideoLayout).setVisibility(View.GONE);

                    // Collapsing hides the video and asks the player to pause through a local
                    // broadcast.
                    Intent intent = new Intent("broadcast_player_pause");
                    LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
                } else {
                    img_expand.setImageResource(0);
                    img_expand.setImageResource(R.drawable.expand_grey);
                    (mActivity instanceof VideoLivePlayActivity ? ((VideoLivePlayActivity) mActivity).mVideoLayout : AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.mVideoLayout).setVisibility(View.VISIBLE);

                    // Expanding shows the video and asks the player to resume. resume_player also
                    // hears this and resets the icon.
                    Intent intent = new Intent("broadcast_player_resume");
                    LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
                }
                break;
        }
    }

    /**
     * Renames the bookmark at pos, which must already be a shared list index; dialogEditBookmark
     * maps it with toListIndex before calling. All other fields are copied from the current entry
     * so the update resends them unchanged, with a new dateAdded.
     */
    private void updateBookMarkName(final int pos, final String edit_name) {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            String token = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            HashMap<String, String> parameters = new HashMap<>();

            parameters.put("bookmarkId", "" + AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(pos).getBookmarkId());
            parameters.put("videoId", "" + AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(pos).getVideoId());
            parameters.put("name", edit_name);
            parameters.put("duration", "" + AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(pos).getDuration());
            parameters.put("time", "" + AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(pos).getTime());
            parameters.put("thumbnail", "" + AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(pos).getThumbnail());
            parameters.put("statusid", "" + AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(pos).getStatusId());
            parameters.put("profileId", "" + AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(pos).getProfileId());
            parameters.put("courseScheduleId", "" + AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(pos).getCourseScheduleId());
            parameters.put("isLive", "" + AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(pos).getIsLive());
            parameters.put("type", "" + AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(pos).getType());
            parameters.put("dateAdded", DateFactory.getInstance().getWebDate());

            // The bookmark id goes both in the call path argument and in the parameter map.
            Call<SaveVideoBookmarksData> call = AppControllerPlayMediaShareIQ.getRestClient().getRestService().updateBookmarks(AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(pos).getBookmarkId(),
                    "YOUR_API_KEY",
                    token,
                    parameters);

            call.enqueue(new Callback<SaveVideoBookmarksData>() {
                @Override
                public void onResponse(@NonNull Call<SaveVideoBookmarksData> call, @NonNull Response<SaveVideoBookmarksData> response) {
                    try {
                        if (Utils.showLogs)
                            Log.e(TAG, "updateBookmarks-----");
                        progress_bar.setVisibility(View.GONE);

                        // The local name is set right away so the row updates before the reload
                        // triggered by the broadcast below replaces the list. This runs whether or
                        // not the reply has a body.
                        AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(pos).setName(edit_name);
                        bookmarkAdapter.notifyDataSetChanged();

                        Intent intent = new Intent("broadcast_update_bookmark");
                        LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SaveVideoBookmarksData> call, @NonNull Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);
                }
            });
        } else {
            DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.internet_not_available), getString(R.string.str_ok), false);

        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters both receivers through mActivity so no broadcast reaches views that are
        // being destroyed. The flag is reset so the next onResume registers them again.
        super.onDestroyView();
        if (receiver_registered) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(update_data);
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(resume_player);
            receiver_registered = false;
        }
    }

    @Override
    public int getFragmentLayout() {
        // Layout used by BaseFragment for this fragment's view.
        return R.layout.fragment_video_bookmark;
    }

    @Override
    public void onFragmentReady() {
        init();
    }

    /**
     * Reloads on every resume so bookmarks changed elsewhere appear. The receivers are registered
     * only if they are not already.
     */
    @Override
    public void onResume() {
        super.onResume();
        getVideoBookmarks();
        if (!receiver_registered) {
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(update_data, new IntentFilter("broadcast_update_bookmark"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(resume_player, new IntentFilter("broadcast_player_resume"));
            receiver_registered = true;
        }
    }

    /**
     * Deletes the bookmark shown at pos. The local entry is removed only when the
     * response has a body.
     */
    public void deleteVideoBookmarks(final int pos) {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            String token = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            // pos is converted before the call, and the resulting index is captured so the
            // callback removes that same shared entry.
            final int index = toListIndex(pos);
            Call<SaveVideoBookmarksData> call = AppControllerPlayMediaShareIQ.getRestClient().getRestService().deleteBookmarks(AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(index).getBookmarkId(), "YOUR_API_KEY", token);
            call.enqueue(new Callback<SaveVideoBookmarksData>() {
                @Override
                public void onResponse(@NonNull Call<SaveVideoBookmarksData> call, @NonNull Response<SaveVideoBookmarksData> response) {
                    try {
                        progress_bar.setVisibility(View.GONE);
                        if (Utils.showLogs)
                            Log.e(TAG, "deleteBookmarks-----");
                        if (response.body() != null) {
                            // The matching entry is removed before the broadcast, so the heading and
                            // the empty check below see the reduced count. update_data then
                            // reloads from the server.
                            AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.remove(index);
                            Intent intent = new Intent("broadcast_update_bookmark");
                            LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
                            tv_heading.setText("Bookmarks (" + AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.size() + ")");
                            if (bookmarkAdapter != null)
                                bookmarkAdapter.notifyDataSetChanged();
                            if (AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.size() == 0) {
                                recyclerview.setVisibility(View.GONE);
                                ll_nothing.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SaveVideoBookmarksData> call, @NonNull Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                    // Hides the loader and shows the network error alert.
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);
                }
            });
        } else {
            DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.internet_not_available), getString(R.string.str_ok), false);

        }
    }

    /**
     * Opens a dialog that edits the name of the bookmark at adapter row pos, pre-filled with the
     * current name and with the cursor at its end. Any exception while building or showing it is
     * printed and swallowed.
     */
    public void dialogEditBookmark(final int pos) {
        try {
            // Mapped once here so both the pre-filled text and the later update use the same
            // shared entry, even while a filtered adapter is showing.
            final int index = toListIndex(pos);
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.DialogTheme);
            builder.setCancelable(false);
            // The dialog cannot be dismissed by tapping outside it or pressing back; only Save or
            // Cancel closes it.
            builder.setInverseBackgroundForced(true);

            final View view = getLayoutInflater().inflate(R.layout.dialog_edit_bookmark, null);
            builder.setView(view);
            EditText et_bookmark = view.findViewById(R.id.et_bookmark);
            builder.setTitle(mActivity.getResources().getString(R.string.edit_bookmark));
            et_bookmark.setText(AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(index).getName());
            et_bookmark.setSelection(AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(index).getName().length());
            et_bookmark.requestFocus();

            et_bookmark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // On the keyboard's Done action the soft input is toggled. Returning false
                    // lets the default editor handling run as well.
                    if (i == EditorInfo.IME_ACTION_DONE) {
                        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    }
                    return false;
                }
            });

            builder.setPositiveButton(mActivity.getResources().getString(R.string.str_save), new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int id) {
                    // Text is trimmed, so a name of only spaces is rejected with a toast and no
                    // request is sent.
                    if (!et_bookmark.getText().toString().trim().isEmpty()) {
                        dialog.dismiss();
                        updateBookMarkName(index, et_bookmark.getText().toString().trim());
                    } else {
                        Utils.showToast(mActivity, "Please enter bookmark name");
                    }
                }
            });
            builder.setNegativeButton(mActivity.getResources().getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            builder.create();
            try {
                // Showing is skipped when there is no host activity, and a failure while showing
                // is caught here on its own.
                if (mActivity != null) {
                    builder.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This filters the shared list by name, ignoring case, and shows the matches in a new adapter
     * that is given the key. Matching rows are fresh objects holding only name, time and type (the
     * adapter picks the icon by type), so they carry no other fields from the originals. An empty key
     * rebinds the full shared list.
     */
    public void searchContent(String key) {
        List<SaveVideoBookmarksData> tempList = new ArrayList<SaveVideoBookmarksData>();
        // Clearing a newly created list has no effect; it is already empty.
        tempList.clear();
        // Recorded before filtering so getVideoBookmarks knows whether to rebuild the filter after
        // a reload, and so toListIndex knows whether to map positions.
        searchKey = key;
        searchIndexes.clear();
        // Hidden first; each branch below shows it again if nothing is found.
        ll_nothing.setVisibility(View.GONE);
        if (!key.isEmpty()) {
            for (int i = 0; i < AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.size(); i++) {
                // Matching is a case-insensitive substring test done by upper-casing both sides.
                // For example, key "rev" matches "Review notes" and "PREVIOUS".
                if (AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(i).getName().toUpperCase().contains(key.toUpperCase())) {
                    SaveVideoBookmarksData saveChaptersData = new SaveVideoBookmarksData();
                    saveChaptersData.setName(AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(i).getName());
                    saveChaptersData.setTime(String.valueOf(AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(i).getTime()));
                    saveChaptersData.setType(AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(i).getType());
                    tempList.add(saveChaptersData);
                    // Records the shared index beside each copied row, keeping searchIndexes the
                    // same length and order as tempList.
                    searchIndexes.add(i);
                }
            }
            if (tempList.size() > 0) {
                recyclerview.setVisibility(View.VISIBLE);
                // A new adapter replaces the field, so later notifyDataSetChanged calls reach the
                // filtered adapter, not the shared-list one.
                bookmarkAdapter = new BookmarkAdapter(mActivity, this, tempList, key);
                recyclerview.setAdapter(bookmarkAdapter);
            } else {
                recyclerview.setVisibility(View.GONE);
                ll_nothing.setVisibility(View.VISIBLE);
            }
        } else {
            if (AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.size() > 0) {
                recyclerview.setVisibility(View.VISIBLE);
                // An empty key rebinds an adapter over the shared list itself, returning to the
                // same state init sets up.
                bookmarkAdapter = new BookmarkAdapter(mActivity, this, AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList, "");
                recyclerview.setAdapter(bookmarkAdapter);
            } else {
                recyclerview.setVisibility(View.GONE);
                ll_nothing.setVisibility(View.VISIBLE);
            }
        }
    }
}
