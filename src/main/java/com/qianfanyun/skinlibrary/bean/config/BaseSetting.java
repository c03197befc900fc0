package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

/**
 * base_setting of the skin config: the main colour, the start ad's bottom logo, the guide pages,
 * the login pages' style, and the names the site gives the "pai" module and anonymous posters.
 */
public class BaseSetting implements Serializable {

    /** The main colour, "#RRGGBB"; empty for the app's own. */
    private String color_main = "";
    private String app_start_ad_logo_bottom = "";
    private AppGuideImg app_guide_img = new AppGuideImg();
    private Login login = new Login();
    /** 1 when the login pages draw a white status bar. */
    private int login_status_white;
    private String pai_name = "";
    private String anonymous_name = "";

    public String getColor_main() {
        return color_main;
    }

    public void setColor_main(String color_main) {
        this.color_main = color_main;
    }

    public String getApp_start_ad_logo_bottom() {
        return app_start_ad_logo_bottom;
    }

    public void setApp_start_ad_logo_bottom(String app_start_ad_logo_bottom) {
        this.app_start_ad_logo_bottom = app_start_ad_logo_bottom;
    }

    public AppGuideImg getApp_guide_img() {
        return app_guide_img;
    }

    public void setApp_guide_img(AppGuideImg app_guide_img) {
        this.app_guide_img = app_guide_img == null ? new AppGuideImg() : app_guide_img;
    }

    public Login getLogin() {
        return login;
    }

    public void setLogin(Login login) {
        this.login = login == null ? new Login() : login;
    }

    public int getLogin_status_white() {
        return login_status_white;
    }

    public void setLogin_status_white(int login_status_white) {
        this.login_status_white = login_status_white;
    }

    public String getPai_name() {
        return pai_name;
    }

    public void setPai_name(String pai_name) {
        this.pai_name = pai_name;
    }

    public String getAnonymous_name() {
        return anonymous_name;
    }

    public void setAnonymous_name(String anonymous_name) {
        this.anonymous_name = anonymous_name;
    }

    /** The guide pages shown at the first start. */
    public static class AppGuideImg implements Serializable {
        private String[] start_guide_normal = new String[0];

        public String[] getStart_guide_normal() {
            return start_guide_normal;
        }

        public void setStart_guide_normal(String[] start_guide_normal) {
            this.start_guide_normal = start_guide_normal == null ? new String[0] : start_guide_normal;
        }
    }
}
