/*
 * Holds one empty WhenAvailable listener for Frame values, created with each instance.
 */
package com.webank.mbank.wecamera.preview;

import com.webank.mbank.wecamera.video.FutureResult;

public class TakeFrameResult {
    private FutureResult.WhenAvailable<Frame> whenAvailable = new FutureResult.WhenAvailable<Frame>() {
    };


}
