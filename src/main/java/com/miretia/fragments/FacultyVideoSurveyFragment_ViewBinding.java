/*
 * Binds the survey fragment's progress bar, empty-state layout, heading, list and expand icon from
 * the inflated view into its fields, and sends clicks on the icon to the fragment's onClick. The
 * icon view is also held here, because unbind must remove its listener after nulling the fields.
 * The constructor and unbind must pair one-to-one.
 */
package com.miretia.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miretia.R;

public class FacultyVideoSurveyFragment_ViewBinding implements Unbinder {
  private FacultyVideoSurveyFragment target;

  /**
   * Holds the icon view only for removing its listener in unbind.
   */
  private View view7f08046a;

  @UiThread
  public FacultyVideoSurveyFragment_ViewBinding(final FacultyVideoSurveyFragment target,
      View source) {
    this.target = target;

    View view;
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.ll_nothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'll_nothing'", LinearLayout.class);
    target.tv_heading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'tv_heading'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The required lookup fails if img_expand is absent. The same view is then cast to ImageView
    // for the field.
    view = Utils.findRequiredView(source, R.id.img_expand, "field 'img_expand' and method 'onClick'");
    target.img_expand = Utils.castView(view, R.id.img_expand, "field 'img_expand'", ImageView.class);
    view7f08046a = view;
    // Rapid repeat taps are collapsed by the debouncing listener, so onClick runs once for them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FacultyVideoSurveyFragment target = this.target;
    // Calling unbind after the target is cleared throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_bar = null;
    target.ll_nothing = null;
    target.tv_heading = null;
    target.recyclerview = null;
    target.img_expand = null;

    // Detaching the listener stops the view from keeping the fragment reachable through the click
    // callback.
    view7f08046a.setOnClickListener(null);
    view7f08046a = null;
  }
}
