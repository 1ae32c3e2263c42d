/*
 * Declares typed view fields and a fragment variable for the video library detail layout, plus
 * static entry points that inflate that layout or bind an existing view through ViewDataBinding.
 * Subclasses cast the views out of their mapped arrays and pass them to the constructor. The
 * fields are final, so they stay fixed for the binding's lifetime. Each non-deprecated overload
 * fills in DataBindingUtil's default component and delegates to a deprecated one that takes an
 * explicit component.
 */
package com.miretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miretia.R;
import com.miretia.customviews.CustomTextView;
import com.miretia.dashboard.fragments.VideoLibDetailFragment;

public abstract class FragmentVideoLibDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNoVideos;

  @NonNull
  public final LinearLayout linNothingToShow;

  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * The included progress bar is exposed as its own binding object, not as a view.
   */
  @NonNull
  public final ProgressBarBinding progress;

  @NonNull
  public final RecyclerView rvCoursesList12;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CustomTextView tvHidden;

  /**
   * Written by the subclasses' setFragment and returned by getFragment; it may stay null.
   */
  @Bindable
  protected VideoLibDetailFragment mFragment;

  /**
   * _localFieldCount is how many observable objects the subclass tracks; each subclass in this
   * code passes 1, for progress. setContainedBinding marks progress as contained in this binding,
   * so the include is driven together with its parent.
   */
  protected FragmentVideoLibDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNoVideos, LinearLayout linNothingToShow, NestedScrollView nestedScroll,
      ProgressBarBinding progress, RecyclerView rvCoursesList12,
      SwipeRefreshLayout swipeRefreshLayout, CustomTextView tvHidden) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoVideos = ivNoVideos;
    this.linNothingToShow = linNothingToShow;
    this.nestedScroll = nestedScroll;
    this.progress = progress;
    setContainedBinding(this.progress);
    this.rvCoursesList12 = rvCoursesList12;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvHidden = tvHidden;
  }

  public abstract void setFragment(@Nullable VideoLibDetailFragment Fragment);

  @Nullable
  public VideoLibDetailFragment getFragment() {
    return mFragment;
  }

  /**
   * Inflates a new view tree with the default component; root and attachToRoot behave as they do
   * in LayoutInflater.
   */
  @NonNull
  public static FragmentVideoLibDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoLibDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentVideoLibDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoLibDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_video_lib_detail and returns the binding created
    // for the new views.
    return ViewDataBinding.<FragmentVideoLibDetailBinding>inflateInternal(inflater, R.layout.fragment_video_lib_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentVideoLibDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not attached to any view
    // group.
    return ViewDataBinding.<FragmentVideoLibDetailBinding>inflateInternal(inflater, R.layout.fragment_video_lib_detail, null, false, component);
  }

  @Deprecated
  public static FragmentVideoLibDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from fragment_video_lib_detail, cast to this
    // type.
    return (FragmentVideoLibDetailBinding)bind(component, view, R.layout.fragment_video_lib_detail);
  }
}
