/*
 * Routes upload SDK events to the listener attached to each upload. The private constructor builds
 * one UploadManager whose UploadResponse looks up the matching UploadParamEx in uploadParams. Most
 * events are matched by fid and query progress is matched by vid. Each event is then forwarded to
 * that param's UploadCallback as an UploadStatus with a vid and a progress value. Init stores the
 * vid on the param, while error, finish, stop and cancel remove the param, so later events for the
 * same fid find nothing and are ignored.
 */
package com.dallevex.hyvideo.upload;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.utils.Kits;
import com.dallevex.sdk.uploader.UploadConfig;
import com.dallevex.sdk.uploader.UploadManager;
import com.dallevex.sdk.uploader.UploadResponse;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class HYUploadManager {
    /**
     * Chosen by debug mode in the constructor; because the field is static, each construction
     * overwrites it.
     */
    private static String chunkSize = "1048576";
    String logTag = "HYUploadManager";
    private UploadManager uploader;
    /**
     * Uploads the callbacks can resolve, keyed by param, with the vid as value once onUploadInit
     * stores it; lookups scan the keys, not the values.
     */
    private Map<UploadParamEx, String> uploadParams;

    private HYUploadManager() {
        chunkSize = OXBaseApplication.getInstance().isDebugMode() ? "1048576" : "1048577";
        uploadParams = new HashMap<>();
        // The last argument passes the app's debug flag to the SDK; the config passes 2 to
        // multitread and logs under Kits.Path.getLogPath().
        uploader = new UploadManager(OXBaseApplication.getApp(), new UploadResponse() {

            // 初始化成功的回调接口
            @Override
            public void onUploadInit(String uploadId, String vid) {
                Timber.tag(logTag).d("onUploadInit, fid=" + uploadId + ", vid=" + vid);
                // The vid is set on the param before the INIT callback so that the listener and
                // all later events report it; INIT always reports progress 0.
                UploadParamEx model = findByFid(uploadId);
                if (model != null) {
                    model.setVid(vid);
                    uploadParams.put(model, vid);
                    model.getCallback().onStatusChanged(UploadStatus.INIT, vid, 0);
                }


            }

            // 上传进度的回调接口
            @Override
            public void onProgress(String uploadId, int progress) {
                Timber.tag(logTag).d("onProgress, fid=" + uploadId + ", progress=" + progress);
                UploadParamEx model = findByFid(uploadId);
                if (model != null) {
                    // Progress passes through unchanged, paired with the vid recorded at init.
                    model.getCallback().onStatusChanged(UploadStatus.PROGRESS, model.getVid(), progress);
                }
            }

            // 上传错误的回调接口
            @Override
            public void onError(String uploadId, String vid, int error, int retCode, String msg) {
                Timber.tag(logTag).d("onError, fid=" + uploadId + ", code=" + error + ", retCode=" + retCode + ", msg=" + msg);
                UploadParamEx param = findByFid(uploadId);
                if (param != null) {
                    // Removal happens before the callback; ERROR, STOP and CANCEL all report
                    // progress -1, while FINISH reports 100.
                    uploadParams.remove(param);
                    param.getCallback().onStatusChanged(UploadStatus.ERROR, param.getVid(), -1);
                }
            }

            // 完成上传的回调接口
            @Override
            public void onFinish(String uploadId, int size, String vid) {
                Timber.tag(logTag).d("onFinish, fid=" + uploadId + ", value=" + size);
                UploadParamEx param = findByFid(uploadId);
                if (param != null) {
                    uploadParams.remove(param);
                    param.getCallback().onStatusChanged(UploadStatus.FINISH, param.getVid(), 100);
                }
            }

            @Override
            public void onStop(String uploadId) {
                Timber.tag(logTag).d("onStop, fid=" + uploadId);
                UploadParamEx param = findByFid(uploadId);
                if (param != null) {
                    uploadParams.remove(param);
                    param.getCallback().onStatusChanged(UploadStatus.STOP, param.getVid(), -1);
                }
            }

            @Override
            public void onCancel(String uploadId) {
                UploadParamEx param = findByFid(uploadId);
                if (param != null) {
                    uploadParams.remove(param);
                    param.getCallback().onStatusChanged(UploadStatus.CANCEL, param.getVid(), -1);
                }
            }

            // 重复上传校验进度的回调接口
            @Override
            public void onQueryProgress(String vid, int progress) {
                // Matched by vid rather than fid, and unlike the terminal events it leaves the
                // param registered.
                UploadParamEx param = findByVid(vid);
                if (param != null) {
                    param.getCallback().onStatusChanged(UploadStatus.QUERY, param.getVid(), progress);
                }
            }

        }, new UploadConfig.Builder()
                .multitread(2)
                .logPath(Kits.Path.getLogPath())
                .build(), OXBaseApplication.getInstance().isDebugMode());
    }

    /**
     * Linear scan that returns the first param whose fid equals the given id ignoring case, or
     * null when none matches, for example for an event that arrives after the upload was removed.
     */
    UploadParamEx findByFid(String fid) {
        for (Map.Entry<UploadParamEx, String> entry : uploadParams.entrySet()) {
            if (entry.getKey().getFid().equalsIgnoreCase(fid)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Same scan as findByFid, but compares vid.
     */
    UploadParamEx findByVid(String vid) {
        for (Map.Entry<UploadParamEx, String> entry : uploadParams.entrySet()) {
            if (entry.getKey().getVid().equalsIgnoreCase(vid)) {
                return entry.getKey();
            }
        }
        return null;
    }


    public enum UploadStatus {
        INIT, PROGRESS, ERROR, FINISH, STOP, CANCEL, QUERY;
    }
}
