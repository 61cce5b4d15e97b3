/*
 * Runs interceptors in list order: begin calls the first, and each interceptor calls next with
 * itself so the chain looks up its position and invokes the following one.
 */
package com.zenvotia.report.common;

import com.zenvotia.common.utils.CollectionUtil;
import com.zenvotia.report.bean.MultipurposeParams;

import java.util.List;
import java.util.Map;

/**
 * 校验链管理器
 */

public class DecorateChain {
    /**
     * 校验钩子集合
     */
    private List<DecorateInterceptor> decorateList;

    public DecorateChain(List<DecorateInterceptor> decorateList) {
        this.decorateList = decorateList;
    }

    public void begin() {
        if (CollectionUtil.isCollectionEmpty(decorateList)) {
            return;
        }
        // The first interceptor gets a null map, and next stops at once on a null or empty map.
        decorateList.get(0).doDecorate(null, this);
    }

    /**
     * 递归方法,其实类似责任链模式
     *
     * @param map
     * @param decorateInterceptor
     */
    public void next(Map<Integer, MultipurposeParams> map, DecorateInterceptor decorateInterceptor) {
        if (CollectionUtil.isCollectionEmpty(decorateList)) {
            return;
        }
        if (CollectionUtil.isMapEmpty(map)) {
            return;
        }
        if (decorateInterceptor == null) {
            return;
        }

        int index = decorateList.indexOf(decorateInterceptor);
        if (index == -1) {
            return;
        }
        // With three interceptors, index 1 passes on to index 2, while index 2 is last and ends
        // the chain.
        if (index >= decorateList.size() - 1) {
            return;
        }
        decorateList.get(++index).doDecorate(map, this);
    }
}
