/*
 * Builds a zip archive in two passes. First, collect walks the given paths and maps entry names to
 * files, dropping excluded names. Then zipFilesWithReg writes each file's bytes under its entry
 * name. Nothing is created on disk unless the first pass finds at least one file.
 */
package com.welvarix.live.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips files and folders, leaving out files whose name matches any of the given patterns.
 */
public class KQZipUtils {

    /**
     * Writes zipPath holding every file under the given paths (folders recursively, entries named
     * from the given file or folder's name down), skipping files whose name contains a match of
     * any regex in notHasRegexs. Returns false, writing nothing, when no file is left to zip.
     */
    public static boolean zipFilesWithReg(List<String> paths, String zipPath, List<String> notHasRegexs) throws IOException {
        // Insertion order fixes the order of entries in the archive. A repeated entry name, such
        // as two paths ending in the same folder name, keeps its first position but holds the
        // later file.
        Map<String, File> entries = new LinkedHashMap<>();
        for (String path : paths) {
            File file = new File(path);
            collect(file, file.getName(), notHasRegexs, entries);
        }
        if (entries.isEmpty()) return false;
        File zipFile = new File(zipPath);
        File parent = zipFile.getParentFile();
        // Creates missing parent folders so that FileOutputStream can open the archive path.
        if (parent != null && !parent.exists()) parent.mkdirs();
        byte[] buf = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (Map.Entry<String, File> e : entries.entrySet()) {
                out.putNextEntry(new ZipEntry(e.getKey()));
                try (InputStream in = new FileInputStream(e.getValue())) {
                    int n;
                    while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
                }
                out.closeEntry();
            }
        }
        return true;
    }

    private static void collect(File file, String entryName, List<String> notHasRegexs, Map<String, File> entries) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                // Entry names grow from the given folder downward: zipping /data/logs gives names
                // like logs/app.log and logs/old/1.log.
                for (File child : children) collect(child, entryName + "/" + child.getName(), notHasRegexs, entries);
            }
            return;
        }
        // A path that is neither a folder nor a regular file, for example one that does not exist,
        // adds nothing.
        if (!file.isFile()) return;
        if (notHasRegexs != null) {
            for (String regex : notHasRegexs) {
                // find matches anywhere in the name, so the pattern \.tmp$ drops a.tmp, while log
                // drops catalog.txt as well. Only file names are tested, never folder names.
                if (Pattern.compile(regex).matcher(file.getName()).find()) return;
            }
        }
        entries.put(entryName, file);
    }
}
