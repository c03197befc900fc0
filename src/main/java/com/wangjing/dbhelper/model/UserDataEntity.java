/*
 * A plain serializable bean with one private field per value and a getter and setter for each. It
 * does no validation or conversion, so every field keeps whatever was set, and fields never set
 * stay null or 0.
 */
package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * The signed-in user as the site returns it at login or registration (and as the app keeps it in
 * its user table): the site uid, the names, avatar and contact data, the session token the site
 * API expects, and the user's IM account.
 */
public class UserDataEntity implements Serializable {

    /**
     * The site uid, 0 until set; it is an int, so nothing here can tell a missing uid from a real
     * 0.
     */
    private int user_id;
    private String username;
    private String nickname;
    private String avatar;
    private String phone;
    private String sign;
    /**
     * Gender as a numeric code, 0 until set; no value range is checked here.
     */
    private int gender;
    /**
     * Kept as a string exactly as received; nothing here parses or checks it as a date.
     */
    private String birthday;
    private String email;
    private String country;
    private String intelcode;
    /**
     * Held as the plain string it arrived as; nothing in this class refreshes, checks or clears
     * it.
     */
    private String token;
    private String user_hash;
    private String app_key;
    /**
     * The IM account name, paired with im_password below for the user's IM login.
     */
    private String im_account;
    /**
     * Stored as a plain field beside im_account and goes along with the rest of the object
     * wherever it is serialized.
     */
    private String im_password;
    /**
     * An int rather than a boolean, so it keeps whatever number is set; 0 until set.
     */
    private int is_branch_member;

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getIntelcode() {
        return intelcode;
    }

    public void setIntelcode(String intelcode) {
        this.intelcode = intelcode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_hash() {
        return user_hash;
    }

    public void setUser_hash(String user_hash) {
        this.user_hash = user_hash;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getIm_account() {
        return im_account;
    }

    public void setIm_account(String im_account) {
        this.im_account = im_account;
    }

    public String getIm_password() {
        return im_password;
    }

    public void setIm_password(String im_password) {
        this.im_password = im_password;
    }

    public int getIs_branch_member() {
        return is_branch_member;
    }

    public void setIs_branch_member(int is_branch_member) {
        this.is_branch_member = is_branch_member;
    }
}
