package com.fendetor.zhuzihaoke;

import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvotia.business.common.BusinessConstant;
import com.zenvotia.business.share.ShareManager;
import com.zenvotia.business.share.model.WxInfo;
import com.zenvotia.business.weixin.WXManager;
import com.zenvotia.common.common.Constant;
import com.zenvotia.common.http.manager.url.RetrofitUrlManager;
import com.zenvotia.common.modular.ModuleManager;
import com.zenvotia.report.base.BaseReportApplication;
import com.fendetor.zhuzihaoke.common.AppConstant;
import com.fendetor.zhuzihaoke.common.Global;
import com.fendetor.zhuzihaoke.view.HaoKeLoadingDialog;

import java.lang.reflect.Method;

/**
 * The app's start: routes, modules, the loading dialog, WeChat and sharing, and the report keys.
 */
public class HaoKeApplication extends BaseReportApplication {

    /**
     * System property naming the one server every request goes to instead of the hosts in the code.
     */
    public static final String KEY_SERVER = "haoke.server";

    /**
     * The committed route tables; ARouter's build step would register these itself.
     */
    private static final String[] ROUTES = {
            "ARouter$$Root$$app", "ARouter$$Root$$accountlibrary", "ARouter$$Root$$reportlibrary",
            "ARouter$$Providers$$accountlibrary", "ARouter$$Providers$$reportlibrary",
            "ARouter$$Root$$arouterapi", "ARouter$$Providers$$arouterapi"};

    @Override
    public void onCreate() {
        super.onCreate();
        Global.init(getApplicationContext());

        // An unset or empty property leaves the hosts in the code alone. A set one replaces every
        // host at once, before any module can send a request.
        String server = System.getProperty(KEY_SERVER);
        if (!TextUtils.isEmpty(server)) {
            RetrofitUrlManager.getInstance().setGlobalDomain(server);
        }

        // The route tables go in before ARouter.init, so the routes already exist once ARouter is
        // running.
        registerRoutes();
        ARouter.init(this);
        ModuleManager.getInstance().addModule(ModuleManager.LoginModule);
        ModuleManager.getInstance().addModule(ModuleManager.WebModule);

        Constant.loadingLibraryClass = HaoKeLoadingDialog.class;

        BusinessConstant.SHARE_DEFAULT_IMG = AppConstant.SHARE_IMG;
        // Sharing and the WeChat manager get one WxInfo, so both use the same app id and request
        // state.
        WxInfo wxInfo = new WxInfo(AppConstant.wxAppID, AppConstant.wxReqState);
        new ShareManager.Builder().setWxInfo(wxInfo).build();
        WXManager.createInstance(wxInfo);
    }

    private void registerRoutes() {
        try {
            // register is private in LogisticsCenter, hence the reflection. A missing method or
            // class stops start-up here instead of leaving routes silently unregistered.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String route : ROUTES) {
                // Each entry is the simple name of a route class in ARouter's routes package.
                register.invoke(null, "com.alibaba.android.arouter.routes." + route);
            }
        } catch (Exception e) {
            throw new IllegalStateException("ARouter routes", e);
        }
    }

    @Override
    public BIZ getBiz() {
        return BIZ.BIZ_BAMBOO;
    }

    @Override
    public String getReportAppKey() {
        // The key this app reports under. It must stay the same for reports to group together.
        return "zhuzihaoke_android";
    }
}
