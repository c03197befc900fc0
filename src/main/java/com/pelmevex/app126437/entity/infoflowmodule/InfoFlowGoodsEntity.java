package com.pelmevex.app126437.entity.infoflowmodule;

import com.pelmevex.app126437.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Goods module (type 215): header settings and the goods items.
 */
public class InfoFlowGoodsEntity extends ModuleItemBaseData<InfoFlowGoodsEntity.ItemsBean> {
    public static class ItemsBean {
    }
}
