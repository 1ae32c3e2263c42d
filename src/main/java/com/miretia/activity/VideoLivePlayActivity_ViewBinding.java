/*
 * Binds the live video play screen's widgets to fields of VideoLivePlayActivity and wires eleven
 * of them to a single click handler. Clickable views are found, cast, stored in a private view
 * field and given a debouncing listener. Every listener forwards to target.Click, so that method
 * must tell the views apart by the view it receives. unbind() nulls the activity's fields first,
 * then detaches each listener through the stored view fields and clears them. Calling unbind()
 * twice throws.
 */
package com.miretia.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.miretia.R;

public class VideoLivePlayActivity_ViewBinding implements Unbinder {
  private VideoLivePlayActivity target;

  /**
   * One of these private fields exists per clickable view. It holds that view only so unbind() can
   * remove its listener after the activity's own field has been nulled.
   */
  private View view7f090382;

  private View view7f090385;

  private View view7f090386;

  private View view7f09019c;

  private View view7f090416;

  private View view7f090290;

  private View view7f0901c8;

  private View view7f0901c1;

  private View view7f090388;

  private View view7f0903d0;

  private View view7f0901c2;

  @UiThread
  public VideoLivePlayActivity_ViewBinding(VideoLivePlayActivity target) {
    // Looks views up under the window's decor view, which requires the activity's content view to
    // be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoLivePlayActivity_ViewBinding(final VideoLivePlayActivity target, View source) {
    this.target = target;

    // This single local is reused for each clickable view: found, cast, saved to its private
    // field, then given a listener.
    View view;
    target.tv_hidden = Utils.findRequiredViewAsType(source, R.id.tv_hidden, "field 'tv_hidden'", TextView.class);
    // A clickable view is first fetched untyped and then cast separately. The error text passed to
    // the lookup mentions both the field and the Click method, so a missing id reports both
    // bindings.
    view = Utils.findRequiredView(source, R.id.tv_audio_first, "field 'tv_audio_first' and method 'Click'");
    target.tv_audio_first = Utils.castView(view, R.id.tv_audio_first, "field 'tv_audio_first'", TextView.class);
    // The untyped reference is saved here. unbind() needs it after target.tv_audio_first has
    // already been set to null.
    view7f090382 = view;
    // The debouncing listener forwards to doClick and filters rapid repeated clicks on bound
    // views, so a double tap does not run Click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same Click method with the clicked view. Any new clickable
        // view must be handled there by its id.
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audio_second, "field 'tv_audio_second' and method 'Click'");
    target.tv_audio_second = Utils.castView(view, R.id.tv_audio_second, "field 'tv_audio_second'", TextView.class);
    view7f090385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audio_third, "field 'tv_audio_third' and method 'Click'");
    target.tv_audio_third = Utils.castView(view, R.id.tv_audio_third, "field 'tv_audio_third'", TextView.class);
    view7f090386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_toolbarLeftIcon, "field 'img_toolbarLeftIcon' and method 'Click'");
    target.img_toolbarLeftIcon = Utils.castView(view, R.id.img_toolbarLeftIcon, "field 'img_toolbarLeftIcon'", ImageView.class);
    view7f09019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // progress_bar, navigation and loader are bound only as fields, with no click handling and no
    // private view field to clean up.
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
    // The overlay over the video is clickable as well, so taps on it reach Click like the button
    // taps do.
    view = Utils.findRequiredView(source, R.id.video_view_overlap, "field 'video_view_overlap' and method 'Click'");
    target.video_view_overlap = Utils.castView(view, R.id.video_view_overlap, "field 'video_view_overlap'", RelativeLayout.class);
    view7f090416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // fl_control and rl_overlap_background are only referenced, not clickable.
    target.fl_control = Utils.findRequiredViewAsType(source, R.id.fl_control, "field 'fl_control'", FrameLayout.class);
    target.rl_overlap_background = Utils.findRequiredViewAsType(source, R.id.rl_overlap_background, "field 'rl_overlap_background'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.player_controller_layout, "field 'player_controller_layout' and method 'Click'");
    target.player_controller_layout = Utils.castView(view, R.id.player_controller_layout, "field 'player_controller_layout'", LinearLayout.class);
    view7f090290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'iv_play_pause' and method 'Click'");
    target.iv_play_pause = Utils.castView(view, R.id.iv_play_pause, "field 'iv_play_pause'", ImageView.class);
    view7f0901c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_landscape, "field 'iv_landscape' and method 'Click'");
    target.iv_landscape = Utils.castView(view, R.id.iv_landscape, "field 'iv_landscape'", ImageView.class);
    view7f0901c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // preview_layout is bound as a field only. The bookmark and tv_reresh views below it are
    // clickable.
    target.preview_layout = Utils.findRequiredViewAsType(source, R.id.preview_layout, "field 'preview_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bookmark, "field 'tv_bookmark' and method 'Click'");
    target.tv_bookmark = Utils.castView(view, R.id.tv_bookmark, "field 'tv_bookmark'", TextView.class);
    view7f090388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reresh, "field 'tv_reresh' and method 'Click'");
    target.tv_reresh = Utils.castView(view, R.id.tv_reresh, "field 'tv_reresh'", TextView.class);
    view7f0903d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // These three layouts are plain field bindings. The landscape back icon after them is the last
    // clickable view.
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", RelativeLayout.class);
    target.header_top = Utils.findRequiredViewAsType(source, R.id.header_top, "field 'header_top'", RelativeLayout.class);
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_landscape_back, "field 'iv_landscape_back' and method 'Click'");
    target.iv_landscape_back = Utils.castView(view, R.id.iv_landscape_back, "field 'iv_landscape_back'", ImageView.class);
    view7f0901c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // recyclerview is the final lookup. If its id is absent, the constructor throws after all the
    // listeners above have already been attached.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLivePlayActivity target = this.target;
    // A second call finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first. The listeners are still removed afterwards through
    // this binding's own view fields, which is why those fields exist.
    target.tv_hidden = null;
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
    target.tv_bookmark = null;
    target.tv_reresh = null;
    target.main_content = null;
    target.header_top = null;
    target.main_layout = null;
    target.iv_landscape_back = null;
    target.recyclerview = null;

    // Removing each listener drops the anonymous object that captured the activity, so the views
    // no longer keep it reachable. Each view field is then cleared too.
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
    view7f090388.setOnClickListener(null);
    view7f090388 = null;
    view7f0903d0.setOnClickListener(null);
    view7f0903d0 = null;
    view7f0901c2.setOnClickListener(null);
    view7f0901c2 = null;
  }
}
