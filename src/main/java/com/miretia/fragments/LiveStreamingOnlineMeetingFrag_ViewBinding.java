/*
 * Binds the fragment's annotated view fields to views in an inflated layout, and later clears
 * them. The constructor looks up each id in source and assigns the matching field. Butter Knife's
 * findRequiredView helpers throw if a view is missing or, for the typed lookups, has the wrong
 * class, and the quoted field name appears in that error. unbind sets the same fields to null and
 * drops the target.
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

public class LiveStreamingOnlineMeetingFrag_ViewBinding implements Unbinder {
  private LiveStreamingOnlineMeetingFrag target;

  @UiThread
  public LiveStreamingOnlineMeetingFrag_ViewBinding(LiveStreamingOnlineMeetingFrag target,
      View source) {
    // The target is kept so that unbind can clear the fields of this same fragment instance.
    this.target = target;

    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", CustomTextView.class);
    target.pb_container = Utils.findRequiredViewAsType(source, R.id.pb_container, "field 'pb_container'", RelativeLayout.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.nested_scroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nested_scroll'", NestedScrollView.class);
    target.lin_nothingToShow = Utils.findRequiredViewAsType(source, R.id.lin_nothingToShow, "field 'lin_nothingToShow'", LinearLayout.class);
    target.rel_LiveLayout = Utils.findRequiredViewAsType(source, R.id.rel_LiveLayout, "field 'rel_LiveLayout'", RelativeLayout.class);
    target.rel_rowScheduledLayout = Utils.findRequiredViewAsType(source, R.id.rel_rowScheduledLayout, "field 'rel_rowScheduledLayout'", RelativeLayout.class);
    // The id div_Live2 is assigned to div_Schedule, matching the annotation in the fragment; only
    // View is required, so no cast is checked.
    target.div_Schedule = Utils.findRequiredView(source, R.id.div_Live2, "field 'div_Schedule'");
    target.div_Live = Utils.findRequiredView(source, R.id.div_Live, "field 'div_Live'");
    target.rv_LiveVideosList = Utils.findRequiredViewAsType(source, R.id.rv_LiveVideosList, "field 'rv_LiveVideosList'", RecyclerView.class);
    target.rv_ScheduledVideosList = Utils.findRequiredViewAsType(source, R.id.rv_ScheduledVideosList, "field 'rv_ScheduledVideosList'", RecyclerView.class);
    target.tv_hidden_scheduled = Utils.findRequiredViewAsType(source, R.id.tv_hidden_scheduled, "field 'tv_hidden_scheduled'", CustomTextView.class);
    target.tv_hidden_live = Utils.findRequiredViewAsType(source, R.id.tv_hidden_live, "field 'tv_hidden_live'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveStreamingOnlineMeetingFrag target = this.target;
    // A second unbind on the same binding throws this exception, because target was set to null by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the fragment's references to the views, so later code must not
    // touch them until a new binding is made.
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
    target.rv_ScheduledVideosList = null;
    target.tv_hidden_scheduled = null;
    target.tv_hidden_live = null;
  }
}
