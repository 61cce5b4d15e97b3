/*
 * Keeps one inflated root view per fragment instance and reuses it when the view is built again,
 * so subclasses set up views, events and data once and later only reset them. onCreateView sets
 * hasInitView, and onActivityCreated then reads it to choose between the first-time chain and
 * resetData. The framework calls onCreateView before onActivityCreated, which keeps the flag
 * current.
 */
package com.zenvotia.common.base

import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Fragment基类，视图创建后会复用已有的rootView
 */
abstract class BaseFragmentK : Fragment(),BaseViewContract {

    var rootView: ViewGroup? = null
    var hasInitView = false
    lateinit var TAG:String

    /**
     * 初始化view控件
     */
    abstract fun initView()


    /**
     * 设置Fragment要显示的布局
     *
     * @return 布局的layoutId
     */
    abstract fun getLayoutId(): Int

    /**
     * 初始化事件
     */
    open fun initEvent() {
        //子类实现
    }

    /**
     * 初始化数据
     * 初始化fragment时执行
     */
    @CallSuper
    open fun initData() {
        //子类实现
        //网络请求或Db请求
        //数据要暂存,方便页面resume时数据的恢复与刷新
        //先判断内存中是否已存在要展示的数据，若有，则先加载，否则发起网络请求获取数据
    }

    /**
     * 如果fragment已经存在内存界面恢复时重置视图与数据
     */
    @CallSuper
    open fun resetData() {

    }

    /**
     * 重新加载数据
     * resetData()：fragment重新恢复后的操作
     * 当回退、后台恢复时重新加载数据
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs before both branches, so arguments are read on first creation and again on every
        // return to the fragment.
        getDataFromArgument()

        if (!hasInitView) {
            // Order matters for subclasses: views exist before events are bound, and events are
            // bound before data arrives.
            initView()
            initEvent()
            initData()
        } else {
            resetData()
        }
    }

    open fun getDataFromArgument(){}

    /**
     * 构建Fragment布局View
     * 再次调用时复用已创建的rootView，并标记视图已初始化
     *
     * @param inflater           布局加载器,根据布局ID，生成对应View层次结构
     * @param container          父容器ViewGroup
     * @param savedInstanceState 保存恢复的数据
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        TAG = this.javaClass.simpleName
        // With a layout id of 0, rootView stays null, so every later call tries to inflate again
        // and hasInitView never becomes true.
        if (rootView == null) {
            val layoutId = getLayoutId()
            rootView = if (layoutId != 0) {
                inflater.inflate(layoutId, container, false) as ViewGroup
            } else {
                //layoutId为0时不加载布局，rootView保持为空
                null
            }
            hasInitView = false
        } else {
            // Second pass with a kept rootView, for example on return from the back stack: nothing
            // is inflated, and onActivityCreated will call resetData instead.
            hasInitView = true
        }

        return rootView
    }
}
