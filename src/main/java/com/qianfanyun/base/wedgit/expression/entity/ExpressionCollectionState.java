package com.qianfanyun.base.wedgit.expression.entity;

import java.io.Serializable;

/** Whether an expression is in the user's collection: status 1 collected, 0 not. */
public class ExpressionCollectionState implements Serializable {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
