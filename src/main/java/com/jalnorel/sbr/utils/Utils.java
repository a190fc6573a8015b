/*
 * Null-and-empty checks for strings, collections, maps, arrays and HttpData replies, plus
 * element-wise list comparison.
 */
package com.jalnorel.sbr.utils;

import com.jalnorel.sbr.http.model.HttpData;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 判空工具类
 */
public class Utils {

    /**
     * null、空字符串、空集合、空 Map、空数组，以及 data 为空的 HttpData 都算空
     */
    public static boolean isObjectEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() == 0;
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).isEmpty();
        }
        // Arrays are checked through reflection, so primitive arrays such as int[] are covered as
        // well as object arrays.
        if (object.getClass().isArray()) {
            return Array.getLength(object) == 0;
        }
        if (object instanceof HttpData) {
            // Recurses on the payload, so a reply whose data is an empty list counts as empty;
            // other object types are never empty.
            return isObjectEmpty(((HttpData<?>) object).getData());
        }
        return false;
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 两个列表长度相同且每个位置的元素 equals 时为 true
     */
    public static boolean isSameList(List<?> list1, List<?> list2) {
        if (list1 == null || list2 == null) {
            // Two nulls are equal, while null against a list is not.
            return list1 == list2;
        }
        if (list1.size() != list2.size()) {
            return false;
        }
        for (int i = 0; i < list1.size(); i++) {
            // Objects.equals lets null elements match each other in the same position.
            if (!Objects.equals(list1.get(i), list2.get(i))) {
                return false;
            }
        }
        return true;
    }
}
