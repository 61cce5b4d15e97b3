/*
 * Binds the splash screen's three view fields by id and routes clicks on the empty view to
 * SplashActivity.onClick. DebouncingOnClickListener ignores rapid repeated clicks. The
 * one-argument constructor uses the window's decor view as the lookup root. unbind nulls the
 * fields and removes the click listener.
 */
package com.fendetor.zhuzihaoke.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendetor.zhuzihaoke.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    /**
     * A separate reference so that unbind can still reach the view after target.llEmpty is nulled.
     */
    private View llEmptyView;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        target.rlContainer = Utils.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");

        View view;
        // One lookup serves both the field and the click binding, and the error message names
        // both.
        view = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty' and method 'onClick'");
        target.llEmpty = view;
        llEmptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlContainer = null;
        target.llEmpty = null;
        target.mTvEmpty = null;

        // Removing the listener stops the view from holding a reference to the activity through
        // the click handler.
        llEmptyView.setOnClickListener(null);
        llEmptyView = null;
    }
}
