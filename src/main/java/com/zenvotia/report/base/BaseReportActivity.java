/*
 * Activity base that reports a page-enter event on each resume and a page-leave event on each
 * pause, with the time the page stayed resumed attached.
 */
package com.zenvotia.report.base;

import com.zenvotia.common.base.BaseActivity;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;

/**
 * 上报数据Activity基类
 */

public abstract class BaseReportActivity<P extends BasePresenter> extends BaseActivity<P> {

    private long startTime;

    @Override
    protected void onPause() {
        super.onPause();
        // The during value is the time since the last onResume, e.g. resumed at 1000 ms and paused
        // at 4500 ms gives "3500".
        ReportUtils.businessReport(BusinessNo.BusinessEventType.PAGE_LEAVE, "", new CustomParams().addParam("during", String.valueOf(System.currentTimeMillis() - startTime)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ReportUtils.businessReport(BusinessNo.BusinessEventType.PAGE_ENTER, "", null);
        startTime = System.currentTimeMillis();
    }
}
