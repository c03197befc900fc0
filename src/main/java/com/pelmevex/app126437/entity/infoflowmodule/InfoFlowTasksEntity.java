/*
 * The header and the item list come from ModuleItemBaseData typed to ItemsBean, one task card
 * each. Nothing in this class limits the list to three cards.
 */
package com.pelmevex.app126437.entity.infoflowmodule;

import com.pelmevex.app126437.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Tasks module (type 216): header settings and up to three task cards.
 */
public class InfoFlowTasksEntity extends ModuleItemBaseData<InfoFlowTasksEntity.ItemsBean> {
    public static class ItemsBean {
        public int task_id;
        public String title;
        public String image;
        /**
         * The card's link target as a string that this class does not check.
         */
        public String direct;
        /**
         * An int flag; it reads 0 when never set, like the same field on the other module items.
         */
        public int need_login;

        public int getTask_id() {
            return task_id;
        }

        public void setTask_id(int task_id) {
            this.task_id = task_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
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
