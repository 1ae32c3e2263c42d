/*
 * Abstract binding for the filter bar layout that holds its four views as final fields and offers
 * static inflate and bind factories. Factories without a component argument pass DataBindingUtil's
 * default component, while the deprecated ones take it explicitly. The data binding library
 * decides which concrete subclass to build from the inflated layout.
 */
package com.miretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miretia.R;
import com.miretia.customviews.CustomTextView;

/**
 * Binding for include_filter_option, the filter bar above the lecture and video library lists.
 */
public abstract class IncludeFilterOptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDropDown;

  @NonNull
  public final Spinner spinnerDown;

  @NonNull
  public final CustomTextView tvDrawerOption;

  @NonNull
  public final CustomTextView tvSortbydate;

  /**
   * Takes the root and the count of observed fields for the base class, then the views in the
   * order the subclasses pass them.
   */
  protected IncludeFilterOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDropDown, Spinner spinnerDown, CustomTextView tvDrawerOption,
      CustomTextView tvSortbydate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDropDown = ivDropDown;
    this.spinnerDown = spinnerDown;
    this.tvDrawerOption = tvDrawerOption;
    this.tvSortbydate = tvSortbydate;
  }

  @NonNull
  public static IncludeFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the filter layout through the library, so the matching binding subclass is created;
    // the root is attached only when attachToRoot is true.
    return ViewDataBinding.<IncludeFilterOptionBinding>inflateInternal(inflater, R.layout.include_filter_option, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeFilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root isn't attached and gets no parent layout params.
    return ViewDataBinding.<IncludeFilterOptionBinding>inflateInternal(inflater, R.layout.include_filter_option, null, false, component);
  }

  public static IncludeFilterOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeFilterOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view is this layout's root.
    return (IncludeFilterOptionBinding)bind(component, view, R.layout.include_filter_option);
  }
}
