/*
 * Shares a video or picture to a social app picked by an integer platform code, or copies a link
 * to the clipboard. Callers chain setActivity, which must come first because shareOnPlatform reads
 * activityRef, along with setListener, setContentType and setShareUrl, and then call
 * setPlatformAndShare. Control runs from the installed-app check through a storage permission
 * request and a download into a fixed cache file, then to a URI handed to ShareUtil.shareToApp.
 * ShareUtil reports back through this object's OnShareListener methods, which forward to the
 * caller's listener with the stored platform. The downloaded flag and fileUri let later video
 * shares skip the download.
 */
package com.synolix.scaffold.share;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.ui.OXLifecycleObserver;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.ox.utils.FileDownloader;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.PathUtil;
import com.synolix.scaffold.App;
import com.synolix.scaffold.R;
import com.synolix.scaffold.util.AppUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

public class ShareDelegate implements OXLifecycleObserver, ShareUtil.OnShareListener {
    /**
     * Static, so every instance downloads videos to this one file and each download overwrites the
     * previous one.
     */
    protected static final String shareVideoPath = PathUtil.getDirPath("Video", true) + "/shareVideo.mp4";

    protected static final String shareImagePath = PathUtil.getDirPath("Image", true) + "/shareImage.jpg";

    /**
     * 1 = Facebook, 2 = Instagram, 3 = copy link, 5 = WhatsApp
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Platform {
    }

    /**
     * Integer.MAX_VALUE = video, Integer.MAX_VALUE - 1 = picture, Integer.MAX_VALUE - 2 = text
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {
    }

    private CompositeDisposable disposables;
    /**
     * Held weakly so the delegate does not keep the activity alive; every step calls get() again
     * and may find null once the activity is collected.
     */
    private WeakReference<Activity> activityRef;
    private ShareUtil.OnShareListener listener;
    /**
     * Compared against Integer.MAX_VALUE for a video and Integer.MAX_VALUE - 1 for a picture,
     * following the ShareType values.
     */
    private int contentType;
    private int platform;
    private String pendingText = "123";
    private String videoUrl;
    private String shareUrl;
    /**
     * Set once a download succeeds; from then on, video shares reuse fileUri instead of
     * downloading again for the life of this instance.
     */
    private boolean downloaded;
    private Uri fileUri;

    public ShareDelegate() {
    }

    public ShareDelegate setActivity(Activity host) {
        activityRef = new WeakReference<>(host);
        disposables = new CompositeDisposable();
        return this;
    }

    public ShareDelegate setListener(ShareUtil.OnShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareDelegate setContentType(int contentType) {
        this.contentType = contentType;
        return this;
    }

    public ShareDelegate setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    /**
     * Sets the target platform and starts sharing.
     *
     * @param platform
     */
    public void setPlatformAndShare(@Platform int platform) {
        // Stored before sharing starts because every later step, including the listener callbacks,
        // reads this field rather than a parameter.
        this.platform = platform;
        shareOnPlatform();
    }

    @Override
    public void onDestroy() {
        // Null if setActivity was never called, so the check avoids a NullPointerException.
        if (disposables != null)
            disposables.dispose();
    }

    protected void shareOnPlatform() {
        // Returns without notifying the listener when the activity has been collected.
        if (null == activityRef.get())
            return;

        // copy link
        if (platform == 3) {
            // Copying a link needs no other app, so the installed check is skipped.
            shareIfReady();
            return;
        }

        // For example, platform 2 with Instagram absent shows ins_not_install and reports
        // onFailure(2); a code such as 4 is never reported installed, so it always reaches the
        // generic toast.
        if (ShareUtil.isAppInstalled(activityRef.get(), platform)) {
            shareIfReady();
        } else {
            if (platform == 2) {
                Kits.ToastUtil.showRes(R.string.ins_not_install);
            } else if (platform == 1) {
                Kits.ToastUtil.showRes(R.string.fb_not_install);
            } else if (platform == 5) {
                Kits.ToastUtil.showRes(R.string.whatsapp_not_install);
            } else {
                Kits.ToastUtil.showText("请先安装对应客户端");
            }
            notifyFailed();
        }
    }

    protected void shareIfReady() {
        // When pendingText is empty, nothing is shared and no listener callback fires.
        if (Kits.NonEmpty.check(pendingText)) shareContent();
    }

    protected void shareContent() {
        if (platform == 3) {
            ClipboardManager cmb = (ClipboardManager) App.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(null, shareUrl));
            Kits.ToastUtil.showText("已复制到剪切板");
        } else {
            //检测存储权限
            AppUtil.requestPermissions(activityRef.get(), new ACallbackP<Boolean>() {
                @Override
                public void call(Boolean agreed) {
                    // The permission result arrives asynchronously; a refusal reports onFailure.
                    if (agreed) {
                        // A picture prefers videoUrl over downloading shareUrl; a video reuses the
                        // fileUri cached by an earlier download before it falls back to
                        // downloading shareUrl.
                        if (contentType == Integer.MAX_VALUE - 1) {
                            // picture
                            if (!Kits.Empty.check(videoUrl)) {
                                //分享占位图片
                                placeholderShare(videoUrl);
                            } else if (!Kits.Empty.check(shareUrl)) {
                                //下载图片
                                downloadImage(shareUrl);
                            } else {
                                // Neither URL is set, so there is nothing to share.
                                notifyFailed();
                            }
                        } else if (contentType == Integer.MAX_VALUE) {
                            // video
                            if (!Kits.Empty.checkObject(fileUri)) {
                                //分享已有的本地视频
                                shareUri(fileUri);
                            } else if (!Kits.Empty.check(shareUrl)) {
                                //下载视频
                                downloadVideo(shareUrl);
                            } else {
                                notifyFailed();
                            }
                        }
                    } else {
                        //权限被拒绝了
                        notifyFailed();
                    }
                }
            }, true, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 下载视频
     *
     * @param remoteUrl
     */
    private void downloadVideo(String remoteUrl) {
        // A successful earlier download normally leaves fileUri set by shareFile; if it is null,
        // the share fails rather than downloading again.
        if (downloaded) {
            if (null != fileUri) {
                shareUri(fileUri);
            } else
                notifyFailed();
        } else {
            File file = new File(shareVideoPath);
            FileDownloader.download(remoteUrl, file, null, new FileDownloader.DownloadListener() {
                @Override
                public void onDownloadResult(Object tag, boolean succeeded) {
                    // The result can arrive after the screen has closed; it is then dropped
                    // without any listener call.
                    if (null == activityRef.get() || activityRef.get().isFinishing()) {
                        return;
                    }
                    if (succeeded) {
                        // Marked before sharing so that a repeated share goes straight to the
                        // cached fileUri.
                        downloaded = true;
                        shareFile(file);
                    } else {
                        Kits.ToastUtil.showText("视频下载失败");
                        notifyFailed();
                    }
                }

                @Override
                public void onDownloadProgress(Object arg, int progress) {
                }
            });
        }
    }

    private void shareFile(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(activityRef.get(), OXBaseApplication.getApp().getPackageName() + ".FileProvider", file);
        } else {
            fileUri = Uri.fromFile((file));
        }
        shareUri(fileUri);
    }

    private void shareUri(Uri localUri) {
        if (null != activityRef.get()) {
            // Passes this delegate as the listener so that ShareUtil's result returns through
            // onSuccess and onFailure below.
            ShareUtil.shareToApp(activityRef.get(), platform, localUri, this);
        }
    }

    private void placeholderShare(String videoUrl) {
    }

    /**
     * 下载图片
     *
     * @param remoteUrl
     */
    private void downloadImage(String remoteUrl) {
        if (downloaded) {
            placeholderShare(shareImagePath);
        } else {
            File file = new File(shareImagePath);
            FileDownloader.download(remoteUrl, file, null, new FileDownloader.DownloadListener() {
                @Override
                public void onDownloadResult(Object tag, boolean succeeded) {
                    // Same guard as the video download: a late result for a finished or collected
                    // activity is ignored.
                    if (null == activityRef.get() || activityRef.get().isFinishing()) {
                        return;
                    }

                    if (succeeded) {
                        downloaded = true;
                        placeholderShare(shareImagePath);
                    } else {
                        Kits.ToastUtil.showText("图片下载失败");
                        notifyFailed();
                    }
                }

                @Override
                public void onDownloadProgress(Object arg, int progress) {
                }
            });
        }
    }

    private void notifyFailed() {
        if (null != listener) {
            listener.onFailure(platform);
        }
    }

    private void notifySucceeded() {
        if (null != listener) {
            listener.onSuccess(platform);
        }
    }

    @Override
    public void onSuccess(@Platform int platform) {
        // Reports this.platform and ignores the argument, which ShareUtil received from that same
        // field through shareUri.
        notifySucceeded();
    }

    @Override
    public void onFailure(@Platform int platform) {
        notifyFailed();
    }
}
