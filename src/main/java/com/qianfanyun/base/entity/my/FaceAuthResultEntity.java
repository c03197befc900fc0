package com.qianfanyun.base.entity.my;

/**
 * The user's identity verification state: -1 not submitted, 1 verified, any other value pending or
 * refused (the result page tells which).
 */
public class FaceAuthResultEntity {

    public Integer status;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
