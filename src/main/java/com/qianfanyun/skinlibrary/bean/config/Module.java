package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

/**
 * One bottom-tab module of the skin config (layout_setting.modules): what the tab shows (type and
 * its target: a forum, a channel, a web page, aggregated content), its name, and its title bar
 * (colours and the left, centre and right parts).
 */
public class Module implements Serializable, Cloneable {

    private String type;
    private String tab_name;
    private String forum_id;
    private String channel_id;
    /** 1 when a "define" or "shop" module opens define_direct_url in a web page. */
    private int define_direct_type;
    private String define_direct_url;
    private Cloud cloud;
    private int show_nav;
    private FloatEntrance float_entrance;
    /** The title bar's colours: start, end and text, "#RRGGBB". */
    private String[] bar_color;
    /** "black" or "white". */
    private String statusbar_icon_color;
    private Left left;
    private Center center;
    private Right right;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTab_name() {
        return tab_name;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }

    public String getForum_id() {
        return forum_id;
    }

    public void setForum_id(String forum_id) {
        this.forum_id = forum_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public int getDefine_direct_type() {
        return define_direct_type;
    }

    public void setDefine_direct_type(int define_direct_type) {
        this.define_direct_type = define_direct_type;
    }

    public String getDefine_direct_url() {
        return define_direct_url;
    }

    public void setDefine_direct_url(String define_direct_url) {
        this.define_direct_url = define_direct_url;
    }

    public Cloud getCloud() {
        return cloud;
    }

    public void setCloud(Cloud cloud) {
        this.cloud = cloud;
    }

    public int getShow_nav() {
        return show_nav;
    }

    public void setShow_nav(int show_nav) {
        this.show_nav = show_nav;
    }

    public FloatEntrance getFloat_entrance() {
        return float_entrance;
    }

    public void setFloat_entrance(FloatEntrance float_entrance) {
        this.float_entrance = float_entrance;
    }

    public String[] getBar_color() {
        return bar_color;
    }

    public void setBar_color(String[] bar_color) {
        this.bar_color = bar_color;
    }

    public String getStatusbar_icon_color() {
        return statusbar_icon_color;
    }

    public void setStatusbar_icon_color(String statusbar_icon_color) {
        this.statusbar_icon_color = statusbar_icon_color;
    }

    public Left getLeft() {
        return left;
    }

    public void setLeft(Left left) {
        this.left = left;
    }

    public Center getCenter() {
        return center;
    }

    public void setCenter(Center center) {
        this.center = center;
    }

    public Right getRight() {
        return right;
    }

    public void setRight(Right right) {
        this.right = right;
    }

    /** A copy that can be changed without changing the config (the parts are shared). */
    @Override
    public Module clone() {
        try {
            Module copy = (Module) super.clone();
            if (bar_color != null) {
                copy.bar_color = bar_color.clone();
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** The aggregated content a "cloud" module shows. */
    public static class Cloud implements Serializable {
        private int target_id;
        private int content_type;

        public int getTarget_id() {
            return target_id;
        }

        public void setTarget_id(int target_id) {
            this.target_id = target_id;
        }

        public int getContent_type() {
            return content_type;
        }

        public void setContent_type(int content_type) {
            this.content_type = content_type;
        }
    }
}
