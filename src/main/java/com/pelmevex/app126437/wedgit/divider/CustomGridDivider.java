package com.pelmevex.app126437.wedgit.divider;

import com.qianfanyun.qfui.recycleview.divider.SimpleGridDivider;

/**
 * The gaps of the picture-navigation grid: the grid divider of the given color, width and column
 * count (SimpleGridDivider).
 */
public class CustomGridDivider extends SimpleGridDivider {

    public CustomGridDivider(int color, int size, int spanCount) {
        super(color, size, spanCount);
    }
}
