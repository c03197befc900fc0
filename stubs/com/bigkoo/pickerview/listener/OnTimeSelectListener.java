/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), a wheel date picker that no registry here serves:
 * hears the time the user confirmed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
