/*
 * Sends user feedback with the app's logs attached. submitFeedback runs packLogs on the schedulers
 * set by RxThreadUtil.ioThread(). packLogs flushes the logs, deletes old archives from the log
 * folder, copies in an optional extra file and zips the folder. The resulting path goes to
 * FeedbackManager.sendFeedback through sendFeedback2. A failure is logged under the initFeedback
 * tag.
 */
package com.dallevex.feedback;

import com.synolix.ox.utils.FileUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.RxThreadUtil;
import com.synolix.ox.utils.ZipUtil;
import com.dallevex.mtp.feedback.FeedbackManager;
import com.dallevex.mtp.feedback.api.IProgressListener;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class InitFeedback {

    public static void submitFeedback(String title, String content, String extraFile, String contact, String logPath) {
        // fromCallable defers packing until subscribe; packLogs never returns null, which
        // fromCallable would reject.
        Observable.fromCallable(() -> packLogs(logPath, extraFile))
                .compose(RxThreadUtil.ioThread())
                .subscribe(path -> sendFeedback2(title, content, contact, path),
                        throwable -> Timber.tag("initFeedback").e(throwable, "submitFeedback failed"));
    }

    private static String packLogs(String logPath, String extraFile) throws Exception {
        // Flushed first so that log lines still buffered are in the files before they are zipped.
        KLog.flushToDisk();

        if (Kits.File.exists(logPath)) {
            List<String> files = Kits.File.listFilePaths(logPath);
            List<String> delList = new ArrayList<>();
            // Matching is on the full path, so any file ending in zip, or whose path contains
            // logs-channel, is deleted and earlier archives are not packed again.
            for (String file : files) {
                if (file.endsWith("zip")) {
                    delList.add(file);
                } else if (file.indexOf("logs-channel") != -1) {
                    delList.add(file);
                }
            }
            for (String src : delList) {
                Kits.File.delete(src);
            }

            File toFile = null;
            if (Kits.NonEmpty.check(extraFile)) {
                String name = FileUtil.getFileName(extraFile);
                // copied into the log folder so that it is packed with the logs
                toFile = new File(logPath, name);
                if (toFile.exists()) {
                    toFile.delete();
                }
                FileUtil.copy(extraFile, toFile.getPath());
            }

            // No separator is added: logPath "/x/log/" with time 123 gives "/x/log/123.zip" inside
            // the folder, but "/x/log" gives "/x/log123.zip" beside it.
            String zipLogPath = logPath + System.currentTimeMillis() + ".zip";
            ZipUtil.zip(logPath, zipLogPath);

            if (toFile != null) {
                Kits.File.delete(toFile.getAbsolutePath());
            }

            return zipLogPath;
        }
        // When the folder does not exist, the folder path itself is passed on as the attachment.
        return logPath;
    }

    private static void sendFeedback2(String title, String content, String contact, String zipLogPath) throws Exception {
        // Each callback only logs, and progress and oversize reports are ignored.
        FeedbackManager.getInstance().sendFeedback(title, content, contact, zipLogPath, new IProgressListener() {
            @Override
            public void onSuccess() {
                Timber.tag("initFeedback").e("sendFeedback onSuccess");
            }

            @Override
            public void onFail(String s) {
                Timber.tag("initFeedback").e("sendFeedback failed + msg = " + s + " code");
            }

            @Override
            public void onFail(int code, String msg) {
                Timber.tag("initFeedback").e("sendFeedback failed + msg = " + msg + " code");
            }

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onLogFileSizeTooLarge(long logSize) {
            }
        });
    }
}
