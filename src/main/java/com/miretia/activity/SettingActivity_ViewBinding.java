/*
 * Connects SettingActivity's annotated fields and its Click method to views under a root view.
 * Each required view is looked up by id, cast to the field's type, and given a debouncing click
 * listener that calls target.Click. The views are kept so unbind can detach their listeners.
 * unbind also clears the target's fields and may run once; a second call throws
 * IllegalStateException.
 */
package com.miretia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miretia.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131296668;

  private View view2131297313;

  private View view2131296747;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The single-argument form uses the activity window's decor view as the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with the quoted description, so layout and fields must agree.
    target.tvPageName = Utils.findRequiredViewAsType(source, R.id.tvPageName, "field 'tvPageName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_toolbarLeftIcon, "field 'img_toolbarLeftIcon' and method 'Click'");
    target.img_toolbarLeftIcon = Utils.castView(view, R.id.img_toolbarLeftIcon, "field 'img_toolbarLeftIcon'", ImageView.class);
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi_switch, "field 'wifi_switch' and method 'Click'");
    target.wifi_switch = Utils.castView(view, R.id.wifi_switch, "field 'wifi_switch'", Switch.class);
    view2131297313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // lin_deleteDownloads has no field on the target; only its click listener is bound and later
    // removed.
    view = Utils.findRequiredView(source, R.id.lin_deleteDownloads, "method 'Click'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guard: target is nulled below, so repeated unbinding is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageName = null;
    target.img_toolbarLeftIcon = null;
    target.wifi_switch = null;

    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131297313.setOnClickListener(null);
    view2131297313 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
  }
}
