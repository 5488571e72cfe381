package com.synolix.ox.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    /** Packs the files under srcDir (paths relative to it) into zipPath; the archive itself is left out. */
    public static void zip(String srcDir, String zipPath) throws IOException {
        File zipFile = new File(zipPath);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            add(out, new File(srcDir), "", zipFile);
        }
    }

    private static void add(ZipOutputStream out, File dir, String prefix, File skip) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        byte[] buf = new byte[8192];
        for (File f : files) {
            if (f.isDirectory()) {
                add(out, f, prefix + f.getName() + "/", skip);
            } else if (!f.getAbsoluteFile().equals(skip.getAbsoluteFile())) {
                out.putNextEntry(new ZipEntry(prefix + f.getName()));
                try (InputStream in = new FileInputStream(f)) {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                out.closeEntry();
            }
        }
    }
}
