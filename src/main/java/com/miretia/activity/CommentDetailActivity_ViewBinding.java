/*
 * Connects the comment-detail screen's layout views to the activity's fields, sends clicks on the
 * save view to the activity's onClick, and undoes that wiring on unbind. The one-argument
 * constructor finds views under the window's decor view and hands off to the two-argument form.
 * Each lookup throws if the id is missing or the view has a different type. The save view is also
 * kept in its own field so unbind can detach its listener after the target's fields are nulled.
 * unbind may be called only once.
 */
package com.miretia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miretia.R;
import com.miretia.customviews.CustomEditTextView;
import com.miretia.customviews.CustomTextView;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null so a second unbind call can be
   * detected.
   */
  private CommentDetailActivity target;

  /**
   * Save view reference, kept only so unbind can remove the click listener attached here.
   */
  private View tvSaveView;

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    // Uses the decor view as the lookup root, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPageName = Utils.findRequiredViewAsType(source, R.id.tvPageName, "field 'tvPageName'", CustomTextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.img_toolbarLeftIcon = Utils.findRequiredViewAsType(source, R.id.img_toolbarLeftIcon, "field 'img_toolbarLeftIcon'", ImageView.class);
    target.ll_nothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'll_nothing'", LinearLayout.class);
    target.rv_comments_sub = Utils.findRequiredViewAsType(source, R.id.rv_comments_sub, "field 'rv_comments_sub'", RecyclerView.class);
    // The save view is first found as a plain View so one lookup can be both cast into the field
    // and given a listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", CustomTextView.class);
    tvSaveView = view;
    // The debouncing wrapper drops repeat clicks that come in quick succession, so rapid taps on
    // save reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_comment_box = Utils.findRequiredViewAsType(source, R.id.et_comment_box, "field 'et_comment_box'", CustomEditTextView.class);
    target.lower_container = Utils.findRequiredViewAsType(source, R.id.lower_container, "field 'lower_container'", LinearLayout.class);
    target.rel_mainLayout = Utils.findRequiredViewAsType(source, R.id.rel_mainLayout, "field 'rel_mainLayout'", RelativeLayout.class);
    target.rel_rowMainLayout = Utils.findRequiredViewAsType(source, R.id.rel_rowMainLayout, "field 'rel_rowMainLayout'", RelativeLayout.class);
    target.iv_userDP = Utils.findRequiredViewAsType(source, R.id.iv_userDP, "field 'iv_userDP'", ImageView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_responses = Utils.findRequiredViewAsType(source, R.id.tv_responses, "field 'tv_responses'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity target = this.target;
    // A second unbind finds target null and fails at once instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvPageName = null;
    target.progress_bar = null;
    target.img_toolbarLeftIcon = null;
    target.ll_nothing = null;
    target.rv_comments_sub = null;
    target.tv_save = null;
    target.et_comment_box = null;
    target.lower_container = null;
    target.rel_mainLayout = null;
    target.rel_rowMainLayout = null;
    target.iv_userDP = null;
    target.tv_comment = null;
    target.tv_time = null;
    target.tv_responses = null;
    target.tv_name = null;

    // The anonymous listener captures the activity, so removing it means the view no longer
    // reaches the activity through it.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
