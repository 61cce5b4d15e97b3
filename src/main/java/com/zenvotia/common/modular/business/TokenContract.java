/*
 * Pairs a token view with its presenter: the presenter checks token expiry and refreshes the
 * token, and the view receives the expiry result and the refresh outcome.
 */
package com.zenvotia.common.modular.business;

import com.zenvotia.common.base.BaseViewContract;

public interface TokenContract {
    interface View extends BaseViewContract {
        void isTokenExpired(boolean isExpired);

        //刷新token失败
        void refreshFailed();

        //token刷新成功
        void refreshSucceed();
    }

    interface Presenter {

        void isTokenExpired();

        void refreshToken();
    }
}
