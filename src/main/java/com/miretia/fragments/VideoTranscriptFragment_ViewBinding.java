/*
 * Binds VideoTranscriptFragment's annotated fields to views found by id in the source view, and
 * hooks the expand image and the clear frame to the fragment's onClick. Both click handlers use
 * butterknife's DebouncingOnClickListener, which drops extra clicks that arrive in quick
 * succession. unbind clears every bound field and both click listeners, and it may be called only
 * once.
 */
package com.miretia.fragments;

import android.view.View;
import android.widget.FrameLayout;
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
import com.miretia.customviews.CustomCheckBox;
import com.miretia.customviews.CustomEditTextView;

public class VideoTranscriptFragment_ViewBinding implements Unbinder {
  private VideoTranscriptFragment target;

  /**
   * Kept so unbind can remove the click listener from the expand image; view7f090166 plays the
   * same role for the clear frame.
   */
  private View view7f09019b;

  private View view7f090166;

  @UiThread
  public VideoTranscriptFragment_ViewBinding(final VideoTranscriptFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the source view or the view has
    // another type, so every bound id must exist in the fragment's layout.
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.ll_nothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'll_nothing'", LinearLayout.class);
    target.tv_transcript_count = Utils.findRequiredViewAsType(source, R.id.tv_transcript_count, "field 'tv_transcript_count'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The expand view is looked up once, then cast into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.img_expand, "field 'img_expand' and method 'onClick'");
    target.img_expand = Utils.castView(view, R.id.img_expand, "field 'img_expand'", ImageView.class);
    view7f09019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.auto_scroll = Utils.findRequiredViewAsType(source, R.id.auto_scroll, "field 'auto_scroll'", CustomCheckBox.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", CustomEditTextView.class);
    view = Utils.findRequiredView(source, R.id.fl_cross, "field 'flCross' and method 'onClick'");
    target.flCross = Utils.castView(view, R.id.fl_cross, "field 'flCross'", FrameLayout.class);
    view7f090166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTranscriptFragment target = this.target;
    // A second unbind fails fast instead of clearing a binding that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_bar = null;
    target.ll_nothing = null;
    target.tv_transcript_count = null;
    target.recyclerview = null;
    target.img_expand = null;
    target.auto_scroll = null;
    target.etSearch = null;
    target.flCross = null;

    // Removing the listeners drops their references to the fragment, whose view fields have just
    // been cleared.
    view7f09019b.setOnClickListener(null);
    view7f09019b = null;
    view7f090166.setOnClickListener(null);
    view7f090166 = null;
  }
}
