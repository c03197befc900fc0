/*
 * Response envelope with ret, text and a nested data part that holds a number and a txt string;
 * both string getters turn null into an empty string.
 */
package com.pelmevex.app126437.entity;

public class NoticeEntity {

    private int ret;
    private String text;
    private NoticeEntityData data;

    public NoticeEntityData getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        // Callers never get null here, even when text was never set or was set to null.
        if (null != text) {
            return text;
        } else {
            return "";
        }
    }

    public void setData(NoticeEntityData data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static class NoticeEntityData  {

        private int number;
        private String txt;

        public int getNumber() {
            return number;
        }

        public String getTxt() {
            // Follows the same null-to-empty rule as getText, so a txt that is missing reads as an
            // empty string.
            if (null != txt) {
                return txt;
            } else {
                return "";
            }
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }
    }
}
