package com.zenvotia.common.base;

/**
 * Presenter基类
 *
 * @param <V> 绑定的View
 */
public abstract class BasePresenter<V extends BaseViewContract> implements IBasePresenter<V> {

    /**
     * Held strongly: a view may be a plain callback object that nothing else keeps, and it stays
     * until detachView.
     */
    private V view;

    @Override
    public void attachView(V view) {
        // A view already attached is replaced without being detached.
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public V getView() {
        return view;
    }

    @Override
    public boolean isViewAttached() {
        // After detachView, getView returns null, so callers check this first.
        return view != null;
    }
}
