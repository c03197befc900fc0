/*
 * Keeps a user's status flags, a video time limit, a ban reason, two token strings, a login status
 * and a nested PhoneLimitEntity. Every value is stored and returned unchanged, with no null
 * handling or validation.
 */
package com.pelmevex.app126437.entity;

public class UserInfoEntity {
    public PhoneLimitEntity phone_limit;
    /**
     * The is_ fields other than is_service are ints rather than booleans, so a check must compare
     * against a specific value instead of testing a boolean.
     */
    public int is_join_meet;
    public int is_admin;
    public int is_enterprise;
    public int is_forbid;
    public int video_time_max;
    public String forbid_reason;
    /**
     * Both token fields are plain Strings held in memory and returned as they are; nothing here
     * masks or clears them.
     */
    public String third_app_token;
    public String wapToken;
    public int login_status;
    /**
     * is_service is the only boolean flag; its getter keeps the get prefix and field-style name
     * instead of the usual is prefix.
     */
    public boolean is_service;

    public String getForbid_reason() {
        return forbid_reason;
    }

    public void setForbid_reason(String forbid_reason) {
        this.forbid_reason = forbid_reason;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    public int getIs_enterprise() {
        return is_enterprise;
    }

    public void setIs_enterprise(int is_enterprise) {
        this.is_enterprise = is_enterprise;
    }

    public int getIs_join_meet() {
        return is_join_meet;
    }

    public void setIs_join_meet(int is_join_meet) {
        this.is_join_meet = is_join_meet;
    }

    public int getIs_forbid() {
        return is_forbid;
    }

    public void setIs_forbid(int is_forbid) {
        this.is_forbid = is_forbid;
    }

    public int getVideo_time_max() {
        return video_time_max;
    }

    public void setVideo_time_max(int video_time_max) {
        this.video_time_max = video_time_max;
    }

    public PhoneLimitEntity getPhone_limit() {
        // Returns the nested object reference itself, or null when none was set.
        return phone_limit;
    }

    public void setPhone_limit(PhoneLimitEntity phone_limit) {
        this.phone_limit = phone_limit;
    }

    public String getThird_app_token() {
        return third_app_token;
    }

    public void setThird_app_token(String third_app_token) {
        this.third_app_token = third_app_token;
    }

    public String getWapToken() {
        return wapToken;
    }

    public void setWapToken(String wapToken) {
        this.wapToken = wapToken;
    }

    public int getLogin_status() {
        return login_status;
    }

    public void setLogin_status(int login_status) {
        this.login_status = login_status;
    }

    public boolean getIs_service() {
        return is_service;
    }

    public void setIs_service(boolean is_service) {
        this.is_service = is_service;
    }
}
