/*
 * Lists, creates, renames, deletes and filters bookmarks for the video held by the app
 * controller's detailDialog, using the controller's shared videoBookmarksDataList as the adapter's
 * data. init, run from onFragmentReady, binds the RecyclerView to that shared list and fetches
 * bookmarks over Retrofit. Each later change returns through a callback that updates the shared
 * list, the heading and the empty-state view. Save and rename do not insert into the list. They
 * send a local "broadcast_update_bookmark", which the update_data receiver registered in onResume
 * turns into a full refetch. While a filter is active the adapter shows copies, and searchIndexes
 * maps each shown row back to a shared-list index through toListIndex.
 */
package com.miretia.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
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

public class VideoBookmarkFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_heading)
    TextView tv_heading;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.img_expand)
    ImageView img_expand;
    @BindView(R.id.ll_nothing)
    LinearLayout ll_nothing;

    /**
     * Replaced by searchContent whenever the filter changes, so a later notifyDataSetChanged
     * redraws whichever list was bound last: the shared list, or a list of search copies.
     */
    private BookmarkAdapter bookmarkAdapter;

    Activity mActivity;
    boolean isShowLoader = true;
    /**
     * Read from preferences in init. getVideoBookmarks passes it through Integer.parseInt, so an
     * empty or non-numeric value throws there. The outer catch swallows the exception and no
     * request is sent.
     */
    String userId = "";

    private GridLayoutManager gridLayoutManager = null;
    /**
     * The current filter text. When it is empty the adapter shows the shared list directly and
     * each row position equals a list index. Only init and searchContent assign it.
     */
    private String searchKey = "";
    /**
     * Runs parallel to the search copies: entry k holds the shared-list index of result row k. It
     * is cleared and rebuilt on every searchContent call.
     */
    private final List<Integer> searchIndexes = new ArrayList<>();

    /**
     * Set in onResume and cleared in onDestroyView. It stops the two receivers being registered
     * twice when onResume repeats, and stops unregistering receivers that were never registered.
     */
    boolean receiver_registered;
    private static final String TAG = "VideoBookmarkFrag";
    /**
     * Passed with each of the four REST calls in this class, together with the JWT token read from
     * preferences at call time.
     */
    private static final String API_KEY = "YOUR_API_KEY";

    /**
     * Standard fragment factory: the bundle becomes the fragment's arguments, so the framework
     * restores it when it recreates the fragment.
     */
    public static VideoBookmarkFragment newInstance(Bundle bundle) {
        VideoBookmarkFragment fragment = new VideoBookmarkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Uses the bound views and sets mActivity, which onResume and every request depend on, so it
     * must run first. The adapter wraps the shared list itself, so a later clear or addAll on that
     * list appears after notifyDataSetChanged without building a new adapter.
     */
    private void init() {
        mActivity = getActivity();
        userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mActivity);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setHasFixedSize(true);
        // Reset so the first fetch only redraws the shared list instead of re-running a stale
        // filter.
        searchKey = "";
        bookmarkAdapter = new BookmarkAdapter(mActivity, this, AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList,"");
        recyclerview.setAdapter(bookmarkAdapter);
        // The spinner is shown only when online. The offline branch of getVideoBookmarks never
        // hides it; only the request callbacks do.
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity))
            progress_bar.setVisibility(View.VISIBLE);

        getVideoBookmarks();

    }

    /**
     * Requests the bookmarks for detailDialog.videoID and mCourseScheduleId for this user. A
     * non-empty reply replaces the whole shared list, so repeated refreshes never duplicate
     * entries. An empty reply clears the list and shows the empty view. Offline, only the heading
     * and views switch to the empty state, and the shared list keeps its contents.
     */
    private void getVideoBookmarks() {
        try {
            if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
                String jwtToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
                // Integer.parseInt runs before the call is built, so a non-numeric userId ends
                // here and goes to the catch at the bottom.
                Call<List<SaveVideoBookmarksData>> retunCall = AppControllerPlayMediaShareIQ.getRestClient().getRestService().getBookmarks(AppControllerPlayMediaShareIQ.getInstance().detailDialog.videoID,
                        AppControllerPlayMediaShareIQ.getInstance().detailDialog.mCourseScheduleId,Integer.parseInt(userId),
                        API_KEY,jwtToken);
                retunCall.enqueue(new Callback<List<SaveVideoBookmarksData>>() {
                    @Override
                    public void onFailure(@NonNull Call<List<SaveVideoBookmarksData>> call, @NonNull Throwable t) {
                        // The spinner is hidden before the dialog is shown, so it does not stay up
                        // after a transport failure.
                        progress_bar.setVisibility(View.GONE);
                        if (mActivity != null)
                            DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error),
                                    mActivity.getString(R.string.str_ok), false);
                    }

                    @Override
                    public void onResponse(@NonNull Call<List<SaveVideoBookmarksData>> call, @NonNull Response<List<SaveVideoBookmarksData>> response) {
                        try {
                            if (Utils.showLogs) {
                               Log.e(TAG, "getBookmarks-----");
                            }
                            progress_bar.setVisibility(View.GONE);
                            // Retrofit returns a null body for a non-2xx status, so an error reply
                            // changes nothing but the spinner.
                            if (response.body() != null) {
                                if (response.body().size() > 0) {
                                    // For example, three returned bookmarks give "Bookmarks (3)".
                                    // The empty branch below uses the singular form "Bookmark
                                    // (0)".
                                    tv_heading.setText("Bookmarks (" + response.body().size() + ")");
                                    // Clearing before addAll makes each fetch a full replacement
                                    // of the shared list, not an append.
                                    AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.clear();
                                    if (bookmarkAdapter != null)
                                        bookmarkAdapter.notifyDataSetChanged();

                                    // The same reply is serialised back to JSON with Gson and
                                    // stored as text on detailDialog.bookMarkresponse.
                                    String bookmarkresponsedata = new Gson().toJson(response.body());
                                    AppControllerPlayMediaShareIQ.getInstance().detailDialog.bookMarkresponse=bookmarkresponsedata;

                                    recyclerview.setVisibility(View.VISIBLE);
                                    ll_nothing.setVisibility(View.GONE);
                                    AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.addAll(response.body());
                                    // With a filter active, searchContent rebuilds the copies and
                                    // searchIndexes from the new list. Without one, the adapter
                                    // already holds the shared list and only needs a redraw.
                                    if (searchKey.isEmpty())
                                        bookmarkAdapter.notifyDataSetChanged();
                                    else
                                        searchContent(searchKey);
                                    // Called only in the non-empty branch, after the shared list
                                    // has been refilled.
                                    AppControllerPlayMediaShareIQ.getInstance().detailDialog.showBookmarkIndicator();
                                } else {
                                    tv_heading.setText("Bookmark (0)");
                                    AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.clear();
                                    if (bookmarkAdapter != null)
                                        bookmarkAdapter.notifyDataSetChanged();
                                    recyclerview.setVisibility(View.GONE);
                                    ll_nothing.setVisibility(View.VISIBLE);
                                }

                            }
                        } catch (Exception e) {
                            // Any exception in the callback is printed and swallowed, leaving the
                            // views as far as the steps above had got.
                            e.printStackTrace();
                        }
                    }
                });

            } else {
                tv_heading.setText("Bookmark (0)");
                recyclerview.setVisibility(View.GONE);
                ll_nothing.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a bookmark of the given type at the player's current position. A new entry is sent
     * with bookmarkId and courseScheduleId both "-1". Success adds nothing locally. The update
     * broadcast makes update_data refetch, and that refetch brings the new bookmark into the list.
     */
    private void saveVideoBookmarks(String bookmarkType) {
        try {
            if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
                progress_bar.setVisibility(View.VISIBLE);
                String jwtToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
                HashMap<String, String> BookMarkData = new HashMap<>();
                BookMarkData.put("bookmarkId", "-1");
                BookMarkData.put("videoId", String.valueOf(AppControllerPlayMediaShareIQ.getInstance().detailDialog.videoID));
                // The default name counts the shared list, whatever filter is active. With four
                // bookmarks it becomes "Notes 5".
                BookMarkData.put("name", "Notes " + (AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.size() + 1));
                // duration and time are two forms of the same getCurrentDuration value, produced
                // by two different Utils helpers.
                BookMarkData.put("duration", Utils.milisecond(AppControllerPlayMediaShareIQ.getInstance().detailDialog.getCurrentDuration()) + "");
                BookMarkData.put("time", Utils.milisecondToHoursFormat(AppControllerPlayMediaShareIQ.getInstance().detailDialog.getCurrentDuration()));
                // The thumbnail comes from the first entry of detailDialog.videoList. An empty
                // list throws here; the outer catch takes it and no request is sent.
                BookMarkData.put("thumbnail", AppControllerPlayMediaShareIQ.getInstance().detailDialog.videoList.get(0).getThumbnail());
                BookMarkData.put("statusid", "1");
                BookMarkData.put("profileId",  userId);
                BookMarkData.put("courseScheduleId", "-1");
                BookMarkData.put("isLive", "0");
                BookMarkData.put("type", bookmarkType);
                // dateAdded is the send time from DateFactory, not the video position.
                BookMarkData.put("dateAdded", DateFactory.getInstance().getWebDate());

                Call<SaveVideoBookmarksData> retunCall = AppControllerPlayMediaShareIQ.getRestClient().getRestService().postBookmarks(API_KEY, jwtToken, BookMarkData);
                retunCall.enqueue(new Callback<SaveVideoBookmarksData>() {
                    @Override
                    public void onFailure(@NonNull Call<SaveVideoBookmarksData> call, @NonNull Throwable t) {
                        progress_bar.setVisibility(View.GONE);
                        if (mActivity != null)
                            DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error),
                                    mActivity.getString(R.string.str_ok), false);
                    }

                    @Override
                    public void onResponse(@NonNull Call<SaveVideoBookmarksData> call, @NonNull Response<SaveVideoBookmarksData> response) {
                        try {
                            if (Utils.showLogs) {
                                Log.e(TAG, "postBookmarks-----");
                            }
                            progress_bar.setVisibility(View.GONE);
                            if (response.body() != null) {
                                // Two broadcasts follow. "broadcast_add_bookmark" is for other
                                // listeners. "broadcast_update_bookmark" reaches this fragment's
                                // update_data while it is registered and triggers the refetch.
                                Intent intent = new Intent("broadcast_add_bookmark");
                                // LocalBroadcastManager is one instance per process, so sending
                                // through the controller's context reaches receivers registered
                                // here through mActivity.
                                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
                                isShowLoader = false;
                                Intent intent_update_bookmarks = new Intent("broadcast_update_bookmark");
                                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent_update_bookmarks);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // Offline, only a dialog is shown. The spinner is never raised on this path.
                if (mActivity != null)
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.internet_not_available),
                            getString(R.string.str_ok), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pos must already be a shared-list index; dialogEditBookmark maps it before calling. Every
     * stored field of that entry is sent back with the new name and a fresh dateAdded. The
     * bookmark id goes both in the body and as the call's first argument.
     */
    private void updateBookMarkName(final int pos, String bookmarkName) {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            String jwtToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            HashMap<String, String> Update_bookmark = new HashMap<>();
            // Each value is turned into a String with + "", so a null field is sent as the text
            // "null".
            Update_bookmark.put("bookmarkId", AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(pos).getBookmarkId() + "");
            Update_bookmark.put("videoId", AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(pos).getVideoId() + "");
            Update_bookmark.put("name", bookmarkName);
            Update_bookmark.put("duration", AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(pos).getDuration() + "");
            Update_bookmark.put("time", AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(pos).getTime() + "");
            Update_bookmark.put("thumbnail", AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(pos).getThumbnail() + "");
            Update_bookmark.put("statusid", AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(pos).getStatusId() + "");
            Update_bookmark.put("profileId", AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(pos).getProfileId() + "");
            Update_bookmark.put("courseScheduleId", AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(pos).getCourseScheduleId() + "");
            Update_bookmark.put("isLive", AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(pos).getIsLive() + "");
            Update_bookmark.put("type", AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(pos).getType() + "");
            Update_bookmark.put("dateAdded", DateFactory.getInstance().getWebDate());


            Call<SaveVideoBookmarksData> retunCall = AppControllerPlayMediaShareIQ.getRestClient().getRestService().updateBookmarks(AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(pos).getBookmarkId(),
                    API_KEY, jwtToken, Update_bookmark);
            retunCall.enqueue(new Callback<SaveVideoBookmarksData>() {
                @Override
                public void onFailure(@NonNull Call<SaveVideoBookmarksData> call, @NonNull Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                        // This failure callback has no null check on mActivity, unlike the ones in
                        // getVideoBookmarks and saveVideoBookmarks.
                        DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error),
                                mActivity.getString(R.string.str_ok), false);
                }

                @Override
                public void onResponse(@NonNull Call<SaveVideoBookmarksData> call, @NonNull Response<SaveVideoBookmarksData> response) {
                    try {
                        if (Utils.showLogs) {
                            Log.e(TAG, "updateBookmarks-----");
                        }
                        progress_bar.setVisibility(View.GONE);
                        // The local name is set on any response, including a null body. The
                        // broadcast below then refetches the list from the server anyway.
                        AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(pos).setName(bookmarkName);
                        bookmarkAdapter.notifyDataSetChanged();

                        Intent intent_update_bookmarks = new Intent("broadcast_update_bookmark");
                        LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent_update_bookmarks);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        } else {
            DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.internet_not_available),
                    getString(R.string.str_ok), false);
        }

    }

    /**
     * After 500 ms it redraws the adapter, but only if detailDialog is set at that moment. The
     * no-argument Handler posts to the looper of the calling thread.
     */
    private void updateData() {
        try {
            Handler postDelayed = new Handler();
            postDelayed.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (AppControllerPlayMediaShareIQ.getInstance().detailDialog != null) {
                        if (bookmarkAdapter != null) {
                            bookmarkAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }, 500);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns an adapter row into a shared-list index. Without a filter the row is returned as is.
     * With filter "intro" matching list entries 1 and 4, row 1 maps to 4. A row beyond the results
     * throws IndexOutOfBoundsException.
     */
    private int toListIndex(int pos) {
        return searchKey.isEmpty() ? pos : searchIndexes.get(pos);
    }

    /**
     * Deletes the bookmark shown at the given row; a search result's row is mapped to its index
     * in the shared bookmark list.
     */
    public void deleteVideoBookmarks(final int row) {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            // Mapped once and captured as final, so the callback removes the same entry the
            // request named. The search copies carry no bookmark id, which is why the shared entry
            // is used.
            final int position = toListIndex(row);
            progress_bar.setVisibility(View.VISIBLE);
            String jwtToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            Call<SaveVideoBookmarksData> retunCall = AppControllerPlayMediaShareIQ.getRestClient().getRestService().deleteBookmarks(AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(position).getBookmarkId(),
                    API_KEY, jwtToken);
            retunCall.enqueue(new Callback<SaveVideoBookmarksData>() {
                @Override
                public void onFailure(@NonNull Call<SaveVideoBookmarksData> call, @NonNull Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error),
                            mActivity.getString(R.string.str_ok), false);
                }

                @Override
                public void onResponse(@NonNull Call<SaveVideoBookmarksData> call, @NonNull Response<SaveVideoBookmarksData> response) {
                    try {
                        progress_bar.setVisibility(View.GONE);
                        if (Utils.showLogs) {
                            Log.e(TAG, "deleteBookmarks-----");
                        }
                        if (response.body() != null) {
                            Intent intent = new Intent("broadcast_delete_bookmark");
                            // The id and position are read before remove at 343. Read afterwards,
                            // they would belong to the next entry.
                            intent.putExtra("bookmark_id", AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(position).getBookmarkId());
                            intent.putExtra("bookmark_pos", position);
                            LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);

                            Intent intent_update_bookmark = new Intent("broadcast_update_bookmark");
                            LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent_update_bookmark);

                            // Removal happens only for a non-null body. The update broadcast above
                            // also triggers a refetch, which replaces the list again when it
                            // returns.
                            AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.remove(position);
                            tv_heading.setText("Bookmarks (" + AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.size() + ")");
                            if (bookmarkAdapter != null) {
                                bookmarkAdapter.notifyDataSetChanged();
                            }
                            // The empty view is shown only when the last bookmark is gone;
                            // otherwise the current visibility is kept.
                            if(AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.size()==0){
                                recyclerview.setVisibility(View.GONE);
                                ll_nothing.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.internet_not_available),
                    getString(R.string.str_ok), false);
        }


    }

    /**
     * Opens a rename dialog for the bookmark shown at the given row. The row is mapped first, so a
     * search row edits the matching shared-list entry. The field starts with the current name,
     * with the cursor at its end.
     */
    public void dialogEditBookmark(final int row) {

        try {
            final int position = toListIndex(row);
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.DialogTheme);
            // Not cancelable, so the back key and taps outside do not close it; only Save or
            // Cancel do.
            builder.setCancelable(false);
            builder.setInverseBackgroundForced(true);

            final View dialogView = getLayoutInflater().inflate(R.layout.dialog_edit_bookmark, null);
            builder.setView(dialogView);
            final EditText et_bookmark = dialogView.findViewById(R.id.et_bookmark);

            builder.setTitle(mActivity.getResources().getString(R.string.edit_bookmark));
            et_bookmark.setText(AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(position).getName());
            et_bookmark.setSelection(AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(position).getName().length());
            et_bookmark.requestFocus();

            et_bookmark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The Done action toggles the soft keyboard. Returning false leaves the
                    // editor's default handling in place.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    }
                    return false;
                }
            });

            builder.setPositiveButton(mActivity.getResources().getString(R.string.str_save), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // A name that is blank after trimming is rejected with a toast. Otherwise the
                    // trimmed text is sent for the mapped position.
                    if (!et_bookmark.getText().toString().trim().isEmpty()) {
                        dialog.dismiss();
                        updateBookMarkName(position, et_bookmark.getText().toString().trim());
                    } else {
                        Utils.showToast(mActivity, "Please enter bookmark name");
                    }

                }
            });

            builder.setNegativeButton(mActivity.getResources().getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            builder.create();
            try {
                if (mActivity != null)
                    builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Listens for "broadcast_update_bookmark". Each receipt refetches the whole list, which is how
     * saves, renames and deletes end up refreshing this view.
     */
    BroadcastReceiver update_data = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs) {
                    Log.e(TAG, "update_data called");
                }
                getVideoBookmarks();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Listens for "broadcast_player_resume", including the one this fragment sends from onClick,
     * and resets img_expand to the expand icon. The resource is cleared to 0 before the new one is
     * set.
     */
    BroadcastReceiver resume_player = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs) {
                    Log.e(TAG, "resume_player called");
                }
                img_expand.setImageResource(0);
                img_expand.setImageResource(R.drawable.expand_grey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * img_expand toggles detailDialog.mVideoLayout and sends a pause broadcast when hiding it, or
     * a resume broadcast when showing it. Each of the four label views saves a bookmark of its own
     * type, but only when the current duration's text is not "0". A position of 0 is therefore
     * skipped and no request is sent.
     */
    @OnClick({R.id.tv_general, R.id.tv_important, R.id.tv_interesting, R.id.tv_unclear, R.id.img_expand})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_expand:
                if (AppControllerPlayMediaShareIQ.getInstance().detailDialog.mVideoLayout.getVisibility() == View.VISIBLE) {
                    img_expand.setImageResource(0);
                    img_expand.setImageResource(R.drawable.collapse_grey);
                    AppControllerPlayMediaShareIQ.getInstance().detailDialog.mVideoLayout.setVisibility(View.GONE);
                    Intent intent = new Intent("broadcast_player_pause");
                    LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
                } else {
                    img_expand.setImageResource(0);
                    img_expand.setImageResource(R.drawable.expand_grey);
                    AppControllerPlayMediaShareIQ.getInstance().detailDialog.mVideoLayout.setVisibility(View.VISIBLE);
                    Intent intent = new Intent("broadcast_player_resume");
                    LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
                }
                break;
            case R.id.tv_general:
                if (!String.valueOf(AppControllerPlayMediaShareIQ.getInstance().detailDialog.getCurrentDuration()).equalsIgnoreCase("0"))
                    saveVideoBookmarks("General");
                break;
            case R.id.tv_important:
                if (!String.valueOf(AppControllerPlayMediaShareIQ.getInstance().detailDialog.getCurrentDuration()).equalsIgnoreCase("0"))
                    saveVideoBookmarks("Important");
                break;
            case R.id.tv_interesting:
                if (!String.valueOf(AppControllerPlayMediaShareIQ.getInstance().detailDialog.getCurrentDuration()).equalsIgnoreCase("0"))
                    saveVideoBookmarks("Interesting");
                break;
            case R.id.tv_unclear:
                if (!String.valueOf(AppControllerPlayMediaShareIQ.getInstance().detailDialog.getCurrentDuration()).equalsIgnoreCase("0"))
                    saveVideoBookmarks("Unclear");
                break;
        }
    }

    /**
     * Undoes the registration made in onResume. Nothing unregisters in onPause, so the receivers
     * stay active while the fragment is paused, until its view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiver_registered) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(update_data);
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(resume_player);
            receiver_registered = false;
        }
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_video_bookmark;
    }

    /**
     * init touches the bound views, so it relies on this hook running after they are bound.
     */
    @Override
    public void onFragmentReady() {
        init();
    }

    /**
     * Registers through mActivity, which only init sets. init must therefore have run before the
     * first onResume, or getInstance receives null.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!receiver_registered) {
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(update_data, new IntentFilter("broadcast_update_bookmark"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(resume_player, new IntentFilter("broadcast_player_resume"));
            receiver_registered = true;
        }

    }

    /**
     * Filters the shared list by a case-insensitive substring match on names and binds a new
     * adapter to the result. For names "Notes 1", "Intro" and "notes 2" with key "NOTES", the rows
     * come from indexes 0 and 2, so searchIndexes is [0, 2]. An empty key rebinds the shared list
     * itself.
     */
    public void searchContent(String strSearch) {

        List<SaveVideoBookmarksData> temp_list = new ArrayList<>();
        temp_list.clear();
        searchKey = strSearch;
        searchIndexes.clear();
        // Hidden up front and shown again below only when nothing matches or the shared list is
        // empty.
        ll_nothing.setVisibility(View.GONE);
        if (!strSearch.isEmpty()) {
            for (int i = 0; i < AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.size(); i++) {
                if (AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(i).getName().toUpperCase().contains((strSearch.toUpperCase()))) {
                    // Each search result is a new object holding only the name, time and type (the
                    // adapter picks the icon by type). Fields such as the bookmark id are left unset.
                    SaveVideoBookmarksData data = new SaveVideoBookmarksData();
                    data.setName(AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(i).getName());
                    data.setTime(String.valueOf(AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(i).getTime()));
                    data.setType(AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.get(i).getType());
                    temp_list.add(data);
                    searchIndexes.add(i);
                }
            }

            if (temp_list.size() > 0) {
                recyclerview.setVisibility(View.VISIBLE);
                // A new adapter, built with this fragment and the key, is needed because the data
                // list itself changes. The shared list is not touched.
                bookmarkAdapter = new BookmarkAdapter(mActivity, this, temp_list,strSearch);
                recyclerview.setAdapter(bookmarkAdapter);
            } else {
                recyclerview.setVisibility(View.GONE);
                ll_nothing.setVisibility(View.VISIBLE);
            }
        } else {
            if (AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList.size() > 0) {
                recyclerview.setVisibility(View.VISIBLE);
                // Rebinding the shared list makes row positions equal list indexes again, matching
                // the now empty searchKey.
                bookmarkAdapter = new BookmarkAdapter(mActivity, this, AppControllerPlayMediaShareIQ.getInstance().videoBookmarksDataList,"");
                recyclerview.setAdapter(bookmarkAdapter);
            } else {
                recyclerview.setVisibility(View.GONE);
                ll_nothing.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
