/*
 * Connects ForgotPasswordActivity's annotated view fields and its click handler to views in the
 * layout. The constructor looks up each view by id, stores it in the activity, and gives the send
 * button a listener that forwards to onClicked. unbind reverses all of this. Binding must happen
 * after the activity's content view is set, and unbind may run only once.
 */
package com.miretia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miretia.R;
import com.miretia.customviews.CustomEditTextView;
import com.miretia.customviews.CustomTextView;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
    private ForgotPasswordActivity target;

    /**
     * Keeps the send button so unbind can detach its listener even after the activity's own field
     * has been cleared.
     */
    private View view7f09008d;

    @UiThread
    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
        // The window's decor view is used as the root, so lookups search the whole content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field when the id is missing or the view has
        // another type, so a layout change that drops a view shows up at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvPageName = Utils.findRequiredViewAsType(source, R.id.tvPageName, "field 'tvPageName'", CustomTextView.class);
        target.rel_mainLayout = Utils.findRequiredViewAsType(source, R.id.rel_mainLayout, "field 'rel_mainLayout'", RelativeLayout.class);
        target.lin_mainContainer = Utils.findRequiredViewAsType(source, R.id.lin_mainContainer, "field 'lin_mainContainer'", LinearLayout.class);
        target.iv_appLogo = Utils.findRequiredViewAsType(source, R.id.iv_appLogo, "field 'iv_appLogo'", ImageView.class);
        target.img_toolbarLeftIcon = Utils.findRequiredViewAsType(source, R.id.img_toolbarLeftIcon, "field 'img_toolbarLeftIcon'", ImageView.class);
        target.et_userEmail = Utils.findRequiredViewAsType(source, R.id.et_userEmail, "field 'et_userEmail'", CustomEditTextView.class);
        // The button is fetched untyped first so the same View serves both the typed field and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.btn_sendLink, "field 'btn_sendLink' and method 'onClicked'");
        target.btn_sendLink = Utils.castView(view, R.id.btn_sendLink, "field 'btn_sendLink'", Button.class);
        view7f09008d = view;
        // The debouncing listener drops taps that arrive in quick succession, so a burst of taps
        // reaches onClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        target.tv_linkNote = Utils.findRequiredViewAsType(source, R.id.tv_linkNote, "field 'tv_linkNote'", CustomTextView.class);
        target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgotPasswordActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding forgets the activity before clearing its fields, so the same binding object
        // cannot be reused.
        this.target = null;

        target.toolbar = null;
        target.tvPageName = null;
        target.rel_mainLayout = null;
        target.lin_mainContainer = null;
        target.iv_appLogo = null;
        target.img_toolbarLeftIcon = null;
        target.et_userEmail = null;
        target.btn_sendLink = null;
        target.tv_linkNote = null;
        target.progress_bar = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view7f09008d.setOnClickListener(null);
        view7f09008d = null;
    }
}
