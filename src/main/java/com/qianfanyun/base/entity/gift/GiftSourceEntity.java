package com.qianfanyun.base.entity.gift;

import java.io.Serializable;

/**
 * What a gift is given for: type (1 thread, 2 pai, 4 user page), the content's id (targetId) and the user who
 * gets the gift (toUid).
 */
public class GiftSourceEntity implements Serializable {
    private int type;
    private int targetId;
    private int toUid;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }
}
