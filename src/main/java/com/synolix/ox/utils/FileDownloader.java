package com.synolix.ox.utils;

import java.io.File;

/** Downloads a URL to a file, reporting with the caller's tag; the listener is called on a worker thread. */
public class FileDownloader {

    public interface DownloadListener {
        void onDownloadResult(Object tag, boolean succeeded);

        void onDownloadProgress(Object tag, int progress);
    }

    public static void download(String url, File file, Object tag, DownloadListener listener) {
        DownloadUtil.getInstance().download(url, file, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onComplete() {
                listener.onDownloadResult(tag, true);
            }

            @Override
            public void onProgress(int progress) {
                listener.onDownloadProgress(tag, progress);
            }

            @Override
            public void onFail() {
                listener.onDownloadResult(tag, false);
            }
        });
    }
}
