package com.zenvotia.report.common;

import com.zenvotia.report.bean.MultipurposeParams;

import java.util.Map;

/**
 * 校验接口
 */

public interface DecorateInterceptor {
    /**
     * 校验方法
     * @param map
     * @param decorateChain
     */
    void doDecorate(Map<Integer, MultipurposeParams> map, DecorateChain decorateChain);
}
