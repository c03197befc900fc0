/*
 * Groups two lists: houseType holds FilterSelectedEntity items and mulSelect holds
 * FilterMulSelectEntity items. Each list is held and returned by reference, with no copying.
 */
package com.pelmevex.app126437.classify.entity;

import java.util.List;

public class FilterEntity {

    public List<FilterSelectedEntity> houseType;
    public List<FilterMulSelectEntity> mulSelect;

    public List<FilterSelectedEntity> getHouseType() {
        return houseType;
    }

    public List<FilterMulSelectEntity> getMulSelect() {
        return mulSelect;
    }

    public void setHouseType(List<FilterSelectedEntity> houseType) {
        this.houseType = houseType;
    }

    public void setMulSelect(List<FilterMulSelectEntity> mulSelect) {
        this.mulSelect = mulSelect;
    }
}
