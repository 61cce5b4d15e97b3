/*
 * Wraps a share outcome, STATE_SHARE_SUCCEED or STATE_SHARE_FAILED, in an event that post() builds
 * and sends on EventBus's default bus.
 */
package com.zenvotia.business.share.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享结果事件
 */

public class ShareEvent {

    public static final int STATE_SHARE_SUCCEED = 1;
    public static final int STATE_SHARE_FAILED = 2;

    public int shareState;

    public static void post(int shareState) {
        ShareEvent event = new ShareEvent();
        event.shareState = shareState;
        EventBus.getDefault().post(event);
    }
}
