/*
 * Shared helpers: logout posts an UnLoginEvent with the given reason, and hasPermission reports
 * false only for codes 35001 to 35050 inclusive.
 */
package com.zenvotia.common.common;

import com.zenvotia.common.event.UnLoginEvent;

/**
 * 描述：每个app通用的用法
 */
public class CommonOperation {

    /**
     * 用户退出时的操作
     */
    public static void logoutOperate(int reason) {
        UnLoginEvent.post(reason);
    }

    /**
     * 是否有权限（不能实现权限的校验，只能在异常为权限的时候提示前端删除页面）
     */
    public static boolean hasPermission(int code) {
         /*
            如果code range为【35001，35050】，则表示无权限使用该按钮中的功能，如果有这个code的情况，请将按钮及其按钮有关的内容全部隐藏掉
         */
        return !(code >= 35001 && code <= 35050);
    }
}
