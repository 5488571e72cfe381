/*
 * Plays a looping guide video on a TextureView held at a fixed 750:1624 aspect ratio. The "isEnd"
 * argument decides which of two buttons shows, and both forward to a caller-set ACallback.
 * initView creates the MediaPlayer. The player is prepared when the texture becomes available and
 * again on each resume while a surface exists; pause stops it, and onDestroyView releases it. The
 * surfaceReady flag is shared by the texture listener and the lifecycle observer.
 */
package com.synolix.scaffold.launch;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.synolix.ox.ui.OXBaseFragment;
import com.synolix.ox.ui.OXLifecycleObserver;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.Kits;
import com.synolix.scaffold.R;

import java.io.IOException;

public class FragmentUserGuide extends OXBaseFragment {
    @BindView(R.id.surface_view) TextureView mSurfaceView;
    @BindView(R.id.next_tv) TextView mNextTv;
    @BindView(R.id.started_tv) TextView mStartedTv;

    private OXLifecycleObserver lifecycleObserver;
    private MediaPlayer mediaPlayer;
    /**
     * Set and cleared by the texture listener and read by onResume, so the player is only prepared
     * while a surface is attached.
     */
    private boolean surfaceReady = false;
    private Surface videoSurface;

    private ACallback callback;

    /**
     * getArguments() is null when no Bundle was set, so both argument readers require the fragment
     * to be created with arguments.
     */
    private String getVideoUrl() {
        return getArguments().getString("videoUrl", "");
    }

    private boolean isEndMode() {
        return getArguments().getBoolean("isEnd", false);
    }

    public void setCallback(ACallback callback) {
        this.callback = callback;
    }

    @Override
    public void initView(View rootView) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSurfaceView.getLayoutParams();
        // The 1f factor makes the division floating point. A screen at least as wide, relative to
        // its height, as 750:1624 (about 0.462) fills the width and derives the height from the
        // ratio; for example, 1080x1920 gives 0.5625 and takes this branch, while a narrower
        // screen fills the height and derives the width.
        if (1f * Kits.Dimens.getScreenWidth() / Kits.Dimens.getScreenHeight() >= 750f / 1624) {
             layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
             layoutParams.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
             layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
             layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        } else {
             layoutParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
             layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
             layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
             layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        // Applied in both branches: the dimension left at MATCH_CONSTRAINT is computed from the
        // other through this ratio.
        layoutParams.dimensionRatio = "750:1624";
        mSurfaceView.setLayoutParams(layoutParams);

        if ( !isEndMode() ) {
            mNextTv.setVisibility(View.VISIBLE);
            mStartedTv.setVisibility(View.GONE);
        } else {
            mNextTv.setVisibility(View.GONE);
            mStartedTv.setVisibility(View.VISIBLE);
        }

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Preparation can finish after the fragment has left the resumed state, so in that
                // case playback is started and paused at once rather than left playing.
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
                if ( !getLifecycleDelegate().isResumed() ) {
                    mediaPlayer.pause();
                }
            }
        });
        mSurfaceView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Marks the surface ready for onResume, then binds a Surface that wraps the
                // texture before the data source is set.
                surfaceReady = true;
                videoSurface = new Surface(surface);
                mediaPlayer.setSurface(videoSurface);
                try {
                    // reset() returns the player to the idle state from any state, which
                    // setDataSource requires; on IOException only the trace is printed and nothing
                    // plays.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(getActivity(), Uri.parse(getVideoUrl()));
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture; the wrapping
                // Surface is released here.
                surfaceReady = false;
                if ( videoSurface != null ) {
                    videoSurface.release();
                    videoSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });

        lifecycleObserver= new OXLifecycleObserver() {
            @Override
            public void onResume() {
                // Without a surface there is nothing to prepare yet, and onSurfaceTextureAvailable
                // does it later. A new prepare is needed because onPause stops the player, and a
                // stopped MediaPlayer cannot start again without one.
                if ( surfaceReady ) {
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(getActivity(), Uri.parse(getVideoUrl()));
                        mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
             }

             @Override
             public void onPause() {
                 mediaPlayer.seekTo(0);
                 mediaPlayer.stop();
             }
        };
        getLifecycleDelegate().addObserver(lifecycleObserver);
    }

    @OnClick({R.id.next_tv, R.id.started_tv})
    void clickNextBtn(View view) {
        // Both buttons land here; with no callback set, a click does nothing.
        if ( callback != null ) {
            callback.call();
        }
    }

    @Override
    public void onDestroyView() {
        // The Surface is released in onSurfaceTextureDestroyed, not here. After release() this
        // player cannot be reused, and the next initView creates a new one.
        mediaPlayer.reset();
        mediaPlayer.release();
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_guide;
    }
}
