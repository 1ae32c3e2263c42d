/*
 * Wires the email login screen's views into the activity's fields and sends clicks on login, phone
 * login, forgot password and back to its single onClick. unbind removes that wiring again. Views
 * are found under the window's decor view by default, and each lookup throws when the id is
 * missing or the view has a different type. The four clicked views are kept here so their
 * listeners can be detached, including the back view, which has no field on the activity. unbind
 * may run only once.
 */
package com.miretia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miretia.R;
import com.miretia.customviews.CustomCheckBox;
import com.miretia.customviews.CustomEditTextView;
import com.miretia.customviews.CustomTextView;

public class EmailLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private EmailLoginActivity target;

  /**
   * The clicked views below are kept only so unbind can remove their listeners.
   */
  private View btnLoginView;

  private View btnLoginPhoneView;

  private View tvForgotPasswordView;

  private View tvBackView;

  @UiThread
  public EmailLoginActivity_ViewBinding(EmailLoginActivity target) {
    // The decor view is the lookup root, so ids anywhere in the activity's window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailLoginActivity_ViewBinding(final EmailLoginActivity target, View source) {
    this.target = target;

    View view;
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", RelativeLayout.class);
    target.ll_loginContainer = Utils.findRequiredViewAsType(source, R.id.ll_loginContainer, "field 'll_loginContainer'", LinearLayout.class);
    target.iv_appLogo = Utils.findRequiredViewAsType(source, R.id.iv_appLogo, "field 'iv_appLogo'", ImageView.class);
    target.et_userEmail = Utils.findRequiredViewAsType(source, R.id.et_userEmail, "field 'et_userEmail'", CustomEditTextView.class);
    target.et_userPassword = Utils.findRequiredViewAsType(source, R.id.et_userPassword, "field 'et_userPassword'", CustomEditTextView.class);
    // Views that need both a field and a listener are first found as a plain View and then cast,
    // so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", TextView.class);
    btnLoginView = view;
    // Each listener is a debouncing wrapper around the same onClick, which tells the views apart
    // by id and ignores quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_phone, "field 'btn_login_phone' and method 'onClick'");
    target.btn_login_phone = Utils.castView(view, R.id.btn_login_phone, "field 'btn_login_phone'", Button.class);
    btnLoginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgotPassword, "field 'tv_forgotPassword' and method 'onClick'");
    target.tv_forgotPassword = Utils.castView(view, R.id.tv_forgotPassword, "field 'tv_forgotPassword'", CustomTextView.class);
    tvForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb_remember = Utils.findRequiredViewAsType(source, R.id.cb_remember, "field 'cb_remember'", CustomCheckBox.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    // tv_back gets a listener only; the tv_back case in onClick handles it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailLoginActivity target = this.target;
    // A second call finds target null and fails at once instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_layout = null;
    target.ll_loginContainer = null;
    target.iv_appLogo = null;
    target.et_userEmail = null;
    target.et_userPassword = null;
    target.btn_login = null;
    target.btn_login_phone = null;
    target.tv_forgotPassword = null;
    target.cb_remember = null;
    target.progress_bar = null;

    // The listeners capture the activity; clearing them means the views no longer reach it through
    // those listeners.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnLoginPhoneView.setOnClickListener(null);
    btnLoginPhoneView = null;
    tvForgotPasswordView.setOnClickListener(null);
    tvForgotPasswordView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
