/*
 * Holds one user entry: id, name, icon, gender, level number and label, group name and colour,
 * badge and image lists, tag data, follow and meet flags, and a count kept as a preformatted
 * string. Every field is public, and each getter or setter reads or writes its field directly,
 * with no null defaults or copying. Callers may therefore get null strings and lists when values
 * are absent.
 */
package com.pelmevex.app126437.entity.pai;

import com.qianfanyun.base.entity.my.UserTagEntity;

import java.util.List;

public class PaiActiveEntity {
    /**
     * The setter stores the given list reference itself, so later changes made by the caller show
     * up here; user_badges works the same way.
     */
    public List<String> img;
    /**
     * The int flags and counts read 0 when never set, which cannot be told apart from an explicit
     * 0.
     */
    public int user_vip;
    public int user_id;
    public int is_join_meet;
    public UserTagEntity tags;
    public String user_name;
    public int lv;
    /**
     * u_level is a String while lv is an int; the two are stored separately and nothing here keeps
     * them in step.
     */
    public String u_level;
    public String group_name;
    public int is_followed;
    public int user_gender;
    public List<String> user_badges;
    public String user_icon;
    public String lv_name;
    public String group_color;
    /**
     * Kept as text rather than a number, so any formatting happens before it is stored, and
     * nothing here parses it.
     */
    public String num_str;

    public String getGroup_color() {
        return group_color;
    }

    public void setGroup_color(String groupColor) {
        this.group_color = groupColor;
    }

    public String getLv_name() {
        return lv_name;
    }

    public void setLv_name(String lvName) {
        this.lv_name = lvName;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public String getNum_str() {
        return num_str;
    }

    public void setNum_str(String num_str) {
        this.num_str = num_str;
    }

    public int getUser_vip() {
        return user_vip;
    }

    public void setUser_vip(int userVip) {
        this.user_vip = userVip;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int userId) {
        this.user_id = userId;
    }

    public int getIs_join_meet() {
        return is_join_meet;
    }

    public void setIs_join_meet(int isJoinMeet) {
        this.is_join_meet = isJoinMeet;
    }

    public UserTagEntity getTags() {
        return tags;
    }

    public void setTags(UserTagEntity tags) {
        this.tags = tags;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String userName) {
        this.user_name = userName;
    }

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public String getU_level() {
        return u_level;
    }

    public void setU_level(String uLevel) {
        this.u_level = uLevel;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String groupName) {
        this.group_name = groupName;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(int isFollowed) {
        this.is_followed = isFollowed;
    }

    public int getUser_gender() {
        return user_gender;
    }

    public void setUser_gender(int userGender) {
        this.user_gender = userGender;
    }

    public List<String> getUser_badges() {
        return user_badges;
    }

    public void setUser_badges(List<String> user_badges) {
        this.user_badges = user_badges;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public void setUser_icon(String userIcon) {
        this.user_icon = userIcon;
    }
}
