package com.webank.mbank.wecamera.picture;

import com.webank.mbank.wecamera.utils.Transform;

import java.io.File;

/**
 * Transforms a picture result into a file.
 */
public class FileTransform implements Transform<PictureResult , File>{
    /**
     * Transform declares no methods, so nothing is overridden here.
     */
    public FileTransform(){

    }
}
