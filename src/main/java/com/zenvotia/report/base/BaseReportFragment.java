/*
 * Fragment base that reports a page-enter event when its view is created and a page-leave event
 * when the view is destroyed, with the view's lifetime in milliseconds sent as the during
 * parameter.
 */
package com.zenvotia.report.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvotia.common.base.BaseFragment;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseReportFragment<P extends BasePresenter> extends BaseFragment<P> {

    private long startTime;

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ReportUtils.businessReport(BusinessNo.BusinessEventType.PAGE_ENTER, "", null);
        // The timestamp is taken before the superclass builds the view, so during also covers
        // inflation time.
        startTime = System.currentTimeMillis();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // This measures view lifetime, not visibility: time spent hidden while the view still
        // exists is counted too.
        ReportUtils.businessReport(BusinessNo.BusinessEventType.PAGE_LEAVE, "", new CustomParams().addParam("during", String.valueOf(System.currentTimeMillis() - startTime)));

    }
}
