/*
 * Plays a finished video from a URL passed in the intent and lets the user share it or save it to
 * the gallery. initView sets up the same kind of player, progress bar, mute icon and retry overlay
 * as the preview screen, then configures a ShareDelegate with the URL and registers it as a
 * lifecycle observer. Sharing and saving both use a single loading dialog: sharing closes it
 * through the OnShareListener callbacks, and saving closes it when the download and the gallery
 * insert finish or fail. Download callbacks post their UI work to mainHandler before they touch
 * any view.
 */
package com.synolix.scaffold.ugc.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.ui.MaterialLoadingDialog;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.ox.utils.DownloadUtil;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.PathUtil;
import com.synolix.scaffold.R;
import com.synolix.scaffold.share.ShareDelegate;
import com.synolix.scaffold.share.ShareUtil;
import com.synolix.scaffold.util.AppUtil;
import com.dallevex.hyvideo.model.IVideoModel;
import com.dallevex.hyvideo.video.HYPlayerManager2;
import com.dallevex.hyvideo.video.HYVideoView;
import com.dallevex.hyvideo.video.OnPlayProgressAdapter;
import com.dallevex.sdk.api.HYConstant;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Implements OnShareListener so that ShareDelegate can report the end of a share and close the
 * loading dialog.
 */
public class MaterialProcessFinishActivity extends OXBaseActivity implements ShareUtil.OnShareListener {

    @BindView(R.id.video_container)
    FrameLayout mVideoContainer;
    @BindView(R.id.video_view)
    HYVideoView mVideoView;
    @BindView(R.id.progress_pb)
    ProgressBar mProgressBar;
    @BindView(R.id.mute_iv)
    ImageView mMuteIv;
    @BindView(R.id.retry_container)
    FrameLayout mRetryContainer;

    /**
     * The remote video URL from the intent; it is used as the play source, the share URL and the
     * download source.
     */
    private String videoUrl;
    private ShareDelegate shareDelegate;
    private VolumeBroadcastReceiver volumeReceiver;
    /**
     * Null whenever no dialog is showing: hideLoading clears it, so the next showLoading builds a
     * new dialog with its own message.
     */
    private MaterialLoadingDialog loadingDialog;
    /**
     * The download listener's callbacks post their UI updates through this main-thread handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The URL is stored as a plain string under extraObjectKey, which handleIntent reads back.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, MaterialProcessFinishActivity.class);
        intent.putExtra(extraObjectKey, url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_material_process_finish;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        videoUrl = intent.getStringExtra(extraObjectKey);
    }

    @Override
    public void initView(View rootView) {
        ImmersiveUtil.setStatusBarColor(this, Color.BLACK, false);
        // Small screens get a fixed 300dp container height; the cast needs the container's parent
        // to be a ConstraintLayout.
        if (Kits.Dimens.isSmallScreen()) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mVideoContainer.getLayoutParams();
            params.height = Kits.Dimens.dpToPx(300.0F);
            mVideoContainer.setLayoutParams(params);
        }
        volumeReceiver = new VolumeBroadcastReceiver(mMuteIv);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(volumeReceiver, filter);
        AudioManager audioManager = (AudioManager) OXBaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        // Sets the initial icon from the current music-stream volume, because the receiver only
        // reacts to later volume changes.
        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currVolume > 0) mMuteIv.setImageResource(R.drawable.ic_sound_72x72);
        else mMuteIv.setImageResource(R.drawable.ic_mute_72x72);
        mVideoView.addPlayProgressListener(new OnPlayProgressAdapter() {
            @Override
            public void onPlayProgress(HYVideoView hyVideoView, long curProgress, long duration) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Per-mille progress, as on the preview screen: 3000 of 12000 gives 250.
                    mProgressBar.setProgress((int) (curProgress * 1000 / duration), true);
                } else {
                    mProgressBar.setProgress((int) (curProgress * 1000 / duration));
                }
            }

            @Override
            public void onPlayError(HYVideoView hyVideoView, HYConstant.VodErrorCode vodErrorCode) {
                // Keeps the adapter's default error handling, then shows the retry overlay.
                super.onPlayError(hyVideoView, vodErrorCode);
                mRetryContainer.setVisibility(View.VISIBLE);
            }
        });
        // Only the URL is supplied; the cover is null and the numeric fields are 0.
        mVideoView.setupVideo(new IVideoModel() {
            @Override
            public long getUid() {
                return 0;
            }

            @Override
            public String getUrl() {
                return videoUrl;
            }

            @Override
            public String getCover() {
                return null;
            }

            @Override
            public long getDurationInMs() {
                return 0;
            }

            @Override
            public long getId() {
                return 0;
            }
        });
        mVideoView.setFollowGlobalMuteControl(false);
        HYPlayerManager2.getInstance().play(mVideoView);
        shareDelegate = new ShareDelegate();
        // The share URL is the remote video URL; adding the delegate as a lifecycle observer ties
        // it to this activity's lifecycle.
        shareDelegate.setActivity(this).setShareUrl(videoUrl).setContentType(Integer.MAX_VALUE).setListener(this);
        getLifecycleDelegate().addObserver(shareDelegate);
    }

    @OnClick({R.id.btn_facebook, R.id.btn_ins, R.id.btn_save, R.id.btn_whatsapp})
    void onClickShareOrSave(View view) {
        // Each share button shows the "sharing" dialog and passes its own platform code to the
        // delegate, and the dialog stays open until onSuccess or onFailure; save goes through the
        // permission request first.
        switch (view.getId()) {
            case R.id.btn_facebook:
                showLoading("sharing");
                shareDelegate.setPlatformAndShare(1);
                break;
            case R.id.btn_ins:
                showLoading("sharing");
                shareDelegate.setPlatformAndShare(2);
                break;
            case R.id.btn_save:
                requestSaveVideo();
                break;
            case R.id.btn_whatsapp:
                showLoading("sharing");
                shareDelegate.setPlatformAndShare(5);
                break;
        }
    }

    @OnClick(R.id.retry_tv)
    void onClickRetry(View view) {
        mRetryContainer.setVisibility(View.GONE);
        HYPlayerManager2.getInstance().play(mVideoView);
    }

    private void requestSaveVideo() {
        // Asks for storage read and write access; saving starts only if both are granted,
        // otherwise a toast is shown and nothing is saved.
        requestPermissions(new ACallbackP<Boolean>() {
            @Override
            public void call(Boolean result) {
                if (result) {
                    saveVideo();
                } else {
                    Kits.ToastUtil.show("权限被拒绝，您需要手动开启权限");
                }
            }
        }, true, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    private void saveVideo() {
        // The file name is the current time in milliseconds plus .mp4, inside the Video directory
        // from PathUtil, so each save creates a new file.
        String videoRepository = PathUtil.getPath("Video", true);
        File videoRepoPath = new File(videoRepository);
        String name = System.currentTimeMillis() + ".mp4";
        File target = new File(videoRepoPath, name);
        // showLoading keeps the message of an open dialog, so "downloading" appears only when no
        // dialog is already showing.
        showLoading("downloading");
        DownloadUtil.getInstance().download(videoUrl, target, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onComplete() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Once the file is on disk it is inserted into the gallery; both success
                        // and error close the dialog and show a toast.
                        AppUtil.saveVideoToGallery(OXBaseApplication.getApp(), target, 0L).subscribe(new Consumer<Uri>() {
                            @Override
                            public void accept(Uri uri) throws Exception {
                                Kits.ToastUtil.show("video saved");
                                hideLoading();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideLoading();
                                Kits.ToastUtil.show("download fail");
                            }
                        });
                    }
                });
            }

            @Override
            public void onProgress(int progress) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog may already be hidden and cleared, so progress is applied
                        // only while one exists.
                        if (loadingDialog != null) {
                            loadingDialog.setProgress(progress);
                        }
                    }
                });
            }

            @Override
            public void onFail() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Kits.ToastUtil.show("download fail");
                        hideLoading();
                    }
                });
            }
        });
    }

    /**
     * The message is set only when a new dialog is created, and the dialog is made non-cancelable
     * so the back key cannot dismiss it during work.
     */
    private void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new MaterialLoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage(msg);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        // Dismisses the dialog only if it is showing, but always clears the field so the next call
        // starts fresh.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    public void onSuccess(int type) {
        // A share finished, so the dialog opened in onClickShareOrSave is closed.
        hideLoading();
    }

    @Override
    public void onFailure(int type) {
        // A failed share also closes the dialog, so it never stays open after the delegate reports
        // back.
        hideLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.startPlayIfAllowed();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in initView and releases the player view from the
        // shared manager.
        unregisterReceiver(volumeReceiver);
        super.onDestroy();
        HYPlayerManager2.getInstance().release(mVideoView);
    }
}
