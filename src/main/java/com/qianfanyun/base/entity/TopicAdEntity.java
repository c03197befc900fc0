package com.qianfanyun.base.entity;

import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import java.io.Serializable;

/**
 * A special topic's ads: the full-screen ad shown when the topic opens (open) and the page ad shown
 * over it (index); each one ad module (type 500 own ad, 501 GDT, 510 smart cloud ad).
 */
public class TopicAdEntity implements Serializable {
    public ModuleItemEntity index;
    public ModuleItemEntity open;

    public ModuleItemEntity getIndex() {
        return index;
    }

    public void setIndex(ModuleItemEntity index) {
        this.index = index;
    }

    public ModuleItemEntity getOpen() {
        return open;
    }

    public void setOpen(ModuleItemEntity open) {
        this.open = open;
    }
}
