/*
 * Retries a request body per concrete request class, with a shared counter keyed by the class
 * name. requestWithRetry raises that counter, runs the first attempt at once and later attempts
 * after retryDelayTime on the scheduler. Once the counter passes
 * Constant.REQUEST_IMMEDIATE_CONNECT_TIMES, it clears the counter and posts the failure callback
 * instead. Each scheduled task is registered in RxApiManager under its runnable's hash code, so
 * removeCallback can cancel it; resetConnectErrors does that and drops the counter.
 */
package com.zenvotia.common.base;

import android.text.TextUtils;

import com.zenvotia.common.common.Constant;
import com.zenvotia.common.http.manager.RxApiManager;
import com.zenvotia.common.utils.CollectionUtil;
import com.zenvotia.common.utils.NetworkInfoUtils;
import com.zenvotia.common.utils.Utils;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * API请求基类
 */

public class BaseRequest {

    private Scheduler scheduler = AndroidSchedulers.mainThread();
    /**
     * Static, so every instance shares one map, keyed by request class name; it is created on the
     * first retry, and a null map is treated as empty when resetting.
     */
    private static transient Map<String, Integer> connectErrorTimes;
    private String requestMark;
    /**
     * Overwritten on each delayRequest, so only the most recently scheduled task can be cancelled
     * through removeCallback.
     */
    private String runableHashCode;
    public transient long retryDelayTime = 2; //请求重试时的默认延迟时间
    public transient TimeUnit retryDelayTimeUnit = TimeUnit.SECONDS; //请求重试时的默认延迟时间单位

    public interface FailedCallback {
        boolean callback();
    }

    /**
     * 延迟执行runnable
     */
    private void delayRequest(boolean immediate, Runnable runnable) {
        if (runnable == null) {
            return;
        }

        runableHashCode = String.valueOf(runnable.hashCode());
        // The task holds the runnable until it runs or is cancelled.
        Disposable disposable = scheduler.scheduleDirect(() -> {
            if (runnable != null) {
                runnable.run();
            }
        }, immediate ? 0 : retryDelayTime, retryDelayTimeUnit);

        // Registering under the same key lets removeCallback cancel this task if it has not run
        // yet.
        RxApiManager.get().add(runableHashCode, disposable);
    }

    /**
     * 取消该请求的延迟任务
     */
    final void removeCallback(){
        RxApiManager.get().cancel(runableHashCode);
    }

    /**
     * The real type's name replaces any value given to setRequestMark; the stored mark is used
     * only when getRealType yields null.
     */
    private String returnKey() {
        Class realType = Utils.getRealType(getClass());
        if (realType != null) {
            requestMark = realType.getName();
        }
        return requestMark;
    }

    /**
     * 重置该请求的重试计数
     */
    public void resetConnectErrors() {
        removeCallback();
        String key = returnKey();
        if (!CollectionUtil.isMapEmpty(connectErrorTimes) && !TextUtils.isEmpty(key)) {
            connectErrorTimes.remove(key);
        }
    }

    /**
     * 重试Runnable，首次立即重试，之后进行延时重试，
     * 重试次数超过{@link Constant#REQUEST_IMMEDIATE_CONNECT_TIMES}次时放弃并回调
     */
    public boolean requestWithRetry(Runnable connectRunnable, FailedCallback callback) {
        if (connectRunnable == null) {
            return false;
        }

        if (scheduler == null) {
            return false;
        }

        if (connectErrorTimes == null) {
            connectErrorTimes = new ConcurrentHashMap<>();
        }
        String key = returnKey();
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        int errorTime = 0;
        if (connectErrorTimes.containsKey(key)) {
            errorTime = connectErrorTimes.get(key);
        }
        // Example with the limit at 2: the first call stores 1 and runs immediately; the second
        // stores 2 and waits 2 seconds; the third stores 3, exceeds 2 and goes to the callback.
        errorTime++;
        connectErrorTimes.put(key, errorTime);

        if (errorTime > Constant.REQUEST_IMMEDIATE_CONNECT_TIMES) {
            connectErrorTimes.remove(key);
            scheduler.scheduleDirect(() -> callback.callback());
            return true;
        }

        boolean immediate = errorTime <= 1;
        Runnable retryRunnable = () -> {
            // Clears this task's RxApiManager entry before it runs.
            removeCallback();
            // Checked when the task runs; when offline the callback fires and the request is
            // skipped, but the counter has already been raised.
            boolean connected = NetworkInfoUtils.isNetworkConnected();
            if (connected) {
                connectRunnable.run();
            } else {
                scheduler.scheduleDirect(() -> callback.callback());
            }
        };
        delayRequest(immediate, retryRunnable);

        // True means a retry or the failure callback was scheduled; false means nothing was done.
        return true;
    }

    public void setRequestMark(String requestMark) {
        this.requestMark = requestMark;
    }

    public void setScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

}
