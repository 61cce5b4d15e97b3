/*
 * Connects CourseFragment's annotated fields to views found under the source view; each lookup is
 * required, so a missing id fails at bind time. The empty-state container is stored both as
 * mllEmpty and as llEmptyView, and the second reference lets unbind remove the debouncing click
 * listener that forwards to onClick.
 */
package com.fendetor.zhuzihaoke.main.view.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fendetor.zhuzihaoke.R;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  private View llEmptyView;

  /**
   * Only a target-and-source constructor exists, so the caller supplies the inflated root view.
   */
  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    View view;
    target.layoutBottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    view = Utils.findRequiredView(source, R.id.ll_empty, "field 'mllEmpty' and method 'onClick'");
    target.mllEmpty = view;
    llEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    target.refreshCourse = Utils.findRequiredViewAsType(source, R.id.refresh_course, "field 'refreshCourse'", SmartRefreshLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulls every bound field so the fragment keeps no views after unbind; a second call throws
    // because target is already null.
    CourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBottom = null;
    target.mllEmpty = null;
    target.mTvEmpty = null;
    target.tvTitle = null;
    target.rvCourse = null;
    target.refreshCourse = null;
    target.ivBack = null;

    llEmptyView.setOnClickListener(null);
    llEmptyView = null;
  }
}
