/*
 * Fixes ModuleItemBaseData's item type to the nested ItemsBean, an empty class with no fields.
 */
package com.pelmevex.app126437.entity.infoflowmodule;

import com.pelmevex.app126437.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Section recommend module (type 214).
 */
public class InfoFlowSectionRecommendEntity extends ModuleItemBaseData<InfoFlowSectionRecommendEntity.ItemsBean> {
    public static class ItemsBean {
    }
}
