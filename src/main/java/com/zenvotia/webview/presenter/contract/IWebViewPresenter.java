package com.zenvotia.webview.presenter.contract;

import android.content.Context;

/**
 * WebView 操作
 *
 */

public interface IWebViewPresenter {
    /*
     * WebView 释放
     */
    void viewDestroy(Context context);

    /* 清理缓存 */
    void deleteWebViewCache(Context context);

}
