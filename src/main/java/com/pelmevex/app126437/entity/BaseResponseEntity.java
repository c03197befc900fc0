/*
 * Generic Serializable response envelope that puts an integer ret and a text message beside a
 * payload of type T held in data.
 */
package com.pelmevex.app126437.entity;

import java.io.Serializable;

public class BaseResponseEntity<T> implements Serializable {

    public int ret;
    public String text;
    /**
     * Serializing an instance works only when the object held here is itself serializable, because
     * T is not bounded to Serializable.
     */
    public T data;

    public T getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "BaseResponseEntity{" +
                "ret=" + ret +
                ", text='" + text + '\'' +
                ", data=" + data +
                '}';
    }
}
