/*
 * Starts the web view route through SdRouter, provided ModuleManager reports the web module. The
 * route carries the login requirement, URL, title and share flag as extras. An Activity caller
 * starts it for a result; any other context, or null, starts it as a new task.
 */
package com.zenvotia.common.modular.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.modular.ModuleManager;
import com.zenvotia.common.modular.SdBundle;
import com.zenvotia.common.modular.SdRouter;

public class WebViewLauncher implements LauncherPaths {

    public static final String KEY_LOGIN = "key_web_view_login";
    public static final String KEY_URL = "key_web_view_url";
    public static final String KEY_TITLE = "key_web_view_title";
    public static final String KEY_SHARE = "isShare";
    /**
     * Request code under which an Activity caller receives the web view's result.
     */
    public static final int WEBVIEW_REQUEST_CODE = 2;

    private static boolean hasWebModule() {
        ModuleManager moduleManager = ModuleManager.getInstance();
        if (!moduleManager.hasModule(ModuleManager.WebModule)) {
            return false;
        }
        return true;
    }

    public static void launcherWebView(Context context, int flag, boolean needLogin, String url, String title, boolean isShare) {
        if (!hasWebModule()) {
            return;
        }
        SdRouter router = SdRouter.newInstance("/webViewModule/act/start");
        if (context instanceof Activity) {
            if (flag != 0) {
                router = router.addFlag(flag);
            }
            router.withBundle(new SdBundle()
                    .put(KEY_LOGIN, needLogin)
                    .put(KEY_URL, url)
                    .put(KEY_TITLE, title)
                    .put(KEY_SHARE, isShare)).navigation((Activity) context, WEBVIEW_REQUEST_CODE);
        } else {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so it
            // is always added here: flag 0 gives just NEW_TASK, and any other flag gives flag |
            // NEW_TASK.
            flag = flag != 0 ? (Intent.FLAG_ACTIVITY_NEW_TASK | flag) : Intent.FLAG_ACTIVITY_NEW_TASK;
            router = router.addFlag(flag);
            // A null context also lands in this branch, because instanceof is false for null, and
            // it is replaced here by the application context.
            context = context == null ? BaseApplication.getInstance().getApplicationContext() : context;
            router.withBundle(new SdBundle()
                    .put(KEY_LOGIN, needLogin)
                    .put(KEY_URL, url)
                    .put(KEY_TITLE, title)
                    .put(KEY_SHARE, isShare)).navigation(context);
        }
    }
}
