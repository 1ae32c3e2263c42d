/*
 * Gives typed access to the views of the app bar layout: a toolbar, two image views and two custom
 * text views. Callers either inflate the layout fresh or bind an existing root view. Every public
 * overload ends in the library's bind or inflateInternal with this layout's resource id, and the
 * default binding component is used when none is given. The view references are fixed once in the
 * constructor, so each inflated view tree needs its own binding object.
 */
package com.miretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miretia.R;
import com.miretia.customviews.CustomTextView;

public abstract class AppBarUserDashboardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final CustomTextView toolbarTitle;

  @NonNull
  public final CustomTextView tvRightText;

  /**
   * A concrete subclass locates the view arguments before this runs. The local field count goes
   * straight to the base class, which uses it as the number of fields it observes.
   */
  protected AppBarUserDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logo, Toolbar toolbar, ImageView toolbarLogo, CustomTextView toolbarTitle,
      CustomTextView tvRightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTitle = toolbarTitle;
    this.tvRightText = tvRightText;
  }

  /**
   * The view is expected to be the root of the app bar layout, because the library's result is
   * cast to this type.
   */
  public static AppBarUserDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the path most callers use; it forwards to the four-argument overload with the default
   * component.
   */
  @NonNull
  public static AppBarUserDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppBarUserDashboardBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AppBarUserDashboardBinding)bind(component, view, R.layout.app_bar_user_dashboard);
  }

  @Deprecated
  @NonNull
  public static AppBarUserDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the new tree is added to root follows attachToRoot. Either way the returned
    // binding's views are already resolved.
    return (AppBarUserDashboardBinding)inflateInternal(inflater, R.layout.app_bar_user_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static AppBarUserDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppBarUserDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the inflated tree stays detached; the
    // caller must add binding.getRoot() to a parent itself.
    return (AppBarUserDashboardBinding)inflateInternal(inflater, R.layout.app_bar_user_dashboard, null, false, component);
  }
}
