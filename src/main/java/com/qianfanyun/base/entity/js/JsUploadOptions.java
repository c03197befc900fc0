package com.qianfanyun.base.entity.js;

import java.io.Serializable;

/**
 * The upload a web page asks for: how many files, of which kind, how big.
 */
public class JsUploadOptions implements Serializable {
    public int uploadNum;
    public int uploadType;
    public int picMaxSize;

    public int getUploadNum() {
        return uploadNum;
    }

    public void setUploadNum(int uploadNum) {
        this.uploadNum = uploadNum;
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public int getPicMaxSize() {
        return picMaxSize;
    }

    public void setPicMaxSize(int picMaxSize) {
        this.picMaxSize = picMaxSize;
    }
}
