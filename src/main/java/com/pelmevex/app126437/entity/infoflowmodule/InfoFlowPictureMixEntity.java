package com.pelmevex.app126437.entity.infoflowmodule;

import com.pelmevex.app126437.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Picture mix module (type 203) and picture mix grid (type 210) items.
 */
public class InfoFlowPictureMixEntity extends ModuleItemBaseData<InfoFlowPictureMixEntity.ItemsBean> {
    public static class ItemsBean {
    }
}
