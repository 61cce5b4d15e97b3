package com.zenvotia.reportlibrary.bean.no;

/**
 * 统计基础参数据
 */
public class BaseNo {
    public String appKey;//AppKey
    public String version;//应用版本号
    public String channelId;//渠道
    public String platform;//平台  1.H5 2.Android 3.IOS
    public String jsVersion;//js版本号 h5使用
    public String deviceId;//设备号 Android:Mac
    public String sdkVersion;
    /**
     * Stays 0 until beanConvertor fills it, and filterBaseNo drops any record whose value is 0.
     */
    public long currentTime;//成功发送毫秒数
}
