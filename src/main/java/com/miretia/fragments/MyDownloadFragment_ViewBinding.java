/*
 * Binds MyDownloadFragment's list, empty-state container and app bar from its layout into the
 * fragment's fields, with no click handling; unbind nulls them and throws if called again.
 */
package com.miretia.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.miretia.R;

public class MyDownloadFragment_ViewBinding implements Unbinder {
  private MyDownloadFragment target;

  @UiThread
  public MyDownloadFragment_ViewBinding(MyDownloadFragment target, View source) {
    this.target = target;

    // Each id is required, so a layout missing one fails at bind time with the field name in the
    // error.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.lin_noDownloads = Utils.findRequiredViewAsType(source, R.id.lin_noDownloads, "field 'lin_noDownloads'", LinearLayout.class);
    target.toolbar_view = Utils.findRequiredViewAsType(source, R.id.toolbar_view, "field 'toolbar_view'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDownloadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.lin_noDownloads = null;
    target.toolbar_view = null;
  }
}
