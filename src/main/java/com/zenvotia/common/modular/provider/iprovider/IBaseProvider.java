/*
 * Common base for the app's providers, making each one an ARouter IProvider service.
 */
package com.zenvotia.common.modular.provider.iprovider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface   IBaseProvider extends IProvider {
}
