package com.zenvotia.common;

import android.content.Intent;

import com.zenvotia.common.base.TokenManager;
import com.zenvotia.common.modular.ModuleManager;
import com.zenvotia.common.modular.launcher.LoginLauncher;

/**
 * 公共的操作
 */
public class CommonOperation {
    private static final String TAG = "CommonOperation";
    /**
     * 无操作权限的错误码全部归入下面区间
     */
    public static boolean hasPermission(int errorResultCode) {
        // Codes 35001 to 35050 inclusive mean no permission; 35001 and 35050 both return false,
        // while 35000 and 35051 return true.
        return errorResultCode < 35001 || errorResultCode > 35050;
    }

    /**
     * 退出登录 清空用户信息 跳转到登录界面
     */
    public static void logoutOperate(){
        // The token is cleared first, so even when the login module is absent the user ends up
        // logged out.
        TokenManager.getInstance().clearToken();
        if (ModuleManager.getInstance().hasModule(ModuleManager.LoginModule)) {
            // The login screen opens only when the login module is registered;
            // FLAG_ACTIVITY_CLEAR_TASK drops the existing back stack.
            LoginLauncher.launcherLogin(null, Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
    }
}
