/*
 * Shared base for report presenters: it builds BaseNo records with device data, the login token, a
 * visit id and counter, and the names and intent extras of the top two activities. Subclasses call
 * fillDeviceInfo first and then buildReportNo; buildReportNo fills the visit fields through
 * fillVisitParams and the page fields through pageLogic. Visit state carries over between calls:
 * activityStart bumps the counter and cancels any pending expiry, and activityStop starts a
 * 30-second timer once the app is in the background. The next record after that timer fires starts
 * a new visit. Network changes reach subclasses through onNetworkChanged until release unregisters
 * the listener.
 */
package com.zenvotia.report.biz;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.common.AppManager;
import com.zenvotia.common.common.AppManagerInstance;
import com.zenvotia.common.common.NetWorkStateOberver;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.http.manager.RxApiManager;
import com.zenvotia.common.utils.CollectionUtil;
import com.zenvotia.common.utils.DeviceUtils;
import com.zenvotia.common.utils.JsonUtils;
import com.zenvotia.common.utils.NetworkInfoUtils;
import com.zenvotia.common.utils.PackageInfoUtils;
import com.zenvotia.common.utils.Utils;
import com.zenvotia.report.annotation.ClassReName;
import com.zenvotia.report.base.BaseReportApplication;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BaseNo;
import com.zenvotia.report.bean.no.BusinessNo;
import com.zenvotia.report.bean.no.SystemInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public abstract class ReportCommonPresenter {

    public static final String TAG = "ReportCommonPresenter";
    /**
     *拼装的埋点参数特殊定制化的key
     */
    public static final String KEY_TEST_CODE_VERSION = "version";
    /**
     * 延迟发送时间() 毫秒
     */
    public static final long DEFAULT_DELAY_SEND_TIME_MILLISECOND = TimeUnit.SECONDS.toMillis(1);

    /**
     * Init state that ReportDecorateInterceptor must be given before it adds A/B test items; any
     * other value makes it skip matching.
     */
    public static final int EAGLE_INIT_STATE_SUCCEED = 4;

    /**
     * Seconds the app may stay in the background before the next record starts a new visit id.
     */
    private static final int VISIT_TIME_OUT_SECOND = 30;
    /**
     * Tag under which the expiry timer is held in RxApiManager, so activityStart can cancel it and
     * activityStop can avoid scheduling a second one.
     */
    private static final String VISIT_ID_CLEAR = "visit_id_clear";
    /** 当前visitId */
    protected String visitId;
    /** 当前visit里面的操作次数 */
    protected int visitCount;

    /** visit是否过期 (set on the expiry timer's thread) */
    protected volatile boolean visitExpired;
    /** 是否具备上报权限 初始化后为 true */
    protected volatile boolean reportEnabled;

    /**
     * Login report progress: 0 until the subclass sends a login report, 2 once one is sent, and 3
     * once the server answers 1.
     */
    protected int loginReportState;

    /**
     * Custom parameters keyed by a list of page names; setSpecialParam keeps each page name under
     * at most one key, and ReportDecorateInterceptor reads the entries that carry
     * report_test_code.
     */
    protected Map<List<String>, CustomParams> specialParams;

    public ReportCommonPresenter() {
        // The listener field is initialized before this constructor body runs, so the instance
        // registered here is never null.
        NetWorkStateOberver.getOberver().addNetWorkStateOberver(networkStateListener);
        specialParams = new ConcurrentHashMap<>();
    }

    /**
     * 获取类注解的名字
     */
    private static String getClassAlias(Class<?> cls, boolean hasMinAlias) {
        // Returns the ClassReName alias when the class carries that annotation, otherwise the
        // simple class name, and an empty string for null.
        if (cls == null) {
            return "";
        }
        if (cls.isAnnotationPresent(ClassReName.class)) {
            ClassReName annotation = cls.getAnnotation(ClassReName.class);
            if (hasMinAlias) {
                return annotation.alias();
            } else {
                return annotation.alias();
            }
        }
        return cls.getSimpleName();
    }

    protected abstract void onNetworkChanged(boolean netWorkState);

    /**
     * 初始化 visitid
     */
    private void initVisitParam() {
        // Without a current activity no visit is started and visitId keeps its previous value;
        // otherwise a fresh UUID starts a visit at count 1.
        Activity curActivity = AppManager.currentActivity();
        if (curActivity == null) {
            return;
        }
        visitId = Utils.getUUID();
        visitCount = 1;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void pageLogic(BaseNo reportBo) {
        // The stack's last element is the visible page and the one before it is the page it was
        // opened from; with a single activity only the to fields are filled, and with an empty
        // stack nothing is filled.
        Stack<Reference<Activity>> activityStack = AppManagerInstance.getInstance().getAllActivity();
        if (CollectionUtil.isCollectionEmpty(activityStack)) {
            return;
        }
        if (activityStack.size() > 1) {
            Reference<Activity> referenceActivity = AppManagerInstance.getInstance().getAllActivity().get(activityStack.size() - 2);
            if (referenceActivity != null) {
                Activity activity = referenceActivity.get();
                if (activity != null) {
                    reportBo.fromPath = getClassAlias(activity.getClass(), true);
                    reportBo.fromParams = parseIntent(activity.getIntent());
                }
            }
        }

        Reference<Activity> referenceActivity = AppManagerInstance.getInstance().getAllActivity().get(activityStack.size() - 1);
        if (referenceActivity != null) {
            Activity activity = referenceActivity.get();
            if (activity == null) {
                return;
            }
            // toPath and pageName keep any value the caller already set, while toParams is always
            // replaced by the top activity's extras.
            if (TextUtils.isEmpty(reportBo.toPath)) {
                reportBo.toPath = getClassAlias(activity.getClass(), true);
            }
            reportBo.toParams = parseIntent(activity.getIntent());

            if (TextUtils.isEmpty(reportBo.pageName)) {
                reportBo.pageName = getClassAlias(activity.getClass(), false);
            }
        }
    }

    /**
     * Each extra is turned into JSON text by Gson and stored as a string property, so an int 5
     * becomes "5" and a String abc becomes "\"abc\"". Null is returned when there is no intent, no
     * extras or no keys, and null keys or values are skipped.
     */
    private JsonObject parseIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return null;
        }

        Set<String> keySet = bundle.keySet();
        if (CollectionUtil.isCollectionEmpty(keySet)) {
            return null;
        }

        JsonObject extInfoJson = new JsonObject();
        for (String key : keySet) {
            if (key == null) {
                continue;
            }
            Object value = bundle.get(key);
            if (value == null) {
                continue;
            }
            extInfoJson.addProperty(key, JsonUtils.getGson().toJson(value));
        }
        return extInfoJson;
    }

    /**
     * Each page name already present in any stored key list is removed from specialPage itself, so
     * the caller's list is changed, and only the remaining names are stored as a new key. Example:
     * with [home, mine] stored, passing [mine, cart] stores [cart], and passing [home] stores
     * nothing. The map is a ConcurrentHashMap, which rejects a null param.
     */
    public void setSpecialParam(List<String> specialPage, CustomParams param) {
        if (CollectionUtil.isCollectionEmpty(specialPage)) {
            return;
        }
        Iterator<String> iterator = specialPage.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Set<List<String>> keys = specialParams.keySet();
            for (List<String> existingKeys : keys) {
                boolean found = false;
                for (String existingKey : existingKeys) {
                    if (TextUtils.equals(key, existingKey)) {
                        found = true;
                        iterator.remove();
                        break;
                    }
                }
                if (found) {
                    break;
                }
            }
        }
        if (CollectionUtil.isCollectionEmpty(specialPage)) {
            return;
        }
        specialParams.put(specialPage, param);
    }

    /**
     * 遍历activity信息
     */
    private void traverseActivityStack(TraverseCallback callback) {
        // Visits activities from index 0 upward, skips cleared references, and stops at the first
        // callback that returns true.
        Stack<Reference<Activity>> activityStack = AppManagerInstance.getInstance().getAllActivity();
        int stackSize = activityStack.size();
        for (int i = 0; i < stackSize; i++) {
            if (activityStack.get(i) != null) {
                Activity activity = activityStack.get(i).get();
                if (activity != null && callback != null) {
                    if (callback.callback(i, activity)) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * 获取用户系统信息
     */
    protected SystemInfo buildSystemInfo() {
        // Collects brand, model, OS version and the current connection type name into a fresh
        // SystemInfo for each record.
        SystemInfo systemInfo = new SystemInfo();
        systemInfo.brand = DeviceUtils.getBrand();
        systemInfo.model = DeviceUtils.getModel();
        systemInfo.systemVersion = String.valueOf(DeviceUtils.getOSVersion());
        systemInfo.connectType = NetworkInfoUtils.getAPNType().getName();
        return systemInfo;
    }

    /**
     * 给reportNo 填充visitid 和 visitCount
     */
    protected void fillVisitParams(BaseNo reportNo) {
        // A new visit starts when none exists yet or when the background timer has marked the
        // visit expired; the flag is then cleared so later records keep the new id.
        if (TextUtils.isEmpty(visitId)) {
            initVisitParam();
        } else if (visitExpired) {
            initVisitParam();
            visitExpired = false;
        }
        reportNo.visitId = visitId;
        // visitDv carries the visit counter as text, so a count of 3 becomes "3".
        reportNo.visitDv = String.valueOf(visitCount);
    }


    public void activityStart() {
        // Returning to an activity before the 30-second timer fires cancels it, so the visit
        // continues; each start adds one to the counter.
        RxApiManager.get().cancel(VISIT_ID_CLEAR);
        visitCount = visitCount + 1;
    }

    public void activityStop(Activity activity) {
        // The timer is scheduled only when the app has left the foreground, and a timer that
        // already exists is left running rather than restarted.
        if (!Utils.isRunningForeground(activity)) {
            //进入后台 开始处理visitId
            if (!RxApiManager.get().isDisposableExist(VISIT_ID_CLEAR)) {
                // The source emits nothing; it only sets visitExpired after delaySubscription has
                // waited 30 seconds on the single scheduler. The new id is made later, when
                // fillVisitParams next runs.
                RxApiManager.get().add(VISIT_ID_CLEAR,
                        Observable.create(new ObservableOnSubscribe<List<BusinessNo>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<BusinessNo>> emitter) {
                                //时间倒计时 30s 重置visitExpired
                                visitExpired = true;
                            }
                        }).delaySubscription(VISIT_TIME_OUT_SECOND, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.single())
                                .subscribe());
            }
        }
    }

    protected void release() {
        NetWorkStateOberver.getOberver().unRegisterConnectiveBroadcast(networkStateListener);
    }

    /**
     * Works on the clone of reportNo. It stamps the current time and the login token (an empty
     * string when there is none), blanks the source and share fields, and then adds visit and page
     * data.
     */
    protected BaseNo buildReportNo(BaseNo reportNo) {
        if (reportNo == null) {
            return null;
        }
        BaseNo data = reportNo.clone();
        data.opTime = System.currentTimeMillis();
        String token = TokenManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            token = "";
        }
        data.authorizationV2 = token;
        data.userSourceId = "";
        data.shareSourceId = "";
        data.shareChannel = "";


        fillVisitParams(data);

        pageLogic(data);
        return data;
    }

    protected BaseNo fillDeviceInfo(BaseNo reportNo) {
        if (reportNo == null) {
            return null;
        }
        reportNo.deviceId = DeviceUtils.getAndroidId();

        // The cast assumes the application extends BaseReportApplication. The subclass sets
        // reportEnabled only after checking this, and otherwise its report methods return before
        // reaching here.
        BaseReportApplication baseReportApplication = (BaseReportApplication) BaseApplication.getInstance();
        reportNo.appKey = baseReportApplication.getReportAppKey();
        BaseReportApplication.BIZ currentBiz = baseReportApplication.getBiz();
        if (currentBiz != null) {
            reportNo.biz = currentBiz.getName();
        }
        reportNo.appVersion = PackageInfoUtils.getVersionName();
        reportNo.channel = Utils.getChannel();
        // Platform, SDK version and action type are fixed values written on every record.
        reportNo.platform = "android";
        reportNo.sdkVersion = "2.0.0";
        reportNo.actionType = "app-traffic";
        reportNo.systemInfo = buildSystemInfo();
        return reportNo;
    }

    private interface TraverseCallback {
        /**
         * 遍历activity回调
         *
         * @param index    遍历id (按从下往上一次)
         * @param activity 当前activity实例
         * @return true:  不再遍历    false:  继续遍历
         */
        boolean callback(int index, Activity activity);
    }

    /**
     * Forwards connectivity changes to the subclass's onNetworkChanged; release unregisters this
     * same instance.
     */
    private NetWorkStateOberver.NetworkStateChangedListener networkStateListener = new NetWorkStateOberver.NetworkStateChangedListener() {
        @Override
        public void networkChanged(Context context, boolean netWorkState) {
            ReportCommonPresenter.this.onNetworkChanged(netWorkState);
        }
    };
}
