/*
 * Response envelope whose data part carries a single link string, with ret and text beside it; the
 * outer class and DataEntity are both Serializable.
 */
package com.pelmevex.app126437.entity;

import java.io.Serializable;

/**
 * desc :拿云端云存储数据
 */
public class CloudDataEntity  implements Serializable {

    private int ret;
    private String text;
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Nested as a static class, so it can be built and serialized without an outer instance; link
     * stays null until set.
     */
    public static class DataEntity  implements Serializable {

        private String link;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
