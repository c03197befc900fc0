/*
 * Pairs a type string with a list of items and copies that type onto every item each time the
 * items are read.
 */
package com.pelmevex.app126437.entity.baiduflow;

import java.util.List;

public class BaiduInfoData {
    public String type;
    public List<BaiduInfoItem> items;

    /**
     * Because the copy happens on each call, a setType made afterwards reaches the items only when
     * getItems runs again; a null list is returned as null with nothing copied.
     */
    public List<BaiduInfoItem> getItems() {
        // 将当前类型传给每个条目
        if (items != null) {
            for (BaiduInfoItem item : items) {
                item.type = type;
            }
        }
        return items;
    }

    public String getType() {
        return type;
    }

    public void setItems(List<BaiduInfoItem> items) {
        this.items = items;
    }

    public void setType(String type) {
        this.type = type;
    }
}
