/*
 * getTotalCacheSize sums the byte sizes of every file under the internal and external cache
 * folders and formats the total; clearAllCache deletes everything inside both folders but keeps
 * the folders themselves. A null external cache, a missing folder or a failed listing counts as 0
 * bytes or is skipped, and failed deletes are ignored.
 */
package com.common.ekq.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Sizes and clears the app's cache folders.
 */
public class CleanDataUtils {
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void delete(File dir) {
        // Folders are emptied before child.delete() because File.delete() fails on a folder that
        // still has entries.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                delete(child);
            }
            child.delete();
        }
    }

    /**
     * Example: 1023 gives 1023B, 1536 gives 1.50KB and 1048576 gives 1.00MB; Locale.US keeps the
     * decimal point a dot.
     */
    static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024.0);
    }
}
