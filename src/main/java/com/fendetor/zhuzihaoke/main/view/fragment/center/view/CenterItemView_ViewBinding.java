/*
 * Wires a CenterItemView to its child views. The constructor looks up the required title TextView
 * and the row container, failing if either id is missing, and attaches a debouncing click listener
 * that calls onItemClick. unbind clears these references and the listener, and may run only once.
 */
package com.fendetor.zhuzihaoke.main.view.fragment.center.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendetor.zhuzihaoke.R;

public class CenterItemView_ViewBinding implements Unbinder {
  private CenterItemView target;

  private View centerItemLlView;

  /**
   * Uses the view itself as the search root, since its layout was inflated into it.
   */
  @UiThread
  public CenterItemView_ViewBinding(CenterItemView target) {
    this(target, target);
  }

  @UiThread
  public CenterItemView_ViewBinding(final CenterItemView target, View source) {
    this.target = target;

    View view;
    target.mTxtView = Utils.findRequiredViewAsType(source, R.id.center_txtview, "field 'mTxtView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.center_item_ll, "method 'onItemClick'");
    centerItemLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterItemView target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtView = null;

    centerItemLlView.setOnClickListener(null);
    centerItemLlView = null;
  }
}
