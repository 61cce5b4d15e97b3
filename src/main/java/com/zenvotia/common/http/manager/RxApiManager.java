/*
 * Keeps a process-wide map of String tags to RxJava Disposables so that running requests can be
 * cancelled by tag. add stores an entry under an exact tag, while addContainTag stores it under a
 * time-suffixed tag so that several requests can share a prefix. The cancel methods dispose each
 * matching entry and then remove it. Entries disposed elsewhere stay in the map until
 * cancelUselessDispose prunes them.
 */
package com.zenvotia.common.http.manager;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.zenvotia.common.utils.CollectionUtil;

import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 用于请求 接口管理 由对应的key 来取消响应的操作
 */
public class RxApiManager implements RxActionManager<String> {

    /**
     * Backed by a ConcurrentHashMap, which rejects null keys and values, so add needs a non-null
     * disposable.
     */
    private Map<String, Disposable> disposableMap;

    private static volatile RxApiManager instance;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private RxApiManager() {
        disposableMap = new ConcurrentHashMap<>();
    }

    public static RxApiManager get() {
        if (instance == null) {
            synchronized (RxApiManager.class) {
                if (instance == null) {
                    instance = new RxApiManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void add(String tag, Disposable disposable) {
        if (disposableMap == null) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // An existing entry with the same tag is replaced without disposing the old Disposable.
        disposableMap.put(tag, disposable);
    }

    @Override
    public void addContainTag(String tag, Disposable disposable) {
        if (disposableMap == null) {
            return;
        }
        // Example: tag "login" stored at millisecond 1234 becomes "login1234"; two calls in the
        // same millisecond produce one key, and the second replaces the first.
        add(tag + System.currentTimeMillis(), disposable);
    }

    @Override
    public void cancel(String tag) {
        if (CollectionUtil.isMapEmpty(disposableMap)) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        Disposable disposable = disposableMap.get(tag);
        if (disposable == null) {
            return;
        }
        // Disposing is skipped if the entry is already disposed, but the entry is removed either
        // way.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
        remove(tag);
    }

    @Override
    public void cancelAll() {
        if (CollectionUtil.isMapEmpty(disposableMap)) {
            return;
        }
        Set<String> keySet = disposableMap.keySet();
        // cancel removes entries from the map during this loop; ConcurrentHashMap key-set
        // iteration is weakly consistent, so the loop does not throw.
        for (String key : keySet) {
            cancel(key);
        }
    }

    @Override
    public void cancelContainTag(String tag) {
        if (CollectionUtil.isMapEmpty(disposableMap)) {
            return;
        }

        Set<String> keySet = disposableMap.keySet();
        for (String key : keySet) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            // Matching is by substring anywhere in the key, so "login" cancels "login1234" and
            // also a key like "userlogin".
            if (key.contains(tag)) {
                cancel(key);
            }
        }
    }

    @Override
    public void cancelUselessDispose() {
        if (CollectionUtil.isMapEmpty(disposableMap)) {
            return;
        }
        Set<String> keySet = disposableMap.keySet();
        for (String key : keySet) {
            Disposable disposable = disposableMap.get(key);
            if (disposable == null) {
                continue;
            }
            // Only entries that are already disposed are dropped; live ones are left in place and
            // not disposed.
            if (disposable.isDisposed()) {
                remove(key);
            }
        }
    }

    @Override
    public boolean isDisposableExist(String tag) {
        if (CollectionUtil.isMapEmpty(disposableMap)) {
            return false;
        }
        return disposableMap.containsKey(tag);
    }

    @Override
    public void remove(String tag) {
        if (CollectionUtil.isMapEmpty(disposableMap)) {
            return;
        }
        // Scans for the key equal to tag; the map holds no null keys, so a null tag removes
        // nothing.
        Iterator<String> iterator = disposableMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (TextUtils.equals(key, tag)) {
                iterator.remove();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void removeAll() {
        if (CollectionUtil.isMapEmpty(disposableMap)) {
            return;
        }
        // Drops all entries without disposing them, unlike cancelAll.
        disposableMap.clear();
    }
}
