/*
 * Shows one material before the user picks their own media for it: the title, play type and author
 * are filled in, the material's sample video plays through the shared HYPlayerManager2 with a
 * progress bar, mute icon and retry overlay, and an interstitial ad is preloaded. The material
 * arrives as a Parcelable extra read in handleIntent, and initView depends on it; startById first
 * fetches the material by id over the network. Tapping the offer opens the picker with options
 * chosen by the play code. onActivityResult then passes the picked path to
 * MaterialGenerateActivity, adding face landmarks as JSON for non-photo codes, and shows the
 * preloaded ad first when allowed. The more button opens a popup that leads to a report web page.
 */
package com.synolix.scaffold.ugc.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.base.ArkObserver;
import com.duowan.lico.MateriaVideoInfo;
import com.duowan.lico.MaterialInfo;
import com.duowan.lico.MaterialRsp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.OXConstant;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.scaffold.R;
import com.synolix.scaffold.WebViewActivity;
import com.synolix.scaffold.ads.AdmobManager;
import com.synolix.scaffold.api.LicoOverseasApi;
import com.synolix.scaffold.gallery.PickManager;
import com.synolix.scaffold.gallery.entity.PickEntity;
import com.dallevex.HYHumanAction.DetectInfo.HYFace106;
import com.dallevex.hyvideo.model.IVideoModel;
import com.dallevex.hyvideo.video.HYPlayerManager2;
import com.dallevex.hyvideo.video.HYVideoView;
import com.dallevex.hyvideo.video.OnPlayProgressAdapter;
import com.dallevex.sdk.api.HYConstant;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields annotated with BindView are assigned by MaterialPreviewActivity_ViewBinding and set back
 * to null by its unbind, so they are usable only between those two points.
 */
public class MaterialPreviewActivity extends OXBaseActivity {
    @BindView(R.id.video_container)
    FrameLayout mVideoContainer;
    @BindView(R.id.offer_ll)
    LinearLayout mOfferLl;
    @BindView(R.id.video_view)
    HYVideoView mVideoView;
    @BindView(R.id.progress_pb)
    ProgressBar mProgressBar;
    @BindView(R.id.mute_iv)
    ImageView mMuteIv;
    @BindView(R.id.retry_container)
    FrameLayout mRetryContainer;
    @BindView(R.id.retry_tv)
    TextView mRetryTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.author_tv)
    TextView mAuthorTv;
    @BindView(R.id.type_tv)
    TextView mTypeTv;

    /**
     * Updates mMuteIv when the system volume changes; it is registered in initView and
     * unregistered in onDestroy, so those two calls must stay paired.
     */
    private VolumeBroadcastReceiver volumeReceiver;

    /**
     * The material shown on this screen, taken from the intent extra; initView, the picker options
     * and onActivityResult all read its fields without null checks.
     */
    private MaterialInfo materialInfo;

    /**
     * Replaced with a fresh instance each time loadInterstitialAd runs: once in initView and again
     * right after each show, because a shown interstitial cannot be shown a second time.
     */
    private InterstitialAd interstitialAd;

    /**
     * Puts the material in the intent under the base class's extraObjectKey, the same key
     * handleIntent reads; the cast fails at runtime if MaterialInfo is not Parcelable.
     */
    public static void start(Context context, MaterialInfo info) {
        Intent intent = new Intent(context, MaterialPreviewActivity.class);
        intent.putExtra(extraObjectKey, (Parcelable) info);
        context.startActivity(intent);
    }

    @SuppressLint("AutoDispose")
    public static void startById(Context context, long id) {
        // Fetches the material first and opens the preview with the material from the response; on
        // failure nothing opens and only ArkObserver's default failure handling runs.
        LicoOverseasApi.fetchMaterial(id).subscribe(new ArkObserver<MaterialRsp>() {
            @Override
            public void onSuccess(@NonNull MaterialRsp rsp) {
                MaterialInfo info = rsp.materialInfo;
                start(context, info);
            }

            @Override
            public void handleFailure(int code, String msg) {
                super.handleFailure(code, msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_material_preview;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Reads the extra written by start; initView dereferences this field without checking it,
        // so it must be set here.
        materialInfo = intent.getParcelableExtra(extraObjectKey);
    }

    @Override
    public void initView(View rootView) {
        ImmersiveUtil.setStatusBarColor(this, Color.BLACK, false);
        mTitleTv.setText(materialInfo.title);
        mTypeTv.setText(materialInfo.playTypeInfo.playName);
        mAuthorTv.setText("@" + materialInfo.author.nickName);
        // Small screens get a fixed 270dp video container height; the cast assumes the container's
        // parent is a ConstraintLayout.
        if (Kits.Dimens.isSmallScreen()) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mVideoContainer.getLayoutParams();
            params.height = Kits.Dimens.dpToPx(270.0F);
            mVideoContainer.setLayoutParams(params);
        }
        volumeReceiver = new VolumeBroadcastReceiver(mMuteIv);
        IntentFilter filter = new IntentFilter();
        // Listens for the system volume-change broadcast so the mute icon follows the volume keys
        // while this screen is alive.
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(volumeReceiver, filter);
        // The receiver only reacts to later broadcasts, so the icon is set once here from the
        // current music-stream volume: any level above zero shows the sound icon, and zero shows
        // the mute icon.
        AudioManager audioManager = (AudioManager) OXBaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currVolume > 0)
            mMuteIv.setImageResource(R.drawable.ic_sound_72x72);
        else mMuteIv.setImageResource(R.drawable.ic_mute_72x72);
        mVideoView.setInitViewType(HYConstant.PlayerViewType.TextureView);
        mVideoView.addPlayProgressListener(new OnPlayProgressAdapter() {
            @Override
            public void onPlayProgress(HYVideoView hyVideoView, long curProgress, long duration) {
                // Scales progress to thousandths of the duration, e.g. 2500 of 10000 gives 250; on
                // API 24 and later the bar also animates to the new value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mProgressBar.setProgress((int) (curProgress * 1000 / duration), true);
                } else {
                    mProgressBar.setProgress((int) (curProgress * 1000 / duration));
                }
            }

            @Override
            public void onPlayError(HYVideoView hyVideoView, HYConstant.VodErrorCode vodErrorCode) {
                // Any playback error reveals the retry overlay, whose button replays the video
                // through onClickRetry.
                mRetryContainer.setVisibility(View.VISIBLE);
            }
        });
        // Only the URL and the cover are supplied; uid, duration and id are all returned as 0.
        mVideoView.setupVideo(new IVideoModel() {
            @Override
            public long getUid() {
                return 0;
            }

            @Override
            public String getUrl() {
                // Prefers the first entry of the videos list, falls back to the source video, and
                // returns an empty string when neither exists; getCover uses the same order, so
                // the cover matches the video that plays.
                MateriaVideoInfo info;
                if (materialInfo.getVideos() != null && materialInfo.getVideos().size() != 0) {
                    info = materialInfo.getVideos().get(0);
                } else if (materialInfo.getSrcVideo() != null) {
                    info = materialInfo.getSrcVideo();
                } else {
                    return "";
                }
                return info.getDlUrl();
            }

            @Override
            public String getCover() {
                MateriaVideoInfo info;
                if (materialInfo.getVideos() != null && materialInfo.getVideos().size() != 0) {
                    info = materialInfo.getVideos().get(0);
                } else if (materialInfo.getSrcVideo() != null) {
                    info = materialInfo.getSrcVideo();
                } else {
                    return "";
                }
                return info.getCoverImageUrl();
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
        // Starts playback through the shared manager, then preloads an ad so that it may be ready
        // when the user comes back from the picker.
        HYPlayerManager2.getInstance().play(mVideoView);
        loadInterstitialAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused while the activity is paused and restarted in onResume.
        mVideoView.pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.startPlayIfAllowed();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initView and releases the view from the shared player
        // manager before the base class tears down.
        unregisterReceiver(volumeReceiver);
        HYPlayerManager2.getInstance().release(mVideoView);
        super.onDestroy();
    }

    @OnClick(R.id.offer_ll)
    void onClickOffer(View view) {
        // The material's play code decides the picker options: "photo" enables cropping and video,
        // "group_photo" enables face detection and multi-select, and any other code sets only the
        // material type. Request code 11 must match the check in onActivityResult.
        PickManager.PickBuilder builder = new PickManager.PickBuilder();
        builder.setMaterialType(materialInfo.playTypeInfo.playCode);
        if (materialInfo.playTypeInfo.playCode.equals("photo")) {
            builder.enableCrop();
            builder.enableVideo();
        } else if (materialInfo.playTypeInfo.playCode.equals("group_photo")) {
            builder.enableFaceDetect();
            builder.enableMultiSelect();
        }
        PickManager.getInstance().startPicker(this, 11, builder);
    }

    @OnClick(R.id.retry_tv)
    void onClickRetry(View view) {
        // Hides the overlay before replaying, so a second failure shows it again through
        // onPlayError.
        mRetryContainer.setVisibility(View.GONE);
        HYPlayerManager2.getInstance().play(mVideoView);
    }

    @OnClick(R.id.more_iv)
    void onClickMore(View view) {
        // Builds a popup with wrap-content size anchored to the more button; a background drawable
        // is set so that, with outside touch enabled, a tap outside dismisses it.
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setContentView(getLayoutInflater().inflate(R.layout.view_report_popup_window, null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.getContentView().setPadding(0, 0, Kits.Dimens.dp2px(12.0F), 0);
        popupWindow.getContentView().setOnClickListener((v) -> {
            openReport(popupWindow, v);
        });
        // The negative 6dp vertical offset moves the popup up, so it overlaps the bottom of the
        // anchor a little.
        popupWindow.showAsDropDown(view, 0, -Kits.Dimens.dp2px(6.0F), Gravity.BOTTOM);
    }

    /**
     * Dismisses the popup before opening the report page, whose URL is report.html appended to the
     * site URL, with the report title string.
     */
    private void openReport(PopupWindow popupWindow, View v) {
        popupWindow.dismiss();
        WebViewActivity.start(this, OXConstant.siteUrl + "report.html", getString(R.string.report_material));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Proceeds only for request code 11 when the data carries a pick result; other results and
        // empty picks are ignored.
        if (requestCode == 11 && PickManager.getPickResult(data) != null) {
            PickEntity pickEntity = PickManager.getPickResult(data);
            String path = pickEntity.mPath;
            if ("photo".equals(materialInfo.playTypeInfo.playCode)) {
                // When ads are allowed and one has loaded, the generate screen opens from
                // onAdClosed, so it appears only after the user closes the ad; otherwise it opens
                // at once with the same material and path.
                if (AdmobManager.getInstance().shouldShowAd() && interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            MaterialGenerateActivity.start(MaterialPreviewActivity.this, materialInfo, path);
                        }
                    });
                    interstitialAd.show();
                    // A shown interstitial cannot be reused, so a new one starts loading right
                    // away for the next pick.
                    loadInterstitialAd();
                } else {
                    MaterialGenerateActivity.start(this, materialInfo, path);
                }
            } else {
                // Every play code other than "photo" takes this branch and relies on the pick
                // carrying its list of detected faces.
                List<HYFace106> face106List = pickEntity.faceList;
                // Each face's landmarks are serialized as "x,y" strings
                List<String[]> landmarks = new ArrayList<>();
                for (HYFace106 hyFace106 : face106List) {
                    // Each face gets a fixed 106-slot array, and slots past the face's point count
                    // stay null; Gson then turns the list into one inner string array per face,
                    // e.g. two faces give [[...],[...]].
                    String[] ls = new String[106];
                    for (int i = 0; i < hyFace106.hFacePoints.length; ++i) {
                        ls[i] = hyFace106.hFacePoints[i].x + "," + hyFace106.hFacePoints[i].y;
                    }
                    landmarks.add(ls);
                }
                String param = Kits.GsonUtil.toJson(landmarks);
                // Same ad gating as the photo branch, but the landmark JSON is passed to the
                // generate screen as an extra argument.
                if (AdmobManager.getInstance().shouldShowAd() && interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            MaterialGenerateActivity.start(MaterialPreviewActivity.this, materialInfo, path, param);
                        }
                    });
                    interstitialAd.show();
                    loadInterstitialAd();
                } else {
                    MaterialGenerateActivity.start(this, materialInfo, path, param);
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void loadInterstitialAd() {
        // Built on the application context rather than this activity, with the ad unit id taken
        // from AdmobManager.
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(AdmobManager.getInstance().getAdUnitId());
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitialAd.loadAd(adRequest);
    }
}
