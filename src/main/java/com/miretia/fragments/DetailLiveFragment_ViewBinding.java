/*
 * Looks up the live fragment's pager and tab layout in the inflated view, writes them into its
 * fields, and nulls them again on unbind.
 */
package com.miretia.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.miretia.R;

public class DetailLiveFragment_ViewBinding implements Unbinder {
  private DetailLiveFragment target;

  @UiThread
  public DetailLiveFragment_ViewBinding(DetailLiveFragment target, View source) {
    this.target = target;

    // Throws if either view is missing or of another class, so the layout must define both ids.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailLiveFragment target = this.target;
    // A second unbind fails, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.tab_layout = null;
  }
}
