package com.zenvotia.reportlibrary.bean.no;

/**
 * 初始化时上传
 */
public class InitNo extends BaseNo {
    public String brand;//品牌
    public String model;//型号
    public String systemVersion;//系统版本
    public String connectType;//网络类型
    public String teleCarrier;//运营商名称
    public String scale;//分辨率
    public String city;//城市
    public String latitude;//纬度
    public String longitude;//经度
    /**
     * Read from shared preferences at report time; it is an empty string when nothing was saved.
     */
    public String startTime;//启动时间
}
