/*
 * Realm file names for the main and temporary report databases.
 */
package com.zenvotia.reportlibrary.db;

/**
 * 数据库配置相关
 */

public class DbConfig {

    public static final String DB_REALM_BUSINESS = "db_realm_report.realm";
    public static final String DB_REALM_BUSINESS_TEMP = "db_realm_report_temp.realm";
}
