package com.zenvotia.report.bean.no;

/**
 * 系统信息
 */
public class SystemInfo {
    /**
     * 手机型号
     */
    public String model;
    /**
     * 品牌
     */
    public String brand;
    /**
     * 操作系统及版本
     */
    public String systemVersion;
    /**
     * 网络类型
     */
    public String connectType;
}
