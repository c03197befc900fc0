/*
 * Carries an int ret, a String text and a nested DataBean that holds a single int on_sale, all as
 * public fields with plain accessors.
 */
package com.pelmevex.app126437.classify.entity;

public class ClassifyUnsaleEntity {

    public DataBean data;
    public int ret;
    public String text;

    public DataBean getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static class DataBean {

        /**
         * on_sale is a primitive int, so an instance that was never given a value reports 0.
         */
        public int on_sale;

        public int getOn_sale() {
            return on_sale;
        }

        public void setOn_sale(int on_sale) {
            this.on_sale = on_sale;
        }
    }
}
