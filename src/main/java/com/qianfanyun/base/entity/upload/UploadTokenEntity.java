package com.qianfanyun.base.entity.upload;

import java.io.Serializable;

/**
 * The site's answer to a file storage (Qiniu) upload token request: the token the upload is signed
 * with, and the address prefix under which an uploaded file's key is served.
 */
public class UploadTokenEntity implements Serializable {

    private String token;
    private String prefix;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
