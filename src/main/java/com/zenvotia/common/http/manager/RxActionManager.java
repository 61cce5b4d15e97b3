/*
 * Contract for tracking Disposables under tags, so that requests can be cancelled by exact tag, by
 * tag substring or all at once, and entries that are already disposed can be pruned.
 */
package com.zenvotia.common.http.manager;

import io.reactivex.disposables.Disposable;

/**
 * 请求管理器 用特定的tag 管理
 */
public interface RxActionManager<T> {

    void add(T tag, Disposable disposable);

    /**
     * 传进来的tag是总的tag 这里通过加入时间戳的错开使用
     */
    void addContainTag(String tag, Disposable disposable);

    void remove(T tag);

    void cancel(T tag);

    void cancelAll();

    /**
     * 取消所有包含这个的tag的任务
     */
    void cancelContainTag(T tag);

    /**
     * 取消已经无用的任务监听
     */
    void cancelUselessDispose();

    boolean isDisposableExist(T tag);
}
