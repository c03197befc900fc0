/*
 * Handler bound to StartActivity that turns the end of the ad countdown into leaving the start
 * screen for the main tab.
 */
package com.pelmevex.app126437.activity;

import android.app.Activity;
import android.os.Message;

public class SkipHandler extends StartActivity.ActivityHandler {
    public final StartActivity startActivity;

    public SkipHandler(StartActivity mt, Activity activity) {
        mt.super(activity);
        startActivity = mt;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            // Message 1 is posted by AdCountDownTimer.onFinish. The timer is cancelled and dropped
            // before launchMainTab so it cannot post again.
            case 1:
                if (startActivity.adCountDownTimer != null) {
                    startActivity.adCountDownTimer.cancel();
                    startActivity.adCountDownTimer = null;
                }
                startActivity.launchMainTab();
                break;
        }
    }
}
