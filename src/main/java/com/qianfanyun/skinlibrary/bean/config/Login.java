package com.qianfanyun.skinlibrary.bean.config;

/**
 * The login part of the app's skin config (base_setting.login). style "1" picks the login pages
 * without a background picture; any other value the pages drawn over one.
 */
public class Login {

    public String style = "";

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
