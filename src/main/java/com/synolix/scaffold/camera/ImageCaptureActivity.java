/*
 * Runs a camera screen on the android.hardware.Camera API. It previews, takes one photo, saves it
 * as a JPEG under the app's external files directory and returns its Uri as the activity result.
 * initView sets up touch handling and the surface callback, then opens the camera once the CAMERA
 * permission is held. openCamera configures sizes, orientation and the surface layout, and
 * startPreviewIfReady starts preview only when both the surface and the camera exist. Shooting
 * hides the capture bar, processes the JPEG in the picture callback and shows the confirm bar,
 * where retake restarts preview and confirm finishes. squareCrop, read from the launch intent,
 * switches between a centered square crop with masks and a screen-ratio full frame.
 */
package com.synolix.scaffold.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.PermissionChecker;
import androidx.exifinterface.media.ExifInterface;

import butterknife.BindView;
import butterknife.OnClick;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.ox.utils.ImageUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.scaffold.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageCaptureActivity extends OXBaseActivity {

    @BindView(R.id.surface_view) SurfaceView mSurfaceView;
    @BindView(R.id.frame_view) View mFrameView;
    @BindView(R.id.focus_iv) ImageView mFocusIv;
    @BindView(R.id.mask_up) View mMaskUp;
    @BindView(R.id.mask_down) View mMaskDown;
    @BindView(R.id.capture_fl) FrameLayout mCaptureFl;
    @BindView(R.id.confirm_ll) LinearLayout mConfirmLl;

    private Camera camera;
    /**
     * True for square mode. handleIntent sets it from the launch extra, and openCamera and the
     * picture callback read it.
     */
    private boolean squareCrop = false;

    /**
     * Destination JPEG, named from the current time in initView so each activity instance writes
     * its own file; retakes overwrite it.
     */
    private File photoFile = null;

    /**
     * surfaceReady tracks the surface lifecycle. previewStarted keeps surfaceCreated and
     * surfaceChanged from restarting a running preview, and both reset when the surface is
     * destroyed.
     */
    private boolean surfaceReady = false;
    private GestureDetector surfaceGestureDetector = null;
    private GestureDetector focusGestureDetector = null;
    private boolean previewStarted = false;
    /**
     * previewSize drives the surface's aspect ratio and the square masks in openCamera.
     */
    private Camera.Size previewSize, pictureSize;

    /**
     * Passed directly as the camera id to Camera.open and Camera.getCameraInfo. It starts on the
     * front camera and onClickSwitch toggles it.
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;

    /**
     * Launches square mode with request code 1; the caller receives RESULT_OK and the photo's file
     * Uri in onActivityResult.
     */
    public static void startSquareCapture(Activity activity) {
        Intent intent = new Intent(activity, ImageCaptureActivity.class);
        intent.putExtra(extraObjectKey, true);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Launches full-frame mode with request code 2.
     */
    public static void startFullCapture(Activity activity) {
        Intent intent = new Intent(activity, ImageCaptureActivity.class);
        intent.putExtra(extraObjectKey, false);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_capture;
    }

    @Override
    public void initView(View rootView) {
        String fileName = System.currentTimeMillis() + "_shot.jpg";
        photoFile = new File(getExternalFilesDir(null), fileName);

        // A tap on the preview turns the touch point into a metering area in the camera's [-1000,
        // 1000] coordinate space.
        surfaceGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                float x = e.getX();
                float y = e.getY();
                // Half-width of the area around the touch in view pixels, so the area is 200 by
                // 200 pixels before mapping.
                int padding = 100;
                //将点击事件的位置扩展一下，然后转换成[-1000, 1000]的范围
                Rect touchRect = new Rect((int)(x - padding), (int)(y - padding), (int)(x + padding), (int)(y + padding));
                // The view rect is mapped into sensor space through the inverse of the
                // sensor-to-view transform: mirror for the front camera, display rotation, then
                // scale and shift onto the surface.
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraFacing, info);
                Matrix areaMatrix = new Matrix();
                areaMatrix.setScale(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? -1f : 1f, 1f);
                areaMatrix.postRotate(getDisplayOrientation(cameraFacing));
                areaMatrix.postScale(mSurfaceView.getWidth() / 2000f, mSurfaceView.getHeight() / 2000f);
                areaMatrix.postTranslate(mSurfaceView.getWidth() / 2f, mSurfaceView.getHeight() / 2f);
                // Example: a 1080x1920 surface, back camera, display orientation 90, tap at the
                // center (540, 960). The rect (440, 860, 640, 1060) shifts to (-100, -100, 100,
                // 100) and scales to about ±185 by ±104. The -90 degree rotation then gives (-104,
                // -185, 104, 185).
                areaMatrix.invert(areaMatrix);
                RectF areaRectF = new RectF(touchRect);
                areaMatrix.mapRect(areaRectF);
                Rect areaRect = new Rect(Math.round(areaRectF.left), Math.round(areaRectF.top),
                        Math.round(areaRectF.right), Math.round(areaRectF.bottom));
                // Each edge is clamped on its own into [-1000, 1000], so a tap near a view edge
                // yields an area cut off at the border rather than shifted inward.
                if(areaRect.left < -1000) {
                    areaRect.left = -1000;
                } else if(areaRect.left > 1000) {
                    areaRect.left = 1000;
                }
                if(areaRect.top < -1000) {
                    areaRect.top = -1000;
                } else if(areaRect.top > 1000) {
                    areaRect.top = 1000;
                }
                if(areaRect.right < -1000) {
                    areaRect.right = -1000;
                } else if(areaRect.right > 1000) {
                    areaRect.right = 1000;
                }
                if(areaRect.bottom < -1000) {
                    areaRect.bottom = -1000;
                } else if(areaRect.bottom > 1000) {
                    areaRect.bottom = 1000;
                }
                System.out.println(Kits.GsonUtil.toJson(areaRect));
                // Only metering is set here, with weight 1, and focus stays in the mode chosen in
                // openCamera. Nothing changes on devices that report zero metering areas.
                List<Camera.Area> list = new ArrayList<>();
                list.add(new Camera.Area(areaRect, 1));
                Camera.Parameters parameters = camera.getParameters();
                if(parameters.getMaxNumMeteringAreas() > 0) {
                    parameters.setMeteringAreas(new ArrayList<>(list));
                    camera.setParameters(parameters);
                }
                // SimpleOnGestureListener.onDown returns false, so the down is not reported as
                // consumed.
                return super.onDown(e);
            }
        });

        // A tap anywhere on the root view shows the focus indicator centered on the touch point
        // for 1.5 seconds.
        focusGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(final MotionEvent e) {
                final float downX = e.getX();
                final float downY = e.getY();
                // Positioning waits for the next layout pass because the icon may still be GONE
                // with zero size. The listener removes itself so it runs once per tap.
                mFocusIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mFocusIv.setX(downX - mFocusIv.getWidth() * 0.5f);
                        mFocusIv.setY(downY - mFocusIv.getHeight() * 0.5f);
                        mFocusIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                mFocusIv.setVisibility(View.VISIBLE);
                // Each tap posts its own hide on the application's main handler.
                OXBaseApplication.obtainMainHandler().postDelayed(() -> hideFocus(), 1500);
                return super.onDown(e);
            }

            private void hideFocus() {
                mFocusIv.setVisibility(View.GONE);
            }
        });
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return focusGestureDetector.onTouchEvent(event);
            }
        });
        // Touches on the surface feed the metering detector; those on the root view feed the
        // indicator detector.
        mSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return surfaceGestureDetector.onTouchEvent(event);
            }
        });

        SurfaceHolder holder = mSurfaceView.getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // Preview needs both a surface and an open camera, and either can arrive first.
                // startPreviewIfReady is called from both sides and starts preview only when both exist.
                surfaceReady = true;
                if(!previewStarted) {
                    startPreviewIfReady();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                // Retries here so a start that was skipped or failed in surfaceCreated can happen
                // once the surface has a size.
                if(!previewStarted) {
                    startPreviewIfReady();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // The camera stays open; the next surfaceCreated sets the preview display again
                // through startPreviewIfReady.
                surfaceReady = false;
                previewStarted = false;
            }
        });

        // The capture bar stays hidden until a camera is opened, so onClickShot cannot run while
        // camera is still null.
        mCaptureFl.setVisibility(View.GONE);
        mConfirmLl.setVisibility(View.GONE);
        if(PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA) == PermissionChecker.PERMISSION_GRANTED) {
            mCaptureFl.setVisibility(View.VISIBLE);
            openCamera();
        } else {
            // The callback receives a Boolean grant result; a denial finishes the activity without
            // a result.
            requestPermissions(new ACallbackP() {
                @Override
                public void call(Object arg0) {
                    onGranted((Boolean) arg0);
                }

                public void onGranted(Boolean granted) {
                    if(granted) {
                        mCaptureFl.setVisibility(View.VISIBLE);
                        openCamera();
                    } else {
                        finish();
                    }
                }
            }, true, new String[]{Manifest.permission.CAMERA});
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing intent or extra means full-frame mode.
        this.squareCrop = intent != null && intent.getBooleanExtra(extraObjectKey, false);
    }

    @OnClick(R.id.shot_iv) void onClickShot() {
        // Hiding the capture bar at once blocks a second takePicture while this one is in flight.
        mCaptureFl.setVisibility(View.GONE);
        // takePicture stops the preview. It restarts only through retake, and the confirm bar
        // shows once the photo is saved.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // data holds the JPEG bytes, since only the JPEG callback is passed.
                Bitmap cameraBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                Bitmap resultBitmap;
                Matrix matrix = new Matrix();
                // The front-camera image is mirrored horizontally, as its preview is.
                if(cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    matrix.preScale(-1f, 1f);
                }
                if(squareCrop) {
                    // The square uses the shorter side and is centered on the longer one. A
                    // 1920x1080 frame crops from x = 960 - 540 = 420, giving a 1080x1080 image.
                    if(cameraBitmap.getWidth() >= cameraBitmap.getHeight()) {
                        resultBitmap = Bitmap.createBitmap(cameraBitmap, cameraBitmap.getWidth() / 2 - cameraBitmap.getHeight() / 2, 0, cameraBitmap.getHeight(), cameraBitmap.getHeight(), matrix, false);
                    } else {
                        resultBitmap = Bitmap.createBitmap(cameraBitmap, 0, cameraBitmap.getHeight() / 2 - cameraBitmap.getWidth() / 2, cameraBitmap.getWidth(), cameraBitmap.getWidth(), matrix, false);
                    }
                } else {
                    resultBitmap = Bitmap.createBitmap(cameraBitmap, 0, 0, cameraBitmap.getWidth(), cameraBitmap.getHeight(), matrix, false);
                }
                // A retake replaces the earlier file at the same path.
                if(photoFile.exists()) {
                    photoFile.delete();
                }
                ImageUtil.saveBitmap(resultBitmap, photoFile.getPath(), false);

                //处理选装
                ExifInterface ei;
                try {
                    // Reads the orientation tag of the file just written. Tags 6, 8 and 3 rotate
                    // by 90, 270 and 180 degrees, and tag 0 also rotates by 90. The rotated bitmap
                    // is saved over the same file; any other tag leaves the file as first saved.
                    ei = new ExifInterface(photoFile);
                    boolean rotated = false;
                    if(ei.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("6")) {
                        resultBitmap = rotateBitmap(resultBitmap, 90);
                        rotated = true;
                    } else if(ei.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("8")) {
                        resultBitmap = rotateBitmap(resultBitmap, 270);
                        rotated = true;
                    } else if(ei.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("3")) {
                        resultBitmap = rotateBitmap(resultBitmap, 180);
                        rotated = true;
                    }else if(ei.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("0")) {
                        resultBitmap = rotateBitmap(resultBitmap, 90);
                        rotated = true;
                    }
                    if(rotated) {
                        ImageUtil.saveBitmap(resultBitmap, photoFile.getPath(), false);
                    } else {
                        System.out.println("无旋转");
                    }
                } catch(IOException e1) {
                    e1.printStackTrace();
                }
                mConfirmLl.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Rotates about the origin with filtering. createBitmap sizes the result to the rotated
     * bounds, so a 1080x1920 source turned 90 degrees comes back 1920x1080.
     */
    public static Bitmap rotateBitmap (Bitmap source , int angle) {
        int w = source.getWidth();
        int h = source.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, w, h, matrix, true);
    }

    /**
     * Preview restarts on the same camera; the photo file is only replaced on the next shot.
     */
    @OnClick(R.id.retake_tv) void onClickRetake(View view) {
        mCaptureFl.setVisibility(View.VISIBLE);
        mConfirmLl.setVisibility(View.GONE);
        camera.startPreview();
    }

    @OnClick(R.id.confirm_tv) void onClickConfirm(View view) {
        Intent intent = new Intent();
        intent.setData(Uri.fromFile(photoFile));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.switch_iv) void onClickSwitch() {
        // Toggles between the two facings; openCamera then releases the current camera and opens
        // the other.
        switch(cameraFacing) {
            case Camera.CameraInfo.CAMERA_FACING_BACK:
                cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
                break;
            case Camera.CameraInfo.CAMERA_FACING_FRONT:
                cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
                break;
        }
        openCamera();
    }

    /**
     * Releases any open camera before opening the one for cameraFacing, since Camera.open fails
     * while a camera is still held.
     */
    private void openCamera() {
        if(camera != null) {
            camera.stopPreview();
            camera.release();
        }
        camera = Camera.open(cameraFacing);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewFormat(ImageFormat.NV21);

        //支持自动对焦能力才添加
        if(parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        //屏幕宽高比
        if(squareCrop) {
            mFrameView.setVisibility(View.VISIBLE);
            // CameraUtils chooses the sizes: by a minimum side of 1080 in square mode, otherwise
            // by the screen's height-to-width ratio and 1080.
            previewSize = CameraUtils.findSizeByMinSide(parameters.getSupportedPreviewSizes(), 1080);
            pictureSize = CameraUtils.findSizeByMinSide(parameters.getSupportedPictureSizes(), 1080);
        } else {
            mFrameView.setVisibility(View.GONE);
            float ratio = Kits.Dimens.getScreenHeight() * 1.0f / Kits.Dimens.getScreenWidth();
            previewSize = CameraUtils.findSizeByRatio(parameters.getSupportedPreviewSizes(), ratio, 1080);
            pictureSize = CameraUtils.findSizeByRatio(parameters.getSupportedPictureSizes(), ratio, 1080);
        }
        // Picture size is applied only together with a found preview size. Without one, the
        // camera's current preview size is kept for the layout below.
        if(previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        } else {
            previewSize = parameters.getPreviewSize();
        }

        // The same angle also feeds the tap-to-meter transform in initView.
        int orientation = getDisplayOrientation(cameraFacing);
        camera.setDisplayOrientation(orientation);
        camera.setParameters(parameters);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)mSurfaceView.getLayoutParams();
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
        // The surface fills the width and takes its height from the preview's short:long ratio. A
        // 1920x1080 preview gives "1080:1920", so a 1080-wide view is 1920 tall.
        int minSide = Math.min(previewSize.width, previewSize.height);
        int maxSide = Math.max(previewSize.width, previewSize.height);
        layoutParams.dimensionRatio = minSide + ":" + maxSide;
        mSurfaceView.setLayoutParams(layoutParams);

        if(squareCrop) {
            // Each mask gets width:height 1:((long - short) / short / 2). For 1920x1080 that is
            // 1:0.3889, so a 1080-wide band is 420 high, and two bands leave a 1080x1080 window.
            String maskRatio = "1:" + (maxSide - minSide) * 1f / minSide / 2f;
            ConstraintLayout.LayoutParams maskUpLp = (ConstraintLayout.LayoutParams)mMaskUp.getLayoutParams();
            maskUpLp.dimensionRatio = maskRatio;
            mMaskUp.setLayoutParams(maskUpLp);
            ConstraintLayout.LayoutParams maskDownLp = (ConstraintLayout.LayoutParams)mMaskDown.getLayoutParams();
            maskDownLp.dimensionRatio = maskRatio;
            mMaskDown.setLayoutParams(maskDownLp);
        }

        // Starts preview now if the surface already exists; otherwise the surface callback does
        // it.
        startPreviewIfReady();
    }

    private void startPreviewIfReady() {
        // Exceptions, such as a failed setPreviewDisplay, are only printed. previewStarted stays
        // false, so surfaceChanged can retry.
        if(surfaceReady && null != camera) {
            try {
                camera.setPreviewDisplay(mSurfaceView.getHolder());
                camera.startPreview();
                previewStarted = true;
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Computes the clockwise rotation for setDisplayOrientation from the sensor mounting angle and
     * the display rotation, reversing the front result to undo mirroring. Back camera at 90 with
     * rotation 0: (90 - 0 + 360) % 360 = 90. Front camera at 270: (270 + 0) % 360 = 270, then (360
     * - 270) % 360 = 90.
     */
    private int getDisplayOrientation(int cameraId) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (cameraInfo.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing frees the camera for other users; surfaceDestroyed does not release it.
        if(camera != null) {
            camera.stopPreview();
            camera.release();
        }
    }

}
