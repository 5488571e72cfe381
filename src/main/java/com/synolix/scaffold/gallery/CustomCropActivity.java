package com.synolix.scaffold.gallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.UCrop;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen PhotoUtil starts through UCrop: crops the input image around its centre to the aspect ratio
 * asked for, scales it down to fit the maximum size, writes it to the output Uri in the format and quality asked
 * for, and returns that Uri under UCrop.EXTRA_OUTPUT_URI. A failed crop returns RESULT_CANCELED.
 */
public class CustomCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap bitmap = crop(in);
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                bitmap.compress(Bitmap.CompressFormat.valueOf(in.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME)),
                        in.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90), out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Bitmap crop(Intent in) throws Exception {
        Bitmap source;
        try (InputStream stream = getContentResolver().openInputStream(in.getParcelableExtra(UCrop.EXTRA_INPUT_URI))) {
            source = BitmapFactory.decodeStream(stream);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        float aspectX = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float aspectY = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        if (aspectX > 0 && aspectY > 0) {
            // the largest centred region of that ratio
            if (width * aspectY > height * aspectX) {
                width = Math.round(height * aspectX / aspectY);
            } else {
                height = Math.round(width * aspectY / aspectX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        int maxX = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxY = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
            float scale = Math.min((float) maxX / width, (float) maxY / height);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        return cropped;
    }
}
