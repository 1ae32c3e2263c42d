/*
 * Finds the quiz-survey fragment's pager and tab layout in the inflated view, stores them in its
 * fields, and nulls them again when unbind is called.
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

public class DetailQuizSurveyFragment_ViewBinding implements Unbinder {
  private DetailQuizSurveyFragment target;

  @UiThread
  public DetailQuizSurveyFragment_ViewBinding(DetailQuizSurveyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the expected class.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailQuizSurveyFragment target = this.target;
    // Unbinding twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.tab_layout = null;
  }
}
