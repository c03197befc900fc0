/*
 * Serves only as a holder for two nested shapes: DataBean for one page, with a total, a count and
 * the list of ListBean rows, and ListBean for one record. The outer class has no fields of its
 * own.
 */
package com.qianfanyun.base.entity.packet;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's red-packet records of one type (1 received, 2 sent), with the totals of that type.
 */
public class RedPacketShareEntity {

    public static class DataBean implements Serializable {
        /**
         * total is a String and num an int, so the total keeps whatever formatting it was given,
         * while num is a number.
         */
        public String total;
        public int num;
        public List<ListBean> list;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    public static class ListBean implements Serializable {
        public int id;
        public String title;
        /**
         * amount, like total, is text, and date is text too, so sorting rows by date compares
         * strings unless the dates are parsed.
         */
        public String amount;
        public int num;
        public String date;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
