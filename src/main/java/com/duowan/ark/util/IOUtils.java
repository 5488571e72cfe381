/*
 * Static file helpers in a class that cannot be instantiated. mkdirs walks down a chain of names
 * creating directories, and readString decodes the bytes that readBytes collects. readBytes does
 * not throw on I/O failure: a null file or any IOException gives an empty array.
 */
package com.duowan.ark.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class IOUtils {

    private IOUtils() {
        // Throwing here also blocks instantiation through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    // Creates each missing directory level; returns null if a level is a file or can't be created.
    public static File mkdirs(File root, String... names) {
        // Example: mkdirs(root, "a", "b") creates root/a and then root/a/b. If root/a is a plain
        // file it returns null without trying b, and with no names it returns root unchanged.
        for (String name : names) {
            File child = new File(root, name);
            // Because && binds tighter than ||, this reads as "exists but is not a directory" or
            // "missing and mkdir failed".
            if (child.exists() && !child.isDirectory() || !child.exists() && !child.mkdir()) {
                return null;
            }
            root = child;
        }
        return root;
    }

    public static String readString(File file) {
        // Decoding uses the platform default charset, and an unreadable file gives an empty
        // string.
        return new String(readBytes(file));
    }

    public static byte[] readBytes(File file) {
        if (file == null) {
            return new byte[0];
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Bytes are copied in 1 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = in.read(buffer);
                if (read == -1) {
                    break;
                }
                out.write(buffer, 0, read);
            }
            byte[] result = out.toByteArray();
            out.close();
            in.close();
            return result;
        } catch (IOException e) {
            return new byte[0];
        } finally {
            // This close covers exits through an IOException; after a normal return, closing an
            // already closed FileInputStream again has no effect.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

}
