/*
 * Chrome client that drives a progress bar from page-load progress and passes page titles to the
 * hosting SdWebViewActivity. Below 80 the bar shows the value directly. From 80 a single 2-second
 * animation runs, guarded by isContinue, and at 100 that animation is cancelled. Both the end of
 * the animation and progress 100 call presenter.finishOperation. Progress reports are ignored
 * while the device is offline.
 */
package com.zenvotia.webview.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zenvotia.common.utils.NetworkInfoUtils;

/**
 * Zenvotia WebChrome Client
 * 1. 根据网络状态判断是否进行进度条显示;
 * 2. 显示 Web 页面标题;
 */

public class SdWebChromeClient extends WebChromeClient {
    private HProgressBarLoading scheduleProgressBar;
    /**
     * True while the closing animation runs, so later reports such as 85 or 90 don't restart it.
     */
    private boolean isContinue = false;

    public SdWebChromeClient(HProgressBarLoading scheduleProgressBar) {
        this.scheduleProgressBar = scheduleProgressBar;
    }

    @Override
    public void onProgressChanged(final WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // 无网络情况 返回
        if (!NetworkInfoUtils.isNetworkConnected()) {
            // While offline, the bar is neither shown nor updated.
            return;
        }

        // Makes the bar visible again if it was set invisible.
        if (HProgressBarLoading.INVISIBLE == scheduleProgressBar.getVisibility()) {
            scheduleProgressBar.setVisibility(View.VISIBLE);
        }

        if (newProgress == 100) {
            scheduleProgressBar.cancelProgressAnim();
            // A cancelled closing animation never ends, so the next load may start it again.
            isContinue = false;
            SdWebViewActivity activity = (SdWebViewActivity) view.getContext();
            if (activity == null) {
                return;
            }
            if (activity.presenter != null) {
                activity.presenter.finishOperation();
            }

        } else if (newProgress >= 80) {
            // E.g. for reports of 82, 88 and 95: 82 starts the animation, and the rest return
            // here.
            if (isContinue) {
                return;
            }
            isContinue = true;
            // Animates from newProgress over 2000 ms; onEnd clears the flag and runs
            // finishOperation, as the 100 branch does.
            scheduleProgressBar.setProgressAnim(newProgress, 2000L, new HProgressBarLoading.OnEndListener() {
                @Override
                public void onEnd() {
                    isContinue = false;
                    // activity 安全判断
                    if (view.getContext() == null) {
                        return;
                    }
                    SdWebViewActivity activity = (SdWebViewActivity) view.getContext();
                    if (activity == null) {
                        return;
                    }
                    if (activity.presenter != null) {
                        activity.presenter.finishOperation();
                    }
                }
            });
        } else {
            scheduleProgressBar.setNormalProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        Context context = view.getContext();
        // Titles are set only when the view sits directly in an SdWebViewActivity.
        if (context instanceof SdWebViewActivity) {
            SdWebViewActivity activity = (SdWebViewActivity) context;
            // set title
            if (activity != null) {
                activity.setTitle(title);
            }
        }
    }
}
