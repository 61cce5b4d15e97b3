package com.zenvotia.account.contract;

import com.zenvotia.common.base.BaseViewContract;

/**
 * Phone-code login; the business type is passed along with the phone number and code.
 */
public interface LoginContract {
    interface Presenter {
        // 验证码登录
        void loginWithPhone(String bizType, String phone, String code);
    }

    interface View extends BaseViewContract {
        // 验证码登录成功
        void loginSuccess();

        // 验证码登录失败
        void loginFailed();
    }
}
