/*
 * Pairs a view told of login success with a presenter logging in by phone and code.
 */
package com.fendetor.zhuzihaoke.login;

import com.zenvotia.common.base.BaseViewContract;

public interface LoginContract {

    interface View extends BaseViewContract {
        void loginSuccess();
    }

    interface Presenter {

        void loginWithPhone(String phone, String verifyCode);

    }

}
