/*
 * Response envelope of ret, text and a UserDataEntity payload; unlike NoticeEntity, its getText
 * may return null because no default is applied.
 */
package com.pelmevex.app126437.entity;

import com.wangjing.dbhelper.model.UserDataEntity;

public class UsersEntity {

    private int ret;
    private String text;
    private UserDataEntity data;

    public int getRet() {
        return ret;
    }


    public String getText() {
        return text;
    }


    public UserDataEntity getData() {
        return data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setData(UserDataEntity data) {
        this.data = data;
    }
}
