/*
 * Reads device identity and display facts from the platform, mostly through the application
 * context. getDeviceId tries the Android ID, then the IMEI, then the IMSI, then the Wi-Fi MAC
 * address, and returns the first one that isn't empty, or an empty string. The IMEI and IMSI reads
 * depend on PermissionUtil reporting READ_PHONE_STATE.
 */
package com.zenvotia.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zenvotia.common.base.BaseApplication;

/**
 * 设备相关工具
 *
 */
public final class DeviceUtils {

    private DeviceUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获取ANDROID_ID
     *
     * @return ANDROID_ID
     */
    public static String getAndroidId() {
        String androidId = "";
        Context context = BaseApplication.getInstance().getApplicationContext();
        // Without a context, or when the setting is null or empty, the result is an empty string
        // rather than null.
        if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(androidId)) {
                androidId = "";
            }
        }
        return androidId;
    }

    /**
     * 获取手机品牌。
     *
     * @return 品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 取android Id、IMEI、IMSI、mac地址之一作为设备唯一id。
     *
     * @return 设备唯一id
     */
    public static String getDeviceId() {
        // Each later identifier is read only when every earlier one came back empty.
        String deviceId = getAndroidId();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = getIMEI();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = getIMSI();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = getMac();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        // Reached when none of the four sources gave a value, including when getMac returns null.
        return "";
    }

    /**
     * 获取手机串号IMEI,非手机返回""
     *
     * @return IMEI
     */
    public static String getIMEI() {
        Context context = BaseApplication.getInstance().getApplicationContext();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = null;
        // The permission is checked before the TelephonyManager is used; a missing permission or
        // manager gives an empty string.
        if (PermissionUtil.hasPermission(Manifest.permission.READ_PHONE_STATE) && tm != null) {
            imei = tm.getDeviceId();
        }
        return imei == null ? "" : imei;
    }

    /**
     * 获取手机sim串号IMSI，非手机返回""
     *
     * @return IMSI
     */
    public static String getIMSI() {
        Context context = BaseApplication.getInstance().getApplicationContext();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String subscriberId;
        // Like the IMEI, the IMSI is read only when READ_PHONE_STATE is granted.
        if (tm == null || !PermissionUtil.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            subscriberId = null;
        } else {
            subscriberId = tm.getSubscriberId();
        }
        return subscriberId == null ? "" : subscriberId;
    }

    /**
     * 获取当前操作系统语言类型
     *
     * @return 语言类型
     */
    public static String getLanguage() {
        Context context = BaseApplication.getInstance().getApplicationContext();
        Configuration conf = context.getResources().getConfiguration();
        if (conf != null && conf.locale != null) {
            // Returns the language code of the configuration's locale, such as "en".
            return conf.locale.getLanguage();
        } else {
            return "";
        }
    }

    /**
     * 获取手机mac地址。
     *
     * @return mac地址
     */

    public static String getMac() {
        Context context = BaseApplication.getInstance().getApplicationContext();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info;
        if (wifi == null) {
            info = null;
        } else {
            info = wifi.getConnectionInfo();
        }
        if (info == null) {
            // This returns null, not an empty string, when the Wi-Fi service or its connection
            // info is unavailable.
            return null;
        } else {
            return info.getMacAddress();
        }
    }

    /**
     * 获取手机型号。
     *
     * @return 型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取系统版本号。
     *
     * @return 版本号
     */
    public static int getOSVersion() {
        // The API level number, for example 21 for Android 5.0.
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取屏幕参数
     *
     * @return 屏幕参数 格式：宽 * 高 * 密度
     */
    public static String getScreenString() {
        Context context = BaseApplication.getInstance().getApplicationContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Formatted as width*height*densityDpi, for example "1080*1920*480".
        return dm.widthPixels + "*" + dm.heightPixels + "*" + dm.densityDpi;
    }

    /**
     * 判断设备是手机还是平板
     *
     * @return 是平板，返回true，否则返回false
     */
    public static boolean isPad() {
        // The size bits of screenLayout are compared with LARGE, so large and extra-large screens
        // count as a pad while small and normal screens do not.
        return (BaseApplication.getInstance().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
