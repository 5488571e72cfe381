package com.synolix.scaffold.ugc;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * Host part for Robolectric, whose camera hands the picture callback no bytes: this camera device hands it the
 * JPEG that the test sets.
 */
@Implements(Camera.class)
public class HostCamera extends ShadowCamera {
    public static byte[] jpeg;
    @RealObject
    private Camera camera;

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback picture) {
        picture.onPictureTaken(jpeg, camera);
    }
}
