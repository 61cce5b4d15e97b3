package com.zenvotia.account.contract;

import com.zenvotia.common.base.BaseViewContract;

/**
 * The view gets the crypto mobile for the captcha via getJiYan, then learns the request outcome.
 */
public interface CodeContract {
    interface Presenter {
        /**
         * type selects which verification flow the code is requested for.
         */
        void getVerifyRequest(String type, String phone);
    }

    interface View extends BaseViewContract {
        void getJiYan(String cryptoMobile);

        // 验证码获取成功
        void verifySuccess();

        // 验证码获取失败
        void verifyFail();
    }
}
