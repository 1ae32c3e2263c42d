/*
 * Binds QuestionAnswerFragment's views. The constructor finds each required view in the inflated
 * layout and writes it to the matching fragment field. Taps on the submit and previous buttons go
 * to the fragment's onClick through debouncing listeners. Both button views are also kept here, so
 * unbind can detach their listeners after nulling the twelve fragment fields, and a second unbind
 * throws.
 */
package com.miretia.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miretia.R;
import com.miretia.customviews.CustomTextView;

public class QuestionAnswerFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so it also serves as the already-unbound flag.
   */
  private QuestionAnswerFragment target;

  /**
   * The submit button, held only so unbind can remove its listener.
   */
  private View view2131297252;

  /**
   * The previous button, held for the same reason.
   */
  private View view2131297223;

  @UiThread
  public QuestionAnswerFragment_ViewBinding(final QuestionAnswerFragment target, View source) {
    this.target = target;

    View view;
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.layout_questionOption = Utils.findRequiredViewAsType(source, R.id.layout_questionOption, "field 'layout_questionOption'", LinearLayout.class);
    target.layout_questionExtraOption = Utils.findRequiredViewAsType(source, R.id.layout_questionExtraOption, "field 'layout_questionExtraOption'", LinearLayout.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    // This one is looked up as a RelativeLayout, so a layout with another view type under this id
    // fails the cast at bind time.
    target.ll_sub_container = Utils.findRequiredViewAsType(source, R.id.ll_sub_container, "field 'll_sub_container'", RelativeLayout.class);
    target.txt_questionText = Utils.findRequiredViewAsType(source, R.id.txt_questionText, "field 'txt_questionText'", CustomTextView.class);
    target.txt_questionText_error = Utils.findRequiredViewAsType(source, R.id.txt_questionText_error, "field 'txt_questionText_error'", CustomTextView.class);
    // Submit and previous share one handler, onClick, which receives the tapped view to tell them
    // apart.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", CustomTextView.class);
    view2131297252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_previous, "field 'tv_previous' and method 'onClick'");
    target.tv_previous = Utils.castView(view, R.id.tv_previous, "field 'tv_previous'", CustomTextView.class);
    view2131297223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_question_count = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'tv_question_count'", CustomTextView.class);
    target.txt_questionNo = Utils.findRequiredViewAsType(source, R.id.txt_questionNo, "field 'txt_questionNo'", CustomTextView.class);
    target.txt_quiz_survey_name = Utils.findRequiredViewAsType(source, R.id.txt_quiz_survey_name, "field 'txt_quiz_survey_name'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so a repeated call stops at the check above.
    this.target = null;

    target.progress_bar = null;
    target.layout_questionOption = null;
    target.layout_questionExtraOption = null;
    target.ll_container = null;
    target.ll_sub_container = null;
    target.txt_questionText = null;
    target.txt_questionText_error = null;
    target.tv_submit = null;
    target.tv_previous = null;
    target.tv_question_count = null;
    target.txt_questionNo = null;
    target.txt_quiz_survey_name = null;

    // Detaching the listeners stops the buttons from calling into the fragment after unbind.
    view2131297252.setOnClickListener(null);
    view2131297252 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
  }
}
