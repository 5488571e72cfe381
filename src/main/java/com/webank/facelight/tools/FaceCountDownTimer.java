package com.webank.facelight.tools;

import android.os.CountDownTimer;

/**
 * A countdown on the creating thread's looper: onTick every interval, onFinish when the time is up.
 */
public abstract class FaceCountDownTimer extends CountDownTimer {

    public FaceCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
