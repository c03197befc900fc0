package com.pelmevex.app126437.entity;

/**
 * A server reply that carries only its result: ret (0 = ok) and text.
 */
public class SimpleReplyEntity {
    public int ret;
    public String text;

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
}
