package com.zenvotia.common.base

import android.content.Context

/**
 * 表示所有列表页面调用契约的interface，包括列表页面view与列表presenter的契约。
 */
interface IListContract {

    /**
     * 列表视图接口，是view与presenter交互的载体。
     *
     * 不同TYPE的页面交互可能不一致
     *     此类定义所有页面交互的基类接口
     */
    interface IView<T> {
        /**
         * 表示view获取context对象
         *
         * @return Context
         */
        val context: Context

        /**
         * 代表列表数据请求请求成功的第一页数据。
         *
         * @param datas 列表数据，可能为null。
         * @param noMore 是否没有更多数据
         */
        fun listFirstPageSuccess(datas: List<T>?,
                                           noMore: Boolean,
                                           vararg ext: Any)

        /**
         * 代表加载更多请求数据成功并且有数据。
         *
         * @param datas          加载更多数据..
         * @param noMore 是否没有更多数据
         */
        fun listMoreSuccess(datas: List<T>?,
                                     noMore: Boolean,
                                     vararg ext: Any)

        /**
         * 代表获取第一页的数据请求错误
         * @param ext 扩展参数
         */
        fun listFirstPageError(vararg ext: Any)

        /**
         * 代表加载更多数据请求错误
         */
        fun listMoreError(vararg ext: Any)

    }

    /**
     * 与列表VIEW对应的列表Presenter接口
     */
    interface IPresenter {
        /**
         * 表示获取第一页数据。
         *
         * @param param 其它扩展参数
         */
        fun getFirstPageList(vararg param: Any)

        /**
         * 表示加载更多数据
         *
         * @param param 其它扩展参数
         */
        fun loadMoreList(vararg param: Any)

        /**
         * 表示取消上一次请求的网络访问。
         */
        fun cancelListLastRequest()
    }
}
