package com.qianfanyun.base.business.newforum;

/** Hands back the data a screen or dialog picked or made, to the code that opened it. */
public interface GetDataListener<T> {

    void getData(T data);
}
