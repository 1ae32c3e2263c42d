/*
 * Binds the widgets of the quiz/survey view screen to fields of
 * VideoFacultyViewQuizSurveyActivity, and later clears them. The constructor looks up each view by
 * id under a root view and casts it to the field's widget type. unbind() then nulls those same
 * fields. No click listeners are attached here, so unbinding only drops field references. A
 * binding can be unbound only once.
 */
package com.miretia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.miretia.R;

public class VideoFacultyViewQuizSurveyActivity_ViewBinding implements Unbinder {
  private VideoFacultyViewQuizSurveyActivity target;

  @UiThread
  public VideoFacultyViewQuizSurveyActivity_ViewBinding(
      VideoFacultyViewQuizSurveyActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoFacultyViewQuizSurveyActivity_ViewBinding(VideoFacultyViewQuizSurveyActivity target,
      View source) {
    // The target is kept so that unbind() knows which activity's fields to clear. It is the only
    // state this binding holds.
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // and the message names the quoted field. A layout lacking any of these ten ids cannot be
    // bound.
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.tv_hidden = Utils.findRequiredViewAsType(source, R.id.tv_hidden, "field 'tv_hidden'", TextView.class);
    target.txt_quiz_survey_name = Utils.findRequiredViewAsType(source, R.id.txt_quiz_survey_name, "field 'txt_quiz_survey_name'", TextView.class);
    target.txt_quiz_survey_date = Utils.findRequiredViewAsType(source, R.id.txt_quiz_survey_date, "field 'txt_quiz_survey_date'", TextView.class);
    target.txt_student_count = Utils.findRequiredViewAsType(source, R.id.txt_student_count, "field 'txt_student_count'", TextView.class);
    target.txt_questionCount = Utils.findRequiredViewAsType(source, R.id.txt_questionCount, "field 'txt_questionCount'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvPageName = Utils.findRequiredViewAsType(source, R.id.tvPageName, "field 'tvPageName'", TextView.class);
    target.img_toolbarLeftIcon = Utils.findRequiredViewAsType(source, R.id.img_toolbarLeftIcon, "field 'img_toolbarLeftIcon'", ImageView.class);
    target.fla_type = Utils.findRequiredViewAsType(source, R.id.fla_type, "field 'fla_type'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFacultyViewQuizSurveyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a second unbind() fails the null
    // check and throws.
    this.target = null;

    target.progress_bar = null;
    target.tv_hidden = null;
    target.txt_quiz_survey_name = null;
    target.txt_quiz_survey_date = null;
    target.txt_student_count = null;
    target.txt_questionCount = null;
    target.recyclerview = null;
    target.tvPageName = null;
    target.img_toolbarLeftIcon = null;
    target.fla_type = null;
  }
}
