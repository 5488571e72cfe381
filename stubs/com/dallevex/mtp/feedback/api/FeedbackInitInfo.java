// Stand-in for the feedback SDK's settings (outside code, not served).
package com.dallevex.mtp.feedback.api;

public class FeedbackInitInfo {
    public String appId;
    public String logDirectory;
    public String logNamePrefix;
    public String logNameSuffix;
}
