package com.zenvotia.common.utils;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.zenvotia.common.base.BaseApplication;

/**
 * 权限检查
 */
public class PermissionUtil {

    private PermissionUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * @param permission Manifest.permission 中的权限
     * @return 应用是否已获得该权限
     */
    public static boolean hasPermission(String permission) {
        // Reports the current grant only; it never asks the user for the permission.
        return ContextCompat.checkSelfPermission(BaseApplication.getInstance().getApplicationContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
