/*
 * File helpers that take the name and extension from a path, and copy a file or an asset to a
 * destination path after creating its parent folders.
 */
package com.synolix.ox.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;

public class FileUtil {

    public static String getFileName(String path) {
        return new File(path).getName();
    }

    /** The part after the last dot of the name, "" when there is none. */
    public static String getExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // "a.tar.gz" gives "gz" and "README" gives "", while ".gitignore" gives "gitignore"
        // because a leading dot still counts.
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * An IOException, such as one for a missing src, is thrown to the caller.
     */
    public static void copy(String src, String dst) throws IOException {
        try (InputStream in = new FileInputStream(src)) {
            write(in, dst);
        }
    }

    /** Copies an asset to dstPath; a failure is logged, leaves no file and returns false. */
    public static boolean copyAssetFile(Context context, String asset, String dstPath) {
        try (InputStream in = context.getAssets().open(asset)) {
            write(in, dstPath);
            return true;
        } catch (IOException e) {
            new File(dstPath).delete();
            android.util.Log.e("FileUtil", "copy asset " + asset + " failed", e);
            return false;
        }
    }

    private static void write(InputStream in, String dst) throws IOException {
        File parent = new File(dst).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // Okio.sink creates or truncates the file, and closing the buffered sink flushes the
        // bytes; the caller closes the input stream.
        try (BufferedSink sink = Okio.buffer(Okio.sink(new File(dst)))) {
            sink.writeAll(Okio.source(in));
        }
    }
}
