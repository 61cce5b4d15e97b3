/*
 * Holds app-wide constants: host keys for the upload and passport services, WeChat app settings,
 * addresses of web pages, channel values with the key name they go under, a reporting app id and a
 * default image for sharing.
 */
package com.fendetor.zhuzihaoke.common;

public class AppConstant {
    public static final String HOST_UPLOAD = "upload";
    public static final String HOST_PASSPORT = "passport";

    public static final String wxAppID = "YOUR_WX_APP_ID";
    public static final String wxReqState = "shopapp";

    public static final String CENTER_MY_SHOP = "https://www.shopapp.example/m/my/register";
    public static final String H5_PRO_SER = "https://www.shopapp.example/agreement.html";
    public static final String H5_PRO_PRIVACY = "https://www.shopapp.example/privacy.html";

    public static final String H5_CHANNEL = "bamboo_app_android";
    public static final String H5_SHARE_CHANNEL = "bamboo_app_android_share";
    public static final String H5_CHANNEL_KEY = "channel";

    //bugly app id
    public static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";

    //默认分享icon图
    public static final String SHARE_IMG = "https://static-s1.parentco.example/common/fe/h5/logo/logo@300x300.png";

}
