package com.zenvotia.report;

import android.text.TextUtils;

import com.zenvotia.common.http.manager.url.RetrofitUrlManager;
import com.zenvotia.report.base.BaseReportApplication;

/**
 * A report Application for the tests, pointed at the stand-in server as the app's Application does.
 */
public class ReportTestApplication extends BaseReportApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        String server = System.getProperty("haoke.server");
        if (!TextUtils.isEmpty(server)) {
            RetrofitUrlManager.getInstance().setGlobalDomain(server);
        }
    }

    @Override
    public BIZ getBiz() {
        return BIZ.BIZ_BAMBOO;
    }

    @Override
    public String getReportAppKey() {
        return "zhuzihaoke_android";
    }
}
