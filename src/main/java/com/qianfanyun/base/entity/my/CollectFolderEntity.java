package com.qianfanyun.base.entity.my;

import java.io.Serializable;

/** A collection folder of the current user: its name, how many items it holds, whether it is the default one (1). */
public class CollectFolderEntity implements Serializable {
    private int id;
    private String name;
    private String description;
    private int total;
    private int is_default;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /** 1 for the default folder. */
    public int isDefault() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
