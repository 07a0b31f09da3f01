/*
 * Deletes everything inside the internal and external cache directories, recursing into subfolders
 * but keeping the two directories themselves. Any failed delete is ignored.
 */
package com.dorridex.mytour.Utils;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存：删除应用内部和外部缓存目录里的文件。
 */
public class CacheCleaner {

    public static void clear(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        // getExternalCacheDir returns null when shared storage is unavailable, and listFiles
        // returns null for a directory that cannot be read.
        if (dir == null || dir.listFiles() == null) {
            return;
        }
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                // Children are deleted first because File.delete fails on a directory that is not
                // empty.
                deleteChildren(file);
            }
            file.delete();
        }
    }
}
