/*
 * Sets up sharing to WeChat, QQ and Sina Weibo as one process-wide singleton. Builder.build
 * creates the singleton once and makes a presenter for each credential supplied. The WeChat and QQ
 * presenters get init() at once, but the Sina presenter does not. Before build runs, getInstance
 * throws a NullPointerException. share turns a type constant into one of the three presenters. A
 * platform without a presenter is logged as an error instead of shared to.
 */
package com.zenvotia.business.share;

import com.zenvotia.business.share.contract.Function;
import com.zenvotia.business.share.model.ShareBean;
import com.zenvotia.business.share.model.WxInfo;
import com.zenvotia.business.share.presenter.QQPresenter;
import com.zenvotia.business.share.presenter.SinaPresenter;
import com.zenvotia.business.share.presenter.WXPresenter;
import com.zenvotia.common.common.NetWorkStateOberver;
import com.zenvotia.common.utils.LogUtils;
import com.sina.weibo.sdk.auth.AuthInfo;

/**
 * 分享功能入口
 */


public class ShareManager {
    private static final String TAG = "ShareManager";
    public static final int TYPE_SHARE_WX_FRIEND = 1;
    public static final int TYPE_SHARE_WX_CIRCLE = 2;
    public static final int TYPE_SHARE_QQ_FRIEND = 3;
    public static final int TYPE_SHARE_QQ_ZONE = 4;
    public static final int TYPE_SHARE_SINA = 5;
    /**
     * volatile makes the double-checked creation in createInstance publish a fully built instance
     * to other threads.
     */
    private static volatile ShareManager instance;
    private QQPresenter qqPresenter;
    private SinaPresenter sinaPresenter;
    private WXPresenter wxPresenter;

    /**
     * A null Builder field leaves that platform's presenter null, and share and ShareActivity
     * check for that.
     */
    private ShareManager(Builder builder) {
        if (builder.authInfo != null) {
            setSinaInfo(builder.authInfo);
        }
        if (builder.wxInfo != null) {
            setWxInfo(builder.wxInfo);
        }
        if (builder.qqID != null) {
            setQQInfo(builder.qqID);
        }
    }

    /**
     * Only the first build creates the instance; a later build returns the existing one, so any
     * new credentials are dropped.
     */
    private static ShareManager createInstance(Builder builder) {
        if (instance == null) {
            synchronized (NetWorkStateOberver.class) {
                if (instance == null) {
                    instance = new ShareManager(builder);
                }
            }
        }
        return instance;
    }

    public static ShareManager getInstance() {
        if (ShareManager.instance == null) {
            throw new NullPointerException("没有注册SDK，请使用ShareManager.Builder进行初始化");
        }
        return ShareManager.instance;
    }

    private void setQQInfo(String qqId) {
        this.qqPresenter = new QQPresenter(qqId);
        this.qqPresenter.init();
    }

    private void setSinaInfo(AuthInfo authInfo) {
        // Unlike WeChat and QQ, init is not called here; ShareActivity.hideKeyboardOnTouch calls
        // it.
        this.sinaPresenter = new SinaPresenter(authInfo);
    }

    private void setWxInfo(WxInfo wxInfo) {
        this.wxPresenter = new WXPresenter(wxInfo);
        this.wxPresenter.init();
    }

    /**
     * The getters are protected, so only this package, which includes ShareActivity, or subclasses
     * can reach the presenters.
     */
    protected WXPresenter getWxPresenter() {
        return wxPresenter;
    }

    protected SinaPresenter getSinaPresenter() {
        return sinaPresenter;
    }

    protected QQPresenter getQqPresenter() {
        return qqPresenter;
    }

    public void share(int type, ShareBean shareBean) {
        // A zero type or a null bean returns silently, with no log.
        if (type == 0 || shareBean == null) {
            return;
        }
        Function function = null;
        // The type alone decides between friend and circle or zone, so a reused bean starts
        // as a friend share.
        shareBean.isZone = false;
        // Example: type 2 sets isZone true, falls into case 1 and picks wxPresenter. Type 4 does
        // the same with qqPresenter.
        switch (type) {
            case TYPE_SHARE_WX_CIRCLE:
                // Deliberate fall-through: the circle and zone types set isZone and then share
                // through the friend case's presenter.
                shareBean.isZone = true;
            case TYPE_SHARE_WX_FRIEND:
                if (wxPresenter != null) function = wxPresenter;
                break;
            case TYPE_SHARE_QQ_ZONE:
                shareBean.isZone = true;
            case TYPE_SHARE_QQ_FRIEND:
                if (qqPresenter != null) function = qqPresenter;
                break;
            case TYPE_SHARE_SINA:
                if (sinaPresenter != null) function = sinaPresenter;
                break;
        }
        // This branch is also reached by a type outside 1 to 5, since no case matches it.
        if (function == null) {
            LogUtils.error(TAG, "使用分享功能需要先注册sdk");
        } else {
            function.share(shareBean);
        }


    }

    /**
     * Collects optional credentials for the three platforms; each setter returns the Builder so
     * calls can be chained.
     */
    public static class Builder {
        private AuthInfo authInfo;
        private WxInfo wxInfo;
        private String qqID;

        public Builder setAuthInfo(AuthInfo authInfo) {
            this.authInfo = authInfo;
            return this;
        }

        public Builder setWxInfo(WxInfo wxInfo) {
            this.wxInfo = wxInfo;
            return this;
        }

        public Builder setQQID(String qqID) {
            this.qqID = qqID;
            return this;
        }

        /**
         * Returns nothing, so callers reach the instance afterwards through
         * ShareManager.getInstance.
         */
        public void build() {
            createInstance(this);
        }
    }
}
