/*
 * Serializable record of a third-party account and the site user it maps to, set through public
 * fields or setters. Nothing ties the fields together, so a caller must fill in the third-party
 * ids and the binding kind it needs.
 */
package com.pelmevex.app126437.entity.login.v5_0;

import java.io.Serializable;

/**
 * Who a third-party account is bound to (user_id 0: nobody), with the account's ids and the binding asked for.
 */
public class BindInfoEntity implements Serializable {

    /**
     * user_id is a primitive int, so an absent value and an explicit 0 both read as 0, the unbound
     * case.
     */
    public int user_id;
    public String username;
    public String avatar;
    /**
     * thirdPartyType is a plain String; ThirdLoginType names the expected values, but assigning it
     * here goes through no check.
     */
    public String thirdPartyType;
    /**
     * thirdBindType is a primitive int, so an unset value reads as 0.
     */
    public int thirdBindType;
    public String openId;
    public String unionId;
    public String nickname;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getThirdPartyType() {
        return thirdPartyType;
    }

    public void setThirdPartyType(String thirdPartyType) {
        this.thirdPartyType = thirdPartyType;
    }

    public int getThirdBindType() {
        return thirdBindType;
    }

    public void setThirdBindType(int thirdBindType) {
        this.thirdBindType = thirdBindType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
