/*
 * Shows the text box for writing a new comment or a reply, chosen by the qAParentId argument: a
 * positive value means reply, anything else means a new comment. That choice sets the title, the
 * hint and the blank-input error. The fragment given to newInstance becomes the target fragment.
 * Save with non-blank text hands the trimmed text and qAParentId to the target's
 * postCommentorReply, and Cancel skips posting. After either one the screen closes through the app
 * controller's detailDialog or detailDialogLive, whichever matches the target's type.
 */
package com.miretia.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.customviews.CustomEditTextView;
import com.miretia.customviews.CustomTextView;

public class ReplyCommentFragment extends BaseFragment {
    //region Class Variables
    @BindView(R.id.tv_cancel)
    CustomTextView tv_cancel;
    @BindView(R.id.tv_save)
    CustomTextView tv_save;
    @BindView(R.id.tv_title)
    CustomTextView tv_title;
    @BindView(R.id.et_comment_box)
    CustomEditTextView et_comment_box;


    /**
     * Stays 0 when there are no arguments and becomes -1 when the key is absent; both count as a
     * new comment, because only values above 0 select reply mode.
     */
    private int qAParentId;
    String userId = "";
    //endregion

    //region Overriding Methods
    @OnClick({R.id.tv_cancel, R.id.tv_save})
    public void onClick(View view) {
        // The fragment given to newInstance, as the fragment manager holds it now (restored with
        // this screen after a rotation).
        Fragment mFragment = getTargetFragment();
        switch (view.getId()) {
            case R.id.tv_cancel: {
                // If the target is neither comments fragment, Cancel does nothing, and a missing
                // dialog skips only the close.
                if (mFragment instanceof VideoLiveCommentsFragment) {
                    if (AppControllerPlayMediaShareIQ.getInstance().detailDialogLive != null) {
                        AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.onBackPressed2();
                    }
                } else if (mFragment instanceof VideoCommentsFragment) {
                    if (AppControllerPlayMediaShareIQ.getInstance().detailDialog != null) {
                        AppControllerPlayMediaShareIQ.getInstance().detailDialog.onBackPressed2();
                    }
                }
                break;
            }
            case R.id.tv_save: {
                // Whitespace-only input counts as blank, and the posted text is trimmed, so "  hi
                // " is sent as "hi".
                if (!et_comment_box.getText().toString().trim().isEmpty()) {
                    // Posting happens before the close, and this path also passes the type
                    // "Comment".
                    if (mFragment instanceof VideoCommentsFragment) {
                        ((VideoCommentsFragment) mFragment).postCommentorReply(et_comment_box.getText().toString().trim(), qAParentId, "Comment");
                        if (AppControllerPlayMediaShareIQ.getInstance().detailDialog != null) {
                            AppControllerPlayMediaShareIQ.getInstance().detailDialog.onBackPressed2();
                        }
                    } else if (mFragment instanceof VideoLiveCommentsFragment) {
                        ((VideoLiveCommentsFragment) mFragment).postCommentorReply(et_comment_box.getText().toString().trim(), qAParentId);
                        if (AppControllerPlayMediaShareIQ.getInstance().detailDialogLive != null) {
                            AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.onBackPressed2();
                        }
                    }
                } else {
                    // Blank input keeps the screen open and shows the reply or comment error,
                    // using the same qAParentId rule as the title.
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
    }

    @Override
    public void onFragmentReady() {
        if (getArguments() != null) {
            qAParentId = getArguments().getInt("qAParentId", -1);
        }
        if (qAParentId > 0) {
            tv_title.setText(getActivity().getResources().getString(R.string.reply_comment));
            et_comment_box.setHint(getActivity().getResources().getString(R.string.blank_reply));
            et_comment_box.requestFocus();
        } else {
            tv_title.setText(getActivity().getResources().getString(R.string.add_comment));
            et_comment_box.setHint(getActivity().getResources().getString(R.string.blank_comment));
            et_comment_box.requestFocus();
        }
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.layout_input_comment;
    }
    //endregion

    //region Constructors
    public ReplyCommentFragment() {

    }

    /**
     * The framework uses the empty constructor above when it recreates this screen, so qAParentId
     * must come in through these arguments rather than constructor parameters.
     */
    public static ReplyCommentFragment newInstance(Fragment fragment, Bundle args) {
        ReplyCommentFragment fragment1 = new ReplyCommentFragment();
        fragment1.setArguments(args);
        fragment1.setTargetFragment(fragment, 0);
        return fragment1;
    }
    //endregion

}
