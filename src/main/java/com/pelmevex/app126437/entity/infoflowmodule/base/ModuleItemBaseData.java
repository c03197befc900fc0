/*
 * Generic header-plus-items holder that module entities reuse by choosing T as their item type. It
 * stores whatever it is given and checks nothing, so every field stays null (or 0 for the two int
 * flags) until set.
 */
package com.pelmevex.app126437.entity.infoflowmodule.base;

import java.util.List;

/**
 * The header settings every info-flow module carries (title, description and its link), plus the
 * module's items.
 */
public class ModuleItemBaseData<T> {
    public String title;
    /**
     * show_title and desc_status are plain int flags, so an unset one reads as 0.
     */
    public int show_title;
    public int desc_status;
    public String desc_content;
    public String desc_direct;
    public String direct;
    /**
     * setItems keeps the list reference it is passed and getItems returns that same list, so later
     * changes the caller makes to it show up here too.
     */
    public List<T> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getShow_title() {
        return show_title;
    }

    public void setShow_title(int show_title) {
        this.show_title = show_title;
    }

    public int getDesc_status() {
        return desc_status;
    }

    public void setDesc_status(int desc_status) {
        this.desc_status = desc_status;
    }

    public String getDesc_content() {
        return desc_content;
    }

    public void setDesc_content(String desc_content) {
        this.desc_content = desc_content;
    }

    public String getDesc_direct() {
        return desc_direct;
    }

    public void setDesc_direct(String desc_direct) {
        this.desc_direct = desc_direct;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
