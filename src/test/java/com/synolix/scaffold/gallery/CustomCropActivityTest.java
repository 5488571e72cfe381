/*
 * Checks the crop path the gallery uses. PhotoUtil.startCrop builds a UCrop request, the test runs
 * CustomCropActivity on it directly and reads back the written image. Native graphics mode lets
 * bitmaps be encoded and decoded at real sizes. A 400×200 source tests both cases: with no maximum
 * size the result is a 200×200 square, and with a 100×100 maximum it is 100×50.
 */
package com.synolix.scaffold.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.synolix.scaffold.util.PhotoUtil;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomCropActivityTest {

    /** PhotoUtil's crop as the gallery starts it; the cropped image's size, read back from the returned Uri. */
    private int[] crop(Activity caller, Uri source, int maxWidth, int maxHeight) {
        PhotoUtil.startCrop(source, maxWidth, maxHeight, caller);
        // startCrop only starts an activity from the caller, and its intent is captured from the
        // caller's shadow.
        Intent request = shadowOf(caller).getNextStartedActivity();
        // Only create() is run, so the result must be set by the end of onCreate.
        ShadowActivity crop = shadowOf(Robolectric.buildActivity(CustomCropActivity.class, request).create().get());
        assertEquals(Activity.RESULT_OK, crop.getResultCode());
        Uri output = UCrop.getOutput(crop.getResultIntent());
        // The returned Uri must be the output Uri the request asked for.
        assertEquals(request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI), output);
        // The image is decoded from the Uri's path, so the output must be a file Uri.
        Bitmap result = BitmapFactory.decodeFile(output.getPath());
        return new int[]{result.getWidth(), result.getHeight()};
    }

    @Test
    public void cropsSquareWithoutSizesAndFitsTheMaximumSizeOtherwise() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        File picture = new File(caller.getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri source = Uri.fromFile(picture);

        // no size: the centred square
        assertEquals(200, crop(caller, source, 0, 0)[0]);
        assertEquals(200, crop(caller, source, 0, 0)[1]);
        // a maximum size: scaled down to fit it, keeping the ratio
        int[] fitted = crop(caller, source, 100, 100);
        // The 400×200 source is scaled to fit 100×100 while keeping its 2:1 ratio. Width is the
        // limit, giving 100×50.
        assertEquals(100, fitted[0]);
        assertEquals(50, fitted[1]);
    }
}
