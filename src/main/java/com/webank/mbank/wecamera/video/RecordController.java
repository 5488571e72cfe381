/*
 * Combines the canceler and stopper roles; WeRecordController's cancel returns the controller
 * itself.
 */
package com.webank.mbank.wecamera.video;

public interface RecordController extends RecordCanceler ,RecordStopper {
    RecordCanceler cancel();
}
