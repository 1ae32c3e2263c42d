/*
 * Fills the fragment's list, progress bar and hidden text view from the inflated layout, and
 * clears them again in unbind. There are no listeners to detach, so unbinding only nulls the three
 * fields and refuses to run twice.
 */
package com.miretia.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miretia.R;

/**
 * Binds VideoSurveyDetailFragment's views.
 */
public class VideoSurveyDetailFragment_ViewBinding implements Unbinder {
  private VideoSurveyDetailFragment target;

  @UiThread
  public VideoSurveyDetailFragment_ViewBinding(VideoSurveyDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time when a view is absent or has a different class
    // than the field expects.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.tv_hidden = Utils.findRequiredViewAsType(source, R.id.tv_hidden, "field 'tv_hidden'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSurveyDetailFragment target = this.target;
    // Guards against a double unbind, which is detected by target already being null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields, so the guard holds for every later call.
    this.target = null;

    target.recyclerview = null;
    target.progress_bar = null;
    target.tv_hidden = null;
  }
}
