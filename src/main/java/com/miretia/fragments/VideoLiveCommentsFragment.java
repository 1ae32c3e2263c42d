/*
 * Shows the comment thread for a live course session and lets the user post a top-level comment or
 * a reply. The comments live in a list on the application singleton. getCommentsDetails fills that
 * list from the server, and both adapters are built from it. A successful postCommentorReply sends
 * "broadcast_update_comment", and the update_data receiver answers by calling getCommentsDetails.
 * That call stores the new list, sends "broadcast_update_reply" and rebuilds the expandable list.
 * The session ID is taken from VideoLivePlayActivity when that is the host and otherwise from the
 * singleton's detailDialogLive; each request and intent here repeats that choice.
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
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.activity.CommentDetailActivity;
import com.miretia.activity.VideoLivePlayActivity;
import com.miretia.adapters.CommentsAdapter;
import com.miretia.adapters.CommentsExpandableAdapter;
import com.miretia.customviews.CustomEditTextView;
import com.miretia.customviews.CustomTextView;
import com.miretia.responsebody.GetCommentsResponse;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoLiveCommentsFragment extends BaseFragment {

    private static final String TAG = "VideoCommentsFragment";
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.tv_hidden)
    CustomTextView tv_hidden;
    @BindView(R.id.ll_nothing)
    LinearLayout ll_nothing;
    @BindView(R.id.tv_comments_count)
    CustomTextView tv_comments_count;
    @BindView(R.id.rv_comments_sub)
    RecyclerView rv_comments_sub;
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.img_expand)
    ImageView img_expand;
    @BindView(R.id.tv_save)
    CustomTextView tv_save;
    @BindView(R.id.tv_cancel)
    CustomTextView tv_cancel;
    @BindView(R.id.tv_title)
    CustomTextView tv_title;
    @BindView(R.id.et_comment_box)
    CustomEditTextView et_comment_box;
    @BindView(R.id.lower_container)
    LinearLayout lower_container;
    /**
     * True while update_data and resume_player are registered, so onResume registers them only
     * once and onDestroyView unregisters only what was registered.
     */
    boolean receiver_registered;
    boolean isShowLoader = true;
    Activity mActivity;
    String userId = "";
    private CommentsAdapter commentsAdapter;
    private CommentsExpandableAdapter commentsExpandableAdapter;
    private LinearLayoutManager linearLayoutManager = null;
    /**
     * Holds -1 for a new top-level comment, set by the add-comment click, or a positive ID of the
     * comment being answered, set by onReply. postCommentorReply sends it unchanged, and tv_save
     * uses it to choose which blank-text error to show.
     */
    private int qAParentId;

    /**
     * The bundle may carry a parcelable comment list under "getCommentsData"; init copies it into
     * the shared list.
     */
    public static VideoLiveCommentsFragment newInstance(Bundle bundle) {

        VideoLiveCommentsFragment fragment = new VideoLiveCommentsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Offline this does nothing at all: no spinner, no request, and the current list stays on
     * screen. Online it shows the spinner and loads the session's comments asynchronously, and the
     * callbacks then update the views.
     */
    private void getCommentsDetails() {

        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            String authToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            Call<List<GetCommentsResponse.GetCommentsData>> apiResponse = AppControllerPlayMediaShareIQ.getRestClient().getRestService().getComments(
                    (mActivity instanceof VideoLivePlayActivity ? ((VideoLivePlayActivity) mActivity).mCourseScheduleId : AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.mCourseScheduleId)
                    , "YOUR_API_HEADER_TOKEN", authToken);
            apiResponse.enqueue(new Callback<List<GetCommentsResponse.GetCommentsData>>() {
                @Override
                public void onResponse(@NonNull Call<List<GetCommentsResponse.GetCommentsData>> call, @NonNull Response<List<GetCommentsResponse.GetCommentsData>> response) {
                    if (Utils.showLogs)
                        Log.e(TAG, "getComments-----");
                    if (response.body() != null) {
                        // The shared list is replaced before the broadcast goes out, so anyone
                        // reacting to it reads the new data.
                        AppControllerPlayMediaShareIQ.getInstance().videoCommentsDataList = response.body();
                        // An open CommentDetailActivity redraws its thread from the new list.
                        LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(new Intent("broadcast_update_reply"));
                        // For a non-empty list the header shows the size (three comments give
                        // "Comments (3)"), and a fresh adapter is built on every fetch instead of
                        // refreshing the old one. An empty list and a null body both end in the
                        // same "no comments" state.
                        if (AppControllerPlayMediaShareIQ.getInstance().videoCommentsDataList != null && AppControllerPlayMediaShareIQ.getInstance().videoCommentsDataList.size() > 0) {
                            tv_comments_count.setText("Comments (" + AppControllerPlayMediaShareIQ.getInstance().videoCommentsDataList.size() + ")");
                            expandableListView.setVisibility(View.VISIBLE);
                            ll_nothing.setVisibility(View.GONE);
                            commentsExpandableAdapter = new CommentsExpandableAdapter(mActivity, VideoLiveCommentsFragment.this, AppControllerPlayMediaShareIQ.getInstance().videoCommentsDataList);
                            expandableListView.setAdapter(commentsExpandableAdapter);
                            commentsExpandableAdapter.notifyDataSetChanged();
                        } else {
                            tv_comments_count.setText("Comments (0)");
                            expandableListView.setVisibility(View.GONE);
                            ll_nothing.setVisibility(View.VISIBLE);
                            tv_hidden.setText(mActivity.getResources().getString(R.string.no_comment_added));
                        }
                    } else {
                        tv_comments_count.setText("Comments (0)");
                        expandableListView.setVisibility(View.GONE);
                        ll_nothing.setVisibility(View.VISIBLE);
                        tv_hidden.setText(mActivity.getResources().getString(R.string.no_comment_added));
                    }
                    // Reached on every response path, including a null body, so the spinner never
                    // stays up after a reply.
                    progress_bar.setVisibility(View.GONE);
                }

                // On failure the spinner is hidden and an error is shown; whatever list was shown
                // before stays on screen.
                @Override
                public void onFailure(@NonNull Call<List<GetCommentsResponse.GetCommentsData>> call, @NonNull Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0,
                            mActivity.getResources().getString(R.string.network_error), mActivity.getResources().getString(R.string.str_ok), false);
                }
            });
        }
    }

    private void init() {
        mActivity = getActivity();
        // A list passed in the arguments overrides whatever the singleton already holds; if the
        // key is missing, the singleton is left untouched.
        if (getArguments() != null && getArguments().<GetCommentsResponse.GetCommentsData>getParcelableArrayList("getCommentsData") != null) {
            AppControllerPlayMediaShareIQ.getInstance().videoCommentsDataList = getArguments().getParcelableArrayList("getCommentsData");
        }
        // userId is sent as ProfileId when posting, so it holds the stored user only after init
        // has run.
        userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
        // With a non-empty list only the header count is set and no fetch starts here; an empty or
        // null list calls getCommentsDetails. onResume fetches in either case.
        if (AppControllerPlayMediaShareIQ.getInstance().videoCommentsDataList != null && AppControllerPlayMediaShareIQ.getInstance().videoCommentsDataList.size() > 0) {
            tv_comments_count.setText("Comments (" + AppControllerPlayMediaShareIQ.getInstance().videoCommentsDataList.size() + ")");
        } else getCommentsDetails();
        linearLayoutManager = new LinearLayoutManager(mActivity);
        // Turning off change animations keeps updated rows from cross-fading. The instanceof check
        // avoids a cast failure when a different animator, or none, is set.
        RecyclerView.ItemAnimator animator = rv_comments_sub.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) (rv_comments_sub.getItemAnimator())).setSupportsChangeAnimations(false);
        }
        commentsAdapter = new CommentsAdapter(mActivity, VideoLiveCommentsFragment.this, AppControllerPlayMediaShareIQ.getInstance().videoCommentsDataList);
        rv_comments_sub.setLayoutManager(linearLayoutManager);
        rv_comments_sub.setAdapter(commentsAdapter);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_video_comments;
    }

    @OnClick({R.id.img_expand, R.id.tv_add_comment, R.id.tv_cancel, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_expand:
                // Toggles the host's video area. Hiding it sets the collapse icon and broadcasts a
                // pause; showing it sets the expand icon and broadcasts a resume.
                View videoLayout = (mActivity instanceof VideoLivePlayActivity ? ((VideoLivePlayActivity) mActivity).mVideoLayout : AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.mVideoLayout);
                if (videoLayout.getVisibility() == View.VISIBLE) {
                    img_expand.setImageResource(0);
                    img_expand.setImageResource(R.drawable.collapse_grey);
                    videoLayout.setVisibility(View.GONE);
                    Intent broadcastIntent = new Intent("broadcast_player_pause");
                    LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(broadcastIntent);
                } else {
                    img_expand.setImageResource(0);
                    img_expand.setImageResource(R.drawable.expand_grey);
                    videoLayout.setVisibility(View.VISIBLE);
                    Intent broadcastIntent = new Intent("broadcast_player_resume");
                    LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(broadcastIntent);
                }
                break;
            case R.id.tv_add_comment:
                // -1 marks a top-level comment, so a later tv_save sends qAParentId as "-1".
                qAParentId = -1;
                tv_title.setText(getActivity().getResources().getString(R.string.add_comment));
                et_comment_box.setHint(getActivity().getResources().getString(R.string.blank_comment));
                et_comment_box.requestFocus();
                lower_container.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel:
                Utils.hideSoftKeyboard(mActivity);
                lower_container.setVisibility(View.GONE);
                break;
            case R.id.tv_save:
                Utils.hideSoftKeyboard(mActivity);
                // The text is trimmed both for the check and for sending, so whitespace-only input
                // counts as blank, and "  hi " is posted as "hi".
                if (!et_comment_box.getText().toString().trim().isEmpty())
                    postCommentorReply(et_comment_box.getText().toString().trim(), qAParentId);
                else {
                    // Only a positive parent ID counts as a reply; -1 and 0 both get the comment
                    // error.
                    if (qAParentId > 0) {
                        et_comment_box.setError(getActivity().getResources().getString(R.string.err_blank_reply));
                        et_comment_box.requestFocus();
                    } else {
                        et_comment_box.setError(getActivity().getResources().getString(R.string.err_blank_comment));
                        et_comment_box.requestFocus();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onResume; clearing the flag keeps a second pass from
        // unregistering again.
        if (receiver_registered) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(update_data);
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(resume_player);
            receiver_registered = false;
        }
    }

    @Override
    public void onFragmentReady() {
        init();
    }

    /**
     * A positive parentId switches the title and hint to reply text. Any other value only records
     * the ID and opens the input area, keeping whatever title and hint were last set.
     */
    public void onReply(int parentId) {
        qAParentId = parentId;
        if (parentId > 0) {
            tv_title.setText(getActivity().getResources().getString(R.string.reply_comment));
            et_comment_box.setHint(getActivity().getResources().getString(R.string.blank_reply));
            et_comment_box.requestFocus();
        }
        lower_container.setVisibility(View.VISIBLE);
    }

    /**
     * Wraps the chosen group's comment in a one-item list under the same "getCommentsData" key
     * that init reads, and adds the session ID as a string. grpPosition must be a valid index into
     * the shared list.
     */
    public void onReponsesClick(int grpPosition) {
        ArrayList<GetCommentsResponse.GetCommentsData> commentsData = new ArrayList<GetCommentsResponse.GetCommentsData>();
        commentsData.add(AppControllerPlayMediaShareIQ.getInstance().videoCommentsDataList.get(grpPosition));
        Intent intent = new Intent(mActivity, CommentDetailActivity.class);
        intent.putParcelableArrayListExtra("getCommentsData", commentsData);
        intent.putExtra("mCourseScheduleId", String.valueOf(mActivity instanceof VideoLivePlayActivity ? ((VideoLivePlayActivity) mActivity).mCourseScheduleId : AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.mCourseScheduleId));
        mActivity.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the list is reloaded each time the fragment returns to the
        // foreground.
        getCommentsDetails();
        if (!receiver_registered) {
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(update_data, new IntentFilter("broadcast_update_comment"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(resume_player, new IntentFilter("broadcast_player_resume"));
            receiver_registered = true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Runs on any "broadcast_player_resume" in the process, including the one img_expand sends,
     * since LocalBroadcastManager keeps one instance per application. It only resets the icon to
     * the expand image and leaves the video layout's visibility alone.
     */
    BroadcastReceiver resume_player = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "resume_player called");
                img_expand.setImageResource(0);
                img_expand.setImageResource(R.drawable.expand_grey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Triggered by "broadcast_update_comment", which a successful post here sends, and reloads the
     * whole list. Exceptions are only printed, so a failing refresh does not propagate out of
     * onReceive.
     */
    BroadcastReceiver update_data = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "update_data called");
                getCommentsDetails();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sends four string fields: parent ID, text, profile ID and session ID. Offline it shows an
     * alert and sends nothing.
     */
    public void postCommentorReply(String text, int parentId) {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            String authToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            HashMap<String, String> params = new HashMap<>();
            // A top-level comment sends "-1"; a reply to comment 42 sends "42".
            params.put("qAParentId", parentId + "");
            params.put("text", text);
            params.put("ProfileId", userId);
            params.put("courseScheduleId", (mActivity instanceof VideoLivePlayActivity ? ((VideoLivePlayActivity) mActivity).mCourseScheduleId : AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.mCourseScheduleId) + "");
            // The box is cleared before the request is sent, so the typed text is gone if the
            // request fails. An error status puts the text back.
            et_comment_box.setText("");
            Call<ResponseBody> apiResponse = AppControllerPlayMediaShareIQ.getRestClient().getRestService().postComments("YOUR_API_HEADER_TOKEN", authToken, params);
            apiResponse.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    // Any non-2xx status counts as a failure: the spinner is hidden, an alert is
                    // shown, and the input area stays open.
                    if (!response.isSuccessful()) {
                        progress_bar.setVisibility(View.GONE);
                        et_comment_box.setText(text);
                        if (mActivity != null)
                            DialogFactory.getInstance().showAlertDialog(mActivity, "", 0,
                                    mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);
                        return;
                    }
                    try {
                        if (Utils.showLogs)
                            Log.e(TAG, "postComments-----");
                        // Reloading is left to update_data through this broadcast instead of a
                        // direct getCommentsDetails call.
                        Intent broadcastIntent = new Intent("broadcast_update_comment");
                        LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(broadcastIntent);
                        progress_bar.setVisibility(View.GONE);
                        response.body();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This runs outside the try, so the input area closes even when the code above
                    // throws. An error status returns before reaching it.
                    lower_container.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                    // Read through mActivity, the strings do not need the fragment to be attached.
                    if (mActivity != null)
                        DialogFactory.getInstance().showAlertDialog(mActivity, "", 0,
                                mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);
                }
            });
        } else {
            // This branch never clears the box, so the typed text stays for a retry.
            if (mActivity != null)
                DialogFactory.getInstance().showAlertDialog(mActivity, "", 0,
                        getString(R.string.internet_not_available), getString(R.string.str_ok), false);
        }
    }
}
