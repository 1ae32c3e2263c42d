/*
 * Fills ShowAllVideosActivity's view fields from its layout, hooks the toolbar back icon to the
 * activity's Click method, and reverses both in unbind. The constructor finds each view by
 * resource id under a source view and casts it to the field's type. By default the source is the
 * window's decor view. The back icon's view is also kept in view7f09019c, so unbind can still
 * remove its listener. unbind can run once per binding: it clears target first, so a second call
 * throws IllegalStateException.
 */
package com.miretia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miretia.R;
import com.miretia.customviews.CustomTextView;

public class ShowAllVideosActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a repeated unbind is detected.
   */
  private ShowAllVideosActivity target;

  /**
   * Same view as target.img_toolbarLeftIcon, kept here so unbind can still reach it after the
   * activity's field is nulled.
   */
  private View view7f09019c;

  @UiThread
  public ShowAllVideosActivity_ViewBinding(ShowAllVideosActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowAllVideosActivity_ViewBinding(final ShowAllVideosActivity target, View source) {
    // Stored so unbind can later clear the same activity's fields.
    this.target = target;

    View view;
    // The quoted description names the field and appears in the error raised when the id is absent
    // from the layout or the view is not of the requested class.
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.rv_allVideos = Utils.findRequiredViewAsType(source, R.id.rv_allVideos, "field 'rv_allVideos'", RecyclerView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.lin_nothingToShow = Utils.findRequiredViewAsType(source, R.id.lin_nothingToShow, "field 'lin_nothingToShow'", LinearLayout.class);
    target.rel_selectedInstitute = Utils.findRequiredViewAsType(source, R.id.rel_selectedInstitute, "field 'rel_selectedInstitute'", RelativeLayout.class);
    target.rel_selectedDate = Utils.findRequiredViewAsType(source, R.id.rel_selectedDate, "field 'rel_selectedDate'", RelativeLayout.class);
    target.tv_selectedInstitute = Utils.findRequiredViewAsType(source, R.id.tv_selectedInstitute, "field 'tv_selectedInstitute'", CustomTextView.class);
    target.tv_selectedDate = Utils.findRequiredViewAsType(source, R.id.tv_selectedDate, "field 'tv_selectedDate'", CustomTextView.class);
    target.iv_downArrowInstitute = Utils.findRequiredViewAsType(source, R.id.iv_downArrowInstitute, "field 'iv_downArrowInstitute'", ImageView.class);
    target.iv_downArrowDate = Utils.findRequiredViewAsType(source, R.id.iv_downArrowDate, "field 'iv_downArrowDate'", ImageView.class);
    target.rel_instituteMenu = Utils.findRequiredViewAsType(source, R.id.rel_instituteMenu, "field 'rel_instituteMenu'", RelativeLayout.class);
    target.rel_dateMenu = Utils.findRequiredViewAsType(source, R.id.rel_dateMenu, "field 'rel_dateMenu'", RelativeLayout.class);
    target.rv_instituteListItems = Utils.findRequiredViewAsType(source, R.id.rv_instituteListItems, "field 'rv_instituteListItems'", RecyclerView.class);
    target.rv_dateListItems = Utils.findRequiredViewAsType(source, R.id.rv_dateListItems, "field 'rv_dateListItems'", RecyclerView.class);
    target.rel_datePicker = Utils.findRequiredViewAsType(source, R.id.rel_datePicker, "field 'rel_datePicker'", RelativeLayout.class);
    target.lin_startDate = Utils.findRequiredViewAsType(source, R.id.lin_startDate, "field 'lin_startDate'", LinearLayout.class);
    target.tv_startDate = Utils.findRequiredViewAsType(source, R.id.tv_startDate, "field 'tv_startDate'", CustomTextView.class);
    target.tv_startDateValue = Utils.findRequiredViewAsType(source, R.id.tv_startDateValue, "field 'tv_startDateValue'", CustomTextView.class);
    target.lin_endDate = Utils.findRequiredViewAsType(source, R.id.lin_endDate, "field 'lin_endDate'", LinearLayout.class);
    target.tv_endDate = Utils.findRequiredViewAsType(source, R.id.tv_endDate, "field 'tv_endDate'", CustomTextView.class);
    target.tv_endDateValue = Utils.findRequiredViewAsType(source, R.id.tv_endDateValue, "field 'tv_endDateValue'", CustomTextView.class);
    target.lin_buttons = Utils.findRequiredViewAsType(source, R.id.lin_buttons, "field 'lin_buttons'", LinearLayout.class);
    target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", CustomTextView.class);
    target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", CustomTextView.class);
    target.tvPageName = Utils.findRequiredViewAsType(source, R.id.tvPageName, "field 'tvPageName'", TextView.class);
    // The back icon is fetched as a plain View because it serves both the field assignment and the
    // click listener; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_toolbarLeftIcon, "field 'img_toolbarLeftIcon' and method 'Click'");
    target.img_toolbarLeftIcon = Utils.castView(view, R.id.img_toolbarLeftIcon, "field 'img_toolbarLeftIcon'", ImageView.class);
    view7f09019c = view;
    // The debouncing listener drops taps that arrive before the previous one has been processed,
    // so a double tap does not run Click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowAllVideosActivity target = this.target;
    // Guard against a second call, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the binding no longer refers to the activity even while
    // they are being reset.
    this.target = null;

    // Releasing every bound view lets the layout be collected; the activity must not use these
    // fields after unbind.
    target.swipe_refresh_layout = null;
    target.rv_allVideos = null;
    target.progress_bar = null;
    target.lin_nothingToShow = null;
    target.rel_selectedInstitute = null;
    target.rel_selectedDate = null;
    target.tv_selectedInstitute = null;
    target.tv_selectedDate = null;
    target.iv_downArrowInstitute = null;
    target.iv_downArrowDate = null;
    target.rel_instituteMenu = null;
    target.rel_dateMenu = null;
    target.rv_instituteListItems = null;
    target.rv_dateListItems = null;
    target.rel_datePicker = null;
    target.lin_startDate = null;
    target.tv_startDate = null;
    target.tv_startDateValue = null;
    target.lin_endDate = null;
    target.tv_endDate = null;
    target.tv_endDateValue = null;
    target.lin_buttons = null;
    target.tv_clear = null;
    target.tv_apply = null;
    target.tvPageName = null;
    target.img_toolbarLeftIcon = null;

    // The anonymous listener captures target, so leaving it on the view would keep the activity
    // reachable from that view.
    view7f09019c.setOnClickListener(null);
    view7f09019c = null;
  }
}
