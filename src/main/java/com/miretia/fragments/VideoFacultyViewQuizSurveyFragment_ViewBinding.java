/*
 * ButterKnife binding for VideoFacultyViewQuizSurveyFragment: the constructor looks up each view
 * by id in the inflated layout and stores it in the matching fragment field.
 * findRequiredViewAsType fails when an id is missing or the view has a different type, and names
 * the field in the message. unbind clears those fields and the stored target, so a second unbind
 * throws.
 */
package com.miretia.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miretia.R;

public class VideoFacultyViewQuizSurveyFragment_ViewBinding implements Unbinder {
  private VideoFacultyViewQuizSurveyFragment target;

  @UiThread
  public VideoFacultyViewQuizSurveyFragment_ViewBinding(
      VideoFacultyViewQuizSurveyFragment target, View source) {
    // Kept so unbind can reach the fragment's fields and can detect a repeated unbind.
    this.target = target;

    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.tv_hidden = Utils.findRequiredViewAsType(source, R.id.tv_hidden, "field 'tv_hidden'", TextView.class);
    target.txt_quiz_survey_name = Utils.findRequiredViewAsType(source, R.id.txt_quiz_survey_name, "field 'txt_quiz_survey_name'", TextView.class);
    target.txt_quiz_survey_date = Utils.findRequiredViewAsType(source, R.id.txt_quiz_survey_date, "field 'txt_quiz_survey_date'", TextView.class);
    target.txt_student_count = Utils.findRequiredViewAsType(source, R.id.txt_student_count, "field 'txt_student_count'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.fl_container_full = Utils.findRequiredViewAsType(source, R.id.fl_container_full, "field 'fl_container_full'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFacultyViewQuizSurveyFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so later calls fail at the
    // check above.
    this.target = null;

    target.progress_bar = null;
    target.tv_hidden = null;
    target.txt_quiz_survey_name = null;
    target.txt_quiz_survey_date = null;
    target.txt_student_count = null;
    target.recyclerview = null;
    target.fl_container_full = null;
  }
}
