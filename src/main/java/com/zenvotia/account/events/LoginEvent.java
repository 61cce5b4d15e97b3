/*
 * Broadcasts account state changes on EventBus's default bus. post wraps a UserInfo and a type
 * code in a new event, and subscribers compare type with TYPE_LOGIN_IN (0) or TYPE_LOGIN_OUT (1).
 */
package com.zenvotia.account.events;

import com.zenvotia.account.entity.UserInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号状态变更事件
 */
public class LoginEvent {
    //登录
    public static final int TYPE_LOGIN_IN = 0;
    //退出登录
    public static final int TYPE_LOGIN_OUT = 1;

    //account info
    public UserInfo userInfo;
    //account status
    public int type;

    //post events
    public static void post(UserInfo userInfo, int status) {
        // A new event is made on each call, and status is stored without any check, so any int
        // reaches subscribers.
        LoginEvent event = new LoginEvent();
        event.userInfo = userInfo;
        event.type = status;
        // A plain post, not a sticky one, so only subscribers already registered on the default
        // bus receive it.
        EventBus.getDefault().post(event);
    }
}
