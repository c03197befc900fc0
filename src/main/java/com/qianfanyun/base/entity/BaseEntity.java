package com.qianfanyun.base.entity;

import java.io.Serializable;

/**
 * The envelope of every site API answer: {@code ret} (0 = ok, else an error code), {@code text} (the
 * server's prompt, shown on errors) and {@code data} (the payload).
 */
public class BaseEntity<T> implements Serializable {

    private int ret;
    private String text;
    private T data;

    public BaseEntity() {
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
