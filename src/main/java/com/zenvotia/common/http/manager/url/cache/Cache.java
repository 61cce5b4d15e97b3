package com.zenvotia.common.http.manager.url.cache;

import java.util.Set;

/**
 * Key-value cache capped at getMaxSize entries; put and remove return the value previously bound
 * to the key.
 */
public interface Cache<K, V> {

    /**
     * 获取缓冲中 与 {@param key} 绑定的 Value
     */
    V get(K key);

    /**
     * 将 {@param key} 和 {@param value} 存入缓存当中, 并返回上一个与 {@param key} 绑定的 Value
     */
    V put(K key, V value);

    /**
     * 从缓存中移除 {@param key}, 并返回与之对应的 Value
     */
    V remove(K key);

    /**
     * 清空缓存
     */
    void clear();

    /**
     * 获得当前缓存总数量
     */
    int size();

    /**
     * 获取缓存最大数量
     */
    int getMaxSize();

    /**
     * 所有缓存 Key
     */
    Set<K> keySet();

    /**
     * 是否存在 Key
     */
    boolean containsKey(K key);

}
