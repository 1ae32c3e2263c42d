/*
 * Connects VideoLiveDetailsFragment's view fields to the views under a root view and sends taps on
 * the rate, add-to-list and download labels to the fragment's onClick. The constructor looks up
 * each id with Butter Knife's required-view helpers, which throw if a view is missing or has the
 * wrong type, and keeps the three clickable views so that unbind can remove their listeners.
 * unbind sets every field it assigned to null, drops the fragment reference and throws if called a
 * second time.
 */
package com.miretia.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cunoraz.tagview.TagView;
import com.miretia.R;
import com.miretia.customviews.CustomTextView;

public class VideoLiveDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; null after unbind, which marks the bindings as cleared.
   */
  private VideoLiveDetailsFragment target;

  /**
   * view7f0903ca keeps the tv_rate_video view so that unbind can remove its click listener.
   */
  private View view7f0903ca;

  /**
   * view7f09037a keeps the tv_add_to_list view for the same reason.
   */
  private View view7f09037a;

  /**
   * view7f090398 keeps the tv_download view for the same reason.
   */
  private View view7f090398;

  /**
   * Must run on the UI thread; source is the root view searched for every id.
   */
  @UiThread
  public VideoLiveDetailsFragment_ViewBinding(final VideoLiveDetailsFragment target, View source) {
    this.target = target;

    target.detail_ratingBar = Utils.findRequiredViewAsType(source, R.id.detail_ratingBar, "field 'detail_ratingBar'", RatingBar.class);
    target.video_tags = Utils.findRequiredViewAsType(source, R.id.video_tags, "field 'video_tags'", TagView.class);
    target.scene_layout = Utils.findRequiredViewAsType(source, R.id.scene_layout, "field 'scene_layout'", RelativeLayout.class);
    target.download_layout = Utils.findRequiredViewAsType(source, R.id.download_layout, "field 'download_layout'", RelativeLayout.class);
    target.ll_folder = Utils.findRequiredViewAsType(source, R.id.ll_folder, "field 'll_folder'", LinearLayout.class);
    target.view_split = Utils.findRequiredView(source, R.id.view_split, "field 'view_split'");
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    // The description string goes into the error message if the id is missing; castView then
    // checks that the view is a CustomTextView.
    view = Utils.findRequiredView(source, R.id.tv_rate_video, "field 'tv_rate_video' and method 'onClick'");
    target.tv_rate_video = Utils.castView(view, R.id.tv_rate_video, "field 'tv_rate_video'", CustomTextView.class);
    view7f0903ca = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives while a previous one is
    // still being handled, so a fast double tap sends one broadcast.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_to_list, "field 'tv_add_to_list' and method 'onClick'");
    target.tv_add_to_list = Utils.castView(view, R.id.tv_add_to_list, "field 'tv_add_to_list'", CustomTextView.class);
    view7f09037a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tv_download' and method 'onClick'");
    target.tv_download = Utils.castView(view, R.id.tv_download, "field 'tv_download'", CustomTextView.class);
    view7f090398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_video_detail = Utils.findRequiredViewAsType(source, R.id.tv_video_detail, "field 'tv_video_detail'", CustomTextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", CustomTextView.class);
    target.tv_videoDateTime = Utils.findRequiredViewAsType(source, R.id.tv_videoDateTime, "field 'tv_videoDateTime'", CustomTextView.class);
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", CustomTextView.class);
    target.tv_play_count = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tv_play_count'", CustomTextView.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.rl_rating_play = Utils.findRequiredViewAsType(source, R.id.rl_rating_play, "field 'rl_rating_play'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLiveDetailsFragment target = this.target;
    // A second unbind fails here instead of working on a cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail_ratingBar = null;
    target.video_tags = null;
    target.scene_layout = null;
    target.download_layout = null;
    target.ll_folder = null;
    target.view_split = null;
    target.recyclerview = null;
    target.tv_rate_video = null;
    target.tv_add_to_list = null;
    target.tv_download = null;
    target.tv_video_detail = null;
    target.tv_course_name = null;
    target.tv_videoDateTime = null;
    target.tv_group_name = null;
    target.tv_play_count = null;
    target.bottom_layout = null;
    target.rl_rating_play = null;

    // Removing the listeners releases the references that the anonymous listeners hold to the
    // fragment.
    view7f0903ca.setOnClickListener(null);
    view7f0903ca = null;
    view7f09037a.setOnClickListener(null);
    view7f09037a = null;
    view7f090398.setOnClickListener(null);
    view7f090398 = null;
  }
}
