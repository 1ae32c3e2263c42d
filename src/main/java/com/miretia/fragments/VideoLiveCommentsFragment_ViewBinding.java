/*
 * Connects the fragment's annotated fields to views in its layout, and routes clicks on tv_save,
 * tv_cancel and tv_add_comment to the fragment's onClick. The constructor finds each view by ID in
 * source and checks that it exists and has the field's type. It also keeps the three click views
 * so unbind can remove their listeners. unbind clears every field and listener and may run only
 * once per binding.
 */
package com.miretia.fragments;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miretia.R;
import com.miretia.customviews.CustomEditTextView;
import com.miretia.customviews.CustomTextView;

public class VideoLiveCommentsFragment_ViewBinding implements Unbinder {
  private VideoLiveCommentsFragment target;

  private View viewTvSave;

  private View viewTvCancel;

  private View viewTvAddComment;

  @UiThread
  public VideoLiveCommentsFragment_ViewBinding(final VideoLiveCommentsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the ID is missing
    // or the view has another type, so a layout mismatch fails at bind time rather than later.
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.tv_hidden = Utils.findRequiredViewAsType(source, R.id.tv_hidden, "field 'tv_hidden'", CustomTextView.class);
    target.ll_nothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'll_nothing'", LinearLayout.class);
    target.tv_comments_count = Utils.findRequiredViewAsType(source, R.id.tv_comments_count, "field 'tv_comments_count'", CustomTextView.class);
    target.rv_comments_sub = Utils.findRequiredViewAsType(source, R.id.rv_comments_sub, "field 'rv_comments_sub'", RecyclerView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.img_expand = Utils.findRequiredViewAsType(source, R.id.img_expand, "field 'img_expand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", CustomTextView.class);
    viewTvSave = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap on save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", CustomTextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.et_comment_box = Utils.findRequiredViewAsType(source, R.id.et_comment_box, "field 'et_comment_box'", CustomEditTextView.class);
    target.lower_container = Utils.findRequiredViewAsType(source, R.id.lower_container, "field 'lower_container'", LinearLayout.class);
    // tv_add_comment has no field in the fragment; the view is kept only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_add_comment, "method 'onClick'");
    viewTvAddComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before anything else, so a second unbind call hits the exception above.
    VideoLiveCommentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_bar = null;
    target.tv_hidden = null;
    target.ll_nothing = null;
    target.tv_comments_count = null;
    target.rv_comments_sub = null;
    target.expandableListView = null;
    target.img_expand = null;
    target.tv_save = null;
    target.tv_cancel = null;
    target.tv_title = null;
    target.et_comment_box = null;
    target.lower_container = null;

    // Removing the listeners stops these views from calling back into the fragment after unbind.
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvAddComment.setOnClickListener(null);
    viewTvAddComment = null;
  }
}
