/*
 * Provider told about a share, given a Context and a share type string.
 */
package com.zenvotia.common.modular.provider.iprovider;

import android.content.Context;

public interface IWXShareProvider extends IBaseProvider {

    void shareSucceed(Context context, String shareType);
}
