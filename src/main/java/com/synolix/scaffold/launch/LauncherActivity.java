/*
 * Splash screen that shows a cached launch ad, either an image or a muted video, with a skip label
 * counting down. It then opens the user guide on first launch, or MainActivity otherwise. initView
 * decides whether the splash is needed at all, onStart loads the ad through LaunchAdManager and
 * starts the countdown, and onStop cancels it. Apart from the duplicate-launch finish in initView,
 * every exit goes through leaveSplash, which stops callbacks, navigates, finishes and clears the
 * ad views a second later.
 */
package com.synolix.scaffold.launch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.bean.LaunchAdBean;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.DeviceUtil;
import com.synolix.scaffold.MainActivity;
import com.synolix.scaffold.R;
import com.synolix.scaffold.util.MemoryKV;
import com.synolix.scaffold.util.SettingKV;

import java.io.File;

public class LauncherActivity extends OXBaseActivity {

    @BindView(R.id.image_view) ImageView mImageView;
    @BindView(R.id.mask_view) View mMaskView;
    @BindView(R.id.skip_view) TextView mSkipView;
    @BindView(R.id.video_view) VideoView mVideoView;
    @BindView(R.id.click_view) View mClickView;
    @BindView(R.id.func_fl) FrameLayout mFuncFl;

    String tag3 = "LaunchActivity";
    private LaunchAdBean currentAd;
    /**
     * Set only by a tap on the ad, and read by leaveSplash to pass the ad's link on.
     */
    private boolean adClicked = false;

    private boolean guideShown = false;

    /**
     * Set in onCreate and never reset here; lastLaunchTime is stamped when the home screen is
     * opened.
     */
    public static boolean launched = false;
    public static long lastLaunchTime = 0L;

    // Counts the skip label down once per second, arg1 holds the remaining seconds
    private final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // For example, a 3-second ad shows 3, 2 and 1 one second apart, then leaves one second
            // after 1 is shown, so the splash lasts the full duration.
            final int count = msg.arg1;
            if ( count == 0 ) {
                leaveSplash();
            } else {
                mSkipView.setText(getString(R.string.skip, count));
                handler.sendMessageDelayed(Message.obtain(null, 0, count - 1, 0), 1000L);
            }
        }
    };

    @Override
    public boolean shouldApplyImmersive() {
        return true;
    }

    @Override
    protected boolean shouldAutoSize() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launched = true;
    }

    @Override
    public void initView(View rootView) {
        // A launcher-icon start of an activity that is not its task's root finishes at once
        // instead of showing the splash again.
        if ( !isTaskRoot() ) {
            Intent intent = getIntent();
            if ( intent != null ) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && action != null && action.equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            }
        }

        String deviceBrand = DeviceUtil.getBrand();
        // Devices whose brand contains the checked string skip the ad and leave immediately.
        if (deviceBrand != null && deviceBrand.toUpperCase().contains("TCL")) {
            leaveSplash();
            return;
        }

        // Ad views start hidden; only the branch matching the ad's type shows them again.
        mImageView.setVisibility(View.GONE);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mVideoView.setVisibility(View.GONE);
        mFuncFl.setVisibility(View.GONE);

        // On first launch leaveSplash opens UserGuideActivity instead of MainActivity.
        guideShown = SettingKV.isFirstLaunch();
        if ( guideShown ) {
            leaveSplash();
            return;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // initView may already have finished the activity or opened the guide, and then no ad is loaded.
        if ( isDestroyed() || isFinishing() || guideShown ) {
            return;
        }

        // Fades the mask in over 500 ms, giving it the primary colour as the animation begins.
        ObjectAnimator alphaAmin = ObjectAnimator.ofFloat(mMaskView, "alpha", 0.0f, 1.0F);
        alphaAmin.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mMaskView.setBackgroundColor( ContextCompat.getColor(LauncherActivity.this, R.color.colorPrimary));
            }
        });
        alphaAmin.setDuration(500).start();

        MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // With an ad loaded, the countdown rather than the end of the video decides when
                // to leave; this listener acts only when no ad is set.
                if ( currentAd == null ) {
                    leaveSplash();
                }
            }
        };
        MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // A playback error leaves at once. Returning true marks it handled, so VideoView
                // shows no error dialog and does not call the completion listener.
                leaveSplash();
                return true;
            }
        };
        MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setVolume(0f, 0f);
             }
        };
        LaunchAdManager.getInstance().loadLaunchAd(new LaunchAdManager.LoadLaunchCallback() {
            @Override
            public void onAdReady(LaunchAdBean bean, File file) {
                currentAd = bean;
                // The show is counted before display, so later launches prefer ads with fewer
                // shows.
                LaunchAdManager.getInstance().recordAdShown(currentAd);
                 // Type 0 is an image and type 1 a video; any other type displays nothing but
                 // still runs the countdown.
                 if (currentAd.getType() == 0) {
                     mImageView.setVisibility(View.VISIBLE);
                     LoaderFactory.getLoader().load(mImageView, file);
                 } else if ( currentAd.getType() == 1 ) {
                     mVideoView.setVisibility(View.VISIBLE);
                     mVideoView.setVideoURI(Uri.fromFile(file));
                     mVideoView.setOnCompletionListener(onCompletionListener);
                     mVideoView.setOnErrorListener(onErrorListener);
                     mVideoView.setOnPreparedListener(onPreparedListener);
                     mVideoView.start();
                 }
                 int duration = currentAd.getDuration();
                 // Durations outside 1 to 30 seconds fall back to 5; for example, 0 or 45 becomes
                 // 5, while 10 stays 10.
                 if ( duration <= 0 || duration > 30 ) {
                     duration = 5;
                 }
                 mFuncFl.setVisibility(View.VISIBLE);
                 // The first tick is sent without delay, so the label shows the full count at
                 // once.
                 handler.sendMessage( Message.obtain(null, 0, duration, 0) );
            }

            @Override
            public void onNoAd() {
                leaveSplash();
            }
        });
        // Both listeners are set again on each start, replacing any earlier ones.
        mClickView.setOnClickListener( this::onAdClicked );
        mSkipView.setOnClickListener( this::onSkipClicked );
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStart loads the ad again and restarts the countdown.
        handler.removeCallbacksAndMessages(null);
    }

    private void onAdClicked(View view) {
        adClicked = true;
        leaveSplash();
    }

    private void onSkipClicked(View view) {
        leaveSplash();
    }

    /**
     * Back is ignored, so the splash ends only through the countdown, a skip, a tap, an error or
     * no ad.
     */
    @Override
    public void onBackPressed() {
    }

    private void leaveSplash() {
        // Clearing the video listeners and pending ticks first keeps a late completion, error or
        // tick from calling leaveSplash a second time.
        mVideoView.setOnCompletionListener(null);
        mVideoView.setOnErrorListener(null);

        handler.removeCallbacksAndMessages(null);
        if ( guideShown ) {
            openUserGuide();
        } else {
            // The link is stored only when the exit came from a tap on a loaded ad.
            if (  adClicked && currentAd != null ) {
                MemoryKV.setLaunchUrl(currentAd.getLinkUrl());
            }
            openHomeScreen();
        }
        finish();

        // The views are cleared a second later on the main handler, after navigation has started;
        // clearAdViews also resets currentAd and adClicked.
        OXBaseApplication.obtainMainHandler().postDelayed(this::clearAdViews, 1000L);
    }

    private void clearAdViews() {
        try {
            // A failure in stopPlayback is printed and ignored, so the remaining views are still
            // cleared.
            mVideoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mImageView.setImageDrawable(null);
        mImageView.setVisibility(View.GONE);
        mFuncFl.setVisibility(View.GONE);

        currentAd = null;
        adClicked = false;
    }

    private void openUserGuide() {
        startActivity(new Intent(this, UserGuideActivity.class));
        overridePendingTransition(R.anim.ox_no_anim, R.anim.ox_no_anim);
    }

    private void openHomeScreen() {
        // Stamped only on the path to MainActivity; the user-guide path leaves it unchanged.
        lastLaunchTime = System.currentTimeMillis();
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.ox_no_anim, R.anim.ox_no_anim);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_launcher;
    }
}
