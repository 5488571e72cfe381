/*
 * Runs one image-to-video generation job and shows its progress on a square progress bar over a
 * blurred copy of the source image. A fresh job uploads the local image through a presigned path,
 * posts a motion request for the material's play type, saves the returned context and then waits.
 * Progress then arrives as long-link pushes, which are matched to the saved video id and mapped
 * onto the bar. When launched with a play video info it skips generation, resumes from the saved
 * context's progress and only waits for pushes. A finished push opens the finish screen, a failed
 * push or chain error shows retry, and back cancels the server job.
 */
package com.synolix.scaffold.ugc.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.duowan.base.ArkObserver;
import com.duowan.lico.AIProgressRsp;
import com.duowan.lico.AIVideoMotionCustomInfo;
import com.duowan.lico.AwsStsRsp;
import com.duowan.lico.MaterialInfo;
import com.duowan.lico.PlayTypeInfo;
import com.duowan.lico.PlayVideoInfo;
import com.duowan.lico.PostAIVideoMotionRsp;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceStruct;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.bean.AIContextBean;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.SquareProgressView;
import com.synolix.ox.utils.FileUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.RxThreadUtil;
import com.synolix.scaffold.R;
import com.synolix.scaffold.ads.AdmobManager;
import com.synolix.scaffold.api.LicoOverseasApi;
import com.synolix.scaffold.ugc.AIProcessHelper;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSLongLinkApi;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.annotations.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MaterialGenerateActivity extends OXBaseActivity {

    @BindView(R.id.sprogressview)
    SquareProgressView mSquareProgressView;
    @BindView(R.id.cover_iv)
    ImageView mCoverIv;
    @BindView(R.id.error_iv)
    ImageView mErrorIv;
    @BindView(R.id.progress_tv)
    TextView mProgressTv;
    @BindView(R.id.retry_tv)
    TextView mRetryTv;
    @BindView(R.id.desc_tv)
    TextView mDescTv;
    @BindView(R.id.ad_container)
    LinearLayout mAdContainer;
    private AdView mAdView;

    /**
     * Highest progress shown so far, 0 to 100. Push updates go through Math.max, so a late or
     * lower push never moves the bar back. startGeneration and uploadToStorage reset it to 0 for a
     * new attempt.
     */
    private int mProgress;
    /**
     * Local image to upload. When empty, the saved context's localImagePath is used for the cover
     * and, on retry, for the upload.
     */
    private String mFilePath;

    /**
     * Kept so onDestroy can remove the same listener instance that initView registered.
     */
    private NSLongLinkApi.PushListener mPushListener;

    /**
     * Launches a fresh generation for the image at filePath, with no landmarks.
     */
    public static void start(Context context, MaterialInfo materialInfo, String filePath) {
        Intent intent = new Intent(context, MaterialGenerateActivity.class);
        intent.putExtra(extraObjectKey, (Parcelable) materialInfo);
        intent.putExtra("filePath", filePath);
        context.startActivity(intent);
    }

    /**
     * Same as the three-argument start, plus a landmarks string that postMotionRequest sends under
     * the "landmark" key when it is non-empty.
     */
    public static void start(Context context, MaterialInfo materialInfo, String filePath, String landmarks) {
        Intent intent = new Intent(context, MaterialGenerateActivity.class);
        intent.putExtra(extraObjectKey, (Parcelable) materialInfo);
        intent.putExtra("filePath", filePath);
        intent.putExtra("landmarks", landmarks);
        context.startActivity(intent);
    }

    /**
     * Resume entry: because a play video info is present, initView does not start generation; it
     * shows the context bean's saved progress and waits for pushes. The context bean must be
     * non-null here, since initView reads its currentProcess and, with no filePath, its
     * localImagePath.
     */
    public static void start(Context context, MaterialInfo materialInfo, AIContextBean contextBean, PlayVideoInfo playVideoInfo) {
        Intent intent = new Intent(context, MaterialGenerateActivity.class);
        intent.putExtra(extraObjectKey, (Parcelable) materialInfo);
        intent.putExtra("contextBean", contextBean);
        intent.putExtra("playVideoInfo", (Parcelable) playVideoInfo);
        context.startActivity(intent);
    }

    private MaterialInfo mMaterialInfo;
    /**
     * Set from the intent when resuming, or by setContextBean once a new job is saved. While it is
     * null, updateProgress ignores every push.
     */
    private AIContextBean mContextBean;
    private PlayVideoInfo mPlayVideoInfo;
    private String mLandmarks;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mMaterialInfo = intent.getParcelableExtra(extraObjectKey);
        mContextBean = (AIContextBean) intent.getSerializableExtra("contextBean");
        mPlayVideoInfo = intent.getParcelableExtra("playVideoInfo");
        mFilePath = intent.getStringExtra("filePath");
        mLandmarks = intent.getStringExtra("landmarks");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_material_generate;
    }

    @Override
    public void initView(View view) {
        //Admob广告容器
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(AdmobManager.getInstance().getBannerAdId());
        //将AdView对象添加到LinearLayout中
        mAdContainer.addView(mAdView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //广告加载
        mAdView.loadAd(new AdRequest.Builder()
                .build());
        //广告监听器
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });

        mSquareProgressView.setInnCornerRadius(Kits.Dimens.dpToPx(4.0F));
        mSquareProgressView.setStrokeColor(Kits.Res.getColor(R.color.color_c7ff2e));
        mSquareProgressView.setStrokeWidth(Kits.Dimens.dpToPx(6.0F));
        mSquareProgressView.setDrawOutline(true);
        mSquareProgressView.setOutlineColor(0xffffffff);

        // The cover needs either a file path or a context bean. It is loaded with no disk cache
        // and blurred (radius 8, sampling 4) as the backdrop behind the progress bar.
        String filePath = Kits.NonEmpty.check(mFilePath) ? mFilePath : mContextBean.localImagePath;
        Glide.with(this)
                .load(filePath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(8, 4)))
                .into(mCoverIv);

        mPushListener = new NSLongLinkApi.PushListener() {
            @Override
            public void onLinkStateChange(int i) {
                System.out.println("onLinkStateChange:" + i);
            }

            @Override
            public void onPush(NSLongLinkApi.HySignalMessage message) {
                // Only uri 1000 is handled as job progress. Its payload is Jce-encoded and is
                // decoded into an AIProgressRsp, then passed through runOnUiThread because
                // updateProgress changes views.
                if (message.iUri == 1000) {
                    JceInputStream jceInputStream = new JceInputStream();
                    jceInputStream.wrap(message.sMsg);
                    AIProgressRsp aiProgressRsp = new AIProgressRsp();
                    aiProgressRsp.readFrom(jceInputStream);
                    System.out.println("onPush:" + Kits.GsonUtil.toJson(aiProgressRsp));
                    runOnUiThread(() -> dispatchProgress(aiProgressRsp));
                }
            }

            private void dispatchProgress(AIProgressRsp progress) {
                updateProgress(progress);
            }
        };
        NS.get(NSLongLinkApi.class).addPushListener(mPushListener);
        // In resume mode the bar starts from the persisted currentProcess, so a job last saved at
        // 40 shows 40, and later pushes can only raise it.
        if (mPlayVideoInfo != null) {
            mProgress = mContextBean.currentProcess;
            mSquareProgressView.setProgress(mProgress);
            mProgressTv.setText(R.string.waiting);
            mDescTv.setVisibility(View.GONE);
            mErrorIv.setVisibility(View.GONE);
            mRetryTv.setVisibility(View.GONE);
        } else {
            startGeneration();
        }
    }

    @OnClick(R.id.retry_tv)
    void onClickRetry(View view) {
        // A resumed job has no filePath, so retry re-uploads the image recorded in the saved
        // context and restarts the whole chain from the upload.
        if (!Kits.NonEmpty.check(mFilePath) && mContextBean != null) {
            mFilePath = mContextBean.localImagePath;
        }
        startGeneration();
    }

    /**
     * Resets the UI to the waiting state at 0, then runs upload, motion request and context save
     * in order, each step starting only after the previous one emits. The saved context becomes
     * mContextBean, and any failure along the chain ends in showError.
     */
    private void startGeneration() {
        mProgress = 0;
        mSquareProgressView.setProgress(mProgress);
        mProgressTv.setText(R.string.waiting);
        mDescTv.setVisibility(View.GONE);
        mErrorIv.setVisibility(View.GONE);
        mRetryTv.setVisibility(View.GONE);

        // Progress becomes 10 after the upload and 20 once the motion request returns a video id;
        // after that only pushes move it.
        Observable<AIContextBean> observable = uploadFile(new File(mFilePath))
                .flatMap(objectKey -> requestMotion(objectKey))
                .flatMap(contextBean -> AIProcessHelper.saveContextObservable(contextBean));
        RxThreadUtil.applyAsync(observable, this)
                .subscribe(contextBean -> setContextBean(contextBean),
                        throwable -> showError(throwable));
    }

    /**
     * Once this is set, pushes carrying this context's videoId are accepted and a back press can
     * cancel the job.
     */
    private void setContextBean(AIContextBean contextBean) throws Exception {
        mContextBean = contextBean;
    }

    /**
     * Shows the same error state as a failed push (status 2), with retry visible; the bar keeps
     * its last value.
     */
    private void showError(Throwable throwable) throws Exception {
        mProgressTv.setText(R.string.ai_processing_error);
        mDescTv.setVisibility(View.GONE);
        mErrorIv.setVisibility(View.VISIBLE);
        mRetryTv.setVisibility(View.VISIBLE);
        throwable.printStackTrace();
    }

    /**
     * Applies a push only when its videoId matches the current context. Each accepted queued or
     * processing step also writes the new progress into the context and saves it, so a resumed
     * screen restarts from that value.
     */
    private void updateProgress(AIProgressRsp progress) {
        if (mContextBean != null && progress.videoId == mContextBean.videoId) {
            // queued maps to 20..50 percent, processing to 50..100 percent
            if (progress.status == 3) {
                mDescTv.setVisibility(View.VISIBLE);
                mDescTv.setText(getString(R.string.waiting_queue_desc, progress.queueNumber));
                // Each 50 places in the queue lower the value by 1. For example, queueNumber 500
                // gives 30 - 10 = 20, plus 20 = 40; queueNumber 1500 or more gives 0 + 20 = 20;
                // queueNumber 0 gives 50.
                int currentProgress = Math.max(0, 30 - progress.queueNumber / 50) + 20;
                mProgress = Math.max(mProgress, currentProgress);
                mSquareProgressView.setProgress(mProgress);
                mContextBean.currentProcess = mProgress;
                AIProcessHelper.saveContext(mContextBean);
            } else if (progress.status == 0) {
                mDescTv.setVisibility(View.VISIBLE);
                mDescTv.setText(R.string.waiting_processing_desc);
                // Server progress 0..100 is halved onto 50..100, e.g. 40 becomes 40 * 50 / 100 +
                // 50 = 70.
                mProgress = Math.max(mProgress, progress.progress * 50 / 100 + 50);
                mProgressTv.setText(getString(R.string.making, mProgress));
                mSquareProgressView.setProgress(mProgress);
                mContextBean.currentProcess = mProgress;
                AIProcessHelper.saveContext(mContextBean);
            } else if (progress.status == 1) {
                mProgress = 100;
                mProgressTv.setText(getString(R.string.making, mProgress));
                mSquareProgressView.setProgress(100);
                // The cached context is cleared before moving to the finish screen with the
                // watermarked video url, and this screen then closes.
                AIProcessHelper.clearCache();
                MaterialProcessFinishActivity.start(this, progress.watermarkVideoUrl);
                finish();
            } else if (progress.status == 2) {
                mProgressTv.setText(R.string.ai_processing_error);
                mDescTv.setVisibility(View.GONE);
                mErrorIv.setVisibility(View.VISIBLE);
                mRetryTv.setVisibility(View.VISIBLE);
            }
            System.out.println("push 正确");
        } else {
            System.out.println("push 不正确");
        }
    }

    @SuppressLint("AutoDispose")
    public Observable<String> uploadFile(File file) {
        String suffix = FileUtil.getExtension(file);
        long currentTimeMillis = System.currentTimeMillis();
        String fileName = currentTimeMillis + "_upload." + suffix;
        return Observable.create(emitter -> uploadToStorage(fileName, file, emitter));
    }

    /**
     * Fetches a presigned upload path for the file name, then PUTs the raw file bytes to it. The
     * emitter receives the path's object url on success. It receives an error for a failed fetch,
     * an empty path, a network failure or a non-2xx reply.
     */
    private void uploadToStorage(String fileName, File file, ObservableEmitter emitter) throws Exception {
        mProgress = 0;
        mSquareProgressView.setProgress(0);
        LicoOverseasApi.fetchAwsSts(2, fileName)
                .subscribe(new ArkObserver() {
                    @Override
                    public void onSuccess(@NonNull JceStruct resp) {
                        handleResponse((AwsStsRsp) resp);
                    }

                    public void handleResponse(@NonNull AwsStsRsp response) {
                        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

                        final String path = response.result.path;
                        if (Kits.NonEmpty.check(path)) {
                            Request request = new Request.Builder()
                                    .url(path)
                                    .put(fileBody)
                                    .build();
                            OkHttpClient httpClient = new OkHttpClient.Builder()
                                    .connectTimeout(30, TimeUnit.SECONDS)
                                    .readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS)
                                    .build();
                            httpClient.newCall(request).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    //回调失败
                                    emitter.onError(e);
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    //回调结果
                                    try {
                                        if (!response.isSuccessful()) {
                                            emitter.onError(new IOException("upload failed: " + response.code()));
                                            return;
                                        }
                                        // Progress 10 is set through the main handler because
                                        // OkHttp calls onResponse on its own background thread.
                                        OXBaseApplication.obtainMainHandler().post(() -> setUploadedProgress());
                                        // Quotes are stripped and everything from the first "?" is
                                        // cut off, so a presigned path like .../name.jpg?signature
                                        // becomes .../name.jpg. The path is expected to contain a
                                        // "?".
                                        final String cleanPath = path.replaceAll("\"", "");
                                        final String sourceKey = cleanPath.substring(0, cleanPath.indexOf("?"));
                                        emitter.onNext(sourceKey);
                                        emitter.onComplete();
                                    } finally {
                                        // Closing in finally releases the response body on both
                                        // the error branch and the success branch.
                                        response.close();
                                    }
                                }

                                private void setUploadedProgress() {
                                    mProgress = 10;
                                    mSquareProgressView.setProgress(mProgress);
                                }
                            });
                        } else {
                            emitter.onError(new IllegalStateException("no upload path"));
                        }
                    }

                    @Override
                    public void handleFailure(int code, String data) {
                        super.handleFailure(code, data);
                        // The server's failure text is shown as a toast and also ends the chain,
                        // which leads to showError.
                        Kits.ToastUtil.showToast(data);
                        emitter.onError(new IllegalStateException(data));
                    }
                });
    }

    @SuppressLint("AutoDispose")
    public Observable<AIContextBean> requestMotion(String url) {
        // strip scheme and host, leaving the object key
        String objectKey = url.replaceAll("^(http|https)://.[^/]+", "");
        ArrayList<AIVideoMotionCustomInfo> customInfos = new ArrayList<>();
        AIVideoMotionCustomInfo customInfo = new AIVideoMotionCustomInfo();
        customInfo.index = 0;
        customInfo.type = 2;
        customInfo.content = objectKey;
        customInfos.add(customInfo);
        PlayTypeInfo playTypeInfo = mMaterialInfo.playTypeInfo;
        return Observable.create(emitter -> postMotionRequest(playTypeInfo, customInfos, objectKey, url, emitter));
    }

    /**
     * Sends the motion request for the material id and play code, adding landmarks to the
     * extension map only when present. On success it builds a context bean carrying the local
     * path, object key, url, play code and server videoId, starting at progress 20.
     */
    private void postMotionRequest(PlayTypeInfo playTypeInfo, ArrayList<AIVideoMotionCustomInfo> customInfos, String objectKey, String url, ObservableEmitter emitter) throws Exception {
        Map<String, String> extInfoMap = new HashMap<>();
        if (Kits.NonEmpty.check(mLandmarks)) {
            extInfoMap.put("landmark", mLandmarks);
        }
        LicoOverseasApi.postAIVideoMotion2("",
                mMaterialInfo.id,
                playTypeInfo.playCode,
                customInfos,
                extInfoMap,
                false).subscribe(new ArkObserver() {
            @Override
            public void onSuccess(JceStruct data) {
                handleResponse((PostAIVideoMotionRsp) data);
            }

            public void handleResponse(PostAIVideoMotionRsp response) {
                AIContextBean contextBean = new AIContextBean();
                contextBean.materialInfo = mMaterialInfo;
                contextBean.localImagePath = mFilePath;
                contextBean.localImageObjectKey = objectKey;
                contextBean.localImageUrl = url;
                contextBean.playCode = playTypeInfo.playCode;
                // This videoId is what updateProgress later matches incoming pushes against.
                contextBean.videoId = response.videoId;
                contextBean.currentProcess = 20;
                mProgress = 20;
                mSquareProgressView.setProgress(mProgress);
                emitter.onNext(contextBean);
                emitter.onComplete();
            }

            @Override
            public void handleFailure(int code, String data) {
                super.handleFailure(code, data);
                emitter.onError(new IllegalStateException(data));
            }
        });
    }

    /**
     * If a job was already posted, its server-side generation is cancelled before leaving; the
     * cached context is cleared in both cases.
     */
    @Override
    public void onBackPressed() {
        if (mContextBean != null) {
            RxThreadUtil.applyAsync(LicoOverseasApi.cancelAIVideoMotion2(mContextBean.videoId), this)
                    .subscribe();
        }
        AIProcessHelper.clearCache();
        super.onBackPressed();
    }

    /**
     * Removes the push listener, then detaches and destroys the banner before the base teardown
     * runs.
     */
    @Override
    protected void onDestroy() {
        NS.get(NSLongLinkApi.class).removePushListener(mPushListener);
        ViewParent parent = mAdView.getParent();
        if (parent != null && (parent instanceof ViewGroup)) {
            ((ViewGroup) parent).removeView(mAdView);
        }
        mAdView.destroy();
        super.onDestroy();
    }

}
