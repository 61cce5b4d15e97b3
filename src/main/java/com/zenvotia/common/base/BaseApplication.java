package com.zenvotia.common.base;

import android.app.Activity;
import android.app.Application;

import com.zenvotia.common.ActivityLifecycleTaskCallbacks;
import com.zenvotia.common.CrashHandler;

/**
 * Application基类，app的Application需继承它
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the callbacks are registered, so they can reach the instance.
        instance = this;
        // Feeds AppManager, the crash handler's launch activity and the start/stop hooks below.
        registerActivityLifecycleCallbacks(new ActivityLifecycleTaskCallbacks());
        CrashHandler.getInstance();
    }

    /**
     * Empty here. Subclasses override these hooks for app start and stop.
     */
    public void hasActivityStart() {
    }

    public void hasActivityStop(Activity activity) {
    }

    /**
     * 最后一个Activity结束时调用
     */
    public void onDestroyApplication() {

    }
}
