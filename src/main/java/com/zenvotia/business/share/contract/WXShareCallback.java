package com.zenvotia.business.share.contract;

/**
 * 微信分享回调
 */

public interface WXShareCallback {
    /**
     * 分享成功
     */
    void shareSuccess();
    /**
     * 社交错误
     */
    void socialError(String msg);
}
