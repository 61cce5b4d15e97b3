package com.zenvotia.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity基类
 * <p>
 * onCreate runs: preInit, setContentView(getLayoutId()) and the view binding, onContentViewReady,
 * parseIntent, the presenters and sub views, initData, initListeners, hideKeyboardOnTouch.
 *
 * @param <P> Bound Presenter
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseViewContract {

    /**
     * Set in onCreate before initData. It stays null when getPresenter returns null.
     */
    public P presenter;
    /**
     * Log tag of the screen
     */
    protected String className = getClass().getSimpleName();
    private BasePresenter[] commonPresenters;
    private BaseView[] subViews;
    private Unbinder unbinder;

    /**
     * Return binding Presenter, may be null
     */
    public abstract P getPresenter();

    /**
     * 布局id，0表示不加载布局
     */
    protected abstract int getLayoutId();

    /**
     * Other presenters bound to this view; entries may be null
     */
    public BasePresenter[] addCommonPresenter() {
        return null;
    }

    /**
     * Sub views of this screen; they are attached after the views are bound
     */
    public BaseView[] addSubViews() {
        return null;
    }

    /**
     * 在setContentView之前调用
     */
    protected void preInit() {

    }

    /**
     * 布局加载完成
     */
    protected void onContentViewReady() {

    }

    protected void parseIntent(Intent intent) {

    }

    protected void initData() {

    }

    protected void initListeners() {

    }

    /**
     * 点击输入框以外的区域时隐藏软键盘，onCreate最后调用一次
     */
    protected void hideKeyboardOnTouch() {
        // The listener fires only for touches no child consumed, so taps on fields and buttons
        // leave the keyboard up.
        View content = findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View focus = getCurrentFocus();
                if (event.getAction() == MotionEvent.ACTION_DOWN && focus != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    }
                }
                // Returning false leaves the touch unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preInit();
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // Binding runs even with layout 0. A subclass then needs its content set in preInit for
        // required views to be found.
        unbinder = ButterKnife.bind(this);
        onContentViewReady();
        parseIntent(getIntent());
        // Presenters and sub views attach before initData, so initData can use them.
        attachPresenters();
        initData();
        initListeners();
        hideKeyboardOnTouch();
    }

    private void attachPresenters() {
        presenter = getPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        commonPresenters = addCommonPresenter();
        if (commonPresenters != null) {
            for (BasePresenter commonPresenter : commonPresenters) {
                if (commonPresenter != null) {
                    commonPresenter.attachView(this);
                }
            }
        }
        subViews = addSubViews();
        if (subViews != null) {
            for (BaseView subView : subViews) {
                if (subView != null) {
                    // The context is set before getPresenter. CommonView casts it to an Activity.
                    subView.setContext(this);
                    BasePresenter subPresenter = subView.getPresenter();
                    if (subPresenter != null) {
                        subPresenter.attachView(subView);
                    }
                    // Called even with a null presenter, so the sub view always learns what it
                    // has.
                    subView.attachPresenter(subPresenter);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Subclasses that call super first, as BindPhoneActivity does, run their own cleanup after
        // all of this.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (commonPresenters != null) {
            for (BasePresenter commonPresenter : commonPresenters) {
                if (commonPresenter != null) {
                    commonPresenter.detachView();
                }
            }
        }
        if (subViews != null) {
            for (BaseView subView : subViews) {
                if (subView != null) {
                    // Sub views detach their own presenters, while common presenters are detached
                    // directly above.
                    subView.detachPresenter();
                }
            }
        }
        if (unbinder != null) {
            // Unbinding comes last, so views are still bound while presenters detach.
            unbinder.unbind();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
