/*
 * Supplies the report API service, built by the inherited Retrofit helper for the fixed log host.
 */
package com.zenvotia.report.common;

import com.zenvotia.common.http.base.BaseRetro;
import com.zenvotia.report.api.ReportApi;

/**
 * Retrofit封装
 * 
 */
public class ReportRetro  extends BaseRetro{

    public static final ReportApi getReportService() {
            return getServiceByUrl("https://log.example", ReportApi.class);
        }
    }
