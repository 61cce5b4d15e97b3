package com.zenvotia.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类：在BaseFragmentK之上绑定视图与Presenter
 *
 * @param <P> Bound Presenter
 */
public abstract class BaseFragment<P extends BasePresenter> extends BaseFragmentK {

    /**
     * Null when getPresenter returns null; set in onCreateView and cleared in onDestroy.
     */
    public P presenter;
    private Unbinder unbinder;

    /**
     * Return binding Presenter, may be null
     */
    public abstract P getPresenter();

    /**
     * The views are bound once, when rootView is first inflated, and the presenter is attached
     * before onActivityCreated runs initView and initData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // super may hand back the same rootView on a later onCreateView, so views are bound only
        // while no Unbinder is held.
        if (view != null && unbinder == null) {
            unbinder = ButterKnife.bind(this, view);
        }
        // getPresenter runs once per instance, until onDestroy clears presenter.
        if (presenter == null) {
            presenter = getPresenter();
            if (presenter != null) {
                presenter.attachView(this);
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching drops the presenter's strong reference to this fragment.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
