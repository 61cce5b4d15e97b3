/*
 * Shared constants: request platform keys, the retry limit BaseRequest uses (two attempts before
 * falling back to the callback) and activity result codes.
 */
package com.zenvotia.common.common;

/**
 * 常量类
 */

public class Constant {

    /**
     * load界面
     */
    public static Class loadingLibraryClass;

    public static final String H5_CHANNEL_KEY = "channel";
    public static final String PLATFORM_KEY = "platform";
    public static final String PLATFORM_VALUE = "3";//app平台标志值

    /**
     * 网络请求连续重试次数
     */
    public static final int REQUEST_IMMEDIATE_CONNECT_TIMES = 2;
    /**
     * Not final, so other code can reassign these result codes.
     */
    public static int ACTIVITY_RESULT_LOGIN_FAILED = 3;

    public static int ACTIVITY_RESULT_SHARE_FAILED = 2;
}
