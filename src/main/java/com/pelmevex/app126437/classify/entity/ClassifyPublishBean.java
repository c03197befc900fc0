/*
 * Models the publish form as a tree of plain holders. The top level carries a ParamsBean, two
 * lists of dbhelper model entities and a PublishNoticeBean, and ParamsBean in turn carries a
 * TitleBean. Every member is a public field whose getter and setter read or write it directly, so
 * field access and accessors always see the same state. No method validates or copies anything,
 * and each reference field stays null until it is set.
 */
package com.pelmevex.app126437.classify.entity;

import com.wangjing.dbhelper.model.ClassifyHiddenDataEntity;
import com.wangjing.dbhelper.model.FieldsInfoEntity;

import java.util.List;

public class ClassifyPublishBean {

    public ParamsBean params;
    /**
     * List of ClassifyHiddenDataEntity items. The getter returns this same list object, so changes
     * made through it show up here.
     */
    public List<ClassifyHiddenDataEntity> extra;
    /**
     * List of FieldsInfoEntity items, held and returned by reference in the same way as extra.
     */
    public List<FieldsInfoEntity> fields_info;
    public PublishNoticeBean publish_notice;

    public List<ClassifyHiddenDataEntity> getExtra() {
        return extra;
    }

    public List<FieldsInfoEntity> getFields_info() {
        return fields_info;
    }

    public ParamsBean getParams() {
        return params;
    }

    public PublishNoticeBean getPublish_notice() {
        return publish_notice;
    }

    public void setExtra(List<ClassifyHiddenDataEntity> extra) {
        this.extra = extra;
    }

    public void setFields_info(List<FieldsInfoEntity> fields_info) {
        this.fields_info = fields_info;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public void setPublish_notice(PublishNoticeBean publish_notice) {
        this.publish_notice = publish_notice;
    }

    public static class ParamsBean {

        public TitleBean title;
        public String category_name;
        public String mobile;
        /**
         * publish_cost is a float here, while PublishNoticeBean keeps its cost as a String, so the
         * two cannot be exchanged without a conversion.
         */
        public float publish_cost;
        /**
         * allow_top and publish_payment are primitive ints, so they read 0 when they were never
         * set.
         */
        public int allow_top;
        public int publish_payment;

        public int getAllow_top() {
            return allow_top;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getMobile() {
            return mobile;
        }

        public float getPublish_cost() {
            return publish_cost;
        }

        public int getPublish_payment() {
            return publish_payment;
        }

        public TitleBean getTitle() {
            return title;
        }

        public void setAllow_top(int allow_top) {
            this.allow_top = allow_top;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPublish_cost(float publish_cost) {
            this.publish_cost = publish_cost;
        }

        public void setPublish_payment(int publish_payment) {
            this.publish_payment = publish_payment;
        }

        public void setTitle(TitleBean title) {
            this.title = title;
        }

        /**
         * Holds a separator string and a list of field id strings side by side, and nothing in
         * this class combines them.
         */
        public static class TitleBean {

            public String sep;
            public List<String> field_ids;

            public List<String> getField_ids() {
                return field_ids;
            }

            public String getSep() {
                return sep;
            }

            public void setField_ids(List<String> field_ids) {
                this.field_ids = field_ids;
            }

            public void setSep(String sep) {
                this.sep = sep;
            }
        }
    }

    /**
     * Every field here is a String, including days and cost, so callers get them as text and must
     * parse them if they need numbers.
     */
    public static class PublishNoticeBean {

        public String days;
        public String cost;
        public String notice;
        public String tips;

        public String getCost() {
            return cost;
        }

        public String getDays() {
            return days;
        }

        public String getNotice() {
            return notice;
        }

        public String getTips() {
            return tips;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
