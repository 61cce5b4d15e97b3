/*
 * Kinds of operation that one module asks another to perform through ActionListener.
 */
package com.zenvotia.common.base.action

enum class Action {
    NON,
    REFRESH,
    LOAD_MORE,
    UPDATE_ITEM,    // 修改item数据
    DELETE_ITEM,
    DETAIL_POP_DISMISS_REFRESH; // 详情收起弹窗刷新
}
