/*
 * Describes the views of the lectures layout: four RecyclerViews, a SwipeRefreshLayout, a
 * NestedScrollView, two divider views, three custom text views, a FrameLayout, an image view, a
 * LinearLayout, two RelativeLayouts, and two included layouts held as IncludeFilterOptionBinding
 * and ProgressBarBinding. It also declares one bindable variable of type VideoLibraryFragment. The
 * setter is abstract, so storing the variable and requesting a rebind are left to a concrete
 * subclass, while the getter reads the protected field directly. Each static factory routes to
 * bind or inflateInternal with this layout's id, and the default component is used when none is
 * passed.
 */
package com.miretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.miretia.dashboard.fragments.VideoLibraryFragment;

public abstract class FragmentDrawerLecturesBinding extends ViewDataBinding {
  @NonNull
  public final View divContinue;

  @NonNull
  public final View divFeatured;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivNoVideos;

  /**
   * Because this is an included layout, the field is a binding and not a view; use
   * linFilters.getRoot() for its root view.
   */
  @NonNull
  public final IncludeFilterOptionBinding linFilters;

  @NonNull
  public final LinearLayout linNothingToShow;

  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * This is another included layout held as its own binding; it is registered as contained in the
   * constructor, like linFilters.
   */
  @NonNull
  public final ProgressBarBinding progress;

  @NonNull
  public final RelativeLayout relFeatureLayout;

  @NonNull
  public final RelativeLayout relRowContinueLayout;

  @NonNull
  public final RecyclerView rvContinueVideosList;

  @NonNull
  public final RecyclerView rvCoursesList;

  @NonNull
  public final RecyclerView rvCoursesList12;

  @NonNull
  public final RecyclerView rvFeatureVideosList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CustomTextView tvCountinueName;

  @NonNull
  public final CustomTextView tvFeatureName;

  @NonNull
  public final CustomTextView tvHidden;

  @Bindable
  protected VideoLibraryFragment mFragment;

  /**
   * A subclass must supply the twenty views in exactly this parameter order. Each one is assigned
   * once, and the fields are final afterwards.
   */
  protected FragmentDrawerLecturesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divContinue, View divFeatured, FrameLayout flContainer,
      ImageView ivNoVideos, IncludeFilterOptionBinding linFilters, LinearLayout linNothingToShow,
      NestedScrollView nestedScroll, ProgressBarBinding progress, RelativeLayout relFeatureLayout,
      RelativeLayout relRowContinueLayout, RecyclerView rvContinueVideosList,
      RecyclerView rvCoursesList, RecyclerView rvCoursesList12, RecyclerView rvFeatureVideosList,
      SwipeRefreshLayout swipeRefreshLayout, CustomTextView tvCountinueName,
      CustomTextView tvFeatureName, CustomTextView tvHidden) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divContinue = divContinue;
    this.divFeatured = divFeatured;
    this.flContainer = flContainer;
    this.ivNoVideos = ivNoVideos;
    this.linFilters = linFilters;
    // Ties the filter binding to this one, so its rebind requests are handled by this binding.
    setContainedBinding(this.linFilters);
    this.linNothingToShow = linNothingToShow;
    this.nestedScroll = nestedScroll;
    this.progress = progress;
    // Registers the progress binding the same way, so both included layouts are driven through
    // this binding.
    setContainedBinding(this.progress);
    this.relFeatureLayout = relFeatureLayout;
    this.relRowContinueLayout = relRowContinueLayout;
    this.rvContinueVideosList = rvContinueVideosList;
    this.rvCoursesList = rvCoursesList;
    this.rvCoursesList12 = rvCoursesList12;
    this.rvFeatureVideosList = rvFeatureVideosList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCountinueName = tvCountinueName;
    this.tvFeatureName = tvFeatureName;
    this.tvHidden = tvHidden;
  }

  /**
   * Accepts null, as its annotation allows. The implementing subclass decides what is stored and
   * when the views refresh.
   */
  public abstract void setFragment(@Nullable VideoLibraryFragment Fragment);

  @Nullable
  public VideoLibraryFragment getFragment() {
    // Returns the last value stored in mFragment, which is null until setFragment stores one.
    return mFragment;
  }

  public static FragmentDrawerLecturesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDrawerLecturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDrawerLecturesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of the lectures layout, because the library's result is cast to
    // this type.
    return (FragmentDrawerLecturesBinding)bind(component, view, R.layout.fragment_drawer_lectures);
  }

  @Deprecated
  @NonNull
  public static FragmentDrawerLecturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both included bindings are created during this inflation, so linFilters and progress are
    // ready when the method returns.
    return (FragmentDrawerLecturesBinding)inflateInternal(inflater, R.layout.fragment_drawer_lectures, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDrawerLecturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDrawerLecturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the tree stays detached; a fragment would
    // normally return binding.getRoot() as its view.
    return (FragmentDrawerLecturesBinding)inflateInternal(inflater, R.layout.fragment_drawer_lectures, null, false, component);
  }
}
