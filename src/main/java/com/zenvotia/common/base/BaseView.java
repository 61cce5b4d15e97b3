package com.zenvotia.common.base;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * View base class
 *
 * @param <P> Bound Presenter
 */
public abstract class BaseView<P extends BasePresenter> implements BaseViewContract {

    private Unbinder unbinder;
    public P presenter;
    private Context context;

    /**
     * Set Context
     *
     * @param context 上下文
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Init View
     */
    public abstract void initBaseView();

    /**
     * Root view
     *
     * @return View
     */
    public abstract View getView();

    /**
     * Return binding Presenter
     *
     * @return Presenter
     */
    public abstract P getPresenter();

    /**
     * View ready
     */
    protected void onViewReady() {

    }

    /**
     * Init Data, if not need do nothing!
     */
    protected void initData() {

    }

    /**
     * Attach Presenter, all start operate here
     */
    public void attachPresenter(P presenter) {
        //Bind views
        unbinder = ButterKnife.bind(this, getView());
        // The order matters: views are bound before the presenter is set, and both happen before
        // initBaseView, initData and onViewReady.
        this.presenter = presenter;
        initBaseView();
        initData();
        onViewReady();
    }

    /**
     * Detach Presenter
     */
    public void detachPresenter() {
        if (presenter != null) {
            // The presenter is detached from the view first, and the ButterKnife bindings are
            // released after it.
            presenter.detachView();
            presenter = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * return Context
     *
     * @return Context
     */
    @Override
    public Context getContext() {
        return context;
    }
}
