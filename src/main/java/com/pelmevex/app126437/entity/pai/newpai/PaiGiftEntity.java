/*
 * Holds gift summary data: a format code, a text, a gift count and a list of users. Each is a
 * public field with plain accessors that add no null defaults.
 */
package com.pelmevex.app126437.entity.pai.newpai;

import com.qianfanyun.base.entity.common.CommonUserEntity;

import java.util.List;

public class PaiGiftEntity {
    public int format;
    public String gift_beg_txt;
    public int gift_num;
    /**
     * Null when unset; the setter keeps the caller's list reference rather than a copy.
     */
    public List<CommonUserEntity> users;

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public String getGift_beg_txt() {
        return gift_beg_txt;
    }

    public void setGift_beg_txt(String gift_beg_txt) {
        this.gift_beg_txt = gift_beg_txt;
    }

    public int getGift_num() {
        return gift_num;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public List<CommonUserEntity> getUsers() {
        return users;
    }

    public void setUsers(List<CommonUserEntity> users) {
        this.users = users;
    }
}
