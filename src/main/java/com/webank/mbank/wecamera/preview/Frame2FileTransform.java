/*
 * Declares a transform from a preview Frame to a File, with an empty constructor.
 */
package com.webank.mbank.wecamera.preview;

import com.webank.mbank.wecamera.utils.Transform;

import java.io.File;

public class Frame2FileTransform implements Transform<Frame , File>{
    public Frame2FileTransform(){

    }
}
