package com.qianfanyun.base.retrofit.rx;

import com.qianfanyun.base.entity.BaseEntity;

/**
 * A site API answer whose ret is not 0, carried through an Rx stream.
 */
public class RetException extends RuntimeException {
    private final BaseEntity entity;

    public RetException(BaseEntity entity) {
        super(entity.getText());
        this.entity = entity;
    }

    public BaseEntity getEntity() {
        return entity;
    }

    public int getRet() {
        return entity.getRet();
    }
}
