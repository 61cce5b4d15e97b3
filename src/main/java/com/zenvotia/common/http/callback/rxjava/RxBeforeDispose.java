package com.zenvotia.common.http.callback.rxjava;

import io.reactivex.Scheduler;

/**
 * 请求结果回调之前的预处理
 *
 * @param <T> 请求返回的数据
 * @param <E> 处理后交给回调的数据
 */
public abstract class RxBeforeDispose<T, E> {

    /**
     * 预处理所在线程，为空时使用io线程
     */
    public Scheduler disposeThread;

    /**
     * 预处理后的数据
     */
    public E disposeData;

    /**
     * Does nothing by default; override only when an error needs preprocessing.
     */
    public void preErrorDispose(Throwable e) {

    }

    /**
     * Its result, of type E, is what the callback receives.
     */
    public abstract E preSuccessDispose(T data);
}
