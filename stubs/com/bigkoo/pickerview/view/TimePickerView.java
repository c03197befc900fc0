/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), a wheel date picker that no registry here serves: shows
 * the app's picker layout in a dialog (the layout's own controls are set up by the app's CustomListener).
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context context;
    private final int layoutRes;
    private final CustomListener customListener;
    private final OnTimeSelectListener timeSelectListener;
    private final Calendar date;
    private Dialog dialog;

    public TimePickerView(Context context, int layoutRes, CustomListener customListener,
                          OnTimeSelectListener timeSelectListener, Calendar date) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        this.timeSelectListener = timeSelectListener;
        this.date = date;
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            if (layoutRes != 0) {
                View view = LayoutInflater.from(context).inflate(layoutRes, null, false);
                dialog.setContentView(view);
                if (customListener != null) {
                    customListener.customLayout(view);
                }
            }
        }
        dialog.show();
    }

    /** Hands the date the picker shows to the app's OnTimeSelectListener. */
    public void returnData() {
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(date == null ? null : date.getTime(), null);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
