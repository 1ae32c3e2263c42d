/*
 * Declares the typed holder for the views of the fragment_drawer_lectures_small layout. It has one
 * final field per view that carries an id, two nested bindings for included layouts, and a single
 * bindable fragment variable. Concrete subclasses resolve the inflated tree and hand each view to
 * the protected constructor, which assigns the fields. Callers get an instance through the static
 * inflate or bind methods, and each of these passes R.layout.fragment_drawer_lectures_small to
 * ViewDataBinding. After that a caller may set the fragment through setFragment.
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
import com.miretia.dashboard.fragments.LecturesFragment;

/**
 * Fixes the field set and the factory methods but leaves setFragment abstract; both subclasses in
 * this document implement it the same way.
 */
public abstract class FragmentDrawerLecturesSmallBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final View divLive;

  @NonNull
  public final View divSchedule;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivNoVideos;

  @NonNull
  public final LinearLayout linButtons;

  @NonNull
  public final LinearLayout linEndDate;

  /**
   * Holds the binding of an included layout rather than a plain view, and the constructor
   * registers it as a contained binding.
   */
  @NonNull
  public final IncludeFilterOptionBinding linFilters;

  @NonNull
  public final LinearLayout linNothingToShow;

  @NonNull
  public final LinearLayout linStartDate;

  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * Also the binding of an included layout, registered the same way as linFilters.
   */
  @NonNull
  public final ProgressBarBinding progress;

  @NonNull
  public final RelativeLayout relDateMenu;

  @NonNull
  public final RelativeLayout relDatePicker;

  @NonNull
  public final RelativeLayout relFiltersContent;

  @NonNull
  public final RelativeLayout relInstituteMenu;

  @NonNull
  public final RelativeLayout relLiveLayout;

  @NonNull
  public final RelativeLayout relRowScheduledLayout;

  @NonNull
  public final RecyclerView rvCoursesList;

  @NonNull
  public final RecyclerView rvDateListItems;

  @NonNull
  public final RecyclerView rvInstituteListItems;

  @NonNull
  public final RecyclerView rvLiveVideosList;

  @NonNull
  public final RecyclerView rvScheduledVideosList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CustomTextView tvApply;

  @NonNull
  public final CustomTextView tvClear;

  @NonNull
  public final CustomTextView tvEndDate;

  @NonNull
  public final CustomTextView tvEndDateValue;

  @NonNull
  public final CustomTextView tvHidden;

  @NonNull
  public final CustomTextView tvLiveName;

  @NonNull
  public final CustomTextView tvScheduledName;

  @NonNull
  public final CustomTextView tvStartDate;

  @NonNull
  public final CustomTextView tvStartDateValue;

  /**
   * Read by getFragment and written only through the subclass setter; in the subclasses shown
   * here, writing it does not request a rebind.
   */
  @Bindable
  protected LecturesFragment mFragment;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve, and both
   * subclasses pass 2, one per contained binding. Every view argument must already be resolved
   * from the inflated tree, because the fields are final and cannot be reassigned later.
   */
  protected FragmentDrawerLecturesSmallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout dateLayout, View divLive, View divSchedule,
      FrameLayout flContainer, ImageView ivNoVideos, LinearLayout linButtons,
      LinearLayout linEndDate, IncludeFilterOptionBinding linFilters, LinearLayout linNothingToShow,
      LinearLayout linStartDate, NestedScrollView nestedScroll, ProgressBarBinding progress,
      RelativeLayout relDateMenu, RelativeLayout relDatePicker,
      RelativeLayout relFiltersContent, RelativeLayout relInstituteMenu,
      RelativeLayout relLiveLayout, RelativeLayout relRowScheduledLayout,
      RecyclerView rvCoursesList, RecyclerView rvDateListItems,
      RecyclerView rvInstituteListItems, RecyclerView rvLiveVideosList,
      RecyclerView rvScheduledVideosList, SwipeRefreshLayout swipeRefreshLayout,
      CustomTextView tvApply, CustomTextView tvClear, CustomTextView tvEndDate,
      CustomTextView tvEndDateValue, CustomTextView tvHidden, CustomTextView tvLiveName,
      CustomTextView tvScheduledName, CustomTextView tvStartDate,
      CustomTextView tvStartDateValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateLayout = dateLayout;
    this.divLive = divLive;
    this.divSchedule = divSchedule;
    this.flContainer = flContainer;
    this.ivNoVideos = ivNoVideos;
    this.linButtons = linButtons;
    this.linEndDate = linEndDate;
    this.linFilters = linFilters;
    // Marks this binding as the container of linFilters, so rebind requests from the include are
    // routed through this binding instead of being scheduled on their own.
    setContainedBinding(this.linFilters);
    this.linNothingToShow = linNothingToShow;
    this.linStartDate = linStartDate;
    this.nestedScroll = nestedScroll;
    this.progress = progress;
    // Registers the progress include the same way; it comes after the field assignment because it
    // is passed the field's value.
    setContainedBinding(this.progress);
    this.relDateMenu = relDateMenu;
    this.relDatePicker = relDatePicker;
    this.relFiltersContent = relFiltersContent;
    this.relInstituteMenu = relInstituteMenu;
    this.relLiveLayout = relLiveLayout;
    this.relRowScheduledLayout = relRowScheduledLayout;
    this.rvCoursesList = rvCoursesList;
    this.rvDateListItems = rvDateListItems;
    this.rvInstituteListItems = rvInstituteListItems;
    this.rvLiveVideosList = rvLiveVideosList;
    this.rvScheduledVideosList = rvScheduledVideosList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvApply = tvApply;
    this.tvClear = tvClear;
    this.tvEndDate = tvEndDate;
    this.tvEndDateValue = tvEndDateValue;
    this.tvHidden = tvHidden;
    this.tvLiveName = tvLiveName;
    this.tvScheduledName = tvScheduledName;
    this.tvStartDate = tvStartDate;
    this.tvStartDateValue = tvStartDateValue;
  }

  /**
   * Accepts null, which clears the stored fragment.
   */
  public abstract void setFragment(@Nullable LecturesFragment fragment);

  @Nullable
  public LecturesFragment getFragment() {
    // Returns null until setFragment stores a value.
    return mFragment;
  }

  @NonNull
  public static FragmentDrawerLecturesSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component registered with DataBindingUtil, which may be null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDrawerLecturesSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends up inflating with a null root and attachToRoot false, so the caller must add the
    // returned root view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDrawerLecturesSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so no parent layout params are applied to the inflated root.
    return ViewDataBinding.<FragmentDrawerLecturesSmallBinding>inflateInternal(inflater, R.layout.fragment_drawer_lectures_small, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDrawerLecturesSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root, and the returned binding
    // still wraps the layout's own root view.
    return ViewDataBinding.<FragmentDrawerLecturesSmallBinding>inflateInternal(inflater, R.layout.fragment_drawer_lectures_small, root, attachToRoot, component);
  }

  public static FragmentDrawerLecturesSmallBinding bind(@NonNull View view) {
    // The view must be the root of this layout, already inflated; this overload only supplies the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDrawerLecturesSmallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind chooses the binding by the layout id, and this method casts its result to this
    // type.
    return (FragmentDrawerLecturesSmallBinding)bind(component, view, R.layout.fragment_drawer_lectures_small);
  }
}
