package com.zenvotia.report.bean.no;

/**
 * AB测试项
 */
public class AbTestItem {
    /**
     * 实验id
     */
    public int expId;
    /**
     * 实验版本
     */
    public String version;
}
