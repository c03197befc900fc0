/*
 * Wraps one ClassifyPublishBean in data together with an int ret and a String text, all as public
 * fields with matching getters and setters.
 */
package com.pelmevex.app126437.classify.entity;

public class ClassifyPublishEntity {

    public ClassifyPublishBean data;
    public int ret;
    public String text;

    public ClassifyPublishBean getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public void setData(ClassifyPublishBean data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }
}
