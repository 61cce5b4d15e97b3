/*
 * Runs one RxJava request set up through Builder: excute checks the inputs, shows an optional
 * loading dialog, subscribes the Observable on the chosen threads and registers its Disposable in
 * RxApiManager under a key made from the task mark or context plus the callback's hash. An
 * optional RxBeforeDispose transforms each item on its own scheduler before it reaches the code
 * callback or the base callback. Errors go through a BaseErrorAction that can retry by calling
 * excute again, and both the success end and the error completion hook cancel the key and close
 * the dialog.
 */
package com.zenvotia.common.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.base.BaseErrorAction;
import com.zenvotia.common.base.BaseRequest;
import com.zenvotia.common.http.base.NetErrorDispose;
import com.zenvotia.common.http.callback.rxjava.RxBaseCallBack;
import com.zenvotia.common.http.callback.rxjava.RxBeforeDispose;
import com.zenvotia.common.http.callback.rxjava.RxCallBack;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResCodeEntity;
import com.zenvotia.common.http.manager.RetrofitMethodManager;
import com.zenvotia.common.http.manager.RxApiManager;
import com.zenvotia.common.utils.LogUtils;
import com.zenvotia.common.utils.NetworkInfoUtils;
import com.zenvotia.common.utils.SdToast;
import com.zenvotia.common.view.dialog.LoadingDialog;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxTask<T> extends BaseRequest {

    private static final String TAG = RxTask.class.getSimpleName();
    /**
     * The dialog shown for this task; created on first show and set back to null when cancelled,
     * so the next show builds a new one.
     */
    LoadingDialog loadingDialog;
    /**
     * Shared with the Builder, not copied, so setters called after create still change this task.
     */
    Builder<T> builder;

    private RxTask(Builder<T> builder) {
        this.builder = builder;
    }

    /**
     * Scheduler for the RxBeforeDispose hooks: the hook's own disposeThread when set, else the io
     * pool.
     */
    final Scheduler beforeDisposeThread() {
        if (builder.rxBeforeDispose == null || builder.rxBeforeDispose.disposeThread == null) {
            return Schedulers.io();
        } else {
            return builder.rxBeforeDispose.disposeThread;
        }
    }

    final void callbackComplete() {
        // The key must match the one registered when the subscription starts; with mark "Home" and
        // callback hash 12345 both sides use "Home12345", and a null prefix becomes "null12345" on
        // both sides.
        RxApiManager.get().cancel(createMapkey() + returnRxCallBack().hashCode());
        cancelLoading();
    }

    private void cancelLoading() {
        // The dialog is only touched on the main thread: directly when already there, otherwise
        // posted to it.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            cancelLoadingDialog();
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    cancelLoadingDialog();
                }
            });
        }
    }

    final void cancelLoadingDialog() {
        if (loadingDialog == null) return;
        if (!loadingDialog.isShowing()) {
            loadingDialog = null;
        } else {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Key prefix: an explicit rxTaskMark wins, then an Activity's local class name, then the
     * context's simple class name, and null when there is neither mark nor context.
     */
    final String createMapkey() {
        if (TextUtils.isEmpty(builder.rxTaskMark)) {
            if (builder.context instanceof Activity) {
                return ((Activity) builder.context).getLocalClassName();
            } else if (builder.context != null) {
                return builder.context.getClass().getSimpleName();
            } else {
                return null;
            }
        } else {
            return builder.rxTaskMark;
        }
    }

    private void errorNetwork() {
        // The callback may handle a missing network itself by returning true; otherwise a generic
        // toast is shown.
        if (!returnRxCallBack().onErrorNetwork()) {
            SdToast.showNormal("网络连接不可用");
        }
    }

    private Scheduler returnObserverScheduler() {
        // trampoline delivers results on the thread that emits them instead of switching;
        // otherwise a custom observer thread is used, defaulting to the main thread.
        if (builder.useSameThread) {
            return Schedulers.trampoline();
        } else {
            if (builder.observerThread == null) {
                return AndroidSchedulers.mainThread();
            } else {
                return builder.observerThread;
            }
        }
    }

    final RxCallBack returnRxCallBack() {
        // The code callback wins when both are set, and this choice also fixes which hashCode goes
        // into the task key.
        if (builder.rxCodeCallBack != null) return builder.rxCodeCallBack;
        else
            return builder.rxBaseCallBack;
    }   private void showLoadingDialog() {
        // Only shown when a dialog class was given and the context is an Activity; the dialog is
        // built on the calling thread but shown on the main thread.
        if (builder.loadingDialog != null && builder.context instanceof Activity) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(builder.context, builder.loadingDialog);
            }
            AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.show();
                }
            });
        }
    }

    public void excute() {

        // 中断流程
        if (builder.observable == null) {
            // These checks run before anything is shown or subscribed, so a bad builder fails with
            // no dialog left open.
            throw new NullPointerException("observable不允许空");
        }

        if (builder.rxCodeCallBack == null && builder.rxBaseCallBack == null) {
            throw new NullPointerException("rxCallBack不允许空");
        }

        // A non-Activity context with a dialog class only logs; showLoadingDialog then skips the
        // dialog and the request still runs.
        if (!(builder.context instanceof Activity) && builder.loadingDialog != null) {
            LogUtils.errorMemory(TAG, "execute loadingDialog != null    context需要传递Activity实例");
        }
        // 显示dialog
        showLoadingDialog();
        // The callback gets its mark and delivery scheduler before the chain is subscribed.
        returnRxCallBack().setRequestMark(createMapkey());
        returnRxCallBack().setScheduler(returnObserverScheduler());
        // The delay timer runs on trampoline, so it waits on the thread picked by subscribeOn
        // below: an io thread, or the caller's own thread when useSameThread is set. The default
        // delay is 0.
        builder.observable
                // 在特定的线程上 做延时操作
                .delaySubscription(builder.subscribeDelayTime, builder.subscribeDelayTimeUnit, Schedulers.trampoline())
                // 执行延时后的任务 请访问
                .subscribeOn(builder.useSameThread ? Schedulers.trampoline() : Schedulers.io())
                .doOnError(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        // Error pre-processing is only scheduled, not awaited, so with the default
                        // io scheduler it may run alongside the error callbacks below.
                        final Throwable e = (Throwable) o;
                        if (builder.rxBeforeDispose != null)
                            beforeDisposeThread().scheduleDirect(new Runnable() {
                                @Override
                                public void run() {
                                    // 预处理请求错误
                                    builder.rxBeforeDispose.preErrorDispose(e);
                                }
                            });
                    }
                })
                .doOnNext(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        // Unlike the error hook, this blocks until preSuccessDispose finishes, so
                        // disposeData is set before the item crosses observeOn and is read in
                        // subscribe.
                        if (builder.rxBeforeDispose != null)
                            // 等预处理完成后再交给回调
                            Completable.fromRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    // 操作请求回来的数据
                                    builder.rxBeforeDispose.disposeData = builder.rxBeforeDispose.preSuccessDispose(o);
                                }
                            }).subscribeOn(beforeDisposeThread()).blockingAwait();
                    }
                })
                // 且在什么线程上显示结果
                .observeOn(returnObserverScheduler())
                // 开始请求 获取网络返回的数据
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        try {
                            // With a pre-processor, the transformed value from disposeData
                            // replaces the raw item.
                            if (builder.rxBeforeDispose != null)
                                o = builder.rxBeforeDispose.disposeData;
                            if (builder.rxCodeCallBack == null) {
                                builder.rxBaseCallBack.onResponse(o);  // 请求成功
                            } else builder.rxCodeCallBack.onSuccess(o);
                        } catch (ClassCastException e) {
                            // A ClassCastException thrown while delivering is offered to
                            // onErrorOther, with a toast when that returns false; other exceptions
                            // are not caught here.
                            e.printStackTrace();
                            if (!returnRxCallBack().onErrorOther(e))
                                SdToast.showNormal(NetErrorDispose.Constants.ERROR_SERVICE_RETRY);
                        } finally {
                            resetConnectErrors(); // 重置重连错误集
                        }
                    }
                }, new BaseErrorAction() {

                    // Falls back to the application context so error dispatch has a context when
                    // the builder has none.
                    final Context context = builder.context == null ? BaseApplication.getInstance().getApplicationContext() : builder.context;

                    @Override
                    public void handleTokenError() {

                    }

                    // Returns whether the API error was handled; a null entity is not. The base
                    // callback receives the entity through onResponse, while the code callback
                    // pre-handles it: RETRY goes to requestWithRetry, and null or any other type
                    // dispatches the error code at once.
                    @Override
                    public boolean handlerApiException(final ResCodeEntity entity) {
                        // 请求结束
                        if (entity == null) {
                            return false;
                        }
                        // 需要根据返回码来回调
                        if (builder.rxCodeCallBack == null) {
                            builder.rxBaseCallBack.onResponse(entity);
                            return true;
                        } else {
                            NetErrorDispose.DisposeType disposeType = builder.rxCodeCallBack.onPreErrorCode(entity); // 先预处理
                            if (disposeType == null) // 不作任何其他的处理，走onErrorCode
                                return builder.rxCodeCallBack.dispatchErrorCode(context, entity);
                            else if (disposeType == NetErrorDispose.DisposeType.RETRY) { // 重试
                                return requestWithRetry(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Retrying reruns excute with the same builder, so the
                                        // same Observable is subscribed again, the dialog shown
                                        // again and the new Disposable registered under the same
                                        // key.
                                        excute();
                                    }
                                }, new FailedCallback() {
                                    @Override
                                    public boolean callback() {
                                        // Failure path of the retry: dispatches the error code as
                                        // if no retry had been asked for.
                                        return builder.rxCodeCallBack.dispatchErrorCode(context, entity);
                                    }
                                });
                            } else return builder.rxCodeCallBack.dispatchErrorCode(context, entity);
                        }
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        // With a network present the error goes to the callback as a connection
                        // error; without one, errorNetwork handles it and the error is reported as
                        // handled.
                        if (NetworkInfoUtils.isNetworkConnected())
                            return returnRxCallBack().onErrorConnect(e);
                        errorNetwork();
                        return true;

                    }

                    // Error-side counterpart of the completion Action below: removes the key and
                    // closes the dialog.
                    @Override
                    public void onErrorDisposeComplete() {
                        callbackComplete();
                    }

                    @Override
                    public boolean onOtherError(Throwable e) {
                        return returnRxCallBack().onErrorOther(e);
                    }

                }, new Action() { // 成功-结束
                    @Override
                    public void run() {
                        callbackComplete();
                    }
                }, new Consumer() { // 任务启动 登记任务的Disposable
                    @Override
                    public void accept(Object o) {
                        // Registers the Disposable under the same key that callbackComplete later
                        // cancels.
                        RxApiManager.get().add(createMapkey() + returnRxCallBack().hashCode(), (Disposable) o);
                    }
                });
    }

    /**
     * Collects the request settings; create wraps this builder without copying it.
     */
    public static class Builder<T> {
        Context context;
        RxBaseCallBack rxBaseCallBack;
        RxCodeCallBack rxCodeCallBack;
        private Observable<T> observable;
        private String rxTaskMark;
        private boolean useSameThread;
        private Class loadingDialog;
        private RxBeforeDispose rxBeforeDispose;
        private Scheduler observerThread;
        /**
         * Defaults to 0, which adds no delay before subscribing.
         */
        private long subscribeDelayTime;
        private TimeUnit subscribeDelayTimeUnit = TimeUnit.MILLISECONDS;

        public RxTask<T> create() {
            return new RxTask<T>(this);
        }

        public Builder<T> setContext(Context context) {
            this.context = context;
            return this;
        }

        public <E extends Dialog> Builder<T> setLoadingDialog(Class<E> dialogClass) {
            this.loadingDialog = dialogClass;
            return this;
        }

        public Builder<T> setObservable(Observable<T> observable) {
            this.observable = observable;
            // The Observable is registered with RetrofitMethodManager at set time, even if excute
            // is never called.
            RetrofitMethodManager.get().addRequestObservable(observable);
            return this;
        }

        public Builder<T> setObserverThread(Scheduler scheduler) {
            this.observerThread = scheduler;
            return this;
        }

        public <E> Builder<T> setRxBaseCallBack(RxBaseCallBack<E> rxBaseCallBack) {
            this.rxBaseCallBack = rxBaseCallBack;
            return this;
        }

        /**
         * Declares its own T and E, hiding the class's T, and returns a raw Builder, so calls
         * chained after it lose the Builder<T> type.
         */
        public <T,E> Builder setRxBeforeDispose(RxBeforeDispose<T,E> rxBeforeDispose) {
            this.rxBeforeDispose = rxBeforeDispose;
            return this;
        }

        public <E> Builder<T> setRxCodeCallBack(RxCodeCallBack<E> rxCodeCallBack) {
            this.rxCodeCallBack = rxCodeCallBack;
            return this;
        }

        public Builder<T> setRxTaskMark(String rxTaskMark) {
            this.rxTaskMark = rxTaskMark;
            return this;
        }

        public Builder<T> setSubscribeDelayTime(long millisDelayTime, TimeUnit timeUnit) {
            // The value is read in timeUnit, which need not be milliseconds.
            this.subscribeDelayTime = millisDelayTime;
            this.subscribeDelayTimeUnit = timeUnit;
            return this;
        }

        public Builder<T> setUseSameThread() {
            this.useSameThread = true;
            return this;
        }
    }
}
