/*
 * WebView subclass whose every constructor runs init to set up storage and rendering. It puts a
 * database path and an app cache under the app's files directory and uses narrow-column layout and
 * cache-control-driven loading. From Lollipop on it allows mixed content in compatibility mode. It
 * turns remote debugging off and turns JavaScript and DOM storage on.
 */
package com.zenvotia.webview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class SdWebView extends WebView {

    /**
     * Appended to the files directory path, e.g. <filesDir>/webcache for the app cache and
     * <filesDir>/webviewCache for the database.
     */
    public static final String APP_CACAHE_DIR = "/webcache";
    public static final String WEBVIEW_CACHE_DIR = "/webviewCache";

    public static final String BRIDGE_NAME = "JSBridge";


    public SdWebView(Context context) {
        super(context);
        init(context);
    }

    public SdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SdWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SdWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    @SuppressLint("WrongConstant")
    private void init(Context context) {
        WebSettings webSetting = getSettings();
        // 数据库
        String dbPath = context.getFilesDir().getAbsolutePath() + WEBVIEW_CACHE_DIR;
        webSetting.setDatabasePath(dbPath);
        webSetting.setDatabaseEnabled(true);

        // 离线缓存
        String appCachePath = context.getFilesDir().getAbsolutePath() + APP_CACAHE_DIR;
        webSetting.setAppCachePath(appCachePath);
        webSetting.setAppCacheEnabled(true);

        // 文字混排
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // 根据cache-control决定是否从网络上取数据
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

        // The mixed content setting exists only from Lollipop, so older devices keep their
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置可访问混合型内容
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // This call is static and applies to every WebView in the app process, not just this one.
        setWebContentsDebuggingEnabled(false);

        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
    }
}
