package com.zenvotia.common.base

/**
 * 表示List类型的适配器，提供更新数据方法。
 */
public interface IListAdapter<T> {
    /**
     * Description:刷新数据列表（下拉刷新）
     *
     * @param data 列表数据。
     */
    fun setNewData(data: List<T>?)

    /**
     * Description:加载更多数据列表。（上拉加载）
     *
     * @param newData 列表数据。
     */
    fun addData(newData: List<T>)
}
