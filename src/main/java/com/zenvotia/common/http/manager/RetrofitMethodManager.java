/*
 * Maps a request URL back to the Retrofit interface Method that produced it, by reflecting into
 * Retrofit and its RxJava2 call adapter. addRetrofit keeps a weak reference to each Retrofit's
 * internal service-method cache, and addRequestObservable records the arguments of an observed
 * call under its URL. getRetrofitMethod then replays those arguments through every cached service
 * method and returns the Method whose rebuilt URL equals the given one. Both registration steps
 * must happen before a lookup, or the lookup returns null. Reflection exceptions are caught and
 * printed or ignored rather than thrown.
 */
package com.zenvotia.common.http.manager;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.zenvotia.common.utils.CollectionUtil;

import io.reactivex.Observable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import okhttp3.Request;

import retrofit2.Retrofit;

/**
 * 管理所有的 retrofit 接口方法
 */
public class RetrofitMethodManager {

    // 接口方法 接口注解的url参数
    private Vector<Reference<Map>> retrofitVector;
    /**
     * Request URL to the argument array of the first call seen with that URL; later calls with the
     * same URL keep the first entry, and clear() does not empty this map.
     */
    private Map<String, Object[]> urlParamsMap;

    /**
     * Volatile so that the double-checked get() hands other threads a fully built instance.
     */
    private static volatile RetrofitMethodManager instance;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private RetrofitMethodManager() {
        retrofitVector = new Vector<>();
        urlParamsMap = new HashMap<>();
    }

    public static RetrofitMethodManager get() {
        if (instance == null) {
            synchronized (RxApiManager.class) {
                if (instance == null) {
                    instance = new RetrofitMethodManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取当前Retrofit对象接口对应的解析参数
     */
    private Map getServiceMethod(Retrofit retrofit) {
        // Stays null when the field cannot be read; addRetrofit then stores a reference whose
        // get() is null, and lookups skip it.
        Map serviceMethod = null;
        try {
            Field serviceMethodField = retrofit.getClass().getDeclaredField("serviceMethodCache");
            serviceMethodField.setAccessible(true);
            serviceMethod = (Map) serviceMethodField.get(retrofit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serviceMethod;
    }

    /**
     * 添加请求 每个api 有不同的请求地址 通过url地址进行匹配
     */
    public <T> void addRequestObservable(Observable<T> observable) {
        try {
            // The given observable is expected to be an operator that wraps Retrofit's adapter
            // observable in its "upstream" field; an observable without that field throws
            // NoSuchFieldException, which the outer catch handles.
            Field fieldUpstream = observable.getClass().getDeclaredField("upstream");
            fieldUpstream.setAccessible(true);
            Object upstream = fieldUpstream.get(observable);
            Class<?> callObservableClass = null;
            if (upstream.getClass().getName().equals("retrofit2.adapter.rxjava2.CallEnqueueObservable")) {
                callObservableClass = Class.forName("retrofit2.adapter.rxjava2.CallEnqueueObservable");
            } else if (upstream.getClass().getName().equals("retrofit2.adapter.rxjava2.CallExecuteObservable")) {
                callObservableClass = Class.forName("retrofit2.adapter.rxjava2.CallExecuteObservable");
            }
            // Upstream of any other class, such as an observable not created by Retrofit's RxJava2
            // adapter, is ignored and nothing is recorded.
            if (callObservableClass == null) {
                return;
            }
            Field originalCallField = callObservableClass.getDeclaredField("originalCall");
            originalCallField.setAccessible(true);
            Object originalCall = originalCallField.get(upstream);

            // originalCall is read as Retrofit's OkHttpCall, which holds both the argument array
            // the interface method was called with and its parsed ServiceMethod.
            Class<?> okCallClz = Class.forName("retrofit2.OkHttpCall");
            Field argsField = okCallClz.getDeclaredField("args");
            argsField.setAccessible(true);
            Object[] args = (Object[]) argsField.get(originalCall);

            Field serviceMethodField = okCallClz.getDeclaredField("serviceMethod");
            serviceMethodField.setAccessible(true);
            Object serviceMethod = serviceMethodField.get(originalCall);

            // Rebuilding the request from the same ServiceMethod and args yields the URL the call
            // targets, without executing the call.
            Request request = buildRequestUrl(serviceMethod, args);
            if (request == null) {
                return;
            }
            if (serviceMethod != null) {
                String url = "";
                try {
                    url = request.url().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(url)) {
                    // Only the first args for a URL are kept, so two calls that produce the same
                    // URL share one entry.
                    if (!urlParamsMap.containsKey(url)) {
                        urlParamsMap.put(url, args);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取接口的请求地址
     */
    private Request buildRequestUrl(Object serviceMethod, Object[] args) {
        Request request = null;
        try {
            // If toRequest is absent or throws while building (for example when args do not fit
            // the method's parameters), the exception is swallowed and null is returned, which
            // callers treat as no match.
            Class<?> serviceMethodClz = Class.forName("retrofit2.ServiceMethod");
            // 通过调用ServiceMethod对象中的toRequest函数，即可获取url的所有信息
            Method toRequest = serviceMethodClz.getDeclaredMethod("toRequest", Object[].class);
            toRequest.setAccessible(true);
            // The args array is wrapped in another Object[] so that invoke passes it as the single
            // Object[] parameter instead of spreading it as varargs.
            request = (Request) toRequest.invoke(serviceMethod, new Object[]{args});
        } catch (InvocationTargetException | NoSuchMethodException e) {
            // Ignored
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    public void addRetrofit(Retrofit retrofit) {
        Map map = getServiceMethod(retrofit);
        // A weak reference lets the cache map be collected along with its Retrofit; if reflection
        // failed, null is wrapped here and skipped later.
        retrofitVector.add(new WeakReference<>(map));
    }

    public void clear() {
        if (retrofitVector != null) {
            // The vector made in the constructor stays, so Retrofits added after a clear are
            // registered again.
            retrofitVector.clear();
        }
    }

    /**
     * 获取 当前接口对应的方法
     */
    public Method getRetrofitMethod(String url) {
        // With no registered Retrofits or no recorded URLs there is nothing to replay, so the
        // result is null.
        if (!CollectionUtil.isCollectionEmpty(retrofitVector)) {
            if (CollectionUtil.isMapEmpty(urlParamsMap)) {
                return null;
            }
            for (Reference<Map> serviceMethodRef : retrofitVector) {
                Map serviceMethod = serviceMethodRef.get();
                // Retrofit 对象已被清除
                if (serviceMethod == null) {
                    continue;
                }
                // Keys of the cache are interface Methods and values are their parsed
                // ServiceMethods; each one is tried with the args recorded for url.
                Set<Method> methodSet = serviceMethod.keySet();
                Iterator<Method> methodIterator = methodSet.iterator();
                while (methodIterator.hasNext()) {
                    Method method = methodIterator.next();
                    Object apiMethod = serviceMethod.get(method);
                    if (urlParamsMap.containsKey(url)) {
                        Object[] params = urlParamsMap.get(url);
                        // Example: if args [5] were recorded under URL U, each cached method is
                        // rebuilt with [5], and the first one whose rebuilt URL equals U exactly
                        // is returned; methods that reject the args yield null and are skipped.
                        Request request = buildRequestUrl(apiMethod, params);
                        if (request == null) {
                            continue;
                        }
                        if (TextUtils.equals(url, request.url().toString())) {
                            return method;
                        }
                    }
                }

            }
        }
        return null;
    }

    /**
     * 移除掉不用的 retrofit 句柄
     */
    public void removeRetrofit(Retrofit retrofit) {
        if (CollectionUtil.isCollectionEmpty(retrofitVector)) {
            return;
        }
        // Entries are matched by identity against the cache map read again from this Retrofit, so
        // only the reference that addRetrofit registered for the same instance is removed; cleared
        // references stay in the vector.
        Map serviceMethod = getServiceMethod(retrofit);
        Iterator<Reference<Map>> iterator = retrofitVector.iterator();
        while (iterator.hasNext()) {
            Reference<Map> weakReference = iterator.next();
            if (weakReference == null) {
                continue;
            }
            Map storedServiceMethod = weakReference.get();
            if (storedServiceMethod == null) {
                continue;
            }
            if (storedServiceMethod == serviceMethod) {
                iterator.remove();
            }
        }
    }
}
