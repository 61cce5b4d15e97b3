package com.zenvotia.common.modular.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.modular.ModuleManager;
import com.zenvotia.common.modular.SdBundle;
import com.zenvotia.common.modular.SdRouter;

public class CashierLauncher implements LauncherPaths {

    private static boolean hasCashierModule() {
        return ModuleManager.getInstance().hasModule("CashierModule");
    }

    public static void launcherCashier(Context context, int flags) {
        // This does nothing when the cashier module is not registered.
        if (!hasCashierModule()) return;
        SdBundle bundle=new SdBundle();
        SdRouter router = SdRouter.newInstance(CASHIER_ACT).withBundle(bundle);
        // Only an Activity context can start an activity without FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof Activity) {
            if (flags != 0) {
                router = router.addFlag(flags);
            }
        } else {
            // A non-Activity or null context always gets NEW_TASK added; a flags value of 0 leaves
            // NEW_TASK alone.
            router = router.addFlag((flags != 0 ? flags : 0) | Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context == null) {
                // A null context falls back to the application context.
                context = BaseApplication.getInstance().getApplicationContext();
            }
        }
        router.navigation(context);
    }
}
