package com.zenvotia.common.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志工具，tag 为空时使用默认 tag
 */
public class LogUtils {
    private static final String DEFAULT_TAG = "LogUtils";

    private LogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static String tag(String tag) {
        // A null tag is treated the same as an empty one.
        return TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
    }

    public static void debug(String tag, String msg) {
        Log.d(tag(tag), msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag(tag), msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag(tag), msg);
    }

    /**
     * 运行期日志(网络请求、生命周期等)，与 info 同级输出
     */
    public static void infoMemory(String tag, String msg) {
        // Writes exactly what info writes.
        Log.i(tag(tag), msg);
    }

    public static void errorMemory(String tag, String msg) {
        // Writes exactly what error writes.
        Log.e(tag(tag), msg);
    }

    public static void infoLogView(String tag, String msg) {
        // Writes exactly what info writes.
        Log.i(tag(tag), msg);
    }
}
