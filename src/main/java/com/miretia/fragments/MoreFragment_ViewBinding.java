/*
 * Connects MoreFragment to its inflated layout. The constructor looks up each required view,
 * stores seven of them in the fragment's fields and attaches click listeners to five, all of which
 * forward to MoreFragment.Click. The listener views are also held here so unbind can detach them.
 * unbind then clears the fragment's fields and can be called only once.
 */
package com.miretia.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miretia.R;
import com.miretia.customviews.CustomTextView;
import com.mikhaellopez.circularimageview.CircularImageView;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so a null here means the bindings were already
   * released.
   */
  private MoreFragment target;

  /**
   * These views carry listeners and are kept only so unbind can remove them.
   */
  private View view2131297212;

  private View view2131297149;

  private View view2131297148;

  private View view2131297231;

  private View view2131297244;

  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a layout without the id fails at once with an error naming the
    // field, instead of leaving a null for later.
    target.iv_userDP = Utils.findRequiredViewAsType(source, R.id.iv_userDP, "field 'iv_userDP'", ImageView.class);
    target.civ_userDP = Utils.findRequiredViewAsType(source, R.id.civ_userDP, "field 'civ_userDP'", CircularImageView.class);
    target.tv_userFullName = Utils.findRequiredViewAsType(source, R.id.tv_userFullName, "field 'tv_userFullName'", CustomTextView.class);
    target.tv_userEmail = Utils.findRequiredViewAsType(source, R.id.tv_userEmail, "field 'tv_userEmail'", CustomTextView.class);
    target.tv_appVersion = Utils.findRequiredViewAsType(source, R.id.tv_appVersion, "field 'tv_appVersion'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reportIssue, "field 'tv_reportIssue' and method 'Click'");
    target.tv_reportIssue = Utils.castView(view, R.id.tv_reportIssue, "field 'tv_reportIssue'", CustomTextView.class);
    view2131297231 = view;
    // The debouncing listener ignores further clicks until the main thread runs its queued
    // re-enable, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectedInstitute, "field 'tv_selectedInstitute' and method 'Click'");
    target.tv_selectedInstitute = Utils.castView(view, R.id.tv_selectedInstitute, "field 'tv_selectedInstitute'", CustomTextView.class);
    view2131297244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // Logout, settings and help have no fragment field; only their listeners are attached.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'Click'");
    view2131297212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appSettings, "method 'Click'");
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appHelp, "method 'Click'");
    view2131297148 = view;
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
    MoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call fails on the check above instead of running
    // the cleanup twice.
    this.target = null;

    target.iv_userDP = null;
    target.civ_userDP = null;
    target.tv_userFullName = null;
    target.tv_userEmail = null;
    target.tv_appVersion = null;
    target.tv_reportIssue = null;
    target.tv_selectedInstitute = null;

    // The listeners are removed so these views stop referring back to the fragment after it is
    // released.
    view2131297231.setOnClickListener(null);
    view2131297231 = null;
    view2131297244.setOnClickListener(null);
    view2131297244 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
  }
}
