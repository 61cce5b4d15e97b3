/*
 * Supplies the ReportApi implementation by asking the inherited BaseRetro helper getCommonService
 * for a service bound to the REPORT API type.
 */
package com.zenvotia.reportlibrary.common;

import com.zenvotia.common.http.HConst;
import com.zenvotia.common.http.base.BaseRetro;

/**
 * 向服务器多次mRetrofit请求 的通道管理类
 */

public class ReportRetro extends BaseRetro{

    /**
     * 提供ApiService实现类对象 给外界调用
     */
    public static final ReportApi getReportService() {
        return getCommonService(HConst.API_TYPE.REPORT,ReportApi.class);
    }
}
