/*
 * Connects MyInfoActivity to its layout. It looks up the title text and the two profile rows in
 * the decor view or a given root, and routes back-arrow clicks to onItemClick through a debounced
 * listener. unbind clears the fields and the listener, and throws if called again.
 */
package com.fendetor.zhuzihaoke.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.center.views.MyInfoItemView;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  private View viewIvBack;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The rows are cast to MyInfoItemView, so a layout whose view with that id has another type
    // fails here rather than at first use.
    target.itemUserIc = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemUserIc'", MyInfoItemView.class);
    target.itemNick = Utils.findRequiredViewAsType(source, R.id.item_nick, "field 'itemNick'", MyInfoItemView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onItemClick'");
    viewIvBack = view;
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
    MyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.itemUserIc = null;
    target.itemNick = null;

    // Only the back arrow got a listener in this class, so it is the only one detached.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
