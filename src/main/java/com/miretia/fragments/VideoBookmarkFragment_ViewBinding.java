/*
 * ButterKnife view binder for VideoBookmarkFragment. The constructor writes five required views
 * into the fragment's fields. It attaches debounced click listeners to img_expand and to the four
 * category views general, important, interesting and unclear, each forwarding to target.onClick.
 * The category views get no fragment fields; only the holders here keep them, so unbind can detach
 * their listeners. unbind clears the fields, removes all five listeners and drops target, and
 * calling it twice throws IllegalStateException.
 */
package com.miretia.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miretia.R;

/**
 * Binds VideoBookmarkFragment's views and routes clicks on the four bookmark categories and
 * img_expand to target.onClick.
 */
public class VideoBookmarkFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks a repeated unbind.
   */
  private VideoBookmarkFragment target;

  private View view_img_expand;

  private View view_tv_general;

  private View view_tv_important;

  private View view_tv_interesting;

  private View view_tv_unclear;

  @UiThread
  public VideoBookmarkFragment_ViewBinding(final VideoBookmarkFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if source has no such id or the view is not of the given
    // class.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_heading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'tv_heading'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    // img_expand is both a field and a click target, so it is found once, then cast and wired.
    view = Utils.findRequiredView(source, R.id.img_expand, "field 'img_expand' and method 'onClick'");
    target.img_expand = Utils.castView(view, R.id.img_expand, "field 'img_expand'", ImageView.class);
    view_img_expand = view;
    // All five listeners call the same target.onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_nothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'll_nothing'", LinearLayout.class);
    // Only a listener is bound here; the description mentions no field because the fragment keeps
    // none for this view.
    view = Utils.findRequiredView(source, R.id.tv_general, "method 'onClick'");
    view_tv_general = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_important, "method 'onClick'");
    view_tv_important = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interesting, "method 'onClick'");
    view_tv_interesting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unclear, "method 'onClick'");
    view_tv_unclear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoBookmarkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tv_heading = null;
    target.progress_bar = null;
    target.img_expand = null;
    target.ll_nothing = null;

    // Each listener captures target, so removing them stops the views from holding the fragment
    // after unbind.
    view_img_expand.setOnClickListener(null);
    view_img_expand = null;
    view_tv_general.setOnClickListener(null);
    view_tv_general = null;
    view_tv_important.setOnClickListener(null);
    view_tv_important = null;
    view_tv_interesting.setOnClickListener(null);
    view_tv_interesting = null;
    view_tv_unclear.setOnClickListener(null);
    view_tv_unclear = null;
  }
}
