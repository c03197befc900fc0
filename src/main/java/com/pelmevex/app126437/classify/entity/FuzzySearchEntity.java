/*
 * Holds an int ret, a String text and a list of strings in data, as public fields with plain
 * accessors; getData returns the stored list itself.
 */
package com.pelmevex.app126437.classify.entity;

import java.util.List;

public class FuzzySearchEntity {

    public int ret;
    public String text;
    public List<String> data;

    public List<String> getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }
}
