/*
 * Pairs an Entrance value with a cancel flag; the flag starts false and the entrance stays null
 * until set.
 */
package com.pelmevex.app126437.entity;

import com.qianfanyun.skinlibrary.bean.config.Entrance;

/**
 * desc :首页状态
 */
public class EntranceEntity {

    private boolean isCancel;
    private Entrance entrance;

    public Entrance getEntrance() {
        return entrance;
    }

    public void setEntrance(Entrance entrance) {
        this.entrance = entrance;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }
}
