/*
 * Builds a non-cancelable, undimmed dialog pinned to the screen's top-right corner that closes
 * only through the imv_close view in its layout. All setup runs once in init, and it comes after
 * setContentView so the close view can be found. The window is not touch-modal, so touches outside
 * its bounds reach the windows beneath it.
 */
package app.ad

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import com.pelmevex.app126437.R

class CloseAdDialog(context: Context) : Dialog(context, R.style.TransparentDialog) {

    init {
        // 不可取消
        setCancelable(false)
        // 布局
        setContentView(R.layout.dialog_close_ad)
        // 配置 Window 属性
        window?.apply {

            // Clears the window background so that only the layout content is drawn.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // 自适应大小
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.TOP or Gravity.END) // 右上角

            // 关键 Flags
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            // 不影响其他窗口的触摸事件
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
            // 背景不变暗
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            // 沉浸式
            decorView.systemUiVisibility = (
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )

            // If imv_close is missing, the listener is skipped, and with cancel disabled nothing
            // here can dismiss the dialog.
            this@CloseAdDialog.findViewById<ImageView>(R.id.imv_close)?.setOnClickListener {
                dismiss()
            }
        }
    }
}
