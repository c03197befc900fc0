/*
 * Draws an integer as a row of digit images instead of text. The ten digit bitmaps are decoded
 * once when the view is built and are indexed by digit value. Both measuring and drawing walk the
 * decimal string of the current number, so setNumber has to trigger a redraw and a new layout
 * pass.
 */
package com.pelmevex.app126437.wedgit.LikeJet

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.pelmevex.app126437.R

class LikeNumber @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Slot d holds the decoded bitmap for digit d, in the order of digitIds.
     */
    private val digitBitmaps = arrayOfNulls<Bitmap?>(10)
    private var digitIds: Array<Int>? = null
    private var number = 0

    init {
        digitIds = arrayOf(R.mipmap.icon_like_num_0, R.mipmap.icon_like_num_1, R.mipmap.icon_like_num_2, R.mipmap.icon_like_num_3,
                R.mipmap.icon_like_num_4, R.mipmap.icon_like_num_5, R.mipmap.icon_like_num_6, R.mipmap.icon_like_num_7,
                R.mipmap.icon_like_num_8, R.mipmap.icon_like_num_9)
        var i = 0
        for (id in digitIds!!) {
            digitBitmaps[i++] = BitmapFactory.decodeResource(context.resources, id)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val txt = number.toString()
        var i = 0
        for (j in txt.indices) {
            val unit = txt[j]
            var x = 0.0f
            // x is the summed width of every digit to the left of this one. For 27, the 2 is drawn
            // at 0 and the 7 at the width of the 2's bitmap.
            for (h in 1..i) {
                val bWidth = digitBitmaps[txt.get(h - 1).toString().toInt()]!!.width
                x += bWidth.toFloat()
            }
            val bitmap = digitBitmaps[unit.toString().toInt()]
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, x, 0f, paint)
            }
            i++
        }
    }


    /**
     * The parent's specs are overridden. Width is the sum of the digit bitmaps' widths and height
     * is the tallest one, so 105 is as wide as the 1, 0 and 5 images together.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val txt = number.toString()
        var width = 0
        var height = 0
        for (i in txt.indices) {
            val num = txt[i]
            val bitmap = digitBitmaps[num.toString().toInt()]
            if (bitmap != null) {
                width += bitmap.width
                height = Math.max(height, bitmap.height)
            }
        }
        setMeasuredDimension(width, height)
    }

    fun setNumber(num: Int) {
        number = num
        invalidate() //重新绘制
        // Layout is requested too because the view's width depends on how many digits the number
        // has.
        requestLayout()
    }
}
