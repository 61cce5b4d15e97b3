/*
 * Report provider registered with ARouter that sends the app-start and login reports built by
 * ReportCommonPresenter. Each report is a one-item list posted through ReportRetro, and a response
 * of 1 marks it done. Connection errors go to requestWithRetry with a runnable that repeats the
 * same method. Once the start report gets a success answer it is not sent again, while the login
 * report is resent when connectivity returns if its last attempt has not succeeded. Nothing is
 * sent unless the application extends BaseReportApplication.
 */
package com.zenvotia.report.biz;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.base.BaseRequest;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.modular.provider.iprovider.IReportProvider;
import com.zenvotia.common.utils.LogUtils;
import com.zenvotia.common.utils.SpUtils;
import com.zenvotia.report.base.BaseReportApplication;
import com.zenvotia.report.bean.no.BaseNo;
import com.zenvotia.report.common.ReportRetro;
import com.zenvotia.report.common.ReportRxCallBack;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/report/provider/main")
public class ReportOtherPresenter extends ReportCommonPresenter implements IReportProvider {

    /**
     * Values of loginReportState: 2 once a login report is sent, 3 once the server has answered 1.
     */
    private static final int LOGIN_REPORT_STATE_SEND = 2;
    private static final int LOGIN_REPORT_STATE_SUCCED = 3;

    /**
     * 初始化上报是否成功,成功的结果只需上报一次
     */
    private boolean isInitReportSucced;

    public ReportOtherPresenter() {
        // reportEnabled stays false for any other application type, which makes every report
        // method log and return; this also keeps fillDeviceInfo from casting an unsuitable
        // application.
        if (!(BaseApplication.getInstance() instanceof BaseReportApplication)) {
            LogUtils.errorMemory(TAG, "如需使用统计功能,请继承于ReportApplication");
            return;
        }
        reportEnabled = true;
    }

    @Override
    protected void onNetworkChanged(boolean netWorkState) {
        // Only a regained connection acts; a state of 2 means the last login report has not
        // received a success answer.
        if (netWorkState) {
            //网络恢复后补发启动上报, 登录上报未成功时一并补发
            initReport();
            if (loginReportState == LOGIN_REPORT_STATE_SEND) {
                loginReport();
            }
        }
    }

    @Override
    public void init(Context context) {
    }

    /**
     * 按次收集启动APP一常规化业务指标数据
     */
    public void initReport() {
        if (!reportEnabled) {
            LogUtils.errorMemory(TAG, "如需使用统计功能,请继承于ReportApplication");
            return;
        }
        // After one success answer, later calls send nothing, including calls made on network
        // changes.
        if (isInitReportSucced) {
            return;
        }
        // Device fields go in first. buildReportNo then clones the record and adds time, token,
        // visit and page data before the operation name is set.
        BaseNo data = new BaseNo();
        data = fillDeviceInfo(data);
        data = buildReportNo(data);
        data.operation = "appStart";

        List<BaseNo> requestBody = new ArrayList<>();
        requestBody.add(data);

        new RxTask.Builder().setObservable(ReportRetro.getReportService().report(requestBody))
                .setRxBaseCallBack(new ReportRxCallBack<Integer>() {

                    @Override
                    public boolean onErrorConnect(Throwable e) {
                        return requestWithRetry(new Runnable() {
                            @Override
                            public void run() {
                                initReport();
                            }
                        }, new BaseRequest.FailedCallback() {
                            @Override
                            public boolean callback() {
                                return true;
                            }
                        });
                    }

                    @Override
                    public void onResponse(Integer response) {
                        // Any other value, or null, leaves the flag false, so the next network
                        // recovery tries again.
                        if (response != null && response == 1) {
                            isInitReportSucced = true;
                        }
                    }
                }).create().excute();
    }

    @Override
    public void loginReport() {
        if (!reportEnabled) {
            LogUtils.errorMemory(TAG, "如需使用统计功能,请继承于ReportApplication");
            return;
        }
        // The state is set before the delayed send, so a connection regained during the wait also
        // triggers a login report.
        loginReportState = LOGIN_REPORT_STATE_SEND;
        // The record is built one second later on the io scheduler, reading the login type
        // (default "0") and the mobile number (default "") from the cache_userinfo preferences.
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                BaseNo data = new BaseNo();
                data = fillDeviceInfo(data);
                data = buildReportNo(data);
                data.operation = "login";

                JsonObject extInfo = new JsonObject();

                String loginType = SpUtils.getInstance().initSp("cache_userinfo").getStringData("user_login_type", "0");
                extInfo.addProperty("paramType", loginType);

                String cacheMobile = SpUtils.getInstance().initSp("cache_userinfo").getStringData("user_mobile", "");
                extInfo.addProperty("mobile", cacheMobile);

                data.extInfo = extInfo;

                List<BaseNo> requestBody = new ArrayList<>();
                requestBody.add(data);

                new RxTask.Builder().setObservable(ReportRetro.getReportService().report(requestBody))
                        .setUseSameThread()
                        .setRxBaseCallBack(new ReportRxCallBack<Integer>() {

                            @Override
                            public boolean onErrorConnect(Throwable e) {
                                return requestWithRetry(new Runnable() {
                                    @Override
                                    public void run() {
                                        loginReport();
                                    }
                                }, new BaseRequest.FailedCallback() {
                                    @Override
                                    public boolean callback() {
                                        return true;
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Integer response) {
                                // Only an answer of 1 moves the state to 3; otherwise it stays 2
                                // and onNetworkChanged resends.
                                if (response != null && response == 1) {
                                    loginReportState = LOGIN_REPORT_STATE_SUCCED;
                                }
                            }
                        }).create().excute();
            }
        }, DEFAULT_DELAY_SEND_TIME_MILLISECOND, TimeUnit.MILLISECONDS);
    }

    @Override
    public void release() {
        super.release();
    }
}
