/*
 * Handles the positive button of a two-button dialog: it dismisses the dialog, then for "music"
 * stops background music and tries to close it in LiveManager, and for "living" finishes the
 * activity.
 */
package com.pelmevex.app126437.activity.live

import android.view.View
import android.widget.Toast
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog
import v1.LiveManager
import v1.MusicManager

internal class StartLiveActivityMusicClickListener(private val mDialog: Custom2btnDialog, private val mStrType: String, private val activity: StartLiveActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        mDialog.dismiss()
        when (mStrType) {
            "music" -> {
                MusicManager.stop()

                val b = LiveManager.closeMusic()
                // The music state is reset only when closeMusic returns true: firstMusicPrompt
                // goes back to true, k and j are hidden, and the path and model are dropped.
                // Otherwise a failure toast shows and the state stays as it was.
                if (b) {
                    activity.hasBackgroundMusic = false
                    activity.firstMusicPrompt=true
                    activity.binding.k.visibility = View.GONE
                    activity.binding.j.visibility = View.GONE
                    activity.musicPath = null
                    activity.musicModel = null
                } else {
                    Toast.makeText(activity.mContext, "关闭音乐失败", Toast.LENGTH_SHORT).show()
                }
            }

            "living" -> {
                activity.finish()
            }
        }
    }
}
