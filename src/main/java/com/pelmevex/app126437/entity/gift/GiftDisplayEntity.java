/*
 * A plain Serializable holder for one display line of a sent gift; each of its five fields has a
 * getter and setter, and none is checked or given a default.
 */
package com.pelmevex.app126437.entity.gift;

import java.io.Serializable;

/**
 * A sent gift as it is shown: who sent it, the gift, its picture and how many.
 */
public class GiftDisplayEntity implements Serializable {
    private String avatar;
    private String userName;
    private String giftName;
    private String giftCover;
    /**
     * An int, so a count that is never set reads as 0; the four String fields read as null
     * instead.
     */
    private int giftCount;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftCover() {
        return giftCover;
    }

    public void setGiftCover(String giftCover) {
        this.giftCover = giftCover;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }
}
