package com.qianfanyun.base.entity;

import com.pelmevex.app126437.R;

import java.io.Serializable;

/**
 * The empty-state module (type 140) of a home page: why there is nothing to show (type) and the
 * text to show instead.
 */
public class NoDataEntity implements Serializable {

    /** Nothing to show: the page is empty. */
    public static final int TYPE_EMPTY = 0;
    /** Nothing to show: the current user is on the other's blacklist, or the other on the current user's. */
    public static final int TYPE_BLACKLIST = 1;

    private int type;
    private String text;

    /** The picture of the empty state of that type (0: none). */
    public static int getImg(int type) {
        if (type == TYPE_BLACKLIST) {
            return R.mipmap.icon_pull_into_blacklist;
        }
        return 0;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
