/*
 * Runs the comment list and compose box of the video player's comments tab, reading player state
 * from the DetailDialog held by the AppControllerPlayMediaShareIQ singleton. onViewCreated finds
 * the views, routes four clicks to onClick, attaches a CommentsAdapter over the singleton's shared
 * videoCommentsDataList and starts getComments. Posting and deleting never touch that list. On a
 * response they broadcast "broadcast_update_comment", and the receiver registered in onResume
 * calls getComments. getComments then replaces the list's contents, refreshes the adapter and
 * redraws the count. qAParentId holds what the inline box will post: -1 for a new comment, a
 * bookmark id for a reply.
 */
package com.miretia.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.adapters.CommentsAdapter;
import com.miretia.miniplayer.DetailDialog;
import com.miretia.responsebody.GetCommentsResponse.GetCommentsData;
import com.miretia.responsebody.SaveVideoBookmarksResponse.SaveVideoBookmarksData;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.DateFactory;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Comments tab of the recorded-video player (DetailDialog). Comments are stored server-side as
 * bookmarks of type "Comment" (Bookmarks/GetBookmarksNew, Bookmarks/PostBookmarkNew); replies
 * carry the parent's bookmarkId and come back as its childItems.
 */
public class VideoCommentsFragment extends BaseFragment {

    private static final String TAG = "VideoCommentsFragment";
    /**
     * Passed as the API key argument of every REST call in this class.
     */
    private static final String API_KEY = "YOUR_API_KEY";
    ProgressBar progress_bar;
    TextView tv_hidden, tv_comments_count, tv_title;
    LinearLayout ll_nothing, lower_container;
    RecyclerView rv_comments_sub;
    ImageView img_expand;
    EditText et_comment_box;
    Activity mActivity;
    /**
     * Set in onFragmentReady. getComments parses it with Integer.parseInt, so it must hold a
     * numeric string by then, while postCommentorReply sends it as profileId unchanged.
     */
    String userId = "";
    /**
     * Keeps onResume from registering update_data again on each resume; onDestroyView resets it.
     */
    boolean receiver_registered;
    private CommentsAdapter commentsAdapter;
    /**
     * Parent id for the next save from the inline box: -1 after tv_add_comment, or the id given to
     * onReply. Its sign also picks the blank-reply or blank-comment error.
     */
    private int qAParentId = -1;

    public static VideoCommentsFragment newInstance(Bundle bundle) {
        VideoCommentsFragment fragment = new VideoCommentsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_video_comments;
    }

    /**
     * Caches the activity and the stored user id that the rest of the class reads.
     */
    @Override
    public void onFragmentReady() {
        mActivity = getActivity();
        userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progress_bar = view.findViewById(R.id.progress_bar);
        tv_hidden = view.findViewById(R.id.tv_hidden);
        tv_comments_count = view.findViewById(R.id.tv_comments_count);
        tv_title = view.findViewById(R.id.tv_title);
        ll_nothing = view.findViewById(R.id.ll_nothing);
        lower_container = view.findViewById(R.id.lower_container);
        rv_comments_sub = view.findViewById(R.id.rv_comments_sub);
        img_expand = view.findViewById(R.id.img_expand);
        et_comment_box = view.findViewById(R.id.et_comment_box);
        // The expandable list is hidden; comments show only in rv_comments_sub.
        view.findViewById(R.id.expandableListView).setVisibility(View.GONE);
        // All four views share onClick, which tells them apart by id.
        for (int id : new int[]{R.id.tv_add_comment, R.id.tv_cancel, R.id.tv_save, R.id.img_expand}) {
            view.findViewById(id).setOnClickListener(this::onClick);
        }
        rv_comments_sub.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is given the shared list itself, so getComments changing that list and
        // calling notifyDataSetChanged is what redraws the rows.
        commentsAdapter = new CommentsAdapter(mActivity, this, AppControllerPlayMediaShareIQ.getInstance().videoCommentsDataList);
        rv_comments_sub.setAdapter(commentsAdapter);
        getComments();
    }

    private DetailDialog dialog() {
        return AppControllerPlayMediaShareIQ.getInstance().detailDialog;
    }

    private List<GetCommentsData> comments() {
        return AppControllerPlayMediaShareIQ.getInstance().videoCommentsDataList;
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_expand) {
            // Hiding the player pauses it, showing it resumes it (DetailDialog listens for both).
            boolean hide = dialog().mVideoLayout.getVisibility() == View.VISIBLE;
            // Example: with the player visible, hide is true, so the icon becomes collapse_grey,
            // the layout goes GONE and a pause broadcast is sent; the next click reverses all
            // three.
            img_expand.setImageResource(hide ? R.drawable.collapse_grey : R.drawable.expand_grey);
            dialog().mVideoLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
            LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context)
                    .sendBroadcast(new Intent(hide ? "broadcast_player_pause" : "broadcast_player_resume"));
        } else if (id == R.id.tv_add_comment) {
            // Resets the parent so a save after an earlier reply posts a new top-level comment.
            qAParentId = -1;
            tv_title.setText(mActivity.getString(R.string.add_comment));
            et_comment_box.setHint(mActivity.getString(R.string.blank_comment));
            et_comment_box.requestFocus();
            lower_container.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_cancel) {
            // Cancel only hides the box; the typed text and qAParentId stay until it opens again.
            Utils.hideSoftKeyboard(mActivity);
            lower_container.setVisibility(View.GONE);
        } else if (id == R.id.tv_save) {
            Utils.hideSoftKeyboard(mActivity);
            // Trimmed first, so whitespace-only input counts as blank and shows the error instead
            // of posting.
            String text = et_comment_box.getText().toString().trim();
            if (!text.isEmpty()) {
                // Replies are posted with type "Comment" too; only parentId tells them apart.
                postCommentorReply(text, qAParentId, "Comment");
            } else {
                et_comment_box.setError(mActivity.getString(qAParentId > 0 ? R.string.err_blank_reply : R.string.err_blank_comment));
                et_comment_box.requestFocus();
            }
        }
    }

    private void getComments() {
        // Offline, the count and empty state are drawn from whatever the shared list already
        // holds.
        if (!NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            showCount();
            return;
        }
        progress_bar.setVisibility(View.VISIBLE);
        String authToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
        AppControllerPlayMediaShareIQ.getRestClient().getRestService().getCommentsNew(dialog().videoID, dialog().mCourseScheduleId,
                Integer.parseInt(userId), API_KEY, authToken).enqueue(new Callback<List<GetCommentsData>>() {
            @Override
            public void onResponse(@NonNull Call<List<GetCommentsData>> call, @NonNull Response<List<GetCommentsData>> response) {
                if (Utils.showLogs) Log.e(TAG, "getCommentsNew-----");
                progress_bar.setVisibility(View.GONE);
                // Clear then addAll replaces the list in place; a null body leaves it empty, so
                // the tab shows zero comments.
                comments().clear();
                if (response.body() != null) comments().addAll(response.body());
                commentsAdapter.notifyDataSetChanged();
                showCount();
            }

            @Override
            public void onFailure(@NonNull Call<List<GetCommentsData>> call, @NonNull Throwable t) {
                // On failure the list keeps its old contents and the count is redrawn from them.
                progress_bar.setVisibility(View.GONE);
                showCount();
                DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);
            }
        });
    }

    private void showCount() {
        boolean empty = comments().isEmpty();
        // Counts only top-level entries: three comments carrying five replies in their childItems
        // show "Comments (3)".
        tv_comments_count.setText("Comments (" + comments().size() + ")");
        // Exactly one of the list and the empty-state layout is visible.
        rv_comments_sub.setVisibility(empty ? View.GONE : View.VISIBLE);
        ll_nothing.setVisibility(empty ? View.VISIBLE : View.GONE);
        tv_hidden.setText(mActivity.getString(R.string.no_comment_added));
    }

    /**
     * Opens the inline box to reply to parentId (a value of 0 or less writes a new comment).
     */
    public void onReply(int parentId) {
        // The value is stored as given. The title and hint change only for a positive id, so 0 or
        // less keeps whatever text the box showed last.
        qAParentId = parentId;
        if (parentId > 0) {
            tv_title.setText(mActivity.getString(R.string.reply_comment));
            et_comment_box.setHint(mActivity.getString(R.string.blank_reply));
            et_comment_box.requestFocus();
        }
        lower_container.setVisibility(View.VISIBLE);
    }

    /**
     * Opens ReplyCommentFragment over this tab for a reply to the comment at position; it posts
     * through postCommentorReply and closes with DetailDialog.onBackPressed2().
     */
    public void replyCommentOptions(int position) {
        Bundle bundle = new Bundle();
        // The reply target is the bookmarkId of the top-level comment at position, handed to the
        // reply screen as qAParentId.
        bundle.putInt("qAParentId", comments().get(position).getBookmarkId());
        Utils.replaceFragment(getParentFragmentManager(), ReplyCommentFragment.newInstance(this, bundle),
                ReplyCommentFragment.class.getSimpleName(), true, R.id.fl_container);
    }

    /**
     * Options for the comment at position: reply to it or delete it.
     */
    public void onMoreClick(int position) {
        // position indexes the top-level list, not replies.
        onMoreClick(comments().get(position), position);
    }

    /**
     * Options for a reply (CommentsReplyAdapter passes it): reply in its thread or delete it.
     */
    public void onMoreClick(GetCommentsData reply) {
        // Scans top-level comments for one whose childItems contain reply (by equals) and shows
        // the options once per match; no match shows nothing. Reply then targets that parent,
        // while Delete removes the reply's own bookmarkId.
        for (int i = 0; i < comments().size(); i++) {
            if (comments().get(i).getChildItems() != null && comments().get(i).getChildItems().contains(reply)) onMoreClick(reply, i);
        }
    }

    private void onMoreClick(final GetCommentsData comment, int position) {
        // Item 0 is Reply and item 1 is Delete, matching the which check below.
        new AlertDialog.Builder(mActivity)
                .setTitle(comment.getCommentText())
                .setItems(new String[]{"Reply", "Delete"}, (d, which) -> {
                    if (which == 0) replyCommentOptions(position);
                    else deleteComment(comment.getBookmarkId());
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void deleteComment(int bookmarkId) {
        // Offline, the delete is not sent and an alert is shown instead.
        if (!NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.internet_not_available), mActivity.getString(R.string.str_ok), false);
            return;
        }
        String authToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
        AppControllerPlayMediaShareIQ.getRestClient().getRestService().deleteBookmarks(bookmarkId, API_KEY, authToken)
                .enqueue(new Callback<SaveVideoBookmarksData>() {
                    @Override
                    public void onResponse(@NonNull Call<SaveVideoBookmarksData> call, @NonNull Response<SaveVideoBookmarksData> response) {
                        // Any response, whatever its status code, triggers a reload through the
                        // update broadcast.
                        sendUpdate();
                    }

                    @Override
                    public void onFailure(@NonNull Call<SaveVideoBookmarksData> call, @NonNull Throwable t) {
                        DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);
                    }
                });
    }

    private void sendUpdate() {
        // Sent through the application context; update_data in this fragment answers by calling
        // getComments.
        LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(new Intent("broadcast_update_comment"));
    }

    /**
     * Posts a new comment (parentId -1) or a reply to parentId at the current playback time; every
     * value is sent as a string.
     */
    public void postCommentorReply(String text, int parentId, String type) {
        if (!NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.internet_not_available), mActivity.getString(R.string.str_ok), false);
            return;
        }
        // Shown here and hidden again in both callbacks.
        progress_bar.setVisibility(View.VISIBLE);
        // Current playback position from DetailDialog, sent both as a duration and as formatted
        // time.
        long position = dialog().getCurrentDuration();
        HashMap<String, String> params = new HashMap<>();
        params.put("bookmarkId", "-1");
        params.put("parentId", String.valueOf(parentId));
        params.put("videoId", String.valueOf(dialog().videoID));
        params.put("courseScheduleId", String.valueOf(dialog().mCourseScheduleId));
        params.put("profileId", userId);
        params.put("commentText", text);
        params.put("type", type);
        params.put("duration", String.valueOf(Utils.milisecond(position)));
        params.put("time", Utils.milisecondToHoursFormat(position));
        params.put("isLive", "0");
        params.put("statusid", "1");
        params.put("dateAdded", DateFactory.getInstance().getWebDate());
        // The box is emptied before the request, so after a failure the text is gone while the box
        // stays open.
        et_comment_box.setText("");
        String authToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
        AppControllerPlayMediaShareIQ.getRestClient().getRestService().postCommentsNew(API_KEY, authToken, params)
                .enqueue(new Callback<GetCommentsData>() {
                    @Override
                    public void onResponse(@NonNull Call<GetCommentsData> call, @NonNull Response<GetCommentsData> response) {
                        if (Utils.showLogs) Log.e(TAG, "postCommentsNew-----");
                        progress_bar.setVisibility(View.GONE);
                        // Closes the box only on a response; a failure leaves it open.
                        lower_container.setVisibility(View.GONE);
                        sendUpdate();
                    }

                    @Override
                    public void onFailure(@NonNull Call<GetCommentsData> call, @NonNull Throwable t) {
                        progress_bar.setVisibility(View.GONE);
                        DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the fragment; the flag allows only one registration.
        if (!receiver_registered) {
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(update_data, new IntentFilter("broadcast_update_comment"));
            receiver_registered = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here, not in onPause, keeps the receiver active while paused but removes
        // it once the view that getComments updates is destroyed.
        if (receiver_registered) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(update_data);
            receiver_registered = false;
        }
    }

    /**
     * Reloads the comments whenever "broadcast_update_comment" arrives, including the broadcasts
     * this fragment sends after posting or deleting.
     */
    BroadcastReceiver update_data = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getComments();
        }
    };
}
