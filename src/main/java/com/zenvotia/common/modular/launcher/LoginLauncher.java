/*
 * Opens the login route through SdRouter for a result. It does nothing when ModuleManager has no
 * login module registered or when no activity is given.
 */
package com.zenvotia.common.modular.launcher;

import android.app.Activity;
import android.content.Intent;

import com.zenvotia.common.modular.ModuleManager;
import com.zenvotia.common.modular.SdRouter;

public class LoginLauncher implements LauncherPaths {

    /**
     * Request code passed with the navigation, so the calling activity receives the login result
     * under this value.
     */
    public static final int LOGIN_REQUEST_CODE = 1;

    private static boolean hasLoginModule() {
        ModuleManager moduleManager = ModuleManager.getInstance();
        if (!moduleManager.hasModule(ModuleManager.LoginModule)) {
            return false;
        }
        return true;
    }

    public static void launcherLogin(Activity activity, int flag) {
        if (!hasLoginModule()) {
            return;
        }
        if (activity == null) {
            return;
        }
        SdRouter router = SdRouter.newInstance("/loginModule/act/login");
        if (activity instanceof Activity) {
            // A zero flag adds no Intent flag; any other value is added to the route as given.
            if (flag != 0)
                router = router.addFlag(flag);
        } else {
            flag = flag != 0 ? (Intent.FLAG_ACTIVITY_NEW_TASK | flag) : Intent.FLAG_ACTIVITY_NEW_TASK;
            router = router.addFlag(flag);
        }
        router.navigation(activity, LOGIN_REQUEST_CODE);
    }
}
