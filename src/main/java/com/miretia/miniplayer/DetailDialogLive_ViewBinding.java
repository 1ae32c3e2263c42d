/*
 * Binds views from a source layout into the view fields of a DetailDialogLive target, and sends
 * clicks on nine of those views to target.Click. The constructor looks up each view by resource ID
 * through butterknife's Utils and stores it on the target. Each clickable view is also kept in a
 * private field of this class, so that unbind can remove its listener later. unbind then nulls the
 * target's view fields and those private fields, and it can run only once per instance.
 */
package com.miretia.miniplayer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.miretia.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class DetailDialogLive_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared.
   */
  private DetailDialogLive target;

  /**
   * Like the eight fields below it, this holds one clickable view only so that unbind can detach
   * its listener without a second lookup.
   */
  private View view7f090382;

  private View view7f090385;

  private View view7f090386;

  private View view7f09019c;

  private View view7f090416;

  private View view7f090290;

  private View view7f0901c8;

  private View view7f0901c1;

  private View view7f0901c2;

  /**
   * Must run on the UI thread. Each required lookup throws if its ID is missing or has the wrong
   * type, and that exception leaves the fields assigned before it in place on the target.
   */
  @UiThread
  public DetailDialogLive_ViewBinding(final DetailDialogLive target, View source) {
    this.target = target;

    // Reused scratch reference for each clickable view in turn, between its lookup, cast, storage
    // and listener setup.
    View view;
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mLayout'", SlidingUpPanelLayout.class);
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.fl_video_layout, "field 'video_layout'", FrameLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.fl_parent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'fl_parent'", FrameLayout.class);
    target.video_rel_layout = Utils.findRequiredViewAsType(source, R.id.video_rel_layout, "field 'video_rel_layout'", RelativeLayout.class);
    // Lookup and cast are split for clickable views so the same View reference can be kept in a
    // private field and given a listener. The description string names both the field and the
    // method, and it appears in the error if the lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_audio_first, "field 'tv_audio_first' and method 'Click'");
    target.tv_audio_first = Utils.castView(view, R.id.tv_audio_first, "field 'tv_audio_first'", TextView.class);
    view7f090382 = view;
    // Butterknife's debouncing listener drops clicks that arrive in quick succession, so a fast
    // double tap reaches Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls this same method with itself as the argument, so Click must
        // tell the nine sources apart, for example by view ID.
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audio_second, "field 'tv_audio_second' and method 'Click'");
    target.tv_audio_second = Utils.castView(view, R.id.tv_audio_second, "field 'tv_audio_second'", TextView.class);
    view7f090385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audio_third, "field 'tv_audio_third' and method 'Click'");
    target.tv_audio_third = Utils.castView(view, R.id.tv_audio_third, "field 'tv_audio_third'", TextView.class);
    view7f090386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_toolbarLeftIcon, "field 'img_toolbarLeftIcon' and method 'Click'");
    target.img_toolbarLeftIcon = Utils.castView(view, R.id.img_toolbarLeftIcon, "field 'img_toolbarLeftIcon'", ImageView.class);
    view7f09019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    // Views with no click handler are looked up and cast in one call, and no reference to them is
    // kept here.
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
    // The overlay and the controller layout are clickable containers, so taps on them reach the
    // same Click method as the buttons inside.
    view = Utils.findRequiredView(source, R.id.video_view_overlap, "field 'video_view_overlap' and method 'Click'");
    target.video_view_overlap = Utils.castView(view, R.id.video_view_overlap, "field 'video_view_overlap'", RelativeLayout.class);
    view7f090416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    target.fl_control = Utils.findRequiredViewAsType(source, R.id.fl_control, "field 'fl_control'", FrameLayout.class);
    target.rl_overlap_background = Utils.findRequiredViewAsType(source, R.id.rl_overlap_background, "field 'rl_overlap_background'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.player_controller_layout, "field 'player_controller_layout' and method 'Click'");
    target.player_controller_layout = Utils.castView(view, R.id.player_controller_layout, "field 'player_controller_layout'", LinearLayout.class);
    view7f090290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'iv_play_pause' and method 'Click'");
    target.iv_play_pause = Utils.castView(view, R.id.iv_play_pause, "field 'iv_play_pause'", ImageView.class);
    view7f0901c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_landscape, "field 'iv_landscape' and method 'Click'");
    target.iv_landscape = Utils.castView(view, R.id.iv_landscape, "field 'iv_landscape'", ImageView.class);
    view7f0901c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    // These three containers are bound as plain fields without listeners, like the other
    // non-clickable views.
    target.preview_layout = Utils.findRequiredViewAsType(source, R.id.preview_layout, "field 'preview_layout'", LinearLayout.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", RelativeLayout.class);
    target.header_top = Utils.findRequiredViewAsType(source, R.id.header_top, "field 'header_top'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_landscape_back, "field 'iv_landscape_back' and method 'Click'");
    target.iv_landscape_back = Utils.castView(view, R.id.iv_landscape_back, "field 'iv_landscape_back'", ImageView.class);
    view7f0901c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared. A second call sees null and
    // throws instead of nulling the fields of a target that is already unbound.
    DetailDialogLive target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the target from holding views from the source hierarchy
    // after unbind.
    target.mLayout = null;
    target.video_layout = null;
    target.ll_bottom = null;
    target.ll_top = null;
    target.fl_parent = null;
    target.video_rel_layout = null;
    target.tv_audio_first = null;
    target.tv_audio_second = null;
    target.tv_audio_third = null;
    target.img_toolbarLeftIcon = null;
    target.progress_bar = null;
    target.navigation = null;
    target.loader = null;
    target.video_view_overlap = null;
    target.fl_control = null;
    target.rl_overlap_background = null;
    target.player_controller_layout = null;
    target.iv_play_pause = null;
    target.iv_landscape = null;
    target.preview_layout = null;
    target.main_content = null;
    target.header_top = null;
    target.iv_landscape_back = null;

    // Listeners are removed before each reference is dropped. Each anonymous listener captures the
    // target, so a view left with its listener would still reach the target through it.
    view7f090382.setOnClickListener(null);
    view7f090382 = null;
    view7f090385.setOnClickListener(null);
    view7f090385 = null;
    view7f090386.setOnClickListener(null);
    view7f090386 = null;
    view7f09019c.setOnClickListener(null);
    view7f09019c = null;
    view7f090416.setOnClickListener(null);
    view7f090416 = null;
    view7f090290.setOnClickListener(null);
    view7f090290 = null;
    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
    view7f0901c2.setOnClickListener(null);
    view7f0901c2 = null;
  }
}
