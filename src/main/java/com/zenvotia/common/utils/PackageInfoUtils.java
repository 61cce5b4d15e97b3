package com.zenvotia.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenvotia.common.base.BaseApplication;

/**
 * 应用包信息
 */
public class PackageInfoUtils {

    private PackageInfoUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 当前应用版本名，取不到时返回 ""
     */
    public static String getVersionName() {
        Context context = BaseApplication.getInstance().getApplicationContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName can be absent from the manifest, so null becomes "".
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 手机上是否安装了该包名的应用
     */
    public static boolean isAppExist(String packageName) {
        Context context = BaseApplication.getInstance().getApplicationContext();
        try {
            // getPackageInfo throws NameNotFoundException for a package that isn't installed,
            // which is the false case below.
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
