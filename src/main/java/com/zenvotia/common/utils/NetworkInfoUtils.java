package com.zenvotia.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvotia.common.base.BaseApplication;

/**
 * 网络状态工具
 */
@SuppressWarnings("deprecation")
public class NetworkInfoUtils {

    public enum NETWORK_TYPE {
        NONE("None"), WIFI("Wifi"), MOBILE("Mobile");

        private String typeName;

        NETWORK_TYPE(String typeName) {
            this.typeName = typeName;
        }

        public String getName() {
            return typeName;
        }
    }

    private NetworkInfoUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static NetworkInfo getActiveNetworkInfo() {
        Context context = BaseApplication.getInstance().getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager there is no network info, which reads as no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        // Only a connected network counts; one still connecting does not.
        return info != null && info.isConnected();
    }

    /**
     * 当前网络类型：无网络、WIFI、移动网络
     */
    public static NETWORK_TYPE getAPNType() {
        NetworkInfo info = getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_TYPE.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_TYPE.WIFI;
        }
        // Any connected type other than Wi-Fi, such as Ethernet or VPN, is reported as MOBILE.
        return NETWORK_TYPE.MOBILE;
    }
}
