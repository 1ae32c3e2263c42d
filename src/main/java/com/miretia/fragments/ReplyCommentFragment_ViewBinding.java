/*
 * ButterKnife view binder for ReplyCommentFragment. The constructor finds four required views in
 * source and writes them into the fragment's fields. tv_cancel and tv_save also get debounced
 * listeners that forward to target.onClick, and they are kept here so unbind can detach them.
 * unbind nulls the fields, removes both listeners and drops target, after which a second call
 * throws.
 */
package com.miretia.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miretia.R;
import com.miretia.customviews.CustomEditTextView;
import com.miretia.customviews.CustomTextView;

/**
 * Binds ReplyCommentFragment's views and routes clicks on cancel and save to target.onClick.
 */
public class ReplyCommentFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how unbind detects a second call.
   */
  private ReplyCommentFragment target;

  private View view_tv_cancel;

  private View view_tv_save;

  @UiThread
  public ReplyCommentFragment_ViewBinding(final ReplyCommentFragment target, View source) {
    this.target = target;

    View view;
    // Throws if source lacks tv_cancel; the description string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", CustomTextView.class);
    view_tv_cancel = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", CustomTextView.class);
    view_tv_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one call.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.et_comment_box = Utils.findRequiredViewAsType(source, R.id.et_comment_box, "field 'et_comment_box'", CustomEditTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancel = null;
    target.tv_save = null;
    target.tv_title = null;
    target.et_comment_box = null;

    view_tv_cancel.setOnClickListener(null);
    view_tv_cancel = null;
    view_tv_save.setOnClickListener(null);
    view_tv_save = null;
  }
}
