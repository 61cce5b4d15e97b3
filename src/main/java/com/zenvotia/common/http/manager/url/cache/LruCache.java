package com.zenvotia.common.http.manager.url.cache;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 最近最少使用的缓存：超过最大数量时移除最久未使用的条目
 */
public class LruCache<K, V> implements Cache<K, V> {

    private final int maxSize;
    private final LinkedHashMap<K, V> cache;

    public LruCache(int maxSize) {
        this.maxSize = maxSize;
        // accessOrder true: get moves an entry to the newest end, so eviction follows use, not
        // insertion.
        this.cache = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                // Checked after each put, removing at most one entry. With maxSize 0 every new
                // entry is dropped at once.
                return size() > LruCache.this.maxSize;
            }
        };
    }

    @Override
    public synchronized V get(K key) {
        return cache.get(key);
    }

    @Override
    public synchronized V put(K key, V value) {
        return cache.put(key, value);
    }

    @Override
    public synchronized V remove(K key) {
        return cache.remove(key);
    }

    @Override
    public synchronized void clear() {
        cache.clear();
    }

    @Override
    public synchronized int size() {
        return cache.size();
    }

    @Override
    public int getMaxSize() {
        return maxSize;
    }

    @Override
    public synchronized Set<K> keySet() {
        return cache.keySet();
    }

    @Override
    public synchronized boolean containsKey(K key) {
        return cache.containsKey(key);
    }
}
