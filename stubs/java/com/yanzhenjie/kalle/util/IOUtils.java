// Stand-in for Kalle's IOUtils (Kalle is not served): the folder and quiet-close methods the app calls.
package com.yanzhenjie.kalle.util;

import java.io.Closeable;
import java.io.File;

public final class IOUtils {
    private IOUtils() {}

    public static boolean createFolder(String path) {
        File folder = new File(path);
        return folder.isDirectory() || folder.mkdirs();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
            // closing quietly
        }
    }
}
