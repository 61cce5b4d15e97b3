/*
 * Callback contract reporting that a share succeeded, or failed with a message.
 */
package com.fendetor.zhuzihaoke.wxapi.callback;

public interface WXShareCallback {
    void shareSuccess();

    void socialError(String message);
}
