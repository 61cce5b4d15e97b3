package com.zenvotia.business.share.contract;

import com.zenvotia.business.share.model.ShareBean;

/**
 * 功能模块基类
 */

public interface Function {

    /**
     * 分享
     */
    void share(ShareBean shareBean);
}
