package com.zenvotia.report;

import com.zenvotia.report.biz.ReportBusinessPresenter;

/**
 * 行为上报的唯一实例: ReportUtils的上报和Application的前后台回调共用它的visit状态与缓存
 */
public class ReportInstance extends ReportBusinessPresenter {

    private static volatile ReportInstance instance;

    private ReportInstance() {
    }

    /**
     * This is double-checked locking. The volatile field keeps another thread from seeing a
     * half-built instance, and the lock is taken only while instance is still null.
     */
    public static ReportInstance getInstance() {
        if (instance == null) {
            synchronized (ReportInstance.class) {
                if (instance == null) {
                    instance = new ReportInstance();
                }
            }
        }
        return instance;
    }
}
