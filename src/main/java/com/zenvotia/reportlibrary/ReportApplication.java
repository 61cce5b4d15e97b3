/*
 * Base application for apps that report events. On create it sets up the default Realm database,
 * deleting it when a migration is needed. It then saves the launch time in shared preferences,
 * where ReportUtils reads it as each event's start time.
 */
package com.zenvotia.reportlibrary;

import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.utils.DateUtils;
import com.zenvotia.common.utils.SpUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * 埋点组件相应的app继承
 */
public abstract  class ReportApplication extends BaseApplication {

    public static final String APP_START_TIME ="app_start_time";

    public abstract String getAppKey();

    public abstract String getAppVersionName();

    @Override
    public void onCreate() {
        super.onCreate();

        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("myRealm.realm")
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);

        // 记录启动时间
        SpUtils.getInstance().initSp("zhuzihaoke_cache_config").putData(APP_START_TIME,
                DateUtils.getNowDateText(DateUtils.Format.YMdHms.getFormatStr()));
    }
}
