package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

/**
 * A sort filter of a forum plate's thread list.
 */
public class ForumPlateFilterEntity implements Serializable {
    private int id;
    private String name;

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
}
