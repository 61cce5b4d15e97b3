/*
 * Builds the BusinessService Retrofit proxy through BaseRetro.getServiceByUrl, using whatever
 * BusinessConstant.SHARE_URL holds at the moment of each call.
 */
package com.zenvotia.business.base;

import com.zenvotia.business.api.BusinessService;
import com.zenvotia.business.common.BusinessConstant;
import com.zenvotia.common.http.base.BaseRetro;

public class BusinessRetro extends BaseRetro {
    public static final BusinessService getDefService() {
        return getServiceByUrl(BusinessConstant.SHARE_URL, BusinessService.class);
    }
}
