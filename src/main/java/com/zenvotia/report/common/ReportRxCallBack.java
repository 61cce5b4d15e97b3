package com.zenvotia.report.common;

import com.zenvotia.common.http.callback.rxjava.RxBaseCallBack;

/**
 * 基于事件的绑定框架
 * <p/>
 * 预留封装业务逻辑
 *
 */
public abstract class ReportRxCallBack<T> extends RxBaseCallBack<T> {

}
