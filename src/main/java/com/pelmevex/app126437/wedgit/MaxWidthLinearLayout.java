/*
 * LinearLayout whose measured width can be capped, either in pixels or as a fraction of the screen
 * width read at construction. A cap of zero leaves measuring unchanged.
 */
package com.pelmevex.app126437.wedgit;

import android.content.Context;
import android.widget.LinearLayout;

import com.wangjing.utilslibrary.DensityUtils;

public class MaxWidthLinearLayout extends LinearLayout {
    public int maxWidth;
    public int screenWidth;

    public MaxWidthLinearLayout(Context context) {
        super(context);
        screenWidth = DensityUtils.getScreenWidth(context);
    }

    public int getMaxWidth() {
        return this.maxWidth;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.maxWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            // The three literals equal MeasureSpec.EXACTLY, UNSPECIFIED and AT_MOST. In each mode
            // a size above the cap is reduced to the cap and the mode is kept.
            if (widthMode == 1073741824 && widthSize > this.maxWidth) {
                widthSize = this.maxWidth;
            }

            if (widthMode == 0 && widthSize > this.maxWidth) {
                widthSize = this.maxWidth;
            }

            if (widthMode == -2147483648 && widthSize > this.maxWidth) {
                widthSize = this.maxWidth;
            }

            super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, widthMode), heightMeasureSpec);
        }

    }

    /**
     * 设置绝对值
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * 通过相对百分比支持不同屏幕大小，百分比
     */
    public void setMaxWidthPercent(float percent) {
        // On a 1080-pixel-wide screen, 0.8 gives a cap of 864 pixels. This replaces any absolute
        // cap set earlier, and setMaxWidth replaces this one in turn.
        maxWidth = (int) (screenWidth * percent);
    }
}
