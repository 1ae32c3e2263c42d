/*
 * Butter Knife binding that finds MyDownloadActivity's toolbar icon, title, right text, list and
 * empty-state views under a root view and assigns them to the activity's fields. The view holding
 * the click listener is kept so unbind can detach it. unbind must run once, after which the fields
 * are null.
 */
package com.miretia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miretia.R;

/**
 * Binds MyDownloadActivity's views and routes clicks on the toolbar icon to target.Click.
 */
public class MyDownloadActivity_ViewBinding implements Unbinder {
  private MyDownloadActivity target;

  private View view2131296668;

  @UiThread
  public MyDownloadActivity_ViewBinding(MyDownloadActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDownloadActivity_ViewBinding(final MyDownloadActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the view is missing, naming the field and the method in the message.
    view = Utils.findRequiredView(source, R.id.img_toolbarLeftIcon, "field 'img_toolbarLeftIcon' and method 'Click'");
    target.img_toolbarLeftIcon = Utils.castView(view, R.id.img_toolbarLeftIcon, "field 'img_toolbarLeftIcon'", ImageView.class);
    view2131296668 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.tvPageName = Utils.findRequiredViewAsType(source, R.id.tvPageName, "field 'tvPageName'", TextView.class);
    target.tv_right_text = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.lin_noDownloads = Utils.findRequiredViewAsType(source, R.id.lin_noDownloads, "field 'lin_noDownloads'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDownloadActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_toolbarLeftIcon = null;
    target.tvPageName = null;
    target.tv_right_text = null;
    target.recyclerview = null;
    target.lin_noDownloads = null;

    // Detaching the listener drops the view's reference to the activity.
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
  }
}
