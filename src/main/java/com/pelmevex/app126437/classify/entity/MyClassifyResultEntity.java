/*
 * Holds ret, text and a DataBean with an int done, two booleans and a String addLog. Fields and
 * accessors are interleaved, and field order in Java has no effect on behaviour, so declaring data
 * after its accessors works the same.
 */
package com.pelmevex.app126437.classify.entity;

public class MyClassifyResultEntity {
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

    public DataBean data;

    public static class DataBean {
        /**
         * done defaults to 0, is_collected and noMore to false, and addLog to null.
         */
        public int done;
        public boolean is_collected;

        public String getAddLog() {
            return addLog;
        }

        public void setAddLog(String addLog) {
            this.addLog = addLog;
        }

        public String addLog;

        public boolean isNoMore() {
            return noMore;
        }

        public void setNoMore(boolean noMore) {
            this.noMore = noMore;
        }

        public boolean noMore;

        /**
         * Boolean getters use the is prefix, which yields isIs_collected for the field
         * is_collected.
         */
        public boolean isIs_collected() {
            return is_collected;
        }

        public void setIs_collected(boolean is_collected) {
            this.is_collected = is_collected;
        }

        public int getDone() {
            return done;
        }

        public void setDone(int done) {
            this.done = done;
        }
    }
}
