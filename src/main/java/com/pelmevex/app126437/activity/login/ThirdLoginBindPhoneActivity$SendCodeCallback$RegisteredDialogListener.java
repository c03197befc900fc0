/*
 * Handles the OK tap on the message dialog shown for ret 705. It clears the phone field and closes
 * the dialog. When the send used the image captcha (isSmsCode false), it also fetches a fresh
 * captcha with the current sessKey and clears both code fields.
 */
package com.pelmevex.app126437.activity.login;

import android.view.View;

public class ThirdLoginBindPhoneActivity$SendCodeCallback$RegisteredDialogListener implements View.OnClickListener {

    public final ThirdLoginBindPhoneActivity$SendCodeCallback sendCodeCallback;

    public ThirdLoginBindPhoneActivity$SendCodeCallback$RegisteredDialogListener(ThirdLoginBindPhoneActivity$SendCodeCallback sendCodeCallback) {
        this.sendCodeCallback = sendCodeCallback;
    }

    @Override
    public void onClick(View v) {
        sendCodeCallback.activity.etPhone.setText("");
        ThirdLoginBindPhoneActivity.getMessageDialog(sendCodeCallback.activity).dismiss();
        ThirdLoginBindPhoneActivity$SendCodeCallback sendCodeCallback1 = sendCodeCallback;
        if (!sendCodeCallback1.isSmsCode) {
            ThirdLoginBindPhoneActivity activity = sendCodeCallback1.activity;
            activity.getAllowOpenImageVerify_v5(ThirdLoginBindPhoneActivity.getSessKey5(activity));

            sendCodeCallback.activity.etChecksms.setText("");
            sendCodeCallback.activity.etCheck.setText("");
        }
    }
}
