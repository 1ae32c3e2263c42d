/*
 * Connects a VideoQuizFragment to its layout. The constructor finds each view by id in source,
 * stores it in the fragment's fields and routes clicks on img_expand to the fragment's onClick.
 * unbind later clears those fields and that listener.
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

public class VideoQuizFragment_ViewBinding implements Unbinder {
  private VideoQuizFragment target;

  /**
   * Holds the img_expand view so that unbind can detach its click listener after the fragment's
   * field has been nulled.
   */
  private View view7f09019b;

  @UiThread
  public VideoQuizFragment_ViewBinding(final VideoQuizFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source lacks the id or the view is not of the given class.
    // The quoted text names the field in that error.
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.ll_nothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'll_nothing'", LinearLayout.class);
    target.tv_heading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'tv_heading'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_expand, "field 'img_expand' and method 'onClick'");
    target.img_expand = Utils.castView(view, R.id.img_expand, "field 'img_expand'", ImageView.class);
    view7f09019b = view;
    // The debouncing listener ignores repeated clicks in quick succession before it forwards a
    // click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoQuizFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_bar = null;
    target.ll_nothing = null;
    target.tv_heading = null;
    target.recyclerview = null;
    target.img_expand = null;

    view7f09019b.setOnClickListener(null);
    view7f09019b = null;
  }
}
