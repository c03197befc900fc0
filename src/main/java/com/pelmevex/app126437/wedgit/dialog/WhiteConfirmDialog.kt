/*
 * Shows a bottom sheet with the logged-in user's avatar, nickname, id, and an app-named title,
 * plus a name and description set by the caller. The view binding is lazy, and its first access
 * inflates the layout and sets it as content; initView, run from init, makes that first access.
 * Window width is forced to the display width whenever content changes, and the peek height and
 * caller text are applied on every onStart. The caller wires actions through the exposed cancel
 * and ok buttons.
 */
package com.pelmevex.app126437.wedgit.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.pelmevex.app126437.R
import com.pelmevex.app126437.databinding.DialogWhiteConfirmBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qianfanyun.base.util.ImageLoader
import com.qianfanyun.base.wedgit.button.VariableStateButton
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.ResUtils
import com.wangjing.utilslibrary.StringUtils
import account.UserManager

class WhiteConfirmDialog(
    context: Context,
) : BottomSheetDialog(context) {
    private val peekHeight: Int = DensityUtils.dp2px(context, 375f)
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * The context must be an Activity; any other context makes this cast throw during
     * construction.
     */
    private val activity: Activity = context as Activity
    @get:JvmName("lazyBinding")
    private val binding: DialogWhiteConfirmBinding by lazy {
        val viewBinding = DialogWhiteConfirmBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding
    }
    private var h5Name = ""
    private var description = ""

    init {
        initView()
    }

    private fun initView() {
        ImageLoader.loadImage(binding.imvAvatar, UserManager.getInstance().faceUrl)
        binding.tvNickname.text = UserManager.getInstance().userName
        binding.tvUserId.text = StringUtils.intToString(UserManager.getInstance().uid)
        binding.tvTitle.text = "${ResUtils.getString(R.string.app_name)}用户信息"
        // 获取dialog的根view，也就是R.id.design_bottom_sheet
        val viewById = delegate.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        viewById.setBackgroundColor(context.resources.getColor(R.color.transparent))

        // 获取R.id.design_bottom_sheet对应的behavior
        bottomSheetBehavior = BottomSheetBehavior.from(viewById)
        //  设置点击外部关闭弹窗或者不关闭
        setCanceledOnTouchOutside(false)
    }

    fun getBinding() = binding

    fun getCancelButton(): VariableStateButton = binding.btnCancel

    fun getOkButton(): VariableStateButton = binding.btnOk

    /**
     * The values are only stored here; they reach the text views in onStart, so set them before
     * showing the dialog.
     */
    fun setContent(h5Name: String, des: String) {
        this.h5Name = h5Name
        this.description = des
    }

    override fun onContentChanged() {
        super.onContentChanged()
        // 设置window宽度为屏幕宽度
        val defaultDisplay = activity.windowManager.defaultDisplay
        val attributes = window?.attributes
        // This is the display width in pixels from the Activity's default display.
        attributes?.width = defaultDisplay.width
        window?.attributes = attributes
    }

    override fun onStart() {
        super.onStart()
        // 初始化一些属性
        bottomSheetBehavior?.peekHeight = peekHeight
        binding.tvH5Name.text = h5Name
        binding.tvDescription.text = description
    }
}
