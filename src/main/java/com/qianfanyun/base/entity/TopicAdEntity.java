package com.qianfanyun.base.entity;

import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

/**
 * A special topic's ads: the full-screen ad shown when the topic opens, and the page ad shown
 * over it (each one ad module: type 500 own ad, 501 GDT, 510 smart cloud ad).
 */
public class TopicAdEntity {
    public ModuleItemEntity open;
    public ModuleItemEntity index;

    public ModuleItemEntity getOpen() {
        return open;
    }

    public void setOpen(ModuleItemEntity open) {
        this.open = open;
    }

    public ModuleItemEntity getIndex() {
        return index;
    }

    public void setIndex(ModuleItemEntity index) {
        this.index = index;
    }
}
