/*
 * Wraps a user and an action type into an event and posts it on the default EventBus; type is
 * meant to be TYPE_LOGIN_IN or TYPE_LOGIN_OUT, though nothing checks it.
 */
package com.fendetor.zhuzihaoke.events;

import com.fendetor.zhuzihaoke.login.entity.UserInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录回调
 */

public class LoginEvent {
    public int type;
    public UserInfo userInfo;

    public static final int TYPE_LOGIN_IN = 0; //登录
    public static final int TYPE_LOGIN_OUT = 1; //退出


    public static void post(UserInfo userInfo, int type) {
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.userInfo = userInfo;
        loginEvent.type = type;
        EventBus.getDefault().post(loginEvent);
    }
}
