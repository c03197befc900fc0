/*
 * Image editing screen: loads the picture named by the "path" extra into binding.e, switches its
 * mode among DOODLE, MOSAIC, CLIP and NONE, and saves the edited bitmap as a new .jpg. Mode
 * buttons go through onModeClick, which toggles binding.e's mode and then calls updateModeViews to
 * sync selection and visibility. A successful save sends the new path to the listener in
 * PicListenerHolder, which onDestroy clears.
 */
package com.pelmevex.app126437.activity.photo.editpic

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.pelmevex.app126437.R
import com.pelmevex.app126437.activity.photo.editpic.core.EditImage
import com.pelmevex.app126437.activity.photo.editpic.core.IMGMode
import com.pelmevex.app126437.activity.photo.editpic.core.MskStyleMode
import com.pelmevex.app126437.databinding.ActivityEditPicBinding
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.util.SaveImageUtils
import com.wangjing.utilslibrary.LogUtils
import appconfig.PathConfig
import bitmaputils.BitmapUtils
import java.io.File

/**
 * 图像编辑 Activity
 */
class EditPicActivity : BaseActivity(), View.OnClickListener {
    /**
     * Source image path from the "path" extra; it is null if the extra is missing.
     */
    var originPath: String? = null
    /**
     * The first read of binding runs the factory, which inflates the layout and sets it as the
     * content view, so init's first binding access does this.
     */
    val bindingDelegate = lazy(EditPicActivityBindingFactory(this))
    /**
     * The cast is needed because the factory is typed to return ViewBinding.
     */
    val binding: ActivityEditPicBinding
        get() = bindingDelegate.value as ActivityEditPicBinding

    override fun init(savedInstanceState: Bundle?) {
        originPath = intent.getStringExtra("path")
        binding.o.setOnClickListener(this)
        binding.p.setOnClickListener(this)
        binding.r.setOnClickListener(this)
        binding.b.setOnClickListener(this)
        // t starts selected, the same state that the tv_msk_style_one click sets.
        binding.t.setSelected(true)
        // Swaps the s and b icons between their enabled and disabled images as the back and cancel
        // states change.
        binding.e.setDoodleMaskListener(object : EditImage.DoodleMaskListener {
            override fun onBackStateChanged(canCancel: Boolean) {
                if (!canCancel) {
                    binding.s.setImageResource(R.mipmap.msk_back)
                } else {
                    binding.s.setImageResource(R.mipmap.msk_back_enable)
                }
            }

            override fun onCancelStateChanged(canCancel: Boolean) {
                if (!canCancel) {
                    binding.b.setImageResource(R.mipmap.edip_pic_cancel)
                } else {
                    binding.b.setImageResource(R.mipmap.edip_pic_cancel_enable)
                }
            }
        })
        // Decodes the source with the 1024 by 1024 limits from the companion object.
        val sampledSrcBitmap = BitmapUtils.decodeSampledBitmapFromFile(originPath, MAX_WIDTH, MAX_HEIGHT)
        binding.e.setImageBitmap(sampledSrcBitmap)
        // The pen starts white; after that, each checked change in c sets the pen to c's check
        // color.
        binding.e.setPenColor(Color.WHITE)
        binding.c.setOnCheckedChangeListener { radioGroup, i ->
            binding.e.setPenColor(binding.c.getCheckColor())
            LogUtils.d(binding.c.getCheckColor().toString() + "颜色")
        }
    }

    /**
     * Clears the selection of r and o and hides l and n, then re-selects the pair for the current
     * mode. For example, MOSAIC selects r and shows n, while CLIP and NONE leave everything
     * cleared.
     */
    fun updateModeViews() {
        binding.r!!.setSelected(false)
        binding.o!!.setSelected(false)
        binding.l!!.visibility = View.GONE
        binding.n!!.visibility = View.GONE
        when (binding.e!!.mode) {
            IMGMode.DOODLE -> {
                binding.o!!.setSelected(true)
                binding.l!!.visibility = View.VISIBLE
            }
            IMGMode.MOSAIC -> {
                binding.r!!.setSelected(true)
                binding.n!!.visibility = View.VISIBLE
            }
            IMGMode.NONE -> {}
            else -> {}
        }
    }

    override fun onClick(view: View) {
        when (view.id) {//涂鸦
            R.id.tuya -> onModeClick(IMGMode.DOODLE)
            //剪切
            R.id.tv_club -> {
                // Calling NONE first makes the CLIP call always enter clip mode: from CLIP, NONE
                // then CLIP gives CLIP, whereas a lone CLIP would toggle it off.
                onModeClick(IMGMode.NONE)
                onModeClick(IMGMode.CLIP)
            }
            //打码
            R.id.tv_mask -> onModeClick(IMGMode.MOSAIC)
            // Undo acts only in DOODLE or MOSAIC mode; any other mode ignores the click.
            R.id.btn_undo -> if (binding.e!!.mode === IMGMode.DOODLE) {
                binding.e!!.undoDoodle()
            } else if (binding.e!!.mode === IMGMode.MOSAIC) {
                binding.e!!.undoMosaic()
            }
            //裁剪取消
            R.id.iv_club_cancel -> {
                // Restores the m and j visibility that onModeClick(CLIP) swapped. The following
                // onModeClick(NONE) always leaves the mode NONE, because toggling NONE again still
                // gives NONE.
                binding.e!!.cancelClip()
                binding.m!!.visibility = View.GONE
                binding.j!!.visibility = View.VISIBLE
                onModeClick(IMGMode.NONE)
            }
            //裁剪确认
            R.id.iv_club_finish -> {
                binding.e!!.confirmClip()
                binding.m!!.visibility = View.GONE
                binding.j!!.visibility = View.VISIBLE
                onModeClick(IMGMode.NONE)
            }
            //查看原图
            R.id.tv_original -> binding.e!!.showOriginal()
            //旋转 图片
            R.id.iv_rotate -> binding.e!!.rotate()
            //撤销打码
            R.id.tv_msk_back -> binding.e!!.undoMosaic()
            //打码模式 图片
            R.id.tv_msk_style_one -> {
                binding.t!!.setSelected(true)
                binding.u!!.setSelected(false)
                binding.e!!.applyMosaic(IMGMode.MOSAIC, MskStyleMode.COMMONMSK)
            }
            R.id.tv_msk_style_two -> {
                binding.t!!.setSelected(false)
                binding.u!!.setSelected(true)
                binding.e!!.applyMosaic(IMGMode.MOSAIC, MskStyleMode.BLUR)
            }
            R.id.iv_finish_activty -> onBackPressed()
            //编辑完成
            R.id.tv_last_finish -> SaveImageUtils.saveImage(BitmapUtils.saveBitmap(binding.e!!.bitmap, File(PathConfig.SAVE_IMAGE_DIR + System.currentTimeMillis() + ".jpg"), 100, true), object : SaveImageUtils.SaveImageListenerCallBack {
                override fun onError(errorMessage: String) {
                    Toast.makeText(mContext, "保存编辑图片失败", Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(path: String) {
                    onBackPressed()
                    // The holder's listener must be set when a save succeeds, or the !! throws.
                    PicListenerHolder.Holder.instance.listener!!.getData(path)
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared listener so the holder keeps no callback after this activity is
        // destroyed.
        PicListenerHolder.Holder.instance.listener = null
    }

    /**
     * 点击模式 图标
     */
    fun onModeClick(mode: IMGMode) {
        // Pressing the active mode again switches to NONE: DOODLE while in DOODLE gives NONE, but
        // DOODLE while in MOSAIC gives DOODLE.
        var mode = mode
        if (binding.e!!.mode === mode) {
            mode = IMGMode.NONE // 再次点击, 关闭当前模式
        }
        binding.e!!.mode = mode
        updateModeViews()

        // 模式 二级 菜单
        if (mode == IMGMode.CLIP) {
            // Only CLIP opens its submenu here, by showing m and hiding j; the clip cancel and
            // finish clicks undo this swap.
            binding.m!!.visibility = View.VISIBLE
            binding.j!!.visibility = View.GONE
        }
    }

    /**
     * 状态栏文字颜色 true-黑色，false-白色
     */
    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }

    companion object {
        /**
         * These width and height limits are passed to decodeSampledBitmapFromFile when the source
         * image loads.
         */
        const val MAX_WIDTH = 1024
        const val MAX_HEIGHT = 1024
    }
}
