/*
 * Adapts one filter choice to BaseFilterBean, using content as the item name, offset as the id and
 * selected as the status. It has no children and no sort key or title, and each of these is
 * returned as null.
 */
package com.pelmevex.app126437.classify.entity;

import com.samluys.filtertab.base.BaseFilterBean;

import java.util.List;

public class FilterSelectedEntity extends BaseFilterBean {

    public String content;
    public int offset;
    /**
     * selected is read and written both through getSelected/setSelected and through the
     * BaseFilterBean status methods, so either pair sees the same value.
     */
    public int selected;

    public List getChildList() {
        return null;
    }

    @Override
    public String getSortKey() {
        return null;
    }

    @Override
    public String getSortTitle() {
        return null;
    }

    public String getContent() {
        return content;
    }

    public int getOffset() {
        return offset;
    }

    public int getSelected() {
        return selected;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * For example, with offset 0 the first call sets offset to -1 and returns -1, and getOffset
     * also returns -1 from then on. Any non-zero offset is returned unchanged.
     */
    @Override
    public int getId() {
        // an offset of 0 is stored back as -1
        if (offset == 0) {
            offset = -1;
        }
        return offset;
    }

    @Override
    public String getItemName() {
        return content;
    }

    @Override
    public int getSelecteStatus() {
        return selected;
    }
    @Override
    public void setSelecteStatus(int status) {
        this.selected=status;
    }
}
