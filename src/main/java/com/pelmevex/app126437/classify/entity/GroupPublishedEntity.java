/*
 * Carries an int ret, a String text and a DataBean that holds a GroupInfoEntity in group and an
 * int next. All of these can be reached both as public fields and through accessors.
 */
package com.pelmevex.app126437.classify.entity;

public class GroupPublishedEntity {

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

        public GroupInfoEntity group;
        /**
         * next is a primitive int and reads 0 when never set, while group stays null until it is
         * set.
         */
        public int next;

        public GroupInfoEntity getGroup() {
            return group;
        }

        public int getNext() {
            return next;
        }

        public void setGroup(GroupInfoEntity group) {
            this.group = group;
        }

        public void setNext(int next) {
            this.next = next;
        }
    }
}
