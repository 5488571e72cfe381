// Stand-in for the HY uploader SDK (native, not served; no upload server is rebuilt): takes its settings and
// uploads nothing. Only its constructor is called.
package com.dallevex.sdk.uploader;

import android.content.Context;

public class UploadManager {
    public UploadManager(Context context, UploadResponse response, UploadConfig config, boolean debug) {
    }
}
