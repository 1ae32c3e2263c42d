/*
 * Shows one parent comment with its replies and lets the user post a new reply to it. The parent
 * arrives as the first element of the "getCommentsData" intent list, which init copies into the
 * app-wide videoReplyDataList; its bookmark id becomes qAParentId, the parent id sent with every
 * post. Posting sends the text through the REST client and, on a successful response, broadcasts
 * "broadcast_update_comment". While registered, the activity listens for "broadcast_update_reply"
 * and reloads the parent from the shared videoCommentsDataList, rebuilding the reply list and
 * response count. Views must be bound before init runs, since init writes to them.
 */
package com.miretia.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amulyakhare.textdrawable.TextDrawable;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.adapters.CommentsReplyAdapter;
import com.miretia.customviews.CustomEditTextView;
import com.miretia.customviews.CustomTextView;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.DateFactory;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentDetailActivity extends AppCompatActivity {
    /**
     * Refers to this same instance for its whole life and is passed to helpers that need an
     * Activity or Context.
     */
    Activity mActivity = CommentDetailActivity.this;
    private static final String TAG = "CommentDetailActivity";
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lower_container)
    LinearLayout lower_container;
    @BindView(R.id.img_toolbarLeftIcon)
    ImageView img_toolbarLeftIcon;
    @BindView(R.id.rel_mainLayout)
    RelativeLayout rel_mainLayout;
    @BindView(R.id.ll_nothing)
    LinearLayout ll_nothing;
    @BindView(R.id.tvPageName)
    CustomTextView tvPageName;
    boolean isShowLoader = true;
    @BindView(R.id.rel_rowMainLayout)
    RelativeLayout rel_rowMainLayout;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_responses)
    TextView tv_responses;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.iv_userDP)
    ImageView iv_userDP;
    @BindView(R.id.et_comment_box)
    CustomEditTextView et_comment_box;
    @BindView(R.id.tv_save)
    CustomTextView tv_save;
    @BindView(R.id.rv_comments_sub)
    RecyclerView rv_comments_sub;
    /**
     * Replaced by a new instance each time update_reply finds the parent, rather than updated in
     * place.
     */
    private CommentsReplyAdapter commentsReplyAdapter;
    private LinearLayoutManager linearLayoutManager = null;
    /**
     * Bookmark id of the parent comment; stays 0 when no parent data arrived, which onClick reads
     * as a blank top-level comment rather than a blank reply.
     */
    private int qAParentId;
    String userId = "";
    String mCourseScheduleId = "";
    /**
     * Keeps update_reply from being registered twice when onResume runs repeatedly, and from being
     * unregistered when it never was.
     */
    boolean receiver_registered;

    private void init() {
        // The shared reply list is replaced only when the intent carries one; otherwise whatever
        // the singleton already holds is shown, and mCourseScheduleId stays empty.
        if (getIntent() != null && getIntent().getParcelableArrayListExtra("getCommentsData") != null) {
            AppControllerPlayMediaShareIQ.getInstance().videoReplyDataList = getIntent().getParcelableArrayListExtra("getCommentsData");
            mCourseScheduleId = getIntent().getStringExtra("mCourseScheduleId");
        }
        userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
        linearLayoutManager = new LinearLayoutManager(mActivity);
        // Turning off change animations stops rows from cross-fading when the adapter is swapped
        // or notified.
        RecyclerView.ItemAnimator animation = rv_comments_sub.getItemAnimator();
        if (animation instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animation).setSupportsChangeAnimations(false);
        }
        rv_comments_sub.setLayoutManager(linearLayoutManager);

        // Everything below reads element 0 only; an empty or missing list leaves the header views
        // blank and the RecyclerView without an adapter.
        if (AppControllerPlayMediaShareIQ.getInstance().videoReplyDataList != null && AppControllerPlayMediaShareIQ.getInstance().videoReplyDataList.size() > 0) {
            qAParentId = AppControllerPlayMediaShareIQ.getInstance().videoReplyDataList.get(0).getBookmarkId();

            // Initials shown in the avatar: first letters of the first two words, or the first two letters of a single word
            String fullName = (AppControllerPlayMediaShareIQ.getInstance().videoReplyDataList.get(0).getFullName()).trim();
            String userName = "";
            // For example "John Doe" gives "JD" and "Alexander" gives "Al", drawn upper-cased by
            // the builder; a name of two characters or fewer leaves the initials empty.
            if (fullName.length() > 2) {
                if (fullName.split("\\s+").length > 1)
                    userName = fullName.split("\\s+")[0].substring(0, 1) + fullName.split("\\s+")[1].substring(0, 1);
                else
                    userName = fullName.split("\\s+")[0].substring(0, 2);
            }

            // Builds a round badge filled with the grey border color, with a border width of 2 and
            // the initials forced to upper case.
            TextDrawable textDrawable = TextDrawable.builder()
                    .beginConfig()
                    .textColor(mActivity.getResources().getColor(R.color.colorPrimary))
                    .withBorder(2)
                    .toUpperCase()
                    .endConfig()
                    .buildRound(userName, mActivity.getResources().getColor(R.color.color_grey_border_editText));
            iv_userDP.setImageDrawable(textDrawable);

            tv_comment.setText(AppControllerPlayMediaShareIQ.getInstance().videoReplyDataList.get(0).getCommentText());
            tv_time.setText(DateFactory.getInstance().getConvertedDateComment(String.valueOf(AppControllerPlayMediaShareIQ.getInstance().videoReplyDataList.get(0).getDateAdded())));
            // Plural only above one: 3 children give "3 Responses", 1 gives "1 Response" and 0
            // gives "0 Response".
            tv_responses.setText((AppControllerPlayMediaShareIQ.getInstance().videoReplyDataList.get(0).getChildItems().size() > 1) ? AppControllerPlayMediaShareIQ.getInstance().videoReplyDataList.get(0).getChildItems().size() + " Responses" : AppControllerPlayMediaShareIQ.getInstance().videoReplyDataList.get(0).getChildItems().size() + " Response");
            tv_name.setText(AppControllerPlayMediaShareIQ.getInstance().videoReplyDataList.get(0).getFullName());
            // The adapter gets the parent's own child list, so replies appear in the order that
            // list holds.
            commentsReplyAdapter = new CommentsReplyAdapter(mActivity, CommentDetailActivity.this, AppControllerPlayMediaShareIQ.getInstance().videoReplyDataList.get(0).getChildItems());
            rv_comments_sub.setAdapter(commentsReplyAdapter);
        }
    }

    @OnClick(R.id.tv_save)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                Utils.hideSoftKeyboard(mActivity);
                // The text is trimmed both for this check and for the post, so whitespace-only
                // input counts as blank.
                if (!et_comment_box.getText().toString().trim().isEmpty()) {
                    postCommentorReply(et_comment_box.getText().toString().trim(), qAParentId);
                } else {
                    // A positive parent id means a reply is being written, so the reply-specific
                    // blank error is shown; otherwise the comment error.
                    if (qAParentId > 0) {
                        et_comment_box.setError(mActivity.getResources().getString(R.string.err_blank_reply));
                        et_comment_box.requestFocus();
                    } else {
                        et_comment_box.setError(mActivity.getResources().getString(R.string.err_blank_comment));
                        et_comment_box.requestFocus();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_details);
        // Must run before init and any other use of the @BindView fields, which are null until
        // bound.
        ButterKnife.bind(this);
        Utils.toolBarBackButton(toolbar, this, true);
        Utils.setupTouchUI(rel_mainLayout, this);

        tvPageName.setText("");
        img_toolbarLeftIcon.setVisibility(View.GONE);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume; the flag is reset so a later onResume could
        // register again.
        if (receiver_registered) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(update_reply);
            receiver_registered = false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Scans the shared comment list for the entry whose bookmark id matches the shown parent,
     * makes that entry the only element of videoReplyDataList, and redraws the count and replies
     * from its children. The progress bar is hidden whether or not a match was found, and any
     * exception is printed rather than rethrown.
     */
    BroadcastReceiver update_reply = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "update_reply called");

                if (AppControllerPlayMediaShareIQ.getInstance().videoCommentsDataList.size() > 0) {
                    for (int i = 0; i < AppControllerPlayMediaShareIQ.getInstance().videoCommentsDataList.size(); i++) {
                        // Compared with equals, so the two ids match by value rather than by
                        // reference.
                        if (AppControllerPlayMediaShareIQ.getInstance().videoCommentsDataList.get(i).getBookmarkId().equals(AppControllerPlayMediaShareIQ.getInstance().videoReplyDataList.get(0).getBookmarkId())) {
                            AppControllerPlayMediaShareIQ.getInstance().videoReplyDataList.clear();
                            AppControllerPlayMediaShareIQ.getInstance().videoReplyDataList.add(AppControllerPlayMediaShareIQ.getInstance().videoCommentsDataList.get(i));

                            tv_responses.setText((AppControllerPlayMediaShareIQ.getInstance().videoReplyDataList.get(0).getChildItems().size() > 1) ? AppControllerPlayMediaShareIQ.getInstance().videoReplyDataList.get(0).getChildItems().size() + " Responses" : AppControllerPlayMediaShareIQ.getInstance().videoReplyDataList.get(0).getChildItems().size() + " Response");
                            commentsReplyAdapter = new CommentsReplyAdapter(mActivity, CommentDetailActivity.this, AppControllerPlayMediaShareIQ.getInstance().videoReplyDataList.get(0).getChildItems());
                            rv_comments_sub.setAdapter(commentsReplyAdapter);
                            commentsReplyAdapter.notifyDataSetChanged();
                        }
                    }
                }
                progress_bar.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (!receiver_registered) {
            // Listens only for the local "broadcast_update_reply" action within this app's
            // process.
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(update_reply, new IntentFilter("broadcast_update_reply"));
            receiver_registered = true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Sends the trimmed text with the parent id, the stored user id and the course schedule id as
     * form fields. With no network nothing is sent and an alert explains why.
     */
    public void postCommentorReply(final String comment, int qAParentId) {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            // The bar stays visible after a successful response; only update_reply, an error
            // response, onFailure or the no-network branch hide it.
            progress_bar.setVisibility(View.VISIBLE);
            // The stored token is read fresh on each post and passed with the request.
            String authorizationToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            HashMap<String, String> map = new HashMap<>();
            map.put("qAParentId", String.valueOf(qAParentId));
            map.put("text", comment);
            map.put("ProfileId", userId);
            map.put("courseScheduleId", "" + mCourseScheduleId);

            // Cleared as soon as the request is queued; the typed text is put back only when the
            // server answers with an error status, not when the call itself fails.
            et_comment_box.setText("");
            AppControllerPlayMediaShareIQ.getRestClient().getRestService().postComments("YOUR_SUBSCRIPTION_KEY", authorizationToken, map)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                            try {
                                if (Utils.showLogs)
                                    Log.e(TAG, "postComments-----");

                                if (!response.isSuccessful()) {
                                    progress_bar.setVisibility(View.GONE);
                                    et_comment_box.setText(comment);
                                    if (mActivity != null)
                                        DialogFactory.getInstance().showAlertDialog(mActivity, "", Toast.LENGTH_SHORT, getString(R.string.network_error), getString(R.string.str_ok), false);
                                    return;
                                }

                                // Announces through the application context that comments changed;
                                // the replies shown here refresh only when a
                                // "broadcast_update_reply" broadcast later arrives.
                                Intent intent = new Intent("broadcast_update_comment");
                                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
                                response.body();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                            // On a failed call the bar is hidden and a network-error alert is
                            // shown, while the cleared text box stays empty.
                            progress_bar.setVisibility(View.GONE);
                            if (mActivity != null)
                                DialogFactory.getInstance().showAlertDialog(mActivity, "", Toast.LENGTH_SHORT, getString(R.string.network_error), getString(R.string.str_ok), false);
                        }
                    });
        } else {
            // Hiding the bar here matters only if an earlier post left it visible.
            progress_bar.setVisibility(View.GONE);
            if (mActivity != null)
                DialogFactory.getInstance().showAlertDialog(mActivity, "", Toast.LENGTH_SHORT, getString(R.string.internet_not_available), getString(R.string.str_ok), false);
        }
    }
}
