/*
 * Finds the fragment's progress bar, empty-state layout, heading, list and expand icon in the
 * inflated view, stores them in its fields, and routes clicks on the icon to the fragment's
 * onClick. unbind reverses both steps. It nulls the fields and removes the listener, which is why
 * the clicked view is also kept in a field of this class.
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

public class FacultyVideoQuizFragment_ViewBinding implements Unbinder {
  private FacultyVideoQuizFragment target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View view7f080303;

  @UiThread
  public FacultyVideoQuizFragment_ViewBinding(final FacultyVideoQuizFragment target, View source) {
    this.target = target;

    View view;
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.ll_nothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'll_nothing'", LinearLayout.class);
    target.tv_heading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'tv_heading'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Fetched as a plain View first, because the same reference is both cast into the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.img_expand, "field 'img_expand' and method 'onClick'");
    target.img_expand = Utils.castView(view, R.id.img_expand, "field 'img_expand'", ImageView.class);
    view7f080303 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a fast double tap calls onClick once.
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
    FacultyVideoQuizFragment target = this.target;
    // A second unbind throws, since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_bar = null;
    target.ll_nothing = null;
    target.tv_heading = null;
    target.recyclerview = null;
    target.img_expand = null;

    view7f080303.setOnClickListener(null);
    view7f080303 = null;
  }
}
