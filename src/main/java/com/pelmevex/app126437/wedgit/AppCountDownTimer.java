package com.pelmevex.app126437.wedgit;

import android.os.CountDownTimer;

/**
 * The app's countdown: counts down millisInFuture in steps of countDownInterval on the main
 * thread, calling onTick at each step and onFinish at the end, between start and cancel.
 */
public abstract class AppCountDownTimer extends CountDownTimer {

    /**
     * @param millisInFuture    how long the countdown runs, in ms
     * @param countDownInterval the step between onTick calls, in ms
     */
    public AppCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
