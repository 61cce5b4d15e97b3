/*
 * Application base that sets up the default Realm database, records the process start time in
 * shared preferences, and triggers a send of cached business reports every 15 minutes and again
 * when the application is destroyed. Activity start and stop callbacks are passed on to the
 * ReportInstance singleton after the superclass has handled them. Subclasses supply the business
 * key and the report app key.
 */
package com.zenvotia.report.base;

import android.app.Activity;

import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.utils.DateUtils;
import com.zenvotia.common.utils.SpUtils;
import com.zenvotia.report.ReportInstance;
import com.zenvotia.report.ReportUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.concurrent.TimeUnit;

public abstract class BaseReportApplication extends BaseApplication {


    /**
     * 发送上报数据间隔
     */
    private static final int SEND_REPORT_DATA_TIME_PERIOD_M = 15;

    /**
     * 获取上报平台key BIZ
     */
    public abstract BIZ getBiz();

    /**
     * 获取上报平台key
     */
    public abstract String getReportAppKey();


    @Override
    public void hasActivityStart() {
        super.hasActivityStart();
        ReportInstance.getInstance().activityStart();
    }

    @Override
    public void hasActivityStop(Activity activity) {
        super.hasActivityStop(activity);
        ReportInstance.getInstance().activityStop(activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //初始化数据库
        Realm.init(this);
        // deleteRealmIfMigrationNeeded means a schema change wipes the stored data instead of
        // migrating it.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name("myRealm.realm")
                .deleteRealmIfMigrationNeeded()
                .build());

        // The start time is saved as text in the YMdHms format and overwritten on every process
        // start.
        SpUtils.getInstance().initSp("cache_config").putData("app_start_time", DateUtils.getNowDateText(DateUtils.Format.YMdHms.getFormatStr()));

        //定时15分钟触发数据上报
        Observable.interval(SEND_REPORT_DATA_TIME_PERIOD_M, SEND_REPORT_DATA_TIME_PERIOD_M, TimeUnit.MINUTES)
                .observeOn(Schedulers.single())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // observeOn(single) runs each tick on one shared thread, so timed sends
                        // never overlap; the first tick comes 15 minutes after onCreate, not at
                        // once.
                        ReportUtils.businessReportCacheSend();
                    }
                });

    }


    @Override
    public void onDestroyApplication() {
        super.onDestroyApplication();
        // Sends whatever is still cached at shutdown, since up to 15 minutes may have passed since
        // the last timed send.
        ReportUtils.businessReportCacheSend();
    }

    /**
     * Business keys; getName returns the short code each constant was built with, such as "cf" for
     * BIZ_CHOU.
     */
    public enum BIZ {

        BIZ_CHOU("cf"),
        BIZ_HU_ZHU("hz"),
        BIZ_BAO("sdb"),
        BIZ_BAMBOO("bamboo"),
        BIZ_ZD("zd");

        private final String name;

        private BIZ(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }
    }

}
