/*
 * Provides one static emptiness check: null, zero-length character sequences, empty collections
 * and empty maps count as empty, and every other object counts as non-empty.
 */
package com.elvirix.util;

import java.util.Collection;
import java.util.Map;

/**
 * 基础工具类
 *
 */
public class BaseUtil {
    
    /**
     * 判断对象是否为空：null、空字符串、空集合、空Map为空，其他（包括数字0和空格串）不为空
     * @param obj
     * @return
     */
    public static boolean isEmpty(Object obj) {
        if(obj == null) return true;
        if(obj instanceof CharSequence) return ((CharSequence)obj).length() == 0;
        if(obj instanceof Collection) return ((Collection<?>)obj).isEmpty();
        if(obj instanceof Map) return ((Map<?, ?>)obj).isEmpty();
        return false;
    }
}
