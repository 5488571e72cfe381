/*
 * Builds a FeedbackInitInfo once, when the class loads, that gives the log folder and the log file
 * prefix and suffix. It also exposes that folder, ending in the platform separator, as
 * logDirectory.
 */
package com.dallevex.feedback;

import com.synolix.ox.utils.PathUtil;
import com.dallevex.mtp.feedback.api.FeedbackInitInfo;

import java.io.File;

public class CommonUtils {
    public static String logDirectory;
    private static String defaultValue = "";
    private static final FeedbackInitInfo feedbackInitInfo = new FeedbackInitInfo();
    static {
        feedbackInitInfo.appId = "900";
        logDirectory = PathUtil.getPath("log", true) + File.separator;
        feedbackInitInfo.logDirectory = logDirectory;
        feedbackInitInfo.logNamePrefix = "logs-";
        feedbackInitInfo.logNameSuffix = ".xlog";
    }
}
