/*
 * Holds the fields of one ad as public fields with matching accessors, so callers can read a field
 * directly or through its getter. The getters for name, source_icon, desc, direct, start_date and
 * view_num return an empty string in place of null. The getters for ad_tag_color, button_tip,
 * tag_text and attach return the stored value as it is. adContentType is the one field the getters
 * and setters treat as app-side state rather than part of the same data.
 */
package com.pelmevex.app126437.entity;

import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.List;

public class QfAdEntity {
    /**
     * Every field is public, so reading it directly bypasses the getters' null-to-empty defaults;
     * code that reads name or desc by field must still handle null.
     */
    public int ad_id;
    public String name;
    public String source_icon;
    public String desc;
    public String direct;
    public String ad_tag_color;
    public String start_date;
    public int position;
    public int start_at;
    public int time;
    public int time_skip;
    public Long expire_at;
    public int ad_type;
    public List<CommonAttachEntity> attach;
    public int full_screen;
    public int show_ad;
    public int show_pass_type;
    public int load_type;
    public String view_num;
    public int start_ad_click_area;
    public int is_mute;
    public String button_tip;
    public String tag_text;
    /** 0: the site's own ad, 1: a cloud ad (set by the app, not sent). */
    public int adContentType;

    public int getAd_id() {
        return ad_id;
    }

    public String getName() {
        // Returns "" for a null name so callers can measure or compare it without a null check;
        // the field itself keeps null.
        return name != null ? name : "";
    }

    public String getSource_icon() {
        return source_icon != null ? source_icon : "";
    }

    public String getDesc() {
        return desc != null ? desc : "";
    }

    public String getDirect() {
        return direct != null ? direct : "";
    }

    public String getAd_tag_color() {
        // Unlike most String getters here, this one has no empty-string fallback and returns null
        // when the colour was never set.
        return ad_tag_color;
    }

    public String getStart_date() {
        return start_date != null ? start_date : "";
    }

    public int getPosition() {
        return position;
    }

    public int getStart_at() {
        return start_at;
    }

    public int getTime() {
        return time;
    }

    public int getTime_skip() {
        return time_skip;
    }

    public long getExpire_at() {
        return expire_at;
    }

    public int getAd_type() {
        return ad_type;
    }

    public List<CommonAttachEntity> getAttach() {
        // Hands back the stored list reference itself, or null when none was set, so changes made
        // through it change this entity.
        return attach;
    }

    public int getFull_screen() {
        return full_screen;
    }

    public int getShow_ad() {
        return show_ad;
    }

    public int getShow_pass_type() {
        return show_pass_type;
    }

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSource_icon(String source_icon) {
        this.source_icon = source_icon;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public void setAd_tag_color(String ad_tag_color) {
        this.ad_tag_color = ad_tag_color;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStart_at(int start_at) {
        this.start_at = start_at;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTime_skip(int time_skip) {
        this.time_skip = time_skip;
    }

    public void setExpire_at(Long expire_at) {
        this.expire_at = expire_at;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public void setAttach(List<CommonAttachEntity> attach) {
        this.attach = attach;
    }

    public void setFull_screen(int full_screen) {
        this.full_screen = full_screen;
    }

    public void setShow_ad(int show_ad) {
        this.show_ad = show_ad;
    }

    public void setShow_pass_type(int show_pass_type) {
        this.show_pass_type = show_pass_type;
    }

    /**
     * load_type has its getter after this setter; the value is stored and returned unchanged.
     */
    public void setLoad_type(int load_type) {
        this.load_type = load_type;
    }

    public int getLoad_type() {
        return load_type;
    }

    public String getView_num() {
        return view_num != null ? view_num : "";
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    /**
     * start_ad_click_area and is_mute have getters but no setters, so outside this class they
     * change only by assigning the public field.
     */
    public int getStart_ad_click_area() {
        return start_ad_click_area;
    }

    public int getIs_mute() {
        return is_mute;
    }

    public String getButton_tip() {
        // May return null, since there is no fallback as there is for name or desc.
        return button_tip;
    }

    public String getTag_text() {
        // May return null as well; callers that show it as text need their own null check.
        return tag_text;
    }

    public int getAdContentType() {
        return adContentType;
    }

    public void setAdContentType(int adContentType) {
        this.adContentType = adContentType;
    }
}
