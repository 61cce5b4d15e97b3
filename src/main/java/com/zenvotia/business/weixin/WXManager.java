/*
 * Keeps one process-wide WXPresenter behind a lazily created singleton. createInstance builds it
 * once from the given WxInfo, and getWXPresenter hands it out. createInstance must run before
 * getWXPresenter, which throws otherwise.
 */
package com.zenvotia.business.weixin;

import com.zenvotia.business.R;
import com.zenvotia.business.share.model.WxInfo;
import com.zenvotia.business.weixin.presenter.WXPresenter;
import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.common.NetWorkStateOberver;
import com.zenvotia.common.utils.PackageInfoUtils;
import com.zenvotia.common.utils.SdToast;

public class WXManager {

    private static volatile WXManager instance;

    private WXPresenter wxPresenter;

    public WXManager(WxInfo wxInfo) {
        wxPresenter = new WXPresenter(wxInfo);
    }

    /**
     * Uses double-checked creation. Once an instance exists, later calls return it and ignore
     * their WxInfo argument.
     */
    public static WXManager createInstance(WxInfo wxInfo) {
        if (instance == null) {
            synchronized (NetWorkStateOberver.class) {
                if (instance == null) {
                    instance = new WXManager(wxInfo);
                }
            }
        }
        return instance;
    }


    /**
     * The WeChat package check comes before the instance check. When WeChat is missing, a toast is
     * shown and null is returned, so callers must handle null.
     */
    public static WXPresenter getWXPresenter() {
        if (!PackageInfoUtils.isAppExist("com.tencent.mm")) {
            SdToast.showNormal(BaseApplication.getInstance().getString(R.string.social_wx_uninstall));
            return null;
        }

        if (instance == null) {
            throw new NullPointerException("没有注册SDK，请使用ShareManager.Builder进行初始化");
        }

        return instance.wxPresenter;
    }

}
