/*
 * Marker type with no methods, returned by RecordController.cancel.
 */
package com.webank.mbank.wecamera.video;

public interface RecordCanceler {
}
