/*
 * Bundles a list of module items with an InitStartEntity, so that both can travel as one value.
 */
package com.pelmevex.app126437.entity;

import com.qianfanyun.base.entity.InitStartEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

public class StartMultiEntity {
    private List<ModuleItemEntity> adListEntity;
    private InitStartEntity initStartEntity;

    /**
     * Stores both references as given, without copying, so later changes to the passed list show
     * through getAdListEntity; neither argument is checked for null.
     */
    public StartMultiEntity(List<ModuleItemEntity> adListEntity,InitStartEntity initStartEntity){
        this.adListEntity = adListEntity;
        this.initStartEntity = initStartEntity;
    }

    public List<ModuleItemEntity> getAdListEntity() {
        return adListEntity;
    }

    public InitStartEntity getInitStartEntity() {
        return initStartEntity;
    }

    public void setAdListEntity(List<ModuleItemEntity> adListEntity) {
        this.adListEntity = adListEntity;
    }

    public void setInitStartEntity(InitStartEntity initStartEntity) {
        this.initStartEntity = initStartEntity;
    }
}
