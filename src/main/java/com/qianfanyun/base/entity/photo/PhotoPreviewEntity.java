package com.qianfanyun.base.entity.photo;

import java.io.Serializable;

/**
 * One picture to preview: src is its address (a web address or a file path).
 */
public class PhotoPreviewEntity implements Serializable {

    public String src;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
