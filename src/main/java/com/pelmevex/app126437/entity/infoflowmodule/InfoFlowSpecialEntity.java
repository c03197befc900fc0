/*
 * Does not extend ModuleItemBaseData; instead items holds whole ModuleItemEntity modules, so one
 * special topic wraps other modules under its own title, tag and link.
 */
package com.pelmevex.app126437.entity.infoflowmodule;

import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import java.util.List;

/**
 * Special topic module (type 115): the topic head and the modules it groups.
 */
public class InfoFlowSpecialEntity {
    public int id;
    public String title;
    /**
     * The tag beside the title: its text here and its colour on the next field, both plain strings
     * that this class does not check.
     */
    public String title_tag_text;
    public String title_tag_color;
    public String direct;
    /**
     * An int flag kept as given; it reads 0 when never set.
     */
    public int need_login;
    /**
     * No default, so the list is null until it is set; each element is a full module entry.
     */
    public List<ModuleItemEntity> items;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_tag_text() {
        return title_tag_text;
    }

    public void setTitle_tag_text(String title_tag_text) {
        this.title_tag_text = title_tag_text;
    }

    public String getTitle_tag_color() {
        return title_tag_color;
    }

    public void setTitle_tag_color(String title_tag_color) {
        this.title_tag_color = title_tag_color;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public int getNeed_login() {
        return need_login;
    }

    public void setNeed_login(int need_login) {
        this.need_login = need_login;
    }

    public List<ModuleItemEntity> getItems() {
        return items;
    }

    public void setItems(List<ModuleItemEntity> items) {
        this.items = items;
    }
}
