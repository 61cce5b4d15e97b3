package com.zenvotia.common.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class LogMonitor {
    private static final String TAG = "LogMonitor";
    private static LogMonitor sInstance = new LogMonitor();
    private Handler mIoHandler;
    /**
     * If the main thread still runs a message 300 ms after startMonitor, its stack trace is
     * logged.
     */
    private static final long TIME_BLOCK = 300L;
    private int runableHashCode;

    /**
     * The stack is captured on the "log" thread, so it shows where the main thread was when the
     * delay ran out.
     */
    private static Runnable mLogRunnable = new Runnable() {
        @Override
        public void run() {
            //获取一个StringBuilder对象
            StringBuilder stringBuilder = new StringBuilder();
            //获取主线程的stackTrace信息
            StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();
            //将stackTrace信息追加进stringBuilder中
            for (StackTraceElement s : stackTrace) {
                stringBuilder.append(s.toString());
                stringBuilder.append("\n");
            }
            //输出日志

            LogUtils.error(TAG,stringBuilder.toString());
        }
    };

    private LogMonitor() {
        // A dedicated thread means the dump is not delayed by the blocked main thread.
        HandlerThread logThread = new HandlerThread("log");
        logThread.start();
        mIoHandler = new Handler(logThread.getLooper());
    }

    public static LogMonitor getInstance() {
        return sInstance;
    }

    /**
     * runableHashCode acts as a marker for whether monitoring is active; 0 means inactive.
     */
    public boolean isMonitor() {
        if (mLogRunnable == null) {
            runableHashCode =0;
            return false;
        } else {
            return mLogRunnable.hashCode() ==  runableHashCode;
        }
    }

    public void removeMonitor(){
        if (mLogRunnable == null) {
            runableHashCode =0;
            return ;
        }
        if (runableHashCode == mLogRunnable.hashCode()){
            runableHashCode =0;
        }
        // Pending dumps are removed even when the marker was already reset.
        mIoHandler.removeCallbacks(mLogRunnable);
    }

    public void startMonitor() {
        if (mLogRunnable == null) {
            runableHashCode =0;
            return ;
        }
        runableHashCode = mLogRunnable.hashCode();
        // Each call posts another delayed dump, so it must be paired with removeMonitor or traces
        // will be logged for messages that finished on time.
        mIoHandler.postDelayed(mLogRunnable, TIME_BLOCK);
    }

}
