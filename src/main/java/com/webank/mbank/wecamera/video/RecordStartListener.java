/*
 * Marker interface with no methods; RecordListener implements it.
 */
package com.webank.mbank.wecamera.video;

public interface RecordStartListener {
}
