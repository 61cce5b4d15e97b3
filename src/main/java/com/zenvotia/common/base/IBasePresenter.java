package com.zenvotia.common.base;

/**
 * Presenter base interface
 */
public interface IBasePresenter<V extends BaseViewContract> {

    /**
     * Attach View
     */
    void attachView(V view);

    /**
     * Detach View
     */
    void detachView();

    /**
     * Return holding View，if has ,return View of T Generic type
     *
     * @return View
     */
    V getView();

    /**
     * Whether bind View
     *
     * @return true or false
     */
    boolean isViewAttached();
}
