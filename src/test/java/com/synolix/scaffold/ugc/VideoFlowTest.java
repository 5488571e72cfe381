/*
 * Robolectric tests that drive the video-making flow screen by screen against a LicoServer, with
 * camera, storage and media-store access provided on the host. The screen helpers chain the flow.
 * started takes the next started intent and checks its class; open builds that activity and
 * records its controller and request; back waits for a screen to finish and returns its result to
 * the screen that opened it. The server is read directly through material and video so the app's
 * writes can be compared with it. Saved AI jobs are counted from the app's database. stop destroys
 * every screen that was opened, then the server.
 */
package com.synolix.scaffold.ugc;

import static com.synolix.scaffold.AppStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.mtp.hyns.NS;
import com.duowan.lico.BaseReq;
import com.duowan.lico.GetPlayVideoInfoReq;
import com.duowan.lico.MaterialInfo;
import com.duowan.lico.MaterialReq;
import com.duowan.lico.PlayVideoInfo;
import com.duowan.lico.api.LicoOverseasUI;
import com.duowan.lico.server.LicoServer;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.bean.AIContextBean;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.scaffold.MainActivity;
import com.synolix.scaffold.R;
import com.synolix.scaffold.camera.ImageCaptureActivity;
import com.synolix.scaffold.gallery.CustomCropActivity;
import com.synolix.scaffold.gallery.GalleryActivity;
import com.synolix.scaffold.gallery.ui.FragmentLocalAlbum;
import com.synolix.scaffold.launch.LauncherActivity;
import com.synolix.scaffold.launch.ThirdPartyActivity;
import com.synolix.scaffold.ugc.activity.MaterialGenerateActivity;
import com.synolix.scaffold.ugc.activity.MaterialGuideActivity;
import com.synolix.scaffold.ugc.activity.MaterialPreviewActivity;
import com.synolix.scaffold.ugc.activity.MaterialProcessFinishActivity;
import com.synolix.scaffold.ugc.activity.MaterialStartHelper;
import com.synolix.scaffold.util.MemoryKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The video-making flow against the replacement server: material, photo, upload, AI job and its pushes, finish. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostCamera.class)
public class VideoFlowTest {
    /**
     * The application under test; permissions, started intents and the package manager are all set
     * up and read through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every screen built by open, in opening order, so stop can destroy them.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * Each screen's starting intent, which back needs in order to deliver that screen's result as
     * the answer to its request.
     */
    private final Map<Activity, Intent> requests = new HashMap<>();
    private LicoServer server;

    @Before
    public void start() throws Exception {
        server = LicoServer.start(0);
        System.setProperty(NS.SERVER, server.address());
        // Granted up front so the camera and gallery screens run without permission prompts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Installs the media store that the gallery, the camera and the save button use.
        HostMediaProvider.install();
    }

    /** Closes every screen (a generate screen leaves the long link), so no push reaches the next test. */
    @After
    public void stop() {
        // Reversed so that screens opened later, which were started by earlier ones, are destroyed
        // first.
        Collections.reverse(screens);
        for (ActivityController<? extends Activity> screen : screens) {
            // Tests that destroy a screen themselves leave it destroyed, and such screens are
            // skipped here.
            if (!screen.get().isDestroyed()) {
                screen.destroy();
            }
        }
        server.stop();
        System.clearProperty(NS.SERVER);
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) throws Exception {
        // Builds the activity class named in the intent and runs it through create, start and
        // resume.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        screens.add(screen);
        requests.put(screen.get(), intent);
        // Unchecked: the caller's expected type must match the intent's class, or the cast fails
        // at the caller.
        return (T) screen.get();
    }

    private Activity host() throws Exception {
        // A bare Activity used only as the starting screen for the static start helpers.
        return open(new Intent(app, Activity.class));
    }

    /** The intent of the screen started next, which must be of this class. */
    private static Intent started(Class<? extends Activity> expected) throws InterruptedException {
        // Every screen's starts are read from the application's shadow, so this waits for
        // whichever screen starts next.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Taking the intent removes it from the queue, so each start is matched once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private <T extends Activity> T next(Class<T> expected) throws Exception {
        // Waits for the next start, checks its class, then opens that screen for real.
        return open(started(expected));
    }

    /** Hands a finished screen's result to the screen that started it. */
    private void back(Activity child, Activity parent) throws InterruptedException {
        // Waits until the child finishes, so its result code and data are final.
        await(child::isFinishing);
        // Uses the child's own request intent so the parent receives the result exactly as on a
        // device.
        shadowOf(parent).receiveResult(requests.get(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean shows(Activity screen, int id) {
        return screen.findViewById(id).isShown();
    }

    private static MaterialInfo material(long id) {
        // Asks the server through the app's own request service and blocks for the first answer,
        // giving the material as the app would see it.
        return RouteServiceManager.getHalService().request(NS.get(LicoOverseasUI.class)
                .getMaterial(new MaterialReq(new BaseReq(), id))).blockingFirst().materialInfo;
    }

    private static PlayVideoInfo video(long id) {
        // Reads a video's current record from the server, used to check what the app's job has
        // done to it.
        return RouteServiceManager.getHalService().request(NS.get(LicoOverseasUI.class)
                .getPlayVideoInfo(new GetPlayVideoInfoReq(new BaseReq(), id))).blockingFirst().playVideoInfo;
    }

    /** A JPEG file: a face-like picture (two colours), or one flat colour. */
    private File picture(String name, boolean flat) throws IOException {
        // Written under the app's external files folder, which the camera and gallery screens can
        // read.
        File file = new File(app.getExternalFilesDir(null), name);
        Files.write(file.toPath(), jpeg(flat));
        return file;
    }

    private static byte[] jpeg(boolean flat) {
        // 120 by 160 pixels with a skin-tone ground; the non-flat version adds a darker 60 by 60
        // square covering x 30 to 89 and y 50 to 109, near the centre.
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 160, 120));
        if (!flat) {
            bitmap.setPixel(60, 80, Color.BLACK);
            for (int x = 30; x < 90; x++) {
                for (int y = 50; y < 110; y++) {
                    bitmap.setPixel(x, y, Color.rgb(90, 60, 40));
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90; the bytes are used both as picture files and as the camera's shot.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static long savedJobs() {
        // Number of AI jobs saved in the app's database; a job is written when generation starts
        // and removed when it finishes or is cancelled.
        return OXBaseApplication.getInstance().getDaoSession().getAIContextBeanDao().count();
    }

    @Test
    public void aFirstTimeGuideLeadsToThePreviewAndShowsOnce() throws Exception {
        // The guide shows only the first time a material is started: the first start goes through
        // the guide, the second goes straight to the preview.
        Activity home = host();
        MaterialInfo material = material(101);
        MaterialStartHelper.start(home, material);
        MaterialGuideActivity guide = next(MaterialGuideActivity.class);
        guide.findViewById(R.id.next_tv).performClick();
        assertEquals("Dance Party", text(next(MaterialPreviewActivity.class), R.id.title_tv));
        // Moving on from the guide finishes it, so back from the preview skips it.
        assertTrue(guide.isFinishing());

        MaterialStartHelper.start(home, material);
        // started checks the class, so the test fails if the guide appears a second time.
        started(MaterialPreviewActivity.class);
    }

    @Test
    public void aDeepLinkOpensItsMaterialWithTheAppRunningAndOnAColdStart() throws Exception {
        // A deep link to material 103 handled by ThirdPartyActivity, once with the app marked as
        // launched and once not.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("los://material?objectType=3&objectId=103"))
                .setClass(app, ThirdPartyActivity.class);
        // With the launcher marked as already run, the link opens the preview directly.
        LauncherActivity.launched = true;
        open(link);
        assertEquals("Old Photo Alive", text(next(MaterialPreviewActivity.class), R.id.title_tv));

        // On a cold start the link goes to the launcher instead, and its URL is kept in MemoryKV
        // until the home screen consumes it.
        LauncherActivity.launched = false;
        open(link);
        started(LauncherActivity.class);
        assertEquals(link.getData().toString(), MemoryKV.getLaunchUrl());
        open(new Intent(app, MainActivity.class)); // the launcher leads to the home screen, which opens the link
        assertEquals("Old Photo Alive", text(next(MaterialPreviewActivity.class), R.id.title_tv));
    }

    private MaterialPreviewActivity preview(long material) throws Exception {
        // Starts the preview of the given material from a fresh host screen.
        MaterialPreviewActivity.start(host(), material(material));
        return next(MaterialPreviewActivity.class);
    }

    /** Opens the gallery from the preview and taps its first cell of this type. */
    private GalleryActivity gallery(MaterialPreviewActivity preview, int type) throws Exception {
        // Tapping the offer area opens the gallery.
        preview.findViewById(R.id.offer_ll).performClick();
        GalleryActivity gallery = next(GalleryActivity.class);
        RecyclerView grid = gallery.findViewById(R.id.recyclerview);
        // A one-element array because the lambda cannot assign a local variable.
        RecyclerView.ViewHolder[] cell = {null};
        await(() -> {
            // Stops at the first item of the wanted type; if its holder is not laid out yet, the
            // wait runs again.
            for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
                if (grid.getAdapter().getItemViewType(i) == type) {
                    return (cell[0] = grid.findViewHolderForAdapterPosition(i)) != null;
                }
            }
            return false;
        });
        // The tap on that cell decides where the flow goes next, which differs by material and
        // cell type.
        cell[0].itemView.performClick();
        return gallery;
    }

    @Test
    public void aPhotoIsCroppedForPhotoAndFaceCheckedForGroupPhoto() throws Exception {
        // One picture with a face-like patch, so the gallery's first local cell is that picture.
        HostMediaProvider.addPicture(app, picture("face.jpg", false));
        MaterialPreviewActivity preview = preview(101);
        GalleryActivity gallery = gallery(preview, FragmentLocalAlbum.TYPE_LOCAL);
        // Material 101 sends the chosen picture through the crop screen, whose result goes back to
        // the gallery and then to the preview.
        back(next(CustomCropActivity.class), gallery);
        back(gallery, preview);
        Intent generate = started(MaterialGenerateActivity.class);
        Bitmap cropped = android.graphics.BitmapFactory.decodeFile(generate.getStringExtra("filePath"));
        // A crop of the centred square of a 120 by 160 picture is 120 by 120.
        assertEquals(120, cropped.getWidth()); // the centred square of the 120 x 160 picture
        assertEquals(120, cropped.getHeight());
        // This material needs no face check, so no landmarks are passed on.
        assertNull(generate.getStringExtra("landmarks"));

        preview = preview(103);
        // Material 103 skips cropping: the gallery returns straight to the preview with face
        // landmarks.
        back(gallery = gallery(preview, FragmentLocalAlbum.TYPE_LOCAL), preview);
        String landmarks = started(MaterialGenerateActivity.class).getStringExtra("landmarks");
        // Splitting on the "," between quoted points gives one part per point, so 106 parts mean
        // one face of 106 points.
        assertEquals(106, landmarks.split("\",\"").length); // one face of 106 "x,y" points
        assertTrue(landmarks.startsWith("[[\"") && !landmarks.contains("null"));

        // A pause of 5 ms so the next picture gets a later date_modified than face.jpg.
        Thread.sleep(5);
        HostMediaProvider.addPicture(app, picture("flat.jpg", true)); // now the first picture
        gallery = gallery(preview(103), FragmentLocalAlbum.TYPE_LOCAL);
        GalleryActivity shown = gallery;
        // The flat picture has no face, so a toast says so and the gallery stays open for another
        // choice.
        await(() -> app.getString(R.string.no_recognize_face).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown.isFinishing());
    }

    @Test
    public void aPhotoTakenWithTheCameraGoesOnToTheGenerateScreen() throws Exception {
        // Registers a front camera in the shadow camera list, which the capture screen needs in
        // order to open one.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, front);
        // The bytes HostCamera hands to the capture screen when the shot button is pressed.
        HostCamera.jpeg = jpeg(false);
        // A picture is added before the gallery opens.
        HostMediaProvider.addPicture(app, picture("face.jpg", false));
        MaterialPreviewActivity preview = preview(103);
        GalleryActivity gallery = gallery(preview, FragmentLocalAlbum.TYPE_CAPTURE);
        ImageCaptureActivity camera = next(ImageCaptureActivity.class);
        camera.findViewById(R.id.shot_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // taps a frame apart (ButterKnife drops a second tap in one)
        // Confirming the shot finishes the camera; its result goes through the gallery to the
        // preview.
        camera.findViewById(R.id.confirm_tv).performClick();
        back(camera, gallery);
        back(gallery, preview);
        Intent generate = started(MaterialGenerateActivity.class);
        // A photo from the camera is saved under a file name ending in _shot.jpg and is
        // face-checked like a gallery picture.
        assertTrue(generate.getStringExtra("filePath").endsWith("_shot.jpg"));
        assertNotNull(generate.getStringExtra("landmarks"));
    }

    private MaterialGenerateActivity generate(File picture) throws Exception {
        // Opens the generate screen for material 101 directly, skipping preview and gallery.
        MaterialGenerateActivity.start(host(), material(101), picture.getPath());
        return next(MaterialGenerateActivity.class);
    }

    /** Follows the generate screen to the finish screen, returning the descriptions it showed on the way. */
    private Set<String> followToFinish(MaterialGenerateActivity generate) throws Exception {
        // Keeps each distinct description once, in the order it first appeared.
        Set<String> shown = new LinkedHashSet<>();
        await(() -> {
            // Samples the description on every round of the wait, so short-lived states such as
            // the queue position are still caught.
            if (shows(generate, R.id.desc_tv)) {
                shown.add(text(generate, R.id.desc_tv));
            }
            // The next started screen, normally the finish screen, ends the wait; it is left in
            // the queue for the caller to check.
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        return shown;
    }

    @Test
    public void generateUploadsStartsTheJobFollowsItsPushesAndOpensTheFinishScreen() throws Exception {
        File picture = picture("face.jpg", false);
        MaterialGenerateActivity generate = generate(picture);
        // The job row is saved once the upload succeeds and the job has started, so it is safe to
        // read afterwards.
        await(() -> savedJobs() == 1);
        AIContextBean job = OXBaseApplication.getInstance().getDaoSession().getAIContextBeanDao().loadAll().get(0);
        // Fetches the uploaded object back from the server under the key the job stored and
        // compares it byte for byte with the picture.
        try (java.io.InputStream in = new java.net.URL(server.address() + job.localImageObjectKey).openStream()) {
            assertTrue(java.util.Arrays.equals(Files.readAllBytes(picture.toPath()), in.readAllBytes()));
        }
        Set<String> shown = followToFinish(generate);
        // Both the queue description with position 1 and the processing description must have been
        // shown along the way.
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.waiting_queue_desc, 1)));
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.waiting_processing_desc)));
        Intent finish = started(MaterialProcessFinishActivity.class);
        // The finish screen gets the server's watermarked video URL, and the video's server status
        // is then 1.
        assertEquals(video(job.videoId).watermarkVideoUrl, finish.getStringExtra("EXTRA_OBJECT"));
        assertEquals(1, video(job.videoId).status);
        assertTrue(generate.isFinishing());
        // Reaching the finish screen removes the saved job.
        assertEquals(0, savedJobs());
    }

    @Test
    public void aFailedJobShowsTheErrorAndRetryMakesTheVideo() throws Exception {
        File picture = new File(app.getExternalFilesDir(null), "broken.jpg");
        // Bytes that are not an image make the job fail, which shows the error icon, the retry
        // button and the error text.
        Files.write(picture.toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));
        MaterialGenerateActivity generate = generate(picture);
        await(() -> shows(generate, R.id.retry_tv));
        assertTrue(shows(generate, R.id.error_iv));
        assertEquals(app.getString(R.string.ai_processing_error), text(generate, R.id.progress_tv));

        // Writes a real JPEG into the same file, so retrying the same path succeeds.
        Files.write(picture.toPath(), jpeg(false));
        generate.findViewById(R.id.retry_tv).performClick();
        // The error icon is hidden as soon as retry is tapped, before any answer arrives.
        assertFalse(shows(generate, R.id.error_iv));
        followToFinish(generate);
        started(MaterialProcessFinishActivity.class);
    }

    @Test
    public void anUploadRefusedByTheServerShowsTheErrorAndRetry() throws Exception {
        // A .bmp file name is refused by the server at upload: an error shows, the server's
        // message appears as a toast, and no job is saved.
        MaterialGenerateActivity generate = generate(picture("face.bmp", false));
        await(() -> shows(generate, R.id.retry_tv));
        assertTrue(shows(generate, R.id.error_iv));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("not a picture name"));
        assertEquals(0, savedJobs());
    }

    @Test
    public void backCancelsTheJobAndClearsIt() throws Exception {
        MaterialGenerateActivity generate = generate(picture("face.jpg", false));
        await(() -> shows(generate, R.id.desc_tv)); // the screen holds the job: its pushes show
        // The job's video id is read while the row still exists, so the server's record can be
        // checked after the row is removed.
        long videoId = OXBaseApplication.getInstance().getDaoSession().getAIContextBeanDao().loadAll().get(0).videoId;
        // Back finishes the screen; the job row is then removed and the server's status for the
        // video becomes 2.
        generate.onBackPressed();
        assertTrue(generate.isFinishing());
        screens.get(screens.size() - 1).destroy(); // as the system does after finish: no more pushes
        await(() -> savedJobs() == 0);
        await(() -> video(videoId).status == 2);
    }

    @Test
    public void anUnfinishedJobRestoredFromTheHomeScreenGoesOnToTheFinishScreen() throws Exception {
        // A running job is left behind by destroying its screen, then the home screen is opened.
        MaterialGenerateActivity generate = generate(picture("face.jpg", false));
        await(() -> savedJobs() == 1);
        screens.get(screens.size() - 1).destroy(); // the app is closed with its job running
        MainActivity main = open(new Intent(app, MainActivity.class));
        // The home screen finds the saved job and offers it in a dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.btn_container)).getChildAt(0).performClick();
        // The dialog's first button reopens the generate screen for that job, which resumes at the
        // waiting state and follows the pushes to the finish screen.
        MaterialGenerateActivity restored = next(MaterialGenerateActivity.class);
        assertEquals(app.getString(R.string.waiting), text(restored, R.id.progress_tv));
        assertFalse(followToFinish(restored).isEmpty());
        started(MaterialProcessFinishActivity.class);
        assertEquals(0, savedJobs());
        // The home screen is still there with its pager after the restored job finishes.
        assertTrue(main.findViewById(R.id.view_pager) != null);
    }

    @Test
    public void theFinishScreenSavesToTheGallerySharesToAnInstalledAppAndSaysWhenOneIsNot() throws Exception {
        // The test server serves this path with the text body that the checks below compare
        // against.
        String url = server.address() + "/files/v9001.mp4";
        MaterialProcessFinishActivity.start(host(), url);
        MaterialProcessFinishActivity finish = next(MaterialProcessFinishActivity.class);

        // Saving downloads the video and inserts it into the media store as a video row whose file
        // holds the downloaded bytes.
        finish.findViewById(R.id.btn_save).performClick();
        await(() -> "video saved".equals(ShadowToast.getTextOfLatestToast()));
        // Queries the files collection for video rows only; the first row's _data file must
        // contain the downloaded body.
        try (Cursor saved = app.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.MediaColumns.DATA}, MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                        + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, null, null)) {
            assertTrue(saved.moveToFirst());
            assertEquals("placeholder video v9001.mp4", new String(Files.readAllBytes(new File(saved.getString(0)).toPath()), StandardCharsets.UTF_8));
        }

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        whatsapp.applicationInfo = new android.content.pm.ApplicationInfo();
        whatsapp.applicationInfo.packageName = "com.whatsapp";
        whatsapp.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        ComponentName picker = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("video/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, send);
        finish.findViewById(R.id.btn_whatsapp).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent share = shadowOf(app).getNextStartedActivity();
        // The share is sent to that package, and its EXTRA_STREAM Uri can be read through the
        // resolver to get the same video bytes.
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri video = share.getParcelableExtra(Intent.EXTRA_STREAM);
        try (java.io.InputStream in = app.getContentResolver().openInputStream(video)) {
            assertEquals("placeholder video v9001.mp4", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }

        // No package is installed for btn_ins, so the tap only shows the not-installed toast.
        finish.findViewById(R.id.btn_ins).performClick();
        assertEquals(app.getString(R.string.ins_not_install), ShadowToast.getTextOfLatestToast());
    }
}
