/*
 * Provider that builds a support Fragment from any number of arguments.
 */
package com.zenvotia.common.modular.provider.iprovider;

import android.support.v4.app.Fragment;

public interface IFragmentProvider extends IBaseProvider {
    Fragment newInstance(Object... params);
}
