/*
 * Gives typed access to the dashboard content layout: a FrameLayout container, a LinearLayout, and
 * the binding of an included layout held as LayoutMusicPlayerBinding. The static overloads pass
 * through to the library's bind or inflateInternal with this layout's id, and the default binding
 * component is filled in when the caller gives none. Because the player field is itself a binding,
 * the constructor registers it as contained, so the included layout's rebinds go through this
 * parent.
 */
package com.miretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miretia.R;

public abstract class ContentUserDashboardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flDashboardContainer;

  @NonNull
  public final LinearLayout llMusicPlayer;

  /**
   * The player field is an included layout, so it holds a binding rather than a view; its views
   * are reached through it.
   */
  @NonNull
  public final LayoutMusicPlayerBinding player;

  protected ContentUserDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flDashboardContainer, LinearLayout llMusicPlayer,
      LayoutMusicPlayerBinding player) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flDashboardContainer = flDashboardContainer;
    this.llMusicPlayer = llMusicPlayer;
    this.player = player;
    // Links the player binding to this one, so a rebind that the player requests is forwarded to
    // this binding instead of being scheduled on its own.
    setContainedBinding(this.player);
  }

  public static ContentUserDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentUserDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentUserDashboardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of the content layout, because the library's result is cast to
    // this type.
    return (ContentUserDashboardBinding)bind(component, view, R.layout.content_user_dashboard);
  }

  @Deprecated
  @NonNull
  public static ContentUserDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ContentUserDashboardBinding)inflateInternal(inflater, R.layout.content_user_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static ContentUserDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentUserDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the tree stays detached until the caller
    // adds getRoot() somewhere.
    return (ContentUserDashboardBinding)inflateInternal(inflater, R.layout.content_user_dashboard, null, false, component);
  }
}
