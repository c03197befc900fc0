package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

/**
 * The app's skin config (assets/config.json, or the downloaded skin's): the site-wide base
 * settings, other settings, and the layout (the bottom tab modules).
 */
public class Config implements Serializable {

    private BaseSetting base_setting = new BaseSetting();
    private OtherSetting other_setting = new OtherSetting();
    private LayoutSetting layout_setting = new LayoutSetting();

    public BaseSetting getBase_setting() {
        return base_setting;
    }

    public void setBase_setting(BaseSetting base_setting) {
        this.base_setting = base_setting == null ? new BaseSetting() : base_setting;
    }

    public OtherSetting getOther_setting() {
        return other_setting;
    }

    public void setOther_setting(OtherSetting other_setting) {
        this.other_setting = other_setting == null ? new OtherSetting() : other_setting;
    }

    public LayoutSetting getLayout_setting() {
        return layout_setting;
    }

    public void setLayout_setting(LayoutSetting layout_setting) {
        this.layout_setting = layout_setting == null ? new LayoutSetting() : layout_setting;
    }
}
