/*
 * Holds ret, text and a DataBean with a list of SearchCategoriesEntity and an int total, exposed
 * as public fields with plain accessors.
 */
package com.pelmevex.app126437.classify.entity;

import java.util.List;

public class SearchResultEntity {

    public DataBean data;
    public int ret;
    public String text;

    public DataBean getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static class DataBean {

        public List<SearchCategoriesEntity> categories;
        /**
         * total is stored on its own rather than computed from categories, so it can differ from
         * the list size.
         */
        public int total;

        public List<SearchCategoriesEntity> getCategories() {
            return categories;
        }

        public int getTotal() {
            return total;
        }

        public void setCategories(List<SearchCategoriesEntity> categories) {
            this.categories = categories;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
