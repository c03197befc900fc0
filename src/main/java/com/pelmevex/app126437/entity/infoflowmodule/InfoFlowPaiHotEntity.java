package com.pelmevex.app126437.entity.infoflowmodule;

import com.pelmevex.app126437.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Hot Pai module (type 213): header settings and the hot posts.
 */
public class InfoFlowPaiHotEntity extends ModuleItemBaseData<InfoFlowPaiHotEntity.ItemsBean> {
    public static class ItemsBean {
    }
}
