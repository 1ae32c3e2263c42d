/*
 * Abstract data-binding type for the progress_bar layout, exposing the root RelativeLayout, its
 * ProgressBar and its CustomTextView label as public fields. The protected constructor receives
 * the three views already cast by the subclass and stores them. The static inflate and bind
 * overloads resolve to ViewDataBinding.inflateInternal or bind with R.layout.progress_bar. They
 * supply DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.miretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miretia.R;
import com.miretia.customviews.CustomTextView;

/**
 * Binding for the progress_bar layout: the root container, its spinner and its label.
 */
public abstract class ProgressBarBinding extends ViewDataBinding {
  /**
   * The layout's root view itself; the subclass passes bindings slot 0 here.
   */
  @NonNull
  public final RelativeLayout pbContainer;

  /**
   * Slot 1 of the bindings array, located by R.id.progress_bar.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Slot 2, located by R.id.tv_progress.
   */
  @NonNull
  public final CustomTextView tvProgress;

  protected ProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout pbContainer, ProgressBar progressBar, CustomTextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbContainer = pbContainer;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ProgressBarBinding>inflateInternal(inflater, R.layout.progress_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProgressBarBinding>inflateInternal(inflater, R.layout.progress_bar, null, false, component);
  }

  public static ProgressBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProgressBarBinding)bind(component, view, R.layout.progress_bar);
  }
}
