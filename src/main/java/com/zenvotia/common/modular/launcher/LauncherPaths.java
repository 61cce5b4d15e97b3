package com.zenvotia.common.modular.launcher;

public interface LauncherPaths {
    /**
     * Route paths handed to SdRouter to pick the target activity.
     */
    String LOGIN_ACT = "/loginSms/act/loginSms";
    String CASHIER_ACT = "/91pay/act/cashier";

    String DATA_KEY = "data";
}
