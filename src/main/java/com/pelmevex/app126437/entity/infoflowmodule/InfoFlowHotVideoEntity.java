/*
 * Declares the hot video module's data: the header settings and the item list come from
 * ModuleItemBaseData, typed here to ItemsBean, and each ItemsBean is one video card.
 */
package com.pelmevex.app126437.entity.infoflowmodule;

import com.pelmevex.app126437.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Hot video module (type 219): header settings and the video cards.
 */
public class InfoFlowHotVideoEntity extends ModuleItemBaseData<InfoFlowHotVideoEntity.ItemsBean> {
    public static class ItemsBean {
        public int sid;
        public String content;
        public String cover;
        /**
         * The like count as a plain int; a value that is never set reads as 0.
         */
        public int like_num;
        /**
         * The card's link target, kept as a string; this class does not parse or check it.
         */
        public String direct;

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }
    }
}
