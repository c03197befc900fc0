/*
 * Result of a successful publish: a ret code, a text, and a DataEntity with the new item's id, a
 * direct string, and a share image and URL.
 */
package com.pelmevex.app126437.entity.pai;

// 发布动态
public class Pai_PublishSuccessEntity {
    public static class DataEntity {

        public String direct;
        public int id;
        public String share_img;
        public String share_url;

        /**
         * Only direct has a null-to-"" fallback; share_img, share_url and the outer text getters
         * can return null.
         */
        public String getDirect() {
            return direct != null ? direct : "";
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }

    /**
     * ret and data have no defaults of their own, and data stays null if never set, so calling
     * getData().getId() then throws NullPointerException.
     */
    public int ret;
    public String text;
    public DataEntity data;

    public int getRet() {
        return ret;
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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }
}
