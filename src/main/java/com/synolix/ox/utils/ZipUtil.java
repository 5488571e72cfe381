/*
 * Writes a folder tree into a zip archive by recursive descent, naming each entry by its path
 * relative to the source folder with "/" separators, e.g. srcDir/a/b.txt becomes entry a/b.txt.
 */
package com.synolix.ox.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okio.Okio;
import okio.Source;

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
        // A missing or unreadable folder adds nothing, and an empty folder produces no entry.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                add(out, f, prefix + f.getName() + "/", skip);
            } else if (!f.getAbsoluteFile().equals(skip.getAbsoluteFile())) {
                out.putNextEntry(new ZipEntry(prefix + f.getName()));
                try (Source in = Okio.source(f)) {
                    // The Okio sink is left open because closing it would close the zip stream
                    // before the later entries.
                    Okio.buffer(in).readAll(Okio.sink(out));
                }
                out.closeEntry();
            }
        }
    }
}
