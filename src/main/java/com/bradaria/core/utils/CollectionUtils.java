/*
 * Null-tolerant emptiness and size checks in which null always counts as empty, or as size 0; the
 * extra names such as isNullOrEmpty and sizeOf delegate to the core checks.
 */
package com.bradaria.core.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe size checks for collections, maps and arrays.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    /** Also accepts text: true for null or "". */
    public static boolean isEmpty(CharSequence text) {
        // Whitespace-only text such as " " has length 1 and so is not empty.
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return isEmpty(collection);
    }

    public static int size(Collection<?> collection) {
        // Null gives 0, so callers can loop up to the result without a separate null check.
        return collection == null ? 0 : collection.size();
    }

    public static int sizeOf(Collection<?> collection) {
        return size(collection);
    }
}
