package com.pelmevex.app126437.entity.home;

import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

/**
 * A dating home page's data: the pinned modules (top, the first one the member's card), the head
 * modules and the extra part the body is built from.
 */
public class DataEntity {

    public List<ModuleItemEntity> top;
    public List<ModuleItemEntity> head;
    public ExtItemEntity ext;

    public List<ModuleItemEntity> getTop() {
        return top;
    }

    public void setTop(List<ModuleItemEntity> top) {
        this.top = top;
    }

    public List<ModuleItemEntity> getHead() {
        return head;
    }

    public void setHead(List<ModuleItemEntity> head) {
        this.head = head;
    }

    public ExtItemEntity getExt() {
        return ext;
    }

    public void setExt(ExtItemEntity ext) {
        this.ext = ext;
    }
}
