/*
 * Binds ButterKnife views for an activity, an inflated layout or an existing view, keeping the
 * root in mRootView for the last two. onDestroy releases the binding.
 */
package com.zenvotia.common.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class BaseViewHolder {

    private Unbinder unbinder;
    public ViewGroup mRootView;

    public void onCreate(Activity activity) {
        unbinder = ButterKnife.bind(activity);
    }

    public void onCreate(Context context, int layoutId) {
        // With a null parent, the layout's root is inflated without a parent's layout params.
        mRootView = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null);
        unbinder = ButterKnife.bind(this, mRootView);
    }

    public void onCreate(View v) {
        // The view must be a ViewGroup or the cast throws.
        mRootView = (ViewGroup) v;
        unbinder = ButterKnife.bind(this, v);
    }

    public void onDestroy() {
        if (unbinder != null) {
            try {
                unbinder.unbind();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}
