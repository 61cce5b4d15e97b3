/*
 * Binds the home fragment's five view fields to views in its inflated layout by id, and clears
 * them again. The constructor looks up each id under source. A required lookup throws if the id is
 * missing or the view has the wrong type. unbind drops the target first, then nulls every field so
 * the fragment keeps no view references.
 */
package com.fendetor.zhuzihaoke.main.view.fragment.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fendetor.zhuzihaoke.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // mllEmpty is bound as a plain View, so no type check is made.
        target.mllEmpty = Utils.findRequiredView(source, R.id.ll_empty, "field 'mllEmpty'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshCourse = Utils.findRequiredViewAsType(source, R.id.refresh_course, "field 'refreshCourse'", SmartRefreshLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mllEmpty = null;
        target.recyclerView = null;
        target.refreshCourse = null;
        target.ivBack = null;
        target.tvTitle = null;
    }
}
