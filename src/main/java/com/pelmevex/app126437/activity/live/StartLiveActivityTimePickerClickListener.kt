/*
 * Click listener that clears and then shows the activity's time picker dialog; if the picker is
 * null, the click does nothing.
 */
package com.pelmevex.app126437.activity.live

import android.view.View

internal class StartLiveActivityTimePickerClickListener(private val activity: StartLiveActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val timePicker = activity.timePickerDialog
        if (timePicker != null) {
            timePicker.clear()
            timePicker.show()
        }
    }
}
