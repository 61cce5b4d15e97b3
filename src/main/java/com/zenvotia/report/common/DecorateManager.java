/*
 * Keeps one process-wide list of interceptors and a chain built on that same list, so interceptors
 * added later are seen by the chain. addFinish starts the run from the first one, and adding an
 * interceptor first drops any held one whose name matches.
 */
package com.zenvotia.report.common;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 责任链模式：校验器，按顺序校验拼装的参数，如果校验有一个不通过，则停止
 */
public class DecorateManager {
    private static volatile DecorateManager instance;
    private DecorateManager() {
    }
    /**
     * 钩子函数
     */
    private List<DecorateInterceptor> decorateList = new CopyOnWriteArrayList<>();
    private DecorateChain chain = new DecorateChain(decorateList);

    /**
     * 过滤name
     * @param name
     * @return
     */
    private String filterName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // "a.B@1f" gives "a.B"; a name without "@", or one like "a.B@" where split drops the
        // trailing empty part, gives "", so all such interceptors count as the same name.
        String[] split = name.split("@");
        if (split == null || split.length < 2) {
            return "";
        }
        return split[0];
    }

    public static DecorateManager getInstance() {
        if (instance == null) {
            synchronized (DecorateManager.class) {
                if (instance == null) {
                    instance = new DecorateManager();
                }
            }
        }
        return instance;
    }
    /**
     * 添加拦截器
     * 添加之前，先查看是否重复添加，相同名称的拦截器只保留一个
     * @param decorateInterceptor
     */
    public void addDecorateInterceptor(DecorateInterceptor decorateInterceptor) {
        if (decorateInterceptor == null) {
            return;
        }
        // The copy-on-write list iterates over a snapshot, so removing during the loop throws no
        // ConcurrentModificationException.
        for (DecorateInterceptor existing : decorateList) {
            if (TextUtils.equals(filterName(existing.toString()), filterName(decorateInterceptor.toString()))) {
                decorateList.remove(existing);
            }
        }
        decorateList.add(decorateInterceptor);
    }

    /**
     * 添加完开始遍历
     */
    public void addFinish() {
        chain.begin();
    }

}
