package com.fendetor.zhuzihaoke.login.common;

import com.zenvotia.common.base.BaseViewContract;

/**
 * A screen that hands its phone and code views to CommonView, and does its own work with the
 * phone and code once the button is pressed.
 */
public interface IBaseCommon extends BaseViewContract {

    /**
     * Both strings are the raw field text and may be empty.
     */
    void login(String phone, String verifyCode);
}
