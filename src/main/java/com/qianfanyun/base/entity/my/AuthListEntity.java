package com.qianfanyun.base.entity.my;

/**
 * The user's institution authentication: direct is the address of its page.
 */
public class AuthListEntity {

    public String direct;

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
