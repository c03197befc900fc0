/*
 * Gathers the values for one commit in a holder that implements Serializable, so instances can
 * pass through Java serialization. Several int fields start with non-zero defaults rather than 0.
 */
package com.pelmevex.app126437.classify.entity;

import java.io.Serializable;

public class CommitResultEntity implements Serializable {

    /**
     * cid is a boxed Long, so unlike the int fields it can be null, and it stays null until setCid
     * is called.
     */
    public Long cid;
    public int categoryId;
    public int groupId;
    public String fieldJson;
    /**
     * topDays and topCost keep the int default of 0 until they are set.
     */
    public int topDays;
    public int topCost;
    /**
     * infoId starts at -1, topType and location at 1, and position at -1. A fresh instance
     * therefore reports -1, 1, 1 and -1 for these fields, not 0.
     */
    public int infoId = -1;
    public int topType = 1;
    public int location = 1;

    public int position = -1;

    public int getCategoryId() {
        return categoryId;
    }

    public Long getCid() {
        return cid;
    }

    public String getFieldJson() {
        return fieldJson;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getInfoId() {
        return infoId;
    }

    public int getLocation() {
        return location;
    }

    public int getPosition() {
        return position;
    }

    public int getTopCost() {
        return topCost;
    }

    public int getTopDays() {
        return topDays;
    }

    public int getTopType() {
        return topType;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public void setFieldJson(String fieldJson) {
        this.fieldJson = fieldJson;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTopCost(int topCost) {
        this.topCost = topCost;
    }

    public void setTopDays(int topDays) {
        this.topDays = topDays;
    }

    public void setTopType(int topType) {
        this.topType = topType;
    }
}
