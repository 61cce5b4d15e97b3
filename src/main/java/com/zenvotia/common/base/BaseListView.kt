/*
 * Default behaviour for a pull-to-refresh list screen built on SmartRefreshLayout and a
 * BaseQuickAdapter. Implementers supply the views, adapter, presenter, header, footer and optional
 * layout ids. initView wires these together, and initEvent sends pull-down to the presenter's
 * first-page load and pull-up to its load-more, but only while the network is connected. The
 * presenter answers through the IListContract.IView callbacks, which close the indicator and then
 * update the adapter data, the empty view and the no-more state. onAction lets other code trigger
 * a refresh, a load-more, an item update or an item removal.
 */
package com.zenvotia.common.base

import android.support.annotation.CallSuper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.SparseArray

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zenvotia.common.base.action.Action
import com.zenvotia.common.base.action.ActionListener
import com.zenvotia.common.extension.setNoMore
import com.zenvotia.common.extension.showEmptyView
import com.zenvotia.common.utils.NetworkInfoUtils

/**
 * @description 基础列表View
 */
interface BaseListView<T> : IListContract.IView<T>, ActionListener {

    /**
     * May be null; every use below null-checks it, so a null layout skips all refresh and
     * load-more handling.
     */
    val smartRefreshLayout: SmartRefreshLayout?

    val recyclerView: RecyclerView?

    //RecyclerView 适配器
    fun getAdapter(): BaseQuickAdapter<T, out BaseViewHolder>?

    fun getListPresenter(): IListContract.IPresenter?

    fun getRefreshHeader(): RefreshHeader

    fun getRefreshFooter(): RefreshFooter

    //空布局
    fun getEmptyLayoutId(): Int?

    //没有更多数据布局
    fun getNoMoreLayoutId(): Int?

    //是否允许加载更多
    //为空表示未设置
    fun isEnableLoadMore(): Boolean?

    //自动刷新
    fun autoRefresh() {
        if (smartRefreshLayout != null) {
            //自动刷新
            if (!smartRefreshLayout!!.autoRefresh()) {
                // If the layout does not start an automatic refresh, the first page is requested
                // from the presenter directly, so a load still happens.
                getListPresenter()?.getFirstPageList()
            }
        }
    }

    /**
     * Overrides must call this default, or the refresh and load-more listeners are never
     * registered.
     */
    @CallSuper
    fun initEvent() {
        if (smartRefreshLayout != null) {
            //smartRefreshLayout 下拉刷新回调
            smartRefreshLayout!!.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    if (NetworkInfoUtils.isNetworkConnected()) {
                        getListPresenter()?.getFirstPageList()
                    } else {
                        // With no network, no request is made and the header closes at once (delay
                        // 0), so the spinner does not stay open.
                        refreshLayout.finishRefresh(0)
                    }
                }
            })
        }
        if (smartRefreshLayout != null) {
            //smartRefreshLayout 上拉加载更多回调
            smartRefreshLayout!!.setOnLoadmoreListener(object : OnLoadmoreListener {
                override fun onLoadmore(refreshLayout: RefreshLayout) {
                    if (NetworkInfoUtils.isNetworkConnected()) {
                        getListPresenter()?.loadMoreList()
                    } else {
                        // Same as for refresh: offline, the footer is closed without asking the
                        // presenter for more.
                        refreshLayout.finishLoadmore()
                    }
                }
            })
        }
    }

    @CallSuper
    fun initView() {
        //构建recyclerView
        val manager = LinearLayoutManager(context)
        // The list always gets a vertical LinearLayoutManager here, before the adapter is
        // attached.
        recyclerView?.layoutManager = manager

        //添加header及footer
        if (getRefreshHeader() != null) {
            smartRefreshLayout?.setRefreshHeader(getRefreshHeader())
        }
        if (getRefreshFooter() != null) {
            smartRefreshLayout?.setRefreshFooter(getRefreshFooter())
        }

        //smartRefreshLayout 设置是否允许加载更多
        smartRefreshLayout?.setEnableLoadMore(isEnableLoadMore() ?: true)

        recyclerView?.adapter = getAdapter()
    }


    override fun listFirstPageError(vararg ext: Any?) {
        smartRefreshLayout?.finishRefresh(0)
    }

    override fun listFirstPageSuccess(datas: MutableList<T>?, noMore: Boolean, vararg ext: Any?) {
        // The header is closed before the new data is set, and the empty view and the no-more state
        // are applied after, so they reflect the new list.
        smartRefreshLayout?.finishRefresh(0)
        getAdapter()?.setNewData(datas)
        showEmptyLayout()
        showNoMoreLayout(noMore)
    }

    override fun listMoreError(vararg ext: Any?) {
        smartRefreshLayout?.finishLoadmore()
    }

    override fun listMoreSuccess(datas: MutableList<T>?, noMore: Boolean, vararg ext: Any?) {
        smartRefreshLayout?.finishLoadmore()
        showNoMoreLayout(noMore)
        // A null page leaves the current items untouched; the no-more state above is still
        // applied.
        if (datas != null) {
            getAdapter()?.addData(datas)
        }
    }

    override fun onAction(action: Action, extData: SparseArray<Any>?): Boolean {
        when (action) {
            Action.REFRESH -> {
                autoRefresh()
                return true
            }
            Action.LOAD_MORE -> {
                smartRefreshLayout?.autoLoadMore()
                return true
            }
            Action.UPDATE_ITEM -> {
                // The stored value is a data index, and notifyItemChanged needs an adapter
                // position that counts header views. For example, index 2 with one header
                // refreshes position 3.
                val index: Int? = extData?.get(EXT_KEY_UPDATE_ITEM) as Int?
                val adapter = getAdapter()
                if (index != null && adapter != null) {
                    adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                }
                // Handled actions return true even when the index or adapter is missing and
                // nothing changes.
                return true
            }
            Action.DELETE_ITEM -> {
                val index: Int? = extData?.get(EXT_KEY_DELETE_ITEM) as Int?
                val adapter = getAdapter()
                if (index != null && adapter != null) {
                    // Unlike the update case, no header offset is added; remove is given the data
                    // index directly.
                    adapter.remove(index)
                }
                return true
            }
            else -> return false
        }
    }

    fun showEmptyLayout() {
        val emptyId = getEmptyLayoutId()
        // With no empty layout id, no empty view is shown for an empty list.
        if (emptyId != null) {
            getAdapter()?.showEmptyView(context, emptyId)
        }
    }

    fun showNoMoreLayout(noMore: Boolean) {
        val noMoreId = getNoMoreLayoutId()
        // The no-more footer is applied only when isEnableLoadMore was set explicitly, even to
        // false, and a layout id exists.
        if (isEnableLoadMore() != null && noMoreId != null) {
            smartRefreshLayout?.setNoMore(noMore, noMoreId)
        }
    }

    companion object {
        /**
         * Keys read from the onAction extData SparseArray; each maps to an Int item index.
         */
        const val EXT_KEY_UPDATE_ITEM = 601
        const val EXT_KEY_DELETE_ITEM = 602

    }
}
