/*
 * Wires MyInfoItemView's annotated fields to the child views of its inflated layout and routes
 * clicks on the row, the right text and the right image to onItemClick. unbind reverses this once,
 * clearing the fields and detaching the listeners.
 */
package com.fendetor.zhuzihaoke.center.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendetor.zhuzihaoke.R;

public class MyInfoItemView_ViewBinding implements Unbinder {
  private MyInfoItemView target;

  private View mRelaMainView;
  private View mTxtRightView;
  private View mImgRightView;

  @UiThread
  public MyInfoItemView_ViewBinding(MyInfoItemView target) {
    // The one-argument form searches the item view itself, which works because init inflates the
    // layout into that view before binding.
    this(target, target);
  }

  @UiThread
  public MyInfoItemView_ViewBinding(final MyInfoItemView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, so the layout must
    // contain all four ids.
    view = Utils.findRequiredView(source, R.id.myinfo_rl, "field 'mRelaMain' and method 'onItemClick'");
    target.mRelaMain = Utils.castView(view, R.id.myinfo_rl, "field 'mRelaMain'", RelativeLayout.class);
    mRelaMainView = view;
    // Debouncing listeners drop rapid repeated clicks, so a double tap calls onItemClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.myinfo_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myinfo_txt_right, "field 'mTxtRight' and method 'onItemClick'");
    target.mTxtRight = Utils.castView(view, R.id.myinfo_txt_right, "field 'mTxtRight'", TextView.class);
    mTxtRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myinfo_img_right, "field 'mImgRight' and method 'onItemClick'");
    target.mImgRight = Utils.castView(view, R.id.myinfo_img_right, "field 'mImgRight'", ImageView.class);
    mImgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoItemView target = this.target;
    // A second unbind throws instead of silently clearing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelaMain = null;
    target.mTxtTitle = null;
    target.mTxtRight = null;
    target.mImgRight = null;

    // The clickable views are kept in separate fields, so their listeners can still be detached
    // after the target's fields have been nulled.
    mRelaMainView.setOnClickListener(null);
    mRelaMainView = null;
    mTxtRightView.setOnClickListener(null);
    mTxtRightView = null;
    mImgRightView.setOnClickListener(null);
    mImgRightView = null;
  }
}
