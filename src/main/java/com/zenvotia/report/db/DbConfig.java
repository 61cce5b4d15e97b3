package com.zenvotia.report.db;

/**
 * 数据库配置类
 *
 * 
 */

public class DbConfig {
    /**
     * 数据库名 通用
     */
    public static final String DB_REALM_BUSINESS = "db_realm_report.realm";
    /**
     * 数据库名 临时
     */
    public static final String DB_REALM_BUSINESS_TEMP = "db_realm_report_temp.realm";
}
