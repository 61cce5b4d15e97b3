/*
 * Converts between dp, sp and pixels using the application's current display metrics, and reports
 * the screen density, logging each density value it reads.
 */
package com.zenvotia.common.utils;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.zenvotia.common.base.BaseApplication;

/**
 * 描述: 单位转换
 *
 */
public class DensityUtils {
    private static final String TAG = DensityUtils.class.getSimpleName();

    private DensityUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static int dp2px(float dp) {
        // applyDimension multiplies dp by density and the cast truncates, so 10 dp at density 2.75
        // gives 27 px, not 28.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                BaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics());
    }

    public static float getDensity() {
        DisplayMetrics displayMetrics = BaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics();
        LogUtils.infoMemory(TAG, "Density is " + displayMetrics.density);
        return displayMetrics.density;
    }

    public static int getDensityDpi() {
        DisplayMetrics displayMetrics = BaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics();
        LogUtils.infoMemory(TAG, "DensityDpi is " + displayMetrics.densityDpi);
        return displayMetrics.densityDpi;
    }

    public static float px2dp(float px) {
        return px / BaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().density;
    }

    public static int px2dp(int px) {
        // Division result is truncated: 100 px at density 3.0 gives 33 dp.
        return (int) (px / BaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().density);
    }

    public static float px2sp(float px) {
        // Uses scaledDensity, which includes the user's font scale, so this reverses sp2px up to
        // rounding.
        return px / BaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().scaledDensity;
    }

    public static float sp2px(float sp) {
        // The int cast drops the fraction before the value widens back to float, so the result is
        // always a whole number of pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                BaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics());
    }

}
