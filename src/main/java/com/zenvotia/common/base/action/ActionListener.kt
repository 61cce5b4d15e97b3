package com.zenvotia.common.base.action

import android.util.SparseArray

/**
 *
 *模块间发送的Action的回调。
 */
interface ActionListener {
    /**
     * @param action 依赖模块执行的操作，不同类型的操作有不同的实现，本方法只规定，其它参数另行定义数据
     * @param extData 扩展参数
     * @return boolean 返回false，表示本次Action操作失败
     */
    fun onAction(action: Action, extData: SparseArray<Any>?): Boolean
}
