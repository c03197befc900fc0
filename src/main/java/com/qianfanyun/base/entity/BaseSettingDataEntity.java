package com.qianfanyun.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The site's base setting (HomeService.getBaseSetting): switches and texts the screens read through
 * BaseSettingUtils. Int switches are 1 = on, 0 = off unless told otherwise.
 */
public class BaseSettingDataEntity implements Serializable {

    public int country_code_open;
    public String default_country_code;
    public String default_country;
    public int phone_country_mode;
    public int register_mode;
    public int setting_type;
    public int account_hint_type;
    public int third_login_bind_phone;
    public String gold_name;
    public String comment_hint;
    public String reply_closed_text;
    public int red_packet_switch;
    public int hide_red_packet;
    public int hide_say_hi;
    public int publish_style;
    public int publish_switch;
    public int forum_publish_type;
    public int forum_title_hint_type;
    public int title_required;
    public String post_tips;
    public int default_fid;
    public int max_image_count;
    public int default_video_max_duration;
    public int video_max_size_mb;
    public String video_size_tip_text;
    public String notice_uid;
    public int is_enterprise;
    public int manage_type;
    public int message_setting;
    public int read_status_switch;
    public int post_request_switch;
    public String custom_base_url;
    public String auth_domain;
    public String auth_key;
    public int share_red_point_switch;
    public int share_style;
    public int share_setting;
    public int allow_edit;
    public int author_enabled;
    public int search_style;
    public int dating_mode;
    public int dating_home_switch;
    public int encounter_mode;
    public int publish_mode;
    public int start_ad_again_open;
    public int start_ad_interval;
    public long read_expire_time;
    public int use_x5_webview;
    public List<String> credentials_images;
    /** The actions the signed-in user must pass face verification for first (0 forum post, 1 reply, 2 pai post). */
    public List<Integer> face_auth_limit;
    /** The actions that need a bound phone first (1 forum post, 2 pai post, 3 reply). */
    public List<Integer> bind_phone_limit;
    /** The site's page for finding a lost password (empty: none). */
    public String forget_password_url;
    /** Whether the carrier one-click login / register / phone verification is offered (1). */
    public int one_click_login;
    public int cservice_id;
    public String cservice_name;
    public String cservice_avatar;
    public int matchmaker_type;
    public int matchmaker_uid;
    public String matchmaker_nickname;
    public String matchmaker_head_image;
    public String matchmaker_qrcode_url;
    public String matchmaker_wx_account;
    /** 1: the wallet (pay password) entries of the account settings are open. */
    public int wallet_switch;
    /** "1" while the site is under review: money and authentication entries are hidden. */
    public String is_audit;
    /** 0: the account settings show the pay password entries. */
    public int hide_pay_password;
    public PowerfulSearchSetting powerful_search;
    public InitIndexEntity initIndexEntity;

    /** Where the search entries lead: search_mode 1 forum search, 2 powerful search, 3 the page search_url. */
    public static class PowerfulSearchSetting implements Serializable {
        public int search_mode;
        public String search_url;
    }

    /** The start's network settings: with open_happy_dns on, the site is reached through one of happy_dns_ip. */
    public static class InitIndexEntity implements Serializable {
        public int open_happy_dns;
        public List<HappyDnsEntity> happy_dns_ip;
    }

    public static class HappyDnsEntity implements Serializable {
        public String domain;
        public List<String> ip;
    }
}
