/*
 * Shows a centered toast built from a custom layout for a caller-chosen time in milliseconds.
 * showNormal moves the work onto the main thread, show builds the toast and hands it to a
 * ToastThread, and that runnable shows the toast again in slices of about 3.5 seconds until the
 * remaining time is used up, then cancels it.
 */
package com.zenvotia.common.utils;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvotia.common.R;
import com.zenvotia.common.base.BaseApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class SdToast {

    private static Toast toast;

    static void show(String msg, long duration) {
        Context cxt = BaseApplication.getInstance().getApplicationContext();
        toast = new Toast(cxt);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        View v = LayoutInflater.from(cxt).inflate(R.layout.view_toast, null);
        v.setBackgroundResource(R.drawable.bg_toast_black);
        TextView tv = (TextView) v.findViewById(R.id.tv_toast);
        tv.setText(msg);
        toast.setView(v);
        // This is scheduled even when already on the main thread, so the toast first appears on a
        // later pass of the main loop.
        AndroidSchedulers.mainThread().scheduleDirect(new ToastThread(toast, duration));
    }

    public static void showNormal(final String msg) {
        showNormal(msg, TimeUnit.SECONDS.toMillis(2));
    }

    public static void showNormal(final String msg, final long duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(msg, duration);
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(() -> show(msg, duration));
        }
    }

    private static class ToastThread implements Runnable {
        private final Toast toast;
        private long duration;
        private boolean needCancel = false;

        public ToastThread(Toast toast, long duration) {
            this.toast = toast;
            this.duration = duration;
        }

        @Override
        public void run() {
            // Example for 5000 ms: the first run shows the toast, leaves 1500 ms and runs again
            // after 3510 ms. The second run shows it again, sets needCancel and runs again after
            // 1500 ms. The third run cancels it. A duration of 0 cancels without ever showing.
            if (duration != 0) {
                if (3500 <= duration) {
                    duration -= 3500;
                    toast.show();
                    AndroidSchedulers.mainThread().scheduleDirect(this, 3510, TimeUnit.MILLISECONDS);
                    return ;
                } else {
                    if (!needCancel) {
                        needCancel = true;
                        toast.show();
                        AndroidSchedulers.mainThread().scheduleDirect(this, duration, TimeUnit.MILLISECONDS);
                        return ;
                    }
                }
            }
            toast.cancel();
        }
    }
}
