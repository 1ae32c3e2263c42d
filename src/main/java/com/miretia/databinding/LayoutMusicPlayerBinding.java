/*
 * Abstract data-binding type for layout_music_player that exposes no view fields, only the root
 * through the base class. Each inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.layout_music_player. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent().
 */
package com.miretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miretia.R;

/**
 * Binding for layout_music_player; the layout has no views with ids, so only the root is bound.
 */
public abstract class LayoutMusicPlayerBinding extends ViewDataBinding {
  /**
   * The local field count is the number of observable fields the subclass tracks; both subclasses
   * here pass 0.
   */
  protected LayoutMusicPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMusicPlayerBinding>inflateInternal(inflater, R.layout.layout_music_player, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a view group itself.
    return ViewDataBinding.<LayoutMusicPlayerBinding>inflateInternal(inflater, R.layout.layout_music_player, null, false, component);
  }

  public static LayoutMusicPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMusicPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id travels with the view and the result is cast to this type, so view is expected
    // to be the root of layout_music_player.
    return (LayoutMusicPlayerBinding)bind(component, view, R.layout.layout_music_player);
  }
}
