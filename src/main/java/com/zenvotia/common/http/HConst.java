package com.zenvotia.common.http;

public class HConst {

    public static final String BASE_API_PROTOCOL = "https://";
    public static final String HOST_API = "api";
    public static final String HOST_LOG = "log";
    public static final String HOST_SDHUZHU = ".mutualaid.example";
    public static final String HOST_HUZHU = ".mutualaid.example";
    public static final String HOST_ZHUZIHAOKE = ".partner.example";
    public static final String HOST_SDBAO = ".insure.example";
    // 环境设置
    public static final String BASE_API_URL_HZ = BASE_API_PROTOCOL + HOST_API + HOST_SDHUZHU;
    public static final String HOST_CHOU = ".crowdfund.example";
    public static final String BASE_API_URL_CHOU = BASE_API_PROTOCOL + HOST_API + HOST_CHOU;
    // 微信相关
    public static final String BASE_WX_URL = "https://api.weixin.qq.com";
    // 是否显示这些日志
    public static final boolean HTTP_LOG_ENABLE = true;

    /**
     * Names the backends a request can target; CUSTOM has no base URL in this class.
     */
    public enum API_TYPE {
        HUZHU, WX, CUSTOM, CHOU

    }

}
