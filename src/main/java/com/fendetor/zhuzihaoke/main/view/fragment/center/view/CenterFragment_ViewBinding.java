/*
 * ButterKnife binding that fills CenterFragment's annotated fields from views in the given root.
 * It routes clicks on the shop label, "my course" and logout views to the fragment's onClick
 * through debouncing listeners. unbind nulls those fields, detaches the listeners and may run only
 * once.
 */
package com.fendetor.zhuzihaoke.main.view.fragment.center.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendetor.zhuzihaoke.R;

public class CenterFragment_ViewBinding implements Unbinder {
  private CenterFragment target;

  /**
   * The three clickable views are held so unbind can detach their listeners.
   */
  private View view2131231054;

  private View view2131231058;

  private View view2131231055;

  @UiThread
  public CenterFragment_ViewBinding(final CenterFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type, naming the field
    // in the message.
    target.tvCurrVersion = Utils.findRequiredViewAsType(source, R.id.tv_curr_version, "field 'tvCurrVersion'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // The shop label is both a field and a click target, so it is looked up once, then cast and
    // wired.
    view = Utils.findRequiredView(source, R.id.tv_login_shop, "field 'tvLoginShop' and method 'onClick'");
    target.tvLoginShop = Utils.castView(view, R.id.tv_login_shop, "field 'tvLoginShop'", TextView.class);
    view2131231054 = view;
    // Debouncing drops a click that comes too soon after the previous one, so a double tap does
    // not launch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.layoutLogoutContainer = Utils.findRequiredView(source, R.id.layout_logout_container, "field 'layoutLogoutContainer'");
    target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'ivUserHeader'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.itemMyInfo = Utils.findRequiredViewAsType(source, R.id.center_item_myinfo, "field 'itemMyInfo'", CenterItemView.class);
    target.itemPrivacy = Utils.findRequiredViewAsType(source, R.id.center_item_privacy, "field 'itemPrivacy'", CenterItemView.class);
    target.itemServ = Utils.findRequiredViewAsType(source, R.id.center_item_ser, "field 'itemServ'", CenterItemView.class);
    // The "my course" view is only a click target and is not stored in a fragment field.
    view = Utils.findRequiredView(source, R.id.tv_my_course, "method 'onClick'");
    view2131231058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    view2131231055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterFragment target = this.target;
    // A second unbind finds the target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrVersion = null;
    target.tvNickname = null;
    target.tvLoginShop = null;
    target.layoutLogoutContainer = null;
    target.ivUserHeader = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.itemMyInfo = null;
    target.itemPrivacy = null;
    target.itemServ = null;

    // Detaching the listeners drops their references to the fragment held in the anonymous
    // classes.
    view2131231054.setOnClickListener(null);
    view2131231054 = null;
    view2131231058.setOnClickListener(null);
    view2131231058 = null;
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
  }
}
