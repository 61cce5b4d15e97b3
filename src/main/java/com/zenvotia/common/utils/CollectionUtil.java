package com.zenvotia.common.utils;

import java.util.Collection;
import java.util.Map;

/**
 * 集合判空
 */
public class CollectionUtil {

    private CollectionUtil() {
        // Throwing also stops creation through reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static boolean isCollectionEmpty(Collection collection) {
        // null and empty both count as empty, here and in the two methods below.
        return collection == null || collection.isEmpty();
    }

    public static boolean isMapEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    public static boolean isArrayEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
