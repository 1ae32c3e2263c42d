/*
 * Looks up every view the fragment uses in the inflated layout, stores each in the fragment's
 * fields, and gives the download, add-to-list and rate buttons debounced click listeners that all
 * forward to the fragment's one onClick method. The constructor runs on the UI thread once the
 * layout exists. unbind then nulls each field it set and detaches the three listeners. The three
 * clickable views are also held here, so unbind can still reach them after it has cleared the
 * fragment's fields. A second unbind throws.
 */
package com.miretia.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cunoraz.tagview.TagView;
import com.miretia.R;
import com.miretia.customviews.CustomTextView;

/**
 * Binds VideoDetailsFragment's views and routes clicks on add-to-list, download and rate to
 * target.onClick.
 */
public class VideoDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private VideoDetailsFragment target;

  /**
   * Held apart from target.tv_download so unbind can remove its listener after the fragment's
   * field has been nulled.
   */
  private View view_tv_download;

  /**
   * Same role as view_tv_download, for the add-to-list button.
   */
  private View view_tv_add_to_list;

  /**
   * Same role as view_tv_download, for the rate button.
   */
  private View view_tv_rate_video;

  @UiThread
  public VideoDetailsFragment_ViewBinding(final VideoDetailsFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found first as a plain View and then cast, so a
    // failure message names both the field and the onClick binding.
    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // class, so a layout lacking any of these ids fails here at bind time rather than at first
    // use.
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.download_layout = Utils.findRequiredViewAsType(source, R.id.download_layout, "field 'download_layout'", RelativeLayout.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tv_download' and method 'onClick'");
    target.tv_download = Utils.castView(view, R.id.tv_download, "field 'tv_download'", CustomTextView.class);
    view_tv_download = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons call the same method; the fragment tells them apart by the view it
        // receives.
        target.onClick(p0);
      }
    });
    target.tv_video_detail = Utils.findRequiredViewAsType(source, R.id.tv_video_detail, "field 'tv_video_detail'", CustomTextView.class);
    target.tv_play_count = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tv_play_count'", CustomTextView.class);
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", CustomTextView.class);
    target.tv_videoDateTime = Utils.findRequiredViewAsType(source, R.id.tv_videoDateTime, "field 'tv_videoDateTime'", CustomTextView.class);
    target.detail_ratingBar = Utils.findRequiredViewAsType(source, R.id.detail_ratingBar, "field 'detail_ratingBar'", RatingBar.class);
    target.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_to_list, "field 'tv_add_to_list' and method 'onClick'");
    target.tv_add_to_list = Utils.castView(view, R.id.tv_add_to_list, "field 'tv_add_to_list'", CustomTextView.class);
    view_tv_add_to_list = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rate_video, "field 'tv_rate_video' and method 'onClick'");
    target.tv_rate_video = Utils.castView(view, R.id.tv_rate_video, "field 'tv_rate_video'", CustomTextView.class);
    view_tv_rate_video = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.video_tags = Utils.findRequiredViewAsType(source, R.id.video_tags, "field 'video_tags'", TagView.class);
    target.ll_folder = Utils.findRequiredViewAsType(source, R.id.ll_folder, "field 'll_folder'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.recyclerview_download = Utils.findRequiredViewAsType(source, R.id.recyclerview_download, "field 'recyclerview_download'", RecyclerView.class);
    target.scene_layout = Utils.findRequiredViewAsType(source, R.id.scene_layout, "field 'scene_layout'", RelativeLayout.class);
    // Bound as a plain View, so only its presence is checked, not its type.
    target.view_split = Utils.findRequiredView(source, R.id.view_split, "field 'view_split'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsFragment target = this.target;
    // Calling unbind a second time fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.bottom_layout = null;
    target.download_layout = null;
    target.tv_course_name = null;
    target.tv_download = null;
    target.tv_video_detail = null;
    target.tv_play_count = null;
    target.tv_group_name = null;
    target.tv_videoDateTime = null;
    target.detail_ratingBar = null;
    target.tv_rating = null;
    target.tv_add_to_list = null;
    target.tv_rate_video = null;
    target.video_tags = null;
    target.ll_folder = null;
    target.recyclerview = null;
    target.recyclerview_download = null;
    target.scene_layout = null;
    target.view_split = null;

    // Listeners are removed through the stored views, because the fragment's matching fields are
    // already null at this point.
    view_tv_download.setOnClickListener(null);
    view_tv_download = null;
    view_tv_add_to_list.setOnClickListener(null);
    view_tv_add_to_list = null;
    view_tv_rate_video.setOnClickListener(null);
    view_tv_rate_video = null;
  }
}
