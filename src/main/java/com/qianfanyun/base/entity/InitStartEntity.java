package com.qianfanyun.base.entity;

/**
 * The init config that the start requests.
 */
public class InitStartEntity {
    private Dispatch dispatch;

    public Dispatch getDispatch() {
        return dispatch;
    }

    public void setDispatch(Dispatch dispatch) {
        this.dispatch = dispatch;
    }

    /** Stands for an init config that could not be had. */
    public static class NullInitStartEntity extends InitStartEntity {
    }
}
