/*
 * Login report payload: common BaseNo fields plus user identity fields.
 */
package com.zenvotia.reportlibrary.bean.no;

/**
 * 登录 1 主动登录 2 退出登录后不主动登录
 */
public class LoginNo extends BaseNo {
    public String paramType;
    public String userid;
    public String mobile;
    public String openId;
}
