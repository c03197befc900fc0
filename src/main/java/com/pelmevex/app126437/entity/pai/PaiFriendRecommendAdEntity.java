/*
 * Holds the ads the site returns for the top of the recommended-user list, one DataBean per ad.
 * PaiFriendRecommendEntity's first row carries them in topAds. The outer class has no fields and
 * only groups DataBean. Both are Serializable, so they can go into a Bundle or Intent extra.
 */
package com.pelmevex.app126437.entity.pai;

import java.io.Serializable;

/**
 * The ads shown on top of the dating recommendations.
 */
public class PaiFriendRecommendAdEntity implements Serializable {

    /**
     * One ad: its picture, link and title.
     */
    public static class DataBean implements Serializable {
        /**
         * All four fields start unset: id is 0 and the Strings are null until a setter fills them.
         */
        private int id;
        private String img;
        private String direct;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
