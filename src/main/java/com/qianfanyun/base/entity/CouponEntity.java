/*
 * Holds one page of the user's coupons as parsed from the API: a menu of order statuses and the
 * coupons themselves, each readable through public fields or through the getters and setters.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's coupons of one type: the order-status menu (each with its count) and the coupons.
 */
public class CouponEntity implements Serializable {

    /**
     * Stays null until it is set; a page the server sends without a menu leaves it so.
     */
    public List<OrderBean> order;
    public List<CouponBean> list;

    public List<OrderBean> getOrder() {
        return order;
    }

    public void setOrder(List<OrderBean> order) {
        this.order = order;
    }

    public List<CouponBean> getList() {
        return list;
    }

    public void setList(List<CouponBean> list) {
        this.list = list;
    }

    /**
     * A menu entry: the order status it filters by and its label.
     */
    public static class OrderBean implements Serializable {
        /**
         * Boxed, so a status the answer leaves out stays null instead of reading as 0.
         */
        public Integer type;
        public String name;
        /**
         * The number of coupons under this status, shown with the label.
         */
        public int num;

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    /**
     * A coupon the user holds; id is its user_coupon_id.
     */
    public static class CouponBean implements Serializable {
        public int id;
        public int type;
        public String name;
        /**
         * The amount is kept as text, as the server sends it, and is not a number to compute with.
         */
        public String cash;
        public String remark;
        /**
         * The expiry as ready-made words, not as a time.
         */
        public String expire_text;
        public int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCash() {
            return cash;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getExpire_text() {
            return expire_text;
        }

        public void setExpire_text(String expire_text) {
            this.expire_text = expire_text;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
