/*
 * Adds app bookkeeping on top of the lifecycle logging. Created and destroyed activities are added
 * to and removed from AppManager, starts and stops are reported to BaseApplication, and each
 * creation offers its class name to CrashHandler.
 */
package com.zenvotia.common;

import android.app.Activity;
import android.os.Bundle;

import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.common.AppManager;

public class ActivityLifecycleTaskCallbacks extends ActivityLifecycleLogCallbacks {


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // CrashHandler keeps only the first non-empty name, so the first activity created becomes
        // the one a crash restart launches.
        super.onActivityCreated(activity, savedInstanceState);

        // for crash process
        CrashHandler.getInstance().setLaunchActivityName(activity.getClass().getName());
        // app manager
        AppManager.addActivity(activity);
    }


    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);

        AppManager.removeActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);

        BaseApplication.getInstance().hasActivityStart();

    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);

        BaseApplication.getInstance().hasActivityStop(activity);
    }
}
