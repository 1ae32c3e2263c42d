/*
 * Fills the view fields that VideoSurveyDetailActivity marks with @BindView, finding each by id
 * under a root view and checking its class, and nulls them all again on unbind. It sits in the
 * activity's package because those fields are package-private. The single-argument constructor
 * roots the search at the window's decor view, and unbind may be called only once.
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

public class VideoSurveyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the fields were already
   * released.
   */
  private VideoSurveyDetailActivity target;

  @UiThread
  public VideoSurveyDetailActivity_ViewBinding(VideoSurveyDetailActivity target) {
    // Uses the decor view as root, so the activity's layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSurveyDetailActivity_ViewBinding(VideoSurveyDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, so the layout must contain
    // all nine views with matching types.
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.tv_hidden = Utils.findRequiredViewAsType(source, R.id.tv_hidden, "field 'tv_hidden'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvPageName = Utils.findRequiredViewAsType(source, R.id.tvPageName, "field 'tvPageName'", TextView.class);
    target.img_toolbarLeftIcon = Utils.findRequiredViewAsType(source, R.id.img_toolbarLeftIcon, "field 'img_toolbarLeftIcon'", ImageView.class);
    target.txt_quiz_survey_name = Utils.findRequiredViewAsType(source, R.id.txt_quiz_survey_name, "field 'txt_quiz_survey_name'", TextView.class);
    target.txt_quiz_survey_date = Utils.findRequiredViewAsType(source, R.id.txt_quiz_survey_date, "field 'txt_quiz_survey_date'", TextView.class);
    target.txt_questionCount = Utils.findRequiredViewAsType(source, R.id.txt_questionCount, "field 'txt_questionCount'", TextView.class);
    target.fla_type = Utils.findRequiredViewAsType(source, R.id.fla_type, "field 'fla_type'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSurveyDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that may belong to a newer
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are dropped from the activity, so code running after unbind must not touch these
    // fields.
    target.progress_bar = null;
    target.tv_hidden = null;
    target.recyclerview = null;
    target.tvPageName = null;
    target.img_toolbarLeftIcon = null;
    target.txt_quiz_survey_name = null;
    target.txt_quiz_survey_date = null;
    target.txt_questionCount = null;
    target.fla_type = null;
  }
}
