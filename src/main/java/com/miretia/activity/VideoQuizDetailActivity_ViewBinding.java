/*
 * Looks up each view field of VideoQuizDetailActivity by id under one root view, checks its class,
 * and stores it in the activity, then nulls those same fields on unbind. The one-argument
 * constructor uses the window's decor view as the root. unbind clears its own target reference
 * first, so a second call throws IllegalStateException instead of repeating the work.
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

public class VideoQuizDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is held until unbind, and null afterwards marks the
   * bindings as cleared.
   */
  private VideoQuizDetailActivity target;

  @UiThread
  public VideoQuizDetailActivity_ViewBinding(VideoQuizDetailActivity target) {
    // The decor view only contains these ids once the activity's content view is set, so this must
    // run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoQuizDetailActivity_ViewBinding(VideoQuizDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: findRequiredViewAsType throws if the id is absent under source or
    // the view is not of the given class, naming the quoted field in its message.
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.tv_hidden = Utils.findRequiredViewAsType(source, R.id.tv_hidden, "field 'tv_hidden'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvPageName = Utils.findRequiredViewAsType(source, R.id.tvPageName, "field 'tvPageName'", TextView.class);
    target.txt_quiz_survey_name = Utils.findRequiredViewAsType(source, R.id.txt_quiz_survey_name, "field 'txt_quiz_survey_name'", TextView.class);
    target.txt_quiz_survey_date = Utils.findRequiredViewAsType(source, R.id.txt_quiz_survey_date, "field 'txt_quiz_survey_date'", TextView.class);
    target.txt_questionCount = Utils.findRequiredViewAsType(source, R.id.txt_questionCount, "field 'txt_questionCount'", TextView.class);
    target.fla_type = Utils.findRequiredViewAsType(source, R.id.fla_type, "field 'fla_type'", FloatingActionButton.class);
    target.img_toolbarLeftIcon = Utils.findRequiredViewAsType(source, R.id.img_toolbarLeftIcon, "field 'img_toolbarLeftIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoQuizDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling fields is what makes a repeated unbind fail at the
    // check above.
    this.target = null;

    // After this, any code still using these fields on the activity sees null.
    target.progress_bar = null;
    target.tv_hidden = null;
    target.recyclerview = null;
    target.tvPageName = null;
    target.txt_quiz_survey_name = null;
    target.txt_quiz_survey_date = null;
    target.txt_questionCount = null;
    target.fla_type = null;
    target.img_toolbarLeftIcon = null;
  }
}
