package com.qianfanyun.base.entity;

import java.io.Serializable;

/** A place near a location (a point of interest): its name and address, and whether it is the one picked. */
public class PoisEntity implements Serializable {

    private String name;
    private String addr;
    private boolean hasSelected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public boolean isHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }
}
