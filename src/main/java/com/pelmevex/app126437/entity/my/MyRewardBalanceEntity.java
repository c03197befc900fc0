/*
 * The outer class only groups two static nested types: MyRewardBalanceData for one reward record
 * and UserBean for the rewarder it points to. Both are Serializable, with public fields and
 * matching accessors. They store values as given, so unset strings stay null and unset ints stay
 * 0.
 */
package com.pelmevex.app126437.entity.my;

import java.io.Serializable;

/**
 * One reward record: who rewarded, when, for what and how much, and the rewarded content (sourcetype 1 post,
 * 2 pai, 3 link).
 */
public class MyRewardBalanceEntity {

    /**
     * Amount and date are Strings, so totals or ordering need parsing. sourcetype and sourceid
     * read 0 when missing, a value none of the listed source types uses.
     */
    public static class MyRewardBalanceData implements Serializable {
        public UserBean user;
        public String date;
        public String desc;
        public String amount;
        public int sourcetype;
        /**
         * sourceid names the rewarded post or pai and sourcelink holds the link for the link type,
         * so which one to read depends on sourcetype.
         */
        public int sourceid;
        public String sourcelink;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getSourcetype() {
            return sourcetype;
        }

        public void setSourcetype(int sourcetype) {
            this.sourcetype = sourcetype;
        }

        public int getSourceid() {
            return sourceid;
        }

        public void setSourceid(int sourceid) {
            this.sourceid = sourceid;
        }

        public String getSourcelink() {
            return sourcelink;
        }

        public void setSourcelink(String sourcelink) {
            this.sourcelink = sourcelink;
        }
    }

    /**
     * This UserBean is distinct from the live package's userBean. It carries only uid, name,
     * avatar and is_vip with primitive ints, so a missing uid or is_vip reads as 0.
     */
    public static class UserBean implements Serializable {
        public int uid;
        public String username;
        public String avatar;
        public int is_vip;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }
    }
}
