/*
 * Collects behaviour events, merges per-element custom parameters into them, and either caches
 * them in a local Realm-backed store or uploads them as a batch. businessReport checks and
 * enriches one event, then hands it to businessDispose. Under a lock, businessDispose drains the
 * main cache, parks a copy in a backup store, drops stale records and decides whether to upload.
 * An upload happens when the caller asks for immediate reporting or when ten events have piled up;
 * otherwise the batch goes back into the main cache. Regaining the network triggers a flush. The
 * backup is merged back only after a crash flag or an earlier exception, so events that were held
 * only in memory mid-upload can be recovered.
 */
package com.zenvotia.report.biz;

import android.text.TextUtils;

import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.utils.CollectionUtil;
import com.zenvotia.common.utils.CopyBeanUtil;
import com.zenvotia.common.utils.JsonUtils;
import com.zenvotia.common.utils.LogUtils;
import com.zenvotia.common.utils.SpUtils;
import com.zenvotia.common.utils.Utils;
import com.zenvotia.report.base.BaseReportApplication;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.dbo.BusinessDbBean;
import com.zenvotia.report.bean.no.AbTestItem;
import com.zenvotia.report.bean.no.BaseNo;
import com.zenvotia.report.bean.no.BusinessNo;
import com.zenvotia.report.common.ReportRetro;
import com.zenvotia.report.common.ReportRxCallBack;
import com.zenvotia.report.db.convertor.IConvertModel;
import com.zenvotia.report.db.convertor.ListConvertor;
import com.zenvotia.report.db.dbdao.BusinessDao;
import com.zenvotia.report.db.dbservice.BusinessDbService;

import io.realm.RealmResults;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ReportBusinessPresenter extends ReportCommonPresenter {
    
    
    /**
     * 缓存数据最长保留时间
     */
    private static final int BUSINESS_DATA_MAX_CACHE_TIME_DAY = 7;
    /**
     * Upload threshold: with 9 events cached, a new non-immediate event makes 10 and the whole
     * batch is sent; with 8 cached, the 9 are written back to the cache.
     */
    private static final int BUSINESS_REPORT_COUNT = 10;
    /**
     * 上报过程异常中断的标记,下次上报时合并备份数据
     */
    private volatile boolean exceptionInterrupt;
    /**
     * A/B items gathered from testCode custom parameters for the current page; the list is cleared
     * on each page_enter. volatile only publishes the reference, not changes to the list's
     * contents.
     */
    protected volatile List<AbTestItem> testItems;
    
    /**
     * If the application is not a BaseReportApplication, this returns before testItems is created
     * or reportEnabled is set here, so testItems stays null.
     */
    public ReportBusinessPresenter() {
        if (!(BaseApplication.getInstance() instanceof BaseReportApplication)) {
            LogUtils.errorMemory(TAG, "如需使用统计功能,请继承于ReportApplication");
            return;
        }
        testItems = new ArrayList<>();
        this.reportEnabled = true;
    }
    
    /**
     * The main cache is read and emptied inside the lock, and the network call runs after it. The
     * new event is appended last, after stale records are filtered out, so the new event itself is
     * never filtered.
     */
    private void businessDispose(final BusinessNo no, final boolean isHawkEye) {
        List<BusinessNo> businessNoList;
        // 1: 主缓存服务, 2: 备份服务
        final BusinessDbService dbService = new BusinessDbService(BusinessDao.DB_TYPE);
        final BusinessDbService reserveDbService = new BusinessDbService(BusinessDao.DB_TYPE_TEMP);
        // The lock is on a Class object, so it is shared by every presenter instance and by any
        // other code locking the same class.
        synchronized (ReportOtherPresenter.class) {//同一时间只能有一个线程操作缓存
            businessNoList = businessQuery(dbService);
            if (CollectionUtil.isCollectionEmpty(businessNoList)) {
                // Both the persisted occur_crash flag and the in-memory flag are cleared before
                // the backup is read, so each crash or interruption triggers a single merge.
                if (SpUtils.getInstance().initSp(null).getBooleanData("occur_crash", false) || exceptionInterrupt) {
                    //发生过崩溃或异常中断时,合并备份数据
                    SpUtils.getInstance().initSp(null).putData("occur_crash", false);
                    exceptionInterrupt = false;
                    List<BusinessNo> reserveList = businessQuery(reserveDbService);
                    if (!CollectionUtil.isCollectionEmpty(reserveList)) {
                        businessNoList.addAll(reserveList);
                    }
                }
            } else {
                // The cached events are written synchronously into the backup before the main
                // store is emptied, so if the process dies during the upload the backup still
                // holds them.
                saveAndDataConvert(false, dbService, reserveDbService, businessNoList);
                dbService.deleteAll();
            }
        }
        if (businessNoList == null) {
            businessNoList = new ArrayList<>();
        }
        // Removes events with no time or older than the retention window; false means nothing
        // usable remains.
        boolean hasRecords = filterBaseNo(businessNoList);
        if (!hasRecords) {
            //如果不满足上报条件
            dbService.deleteAll();
            reserveDbService.deleteAll();
            // With no cached events and no new event there is nothing to send, so both services
            // are released here. With a new event, processing continues even though both stores
            // were just wiped.
            if (no == null) {
                releaseDb(dbService, reserveDbService);
                return;
            }
        }
        if (no != null) {
            businessNoList.add(no);
        }
        /* 立即上报或缓存数量已达上限时才上报,否则存入缓存 */
        if (isHawkEye || businessNoList.size() >= BUSINESS_REPORT_COUNT) {
            List<BaseNo> reportList = new ArrayList<>();
            for (BusinessNo businessNo : businessNoList) {
                reportList.add(fillDeviceInfo(businessNo));
            }
            // When reportList is empty, this returns early without releasing the database
            // services.
            if (CollectionUtil.isCollectionEmpty(reportList)) {
                return;
            }
            // The batch is kept in a final variable so the callbacks can write it back if the
            // upload fails.
            final List<BusinessNo> saveBusiness = businessNoList;
            new RxTask.Builder<Integer>().setObservable(ReportRetro.getReportService().report(reportList))
                    .setUseSameThread()
                    .setRxBaseCallBack(new ReportRxCallBack<Integer>() {
                        @Override
                        public boolean onErrorConnect(Throwable throwable) {
                            // On a connection or network error the batch goes back into the main
                            // cache and the backup is cleared, so the next report or network
                            // change retries it.
                            failedDispose(dbService, reserveDbService, saveBusiness);
                            return true;
                        }
                        
                        @Override
                        public boolean onErrorNetwork() {
                            failedDispose(dbService, reserveDbService, saveBusiness);
                            return true;
                        }
                        
                        @Override
                        public void onResponse(Integer response) {
                            // Any response other than 1, including null, puts the batch back into
                            // the main cache. In every case the backup is then cleared, because
                            // the batch is either stored again or was answered with 1.
                            if (response == null || response != 1) {
                                saveAndDataConvert(true, dbService, reserveDbService, saveBusiness);
                            }
                            reserveDbService.deleteAll();//清除备份
                            releaseDb(dbService, reserveDbService);
                        }
                    })
                    .create()
                    .excute();
        } else {
            // Below the threshold the batch, now including the new event, is written back to the
            // main cache. failedDispose is reused because it performs exactly the store,
            // clear-backup and release steps needed here.
            failedDispose(dbService, reserveDbService, businessNoList);
        }
    }
    
    /**
     * The async flag picks insertAsyn or insert; every call in this class passes false, so writes
     * finish before the next step runs.
     */
    private void businessInsert(boolean async, BusinessDbService service, List<IConvertModel<BusinessDbBean>> beanList) {
        if (async) {
            service.insertAsyn(beanList);
        } else {
            service.insert(beanList);
        }
    }
    
    /**
     * A null service, an empty table or any query exception all yield a new empty list, so callers
     * can add to the result.
     */
    private List<BusinessNo> businessQuery(BusinessDbService service) {
        if (service == null) {
            return new ArrayList<>();
        }
        try {
            RealmResults<BusinessDbBean> results = service.queryAll();
            if (!CollectionUtil.isCollectionEmpty(results)) {
                return ListConvertor.convertList(new ArrayList<>(results));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
    
    /**
     * Page enter and leave events lose their element code. Every event is given the presenter's
     * own testItems list, the same object rather than a copy.
     */
    private void disposeParam(BusinessNo businessNo) {
        if (nonElementCodeEvent(businessNo.operation)) {
            businessNo.elementCode = null;
        }
        businessNo.testCode = testItems;
    }
    
    /**
     * Writes the list synchronously to the main store, empties the backup and releases both
     * services; it is also the normal path for caching a batch below the threshold.
     */
    private void failedDispose(BusinessDbService service, BusinessDbService
            reserveDbService, List<BusinessNo> list) {
        saveAndDataConvert(true, service, reserveDbService, list);
        reserveDbService.deleteAll();//清除备份
        releaseDb(service, reserveDbService);
    }
    
    /**
     * 移除过期或没有时间的数据,返回是否仍有数据
     */
    private boolean filterBaseNo(List<BusinessNo> list) {
        if (CollectionUtil.isCollectionEmpty(list)) {
            return false;
        }
        Iterator<BusinessNo> iterator = list.iterator();
        while (iterator.hasNext()) {
            BusinessNo no = iterator.next();
            if (no.opTime == 0 || TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()) - TimeUnit.MILLISECONDS
                    .toDays(no.opTime) >
                    BUSINESS_DATA_MAX_CACHE_TIME_DAY) {
                // Removing through the iterator changes the caller's list in place, which
                // businessDispose relies on.
                iterator.remove();
            }
        }
        return !CollectionUtil.isCollectionEmpty(list);
    }
    
    /**
     * Null-safe; each service is released only if it reports itself available, so calling this
     * twice releases nothing the second time.
     */
    private void releaseDb(BusinessDbService dbService, BusinessDbService reserveDbService) {
        if (dbService != null && dbService.isServiceAvailable()) {
            dbService.releaseService();
        }
        if (reserveDbService != null && reserveDbService.isServiceAvailable()) {
            reserveDbService.releaseService();
        }
    }
    
    /**
     * 转换数据存入相应的服务
     *
     * @param toMain         true存入主服务,false存入备份服务
     * @param dbService      主服务
     * @param reserveService 备份服务
     */
    private void saveAndDataConvert(boolean toMain, BusinessDbService dbService, BusinessDbService reserveService,
                                    List<BusinessNo> list) {
        // Null entries are removed from the caller's list in place. A null or empty list writes
        // nothing. BusinessNo implements IConvertModel<BusinessDbBean>, which lets the events go
        // straight into the insert list.
        List<IConvertModel<BusinessDbBean>> data = new ArrayList<>();
        if (CollectionUtil.isCollectionEmpty(list)) {
            return;
        }
        Iterator<BusinessNo> iterator = list.iterator();
        while (iterator.hasNext()) {
            BusinessNo item = iterator.next();
            if (item == null) {
                iterator.remove();
            }
        }
        data.addAll(list);
        if (toMain) {//均为同步写入
            businessInsert(false, dbService, data);
        } else {
            businessInsert(false, reserveService, data);
        }
    }
    
    /**
     * Key matching ignores case. A toPath value is also written into pageName, and a pageName
     * value into toPath; for example, an entry pagename=home sets toPath to home. A testCode value
     * is parsed as one AbTestItem JSON object.
     */
    private void syncFieldValue(BusinessNo businessNo, Map.Entry<String, String> entry) {
        try {
            if (TextUtils.equals(entry.getKey().toLowerCase(), "toPath".toLowerCase())) {
                CopyBeanUtil.invokeSet(entry.getValue(), businessNo, BusinessNo.class.getField("pageName"));
            }
            if (TextUtils.equals(entry.getKey().toLowerCase(), "pageName".toLowerCase())) {
                CopyBeanUtil.invokeSet(entry.getValue(), businessNo, BusinessNo.class.getField("toPath"));
            }
            if (TextUtils.equals(entry.getKey().toLowerCase(), "testCode".toLowerCase())) {
                AbTestItem testItem = JsonUtils.fromJson(entry.getValue(), AbTestItem.class);
                if (testItem != null) {
                    // A parsed item is appended to the page's A/B list; the entry is not written
                    // into the testCode field here.
                    testItems.add(testItem);
                    return;
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 网络发生改变时候的回调
     *
     * @param hasNetWork 当前是否有网络连接
     */
    @Override
    protected void onNetworkChanged(boolean hasNetWork) {
        // Losing the network does nothing here; on reconnect, a null event with immediate mode
        // uploads whatever is cached.
        if (hasNetWork) {//网络连接
            //开始上报上次未上报成功的数据
            businessReport(null, true);
        }
    }
    
    
    /**
     * 行为上报或者自定义数据上报
     *
     * @param businessNo 上报对象
     * @param isHawkEye  是否立即上报
     */
    public void businessReport(BusinessNo businessNo, final boolean isHawkEye) {
        // Each guard only logs and returns, so a rejected event is neither cached nor sent.
        if (!reportEnabled) {
            LogUtils.errorMemory(TAG, "如需使用统计功能,请继承于ReportApplication");
            return;
        }
        // A null event is allowed only for an immediate flush, where it means send the cache
        // without adding anything.
        if (businessNo == null && !isHawkEye) {
            LogUtils.errorMemory(TAG, "自定义事件上报 content不允许为null");
            return;
        }
        if (!Utils.isAppMainProcess()) {
            LogUtils.errorMemory(TAG, "主进程才允许自定义事件上报");
            return;
        }
        if (businessNo != null && TextUtils.equals(businessNo.operation, BusinessNo.BusinessEventType.PAGE_ENTER
                .getName())) {
            // Cleared before the custom parameters are applied, so testCode items that match this
            // page_enter event are collected into the fresh list.
            testItems.clear();//每次都进入了新页面 刷新
        }
        try {
            BusinessNo no = (BusinessNo) buildReportNo(businessNo);
            if (no != null) {
                // specialParams maps a list of element codes to a set of string parameters. Each
                // parameter whose key names a public BusinessNo field is applied to events whose
                // elementCode equals one of the codes.
                if (!CollectionUtil.isMapEmpty(specialParams)) {
                    for (Map.Entry<List<String>, CustomParams> item : specialParams.entrySet()) {
                        CustomParams customParams = item.getValue();
                        if (CollectionUtil.isMapEmpty(customParams)) {
                            continue;
                        }
                        List<String> codes = item.getKey();
                        if (CollectionUtil.isCollectionEmpty(codes)) {
                            continue;
                        }
                        for (String code : codes) {
                            
                            boolean matches = TextUtils.equals(no.elementCode, code);
                            if (matches) {
                                for (Map.Entry<String, String> entry : customParams.entrySet()) {
                                    // getFields returns public fields, including those inherited
                                    // from BaseNo, so every event field can be targeted; the name
                                    // comparison ignores case.
                                    Field[] fields = BusinessNo.class.getFields();
                                    for (Field field : fields) {
                                        
                                        if (TextUtils.equals(entry.getKey().toLowerCase(),
                                                field.getName().toLowerCase())) {
                                            // The mirroring in syncFieldValue runs first, then the
                                            // matched field itself is updated.
                                            syncFieldValue(no, entry);
                                            Object currentValue = field.get(no);
                                            // Only a field that already holds a value differing
                                            // from the parameter's string is overwritten; a null
                                            // field is left null by this step. Example: pageName
                                            // "list" with parameter home becomes home.
                                            if (currentValue != null && !TextUtils.equals(entry.getValue(), String.valueOf(currentValue))) {
                                                CopyBeanUtil.invokeSet(entry.getValue(), no, field);
                                                
                                            }
                                            //找到匹配的字段就退出循环
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs after custom parameters, so a page event's elementCode is cleared even if a
                // parameter tried to set it.
                disposeParam(no);
            }
            businessDispose(no, isHawkEye);
        } catch (Exception e) {
            // Any failure, including one thrown during caching, marks the run as interrupted, so
            // the next dispose with an empty main cache merges the backup store.
            exceptionInterrupt = true;
            e.printStackTrace();
        }
    }
    
    
    /**
     * True only for page_enter and page_leave; a null or unknown type returns false.
     */
    public boolean nonElementCodeEvent(String businessType) {
        
        for (BusinessNo.BusinessEventType eventType : new BusinessNo.BusinessEventType[]{BusinessNo
                .BusinessEventType.PAGE_ENTER, BusinessNo.BusinessEventType.PAGE_LEAVE}) {
            
            if (TextUtils.equals(businessType, eventType.getName())) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void release() {
        super.release();
    }
    
}
