/*
 * Logs every activity lifecycle callback under one tag through LogUtils.infoMemory, with each
 * message naming the activity instance. onActivityCreated also prints the saved-state Bundle,
 * which is null on a fresh start. Subclasses override single callbacks and call super so the log
 * line is still written.
 */
package com.zenvotia.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zenvotia.common.utils.LogUtils;

public class ActivityLifecycleLogCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared tag so all lifecycle lines can be filtered together.
     */
    private static final String TAG = "ActivityLifecycle";

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        LogUtils.infoMemory(TAG, "===========>onActivityCreated: " + activity + "savedInstanceState: " + savedInstanceState );
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        LogUtils.infoMemory(TAG, "===========>onActivityDestroyed: " + activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

        LogUtils.infoMemory(TAG, "===========>onActivityPaused: " + activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {

        LogUtils.infoMemory(TAG, "===========>onActivityResumed: " + activity);
    }

    /**
     * Logs only the activity; outState is not printed here.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        LogUtils.infoMemory(TAG, "===========>onActivitySaveInstanceState: " + activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

        LogUtils.infoMemory(TAG, "===========>onActivityStarted: " + activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {

        LogUtils.infoMemory(TAG, "===========>onActivityStopped: " + activity);
    }
}
