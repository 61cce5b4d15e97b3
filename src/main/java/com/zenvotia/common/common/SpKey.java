/*
 * Key names for stored user login data, crash records and tokens. KEY_TYPE holds one of the
 * KEY_TYPE_LOGIN_* values rather than being a key with that meaning.
 */
package com.zenvotia.common.common;

/**
 * sp存储Key
 */

public class SpKey {

    /**
     * 登录字段
     **/
    public static final String KEY_TYPE = "user_login_type";//登录方式
    /**
     * These two are values stored under KEY_TYPE, not keys.
     */
    public static final String KEY_TYPE_LOGIN_WX = "1";//第三方登录
    public static final String KEY_TYPE_LOGIN_MOBILE = "2";//手机号登录
    public static final String KEY_MOBILE = "user_mobile";//手机号
    public static final String KEY_CRYPTO_USER_ID = "user_cryptoUserId";//用户唯一标识userId
    public static final String KEY_NICK_NAME = "user_nickname";//昵称
    public static final String KEY_USER_ID = "user_userId";
    public static final String KEY_HEAD_URL = "user_headImgUrl";//头像链接
    public static final String KEY_UNIQ_ID = "user_uniqId";//唯一标示
    public static final String KEY_GENDER = "user_gender";//性别
    public static final String KEY_BIND_WX = "user_bind_wx";
    public static final String KEY_BIND_MOBILE = "user_bind_mobile";
    public static final String KEY_USER_VERIFYSTATUS = "user_verify_status";//用户认证状态
    public static final String APP_START_TIME = "app_start_time";
    /**
     * The three crash keys record which feature crashed, when, and how many times in a row.
     */
    public static final String KEY_OCCUR_CRASH = "occur_crash";//闪退的某功能记录的key
    public static final String KEY_CRASH_TIME = "crash_time";//闪退时间记录
    public static final String KEY_CRASH_SAME_TIMES = "crash_times";//相同闪退重复次数记录
    public static final String KEY_INSTALLED = "is_installed";//判断是否installed

    /**
     * Key for the token sent as a request header.
     */
    public static final String TOKEN = "sdToken";//请求头

    /**
     * Key for the token used to refresh the request token.
     */
    public static final String REFRESH_TOKEN = "refreshToken";//刷新token字段
}
