/*
 * Pairs a presenter that binds a phone number using a verification code with a view that learns
 * only whether the binding succeeded or failed, without a reason.
 */
package com.zenvotia.account.contract;

import com.zenvotia.common.base.BaseViewContract;

public interface BindPhoneContract {
    interface Presenter {
        /**
         * 绑定手机号
         */
        void bindMobileReq(String phone, String verifyCode);
    }

    interface View extends BaseViewContract {
        /**
         * 绑定手机号成功
         */
        void bindSuccess();

        /**
         * 绑定手机号失败
         */
        void bindFail();
    }
}
