/*
 * Contract for the WeChat operations a helper offers: payment, login, sharing with a result
 * callback, and a teardown call.
 */
package com.zenvotia.business.weixin.contract;

import com.zenvotia.business.share.contract.WXShareCallback;
import com.zenvotia.business.share.model.ShareEntity;
import com.zenvotia.business.weixin.model.PayInfoEntity;

public interface IWXHelper {

    void wxPay(PayInfoEntity.PayInfoBean payInfo);

    void loginToWx();

    void share(WXShareCallback callback, ShareEntity shareEntity);

    void onDestroy();

}
