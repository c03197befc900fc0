/*
 * Handles the positive button of a two-button dialog: it always dismisses the dialog, then acts on
 * mStrType.
 */
package com.pelmevex.app126437.activity.live

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog

internal class StartLiveActivityDialogClickListener(
    private val mDialog: Custom2btnDialog,
    private val mStrType: String,
    private val activity: StartLiveActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        mDialog.dismiss()
        // "location" opens the system settings screen; "closelive" and "living" both mark the
        // activity as closing and call checkLiveStatus, with false and true respectively; any
        // other type only dismisses the dialog.
        when (mStrType) {
            "location" -> activity.startActivity(Intent(Settings.ACTION_SETTINGS))
            "closelive" -> {
                activity.isClosing = true
                activity.checkLiveStatus(false)
            }

            "living" -> {
                activity.isClosing = true
                activity.checkLiveStatus(true)
            }
        }
    }
}
