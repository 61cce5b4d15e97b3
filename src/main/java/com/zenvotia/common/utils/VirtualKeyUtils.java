package com.zenvotia.common.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * 虚拟按键(导航栏)
 */
public class VirtualKeyUtils {

    private VirtualKeyUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 虚拟按键高度：屏幕真实高度减去应用可用高度，没有虚拟按键时为 0
     */
    public static int getVirtualKeyHeight(Activity activity) {
        // getRealMetrics covers the whole panel and getMetrics only the area the app gets, so the
        // difference is the bar: 1920 real minus 1794 usable gives 126.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return realMetrics.heightPixels - metrics.heightPixels;
    }
}
