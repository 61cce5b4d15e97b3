/*
 * Binds LoginActivity's layout views to its fields by id and sends clicks on the back and WeChat
 * views to onClick. Each click listener is a DebouncingOnClickListener, so rapid repeat taps are
 * dropped. The two click-bound views are kept in fields so unbind can detach their listeners.
 * unbind nulls every field and clears both listeners, and may run only once.
 */
package com.fendetor.zhuzihaoke.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.view.ProtoViews;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Holds the back view so unbind can clear its listener.
   */
  private View view2131230882;

  /**
   * Holds the WeChat view so unbind can clear its listener.
   */
  private View view2131231073;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is missing from the layout, rather than leaving
    // the field null.
    target.layoutLoginBtn = Utils.findRequiredView(source, R.id.layout_login_btn, "field 'layoutLoginBtn'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEditPhone'", EditText.class);
    target.mEditVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verifi_code, "field 'mEditVerifyCode'", EditText.class);
    target.mProView = Utils.findRequiredViewAsType(source, R.id.proview, "field 'mProView'", ProtoViews.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'btnLogin'", Button.class);
    // The WeChat view gets only a click listener, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_weixin_login, "method 'onClick'");
    view2131231073 = view;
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
    LoginActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutLoginBtn = null;
    target.ivBack = null;
    target.ivShare = null;
    target.tvTitle = null;
    target.mEditPhone = null;
    target.mEditVerifyCode = null;
    target.mProView = null;
    target.btnLogin = null;

    // Detaching the listeners drops their reference to the activity.
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
  }
}
