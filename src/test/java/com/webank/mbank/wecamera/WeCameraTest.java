/*
 * Checks the camera layer against Robolectric's shadow camera. Each test declares one front camera
 * with chosen preview sizes and fps ranges, or works on fixed lists. The tests open that camera
 * through CameraProviders and follow the selected config into the hardware parameters, trace the
 * size and fps rules of CameraConfigSelectors, and apply a V1BatchParameterOperator to a bare
 * parameter set. They also stop a fake recorder through WeAsyncCameraRecorder and
 * WeRecordController on a single-thread executor. The CameraErrors callback is installed in one
 * test and cleared at its end.
 */
package com.webank.mbank.wecamera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.config.CameraConfigSelectors;
import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.feature.Fps;
import com.webank.mbank.wecamera.config.feature.Size;
import com.webank.mbank.wecamera.config.utils.V1CameraConvector;
import com.webank.mbank.wecamera.error.CameraErrors;
import com.webank.mbank.wecamera.error.CameraException;
import com.webank.mbank.wecamera.hardware.CameraDevice;
import com.webank.mbank.wecamera.hardware.CameraProviders;
import com.webank.mbank.wecamera.hardware.v1.CameraV1;
import com.webank.mbank.wecamera.hardware.v1.V1BatchParameterOperator;
import com.webank.mbank.wecamera.hardware.v1.V1ParameterOperator;
import com.webank.mbank.wecamera.video.CameraRecorder;
import com.webank.mbank.wecamera.video.RecordResult;
import com.webank.mbank.wecamera.video.Result;
import com.webank.mbank.wecamera.video.WeAsyncCameraRecorder;
import com.webank.mbank.wecamera.video.WeRecordController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class WeCameraTest {

    /** Declares the phone's only camera, a front one, and what it supports; returns its parameters. */
    private static Camera.Parameters declareFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        info.orientation = 270;
        // Registers id 0 as the only camera, so any request for a back camera has nothing to open.
        ShadowCamera.addCameraInfo(0, info);
        Camera camera = Camera.open(0);
        Camera.Parameters supported = camera.getParameters();
        supported.set("preview-size-values", "640x480,1920x1080,320x240,1280x720");
        supported.set("preview-fps-range-values", "(15000,15000),(10000,30000),(30000,30000)");
        // Releasing lets the code under test open id 0 again. The parameters object stays usable
        // on its own, as the batch test shows.
        camera.release();
        return supported;
    }

    @Test
    public void opensTheFrontCameraAppliesTheSelectedPreviewRunsItAndReleasesIt() {
        declareFrontCamera();
        List<CameraException> errors = new ArrayList<>();
        // The callback is static. It is reset to null at the end so that later tests do not add to
        // this list.
        CameraErrors.setCallback(errors::add);

        // No back camera was declared, so the open fails: it returns null and reports exactly one
        // TYPE_OPEN error.
        assertNull(CameraProviders.createProvider().createDevice().openCamera(CameraFacing.BACK));
        assertEquals(1, errors.size());
        assertEquals(CameraException.TYPE_OPEN, errors.get(0).type());

        CameraDevice device = CameraProviders.createProvider().createDevice();
        CameraV1 front = (CameraV1) device.openCamera(CameraFacing.FRONT);
        CameraConfig config = device.selectConfig(new CameraConfigSelectors().previewSize(new Size(720, 1280), 0).previewFps(30));
        assertEquals(new Size(1280, 720), config.previewSize());
        Camera camera = front.getHardwareCamera();
        Camera.Parameters applied = camera.getParameters();
        assertEquals(1280, applied.getPreviewSize().width);
        assertEquals(720, applied.getPreviewSize().height);
        int[] fps = new int[2];
        applied.getPreviewFpsRange(fps);
        // Camera fps ranges are in frames per second times 1000, so 30 fps is written as the range
        // 30000 to 30000.
        assertArrayEquals(new int[]{30000, 30000}, fps);
        assertEquals(new Size(1280, 720), device.getPreviewParameter().getPreviewSize());

        // The preview is started through the device's preview processor but stopped and released
        // through the device itself. The shadow camera tracks each state change.
        device.getPreviewProcessor().startPreview();
        assertTrue(shadowOf(camera).isPreviewing());
        device.stopPreview();
        assertFalse(shadowOf(camera).isPreviewing());
        device.release();
        assertTrue(shadowOf(camera).isReleased());
        // Only the error from the failed back-camera open is present, so the successful path
        // reported none.
        assertEquals(1, errors.size());
        CameraErrors.setCallback(null);
    }

    @Test
    public void previewSizeIsTheExactOrLargestOfTheWantedRatioElse640x480() {
        // Sorted largest first, as the device collects them; 320x240 is below the smallest usable area.
        List<Size> sizes = V1CameraConvector.toSortedSizes(declareFrontCamera().getSupportedPreviewSizes());
        assertEquals(Arrays.asList(new Size(1920, 1080), new Size(1280, 720), new Size(640, 480), new Size(320, 240)), sizes);
        // A portrait display on a sensor turned by 90 degrees compares each size turned.
        assertEquals(new Size(1280, 720), new CameraConfigSelectors().previewSize(new Size(720, 1280), 0).selectPreviewSize(sizes, 90));
        // Both the wish and the list are given 90 here, and the exact 640x480 comes back.
        assertEquals(new Size(640, 480), new CameraConfigSelectors().previewSize(new Size(640, 480), 90).selectPreviewSize(sizes, 90));
        // No listed size has the exact shape of 1080x2340, yet the test expects 1920x1080. So for
        // this wish the 16:9 sizes count as the wanted ratio, and the largest of them is taken.
        assertEquals(new Size(1920, 1080), new CameraConfigSelectors().previewSize(new Size(1080, 2340), 0).selectPreviewSize(sizes, 90));
        // A 3:4 wish matches both 640x480 and 320x240 turned. 320x240 is too small, so 640x480 is
        // taken.
        assertEquals(new Size(640, 480), new CameraConfigSelectors().previewSize(new Size(240, 320), 0).selectPreviewSize(sizes, 90));
        // A square wish matches no listed ratio, so the 640x480 fallback is used.
        assertEquals(new Size(640, 480), new CameraConfigSelectors().previewSize(new Size(1000, 1000), 0).selectPreviewSize(sizes, 90));
        // The fallback exists only when 640x480 is listed. Without it the same wish gives null.
        assertNull(new CameraConfigSelectors().previewSize(new Size(1000, 1000), 0)
                .selectPreviewSize(Arrays.asList(new Size(1920, 1080), new Size(1280, 720)), 90));
        assertNull(new CameraConfigSelectors().selectPreviewSize(sizes, 90));
    }

    @Test
    public void fpsIsTheNarrowestRangeHoldingTheWantedRateElseTheNearestTop() {
        List<Fps> ranges = V1CameraConvector.toFpsList(Arrays.asList(
                new int[]{15000, 15000}, new int[]{10000, 30000}, null, new int[]{30000, 30000}, new int[]{60000, 60000}));
        // The null entry is skipped, so five arrays give four ranges.
        assertEquals(4, ranges.size());
        // Both (10000,30000) and (30000,30000) hold 30 fps. The narrower one wins, so min is
        // 30000.
        assertEquals(30000, new CameraConfigSelectors().previewFps(30).selectFps(ranges).min());
        // Only (10000,30000) holds 20 fps.
        assertEquals(10000, new CameraConfigSelectors().previewFps(20).selectFps(ranges).min());
        // No range holds 50 fps. The tops lie 35000, 20000, 20000 and 10000 away from 50000, so
        // the nearest is (60000,60000).
        assertEquals(60000, new CameraConfigSelectors().previewFps(50).selectFps(ranges).min());
        // Without an fps wish nothing is selected.
        assertNull(new CameraConfigSelectors().selectFps(ranges));
    }

    @Test
    public void batchOperatorKeepsTheCamerasOwnValuesForUnselectedOnesAndLetsTheFirstExtraStepWin() {
        Camera.Parameters params = declareFrontCamera();
        V1ParameterOperator macro = (p, camera) -> p.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
        V1ParameterOperator infinity = (p, camera) -> p.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
        // Both extra operators set the focus mode. They are added macro first, then infinity.
        CameraConfigSelectors selectors = new CameraConfigSelectors().addConfigOperate(macro).addConfigOperate(infinity);

        // The config has no preview size and a 15 fps range. It is applied with a CameraV1 that
        // was never opened.
        new V1BatchParameterOperator(selectors, new CameraConfig(null, new Fps(15000, 15000))).apply(params, new CameraV1());

        // The null preview size leaves the width the parameters already had, 640.
        assertEquals(640, params.getPreviewSize().width);
        // MACRO remains even though INFINITY was added after it.
        assertEquals(Camera.Parameters.FOCUS_MODE_MACRO, params.getFocusMode());
        int[] fps = new int[2];
        params.getPreviewFpsRange(fps);
        assertArrayEquals(new int[]{15000, 15000}, fps);
    }

    @Test
    public void aRunningRecordStopsOnTheExecutorAndACancelStopsItAndReleasesTheLatch() {
        RecordResult stopped = new RecordResult();
        // A one-element array lets the anonymous recorder change the flag that the test also
        // reads.
        boolean[] recording = {true};
        CameraRecorder recorder = new CameraRecorder() {
            @Override
            public boolean isRecording() {
                return recording[0];
            }

            @Override
            public Result<RecordResult> stopRecord() {
                recording[0] = false;
                // The Result's get hands back the same RecordResult instance, which assertSame
                // checks below.
                return () -> stopped;
            }
        };
        ExecutorService executor = Executors.newSingleThreadExecutor();
        WeAsyncCameraRecorder async = new WeAsyncCameraRecorder(recorder, executor);
        assertTrue(async.isRecording());
        // get returns the fake's result, and the next line shows the stop has taken effect by the
        // time get returns.
        assertSame(stopped, async.stopRecord().get());
        assertFalse(async.isRecording());

        // Marks the fake as recording again so that cancel has a recording to stop.
        recording[0] = true;
        CountDownLatch latch = new CountDownLatch(1);
        WeRecordController controller = new WeRecordController(recorder, executor, latch);
        // cancel returns the controller itself. By the time it returns, the recording is stopped
        // and the latch is counted down to zero.
        assertSame(controller, controller.cancel());
        assertFalse(recording[0]);
        assertEquals(0, latch.getCount());
        // Shutting down ends the executor's thread once its queued work is done.
        executor.shutdown();
    }
}
