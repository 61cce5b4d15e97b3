package com.zenvotia.common.common;

/**
 * 服务器状态码表
 */

public class ServerCode {
    //请求成功
    public static int SERVIER_SUCCED_STATUS = 00000;
    //用户未登录
    public static final int UNLOGIN = 20102;
    //客户端token过期
    public static final int TOKEN_PAST = 20205;
    //服务器接口异常
    public static final int ERR_COMMON_CUSTOM_ERROR_NETWORK = 99997;
    //自定义异常
    public static final int ERR_COMMON_CUSTOM_ERROR_CONNECT = 99999;
}
