/*
 * Static helpers that open the web view screen through WebViewLauncher, always passing 0 as the
 * second argument. The plain variants pass false as the third argument; the login variants pass
 * true and need an Activity. When not given, the title defaults to an empty string and full screen
 * to false.
 */
package com.zenvotia.webview.common;

import android.app.Activity;
import android.content.Context;

import com.zenvotia.common.modular.launcher.WebViewLauncher;

/**
 * Webview 工具类
 */

public class WebViewUtils {
    private WebViewUtils() {
        // Throwing here blocks instances even through reflection, keeping the class a pure holder
        // of static methods.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 跳转 WebViewActivity
     */
    public static void startWebView(Context context, String url) {
        WebViewLauncher.launcherWebView(context, 0, false, url, "", false);
    }

    /**
     * 跳转 WebViewActivity
     */
    public static void startWebView(Context context, String url, String title) {
        WebViewLauncher.launcherWebView(context, 0, false, url, title, false);
    }

    /**
     * 跳转 WebViewActivity
     *
     * @param isFullScreen 是否全屏显示
     */
    public static void startWebView(Context context, String url, String title, boolean isFullScreen) {
        WebViewLauncher.launcherWebView(context, 0, false, url, title, isFullScreen);
    }

    /**
     * 跳转 WebViewActivity
     *
     * @param activity 要求必须在 activity 中
     */
    public static void startWebViewLogin(Activity activity, String url, String title) {
        WebViewLauncher.launcherWebView(activity, 0, true, url, title, false);
    }

    /**
     * 跳转 WebViewActivity
     *
     * @param activity     要求必须在 activity 中
     * @param isFullScreen 是否全屏显示
     */
    public static void startWebViewLogin(Activity activity, String url, String title, boolean isFullScreen) {
        WebViewLauncher.launcherWebView(activity, 0, true, url, title, isFullScreen);
    }
}
