package com.qianfanyun.base.wedgit.doubleclick;

/** Told of a double tap. */
public interface OnDoubleClickListener {
    void onDoubleClick();
}
