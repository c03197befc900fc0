package com.pelmevex.app126437.entity.login.v5_0;

/**
 * The image-captcha state the server hands out: open is 1 when an image code must be typed,
 * captcha the picture as a JPEG data URI, sessKey the session the code belongs to.
 */
public class ImgVerifyCodeEntity {

    public int open;
    public String captcha;
    public String sessKey;

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getSessKey() {
        return sessKey;
    }

    public void setSessKey(String sessKey) {
        this.sessKey = sessKey;
    }
}
