package com.zenvotia.account.contract;

import com.zenvotia.common.base.BaseViewContract;

/**
 * WeChat flows all take the authorization code plus the third-party type.
 */
public interface WXContract {
    interface Presenter {
        //微信登陆
        void loginWithWX(String thirdCode, String thirdType);

        //微信绑定
        void bindWithWX(String thirdCode, String thirdType);

        //查询微信是否绑定
        void isbindWX(String thirdType, String thirdCode);
    }

    interface View extends BaseViewContract {
        void bindWxResult(boolean result);

        /**
         * Reports whether the WeChat account is already bound, in answer to isbindWX.
         */
        void inBindResult(boolean isBind);

        void destroyView();
    }
}
