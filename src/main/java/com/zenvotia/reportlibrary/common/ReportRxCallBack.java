/*
 * Empty abstract RxBaseCallBack subclass, giving report requests their own callback type.
 */
package com.zenvotia.reportlibrary.common;

import com.zenvotia.common.http.callback.rxjava.RxBaseCallBack;

public abstract class ReportRxCallBack<T> extends RxBaseCallBack<T> {

}
