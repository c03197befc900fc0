package com.pelmevex.app126437.entity.infoflowmodule;

import com.pelmevex.app126437.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Picture navigation module (type 2101): header settings, items per row and the entries.
 */
public class InfoFlowPicNavigationEntity extends ModuleItemBaseData<InfoFlowPicNavigationEntity.ItemsBean> {
    public int item_per_row;

    public int getItem_per_row() {
        return item_per_row;
    }

    public void setItem_per_row(int item_per_row) {
        this.item_per_row = item_per_row;
    }

    public static class ItemsBean {
    }
}
