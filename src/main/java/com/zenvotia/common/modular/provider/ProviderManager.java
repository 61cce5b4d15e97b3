/*
 * Holds one shared instance that asks ARouter to fill its three provider fields when it is
 * created, then hands those providers out through getters.
 */
package com.zenvotia.common.modular.provider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvotia.common.modular.provider.iprovider.IReportProvider;
import com.zenvotia.common.modular.provider.iprovider.ITokenProvider;
import com.zenvotia.common.modular.provider.iprovider.IWXShareProvider;

public class ProviderManager {
    @Autowired
    IWXShareProvider wxShareProvider;
    @Autowired
    IReportProvider reportProvider;
    @Autowired
    ITokenProvider tokenProvider;

    ProviderManager() {
        // Injection happens only here, so the getters return whatever the router resolved at this
        // moment. ARouter must already be initialized before the first getInstance call.
        ARouter.getInstance().inject(this);
    }

    public static ProviderManager getInstance() {
        return ProviderManagerHolder.instance;
    }

    public IReportProvider getReportProvider() {
        return reportProvider;
    }

    public ITokenProvider getTokenProvider() {
        return tokenProvider;
    }

    public IWXShareProvider getWXShareProvider() {
        return wxShareProvider;
    }

    private static final class ProviderManagerHolder {
        /**
         * Created on the first getInstance call through the holder class, whose initialization the
         * JVM runs exactly once.
         */
        private static final ProviderManager instance = new ProviderManager();
    }
}
