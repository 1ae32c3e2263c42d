/*
 * Connects a LiveLectureFragmentNew's view fields to the views of an inflated layout and later
 * disconnects them. The constructor looks up each view by resource id under source and writes it
 * straight into the fragment's fields, so they are usable as soon as it returns. unbind nulls each
 * of those fields and drops the fragment reference. The two calls pair up: one construction, then
 * at most one unbind, because a second unbind throws.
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

public class LiveLectureFragmentNew_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private LiveLectureFragmentNew target;

  /**
   * Annotated for the main thread because it reads the view tree. Each lookup throws if its id is
   * missing under source or the view is not of the requested class, so the layout must contain
   * every view listed here.
   */
  @UiThread
  public LiveLectureFragmentNew_ViewBinding(LiveLectureFragmentNew target, View source) {
    this.target = target;

    // The quoted text only labels the field in the exception message when the lookup fails; it
    // plays no part in finding the view.
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", CustomTextView.class);
    target.pb_container = Utils.findRequiredViewAsType(source, R.id.pb_container, "field 'pb_container'", RelativeLayout.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.nested_scroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nested_scroll'", NestedScrollView.class);
    target.lin_nothingToShow = Utils.findRequiredViewAsType(source, R.id.lin_nothingToShow, "field 'lin_nothingToShow'", LinearLayout.class);
    target.rel_LiveLayout = Utils.findRequiredViewAsType(source, R.id.rel_LiveLayout, "field 'rel_LiveLayout'", RelativeLayout.class);
    target.rel_rowScheduledLayout = Utils.findRequiredViewAsType(source, R.id.rel_rowScheduledLayout, "field 'rel_rowScheduledLayout'", RelativeLayout.class);
    // The meeting and zoom meeting rows and lists are bound only by this class, not by
    // LiveLectureFragment_ViewBinding, so the layout used here must hold those extra ids as well.
    target.rel_rowScheduledMeetingLayout = Utils.findRequiredViewAsType(source, R.id.rel_rowScheduledMeetingLayout, "field 'rel_rowScheduledMeetingLayout'", RelativeLayout.class);
    target.rel_rowScheduledZoomMeetingLayout = Utils.findRequiredViewAsType(source, R.id.rel_rowScheduledZoomMeetingLayout, "field 'rel_rowScheduledZoomMeetingLayout'", RelativeLayout.class);
    // Dividers are bound as plain View with no cast, so any view class with this id is accepted.
    target.div_Schedule = Utils.findRequiredView(source, R.id.div_Schedule, "field 'div_Schedule'");
    target.div_Live4 = Utils.findRequiredView(source, R.id.div_Live4, "field 'div_Live4'");
    target.div_Live5 = Utils.findRequiredView(source, R.id.div_Live5, "field 'div_Live5'");
    target.div_Live = Utils.findRequiredView(source, R.id.div_Live, "field 'div_Live'");
    target.rv_LiveVideosList = Utils.findRequiredViewAsType(source, R.id.rv_LiveVideosList, "field 'rv_LiveVideosList'", RecyclerView.class);
    // This field is filled from the view with id rv_coursesList, while the error label names the
    // field rv_coursesList12.
    target.rv_coursesList12 = Utils.findRequiredViewAsType(source, R.id.rv_coursesList, "field 'rv_coursesList12'", RecyclerView.class);
    target.rv_ScheduledVideosList = Utils.findRequiredViewAsType(source, R.id.rv_ScheduledVideosList, "field 'rv_ScheduledVideosList'", RecyclerView.class);
    target.rv_ScheduledMeetingVideosList = Utils.findRequiredViewAsType(source, R.id.rv_ScheduledMeetingVideosList, "field 'rv_ScheduledMeetingVideosList'", RecyclerView.class);
    target.rv_ScheduledZoomMeetingVideosList = Utils.findRequiredViewAsType(source, R.id.rv_ScheduledZoomMeetingVideosList, "field 'rv_ScheduledZoomMeetingVideosList'", RecyclerView.class);
    target.tv_hidden_scheduled = Utils.findRequiredViewAsType(source, R.id.tv_hidden_scheduled, "field 'tv_hidden_scheduled'", CustomTextView.class);
    target.tv_hidden_ScheduledMeeting = Utils.findRequiredViewAsType(source, R.id.tv_hidden_ScheduledMeeting, "field 'tv_hidden_ScheduledMeeting'", CustomTextView.class);
    target.tv_hidden_ScheduledZoomMeeting = Utils.findRequiredViewAsType(source, R.id.tv_hidden_ScheduledZoomMeeting, "field 'tv_hidden_ScheduledZoomMeeting'", CustomTextView.class);
    target.tv_hidden_live = Utils.findRequiredViewAsType(source, R.id.tv_hidden_live, "field 'tv_hidden_live'", CustomTextView.class);
  }

  /**
   * Subclasses that override this must call it. It clears the fragment's references so the
   * fragment no longer holds the views of a layout that is going away.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveLectureFragmentNew target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, and the work below uses only the local copy, so this
    // binding stops referencing the fragment even if a later step fails.
    this.target = null;

    target.progress_bar = null;
    target.tv_progress = null;
    target.pb_container = null;
    target.swipe_refresh_layout = null;
    target.nested_scroll = null;
    target.lin_nothingToShow = null;
    target.rel_LiveLayout = null;
    target.rel_rowScheduledLayout = null;
    target.rel_rowScheduledMeetingLayout = null;
    target.rel_rowScheduledZoomMeetingLayout = null;
    target.div_Schedule = null;
    target.div_Live4 = null;
    target.div_Live5 = null;
    target.div_Live = null;
    target.rv_LiveVideosList = null;
    target.rv_coursesList12 = null;
    target.rv_ScheduledVideosList = null;
    target.rv_ScheduledMeetingVideosList = null;
    target.rv_ScheduledZoomMeetingVideosList = null;
    target.tv_hidden_scheduled = null;
    target.tv_hidden_ScheduledMeeting = null;
    target.tv_hidden_ScheduledZoomMeeting = null;
    target.tv_hidden_live = null;
  }
}
