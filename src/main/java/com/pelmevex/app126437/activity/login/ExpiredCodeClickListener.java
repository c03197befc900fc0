/*
 * Handles the confirm button of the expired-code dialog: it closes the dialog, posts an
 * AccountChangeEvent on the application bus and finishes the fill-info screen held by the
 * callback.
 */
package com.pelmevex.app126437.activity.login;

import android.view.View;

import com.pelmevex.app126437.MyApplication;

import event.AccountChangeEvent;

import dialog.TipDialog;

public class ExpiredCodeClickListener implements View.OnClickListener {
    public final ThirdLoginCallback callback;
    public final TipDialog dialog;

    public ExpiredCodeClickListener(ThirdLoginCallback callback, TipDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        MyApplication.getBus().post(new AccountChangeEvent());
        callback.activity.finish();
    }
}
