/*
 * Binds ModuleItemBaseData's item type to the nested ItemsBean, which declares no fields of its
 * own.
 */
package com.pelmevex.app126437.entity.infoflowmodule;

import com.pelmevex.app126437.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Icon entrance module (type 201).
 */
public class InfoFlowIconEntranceEntity extends ModuleItemBaseData<InfoFlowIconEntranceEntity.ItemsBean> {
    public static class ItemsBean {
    }
}
