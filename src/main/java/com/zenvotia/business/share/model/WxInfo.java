/*
 * Pairs the app ID and request-source tag that build WXPresenter's WXHelper.
 */
package com.zenvotia.business.share.model;

/**
 * 微信信息
 */

public class WxInfo {

    public String appID;
    /**
     * 请求来源标识
     */
    public String reqState;

    public WxInfo(String appID, String reqState) {
        this.appID = appID;
        this.reqState = reqState;
    }
}
