/*
 * Gives the text entrance module the shared module base, typed by its nested item class.
 */
package com.pelmevex.app126437.entity.infoflowmodule;

import com.pelmevex.app126437.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Text entrance module (type 205).
 */
public class InfoFlowTxtEntranceEntity extends ModuleItemBaseData<InfoFlowTxtEntranceEntity.ItemsBean> {
    /**
     * Passed to ModuleItemBaseData as its type argument, and it declares no fields.
     */
    public static class ItemsBean {
    }
}
