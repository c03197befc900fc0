package com.pelmevex.app126437.entity.infoflowmodule;

import com.pelmevex.app126437.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Recommended-masters module (type 211): header settings and the masters.
 */
public class InfoFlowMasterEntity extends ModuleItemBaseData<InfoFlowMasterEntity.ItemsBean> {
    public static class ItemsBean {
    }
}
