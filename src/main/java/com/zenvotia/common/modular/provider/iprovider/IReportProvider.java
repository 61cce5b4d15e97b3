/*
 * Provider with a single loginReport call, handed out by ProviderManager.
 */
package com.zenvotia.common.modular.provider.iprovider;

public interface IReportProvider extends IBaseProvider {

    void loginReport();
}
