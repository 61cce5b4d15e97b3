/*
 * Presenter that creates a WXHelper from WxInfo and forwards login, payment and web-open calls to
 * it.
 */
package com.zenvotia.business.weixin.presenter;

import com.zenvotia.business.share.model.WxInfo;
import com.zenvotia.business.weixin.model.PayInfoEntity;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.utils.SpUtils;

public class WXPresenter extends BasePresenter {

    private WXHelper wxHelper;

    public WXPresenter(WxInfo wxInfo) {
        super();
        wxHelper = new WXHelper(wxInfo.appID, wxInfo.reqState);
    }

    /**
     * After clear, the forwarding methods would dereference a null helper, so none of them may be
     * called.
     */
    public void clear() {
        if (wxHelper != null) {
            wxHelper = null;
        }
    }

    public void entrustWeb(String url){
        wxHelper.entrustweb(url);
    }

    /**
     * Records the login type in the cache_userinfo store right after sending the request, before
     * any login result arrives.
     */
    public void loginWX() {
        wxHelper.loginToWx();
        SpUtils.getInstance().initSp("cache_userinfo")
                .putData("user_login_type", "1");
    }

    public void wxPay(PayInfoEntity.PayInfoBean payInfo) {
        wxHelper.wxPay(payInfo);
    }

}
