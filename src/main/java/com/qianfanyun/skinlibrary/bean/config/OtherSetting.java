package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

/**
 * other_setting of the skin config: the font size switch and the site's global icons.
 */
public class OtherSetting implements Serializable {

    private int font_size_flag;
    private Global_icon global_icon;

    public int getFont_size_flag() {
        return font_size_flag;
    }

    public void setFont_size_flag(int font_size_flag) {
        this.font_size_flag = font_size_flag;
    }

    public Global_icon getGlobal_icon() {
        return global_icon;
    }

    public void setGlobal_icon(Global_icon global_icon) {
        this.global_icon = global_icon;
    }
}
