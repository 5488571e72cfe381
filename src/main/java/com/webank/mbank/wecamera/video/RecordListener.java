/*
 * Abstract listener combining the cancel, start and stop listener roles, declaring no members of
 * its own.
 */
package com.webank.mbank.wecamera.video;

public abstract class RecordListener implements RecordCancelListener, RecordStartListener, RecordStopListener{
}
