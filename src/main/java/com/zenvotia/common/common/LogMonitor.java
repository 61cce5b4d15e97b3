/*
 * Watches for main-thread stalls. startMonitor posts a runnable to a background HandlerThread with
 * a 300 ms delay, and removeMonitor cancels it. If the runnable is not removed in time, it logs
 * the main thread's stack trace at that moment. runableHashCode records whether a check is armed.
 */
package com.zenvotia.common.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.zenvotia.common.utils.LogUtils;

public final class LogMonitor {

    private static final String TAG = "LogMonitor";

    private static LogMonitor sInstance = new LogMonitor();
    private Handler mIoHandler;

    private static final long TIME_BLOCK = 300L; // 300ms为阈值
    /**
     * Holds the runnable's hash code while a check is armed and 0 otherwise; isMonitor compares
     * the two.
     */
    private int runableHashCode;

    private static Runnable mLogRunnable = new Runnable() {
        @Override
        public void run() {
            StringBuilder sb = new StringBuilder();
            // Read from the log thread, so the trace shows what the main thread is doing at the
            // 300 ms mark.
            StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();
            for (StackTraceElement s : stackTrace) {
                sb.append(s.toString()).append("\n");
            }
            LogUtils.error(TAG, sb.toString());
        }
    };

    private LogMonitor() {
        // The eager singleton starts this thread when the class loads, and the thread stays alive.
        HandlerThread logThread = new HandlerThread("log");
        logThread.start();
        mIoHandler = new Handler(logThread.getLooper());
    }

    public static LogMonitor getInstance() {
        return sInstance;
    }

    public boolean isMonitor() {
        if (mLogRunnable == null) {
            runableHashCode = 0;
            return false;
        }
        return mLogRunnable.hashCode() == runableHashCode;
    }

    public void removeMonitor() {
        if (mLogRunnable == null) {
            runableHashCode = 0;
            return;
        }
        if (runableHashCode == mLogRunnable.hashCode()) {
            runableHashCode = 0;
        }
        // Removes every pending post of the runnable, even when the recorded hash did not match.
        mIoHandler.removeCallbacks(mLogRunnable);
    }

    public void startMonitor() {
        if (mLogRunnable == null) {
            runableHashCode = 0;
            return;
        }
        runableHashCode = mLogRunnable.hashCode();
        // Each call posts another copy, and a single removeMonitor cancels them all.
        mIoHandler.postDelayed(mLogRunnable, TIME_BLOCK);
    }
}
