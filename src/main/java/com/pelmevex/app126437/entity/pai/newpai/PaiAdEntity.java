/*
 * Holds one ad setting: an expiry, a start value, a display time, full-screen and show flags, an
 * attachment and a direct string. Each is read and written directly through its accessor.
 */
package com.pelmevex.app126437.entity.pai.newpai;

import com.qianfanyun.base.entity.common.CommonAttachEntity;

public class PaiAdEntity {
    /**
     * This is a boxed Long, so it is null when absent. Assigning getExpire_at() to a long unboxes
     * it and throws NullPointerException in that case, whereas the int fields just default to 0.
     */
    public Long expire_at;
    public int full_screen;
    public int show_ad;
    public int start_at;
    public CommonAttachEntity attach;
    public String direct;
    public int time;

    public Long getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(Long expireAt) {
        this.expire_at = expireAt;
    }

    public int getFull_screen() {
        return full_screen;
    }

    public void setFull_screen(int fullScreen) {
        this.full_screen = fullScreen;
    }

    public int getShow_ad() {
        return show_ad;
    }

    public void setShow_ad(int showAd) {
        this.show_ad = showAd;
    }

    public int getStart_at() {
        return start_at;
    }

    public void setStart_at(int startAt) {
        this.start_at = startAt;
    }

    public CommonAttachEntity getAttach() {
        return attach;
    }

    public void setAttach(CommonAttachEntity attach) {
        this.attach = attach;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
