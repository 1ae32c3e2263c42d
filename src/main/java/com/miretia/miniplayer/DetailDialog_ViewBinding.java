/*
 * Connects a DetailDialog's layout views to its fields, and sends clicks on nine of them to the
 * dialog's Click method; unbind later undoes both. The constructor finds each view by resource id
 * inside the given source view, casts it to the field's type and stores it on the target. For each
 * clickable view it also keeps the view in a private field and sets a debounced listener. unbind
 * reverses this once: it nulls every bound field on the dialog and clears each stored listener, so
 * it must follow construction and run only once.
 */
package com.miretia.miniplayer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.miretia.R;
import com.miretia.customviews.DottedSeekBar;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Implements Unbinder so the caller can hold this object and later release the views through
 * unbind.
 */
public class DetailDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields get filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private DetailDialog target;

  /**
   * Kept only so unbind can remove the click listener later; the same holds for the eight view
   * fields below.
   */
  private View viewImgToolbarLeftIcon;

  private View viewIvLandscapeBack;

  private View viewVideoLayout;

  private View viewIvPreviewFirst;

  private View viewIvPreviewSecond;

  private View viewIvPreviewThird;

  private View viewIvPreviewFour;

  private View viewIvLandscape;

  private View viewIvCaptionShow;

  /**
   * Must run on the main thread, because view lookups and listener setup touch views. Each
   * required lookup throws with a message naming the field if the id is absent from source, and
   * each cast throws if the view has a different class. So the layout must contain every one of
   * these ids with matching types.
   */
  @UiThread
  public DetailDialog_ViewBinding(DetailDialog target, View source) {
    this.target = target;

    // Reused for each view that needs both a field assignment and a click listener.
    View view;
    // The description names both the field and the Click method, so a missing view reports
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.img_toolbarLeftIcon, "field 'img_toolbarLeftIcon' and method 'Click'");
    target.img_toolbarLeftIcon = Utils.castView(view, R.id.img_toolbarLeftIcon, "field 'img_toolbarLeftIcon'", ImageView.class);
    viewImgToolbarLeftIcon = view;
    // Every listener passes the clicked view to target.Click, so Click has to tell the nine views
    // apart, for example by id. The debouncing base class ignores further clicks until the main
    // thread has run the re-enable step it posts after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This target is the constructor parameter captured by the listener, not the field.
        // Nulling the field in unbind therefore does not detach it; only clearing the listener
        // does.
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_landscape_back, "field 'iv_landscape_back' and method 'Click'");
    target.iv_landscape_back = Utils.castView(view, R.id.iv_landscape_back, "field 'iv_landscape_back'", ImageView.class);
    viewIvLandscapeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // Views that need only a field are found and cast in one call, with no listener.
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", VideoView.class);
    // Field name and id differ here: mLayout is filled from the sliding_layout id.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mLayout'", SlidingUpPanelLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    // video_layout is filled from the fl_video_layout id, and the container itself receives
    // clicks.
    view = Utils.findRequiredView(source, R.id.fl_video_layout, "field 'video_layout' and method 'Click'");
    target.video_layout = Utils.castView(view, R.id.fl_video_layout, "field 'video_layout'", FrameLayout.class);
    viewVideoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.video_rel_layout = Utils.findRequiredViewAsType(source, R.id.video_rel_layout, "field 'video_rel_layout'", RelativeLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", LinearLayout.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.fl_parent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'fl_parent'", FrameLayout.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_preview_first, "field 'iv_preview_first' and method 'Click'");
    target.iv_preview_first = Utils.castView(view, R.id.iv_preview_first, "field 'iv_preview_first'", ImageView.class);
    viewIvPreviewFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_preview_second, "field 'iv_preview_second' and method 'Click'");
    target.iv_preview_second = Utils.castView(view, R.id.iv_preview_second, "field 'iv_preview_second'", ImageView.class);
    viewIvPreviewSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_preview_third, "field 'iv_preview_third' and method 'Click'");
    target.iv_preview_third = Utils.castView(view, R.id.iv_preview_third, "field 'iv_preview_third'", ImageView.class);
    viewIvPreviewThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_preview_four, "field 'iv_preview_four' and method 'Click'");
    target.iv_preview_four = Utils.castView(view, R.id.iv_preview_four, "field 'iv_preview_four'", ImageView.class);
    viewIvPreviewFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // The four audio labels and the caption label are only bound as fields, so clicks on them do
    // not reach Click.
    target.tv_audio_first = Utils.findRequiredViewAsType(source, R.id.tv_audio_first, "field 'tv_audio_first'", TextView.class);
    target.tv_audio_second = Utils.findRequiredViewAsType(source, R.id.tv_audio_second, "field 'tv_audio_second'", TextView.class);
    target.tv_audio_third = Utils.findRequiredViewAsType(source, R.id.tv_audio_third, "field 'tv_audio_third'", TextView.class);
    target.tv_audio_four = Utils.findRequiredViewAsType(source, R.id.tv_audio_four, "field 'tv_audio_four'", TextView.class);
    target.tv_show_captions = Utils.findRequiredViewAsType(source, R.id.tv_show_captions, "field 'tv_show_captions'", TextView.class);
    target.player_controller_layout = Utils.findRequiredViewAsType(source, R.id.player_controller_layout, "field 'player_controller_layout'", LinearLayout.class);
    target.fl_control = Utils.findRequiredViewAsType(source, R.id.fl_control, "field 'fl_control'", FrameLayout.class);
    target.rl_overlap_background = Utils.findRequiredViewAsType(source, R.id.rl_overlap_background, "field 'rl_overlap_background'", RelativeLayout.class);
    target.audio_playing_layout = Utils.findRequiredViewAsType(source, R.id.audio_playing_layout, "field 'audio_playing_layout'", RelativeLayout.class);
    target.right_layout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'right_layout'", RelativeLayout.class);
    target.iv_play_pause = Utils.findRequiredViewAsType(source, R.id.iv_play_pause, "field 'iv_play_pause'", ImageView.class);
    target.iv_skip_backword = Utils.findRequiredViewAsType(source, R.id.iv_skip_backword, "field 'iv_skip_backword'", ImageView.class);
    target.iv_skip_forward = Utils.findRequiredViewAsType(source, R.id.iv_skip_forward, "field 'iv_skip_forward'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_landscape, "field 'iv_landscape' and method 'Click'");
    target.iv_landscape = Utils.castView(view, R.id.iv_landscape, "field 'iv_landscape'", ImageView.class);
    viewIvLandscape = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // iv_caption_show is clickable, while tv_show_captions above is only bound as a field.
    view = Utils.findRequiredView(source, R.id.iv_caption_show, "field 'iv_caption_show' and method 'Click'");
    target.iv_caption_show = Utils.castView(view, R.id.iv_caption_show, "field 'iv_caption_show'", ImageView.class);
    viewIvCaptionShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.tv_current_time = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tv_current_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.fl_container_new = Utils.findRequiredViewAsType(source, R.id.fl_container_new, "field 'fl_container_new'", FrameLayout.class);
    // fl_container1 is filled from the fl_container id, not from an id named fl_container1.
    target.fl_container1 = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container1'", FrameLayout.class);
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
    target.seek_bar_dot = Utils.findRequiredViewAsType(source, R.id.seek_bar_dot, "field 'seek_bar_dot'", DottedSeekBar.class);
    target.bookmark_dot = Utils.findRequiredViewAsType(source, R.id.bookmark_dot, "field 'bookmark_dot'", DottedSeekBar.class);
    target.preview_layout = Utils.findRequiredViewAsType(source, R.id.preview_layout, "field 'preview_layout'", LinearLayout.class);
    target.image_center_bg = Utils.findRequiredViewAsType(source, R.id.image_center_bg, "field 'image_center_bg'", ImageView.class);
    target.tv_seek_bar_update = Utils.findRequiredViewAsType(source, R.id.tv_seek_bar_update, "field 'tv_seek_bar_update'", TextView.class);
    target.header_top = Utils.findRequiredViewAsType(source, R.id.header_top, "field 'header_top'", RelativeLayout.class);
    target.navigation_dialog = Utils.findRequiredViewAsType(source, R.id.navigation_dialog, "field 'navigation_dialog'", BottomNavigationView.class);
    target.video_view_overlap = Utils.findRequiredViewAsType(source, R.id.video_view_overlap, "field 'video_view_overlap'", RelativeLayout.class);
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so the field can be cleared before the dialog's views are
    // released.
    DetailDialog target = this.target;
    // A second call finds target already null and throws instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as spent, even if a later step fails.
    this.target = null;

    // Releases each view field on the dialog so it no longer holds the view tree. The dialog must
    // not use these fields after unbind, or it will get null.
    target.img_toolbarLeftIcon = null;
    target.iv_landscape_back = null;
    target.video_view = null;
    target.mLayout = null;
    target.progress_bar = null;
    target.video_layout = null;
    target.video_rel_layout = null;
    target.ll_bottom = null;
    target.dragView = null;
    target.ll_top = null;
    target.fl_parent = null;
    target.main_content = null;
    target.iv_preview_first = null;
    target.iv_preview_second = null;
    target.iv_preview_third = null;
    target.iv_preview_four = null;
    target.tv_audio_first = null;
    target.tv_audio_second = null;
    target.tv_audio_third = null;
    target.tv_audio_four = null;
    target.tv_show_captions = null;
    target.player_controller_layout = null;
    target.fl_control = null;
    target.rl_overlap_background = null;
    target.audio_playing_layout = null;
    target.right_layout = null;
    target.iv_play_pause = null;
    target.iv_skip_backword = null;
    target.iv_skip_forward = null;
    target.iv_landscape = null;
    target.iv_caption_show = null;
    target.tv_current_time = null;
    target.tv_end_time = null;
    target.spinner = null;
    target.fl_container_new = null;
    target.fl_container1 = null;
    target.seek_bar = null;
    target.seek_bar_dot = null;
    target.bookmark_dot = null;
    target.preview_layout = null;
    target.image_center_bg = null;
    target.tv_seek_bar_update = null;
    target.header_top = null;
    target.navigation_dialog = null;
    target.video_view_overlap = null;

    // Removing the listener drops the anonymous listener and the dialog it captured from the view.
    // These fields were all set in the constructor, so they are non-null on the first unbind.
    viewImgToolbarLeftIcon.setOnClickListener(null);
    viewImgToolbarLeftIcon = null;
    viewIvLandscapeBack.setOnClickListener(null);
    viewIvLandscapeBack = null;
    viewVideoLayout.setOnClickListener(null);
    viewVideoLayout = null;
    viewIvPreviewFirst.setOnClickListener(null);
    viewIvPreviewFirst = null;
    viewIvPreviewSecond.setOnClickListener(null);
    viewIvPreviewSecond = null;
    viewIvPreviewThird.setOnClickListener(null);
    viewIvPreviewThird = null;
    viewIvPreviewFour.setOnClickListener(null);
    viewIvPreviewFour = null;
    viewIvLandscape.setOnClickListener(null);
    viewIvLandscape = null;
    viewIvCaptionShow.setOnClickListener(null);
    // After this step the binding holds no views and no dialog, and any further unbind call fails
    // at the target check.
    viewIvCaptionShow = null;
  }
}
