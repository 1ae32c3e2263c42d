/*
 * ButterKnife binding for VideoLiveBookmarkFragment: it assigns the progress bar, list,
 * empty-state layout, expand image and heading to the fragment's fields. It also attaches click
 * listeners to the expand image and the four labels general, important, interesting and unclear.
 * Every listener forwards the clicked view to the fragment's single onClick. The clickable views
 * are kept in the binding so unbind can detach their listeners after nulling the fragment fields;
 * a second unbind throws.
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

public class VideoLiveBookmarkFragment_ViewBinding implements Unbinder {
  private VideoLiveBookmarkFragment target;

  /**
   * Each view reference below is held only so unbind can remove its listener; the four label views
   * are not fragment fields.
   */
  private View imgExpandView;

  private View tvGeneralView;

  private View tvImportantView;

  private View tvInterestingView;

  private View tvUnclearView;

  @UiThread
  public VideoLiveBookmarkFragment_ViewBinding(final VideoLiveBookmarkFragment target,
      View source) {
    this.target = target;

    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ll_nothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'll_nothing'", LinearLayout.class);
    View view;
    // img_expand is both a field and a click source, so it is found untyped first and cast
    // separately; the message names both uses for a missing view.
    view = Utils.findRequiredView(source, R.id.img_expand, "field 'img_expand' and method 'onClick'");
    target.img_expand = Utils.castView(view, R.id.img_expand, "field 'img_expand'", ImageView.class);
    imgExpandView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so one handler can tell the five sources apart.
        target.onClick(clickedView);
      }
    });
    target.tv_heading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'tv_heading'", TextView.class);
    // Only a click target: the view is looked up but not stored in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_general, "method 'onClick'");
    tvGeneralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_important, "method 'onClick'");
    tvImportantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interesting, "method 'onClick'");
    tvInterestingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unclear, "method 'onClick'");
    tvUnclearView = view;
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
    VideoLiveBookmarkFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_bar = null;
    target.recyclerview = null;
    target.ll_nothing = null;
    target.img_expand = null;
    target.tv_heading = null;

    // The anonymous listeners hold the fragment, so removing them stops these views from keeping
    // it reachable after unbind.
    imgExpandView.setOnClickListener(null);
    imgExpandView = null;
    tvGeneralView.setOnClickListener(null);
    tvGeneralView = null;
    tvImportantView.setOnClickListener(null);
    tvImportantView = null;
    tvInterestingView.setOnClickListener(null);
    tvInterestingView = null;
    tvUnclearView.setOnClickListener(null);
    tvUnclearView = null;
  }
}
