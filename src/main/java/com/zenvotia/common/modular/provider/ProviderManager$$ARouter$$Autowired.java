/*
 * Fills the three provider fields of a ProviderManager by looking each one up in ARouter by its
 * interface type. ARouter finds this injector by class name when ProviderManager's constructor
 * calls inject.
 */
package com.zenvotia.common.modular.provider;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvotia.common.modular.provider.iprovider.IReportProvider;
import com.zenvotia.common.modular.provider.iprovider.ITokenProvider;
import com.zenvotia.common.modular.provider.iprovider.IWXShareProvider;

public class ProviderManager$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ProviderManager; any other object fails this cast with a
    // ClassCastException.
    ProviderManager substitute = (ProviderManager)target;
    substitute.wxShareProvider = ARouter.getInstance().navigation(IWXShareProvider.class);
    substitute.reportProvider = ARouter.getInstance().navigation(IReportProvider.class);
    substitute.tokenProvider = ARouter.getInstance().navigation(ITokenProvider.class);
  }
}
