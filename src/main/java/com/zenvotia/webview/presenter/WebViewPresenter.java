package com.zenvotia.webview.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.webview.model.ShareConfig;
import com.zenvotia.webview.presenter.contract.IWebViewPresenter;
import com.zenvotia.webview.view.SdWebView;
import com.zenvotia.webview.view.SdWebViewActivity;

import java.io.File;

/**
 * WebView 页面的 Presenter：持有页面的分享内容，处理加载结束、WebView 释放与缓存清理
 */
public class WebViewPresenter extends BasePresenter<SdWebViewActivity> implements IWebViewPresenter {

    /**
     * 当前页面的分享内容，页面未提供时由界面补上链接和标题
     */
    public ShareConfig shareConfig = new ShareConfig();

    /**
     * 页面加载结束(进度到 100 或进度动画走完)：隐藏进度条
     */
    public void finishOperation() {
        // getView is null once the page is gone, and then there is nothing to hide.
        SdWebViewActivity activity = getView();
        if (activity == null || activity.progressBar == null) {
            return;
        }
        // The animation is cancelled first so it cannot redraw progress after the reset to 0. Its
        // onEnd callback is then not called either.
        activity.progressBar.cancelProgressAnim();
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.progressBar.setNormalProgress(0);
    }

    @Override
    public void viewDestroy(Context context) {
        if (!(context instanceof SdWebViewActivity)) {
            return;
        }
        WebView webView = ((SdWebViewActivity) context).webView;
        if (webView == null) {
            return;
        }
        // The WebView is taken out of its parent before destroy(), as Android expects a detached
        // WebView there.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }

    @Override
    public void deleteWebViewCache(Context context) {
        if (context instanceof SdWebViewActivity && ((SdWebViewActivity) context).webView != null) {
            ((SdWebViewActivity) context).webView.clearCache(true);
        }
        // context must be non-null. The directories are removed even when context is not the
        // WebView page, since only clearCache needs the page.
        deleteFile(new File(context.getFilesDir().getAbsolutePath() + SdWebView.WEBVIEW_CACHE_DIR));
        deleteFile(new File(context.getFilesDir().getAbsolutePath() + SdWebView.APP_CACAHE_DIR));
    }

    private void deleteFile(File file) {
        if (!file.exists()) {
            return;
        }
        // Children go first because a directory must be empty for File.delete to succeed.
        // listFiles is null for a plain file, so only the file itself is deleted then.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // The return value is ignored, so a file that cannot be deleted stays without notice.
        file.delete();
    }
}
