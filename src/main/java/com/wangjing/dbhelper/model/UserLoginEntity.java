package com.wangjing.dbhelper.model;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * One saved login account: the uid, the name typed at login and the password as saved, which is
 * kept Base64-encoded and decoded only when the login form is filled from it.
 */
public class UserLoginEntity {

    public int uid;
    public String userName;
    /**
     * The password Base64-encoded, or empty when none was saved (a third-party or SMS login).
     */
    public String userPassword;
    public long loginTime;

    public UserLoginEntity() {
    }

    public UserLoginEntity(int uid, String userName, String password) {
        this.uid = uid;
        this.userName = userName;
        setDecodeUserPassword(password);
        this.loginTime = System.currentTimeMillis();
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    /**
     * The saved password in plain text, or null when none was saved.
     */
    public String getDecodeUserPassword() {
        if (userPassword == null || userPassword.isEmpty()) {
            return null;
        }
        return new String(Base64.decode(userPassword, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public void setDecodeUserPassword(String password) {
        if (password == null || password.isEmpty()) {
            this.userPassword = "";
        } else {
            this.userPassword = Base64.encodeToString(password.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }
    }
}
