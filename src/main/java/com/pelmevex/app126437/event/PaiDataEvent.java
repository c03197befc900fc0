package com.pelmevex.app126437.event;

import com.pelmevex.app126437.entity.pai.PaiRecommendEntity;

/**
 * Posted by the pai page: type 1 its first page of recommendations arrived (entity), type 2 it is
 * being pulled to refresh.
 */
public class PaiDataEvent {
    private int type;
    private PaiRecommendEntity entity;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PaiRecommendEntity getEntity() {
        return entity;
    }

    public void setEntity(PaiRecommendEntity entity) {
        this.entity = entity;
    }
}
