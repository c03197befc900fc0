/*
 * Header settings and the entry list come from ModuleItemBaseData typed to ItemsBean; this class
 * adds only item_per_row, and each ItemsBean is one text entry.
 */
package com.pelmevex.app126437.entity.infoflowmodule;

import com.pelmevex.app126437.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Text grid module (type 2106): header settings, items per row and the text entries.
 */
public class InfoFlowTextGridEntity extends ModuleItemBaseData<InfoFlowTextGridEntity.ItemsBean> {
    /**
     * How many entries a row shows; nothing here checks the value, so 0 or a negative number is
     * stored as given and left to the reader.
     */
    public int item_per_row;

    public int getItem_per_row() {
        return item_per_row;
    }

    public void setItem_per_row(int item_per_row) {
        this.item_per_row = item_per_row;
    }

    public static class ItemsBean {
        public int id;
        public String title;
        /**
         * A separate string from title; either may be null when never set.
         */
        public String desc;
        public String direct;
        public int need_login;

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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public int getNeed_login() {
            return need_login;
        }

        public void setNeed_login(int need_login) {
            this.need_login = need_login;
        }
    }
}
