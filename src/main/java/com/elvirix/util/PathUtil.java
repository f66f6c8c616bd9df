/*
 * Returns the classpath root from the context class loader, dropping a slash before a Windows
 * drive letter, so /D:/app/ becomes D:/app/.
 */
package com.elvirix.util;

public class PathUtil {
    /**
     * 使用ClassLoader获取路径
     */
    public static String getPathByClassLoader() {
        String sPath = Thread.currentThread().getContextClassLoader().getResource("").getPath();
        // 消除Windows盘符前面的斜线，如 /D:/ 变为 D:/
        if (sPath.matches("/[A-Za-z]:.*")) {
            sPath = sPath.substring(1);
        }
        return sPath;
    }
}
