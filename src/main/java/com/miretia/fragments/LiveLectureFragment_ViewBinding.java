/*
 * Binds a LiveLectureFragment's view fields to the views found in an inflated layout and releases
 * them again. It follows the same pattern as the LiveLectureFragmentNew binding but covers a
 * smaller set of views: one scheduled row, one scheduled list and two dividers. The constructor
 * fills every field at once, and a single later unbind nulls them all and forgets the fragment.
 */
package com.miretia.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miretia.R;
import com.miretia.customviews.CustomTextView;

public class LiveLectureFragment_ViewBinding implements Unbinder {
  private LiveLectureFragment target;

  /**
   * Annotated for the main thread. Every lookup is required, so a layout that lacks any of these
   * ids, or holds one with a different view class, makes construction throw.
   */
  @UiThread
  public LiveLectureFragment_ViewBinding(LiveLectureFragment target, View source) {
    this.target = target;

    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", CustomTextView.class);
    target.pb_container = Utils.findRequiredViewAsType(source, R.id.pb_container, "field 'pb_container'", RelativeLayout.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.nested_scroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nested_scroll'", NestedScrollView.class);
    target.lin_nothingToShow = Utils.findRequiredViewAsType(source, R.id.lin_nothingToShow, "field 'lin_nothingToShow'", LinearLayout.class);
    target.rel_LiveLayout = Utils.findRequiredViewAsType(source, R.id.rel_LiveLayout, "field 'rel_LiveLayout'", RelativeLayout.class);
    target.rel_rowScheduledLayout = Utils.findRequiredViewAsType(source, R.id.rel_rowScheduledLayout, "field 'rel_rowScheduledLayout'", RelativeLayout.class);
    // Dividers are looked up as plain View, so no class check is made for them.
    target.div_Schedule = Utils.findRequiredView(source, R.id.div_Schedule, "field 'div_Schedule'");
    target.div_Live = Utils.findRequiredView(source, R.id.div_Live, "field 'div_Live'");
    target.rv_LiveVideosList = Utils.findRequiredViewAsType(source, R.id.rv_LiveVideosList, "field 'rv_LiveVideosList'", RecyclerView.class);
    // The field name and the layout id differ here: the view comes from rv_coursesList, and the
    // label names rv_coursesList12.
    target.rv_coursesList12 = Utils.findRequiredViewAsType(source, R.id.rv_coursesList, "field 'rv_coursesList12'", RecyclerView.class);
    target.rv_ScheduledVideosList = Utils.findRequiredViewAsType(source, R.id.rv_ScheduledVideosList, "field 'rv_ScheduledVideosList'", RecyclerView.class);
    target.tv_hidden_scheduled = Utils.findRequiredViewAsType(source, R.id.tv_hidden_scheduled, "field 'tv_hidden_scheduled'", CustomTextView.class);
    target.tv_hidden_live = Utils.findRequiredViewAsType(source, R.id.tv_hidden_live, "field 'tv_hidden_live'", CustomTextView.class);
  }

  /**
   * Must be called by any subclass override. It nulls each field the constructor set so the
   * fragment stops holding those views.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveLectureFragment target = this.target;
    // Guards against a repeated call, which throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_bar = null;
    target.tv_progress = null;
    target.pb_container = null;
    target.swipe_refresh_layout = null;
    target.nested_scroll = null;
    target.lin_nothingToShow = null;
    target.rel_LiveLayout = null;
    target.rel_rowScheduledLayout = null;
    target.div_Schedule = null;
    target.div_Live = null;
    target.rv_LiveVideosList = null;
    target.rv_coursesList12 = null;
    target.rv_ScheduledVideosList = null;
    target.tv_hidden_scheduled = null;
    target.tv_hidden_live = null;
  }
}
