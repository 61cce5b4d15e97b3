/*
 * Posts a new ToMainEvent on the default EventBus, then stores is_installed = true in the
 * "cache_config" preferences.
 */
package com.zenvotia.business.event;

import com.zenvotia.common.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

public class ToMainEvent {
    public static void post() {
        EventBus.getDefault().post(new ToMainEvent());
        SpUtils.getInstance().initSp("cache_config").putData("is_installed", true);
    }
}
