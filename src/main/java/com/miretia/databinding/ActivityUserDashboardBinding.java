/*
 * Typed access to the activity_user_dashboard layout. Final fields hold the dashboard's drawer,
 * bottom and side navigation, search box, lists and text views, plus nested bindings for the
 * included app bar and content layouts, and a bindable UserDashboardActivity variable. The static
 * inflate and bind methods pass R.layout.activity_user_dashboard to ViewDataBinding, which builds
 * the subclass that matches the inflated layout. That subclass fills every field through the
 * protected constructor and supplies setActivity.
 */
package com.miretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.miretia.R;
import com.miretia.customviews.CustomEditTextView;
import com.miretia.customviews.CustomTextView;
import com.miretia.dashboard.UserDashboardActivity;

public abstract class ActivityUserDashboardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  /**
   * Binding of the included content layout. The constructor registers it as contained, so its
   * rebinding is driven from this binding.
   */
  @NonNull
  public final ContentUserDashboardBinding content;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final CustomEditTextView etSearch;

  @NonNull
  public final FrameLayout flCross;

  /**
   * Binding of the included app bar layout, registered as contained in the same way as content.
   */
  @NonNull
  public final AppBarUserDashboardBinding layout;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView rvNavigation;

  @NonNull
  public final RecyclerView rvNavigationFolders;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CustomTextView tvDrawerHeader;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Written by a subclass's setActivity and read back by getActivity; null until set.
   */
  @Bindable
  protected UserDashboardActivity mActivity;

  protected ActivityUserDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ContentUserDashboardBinding content,
      CoordinatorLayout coordinatorLayout, DrawerLayout drawerLayout, CustomEditTextView etSearch,
      FrameLayout flCross, AppBarUserDashboardBinding layout, RelativeLayout mainContent,
      NavigationView navView, BottomNavigationView navigation, NestedScrollView nestedScroll,
      RecyclerView rvNavigation, RecyclerView rvNavigationFolders, RelativeLayout searchLayout,
      SwipeRefreshLayout swipeRefreshLayout, CustomTextView tvDrawerHeader, TextView tvVersionName) {
    // _localFieldCount is how many observed local fields the subclass tracks. The dashboard
    // subclasses pass 2, one per nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.content = content;
    // Must run after the field is assigned. It links the child so that its rebind requests go
    // through this binding instead of being scheduled on their own.
    setContainedBinding(this.content);
    this.coordinatorLayout = coordinatorLayout;
    this.drawerLayout = drawerLayout;
    this.etSearch = etSearch;
    this.flCross = flCross;
    this.layout = layout;
    setContainedBinding(this.layout);
    this.mainContent = mainContent;
    this.navView = navView;
    this.navigation = navigation;
    this.nestedScroll = nestedScroll;
    this.rvNavigation = rvNavigation;
    this.rvNavigationFolders = rvNavigationFolders;
    this.searchLayout = searchLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvDrawerHeader = tvDrawerHeader;
    this.tvVersionName = tvVersionName;
  }

  /**
   * Implemented by the layout-specific subclasses, which store the value in mActivity.
   */
  public abstract void setActivity(@Nullable UserDashboardActivity activity);

  @Nullable
  public UserDashboardActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityUserDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component held by DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root is returned detached, and no parent
    // layout params are applied to it.
    return ViewDataBinding.<ActivityUserDashboardBinding>inflateInternal(inflater, R.layout.activity_user_dashboard, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityUserDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is also added to root.
    return ViewDataBinding.<ActivityUserDashboardBinding>inflateInternal(inflater, R.layout.activity_user_dashboard, root, attachToRoot, component);
  }

  public static ActivityUserDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an inflated activity_user_dashboard layout; the
    // static bind looks up or creates the binding for that layout id.
    return (ActivityUserDashboardBinding)bind(component, view, R.layout.activity_user_dashboard);
  }
}
