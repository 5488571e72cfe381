/*
 * Marker interface with no methods; RecordController extends it.
 */
package com.webank.mbank.wecamera.video;

public interface RecordStopper {
}
