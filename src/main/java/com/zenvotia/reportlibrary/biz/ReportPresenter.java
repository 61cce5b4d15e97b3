/*
 * Sends three kinds of analytics reports: a one-time init report, a login report and batches of
 * business events. Business events use two Realm tables, a main table and a side table. While
 * businessReportLock is false, a round is running on the io scheduler and new events go to the
 * side table. The next round reads both tables and sends them with the new event; it deletes the
 * main table on success or writes everything back to it on failure. A network listener registered
 * in the constructor repeats the unconfirmed reports whenever the network returns. Nothing is
 * reported unless the application is a ReportApplication.
 */
package com.zenvotia.reportlibrary.biz;

import android.content.Context;

import com.google.gson.JsonObject;
import com.zenvotia.common.NetWorkStateOberver;
import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.base.BaseRequest;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.utils.JsonUtils;
import com.zenvotia.common.utils.LogUtils;
import com.zenvotia.common.utils.SpUtils;
import com.zenvotia.common.utils.Utils;
import com.zenvotia.reportlibrary.ReportApplication;
import com.zenvotia.reportlibrary.bean.dbo.BusinessDbBean;
import com.zenvotia.reportlibrary.bean.no.BaseNo;
import com.zenvotia.reportlibrary.bean.no.BusinessNo;
import com.zenvotia.reportlibrary.bean.no.InitNo;
import com.zenvotia.reportlibrary.bean.no.LoginNo;
import com.zenvotia.reportlibrary.common.ReportRetro;
import com.zenvotia.reportlibrary.common.ReportRxCallBack;
import com.zenvotia.reportlibrary.db.convertor.IConvertModel;
import com.zenvotia.reportlibrary.db.convertor.ListConvertor;
import com.zenvotia.reportlibrary.db.dbdao.BusinessDao;
import com.zenvotia.reportlibrary.db.dbservice.BusinessDbService;
import com.fendetor.sec.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * reTryConnect and FailedCallback are not declared here and come through BaseRequest.
 */
public class ReportPresenter extends BaseRequest {
    private static final String TAG = ReportPresenter.class.getSimpleName();
    /**
     * The report endpoints answer with an Integer, and only 1 counts as success; any other value,
     * including null, is handled as a failure.
     */
    private static final int REPORT_REQUEST_SUCCED = 1;//上报成功
    private static final int BUSINESS_REPORT_COUNT = 1;//统计上报条数大于等于1条时发送上报请求
    /**
     * filterBaseNo drops rows stamped more than 7 whole days, counted in UTC day numbers since the
     * epoch, before today.
     */
    private static final int BUSINESS_DATA_MAX_CACHE_TIME_DAY = 7;//上报数据缓存上限
    /**
     * loginReportState starts at 0, becomes 2 when a login report is sent and becomes 3 only when
     * the server confirms it; the network listener resends while it is still 2.
     */
    private static final int LOGIN_REPORT_STATE_SEND = 2;//登录上报已发送
    private static final int LOGIN_REPORT_STATE_SUCCED = 3;//登录上报成功
    private BaseNo baseNo;
    /**
     * Set only in the constructor; initReport, loginReport and businessReport return early while
     * it is false.
     */
    private boolean isInitSucced;//是否初始化成功
    private boolean isInitReportSucced;//是否已经上报
    private int loginReportState;//登陆上报
    /**
     * 业务统计锁，保证业务统计时数据的完整性
     */
    private volatile boolean businessReportLock = true;
    /**
     * 网络状态监听
     */
    private NetWorkStateOberver.NetworkStateChangedListener networkStateListener = new NetWorkStateOberver.NetworkStateChangedListener() {
        @Override
        public void networkChanged(Context context, boolean isNetworkAvailable) {
            // initReport returns at once if init was already confirmed. Login is resent only when
            // it was sent but not confirmed. businessReport(null, true) flushes stored events
            // without adding a new one.
            if (isNetworkAvailable) {
                initReport();
                if (loginReportState == LOGIN_REPORT_STATE_SEND) {
                    loginReport();
                }
                businessReport(null, true);
            }
        }
    };

    public ReportPresenter() {
        // Without a ReportApplication the listener is not registered and isInitSucced stays false.
        if (!(BaseApplication.getInstance() instanceof ReportApplication)) {
            LogUtils.error(TAG, "如需使用统计功能,请继承于ReportApplication");
            return;
        }
        //注册网络状态监听
        NetWorkStateOberver.getOberver().addNetWorkStateOberver(networkStateListener);
        isInitSucced = true;
    }

    /**
     * bean转换
     */
    public BaseNo beanConvertor(BaseNo baseNo) {
        // The cast needs the application to be a ReportApplication, and this method does not check
        // it. It fills the common fields in place and returns the same object, which is why
        // callers can cast the result back to InitNo, LoginNo or BusinessNo. currentTime is always
        // overwritten with the current time.
        ReportApplication reportApplication = (ReportApplication) BaseApplication.getInstance();
        baseNo.appKey = reportApplication.getAppKey();
        baseNo.version = reportApplication.getAppVersionName();
        baseNo.channelId = "app_android_" + Utils.getChannel();//渠道
        baseNo.platform = "2";//平台  1.H5 2.Android 3.IOS
        baseNo.jsVersion = "";//js版本号 h5使用
        baseNo.deviceId = DeviceUtils.getMac(BaseApplication.getInstance().getApplicationContext());//设备号 Android:Mac
        baseNo.sdkVersion = "1.0.0";
        baseNo.currentTime = System.currentTimeMillis();
        return baseNo;
    }

    private void businessInsert(boolean isAsyn, BusinessDbService businessDbService, List<IConvertModel<BusinessDbBean>> models) {
        if (isAsyn) {
            businessDbService.insertOrUpdateAsyn(models);
        } else {
            businessDbService.insertOrUpdate(models);
        }
    }

    /**
     * 业务上报
     */
    public void businessReport(final JsonObject content, final boolean isPack) {
        if (!isInitSucced) {
            LogUtils.error(TAG, "如需使用统计功能,请继承于ReportApplication");
            return;
        }
        // A null content is allowed only for a flush (isPack true), which sends the stored rows
        // without adding a new event.
        if (content == null && !isPack) {
            LogUtils.error(TAG, "自定义事件上报 eventType不允许为null");
            return;
        }
        if (content == null && !isPack) {
            LogUtils.error(TAG, "自定义事件上报 content不允许为null");
            return;
        }
        final BusinessNo businessNo;
        if (content != null) {
            // content must be the JSON of a BusinessNo, so its currentTime and any base fields
            // come only from that JSON.
            businessNo = JsonUtils.Gson2Bean(content.toString(), BusinessNo.class);
        } else {
            businessNo = null;
        }
        //统计数据可执行业务统计，或缓存
        if (businessReportLock) {
            // The lock closes here, before the io task reads the tables, so events that arrive
            // from now on go to the side cache and are not read or sent twice.
            businessReportLock = false;//业务数据插入，暂时关闭统计数据写入，防止数据丢失
            // The round runs on an io thread, and the caller returns right after subscribing. Both
            // services created inside are released on every exit path.
            Observable.create(new ObservableOnSubscribe<List<BusinessNo>>() {
                @Override
                public void subscribe(ObservableEmitter<List<BusinessNo>> observableEmitter) throws Exception {
                    final BusinessDbService businessDbService = new BusinessDbService(BusinessDao.DB_TYPE);
                    final BusinessDbService businessDbServiceTemp = new BusinessDbService(BusinessDao.DB_TYPE_TEMP);//缓存
                    // If the subscription is already disposed, the new event is written to the
                    // main table and the round ends without sending anything.
                    if (observableEmitter.isDisposed()) {
                        if (businessNo != null) {
                            List<IConvertModel<BusinessDbBean>> models = new ArrayList<>();
                            models.add(businessNo);
                            businessInsert(true, businessDbService, models);
                        }
                        businessReportLock = true;//释放锁
                        releaseService(businessDbService, businessDbServiceTemp);
                        return;
                    }

                    //获取数据库中本身符合发送条件的业务数据
                    final List<BusinessNo> originBusinessList = businessQuery(businessDbService);
                    final List<BusinessNo> businessListTemp;
                    // businessQuery gives null for an empty or unreadable table, so null becomes
                    // an empty list and the side-table rows are appended to it.
                    final List<BusinessNo> businessNoList = originBusinessList == null ? new ArrayList<BusinessNo>() : originBusinessList;
                    //缓存文件数据
                    businessListTemp = businessQuery(businessDbServiceTemp);
                    if (businessListTemp != null && !businessListTemp.isEmpty()) {
                        businessNoList.addAll(businessListTemp);
                        // The side cache is cleared at once; its rows are kept only in
                        // businessListTemp and are written back to the main table by
                        // requestException if the send fails or is retried.
                        businessDbServiceTemp.deleteAll();//业务数据查询后，清除缓存文件
                    }
                    if (!isPack && (businessNoList == null || businessNoList.size() < 0)) {//当前数据+已存在的可执行数据
                        List<IConvertModel<BusinessDbBean>> businessNoListFinal = new ArrayList<>();
                        if (businessListTemp != null && !businessListTemp.isEmpty()) {
                            businessNoListFinal.addAll(businessListTemp);
                        }
                        businessNoListFinal.add(businessNo);
                        //执行插入
                        businessInsert(false, businessDbService, businessNoListFinal);
                        businessReportLock = true;//释放锁
                        releaseService(businessDbService, businessDbServiceTemp);
                    } else {
                        // The report list holds the new event first, then the main-table rows,
                        // then the side-table rows, in the order they were read.
                        List<BusinessNo> reportList = new ArrayList<>();
                        if (businessNo != null) {
                            // The new event is not passed through beanConvertor. If its JSON has
                            // no currentTime, the value is 0 and filterBaseNo removes it.
                            reportList.add(businessNo);
                        }
                        for (BusinessNo no : businessNoList) {
                            //添加基础数据, keeping the time the row was stored with so old rows expire
                            long currentTime = no.currentTime;
                            no = (BusinessNo) beanConvertor(no);
                            no.currentTime = currentTime;
                            reportList.add(no);
                        }
                        //过滤无效或过期的数据
                        if (!filterBaseNo(reportList)) {
                            requestException(businessDbService, businessDbServiceTemp, businessListTemp, businessNo);
                            return;
                        }

                        new RxTask.Builder<>()
                                .setObservable(ReportRetro.getReportService().reportBusiness(reportList))
                                .setUseSameThread()
                                .setRxBaseCallBack(new ReportRxCallBack<Integer>() {
                                    @Override
                                    public void onResponse(Integer integer) {
                                        // Success deletes the whole main table, including expired
                                        // rows that the filter kept out of the request. The
                                        // side-table rows and the new event were never put into
                                        // the main table, so nothing else needs deleting.
                                        if (integer != null && integer == REPORT_REQUEST_SUCCED) {
                                            businessDbService.deleteAll();//删除上报成功数据
                                            businessReportLock = true;//释放锁
                                            releaseService(businessDbService, businessDbServiceTemp);
                                        } else {
                                            // Any other answer keeps the data: the side-table rows
                                            // and the new event move to the main table for the
                                            // next round.
                                            requestException(businessDbService, businessDbServiceTemp, businessListTemp, businessNo);
                                        }
                                    }

                                    @Override
                                    public boolean onErrorConnect(final Throwable e) {
                                        // The retry writes the side-cache rows back to the main
                                        // table, releases the lock and the services, and runs the
                                        // whole flow again with isPack true, which queries the
                                        // tables again from the start.
                                        return reTryConnect(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The new event is not stored here because the rerun
                                                // parses content again and sends it; storing it too
                                                // would send it twice.
                                                requestException(businessDbService, businessDbServiceTemp, businessListTemp, null);
                                                businessReport(content, true);
                                            }
                                        }, new FailedCallback() {
                                            @Override
                                            public boolean callback() {
                                                // In the failure callback the new event is stored as
                                                // well, so the next round sends it.
                                                requestException(businessDbService, businessDbServiceTemp, businessListTemp, businessNo);
                                                return true;
                                            }
                                        });

                                    }

                                    @Override
                                    public boolean onErrorNetwork() {
                                        // Nothing is retried here. The data goes back to the main
                                        // table, and the network listener flushes it when the
                                        // network returns.
                                        requestException(businessDbService, businessDbServiceTemp, businessListTemp, businessNo);
                                        return true;
                                    }
                                })
                                .create()
                                .excute();
                    }
                }
            }).subscribeOn(Schedulers.io()).subscribe();
        }
        //统计业务未完成，缓存统计数据
        else {
            // While a round is running, the new event goes only to the side table, which the next
            // round reads and clears. A flush call with null content does nothing in this branch.
            if (businessNo != null) {
                List<IConvertModel<BusinessDbBean>> models = new ArrayList<>();
                models.add(businessNo);
                //缓存文件统计数据块
                BusinessDbService businessDbServiceTemp = new BusinessDbService(BusinessDao.DB_TYPE_TEMP);
                businessInsert(true, businessDbServiceTemp, models);
                releaseService(businessDbServiceTemp, null);
            }
        }

    }

    private void requestException(BusinessDbService businessDbService, BusinessDbService businessDbServiceTemp,
                                  List<BusinessNo> businessListTemp, BusinessNo businessNo) {
        // Main-table rows were only read, never deleted, so they stay in place. This adds the
        // side-table rows, already cleared from the side table, and the new event, using the
        // non-async insert before the lock is released.
        List<IConvertModel<BusinessDbBean>> models = new ArrayList();
        if (businessListTemp != null) {
            models.addAll(businessListTemp);
        }
        if (businessNo != null) {
            models.add(businessNo);
        }
        businessInsert(false, businessDbService, models);
        businessReportLock = true;//释放锁
        releaseService(businessDbService, businessDbServiceTemp);
    }

    private void releaseService(BusinessDbService service, BusinessDbService middleService) {
        if (service != null && service.isServiceAvailable()) {
            service.releaseService();
        }
        if (middleService != null && middleService.isServiceAvailable()) {
            middleService.releaseService();
        }

    }

    private List<BusinessNo> businessQuery(BusinessDbService businessDbService) {
        RealmResults<BusinessDbBean> businessDaoRealmResults = null;
        try {
            businessDaoRealmResults = businessDbService.queryAll();
            // Returns null both for an empty table and when the query or conversion throws, so
            // callers cannot tell a read error from an empty table.
            if (businessDaoRealmResults == null || businessDaoRealmResults.isEmpty()) {
                return null;
            }
            return ListConvertor.convertList(new ArrayList<>(businessDaoRealmResults));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 初始化上报
     */
    public void initReport() {
        if (!isInitSucced) {
            LogUtils.error(TAG, "如需使用统计功能,请继承于ReportApplication");
            return;
        }
        // After a confirmed init report this returns at once, so the network listener can call it
        // on every reconnect.
        if (isInitReportSucced) {
            return;
        }
        InitNo initNo = (InitNo) beanConvertor(new InitNo());
        // The start time comes from shared preferences and is an empty string when it was never
        // saved.
        initNo.startTime = SpUtils.getInstance()
                .initSp("zhuzihaoke_cache_config")
                .getStringData("app_start_time","");
        final List<InitNo> initNoList = new ArrayList<>();
        initNoList.add(initNo);
        new RxTask.Builder<>()
                .setObservable(ReportRetro.getReportService().reportInit(initNoList))
                .setRxBaseCallBack(new ReportRxCallBack<Integer>() {
                    @Override
                    public void onResponse(Integer integer) {
                        // Any other answer leaves the flag false, and the report is sent again on
                        // the next call, such as a network change.
                        if (integer != null && integer == REPORT_REQUEST_SUCCED) {
                            isInitReportSucced = true;
                        }
                    }

                    @Override
                    public boolean onErrorConnect(Throwable e) {
                        // A connection error retries the whole initReport, which builds a fresh
                        // payload with a new currentTime. The failure callback only returns true.
                        return reTryConnect(new Runnable() {
                            @Override
                            public void run() {
                                initReport();
                            }
                        }, new FailedCallback() {
                            @Override
                            public boolean callback() {
                                return true;
                            }
                        });
                    }
                })
                .create()
                .excute();
    }

    /**
     * 登录上报
     */
    public void loginReport() {
        if (!isInitSucced) {
            LogUtils.error(TAG, "如需使用统计功能,请继承于ReportApplication");
            return;
        }
        // The state is set to 2 before the request, so a login report that is never confirmed is
        // resent by the network listener. Each call sends a new report whatever the state.
        loginReportState = LOGIN_REPORT_STATE_SEND;
        LoginNo loginNo = (LoginNo) beanConvertor(new LoginNo());
        loginNo.paramType = "2";
        final List<LoginNo> loginNoList = new ArrayList<>();
        loginNoList.add(loginNo);
        new RxTask.Builder<>()
                .setObservable(ReportRetro.getReportService().reportLogin(loginNoList))
                .setRxBaseCallBack(new ReportRxCallBack<Integer>() {
                    @Override
                    public void onResponse(Integer integer) {
                        if (integer != null && integer == REPORT_REQUEST_SUCCED) {
                            loginReportState = LOGIN_REPORT_STATE_SUCCED;
                        }

                    }

                    @Override
                    public boolean onErrorConnect(Throwable e) {
                        return reTryConnect(new Runnable() {
                            @Override
                            public void run() {
                                loginReport();
                            }
                        }, new FailedCallback() {
                            @Override
                            public boolean callback() {
                                return true;
                            }
                        });
                    }
                })
                .create()
                .excute();

    }

    /**
     * 过滤不正常请求
     */
    private boolean filterBaseNo(List<BusinessNo> noList) {
        // An empty list, before or after filtering, gives false, so no empty request is sent.
        if (noList.isEmpty()) {
            return false;
        }
        Iterator<BusinessNo> iterator = noList.iterator();
        while (iterator.hasNext()) {
            BusinessNo no = iterator.next();
            // Rows with no time (0) are removed, and so are rows more than 7 whole UTC days old.
            // With today as day 19900, a row from day 19892 gives 8 and is removed, and a row from
            // day 19893 gives 7 and is kept. The list is changed in place.
            if (no.currentTime == 0 || TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis())
                    - TimeUnit.MILLISECONDS.toDays(no.currentTime) > BUSINESS_DATA_MAX_CACHE_TIME_DAY) {
                iterator.remove();
            }
        }
        return noList.isEmpty() ? false : true;
    }

}
