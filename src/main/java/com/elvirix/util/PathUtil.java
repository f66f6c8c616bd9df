package com.elvirix.util;

public class PathUtil {
    /**
     * 使用ClassLoader获取路径
     */
    public static String getPathByClassLoader() {
        String sPath = Thread.currentThread().getContextClassLoader().getResource("").getPath();
        // 消除前面的斜线
        sPath = sPath.substring(1);
        return sPath;
    }
}
