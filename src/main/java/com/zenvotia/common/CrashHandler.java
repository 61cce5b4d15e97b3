/*
 * Catches uncaught exceptions app-wide, logs them and records a crash flag in shared preferences.
 * Once startReboot has been called, it also schedules a relaunch of the first created activity
 * before passing the exception to the previously installed handler. getInstance installs the
 * handler on first use, setLaunchActivityName supplies the activity to relaunch, and rebootLogic
 * stops relaunching when crashes repeat quickly.
 */
package com.zenvotia.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.common.AppManager;
import com.zenvotia.common.common.SpKey;
import com.zenvotia.common.utils.LogUtils;
import com.zenvotia.common.utils.SpUtils;

import java.util.concurrent.TimeUnit;

/**
 * 描述: 崩溃信息捕获器，重启APP工具
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final  String TAG = "CrashHandler";

    private static volatile CrashHandler instance;

    /**
     * Stays false until startReboot is called; until then crashes are logged, flagged and passed on
     * to the previous default handler.
     */
    private boolean isReboot;
    /**
     * Class name of the activity relaunched after a crash.
     */
    private String launchActivityName;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
        // Building the singleton installs it as the default handler for every thread that has none
        // of its own; crashes it does not reboot from go on to the handler it replaces.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;

    }


    /**
     * Schedules the launcher intent for launchActivityName 500 ms from now on the wall-clock
     * alarm, then exits through AppManager. It relies on launchActivityName having been set
     * beforehand.
     */
    private void crashReboot() {

        LogUtils.error(TAG,"crashReboot");
        LogUtils.infoLogView(TAG,"crashReboot");

        Context context = BaseApplication.getInstance().getApplicationContext();

        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName cn = new ComponentName(context, launchActivityName);
        intent.setComponent(cn);

        PendingIntent restartIntent = PendingIntent.getActivity(context, 0, intent, 0);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, restartIntent);
        AppManager.AppExit();

    }

    /**
     * The first non-empty name wins and later calls are ignored, so the relaunch target stays
     * fixed.
     */
    public void setLaunchActivityName(String launchActivityName) {
        if (TextUtils.isEmpty(this.launchActivityName)) this.launchActivityName = launchActivityName;
    }

    public void startReboot() {
        isReboot = true;

    }

    /**
     * Each crash stores its time. The stored count grows only while each crash comes less than 60
     * seconds after the previous one, and a longer gap resets it to 1. Example: with crashes at 0,
     * 10, 20 and 30 seconds, the first has no earlier time and reboots. The next two raise the
     * count to 2 and 3 and reboot, and the fourth makes it 4 and skips the reboot.
     */
    private void rebootLogic() {
        long crashTime = SpUtils.getInstance().initSp(null).getLongData(SpKey.KEY_CRASH_TIME, 0L);
        SpUtils.getInstance().initSp(null).putData(SpKey.KEY_CRASH_TIME, System.currentTimeMillis());

        if (crashTime != 0) {
            long overTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - TimeUnit.MILLISECONDS.toSeconds(crashTime);

            if (overTime < 60) {
                int crashTimes = SpUtils.getInstance().initSp(null).getIntData(SpKey.KEY_CRASH_SAME_TIMES, 1);
                crashTimes++;
                SpUtils.getInstance().initSp(null).putData(SpKey.KEY_CRASH_SAME_TIMES, crashTimes);

                if (crashTimes> 3) {
                    // 短时间内崩溃数超过3次，不做重启操作
                    return;
                }

            } else {
                SpUtils.getInstance().initSp(null).putData(SpKey.KEY_CRASH_SAME_TIMES, 1);
            }
        }

        crashReboot();

    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        LogUtils.error(TAG,Log.getStackTraceString(e));

        SpUtils.getInstance().initSp(null).putData(SpKey.KEY_OCCUR_CRASH, true);

        if (isReboot) {
            rebootLogic();
        }
        // The previous handler still runs after a reboot is scheduled, so the crash proceeds as it
        // otherwise would.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }

    }

}
