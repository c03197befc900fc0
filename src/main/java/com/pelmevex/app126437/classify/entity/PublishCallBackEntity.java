/*
 * Holds ret, text and a DataBean of four ints, get_new_refresh, info_id, need_check and order_id,
 * each a public field with plain accessors.
 */
package com.pelmevex.app126437.classify.entity;

public class PublishCallBackEntity {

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
         * All four DataBean values are primitive ints, so one that was never set reads 0 and
         * cannot be told apart from one set to 0.
         */
        public int get_new_refresh;
        public int info_id;
        public int need_check;
        public int order_id;

        public int getGet_new_refresh() {
            return get_new_refresh;
        }

        public int getInfo_id() {
            return info_id;
        }

        public int getNeed_check() {
            return need_check;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setGet_new_refresh(int get_new_refresh) {
            this.get_new_refresh = get_new_refresh;
        }

        public void setInfo_id(int info_id) {
            this.info_id = info_id;
        }

        public void setNeed_check(int need_check) {
            this.need_check = need_check;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }
    }
}
