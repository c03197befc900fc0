package com.qianfanyun.base.entity;

import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import java.io.Serializable;

/**
 * The ad module of a special topic (index, an info-flow module item) and whether it shows (open).
 */
public class TopicAdEntity implements Serializable {
    public ModuleItemEntity index;
    public int open;

    public ModuleItemEntity getIndex() {
        return index;
    }

    public void setIndex(ModuleItemEntity index) {
        this.index = index;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }
}
