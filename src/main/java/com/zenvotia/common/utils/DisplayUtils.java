/*
 * Caches the screen size in a single, lazily created instance. When that instance is built from an
 * Activity, it also caches the height and top of the window's visible frame. It also reports a
 * view's size once after layout. Only the first context passed to getInstance is used, so if it is
 * not an Activity the status and application heights stay 0.
 */
package com.zenvotia.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/**
 * 屏幕大小工具类
 */

public class DisplayUtils {

    private int screenHeight; //手机屏幕整个高度

    private int screenWidth;

    private int statusHeight;

    private int applicationHeight; // 页面布局的高度(减去了导航栏)

    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully built
     * instance.
     */
    private volatile static DisplayUtils instance;

    public static DisplayUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (DisplayUtils.class) {
                // Checked again inside the lock so two threads that both saw null do not each
                // build an instance.
                if (instance == null) {
                    instance = new DisplayUtils(context);
                }
            }
        }

        return instance;
    }

    private DisplayUtils(Context context) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;

        if (context instanceof Activity) {
            initVisibleFrame((Activity)context);
        }

    }

    protected void initVisibleFrame(Activity activity){
        Rect visibleFrame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        // The visible frame's top is used as the status bar height. For example, a frame from 72
        // to 2200 gives statusHeight 72 and applicationHeight 2128.
        applicationHeight = visibleFrame.height();
        statusHeight = visibleFrame.top;
    }

    /**
     * 不包含Navigation Bar
     */
    public int getApplicationHeight() {
        return applicationHeight;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getStatusHeight() {
        return statusHeight;
    }

    public interface MeasureViewSizeCallback {
        void sizeCallback(View view, int width, int height);
    }

    /**
     * 在 view 布局完成后回调其宽高(只回调一次)
     */
    public static void getViewSize(final View view, final MeasureViewSizeCallback callback) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before the callback runs so later layout passes do not report the size
                // again.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.sizeCallback(view, view.getWidth(), view.getHeight());
            }
        });
    }
}
