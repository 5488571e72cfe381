/*
 * Runs each download as its own task on a shared cached thread pool, streaming the response into a
 * ".part" file beside the target and renaming it into place only once complete. Progress, success
 * and failure all reach the listener on the worker thread, and any exception ends in
 * onDownloadFailed after the partial file is deleted.
 */
package com.synolix.ox.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Downloads a URL to a file on a worker thread; the listener is called on that thread. */
public class DownloadUtil {

    private static final DownloadUtil instance = new DownloadUtil();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static DownloadUtil getInstance() {
        return instance;
    }

    /** Callers override one of each pair of names; the other forwards to it. */
    public interface OnDownloadListener {
        /**
         * Overriding onComplete works because this default forwards to it; overriding
         * onDownloadSuccess instead means onComplete is not called.
         */
        default void onDownloadSuccess() {
            onComplete();
        }

        default void onDownloading(int progress) {
            onProgress(progress);
        }

        default void onDownloadFailed() {
            onFail();
        }

        default void onComplete() {
        }

        default void onProgress(int progress) {
        }

        default void onFail() {
        }
    }

    public void download(String url, File target, OnDownloadListener listener) {
        executor.execute(() -> {
            File part = new File(target.getPath() + ".part");
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(20000);
                conn.setReadTimeout(20000);
                long total;
                try {
                    // Only 2xx codes pass: 200 / 100 gives 2 and passes, while 404 gives 4 and
                    // fails.
                    if (conn.getResponseCode() / 100 != 2) {
                        throw new java.io.IOException("HTTP " + conn.getResponseCode());
                    }
                    // This is -1 when the server sends no length, and then no progress is
                    // reported.
                    total = conn.getContentLengthLong();
                } catch (java.io.IOException e) {
                    // The connection is closed here because the streaming block that would close
                    // it is never reached.
                    conn.disconnect();
                    throw e;
                }
                File parent = target.getAbsoluteFile().getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        if (total > 0) {
                            // Percent of the bytes received so far, reported after every read:
                            // 4096 of 16384 bytes gives 25.
                            listener.onDownloading((int) (done * 100 / total));
                        }
                    }
                } finally {
                    conn.disconnect();
                }
                // A failed rename is thrown, so the catch deletes the .part file and reports
                // failure.
                if (!part.renameTo(target)) {
                    throw new java.io.IOException("cannot write " + target);
                }
                listener.onDownloadSuccess();
            } catch (Exception e) {
                part.delete();
                listener.onDownloadFailed();
            }
        });
    }
}
