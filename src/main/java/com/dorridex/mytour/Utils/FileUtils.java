/*
 * Static file helpers that wrap java.io.File and UUID; every path method returns false for a null
 * path instead of throwing.
 */
package com.dorridex.mytour.Utils;

import java.io.File;
import java.util.UUID;

/**
 * 文件工具类。同一件事在调用处有几个名字：删除 deleteFile/delete，是否存在 fileExists/exists，
 * 新文件名 newFileName/createFileName/generateName。
 */
public class FileUtils {

    public static boolean deleteFile(String path) {
        // File.delete also returns false when nothing exists at the path or when the directory is
        // not empty.
        return path != null && new File(path).delete();
    }

    public static boolean delete(String path) {
        return deleteFile(path);
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean exists(String path) {
        return fileExists(path);
    }

    /**
     * 不重复的文件名（不带扩展名），上传时用作文件名。
     */
    public static String newFileName() {
        // A random UUID's 36 characters, minus its four hyphens, leave 32 hexadecimal characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String createFileName() {
        return newFileName();
    }

    public static String generateName() {
        return newFileName();
    }
}
