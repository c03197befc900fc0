package com.pelmevex.app126437.entity.infoflowmodule;

import com.pelmevex.app126437.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Make-friend module (type 218): header settings and the people shown.
 */
public class InfoFlowMakeFriendEntity extends ModuleItemBaseData<InfoFlowMakeFriendEntity.ItemsBean> {
    public static class ItemsBean {
    }
}
