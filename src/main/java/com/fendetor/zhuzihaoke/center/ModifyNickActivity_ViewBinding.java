/*
 * Wires ModifyNickActivity's layout to its fields and click handler. The constructors look up the
 * title, the OK button and the text field in the window's decor view or a given root, and route
 * clicks on the OK button and the back image to onItemClick. unbind reverses this and may run only
 * once.
 */
package com.fendetor.zhuzihaoke.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendetor.zhuzihaoke.R;

public class ModifyNickActivity_ViewBinding implements Unbinder {
  private ModifyNickActivity target;

  private View viewImgLeft;

  private View viewBtnOk;

  @UiThread
  public ModifyNickActivity_ViewBinding(ModifyNickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNickActivity_ViewBinding(final ModifyNickActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // One lookup serves both the field cast and the click listener; if the view is missing, the
    // lookup throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onItemClick'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    viewBtnOk = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, which limits double submissions of
    // the same nickname.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
    target.mEditTxt = Utils.findRequiredViewAsType(source, R.id.modify_nick_edittxt, "field 'mEditTxt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onItemClick'");
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNickActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields and listeners are nulled so the views no longer reference the finished activity.
    target.mTxtTitle = null;
    target.mBtnOk = null;
    target.mEditTxt = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
  }
}
