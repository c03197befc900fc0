/*
 * Does not extend ModuleItemBaseData: it keeps its own style number and a list of Item, each one
 * banner ad with a picture, a title, a link target and two ad-related values.
 */
package com.pelmevex.app126437.entity.infoflowmodule;

import java.util.List;

/**
 * Banner module (type 101): the banner style and its ads.
 */
public class InfoFlowViewPagerAdEntity {
    /**
     * The banner style as an int; this class does not say which number means which style, so it is
     * stored as given.
     */
    public int type;
    /**
     * No default, so the list is null until it is set; a caller should check before iterating.
     */
    public List<Item> items;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public static class Item {
        public int id;
        public String title;
        public String image;
        public String direct;
        public int need_login;
        public int advert_show;
        /**
         * Starts false on each new Item and changes only through setHasPv or the public field.
         */
        public boolean hasPv;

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

        public int getAdvert_show() {
            return advert_show;
        }

        public void setAdvert_show(int advert_show) {
            this.advert_show = advert_show;
        }

        public boolean getHasPv() {
            return hasPv;
        }

        public void setHasPv(boolean hasPv) {
            this.hasPv = hasPv;
        }
    }
}
