/*
 * Shows the material's guide video, then moves on to the preview screen. The video view is set up
 * with the play type's description url and cover. A lifecycle observer ties playback to the
 * activity: play on create and resume, pause on pause, release on destroy. The next button opens
 * the preview for the same material and closes this screen, so back does not return to the guide.
 */
package com.synolix.scaffold.ugc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.lico.MaterialInfo;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.OXLifecycleObserver;
import com.synolix.scaffold.R;
import com.dallevex.hyvideo.model.IVideoModel;
import com.dallevex.hyvideo.video.HYPlayerManager2;
import com.dallevex.hyvideo.video.HYVideoView;

public class MaterialGuideActivity extends OXBaseActivity {

    @BindView(R.id.video_view)
    HYVideoView mVideoView;
    @BindView(R.id.next_tv)
    TextView mNextTv;
    private MaterialInfo mMaterialInfo;
    private OXLifecycleObserver mLifecycleObserver;

    public static void start(Context context, MaterialInfo materialInfo) {
        Intent intent = new Intent(context, MaterialGuideActivity.class);
        intent.putExtra(extraObjectKey, (Parcelable) materialInfo);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mMaterialInfo = intent.getParcelableExtra(extraObjectKey);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_material_guide;
    }

    @Override
    public void initView(View view) {
        // Only the url and cover come from the material; duration, id and uid are fixed at 0.
        mVideoView.setupVideo(new IVideoModel() {
            @Override
            public String getUrl() {
                return mMaterialInfo.playTypeInfo.descResUrl;
            }

            @Override
            public String getCover() {
                return mMaterialInfo.playTypeInfo.descResCoverUrl;
            }

            @Override
            public long getDurationInMs() {
                return 0;
            }

            @Override
            public long getId() {
                return 0;
            }

            @Override
            public long getUid() {
                return 0;
            }
        });
        mVideoView.setFollowGlobalMuteControl(false);
        // Registered with the activity's lifecycle delegate so playback follows the activity's own
        // callbacks. Because play is called on both create and resume, the video starts again
        // after the screen returns from a pause.
        mLifecycleObserver = new OXLifecycleObserver() {
            @Override
            public void onCreate() {
                HYPlayerManager2.getInstance().play(mVideoView);
            }

            @Override
            public void onResume() {
                HYPlayerManager2.getInstance().play(mVideoView);
            }

            @Override
            public void onPause() {
                HYPlayerManager2.getInstance().pause(mVideoView);
            }

            @Override
            public void onDestroy() {
                HYPlayerManager2.getInstance().release(mVideoView);
            }
        };
        getLifecycleDelegate().addObserver(mLifecycleObserver);
    }

    /**
     * Finishes after starting the preview, so the guide is not left on the back stack.
     */
    @OnClick(R.id.next_tv)
    void clickNextBtn(View view) {
        MaterialPreviewActivity.start(this, mMaterialInfo);
        finish();
    }
}
