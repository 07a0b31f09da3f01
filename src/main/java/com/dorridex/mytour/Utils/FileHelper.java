/*
 * Thin static forwarders; both return false for a null path, since FileUtils checks for it.
 */
package com.dorridex.mytour.Utils;

/**
 * 与 FileUtils 相同的删除和判断是否存在。
 */
public class FileHelper {

    public static boolean delete(String path) {
        return FileUtils.deleteFile(path);
    }

    public static boolean exists(String path) {
        return FileUtils.fileExists(path);
    }
}
