/*
 * Keeps a list of picture transforms, and the constructor seeds it with one empty transform over
 * byte arrays.
 */
package com.webank.mbank.wecamera.picture;

import java.util.ArrayList;
import java.util.List;

public class TakePictureResult {
    private List<PictureTransform> transforms = new ArrayList<>();

    public TakePictureResult(){
        transforms.add(new PictureTransform<byte[]>() {

        });
    }

    public interface PictureTransform<T> {
    }


}
