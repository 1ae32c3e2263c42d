/*
 * Binds a LiveMeetingFragment's view fields to views in an inflated layout and releases them
 * later. The constructor fills nine fields, including a course list, the loading indicator views
 * and the empty state views. unbind nulls those same nine fields and is meant to run once, after
 * which the binding holds no fragment.
 */
package com.miretia.fragments;

import android.view.View;
import android.widget.ImageView;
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

public class LiveMeetingFragment_ViewBinding implements Unbinder {
  private LiveMeetingFragment target;

  /**
   * Annotated for the main thread. Each of the nine lookups is required and type checked, so the
   * layout must supply every id with a matching view class.
   */
  @UiThread
  public LiveMeetingFragment_ViewBinding(LiveMeetingFragment target, View source) {
    this.target = target;

    // Unlike the lecture bindings, the id here matches the field name, rv_coursesList12.
    target.rv_coursesList12 = Utils.findRequiredViewAsType(source, R.id.rv_coursesList12, "field 'rv_coursesList12'", RecyclerView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", CustomTextView.class);
    target.pb_container = Utils.findRequiredViewAsType(source, R.id.pb_container, "field 'pb_container'", RelativeLayout.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.nested_scroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nested_scroll'", NestedScrollView.class);
    target.lin_nothingToShow = Utils.findRequiredViewAsType(source, R.id.lin_nothingToShow, "field 'lin_nothingToShow'", LinearLayout.class);
    target.tv_hidden = Utils.findRequiredViewAsType(source, R.id.tv_hidden, "field 'tv_hidden'", CustomTextView.class);
    target.iv_noVideos = Utils.findRequiredViewAsType(source, R.id.iv_noVideos, "field 'iv_noVideos'", ImageView.class);
  }

  /**
   * Subclass overrides must call this. It clears the references the constructor stored.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveMeetingFragment target = this.target;
    // Throws when the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_coursesList12 = null;
    target.progress_bar = null;
    target.tv_progress = null;
    target.pb_container = null;
    target.swipe_refresh_layout = null;
    target.nested_scroll = null;
    target.lin_nothingToShow = null;
    target.tv_hidden = null;
    target.iv_noVideos = null;
  }
}
